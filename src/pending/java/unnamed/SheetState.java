/*
 * Controls a bottom sheet's position among the Hidden, PartiallyExpanded and Expanded values on
 * top of an anchored draggable holder. Each move first asks confirmValueChange about the target
 * and, if allowed, animates there through animateTo with one of two stored motion specs. A refused
 * move returns Unit without moving. The same confirm callback is also given to the draggable
 * holder.
 */
package unnamed;

public final class SheetState {
    public final TaskHolder anchoredDraggableState;
    public final Function1 confirmValueChange;
    public MotionSpec expandCompletion;
    public MotionSpec hideCompletion;
    public AnchorState anchorState;

    public SheetState(Function0 skipPartiallyExpanded, Function0 density, SheetValue initialValue, Function1 blurParamsCallback) {
        this.confirmValueChange = blurParamsCallback;
        this.anchorState = DragHandleKt.tooltipAnimationSpec;
        // The specs are assigned after the holder is built, and ConfirmLambda captures this sheet
        // state.
        this.anchoredDraggableState = new TaskHolder(initialValue, new ValueLambda(7, skipPartiallyExpanded), density, new ConfirmLambda(this, 28), blurParamsCallback);
        this.expandCompletion = SpecFactory.defaultSpec();
        this.hideCompletion = SpecFactory.defaultSpec();
    }

    public static Object animateTo(SheetState sheetState, SheetValue targetValue, MotionSpec animationSpec, SuspendLambda continuation) {
        // The current offset is read before the drag starts and captured by AnimateToLambda.
        float offset = sheetState.anchoredDraggableState.offsetState.getFloatValue();
        TaskHolder anchoredDraggableState = sheetState.anchoredDraggableState;
        AnimateToLambda animateToLambda = new AnimateToLambda(sheetState, offset, animationSpec, null, 1);
        // The drag runs on the holder with DispatcherKind.Default. A suspended result is passed up
        // so the caller suspends; otherwise Unit is returned.
        Object result = anchoredDraggableState.anchoredDrag(targetValue, DispatcherKind.Default, animateToLambda, continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result == coroutineSingletons ? result : UnitValue.INSTANCE;
    }

    public final Object expand(SuspendLambda continuation) {
        if (((Boolean) this.confirmValueChange.invoke(SheetValue.Expanded)).booleanValue()) {
            Object objAnimateTo = animateTo(this, SheetValue.Expanded, this.expandCompletion, continuation);
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (objAnimateTo == coroutineSingletons) {
                return objAnimateTo;
            }
        }
        return UnitValue.INSTANCE;
    }

    public final Object hide(SuspendLambda continuation) {
        Object objAnimateTo;
        // Unit is returned both when the callback refuses Hidden and when the animation finishes
        // without suspending.
        return (((Boolean) this.confirmValueChange.invoke(SheetValue.Hidden)).booleanValue() && (objAnimateTo = animateTo(this, SheetValue.Hidden, this.hideCompletion, continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) ? objAnimateTo : UnitValue.INSTANCE;
    }

    public final Object partialExpand(SuspendLambda continuation) {
        if (((Boolean) this.confirmValueChange.invoke(SheetValue.PartiallyExpanded)).booleanValue()) {
            // Partial expansion animates with hideCompletion, not expandCompletion.
            Object objAnimateTo = animateTo(this, SheetValue.PartiallyExpanded, this.hideCompletion, continuation);
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (objAnimateTo == coroutineSingletons) {
                return objAnimateTo;
            }
        }
        return UnitValue.INSTANCE;
    }

    public final Object show(SuspendLambda continuation) {
        // show goes to PartiallyExpanded when that anchor exists and to Expanded otherwise. For
        // example, it goes to Expanded when the anchors hold only Hidden and Expanded.
        SheetValue target = this.anchoredDraggableState.getAnchors().anchorMap.containsKey(SheetValue.PartiallyExpanded) ? SheetValue.PartiallyExpanded : SheetValue.Expanded;
        if (((Boolean) this.confirmValueChange.invoke(target)).booleanValue()) {
            Object objAnimateTo = animateTo(this, target, this.expandCompletion, continuation);
            if (objAnimateTo == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return objAnimateTo;
            }
        }
        return UnitValue.INSTANCE;
    }
}
