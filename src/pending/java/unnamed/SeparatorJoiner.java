/*
 * Joins iterated items with the stored separator. As a MatchCallback, it also reacts when a
 * matched span equals that separator. In the shown code, kind affects only toString, where kind 3
 * renders the separator in angle brackets.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public final class SeparatorJoiner implements MatchCallback {
    public final int kind;
    public String separator;

    public SeparatorJoiner(String str, int i) {
        this.kind = i;
        this.separator = str;
    }

    @Override
    public Object asObject() {
        return this;
    }

    /**
     * Appends the items in order with the separator only between them; for example a, b, c with ",
     * " gives "a, b, c". An empty iterator appends nothing, and a null item throws
     * NullPointerException.
     */
    public void appendTo(StringBuilder sb, Iterator it) {
        try {
            if (it.hasNext()) {
                Object first = Objects.requireNonNull(it.next());
                ((Appendable) sb).append(first instanceof CharSequence ? (CharSequence) first : first.toString());
                while (it.hasNext()) {
                    ((Appendable) sb).append((CharSequence) this.separator);
                    Object next = Objects.requireNonNull(it.next());
                    ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                }
            }
        } catch (IOException e) {
            // StringBuilder's append does not throw IOException, so this catch only satisfies the
            // Appendable signature.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean processMatch(CharSequence text, int start, int matchLength, MatchState span) {
        // The third argument is used as an end index. On a match, the method keeps the low two
        // flag bits, sets bit 2, clears every higher bit and returns false.
        if (TextUtils.equals(text.subSequence(start, matchLength), this.separator)) {
            span.flags = (span.flags & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                return i60.i(new StringBuilder("<"), this.separator, '>');
            default:
                return super.toString();
        }
    }

    /**
     * The separator stays null until it is assigned.
     */
    public SeparatorJoiner() {
        this.kind = 2;
    }
}
