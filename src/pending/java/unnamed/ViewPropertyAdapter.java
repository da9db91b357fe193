/*
 * Adapts one of three view accessibility properties to the ViewTagProperty contract. kind chooses
 * which: 0 is screen-reader focusability, 1 the accessibility pane title, any other value
 * accessibility heading. getValue, setValue and shouldUpdate all switch on the same kind, so a new
 * kind must be added to all three.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ViewPropertyAdapter extends ViewTagProperty {
    public final int kind;

    /**
     * The tag key, value type, content-change type and minimum framework level go into inherited
     * fields.
     */
    public ViewPropertyAdapter(int tagKey, Class valueType, int contentChangeType, int frameworkMinSdk, int kind) {
        super(0);
        this.kind = kind;
        this.tagKey = tagKey;
        this.valueType = valueType;
        this.contentChangeType = contentChangeType;
        this.frameworkMinSdk = frameworkMinSdk;
    }

    @Override
    public final Object getValue(View view) {
        switch (this.kind) {
            case 0:
                return ViewAccessibility.isScreenReaderFocusable(view);
            case 1:
                return ViewAccessibility.getAccessibilityPaneTitle(view);
            default:
                return ViewAccessibility.isAccessibilityHeading(view);
        }
    }

    @Override
    public final void setValue(View view, Object obj) {
        switch (this.kind) {
            case 0:
                // The cast expects the value's type to match the kind; a value of another type
                // throws ClassCastException.
                ViewAccessibility.setScreenReaderFocusable(view, (Boolean) obj);
                return;
            case 1:
                ViewAccessibility.setAccessibilityPaneTitle(view, (CharSequence) obj);
                return;
            default:
                ViewAccessibility.setAccessibilityHeading(view, (Boolean) obj);
                return;
        }
    }

    // Returns true when the new value differs from the old one
    @Override
    public final boolean shouldUpdate(Object oldValue, Object newValue) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) oldValue;
                Boolean bool2 = (Boolean) newValue;
                // Null counts as false, so null to FALSE needs no update while null to TRUE does.
                if (((bool == null || !bool.booleanValue()) ? 0 : 1) != ((bool2 == null || !bool2.booleanValue()) ? 0 : 1)) {
                    return true;
                }
                break;
            case 1:
                // TextUtils.equals compares contents and treats two nulls as equal.
                if (!TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue)) {
                    return true;
                }
                break;
            default:
                Boolean bool3 = (Boolean) oldValue;
                Boolean bool4 = (Boolean) newValue;
                if (((bool3 == null || !bool3.booleanValue()) ? 0 : 1) != ((bool4 == null || !bool4.booleanValue()) ? 0 : 1)) {
                    return true;
                }
                break;
        }
        return false;
    }
}
