/*
 * Drives the drawer fragment's log-dump UI from the dump state. While dumping it shows a progress
 * dialog, which is dismissed on Idle or Failed. On completion it opens an email with the dump file
 * attached. The dialog and the view model live on the fragment, so they persist there between
 * updates. Cancelling the dialog cancels the dump job and returns the state to Idle.
 */
package unnamed

import android.widget.Toast

import androidx.core.content.FileProvider

import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.log.DumpLogsViewModel.DumpState
import com.torrovo.circuit.fragments.DrawerMenuFragment
import androidx.lifecycle.Observer

class DrawerMenuDumpLogsObserver(private val fragment: DrawerMenuFragment) : Observer<DumpState?> {
    override fun onChanged(dumpState: DumpState?) {
        if (dumpState == null) return
        if (dumpState is DumpState.Idle) {
            fragment.dumpLogsDialog?.dismiss()
        } else if (dumpState is DumpState.Dumping) {
            // A new dialog is shown only if none exists or the last one was closed, so repeated
            // Dumping updates don't stack dialogs.
            if (fragment.dumpLogsDialog == null || !fragment.dumpLogsDialog!!.isShowing) {
                fragment.dumpLogsDialog = ActivityUtil.showDumpingDialog(fragment.requireActivity()) {
                    // Cancelling the dialog stops the running dump job
                    val viewModel = fragment.dumpLogsViewModel
                    viewModel.dumpJob?.cancel()
                    viewModel.dumpJob = null
                    viewModel.setIdle()
                }
            }
        } else if (dumpState is DumpState.Completed) {
            if (dumpState.file != null) {
                var emailAddress: String
                var body: String
                // Restricted-support users mail a fixed support address; others mail their own
                // address, with their name, address and tenant in the body.
                if (fragment.isSupportRestricted) {
                    emailAddress = fragment.getString(R.string.SAG_EMAIL_REPORT_ISSUE)
                    body = fragment.getString(R.string.res_EmailLogsTextForSAG)
                } else {
                    // With no current user nothing is sent and the state is left Completed.
                    val user = fragment.userRepository.currentUser ?: return
                    emailAddress = fragment.userEmail.orEmpty()
                    body = fragment.getString(R.string.res_EmailLogsTextPartner, user.emailAddress, fragment.tenantId, user.displayName)
                }
                val activity = fragment.requireActivity()
                val uri = FileProvider.getUriForFile(fragment.requireContext(), "com.torrovo.circuit.content_file_provider", dumpState.file)

                try {
                    activity.startActivity(createEmailIntent(arrayOf(emailAddress), null, body).putExtra("android.intent.extra.STREAM", uri))
                } catch (e: Exception) {
                    AppLogger.error("ActivityUtil", e)
                    Toast.makeText(activity, activity.getString(R.string.no_email_app_found), Toast.LENGTH_SHORT).show()
                }
                // The state is reset to Idle after the send attempt, including when no email app
                // was found.
                fragment.dumpLogsViewModel.setIdle()
            }
        } else if (dumpState is DumpState.Failed) {
            fragment.dumpLogsDialog?.dismiss()
            Toast.makeText(fragment.activity, dumpState.message, Toast.LENGTH_LONG).show()
        }
    }

}
