/*
 * Predicate that decides whether a menu entry matches.
 */
package unnamed;

public interface PointerFilter {
   boolean matches(MenuEntry item);
}
