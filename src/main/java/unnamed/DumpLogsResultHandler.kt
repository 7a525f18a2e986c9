/*
 * Reacts to log dump states for the log settings fragment by keeping its progressDialog field in
 * step. It shows the dialog while dumping and dismisses it when idle or failed. On completion it
 * resets the view model to idle and toasts the dump file's path.
 */
package unnamed

import android.widget.Toast
import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.log.DumpLogsViewModel
import com.torrovo.circuit.ncm.settings.log.LogSettingsFragment

internal class DumpLogsResultHandler(private val logSettingsFragment: LogSettingsFragment) : Observer<DumpLogsViewModel.DumpState> {
    override fun onChanged(state: DumpLogsViewModel.DumpState) {
        if (state is DumpLogsViewModel.DumpState.Idle) {
            logSettingsFragment.progressDialog?.dismiss()
        } else if (state is DumpLogsViewModel.DumpState.Dumping) {
            // Stores the dialog on the fragment so a later Idle or Failed state can dismiss it.
            logSettingsFragment.progressDialog = CoroutineUtils.showProgressDialog(
                logSettingsFragment.activity,
                DumpLogsAction(logSettingsFragment),
            )
        } else if (state is DumpLogsViewModel.DumpState.Completed) {
            // This branch does not dismiss the dialog itself; only Idle and Failed do.
            logSettingsFragment.viewModel.setIdle()
            // No toast is shown when the dump produced no file.
            state.file?.apply {
                val format = logSettingsFragment.getString(R.string.res_LogsCollectedMsg, absolutePath)
                Toast.makeText(logSettingsFragment.context, format, Toast.LENGTH_LONG).show()
            }
        } else if (state is DumpLogsViewModel.DumpState.Failed) {
            logSettingsFragment.progressDialog?.dismiss()
            // The failure message is shown as given, without a string resource lookup.
            Toast.makeText(logSettingsFragment.context, state.message, Toast.LENGTH_LONG).show()
        }
    }
}
