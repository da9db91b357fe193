/*
 * A handle to a composition that a PausedRegistry may hold paused under a key. Each operation maps
 * the key to a node and then the node to a slot in the registry's two maps. When no paused
 * composition is found, resume and isComplete report completion and cancel does nothing. apply
 * restores any paused slot before returning the registry's result for the key.
 */
package unnamed;

import androidx.compose.runtime.PausedComposition;
import androidx.compose.runtime.snapshots.Snapshot;

public final class PausedCompositionHandle implements CompositionHandle {
    public final Object key;
    public final PausedRegistry owner;

    public PausedCompositionHandle(PausedRegistry registry, Object key) {
        this.owner = registry;
        this.key = key;
    }

    /**
     * Two lookups: key to node, then node to slot. A missing node or a missing slot yields null.
     */
    public final CompositionSlot findPaused() {
        PausedRegistry registry = this.owner;
        SlotNode slotNode = (SlotNode) registry.keyToNode.get(this.key);
        if (slotNode != null) {
            return (CompositionSlot) registry.nodeToSlot.get(slotNode);
        }
        return null;
    }

    @Override
    public final ApplyResult apply() {
        CompositionSlot findPaused = findPaused();
        PausedRegistry registry = this.owner;
        if (findPaused != null) {
            // The result comes from registry.get whether or not a paused slot was found and
            // restored.
            registry.restore(findPaused, false);
        }
        return registry.get(this.key);
    }

    @Override
    public final void cancel() {
        PausedComposition pausedComposition;
        CompositionSlot findPaused = findPaused();
        if (findPaused != null) {
            pausedComposition = findPaused.pausedComposition;
        } else {
            pausedComposition = null;
        }
        // A discard happens only when the slot still holds a paused composition, through the
        // registry's static helper with this handle's owner and key.
        if (pausedComposition != null) {
            PausedRegistry.discard(this.owner, this.key);
        }
    }

    @Override
    public final boolean resume(ChangeSet changes) {
        PausedComposition pausedComposition;
        CompositionSlot findPaused = findPaused();
        if (findPaused != null) {
            pausedComposition = findPaused.pausedComposition;
        } else {
            pausedComposition = null;
        }
        // With no paused composition, or one already complete, there is nothing left to resume.
        // True is returned without touching the snapshot.
        if (pausedComposition == null || pausedComposition.isComplete()) {
            return true;
        }
        Snapshot.Companion companion = Snapshot.Companion;
        Snapshot currentThreadSnapshot = companion.getCurrentThreadSnapshot();
        ValueCallback readObserver = null;
        if (currentThreadSnapshot != null) {
            readObserver = currentThreadSnapshot.getReadObserver();
        }
        // The resume runs with the current snapshot made non-observable, so its reads are not
        // reported to the read observer. The finally block restores the observer even if resume
        // throws.
        Snapshot makeCurrentNonObservable = companion.makeCurrentNonObservable(currentThreadSnapshot);
        try {
            return pausedComposition.resume(changes);
        } finally {
            companion.restoreNonObservable(currentThreadSnapshot, makeCurrentNonObservable, readObserver);
        }
    }

    @Override
    public final boolean isComplete() {
        PausedComposition pausedComposition;
        CompositionSlot findPaused = findPaused();
        if (findPaused != null) {
            pausedComposition = findPaused.pausedComposition;
        } else {
            pausedComposition = null;
        }
        // Without a paused composition the handle counts as complete, which matches resume
        // returning true in that case.
        if (pausedComposition != null) {
            return pausedComposition.isComplete();
        }
        return true;
    }
}
