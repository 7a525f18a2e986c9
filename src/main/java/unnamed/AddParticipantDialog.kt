/*
 * Dialog with two buttons that both act on the host fragment set as listener and then cancel the
 * dialog. One asks the fragment to invite its selected participants. The other turns off the
 * fragment's invite option and input. It then creates a conversation whose topic is the fragment's
 * title text and whose members are the users already in the current conversation plus the selected
 * contacts. That request runs on the view model's io scheduler, delivers results on the main
 * thread, and is kept in the view model's subscriptions.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrovo.circuit.R
import com.torrovo.circuit.addparticipant.AddParticipantViewModel
import com.torrovo.circuit.common.data.UserContact
import net.mirivio.protobuf.conversation.ConversationArea
import rx.internal.operators.OnSubscribeFromIterable
import rx.Observable

class AddParticipantDialog : BaseAppCompatDialogFragment() {
    /**
     * Both click branches cast this to AddParticipantToConversationFragment, so it must be that
     * type when a button is clicked; when it is null, a click only cancels the dialog.
     */
    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.add_participant_dialog, container, false)
        // Kind 0 selects the invite branch of ButtonClickListener; the next button gets kind 1.
        view.findViewById<View>(R.id.add_participant).setOnClickListener(ButtonClickListener(0, this))
        view.findViewById<View>(R.id.start_new_conversation).setOnClickListener(ButtonClickListener(1, this))
        return view
    }

    override fun onDestroyView() {
        AppLogger.info("GroupConversationOptionsDialog", "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("GroupConversationOptionsDialog", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }

    internal class ButtonClickListener(private val kind: Int, private val target: AddParticipantDialog) : View.OnClickListener {
        override fun onClick(view: View) {
            when (kind) {
                0 -> {
                    if (target.listener != null) {
                        (target.listener as AddParticipantToConversationFragment).inviteParticipants()
                    }
                    if (target.dialog != null) {
                        target.dialog?.cancel()
                    }
                }
                1 -> {
                    if (target.listener != null) {
                        val addParticipantFragment: AddParticipantToConversationFragment = target.listener as AddParticipantToConversationFragment
                        addParticipantFragment.isInviteEnabled = false
                        addParticipantFragment.hasSelectedUsers = false
                        addParticipantFragment.refreshOptionsMenu()
                        addParticipantFragment.disableInput()
                        // binding!! throws NullPointerException if the fragment has no binding at
                        // this point.
                        val title: String = addParticipantFragment.binding!!.title.text.toString()
                        val viewModel: AddParticipantViewModel = addParticipantFragment.viewModel
                        val selectedUsers: List<UserContact> = addParticipantFragment.selectedContacts
                        val updateConvAction = ConversationArea.Action.Create()
                        updateConvAction.setTopic(title)
                        // merge keeps a user who appears in both sources twice, and toList emits
                        // only after both sources complete, so AddParticipantsMapper receives the
                        // whole list in one call.
                        viewModel.subscriptions.add(
                                Observable.merge(viewModel.observeUsersFromConversation(), Observable.unsafeCreate(OnSubscribeFromIterable(selectedUsers)))
                                        .map(UserContactToParticipantMapper)
                                        .toList()
                                        .flatMap(AddParticipantsMapper(viewModel, updateConvAction))
                                        .subscribeOn(viewModel.schedulers.io())
                                        .observeOn(viewModel.schedulers.mainThread())
                                        .subscribe(AddParticipantConversationAction(viewModel), AddParticipantErrorHandler<Throwable>(viewModel))
                        )
                    }
                    // The dialog closes as soon as the request is subscribed, before any result or
                    // error arrives.
                    if (target.dialog != null) {
                        target.dialog?.cancel()
                    }
                }
                else -> {
                    // onCreateView only ever passes 0 or 1, so this branch throws only for a
                    // listener built elsewhere with another kind.
                    throw NullPointerException()
                }
            }
        }
    }

    interface Listener
}
