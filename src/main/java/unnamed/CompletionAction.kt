/*
 * Ignores the received notification and completes the target's httpErrors subject.
 */
package unnamed

import rx.Notification
import rx.functions.Action1

class CompletionAction<T>(val target: RegistrationFlow.EventSubjects) :
    Action1<Notification<*>> {
    override fun call(notification: Notification<*>) {
        target.httpErrors.onCompleted()
    }
}
