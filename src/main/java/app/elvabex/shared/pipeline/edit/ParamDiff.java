/*
 * Compares two sets of edit parameters and reports which parameter slices differ. diff checks each
 * parameter group in turn and adds one slice per changed group to an insertion-ordered set.
 * Helpers split crop fields between GEOMETRY and CROP, and effects fields between EFFECTS and
 * DEHAZE. The object keeps no state, so calls are independent.
 */
package app.elvabex.shared.pipeline.edit;

import app.elvabex.shared.domain.model.CropParams;
import app.elvabex.shared.domain.model.EditParameters;
import app.elvabex.shared.domain.model.EffectsParams;
import app.elvabex.shared.pipeline.api.ParamSlice;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ParamDiff {
   public static final ParamDiff INSTANCE = new ParamDiff();

   private ParamDiff() {
   }

   /**
    * Orientation and tilt fields mark GEOMETRY, while framing fields mark CROP, so one edit can
    * yield either slice, both or neither. Crops that are equal by equals return an empty set
    * without any field checks.
    */
   private final Set<ParamSlice> cropSliceChanges(CropParams old, CropParams updated) {
      if (Intrinsics.areEqual(old, updated)) {
         return SetsKt.emptySet();
      } else {
         Set<ParamSlice> changes = new LinkedHashSet<>();
         if (old.getRotation() != updated.getRotation() || old.getRotate90() != updated.getRotate90() || old.getVerticalTilt() != updated.getVerticalTilt() || old.getHorizontalTilt() != updated.getHorizontalTilt() || old.getTransformRotate() != updated.getTransformRotate()) {
            changes.add(ParamSlice.GEOMETRY);
         }

         // Aspect ratio is a nullable Float, so nulls are compared first: null and null count as
         // equal, and null and 1.5 differ. Two values are compared as primitive floats, where NaN
         // never equals itself and so always marks CROP.
         Float oldAspectRatio = old.getAspectRatio();
         Float newAspectRatio = updated.getAspectRatio();
         boolean aspectRatioEqual;
         if (oldAspectRatio == null) {
            aspectRatioEqual = newAspectRatio == null;
         } else {
            aspectRatioEqual = newAspectRatio != null && oldAspectRatio.floatValue() == newAspectRatio.floatValue();
         }

         if (!aspectRatioEqual || !Intrinsics.areEqual(old.getAspectRatioName(), updated.getAspectRatioName()) || old.getFlipHorizontal() != updated.getFlipHorizontal() || old.getFlipVertical() != updated.getFlipVertical() || old.getTransformAspect() != updated.getTransformAspect() || old.getTransformScale() != updated.getTransformScale() || old.getTransformXOffset() != updated.getTransformXOffset() || old.getTransformYOffset() != updated.getTransformYOffset() || old.getViewAspect() != updated.getViewAspect() || !Intrinsics.areEqual(old.getCropRect(), updated.getCropRect())) {
            changes.add(ParamSlice.CROP);
         }

         return changes;
      }
   }

   /**
    * Dehaze strength, the atmosphere array and the maximum distance decide DEHAZE. The array is
    * compared by contents with Arrays.equals, not by reference.
    */
   private final boolean isDehazeChanged(EffectsParams old, EffectsParams updated) {
      if (old.getDehaze() != updated.getDehaze()) {
         return true;
      } else if (!Arrays.equals(old.getDehazeAtmosphere(), updated.getDehazeAtmosphere())) {
         return true;
      } else {
         return old.getDehazeDistanceMax() != updated.getDehazeDistanceMax();
      }
   }

   /**
    * The remaining effects fields decide EFFECTS, and the checks stop at the first difference.
    */
   private final boolean isEffectsNonDehazeChanged(EffectsParams old, EffectsParams updated) {
      if (old.getTexture() != updated.getTexture()) {
         return true;
      } else if (old.getClarity() != updated.getClarity()) {
         return true;
      } else if (old.getSharpen() != updated.getSharpen()) {
         return true;
      } else if (old.getLuminanceNR() != updated.getLuminanceNR()) {
         return true;
      } else {
         return old.getColorNR() != updated.getColorNR();
      }
   }

   /**
    * Returns an empty set at once only when both arguments are the same object. Equal but distinct
    * objects go through every check and also end with an empty set. Slices appear in the order
    * they are checked here.
    */
   public final Set<ParamSlice> diff(EditParameters old, EditParameters updated) {
      if (old == updated) {
         return SetsKt.emptySet();
      } else {
         Set<ParamSlice> changes = new LinkedHashSet<>();
         if (!Intrinsics.areEqual(old.getLight(), updated.getLight())) {
            changes.add(ParamSlice.LIGHT);
         }

         // A change to either the user or the camera white balance marks the single WB slice.
         if (!Intrinsics.areEqual(old.getWhiteBalance(), updated.getWhiteBalance()) || !Intrinsics.areEqual(old.getCameraWhiteBalance(), updated.getCameraWhiteBalance())) {
            changes.add(ParamSlice.WB);
         }

         if (!Intrinsics.areEqual(old.getCurves(), updated.getCurves())) {
            changes.add(ParamSlice.CURVES);
         }

         if (!Intrinsics.areEqual(old.getColorMix(), updated.getColorMix())) {
            changes.add(ParamSlice.COLOR_MIX);
         }

         if (!Intrinsics.areEqual(old.getSplitTone(), updated.getSplitTone())) {
            changes.add(ParamSlice.SPLIT_TONE);
         }

         if (!Intrinsics.areEqual(old.getColor(), updated.getColor())) {
            changes.add(ParamSlice.COLOR);
         }

         if (!Intrinsics.areEqual(old.getColorGrading(), updated.getColorGrading())) {
            changes.add(ParamSlice.COLOR_GRADING);
         }

         // Effects are checked in two parts, so a dehaze-only change does not also mark EFFECTS,
         // and the reverse.
         if (this.isEffectsNonDehazeChanged(old.getEffects(), updated.getEffects())) {
            changes.add(ParamSlice.EFFECTS);
         }

         if (this.isDehazeChanged(old.getEffects(), updated.getEffects())) {
            changes.add(ParamSlice.DEHAZE);
         }

         if (!Intrinsics.areEqual(old.getVignette(), updated.getVignette())) {
            changes.add(ParamSlice.VIGNETTE);
         }

         if (!Intrinsics.areEqual(old.getBlur(), updated.getBlur())) {
            changes.add(ParamSlice.BLUR);
         }

         changes.addAll(this.cropSliceChanges(old.getCrop(), updated.getCrop()));
         // Star-reduction blur and both denoise values share one slice, so a change to any of the
         // three marks STAR_REDUCTION.
         if (old.getStarReductionBlur() != updated.getStarReductionBlur() || old.getDenoiseIso() != updated.getDenoiseIso() || old.getDenoiseStrength() != updated.getDenoiseStrength()) {
            changes.add(ParamSlice.STAR_REDUCTION);
         }

         if (old.getRestorationMode() != updated.getRestorationMode()) {
            changes.add(ParamSlice.RESTORATION_MODE);
         }

         if (!Intrinsics.areEqual(old.getAstroDenoise(), updated.getAstroDenoise())) {
            changes.add(ParamSlice.ASTRO_DENOISE);
         }

         return changes;
      }
   }
}
