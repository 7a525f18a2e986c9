/*
 * On any click, notifies the phone input view's close listener, if one is set, passing that view.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.userprofile.view.PhoneInputView

class PhoneInputClickListener(private val phoneInputView: PhoneInputView) : View.OnClickListener {
    override fun onClick(v: View?) {
        phoneInputView.onCloseListener?.onClose(phoneInputView)
    }

}
