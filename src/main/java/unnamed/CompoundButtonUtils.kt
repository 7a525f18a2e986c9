package unnamed

import android.widget.CompoundButton

/**
 * Sets the checked state without calling the change listener: the listener is taken off for the
 * change and [listener] is set again afterwards.
 */
fun CompoundButton.setCheckedSilently(listener: CompoundButton.OnCheckedChangeListener?, checked: Boolean) {
    setOnCheckedChangeListener(null)
    isChecked = checked
    setOnCheckedChangeListener(listener)
}
