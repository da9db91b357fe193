/*
 * Text annotation that wraps a single string and behaves as a value. Two instances are equal
 * exactly when their strings are equal, and hashing and printing use the same string.
 */
package unnamed;
import androidx.compose.ui.text.AnnotatedString.Annotation;

public final class VerbatimTtsAnnotation implements Annotation {

    public final String text;

    public VerbatimTtsAnnotation(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof VerbatimTtsAnnotation) {
            return this.text.equals(((VerbatimTtsAnnotation)o).text);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return "VerbatimTtsAnnotation(verbatim=" + this.text + ")";
    }
}
