package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import app.elvabex.app.domain.model.HistogramData;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

/**
 * Runs one PhotoEditViewModel action chosen by kind. The argument's type depends on kind:
 * EditState, EditMode, String, Integer, HistogramData or PackedSize. Passing the wrong type throws
 * ClassCastException.
 */
public final class EditorActionHandler implements BlurParamsCallback {
    public final int kind;
    public final PhotoEditViewModel viewModel;

    @Override
    public final Object invoke(final Object obj) {
        switch (this.kind) {
            case 0:
                EditState state = (EditState) obj;
                // Kinds 0 and 4 behave the same: the state is applied with false.
                viewModel.applyEditState(state, false);
                return UnitValue.INSTANCE;
            case 1: {
                EditMode editMode = (EditMode) obj;
                viewModel.selectedTool.setValue(editMode);
                String toolName = editMode.name();
                Bundle bundle = new Bundle();
                bundle.putString("tool_name", toolName);
                // Analytics failures are logged and swallowed, so the tool switch and crop re-fit
                // below still run. A null analytics instance just skips the event.
                try {
                    FirebaseAnalytics analytics = AnalyticsHolder.firebaseAnalytics;
                    if (analytics != null) {
                        analytics.logEvent("tool_switch", bundle);
                    }
                    Objects.toString(bundle);
                } catch (Exception e) {
                    Log.e("AnalyticsManager", "Failed to log event: tool_switch", e);
                }
                if (editMode == EditMode.CROP) {
                    CropParams cropParams = viewModel.getEditState().crop;
                    CropRect cropRect = cropParams.rect;
                    String aspectMode = cropParams.aspectMode;
                    // A rect counts as full when both width and height exceed 0.999 of the
                    // normalized 0..1 image. The margin absorbs float drift.
                    boolean isFullRect = cropRect.right - cropRect.left > 0.999f && cropRect.bottom - cropRect.top > 0.999f;
                    // Only an untouched free crop is re-fitted to the preview's aspect ratio
                    if (EqualityUtils.areEqual(aspectMode, "free") && isFullRect && cropParams.rotation == 0.0f && cropParams.rotationSteps == 0) {
                        Bitmap bitmap = viewModel.getBitmap();
                        if (bitmap != null) {
                            int bitmapWidth = bitmap.getWidth();
                            int bitmapHeight = bitmap.getHeight();
                            if (bitmapWidth > 0 && bitmapHeight > 0) {
                                float imgRatio = (float) bitmapWidth / bitmapHeight;
                                Float lockedRatio = cropParams.lockedRatio;
                                if (lockedRatio == null || lockedRatio.floatValue() != imgRatio || !EqualityUtils.areEqual(aspectMode, "original")) {
                                    // getCropMode packs width in the high 32 bits and height in
                                    // the low 32. For example, 1080 by 1920 gives 0.5625. If
                                    // either half is not positive, the stored aspectRatio is used
                                    // instead.
                                    float targetRatio = (int) (viewModel.getCropMode() >> 32) > 0 && (int) (viewModel.getCropMode() & 0xFFFFFFFFL) > 0
                                            ? (float) (int) (viewModel.getCropMode() >> 32) / (int) (viewModel.getCropMode() & 0xFFFFFFFFL)
                                            : cropParams.aspectRatio;
                                    CropRect newRect = new CropRect(0.0f, 0.0f, 1.0f, 1.0f);
                                    // A target ratio of zero or less leaves the full rect.
                                    if (targetRatio > 0.0f) {
                                        // Centre a band of the target ratio. For example, an image
                                        // ratio of 1.5 and a target of 1.0 give heightScale 0.667
                                        // and rect (0, 0.167, 1, 0.833). An image ratio of 0.75
                                        // with a target of 1.0 gives left 0.125 and right 0.875.
                                        if (imgRatio > targetRatio) {
                                            float heightScale = targetRatio / imgRatio;
                                            float top = (1.0f - heightScale) / 2.0f;
                                            newRect = new CropRect(0.0f, top, 1.0f, heightScale + top);
                                        } else {
                                            float widthScale = imgRatio / targetRatio;
                                            float left = (1.0f - widthScale) / 2.0f;
                                            newRect = new CropRect(left, 0.0f, widthScale + left, 1.0f);
                                        }
                                    }
                                    // Aspect mode becomes "free" with the new ratio and rect. The
                                    // trailing integer masks tell copy$default which arguments to
                                    // take from the existing object.
                                    viewModel.applyEditState(EditState.copy$default(viewModel.getEditState(), null, null, null, null, null, null, null, null, null,
                                            CropParams.copy$default(cropParams, null, "free", 0.0f, 0, false, false, 0.0f, 0.0f, targetRatio, newRect, 8188),
                                            0, 0, 0.0f, 0.0f, false, null, 261119), false);
                                }
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 2:
                final String str = (String) obj;
                viewModel.inputText.setValue(str);
                return UnitValue.INSTANCE;
            case 3:
                // The Integer goes between the stored image width and height.
                int value = (Integer) obj;
                int imageHeight = viewModel.getEditState().imageHeight;
                viewModel.resizeCrop(viewModel.getEditState().imageWidth, value, imageHeight);
                return UnitValue.INSTANCE;
            case 4:
                EditState state2 = (EditState) obj;
                viewModel.applyEditState(state2, false);
                return UnitValue.INSTANCE;
            case 5:
                viewModel.histogram.setValue((HistogramData) obj);
                return UnitValue.INSTANCE;
            case 6:
                // The preview size is packed the same way as the crop mode. Nothing happens when
                // it equals the current crop mode.
                long packedNewSize = ((PackedSize) obj).value;
                if (!PackedSize.areEqual(viewModel.getCropMode(), packedNewSize)) {
                    viewModel.getCropMode();
                    viewModel.previewSize.setValue(new PackedSize(packedNewSize));
                    int width = (int) (packedNewSize >> 32);
                    if (width > 0) {
                        int newHeight = (int) (packedNewSize & 0xFFFFFFFFL);
                        if (newHeight > 0 && viewModel.selectedTool.getValue() == EditMode.CROP) {
                            CropParams oldParams = viewModel.getEditState().crop;
                            Bitmap it = viewModel.getBitmap();
                            if (it != null) {
                                int width2 = it.getWidth();
                                int height = it.getHeight();
                                if (width2 > 0 && height > 0) {
                                    float imgRatio = (float) width2 / height;
                                    float targetRatio = (float) width / newHeight;
                                    // A stored ratio of zero or less falls back to the image
                                    // ratio.
                                    float originalRatio = oldParams.aspectRatio > 0.0f ? oldParams.aspectRatio : imgRatio;
                                    CropRect oldRect = oldParams.rect;
                                    // Recompute the rect the old ratio would have produced. The
                                    // crop is re-fitted only while it still matches that default
                                    // within 0.02, so a crop the user adjusted is kept.
                                    boolean isWider = imgRatio > originalRatio;
                                    boolean isFullRect = false;
                                    if (isWider) {
                                        float heightScale = originalRatio / imgRatio;
                                        float top = (1.0f - heightScale) / 2.0f;
                                        if (oldRect.right - oldRect.left >= 0.99f && Math.abs((oldRect.bottom - oldRect.top) - heightScale) < 0.02f && Math.abs(oldRect.top - top) < 0.02f) {
                                            isFullRect = true;
                                        }
                                    } else {
                                        float widthScale = imgRatio / originalRatio;
                                        float left = (1.0f - widthScale) / 2.0f;
                                        if (oldRect.bottom - oldRect.top >= 0.99f && Math.abs((oldRect.right - oldRect.left) - widthScale) < 0.02f && Math.abs(oldRect.left - left) < 0.02f) {
                                            isFullRect = true;
                                        }
                                    }
                                    // Also re-fit an uncropped image whose old ratio is within
                                    // 0.01 of the image ratio.
                                    boolean isOriginalFullRect = Math.abs(originalRatio - imgRatio) < 0.01f && oldRect.right - oldRect.left > 0.99f && oldRect.bottom - oldRect.top > 0.99f;
                                    if (isFullRect || isOriginalFullRect) {
                                        CropRect newRect;
                                        // Same centring as on tool switch, now using the new
                                        // preview ratio.
                                        if (imgRatio > targetRatio) {
                                            float heightScale2 = targetRatio / imgRatio;
                                            float top2 = (1.0f - heightScale2) / 2.0f;
                                            newRect = new CropRect(0.0f, top2, 1.0f, top2 + heightScale2);
                                        } else {
                                            float widthScale2 = imgRatio / targetRatio;
                                            float left2 = (1.0f - widthScale2) / 2.0f;
                                            newRect = new CropRect(left2, 0.0f, left2 + widthScale2, 1.0f);
                                        }
                                        EditState oldState = viewModel.getEditState();
                                        CropParams newCropParams = CropParams.copy$default(oldParams, null, "free", 0.0f, 0, false, false, 0.0f, 0.0f, targetRatio, newRect, 8188);
                                        EditState newState = EditState.copy$default(oldState, null, null, null, null, null, null, null, null, null, newCropParams, 0, 0, 0.0f, 0.0f, false, null, 261119);
                                        viewModel.applyEditState(newState, false);
                                        PackedSize.describe(packedNewSize);
                                    }
                                }
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            default:
                // Any other kind expects a String URI and hands it to a BitmapUploadCoroutine on
                // the view model's scope and DispatcherHolder.dispatcher.
                final String bitmapUri = (String) obj;
                mp.b1(ChannelFactory.scopeOf(viewModel), DispatcherHolder.dispatcher, new BitmapUploadCoroutine(viewModel, bitmapUri, null, 6), 2);
                return UnitValue.INSTANCE;
        }
    }

    public EditorActionHandler(PhotoEditViewModel photoEditViewModel, int i) {
        this.kind = i;
        this.viewModel = photoEditViewModel;
    }
}
