/*
 * Keeps its own copy of the items and an ordered delegate list. A view type is the index of the
 * accepting delegate, so onCreateViewHolder fetches that delegate directly and inflates its layout
 * without attaching it to the parent.
 */
package com.cmcm.cmgame.view.recycler.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listdelegate.ItemDelegate;

/**
 * A list adapter whose rows are made by delegates: the first delegate that takes an item (by
 * isForViewType) inflates, creates and binds its row.
 */
public class MultiTypeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> data = new ArrayList<>();
    private final List<ItemDelegate<T, RecyclerView.ViewHolder>> delegates = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public void addDelegate(ItemDelegate<T, ? extends RecyclerView.ViewHolder> delegate) {
        // The unchecked cast lets one list hold delegates of any holder type; each holder is bound
        // by the delegate at the index that created it.
        delegates.add((ItemDelegate<T, RecyclerView.ViewHolder>) delegate);
    }

    public void setData(List<T> list) {
        // The items are copied, so later changes to the caller's list are not seen; null clears
        // the adapter.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        T item = data.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // An item that no delegate accepts throws here, during layout.
        throw new IllegalStateException("No delegate for item at " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDelegate<T, RecyclerView.ViewHolder> delegate = delegates.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(delegate.getItemLayoutId(), parent, false);
        return delegate.createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The delegate is found again by position, not from the holder.
        delegates.get(getItemViewType(position)).bindViewHolder(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
