/*
 * Combines ranges: merge adds the extents with PointOffset.plus, keeps the larger maxDepth, and
 * sets flagged if either input has it. The constructor takes extent before maxDepth.
 */
package unnamed;

public final class MergedRange {
	public final long maxDepth;
	public final long extent;
	public final boolean flagged;

	public MergedRange(long extent, long maxDepth, boolean flagged) {
		this.extent = extent;
		this.maxDepth = maxDepth;
		this.flagged = flagged;
	}

	public final MergedRange merge(MergedRange other) {
		long mergedExtent = PointOffset.plus(this.extent, other.extent);
		long maxExtent = Math.max(this.maxDepth, other.maxDepth);
		boolean anyFlagged = this.flagged || other.flagged;
		return new MergedRange(mergedExtent, maxExtent, anyFlagged);
	}
}
