package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.swipebar.view.SwipeActionBarFragment
import com.torrovo.circuit.ncm.telephony.calllog.view.CallLogFragment
import net.mirivio.protobuf.conversation.Conversation

/**
 * Shows the swipe action bar of the telephony conversation in the call log's
 * swipe_action_bar_holder; null is ignored.
 */
class ConversationObserver(private val fragment: CallLogFragment) : Consumer<Conversation?> {

    override fun accept(conversation: Conversation?) {
        if (conversation == null) {
            return
        }
        SwipeActionBarFragment.Launcher.show(fragment, R.id.swipe_action_bar_holder, conversation)
    }
}
