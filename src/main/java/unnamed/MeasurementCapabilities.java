/*
 * Read-only queries for measurement support, readiness, enablement, collection and a duration in
 * milliseconds.
 */
package unnamed;

public interface MeasurementCapabilities {
    boolean isSupported();

    boolean isReady();

    boolean isEnabled();

    long getDurationMillis();

    boolean isCollectionEnabled();
}
