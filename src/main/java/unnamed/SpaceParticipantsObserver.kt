/*
 * Shows a non-null participant list in the fragment's recycler view, reusing the existing adapter
 * or, on the first list, creating a SearchParticipantAdapter, storing it as the fragment's
 * presenter and attaching it.
 */
package unnamed

import com.torrovo.circuit.addparticipants.model.SearchParticipant
import com.torrovo.circuit.addparticipants.view.AddSpaceParticipantsFragment

class SpaceParticipantsObserver(private val fragment: AddSpaceParticipantsFragment) : Consumer<List<SearchParticipant>?> {
	
	override fun accept(users: List<SearchParticipant>?) {
		users ?: return
		
		val presenter = fragment.presenter
		if (presenter != null) {
			presenter.submitList(users)
		}
		else {
			val adapter = SearchParticipantAdapter(fragment)
			adapter.submitList(users)
			fragment.presenter = adapter
			fragment.recyclerView.adapter = fragment.presenter
		}
	}
}
