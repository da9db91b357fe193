/*
 * Combines PropertyRef and ActionCallback with a get method returning the current value.
 */
package unnamed;

public interface PropertyValueSupplier extends PropertyRef, ActionCallback {
    Object get();
}
