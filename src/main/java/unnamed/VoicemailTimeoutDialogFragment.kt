/*
 * Shows a single-choice dialog of voicemail timeouts, with the currentTimeout argument
 * preselected. Choosing an entry reports its number to the listener and closes the dialog; Cancel
 * closes without reporting. Labels and values are appended in matching order, so a clicked index
 * selects the right number.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.torrovo.circuit.R

class VoicemailTimeoutDialogFragment : BaseAppCompatDialogFragment() {

    companion object {
        val TIMEOUT_OPTIONS = listOf(5, 10, 15, 20, 25, 30)
    }


    var listener: OnTimeoutSelectedListener? = null


    private val timeoutItems = ArrayList<CharSequence>()
    private val timeoutValues = ArrayList<Int>()
    private val onTimeoutClick =
        DialogInterface.OnClickListener { _, which ->
            if (which < timeoutItems.size) {
                listener?.onTimeoutSelected(timeoutValues[which])
                dismissInternal(false, false)
            }
        }
    private var selectedItem = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing bundle or key gives 0. That matches no option, so selectedItem stays -1 and
        // nothing is checked.
        val currentTimeout: Int = arguments?.getInt("currentTimeout") ?: 0

        // Index i pairs the label and the value of TIMEOUT_OPTIONS[i]. For example, a current
        // timeout of 15 sets selectedItem to 2.
        TIMEOUT_OPTIONS.forEachIndexed { index, num ->
            timeoutValues.add(num)
            getString(R.string.res_VoicemailTimeout, num.toString()).run { timeoutItems.add(this) }
            AppLogger.info("VoicemailSettingsSelectActiveAfterDialog", "initFields: $num, current: $currentTimeout")
            if (num == currentTimeout) {
                selectedItem = index
            }
        }


        return AlertDialog.Builder(activity).apply {
            setTitle(getString(R.string.res_VoicemailEnable))
            setSingleChoiceItems(timeoutItems.toTypedArray<CharSequence>(), selectedItem, onTimeoutClick)
            setNegativeButton(getString(R.string.res_Cancel)) { _, _ ->
                dismissInternal(false, false)
            }
        }.create()
    }


    interface OnTimeoutSelectedListener {
        fun onTimeoutSelected(timeout: Int)
    }
}
