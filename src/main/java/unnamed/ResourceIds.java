/*
 * Holds one integer resource identifier in a mutable static field.
 */
package unnamed;

public abstract class ResourceIds {

    public static int compose_prefetch_scheduler = 2131230803;
}
