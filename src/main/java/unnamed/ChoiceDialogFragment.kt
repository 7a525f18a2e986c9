package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * [DialogFragment] to present a [AlertDialog] providing two options to intereact.
 */
class ChoiceDialogFragment : DialogFragment() {

   /**
    * Set by onAttach or setActionListener. While null, a click only closes the dialog.
    */
   var listener: Listener? = null
   /**
    * Replaced from arguments in onCreateDialog. It is passed back so one listener can tell several
    * dialogs apart.
    */
   var dialogTag = TAG

   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      val builder = AlertDialog.Builder(activity)
      // Missing arguments give empty strings instead of failing.
      val title = arguments?.getString(STRING_TITLE) ?: ""
      val message = arguments?.getString(STRING_MESSAGE) ?: ""
      val labelLeft = arguments?.getString(STRING_LABEL_LEFT) ?: ""
      val labelRight = arguments?.getString(STRING_LABEL_RIGHT) ?: ""
      // A null tag stored by newInstance falls back to TAG here.
      dialogTag = arguments?.getString(STRING_TAG) ?: TAG

      builder
         .setTitle(title)
         .setMessage(message)
         .setCancelable(false)
         .setNegativeButton(labelLeft) { di, _ ->
            listener?.onNegativeAction(dialogTag)
            // The listener is called before the dialog is cancelled.
            di.cancel()
         }
         .setPositiveButton(labelRight) { di, _ ->
            listener?.onPositiveAction(dialogTag)
            di.cancel()
         }
      return builder.create()
   }

   /**
    * An [ChoiceDialogFragment.Listener] to listen for user action.
    * @param actionListener a [ChoiceDialogFragment.Listener].
    */
   fun setActionListener(actionListener: Listener) {
      // Not kept in arguments. A re-created fragment loses a listener set only here.
      listener = actionListener
   }

   /**
    * Callback for when this fragment is first attached to a parent Activity or Fragment.
    *
    * @param context the parent Context
    */
   override fun onAttach(context: Context) {
      super.onAttach(context)
      // The parent fragment takes precedence over the host. Either one replaces a listener set
      // earlier through setActionListener.
      if (parentFragment is Listener) {
         listener = parentFragment as Listener
      } else if (context is Listener) {
         listener = context
      }
   }

   /**
    *  Callback listener to listen for user action by clicking one of the two buttons clicked.
    */
   interface Listener {

      /**
       * Callback if positive button is clicked.
       * @param tag that may be used to identify the dialog.
       */
      fun onPositiveAction(tag: String)

      /**
       * Callback if negative button is clicked.
       * @param tag that may be used to identify the dialog.
       */
      fun onNegativeAction(tag: String)
   }

   companion object {
      private const val TAG = "ChoiceDialogFragment"
      private const val STRING_TITLE = "STRING_TITLE"
      private const val STRING_MESSAGE = "STRING_MESSAGE"
      private const val STRING_LABEL_LEFT = "STRING_LABEL_LEFT"
      private const val STRING_LABEL_RIGHT = "STRING_LABEL_RIGHT"
      private const val STRING_TAG = "STRING_TAG"

      /**
       * Creates a new [ChoiceDialogFragment] instance.
       *
       * @param title that will be displayed as title, can be omitted.
       * @param message that will be displayed as message.
       * @param lLabel that will be displayed as label left button.
       * @param rLabel that will be displayed as label right button.
       * @param tag that may be used to identify the dialog.
       * @return an instance of [ChoiceDialogFragment].
       */
      fun newInstance(title: String?, message: String, lLabel: String, rLabel: String, tag: String? = TAG): ChoiceDialogFragment {
         // Values go into arguments so they survive fragment re-creation. The listener does not.
         return ChoiceDialogFragment().apply {
            arguments = bundleOf(
                  STRING_TITLE to title,
                  STRING_MESSAGE to message,
                  STRING_LABEL_LEFT to lLabel,
                  STRING_LABEL_RIGHT to rLabel,
                  STRING_TAG to tag
            )
         }
      }
   }
}
