package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.fragments.CallQualityRatingSelectionFragment.Rating

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import net.mirivio.protobuf.rtc.RtcQualityRating

/**
 * Presenter of the call quality rating selection: passes the chosen rating to the interactor and
 * routes to the guest summary when one is requested.
 */
class CallQualityRatingPresenter(
    private val resources: AppResources,
    private val eventBus: EventBus,
    private val interactor: CallQualityRatingListener,
    private val router: TextCallback,
    private val qualityRating: RtcQualityRating?
) : CallQualityListener {

    private var view: CallQualityRatingView? = null

    private var finished: Boolean = false
    private var rating: Rating = Rating.UNRATED

    /**
     * Publishes itself first. A found handler is routed to the guest summary; a non-null result
     * that is not a CallIdEvent throws ClassCastException naming both types.
     */
    override fun startListening() {
        eventBus.register(this)

        val event = eventBus.removeStickyEvent(CallIdEvent::class.java)

        if (event != null) {
            val triggerEvent = event as? CallIdEvent
                ?: throw ClassCastException(
                    "Expected value type ${CallIdEvent::class.java.canonicalName}. Actual is ${event.javaClass.canonicalName}"
                )
            onStartGuestSummary(triggerEvent)
        }
    }

    override fun skipRating() {
        // The finished flag lets interactor.sendRatingFailed run at most once, while the view is closed on
        // every call.
        if (!finished) {
            finished = true

            interactor.sendRatingFailed(qualityRating)
        }

        view?.close()
        AppLogger.info(TAG, "onPause: finish")
    }

    override fun submitRating() {
        AppLogger.info(TAG, "onSubmit: $rating, $qualityRating")

        // Submits the stored rating, which is UNRATED until onRatingSelected runs. There is no
        // finished check here, so each call submits again.
        interactor.sendChosenRating(rating, qualityRating)

        finished = true

        view?.close()
    }

    override fun onCancel() {
        AppLogger.info(TAG, "onCancel")

        // Cancel always submits UNRATED, whatever rating was selected.
        interactor.sendChosenRating(Rating.UNRATED, qualityRating)

        finished = true

        view?.close()
    }

    override fun setRatingView(view: CallQualityRatingView) {
        // The view is only set here; until then, the null-safe view calls do nothing.
        this.view = view
    }

    /**
     * With MAIN_ORDERED, EventBus delivers on the main thread and queues the event even when it is
     * posted from the main thread. startListening calls this directly on its own thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStartGuestSummary(triggerEvent: CallIdEvent) {
        val callIdToShow = triggerEvent.callId

        AppLogger.info(TAG, "onStartGuestSummary: $callIdToShow")
        router.onText(callIdToShow)
    }

    override fun stopListening() {
        eventBus.unregister(this)
    }

    override fun onRatingSelected(newRating: Rating) {
        AppLogger.info(TAG, "onQualityChanged $newRating")

        rating = newRating

        // This when is exhaustive without else, so a new Rating value will not compile until it is
        // mapped.
        val message = when (newRating) {
            Rating.GOOD -> R.string.res_CallQualityRateGood
            Rating.UNRATED -> R.string.res_CallQualityRateNone
            Rating.POOR -> R.string.res_CallQualityRatePoor
            Rating.FAIR -> R.string.res_CallQualityRateFair
            Rating.VERY_GOOD -> R.string.res_CallQualityRateVeryGood
            Rating.EXCELLENT -> R.string.res_CallQualityRateExcellent
        }

        // Without a view, the rating is still stored for submitRating.
        view?.let { view ->
            view.showRating(newRating)
            view.showMessage(resources.getString(message))
            view.enableSubmit()
        }
    }

    companion object {
        private const val TAG = "CallQualityRatingSelectionPresenter"
    }
}
