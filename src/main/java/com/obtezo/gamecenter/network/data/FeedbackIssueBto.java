/*
 * Pairs an issue title with a list of IssueContentInfo, both supplied to the only constructor. It
 * carries no Gson annotations and is not Serializable. The list is stored as given, so later
 * changes the caller makes to it show up here.
 */
package com.obtezo.gamecenter.network.data;

import java.util.List;

public class FeedbackIssueBto {
	private String issueTitle;
	private List<IssueContentInfo> mIssueContentList;
	public FeedbackIssueBto(String issueTitle,
			List<IssueContentInfo> mIssueContentList) {
		super();
		this.issueTitle = issueTitle;
		this.mIssueContentList = mIssueContentList;
	}
	
	public List<IssueContentInfo> getIssueContentList() {
		return mIssueContentList;
	}
	public String getIssueTitle() {
		return issueTitle;
	}
	public void setIssueContentList(List<IssueContentInfo> mIssueContentList) {
		this.mIssueContentList = mIssueContentList;
	}
	public void setIssueTitle(String issueTitle) {
		this.issueTitle = issueTitle;
	}

}
