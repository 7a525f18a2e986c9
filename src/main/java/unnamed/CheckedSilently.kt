package unnamed

import android.widget.CompoundButton

/**
 * Checks or unchecks [button] without [listener] hearing of it, then lets the listener hear later
 * changes again: binding a row must not report the bound state as a user's tap.
 */
fun setCheckedSilently(button: CompoundButton, listener: CompoundButton.OnCheckedChangeListener, checked: Boolean) {
    button.setOnCheckedChangeListener(null)
    button.isChecked = checked
    button.setOnCheckedChangeListener(listener)
}
