package unnamed

/**
 * Yields the owners reachable from the state of the given [flowOwner].
 *
 * The state may be a [FlowNode], whose owner is yielded alone, or a [NodeHolder], whose node list
 * is walked to yield the owner of every [FlowNode] in it.
 */
internal suspend fun SequenceScope<FlowOwner>.collectFlow(
    flowOwner: FlowOwner,
) {
    val source = FlowOwner.stateUpdater.get(flowOwner)
    if (source is FlowNode) {
        yield(source.owner)
        return
    }
    if (source !is NodeHolder) return

    val receiver = source.nodeList() ?: return
    // The node list is circular with the receiver acting as its head, so the walk begins after it
    // and stops on returning to it.
    var current = ListNode.nextUpdater.get(receiver) as ListNode
    while (current != receiver) {
        if (current is FlowNode) {
            yield(current.owner)
        }
        current = current.nextNode()
    }
}
