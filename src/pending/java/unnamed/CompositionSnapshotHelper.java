/*
 * Reads a slot's state value without reporting the read to the current snapshot's read observer.
 * It then asks the slot's provider for the item at the given index, passing the read key, the slot
 * scope and a MappingFunction built from the index and value.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;

public interface CompositionSnapshotHelper {
    static ReadResult readValueFor(ValueRequest request, int index) {
        request.getClass();
        Snapshot.Companion companion = Snapshot.Companion;
        ValueSlot valueSlot = request.slot;
        Snapshot currentThreadSnapshot = companion.getCurrentThreadSnapshot();
        ValueCallback readObserver = null;
        if (currentThreadSnapshot != null) {
            readObserver = currentThreadSnapshot.getReadObserver();
        }
        // The finally block restores the previous snapshot and observer even if the read throws,
        // so later reads on this thread are observed again.
        Snapshot makeCurrentNonObservable = companion.makeCurrentNonObservable(currentThreadSnapshot);
        ReadValue value;
        try {
            value = (ReadValue) valueSlot.state.getValue();
        } finally {
            companion.restoreNonObservable(currentThreadSnapshot, makeCurrentNonObservable, readObserver);
        }
        return valueSlot.provider.read(index, value.key, valueSlot.scope, new MappingFunction(index, value));
    }
}
