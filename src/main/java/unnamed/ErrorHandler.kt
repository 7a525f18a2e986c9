/*
 * Rx error action that sends every failure to its loader controller's handleError.
 */
package unnamed

import rx.functions.Action1

class ErrorHandler<T>(val parent: LoadController.Loader.Subscriber) : Action1<Throwable?> {
    override fun call(throwable: Throwable?) {
        parent.loader.controller.handleError()
    }
}
