/*
 * Three phases: before entering, visible, and after exiting.
 */
package unnamed;

public enum do0 {
    PreEnter,
    Visible,
    PostExit
}
