/*
 * Result object whose only behavior is to print itself as "Failed".
 */
package unnamed;

public class FailureResult {
    @Override
    public String toString() {
        return "Failed";
    }
}
