/*
 * A Runnable that opens the soft keyboard on the add-participants fragment's view; requireActivity
 * throws if the fragment is detached when it runs.
 */
package unnamed

import com.torrovo.circuit.addparticipants.view.AddSpaceParticipantsFragment

internal class ShowParticipantsHintRunnable(private val fragment: AddSpaceParticipantsFragment) :
    Runnable {

    override fun run() {
        ConversationUtils.showSoftKeyboard(
            fragment.requireActivity(),
            fragment.view,
            "AddSpaceParticipantsFragment"
        )
    }
}
