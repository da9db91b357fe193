/*
 * Disposable handle for one slot of a ChannelSlots ring buffer; disposing it under the owner's
 * lock empties the slot only if that slot still holds this handle, then trims the owner.
 */
package unnamed;

public final class ChannelSlotHandle implements DisposableHandle {
   public final ChannelSlots owner;
   public final long index;
   public final Object element;
   public final CancellableResult waiter;

   public ChannelSlotHandle(ChannelSlots owner, long index, Object element, CancellableResult waiter) {
      this.owner = owner;
      this.index = index;
      this.element = element;
      this.waiter = waiter;
   }

   @Override
   public final void dispose() {
      ChannelSlots owner = this.owner;
      synchronized (owner) {
         // The slot is only cleared while it still holds this handle
         if (this.index >= owner.head()) {
            Object[] slots = owner.slots;
            long index = this.index;
            // Masking with length minus one wraps the index into the array, which acts as a modulo
            // when the length is a power of two: index 9 with 8 slots gives 1.
            if (slots[(int)index & slots.length - 1] == this) {
               SlotBuffers.setSlot(slots, index, SlotBuffers.EMPTY_SLOT);
               owner.trim();
            }
         }
      }
   }
}
