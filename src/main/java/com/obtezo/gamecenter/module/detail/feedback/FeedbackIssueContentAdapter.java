/*
 * Shows the options of one feedback issue, each as text with a checkbox whose state is copied from
 * isSelect on every bind. After filling a cell it calls onBindContent, an empty hook that
 * subclasses override to add behaviour such as click handling. setData swaps the list and redraws
 * every cell, which is how a changed selection becomes visible.
 */
package com.obtezo.gamecenter.module.detail.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.network.data.IssueContentInfo;
import com.obtezo.gamecenter.utils.ListUtils;
import com.evnotix.gamecenter.R;

import java.util.List;

public class FeedbackIssueContentAdapter extends RecyclerView.Adapter {
    /**
     * Read by position on every bind. The checkbox only reflects isSelect, so a selection must be
     * changed in these objects, not on the view.
     */
    public List<IssueContentInfo> contents;
    public final Context context;

    public FeedbackIssueContentAdapter(Context context, List<IssueContentInfo> contents) {
        this.context = context;
        this.contents = contents;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.zy_feedback_issue_content_item, parent, false);
        return new FeedbackIssueContentHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedbackIssueContentHolder contentHolder= (FeedbackIssueContentHolder) holder;
        IssueContentInfo contentInfo= this.contents.get(position);
        FeedbackIssueContentHolder.getContentText(contentHolder).setText(contentInfo.getContent());
        FeedbackIssueContentHolder.getCheckBox(contentHolder).setChecked(contentInfo.isSelect());
        // Runs last, after the text and checkbox are set, so an override sees the cell already
        // filled for this item.
        this.onBindContent( position, contentInfo, contentHolder);
    }

    public void onBindContent(int position,IssueContentInfo item, FeedbackIssueContentHolder contentHolder) {
    }

    @Override
    public int getItemCount() {
        return ListUtils.sizeOf(contents);
    }

    /**
     * notifyDataSetChanged rebinds every visible cell, even when the same list is passed back
     * after its items were edited in place.
     */
    public void setData(List<IssueContentInfo> contents) {
        this.contents = contents;
        this.notifyDataSetChanged();
    }

    /**
     * The child views are looked up once when the holder is created. The static getters return
     * those fields.
     */
    public class FeedbackIssueContentHolder extends RecyclerView.ViewHolder {
        public LinearLayoutCompat layout;
        public TextView contentText;
        public CheckBox checkBox;

        public FeedbackIssueContentHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.ll_issue_content_layout);
            contentText = itemView.findViewById(R.id.tv_issue_content);
            checkBox = itemView.findViewById(R.id.cb_issue_select);
        }

        public static TextView getContentText(FeedbackIssueContentHolder holder) {
            return holder.contentText;
        }

        public static CheckBox getCheckBox(FeedbackIssueContentHolder holder) {
            return holder.checkBox;
        }
    }
}
