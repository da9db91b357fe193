/*
 * Holds one view-tree resource id in a static, non-final int.
 */
package unnamed;

public abstract class ViewTreeIds {
    public static int view_tree_disjoint_parent = 2131230928;
}
