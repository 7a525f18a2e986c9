package unnamed

import rx.functions.Action1
import rx.SingleEmitter

// This is class is used for promoting the error up in the chain
class ErrorAction<T>(subscriber: SingleEmitter<*>) : Action1<Any?> {

    val subscriber: SingleEmitter<*>

    init {
        this.subscriber = subscriber
    }

    override fun call(value: Any?) {
        // value must be a Throwable; anything else throws ClassCastException.
        val ex: Throwable = value as Throwable
        // Only the message is carried over; the original type and stack trace are not passed to
        // the subscriber.
        val cause: Throwable = Throwable(getRootCauseMessage(ex))
        subscriber.onError(cause)
    }
}
