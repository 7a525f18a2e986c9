/*
 * Runs a press-and-hold gesture on a settings view, using the fragment's handler as the timer and
 * its isPendingRefresh flag as shared state. A press schedules a delayed task and a release
 * cancels it. Only a release that comes after the task has run calls the fragment listener.
 */
package unnamed

import android.content.Context
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import com.torrovo.circuit.settings.SettingsFragment

/**
 * Holding a touch for three seconds enables the alpha features and vibrates;
 * releasing afterwards notifies the fragment's listener.
 */
class SettingsTouchListener(val settingsFragment: SettingsFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Drops any task left from an earlier press, so only one timer is pending at a
                // time.
                settingsFragment.handler?.removeCallbacksAndMessages(null)
                if (null != settingsFragment.handler) settingsFragment.handler!!.postDelayed(
                    {
                        AppLogger.userAction("SettingsFragment", "Alpha features")
                        val vibrator: Vibrator?
                        settingsFragment.isPendingRefresh = true
                        val systemService =
                            settingsFragment.requireContext().getSystemService(Context.VIBRATOR_SERVICE)
                        // A missing service means no vibration; a service of another type throws
                        // ClassCastException.
                        vibrator = if (systemService != null) {
                            systemService as? Vibrator ?: throw ClassCastException(
                                TextHelper.appendClassNamesOf(Vibrator::class.java,
                                    TextHelper.newStringBuilder("Expected value type "), ". Actual is ",
                                    systemService))
                        } else {
                            null
                        }
                        vibrator?.vibrate(500)
                    }, 3000)
                // This runs before the delayed task, so the flag becomes true only after a full
                // 3000 ms hold.
                settingsFragment.isPendingRefresh = false
            }
            MotionEvent.ACTION_UP -> {
                settingsFragment.handler?.removeCallbacksAndMessages(null)
                // A release before 3000 ms finds the flag false, so nothing is called.
                if (settingsFragment.isPendingRefresh) {
                    settingsFragment.listener?.onChangePasswordClicked()
                }
                settingsFragment.isPendingRefresh = false
            }
        }
        // Returning true consumes every event, so the view's own touch and click handling never
        // runs.
        return true
    }
}
