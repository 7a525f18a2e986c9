/*
 * Moves focus to the given view, then opens the soft keyboard for it; requireActivity throws if
 * the fragment is detached.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.focusedmode.FocusedModeFragment

class FocusedModeRunnable(private val fragment: FocusedModeFragment, private val view: View) : Runnable {

    override fun run() {
        view.requestFocus()
        ConversationUtils.showSoftKeyboard(fragment.requireActivity(), view, "FocusedModeFragment")
    }
}
