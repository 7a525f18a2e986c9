/*
 * Mirrors a ViewState onto the fragment's progress bar and no-results text: Loading shows only the
 * bar, Error shows only the text, and Loaded or Empty hide both.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.addparticipants.view.AddSpaceParticipantsFragment

/**
 * ViewStateObserver for loading / error / normal states for AddSpaceParticipantsFragment
 */
class AddSpaceParticipantsStateObserver<T>(private val fragment: AddSpaceParticipantsFragment) : Consumer<Any?> {

    override fun accept(state: Any?) {
        if (state != null) {
            // Null states are ignored, and any value that is not a ViewState throws
            // ClassCastException here.
            state as ViewState
            when (state) {
                ViewState.Loading -> {
                    fragment.progressBar.visibility = View.VISIBLE
                    fragment.noResultsText.visibility = View.GONE
                }
                ViewState.Error -> {
                    fragment.progressBar.visibility = View.GONE
                    fragment.noResultsText.visibility = View.VISIBLE
                }
                ViewState.Loaded, ViewState.Empty -> {
                    fragment.progressBar.visibility = View.GONE
                    fragment.noResultsText.visibility = View.GONE
                }
            }
        }
    }
}
