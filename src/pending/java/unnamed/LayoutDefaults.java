package unnamed;

public abstract class LayoutDefaults {
    /**
     * Read once when the class loads, from ChannelFactory.defaultPadding.
     */
    public static final float DefaultPadding = ChannelFactory.defaultPadding;
}
