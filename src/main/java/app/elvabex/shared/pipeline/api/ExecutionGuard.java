/*
 * Checks processor contracts before and while they run: forbidden capabilities, two processors
 * writing one uniform slice, and whether isIdentity reads parameter slices it did not declare. The
 * last check rebuilds the parameters with every undeclared slice replaced by the matching part of
 * TRAP_PARAMS. It then runs isIdentity on both the real and the rebuilt parameters and fails when
 * the two answers differ. A breach always throws instead of returning a status;
 * verifyAndRunIdentity returns the identity result once its check passes.
 */
package app.elvabex.shared.pipeline.api;

import app.elvabex.shared.domain.model.AstroDenoiseParams;
import app.elvabex.shared.domain.model.BlurParams;
import app.elvabex.shared.domain.model.ColorGradingParams;
import app.elvabex.shared.domain.model.ColorMixParams;
import app.elvabex.shared.domain.model.ColorParams;
import app.elvabex.shared.domain.model.CropParams;
import app.elvabex.shared.domain.model.CurvesParams;
import app.elvabex.shared.domain.model.EditParameters;
import app.elvabex.shared.domain.model.EffectsParams;
import app.elvabex.shared.domain.model.LightParams;
import app.elvabex.shared.domain.model.RFRect;
import app.elvabex.shared.domain.model.SplitToneParams;
import app.elvabex.shared.domain.model.SplitToneRegionParams;
import app.elvabex.shared.domain.model.VignetteParams;
import app.elvabex.shared.domain.model.WhiteBalanceParams;
import app.elvabex.shared.domain.port.ProcessorContract;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ExecutionGuard {
    public static final ExecutionGuard INSTANCE = new ExecutionGuard();
    /**
     * Supplies every field whose slice is not in reads; isRaw is never taken from here. An
     * undeclared read is detected only when swapping in these values changes the isIdentity
     * answer.
     */
    private static final EditParameters TRAP_PARAMS = new EditParameters(new LightParams(99.0f, 99.0f, 99.0f, 99.0f, 99.0f, 99.0f), new WhiteBalanceParams(99.0f, 99.0f), new CurvesParams(), new SplitToneParams(new SplitToneRegionParams(99.0f, 99.0f, 99.0f), new SplitToneRegionParams(99.0f, 99.0f, 99.0f), new SplitToneRegionParams(99.0f, 99.0f, 99.0f), 99.0f), new ColorParams(99.0f, 99.0f), new ColorMixParams(), new ColorGradingParams(), new EffectsParams(99.0f, 99.0f, 99.0f, 99.0f, 99.0f, 99.0f), new VignetteParams(99.0f), new BlurParams(0, 99.0f, 0.5f, 0.5f, 0.3f, 0.3f, 0.0f, 75.0f), new CropParams(null, "free", 99.0f, 0, false, false, 99.0f, 99.0f, 0.0f, 0.0f, 100.0f, 0.0f, 0.0f, 1.0f, RFRect.UNIT), 999, 999999, 99.0f, 99.0f, new AstroDenoiseParams(), false, new WhiteBalanceParams(99.0f, 99.0f));

    private ExecutionGuard() {
    }

    /**
     * Does nothing when nothing is forbidden; otherwise any overlap with the contract's
     * capabilities throws. For example, capabilities {NATIVE_CALL, DISK_IO} against forbidden
     * {DISK_IO} throw with violations {DISK_IO}.
     */
    public final void assertCapabilitiesAllowed(ProcessorContract contract, Set<? extends Capability> globalForbidden) {
        if (globalForbidden.isEmpty()) {
            return;
        }
        Set violations = CollectionsKt.intersect(contract.getCapabilities(), globalForbidden);
        if (!violations.isEmpty()) {
            throw new CapabilityViolationException(contract.getName(), globalForbidden, violations);
        }
    }

    /**
     * Records the first writer of each uniform slice by name, and a second claim throws naming
     * both. For example, if A and then B write LIGHT_UNIFORM, it throws with previous A and
     * current B, so list order decides which name is reported as previous.
     */
    public final void assertNoWriteConflict(List<? extends ProcessorContract> contracts) {
        HashMap writerBySlice = new HashMap(contracts.size() * 2);
        for (ProcessorContract contract : contracts) {
            for (UniformSlice uniformSlice : contract.getWrites()) {
                // put both claims the slice and returns the earlier writer's name, or null when
                // the slice was still free.
                String previous = (String) writerBySlice.put(uniformSlice, contract.getName());
                if (previous != null) {
                    throw new WriteConflictException(uniformSlice, previous, contract.getName());
                }
            }
        }
    }

    /**
     * Keeps the real values only for declared slices. Some slices gate the same field: WB gates
     * both white-balance fields, EFFECTS or DEHAZE gates effects, and CROP or GEOMETRY gates crop.
     * isRaw always comes from full.
     */
    public final EditParameters buildScopedParams$shared_release(EditParameters full, Set<? extends ParamSlice> reads) {
        EditParameters edit = TRAP_PARAMS;
        LightParams light = reads.contains(ParamSlice.LIGHT) ? full.getLight() : edit.getLight();
        WhiteBalanceParams whiteBalance = reads.contains(ParamSlice.WB) ? full.getWhiteBalance() : edit.getWhiteBalance();
        WhiteBalanceParams cameraWhiteBalance = reads.contains(ParamSlice.WB) ? full.getCameraWhiteBalance() : edit.getCameraWhiteBalance();
        CurvesParams curves = reads.contains(ParamSlice.CURVES) ? full.getCurves() : edit.getCurves();
        SplitToneParams splitTone = reads.contains(ParamSlice.SPLIT_TONE) ? full.getSplitTone() : edit.getSplitTone();
        ColorParams color = reads.contains(ParamSlice.COLOR) ? full.getColor() : edit.getColor();
        ColorMixParams colorMix = reads.contains(ParamSlice.COLOR_MIX) ? full.getColorMix() : edit.getColorMix();
        ColorGradingParams colorGrading = reads.contains(ParamSlice.COLOR_GRADING) ? full.getColorGrading() : edit.getColorGrading();
        EffectsParams effects = (reads.contains(ParamSlice.EFFECTS) || reads.contains(ParamSlice.DEHAZE)) ? full.getEffects() : edit.getEffects();
        VignetteParams vignette = reads.contains(ParamSlice.VIGNETTE) ? full.getVignette() : edit.getVignette();
        BlurParams blur = reads.contains(ParamSlice.BLUR) ? full.getBlur() : edit.getBlur();
        CropParams crop = (reads.contains(ParamSlice.CROP) || reads.contains(ParamSlice.GEOMETRY)) ? full.getCrop() : edit.getCrop();
        int restorationMode = reads.contains(ParamSlice.RESTORATION_MODE) ? full.getRestorationMode() : edit.getRestorationMode();
        // The denoise ISO, denoise strength and star-reduction blur fields are all gated by
        // STAR_REDUCTION; ASTRO_DENOISE gates the astro denoise params.
        ParamSlice paramSlice = ParamSlice.STAR_REDUCTION;
        int denoiseIso = reads.contains(paramSlice) ? full.getDenoiseIso() : edit.getDenoiseIso();
        float denoiseStrength = reads.contains(paramSlice) ? full.getDenoiseStrength() : edit.getDenoiseStrength();
        float starReductionBlur = reads.contains(paramSlice) ? full.getStarReductionBlur() : edit.getStarReductionBlur();
        AstroDenoiseParams astroDenoise = reads.contains(ParamSlice.ASTRO_DENOISE) ? full.getAstroDenoise() : edit.getAstroDenoise();
        return new EditParameters(light, whiteBalance, curves, splitTone, color, colorMix, colorGrading, effects, vignette, blur, crop, restorationMode, denoiseIso, denoiseStrength, starReductionBlur, astroDenoise, full.isRaw(), cameraWhiteBalance);
    }

    /**
     * With no declared reads, the check is skipped and isIdentity runs once on full. Otherwise
     * isIdentity runs twice per call. A disagreement throws UnauthorizedParamAccessException
     * naming the processor and its declared reads, and agreement returns the result for full.
     */
    public final boolean verifyAndRunIdentity(ProcessorContract contract, EditParameters full) {
        if (contract.getReads().isEmpty()) {
            return contract.isIdentity(full);
        }
        boolean identityFull = contract.isIdentity(full);
        boolean identityScoped = contract.isIdentity(buildScopedParams$shared_release(full, contract.getReads()));
        if (identityFull != identityScoped) {
            throw new UnauthorizedParamAccessException(contract.getName(), contract.getReads(), "Processor '" + contract.getName() + "' reads undeclared ParamSlice(s). isIdentity(full)=" + identityFull + " but isIdentity(scoped)=" + identityScoped + ". Declared reads=" + contract.getReads() + ". Fix: add the missing slice(s) to ProcessorContract.reads.");
        }
        return identityFull;
    }
}
