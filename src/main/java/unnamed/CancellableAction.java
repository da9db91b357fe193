/*
 * Contract for an operation that is started with execute and withdrawn with cancel.
 */
package unnamed;

public interface CancellableAction {
    void execute();

    void cancel();
}
