/*
 * Maps an Rx item, which must be a ThrowableEvent, into a ConnectFailure carrying its throwable;
 * any other type throws ClassCastException.
 */
package unnamed

import rx.functions.Func1

internal object ActiveCallMapper : Func1<Any?, RegistrationFlow.ConnectOutcome?> {
    override fun call(o: Any?): RegistrationFlow.ConnectOutcome? {
        val failureAttempt: ThrowableEvent = o as ThrowableEvent
        val error: Throwable = failureAttempt.data
        return RegistrationFlow.ConnectOutcome.ConnectFailure(
            error
        )
    }
}
