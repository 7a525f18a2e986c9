package unnamed

/**
 * Shared callback that does nothing, for places where one is required.
 */
object NoOpCallback : ActionCallback {
    override fun call() {}
}
