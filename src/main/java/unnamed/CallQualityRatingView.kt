package unnamed

import com.torrovo.circuit.fragments.CallQualityRatingSelectionFragment

/**
 * Rating screen contract; showRating and showMessage both accept null.
 */
interface CallQualityRatingView {
    fun dismiss()
    fun showRating(rating: CallQualityRatingSelectionFragment.Rating?)
    fun close()
    fun showMessage(msg: String?)
}
