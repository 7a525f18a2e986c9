/*
 * Reports a finished log dump on the guest sign-in screen. A completed state with a file shows a
 * long toast naming the file's absolute path. A failed state shows its message. Any other state,
 * including null, is ignored. Toasts are skipped while the fragment has no activity.
 */
package unnamed

import android.widget.Toast
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.log.DumpLogsViewModel
import com.torrovo.circuit.ncm.guest.GuestSignInFragment

class GuestSignInDumpLogsObserver(private val fragment: GuestSignInFragment) : Consumer<DumpLogsViewModel.DumpState?> {

    override fun accept(dumpState: DumpLogsViewModel.DumpState?) {
        when (dumpState) {
            is DumpLogsViewModel.DumpState.Completed -> {
                val file = dumpState.file
                file?.let {
                    val context = fragment.activity
                    val destinationPath = fragment.getString(R.string.res_LogsCollectedMsg, it.absolutePath)
                    context?.run {
                        Toast.makeText(context, destinationPath, Toast.LENGTH_LONG).show()
                    }
                    // The state is cleared only here: a failed state, or a completed one without a
                    // file, stays set.
                    fragment.dumpLogsViewModel?.clearState()
                }
            }
            is DumpLogsViewModel.DumpState.Failed -> {
                val message = dumpState.message
                val context = fragment.activity
                context?.run {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
            }
            else -> {}
        }
    }
}
