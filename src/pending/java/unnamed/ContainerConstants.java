package unnamed;

public interface ContainerConstants {
    /**
     * Every implementer shares this single value, NodeSetters.DEFAULT.
     */
    NodeSetters DEFAULT_VALUE = NodeSetters.DEFAULT;
}
