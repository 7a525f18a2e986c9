package unnamed

import android.content.DialogInterface

/**
 * Interface definition for a callback to be invoked when a button in a dialog is clicked
 *
 * @see DiscardGreetingDialogFragment
 *
 * @see android.content.DialogInterface.OnClickListener
 */
class DiscardDialogClickListener(
  private val clickType: Int,
  private val fragment: DiscardGreetingDialogFragment
) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {

    // Both buttons end with g6(false, false); unknown click types throw.
    when (clickType) {
      OK_CLICK -> {
        // The callback runs before g6 is called, and a null callback is skipped.
        fragment.callback?.onGoBackConfirmed()
        fragment.dismiss()
      }
      CANCEL_CLICK -> fragment.dismiss()
      else -> throw NullPointerException()
    }
  }

  companion object {

    /**
     * Click type for the go back (positive) button
     */
    val OK_CLICK = 0

    /**
     * Click type for the cancel (negative) button
     */
    val CANCEL_CLICK = 1
  }
}
