/*
 * Wraps a handler so that it runs at most once, however many times or from however many threads
 * invoke or onCancel is called.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class InvokeOnceHandler(
    private val handler: ParamFunction<Throwable?, UnitValue>
) : BaseEvent() {
    /**
     * Holds 0 until the first call, then 1; the field updater needs it volatile and named
     * _invoked.
     */
    @kotlin.jvm.Volatile
    private var _invoked = 0

    override fun invoke(cause: Throwable?): UnitValue {
        onCancel(cause)
        return UnitValue
    }

    override fun onCancel(cause: Throwable?) {
        // compareAndSet lets exactly one caller win the switch from 0 to 1; later calls are
        // dropped whatever their cause.
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            handler.invoke(cause)
        }
    }

    companion object {
        val INVOKED_UPDATER: AtomicIntegerFieldUpdater<InvokeOnceHandler> =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler::class.java, "_invoked")
    }
}
