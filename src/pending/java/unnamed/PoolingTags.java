package unnamed;

/**
 * View tag ids for pooling container listener and membership markers.
 */
public abstract class PoolingTags {
    public static final int poolingContainerListenerHolderTag = PoolingContainerIds.pooling_container_listener_holder_tag;
    public static final int isPoolingContainerTag = PoolingContainerIds.is_pooling_container_tag;
}
