/*
 * ValueWrapper subclass whose EMPTY singleton wraps a new plain Object created when the class
 * loads.
 */
package unnamed;

public final class EmptyState extends ValueWrapper {

    public static final EmptyState EMPTY = new EmptyState(new Object());

    public EmptyState(Object obj) {
        super(obj);
    }
}
