/*
 * Checks that no two processors in a pipeline list write the same uniform slice and reports the
 * first clash as a WriteConflictException. The class also builds an EditParameters from fixed
 * values when it loads.
 */
package unnamed;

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
import app.elvabex.shared.pipeline.api.UniformSlice;
import app.elvabex.shared.pipeline.api.WriteConflictException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class ProcessorListUtils {

    public static final int defaultValue;

    static {
        defaultValue = 0;
        // Builds an EditParameters filled with placeholder values; the result is not kept.
        LightParams lightParams = new LightParams(99.0F, 99.0F, 99.0F, 99.0F, 99.0F, 99.0F);
        WhiteBalanceParams whiteBalanceParams = new WhiteBalanceParams(99.0F, 99.0F);
        WhiteBalanceParams extraWhiteBalanceParams = new WhiteBalanceParams(99.0F, 99.0F);
        CurvesParams curvesParams = new CurvesParams();
        SplitToneParams splitToneParams = new SplitToneParams(new SplitToneRegionParams(99.0F, 99.0F, 99.0F),
                new SplitToneRegionParams(99.0F, 99.0F, 99.0F), new SplitToneRegionParams(99.0F, 99.0F, 99.0F), 99.0F);
        ColorParams colorParams = new ColorParams(99.0F, 99.0F);
        ColorMixParams colorMixParams = new ColorMixParams();
        ColorGradingParams colorGradingParams = new ColorGradingParams();
        EffectsParams effectsParams = new EffectsParams(99.0F, 99.0F, 99.0F, 99.0F, 99.0F, 99.0F);
        VignetteParams vignetteParams = new VignetteParams(99.0F);
        BlurParams blurParams = new BlurParams(0, 99.0F, 0.5F, 0.5F, 0.3F, 0.3F, 0.0F, 75.0F);
        CropParams cropParams = new CropParams(null, "free", 99.0F, 0, false, false, 99.0F, 99.0F, 0.0F, 0.0F, 100.0F, 0.0F,
                0.0F, 1.0F, RFRect.UNIT);
        // This runs in the static initializer, so an exception from any of these constructors
        // makes class loading fail with ExceptionInInitializerError, and later uses of the class
        // fail too.
        new EditParameters(lightParams, whiteBalanceParams, curvesParams, splitToneParams, colorParams, colorMixParams,
                colorGradingParams, effectsParams, vignetteParams, blurParams, cropParams, 999, 999999, 99.0F, 99.0F, new AstroDenoiseParams(),
                false, extraWhiteBalanceParams);
    }

    /**
     * Walks the processors in list order, and each one's writes in iteration order, mapping each
     * slice to the name of the first processor that wrote it. Example: A writes s1 and s2, then B
     * writes s2; B's s2 finds A already stored, so the method throws with s2, A and B. An empty
     * list, or processors with no writes, returns normally. A processor that lists one slice twice
     * clashes with itself.
     */
    public static void validateWriteConflicts(final ArrayList processors) {
        // The starting capacity is twice the processor count; the HashMap still grows if more
        // slices arrive.
        HashMap seen = new HashMap(processors.size() * 2);

        for (Iterator processorIterator = processors.iterator(); processorIterator.hasNext(); ) {
            ProcessorContract processor = (ProcessorContract) processorIterator.next();

            for (Iterator sliceIterator = processor.getWrites().iterator(); sliceIterator.hasNext(); ) {
                UniformSlice slice = (UniformSlice) sliceIterator.next();
                // put stores the current name and returns the previous one, so the check and the
                // record take one lookup. Slices match by their equals and hashCode.
                Object existing = seen.put(slice, processor.getName());
                if (existing != null) {
                    throw new WriteConflictException(slice, (String) existing, processor.getName());
                }
            }
        }
    }
}
