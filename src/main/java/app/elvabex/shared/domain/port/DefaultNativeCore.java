/*
 * Bundles six native-core service ports into one NativeCorePort: the constructor stores each
 * supplied port in a final field, and every getter hands back that same instance. Callers
 * therefore share one decoder, metadata reader, denoiser, histogram, star-reduction and export
 * service for the object's lifetime.
 */
package app.elvabex.shared.domain.port;

public final class DefaultNativeCore implements NativeCorePort {
    private final ImageDecoderPort imageDecoder;
    private final MetadataPort metadata;
    private final DenoisePort denoise;
    private final HistogramPort histogram;
    private final StarReductionPort starReduction;
    private final ExportPort export;

    /**
     * Arguments are stored as given with no null check, so a null port shows up only when a caller
     * uses what the matching getter returns.
     */
    public DefaultNativeCore(ImageDecoderPort imageDecoder, MetadataPort metadata, DenoisePort denoise, HistogramPort histogram, StarReductionPort starReduction, ExportPort export) {
        this.imageDecoder = imageDecoder;
        this.metadata = metadata;
        this.denoise = denoise;
        this.histogram = histogram;
        this.starReduction = starReduction;
        this.export = export;
    }

    @Override // app.elvabex.shared.domain.port.NativeCorePort
    public DenoisePort getDenoise() {
        return this.denoise;
    }

    @Override // app.elvabex.shared.domain.port.NativeCorePort
    public ExportPort getExport() {
        return this.export;
    }

    @Override // app.elvabex.shared.domain.port.NativeCorePort
    public HistogramPort getHistogram() {
        return this.histogram;
    }

    @Override // app.elvabex.shared.domain.port.NativeCorePort
    public ImageDecoderPort getImageDecoder() {
        return this.imageDecoder;
    }

    @Override // app.elvabex.shared.domain.port.NativeCorePort
    public MetadataPort getMetadata() {
        return this.metadata;
    }

    @Override // app.elvabex.shared.domain.port.NativeCorePort
    public StarReductionPort getStarReduction() {
        return this.starReduction;
    }
}
