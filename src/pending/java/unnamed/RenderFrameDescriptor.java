/*
 * An immutable value describing one render frame: edit parameters, crop, white reference, color
 * and mode flags, GL texture ids, transform matrix, tile UVs, dehaze inputs and dither scale. The
 * constructor fills every argument whose bit is set in defaultsMask with a default. Instances
 * compare by value through equals, and hashCode and toString read the arrays by content.
 */
package unnamed;

import android.opengl.Matrix;

import app.elvabex.shared.domain.model.EditParameters;

import java.util.Arrays;

public final class RenderFrameDescriptor {
   public static final float[] IDENTITY_MATRIX;
   public final EditParameters editParams;
   public final CropParams2 cropParams;
   public final ReferenceWhite neutralWB;
   public final boolean isSRGB;
   public final boolean isCropMode;
   public final boolean isExporting;
   public final int textureId;
   public final float[] mvpMatrix;
   public final TileUvParams tileUV;
   public final CropRect cropRect;
   public final float[] dehazeAtmosphere;
   public final float dehazeDistanceMax;
   public final int transmissionTextureId;
   public final float ditherScale;

   static {
      float[] identity = new float[16];
      Matrix.setIdentityM(identity, 0);
      IDENTITY_MATRIX = identity;
      new RenderFrameDescriptor((EditParameters)null, (CropParams2)null, (ReferenceWhite)null, false, false, false, 0, (float[])null, (TileUvParams)null, (CropRect)null, (float[])null, 0.0F, 0, 0.0F, 32767);
   }

   // Each set bit of defaultsMask replaces the matching argument with its default value
   public RenderFrameDescriptor(EditParameters editParams, CropParams2 cropParams, ReferenceWhite neutralWB, boolean isSRGB, boolean isCropMode, boolean isExporting, int textureId, float[] mvpMatrix, TileUvParams tileUV, CropRect cropRect, float[] dehazeAtmosphere, float dehazeDistanceMax, int transmissionTextureId, float ditherScale, int defaultsMask) {
      EditParameters resolvedParams;
      // Bit map: 1 editParams, 2 cropParams, 4 neutralWB, 8 isSRGB, 16 isCropMode, 32 isExporting,
      // 64 textureId, 128 mvpMatrix, 256 tileUV, 512 cropRect, 1024 dehazeAtmosphere, 2048
      // dehazeDistanceMax, 4096 transmissionTextureId, 16384 ditherScale. A mask of 9 defaults
      // editParams and isSRGB and takes every other argument as given.
      if ((defaultsMask & 1) != 0) {
         // The default EditParameters is built through its own mask constructor with 262143, which
         // sets all eighteen low bits.
         resolvedParams = new EditParameters(null, null, null, null, null, null, null, null, null, null, null, 0, 0, 0.0F, 0.0F, null, false, null, 262143, null);
      } else {
         resolvedParams = editParams;
      }

      CropParams2 resolvedCropParams;
      if ((defaultsMask & 2) != 0) {
         resolvedCropParams = new CropParams2();
      } else {
         resolvedCropParams = cropParams;
      }

      ReferenceWhite resolvedNeutralWB;
      if ((defaultsMask & 4) != 0) {
         resolvedNeutralWB = new ReferenceWhite(6504.0F, 0.0F);
      } else {
         resolvedNeutralWB = neutralWB;
      }

      float[] resolvedMvpMatrix;
      if ((defaultsMask & 128) != 0) {
         // The default matrix is the shared IDENTITY_MATRIX array itself. Writing into a defaulted
         // descriptor's mvpMatrix therefore changes it for every other descriptor that holds the
         // default, while the other defaults are fresh objects on each call.
         resolvedMvpMatrix = IDENTITY_MATRIX;
      } else {
         resolvedMvpMatrix = mvpMatrix;
      }

      TileUvParams resolvedTileUV;
      if ((defaultsMask & 256) != 0) {
         resolvedTileUV = new TileUvParams(0.0F, 0.0F, 1.0F, 1.0F);
      } else {
         resolvedTileUV = tileUV;
      }

      CropRect resolvedCropRect;
      if ((defaultsMask & 512) != 0) {
         resolvedCropRect = new CropRect(-1.0F, -1.0F, 1.0F, 1.0F);
      } else {
         resolvedCropRect = cropRect;
      }

      float[] resolvedAtmosphere;
      if ((defaultsMask & 1024) != 0) {
         resolvedAtmosphere = new float[]{0.5F, 0.5F, 0.5F};
      } else {
         resolvedAtmosphere = dehazeAtmosphere;
      }

      boolean resolvedSRGB;
      if ((defaultsMask & 8) != 0) {
         // isSRGB is the only flag whose default is true.
         resolvedSRGB = true;
      } else {
         resolvedSRGB = isSRGB;
      }

      boolean resolvedCropMode;
      if ((defaultsMask & 16) != 0) {
         resolvedCropMode = false;
      } else {
         resolvedCropMode = isCropMode;
      }

      boolean resolvedExporting;
      if ((defaultsMask & 32) != 0) {
         resolvedExporting = false;
      } else {
         resolvedExporting = isExporting;
      }

      int resolvedTextureId;
      if ((defaultsMask & 64) != 0) {
         resolvedTextureId = 0;
      } else {
         resolvedTextureId = textureId;
      }

      float resolvedDistanceMax;
      if ((defaultsMask & 2048) != 0) {
         resolvedDistanceMax = 1.0F;
      } else {
         resolvedDistanceMax = dehazeDistanceMax;
      }

      int resolvedTransmissionTextureId;
      if ((defaultsMask & 4096) != 0) {
         resolvedTransmissionTextureId = 0;
      } else {
         resolvedTransmissionTextureId = transmissionTextureId;
      }

      float resolvedDitherScale;
      if ((defaultsMask & 16384) != 0) {
         // 3.90625E-3 is exactly 1/256.
         resolvedDitherScale = 3.90625E-3F;
      } else {
         resolvedDitherScale = ditherScale;
      }

      // All fields are resolved before any final field is assigned, so each field is written
      // exactly once.
      this.editParams = resolvedParams;
      this.cropParams = resolvedCropParams;
      this.neutralWB = resolvedNeutralWB;
      this.isSRGB = resolvedSRGB;
      this.isCropMode = resolvedCropMode;
      this.isExporting = resolvedExporting;
      this.textureId = resolvedTextureId;
      this.mvpMatrix = resolvedMvpMatrix;
      this.tileUV = resolvedTileUV;
      this.cropRect = resolvedCropRect;
      this.dehazeAtmosphere = resolvedAtmosphere;
      this.dehazeDistanceMax = resolvedDistanceMax;
      this.transmissionTextureId = resolvedTransmissionTextureId;
      this.ditherScale = resolvedDitherScale;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RenderFrameDescriptor)) {
         return false;
      } else {
         RenderFrameDescriptor descriptor = (RenderFrameDescriptor)other;
         // Fields are compared in declaration order, and the first mismatch returns false; the
         // reference and array fields go through ArrowBackKt.same.
         if (!ArrowBackKt.same(this.editParams, descriptor.editParams)) {
            return false;
         } else if (!ArrowBackKt.same(this.cropParams, descriptor.cropParams)) {
            return false;
         } else if (!ArrowBackKt.same(this.neutralWB, descriptor.neutralWB)) {
            return false;
         } else if (this.isSRGB != descriptor.isSRGB) {
            return false;
         } else if (this.isCropMode != descriptor.isCropMode) {
            return false;
         } else if (this.isExporting != descriptor.isExporting) {
            return false;
         } else if (this.textureId != descriptor.textureId) {
            return false;
         } else if (!ArrowBackKt.same(this.mvpMatrix, descriptor.mvpMatrix)) {
            return false;
         } else if (!ArrowBackKt.same(this.tileUV, descriptor.tileUV)) {
            return false;
         } else if (!ArrowBackKt.same(this.cropRect, descriptor.cropRect)) {
            return false;
         } else if (!ArrowBackKt.same(this.dehazeAtmosphere, descriptor.dehazeAtmosphere)) {
            return false;
         } else if (Float.compare(this.dehazeDistanceMax, descriptor.dehazeDistanceMax) != 0) {
            return false;
         } else if (this.transmissionTextureId != descriptor.transmissionTextureId) {
            return false;
         } else {
            return Float.compare(this.ditherScale, descriptor.ditherScale) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each step multiplies by 31 before adding the next field. The object fields are
      // dereferenced directly, so a null one makes hashCode throw NullPointerException, while
      // Arrays.hashCode takes a null array as 0.
      int hash = this.editParams.hashCode() * 31;
      hash = (this.cropParams.hashCode() + hash) * 31;
      hash = BooleanHashingKt.combineBoolean(BooleanHashingKt.combineBoolean(BooleanHashingKt.combineBoolean((this.neutralWB.hashCode() + hash) * 31, 31, this.isSRGB), 31, this.isCropMode), 31, this.isExporting);
      hash = FloatHashingKt.combineInt(this.textureId, hash, 31);
      hash = (Arrays.hashCode(this.mvpMatrix) + hash) * 31;
      hash = (this.tileUV.hashCode() + hash) * 31;
      hash = (this.cropRect.hashCode() + hash) * 31;
      hash = (Arrays.hashCode(this.dehazeAtmosphere) + hash) * 31;
      hash = FloatHashingKt.combineFloat(this.dehazeDistanceMax, hash, 31);
      // A constant 0 is folded in between transmissionTextureId and ditherScale, matching the
      // fixed outputColorProfile=0 that toString prints.
      hash = FloatHashingKt.combineInt(0, FloatHashingKt.combineInt(this.transmissionTextureId, hash, 31), 31);
      return Float.hashCode(this.ditherScale) + hash;
   }

   @Override
   public final String toString() {
      // The arrays are printed by content through Arrays.toString rather than by identity.
      String matrixText = Arrays.toString(this.mvpMatrix);
      String atmosphereText = Arrays.toString(this.dehazeAtmosphere);
      StringBuilder builder = new StringBuilder("RenderFrameDescriptor(editParams=");
      builder.append(this.editParams);
      builder.append(", cropParams=");
      builder.append(this.cropParams);
      builder.append(", neutralWB=");
      builder.append(this.neutralWB);
      builder.append(", isSRGB=");
      builder.append(this.isSRGB);
      builder.append(", isCropMode=");
      builder.append(this.isCropMode);
      builder.append(", isExporting=");
      builder.append(this.isExporting);
      builder.append(", textureId=");
      builder.append(this.textureId);
      builder.append(", mvpMatrix=");
      builder.append(matrixText);
      builder.append(", tileUV=");
      builder.append(this.tileUV);
      builder.append(", cropRect=");
      builder.append(this.cropRect);
      builder.append(", dehazeAtmosphere=");
      builder.append(atmosphereText);
      builder.append(", dehazeDistanceMax=");
      builder.append(this.dehazeDistanceMax);
      builder.append(", transmissionTextureId=");
      builder.append(this.transmissionTextureId);
      // outputColorProfile is always printed as 0, since no field holds it.
      builder.append(", outputColorProfile=");
      builder.append(0);
      builder.append(", ditherScale=");
      builder.append(this.ditherScale);
      builder.append(')');
      return builder.toString();
   }
}
