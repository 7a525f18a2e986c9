package unnamed

import com.torrovo.circuit.fragments.CallQualityRatingSelectionFragment
import net.mirivio.protobuf.rtc.RtcQualityRating

/**
 * Takes the outcome of the call quality rating screen to the server: a rating that could not be
 * given, or the rating the user chose, each with the call's rating data.
 */
interface CallQualityRatingListener {
    fun sendRatingFailed(rating: RtcQualityRating?)

    fun sendChosenRating(rated: CallQualityRatingSelectionFragment.Rating, rating: RtcQualityRating?)
}
