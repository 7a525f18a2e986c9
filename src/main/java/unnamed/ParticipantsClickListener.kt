/*
 * Any click, with or without a view, calls the participants fragment's finishActivity.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.details.participants.view.ConvParticipantsFragment

class ParticipantsClickListener(
    private val fragment: ConvParticipantsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.finishActivity()
    }

}
