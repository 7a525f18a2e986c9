/*
 * Pushes each non-null participant list into the fragment's adapter, then clears the view model's
 * loading flag.
 */
package unnamed

import com.torrovo.circuit.ncm.conversation.meetingsummary.CallParticipantsFragment

class CallParticipantsObserver<T>(private val fragment: CallParticipantsFragment) : DataObserver<T> {
    override fun onDataChanged(t: T) {
        // Null data is ignored and leaves the loading flag as it was.
        if (t != null) (t as List<CallParticipantsListItem>)
            .also { items ->
                fragment.adapter?.submitList(items)
                    ?: run {
                        // Runs only while the fragment has no adapter, so later lists reuse the
                        // same adapter and recycler view setup.
                        fragment.adapter = ParticipantListAdapter(
                            fragment.dataStore
                        ).apply {
                            submitList(items)
                        }
                        fragment.recyclerView.setHasFixedSize(true)
                        fragment.recyclerView.adapter = fragment.adapter
                    }
                fragment.viewModel.setLoading(false)
            }
    }
}
