/*
 * Wraps another IoTimeout and passes each overridden call straight to it, returning the delegate's
 * own results rather than this wrapper. Subclasses can override single methods and keep the rest
 * forwarded. The delegate is mutable, so it can be swapped.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

open class ForwardingTimeout(var delegate: IoTimeout) : IoTimeout() {

    override fun clearTimeout(): IoTimeout {
        return delegate.clearTimeout()
    }

    override fun clearDeadline(): IoTimeout {
        return delegate.clearDeadline()
    }

    override fun deadlineNanoTime(): Long {
        return delegate.deadlineNanoTime()
    }

    override fun deadline(duration: Long): IoTimeout {
        return delegate.deadline(duration)
    }

    override fun hasDeadline(): Boolean {
        return delegate.hasDeadline()
    }

    @Throws(IOException::class)
    override fun throwIfReached() {
        delegate.throwIfReached()
    }

    override fun timeout(timeout: Long, unit: TimeUnit): IoTimeout {
        return delegate.timeout(timeout, unit)
    }
}
