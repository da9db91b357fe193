/*
 * Packs thirteen small actions into one callback, selected by the type given at construction and
 * all driven by the same stored string. Most types write labels, roles or keys onto a
 * PropertyWriter and return UnitValue.INSTANCE. Types 3 to 6 instead run an EditStateDao_Impl
 * operation with the string as the id and return its result, and type 11 merges strings.
 */
package unnamed;

import app.elvabex.app.domain.database.EditStateDao_Impl;

import coil.compose.UtilsKt;

public final class ActionLambda2 implements BlurParamsCallback {
    public final int type;
    public final String value;

    public ActionLambda2(String str, int i) {
        this.type = i;
        this.value = str;
    }

    @Override // unnamed.BlurParamsCallback
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                PropertyWriter propertyWriter0 = (PropertyWriter) obj;
                // Type 0 first sets the mode key to RegionMode(1), then applies the string as the
                // state label; getClass() makes a null key throw.
                AccessibilityKey key0 = PropertyKeys.modeKey;
                key0.getClass();
                propertyWriter0.set(key0, new RegionMode(1));
                ComposeUiLanguageTag.setStateLabel(this.value, propertyWriter0);
                return UnitValue.INSTANCE;
            case 1:
                ComposeUiLanguageTag.setContentLabel(this.value, (PropertyWriter) obj);
                return UnitValue.INSTANCE;
            case 2:
                ComposeUiLanguageTag.setStateLabel(this.value, (PropertyWriter) obj);
                return UnitValue.INSTANCE;
            case 3:
                return EditStateDao_Impl.queryById(this.value, (StateScope) obj);
            case 4:
                return EditStateDao_Impl.queryAllById(this.value, (StateScope) obj);
            case 5:
                return EditStateDao_Impl.countById(this.value, (StateScope) obj);
            case 6:
                return EditStateDao_Impl.deleteById(this.value, (StateScope) obj);
            case 7:
                PropertyWriter propertyWriter = (PropertyWriter) obj;
                ComposeUiLanguageTag.setContentLabel(this.value, propertyWriter);
                // Types 7 and 8 do the same thing: content label plus role value 5.
                ComposeUiLanguageTag.setRoleValue(propertyWriter, 5);
                return UnitValue.INSTANCE;
            case 8:
                PropertyWriter propertyWriter2 = (PropertyWriter) obj;
                ComposeUiLanguageTag.setContentLabel(this.value, propertyWriter2);
                ComposeUiLanguageTag.setRoleValue(propertyWriter2, 5);
                return UnitValue.INSTANCE;
            case 9:
                PropertyWriter propertyWriter3 = (PropertyWriter) obj;
                ComposeUiLanguageTag.setStateLabel(this.value, propertyWriter3);
                // Type 9 pairs the state label with a fraction of 0.
                AccessibilityKey key3 = PropertyKeys.fractionKey;
                key3.getClass();
                propertyWriter3.set(key3, Float.valueOf(0.0f));
                return UnitValue.INSTANCE;
            case 10:
                ComposeUiLanguageTag.setContentLabel(this.value, (PropertyWriter) obj);
                return UnitValue.INSTANCE;
            case 11:
                String str = (String) obj;
                str.getClass();
                String str2 = this.value;
                // The incoming string is appended when shouldReplace rejects it; when
                // shouldReplace accepts it, it replaces the stored string only if it is at least
                // as long. With value "ab": "cd" not replacing gives "abcd", a replacing "xyz"
                // gives "xyz", and a replacing "x" keeps "ab".
                if (!StringUtils.shouldReplace(str)) {
                    str2 = str2.concat(str);
                } else if (str.length() >= str2.length()) {
                    str2 = str;
                }
                return str2;
            default:
                return UtilsKt.a(this.value, (PropertyWriter) obj);
        }
    }
}
