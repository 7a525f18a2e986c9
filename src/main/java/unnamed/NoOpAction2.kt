package unnamed

/**
 * Shared stateless action for callers that need an Action doing nothing.
 */
object NoOpAction : Action {
    override fun call() {
        // NoOp
    }
}
