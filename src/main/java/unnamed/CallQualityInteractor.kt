/*
 * Declares two callbacks for call quality rating: one for each rating change, and one on
 * submission carrying the selected option and a nullable given rating.
 */
package unnamed

import com.torrovo.circuit.fragments.CallQualityRatingSelectionFragment
import net.mirivio.protobuf.rtc.RtcQualityRating

interface CallQualityInteractor {
    fun onQualityRatingChanged(rating: RtcQualityRating)
    fun onQualityRatingSubmitted(ratingSelected: CallQualityRatingSelectionFragment.Rating,
                                 ratingGiven: RtcQualityRating?)
}
