/*
 * Shows a snooze status line with a countdown counter, a label and an optional arrow chosen by a
 * styled boolean attribute. When the arrow is shown, both text views are also restyled. A caller
 * stores a SnoozeTimer in timer; each tick writes the remaining time and the "snooze for" label,
 * and onFinish calls updateVisibility. cancelTimer stops and drops the current timer.
 */
package com.torrovo.circuit.ui.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.SnoozeTime
import unnamed.StyleableAttrs
import java.util.Locale
import java.util.concurrent.TimeUnit

class SnoozeNotificationsView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs, 0) {

    interface SnoozeListener {
        fun onSnoozeSet(time: SnoozeTime)
        fun onCancelled()
    }

    private var showArrow : Boolean = false
    lateinit var counterView : TextView
    lateinit var snoozeForView : TextView

    var timer : SnoozeTimer? = null

    companion object {
        private val defaultValue = 0
    }

    init {
        val v = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.SnoozeNotificationsView, 0,0
        )
        // Index 0 of the styleable array decides whether the arrow is shown; recycle releases the
        // TypedArray once it has been read.
        showArrow = v.getBoolean(0, false)
        v.recycle()
        // The layout must be inflated into this view before the findViewById lookups.
        inflate(context, R.layout.snooze_notifications_view, this)
        counterView = findViewById(R.id.snooze_notifications_counter)
        snoozeForView = findViewById(R.id.snooze_notifications_for)
        val snoozeNotificationArrow: ImageView = findViewById(R.id.snooze_notification_arrow)

        snoozeNotificationArrow.visibility = if (showArrow) View.VISIBLE else View.GONE

        if (showArrow) {
            counterView.setTextColor(context.getColor(R.color.charcoal75))
            snoozeForView.setTextColor(context.getColor(R.color.charcoal75))
            // The f_14 dimension is converted to whole pixels and applied in px units, so it is
            // not scaled again.
            snoozeForView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.f_14).toFloat()
            )
            counterView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.f_14).toFloat()
            )
        }
    }

    fun cancelTimer() {
        // Does nothing when no timer is set; otherwise it stops the timer and drops the reference.
        timer?.let {
            it.cancel()
            timer = null
        }
    }
    fun updateVisibility()
    {
        // Without the arrow, the view stays visible with an empty counter and the off label; with
        // the arrow, it is hidden.
        if (!showArrow) {
            visibility = View.VISIBLE
            counterView.text = ""
            snoozeForView.setText(R.string.res_Off)
        } else {
            visibility = View.GONE
        }
    }

    inner class SnoozeTimer(start: Long, tick: Long) : CountDownTimer(start, tick) {
        override fun onFinish() {
            updateVisibility()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Splits the remaining time into hours, minutes and seconds: 3,725,000 ms gives 1 h,
            // 62 - 60 = 2 min and 3725 - 3720 = 5 s, shown as 01:02:05. Hours are not wrapped, so
            // 90,000,000 ms shows 25:00:00.
            val hms = String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                ),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )
            )
            counterView.text = hms
            snoozeForView.setText(R.string.res_SnoozeFor)
        }
    }
}
