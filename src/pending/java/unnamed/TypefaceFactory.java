package unnamed;

public interface TypefaceFactory {
    /**
     * Builds a TypefaceResult from the given FunctionPair.
     */
    TypefaceResult create(FunctionPair f);
}
