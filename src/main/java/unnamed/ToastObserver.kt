package unnamed

import android.widget.Toast
import com.torrovo.circuit.ncm.conversation.meetingsummary.CallParticipantsFragment
import androidx.lifecycle.Observer

/**
 * Observes string resource ids for the
 * [CallParticipantsFragment] and pops
 * each up as a long toast to the user.
 */

class ToastObserver<T>(val fragment: CallParticipantsFragment) : Observer<T> {

    /**
     * Null is ignored; a non-null value must be a Number and is used as a string resource id,
     * otherwise the cast throws.
     */
    override fun onChanged(str: T) {
        if (str != null) {
            Toast.makeText(this.fragment.context, (str as Number).toInt(), Toast.LENGTH_LONG).show()
        }
    }
}
