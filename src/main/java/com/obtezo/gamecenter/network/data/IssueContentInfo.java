/*
 * Holds one feedback option. id and content are fixed at construction, and only select can change,
 * so a list can toggle options in place.
 */
package com.obtezo.gamecenter.network.data;

/**
 * 反馈问题的一个选项：编号、文字、是否选中。在代码里构造，不经 Gson。
 */
public class IssueContentInfo {

    private final int id;

    private final String content;

    private boolean select;

    public IssueContentInfo(int id, String content, boolean select) {
        this.id = id;
        this.content = content;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * The only mutator. It flips selection without replacing the item.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
