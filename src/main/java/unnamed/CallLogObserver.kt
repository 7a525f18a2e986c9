package unnamed

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.torrovo.circuit.ncm.telephony.calllog.view.CallLogFragment

internal class CallLogObserver(private val fragment: CallLogFragment) : Observer<PagedList<FeedItem2>?> {
    override fun onChanged(flaggedMessage: PagedList<FeedItem2>?) {
        // Null emissions are ignored, so the adapter keeps its current items.
        if (flaggedMessage != null) {
            fragment.recyclerAdapter.submitList(flaggedMessage)
        }
    }
}
