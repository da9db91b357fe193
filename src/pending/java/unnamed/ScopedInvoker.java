/*
 * Action with two behaviours chosen by constructor: the (owner, scope, onHidden) form sets mode 0,
 * and the (owner, onHidden, scope) form sets mode 1. Both read the sheet's anchoredDraggableState,
 * may launch SheetStateAction coroutines in scope, and return UnitValue.INSTANCE.
 */
package unnamed;

public final class ScopedInvoker implements ActionCallback {
   public final int mode;
   public final SheetStateHolder owner;
   public final ActionCallback onHidden;
   public final CoroutineScopeRef scope;

   public ScopedInvoker(SheetStateHolder owner, CoroutineScopeRef scope, ActionCallback onHidden) {
      super();
      this.mode = 0;
      this.owner = owner;
      this.scope = scope;
      this.onHidden = onHidden;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      UnitValue unit = UnitValue.INSTANCE;
      CoroutineScopeRef scope = this.scope;
      ActionCallback onHidden = this.onHidden;
      SheetStateHolder owner = this.owner;
      switch (mode) {
         case 0:
            // Mode 0 proceeds only if confirmValueChange accepts Hidden; otherwise nothing
            // happens. When it is accepted, onHidden is handed to a HideCompletionHandler on the
            // launched job's completion instead of being called immediately.
            if (((Boolean)owner.anchoredDraggableState.confirmValueChange.invoke(SheetVisibility.Hidden)).booleanValue()) {
               CoroutineLaunchers.launch(scope, null, new SheetStateAction(owner, null, 3), 3).onCompletion(new HideCompletionHandler(owner, onHidden, 0));
            }

            return unit;
         default:
            // Mode 1 branches on the ordinal of the current value: ordinal 1 calls onHidden at
            // once, ordinal 2 launches action 4, and any other ordinal launches action 5.
            switch (((SheetVisibility)owner.anchoredDraggableState.currentValue.getValue()).ordinal()) {
               case 1:
                  onHidden.invoke();
                  break;
               case 2:
                  CoroutineLaunchers.launch(scope, null, new SheetStateAction(owner, null, 4), 3);
                  break;
               default:
                  CoroutineLaunchers.launch(scope, null, new SheetStateAction(owner, null, 5), 3);
            }

            return unit;
      }
   }

   public ScopedInvoker(SheetStateHolder owner, ActionCallback onHidden, CoroutineScopeRef scope) {
      super();
      this.mode = 1;
      this.owner = owner;
      this.onHidden = onHidden;
      this.scope = scope;
   }
}
