package unnamed;

/**
 * The first commit's outlined hashCode/toString steps of data classes (R8 outlines): (acc + hash(value)) * factor,
 * and message concatenation.
 */
public final class HashCombineKt {
    private HashCombineKt() {
    }

    public static int mixString(int acc, int factor, String value) {
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int hashString(int acc, int factor, String value) {
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int hashBoolean(int acc, int factor, boolean value) {
        return (acc + Boolean.hashCode(value)) * factor;
    }

    public static int mixBoolean(int acc, int factor, boolean value) {
        return (acc + Boolean.hashCode(value)) * factor;
    }

    public static int combineBoolean(int acc, int factor, boolean value) {
        return (acc + Boolean.hashCode(value)) * factor;
    }

    public static String concatLong(String text, long value) {
        return text + value;
    }

    public static String concat(String text, long value) {
        return text + value;
    }
}
