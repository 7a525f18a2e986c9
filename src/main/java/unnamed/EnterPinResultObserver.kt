/*
 * Drives the PIN entry screen from invite results. A running invite hides the old error and shows
 * progress. A finished invite shows the PIN entry again. On success it adds the user to the call
 * and closes with RESULT_OK; on failure with errorVisible set, it flags the PIN field and posts an
 * error message.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.enterpin.EnterPinActivity
import com.torrovo.circuit.ncm.enterpin.EntryPinErrors
import com.torrovo.circuit.ncm.enterpin.InviteResult

class EnterPinResultObserver<T>(private val activity: EnterPinActivity) : Observer<T> {

    override fun onChanged(result: T?) {
        result?.let {
            // Throws ClassCastException if the observed value is not an InviteResult.
            val invite = it as InviteResult
            if (invite.isStarted) {
                // hide a previous error while the invite is running
                activity.showError(false)
            }
            activity.run {
                // The PIN group and the progress bar always take opposite visibility: a started
                // invite shows progress, and a finished one shows PIN entry.
                pinEntryGroupView.visibility = if (!invite.isStarted) View.VISIBLE else View.GONE
                progressBar.visibility = if (invite.isStarted) View.VISIBLE else View.GONE
                if (!invite.isStarted) {
                    if (invite.isSuccess) {
                        // add the participant to the call and close the screen
                        enterPinVM.repository.callControlSvc.addParticipantToCall(callId, cmrUser.toParticipant()!!).execute()
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else if (!errorVisible) {
                        return
                    } else {
                        val errStr = invite.errorString
                        // Matched by enum name, so a null or unrecognised errorString falls back
                        // to UNKNOWN.
                        val errType = EntryPinErrors.values().firstOrNull { err -> invite.errorString == err.name }
                            ?: EntryPinErrors.UNKNOWN
                        // Ordinal 1 selects the busy-room text and 2 the no-connection text;
                        // UNKNOWN and every other value show the invalid-PIN text.
                        val text = when (errType.ordinal) {
                            1 -> R.string.res_CMPBusyRoom
                            2 -> R.string.res_NoInternetConnection
                            else -> R.string.res_CMPInvalidPIN
                        }
                        pinEnterEditText.setError(true)
                        runOnUiThread(PinErrorRunnable(activity, text, errStr))
                    }
                }
            }
        }
    }
}
