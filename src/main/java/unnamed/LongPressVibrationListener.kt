/*
 * Touch listener that treats a press held for three seconds as a long click, timed by a
 * LongClickDetector's handler. ACTION_DOWN posts the callback, and ACTION_UP or ACTION_CANCEL
 * removes it while it is still pending. onLongClick vibrates for 500 ms when a context and a
 * vibrator exist, then always calls the subclass's setPressedState with its defaults.
 */
package unnamed

import android.content.Context
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import com.torrovo.circuit.common.util.LongClickDetector

abstract class LongPressVibrationListener(private val context: Context?) : View.OnTouchListener, LongClickDetector.OnLongClickListener {

    private val longClickDetector = LongClickDetector(this)

    override fun onLongClick() {
        context?.let {
            val systemService = it.getSystemService(Context.VIBRATOR_SERVICE)
            // A service of any other type throws ClassCastException; a null service skips the
            // vibration.
            val vibrator = if (systemService != null) {
                systemService as? Vibrator
                    ?: throw ClassCastException("Expected value type " + Vibrator::class.java.canonicalName + ". Actual is " + systemService.javaClass.canonicalName)
            } else {
                null
            }
            if (vibrator != null) {
                vibrator.vibrateOneShotCompat(500)
            }
        }
        setPressedState()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // schedule the long click callback
                longClickDetector.isLongClickPending = true
                longClickDetector.handler.postDelayed(longClickDetector.longClickCallback, 3000L)
                // Consumes DOWN on non-clickable views so they still receive the UP or CANCEL that
                // removes the callback. Clickable views get false and keep their own click
                // handling.
                return !v.isClickable()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With no long click pending, the press is cleared and the event consumed.
                if (!longClickDetector.isLongClickPending) {
                    v.isPressed = false
                    return true
                }
                longClickDetector.isLongClickPending = false
                longClickDetector.handler.removeCallbacks(longClickDetector.longClickCallback)
            }
        }

        return false
    }

    /**
     * Sets the visual presentation state of the view.
     */
    abstract fun setPressedState(pressed: Boolean = true, view: Any? = null)
}
