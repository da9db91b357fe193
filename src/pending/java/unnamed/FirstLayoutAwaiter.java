/*
 * Modifier element that lets callers suspend until its node's first layout callback fires. On
 * first use, awaitFirstLayout creates one shared job. If the node is attached at that point, it
 * also registers a callback for the node's layout id with the owner's rect registry. Every caller
 * then awaits that same job. create builds a FirstLayoutNode bound back to this element, and
 * identity equality keeps each element distinct.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.InspectorInfo;

@StabilityInferred(parameters = 1)
public final class FirstLayoutAwaiter extends NodeElement {
    public FirstLayoutNode node;
    public JobHandle job;

    public final Object awaitFirstLayout(ContinuationFrame frame) {
        JobHandle pending = this.job;
        // Registration happens only when the job is created; if the node is detached at that
        // moment, later calls reuse the job without registering.
        if (pending == null) {
            pending = JobFactory.create();
            this.job = pending;
            FirstLayoutNode attached = this.node;
            if (attached != null && attached.isAttached()) {
                FirstLayoutAwaiter element = attached.element;
                DispatchLambda callback = new DispatchLambda(5, attached, element);
                LayoutTreeNode layoutNode = CoroutineIntrinsicsKt.requireLayoutNode(attached);
                int id = layoutNode.id;
                RectRegistry rectManager = OwnerLookup.requireOwner(layoutNode).getRectManager();
                LayoutCallbacks callbacks = rectManager.callbacks;
                IntKeyedMap byId = callbacks.byId;
                LayoutCallbackEntry entry = new LayoutCallbackEntry(callbacks, id, attached, callback);
                // Entries are kept per layout id as a singly linked chain. The first entry for an
                // id goes straight into the map, and later ones are appended at the tail, so
                // earlier callbacks keep their order.
                Object existing = byId.get(id);
                if (existing == null) {
                    byId.put(id, entry);
                    existing = entry;
                }
                LayoutCallbackEntry last = (LayoutCallbackEntry) existing;
                if (last != entry) {
                    // append to the end of the chain registered for this id
                    while (true) {
                        LayoutCallbackEntry next = last.next;
                        if (next == null) {
                            break;
                        }
                        last = next;
                    }
                    last.next = entry;
                }
                LayoutTreeNode ownNode = CoroutineIntrinsicsKt.requireLayoutNode(attached.getNode());
                if (RectRegistry.isTracked(ownNode)) {
                    ExportRenderer rects = rectManager.rects;
                    int index = rectManager.indexOf(ownNode);
                    long[] data = (long[]) rects.data;
                    int slot = index + 2;
                    data[slot] = data[slot] & 0x6fffffffffffffffL | 0x9000000000000000L;
                }
                rectManager.dirty = true;
                rectManager.invalidate();
                // The node keeps its own entry, so the registration can be reached from the node
                // later.
                attached.registration = entry;
            }
        }
        Object result = pending.await(frame);
        // Returns the suspension marker while the job is still pending, and Unit once it has
        // completed.
        if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final ModifierNode create() {
        return new FirstLayoutNode(this);
    }

    @Override
    public final boolean equals(Object other) {
        return other == this;
    }

    @Override
    public final int hashCode() {
        // A constant hash is consistent with identity equality, because equal elements are always
        // the same object.
        return 234;
    }

    @Override
    public final void inspectableProperties(InspectorInfo inspectorInfo) {
        inspectorInfo.setName("AwaitFirstLayoutModifier");
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        FirstLayoutNode node = (FirstLayoutNode) modifierNode;
    }
}
