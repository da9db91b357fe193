/*
 * One callback class for three jobs keyed by caseId. Case 0 builds the text-menu data and case 1
 * the positioner result, each inside observeReads on the controller's snapshot observer so that
 * later changes trigger the matching callback. Case 2 and above compute an on-screen position.
 */
package unnamed;

public final class TextActionModeProvider implements ActionCallback {
    public final int caseId;
    public final TextActionModeController controller;
    public final TextContextMenuState state;

    public TextActionModeProvider(TextActionModeController textActionModeController, TextContextMenuState textContextMenuState, int i) {
        this.caseId = i;
        this.controller = textActionModeController;
        this.state = textContextMenuState;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        Object invokeFallback = null;
        switch (i) {
            case 0: {
                MultiCaseLambda dataBuilder = new MultiCaseLambda(this.state, 3);
                Holder holder = new Holder(0);
                // Reads made by the builder are recorded under the dataBuilder key, so
                // onChangedCallback runs when they change. The builder leaves its result in
                // holder.
                this.controller.snapshotObserver.observeReads(
                    "dataBuilder",
                    this.controller.onChangedCallback,
                    new UpdateEvent(2, holder, dataBuilder));

                Object t = holder.value;
                if (t == null) {
                    // A holder that is still null after the block is reported as an uninitialized
                    // result.
                    ArrowBackKt.throwUninitialized("result");
                    throw null;
                }
                return (TextState) t;
            }
            case 1: {
                // The positioner is this class with caseId 2, so case 1 runs the default branch
                // under read observation.
                TextActionModeProvider positioner = new TextActionModeProvider(this.controller, this.state, 2);
                Holder holder2 = new Holder(0);
                this.controller.snapshotObserver.observeReads("positioner", this.controller.onPositionChangedCallback, new UpdateEvent(2, holder2, positioner));
                Object t2 = holder2.value;
                if (t2 == null) {
                    ArrowBackKt.throwUninitialized("result");
                    throw null;
                }
                return (CropRect) t2;
            }
            default: {
                Object coordinates = this.controller.onDismiss.invoke();
                // Detached coordinates count as absent and lead to CropRect.ZERO.
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) (((LayoutCoordinates) coordinates).isAttached() ? coordinates : invokeFallback);
                if (layoutCoordinates != null) {
                    // The mapped coordinates are offset by the root position of the layout's
                    // origin.
                    return this.state.mapCoordinates(layoutCoordinates).plus(layoutCoordinates.positionInRoot(0L));
                }
                return CropRect.ZERO;
            }
        }
    }
}
