package model.tree;

/**
 * 描述：创建treenode接口 root作为树形启动的第一个node节点
 */
public interface NodeProvider {

    /**
     * 获取节点 一般作为启动的根节点
     *
     * @return TreeNode
     */
    TreeNode getRoot();
}
