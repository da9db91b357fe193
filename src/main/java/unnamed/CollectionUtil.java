/*
 * Java entry points to Kotlin collection helpers, plus constrain, which fits a crop to the
 * preview. constrain works out the image's aspect after quarter turns and picks the preview's
 * aspect. It then asks CropGeometry for the largest inscribed rect of the target ratio, in
 * normalised preview coordinates, and either snaps the crop to it or clamps a free crop into it.
 * CropPanel calls it when an aspect is picked, and with a full rect to get the bounds the overlay
 * draws and drags within.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;

import app.elvabex.shared.algorithm.CropGeometry;
import app.elvabex.shared.domain.model.CropParams;
import app.elvabex.shared.domain.model.RFRect;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * Merged helper of the first commit: each member hands on to the Kotlin library function it stands for,
 * or does the app's own work (constrain, for the crop tool).
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** CollectionsKt.collectionSizeOrDefault. */
    public static <T> int a4(Iterable<? extends T> iterable, int defaultSize) {
        // Gives the collection's size when iterable is a Collection, else defaultSize, for
        // presizing a result list.
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** CollectionsKt.listOf(vararg). */
    @SafeVarargs
    public static <T> List<T> g0(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** ComparisonsKt.compareValues. */
    public static <T extends Comparable<?>> int b0(T a, T b) {
        // A null sorts before any value, so compareValues(null, x) is negative.
        return ComparisonsKt.compareValues(a, b);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }

    /**
     * The crop [params] fitted to the preview (StyleAndCallbackAction, after a reset or a quarter turn):
     * the crop rect is in the preview's normalised coordinates, so it takes the preview's ratio
     * ([viewWidth] by [viewHeight]) as its view aspect; its bounds are the largest rect of the image
     * ([imageWidth] by [imageHeight], turned and tilted by the params) inside the preview, and with a
     * locked aspect ratio the largest rect of that ratio, centred, both by CropGeometry
     * (findMaxInscribedNDC, ndcToViewportNormalized). A free rect is clamped into the bounds; the full
     * rect (0, 0, 1, 1) becomes the bounds.
     */
    public static CropParams2 constrain(CropParams2 params, int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        // A zero or negative size would divide by zero in the aspect below, so params come back
        // unchanged.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return params;
        }
        float imageAspect = (float) imageWidth / imageHeight;
        // An odd quarter-turn count, negative ones included (-1 % 2 is -1, and abs gives 1), swaps
        // the sides: a 4000x3000 image turned once has aspect 0.75 rather than 1.333.
        float turnedAspect = Math.abs(params.rotate90 % 2) == 1 ? 1.0f / imageAspect : imageAspect;
        // Without a preview size the stored view aspect stands, else the image's own.
        float viewAspect = viewWidth > 0 && viewHeight > 0 ? (float) viewWidth / viewHeight
                : params.viewAspect > 0.01f ? params.viewAspect : turnedAspect;
        Rect r = params.cropRect;
        CropParams geometry = new CropParams(params.aspectRatio, params.aspectRatioName, params.rotation, params.rotate90,
                params.flipHorizontal, params.flipVertical, params.verticalTilt, params.horizontalTilt, params.transformRotate,
                params.transformAspect, params.transformScale, params.transformXOffset, params.transformYOffset, viewAspect,
                new RFRect(r.getLeft(), r.getTop(), r.getRight(), r.getBottom()));
        // A locked ratio is the target; without one, the inscribed rect keeps the turned image's
        // aspect.
        float target = params.aspectRatio != null ? params.aspectRatio : turnedAspect;
        RFRect bounds = CropGeometry.INSTANCE.ndcToViewportNormalized(
                CropGeometry.INSTANCE.findMaxInscribedNDC(geometry, imageAspect, viewAspect, target));
        Rect rect;
        // A rect reaching all four edges is the untouched full rect; it stands for the whole image
        // and so takes the bounds.
        boolean full = r.getLeft() <= 0.0f && r.getTop() <= 0.0f && r.getRight() >= 1.0f && r.getBottom() >= 1.0f;
        if (params.aspectRatio != null || full) {
            rect = new Rect(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom());
        } else {
            // Each edge is only pulled in to the bounds, never pushed out, so a free rect already
            // inside them comes back unchanged.
            rect = new Rect(Math.max(r.getLeft(), bounds.getLeft()), Math.max(r.getTop(), bounds.getTop()),
                    Math.min(r.getRight(), bounds.getRight()), Math.min(r.getBottom(), bounds.getBottom()));
        }
        // The last int of copy$default is Kotlin's default mask: each argument whose bit is set is
        // ignored and keeps params' own value, so the result takes only the new view aspect and
        // rect.
        return CropParams2.copy$default(params, null, null, 0.0f, 0, false, false, 0.0f, 0.0f, viewAspect, rect, 255);
    }
}
