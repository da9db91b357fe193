/*
 * Holds per-owner prefetch progress for a list of states, with one slot in stateLists for each
 * state.
 */
package unnamed;

import java.util.List;

public final class NestedPrefetchController {
    public int prefetchCount;
    public int prefetchIndex;
    public boolean isPrefetching;
    public final PrefetchOwner owner;
    public final List[] stateLists;
    public final List states;

    public NestedPrefetchController(PrefetchOwner owner, List states) {
        this.owner = owner;
        this.states = states;
        // The array matches the size of states and starts with all slots null.
        this.stateLists = new List[states.size()];
        // An empty list is reported only after the fields are assigned.
        if (states.isEmpty()) {
            Trace.fail("NestedPrefetchController shouldn't be created with no states");
        }
    }
}
