/*
 * Mutable record pairing a fixed name with replaceable text, a flag for whether the substitution
 * is shown, and an optional ParagraphLayoutCache; the flag starts false and the cache null.
 */
package unnamed;
import androidx.compose.foundation.text.modifiers.ParagraphLayoutCache;

public final class TextSubstitution {

    public final String name;

    public String text;

    public boolean isShowingSubstitution;

    public ParagraphLayoutCache layoutCache;

    public TextSubstitution(String str, String str2) {
        this.name = str;
        this.text = str2;
        this.isShowingSubstitution = false;
        this.layoutCache = null;
    }

    /**
     * Equality covers all four fields, the mutable ones included.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSubstitution)) {
            return false;
        }
        TextSubstitution textSubstitution = (TextSubstitution) obj;
        if (!ArrowBackKt.areEqual(this.name, textSubstitution.name)) {
            return false;
        }
        if (!ArrowBackKt.areEqual(this.text, textSubstitution.text)) {
            return false;
        }
        if (this.isShowingSubstitution != textSubstitution.isShowingSubstitution) {
            return false;
        }
        if (!ArrowBackKt.areEqual(this.layoutCache, textSubstitution.layoutCache)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash includes text, the flag and the cache, so it changes when any of them is
        // reassigned; name and text must be non-null here, and a null cache counts as 0.
        return (this.layoutCache == null ? 0 : this.layoutCache.hashCode()) + ((this.name.hashCode() * 31 + this.text.hashCode()) * 31 + Boolean.hashCode(this.isShowingSubstitution)) * 31;
    }

    @Override
    public final String toString() {
        // Prints only the cache and the flag, so instances with different name or text can print
        // alike.
        return "TextSubstitution(layoutCache=" + this.layoutCache + ", isShowingSubstitution=" + this.isShowingSubstitution + ")";
    }
}
