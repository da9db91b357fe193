/*
 * Owns one native renderer instance reached through a long handle. The constructor creates it from
 * a library directory, setScene loads a scene with background music and timed text overlays,
 * render draws a frame into a caller's Bitmap, and release destroys the instance. Every method
 * that reads or changes the handle holds the same lock, so release cannot free the instance while
 * setScene or render is using it. After release the handle is zero, and later calls return their
 * failure values without reaching native code.
 */
package com.britenia;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import unnamed.ListUtil;
import unnamed.CollectionUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * JNI 预览渲染器：以 long 句柄管理 Native 实例的生命周期。
 */
public final class NativePreviewRenderer {
    /**
     * Companion has no members beyond its constructors.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set by the constructor and cleared to zero, under lock, by release. Zero means there is no
     * native instance to use.
     */
    private long handle;
    /**
     * This monitor is private, so code outside the class cannot hold it and stall the renderer.
     */
    private final Object lock = new Object();

    /**
     * The static block has already loaded the library before any instance exists, so nativeCreate
     * is bound by now. The constructor does not check the result; a zero handle would only make
     * later calls return their failure values.
     */
    public NativePreviewRenderer(String libDir) {
        this.handle = nativeCreate(libDir);
    }

    /**
     * 设置场景；句柄已释放时返回 -1.0。
     */
    public final double setScene(
            String scenePath,
            int width,
            int height,
            int fps,
            int durationFrames,
            String bgMusicPath,
            int musicVolume,
            double audioStartOffset,
            int audioRetainStyle,
            List<TextEntry> textEntries
    ) {
        // The whole conversion and the native call run under the lock, so release waits until
        // nativeSetScene returns.
        synchronized (lock) {
            // The handle is read once into a local, so the value that is checked is the value
            // passed to native code.
            long h = handle;
            if (h == 0L) return -1.0;

            // Each pass below walks textEntries in list order and pulls out one attribute. This
            // gives parallel arrays in which index i of every array belongs to the i-th entry. For
            // example, with two entries, textsArray[1], startTimes[1] and colorsArray[1] all come
            // from the second entry. A new attribute must follow the same pattern and sit in the
            // matching parameter position. The value from CollectionUtil.a4 only sets the initial
            // capacity of the list.
            ArrayList<String> texts = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator = textEntries.iterator();
            while (iterator.hasNext()) {
                texts.add(iterator.next().getText());
            }
            // toArray with a zero-length array returns a new String[] sized to the list, which
            // matches the cast.
            String[] textsArray = (String[]) texts.toArray(new String[0]);
    
            ArrayList<Double> starts = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator2 = textEntries.iterator();
            while (iterator2.hasNext()) {
                starts.add(Double.valueOf(iterator2.next().getStartTimeSeconds()));
            }
            // ListUtil.T gives the double[] form the native parameters take. ListUtil.R and
            // ListUtil.V are used the same way below and give boolean[] and int[].
            double[] startTimes = ListUtil.T(starts);
    
            ArrayList<Double> ends = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator3 = textEntries.iterator();
            while (iterator3.hasNext()) {
                ends.add(Double.valueOf(iterator3.next().getEndTimeSeconds()));
            }
            double[] endTimes = ListUtil.T(ends);
    
            ArrayList<Double> scales = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator4 = textEntries.iterator();
            while (iterator4.hasNext()) {
                scales.add(Double.valueOf(iterator4.next().getScale()));
            }
            double[] scalesArray = ListUtil.T(scales);
    
            ArrayList<Double> posX = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator5 = textEntries.iterator();
            while (iterator5.hasNext()) {
                posX.add(Double.valueOf(iterator5.next().getPosXPercent()));
            }
            double[] posXArray = ListUtil.T(posX);
    
            ArrayList<Double> posY = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator6 = textEntries.iterator();
            while (iterator6.hasNext()) {
                posY.add(Double.valueOf(iterator6.next().getPosYPercent()));
            }
            double[] posYArray = ListUtil.T(posY);
    
            ArrayList<Double> widths = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator7 = textEntries.iterator();
            while (iterator7.hasNext()) {
                widths.add(Double.valueOf(iterator7.next().getTextWidthPercent()));
            }
            double[] widthsArray = ListUtil.T(widths);
    
            ArrayList<Double> heights = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator8 = textEntries.iterator();
            while (iterator8.hasNext()) {
                heights.add(Double.valueOf(iterator8.next().getTextHeightPercent()));
            }
            double[] heightsArray = ListUtil.T(heights);
    
            ArrayList<Double> fadeIns = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator9 = textEntries.iterator();
            while (iterator9.hasNext()) {
                fadeIns.add(Double.valueOf(iterator9.next().getFadeInDuration()));
            }
            double[] fadeInsArray = ListUtil.T(fadeIns);
    
            ArrayList<Double> fadeOuts = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator10 = textEntries.iterator();
            while (iterator10.hasNext()) {
                fadeOuts.add(Double.valueOf(iterator10.next().getFadeOutDuration()));
            }
            double[] fadeOutsArray = ListUtil.T(fadeOuts);
    
            ArrayList<Double> rots = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator11 = textEntries.iterator();
            while (iterator11.hasNext()) {
                rots.add(Double.valueOf(iterator11.next().getRotation()));
            }
            double[] rotationsArray = ListUtil.T(rots);
    
            ArrayList<Boolean> bolds = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator12 = textEntries.iterator();
            while (iterator12.hasNext()) {
                bolds.add(Boolean.valueOf(iterator12.next().isBold()));
            }
            // Booleans go through ListUtil.R because the native signature takes boolean[], not a
            // list of Boolean.
            boolean[] boldsArray = ListUtil.R(bolds);
    
            ArrayList<Boolean> italics = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator13 = textEntries.iterator();
            while (iterator13.hasNext()) {
                italics.add(Boolean.valueOf(iterator13.next().isItalic()));
            }
            boolean[] italicsArray = ListUtil.R(italics);
    
            ArrayList<Boolean> underlines = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator14 = textEntries.iterator();
            while (iterator14.hasNext()) {
                underlines.add(Boolean.valueOf(iterator14.next().isUnderline()));
            }
            boolean[] underlinesArray = ListUtil.R(underlines);
    
            ArrayList<Integer> aligns = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator15 = textEntries.iterator();
            while (iterator15.hasNext()) {
                aligns.add(Integer.valueOf(iterator15.next().getAlignment()));
            }
            // Alignment, effect and animation codes are passed as the raw ints from each entry,
            // without any range check.
            int[] alignmentsArray = ListUtil.V(aligns);
    
            ArrayList<Integer> effects = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator16 = textEntries.iterator();
            while (iterator16.hasNext()) {
                effects.add(Integer.valueOf(iterator16.next().getTextEffect()));
            }
            int[] effectsArray = ListUtil.V(effects);

            ArrayList<Integer> anims = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator19 = textEntries.iterator();
            while (iterator19.hasNext()) {
                anims.add(Integer.valueOf(iterator19.next().getAnimationType()));
            }
            int[] animationsArray = ListUtil.V(anims);

            ArrayList<String> effectIds = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator20 = textEntries.iterator();
            while (iterator20.hasNext()) {
                effectIds.add(iterator20.next().getEffectId());
            }
            String[] effectIdsArray = (String[]) effectIds.toArray(new String[0]);

            // Effect params become one string per entry, so the array stays aligned with
            // textsArray even when an entry has no params.
            ArrayList<String> paramsList = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator21 = textEntries.iterator();
            while (iterator21.hasNext()) {
                TextEntry entry = iterator21.next();
                // Empty effect params are sent as a zero-length string. Otherwise the params are
                // wrapped in a JSONObject and serialized again with toString.
                String paramsJson = entry.getEffectParams().isEmpty() ? "" : new JSONObject(entry.getEffectParams()).toString();
                paramsList.add(paramsJson);
            }
            String[] paramsArray = (String[]) paramsList.toArray(new String[0]);

            ArrayList<String> colors = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator17 = textEntries.iterator();
            while (iterator17.hasNext()) {
                colors.add(iterator17.next().getFontColor());
            }
            String[] colorsArray = (String[]) colors.toArray(new String[0]);
    
            // Alphas stay in a list here and are converted by ListUtil.T inside the nativeSetScene
            // argument list.
            ArrayList<Double> alphas = new ArrayList<>(CollectionUtil.a4(textEntries, 10));
            Iterator<TextEntry> iterator18 = textEntries.iterator();
            while (iterator18.hasNext()) {
                alphas.add(Double.valueOf(iterator18.next().getAlpha()));
            }

            // Arguments must keep the exact order of the nativeSetScene declaration. Neighbours of
            // the same type, such as startTimes and endTimes, would still compile if swapped. The
            // double result goes back to the caller unchanged.
            return nativeSetScene(
                    h,
                    scenePath,
                    width,
                    height,
                    fps,
                    durationFrames,
                    bgMusicPath,
                    musicVolume,
                    audioStartOffset,
                    audioRetainStyle,
                    textsArray,
                    startTimes,
                    endTimes,
                    scalesArray,
                    posXArray,
                    posYArray,
                    widthsArray,
                    heightsArray,
                    fadeInsArray,
                    fadeOutsArray,
                    rotationsArray,
                    boldsArray,
                    italicsArray,
                    underlinesArray,
                    alignmentsArray,
                    effectsArray,
                    animationsArray,
                    effectIdsArray,
                    paramsArray,
                    colorsArray,
                    ListUtil.T(alphas)
            );
        }
    }

    /**
     * 渲染指定帧到 outBitmap。
     */
    public final boolean render(long frameNum, Bitmap outBitmap) {
        // Holding the lock across nativeRender stops release from destroying the instance while a
        // frame is drawn. A concurrent setScene also waits.
        synchronized (lock) {
            long h = handle;
            if (h == 0L) return false;
            return nativeRender(h, frameNum, outBitmap);
        }
    }

    /**
     * A second call finds the handle at zero and does nothing.
     */
    public final void release() {
        synchronized (lock) {
            long h = handle;
            if (h != 0L) {
                // Destroying the instance and clearing the handle both happen under the lock, so
                // no other thread can read a nonzero handle that points to a freed instance.
                nativeDestroy(h);
                handle = 0L;
            }
        }
    }

    private final native long nativeCreate(String libDir);

    private final native void nativeDestroy(long handle);

    /**
     * Its result is what render returns, and render also returns false when no instance exists.
     */
    private final native boolean nativeRender(long handle, long frame, Bitmap outBitmap);

    /**
     * This parameter order is the contract with the native library: ten scene arguments followed
     * by twenty-one per-text arrays. setScene builds all of those arrays from one list, so they
     * have equal length.
     */
    private final native double nativeSetScene(
            long handle,
            String scenePath,
            int width,
            int height,
            int fps,
            int durationFrames,
            String bgMusicPath,
            int musicVolume,
            double audioStartOffset,
            int audioRetainStyle,
            String[] texts,
            double[] textTimes,
            double[] textEndTimes,
            double[] textScales,
            double[] textPosX,
            double[] textPosY,
            double[] textWidths,
            double[] textHeights,
            double[] textFadeIn,
            double[] textFadeOut,
            double[] textRotations,
            boolean[] textBolds,
            boolean[] textItalics,
            boolean[] textUnderlines,
            int[] textAlignments,
            int[] textEffects,
            int[] textAnimations,
            String[] textEffectIds,
            String[] textEffectParams,
            String[] textFontColors,
            double[] textAlphas
    );

    static {
        // Runs once, when the class is initialized and before any constructor, so the native
        // methods are bound before first use. If the library is not found, System.loadLibrary
        // throws UnsatisfiedLinkError.
        System.loadLibrary("video_generator_jni");
    }

    public static final class Companion {
        /**
         * The marker argument is ignored. This overload only forwards to the private constructor,
         * and the Companion field is built through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
