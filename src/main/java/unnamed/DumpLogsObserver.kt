/*
 * Reacts to each dump state the fragment's view model posts. Only a Completed state carrying a
 * file and a Failed state show a toast; every other state, including null, falls to the empty
 * branch.
 */
package unnamed

import android.widget.Toast
import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.log.DumpLogsViewModel

/** The password step's watch on the log dump: tells where the logs went, or why they failed. */
class DumpLogsObserver(val fragment: SignInPasswordFragment) : Observer<DumpLogsViewModel.DumpState> {
    override fun onChanged(state: DumpLogsViewModel.DumpState?) {
        when (state) {
            is DumpLogsViewModel.DumpState.Completed -> state.file?.let { file ->
                fragment.activity?.let {
                    Toast.makeText(it, fragment.getString(R.string.res_LogsCollectedMsg, file.absolutePath), Toast.LENGTH_LONG).show()
                }
                // Runs even when the fragment has no activity and no toast appears, so a reported
                // file still sends the dump back to Idle.
                fragment.viewModel?.setIdle()
            }
            is DumpLogsViewModel.DumpState.Failed ->
                fragment.activity?.let { Toast.makeText(it, state.message, Toast.LENGTH_LONG).show() }
            else -> {}
        }
    }
}
