/*
 * Wraps a throwable with a handled flag that can be claimed atomically.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class ThrowableState(
    val exception: Throwable,
    handled: Boolean = false
) {
    @Volatile private var _handled = if (handled) 1 else 0
    val isHandled: Boolean get() = _handled != 0

    override fun toString(): String = "${this::class.java.simpleName}[$exception]"

    companion object {
        /**
         * Compare-and-set on the volatile _handled, e.g. from 0 to 1, lets exactly one caller
         * claim handling; renaming the field breaks this lookup when the class loads.
         */
        @JvmField
        val handledUpdater: AtomicIntegerFieldUpdater<ThrowableState> =
            AtomicIntegerFieldUpdater.newUpdater(ThrowableState::class.java, "_handled")
    }
}
