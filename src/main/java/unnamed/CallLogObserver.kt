/*
 * Observes paged call log lists and hands each non-null list to the fragment's recycler adapter
 * through submitList; a null emission leaves the shown list unchanged.
 */
package unnamed

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.torrovo.circuit.ncm.telephony.calllog.view.CallLogFragment

internal class CallLogObserver(private val fragment: CallLogFragment) : Observer<PagedList<CallLogListItem>?> {
    override fun onChanged(flaggedMessage: PagedList<CallLogListItem>?) {
        if (flaggedMessage != null) {
            fragment.recyclerAdapter.submitList(flaggedMessage)
        }
    }
}
