/*
 * Saved state for a suspended RenderScope.render call. Resuming stores the result, sets the sign
 * bit of label and re-enters render with this object, so render continues from where it stopped.
 */
package unnamed;

public final class LoadContinuation extends ContinuationImpl {
    public Object savedA;
    public Object savedB;
    public RenderState savedC;
    public long savedOffset;
    public Object result;
    public int label;
    public final RenderScope owner;

    public LoadContinuation(RenderScope owner, ContinuationImpl cs) { super(cs); this.owner = owner; }

    @Override public final Object invokeSuspend(Object r) { result = r; label |= Integer.MIN_VALUE; return RenderScope.render(owner, null, 0L, null, this); }
}
