package unnamed;

/** The first commit's outlined hashCode steps of data classes (R8 outlines). */
public final class HashCodes {
    private HashCodes() {
    }

    public static int mix(int value, int acc, int factor) {
        return (acc + Integer.hashCode(value)) * factor;
    }

    public static int mixFloat(float value, int acc, int factor) {
        return (acc + Float.hashCode(value)) * factor;
    }

    public static int combine(int acc, int factor, boolean value) {
        return (acc + Boolean.hashCode(value)) * factor;
    }
}
