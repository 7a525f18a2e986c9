package unnamed

import android.view.View
import com.torrovo.circuit.R

/**
 * The feed's RTC rows and the fallback for calls ended in other conversations: SystemMessageViewHolder on the
 * system message layout.
 */
class DefaultFeedItemFactory : BaseViewHolderFactory() {

    override val layoutId: Int = R.layout.ncm_conversation_feed_system_message

    override fun createViewHolder(itemView: View): BaseConversationViewHolder<*> = SystemMessageViewHolder(itemView)
}
