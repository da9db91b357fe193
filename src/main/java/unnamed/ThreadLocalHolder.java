/*
 * Class initialisation sets DEFAULT_INDEX to zero and builds four ThreadLocal instances in a local
 * array.
 */
package unnamed;

public abstract class ThreadLocalHolder {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        ThreadLocal[] threadLocals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            threadLocals[i] = new ThreadLocal<>();
        }
    }
}
