/*
 * Turns the curves adjustment into GPU state for a render pass. prepare compares the frame's
 * curves with the cached CurvesParams, and only when they differ rebuilds a 1024x1 float RGBA
 * lookup texture and per-channel power-law extrapolation terms in the shared CurvesProcessor.
 * render binds that texture to unit 1 and uploads the extrapolation terms as uniforms, so prepare
 * must run before render for a frame's change to appear. release hands cleanup to the processor.
 * Every GLES call here needs a current GL context on the calling thread.
 */
package unnamed;

import android.opengl.GLES20;

import app.elvabex.shared.algorithm.SplineInterpolator;
import app.elvabex.shared.domain.model.CurvesParams;
import app.elvabex.shared.domain.port.ProcessorContract;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import kotlin.ranges.RangesKt;

public final class CurvesRenderer implements RenderStage {

    /**
     * Holds the cached params, dirty flag, LUT texture name and extrapolation arrays; prepare
     * writes them and render reads them.
     */
    public final CurvesProcessor state = new CurvesProcessor();

    /**
     * Same object as state, returned by getProcessor.
     */
    public final CurvesProcessor stateRef = state;

    @Override
    public final ProcessorContract getProcessor() {
        return this.stateRef;
    }

    @Override
    public final void render(GlRenderContext c, FrameState frame) {
        // Throws NullPointerException on a null context before any GL work.
        c.getClass();
        int i = this.state.lutTexture;
        c.bindGroup("group:curves");
        // A texture name of 0 means prepare has not created the LUT yet, so no sampler is bound
        // and only the extrapolation uniforms are set.
        if (i != 0) {
            // GL_TEXTURE1 is selected so the sampler value 1 set below points at the unit the LUT
            // is bound to.
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, i);
            int uniformLocation = c.shader.getUniformLocation("uCurveLut");
            if (uniformLocation >= 0) {
                GLES20.glUniform1i(uniformLocation, 1);
            }
        }
        float[] fArr = this.state.extrapScale;
        float[] fArr2 = this.state.extrapExponent;
        // Both arrays must be non-null and hold at least three entries.
        fArr.getClass();
        fArr2.getClass();
        c.bindGroup("group:curvesExtrap");
        ShaderProgram shaderProgram = c.shader;
        // uCurveExtrapC receives the fitted scale and uCurveExtrapP the exponent, one component
        // per channel in red, green, blue order.
        int uniformLocation2 = shaderProgram.getUniformLocation("uCurveExtrapC");
        if (uniformLocation2 >= 0) {
            GLES20.glUniform3f(uniformLocation2, fArr[0], fArr[1], fArr[2]);
        }
        int uniformLocation3 = shaderProgram.getUniformLocation("uCurveExtrapP");
        if (uniformLocation3 >= 0) {
            GLES20.glUniform3f(uniformLocation3, fArr2[0], fArr2[1], fArr2[2]);
        }
    }

    @Override
    public final void prepare(final FrameState frame) {
        CurvesProcessor curvesProcessor = this.state;
        // Rebuilt every frame from the RGB curve and the three channel curves; equality with the
        // cached params decides whether any GPU work follows.
        CurvesParams curvesParams = new CurvesParams(frame.adjustments.getCurves().getRgb(), frame.adjustments.getCurves().getRed(), frame.adjustments.getCurves().getGreen(), frame.adjustments.getCurves().getBlue());
        if (!ArrowBackKt.areEqual(curvesProcessor.params, curvesParams)) {
            curvesProcessor.params = curvesParams;
            curvesProcessor.dirty = true;
        }
        final CurvesProcessor curvesProcessor2 = this.state;
        // Unchanged curves return here, so spline evaluation and texture upload happen only after
        // a change.
        if (!curvesProcessor2.dirty) {
            return;
        }
        // Each curve is sampled at 1024 points; the loop below reads indices 0 to 1023, so each
        // result needs at least that many entries.
        float[] rgbCurve = SplineInterpolator.INSTANCE.interpolate(curvesProcessor2.params.getRgb(), 1024);
        float[] redCurve = SplineInterpolator.INSTANCE.interpolate(curvesProcessor2.params.getRed(), 1024);
        float[] greenCurve = SplineInterpolator.INSTANCE.interpolate(curvesProcessor2.params.getGreen(), 1024);
        float[] blueCurve = SplineInterpolator.INSTANCE.interpolate(curvesProcessor2.params.getBlue(), 1024);
        // 16384 bytes = 1024 texels x 4 floats (RGBA) x 4 bytes, in native byte order for the GL
        // upload.
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(16384).order(ByteOrder.nativeOrder()).asFloatBuffer();
        for (int i = 0; i < 1024; i++) {
            float f = redCurve[i];
            float f2 = greenCurve[i];
            float f3 = blueCurve[i];
            // Each channel value picks an entry of the master RGB curve, so the channel curve is
            // applied first and the RGB curve second: a red value of 0.5 gives index
            // (int)(0.5*1023) = 511 and output rgbCurve[511]. Values outside [0,1] clamp to index
            // 0 or 1023.
            int index = RangesKt.coerceIn((int) (f * 1023.0f), 0, 1023);
            int index2 = RangesKt.coerceIn((int) (f2 * 1023.0f), 0, 1023);
            int index3 = RangesKt.coerceIn((int) (f3 * 1023.0f), 0, 1023);
            float f4 = rgbCurve[index];
            float f5 = rgbCurve[index2];
            float f6 = rgbCurve[index3];
            asFloatBuffer.put(f4);
            asFloatBuffer.put(f5);
            asFloatBuffer.put(f6);
            // Alpha is fixed at 1.
            asFloatBuffer.put(1.0f);
        }
        ((Buffer) asFloatBuffer).position(0);
        // The texture is created once and reused; its sampling parameters are set only at
        // creation.
        if (curvesProcessor2.lutTexture == 0) {
            int[] iArr = new int[1];
            GLES20.glGenTextures(1, iArr, 0);
            curvesProcessor2.lutTexture = iArr[0];
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, curvesProcessor2.lutTexture);
            // GL_LINEAR when float textures can be filtered linearly, else GL_NEAREST; both axes
            // clamp to edge so lookups at 0 and 1 do not wrap around.
            int i2 = GlRenderContext.floatLinearSupported ? 9729 : 9728;
            GLES20.glTexParameteri(3553, 10241, i2);
            GLES20.glTexParameteri(3553, 10240, i2);
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
        } else {
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, curvesProcessor2.lutTexture);
        }
        // Uploads the LUT as a 1024x1 GL_RGBA32F texture from GL_FLOAT data, replacing any earlier
        // contents.
        GLES20.glTexImage2D(3553, 0, 34836, 1024, 1, 0, 6408, 5126, asFloatBuffer);
        // Unbinds it so later GL code on unit 1 cannot change the LUT.
        GLES20.glBindTexture(3553, 0);
        // Fit scale * x^exponent in log space to the last four samples of each channel
        int length = redCurve.length;
        int i3 = length - 1;
        int i4 = length - 2;
        int i5 = length - 3;
        int max = Math.max(0, length - 4);
        for (int i6 = 0; i6 < 3; i6++) {
            float[] channel = i6 != 0 ? i6 != 1 ? blueCurve : greenCurve : redCurve;
            float[] fArr5 = new float[length];
            for (int i7 = 0; i7 < length; i7++) {
                // Rebuilds the composed curve, channel then RGB, scaling by length-1 just as the
                // LUT loop scales by 1023.
                fArr5[i7] = rgbCurve[RangesKt.coerceIn((int) (channel[i7] * i3), 0, i3)];
            }
            float f = length;
            // For length 1024 the fit points are indices 1020 to 1023, placed at x = 1020/1024
            // through 1023/1024.
            float[] fArr7 = {max / f, i5 / f, i4 / f, i3 / f};
            float[] fArr8 = {fArr5[max], fArr5[i5], fArr5[i4], fArr5[i3]};
            double d = 0.0d;
            double d2 = 0.0d;
            double d3 = 0.0d;
            double d4 = 0.0d;
            for (int i8 = 0; i8 < 4; i8++) {
                // Inputs are floored at 1e-9, so a zero sample gives a large negative log rather
                // than negative infinity.
                double log = Math.log(Math.max(fArr7[i8], 1.0E-9d));
                double log2 = Math.log(Math.max(fArr8[i8], 1.0E-9d));
                d += log;
                d2 += log2;
                d3 += log * log;
                d4 += log * log2;
            }
            // Least-squares line of log y on log x over 4 points: exponent p = (4*Sxy - Sx*Sy) /
            // (4*Sxx - Sx*Sx), and scale = exp((Sy - p*Sx) / 4). If the composed curve is y = x
            // near its end, log y = log x, so p = 1 and scale = 1.
            float f2 = (float) (((d4 * 4.0d) - (d * d2)) / ((d3 * 4.0d) - (d * d)));
            curvesProcessor2.extrapScale[i6] = (float) Math.exp((float) ((d2 - (f2 * d)) / 4.0d));
            curvesProcessor2.extrapExponent[i6] = f2;
        }
        // Cleared only after texture and fits are written; an exception above leaves it set, so
        // the next prepare retries.
        curvesProcessor2.dirty = false;
    }

    @Override
    public final void release() {
        // Cleanup is left to the processor, which holds the texture name.
        this.state.release();
    }
}
