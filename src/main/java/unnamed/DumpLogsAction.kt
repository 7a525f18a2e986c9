/*
 * When invoked, cancels any running log dump in the fragment's view model, drops the job reference
 * and returns the view model to idle.
 */
package unnamed

import com.torrovo.circuit.ncm.settings.log.LogSettingsFragment

class DumpLogsAction(private val fragment: LogSettingsFragment) : SslProceedAction {
    override fun invoke() {
        fragment.viewModel.run {
            dumpJob?.let { it.cancel() }
            dumpJob = null
            setIdle()
        }
    }
}
