/*
 * Assembles an ICC profile as a byte array. buildProfile lays out the 128-byte header, a
 * nine-entry tag table from byte 132 and the tag data after it, writing every field through
 * writeTag, writeFourCc and writeInt32. xyzBytes makes the 20-byte XYZ tag bodies that callers
 * pass in. Two lazily built profiles are held in static fields, and profileBytesFor picks one by
 * the ordinal of a ColorProfile.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;

// Builds ICC colour profiles from a description, XYZ colorant tags, a white point and a tone curve.
public abstract class IccProfileBuilder {
    /**
     * Each lazy builds its profile on the first getValue call and returns the same array on later
     * calls.
     */
    public static final Lazy displayProfile;
    public static final Lazy grayscaleProfile;

    static {
        int i = 7;
        displayProfile = LazyKt.lazy(new DefaultValueSupplier(i));
        grayscaleProfile = LazyKt.lazy(new DefaultValueSupplier(8));
    }

    // Rounds up to the next multiple of four.
    public static int alignTo4(int i) {
        // Adding 3 and then clearing the low two bits rounds up: 99 becomes 100 and 100 stays 100;
        // the mask also clears the sign bit.
        return i + 3 & 0x7ffffffc;
    }

    public static byte[] buildProfile(String description, byte[] redXyz, byte[] greenXyz, byte[] blueXyz, byte[] whitePoint, byte[] toneCurve) {
        byte[] descriptionBytes = description.getBytes(Charsets.UTF_8);
        // The description tag holds an 8-byte type header, a 4-byte count and the text, followed
        // by zeros; 7 text bytes give alignTo4(99) = 100.
        int descSize = alignTo4(descriptionBytes.length + 92);
        byte[] descTag = new byte[descSize];
        writeFourCc(descTag, 0, "desc");
        // The count includes one terminating zero byte, which is already zero in the new array.
        writeInt32(descTag, 8, descriptionBytes.length + 1);
        System.arraycopy(descriptionBytes, 0, descTag, 12, descriptionBytes.length);
        // Tag data starts at 240 because the header (128), the tag count (4) and nine 12-byte
        // table entries (108) end there; with a 100-byte description, red starts at 340, and
        // 20-byte XYZ tags put green at 360, blue at 380 and white at 400.
        int redOffset = alignTo4(descSize + 240);
        int greenOffset = alignTo4(redOffset + redXyz.length);
        int blueOffset = alignTo4(greenOffset + greenXyz.length);
        int whiteOffset = alignTo4(blueOffset + blueXyz.length);
        int curveOffset = alignTo4(whiteOffset + whitePoint.length);
        int copyrightOffset = alignTo4(curveOffset + toneCurve.length);
        byte[] copyrightBytes = "ElvaBex".getBytes(Charsets.UTF_8);
        int copyrightSize = alignTo4(copyrightBytes.length + 9);
        byte[] copyrightTag = new byte[copyrightSize];
        writeFourCc(copyrightTag, 0, "text");
        System.arraycopy(copyrightBytes, 0, copyrightTag, 8, copyrightBytes.length);
        int profileSize = alignTo4(copyrightOffset + copyrightSize);
        byte[] profile = new byte[profileSize];
        writeInt32(profile, 0, profileSize);
        writeFourCc(profile, 4, "acsp");
        writeFourCc(profile, 12, "mntr");
        writeFourCc(profile, 16, "RGB ");
        writeFourCc(profile, 20, "XYZ ");
        writeFourCc(profile, 36, "acsp");
        writeFourCc(profile, 40, "APPL");
        writeInt32(profile, 68, 63189);
        writeInt32(profile, 72, 65536);
        writeInt32(profile, 76, 54060);
        // Must match the number of writeTag calls below, each of which advances the table cursor
        // by 12 bytes.
        writeInt32(profile, 128, 9);
        Ref.IntRef offset = new Ref.IntRef();
        offset.element = 132;
        writeTag(profile, offset, "desc", 240, descSize);
        writeTag(profile, offset, "rXYZ", redOffset, redXyz.length);
        writeTag(profile, offset, "gXYZ", greenOffset, greenXyz.length);
        writeTag(profile, offset, "bXYZ", blueOffset, blueXyz.length);
        writeTag(profile, offset, "wtpt", whiteOffset, whitePoint.length);
        writeTag(profile, offset, "rTRC", curveOffset, toneCurve.length);
        // All three colour channels point at the same tone curve bytes, which are stored only
        // once.
        writeTag(profile, offset, "gTRC", curveOffset, toneCurve.length);
        writeTag(profile, offset, "bTRC", curveOffset, toneCurve.length);
        writeTag(profile, offset, "cprt", copyrightOffset, copyrightSize);
        System.arraycopy(descTag, 0, profile, 240, descSize);
        System.arraycopy(redXyz, 0, profile, redOffset, redXyz.length);
        System.arraycopy(greenXyz, 0, profile, greenOffset, greenXyz.length);
        System.arraycopy(blueXyz, 0, profile, blueOffset, blueXyz.length);
        System.arraycopy(whitePoint, 0, profile, whiteOffset, whitePoint.length);
        System.arraycopy(toneCurve, 0, profile, curveOffset, toneCurve.length);
        System.arraycopy(copyrightTag, 0, profile, copyrightOffset, copyrightSize);
        return profile;
    }

    public static final void writeTag(byte[] profile, Ref.IntRef offset, String signature, int dataOffset, int dataSize) {
        writeFourCc(profile, offset.element, signature);
        int next = offset.element + 4;
        offset.element = next;
        writeInt32(profile, next, dataOffset);
        int next2 = offset.element + 4;
        offset.element = next2;
        writeInt32(profile, next2, dataSize);
        offset.element += 4;
    }

    public static byte[] profileBytesFor(ColorProfile colorProfile) {
        int iOrdinal = colorProfile.ordinal();
        // Ordinal 0 carries no profile; ColorProfile has no ordinal above 2.
        if (iOrdinal != 0) {
            if (iOrdinal != 1) {
                if (iOrdinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                return (byte[]) grayscaleProfile.getValue();
            }
            return (byte[]) displayProfile.getValue();
        }
        return null;
    }

    public static byte[] xyzBytes(double d, double d2, double d3) {
        byte[] bArr = new byte[20];
        writeFourCc(bArr, 0, "XYZ ");
        // Each component is stored as signed 16.16 fixed point, truncated toward zero: 0.5 becomes
        // 32768 and 1.0 becomes 65536; bytes 4 to 7 stay zero.
        writeInt32(bArr, 8, (int) (d * 65536.0d));
        writeInt32(bArr, 12, (int) (d2 * 65536.0d));
        writeInt32(bArr, 16, (int) (d3 * 65536.0d));
        return bArr;
    }

    public static void writeFourCc(byte[] bArr, int i, String str) {
        for (int i2 = 0; i2 < 4; i2++) {
            // Only the first four characters are written, each cast to one byte; a shorter string
            // throws StringIndexOutOfBoundsException.
            bArr[i + i2] = (byte) str.charAt(i2);
        }
    }

    // Writes the value big-endian.
    public static void writeInt32(byte[] bArr, int i, int i2) {
        // Example: 0x01020304 at offset i gives the bytes 01, 02, 03, 04.
        bArr[i] = (byte) (i2 >> 24);
        bArr[i + 1] = (byte) (i2 >> 16);
        bArr[i + 2] = (byte) (i2 >> 8);
        bArr[i + 3] = (byte) i2;
    }
}
