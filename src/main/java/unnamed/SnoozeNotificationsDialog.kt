/*
 * Lets the user choose a snooze duration for notifications. onCreateDialog builds a six-entry
 * single-choice list wired to a SnoozeClickListener. That listener calls back into applySnooze,
 * which reports the choice to the listener field and posts a RefreshRunnable.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.SnoozeTime
import com.torrovo.circuit.ui.widgets.SnoozeNotificationsView
import androidx.appcompat.app.AppCompatDialogFragment

class SnoozeNotificationsDialog : AppCompatDialogFragment() {
  
  companion object {
    const val snoozeOffIndex = 0
  }
  
  /**
   * Listener implements `SnoozeListener`.
   */
  var listener : SnoozeNotificationsView.SnoozeListener? = null
  
  /**
   * Kind 1 handles list taps and kind 0 the cancel button; both hold this dialog as their target.
   */
  private val choiceListener = SnoozeClickListener(1, this)
  
  private val cancelListener = SnoozeClickListener(0, this)
  
  override fun onCreateDialog(bundle: Bundle?): Dialog {
    val builder = AlertDialog.Builder(activity)
    builder.setTitle(R.string.res_SnoozeNotifications)
    val hoursStr = resources.getString(R.string.res_Hours)
    // Entry order must match the positions handled in SnoozeClickListener, with Off at
    // snoozeOffIndex.
    val items = arrayOfNulls<CharSequence>(6)
    items[0] = resources.getString(R.string.res_Off)
    items[1] = resources.getString(R.string.res_Hour)
    items[2] = "2 " + hoursStr
    items[3] = "4 " + hoursStr
    items[4] = resources.getString(R.string.res_Today)
    items[5] = resources.getString(R.string.res_Unlimited)
    // A checked item of -1 means no entry is preselected.
    builder.setSingleChoiceItems(items, -1, choiceListener)
    builder.setNegativeButton(R.string.res_Cancel, cancelListener)
    
    return builder.create()
  }
  
  fun applySnooze(time: SnoozeTime) {
    AppLogger.userAction("SnoozeNotifications", "Snooze for %s (hours)", time)
    listener?.onSnoozeSet(time)
    // Posted on a Handler bound to the current thread's looper, so it runs on that thread after
    // 500 ms.
    Handler().postDelayed(RefreshRunnable(this), 500L)
  }
}
