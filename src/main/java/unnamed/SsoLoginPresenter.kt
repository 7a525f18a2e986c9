package unnamed

import rx.subscriptions.CompositeSubscription

/**
 * The SSO sign-in's last step: once the login page has given the session cookie, the connection
 * to the datacenter is set up; the screen's listener then hears that sign-in is complete, or the
 * screen shows the error.
 */
class SsoLoginPresenter(private val view: SsoLoginFragment, private val signInService: SignInService) : ISsoLoginPresenter {

    private val disposables = CompositeSubscription()

    override fun connectToDatacenter(datacenter: String, schedulers: SchedulerProvider) {
        signInService.setupConnection(datacenter)
            .observeOn(schedulers.mainScheduler)
            .subscribe({
                view.listener?.onSignInComplete()
            }, { error ->
                view.notifyLoginError(error.message ?: "res_UnexpectedError")
            }).addToCompositeSubscription(disposables)
    }

    override fun stop() = disposables.clear()
}
