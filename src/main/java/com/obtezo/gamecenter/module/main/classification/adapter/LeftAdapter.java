/*
 * Shows the left-hand list of category labels, with exactly one index, selectPosition, drawn in
 * the theme colour and the rest in the grey colour. Tapping a row moves the selection to that row,
 * rebinds all rows so the colours update, scrolls the selected row into view and then calls the
 * optional click listener. setSelectPosition lets a caller step the selection by one without a
 * tap.
 */
package com.obtezo.gamecenter.module.main.classification.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.module.main.classification.bean.SortLeftResp;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setData stores the caller's list by reference, so clear() empties that caller's list too.
     */
    private List<SortLeftResp.LabelBean> LeftTitleList = new ArrayList<>();

    /**
     * Index into LeftTitleList; the starting value 0 highlights the first label once data arrives.
     */
    public int selectPosition = 0;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    private LeftAdapter.OnItemClickListener onItemClickListener;

    private RecyclerView recyclerView;

    public LeftAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void clear() {
        LeftTitleList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return LeftTitleList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LeftAdapter.VH vh = (LeftAdapter.VH) holder;
        vh.title.setText(LeftTitleList.get(position).getLabelName());

        if (selectPosition == position) {
            vh.title.setTextColor(MarketApplication.getInstance().getResources().getColor(R.color.zy_common_color_theme));
        } else {
            vh.title.setTextColor(MarketApplication.getInstance().getResources().getColor(R.color.zy_common_color_99000000));
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is set before notifyDataSetChanged so that the rebind colours the
                // tapped row as selected and the previous one as unselected. Position is the value
                // captured when this row was bound.
                selectPosition = position;
                notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(selectPosition);

                // The listener is optional; without one, a tap still updates the selection and
                // scrolls.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_left, parent, false);
        return new LeftAdapter.VH(view);
    }

    public void setData(List<SortLeftResp.LabelBean> LeftTitleList) {
        this.LeftTitleList = LeftTitleList;
        notifyDataSetChanged();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public TextView title;

        public VH(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sort_left_title);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Passing true steps to the previous index and false to the next. A step outside 0 to size-1
     * is ignored: at index 0, true gives -1, and with 5 labels at index 4, false gives 5, so the
     * selection stays put in both cases. This method neither scrolls nor calls the listener.
     */
    public void setSelectPosition(boolean last) {
        int position;
        if (last) {
            position = selectPosition - 1;
        } else {
            position = selectPosition + 1;
        }

        if (position < LeftTitleList.size() && position >= 0) {
            selectPosition = position;
            notifyDataSetChanged();
        }

    }
}
