/*
 * Pairs a ScopeOwner with its own TaskQueue and a count starting at zero.
 */
package unnamed;

public final class ScopeHolder2 {
   public static final Duration2 DEFAULT_CONFIG = new Duration2(13);
   public final ScopeOwner owner;
   public int count = 0;
   public final TaskQueue queue;

   public ScopeHolder2(ScopeOwner owner) {
      this.owner = owner;
      this.queue = new TaskQueue();
   }
}
