/*
 * Nested-scroll connection that, while enabled, hands leftover scroll and fling from child content
 * to the controller's scrollable. Scroll is passed on only while the scrollable is not blocked,
 * and a fling is started only when the controller is not already animating.
 */
package unnamed

class FlingScrollConnection(
	val scrollState: NestedScrollController,
	var enabled: Boolean,
) : NestedScrollConnection {

	override fun onPostScroll_DzOQY0M(consumed: Long, available: Long, source: Int): Long {
		// Scrollen nur weitergeben, wenn enabled=true UND das Scrollable nicht blockiert ist
		if (enabled) {
			val controller = scrollState
			if (!controller.scrollable.isScrollBlocked()) {
				// The leftover offset becomes an axis delta and is reversed if needed before
				// consumption, then reversed back and turned into an offset that reports what was
				// consumed.
				return controller.toOffset(
					controller.reverseIfNeeded(
						controller.scrollable.consumeDelta(
							controller.reverseIfNeeded(controller.toAxisDelta(available)),
						),
					),
				)
			}
		}
		return 0L
	}

	override suspend fun onPostFling_RZ2iAVY(
		consumed: Long,
		available: Long,
	): FlingVelocity {
		var result = 0L
		if (enabled) {
			val controller = scrollState
			if (!controller.isAnimating) {
				result = controller.performFling(available).packed
			}
			// The result is available minus what performFling returned; while animating, the
			// result stays 0, so the full available velocity is returned.
			result = FlingVelocity.subtract(available, result)
		}
		return FlingVelocity(result)
	}
}
