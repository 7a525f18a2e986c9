package unnamed

import android.view.View
import com.torrovo.circuit.R

/**
 * The feed's SYSTEM rows (system message cards): SystemConversationItemViewHolder on the system message layout.
 */
class CallFeedItemFactory : BaseViewHolderFactory() {

    override val layoutId: Int = R.layout.ncm_conversation_feed_system_message

    override fun createViewHolder(itemView: View): BaseConversationViewHolder<*> = SystemConversationItemViewHolder(itemView)
}
