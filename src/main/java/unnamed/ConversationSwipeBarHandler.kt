/*
 * Shows the swipe action bar for each non-null conversation it receives, placing it in the
 * swipe_action_bar_holder container of the given call participants fragment; null values are
 * ignored.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.conversation.meetingsummary.CallParticipantsFragment
import com.torrovo.circuit.ncm.swipebar.view.SwipeActionBarFragment
import net.mirivio.protobuf.conversation.Conversation

class ConversationSwipeBarHandler(private val fragment : CallParticipantsFragment) : Consumer<Conversation?> {

    override fun accept(conversation : Conversation?) {
        if (conversation == null) {
            return
        }
        SwipeActionBarFragment.Launcher.show(fragment, R.id.swipe_action_bar_holder, conversation)
    }
}
