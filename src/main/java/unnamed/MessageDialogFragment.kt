package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/**
 * Shows a message with an optional title and one OK button. The texts come from the arguments:
 * STRING_MESSAGE, and the title under STRING_TITLE or ID_STRING_TITLE (a string either way). OK
 * tells [clickListener], if set, and closes the dialog.
 */
class MessageDialogFragment : BaseAppCompatDialogFragment() {

    var clickListener: ConfirmListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle.EMPTY
        val builder = AlertDialog.Builder(requireContext())
        val title = args.getString(STRING_TITLE) ?: args.getString(ID_STRING_TITLE)
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        args.getString(STRING_MESSAGE)?.let { builder.setMessage(it) }
        builder.setPositiveButton(StringResources2.res_OK) { _, _ ->
            clickListener?.onConfirm()
            dismissInternal(false, false)
        }
        return builder.create()
    }

    companion object {
        private const val STRING_TITLE = "STRING_TITLE"
        private const val ID_STRING_TITLE = "ID_STRING_TITLE"
        private const val STRING_MESSAGE = "STRING_MESSAGE"

        @JvmStatic
        @JvmOverloads
        fun newInstance(title: String? = null, message: String): MessageDialogFragment {
            val fragment = MessageDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(STRING_TITLE, title)
                putString(STRING_MESSAGE, message)
            }
            return fragment
        }
    }
}
