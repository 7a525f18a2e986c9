package unnamed

import android.widget.Toast
import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.details.participants.view.ConvParticipantsFragment

/**
 * Handles the participants screen's one-shot events; [event] says which stream this observes:
 * 0 a failed add or removal (a short error toast), 1 the conversation was deleted and 2 the local
 * user left it (both close the screen).
 */
class ConversationEventObserver(
    private val event: Int,
    private val fragment: ConvParticipantsFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (event) {
            0 -> Toast.makeText(fragment.requireContext(), R.string.res_UnexpectedError, Toast.LENGTH_SHORT).show()
            else -> fragment.finishActivity()
        }
    }
}
