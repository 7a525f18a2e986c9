/*
 * A click notifies the email input view's close listener, if set, passing that view.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.userprofile.view.EmailInputView

class EmailInputClickListener(private val view: EmailInputView) : View.OnClickListener {

    override fun onClick(v: View) {
        view.onCloseListener?.onClose(view)
    }
}
