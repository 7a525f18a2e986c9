package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.swipebar.view.SwipeActionBarFragment
import com.torrovo.circuit.ncm.telephony.calllog.view.CallLogFragment
import net.mirivio.protobuf.conversation.Conversation

/** Shows the swipe call bar of the telephony conversation in the call log once that conversation is loaded; null is ignored. */
internal class ConversationObserver(private val fragment: CallLogFragment) : Observer<Conversation?> {
    override fun onChanged(conversation: Conversation?) {
        SwipeActionBarFragment.Launcher.show(fragment, R.id.swipe_action_bar_holder, conversation)
    }
}
