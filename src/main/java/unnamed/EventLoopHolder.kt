/*
 * Gives each thread its own event loop, which is created on first request for that thread and kept
 * in a ThreadLocal.
 */
package unnamed

internal object EventLoopHolder {
    val eventLoopHolder = ThreadLocal<EventLoopBase>()

    fun getEventLoop(): EventLoopBase {
        var eventLoop: EventLoopBase? = eventLoopHolder.get()
        if (eventLoop == null) {
            eventLoop = ThreadDispatchContext(Thread.currentThread())
            eventLoopHolder.set(eventLoop)
        }
        return eventLoop
    }
}
