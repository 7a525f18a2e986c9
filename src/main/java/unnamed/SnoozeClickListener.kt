/*
 * Handles clicks for the snooze notifications dialog. Kind 0 is the cancel button and only
 * dismisses. Kind 1 is the single-choice list, where which picks the option. Any other kind throws
 * NullPointerException.
 */
package unnamed

import android.content.DialogInterface
import android.os.Handler
import com.torrovo.circuit.common.util.SnoozeTime

class SnoozeClickListener(private val kind: Int, private val target: Any?) :
                DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> (target as SnoozeNotificationsDialog).dismiss()
            1 -> when (which) {
                // Position snoozeOffIndex (0) turns snooze off: the action is logged, the listener
                // is told it was cancelled, and a RefreshRunnable is posted to run after 500 ms.
                SnoozeNotificationsDialog.snoozeOffIndex -> {
                    val instance = target as SnoozeNotificationsDialog
                    AppLogger.userAction("SnoozeNotifications", "Snooze off")
                    instance.listener?.onCancelled()
                    Handler().postDelayed(RefreshRunnable(instance), 500L)
                }
                // Positions 1 to 5 follow the item order built in onCreateDialog. For example,
                // position 3 is the four-hour entry and applies SNOOZE_HOURS_FOUR. Any other
                // position does nothing.
                1 ->
                    (target as SnoozeNotificationsDialog).applySnooze(
                        SnoozeTime.SNOOZE_HOUR_ONE
                    )
                2 ->
                    (target as SnoozeNotificationsDialog).applySnooze(
                        SnoozeTime.SNOOZE_HOURS_TWO
                    )
                3 ->
                    (target as SnoozeNotificationsDialog).applySnooze(
                        SnoozeTime.SNOOZE_HOURS_FOUR
                    )
                4 ->
                    (target as SnoozeNotificationsDialog).applySnooze(
                        SnoozeTime.SNOOZE_TODAY
                    )
                5 ->
                    (target as SnoozeNotificationsDialog).applySnooze(
                        SnoozeTime.SNOOZE_UNLIMITED
                    )
            }
            else -> throw NullPointerException()
        }
    }
}
