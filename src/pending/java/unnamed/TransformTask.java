/*
 * Turns a transform request into a scheduled job. The input bytes are produced by the transformer
 * on the calling thread, then wrapped with the executor into a body for a node built from the
 * configured stages and this task's tag. That node is handed to the scheduler's pool together with
 * the cache entry for the request key and the callback.
 */
package unnamed;

import java.util.HashMap;

public final class TransformTask implements TransformStage {
    public final CacheStore cache;
    public final String tag;
    public final TaskExecutor executor;
    public final ByteTransformer transformer;
    public final TransformConfig config;

    public TransformTask(CacheStore cache, String tag, TaskExecutor executor, ByteTransformer transformer, TransformConfig config) {
        this.cache = cache;
        this.tag = tag;
        this.executor = executor;
        this.transformer = transformer;
        this.config = config;
    }

    @Override
    public void dispatch(TransformRequest request, TransformCallback callback) {
        ByteTransformer transformer = this.transformer;
        // With no transformer, nothing is scheduled and failNull is called instead.
        if (transformer != null) {
            TransformConfig pipeline = config;
            TransformScheduler scheduler = pipeline.executor;
            CacheStore target = cache.lookup(request.key);
            NodeChain chain = new NodeChain();
            chain.extras = new HashMap<>();
            chain.stageA = pipeline.stageA.resolve();
            chain.stageB = pipeline.stageB.resolve();
            chain.nodeName = tag;
            // The transform runs synchronously here, before anything is queued, so it delays the
            // caller and a thrown exception reaches the caller directly.
            byte[] bytes = (byte[]) transformer.apply(request.input);
            chain.body = new ByteBody(executor, bytes);
            chain.code = null;
            TransformNode node = chain.build();
            // The callback is not called here; it goes with the node and cache target into the
            // runnable that the pool executes.
            scheduler.pool.execute(new TransformRunnable(scheduler, target, callback, node, 0));
            return;
        }
        IllegalStateCheck.failNull("Null transformer");
    }
}
