/*
 * Computes the size and offsets of content that animates in or out while its alignment may change,
 * as a one-argument callback keyed on an EnterExitState. Type 0 maps the state to a size using the
 * enter or exit size transform, and type 1 maps it to a slide offset. Any other type gives the
 * extra offset caused by moving from the current alignment to the target one. All three read the
 * shared AlignmentState and the packed size passed in, and return null for an ordinal outside 0 to
 * 2.
 */
package unnamed;

public final class AlignmentOffsetLambda extends Lambda implements BlurParamsCallback {
    public final int type;
    public final AlignmentState state;
    /**
     * Packed full size of the content, fed as a PackedSize to every transform below.
     */
    public final long size;

    public AlignmentOffsetLambda(AlignmentState alignmentState, long j, int i) {
        super(1);
        this.type = i;
        this.state = alignmentState;
        this.size = j;
    }

    public final Object invoke(Object obj) {
        long j = 0;
        AlignmentState alignmentState = this.state;
        long j2 = this.size;
        switch (this.type) {
            case 0:
                // Ordinal 0 runs the enter sizeChange transform, ordinal 2 the exit one, and
                // ordinal 1 keeps the size as given; a missing modifier or transform also keeps
                // it.
                int ordinal = ((EnterExitState) obj).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            CoroutineCheckKt.noWhenBranchMatched();
                            return null;
                        }
                        OffsetModifier offsetModifier = alignmentState.exitTransition.data.sizeChange;
                        if (offsetModifier != null) {
                            BlurParamsCallback blurParamsCallback = offsetModifier.transform;
                            if (blurParamsCallback != null) {
                                j2 = ((PackedSize) blurParamsCallback.invoke(new PackedSize(j2))).packed;
                            }
                        }
                    }
                } else {
                    OffsetModifier offsetModifier2 = alignmentState.enterTransition.data.sizeChange;
                    if (offsetModifier2 != null) {
                        BlurParamsCallback blurParamsCallback2 = offsetModifier2.transform;
                        if (blurParamsCallback2 != null) {
                            j2 = ((PackedSize) blurParamsCallback2.invoke(new PackedSize(j2))).packed;
                        }
                    }
                }
                return new PackedSize(j2);
            case 1:
                EnterExitState enterExitState = (EnterExitState) obj;
                // Once exited with no exit slide, the placement's stored offset is returned
                // instead of any slide.
                if (enterExitState != EnterExitState.PostExit || alignmentState.exitTransition.data.slide != null) {
                    // Both slide offsets are computed up front, each 0 when its spec or function
                    // is absent; ordinal 0 then picks the enter one, 2 the exit one, and 1 keeps
                    // 0.
                    OffsetSpec offsetSpec = alignmentState.enterTransition.data.slide;
                    long j3 = 0;
                    if (offsetSpec != null) {
                        BlurParamsCallback blurParamsCallback4 = offsetSpec.offsetFunction;
                        if (blurParamsCallback4 != null) {
                            j3 = ((OffsetValue) blurParamsCallback4.invoke(new PackedSize(j2))).packed;
                        }
                    }
                    OffsetSpec offsetSpec2 = alignmentState.exitTransition.data.slide;
                    long j5 = 0;
                    if (offsetSpec2 != null) {
                        BlurParamsCallback blurParamsCallback5 = offsetSpec2.offsetFunction;
                        if (blurParamsCallback5 != null) {
                            j5 = ((OffsetValue) blurParamsCallback5.invoke(new PackedSize(j2))).packed;
                        }
                    }
                    int ordinal2 = enterExitState.ordinal();
                    if (ordinal2 != 0) {
                        if (ordinal2 != 1) {
                            if (ordinal2 != 2) {
                                CoroutineCheckKt.noWhenBranchMatched();
                                return null;
                            }
                            j = j5;
                        }
                    } else {
                        j = j3;
                    }
                    return new OffsetValue(j);
                }
                j = alignmentState.placement.offset;
                return new OffsetValue(j);
            default:
                EnterExitState enterExitState2 = (EnterExitState) obj;
                // Only a real alignment change, with both alignments set and unequal, produces a
                // nonzero offset; otherwise, and for ordinals 0 and 1, the offset stays 0.
                if (alignmentState.currentAlignment != null && alignmentState.getAlignment() != null && !ArrowBackKt.areEqual(alignmentState.currentAlignment, alignmentState.getAlignment())) {
                    int ordinal3 = enterExitState2.ordinal();
                    if (ordinal3 != 0 && ordinal3 != 1) {
                        if (ordinal3 != 2) {
                            CoroutineCheckKt.noWhenBranchMatched();
                            return null;
                        }
                        OffsetModifier offsetModifier4 = alignmentState.exitTransition.data.sizeChange;
                        if (offsetModifier4 != null) {
                            // The exit transform gives the shrunk size. That size is aligned
                            // inside the full size once under the target alignment and once under
                            // the current one, always left to right, and subtracting the two
                            // positions gives how far the content must shift.
                            long j7 = ((PackedSize) offsetModifier4.transform.invoke(new PackedSize(j2))).packed;
                            androidx.compose.ui.Alignment alignment = alignmentState.getAlignment();
                            alignment.getClass();
                            LayoutDirection layoutDirection = LayoutDirection.Ltr;
                            long e = alignment.align(j2, j7, layoutDirection);
                            androidx.compose.ui.Alignment currentAlignment = alignmentState.currentAlignment;
                            currentAlignment.getClass();
                            j = OffsetValue.minus(e, currentAlignment.align(j2, j7, layoutDirection));
                        }
                    }
                }
                return new OffsetValue(j);
        }
    }
}
