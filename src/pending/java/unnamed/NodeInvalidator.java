/*
 * Holds two node sets for a focus owner and registers a callback on the Compose view's
 * end-of-apply-changes event.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class NodeInvalidator {
   public final NodeSet invalidNodes;
   public final NodeSet dirtyNodes;
   public boolean listenerRegistered;
   public final FocusOwnerState owner;
   public final AndroidComposeView view;

   public NodeInvalidator(FocusOwnerState owner, AndroidComposeView view) {
      this.owner = owner;
      this.view = view;
      NodeSet empty = NodeSets.empty;
      this.invalidNodes = new NodeSet();
      this.dirtyNodes = new NodeSet();
   }

   /**
    * The flag is set after registering, so repeated calls add only one listener per instance. The
    * listener is bound to this object under the name invalidateNodes.
    */
   public final void ensureListenerRegistered() {
      if (!this.listenerRegistered) {
         FocusInvalidator invalidator = new FocusInvalidator(0, this, NodeInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, 1);
         this.view.registerOnEndApplyChangesListener(invalidator);
         this.listenerRegistered = true;
      }

   }
}
