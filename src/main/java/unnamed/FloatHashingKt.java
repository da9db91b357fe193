/*
 * Shared steps for building data-class hash codes and string forms from Java. The hash steps fold
 * one field into an accumulator. The string steps start a builder with labels and two values, and
 * a later step finishes it with a long and a suffix.
 */
package unnamed;

/**
 * The first commit's outlined hashCode/toString steps of data classes (R8 outlines): each hash step
 * adds a field's hash to the running value and multiplies by the factor, as a Kotlin data class does;
 * each toString step appends to a StringBuilder.
 */
public final class FloatHashingKt {
    private FloatHashingKt() {
    }

    /** (acc + hash(value)) * factor, value first. */
    public static int hashFloat(float value, int acc, int factor) {
        return (acc + Float.hashCode(value)) * factor;
    }

    public static int hashStep(int value, int acc, int factor) {
        // Example: hashStep(5, 2, 31) gives (2 + 5) * 31 = 217; larger values wrap as int
        // arithmetic does.
        return (acc + Integer.hashCode(value)) * factor;
    }

    public static int mixHash(int value, int acc, int factor) {
        return (acc + Integer.hashCode(value)) * factor;
    }

    public static StringBuilder appendFloats(String a, float x, String b, float y, String c) {
        // Example: appendFloats("Size(w=", 1.5f, ", h=", 2.0f, ")") builds "Size(w=1.5, h=2.0)".
        // The builder is returned open so more can be appended.
        StringBuilder sb = new StringBuilder(a);
        sb.append(x).append(b).append(y).append(c);
        return sb;
    }

    public static StringBuilder toStringBuilder(String a, int x, String b, int y, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(x).append(b).append(y).append(c);
        return sb;
    }

    public static StringBuilder builderOf(String a, int x, String b, int y, String c) {
        return toStringBuilder(a, x, b, y, c);
    }

    public static String finishWithLong(long value, String suffix, StringBuilder sb) {
        // Completes a builder started by the steps above and returns its text.
        sb.append(value).append(suffix);
        return sb.toString();
    }

    public static String appendAndBuild(long value, String suffix, StringBuilder sb) {
        sb.append(value).append(suffix);
        return sb.toString();
    }
}
