/*
 * Forwards rating outcomes to the manager's sendRating. A failed rating is sent with the value -1,
 * and a chosen rating is sent with the numeric value of the selected Rating.
 */
package unnamed

import com.torrovo.circuit.fragments.CallQualityRatingSelectionFragment
import net.mirivio.protobuf.rtc.RtcQualityRating

class CallQualityRatingInteractor(@JvmField val callQualityRatingManager: CallQualityRatingManager) : CallQualityRatingListener {
    override fun sendRatingFailed(rating: RtcQualityRating?) {
        AppLogger.info(TAG, "sendRatingFailed")
        AppLogger.info("CallQualityRatingManager", "sendRatingFailed: key: $rating")
        // -1 marks the failure case. The RtcQualityRating argument is handed on as it is, even
        // when null.
        callQualityRatingManager.sendRating(-1, rating)
    }

    override fun sendChosenRating(rated: CallQualityRatingSelectionFragment.Rating, rating: RtcQualityRating?) {
        AppLogger.info("CallQualityRatingManager", "sendRating: rated: $rated data: $rating")
        callQualityRatingManager.sendRating(rated.value, rating)
    }

    companion object {
        private val TAG = "CallQualityRatingSelectionInteractor"
    }
}
