package model.tree;

import java.util.List;

/**
 * 描述：树形结构使用的节点
 */
public abstract class TreeNode {
    /**
     * 获取节点的子节点
     * @return 节点的children
     */
    public abstract List<TreeNode> getChildren();
}
