/*
 * Exposes six native-core services as getters; DefaultNativeCore backs them with
 * constructor-supplied instances.
 */
package app.elvabex.shared.domain.port;

public interface NativeCorePort {
    DenoisePort getDenoise();

    ExportPort getExport();

    HistogramPort getHistogram();

    ImageDecoderPort getImageDecoder();

    MetadataPort getMetadata();

    StarReductionPort getStarReduction();
}
