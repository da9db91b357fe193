/*
 * Immutable description of a menu entry: its type, title resource, icon vector, background color
 * and icon color. It has value equality, hashing and text built through color helpers.
 */
package unnamed;

public final class MenuData {
    public final int titleRes;
    public final long backgroundColor;
    public final ImageVector iconVector;
    public final long iconColor;
    public final MenuType type;

    /**
     * Arguments come as type, title resource, icon, background color and icon color. type and
     * iconVector must be non-null because equals and hashCode call methods on them.
     */
    public MenuData(MenuType type, int i, ImageVector imageVector, long j, long j2) {
        this.type = type;
        this.titleRes = i;
        this.iconVector = imageVector;
        this.backgroundColor = j;
        this.iconColor = j2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuData)) {
            return false;
        }
        MenuData menuData = (MenuData) obj;
        // type is compared by identity, and the two colors are compared through
        // ColorPalette.equalsColor rather than as raw longs.
        return this.type == menuData.type && this.titleRes == menuData.titleRes && this.iconVector.equals(menuData.iconVector) && ColorPalette.equalsColor(this.backgroundColor, menuData.backgroundColor) && ColorPalette.equalsColor(this.iconColor, menuData.iconColor);
    }

    public final int hashCode() {
        int i1 = (this.iconVector.hashCode() + FloatHashingKt.hashInt(this.titleRes, this.type.hashCode() * 31, 31)) * 31;
        int stable = ColorPalette.stableFlags;
        int f = FloatHashingKt.hashLong(i1, 31, this.backgroundColor);
        return Long.hashCode(this.iconColor) + f;
    }

    public final String toString() {
        // Colors are shown through colorToString rather than as raw longs.
        String i = ColorPalette.colorToString(this.backgroundColor);
        String i2 = ColorPalette.colorToString(this.iconColor);
        StringBuilder sb = new StringBuilder("MenuData(type=");
        sb.append(this.type);
        sb.append(", titleRes=");
        sb.append(this.titleRes);
        sb.append(", iconVector=");
        sb.append(this.iconVector);
        sb.append(", backgroundColor=");
        sb.append(i);
        sb.append(", iconColor=");
        return InlineHelpers.appendTwo(i2, ")", sb);
    }
}
