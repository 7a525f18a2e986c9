package unnamed

import android.view.View
import com.torrovo.circuit.ncm.feed.input.FullscreenInputActivity

/**
 * Listens to focus events of fullscreen input. Notifies the input view when focus is gained
 * and shows the emoticon button only while the content has no focus.
 */
class FullscreenInputFocusListener(private val activity: FullscreenInputActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Only gaining focus notifies the input view.
            activity.presenter.inputView.hideEmoticonPanel()
        }
        activity.hasFocusSubject = hasFocus
        // The emoticon button is shown only while the content has no focus.
        activity.emoticonButton.visibility = if (!hasFocus) View.VISIBLE else View.GONE
    }

}
