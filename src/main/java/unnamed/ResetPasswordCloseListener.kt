/*
 * Confirm listener that finishes the fragment's activity and does nothing when the fragment has
 * none.
 */
package unnamed

import android.app.Activity
import com.torrovo.circuit.fragments.ResetPasswordFragment

class ResetPasswordCloseListener(private val fragment: ResetPasswordFragment) :
        ConfirmListener {
    override fun onConfirm() {
        fragment.activity?.finish()
    }
}
