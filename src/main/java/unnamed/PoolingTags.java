/*
 * Exposes the poolingcontainer library's two view tag resource ids as static ints.
 */
package unnamed;

public abstract class PoolingTags {
    public static final int poolingContainerListenerHolderTag = androidx.customview.poolingcontainer.R.id.pooling_container_listener_holder_tag;
    public static final int isPoolingContainerTag = androidx.customview.poolingcontainer.R.id.is_pooling_container_tag;
}
