/*
 * Declares a named node with an addChildren method that takes a list of roots and a list of
 * children.
 */
package unnamed;

import java.util.List;

public interface TreeNode {

    String getName();

    void addChildren(List<TreeNode> roots, List<TreeNode> children);
}
