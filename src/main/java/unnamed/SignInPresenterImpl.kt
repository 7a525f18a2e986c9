package unnamed

import android.view.View
import rx.subscriptions.CompositeSubscription

/**
 * Presenter that sets up the connection to a datacenter for signing in
 */
class SignInPresenterImpl(private val view: SignInView,
                          private val signInService: SignInService) : SignInPresenter {

    private val disposables = CompositeSubscription()

    /**
     * Clears the subscriptions
     */
    override fun dispose() = disposables.clear()

    /**
     * Connects to the datacenter and notifies view
     *
     * @param circuitDatacenter the datacenter to connect to
     * @param schedulers main and io schedulers
     */
    override fun connectToDatacenter(circuitDatacenter: String, schedulers: SchedulerProvider) {
        (view as SignInPasswordFragment).progressIndicator.visibility = View.VISIBLE

        // The view must be a SignInViewImpl or the casts throw ClassCastException. The progress
        // indicator is shown before connecting. Results arrive on the main scheduler, success goes
        // to the listener if one is set, and errors pass their message to the view.
        signInService

                .setupConnection(circuitDatacenter)
                .observeOn(schedulers.mainScheduler)
                .subscribe({
                    view.listener?.onSignInComplete()
                }, { error ->
                    view.showError(error.message ?: "res_UnexpectedError")
                }).addToCompositeSubscription(disposables)
    }
}
