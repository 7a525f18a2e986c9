/*
 * Forwards any click to the waiting room fragment's onButtonClicked, whichever view was clicked.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.call.presentation.WaitingRoomFragment

class WaitingRoomClickListener(private val fragment: WaitingRoomFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.onButtonClicked()
    }
}
