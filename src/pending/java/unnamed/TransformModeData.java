/*
 * Immutable value holding a mode's id, a name resource id and an icon, with equality, hashing and
 * a text form over all three fields.
 */
package unnamed;

public final class TransformModeData {
    public final int id;
    public final int nameRes;
    public final IconImage icon;

    public TransformModeData(int id, int nameRes, IconImage icon) {
        this.id = id;
        this.nameRes = nameRes;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (this != o) {
            boolean sameType = o instanceof TransformModeData;
            equal = false;
            if (sameType) {
                TransformModeData other = (TransformModeData) o;

                // icon.equals here and icon.hashCode below are called directly, so icon must not
                // be null for equality or hashing.
                return this.id == other.id && this.nameRes == other.nameRes && icon.equals(other.icon) ? true : false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return this.icon.hashCode() + FloatHashingKt.combineHash(this.nameRes, Integer.hashCode(this.id) * 31, 31);
    }

    @Override
    public final String toString() {
        // Starts with the id and nameRes labels and values, then appends the icon's text and the
        // closing parenthesis.
        StringBuilder builder = FloatHashingKt.startBuilder("TransformModeData(id=", this.id, ", nameRes=", this.nameRes, ", icon=");
        builder.append(this.icon);
        builder.append(")");
        return builder.toString();
    }
}
