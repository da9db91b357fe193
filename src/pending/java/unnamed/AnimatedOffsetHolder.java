/*
 * Holds a float offset animation and the job driving it. dragBy answers drags larger than one
 * density unit by shifting the offset and launching a new job; reset cancels the job and returns
 * the offset to zero. Both cancel the previous job before replacing offsetAnimatable.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;

public final class AnimatedOffsetHolder {
    public LaunchedJob animationJob;
    public AnimatableValue offsetAnimatable;

    public AnimatedOffsetHolder() {
        FunctionPair converter = AnalyticsLogger.floatConverter;
        Float initialValue = 0.0f;
        this.offsetAnimatable = new AnimatableValue(converter, initialValue, (AnimVector) converter.first.invoke(initialValue), Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    public final void reset() {
        CancellableJob job = this.animationJob;
        if (job != null) {
            job.cancel(null);
        }
        this.offsetAnimatable = new AnimatableValue(AnalyticsLogger.floatConverter, Float.valueOf(0.0f), null, 60);
    }

    public final void dragBy(float delta, DensityScope density, CoroutineScopeRef scope) {
        UnaryFunction readObserver;
        // Deltas not above density.toPx(1) do nothing, which includes every zero or negative
        // delta.
        if (delta <= density.toPx(1.0f)) {
            return;
        }
        Snapshot.Companion companion = Snapshot.Companion;
        Snapshot currentThreadSnapshot = companion.getCurrentThreadSnapshot();
        if (currentThreadSnapshot != null) {
            readObserver = currentThreadSnapshot.getReadObserver();
        } else {
            readObserver = null;
        }
        // State is read without registering the read with the current observer; the finally block
        // restores the prior snapshot and observer even if a step throws.
        Snapshot nonObservableSnapshot = companion.makeCurrentNonObservable(currentThreadSnapshot);
        try {
            float currentOffset = ((Number) this.offsetAnimatable.valueState.getValue()).floatValue();
            CancellableJob job = this.animationJob;
            if (job != null) {
                job.cancel(null);
            }
            AnimatableValue animatable = this.offsetAnimatable;
            // A running animation continues from its current value minus delta, e.g. -10 with
            // delta 5 gives -15; an idle one restarts at -delta.
            if (animatable.isRunning) {
                this.offsetAnimatable = ChannelFactory.copyWithValue(animatable, currentOffset - delta, 0.0f, 30);
            } else {
                this.offsetAnimatable = new AnimatableValue(AnalyticsLogger.floatConverter, Float.valueOf(-delta), null, 60);
            }
            // Stored so the next dragBy or reset can cancel it.
            this.animationJob = CoroutineBuildersKt.launch(scope, null, new SuspendProcessingJob(this, null, 5), 3);
        } finally {
            companion.restoreNonObservable(currentThreadSnapshot, nonObservableSnapshot, readObserver);
        }
    }
}
