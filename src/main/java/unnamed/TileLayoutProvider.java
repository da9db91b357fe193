/*
 * Plans how an image is cut into tiles and where each tile lands in a possibly rescaled output,
 * and can also read its two fields as an Instant. computeTileLayout picks a grid either from a
 * tile count or from an edge cap, then cuts the source into near-equal tiles, with the last row
 * and column taking the remainders. It scales each tile to the destination and widens it by a
 * 16-pixel overlap on interior edges. The same seconds and nanos fields feed both methods.
 */
package unnamed;

import java.time.DateTimeException;
import java.time.Instant;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

/**
 * Tile layout parameters that can also be read as an {@link Instant}.
 *
 * When {@code nanos} is non-zero, {@link #computeTileLayout} supplies exactly that many tiles in a
 * near-square grid that follows the aspect ratio of the source. Otherwise {@code seconds}, when
 * positive, caps the pixel count of a single tile.
 */
public final class TileLayoutProvider {
    public final long seconds;
    public final int nanos;

    public TileLayoutProvider(int defaultsMask) {
        // Bit 4 clears the pixel cap; otherwise it is 2155024 pixels, whose square root is exactly
        // a 1468-pixel edge. Bit 8 asks for 12 tiles; otherwise the count is 0 and the pixel cap
        // governs.
        long maxPixelsPerTile = (defaultsMask & 4) != 0 ? 0L : 2155024L;
        int maxTiles = (defaultsMask & 8) != 0 ? 12 : 0;
        seconds = maxPixelsPerTile;
        nanos = maxTiles;
    }

    public TileSet computeTileLayout(int sourceWidth, int sourceHeight, int destWidth, int destHeight) {
        // A non-positive source dimension yields an empty set with a zero grid but still the
        // 16-pixel overlap value.
        if (sourceWidth > 0 && sourceHeight > 0) {
            int dstW = destWidth;
            if (dstW <= 0) {
                dstW = sourceWidth;
            }
            int dstH = destHeight;
            if (dstH <= 0) {
                dstH = sourceHeight;
            }
            // This truncates to 3426, which is below 8192, so the clamp below leaves it unchanged.
            int tileMaxEdgePx = (int) Math.sqrt(1.1744051E07);
            if (tileMaxEdgePx > 8192) {
                tileMaxEdgePx = 8192;
            }
            int maxTiles = this.nanos;
            int cols;
            int rows;
            if (maxTiles > 0) {
                // Near-square grid whose tiles keep the aspect ratio of the source.
                float sourceAspect = (float) sourceWidth / sourceHeight;
                // Example: 12 tiles over a 4000x3000 source give sqrt(12 * 1.333) = 4 columns and
                // 12 / 4 = 3 rows; any tiles lost to the integer division are dropped.
                cols = (int) (float) Math.sqrt(maxTiles * sourceAspect);
                if (cols < 1) {
                    cols = 1;
                }
                rows = maxTiles / cols;
                if (rows < 1) {
                    rows = 1;
                }
            } else {
                long maxPixelsPerTile = this.seconds;
                if (maxPixelsPerTile > 0L) {
                    int cappedByPixelMax = (int) Math.sqrt(maxPixelsPerTile);
                    // The smaller of the two edges wins, so with the default cap the edge becomes
                    // 1468.
                    if (cappedByPixelMax <= tileMaxEdgePx) {
                        tileMaxEdgePx = cappedByPixelMax;
                    }
                }
                // Determine how many tiles along each axis by ceiling-dividing the source dim by cap.
                cols = (sourceWidth + tileMaxEdgePx - 1) / tileMaxEdgePx;
                if (cols < 1) {
                    cols = 1;
                }
                // Example: a 4000x3000 source with a 1468 edge gives (4000 + 1467) / 1468 = 3
                // columns and (3000 + 1467) / 1468 = 3 rows.
                rows = (sourceHeight + tileMaxEdgePx - 1) / tileMaxEdgePx;
                if (rows < 1) {
                    rows = 1;
                }
            }
            boolean isMultiTile = cols > 1 || rows > 1;

            // Ceiling division makes the nominal tiles cover the width. With 3 columns over 4000
            // pixels each tile is 1334 wide, and the last column gets the 1332 that are left.
            int tileEdge = (sourceWidth + cols - 1) / cols;
            int tileRows = (sourceHeight + rows - 1) / rows;

            // Megabytes of one tile at 16 bytes per pixel, times at most 4 tiles in flight.
            long tileMb = (long) tileEdge * tileRows * 16L / 1048576L;
            int tileCount = cols * rows;
            // For the 4x3 grid above, 1000 * 1000 * 16 / 1048576 truncates to 15 MB, and the 12
            // tiles count as 4, giving 60 MB.
            long estimatedPeakHeapMb = tileMb * (tileCount > 4 ? 4 : tileCount);

            ArrayList tiles = new ArrayList<>();
            float sx = (float) dstW / sourceWidth;
            float sy = (float) dstH / sourceHeight;
            int index = 0;

            for (int ty = 0; ty < rows; ty++) {
                for (int tx = 0; tx < cols; tx++) {
                    boolean isLast = tx == cols - 1;
                    boolean isLastRow = ty == rows - 1;

                    // Source extent (image-space)
                    int sLeft = tx * tileEdge;
                    int sTop = ty * tileRows;
                    // The last column and row are stretched to the source edge, so the
                    // ceiling-rounded tile size does not cut off the remainder.
                    int sRight = isLast ? sourceWidth : sLeft + tileEdge;
                    int sBottom = isLastRow ? sourceHeight : sTop + tileRows;

                    // Destination extent before overlap expansion.
                    int dLeftBase = RangesKt.coerceIn((int) (float) Math.floor(sLeft * sx), 0, dstW);
                    int dTopBase = RangesKt.coerceIn((int) (float) Math.floor(sTop * sy), 0, dstH);
                    int dRight = isLast ? dstW : RangesKt.coerceIn((int) (float) Math.ceil(sRight * sx), 0, dstW);
                    int dBottom = isLastRow ? dstH : RangesKt.coerceIn((int) (float) Math.ceil(sBottom * sy), 0, dstH);

                    // Apply overlap on every internal edge so adjacent tiles share a band.
                    int dLeft = dLeftBase - 16;
                    // The clamp at zero means tiles in the first row or column get no overlap on
                    // their outer edge.
                    if (dLeft < 0) {
                        dLeft = 0;
                    }
                    int dTop = dTopBase - 16;
                    if (dTop < 0) {
                        dTop = 0;
                    }
                    if (!isLast) {
                        dRight += 16;
                        if (dRight > dstW) {
                            dRight = dstW;
                        }
                    }
                    if (!isLastRow) {
                        dBottom += 16;
                        if (dBottom > dstH) {
                            dBottom = dstH;
                        }
                    }

                    // The index counts row by row, left to right. The destination rect includes
                    // the overlap, while the source rect does not.
                    tiles.add(new TileInfo(
                            index++,
                            new PixelRect(dLeft, dTop, dRight, dBottom),
                            new PixelRect(sLeft, sTop, sRight, sBottom),
                            isLast,
                            isLastRow));
                }
            }

            return new TileSet(tiles, tileEdge, tileRows, 16, cols, rows, estimatedPeakHeapMb, isMultiTile);
        }
        return new TileSet(CollectionsKt.emptyList(), 0, 0, 16, 0, 0, 0L, false);
    }

    /**
     * Reads seconds as epoch seconds and nanos as a nanosecond adjustment. Seconds outside
     * Instant's range throw, while an adjusted value that leaves the range clamps to Instant.MIN
     * or Instant.MAX.
     */
    public Instant toInstant() {
        Instant min = Instant.MIN;
        long seconds = this.seconds;
        if (seconds >= min.getEpochSecond()) {
            Instant max = Instant.MAX;
            if (seconds <= max.getEpochSecond()) {
                long nanos = this.nanos;
                // Floor division of the nanosecond adjustment into whole seconds.
                long extraSeconds = nanos / 1000000000L;
                // The XOR test is negative only when nanos is negative, so a negative inexact
                // adjustment rounds down: nanos of -1 gives -1 second.
                if ((nanos ^ 0x3b9aca00L) < 0L && extraSeconds * 1000000000L != nanos) {
                    extraSeconds += -1L;
                }
                long adjustedSeconds = seconds + extraSeconds;
                // If the sum changes sign while both operands share a sign, the addition
                // overflowed. Positive seconds then clamp to MAX; otherwise the method falls
                // through to MIN.
                if ((seconds ^ adjustedSeconds) < 0L && (extraSeconds ^ seconds) >= 0L) {
                    if (seconds > 0L) {
                        return max;
                    }
                } else if (adjustedSeconds >= -31557014167219200L) {
                    if (adjustedSeconds > 31556889864403199L) {
                        return max;
                    }
                    long nanoRemainder = nanos % 1000000000L;
                    // A negative remainder gets 1000000000 added to match the floored seconds: 10
                    // seconds with nanos -1 becomes 9 seconds and 999999999 nanoseconds.
                    return Instant.ofEpochSecond(adjustedSeconds, (int) (nanoRemainder
                            + (((nanoRemainder ^ 0x3b9aca00L) & (-nanoRemainder | nanoRemainder)) >> 63 & 0x3b9aca00L)));
                }
                return min;
            }
        }
        throw new DateTimeException(
                "The parsed date is outside the range representable by Instant (Unix epoch second " + seconds + ")");
    }

    public TileLayoutProvider(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }
}
