/*
 * Subscriber that turns the receiver block into a coroutine in its initializer, calling Y with
 * itself as both arguments. When l0 runs, it passes itself to that coroutine's n2.
 */
package unnamed

class LaunchedCoroutine(
        coroutineContext: hb5,
        launchedCoroutine: suspend CoroutineContextProvider.() -> Unit
) : ErrorHandlingSubscriber(coroutineContext, false) {

    private val coroutine: fb5<UnitValue>

    // Starts the coroutine created from the block.
    override fun l0() {
        coroutine.n2(this)
    }

    init {
        // Runs during construction, so coroutine is assigned before l0 can use it.
        coroutine = launchedCoroutine.Y(this, this)
    }
}
