/*
 * Click handler for the add-space-participants screen that hides the keyboard and then turns
 * notifications off in the shared spaces view model.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.addparticipants.view.AddSpaceParticipantsFragment

class AddSpaceParticipantsClickListener(private val fragment: AddSpaceParticipantsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        AddSpaceParticipantsFragment.hideKeyboard(fragment)
        fragment.spacesSharedVM.setNotificationsEnabled(false)
    }
}
