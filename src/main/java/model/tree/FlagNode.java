package model.tree;

/**
 * 描述：flag节点管理状态
 */
public abstract class FlagNode extends TreeNode {

    /**
     * Nodes start enabled until setEnabled or a direct field write changes this.
     */
    public boolean enabled = true;

    /**
     * 判断这个节点是否开启
     * @return true表示开启，其他情况关闭
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置这个节点是否开启
     * @param enabled
     * true表示开启，其他情况关闭
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
