package unnamed

import android.view.View
import com.torrovo.circuit.R

/**
 * Pairs the started-call summary layout with FlaggedCallSummaryViewHolder2.
 */
class StartedCallSummaryFactory : ViewHolderFactory() {
    override fun createViewHolder(itemView: View): FlaggedItemViewHolder<*> {
        return FlaggedCallSummaryViewHolder2(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.ncm_flagged_started_call_summary
    }
}
