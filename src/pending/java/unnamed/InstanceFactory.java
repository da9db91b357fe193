/*
 * Each create call returns a new oy1(6). Loading the class also constructs and discards an oy1(0).
 */
package unnamed;

public abstract class InstanceFactory {
    public static final oy1 create() {
        return new oy1(6);
    }

    static {
        new oy1(0);
    }
}
