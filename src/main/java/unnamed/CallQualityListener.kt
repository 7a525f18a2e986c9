package unnamed

import com.torrovo.circuit.fragments.CallQualityRatingSelectionFragment

/**
 * What the call quality rating screen reports to its presenter: the buttons, the chosen rating,
 * the view becoming ready and the screen going away.
 */
interface CallQualityListener {
    fun startListening()

    fun skipRating()

    fun submitRating()

    fun onCancel()

    fun setRatingView(view: CallQualityRatingView)

    fun stopListening()

    fun onRatingSelected(newRating: CallQualityRatingSelectionFragment.Rating)
}
