/*
 * Abstract base that fixes one arbitrary object at construction and exposes it as a public final
 * field.
 */
package unnamed;

public abstract class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
