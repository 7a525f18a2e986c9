package unnamed

import android.content.Intent
import com.torrovo.circuit.activities.CallActivity
import com.torrovo.circuit.ncm.conversation.participant.ConversationAddParticipantActivity
import com.torrovo.circuit.ncm.userprofile.view.UserProfileFragment

class UserProfileEventHandler(private val fragment: UserProfileFragment) : Consumer<ProfileNavigationEvent?> {

    /**
     * Null targets and target types not matched below are ignored.
     */
    override fun accept(conversationTarget: ProfileNavigationEvent?) {
        if (conversationTarget == null) {
            return
        }
        // Opening a loaded conversation or adding a participant finishes the hosting activity.
        // Starting a call, opening files or opening labels leave it on screen.
        if (conversationTarget is ProfileNavigationEvent.LoadedConversationRef) {
            val conversation = conversationTarget.conversation
            ConversationUtils.openConversation(fragment.requireContext(), conversation, false, fragment.appResources)
            // Skips finish when the fragment has no activity.
            if (fragment.activity != null) {
                fragment.activity!!.finish()
            }
        } else if (conversationTarget is ProfileNavigationEvent.StartCall) {
            val convId: String = conversationTarget.convId
            val intent: Intent = CallActivity.IntentFactory.createOutgoingCallIntent(fragment.requireContext(), convId)
            fragment.startActivity(intent)
        } else if (conversationTarget is ProfileNavigationEvent.AddParticipant) {
            val convId: String? = conversationTarget.convId
            val ctx = fragment.requireContext()
            // Started from the context rather than the fragment, so no result comes back to the
            // fragment.
            ctx.startActivity(Intent(ctx, ConversationAddParticipantActivity::class.java)
                .putExtra(IntentExtras.conversationId, convId))
            fragment.activity?.finish()
        } else if (conversationTarget is ProfileNavigationEvent.OpenFiles) {
            val conversationId: String? = conversationTarget.convId
            ConversationUtils.openConversationFiles(
                fragment.requireContext(), conversationId
            )
        }  else if (conversationTarget is ProfileNavigationEvent.OpenLabels) {
            val conversationId = conversationTarget.convId
            ConversationUtils.startLabelActivity(fragment.requireContext(), conversationId)
        }

    }
}
