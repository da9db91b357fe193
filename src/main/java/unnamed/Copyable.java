package unnamed;

/**
 * Marker type whose only content is the Cloneable contract.
 */
public interface Copyable extends Cloneable {}
