package unnamed

import com.torrovo.circuit.fragments.CallQualityRatingSelectionFragment

/**
 * Rating screen contract: the presenter shows the chosen rating and its text.
 */
interface CallQualityRatingView {
    fun enableSubmit()
    fun showRating(rating: CallQualityRatingSelectionFragment.Rating)
    fun close()
    fun showMessage(msg: String)
}
