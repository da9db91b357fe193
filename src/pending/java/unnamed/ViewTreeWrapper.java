package unnamed;

/**
 * Adds nothing to a6 beyond passing the callback through.
 */
public final class ViewTreeWrapper extends a6 {

    public ViewTreeWrapper(OverlayCallback callback) {
        super(callback);
    }
}
