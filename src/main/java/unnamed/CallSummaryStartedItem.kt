/*
 * Factory for the started-call summary row. It builds that layout's holder with the conversation
 * name and exposes the layout id.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.R

class CallSummaryStartedItem(val conversationName: String) : BaseViewHolderFactory() {

    override val layoutId: Int = R.layout.ncm_conversation_feed_call_summary_started

    override fun createViewHolder(itemView: View): BaseConversationViewHolder<*> {
        return StartedCallSummaryViewHolder(itemView, conversationName)
    }

    fun getLayoutResId(): Int {
        return layoutId
    }
}
