/*
 * Wraps a layout coordinator in a SetUnion paired with the scope held at the moment wrap is
 * called.
 */
package unnamed;

public final class TransformWrapperNode extends WrapperNodeBase {
    public TransformBlock scope;

    @Override
    public final IntrinsicSizeMeasurer wrap(IntrinsicSizeMeasurer layoutModifierNodeCoordinator) {
        return new SetUnion(layoutModifierNodeCoordinator, this.scope);
    }
}
