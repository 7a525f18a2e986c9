package unnamed

/**
 * Shared stateless action for callers that need an Action doing nothing.
 */
object NoOpAction2 : Action {
    override fun call() {
        // NoOp
    }
}
