package unnamed

import com.torrovo.circuit.ncm.conversation.meetingsummary.CallParticipantsFragment

class CallParticipantsObserver<T>(private val fragment: CallParticipantsFragment) : DataObserver<T> {
    override fun onDataChanged(t: T) {
        if (t != null) (t as List<ParticipantData>)
            .also { items ->
                fragment.adapter?.setItems(items)
                    ?: run {
                        // The adapter is created and attached only for the first non-null list.
                        // Later lists only replace its items.
                        fragment.adapter = CallParticipantsAdapter(
                            fragment.appResources
                        ).apply {
                            setItems(items)
                        }
                        fragment.recyclerView.setHasFixedSize(true)
                        fragment.recyclerView.adapter = fragment.adapter
                    }
                // Loading is cleared after every non-null list, including an empty one.
                fragment.getViewModel().setLoading(false)
            }
    }
}
