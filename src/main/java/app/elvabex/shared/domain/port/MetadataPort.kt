/*
 * Abstracts metadata reads behind Result. A success may still carry null, so callers must tell a
 * failed read apart from a file that yields no metadata.
 */
package app.elvabex.shared.domain.port

import app.elvabex.shared.data.raw.RawMetadata
import unnamed.ExifData

/**
 * Suspending metadata reads, by file path or by an already open file descriptor.
 */
interface MetadataPort {
    /**
     * includeLargeData asks for the larger EXIF fields as well.
     */
    suspend fun readExif(path: String, includeLargeData: Boolean): Result<ExifData?>

    suspend fun readMetadata(path: String): Result<RawMetadata?>

    suspend fun readMetadataByFd(fd: Int): Result<RawMetadata?>
}
