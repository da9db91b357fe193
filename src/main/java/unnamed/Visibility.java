/*
 * Lists four declaration visibility levels, from PUBLIC to PRIVATE, in declaration order.
 */
package unnamed;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

}
