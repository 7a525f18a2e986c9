/*
 * Asks whether to keep a recorded voicemail greeting, offering Discard, Save and Cancel buttons.
 * Each button gets a GreetingClickListener of kind 0, 1 or 2. That listener calls onDiscard or
 * onSave on the listener field when it is set, then dismisses the dialog.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.torrovo.circuit.R
import androidx.appcompat.app.AppCompatDialogFragment

class VoicemailGreetingDialog : AppCompatDialogFragment() {
  interface GreetingListener {
    fun onDiscard()

    fun onSave()
  }

  @JvmField var listener: GreetingListener? = null

  override fun onCreateDialog(bundle: Bundle?): Dialog {
    val builder = AlertDialog.Builder(activity)
    builder.setMessage(getString(R.string.res_VoicemailGreetingQuestionToKeep))
    builder.setNegativeButton(getString(R.string.res_Discard),
        GreetingClickListener(0, this))
    builder.setPositiveButton(getString(R.string.res_Save),
        GreetingClickListener(1, this))
    builder.setNeutralButton(getString(R.string.res_Cancel),
        GreetingClickListener(2, this))
    return builder.create()
  }
}
