/*
 * Applies a font-variation settings string to a TextView's paint typeface and hands the result to
 * a callback. Each call starts from a base typeface and folds in the system font-weight adjustment
 * on newer platforms. It then looks up or builds the varied typeface through a cache keyed by
 * base, settings and adjustment, building new typefaces on one shared Paint. If the applied field
 * stops matching the paint's typeface between calls, the paint's typeface becomes the new base.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.util.Objects;

public final class FontVariationApplier {
    /**
     * Typeface last passed to the callback; compared with the paint's typeface to spot outside
     * changes.
     */
    public Typeface applied;
    public Typeface base;
    public final ResultConsumer callback;
    /**
     * The settings as the caller gave them, before any weight adjustment.
     */
    public String currentSettings;
    public final TextView textView;

    public FontVariationApplier(TextView textView, ResultConsumer callback) {
        this.textView = textView;
        this.callback = callback;
    }

    public final boolean setFontVariationSettings(String settings) {
        String effectiveSettings = settings;
        Typeface baseTypeface = this.base;
        TextView textView = this.textView;
        Paint paint = textView.getPaint();
        if (this.applied != paint.getTypeface()) {
            Log.w("FontVarSettings", "getPaint().getTypeface() changed unexpectedly. App code should not modify the result of getPaint().");
            baseTypeface = paint.getTypeface();
            this.base = baseTypeface;
        }
        int fontWeightAdjustment;
        // The adjustment field exists only from API 31, and Integer.MAX_VALUE means no adjustment
        // is set; both cases become 0.
        if (Build.VERSION.SDK_INT < 31
                || (fontWeightAdjustment = textView.getContext().getResources().getConfiguration().fontWeightAdjustment) == Integer.MAX_VALUE) {
            fontWeightAdjustment = 0;
        }
        if (fontWeightAdjustment == Integer.MAX_VALUE) {
            fontWeightAdjustment = 0;
        }
        // The key holds the caller's settings plus the adjustment, so a change in system weight
        // misses earlier cache entries.
        FontVariationKey key = new FontVariationKey(baseTypeface, settings, fontWeightAdjustment);
        BoundedCache cache = FontVariationCache.typefaces;
        Typeface typeface = (Typeface) cache.get(key);
        if (typeface == null) {
            Paint sharedPaint = FontVariationCache.paint;
            if (sharedPaint == null) {
                sharedPaint = new Paint();
                FontVariationCache.paint = sharedPaint;
            }
            if (fontWeightAdjustment != 0) {
                FontVariationAxis[] axes = TextUtils.isEmpty(settings)
                        ? new FontVariationAxis[0]
                        : FontVariationAxis.fromFontVariationSettings(settings);
                // Unparseable settings are applied without the weight adjustment
                if (axes != null) {
                    // Shift the weight axis by the system adjustment, clamped to 1..1000
                    boolean hasWeight = false;
                    for (int i = 0; i < axes.length; i++) {
                        FontVariationAxis axis = axes[i];
                        if ("wght".equals(axis.getTag())) {
                            // For example wght 700 with adjustment 300 gives 1000, while wght 200
                            // with adjustment -300 gives -100, clamped to 1.
                            float weight = axis.getStyleValue() + fontWeightAdjustment;
                            axes[i] = new FontVariationAxis("wght", weight < 1.0F ? 1.0F : Math.min(weight, 1000.0F));
                            hasWeight = true;
                        }
                    }
                    if (!hasWeight) {
                        FontVariationAxis[] extended = new FontVariationAxis[axes.length + 1];
                        System.arraycopy(axes, 0, extended, 0, axes.length);
                        // Without a weight axis the adjustment is added to the normal weight 400,
                        // so an adjustment of 300 adds wght 700.
                        float weight = fontWeightAdjustment + 400;
                        extended[axes.length] = new FontVariationAxis("wght", weight < 1.0F ? 1.0F : Math.min(weight, 1000.0F));
                        axes = extended;
                    }
                    effectiveSettings = FontVariationAxis.toFontVariationSettings(axes);
                }
            }
            // Clearing the settings first makes the next call see a change even when the shared
            // paint already holds the same string.
            if (Objects.equals(sharedPaint.getFontVariationSettings(), effectiveSettings)) {
                sharedPaint.setFontVariationSettings(null);
            }
            sharedPaint.setTypeface(baseTypeface);
            // A false result means the settings could not be applied; nothing is cached and the
            // method returns false without calling back.
            if (sharedPaint.setFontVariationSettings(effectiveSettings)) {
                typeface = sharedPaint.getTypeface();
                cache.put(key, typeface);
            } else {
                typeface = null;
            }
        }
        if (typeface != null) {
            this.applied = typeface;
            this.callback.accept(typeface);
            this.currentSettings = settings;
            return true;
        }
        return false;
    }
}
