/*
 * Serves two separate roles, and the constructor used decides which one works. Built from an
 * EventSchedule, it acts as an Interceptor: execute raises num_attempts for the given event ids
 * and then queues a save of the stored event with a time a fixed offset from now. Built from two
 * strings and StaticSessionData, it acts as a Deferred.DeferredHandler that forwards those values
 * and the arrived Provider to CrashlyticsNativeComponentDeferredProxy.a. All four fields are
 * declared as Object and cast inside each method, so calling the other role's method throws
 * ClassCastException.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class DeferredEventsTask implements Deferred.DeferredHandler, Interceptor {

    public final Object target;
    public final Object payload;
    public final long timeOffset;
    public final Object sessionData;

    public DeferredEventsTask(EventSchedule db, Iterable persisted, StoredEvent toReschedule, long operationalCutoff) {
        this.target = db;
        this.payload = persisted;
        this.sessionData = toReschedule;
        this.timeOffset = operationalCutoff;
    }

    @Override
    public Object execute() {
        String idSubquery;
        long newBackoffEpoch;
        EventSchedule backend = (EventSchedule) this.target;
        Iterable eventIds = (Iterable) this.payload;
        StoredEvent backendEvent = (StoredEvent) this.sessionData;
        EventStore eventStore = (EventStore) backend.eventStore;
        eventStore.getClass();
        // The UPDATE is queued only when at least one id is present; the save below is queued
        // either way.
        if (eventIds.iterator().hasNext()) {
            idSubquery = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in "
                    .concat(EventStore.formatIds(eventIds));
            SqlUpdateTask updateTask = new SqlUpdateTask(1, eventStore, idSubquery);
            eventStore.add(updateTask);
        }
        Clock clock = (Clock) backend.clock;
        // The stored offset is added to the clock reading. For example, a clock at 1000 with an
        // offset of 500 gives 1500.
        newBackoffEpoch = clock.now() + this.timeOffset;
        eventStore.add(new SaveSessionTask(newBackoffEpoch, backendEvent));
        return null;
    }

    @Override
    public void handle(Provider deferredComponent) {
        // Uses only the fields set by the string constructor. The target and payload must be
        // Strings here.
        CrashlyticsNativeComponentDeferredProxy.a((String) this.target, (String) this.payload, this.timeOffset, (StaticSessionData) this.sessionData, deferredComponent);
    }

    public DeferredEventsTask(String channelId, String strictMode, long gatherBytes, StaticSessionData experimentId) {
        this.target = channelId;
        this.payload = strictMode;
        this.timeOffset = gatherBytes;
        this.sessionData = experimentId;
    }
}
