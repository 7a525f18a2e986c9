/*
 * Lets a click anywhere on the view flip the inner switch. It then tells the view's listener, if
 * one is set, the new checked value.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ui.DescriptionSwitchCompat

internal class SwitchClickListener(private val switchView: DescriptionSwitchCompat) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val switch = !switchView.getSwitchCompat().isChecked()
        switchView.getSwitchCompat().setChecked(switch)
        val listener = switchView.listener
        if (listener != null) {
            listener.onSwitchChanged(switch)
        }
    }
}
