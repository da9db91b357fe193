package unnamed;

// Refuses every incoming stream.
public final class RefusedStreamHandler extends b61 {
    @Override
    public final void b(k61 stream) {
        // Every stream is answered with REFUSED_STREAM and no further detail.
        stream.d(ap0.REFUSED_STREAM, null);
    }
}
