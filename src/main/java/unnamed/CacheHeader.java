/*
 * Holds four numeric header values of a cache file and moves them to and from disk as a fixed
 * 24-byte record. read and write use the same field order, two ints (version, format) then two
 * longs (timestamp, size), in DataOutputStream's big-endian encoding, so a header written by write
 * reads back equal to the original. equals and hashCode cover all four fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class CacheHeader {
    public final int version;
    public final int format;
    public final long timestamp;
    public final long size;

    public CacheHeader(int version, int format, long timestamp, long size) {
        this.version = version;
        this.format = format;
        this.timestamp = timestamp;
        this.size = size;
    }

    /**
     * Reads exactly the first 24 bytes, and a shorter file makes DataInputStream throw
     * EOFException. The stream is closed on both paths, and a failure while closing after an
     * earlier error is attached to that error as suppressed.
     */
    public static CacheHeader read(File file) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file));
        try {
            CacheHeader cacheHeader = new CacheHeader(dataInputStream.readInt(), dataInputStream.readInt(), dataInputStream.readLong(), dataInputStream.readLong());
            dataInputStream.close();
            return cacheHeader;
        } catch (Throwable th) {
            try {
                dataInputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    /**
     * Deletes any existing file first and then writes the 24 bytes, with try-with-resources
     * closing the stream even if a write fails.
     */
    public final void write(File file) throws IOException {
        file.delete();
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file))) {
            dataOutputStream.writeInt(this.version);
            dataOutputStream.writeInt(this.format);
            dataOutputStream.writeLong(this.timestamp);
            dataOutputStream.writeLong(this.size);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof CacheHeader)) {
            return false;
        }
        CacheHeader cacheHeader = (CacheHeader) o;
        return this.format == cacheHeader.format && this.timestamp == cacheHeader.timestamp && this.version == cacheHeader.version && this.size == cacheHeader.size;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.format, Long.valueOf(this.timestamp), Integer.valueOf(this.version), Long.valueOf(this.size));
    }
}
