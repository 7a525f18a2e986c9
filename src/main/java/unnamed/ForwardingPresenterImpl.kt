/*
 * Presents the call-forwarding setting. Attaching a view loads the forwarding data, switching
 * forwarding on hands off to the router's number search, and switching it off saves the change and
 * updates the view. Work is subscribed on the IO scheduler and observed on the main scheduler, and
 * every subscription goes into disposables, which dispose clears. forwardNumber keeps the last
 * loaded number so that a failed switch-off can show it again.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData
import rx.functions.Action0
import rx.subscriptions.CompositeSubscription

class ForwardingPresenterImpl(val router: CallForwardingRouter, val interactor: ForwardingRepository,
                               val schedulers: SchedulerProvider, val resources: AppResources) : ForwardingPresenter {
    var view: ForwardingView? = null
    var forwardNumber: String = ""
    val disposables = CompositeSubscription()

    override fun attachView(view: ForwardingView) {
        this.view = view
        loadForwarding()
    }

    override fun dispose() {
        // clear unsubscribes pending loads and saves but leaves the container usable, so a later
        // attachView can subscribe again.
        disposables.run { clear() }
    }

    override fun onForwardingChanged(options: Boolean) {
        if (options) {
            router.searchForwardingNumber()
        } else {
            // The cached forwardNumber is sent along with the off option, and if saving fails the
            // view gets an error and is shown as still forwarding to that number.
            ConversationUtils.addToCompositeSubscription(interactor.setForwardingOption(false, forwardNumber)
                    .observeOn(schedulers.mainScheduler)
                    .subscribeOn(schedulers.ioScheduler)
                    .subscribe(Action0 {
                        view?.showForwarding(false, resources.getString(R.string.res_Off))
                    },
                            Callback { error ->
                                view?.run {
                                    showError(resources.getString(R.string.res_UnableToSaveSettings))
                                    showForwarding(true, forwardNumber)
                                }
                            }
                    ), disposables)
        }
    }

    override fun refresh() {
        loadForwarding()
    }

    fun loadForwarding() {
        ConversationUtils.addToCompositeSubscription(interactor.getForwardingData()
                .observeOn(schedulers.mainScheduler)
                .subscribeOn(schedulers.ioScheduler)
                .subscribe(Callback { data ->
                    val result = data as ForwardingData
                    // When forwarding is off, the view shows the Off string instead of a number,
                    // yet forwardDN is still stored below.
                    if (result.isStatus) {
                        view?.showForwarding(result.isStatus, result.forwardDN)
                    } else {
                        view?.showForwarding(result.isStatus, resources.getString(R.string.res_Off))
                    }
                    forwardNumber = result.forwardDN
                }, ForwardingErrorHandler.instance), disposables)
    }

    class ForwardingErrorHandler<T>: Callback<Throwable> {
        override fun call(throwable: Throwable) {
            AppLogger.errorWithThrowable("CallForwardingPresenter", throwable)
        }
        companion object {
            val instance = ForwardingErrorHandler<Any?>()
        }
    }

    companion object
}
