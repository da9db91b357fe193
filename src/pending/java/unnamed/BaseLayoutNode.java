/*
 * Abstract composite view node that builds its ViewNodeBase with both constructor arguments null.
 */
package unnamed;

public abstract class BaseLayoutNode extends ViewNodeBase implements CompositeNode {
    protected BaseLayoutNode() {
        super(null, null);
    }
}
