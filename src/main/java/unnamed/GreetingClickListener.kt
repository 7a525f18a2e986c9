/*
 * Routes the voicemail greeting dialog's button clicks by kind: 0 reports discard and 1 reports
 * save, both then dismissing; 2 only dismisses, and any other kind throws NullPointerException.
 */
package unnamed

import android.content.DialogInterface

class GreetingClickListener(private val kind: Int, private val target: Any) :
                    DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    when (kind) {
      0 -> {
        (target as VoicemailGreetingDialog).listener?.onDiscard()
        target.dismiss()
      }
      1 -> {
        (target as VoicemailGreetingDialog).listener?.onSave()
        target.dismiss()
      }
      2 -> (target as VoicemailGreetingDialog).dismiss()
      else -> throw NullPointerException()
    }
  }
}
