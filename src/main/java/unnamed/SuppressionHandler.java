package unnamed;

/**
 * Defines a suppression handler to be used for exception suppression.
 */
public abstract class SuppressionHandler {
    public abstract void addSuppressed(Throwable t, Throwable suppressed);
}
