/*
 * Declares listener hooks for an index change, a settled value, and progress reported as a
 * position with a float offset.
 */
package unnamed;

public interface ProgressCallback2 {
    void onIndexChanged(int index);

    void onSettled(int settled);

    void onProgress(int position, float offset);
}
