package unnamed

import android.widget.CompoundButton

/**
 * Checks or unchecks [button] without [listener] hearing of it (see CompoundButtonUtils), in the
 * form the flag buttons of the flagged messages call.
 */
fun setCheckedSilently(button: CompoundButton, listener: CompoundButton.OnCheckedChangeListener, checked: Boolean) =
    button.setCheckedSilently(listener, checked)
