/*
 * Runnable that sets a typeface and style on a TextView while keeping its font variation settings.
 * If the settings string is non-empty, LayoutDirectionValue.a is called with null before
 * setTypeface and again with the saved string afterwards.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

public final class TypefaceApplier implements Runnable {
    public final TextView textView;
    public final int style;
    public final Typeface typeface;

    public TypefaceApplier(TextView textView, Typeface typeface, int style) {
        this.textView = textView;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public void run() {
        TextView textView = this.textView;
        Typeface typeface = this.typeface;
        int style = this.style;
        // Reading this field makes sure the helper class is initialized.
        mr1 initTrigger = LayoutDirectionValue.a;
        String fontVariationSettings = textView.getFontVariationSettings();
        // TextUtils.isEmpty is true for both null and empty strings, so in either case both
        // LayoutDirectionValue.a calls are skipped and only setTypeface runs.
        boolean isEmpty = TextUtils.isEmpty(fontVariationSettings);
        if (!isEmpty) {
            LayoutDirectionValue.a(textView, (String) null);
        }
        textView.setTypeface(typeface, style);
        if (!isEmpty) {
            LayoutDirectionValue.a(textView, fontVariationSettings);
        }
    }
}
