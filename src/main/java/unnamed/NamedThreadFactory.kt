package unnamed

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Produces threads whose names are [prefix] followed by an increasing counter
 */
class NamedThreadFactory(private val prefix: String) : ThreadFactory {
    /**
     * Starts at 1, so names run prefix-1, prefix-2 and so on; the atomic increment keeps them
     * unique across threads.
     */
    private var counter = AtomicInteger(1)

    override fun newThread(r: Runnable): Thread {
        return Thread(r, "$prefix-${counter.getAndIncrement()}")
    }
}
