/*
 * Holds one of several unrelated roles in a single object, chosen by the constructor and recorded
 * in classId, with primary, count and secondary reused differently for each role. The range
 * constructor snapshots item keys for an index window from an interval list built by addInterval
 * and read back by getInterval. The context role serves image export: EXIF writing, sample-size
 * and crop maths, bitmap conversion, file-path lookup, a quality value, and handing render and
 * export work to coroutine dispatchers. Other roles tint and style an ImageView, keep a flat tree
 * of packed long nodes that insertNode grows and offsetChildren shifts, or format an HTTP status
 * line.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.exifinterface.media.ExifInterface;

import app.elvabex.shared.domain.model.AstroDenoiseParams;
import app.elvabex.shared.domain.model.BlurParams;
import app.elvabex.shared.domain.model.ColorGradingParams;
import app.elvabex.shared.domain.model.ColorMixParams;
import app.elvabex.shared.domain.model.ColorParams;
import app.elvabex.shared.domain.model.CropParams;
import app.elvabex.shared.domain.model.CurvesParams;
import app.elvabex.shared.domain.model.EditParameters;
import app.elvabex.shared.domain.model.EffectsParams;
import app.elvabex.shared.domain.model.LightParams;
import app.elvabex.shared.domain.model.RFRect;
import app.elvabex.shared.domain.model.SplitToneParams;
import app.elvabex.shared.domain.model.VignetteParams;
import app.elvabex.shared.domain.model.WhiteBalanceParams;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Constructors fix the role; a method only works on an instance whose fields were filled by the
 * matching constructor, since each method casts primary and secondary to the types that role
 * stores.
 */
public final class ExportRenderer {
    /**
     * Role tag set by each constructor; toString switches on it, and only 6 gets special output.
     */
    public final int classId;
    public Object primary;
    /**
     * Item offset, total interval size, JPEG-style quality, used node slots or status code,
     * depending on role.
     */
    public int count;
    public Object secondary;

    /**
     * Maps each index in the requested window to a key and back; when the item list shrinks below
     * the window, the window is cut to the last existing item. Example: first 2, last 10 and 6
     * items give indices 2 to 5, so size 4.
     */
    public ExportRenderer(IndexRange indexRange, RenderKeyFactory keyFactory) {
        this.classId = 4;
        ExportRenderer itemList = keyFactory.getItemList();
        int first = indexRange.first;
        if (first < 0) {
            Checks.requireNonNegative("negative nearestRange.first");
        }
        // Clamps to the last valid item so keys are never asked for past the end of the list.
        int last = Math.min(indexRange.last, itemList.count - 1);
        // An empty window, including an empty item list, gets the shared empty map and a
        // zero-length array.
        if (last < first) {
            IntKeyMap emptyMap = EmptyMaps.EMPTY;
            this.primary = emptyMap;
            secondary = new Object[0];
            count = 0;
        } else {
            int size = last - first + 1;
            secondary = new Object[size];
            // count keeps the window offset so index from is stored in secondary at from - count.
            count = first;
            IntKeyMap keyMap = new IntKeyMap(size);
            MutableVector intervals = (MutableVector) itemList.primary;
            if (first < 0 || first >= itemList.count) {
                Checks.requireIndex("Index " + first + ", size " + itemList.count);
            }
            if (last < 0 || last >= itemList.count) {
                Checks.requireIndex("Index " + last + ", size " + itemList.count);
            }
            if (last < first) {
                Checks.requireArgument("toIndex (" + last + ") should be not smaller than fromIndex (" + first + ")");
            }
            // Starts at the group holding first; groups are contiguous, so later groups follow in
            // order.
            int groupIndex = IntervalSearch.findIndex(first, intervals);
            int start = ((RangeGroup) intervals.getContent()[groupIndex]).start;
            // Walks groups until one starts after last; start advances by each group's length at
            // the loop end.
            while (start <= last) {
                RangeGroup rangeGroup = (RangeGroup) intervals.getContent()[groupIndex];
                IndexFunction key = rangeGroup.factory.getKey();
                int groupStart = rangeGroup.start;
                // Intersects the group with the window. Example: a group starting at 4 with length
                // 3 covers 4 to 6; with first 2 and last 5 this gives from 4 and to 5.
                int from = Math.max(first, groupStart);
                int to = Math.min(last, rangeGroup.length + groupStart - 1);
                if (from <= to) {
                    while (true) {
                        Object itemKey;
                        // The key function gets the index local to its group; without a function,
                        // or when it returns null, the global index is wrapped as the key.
                        if (key == null || (itemKey = key.invoke(from - groupStart)) == null) {
                            itemKey = new IndexKey(from);
                        }
                        // The map stores key to index for indexOf, while secondary keeps index to
                        // key.
                        keyMap.set(from, itemKey);
                        ((Object[]) secondary)[from - count] = itemKey;
                        if (from == to) {
                            break;
                        }
                        from++;
                    }
                }
                start += rangeGroup.length;
                groupIndex++;
            }
            this.primary = keyMap;
        }
    }

    /**
     * Stamps the current time, copies location and selected tags from the source file, then lets
     * the parsed shot metadata override them, writes pixel size and a short edit summary to
     * UserComment.
     */
    public static final void writeExifMetadata(ExportRenderer helper, ExifInterface target, ExifInterface source,
            ShotMetadata metadata, EditState state, int width, int height) {
        // The EXIF date format uses colons in the date; Locale.US keeps digits and separators in
        // that form.
        String now = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date());
        target.setAttribute("DateTime", now);
        target.setAttribute("DateTimeOriginal", now);
        target.setAttribute("DateTimeDigitized", now);
        if (source != null) {
            double[] latLong = source.getLatLong();
            if (latLong != null) {
                target.setLatLong(latLong[0], latLong[1]);
            }
            // ColorSpace and WhiteBalance copied here can be overwritten below when the metadata
            // gives a value that maps to a code.
            for (String tag : (List<String>) ArrayHelper.toList(new String[]{"ColorSpace", "WhiteBalance", "Flash",
                    "ExposureBiasValue", "MeteringMode", "ExposureProgram", "SubSecTimeOriginal", "OffsetTimeOriginal"})) {
                String attribute = source.getAttribute(tag);
                if (attribute != null) {
                    target.setAttribute(tag, attribute);
                }
            }
        }
        String emptySign = "";
        if (metadata != null) {
            String make = metadata.make;
            if (make != null) {
                target.setAttribute("Make", make);
            }
            String model = metadata.model;
            if (model != null) {
                target.setAttribute("Model", model);
            }
            String lensModel = metadata.lensModel;
            if (lensModel != null) {
                // A failure setting the lens model is swallowed so the other tags are still
                // written.
                try {
                    target.setAttribute("LensModel", lensModel);
                } catch (Exception ignored) {}
            }
            String iso = metadata.iso;
            if (iso != null) {
                target.setAttribute("ISOSpeedRatings", iso);
            }
            String aperture = metadata.aperture;
            if (aperture != null) {
                // Removes an "f/" prefix and stores hundredths as a rational. Example: "f/4" gives
                // 4.0 and then "400/100".
                Number number = NumberParser.toDoubleOrNull(TextUtil.trim(ReplaceUtil.replace(aperture, "f/", "")).toString());
                if (number != null) {
                    target.setAttribute("FNumber", (int) (number.doubleValue() * 100.0) + "/100");
                }
            }
            String exposureTime = metadata.exposureTime;
            if (exposureTime != null) {
                // A value already written as a fraction, such as "1/250s", is stored as "1/250"
                // after the s is removed.
                if (TextUtil.contains(exposureTime, "/", false)) {
                    target.setAttribute("ExposureTime", ReplaceUtil.replace(exposureTime, "s", ""));
                } else {
                    // Decimal seconds become thousandths, truncated toward zero. Example: "0.5s"
                    // gives "500/1000".
                    Number number = NumberParser.toDoubleOrNull(TextUtil.trim(ReplaceUtil.replace(exposureTime, "s", "")).toString());
                    if (number != null) {
                        target.setAttribute("ExposureTime", (int) (number.doubleValue() * 1000.0) + "/1000");
                    }
                }
            }
            String focalLength = metadata.focalLength;
            if (focalLength != null) {
                // Strips "mm" and keeps tenths. Example: "35mm" gives 350.0 and then "350/10".
                Number number = NumberParser.toDoubleOrNull(TextUtil.trim(ReplaceUtil.replace(focalLength, "mm", "")).toString());
                if (number != null) {
                    target.setAttribute("FocalLength", (int) (number.doubleValue() * 10.0) + "/10");
                }
            }
            String colorSpace = metadata.colorSpace;
            // Starts at "1" so a Manual or Custom white balance keeps that code; Auto switches it
            // to "0".
            String whiteBalanceValue = "1";
            if (colorSpace != null) {
                String colorSpaceValue;
                // Maps sRGB to 1, Adobe to 2 and Uncalibrated to 65535; other names write nothing
                // and keep any copied value.
                if (TextUtil.contains(colorSpace, "sRGB", true)) {
                    colorSpaceValue = "1";
                } else if (TextUtil.contains(colorSpace, "Adobe", true)) {
                    colorSpaceValue = "2";
                } else if (TextUtil.contains(colorSpace, "Uncalibrated", true)) {
                    colorSpaceValue = "65535";
                } else {
                    colorSpaceValue = null;
                }
                if (colorSpaceValue != null) {
                    target.setAttribute("ColorSpace", colorSpaceValue);
                }
            }
            String whiteBalance = metadata.whiteBalance;
            if (whiteBalance != null) {
                if (TextUtil.contains(whiteBalance, "Auto", true)) {
                    whiteBalanceValue = "0";
                } else if (!TextUtil.contains(whiteBalance, "Manual", true) && !TextUtil.contains(whiteBalance, "Custom", true)) {
                    // Any other white-balance text writes nothing, so the value copied from the
                    // source stays.
                    whiteBalanceValue = null;
                }
                if (whiteBalanceValue != null) {
                    target.setAttribute("WhiteBalance", whiteBalanceValue);
                }
            }
        }
        // Size tags come from the arguments rather than the source file, so they describe the
        // exported image.
        target.setAttribute("ImageWidth", String.valueOf(width));
        target.setAttribute("ImageLength", String.valueOf(height));
        target.setAttribute("PixelXDimension", String.valueOf(width));
        target.setAttribute("PixelYDimension", String.valueOf(height));
        target.setAttribute("Software", "ElvaBex v1.1.8");
        // The summary lists only values that differ from neutral; a fully neutral edit leaves just
        // the prefix.
        StringBuilder builder = new StringBuilder("ElvaBex Edit: ");
        LightSettings light = state.light;
        WhiteBalance whiteBalance = state.whiteBalance;
        float exposure = light.exposure;
        // A positive value gets an explicit plus; a negative one already carries its minus.
        // Example: 0.5 gives "EV+0.5 ".
        if (exposure != 0.0F) {
            builder.append("EV" + (exposure > 0.0F ? "+" : emptySign) + exposure + " ");
        }
        float temperature = whiteBalance.temperature;
        // 5000 K counts as neutral; other temperatures are truncated. Example: 6500.7 gives
        // "WB:6500K ".
        if (temperature != 5000.0F) {
            builder.append("WB:" + (int) temperature + "K ");
        }
        float tint = whiteBalance.tint;
        if (tint != 0.0F) {
            builder.append("Tint:" + (int) tint + " ");
        }
        target.setAttribute("UserComment", builder.toString());
    }

    /**
     * Finds the largest power of two whose halved source still meets both requested sizes.
     * Example: 4000x3000 with 1000x1000 requested gives halves 2000 and 1500; at 1 both pass, so
     * 2; at 2 the height gives 750 and the loop stops, returning 2.
     */
    public static final int calculateSampleSize(ExportRenderer helper, BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int sampleSize = 1;
        // A source that already fits inside the request is decoded at full size.
        if (outHeight <= reqHeight && outWidth <= reqWidth) {
            return 1;
        }
        int halfHeight = outHeight / 2;
        int halfWidth = outWidth / 2;
        for (; halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth; sampleSize *= 2) {}
        return sampleSize;
    }

    /**
     * Runs the export operation on the blocking dispatcher through the coroutine helper; the
     * return value is whatever the helper returns for the given task.
     */
    public static final Object exportImage(ExportRenderer helper, Uri uri, Uri uri2, EditState state, ShotMetadata metadata,
            int width, int height, ExportTask exportTask) {
        WorkerDispatcher worker = DispatcherRegistry.worker;
        BlockingDispatcher blocking = BlockingDispatcher.instance;
        return CoroutineHelper.runWithContext(new ExportImageOperation(metadata, width, height, helper, uri, uri2, state, null),
                blocking, exportTask);
    }

    /**
     * Returns a mutable RGBA_F16 copy and recycles the input, so callers must stop using the
     * bitmap they passed in when a new one comes back.
     */
    public static final Bitmap convertToRgbaF16(ExportRenderer helper, Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        Bitmap.Config rgbaF16 = Bitmap.Config.RGBA_F16;
        if (config != rgbaF16) {
            Bitmap copy = bitmap.copy(rgbaF16, true);
            // The input is recycled only when a separate copy exists; a failed copy returns the
            // input unchanged.
            if (copy != null && copy != bitmap) {
                bitmap.recycle();
                return copy;
            }
        }
        return bitmap;
    }

    /**
     * Valid only for the Context role, where primary holds the context.
     */
    public static final Context getContext(ExportRenderer helper) {
        return (Context) helper.primary;
    }

    /**
     * Resolves a uri to a local path: a file uri gives its path, a content uri gives the "_data"
     * column of the first row, and any other scheme, a missing row or column, or an error gives
     * null.
     */
    public static final String getFilePath(ExportRenderer helper, Uri uri) {
        Cursor cursor;
        try {
            String scheme = uri.getScheme();
            if (scheme == null) {
                return null;
            }
            // Hash first, then equals, as a string switch: the hash picks the candidate scheme and
            // equals confirms it.
            int hashCode = scheme.hashCode();
            if (hashCode == 3143036) {
                if (scheme.equals("file")) {
                    return uri.getPath();
                }
                return null;
            }
            if (hashCode != 951530617 || !scheme.equals("content")) {
                return null;
            }
            // A null cursor from the resolver means nothing to read, so null is returned before
            // any close is needed.
            cursor = ((Context) helper.primary).getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor == null) {
                return null;
            }
        } catch (Exception e) {
            Log.e("ExportHelper", "Failed to get file path", e);
            return null;
        }
        String path;
        try {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("_data");
                if (columnIndex >= 0) {
                    path = cursor.getString(columnIndex);
                } else {
                    path = null;
                }
            } else {
                path = null;
            }
        } catch (Throwable t) {
            // A failure while reading hands the cursor and the throwable to closeFinally before
            // rethrowing; exceptions are then logged and give null, while a Throwable that is not
            // an Exception leaves the method.
            try {
                SupportUtils.closeFinally(cursor, t);
                throw t;
            } catch (Exception e) {
                Log.e("ExportHelper", "Failed to get file path", e);
                return null;
            }
        }
        try {
            cursor.close();
            return path;
        } catch (Exception e) {
            Log.e("ExportHelper", "Failed to get file path", e);
            return null;
        }
    }

    /**
     * Quality lives in count; the Context role starts it at 95.
     */
    public static final int getQuality(ExportRenderer helper) {
        return helper.count;
    }

    /**
     * Cuts the crop out of the bitmap only for a plain crop: the rect differs from full frame and
     * rotation, flips, tilts and transforms are at their neutral values. It then returns the cut
     * bitmap with a state whose crop is reset; null means no cut was made.
     */
    public static final CropResult applyPhysicalCrop(ExportRenderer helper, Bitmap bitmap, EditState state) {
        CropState crop = state.crop;
        NormalizedRect cropRect = crop.cropRect;
        // Only a plain crop without rotation, flips or transforms is cut out of the source bitmap.
        if ((!(Math.abs(cropRect.left) < 0.001F) || !(Math.abs(cropRect.top) < 0.001F) || !(Math.abs(cropRect.right - 1.0F) < 0.001F)
                || !(Math.abs(cropRect.bottom - 1.0F) < 0.001F)) && Math.abs(crop.rotation) <= 0.001F && crop.rotate90 == 0
                && !crop.flipHorizontal && !crop.flipVertical
                && Math.abs(crop.verticalTilt) <= 0.001F && Math.abs(crop.horizontalTilt) <= 0.001F
                && Math.abs(crop.transformRotate) <= 0.001F && Math.abs(crop.transformAspect) <= 0.001F
                && Math.abs(crop.transformScale - 100.0F) <= 0.001F && Math.abs(crop.transformXOffset) <= 0.001F
                && Math.abs(crop.transformYOffset) <= 0.001F) {
            // The computed rect is in fractions of the bitmap size; a null result leaves the
            // bitmap uncut.
            NormalizedRect computeCropRect = SupportUtils.computeCropRect(bitmap.getWidth(), bitmap.getHeight(), crop);
            if (computeCropRect != null) {
                // Left and top round down and right and bottom round up so partly covered pixels
                // are kept. Example: width 1000 and fractions 0.1234 to 0.5 give left 123, right
                // 500, width 377.
                int floorLeft = (int) (float) Math.floor(computeCropRect.left * bitmap.getWidth());
                int bitmapWidth = bitmap.getWidth();
                int height = 1;
                int left = MathUtil.clamp(floorLeft, 0, bitmapWidth - 1);
                int top = MathUtil.clamp((int) (float) Math.floor(computeCropRect.top * bitmap.getHeight()), 0, bitmap.getHeight() - 1);
                // The lower bound left + 1 keeps at least one pixel in each direction, and the
                // clamps keep the region inside the bitmap.
                int right = MathUtil.clamp((int) (float) Math.ceil(computeCropRect.right * bitmap.getWidth()), left + 1, bitmap.getWidth());
                int bottom = MathUtil.clamp((int) (float) Math.ceil(computeCropRect.bottom * bitmap.getHeight()), top + 1, bitmap.getHeight());
                int width = right - left;
                if (width < 1) {
                    width = 1;
                }
                int croppedHeight = bottom - top;
                if (croppedHeight >= 1) {
                    height = croppedHeight;
                }
                // A region equal to the whole bitmap is not copied, and null is returned as for a
                // plain state.
                if (left != 0 || top != 0 || width != bitmap.getWidth() || height != bitmap.getHeight()) {
                    Bitmap cropped;
                    try {
                        cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
                    } catch (Exception ex) {
                        Log.e("ExportHelper",
                                "\u7269\u7406\u88c1\u526a\u5bfc\u51fa\u6e90\u56fe\u5931\u8d25\uff0c\u56de\u9000\u5230\u65e7\u5bfc\u51fa\u8def\u5f84",
                                ex);
                        // On a failed copy the error is logged and null returned, as when no cut
                        // applies.
                        return null;
                    }
                    // The new crop is the full unit rect with zero rotation, no flips and zero
                    // tilts, and its aspect ratio is that of the cut. Example: 377x200 gives
                    // 1.885.
                    CropState resetCrop = CropState.copy(crop, null, null, 0.0F, 0, false, false, 0.0F, 0.0F, (float) width / height,
                            new NormalizedRect(0.0F, 0.0F, 1.0F, 1.0F), 8191);
                    return new CropResult(cropped,
                            EditState.copy(state, null, null, null, null, null, null, null, null, null, resetCrop, 0, 0, 0.0F, 0.0F, false,
                            null, 261119));
                }
            }
        }
        return null;
    }

    /**
     * Builds a preview on the render dispatcher owned by the tile renderer.
     */
    public static final Object renderPreview(ExportRenderer helper, Bitmap bitmap, int width, int height, EditState state,
            ExportTask exportTask) {
        RenderDispatcher renderDispatcher = TileRenderer.renderDispatcher;
        return CoroutineHelper.runWithContext(new RenderPreviewOperation(bitmap, helper, state, width, height, null),
                renderDispatcher, exportTask);
    }

    /**
     * Renders at full size on the worker dispatcher and passes the action handler to the
     * operation.
     */
    public static final Object renderFullResolution(ExportRenderer helper, Bitmap bitmap, int width, int height, EditState state,
            EditorActionHandler editorActionHandler, ExportTask exportTask) {
        WorkerDispatcher worker = DispatcherRegistry.worker;
        return CoroutineHelper.runWithContext(
                new RenderFullResolutionOperation(helper, state, bitmap, width, height, editorActionHandler, null), worker, exportTask);
    }

    public static final void setQuality(ExportRenderer helper, int quality) {
        helper.count = quality;
    }

    /**
     * Copies the edit state into the domain parameter object; light gets a seventh value of zero,
     * both white balances get false for their flag, and the crop rect is copied field by field
     * into an RFRect.
     */
    public static final EditParameters toEditParameters(ExportRenderer helper, EditState state) {
        boolean enabled = state.enabled;
        LightSettings light = state.light;
        LightParams lightParams = new LightParams(light.exposure, light.contrast, light.highlights, light.shadows, light.whites,
                light.blacks, 0.0F, 64, null);
        WhiteBalance whiteBalance = state.whiteBalance;
        WhiteBalanceParams whiteBalanceParams = new WhiteBalanceParams(whiteBalance.temperature, whiteBalance.tint, false, 4, null);
        WhiteBalance referenceWhiteBalance = state.referenceWhiteBalance;
        WhiteBalanceParams referenceParams = new WhiteBalanceParams(referenceWhiteBalance.temperature, referenceWhiteBalance.tint,
                false, 4, null);
        CurvesParams curves = state.curves;
        SplitToneParams splitTone = state.splitTone;
        ColorParams color = state.color;
        ColorMixParams colorMix = state.colorMix;
        ColorGradingParams colorGrading = state.colorGrading;
        EffectsParams effects = state.effects;
        float amount = state.amount;
        VignetteParams vignette = state.vignette;
        BlurParams blur = state.blur;
        CropState crop = state.crop;
        NormalizedRect cropRect = crop.cropRect;
        CropParams cropParams = new CropParams(crop.aspectMode, crop.aspectPreset, crop.rotation, crop.rotate90, crop.flipHorizontal,
                crop.flipVertical, crop.verticalTilt, crop.horizontalTilt, crop.transformRotate, crop.transformAspect,
                crop.transformScale, crop.transformXOffset, crop.transformYOffset, crop.aspectRatio,
                new RFRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom));
        int level = state.level;
        int mode = state.mode;
        float strength = state.strength;
        AstroDenoiseParams astroDenoise = state.astroDenoise;
        return new EditParameters(lightParams, whiteBalanceParams, curves, splitTone, color, colorMix, colorGrading, effects, vignette,
                blur, cropParams, level, mode, strength, amount, astroDenoise, enabled, referenceParams);
    }

    /**
     * Appends a group starting at the current total, so groups stay contiguous with ascending
     * starts; count is the total size of all groups.
     */
    public void addInterval(int size, GroupFactory groupFactory) {
        if (size < 0) {
            Checks.requireArgument("size should be >=0");
        }
        // Zero-size groups are not stored, so every stored group covers at least one index.
        if (size == 0) {
            return;
        }
        RangeGroup rangeGroup = new RangeGroup(count, size, groupFactory);
        count += size;
        ((MutableVector) primary).add(rangeGroup);
    }

    /**
     * Valid for the ImageView role; secondary holds the tint state and null means no tint is
     * applied.
     */
    public void applyImageTint() {
        ImageView imageView = (ImageView) this.primary;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            TintHelper.mutate(drawable);
        }
        if (drawable != null) {
            TintState tintState = (TintState) this.secondary;
            if (tintState != null) {
                // The view's current drawable state picks the colour from the tint.
                DrawableTinter.tintDrawable(drawable, tintState, imageView.getDrawableState());
            }
        }
    }

    /**
     * Returns the group covering index, keeping the last match in secondary so repeated lookups in
     * one group skip the search.
     */
    public RangeGroup getInterval(int index) {
        if (index < 0 || index >= count) {
            Checks.requireIndex("Index " + index + ", size " + count);
        }
        RangeGroup cached = (RangeGroup) this.secondary;
        if (cached != null) {
            int start = cached.start;
            // A group covers start up to start + length - 1. Example: start 10, length 5 covers 10
            // to 14.
            if (index < cached.length + start && start <= index) {
                return cached;
            }
        }
        MutableVector intervals = (MutableVector) this.primary;
        int groupIndex = IntervalSearch.findIndex(index, intervals);
        RangeGroup rangeGroup = (RangeGroup) intervals.getContent()[groupIndex];
        this.secondary = rangeGroup;
        return rangeGroup;
    }

    /**
     * Valid after the range constructor; gives the global index stored for the key, or -1 when the
     * key is not in the window.
     */
    public int indexOf(Object o) {
        KeyIndexMap keyMap = (IntKeyMap) this.primary;
        int indexOfKey = keyMap.indexOfKey(o);
        if (indexOfKey >= 0) {
            return keyMap.values[indexOfKey];
        }
        return -1;
    }

    // Each node takes three longs: two packed coordinate pairs and a flags word holding
    // the node id (bits 0-24), the parent id (bits 25-49) and the child span (bits 50-59).
    public int insertNode(int id, int x1, int y1, int x2, int y2, int parentId, int parentIndex, boolean flagA, boolean flagB,
            boolean flagC) {
        // Only the low 25 bits of the id are stored, so the value used in warnings matches what is
        // packed.
        int childId = id & 0x1ffffff;
        long[] nodes = (long[]) this.primary;
        int position = this.count;
        // Node slots grow by three longs; both arrays grow together so offsetChildren's stack in
        // secondary is as long as the node array.
        int newCount = position + 3;
        this.count = newCount;
        int length = nodes.length;
        if (length <= newCount) {
            // Doubles capacity, or grows to the exact need if doubling is too small.
            int max = Math.max(length * 2, newCount);
            this.primary = Arrays.copyOf(nodes, max);
            secondary = Arrays.copyOf((long[]) secondary, max);
        }
        long[] array = (long[]) this.primary;
        // x sits in the high 32 bits and y in the low 32; the mask stops a negative y from filling
        // the high bits. Example: x1 3, y1 -1 give 0x00000003FFFFFFFF.
        array[position] = (long) x1 << 32 | y1 & 0xffffffffL;
        array[position + 1] = (long) x2 << 32 | y2 & 0xffffffffL;
        // Sets flag C at bit 63, B at 62 and A at 61, always sets bit 60, and starts the child
        // span at zero.
        long flags = (long) (flagC ? 1 : 0) << 63 | (long) (flagB ? 1 : 0) << 62 | (long) (flagA ? 1 : 0) << 61 | 0x1000000000000000L
                | (long) Math.min(0, 1023) << 50;
        int maskedParentId = parentId & 0x1ffffff;
        array[position + 2] = flags | (long) maskedParentId << 25 | id & 0x1ffffff;
        // A parent id of -1 marks a root, which needs no parent update.
        if (parentId == -1) {
            return position;
        }
        if (parentIndex == -4) {
            ValidationSummary.warn("Inserted child " + childId + " without valid parent index");
        }
        // The parent's flags word is the third long of its slot.
        int parentFlagsIndex = parentIndex + 2;
        long parentFlags = array[parentFlagsIndex];
        // Warns when the word at parentIndex does not carry the expected parent id; the span is
        // still written there.
        if ((0x1ffffff & (int) parentFlags) != maskedParentId) {
            ValidationSummary.warn("Inserted child " + childId + " without valid parent index or parent " + maskedParentId + " not found");
        }
        // Span counts node slots from the parent to the new child. Example: parent at 6, child at
        // 15 gives span 3; values above 1023 are stored as 1023.
        int span = (position - parentIndex) / 3;
        int defaultIndex = PackedConstants.DEFAULT_INDEX;
        // The mask clears bits 50 to 59 and keeps the flag bits 60 to 63 and the ids in bits 0 to
        // 49.
        array[parentFlagsIndex] = 0xf003ffffffffffffL & parentFlags | (long) Math.min(span, 1023) << 50;
        return position;
    }

    /**
     * Applies the AppCompatImageView attributes to the wrapped view; the styled attributes are
     * recycled in finally even when a step throws.
     */
    public void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        ImageView imageView = (ImageView) this.primary;
        StyledAttributes attributes = StyledAttributes.obtain(imageView.getContext(), attributeSet, Styleable.AppCompatImageView,
                defStyleAttr);
        TypedArray typedArray = (TypedArray) attributes.typedArray;
        ViewStyleUtils.applyStyleAttributes(imageView, imageView.getContext(), Styleable.AppCompatImageView, attributeSet,
                (TypedArray) attributes.typedArray, defStyleAttr);
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                // -1 means no srcCompat was given; it is only read when the view has no drawable
                // yet.
                int resourceId = typedArray.getResourceId(Styleable.AppCompatImageView_srcCompat, -1);
                if (resourceId != -1) {
                    drawable = SupportUtils.getDrawableCompat(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                TintHelper.mutate(drawable);
            }
            // Tint and tint mode are set only when present, so values already on the view are kept
            // otherwise.
            if (typedArray.hasValue(Styleable.AppCompatImageView_tint)) {
                imageView.setImageTintList(attributes.getColorStateList(Styleable.AppCompatImageView_tint));
            }
            if (typedArray.hasValue(Styleable.AppCompatImageView_tintMode)) {
                imageView.setImageTintMode(TintHelper.parseTintMode(typedArray.getInt(Styleable.AppCompatImageView_tintMode, -1), null));
            }
        } finally {
            attributes.recycle();
        }
    }

    // Shifts every descendant of the given node by (dx, dy), walking the subtree with an explicit stack.
    public void offsetChildren(int index, int dx, int dy, long packed) {
        // A zero span means the node has no children, so nothing moves.
        if (((int) (packed >> 50) & 0x3ff) > 0) {
            int defaultIndex = PackedConstants.DEFAULT_INDEX;
            long[] nodes = (long[]) this.primary;
            long[] stack = (long[]) this.secondary;
            int size = this.count;
            // A stack entry reuses the flags layout: the low bits keep the node id to match as
            // parent, bits 25 to 49 are cleared and hold the scan start, and the span stays in
            // bits 50 to 59.
            stack[0] = packed & ~0x3fffffe000000L | (long) (index & 0x1ffffff) << 25;
            int top = 1;
            while (top > 0) {
                top--;
                long entry = stack[top];
                int parentId = (int) entry & 0x1ffffff;
                int position = (int) (entry >> 25) & 0x1ffffff;
                int span = (int) (entry >> 50) & 0x3ff;
                int end;
                // Span 1023 is the capped value, so the scan runs to the end of the used slots
                // instead of trusting it.
                if (span == 1023) {
                    end = size;
                } else {
                    // Otherwise the scan ends span slots past the start. Example: start 9, span 2
                    // gives end 15.
                    end = span * 3 + position;
                }
                if (position < 0) {
                    return;
                }
                // Steps one node at a time; size - 2 keeps the flags word of the last checked slot
                // inside the used area.
                for (; position < size - 2 && position <= end; position += 3) {
                    int flagsIndex = position + 2;
                    long flags = nodes[flagsIndex];
                    // Only direct children of the popped node are shifted here; deeper nodes are
                    // reached through their own stack entries.
                    if (((int) (flags >> 25) & 0x1ffffff) == parentId) {
                        long first = nodes[position];
                        int secondIndex = position + 1;
                        long second = nodes[secondIndex];
                        // Adds dy to the low int and dx to the high int of each corner with int
                        // wrap-around, then repacks them.
                        nodes[position] = (int) first + dy & 0xffffffffL | (long) ((int) (first >> 32) + dx) << 32;
                        nodes[secondIndex] = (int) second + dy & 0xffffffffL | (long) ((int) (second >> 32) + dx) << 32;
                        // Copies bit 63 into bit 60 and keeps all other bits.
                        nodes[flagsIndex] = (flags >> 63 & 1L) << 60 | flags;
                        if (((int) (flags >> 50) & 0x3ff) > 0) {
                            int childDefaultIndex = PackedConstants.DEFAULT_INDEX;
                            // A child with children is pushed with its scan starting at the slot
                            // after it.
                            stack[top] = flags & ~0x3fffffe000000L | (long) (position + 3 & 0x1ffffff) << 25;
                            top++;
                        }
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only the status-line role has custom text, for example "HTTP/1.1 200 OK"; any version
        // other than 1.0 prints as 1.1.
        switch (classId) {
            case 6:
                {
                    StringBuilder sb = new StringBuilder();
                    if ((HttpVersion) primary == HttpVersion.HTTP_1_0) {
                        sb.append("HTTP/1.0");
                    } else {
                        sb.append("HTTP/1.1");
                    }
                    return sb.append(' ').append(count).append(' ').append((String) secondary).toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Context role used by the export methods; quality starts at 95.
     */
    public ExportRenderer(Context context) {
        classId = 2;
        this.primary = context;
        count = 95;
    }

    /**
     * ImageView role for tinting and attribute loading; secondary starts null, so no tint is
     * applied until it is set.
     */
    public ExportRenderer(ImageView imageView) {
        classId = 0;
        count = 0;
        this.primary = imageView;
    }

    /**
     * Status-line role: version, numeric code and message for toString.
     */
    public ExportRenderer(HttpVersion version, int code, String message) {
        classId = 6;
        this.primary = version;
        this.count = code;
        this.secondary = message;
    }

    /**
     * Role 5 leaves primary null; every other id gets an empty group vector with room for 16,
     * which addInterval and getInterval use.
     */
    public ExportRenderer(int classId) {
        this.classId = classId;
        switch (classId) {
            case 5:
                return;
            default:
                primary = new MutableVector<>(new RangeGroup[16], 0);
                return;
        }
    }

    /**
     * Holds a ViewConfiguration in primary; no method shown reads it.
     */
    public ExportRenderer(ViewConfiguration viewConfiguration) {
        classId = 1;
        this.primary = viewConfiguration;
    }
}
