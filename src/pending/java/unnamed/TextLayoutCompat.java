/*
 * Configures a StaticLayout.Builder and queries a TextView by reading its settings through named
 * getters via ReflectiveViewAccess. Each read supplies a fallback: first-strong LTR for text
 * direction and false for horizontal scrolling.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextLayoutCompat {
    public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
        builder.setTextDirection((TextDirectionHeuristic) ReflectiveViewAccess.callGetter(textView, "getTextDirectionHeuristic", TextDirectionHeuristics.FIRSTSTRONG_LTR));
    }

    public boolean isHorizontallyScrolling(TextView textView) {
        return (Boolean) ReflectiveViewAccess.callGetter(textView, "getHorizontallyScrolling", Boolean.FALSE);
    }
}
