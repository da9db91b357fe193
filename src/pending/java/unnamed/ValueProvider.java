/*
 * Declares getters for one primary and one secondary value.
 */
package unnamed;

public interface ValueProvider {
    PrimaryValue getPrimary();

    SecondaryValue getSecondary();
}
