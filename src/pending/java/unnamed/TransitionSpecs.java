/*
 * Builds Compose enter and exit transitions (fades, expands, shrinks and slides) from shared
 * defaults. Each builder gets a float spec from AnalyticsLogger.createSpec with the arguments 0
 * and 400. It wraps a fade, slide or size change in TransitionData and returns it as an
 * EnterTransition or ExitTransition. Horizontal or vertical alignments are first mapped to full
 * Alignments. deferredTransitionCleanupEffect is a composable that calls onCleanup once the
 * transition settles or its target changes with nothing pending.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;

import java.util.Map;

public abstract class TransitionSpecs {

    public static final FloatSpec offsetSpec;
    public static final FloatSpec sizeSpec;
    public static final FloatSpec scaleFloatSpec;
    public static final FunctionPair defaultEnterExitData;
    public static final FloatSpec fadeFloatSpec;

    static {
        // fadeFloatSpec and scaleFloatSpec are built with identical arguments and no threshold.
        // offsetSpec and sizeSpec differ only in the threshold type they pass.
        IntLambda start = IntLambda.START;
        IntLambda end = IntLambda.END;
        defaultEnterExitData = new FunctionPair(start, end);
        FloatSpec fadeSpec = AnalyticsLogger.createSpec(0.0F, 400.0F, null, 5);
        fadeFloatSpec = fadeSpec;
        FloatSpec scaleSpec = AnalyticsLogger.createSpec(0.0F, 400.0F, null, 5);
        scaleFloatSpec = scaleSpec;
        Map emptyMap = EmptyMapHolder.EMPTY;
        PackedIntSize offsetThreshold = new PackedIntSize(4294967297L);
        FloatSpec offsetAnimationSpec = AnalyticsLogger.createSpec(0.0F, 400.0F, offsetThreshold, 1);
        offsetSpec = offsetAnimationSpec;
        PackedIntSizeAlt sizeThreshold = new PackedIntSizeAlt(4294967297L);
        FloatSpec sizeAnimationSpec = AnalyticsLogger.createSpec(0.0F, 400.0F, sizeThreshold, 1);
        sizeSpec = sizeAnimationSpec;
    }

    /**
     * Follows the Compose restart-group protocol. Bits in changed say whether each argument is
     * already known to be unchanged, and dirty collects the composer's own checks for the skip
     * decision.
     */
    public static final void deferredTransitionCleanupEffect(ComposableDrawHolder transition, ActionCallback onCleanup, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1186853286);
        int dirty;
        // If the caller left transition's bits under mask 6 unset, the composer decides them: 4
        // means changed, 2 means unchanged.
        if ((changed & 6) == 0) {
            if (restartComposer.changed(transition)) {
                dirty = 4;
            } else {
                dirty = 2;
            }

            dirty |= changed;
        } else {
            dirty = changed;
        }

        // The same check for onCleanup uses mask 48 and compares by instance: 32 means changed, 16
        // means unchanged.
        if ((changed & 48) == 0) {
            byte instanceChanged;
            if (restartComposer.changedInstance(onCleanup)) {
                instanceChanged = 32;
            } else {
                instanceChanged = 16;
            }

            dirty |= instanceChanged;
        }

        // The body may be skipped only when both arguments report unchanged, i.e. dirty & 19
        // equals 18. For example, dirty 18 can skip and 20 runs.
        if (restartComposer.shouldExecute((dirty & 19) != 18,
                dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1186853286, dirty, -1, "androidx.compose.animation.DeferredTransitionCleanupEffect (EnterExitTransition.kt:1034)");
            }

            State pendingState = transition.pendingState;
            State targetState = transition.targetState;
            boolean hasPending;
            if (pendingState.getValue() != null) {
                hasPending = true;
            } else {
                hasPending = false;
            }

            Object currentState = transition.transitionState.getCurrentState();
            // Cleanup runs at once when the current state equals the target and no change is
            // pending.
            if (ArrowBackKt.areEqual(currentState, targetState.getValue()) && !hasPending) {
                onCleanup.invoke();
            }

            // Two remembered cells live across recompositions: one holds the previous pass's
            // pending flag, the other the last target seen, which starts as null.
            Object remembered = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (remembered == companion.getEmpty()) {
                remembered = new boolean[]{hasPending};
                restartComposer.updateRememberedValue(remembered);
            }

            boolean[] previousPending = (boolean[]) remembered;
            remembered = restartComposer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = new Object[1];
                restartComposer.updateRememberedValue(remembered);
            }

            Object[] lastTarget = (Object[]) remembered;
            // When the target changes, cleanup also runs if nothing is pending now or on the
            // previous pass; the new target is then recorded.
            if (!ArrowBackKt.areEqual(lastTarget[0], targetState.getValue())) {
                if (!hasPending && !previousPending[0]) {
                    onCleanup.invoke();
                }

                lastTarget[0] = targetState.getValue();
            }

            // Written last so the next pass compares against this pass's pending flag.
            previousPending[0] = hasPending;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        // Registers a restart lambda so this function can recompose alone, with the same arguments
        // and the original changed flags.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CleanupUpdate(transition, onCleanup, changed));
        }

    }

    /**
     * Start maps to CenterStart and End to CenterEnd before the expand transition is built.
     */
    public static EnterTransition enterExpandHorizontally(FloatSpec spec, Alignment.Horizontal alignment) {
        return expandTransition(spec, toComposeAlignment(alignment), new IntLambda(1, 13));
    }

    /**
     * TransitionData carries only the size change; its fade and slide slots are null.
     */
    public static final EnterTransition expandTransition(FloatSpec spec, Alignment alignment, BlurParamsCallback initialSize) {
        ChangeSizeData changeSize = new ChangeSizeData(alignment, initialSize, spec, true);
        TransitionData data = new TransitionData(null, null, changeSize, null, null, 123);
        return new EnterTransition(data);
    }

    /**
     * When bit value 1 of defaults is set, the given spec is replaced by a freshly built default;
     * FadeData receives 0.0 together with the spec.
     */
    public static EnterTransition fadeInDefault(FadeSpec spec, int defaults) {
        if ((defaults & 1) != 0) {
            spec = AnalyticsLogger.createSpec(0.0F, 400.0F, null, 5);
        }

        FadeData fade = new FadeData(0.0F, spec);
        TransitionData data = new TransitionData(fade, null, null, null, null, 126);
        return new EnterTransition(data);
    }

    /**
     * Same spec handling as fadeInDefault, but the data is wrapped as an ExitTransition.
     */
    public static ExitTransition fadeOutDefault(FadeSpec spec, int defaults) {
        if ((defaults & 1) != 0) {
            spec = AnalyticsLogger.createSpec(0.0F, 400.0F, null, 5);
        }

        FadeData fade = new FadeData(0.0F, spec);
        TransitionData data = new TransitionData(fade, null, null, null, null, 126);
        return new ExitTransition(data);
    }

    /**
     * Mirrors enterExpandHorizontally and builds an exit through shrinkTransition.
     */
    public static ExitTransition shrinkHorizontally(FloatSpec spec, Alignment.Horizontal alignment) {
        return shrinkTransition(spec, toComposeAlignment(alignment), new IntLambda(1, 15));
    }

    public static final ExitTransition shrinkTransition(FloatSpec spec, Alignment alignment, BlurParamsCallback targetSize) {
        ChangeSizeData changeSize = new ChangeSizeData(alignment, targetSize, spec, true);
        TransitionData data = new TransitionData(null, null, changeSize, null, null, 123);
        return new ExitTransition(data);
    }

    /**
     * Builds a spec the same way as sizeSpec and aligns the shrink to BottomCenter.
     */
    public static ExitTransition shrinkVerticallyDefault() {
        Map emptyMap = EmptyMapHolder.EMPTY;
        PackedIntSizeAlt threshold = new PackedIntSizeAlt(4294967297L);
        FloatSpec spec = AnalyticsLogger.createSpec(0.0F, 400.0F, threshold, 1);
        return shrinkTransition(spec, toVerticalAlignment(Alignment.Companion.getBottom()),
                new IntLambda(1, 16));
    }

    public static EnterTransition defaultExpandVertically() {
        Map emptyMap = EmptyMapHolder.EMPTY;
        PackedIntSizeAlt threshold = new PackedIntSizeAlt(4294967297L);
        FloatSpec spec = AnalyticsLogger.createSpec(0.0F, 400.0F, threshold, 1);
        return expandTransition(spec, toVerticalAlignment(Alignment.Companion.getBottom()),
                new IntLambda(1, 14));
    }

    /**
     * Uses a spec built like offsetSpec. SlideOffsetFactory gets 0 here and 1 in slideOutToEdge,
     * around the same offset function.
     */
    public static EnterTransition slideInFromEdge(BlurParamsCallback offset) {
        Map emptyMap = EmptyMapHolder.EMPTY;
        PackedIntSize threshold = new PackedIntSize(4294967297L);
        FloatSpec spec = AnalyticsLogger.createSpec(0.0F, 400.0F, threshold, 1);
        SlideData slide = new SlideData(new SlideOffsetFactory(0, offset), spec);
        TransitionData data = new TransitionData(null, slide, null, null, null, 125);
        return new EnterTransition(data);
    }

    public static ExitTransition slideOutToEdge(BlurParamsCallback offset) {
        Map emptyMap = EmptyMapHolder.EMPTY;
        PackedIntSize threshold = new PackedIntSize(4294967297L);
        FloatSpec spec = AnalyticsLogger.createSpec(0.0F, 400.0F, threshold, 1);
        SlideData slide = new SlideData(new SlideOffsetFactory(1, offset), spec);
        TransitionData data = new TransitionData(null, slide, null, null, null, 125);
        return new ExitTransition(data);
    }

    /**
     * Start maps to CenterStart and End to CenterEnd; anything else, including a centred
     * alignment, maps to Center.
     */
    public static final Alignment toComposeAlignment(Alignment.Horizontal horizontal) {
        Alignment result;
        if (ArrowBackKt.areEqual(horizontal, Alignment.Companion.getStart())) {
            result = Alignment.Companion.getCenterStart();
        } else if (ArrowBackKt.areEqual(horizontal, Alignment.Companion.getEnd())) {
            result = Alignment.Companion.getCenterEnd();
        } else {
            result = Alignment.Companion.getCenter();
        }

        return result;
    }

    /**
     * Top maps to TopCenter and Bottom to BottomCenter; anything else maps to Center.
     */
    public static final Alignment toVerticalAlignment(Alignment.Vertical vertical) {
        Alignment result;
        if (ArrowBackKt.areEqual(vertical, Alignment.Companion.getTop())) {
            result = Alignment.Companion.getTopCenter();
        } else if (ArrowBackKt.areEqual(vertical, Alignment.Companion.getBottom())) {
            result = Alignment.Companion.getBottomCenter();
        } else {
            result = Alignment.Companion.getCenter();
        }

        return result;
    }

}
