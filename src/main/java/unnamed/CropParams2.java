/*
 * Immutable value describing how an image is cropped and transformed: an optional aspect ratio
 * with its name, free rotation, a quarter-turn count, flips, tilts, five transform values, a view
 * aspect and a crop rectangle. equals and hashCode cover all fifteen fields in the same order.
 * copy$default builds a changed copy, and a bitmask picks which fields keep the source's value.
 * The transform fields can only be set through the full constructor, because copy$default always
 * carries them over from the source.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.internal.Intrinsics;

public final class CropParams2 {

    /**
     * Nullable; the default constructor leaves it null, and hashCode counts null as 0.
     */
    public final Float aspectRatio;
    /**
     * Must not be null, because the constructor calls getClass on it and throws
     * NullPointerException otherwise.
     */
    public final String aspectRatioName;
    /**
     * Defaults to the rectangle (0, 0, 1, 1). The constructor does not check it, but hashCode and
     * copy$default dereference it, so a null here makes them throw NullPointerException.
     */
    public final Rect cropRect;
    public final boolean flipHorizontal;
    public final boolean flipVertical;
    public final float horizontalTilt;
    public final float rotation;
    public final int rotate90;
    public final float transformAspect;
    public final float transformRotate;
    /**
     * The only field that defaults to a nonzero number, 100.
     */
    public final float transformScale;
    public final float transformXOffset;
    public final float transformYOffset;
    public final float verticalTilt;
    public final float viewAspect;

    /**
     * Maps onto the full constructor in order: aspect ratio null, name "free", rotation 0,
     * rotate90 0, both flips false, both tilts 0, transformRotate 0, transformAspect 0,
     * transformScale 100, both offsets 0, viewAspect 0, and the (0, 0, 1, 1) rectangle.
     */
    public CropParams2() {
        this(null, "free", 0.0f, 0, false, false, 0.0f, 0.0f, 0.0f, 0.0f, 100.0f, 0.0f, 0.0f, 0.0f, new Rect(0.0f, 0.0f, 1.0f, 1.0f));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropParams2)) {
            return false;
        }
        CropParams2 cropParams = (CropParams2) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with Float.hashCode. Intrinsics.areEqual handles a null
        // aspectRatio or cropRect on either side.
        return Intrinsics.areEqual(this.aspectRatio, cropParams.aspectRatio) && Intrinsics.areEqual(this.aspectRatioName, cropParams.aspectRatioName) && Float.compare(this.rotation, cropParams.rotation) == 0 && this.rotate90 == cropParams.rotate90 && this.flipHorizontal == cropParams.flipHorizontal && this.flipVertical == cropParams.flipVertical && Float.compare(this.verticalTilt, cropParams.verticalTilt) == 0 && Float.compare(this.horizontalTilt, cropParams.horizontalTilt) == 0 && Float.compare(this.transformRotate, cropParams.transformRotate) == 0 && Float.compare(this.transformAspect, cropParams.transformAspect) == 0 && Float.compare(this.transformScale, cropParams.transformScale) == 0 && Float.compare(this.transformXOffset, cropParams.transformXOffset) == 0 && Float.compare(this.transformYOffset, cropParams.transformYOffset) == 0 && Float.compare(this.viewAspect, cropParams.viewAspect) == 0 && Intrinsics.areEqual(this.cropRect, cropParams.cropRect);
    }

    @Override
    public final int hashCode() {
        Float f = this.aspectRatio;
        // Each step multiplies the running hash by 31 and adds the next field, following the field
        // order used in equals. If a field is added, it must go into equals and into this chain.
        int h = (f == null ? 0 : f.hashCode()) * 31 + this.aspectRatioName.hashCode();
        h = ((h * 31 + Float.hashCode(this.rotation)) * 31 + this.rotate90) * 31 + Boolean.hashCode(this.flipHorizontal);
        h = (h * 31 + Boolean.hashCode(this.flipVertical)) * 31 + Float.hashCode(this.verticalTilt);
        h = (h * 31 + Float.hashCode(this.horizontalTilt)) * 31 + Float.hashCode(this.transformRotate);
        h = (h * 31 + Float.hashCode(this.transformAspect)) * 31 + Float.hashCode(this.transformScale);
        h = (h * 31 + Float.hashCode(this.transformXOffset)) * 31 + Float.hashCode(this.transformYOffset);
        return (h * 31 + Float.hashCode(this.viewAspect)) * 31 + this.cropRect.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilderAppend = new StringBuilder("CropParams(aspectRatio=").append(this.aspectRatio).append(", aspectRatioName=").append(this.aspectRatioName).append(", rotation=").append(this.rotation).append(", rotate90=").append(this.rotate90).append(", flipHorizontal=").append(this.flipHorizontal).append(", flipVertical=").append(this.flipVertical).append(", verticalTilt=");
        stringBuilderAppend.append(this.verticalTilt);
        stringBuilderAppend.append(", horizontalTilt=");
        stringBuilderAppend.append(this.horizontalTilt);
        stringBuilderAppend.append(", transformRotate=");
        stringBuilderAppend.append(this.transformRotate);
        stringBuilderAppend.append(", transformAspect=");
        stringBuilderAppend.append(this.transformAspect);
        stringBuilderAppend.append(", transformScale=");
        stringBuilderAppend.append(this.transformScale);
        stringBuilderAppend.append(", transformXOffset=");
        stringBuilderAppend.append(this.transformXOffset);
        stringBuilderAppend.append(", transformYOffset=");
        stringBuilderAppend.append(this.transformYOffset);
        stringBuilderAppend.append(", viewAspect=");
        stringBuilderAppend.append(this.viewAspect);
        stringBuilderAppend.append(", cropRect=");
        return stringBuilderAppend.append(this.cropRect).append(")").toString();
    }

    /**
     * A set bit in mask means the argument passed for that field is ignored and the source's value
     * is kept. The bits are 1 aspectRatio, 2 name, 4 rotation, 8 rotate90, 16 flipHorizontal, 32
     * flipVertical, 64 verticalTilt, 128 horizontalTilt, 8192 viewAspect and 16384 cropRect; no
     * other bit is read. For example, to change only rotation, pass mask 24827 (every listed bit
     * except 4).
     */
    public static CropParams2 copy$default(CropParams2 cropParams, Float aspectRatio, String aspectRatioName, float rotation, int rotate90, boolean flipHorizontal, boolean flipVertical, float verticalTilt, float horizontalTilt, float viewAspect, Rect cropRect, int mask) {
        if ((mask & 1) != 0) {
            aspectRatio = cropParams.aspectRatio;
        }
        if ((mask & 2) != 0) {
            aspectRatioName = cropParams.aspectRatioName;
        }
        if ((mask & 4) != 0) {
            rotation = cropParams.rotation;
        }
        if ((mask & 8) != 0) {
            rotate90 = cropParams.rotate90;
        }
        if ((mask & 16) != 0) {
            flipHorizontal = cropParams.flipHorizontal;
        }
        if ((mask & 32) != 0) {
            flipVertical = cropParams.flipVertical;
        }
        if ((mask & 64) != 0) {
            verticalTilt = cropParams.verticalTilt;
        }
        if ((mask & 128) != 0) {
            horizontalTilt = cropParams.horizontalTilt;
        }
        if ((mask & 8192) != 0) {
            viewAspect = cropParams.viewAspect;
        }
        if ((mask & 16384) != 0) {
            cropRect = cropParams.cropRect;
        }
        // These five values are always copied from the source, so this method cannot change them.
        float transformRotate = cropParams.transformRotate;
        float transformAspect = cropParams.transformAspect;
        float transformScale = cropParams.transformScale;
        float transformXOffset = cropParams.transformXOffset;
        float transformYOffset = cropParams.transformYOffset;
        // The getClass calls act as null checks. They throw NullPointerException for a null
        // source, or for a null name or rectangle after the mask is applied, before any object is
        // built.
        cropParams.getClass();
        aspectRatioName.getClass();
        cropRect.getClass();
        return new CropParams2(aspectRatio, aspectRatioName, rotation, rotate90, flipHorizontal, flipVertical, verticalTilt, horizontalTilt, transformRotate, transformAspect, transformScale, transformXOffset, transformYOffset, viewAspect, cropRect);
    }

    public CropParams2(Float aspectRatio, String aspectRatioName, float rotation, int rotate90, boolean flipHorizontal, boolean flipVertical, float verticalTilt, float horizontalTilt, float transformRotate, float transformAspect, float transformScale, float transformXOffset, float transformYOffset, float viewAspect, Rect cropRect) {
        aspectRatioName.getClass();
        this.aspectRatio = aspectRatio;
        this.aspectRatioName = aspectRatioName;
        this.rotation = rotation;
        this.rotate90 = rotate90;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        this.verticalTilt = verticalTilt;
        this.horizontalTilt = horizontalTilt;
        this.transformRotate = transformRotate;
        this.transformAspect = transformAspect;
        this.transformScale = transformScale;
        this.transformXOffset = transformXOffset;
        this.transformYOffset = transformYOffset;
        this.viewAspect = viewAspect;
        this.cropRect = cropRect;
    }
}
