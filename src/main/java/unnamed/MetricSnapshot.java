package unnamed;

/**
 * Read-only view of a metric's time window, weight, tag and enabled state.
 */
public interface MetricSnapshot {
    long getStartMillis();

    long getEndMillis();

    double getWeight();

    String getTag();

    boolean isEnabled();
}
