/*
 * Handles the back button while editing a message: it logs the action, hides the keyboard, then
 * leaves edit mode through the shared spaces view model.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment

class EditMessageBackListener(private val fragment: EditMessageFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        AppLogger.userAction("EditMessageFragment", "Back")
        EditMessageFragment.hideKeyboard(fragment)
        fragment.spacesSharedVM.setEditMode(false)
    }
}
