/*
 * Continuation for DbStore.execute: on resume it stores the incoming value in result, sets the
 * high bit of label, and calls execute again with two null arguments and itself.
 */
package unnamed;

public final class DbSuspendContinuation extends ContinuationImpl {

    public final DbStore owner;

    public Object result;

    public int label;

    public DbSuspendContinuation(DbStore dbStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = dbStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return DbStore.execute(this.owner, null, null, this);
    }
}
