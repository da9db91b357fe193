/*
 * Three-valued flag that tells yes, no and a not-yet-initialized state apart.
 */
package unnamed;

public enum TriState2 {
    Yes, No, NotInitialized;

    private TriState2() {
    }
}
