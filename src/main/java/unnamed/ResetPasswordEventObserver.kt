package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.fragments.ResetPasswordFragment

/**
 * The reset password screen's answer to its view model's two request events: [CLEARED] (no server
 * took the request: the email field is emptied for another try) and [SENT] (a server took it: the
 * screen shows that the link is on its way).
 */
class ResetPasswordEventObserver(
    private val event: Int,
    private val fragment: ResetPasswordFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The view may be gone when a late request ends.
        if (fragment.view == null) return
        when (event) {
            CLEARED -> fragment.binding.resetPasswordEmail.text.clear()
            SENT -> fragment.showDoneView()
        }
    }

    companion object {
        const val CLEARED = 0
        const val SENT = 1
    }
}
