/*
 * Immutable value holder for a scheduler clock and a per-priority map. Both are checked for null
 * when it is built and are exposed through a() and c(). equals, hashCode and toString are all
 * derived from those same two fields.
 */
package unnamed;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.Map;
import java.util.Objects;

public final class SimpleSchedulerConfig extends SchedulerConfig {

    public final SchedulerClock clock;
    public final Map<Priority, a> values;

    public SimpleSchedulerConfig(
            SchedulerClock clock,
            Map<Priority, SchedulerConfig.a> values) {
        // A null argument fails at once with a message naming it, so the other methods can use
        // both fields without null checks.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    @Override
    public SchedulerClock a() {
        return clock;
    }

    @Override
    public Map<Priority, a> c() {
        return values;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any SchedulerConfig and compares through its a() and c() accessors, not just
        // instances of this class.
        if (o instanceof SchedulerConfig) {
            SchedulerConfig that = (SchedulerConfig) o;
            return (this.clock.equals(that.a()))
                    && (this.values.equals(that.c()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // Multiplies by 1000003 and XORs each field's hash in turn, letting int overflow wrap: h =
        // ((1 * 1000003) ^ clock hash) * 1000003 ^ values hash.
        h$ *= 1000003;
        h$ ^= clock.hashCode();
        h$ *= 1000003;
        h$ ^= values.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "SchedulerConfig{"
                + "clock=" + clock
                + ", "
                + "values=" + values
                + "}";
    }
}
