/*
 * Mirrors each observed screen state onto the participants fragment, showing at most one of its
 * three status views.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.torrovo.circuit.ncm.details.participants.view.ConvParticipantsFragment

class ParticipantsStateObserver<T>(private val fragment: ConvParticipantsFragment) :
  Observer<T> {
  override fun onChanged(t: T?) {
    if (t == null) return
    // A non-null value that isn't a ScreenState throws ClassCastException here.
    val fv = t as ScreenState

    fragment.run {
      // Reset all three first, so only the matched state's view stays visible and DoneState shows
      // none.
      noResultsString.visibility = View.GONE
      initialProgressBar.visibility = View.GONE
      rangeProgressBar.visibility = View.GONE

      when {
        fv == ScreenState.InitialState -> noResultsString.visibility = View.VISIBLE
        fv == ScreenState.IdleState -> initialProgressBar.visibility = View.VISIBLE
        fv == ScreenState.LoadingState -> rangeProgressBar.visibility = View.VISIBLE
        fv == ScreenState.DoneState -> {
          // nothing to show
        }
      }

    }
  }
}
