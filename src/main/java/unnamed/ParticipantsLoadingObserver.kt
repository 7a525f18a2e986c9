/*
 * Shows the participants-requests fragment's progress and gradient views while the emitted value
 * is true, and sets both to GONE when it is false; null values are ignored.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.details.participantsrequests.view.ParticipantsRequestsFragment
import androidx.lifecycle.Observer

class ParticipantsLoadingObserver<T>(private val fragment: ParticipantsRequestsFragment) : Observer<Boolean> {
  
  override fun onChanged(value: Boolean?) {
      if (value != null) {
        with(fragment) {
          progress.visibility = if (value) View.VISIBLE else View.GONE
          this.gradient.visibility = if (value) View.VISIBLE else View.GONE
        }
      }
  }
}
