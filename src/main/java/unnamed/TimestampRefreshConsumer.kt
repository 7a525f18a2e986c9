package unnamed

import com.torrovo.circuit.ncm.selector.presentation.ConversationSelectorAdapter
import rx.functions.Action1

/**
 * Redraws the conversation list on each tick, so the rows' relative times ("5 min") stay current.
 */
class TimestampRefreshConsumer(private val adapter: ConversationSelectorAdapter) : Action1<Long> {

    override fun call(tick: Long) {
        adapter.notifyDataSetChanged()
    }
}
