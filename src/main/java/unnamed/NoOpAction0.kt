package unnamed

import rx.functions.Action0

/**
 * An action that does nothing.
 */
object NoOpAction0 : Action0 {
    /**
     * Shared instance for wherever an Action0 is required but nothing should run.
     */
    override fun call() {}
}
