package unnamed

/**
 * An action that does nothing.
 */
object NoOpAction0 : c06 {
    /**
     * Shared instance for wherever a c06 is required but nothing should run.
     */
    override fun call() {}
}
