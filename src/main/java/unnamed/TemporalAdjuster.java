/*
 * Takes a Temporal and returns an adjusted Temporal to the caller.
 */
package unnamed;

public interface TemporalAdjuster {
    Temporal adjustInto(Temporal temporal);
}
