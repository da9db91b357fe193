package app.elvabex.shared.domain.port;

import unnamed.q40;

/**
 * Suspending metadata reads, by file path or by an already open file descriptor.
 */
public interface MetadataPort {
    /**
     * includeLargeData asks for the larger EXIF fields as well.
     */
    Object readExif_0E7RQCE(String path, boolean includeLargeData, q40 continuation);

    Object readMetadata_gIAlu_s(String path, q40 continuation);

    Object readMetadataByFd_gIAlu_s(int fd, q40 continuation);
}
