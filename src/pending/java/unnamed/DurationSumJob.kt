/*
 * Splits fling velocity across pre-fling dispatch, the local fling and post-fling dispatch, each
 * stage receiving what earlier stages left.
 */
package unnamed

internal suspend fun runDurationSum(
    timer: ScrollFlingLogic,
    parentContext: FlingVelocity,
): FlingVelocity {
    val totalDuration = timer.dispatcher.dispatchPreFling(parentContext)
    val localContext = parentContext - totalDuration
    val componentDuration = timer.performFling(localContext)
    val durationContext = localContext - componentDuration
    val durationTotal = timer.dispatcher.dispatchPostFling(durationContext, componentDuration)
    // Example: parent 100, pre 30, fling 50, post 5 gives 100 - (50 - 5) = 55.
    return parentContext - (componentDuration - durationTotal)
}
