/*
 * Holds the inputs of one typeface lookup: font family, weight, integer style and synthesis codes,
 * and an opaque resource-loader cache key. equals and hashCode both cover all five fields, so
 * requests built from equal parts match and hash alike, which lets the type act as a map or cache
 * key. toString prints the style and synthesis codes as readable names rather than raw integers.
 */
package unnamed;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.internal.Intrinsics;

public final class TypefaceRequest {
    public final FontFamily fontFamily;
    public final FontWeight fontWeight;
    public final int fontStyle;
    public final int fontSynthesis;
    public final Object resourceLoaderCacheKey;

    public TypefaceRequest(FontFamily fontFamily, FontWeight fontWeight, int fontStyle, int fontSynthesis, Object resourceLoaderCacheKey) {
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.resourceLoaderCacheKey = resourceLoaderCacheKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypefaceRequest)) {
            return false;
        }
        TypefaceRequest typefaceRequest = (TypefaceRequest) obj;
        // Family and weight use null-tolerant equality; style, synthesis and cache key are checked
        // only after both of these match.
        if (!Intrinsics.areEqual(this.fontFamily, typefaceRequest.fontFamily) || !Intrinsics.areEqual(this.fontWeight, typefaceRequest.fontWeight)) {
            return false;
        }
        // A style mismatch falls through to the final false without comparing synthesis or the
        // cache key.
        if (this.fontStyle == typefaceRequest.fontStyle) {
            return (this.fontSynthesis == typefaceRequest.fontSynthesis) && Intrinsics.areEqual(this.resourceLoaderCacheKey, typefaceRequest.resourceLoaderCacheKey);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        FontFamily fontFamilySpec = this.fontFamily;
        // This holds the cache key's hash and stays 0 when the key is null, which agrees with
        // equals treating two null keys as equal.
        int iHashCode = 0;
        // A null font family hashes as 0, and fontWeight is used through its weight.
        int iHashCode2 = ((fontFamilySpec == null ? 0 : fontFamilySpec.hashCode()) * 31 + this.fontWeight.getWeight()) * 31;
        // Each field is folded in with the usual multiply-by-31 pattern; for example a null
        // family, weight 400, style 0, synthesis 0 and a null key give ((400*31+0)*31+0)*31+0 =
        // 11916400.
        iHashCode2 = (iHashCode2 + Integer.hashCode(this.fontStyle)) * 31;
        iHashCode2 = (iHashCode2 + Integer.hashCode(this.fontSynthesis)) * 31;
        Object obj = this.resourceLoaderCacheKey;
        if (obj != null) {
            iHashCode = obj.hashCode();
        }
        return iHashCode2 + iHashCode;
    }

    @Override
    public final String toString() {
        String str;
        String str2;
        int i = this.fontStyle;
        // Style 0 prints Normal, 1 prints Italic, and any other code prints Invalid.
        if (i != 0) {
            str = i != 1 ? "Invalid" : "Italic";
        } else {
            str = "Normal";
        }
        int i2 = this.fontSynthesis;
        // Synthesis 0 prints None, 1 Weight, 2 Style, 65535 All, and any other value Invalid.
        if (i2 != 0) {
            str2 = i2 != 1 ? i2 != 2 ? i2 != 65535 ? "Invalid" : "All" : "Style" : "Weight";
        } else {
            str2 = "None";
        }
        StringBuilder sb = new StringBuilder("TypefaceRequest(fontFamily=");
        sb.append(this.fontFamily);
        sb.append(", fontWeight=");
        sb.append(this.fontWeight);
        sb.append(", fontStyle=");
        sb.append(str).append(", fontSynthesis=").append(str2).append(", resourceLoaderCacheKey=");
        return sb.append(this.resourceLoaderCacheKey).append(")").toString();
    }
}
