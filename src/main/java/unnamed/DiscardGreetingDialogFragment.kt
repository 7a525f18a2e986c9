/*
 * Asks whether to leave greeting recording. The positive button notifies the callback and then
 * dismisses, the negative button only dismisses, and both buttons are restyled on show. The
 * callback is resolved in onAttach; if neither the parent fragment nor the host implements it,
 * confirming just dismisses.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.torrovo.circuit.R
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Dialog Fragment asking whether to go back from the greeting recording
 *
 * @see AlertDialog
 */
class DiscardGreetingDialogFragment : AppCompatDialogFragment() {

  interface DiscardGreetingCallback {

    fun onGoBackConfirmed()
  }

  var callback: DiscardGreetingCallback? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    val builder = AlertDialog.Builder(activity)
    builder.setMessage(getString(R.string.res_VoicemailCustomGreetingRecordingGoBackQuestion))
    builder.setPositiveButton(
        getString(R.string.res_VoicemailCustomGreetingRecordingGoBack), DiscardDialogClickListener(
        DiscardDialogClickListener.OK_CLICK, this
    )
    )
    builder.setNegativeButton(
        getString(R.string.res_Cancel), DiscardDialogClickListener(
        DiscardDialogClickListener.CANCEL_CLICK, this
    )
    )
    val dialog = builder.create()
    dialog.setOnShowListener(ButtonStyleOnShowListener(dialog))

    return dialog
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The parent fragment is checked first, so a nesting fragment receives the callback even when
    // the activity also implements it.
    if (parentFragment is DiscardGreetingCallback) {
      this.callback = parentFragment as DiscardGreetingCallback?
    } else if (context is DiscardGreetingCallback) {
      this.callback = context
    }
  }
}
