package unnamed

import com.torrovo.circuit.fragments.CallQualityRatingSelectionFragment

/**
 * What the call quality rating screen reports to its presenter: the buttons, the chosen rating,
 * the view becoming ready and the screen going away.
 */
interface CallQualityListener {
    fun onSkip()

    fun onSubmit()

    fun onRetry()

    fun onCancel()

    fun onIssueSelected(view: CallQualityRatingView)

    fun onDismiss()

    fun onRatingSelected(newRating: CallQualityRatingSelectionFragment.Rating)
}
