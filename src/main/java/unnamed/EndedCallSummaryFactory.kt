package unnamed

import android.view.View
import com.torrovo.circuit.R

/**
 * Pairs the ended-call summary layout with FlaggedCallSummaryViewHolder (the flagged items' list).
 */
class EndedCallSummaryFactory : ViewHolderFactory() {
    override fun createViewHolder(itemView: View): FlaggedItemViewHolder<*> {
        return FlaggedCallSummaryViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.ncm_flagged_call_summary
    }
}
