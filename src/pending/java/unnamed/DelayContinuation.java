package unnamed;

public final class DelayContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final OffsetCache offsetCache;

    public DelayContinuation(OffsetCache offsetCache, ContinuationFrame continuation) {
        super(continuation);
        this.offsetCache = offsetCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.offsetCache.advance(0.0f, this);
    }
}
