/*
 * Submits call quality ratings to CallControlSvc and opens the rating screen when a
 * ShowRatingDialogEvent comes from the event bus. The instance subscribes to the bus in its
 * constructor, so events can arrive from the moment it is created. sendRating adds the current
 * network type to the rating. The dialog handler drops any event that has no data or arrives while
 * the app is not visible.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.torrovo.circuit.activities.CallQualityRatingActivity
import com.torrovo.circuit.device.network.NetworkManagerImpl
import com.torrovo.circuit.sdk.model.CallQualityRating
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import com.torrovo.circuit.util.VisibilityStateData
import net.mirivio.protobuf.rtc.RtcQualityRating
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger.logInfo
import unnamed.AppLogger.logWarning

class CallQualityRatingManager(
    private val appVisibilityStateData: VisibilityStateData,
    private val eventBus: EventBus,
    private val networkManager: NetworkManager,
    private val callControlSvc: CallControlSvc,
    private val appContext: Context
) {

    /**
     * Registers during construction. The bus must be an EventBusWrapper, or the cast throws.
     */
    init {
        (eventBus as EventBusWrapper).register(this)
    }

    fun sendRating(rated: Int, rating: RtcQualityRating?) {
        val tag = "CallQualityRatingManager"
        logInfo(tag, "sendRatingInternal: rated: $rated data: $rating")
        // A null rating is logged and nothing is sent.
        if (rating == null) {
            logWarning(tag, "Rating data is null")
            return
        }
        // This cast expects a NetworkManagerImpl; any other NetworkManager implementation throws
        // ClassCastException here.
        val networkType = (networkManager as NetworkManagerImpl).getNetworkType()
        val ratingData = CallQualityRating(rated, networkType)
        callControlSvc.submitCallQualityRating(ratingData, rating).execute()
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread through a queue, so the thread that posts
     * it never runs this handler inline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onShowRatingDialog(event: ShowRatingDialogEvent) {
        logInfo(TAG, "onShowRatingDialog")
        val data = event.data
        if (data != null) {
            // Events that arrive while the app is not visible are dropped, not held for later.
            if (appVisibilityStateData.isAppVisible()) {
                // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context
                // that is not an Activity.
                appContext.startActivity(
                    Intent(appContext, CallQualityRatingActivity::class.java)
                        .putExtra("SHOW_QUALITY_RATING_EVENT_DATA", data)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }

    companion object {

        private const val TAG = "CallQualityRatingManager"
    }
}
