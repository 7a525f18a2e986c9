/*
 * Shows or dismisses a non-cancelable progress dialog on the activity as a Boolean LiveData value
 * changes. A true value builds and shows the dialog and stores it in activity.dialog. A later
 * false value dismisses that dialog, and null values are ignored.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.feed.input.FullscreenInputActivity
import androidx.lifecycle.Observer
import androidx.appcompat.app.AlertDialog

/**
 * Observer that shows or dismisses the progress dialog
 */
class ProgressDialogObserver<T>(private val activity: FullscreenInputActivity) : Observer<T> {

  override fun onChanged(observable: T) {
    if (observable == null) {
      return
    }

    val showProgress = observable as Boolean
    if (showProgress) {
      // Now show the dialog
      with(AlertDialog.Builder(activity)) {
        setView(R.layout.material_progress_dialog)
        setNegativeButton(R.string.res_Cancel, FullscreenInputCancelListener(activity))
        setCancelable(false)

        val textEntryDialog = show()
        textEntryDialog.setOnCancelListener(AttachLogsCancelListener(activity))
        activity.dialog = textEntryDialog
      }
    } else {
      activity.dialog?.dismiss()
    }
  }
}
