package unnamed;

/**
 * Cache key for a font lookup; equals and hashCode cover all five fields, so two requests are
 * equal only when every field matches.
 */
public final class TypefaceRequest {
    public final FontFamilySpec fontFamily;
    public final ColorValues fontWeight;
    public final int fontStyle;
    public final int fontSynthesis;
    public final Object resourceLoaderCacheKey;

    public TypefaceRequest(FontFamilySpec fontFamily, ColorValues fontWeight, int fontStyle, int fontSynthesis, Object resourceLoaderCacheKey) {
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
        if (!ObjectChecks.areEqual(this.fontFamily, typefaceRequest.fontFamily) || !ObjectChecks.areEqual(this.fontWeight, typefaceRequest.fontWeight)) {
            return false;
        }
        if (this.fontStyle == typefaceRequest.fontStyle) {
            return (this.fontSynthesis == typefaceRequest.fontSynthesis) && ObjectChecks.areEqual(this.resourceLoaderCacheKey, typefaceRequest.resourceLoaderCacheKey);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        FontFamilySpec fontFamilySpec = this.fontFamily;
        int iHashCode = 0;
        // A null font family hashes as 0, and fontWeight is used through its value field.
        int iHashCode2 = ((fontFamilySpec == null ? 0 : fontFamilySpec.hashCode()) * 31 + this.fontWeight.value) * 31;
        iHashCode2 = HashCodes.mix(this.fontStyle, iHashCode2, 31);
        iHashCode2 = HashCodes.mix(this.fontSynthesis, iHashCode2, 31);
        Object obj = this.resourceLoaderCacheKey;
        if (obj != null) {
            iHashCode = obj.hashCode();
        }
        // A null cache key adds 0, matching equals treating two nulls as equal.
        return iHashCode2 + iHashCode;
    }

    @Override
    public final String toString() {
        String str;
        String str2;
        int i = this.fontStyle;
        // fontStyle 0 means Normal and 1 Italic; anything else prints as Invalid.
        if (i != 0) {
            str = i != 1 ? "Invalid" : "Italic";
        } else {
            str = "Normal";
        }
        int i2 = this.fontSynthesis;
        if (i2 != 0) {
            // fontSynthesis 0 None, 1 Weight, 2 Style, 65535 All; other values print Invalid.
            str2 = i2 != 1 ? i2 != 2 ? i2 != 65535 ? "Invalid" : "All" : "Style" : "Weight";
        } else {
            str2 = "None";
        }
        StringBuilder sb = new StringBuilder("TypefaceRequest(fontFamily=");
        sb.append(this.fontFamily);
        sb.append(", fontWeight=");
        sb.append(this.fontWeight);
        sb.append(", fontStyle=");
        TextBuilders.appendAll(sb, str, ", fontSynthesis=", str2, ", resourceLoaderCacheKey=");
        return sb.append(this.resourceLoaderCacheKey).append(")").toString();
    }
}
