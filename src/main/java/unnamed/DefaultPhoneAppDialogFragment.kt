/*
 * Asks the user whether to make the app the default phone app and forwards a yes to a Listener.
 * onAttach picks the parent fragment first, then the host context, as the listener, and onDetach
 * clears it. Each button gets a click listener carrying an id, 0 for yes and 1 for cancel, and the
 * click handler switches on that id.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.torrovo.circuit.R
import androidx.appcompat.app.AlertDialog

class DefaultPhoneAppDialogFragment : BaseDialogFragment() {
	var listener: Listener? = null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val builder = AlertDialog.Builder(requireContext())
		builder.setMessage(R.string.res_MakeDefaultPhoneApp)
		builder.setPositiveButton(R.string.res_Yes, DefaultPhoneAppDialogClickListener(0, this))
		builder.setNegativeButton(R.string.res_Cancel, DefaultPhoneAppDialogClickListener(1, this))
		return builder.show()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		val parent = parentFragment
		// If neither the parent fragment nor the context implements Listener, listener stays null
		// and a yes click only logs.
		if (parent is Listener) listener = parent else if (context is Listener) listener = context
	}

	override fun onDetach() {
		super.onDetach()
		listener = null
	}

	interface Listener {
		fun makeDefaultDialer()
	}

	class DefaultPhoneAppDialogClickListener(val buttonId: Int, val dialog: Any) : DialogInterface.OnClickListener {
		override fun onClick(di: DialogInterface, i: Int) {
			when(buttonId) {
				0 -> {
					AppLogger.userAction("DefaultPhoneAppDialog", "positive button")
					// The cast assumes the dialog argument is this fragment, as both listeners
					// created in onCreateDialog pass this.
					val listener = (dialog as DefaultPhoneAppDialogFragment).listener
					listener?.makeDefaultDialer()
				}
				1 -> {
					AppLogger.userAction("DefaultPhoneAppDialog", "neutral button")
					(dialog as DefaultPhoneAppDialogFragment).dismissInternal(false, false)
				}
				else -> throw NullPointerException()
			}
		}
	}
}
