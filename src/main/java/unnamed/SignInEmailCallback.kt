package unnamed

import rx.functions.Action0

// 0: runs when the lookup is subscribed, 1: runs once the sign-in flow completes
class SignInEmailCallback(private val callbackId: Int, private val presenter: Any) : Action0 {
    /**
     * Any id other than 0 or 1 throws.
     */
    override fun call() {
        when (callbackId) {
            // Disables sign-in and shows progress while the lookup runs.
            0 -> {
                (presenter as SignInEmailPresenter).view.setSignInReady(false)
                presenter.view.setSignInEnabled(false)
            }
            // Clearing unsubscribes every pending sign-in subscription, including the one that
            // just completed.
            1 -> {
                (presenter as SignInEmailPresenter).subscriptions.clear()
            }
            else -> throw NullPointerException()
        }
    }
}
