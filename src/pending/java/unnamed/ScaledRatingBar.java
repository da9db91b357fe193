/*
 * A rating bar that applies a theme helper and builds an EditHistory helper, initialized from the
 * same attributes and default style. When the helper holds a bitmap, measuring widens the bar to
 * fit one bitmap per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public final class ScaledRatingBar extends RatingBar {
    public final EditHistory helper;

    public ScaledRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, StyleAttrs.ratingBarStyle);
        ViewThemeHelper.apply(this, getContext());
        this.helper = new EditHistory(this);
        EditHistory editHistory = this.helper;
        editHistory.init(attributeSet, StyleAttrs.ratingBarStyle);
    }

    @Override // android.widget.ProgressBar, android.view.View
    public final synchronized void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        Bitmap bitmap = (Bitmap) this.helper.bitmap;
        if (bitmap != null) {
            // Only the width changes: for example, 5 stars with a 24-pixel bitmap request 120,
            // which resolveSizeAndState fits to the width spec; the height is left as measured.
            setMeasuredDimension(View.resolveSizeAndState(getNumStars() * bitmap.getWidth(), i, 0), getMeasuredHeight());
        }
    }
}
