/*
 * Immutable record of one image load: the decoded bitmap, its metadata, original size, filename, a
 * raw flag and two EditState values named params and baseParams. The constructor requires both
 * EditState arguments to be non-null and accepts null for the rest. equals, hashCode and toString
 * each cover all seven fields, so two results are equal only when every field matches, and equal
 * results share a hash.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Size;

import app.elvabex.app.domain.ImageDecoder;

public final class LoadResult {
    public final Bitmap bitmap;
    public final ImageDecoder.ImageMetadata metadata;
    public final Size originalSize;
    public final String filename;
    public final boolean isRaw;
    public final EditState params;
    public final EditState baseParams;

    public LoadResult(final Bitmap bitmap, final ImageDecoder.ImageMetadata metadata, final Size originalSize, final String filename, final boolean isRaw, final EditState params, final EditState baseParams) {
        // getClass on a null argument throws NullPointerException, rejecting a missing params or
        // baseParams before any field is set.
        params.getClass();
        baseParams.getClass();
        this.bitmap = bitmap;
        this.metadata = metadata;
        this.originalSize = originalSize;
        this.filename = filename;
        this.isRaw = isRaw;
        this.params = params;
        this.baseParams = baseParams;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadResult)) {
            return false;
        }
        final LoadResult loadResult = (LoadResult)o;
        // Nullable fields go through Objects.equals so two nulls match; isRaw is compared by
        // value.
        return java.util.Objects.equals((Object)this.bitmap, (Object)loadResult.bitmap) && java.util.Objects.equals((Object)this.metadata, (Object)loadResult.metadata) && java.util.Objects.equals((Object)this.originalSize, (Object)loadResult.originalSize) && java.util.Objects.equals((Object)this.filename, (Object)loadResult.filename) && this.isRaw == loadResult.isRaw && java.util.Objects.equals((Object)this.params, (Object)loadResult.params) && java.util.Objects.equals((Object)this.baseParams, (Object)loadResult.baseParams);
    }

    @Override
    public final int hashCode() {
        final Bitmap bitmap = this.bitmap;
        // Null fields hash as 0 and each step multiplies by 31. Example with every nullable field
        // null and isRaw false: Boolean.hashCode(false) is 1237, so the chain reaches (0 * 31 +
        // 1237) * 31 = 38347 before params is added.
        int hashCode = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        final ImageDecoder.ImageMetadata metadata = this.metadata;
        hashCode = (hashCode + (metadata == null ? 0 : metadata.hashCode())) * 31;
        final Size originalSize = this.originalSize;
        hashCode = (hashCode + (originalSize == null ? 0 : originalSize.hashCode())) * 31;
        final String filename = this.filename;
        hashCode = ((hashCode + (filename != null ? filename.hashCode() : 0)) * 31 + Boolean.hashCode(this.isRaw)) * 31;
        // params and baseParams are hashed without a null guard because the constructor already
        // rejected null.
        hashCode = (this.params.hashCode() + hashCode) * 31;
        return this.baseParams.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        final Bitmap bitmap = this.bitmap;
        final ImageDecoder.ImageMetadata metadata = this.metadata;
        final Size originalSize = this.originalSize;
        final String filename = this.filename;
        final boolean isRaw = this.isRaw;
        final EditState params = this.params;
        final EditState baseParams = this.baseParams;
        // Output has the form LoadResult(bitmap=..., ..., baseParams=...), with each field shown
        // through its own toString or as null.
        final StringBuilder sb = new StringBuilder("LoadResult(bitmap=");
        sb.append(bitmap);
        sb.append(", metadata=");
        sb.append(metadata);
        sb.append(", originalSize=");
        sb.append(originalSize);
        sb.append(", filename=");
        sb.append(filename);
        sb.append(", isRaw=");
        sb.append(isRaw);
        sb.append(", params=");
        sb.append(params);
        sb.append(", baseParams=");
        sb.append(baseParams);
        sb.append(")");
        return sb.toString();
    }
}
