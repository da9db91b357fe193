/*
 * Pushes one group of image-editing settings into the current GL shader program as uniforms. The
 * integer id given to the constructor fixes both the RenderProcessor that getGroup returns and the
 * branch that applyUniforms takes. Each branch reads its values from FrameState, mostly from its
 * settings, and calls beginGroup with its own label. It then looks up each uniform by name in the
 * context's shader and uploads it. A uniform whose lookup gives a negative location is skipped, so
 * a shader that lacks some uniforms still receives the rest. Because glUniform calls write to
 * whichever program is in use, the caller must have the context's shader bound on the GL thread.
 */
package unnamed;

import android.opengl.GLES20;

import app.elvabex.shared.domain.model.BlurParams;
import app.elvabex.shared.domain.model.ColorGradingParams;
import app.elvabex.shared.domain.model.ColorMixParams;
import app.elvabex.shared.domain.model.ColorParams;
import app.elvabex.shared.domain.model.ColorRangeParams;
import app.elvabex.shared.domain.model.EffectsParams;
import app.elvabex.shared.domain.model.LightParams;
import app.elvabex.shared.domain.model.SplitToneParams;
import app.elvabex.shared.domain.model.VignetteParams;
import app.elvabex.shared.domain.model.WhiteBalanceParams;

import java.util.Iterator;

public final class UniformGroupBinder implements RenderStage {
    /**
     * Kept so that applyUniforms branches on the same id the constructor used. Ids 0 through 10
     * each select a named branch, and any other value falls through to the white-balance branch.
     */
    public final int type;
    /**
     * Chosen once in the constructor and never reassigned, so getGroup always hands out this same
     * instance.
     */
    public final RenderProcessor group;

    public UniformGroupBinder(int id) {
        this.type = id;
        // Ids 1 to 11 map to dedicated groups. Id 0, and any value outside 1 to 11, reaches the
        // default and gets a BlurGroup, which matches case 0 in applyUniforms.
        switch (id) {
            case 1:
                this.group = new ColorGradingGroup();
                break;
            case 2:
                this.group = new ColorMixGroup();
                break;
            case 3:
                this.group = new ColorProfileGroup();
                break;
            case 4:
                this.group = new ColorGroup();
                break;
            case 5:
                this.group = new CropGroup();
                break;
            case 6:
                // Ids 6 and 9 both build an IndexedUniformGroup and differ only in the index
                // argument, 0 or 1.
                this.group = new IndexedUniformGroup(0);
                break;
            case 7:
                this.group = new LightGroup();
                break;
            case 8:
                this.group = new SplitToneGroup();
                break;
            case 9:
                this.group = new IndexedUniformGroup(1);
                break;
            case 10:
                this.group = new VignetteGroup();
                break;
            case 11:
                this.group = new WhiteBalanceGroup();
                break;
            default:
                this.group = new BlurGroup();
        }
    }

    @Override
    public final RenderProcessor getGroup() {
        return this.group;
    }

    /**
     * Every branch ends in return, so each call writes the uniforms of exactly one group, selected
     * by type.
     */
    @Override
    public final void applyUniforms(GlRenderContext glRenderContext, FrameState frameState) {
        // Starts at 1 and is cleared to 0 only in the light and white-balance branches, when the
        // frame is not sRGB.
        int srgbFlag = 1;
        switch (this.type) {
            case 0:
                // This getClass call, and the ones on the params objects below, only forces a
                // NullPointerException on a null reference before any GL call is made.
                glRenderContext.getClass();
                BlurParams blur = frameState.settings.getBlur();
                blur.getClass();
                // Each branch calls beginGroup with its own label before its first uniform lookup.
                glRenderContext.beginGroup("group:blur");
                ShaderProgram shaderProgram = glRenderContext.shader;
                int uniformLocation = shaderProgram.getUniformLocation("uBlurType");
                // A negative location is treated as an absent uniform and its upload is skipped.
                // The same guard comes before every upload in this method.
                if (uniformLocation >= 0) {
                    GLES20.glUniform1i(uniformLocation, blur.getType());
                }
                int uniformLocation2 = shaderProgram.getUniformLocation("uBlurAmount");
                if (uniformLocation2 >= 0) {
                    // Percentage-style settings are divided by 100 before upload, so an amount of
                    // 40 becomes 0.4. Feather, vibrance, the effects sliders and all vignette
                    // values use the same scaling.
                    GLES20.glUniform1f(uniformLocation2, blur.getAmount() / 100.0f);
                }
                int uniformLocation3 = shaderProgram.getUniformLocation("uBlurCenter");
                if (uniformLocation3 >= 0) {
                    // Center, radius and rotation are sent as raw values, without the division by
                    // 100 applied to amount and feather.
                    GLES20.glUniform2f(uniformLocation3, blur.getCenterX(), blur.getCenterY());
                }
                int uniformLocation4 = shaderProgram.getUniformLocation("uBlurRadius");
                if (uniformLocation4 >= 0) {
                    GLES20.glUniform2f(uniformLocation4, blur.getRadiusX(), blur.getRadiusY());
                }
                int uniformLocation5 = shaderProgram.getUniformLocation("uBlurRotation");
                if (uniformLocation5 >= 0) {
                    GLES20.glUniform1f(uniformLocation5, blur.getRotation());
                }
                int uniformLocation6 = shaderProgram.getUniformLocation("uBlurFeather");
                if (uniformLocation6 >= 0) {
                    GLES20.glUniform1f(uniformLocation6, blur.getFeather() / 100.0f);
                    return;
                }
                return;
            case 1:
                glRenderContext.getClass();
                ColorGradingParams colorGrading = frameState.settings.getColorGrading();
                colorGrading.getClass();
                glRenderContext.beginGroup("group:colorGrading");
                ShaderProgram shaderProgram2 = glRenderContext.shader;
                int uniformLocation7 = shaderProgram2.getUniformLocation("uShadowsGrading");
                if (uniformLocation7 >= 0) {
                    // Each tonal zone is packed into one vec3 of hue, saturation and luminance, in
                    // that order and unscaled. The split-tone branch uses the same layout.
                    GLES20.glUniform3f(uniformLocation7, colorGrading.getShadows().getHue(), colorGrading.getShadows().getSaturation(), colorGrading.getShadows().getLuminance());
                }
                int uniformLocation8 = shaderProgram2.getUniformLocation("uMidtonesGrading");
                if (uniformLocation8 >= 0) {
                    GLES20.glUniform3f(uniformLocation8, colorGrading.getMidtones().getHue(), colorGrading.getMidtones().getSaturation(), colorGrading.getMidtones().getLuminance());
                }
                int uniformLocation9 = shaderProgram2.getUniformLocation("uHighlightsGrading");
                if (uniformLocation9 >= 0) {
                    GLES20.glUniform3f(uniformLocation9, colorGrading.getHighlights().getHue(), colorGrading.getHighlights().getSaturation(), colorGrading.getHighlights().getLuminance());
                }
                int uniformLocation10 = shaderProgram2.getUniformLocation("uGradingBalance");
                if (uniformLocation10 >= 0) {
                    GLES20.glUniform1f(uniformLocation10, colorGrading.getBalance());
                    return;
                }
                return;
            case 2:
                glRenderContext.getClass();
                // The order of this array fixes the layout of uColorMix. Red fills slots 0 to 2,
                // orange 3 to 5, and so on up to magenta at slots 21 to 23.
                ColorRangeParams[] colorRangeParamsArr = new ColorRangeParams[8];
                ColorMixParams colorMix = frameState.settings.getColorMix();
                colorMix.getClass();
                glRenderContext.beginGroup("group:colorMix");
                // Eight colour ranges times three components each gives the 24 floats uploaded
                // below.
                float[] mixValues = new float[24];
                colorRangeParamsArr[0] = colorMix.getRed();
                colorRangeParamsArr[1] = colorMix.getOrange();
                colorRangeParamsArr[2] = colorMix.getYellow();
                colorRangeParamsArr[3] = colorMix.getGreen();
                colorRangeParamsArr[4] = colorMix.getAqua();
                colorRangeParamsArr[5] = colorMix.getBlue();
                colorRangeParamsArr[6] = colorMix.getPurple();
                colorRangeParamsArr[7] = colorMix.getMagenta();
                Iterator it = CollectionUtil.listOf(colorRangeParamsArr).iterator();
                int index = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int nextIndex = index + 1;
                    // Guards against the counter wrapping negative. With eight entries the index
                    // only runs from 0 to 7, so this check never fires here.
                    if (index < 0) {
                        CollectionUtil.throwIndexOverflow();
                        throw null;
                    }
                    ColorRangeParams colorRangeParams = (ColorRangeParams) next;
                    // For example, aqua at index 4 writes its hue, saturation and luminance to
                    // slots 12, 13 and 14.
                    int base = index * 3;
                    mixValues[base] = colorRangeParams.getHue();
                    mixValues[base + 1] = colorRangeParams.getSaturation();
                    mixValues[base + 2] = colorRangeParams.getLuminance();
                    index = nextIndex;
                }
                int uniformLocation11 = glRenderContext.shader.getUniformLocation("uColorMix");
                if (uniformLocation11 >= 0) {
                    // Sent with glUniform1fv as 24 separate floats, not as eight vec3 values.
                    GLES20.glUniform1fv(uniformLocation11, 24, mixValues, 0);
                    return;
                }
                return;
            case 3:
                glRenderContext.getClass();
                glRenderContext.beginGroup("group:colorProfile");
                int outputProfileLocation = glRenderContext.shader.getUniformLocation("uOutputColorProfile");
                if (outputProfileLocation >= 0) {
                    // Always sends 0; this branch reads nothing from frameState or its settings.
                    GLES20.glUniform1i(outputProfileLocation, 0);
                    return;
                }
                return;
            case 4:
                glRenderContext.getClass();
                ColorParams color = frameState.settings.getColor();
                color.getClass();
                glRenderContext.beginGroup("group:color");
                ShaderProgram shaderProgram3 = glRenderContext.shader;
                int uniformLocation12 = shaderProgram3.getUniformLocation("uSaturation");
                if (uniformLocation12 >= 0) {
                    // Saturation is sent unscaled, while vibrance below is divided by 100.
                    GLES20.glUniform1f(uniformLocation12, color.getSaturation());
                }
                int uniformLocation13 = shaderProgram3.getUniformLocation("uVibrance");
                if (uniformLocation13 >= 0) {
                    GLES20.glUniform1f(uniformLocation13, color.getVibrance() / 100.0f);
                    return;
                }
                return;
            case 5:
                glRenderContext.getClass();
                // Turns the boolean into the 0 or 1 integer that glUniform1i expects.
                int cropModeFlag = frameState.cropMode ? 1 : 0;
                CropRect cropRect = frameState.cropRect;
                CropParams2 cropParams2 = frameState.cropParams;
                boolean flipHorizontal = cropParams2.flipHorizontal;
                boolean flipVertical = cropParams2.flipVertical;
                cropRect.getClass();
                glRenderContext.beginGroup("group:crop");
                ShaderProgram shaderProgram4 = glRenderContext.shader;
                int uniformLocation14 = shaderProgram4.getUniformLocation("uIsCropMode");
                if (uniformLocation14 >= 0) {
                    GLES20.glUniform1i(uniformLocation14, cropModeFlag);
                }
                int uniformLocation15 = shaderProgram4.getUniformLocation("uCropRect");
                if (uniformLocation15 >= 0) {
                    GLES20.glUniform4f(uniformLocation15, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
                }
                int uniformLocation16 = shaderProgram4.getUniformLocation("uFlip");
                if (uniformLocation16 >= 0) {
                    // Each axis gets -1 when flipped and 1 otherwise. A horizontal-only flip
                    // therefore sends (-1, 1).
                    GLES20.glUniform2f(uniformLocation16, flipHorizontal ? -1.0f : 1.0f, flipVertical ? -1.0f : 1.0f);
                    return;
                }
                return;
            case 6:
                glRenderContext.getClass();
                EffectsParams effects = frameState.settings.getEffects();
                // Builds a fresh EffectsParams that merges the slider values from settings with
                // the dehaze atmosphere and maximum distance stored per frame in frameState. All
                // uploads below read from this merged copy.
                EffectsParams effectsParams = new EffectsParams(effects.getTexture(), effects.getClarity(), effects.getSharpen(), effects.getLuminanceNR(), effects.getColorNR(), effects.getDehaze(), frameState.dehazeAtmosphere, frameState.dehazeDistanceMax);
                glRenderContext.beginGroup("group:effects");
                ShaderProgram shaderProgram5 = glRenderContext.shader;
                int uniformLocation17 = shaderProgram5.getUniformLocation("uTextureDetail");
                if (uniformLocation17 >= 0) {
                    GLES20.glUniform1f(uniformLocation17, effectsParams.getTexture() / 100.0f);
                }
                int uniformLocation18 = shaderProgram5.getUniformLocation("uClarity");
                if (uniformLocation18 >= 0) {
                    GLES20.glUniform1f(uniformLocation18, effectsParams.getClarity() / 100.0f);
                }
                int uniformLocation19 = shaderProgram5.getUniformLocation("uNoiseRedLum");
                if (uniformLocation19 >= 0) {
                    // Both noise-reduction uniforms are sent as 0, whatever values luminanceNR and
                    // colorNR hold in the settings.
                    GLES20.glUniform1f(uniformLocation19, 0.0f);
                }
                int uniformLocation20 = shaderProgram5.getUniformLocation("uNoiseRedCol");
                if (uniformLocation20 >= 0) {
                    GLES20.glUniform1f(uniformLocation20, 0.0f);
                }
                int uniformLocation21 = shaderProgram5.getUniformLocation("uDehaze");
                if (uniformLocation21 >= 0) {
                    GLES20.glUniform1f(uniformLocation21, effectsParams.getDehaze() / 100.0f);
                }
                int uniformLocation22 = shaderProgram5.getUniformLocation("uA0");
                if (uniformLocation22 >= 0) {
                    // Reads the atmosphere array at indexes 0 to 2, so it must hold at least three
                    // values.
                    GLES20.glUniform3f(uniformLocation22, effectsParams.getDehazeAtmosphere()[0], effectsParams.getDehazeAtmosphere()[1], effectsParams.getDehazeAtmosphere()[2]);
                }
                int uniformLocation23 = shaderProgram5.getUniformLocation("uTMin");
                if (uniformLocation23 >= 0) {
                    // The exponent is -|dehaze/100| * 0.25, and tMin = clamp(exp(distanceMax *
                    // exponent), 0.12, 1). With dehaze 100 and distanceMax 4, the exponent is
                    // -0.25 and exp(-1) ≈ 0.368. Dehaze 0 gives exp(0) = 1, and a large distance
                    // bottoms out at 0.12. Because of the abs, dehaze -50 and 50 give the same
                    // result.
                    float tMinExponent = -(Math.abs(effectsParams.getDehaze() / 100.0f) * 0.25f);
                    GLES20.glUniform1f(uniformLocation23, MathUtil.clamp((float) Math.exp(effectsParams.getDehazeDistanceMax() * tMinExponent), 0.12f, 1.0f));
                }
                int transmissionTexture = frameState.transmissionTexture;
                glRenderContext.beginGroup("group:transmission");
                boolean hasTransmission = transmissionTexture > 0;
                // 33986 is GL_TEXTURE2, so the transmission map uses texture unit 2. This matches
                // the sampler value 2 sent to uTransmissionMap below. The active unit stays at 2
                // after this method returns.
                GLES20.glActiveTexture(33986);
                // A texture id of zero or below counts as no map. Unit 2 is then bound to texture
                // 0, and uHasTransmissionMap receives 0.
                if (!hasTransmission) {
                    transmissionTexture = 0;
                }
                // 3553 is GL_TEXTURE_2D.
                GLES20.glBindTexture(3553, transmissionTexture);
                int uniformLocation24 = shaderProgram5.getUniformLocation("uTransmissionMap");
                if (uniformLocation24 >= 0) {
                    GLES20.glUniform1i(uniformLocation24, 2);
                }
                int uniformLocation25 = shaderProgram5.getUniformLocation("uHasTransmissionMap");
                if (uniformLocation25 >= 0) {
                    GLES20.glUniform1i(uniformLocation25, hasTransmission ? 1 : 0);
                }
                float ditherScale = frameState.ditherScale;
                // This beginGroup label is the uniform name itself, not a "group:" label like the
                // others.
                glRenderContext.beginGroup("uDitherScale");
                int uniformLocation26 = shaderProgram5.getUniformLocation("uDitherScale");
                if (uniformLocation26 >= 0) {
                    GLES20.glUniform1f(uniformLocation26, ditherScale);
                    return;
                }
                return;
            case 7:
                glRenderContext.getClass();
                LightParams light = frameState.settings.getLight();
                float exposure = light.getExposure();
                float contrast = light.getContrast();
                float highlights = light.getHighlights();
                float shadows = light.getShadows();
                float whites = light.getWhites();
                float blacks = light.getBlacks();
                float contrastFulcrum = light.getContrastFulcrum();
                // For sRGB frames the flag stays 1, which sets uNeedsSigmoid to 0 below.
                if (!frameState.srgb) {
                    srgbFlag = 0;
                }
                glRenderContext.beginGroup("group:light");
                ShaderProgram shaderProgram6 = glRenderContext.shader;
                int uniformLocation27 = shaderProgram6.getUniformLocation("exposure");
                if (uniformLocation27 >= 0) {
                    GLES20.glUniform1f(uniformLocation27, exposure);
                }
                int uniformLocation28 = shaderProgram6.getUniformLocation("contrast");
                if (uniformLocation28 >= 0) {
                    GLES20.glUniform1f(uniformLocation28, contrast);
                }
                int uniformLocation29 = shaderProgram6.getUniformLocation("uContrastFulcrum");
                if (uniformLocation29 >= 0) {
                    GLES20.glUniform1f(uniformLocation29, contrastFulcrum);
                }
                int uniformLocation30 = shaderProgram6.getUniformLocation("highlights");
                if (uniformLocation30 >= 0) {
                    GLES20.glUniform1f(uniformLocation30, highlights);
                }
                int uniformLocation31 = shaderProgram6.getUniformLocation("shadows");
                if (uniformLocation31 >= 0) {
                    GLES20.glUniform1f(uniformLocation31, shadows);
                }
                int uniformLocation32 = shaderProgram6.getUniformLocation("whites");
                if (uniformLocation32 >= 0) {
                    GLES20.glUniform1f(uniformLocation32, whites);
                }
                int uniformLocation33 = shaderProgram6.getUniformLocation("blacks");
                if (uniformLocation33 >= 0) {
                    GLES20.glUniform1f(uniformLocation33, blacks);
                }
                // Slopes around 0.1845 are taken by finite differences to fit the sigmoid to the reference curve.
                double referenceScale = Math.pow(0.1845d, 1.5d) * 4.420054200542006d;
                double referenceSlope = (AnalyticsLogger.sigmoid(0.184501d, 1.0d, referenceScale, 1.5d, 1.0d) - AnalyticsLogger.sigmoid(0.184499d, 1.0d, referenceScale, 1.5d, 1.0d)) / 2e-06d;
                // None of the sigmoid values depend on the light settings; every call computes the
                // same constants. Here power = 5^-0 = 1, so inversePower = 1. pivotGain is then
                // 5.4200542 - 1 ≈ 4.4200542, the same factor used in referenceScale, and
                // pivotScale = 0.1845 * 4.42 ≈ 0.8155.
                double power = Math.pow(5.0d, -0.0d);
                double inversePower = 1.0d / power;
                double pivotGain = Math.pow(5.420054200542006d, inversePower) - 1.0d;
                double pivotScale = Math.pow(0.1845d, 1.0d) * pivotGain;
                // slope is the ratio of two central-difference derivatives taken at 0.1845, each
                // using a step of 1e-6 to either side (a total width of 2e-6). The reference
                // curve's slope is the numerator, and the pivotScale curve's slope is the
                // denominator.
                double slope = referenceSlope / ((AnalyticsLogger.sigmoid(0.184501d, 1.0d, pivotScale, 1.0d, power) - AnalyticsLogger.sigmoid(0.184499d, 1.0d, pivotScale, 1.0d, power)) / 2e-06d);
                double lowTarget = Math.pow(5.420054200542006d, inversePower) - 1.0d;
                // With power 1, highTarget = 1/1.52e-4 - 1 ≈ 6578, and lowTarget equals pivotGain
                // ≈ 4.42.
                double highTarget = Math.pow(1.5199999324977398E-4d, -1.0d / power) - 1.0d;
                double inverseSlope = 1.0d / slope;
                // With L = lowTarget, H = highTarget and s = slope, the offset is L^(1/s) * 0.1845
                // / (H^(1/s) - L^(1/s)).
                double sigmoidOffset = Math.pow(lowTarget, inverseSlope) * 0.1845d / (Math.pow(highTarget, inverseSlope) - Math.pow(lowTarget, inverseSlope));
                // The gain is (offset + 0.1845)^slope * lowTarget. The four results are packed
                // into uSigmoidParams in the order gain, offset, slope, power.
                float paramGain = (float) (Math.pow(sigmoidOffset + 0.1845d, slope) * lowTarget);
                float paramOffset = (float) sigmoidOffset;
                float paramSlope = (float) slope;
                float paramPower = (float) power;
                int uniformLocation34 = shaderProgram6.getUniformLocation("uSigmoidParams");
                if (uniformLocation34 >= 0) {
                    GLES20.glUniform4f(uniformLocation34, paramGain, paramOffset, paramSlope, paramPower);
                }
                int uniformLocation35 = shaderProgram6.getUniformLocation("uSigmoidMagnitude");
                if (uniformLocation35 >= 0) {
                    // The magnitude is always sent as 1.0.
                    GLES20.glUniform1f(uniformLocation35, 1.0f);
                }
                int uniformLocation36 = shaderProgram6.getUniformLocation("uNeedsSigmoid");
                if (uniformLocation36 >= 0) {
                    // XOR with 1 inverts the flag, giving 1 for non-sRGB frames and 0 for sRGB
                    // frames.
                    GLES20.glUniform1i(uniformLocation36, srgbFlag ^ 1);
                    return;
                }
                return;
            case 8:
                glRenderContext.getClass();
                SplitToneParams splitTone = frameState.settings.getSplitTone();
                splitTone.getClass();
                glRenderContext.beginGroup("group:splitTone");
                ShaderProgram shaderProgram7 = glRenderContext.shader;
                int uniformLocation37 = shaderProgram7.getUniformLocation("uSplitShadows");
                if (uniformLocation37 >= 0) {
                    // Each zone is sent as a vec3 of hue, saturation and luminance, the same
                    // layout as the colour-grading branch.
                    GLES20.glUniform3f(uniformLocation37, splitTone.getShadows().getHue(), splitTone.getShadows().getSaturation(), splitTone.getShadows().getLuminance());
                }
                int uniformLocation38 = shaderProgram7.getUniformLocation("uSplitMidtones");
                if (uniformLocation38 >= 0) {
                    GLES20.glUniform3f(uniformLocation38, splitTone.getMidtones().getHue(), splitTone.getMidtones().getSaturation(), splitTone.getMidtones().getLuminance());
                }
                int uniformLocation39 = shaderProgram7.getUniformLocation("uSplitHighlights");
                if (uniformLocation39 >= 0) {
                    GLES20.glUniform3f(uniformLocation39, splitTone.getHighlights().getHue(), splitTone.getHighlights().getSaturation(), splitTone.getHighlights().getLuminance());
                }
                int uniformLocation40 = shaderProgram7.getUniformLocation("uSplitBalance");
                if (uniformLocation40 >= 0) {
                    GLES20.glUniform1f(uniformLocation40, splitTone.getBalance());
                    return;
                }
                return;
            case 9:
                glRenderContext.getClass();
                TileUvParams tileUvParams = frameState.tileUv;
                float offsetX = tileUvParams.offsetX;
                float offsetY = tileUvParams.offsetY;
                float scaleX = tileUvParams.scaleX;
                float scaleY = tileUvParams.scaleY;
                glRenderContext.beginGroup("group:tileUV");
                ShaderProgram shaderProgram8 = glRenderContext.shader;
                int uniformLocation41 = shaderProgram8.getUniformLocation("uTileUVOffset");
                if (uniformLocation41 >= 0) {
                    // The tile offset and scale are copied from frameState.tileUv without any
                    // scaling.
                    GLES20.glUniform2f(uniformLocation41, offsetX, offsetY);
                }
                int uniformLocation42 = shaderProgram8.getUniformLocation("uTileUVScale");
                if (uniformLocation42 >= 0) {
                    GLES20.glUniform2f(uniformLocation42, scaleX, scaleY);
                    return;
                }
                return;
            case 10:
                glRenderContext.getClass();
                VignetteParams vignette = frameState.settings.getVignette();
                vignette.getClass();
                glRenderContext.beginGroup("group:vignette");
                ShaderProgram shaderProgram9 = glRenderContext.shader;
                int uniformLocation43 = shaderProgram9.getUniformLocation("uVignetteAmount");
                if (uniformLocation43 >= 0) {
                    // All four vignette values are divided by 100, so a midpoint of 50 is sent as
                    // 0.5.
                    GLES20.glUniform1f(uniformLocation43, vignette.getAmount() / 100.0f);
                }
                int uniformLocation44 = shaderProgram9.getUniformLocation("uVignetteMidpoint");
                if (uniformLocation44 >= 0) {
                    GLES20.glUniform1f(uniformLocation44, vignette.getMidpoint() / 100.0f);
                }
                int uniformLocation45 = shaderProgram9.getUniformLocation("uVignetteRoundness");
                if (uniformLocation45 >= 0) {
                    GLES20.glUniform1f(uniformLocation45, vignette.getRoundness() / 100.0f);
                }
                int uniformLocation46 = shaderProgram9.getUniformLocation("uVignetteFeather");
                if (uniformLocation46 >= 0) {
                    GLES20.glUniform1f(uniformLocation46, vignette.getFeather() / 100.0f);
                    return;
                }
                return;
            default:
                glRenderContext.getClass();
                WhiteBalanceParams whiteBalance = frameState.settings.getWhiteBalance();
                ReferenceWhite referenceWhite = frameState.referenceWhite;
                float temperature = whiteBalance.getTemperature();
                float tint = whiteBalance.getTint();
                // Both the chosen white balance and the frame's reference white go through the
                // same kelvinTintToRgb conversion. The gains are the per-channel ratios
                // target/reference, so choosing the reference temperature and tint gives gains of
                // (1, 1, 1).
                float[] targetRgb = AnalyticsLogger.kelvinTintToRgb(temperature, tint);
                float[] referenceRgb = AnalyticsLogger.kelvinTintToRgb(referenceWhite.temperature, referenceWhite.tint);
                float referenceRed = referenceRgb[0];
                float referenceGreen = referenceRgb[1];
                float referenceBlue = referenceRgb[2];
                // A reference channel of 0 produces an infinite or NaN gain, because float
                // division does not throw. Both arrays must hold at least three values.
                float[] gains = {targetRgb[0] / referenceRed, targetRgb[1] / referenceGreen, targetRgb[2] / referenceBlue};
                // Unlike the light branch, this branch sends the flag to uIsSRGB as it is, without
                // inverting it.
                if (!frameState.srgb) {
                    srgbFlag = 0;
                }
                glRenderContext.beginGroup("group:wb");
                ShaderProgram shaderProgram10 = glRenderContext.shader;
                int uniformLocation47 = shaderProgram10.getUniformLocation("uWBGains");
                if (uniformLocation47 >= 0) {
                    GLES20.glUniform3f(uniformLocation47, gains[0], gains[1], gains[2]);
                }
                int uniformLocation48 = shaderProgram10.getUniformLocation("uIsSRGB");
                if (uniformLocation48 >= 0) {
                    GLES20.glUniform1i(uniformLocation48, srgbFlag);
                    return;
                }
                return;
        }
    }
}
