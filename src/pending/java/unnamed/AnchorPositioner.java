/*
 * Two-mode callback selected by kind. Kind 0 re-invokes PopupComposables.showPopup with the stored
 * popup arguments and a recomputed changed mask. Kind 1 handles a crop-handle drag. It turns the
 * pixel drag into fractions of the image size, moves or resizes the current crop rect inside the
 * bounds from CropGeometry.computeCropBounds, and hands updated CropParams2 to a callback read
 * from a State. The kinds share the fields, so the field names only fit kind 0, and each
 * constructor fixes what they hold.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import java.util.List;

public final class AnchorPositioner implements SuspendFunction2 {
    public final int kind;
    public final Object offsetProvider;
    public final Object onDismiss;
    public final Object properties;
    public final Object content;
    /**
     * In kind 1, changedBits and flags are passed to computeCropBounds rather than used as Compose
     * masks.
     */
    public final int changedBits;
    public final int flags;

    /**
     * Kind 1 constructor: offsetProvider holds the CropState, onDismiss holds the MutableState
     * read as the dragged HandlePosition, properties holds the State read as CropParams2, and
     * content holds the State whose value receives the updated params.
     */
    public AnchorPositioner(CropState cropState,
                            int initialChanged,
                            int additionalFlags,
                            MutableState cropParamsState,
                            State onParamsStateChangeState,
                            State dragBehaviorState) {
        this.kind = 1;
        this.offsetProvider = cropState;
        this.changedBits = initialChanged;
        this.flags = additionalFlags;
        this.onDismiss = cropParamsState;
        this.properties = onParamsStateChangeState;
        this.content = dragBehaviorState;
    }

    /**
     * Kind 0 constructor: the fields keep the popup arguments under their own names.
     */
    public AnchorPositioner(OffsetProvider offsetProvider,
                            ActionCallback onDismissRequest,
                            PopupSettings popupProperties,
                            SuspendFunction2 content,
                            int initialChanged,
                            int additionalFlags) {
        this.kind = 0;
        this.offsetProvider = offsetProvider;
        this.onDismiss = onDismissRequest;
        this.properties = popupProperties;
        this.content = content;
        this.changedBits = initialChanged;
        this.flags = additionalFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object p5 = this.content;
        Object p4 = this.properties;
        Object p3 = this.onDismiss;
        int p2 = this.changedBits;
        Object p0fromConstructor = this.offsetProvider;
        switch (kind) {
            case 0: {
                OffsetProvider offsetProvider = (OffsetProvider) p0fromConstructor;
                ActionCallback onDismissRequest = (ActionCallback) p3;
                PopupSettings popupProperties = (PopupSettings) p4;
                SuspendFunction2 content = (SuspendFunction2) p5;
                Composer composer = (Composer) p0;

                // The stored mask, with bit 0 set, is normalized by updateChangedFlags before the
                // same arguments are passed on to showPopup.
                int changed =
                        RecomposeScopeImplKt.updateChangedFlags(p2 | 1);
               PopupComposables.showPopup(offsetProvider, onDismissRequest, popupProperties, content, composer, changed, this.flags);
                return unit;
            }
            // Every kind other than 0 takes the crop path; here p0 is the pointer change and p1
            // the drag amount.
            default: {
                CropState cropState = (CropState) p0fromConstructor;
                State state = (MutableState) p3;
                State state2 = (State) p4;
                State state3 = (State) p5;
                ProgressCallback3 change = (ProgressCallback3) p0;
                PointOffset dragAmount = (PointOffset) p1;
                int p2int = p2;

                // The change is consumed before the handle check, so it is consumed even when no
                // handle is active and nothing else happens.
                change.consume();

                HandlePosition value = (HandlePosition) state.getValue();
                if (value == null) {
                    return unit;
                }

                // The drag offsets are divided by the integer image width and height from the
                // packed imageSize, which gives fractions of the image: dragging 50 px across a
                // 1000 px wide image gives deltaX 0.05.
                float deltaX = (Float.intBitsToFloat((int) (dragAmount.packedValue >> 32)))/ (int) (((CropSize) cropState).imageSize >> 32);
                float deltaY = Float.intBitsToFloat((int) (dragAmount.packedValue & 0xffffffffL)) / (int) (((CropSize) cropState).imageSize & 0xffffffffL);

                long cropSize = ((CropSize) cropState).imageSize;
                // Repacks the integer width and height as float bits in the same high/low layout,
                // for computeCropBounds and for the aspect ratio below.
                long imageSizePacked = (long)Float.floatToRawIntBits((int)(cropSize >> 32)) << 32 |
                        (Float.floatToRawIntBits((float)((int)(cropSize & 0xffffffffL))) & 0xffffffffL);
                float imageWidth = Float.intBitsToFloat((int)(imageSizePacked >> 32));
                float imageHeight = Float.intBitsToFloat((int)(imageSizePacked & 0xffffffffL));
                float imageAspectRatio = imageWidth / imageHeight;

                CropRect maxBounds = CropGeometry.computeCropBounds(
                        (CropParams2) state2.getValue(), p2int, this.flags,
                        imageSizePacked);

                float maxRight = maxBounds.right;
                float maxBottom = maxBounds.bottom;
                float maxTop = maxBounds.top;
                float maxLeft = maxBounds.left;

                CropRect currRect = CropGeometry.orDefaultRect(
                        ((CropParams2) state2.getValue()).cropRect,
                        maxBounds
                );

                // A non-null aspectRatio locks the shape of the rect, which switches resizing
                // below from clamping to all-or-nothing acceptance.
                boolean isLocked = ((CropParams2) state2.getValue()).aspectRatio != null;

                CropRect resultRect;
                // The center handle translates the whole rect, then shifts it back inside
                // maxBounds on each axis. If the rect is wider than the bounds, the left edge
                // wins, because the right check is an else branch.
                if (value == HandlePosition.CENTER) {
                    CropRect moved = currRect.translate(deltaX, deltaY);

                    float dx = 0.0f;
                    if (moved.left < maxLeft) dx = maxLeft - moved.left;
                    else if (moved.right > maxRight) dx = maxRight - moved.right;

                    float dy = 0.0f;
                    if (moved.top < maxTop) dy = maxTop - moved.top;
                    else if (moved.bottom > maxBottom) dy = maxBottom - moved.bottom;

                    resultRect = moved.translate(dx, dy);
                } else {
                    Float aspect = ((CropParams2) state2.getValue()).aspectRatio;

                    // The edges are boxed into a list and read back as floats. The switch then
                    // adds the deltas to the edges each ordinal moves: ordinals 0 to 3 move one
                    // horizontal and one vertical edge, and ordinals 4 to 7 move a single edge.
                    List current = Lists.listOf(new Float[]{currRect.left, currRect.top, currRect.right, currRect.bottom});
                    float left = ((Number) current.get(0)).floatValue();
                    float top = ((Number) current.get(1)).floatValue();
                    float right = ((Number) current.get(2)).floatValue();
                    float bottom = ((Number) current.get(3)).floatValue();

                    switch (value.ordinal()) {
                        case 1:
                            right += deltaX;
                            top += deltaY;
                            break;
                        case 0:
                            left += deltaX;
                            top += deltaY;
                            break;
                        case 3:
                            right += deltaX;
                            bottom += deltaY;
                            break;
                        case 2:
                            left += deltaX;
                            bottom += deltaY;
                            break;
                        case 6:
                            left += deltaX;
                            break;
                        case 7:
                            right += deltaX;
                            break;
                        case 4:
                            top += deltaY;
                            break;
                        case 5:
                            bottom += deltaY;
                            break;
                    }

                    if (aspect != null) {
                        // The rect is in image fractions, so the requested aspect is divided by
                        // the image's own ratio, and the height then follows from the width.
                        // Example: aspect 1 on a 2000 by 1000 image gives ratio 0.5, so a width of
                        // 0.25 (500 px) yields a height of 0.5 (500 px).
                        float ratio = aspect / imageAspectRatio;
                        // Ordinals 0, 1 and 4 recompute top from the fixed bottom; all other
                        // ordinals recompute bottom from the fixed top.
                        switch (value.ordinal()) {
                            case 1:
                                top = bottom - (right - left) / ratio;
                                break;
                            case 0:
                                top = bottom - (right - left) / ratio;
                                break;
                            case 3:
                                bottom = top + (right - left) / ratio;
                                break;
                            case 2:
                                bottom = top + (right - left) / ratio;
                                break;
                            case 6:
                                bottom = top + (right - left) / ratio;
                                break;
                            case 7:
                                bottom = top + (right - left) / ratio;
                                break;
                            case 4:
                                top = bottom - (right - left) / ratio;
                                break;
                            case 5:
                                bottom = top + (right - left) / ratio;
                                break;
                        }
                    }

                    float newLeft = left;
                    float newTop = top;
                    float newRight = right;
                    float newBottom = bottom;
                    CropRect newCurrentRect = new CropRect(newLeft, newTop, newRight, newBottom);

                    // With a locked ratio, clamping edges one by one would change the ratio, so
                    // the whole candidate is accepted only if it stays within maxBounds (0.001
                    // tolerance) and both sides are at least 0.05. Otherwise the previous rect is
                    // kept.
                    if (isLocked) {
                        boolean allInBounds = true;
                        if (newLeft < maxLeft - 0.001f || newRight > maxRight + 0.001f ||
                                newTop < maxTop - 0.001f || newBottom > maxBottom + 0.001f) {
                            allInBounds = false;
                        }

                        boolean meetsSize = true;
                        if (newRight - newLeft < 0.05f || newBottom - newTop < 0.05f) {
                            meetsSize = false;
                        }

                        resultRect = (allInBounds && meetsSize) ? newCurrentRect : currRect;
                    } else {
                        // Free resizing clamps only the moved edges into maxBounds while keeping
                        // them 0.05 from the opposite edge. Math.max and Math.min keep the clamp
                        // range non-empty when that gap would cross the bound. Example: maxLeft 0
                        // and newRight 0.02 give the range 0 to 0, so left becomes 0.
                        if (value == HandlePosition.LEFT || value == HandlePosition.TOP_LEFT ||
                                value == HandlePosition.BOTTOM_LEFT) {
                            newLeft = MathUtils.clamp(newLeft, maxLeft,
                                    Math.max(maxLeft, newRight - 0.05f));
                        }
                        if (value == HandlePosition.RIGHT || value == HandlePosition.TOP_RIGHT ||
                                value == HandlePosition.BOTTOM_RIGHT) {
                            newRight = MathUtils.clamp(newRight,
                                    Math.min(maxRight, newLeft + 0.05f),
                                    maxRight);
                        }
                        if (value == HandlePosition.TOP || value == HandlePosition.TOP_LEFT ||
                                value == HandlePosition.TOP_RIGHT) {
                            newTop = MathUtils.clamp(newTop, maxTop,
                                    Math.max(maxTop, newBottom - 0.05f));
                        }
                        if (value == HandlePosition.BOTTOM || value == HandlePosition.BOTTOM_LEFT ||
                                value == HandlePosition.BOTTOM_RIGHT) {
                            newBottom = MathUtils.clamp(newBottom,
                                    Math.min(maxBottom, newTop + 0.05f),
                                    maxBottom);
                        }
                        resultRect = new CropRect(newLeft, newTop, newRight, newBottom);
                    }
                }

                // The params are re-read and copied with the image aspect ratio and the result
                // rect, then passed to the callback held in the content State; the State holding
                // the params is not written here.
                CropParams2 currentParams = (CropParams2) state2.getValue();
                CropParams2 updated = CropParams2.copy(currentParams, null, null,
                        0.0f, 0, false, false,
                        0.0f, 0.0f, imageAspectRatio, resultRect, 8191);
                ((BlurParamsCallback) state3.getValue()).invoke(updated);

            }
        }
        return unit;
    }
}
