/*
 * Holds two integer view identifiers as mutable static fields.
 */
package unnamed;

public abstract class ViewIds {

    public static int report_drawn = 2131230864;
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131230931;
}
