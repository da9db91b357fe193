/*
 * Supplies an Integer from the owning list state holder. Kind 0 gives the layout info's total item
 * count, and any other kind gives the k field of the measured state value cast to rl1.
 */
package unnamed;

public final class ValueSupplier implements ActionCallback {
    public final int kind;
    public final ListStateHolder owner;

    public ValueSupplier(ListStateHolder stateHolder, int i) {
        this.kind = i;
        this.owner = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ListStateHolder holder = this.owner;
                return Integer.valueOf(holder.getLayoutInfo().totalItemsCount);
            default:
                ListStateHolder stateHolder = this.owner;
                return Integer.valueOf(((rl1) stateHolder.measuredState.getValue()).k);
        }
    }
}
