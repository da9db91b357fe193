package unnamed

/**
 * One export tile (TileLayoutProvider): the source region it is rendered from ([sourceRect], with
 * the overlap band) and the pixels it covers in the output ([targetRect]); [id] names it in logs,
 * [isLastColumn] and [isLastRow] mark the grid's last column and row.
 */
data class TileInfo(
    val id: Int,
    val sourceRect: PixelRect,
    val targetRect: PixelRect,
    val isLastColumn: Boolean = false,
    val isLastRow: Boolean = false,
)

/**
 * A tile layout (TileLayoutProvider.computeTileLayout): the tiles, row by row, the tile size, the
 * overlap, the grid, an estimate of the peak heap in MB and whether there is more than one tile.
 */
data class TileSet(
    val tiles: List<TileInfo>,
    val tileWidth: Int,
    val tileHeight: Int,
    val overlap: Int,
    val columns: Int,
    val rows: Int,
    val estimatedPeakHeapMb: Long,
    val needsTiling: Boolean,
)
