package unnamed;

public interface ValueSupplier extends PropertyRef, ActionCallback {
    /**
     * Returns the current value each time it is called.
     */
    Object get();
}
