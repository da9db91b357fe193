/*
 * One shared LazyDefault instance built on DefaultBase.
 */
package unnamed;

public final class LazyDefault extends DefaultBase {

    public static final LazyDefault INSTANCE = new LazyDefault();
}
