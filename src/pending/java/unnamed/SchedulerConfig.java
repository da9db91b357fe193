/*
 * Holds a clock and a per-TaskKey map of delay settings, and computes a retry delay from them.
 * Equality, hashing and toString cover both fields.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final WallClock clock;
    public final HashMap values;

    public SchedulerConfig(WallClock clock, HashMap hashMap) {
        this.clock = clock;
        this.values = hashMap;
    }

    /**
     * taskKey must be present in values, or reading its fields throws. The delay grows by a power
     * of 3 per attempt, scaled by a log factor of at least 1. It is raised to the time remaining
     * until j, then capped at maxDelay. Example: initialDelay 1000, i = 3, nothing remaining gives
     * the factor ln 10000 / ln 2000, about 1.21, and a delay near 10905 before the cap. For i = 1
     * the log of 0 is negative infinity, the factor becomes 1, and the delay is initialDelay.
     */
    public final long computeDelay(TaskKey taskKey, long j, int i) {
        long remaining = j - this.clock.now();
        TaskValues taskValues = (TaskValues) this.values.get(taskKey);
        long j2 = taskValues.initialDelay;
        int attempt = i - 1;
        long base = j2 > 1L ? j2 : 2L;
        double max = Math.max(1.0d, Math.log(10000.0d) / Math.log(base * attempt));
        return Math.min(Math.max((long) (Math.pow(3.0d, attempt) * j2 * max), remaining), taskValues.maxDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof SchedulerConfig) {
                SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
                if (this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
