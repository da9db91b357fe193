/*
 * Marker interface that extends Cloneable and declares no members of its own.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class ExportSettingsAction implements Function0<Object> {
    /**
     * Full-size dimensions that the fractional size modes divide; integer division truncates, so a
     * width of 1001 at quarter size gives 250.
     */
    public final int defaultWidth;
    public final int defaultHeight;
    /**
     * Receives width, height, the enabled flag, the format, whether custom size was chosen, and
     * quality, in that order.
     */
    public final Function6 onExport;
    public final MutableState sizeMode;
    public final MutableState customWidth;
    public final MutableState customHeight;
    public final MutableState format;
    public final MutableState enabled;
    public final MutableState quality;

    public ExportSettingsAction(int defaultWidth, int defaultHeight, Function6 onExport, MutableState sizeMode, MutableState customWidth, MutableState customHeight, MutableState format, MutableState enabled, MutableState quality) {
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.onExport = onExport;
        this.sizeMode = sizeMode;
        this.customWidth = customWidth;
        this.customHeight = customHeight;
        this.format = format;
        this.enabled = enabled;
        this.quality = quality;
    }

    @Override
    public final Object invoke() {
        Pair est;

        // Captured so the callback can tell a custom size from a computed one.
        boolean customSizeSelected = this.sizeMode.getValue() == ExportSize.CUSTOM;
        // Ordinals 0 to 4 must match ExportSize's declaration order; reordering the enum silently
        // changes which scale each case applies.
        switch (((ExportSize) this.sizeMode.getValue()).ordinal()) {
            case 0:
                est = new Pair(Integer.valueOf(this.defaultWidth), Integer.valueOf(this.defaultHeight));
                break;
            case 1:
                est = new Pair(Integer.valueOf(this.defaultWidth / 2), Integer.valueOf(this.defaultHeight / 2));
                break;
            case 2:
                est = new Pair(Integer.valueOf(this.defaultWidth / 4), Integer.valueOf(this.defaultHeight / 4));
                break;
            case 3:
                est = new Pair(Integer.valueOf(this.defaultWidth / 8), Integer.valueOf(this.defaultHeight / 8));
                break;
            case 4:
                // Text that does not parse as an integer falls back to the default dimension, and
                // the result is clamped to 64..16384, so "20000" becomes 16384 and "abc" becomes
                // the clamped default width.
                Integer num = StringsKt.toIntOrNull((String) this.customWidth.getValue());
                int coerceIn = RangesKt.coerceIn(num != null ? num.intValue() : this.defaultWidth, 64, 16384);
                Integer num2 = StringsKt.toIntOrNull((String) this.customHeight.getValue());
                est = new Pair(Integer.valueOf(coerceIn), Integer.valueOf(RangesKt.coerceIn(num2 != null ? num2.intValue() : this.defaultHeight, 64, 16384)));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        int intValue = ((Number) est.getFirst()).intValue();
        int intValue2 = ((Number) est.getSecond()).intValue();

        ExportFormat format = (ExportFormat) this.format.getValue();
        String eventName = "export_config";
        String export_format = format.name();
        Bundle export_config = new Bundle();
        export_config.putString("export_format", export_format);
        export_config.putInt("export_width", intValue);
        export_config.putInt("export_height", intValue2);
        try {
            // The shared instance may be null, in which case the event is skipped without error.
            FirebaseAnalytics analyticsInstance = AnalyticsLogger.firebaseAnalytics;
            if (analyticsInstance != null) {
                analyticsInstance.logEvent(eventName, export_config);
            }
            Objects.toString(export_config);
        } catch (Exception e) {
            Log.e("AnalyticsManager", "Failed to log event: " + eventName, e);
        }
        // Format is read again from state instead of reusing the local; quality is unboxed and
        // reboxed as an Integer.
        this.onExport.invoke(Integer.valueOf(intValue), Integer.valueOf(intValue2), (Boolean) this.enabled.getValue(), (ExportFormat) this.format.getValue(), Boolean.valueOf(customSizeSelected), Integer.valueOf(((Number) this.quality.getValue()).intValue()));
        return Unit.INSTANCE;
    }
}
