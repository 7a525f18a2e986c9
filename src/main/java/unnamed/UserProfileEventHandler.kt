/*
 * Turns navigation events from the user profile into screen changes: opening a conversation,
 * starting an outgoing call, adding participants, or showing a conversation's files or labels.
 * Null events and events of other types are ignored.
 */
package unnamed

import android.content.Intent
import com.torrovo.circuit.activities.CallActivity
import com.torrovo.circuit.ncm.conversation.participant.ConversationAddParticipantActivity
import com.torrovo.circuit.ncm.userprofile.view.UserProfileFragment

class UserProfileEventHandler(private val fragment: UserProfileFragment) : Consumer<ProfileNavigationEvent?> {

    override fun accept(navigationEvent: ProfileNavigationEvent?) {
        if (navigationEvent == null) {
            return
        }
        if (navigationEvent is ProfileNavigationEvent.LoadedConversationRef) {
            val conversation = navigationEvent.conversation
            // requireContext throws if the fragment is no longer attached, so events must arrive
            // while it is attached.
            ConversationUtils.openConversation(fragment.requireContext(), conversation, false, fragment.appResources)
            if (fragment.activity != null) {
                // Finishing the host activity removes the profile screen once the conversation is
                // opened; a fragment without an activity skips this step.
                fragment.activity!!.finish()
            }
        } else if (navigationEvent is ProfileNavigationEvent.StartCall) {
            val convId: String = navigationEvent.convId
            val intent: Intent = CallActivity.IntentFactory.createOutgoingCallIntent(fragment.requireContext(), convId)
            // Unlike the conversation and add-participant cases, starting a call leaves the
            // profile's activity running.
            fragment.startActivity(intent)
        } else if (navigationEvent is ProfileNavigationEvent.AddParticipant) {
            val convId: String? = navigationEvent.convId
            val ctx = fragment.requireContext()
            ctx.startActivity(Intent(ctx, ConversationAddParticipantActivity::class.java)
                .putExtra(IntentExtras.conversationId, convId))
            fragment.activity?.finish()
        } else if (navigationEvent is ProfileNavigationEvent.OpenFiles) {
            val conversationId: String? = navigationEvent.convId
            ConversationUtils.openConversationFiles(
                fragment.requireContext(), conversationId
            )
        }  else if (navigationEvent is ProfileNavigationEvent.OpenLabels) {
            val conversationId = navigationEvent.convId
            ConversationUtils.startLabelActivity(fragment.requireContext(), conversationId)
        }

    }
}
