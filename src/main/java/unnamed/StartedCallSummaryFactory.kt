/*
 * createViewHolder builds a new FlaggedStartedCallSummaryViewHolder around whatever view it is
 * given, and getLayoutId always returns the same layout.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.R

/**
 * Pairs the started-call summary layout with FlaggedStartedCallSummaryViewHolder.
 */
class StartedCallSummaryFactory : ViewHolderFactory() {
    override fun createViewHolder(itemView: View): FlaggedItemViewHolder<*> {
        return FlaggedStartedCallSummaryViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.ncm_flagged_started_call_summary
    }
}
