/*
 * Wraps an inner RecyclerView adapter. Positions 0 to h-1 are header views, the next n positions
 * are the inner adapter's items shifted by h, and the rest are footer views. Each header or footer
 * view gets its own view type from a counter, remembered per view in fixedViewTypes.
 * onCreateViewHolder finds the view by that type and wraps it as it is. An observer registered on
 * the inner adapter forwards its change notifications with the header offset added.
 */
package com.obtezo.gamecenter.widgets.loadmorerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 给RecyclerView的Adapter加上头部和尾部：头部视图在前，内层Adapter的条目居中，尾部视图在后。
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View types of headers and footers start here, far from the inner adapter's types. */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * Maps each header or footer view to the type it was first given; a view keeps that type until
     * it is removed.
     */
    private final Map<View, Integer> fixedViewTypes = new HashMap<>();
    /**
     * Grows by one per newly seen view, so types run MIN_VALUE, MIN_VALUE+1 and so on, and stay
     * negative for any realistic number of views.
     */
    private int nextFixedViewType = TYPE_HEADER_BASE;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Shifts by the header count: inner position 2 with two headers becomes position 4
            // here.
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is passed on as a full data-set change rather than as an offset move.
            notifyDataSetChanged();
        }
    };

    public HeaderAndFooterRecyclerViewAdapter() {
    }

    @SuppressWarnings("unchecked")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        setAdapter(innerAdapter);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (innerAdapter != null) {
            // Unregistering first stops the old adapter from forwarding changes into this wrapper.
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(dataObserver);
        }
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        headerViews.remove(view);
        // Dropping the type means onCreateViewHolder can no longer hand out this view; if it is
        // added again, it gets a fresh type.
        fixedViewTypes.remove(view);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        footerViews.remove(view);
        fixedViewTypes.remove(view);
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    private int getInnerCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    public boolean isHeader(int position) {
        return position < getHeaderViewsCount();
    }

    public boolean isFooter(int position) {
        // With 1 header and 3 inner items, positions 4 and up are footers.
        return position >= getHeaderViewsCount() + getInnerCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderViewsCount() + getInnerCount() + getFooterViewsCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // Types are assigned lazily, the first time a position is asked about.
            return getFixedViewType(headerViews.get(position));
        }
        if (isFooter(position)) {
            return getFixedViewType(footerViews.get(position - getHeaderViewsCount() - getInnerCount()));
        }
        // With no inner adapter, getInnerCount is 0, so every position is a header or a footer and
        // this line is not reached.
        return innerAdapter.getItemViewType(position - getHeaderViewsCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Linear search over the assigned header and footer types; any type not found here is
        // taken to belong to the inner adapter.
        for (Map.Entry<View, Integer> entry : fixedViewTypes.entrySet()) {
            if (entry.getValue() == viewType) {
                return new FixedViewHolder(entry.getKey());
            }
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    private int getFixedViewType(View view) {
        Integer type = fixedViewTypes.get(view);
        if (type == null) {
            type = nextFixedViewType++;
            fixedViewTypes.put(view, type);
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are left as created, because their views are complete when
        // added; only inner positions, shifted back by the header count, are bound.
        if (!isHeader(position) && !isFooter(position)) {
            innerAdapter.onBindViewHolder(holder, position - getHeaderViewsCount());
        }
    }

    private static final class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
