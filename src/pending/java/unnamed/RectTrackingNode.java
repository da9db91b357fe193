/*
 * A modifier node that, on attach, records itself in holder.a. When holder.b is set, it also
 * registers a RectListener for its layout node's id with the rect registry, chaining it after any
 * listener already held for that id. It then flags the node's rect slot, marks the registry dirty
 * and schedules an update. On detach it clears the holder's reference only if it still points
 * here, and it unregisters its listener.
 */
package unnamed;

public final class RectTrackingNode extends ModifierNode {
    public final em holder;
    public RectListener registration;

    public RectTrackingNode(em holder) {
        this.holder = holder;
    }

    @Override
    public final void onAttach() {
        em holder = this.holder;
        holder.a = this;


        if (holder.b != null) {
            DispatchLambda callback = new DispatchLambda(5, this, holder);
            gi1 layoutNode = qc0.m0(this);
            int id = layoutNode.g;
            RectRegistry rectManager = ji1.a(layoutNode).getRectManager();
            RectListenerRegistry registry = rectManager.listeners;
            registry.getClass();
            RectListener listener = new RectListener(registry, id, this, callback);

            IntKeyedMap listenersById = registry.listenersById;
            RectListener existing = (RectListener) listenersById.get(id);
            // The first listener for an id becomes the head of that id's chain.
            if (existing == null) {
                listenersById.set(id, listener);
                existing = listener;
            }
            if (existing != listener) {
                // Append to the end of the chain already registered for this id
                while (true) {
                    RectListener next = existing.next;
                    if (next == null) {
                        break;
                    } else {
                        existing = next;
                    }
                }
                existing.next = listener;
            }

            gi1 currentNode = qc0.m0(getNode());
            if (RectRegistry.isTracked(currentNode)) {
                ArrayHolder rects = rectManager.rects;
                int slot = rectManager.slotOf(currentNode);
                long[] data = (long[]) rects.target;
                int index = slot + 2;
                // The mask clears bits 63 and 60, and the OR then sets them, so both end up on
                // while the other bits keep their values.
                data[index] = (data[index] & 0x6FFFFFFFFFFFFFFFL) | 0x9000000000000000L;
            }
            rectManager.dirty = true;
            rectManager.scheduleUpdate();
            // Kept so onDetach can unregister exactly this listener.
            this.registration = listener;
        }
    }

    @Override
    public final void onDetach() {
        em holder = this.holder;
        // Another node may have replaced this one in the holder since attach; that node's
        // reference is left untouched.
        if (holder.a == this) {
            holder.a = null;
        }
        RectListener listener = this.registration;
        if (listener != null) {
            listener.unregister();
        }
        this.registration = null;
    }
}
