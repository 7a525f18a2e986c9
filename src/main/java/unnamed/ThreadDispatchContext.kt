/*
 * Thread context that always dispatches to the thread it was given.
 */
package unnamed

private class ThreadDispatchContext(val thread: Thread) : ThreadContextBase() {
    override fun dispatchThread(): Thread = thread
}
