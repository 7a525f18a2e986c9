/*
 * Presents the immediate call-forwarding state to a bound view. onStart registers for bus events
 * and loads the state, and every ForwardingStateEvent loads it again, so the notice follows
 * changes while the presenter is started; onStop only unregisters. The last loaded data backs the
 * dialog text and disableForwarding, and both do nothing before a load has succeeded. Failed loads
 * are only logged. Load subscriptions collect in one CompositeSubscription, which cancelLoads
 * clears.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class CallForwardingPresenter(
    private val router: ForwardingRouter,
    private val cstaSvc: MobileCstaService,
    private val circuitSchedulers: SchedulerProvider,
    private val resources: AppResources,
    private val eventBus: EventBus
) : CallForwardingEventPresenter {

    /**
     * Null until bind; every view call uses ?., so results that arrive before bind are dropped,
     * not queued.
     */
    private var view: CallForwardingViewCallbacks? = null
    private var forwardingData: ForwardingData? = null
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    override fun onStart() {
        eventBus.register(this)
        loadForwardingState()
    }

    override fun onStop() {
        eventBus.unregister(this)
    }

    override fun cancelLoads() {
        subscriptions.clear()
    }

    override fun editForwardingNumber() {
        router.openForwardingNumberSearch()
    }

    override fun bind(view: CallForwardingViewCallbacks) {
        this.view = view
    }

    override fun openForwardingDialog() {
        forwardingData?.let { data ->
            view?.showForwardingDialog(
                resources.getFormattedString(R.string.res_CallsForwardedTo, data.forwardDN)
            )
        }
    }

    override fun disableForwarding() {
        forwardingData?.let {
            // Sends the off request for the last loaded number but does not touch the view itself.
            cstaSvc.setForwardingImmediate(false, it.forwardDN).execute()
        }
    }

    /**
     * Fetches on the io scheduler and handles the result on the main scheduler. The data is kept
     * for openForwardingDialog and disableForwarding. A true status calls showForwardingNotice, otherwise hideForwardingNotice.
     */
    private fun loadForwardingState() {
        ConversationUtils.toSingleResult(cstaSvc.getForwardingImmediate())
            .observeOn(circuitSchedulers.mainScheduler)
            .subscribeOn(circuitSchedulers.ioScheduler)
            .subscribe({ data ->
                forwardingData = data
                if (data.isStatus) {
                    view?.showForwardingNotice()
                } else {
                    view?.hideForwardingNotice()
                }
            }, ForwardingErrorLogger)
            .addToCompositeSubscription(subscriptions)
    }

    /**
     * MAIN_ORDERED queues the event onto the main thread even when it is posted there, so each
     * reload is started from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCstaForwardingStateChanged(event: ForwardingStateEvent) {
        loadForwardingState()
    }

    private object ForwardingErrorLogger : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            AppLogger.errorWithThrowable(TAG, throwable)
        }
    }

    companion object {
        private const val TAG = "CallForwardingEventPresenter"
    }
}
