/*
 * Dialog click handler that writes the chosen region into the email field after a "#" separator.
 */
package unnamed

import android.content.DialogInterface
import com.torrovo.circuit.common.FlingGestureListener

class RegionSelectListener(val listener: FlingGestureListener) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener.run {
            // An index past the region list changes nothing and only logs a warning.
            if (which < regionList.size) {
                val region = regionList[which]
                var email = emailField.text.toString()
                // Only the part after the last "#" is replaced, so "a#b#c" with region "eu"
                // becomes "a#b#eu".
                if (email.contains("#")) {
                    email = email.substring(0, email.lastIndexOf('#'))
                }
                emailField.setText(email.plus("#").plus(region))
            } else {
                AppLogger.warning("FlingGestureListener", "showRegionSelector: index is out of bounds")
            }
        }
    }
}
