/*
 * Runs the in-call add-participant screen, reporting the IN_CALL type to its base fragment. It
 * adds the chosen people to the session of viewModel.initialCallId through callControlSvc. A
 * non-empty pendingResult is handled first and ignores the selected contacts. Among the selected
 * contacts, those flagged isCMP are sent to EnterPinActivity instead of being added directly.
 * Picking a search result both adds it as a token and opens that user's profile, and the dialpad
 * menu item depends on the selection state and on the local user.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import com.torrovo.circuit.R
import com.torrovo.circuit.addparticipant.AddParticipantType
import com.torrovo.circuit.addparticipant.ConversationAddParticipantBaseFragment
import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.ncm.enterpin.EnterPinActivity
import com.torrovo.circuit.sdk.model.AddToCallParticipant

class CallAddParticipantFragment : ConversationAddParticipantBaseFragment() {

    override fun getParticipantType(): AddParticipantType {
        return AddParticipantType.IN_CALL
    }

    override fun onContactAdded(user: UserContact) {
        // A profile is opened here only when selectionRestored is set, and a contact whose userId
        // is null is skipped.
        if (selectionRestored) {
            user.userId?.let { openUserProfile(it) }
        }
    }

    override fun submitSelection() {
        // The selection flag is cleared and the menu refreshed before anything is sent, so
        // onPrepareOptionsMenu sees no selection. Input then stays disabled while the adds go out.
        hasSelectedUsers = false
        refreshOptionsMenu()
        disableInput()

        val pin = pendingResult
        // A non-empty pendingResult is used as a PIN. One participant is added with empty first
        // two fields and that PIN, then the screen closes, and selectedContacts is not read at
        // all.
        if (pin != null && pin.isNotEmpty()) {
            val cmpParticipant = AddToCallParticipant("", "", pin)
            viewModel.callControlSvc.addParticipantToRtcSession(viewModel.initialCallId, cmpParticipant).execute()
            navigateBack()
        } else {
            // Records whether any PIN screen was launched, because navigateBack is skipped in that
            // case. Example: two regular contacts and one CMP contact give two direct adds, one
            // EnterPinActivity launch and no navigateBack.
            var startedPin = false
            for (item in selectedContacts) {
                if (item.isCMP) {
                    val context = requireContext()
                    context.startActivity(Intent(context, EnterPinActivity::class.java).also {
                        // The call id and the CMP contact are passed as extras, so
                        // EnterPinActivity receives both.
                        it.putExtra(IntentExtras.callId, callId)
                        it.putExtra(IntentExtras.cmpUser, item)
                    })
                    startedPin = true
                } else {
                    viewModel.callControlSvc.addParticipantToRtcSession(viewModel.initialCallId, item.toAddToCallParticipant()).execute()
                }
            }
            if (!startedPin) {
                navigateBack()
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val menuItemDialpad = menu.findItem(R.id.action_show_dialpad)
        val localUser = localUser
        // With no local user the dialpad item is hidden. Otherwise it shows only when nothing is
        // selected and the user isATC.
        if (localUser == null) {
            menuItemDialpad.isVisible = false
        } else {
            menuItemDialpad.isVisible = !hasSelectedUsers && localUser.isATC
        }
        // The visibility is set before the base class prepares the menu.
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hide the title.
        binding.title.visibility = View.GONE
        binding.searchUsersView.setUserDetailsClickListener(
            object : UserSearchViewAdapter.OnContactClickListener {
                override fun onContactSelected(userId: String?) {
                    // Results without an id are ignored, so no token is added and no profile is
                    // opened.
                    userId ?: return
                    with(binding.searchUsersView) {
                        // Add the selected contact as a token
                        val contact = (adapter as? UserSearchViewAdapter)?.findContactById(userId)
                        if (contact != null) {
                            // The flag is set before the token is posted, so it is already in
                            // effect when the posted add runs.
                            suppressListenerCallback = true
                            addObject(contact, "")
                        }
                        // The pending text is extracted and the profile opened even when the
                        // adapter cannot find the contact.
                        extractPendingText()

                        openUserProfile(userId)
                    }
                }
            })

        binding.searchUsersView.setTouchDropDownListener(object : UserSearchViewAdapter.OnPressListener {
            override fun onPress() {
                hideProgress()
            }
        }, true)
    }
}
