/*
 * Restyles an AlertDialog's buttons when it appears: the positive button gets the charcoal25 color
 * and mixed-case text, and the negative button gets only mixed-case text.
 */
package unnamed

import android.app.AlertDialog
import android.content.DialogInterface
import com.torrovo.circuit.R

/**
 * Styles the dialog's buttons once the dialog is shown
 *
 * @see DiscardGreetingDialogFragment
 *
 * @see android.content.DialogInterface.OnShowListener
 */
class ButtonStyleOnShowListener(private val dialog: AlertDialog) : DialogInterface.OnShowListener {

  override fun onShow(dialogInterface: DialogInterface) {
    // getButton is called here because the dialog's buttons are only available once it has been
    // shown.
    val discardButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
    discardButton.setTextColor(discardButton.context.getColor(R.color.charcoal25))
    discardButton.isAllCaps = false

    val cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
    cancelButton.isAllCaps = false
  }
}
