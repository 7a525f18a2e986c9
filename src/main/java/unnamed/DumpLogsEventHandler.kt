/*
 * Shows a long toast when a log dump completes or fails; the completion message includes the dump
 * file's absolute path. Only a completed state that carries a file resets the view model to idle.
 * Other states, null states or a missing activity show no toast.
 */
package unnamed

import android.widget.Toast
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.log.DumpLogsViewModel
import androidx.lifecycle.Observer

class DumpLogsEventHandler(val fragment: SignInEmailFragment) : Observer<DumpLogsViewModel.DumpState> {
    override fun onChanged(state: DumpLogsViewModel.DumpState?) {
        when {
            state is DumpLogsViewModel.DumpState.Completed -> {
                state.file?.let { file ->
                    val activity = fragment.activity
                    val msg = fragment.getString(R.string.res_LogsCollectedMsg, file.absolutePath)

                    activity?.let { Toast.makeText(it, msg, Toast.LENGTH_LONG).show() }
                    // The reset still happens when no activity was there to show the toast.
                    fragment.dumpLogsViewModel?.setIdle()
                }

            }
            state is DumpLogsViewModel.DumpState.Failed -> {
                val msg = state.message
                    val activity = fragment.activity

                    activity?.let { Toast.makeText(it, msg, Toast.LENGTH_LONG).show() }
            }
        }
    }
}
