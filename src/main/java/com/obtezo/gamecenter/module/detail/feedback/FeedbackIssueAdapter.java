/*
 * Lists feedback issues, each with a title and a two-column grid of answer options, and keeps the
 * options of each issue single-choice. Every bind builds a new grid layout manager and a new
 * FeedbackIssueContentAdapter over that issue's content list. Its onBindContent hook wires taps
 * back into the shared issues list. The selection is stored in the IssueContentInfo objects
 * themselves, so getIssues afterwards returns the chosen options.
 */
package com.obtezo.gamecenter.module.detail.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.network.data.FeedbackIssueBto;
import com.obtezo.gamecenter.network.data.IssueContentInfo;
import com.obtezo.gamecenter.utils.ListUtils;
import com.evnotix.gamecenter.R;

import java.util.List;

public class FeedbackIssueAdapter extends RecyclerView.Adapter {

    public List<FeedbackIssueBto> issues;
    public final Context context;

    public FeedbackIssueAdapter(Context context, List<FeedbackIssueBto> issues) {
        this.context = context;
        this.issues = issues;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.zy_feedback_issue_item, parent, false);
        return new FeedbackIssueHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FeedbackIssueHolder feedbackIssueHolder = (FeedbackIssueHolder) holder;
        FeedbackIssueBto issue = this.issues.get(position);

        feedbackIssueHolder.titleView.setText(issue.getIssueTitle());

        // The layout manager and content adapter are set again on each bind, so a recycled holder
        // gets a fresh grid for its current issue.
        FeedbackIssueHolder.getContentList(feedbackIssueHolder).setLayoutManager(new GridLayoutManager(context, 2));

        FeedbackIssueContentAdapter contentAdapter = new FeedbackIssueContentAdapter(context, issue.getIssueContentList()) {
            @Override
            public void onBindContent(int contentPosition, IssueContentInfo item, FeedbackIssueContentHolder contentHolder) {
                // position is the issue index captured when the outer row was bound, and
                // contentPosition is the option index. Both stay fixed until the row is bound
                // again.
                contentHolder.layout.setOnClickListener(v -> selectContent(position, contentPosition, v));
            }

            // Clears every option of the issue, marks only the tapped one, then passes the same
            // list back through setData so all checkboxes redraw. For example, with options A, B,
            // C and B selected, tapping C clears all three, sets C, and after the refresh only C
            // is checked.
            private void selectContent(int position, int contentPosition, View v) {
                for (int i = 0; i < ((FeedbackIssueBto) getIssuesOf(FeedbackIssueAdapter.this).get(position)).getIssueContentList().size(); i++) {
                    ((IssueContentInfo) ((FeedbackIssueBto) getIssuesOf(FeedbackIssueAdapter.this).get(position)).getIssueContentList().get(i)).setSelect(false);
                }
                ((IssueContentInfo) ((FeedbackIssueBto) getIssuesOf(FeedbackIssueAdapter.this).get(position)).getIssueContentList().get(contentPosition)).setSelect(true);
                this.setData(((FeedbackIssueBto) getIssuesOf(FeedbackIssueAdapter.this).get(position)).getIssueContentList());
            }
        };
        FeedbackIssueHolder.getContentList(feedbackIssueHolder).setAdapter(contentAdapter);
    }

    @Override
    public int getItemCount() {
        return ListUtils.sizeOf(issues);
    }

    /**
     * Gives the inner content adapter access to the live issues list that the selection writes
     * into.
     */
    public static List getIssuesOf(FeedbackIssueAdapter adapter) {
        return adapter.issues;
    }

    public List<FeedbackIssueBto> getIssues() {
        return issues;
    }

    public class FeedbackIssueHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView contentList;

        public FeedbackIssueHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_issue_title);
            contentList = itemView.findViewById(R.id.rv_issue_content);
        }

        public static RecyclerView getContentList(FeedbackIssueHolder holder) {
            return holder.contentList;
        }
    }
}
