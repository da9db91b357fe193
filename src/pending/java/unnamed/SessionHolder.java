/*
 * Delegating node carrying one mutable ProgressCallback, which is null until set.
 */
package unnamed;

public final class SessionHolder extends DelegatingNode implements DelegatingNodeHolder {
    public ProgressCallback session;
}
