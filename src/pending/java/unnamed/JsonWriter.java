/*
 * Writes JSON primitives as text straight into a shared TextBuffer's char array. Each write grows
 * the buffer with ensureCapacity and then moves its position forward. Numbers go through their
 * decimal string form. Strings are quoted and escaped using the StringEscapes flag table. The
 * first flag starts true and only markNotFirst clears it, so callers decide when to emit
 * separators. flush and close do nothing.
 */
package unnamed;

public class JsonWriter {
    public final TextBuffer writer;
    public boolean first;

    public JsonWriter(TextBuffer writer) {
        this.writer = writer;
        this.first = true;
    }

    public void markNotFirst() {
        this.first = false;
    }

    public void writeByte(byte b) {
        // Widening to long picks the long overload of valueOf, which gives the same digits; for
        // example -5 becomes "-5".
        writer.append(String.valueOf((long) b));
    }

    public final void writeChar(char c) {
        TextBuffer tb = this.writer;
        // Reserves one slot at the current position, because the char is stored directly into the
        // backing array.
        tb.ensureCapacity(tb.position, 1);
        char[] arr = (char[]) tb.buffer;
        int pos = tb.position;
        tb.position = pos + 1;
        arr[pos] = c;
    }

    public void writeInt(int i) {
        writer.append(String.valueOf((long) i));
    }

    public void writeLong(long l) {
        writer.append(String.valueOf(l));
    }

    public void writeShort(short s) {
        writer.append(String.valueOf((long) s));
    }

    public void writeString(String s) {
        // Two extra slots hold the surrounding quotes. Escaping can need more room, and the slow
        // path below reserves that as it goes.
        int required = s.length() + 2;
        TextBuffer tb = this.writer;
        tb.ensureCapacity(tb.position, required);
        char[] cArr = (char[]) tb.buffer;
        int quotePos = tb.position;
        int start = quotePos + 1;
        cArr[quotePos] = '\"';
        int length = s.length();
        // Copies the raw string after the opening quote first and then scans it in place. If no
        // character needs escaping, this copy is already the final output.
        s.getChars(0, length, cArr, start);
        int end = length + start;
        for (int pos = start; pos < end; pos++) {
            char c = cArr[pos];
            byte[] flags = StringEscapes.flags;
            // Characters at or beyond the table's length are never escaped.
            if (c < flags.length && flags[c] != 0) {
                // Rewrite the rest of the string from the first character that needs escaping
                int sourceLength = s.length();
                // pos - start turns the buffer offset back into a source index. Rewriting then
                // restarts from the source string, because escapes push later characters to the
                // right. For "a\"b", the quote at offset 1 restarts at index 1.
                for (int index = pos - start; index < sourceLength; index++) {
                    // Reserves two slots for each character, which is enough for a backslash
                    // escape. Replacement strings reserve their own length below.
                    tb.ensureCapacity(pos, 2);
                    char escapedChar = s.charAt(index);
                    byte[] escapeFlags = StringEscapes.flags;
                    if (escapedChar < escapeFlags.length) {
                        byte flag = escapeFlags[escapedChar];
                        if (flag != 0) {
                            // Flag 1 means a full replacement string; any other value is the escape letter
                            if (flag == 1) {
                                String replacement = StringEscapes.replacements[escapedChar];
                                tb.ensureCapacity(pos, replacement.length());
                                char[] target = (char[]) tb.buffer;
                                replacement.getChars(0, replacement.length(), target, pos);
                                pos += replacement.length();
                                tb.position = pos;
                                continue;
                            }
                            char[] target = (char[]) tb.buffer;
                            target[pos] = '\\';
                            // Writes a backslash followed by the flag value, used as the escape
                            // character.
                            target[pos + 1] = (char) flag;
                            pos += 2;
                            tb.position = pos;
                            continue;
                        }
                    }
                    ((char[]) tb.buffer)[pos] = escapedChar;
                    pos++;
                }
                tb.ensureCapacity(pos, 1);
                ((char[]) tb.buffer)[pos] = '\"';
                tb.position = pos + 1;
                return;
            }
        }
        // The fast path's closing quote always fits, because required already counted it.
        cArr[end] = '\"';
        tb.position = end + 1;
    }

    public void flush() {
    }

    public void close() {
    }
}
