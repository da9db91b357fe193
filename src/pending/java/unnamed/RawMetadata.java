/*
 * Holds image metadata: size, camera make and model, exposure settings, orientation, color space
 * and white-balance multipliers. The constructor fills defaults chosen by a bit mask, and equals,
 * hashCode and toString are written by hand over the stored fields.
 */
package unnamed;

import java.util.Arrays;

public final class RawMetadata {
    public final float[] cameraWbMults;
    public final int colorSpace;
    public final String dateTime;
    public final String make;
    public final String model;
    public final int orientation;
    public final String shutterSpeed;

    public final int height;
    public final int isoSpeed;
    public final float aperture;
    public final float focalLength;
    public final int width;

    /**
     * defaultsMask picks which arguments are replaced by defaults instead of being used as passed.
     */
    public RawMetadata(int width, int height, String make, String model, int isoSpeed, String shutterSpeed, float aperture, float focalLength, int orientation, int colorSpace, float[] cameraWbMults, int defaultsMask) {
        // Bit 2048 swaps in four zero multipliers and bit 1024 forces colorSpace to 0. A mask of
        // 3072 applies both, and this constructor ignores other bits.
        cameraWbMults = (defaultsMask & 2048) != 0 ? new float[4] : cameraWbMults;
        // Throws NullPointerException when shutterSpeed is null, before any field is set.
        shutterSpeed.getClass();
        colorSpace = (defaultsMask & 1024) != 0 ? 0 : colorSpace;
        this.width = width;
        this.height = height;
        this.make = make;
        this.model = model;
        this.isoSpeed = isoSpeed;
        this.shutterSpeed = shutterSpeed;
        this.aperture = aperture;
        this.focalLength = focalLength;
        // dateTime is not a parameter and is always stored empty.
        this.dateTime = "";
        this.orientation = orientation;
        this.colorSpace = colorSpace;
        this.cameraWbMults = cameraWbMults;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RawMetadata)) {
            return false;
        }
        RawMetadata rawMetadata = (RawMetadata) obj;
        // Floats are compared with ==, and the multiplier arrays by content through Arrays.equals.
        if (this.width == rawMetadata.width && this.height == rawMetadata.height && this.make.equals(rawMetadata.make) && this.model.equals(rawMetadata.model) && this.isoSpeed == rawMetadata.isoSpeed && this.shutterSpeed.equals(rawMetadata.shutterSpeed) && this.aperture == rawMetadata.aperture && this.focalLength == rawMetadata.focalLength && this.dateTime.equals(rawMetadata.dateTime) && this.orientation == rawMetadata.orientation && this.colorSpace == rawMetadata.colorSpace && Arrays.equals(this.cameraWbMults, rawMetadata.cameraWbMults)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only width, height, make, model and the multipliers feed the hash. The other fields
        // still count in equals, and equal objects still hash alike.
        return Arrays.hashCode(this.cameraWbMults) + HashCombineKt.mixString(HashCombineKt.mixString(((this.width * 31) + this.height) * 31, 31, this.make), 31, this.model);
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the multipliers element by element instead of the array's
        // identity.
        String arrays = Arrays.toString(this.cameraWbMults);
        StringBuilder builder = FloatHashingKt.toStringBuilder("RawMetadata(width=", this.width, ", height=", this.height, ", make=");
        BuilderAppends.appendStringPair(builder, this.make, ", model=", this.model, ", isoSpeed=");
        builder.append(this.isoSpeed);
        builder.append(", shutterSpeed=");
        builder.append(this.shutterSpeed);
        builder.append(", aperture=");
        BuilderAppends.appendFloatPair(builder, this.aperture, ", focalLength=", this.focalLength, ", dateTime=");
        builder.append(this.dateTime);
        builder.append(", orientation=");
        builder.append(this.orientation);
        builder.append(", colorSpace=");
        builder.append(this.colorSpace);
        builder.append(", cameraWbMults=");
        builder.append(arrays);
        builder.append(", shutterCount=-1)");
        return builder.toString();
    }
}
