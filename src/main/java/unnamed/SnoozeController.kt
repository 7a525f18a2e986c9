/*
 * Drives a SnoozeNotificationsView from a snooze expiry time. startSnooze chooses between
 * view-decided visibility, a fixed label and a countdown, clearSnooze stops it, and dispose only
 * cancels the timer.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.R
import com.torrovo.circuit.ui.widgets.SnoozeNotificationsView
import java.util.concurrent.TimeUnit

interface SnoozeController {

    fun startSnooze(expiresAt: Long)

    fun clearSnooze()

    fun dispose()

    class SnoozeControllerImpl(private val view: SnoozeNotificationsView) : SnoozeController {
        // Each call cancels the running timer first, so a new countdown replaces the old one. A
        // value of zero or less lets the view decide its visibility, the one exact value below
        // shows the label with no countdown, and anything else counts down in one second ticks.
        override fun startSnooze(expiresAt: Long) {
            view.apply {
                cancelTimer()

                when {
                    expiresAt <= 0 -> updateVisibility()
                    expiresAt == 8640000000000000L -> {
                        counterView.text = ""
                        snoozeForView.setText(R.string.res_Snooze)
                        visibility = View.VISIBLE
                    }
                    else -> {
                        // Remaining milliseconds. For example, an expiry 90000 ms ahead starts a
                        // 90000 ms timer, and a past time passes a negative diff unchanged.
                        val diff = expiresAt - System.currentTimeMillis()
                        visibility = View.VISIBLE
                        timer = this.SnoozeTimer(
                            diff, TimeUnit.SECONDS.toMillis(1)
                        ).apply { start() }
                    }
                }
            }

            view.invalidate()
        }

        override fun clearSnooze() {
            view.apply {
                cancelTimer()
                updateVisibility()
            }

            view.invalidate()
        }

        override fun dispose() {
            view.cancelTimer()
        }
    }
}
