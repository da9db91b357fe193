/*
 * A modifier node whose resolve ignores its argument and returns the node itself.
 */
package unnamed;

public final class SelfReturningNode extends ModifierNode implements Resolver {
    public Object value;

    @Override
    public final Object resolve(Object value) {
        return this;
    }
}
