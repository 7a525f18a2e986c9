package unnamed

/**
 * A shared stateless Runnable for places that need one doing nothing.
 */
internal object NoOpRunnable : Runnable {
    override fun run() {
        // no op
    }
}
