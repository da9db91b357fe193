/*
 * Runs a single view-model action picked by kind, casting the argument to the type that action
 * needs. Most branches push a value into view-model state or apply an EditState. The two crop
 * branches are switching to the crop tool and receiving a new packed preview size. They re-fit the
 * crop rectangle to a target aspect ratio only while it still sits at its default fit, then apply
 * the rebuilt state through withCrop. The preview size packs width into the high 32 bits and
 * height into the low 32 bits, and the default branch launches a coroutine instead of acting
 * directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.compose.ui.geometry.Rect;
import androidx.lifecycle.ViewModelKt;

import app.elvabex.app.domain.model.HistogramData;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs one PhotoEditViewModel action chosen by kind. The argument's type depends on kind:
 * EditState, EditMode, String, Integer, HistogramData or CropState (the packed preview size). Passing the wrong type throws
 * ClassCastException.
 */
public final class EditorActionHandler implements Function1<Object, Object> {
    /**
     * Selects the branch in invoke: 0 through 6 have their own cases, and any other value falls
     * through to the coroutine launch.
     */
    public final int kind;
    public final PhotoEditViewModel viewModel;

    @Override
    public final Object invoke(final Object obj) {
        switch (this.kind) {
            // Kinds 0 and 4 behave the same: the given state is applied with the false flag.
            case 0:
                EditState state = (EditState) obj;
                viewModel.applyEditState(state, false);
                return Unit.INSTANCE;
            case 1: {
                EditMode editMode = (EditMode) obj;
                viewModel.getActiveTool().setValue(editMode);
                String toolName = editMode.name();
                Bundle bundle = new Bundle();
                bundle.putString("tool_name", toolName);
                // Analytics errors are caught and logged, so the crop handling below still runs
                // after a failed event. A null analytics instance skips the event without any
                // error.
                try {
                    FirebaseAnalytics analytics = AnalyticsLogger.firebaseAnalytics;
                    if (analytics != null) {
                        analytics.logEvent("tool_switch", bundle);
                    }
                    Objects.toString(bundle);
                } catch (Exception e) {
                    Log.e("AnalyticsManager", "Failed to log event: tool_switch", e);
                }
                if (editMode == EditMode.CROP) {
                    CropParams2 cropParams = viewModel.currentEditState().crop;
                    Rect cropRect = cropParams.cropRect;
                    String aspectMode = cropParams.aspectRatioName;
                    // The rect is in 0..1 image units, so spans above 0.999 on both axes mean it
                    // covers the whole image.
                    boolean isFullRect = cropRect.getRight() - cropRect.getLeft() > 0.999f && cropRect.getBottom() - cropRect.getTop() > 0.999f;
                    // Only an untouched free crop is re-fitted to the preview's aspect ratio
                    if (Intrinsics.areEqual(aspectMode, "free") && isFullRect && cropParams.rotation == 0.0f && cropParams.rotate90 == 0) {
                        Bitmap bitmap = viewModel.getBitmap();
                        if (bitmap != null) {
                            int bitmapWidth = bitmap.getWidth();
                            int bitmapHeight = bitmap.getHeight();
                            // Zero-sized bitmaps are skipped, which keeps imgRatio from dividing
                            // by zero.
                            if (bitmapWidth > 0 && bitmapHeight > 0) {
                                float imgRatio = (float) bitmapWidth / bitmapHeight;
                                Float lockedRatio = cropParams.aspectRatio;
                                if (lockedRatio == null || lockedRatio.floatValue() != imgRatio || !Intrinsics.areEqual(aspectMode, "original")) {
                                    // Width is read from the high 32 bits of the packed size and
                                    // height from the low 32; for example 1080 and 1920 give
                                    // 0.5625. If either is not positive, the stored viewAspect is
                                    // used instead.
                                    float targetRatio = (int) (viewModel.getCropMode() >> 32) > 0 && (int) (viewModel.getCropMode() & 0xFFFFFFFFL) > 0
                                            ? (float) (int) (viewModel.getCropMode() >> 32) / (int) (viewModel.getCropMode() & 0xFFFFFFFFL)
                                            : cropParams.viewAspect;
                                    Rect newRect = new Rect(0.0f, 0.0f, 1.0f, 1.0f);
                                    // A non-positive target keeps the full rect. Otherwise the
                                    // rect is centred: a 4000x3000 image (1.333) with target
                                    // 0.5625 gives heightScale about 0.422 and top about 0.289, so
                                    // the rect is (0, 0.289, 1, 0.711). When the image ratio is
                                    // not above the target, the width shrinks around the centre
                                    // instead.
                                    if (targetRatio > 0.0f) {
                                        if (imgRatio > targetRatio) {
                                            float heightScale = targetRatio / imgRatio;
                                            float top = (1.0f - heightScale) / 2.0f;
                                            newRect = new Rect(0.0f, top, 1.0f, heightScale + top);
                                        } else {
                                            float widthScale = imgRatio / targetRatio;
                                            float left = (1.0f - widthScale) / 2.0f;
                                            newRect = new Rect(left, 0.0f, widthScale + left, 1.0f);
                                        }
                                    }
                                    // Aspect mode becomes "free" with the new ratio and rect. The
                                    // trailing integer mask tells copy$default which arguments to
                                    // take from the existing object.
                                    viewModel.applyEditState(withCrop(viewModel.currentEditState(),
                                            CropParams2.copy$default(cropParams, null, "free", 0.0f, 0, false, false, 0.0f, 0.0f, targetRatio, newRect, 8188)), false);
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2:
                final String str = (String) obj;
                viewModel.getThemeName().setValue(str);
                return Unit.INSTANCE;
            case 3:
                // The Integer (the restoration mode) goes between the stored denoise strength and ISO.
                int value = (Integer) obj;
                int denoiseIso = viewModel.currentEditState().denoiseIso;
                viewModel.resizeCrop(viewModel.currentEditState().denoiseStrength, value, denoiseIso);
                return Unit.INSTANCE;
            case 4:
                EditState state2 = (EditState) obj;
                viewModel.applyEditState(state2, false);
                return Unit.INSTANCE;
            case 5:
                viewModel.getHistogram().setValue((HistogramData) obj);
                return Unit.INSTANCE;
            case 6:
                long packedNewSize = ((CropState) obj).getValue();
                // An unchanged packed size does nothing. A changed size is stored even when no
                // re-fit follows.
                if (viewModel.getCropMode() != packedNewSize) {
                    viewModel.getCropMode();
                    viewModel.getCropModeState().setValue(new CropState(packedNewSize));
                    int width = (int) (packedNewSize >> 32);
                    if (width > 0) {
                        int newHeight = (int) (packedNewSize & 0xFFFFFFFFL);
                        // Re-fitting happens only while the crop tool is active and both packed
                        // dimensions are positive.
                        if (newHeight > 0 && viewModel.getActiveTool().getValue() == EditMode.CROP) {
                            CropParams2 oldParams = viewModel.currentEditState().crop;
                            Bitmap it = viewModel.getBitmap();
                            if (it != null) {
                                int width2 = it.getWidth();
                                int height = it.getHeight();
                                if (width2 > 0 && height > 0) {
                                    float imgRatio = (float) width2 / height;
                                    float targetRatio = (float) width / newHeight;
                                    // The previous target ratio is viewAspect when it is set;
                                    // otherwise the image's own ratio is used.
                                    float originalRatio = oldParams.viewAspect > 0.0f ? oldParams.viewAspect : imgRatio;
                                    Rect oldRect = oldParams.cropRect;
                                    boolean isWider = imgRatio > originalRatio;
                                    boolean isFullRect = false;
                                    // isFullRect checks whether the old rect still equals the
                                    // centred fit for that previous ratio, within 0.02. For
                                    // example, image ratio 1.5 with previous ratio 1.0 gives
                                    // heightScale 0.667 and top 0.167, so an old rect near (0,
                                    // 0.167, 1, 0.833) counts as untouched.
                                    if (isWider) {
                                        float heightScale = originalRatio / imgRatio;
                                        float top = (1.0f - heightScale) / 2.0f;
                                        if (oldRect.getRight() - oldRect.getLeft() >= 0.99f && Math.abs((oldRect.getBottom() - oldRect.getTop()) - heightScale) < 0.02f && Math.abs(oldRect.getTop() - top) < 0.02f) {
                                            isFullRect = true;
                                        }
                                    } else {
                                        float widthScale = imgRatio / originalRatio;
                                        float left = (1.0f - widthScale) / 2.0f;
                                        if (oldRect.getBottom() - oldRect.getTop() >= 0.99f && Math.abs((oldRect.getRight() - oldRect.getLeft()) - widthScale) < 0.02f && Math.abs(oldRect.getLeft() - left) < 0.02f) {
                                            isFullRect = true;
                                        }
                                    }
                                    // A full-image rect also counts as untouched when the previous
                                    // ratio was within 0.01 of the image ratio.
                                    boolean isOriginalFullRect = Math.abs(originalRatio - imgRatio) < 0.01f && oldRect.getRight() - oldRect.getLeft() > 0.99f && oldRect.getBottom() - oldRect.getTop() > 0.99f;
                                    // A rect the user moved or resized fails both checks and is
                                    // left alone. An untouched one is re-centred for the new ratio
                                    // the same way as in the crop-tool branch, and its aspect mode
                                    // becomes free.
                                    if (isFullRect || isOriginalFullRect) {
                                        Rect newRect;
                                        if (imgRatio > targetRatio) {
                                            float heightScale2 = targetRatio / imgRatio;
                                            float top2 = (1.0f - heightScale2) / 2.0f;
                                            newRect = new Rect(0.0f, top2, 1.0f, top2 + heightScale2);
                                        } else {
                                            float widthScale2 = imgRatio / targetRatio;
                                            float left2 = (1.0f - widthScale2) / 2.0f;
                                            newRect = new Rect(left2, 0.0f, left2 + widthScale2, 1.0f);
                                        }
                                        EditState oldState = viewModel.currentEditState();
                                        CropParams2 newCropParams = CropParams2.copy$default(oldParams, null, "free", 0.0f, 0, false, false, 0.0f, 0.0f, targetRatio, newRect, 8188);
                                        EditState newState = withCrop(oldState, newCropParams);
                                        viewModel.applyEditState(newState, false);
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any other kind expects a String (an export progress message) and hands it to
                // the main-thread step BitmapUploadCoroutine case 6 (PhotoEditCoroutine) on the
                // view model's scope.
                final String bitmapUri = (String) obj;
                // The coroutine runs in viewModelScope, so it is cancelled when the view model is
                // cleared, and invoke returns without waiting for it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        (Function2) new PhotoEditCoroutine(viewModel, bitmapUri, null, 6));
                return Unit.INSTANCE;
        }
    }

    /** The EditState copy with only [crop] replaced (copy$default with every other field kept). */
    private static EditState withCrop(EditState s, CropParams2 crop) {
        return s.copy(s.light, s.whiteBalance, s.curves, s.splitTone, s.color, s.colorMix, s.colorGrading, s.effects, s.vignette,
                s.blur, crop, s.restorationMode, s.denoiseIso, s.denoiseStrength, s.starReductionBlur, s.astroDenoise, s.isRaw, s.offset);
    }

    /**
     * Both fields are set once, so one view model can back several handlers with different kinds.
     */
    public EditorActionHandler(PhotoEditViewModel photoEditViewModel, int i) {
        this.kind = i;
        this.viewModel = photoEditViewModel;
    }
}
