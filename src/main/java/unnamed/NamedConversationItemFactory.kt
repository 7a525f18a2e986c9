package unnamed

import android.view.View
import com.torrovo.circuit.R

/**
 * The feed's rows of ended calls: each holder is a CallSummaryViewHolder titled
 * [conversationName] (empty for a direct call with a whiteboard, whose row shows no title).
 */
class NamedConversationItemFactory(private val conversationName: String) : BaseViewHolderFactory() {

    override val layoutId: Int = R.layout.ncm_conversation_feed_call_summary

    override fun createViewHolder(itemView: View): BaseConversationViewHolder<*> =
        CallSummaryViewHolder(itemView, conversationName)
}
