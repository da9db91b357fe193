/*
 * Function object for vs1.min over two ints. invoke unboxes both Numbers with intValue and returns
 * the smaller, so 7 and 3.9 give 3.
 */
package unnamed;

public final class MinIntOp extends yz0 implements mz0 {
    public static final MinIntOp INSTANCE = new MinIntOp(2, vs1.class, "min", "min(II)I", 1);

    public MinIntOp(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Integer.valueOf(Math.min(((Number) obj).intValue(), ((Number) obj2).intValue()));
    }
}
