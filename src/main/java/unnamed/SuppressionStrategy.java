/*
 * Abstract hook that attaches one throwable as suppressed to another.
 */
package unnamed;

public abstract class SuppressionStrategy {
    public abstract void addSuppressed(Throwable target, Throwable suppressed);
}
