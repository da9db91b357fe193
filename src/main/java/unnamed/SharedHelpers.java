package unnamed;

/** Merged helper of the first commit (outlined string building): just the members its callers in the build use. */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    /** prefix + a + middle + b + suffix. */
    public static String concat(String prefix, float a, String middle, float b, String suffix) {
        return new StringBuilder(prefix).append(a).append(middle).append(b).append(suffix).toString();
    }
}
