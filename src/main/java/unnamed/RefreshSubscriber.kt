/*
 * Ignores the emitted string and refreshes target's view on every emission.
 */
package unnamed

import rx.functions.Action1

/**
 * Refreshes the presenter's view.
 */
class RefreshSubscriber(private val target: SignInPasswordPresenter) : Action1<String> {

    override fun call(logMessage: String) {
        target.view.refresh()
    }
}
