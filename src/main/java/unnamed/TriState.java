/*
 * Three-valued state enum: On, Off, or Indeterminate, in that order.
 */
package unnamed;

public enum TriState {
    On,
    Off,
    Indeterminate;


    private TriState() {
    }
}
