/*
 * Pipeline stage that finds which parameter slices differ between the previous and the current
 * edit parameters and writes that set back into the edit state. Each group of settings is compared
 * on its own and adds one ParamSlice when any of its fields differ. Missing previous parameters
 * give the initial slice set. Identical references give wn0.f, which the registered invariant
 * requires to be empty.
 */
package unnamed;

import app.elvabex.shared.domain.model.CropParams;
import app.elvabex.shared.domain.model.EditParameters;
import app.elvabex.shared.domain.model.EffectsParams;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class EditParamsDiffer implements PipelineStage {
    public static final EditParamsDiffer INSTANCE = new EditParamsDiffer();
    /**
     * CHECKS holds the one Invariant that invariants() returns; CheckLambda(6) carries its test.
     */
    public static final List CHECKS = CollectionUtil.f0(new Invariant("if params == oldParams, changedSlices must be empty", new CheckLambda(6)));

    @Override
    public final Object apply(Object o) {
        EditState state = (EditState) o;
        ParamsChange change = state.paramsChange;
        EditParameters oldParams = change.oldParams;
        Set changed;
        if (oldParams == null) {
            // Without previous parameters every slice counts as changed
            changed = ParamSliceDefaults.INITIAL;
        } else {
            EditParameters params = change.params;
            changed = wn0.f;
            // This test is on identity, not equality. Two distinct but equal parameter objects
            // still go through every comparison below.
            if (oldParams != params) {
                LinkedHashSet set = new LinkedHashSet<>();
                if (!nc1.m(oldParams.getLight(), params.getLight())) {
                    set.add(ParamSlice.LIGHT);
                }
                // White balance counts as changed when either the user or the camera white balance
                // differs.
                if (!nc1.m(oldParams.getWhiteBalance(), params.getWhiteBalance())
                        || !nc1.m(oldParams.getCameraWhiteBalance(), params.getCameraWhiteBalance())) {
                    set.add(ParamSlice.WB);
                }
                if (!nc1.m(oldParams.getCurves(), params.getCurves())) {
                    set.add(ParamSlice.CURVES);
                }
                if (!nc1.m(oldParams.getColorMix(), params.getColorMix())) {
                    set.add(ParamSlice.COLOR_MIX);
                }
                if (!nc1.m(oldParams.getSplitTone(), params.getSplitTone())) {
                    set.add(ParamSlice.SPLIT_TONE);
                }
                if (!nc1.m(oldParams.getColor(), params.getColor())) {
                    set.add(ParamSlice.COLOR);
                }
                if (!nc1.m(oldParams.getColorGrading(), params.getColorGrading())) {
                    set.add(ParamSlice.COLOR_GRADING);
                }
                EffectsParams effects = oldParams.getEffects();
                EffectsParams effects1 = params.getEffects();
                // Only texture, clarity, sharpen and the two noise reductions count toward
                // EFFECTS. The dehaze fields are compared separately below.
                if (effects.getTexture() != effects1.getTexture() || effects.getClarity() != effects1.getClarity()
                        || effects.getSharpen() != effects1.getSharpen()
                        || effects.getLuminanceNR() != effects1.getLuminanceNR()
                        || effects.getColorNR() != effects1.getColorNR()) {
                    set.add(ParamSlice.EFFECTS);
                }
                EffectsParams effects2 = oldParams.getEffects();
                EffectsParams effects3 = params.getEffects();
                if (effects2.getDehaze() != effects3.getDehaze()
                        || !Arrays.equals(effects2.getDehazeAtmosphere(), effects3.getDehazeAtmosphere())
                        || effects2.getDehazeDistanceMax() != effects3.getDehazeDistanceMax()) {
                    set.add(ParamSlice.DEHAZE);
                }
                if (!nc1.m(oldParams.getVignette(), params.getVignette())) {
                    set.add(ParamSlice.VIGNETTE);
                }
                if (!nc1.m(oldParams.getBlur(), params.getBlur())) {
                    set.add(ParamSlice.BLUR);
                }
                CropParams crop = oldParams.getCrop();
                CropParams crop1 = params.getCrop();
                // Crop is split further only when nc1.m reports the crop objects differ. changed
                // is replaced by a fresh set, so geometry and crop slices are gathered apart from
                // set.
                if (!nc1.m(crop, crop1)) {
                    changed = new LinkedHashSet<>();
                    if (crop.getRotation() != crop1.getRotation() || crop.getRotate90() != crop1.getRotate90()
                            || crop.getVerticalTilt() != crop1.getVerticalTilt()
                            || crop.getHorizontalTilt() != crop1.getHorizontalTilt()
                            || crop.getTransformRotate() != crop1.getTransformRotate()) {
                        changed.add(ParamSlice.GEOMETRY);
                    }
                    Float aspectRatio = crop.getAspectRatio();
                    Float aspectRatio1 = crop1.getAspectRatio();
                    // Null-aware aspect-ratio test: null against null is unchanged, null against
                    // 1.5 or 1.5 against null is changed, and 1.5 against 1.5 is unchanged.
                    if ((aspectRatio == null ? aspectRatio1 != null
                            : aspectRatio1 == null || aspectRatio.floatValue() != aspectRatio1.floatValue())
                            || !nc1.m(crop.getAspectRatioName(), crop1.getAspectRatioName())
                            || crop.getFlipHorizontal() != crop1.getFlipHorizontal()
                            || crop.getFlipVertical() != crop1.getFlipVertical()
                            || crop.getTransformAspect() != crop1.getTransformAspect()
                            || crop.getTransformScale() != crop1.getTransformScale()
                            || crop.getTransformXOffset() != crop1.getTransformXOffset()
                            || crop.getTransformYOffset() != crop1.getTransformYOffset()
                            || crop.getViewAspect() != crop1.getViewAspect()
                            || !nc1.m(crop.getCropRect(), crop1.getCropRect())) {
                        changed.add(ParamSlice.CROP);
                    }
                }
                // changed holds either wn0.f or the crop-derived slices. It is passed to gx.u0
                // together with set, and only set is used as the result afterwards.
                gx.u0((Iterable) changed, set);
                // STAR_REDUCTION covers the blur amount and both denoise settings, so a change in
                // denoise ISO alone still marks it.
                if (oldParams.getStarReductionBlur() != params.getStarReductionBlur()
                        || oldParams.getDenoiseIso() != params.getDenoiseIso()
                        || oldParams.getDenoiseStrength() != params.getDenoiseStrength()) {
                    set.add(ParamSlice.STAR_REDUCTION);
                }
                if (oldParams.getRestorationMode() != params.getRestorationMode()) {
                    set.add(ParamSlice.RESTORATION_MODE);
                }
                if (!nc1.m(oldParams.getAstroDenoise(), params.getAstroDenoise())) {
                    set.add(ParamSlice.ASTRO_DENOISE);
                }
                changed = set;
            }
        }
        // changed here is ParamSliceDefaults.INITIAL, wn0.f or set, depending on the branch taken.
        return EditState.copy(state, changed, null, false, 13);
    }

    @Override
    public final List invariants() {
        return CHECKS;
    }

    @Override
    public final List dependencies() {
        return rn0.f;
    }

    @Override
    public final String getId() {
        return "edit.param-diff";
    }
}
