/*
 * Displays a call recording indicator made of a red dot, a status label and a chronometer, and
 * implements the CallRecordingIndicator callbacks. The init block inflates the layout and binds
 * its children, throwing NullPointerException if any required child is missing. Each running timer
 * is driven by setting the chronometer base to now minus the time already recorded. The shared
 * handler and hideRunnable schedule the hide after the stopped message, and makeVisible and
 * onDetachedFromWindow cancel that pending hide. The other delayed label updates are posted on new
 * Handler instances, so makeVisible does not remove them.
 */
package com.torrovo.circuit.ncm.recording.presentation

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.torrovo.circuit.R
import java.util.concurrent.TimeUnit
import net.mirivio.protobuf.call.Call
import unnamed.CallRecordingIndicator
import unnamed.HideRecordingIndicatorRunnable
import unnamed.RecordingStatusUpdater
import unnamed.CallRecordingIndicatorBinding

/**
 * Custom UI component to display call recording status
 */
class CallRecordingIndicatorView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), CallRecordingIndicator {

    /**
     * Assigned once in init; the binding getter throws if it is ever null.
     */
    private var _binding: CallRecordingIndicatorBinding?

    val binding: CallRecordingIndicatorBinding
        get() = requireNotNull(_binding)

  /**
   * Shared with hideRunnable so that makeVisible and onDetachedFromWindow can remove the hide
   * posted by showRecordingStopped.
   */
  private  val handler: Handler

  private val hideRunnable: Runnable

    init {
        // Inflated with attachToRoot false and then added by hand, so root is the layout's own
        // root view, which the binding cast to LinearLayout expects.
        val root = LayoutInflater.from(context).inflate(R.layout.call_recording_indicator_view, this, false)
        addView(root)
        val timer = root.findViewById<Chronometer>(R.id.call_recording_indicator_timer)
            ?: throw missingView(root, R.id.call_recording_indicator_timer)
        val status = root.findViewById<TextView>(R.id.recording_status)
            ?: throw missingView(root, R.id.recording_status)
        val redDot = root.findViewById<View>(R.id.red_dot)
            ?: throw missingView(root, R.id.red_dot)
        _binding = CallRecordingIndicatorBinding(root as LinearLayout, timer, status, redDot)
        // The no-argument Handler binds to the constructing thread's Looper, so the view must be
        // created on a thread that has one.
        handler = Handler()
        hideRunnable = HideRecordingIndicatorRunnable(this)
    }

    /**
     * Error for a required child view that is missing from the inflated layout
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Shows the stopped-by-curtain status and restores the REC label after six seconds
     */
    override fun showCurtainStopped() {
        // The timer is stopped and hidden so that only the curtain message is visible.
        binding.callRecordingIndicatorTimer.stop()
        binding.callRecordingIndicatorTimer.visibility = GONE
        binding.recordingStatus.text = resources.getString(R.string.res_StoppedRecordingByCurtain)
        binding.recordingStatus.visibility = VISIBLE
        makeVisible()
        // Posted on a new Handler rather than the shared one, so after 6000 ms the label reverts
        // to REC even if another status was set in the meantime.
        Handler().postDelayed(object : Runnable {
            override fun run() {
               binding.recordingStatus.text = resources.getString(R.string.res_REC)
            }
        }, 6000L)
    }

    override fun showRecordingTimer(call: Call) {
        // Backdating the base makes the chronometer count from the recorded duration; for example,
        // a duration of 90000 ms displays 01:30 straight away.
        binding.callRecordingIndicatorTimer.base = SystemClock.elapsedRealtime() - call.recording.duration
        binding.callRecordingIndicatorTimer.start()
        showStatusAndTimer()
    }

    override fun hideIndicator() {
        visibility = GONE
    }

    override fun revealIndicator() {
        makeVisible()
    }

    /**
     * The timer restarts even when showTimer is false; only showing the status and timer depends
     * on it.
     */
    override fun showRunningRecording(recordDurationMS: Long, recordedByName: String?, showTimer: Boolean) {
        // The timer keeps running even when it stays hidden, so a later showStatusAndTimer shows
        // the correct elapsed time.
        binding.callRecordingIndicatorTimer.base = SystemClock.elapsedRealtime() - recordDurationMS
        binding.callRecordingIndicatorTimer.start()
        binding.recordingStatus.text = recordingLabel(recordedByName)
        if (showTimer) {
            showStatusAndTimer()
        }
    }

    override fun announceRecorder(recordedBy: String?, recordedByName: String?) {
        // With no recorder id, only the label changes; visibility is left alone and no delayed
        // update is scheduled.
        if (recordedBy == null) {
            binding.recordingStatus.text = recordingLabel(recordedByName)
            return
        }
        var recordedByText: String
        // An empty id stands for the local user, who gets a separate string.
        if (recordedBy.isEmpty()) {
            recordedByText = resources.getString(R.string.res_StartedRecording_You)
        } else {
            recordedByText = resources.getString(R.string.res_StartedRecording)
            // recordedBy is substituted into the format placeholder of the resource string.
            recordedByText = String.format(recordedByText, recordedBy)
        }
        // Read before visibility is forced to VISIBLE, so RecordingStatusUpdater learns whether
        // the view was INVISIBLE beforehand; it runs after 3000 ms with recordedByName.
        val shouldFadeOut = (visibility == INVISIBLE)
        visibility = VISIBLE
        binding.recordingStatus.text = recordedByText
        Handler().postDelayed(RecordingStatusUpdater(this, recordedByName, shouldFadeOut), 3000)
    }

    override fun showRecordingStopped(call: Call) {
        // A hidden or invisible indicator stays as it is, and no hide is scheduled.
        if (visibility != VISIBLE) return
        binding.callRecordingIndicatorTimer.stop()
        binding.callRecordingIndicatorTimer.visibility = GONE
        val duration = call.recording.duration
        val text = resources.getString(R.string.res_StoppedRecording)
        // Minutes and the remaining seconds are formatted separately; for example, 125000 ms gives
        // 2 minutes and 125 - 120 = 5 seconds, so the text ends in 02:05. Minutes are not capped,
        // so 6000000 ms gives 100:00.
        val recordingText = "%s %02d:%02d".format(text, TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))
        binding.recordingStatus.text = recordingText
        // hideRunnable runs after 3000 ms unless makeVisible or a detach removes it first.
        handler.postDelayed(hideRunnable, RECORDING_INDICATOR_DURATION.toLong())
    }

    /**
     * Get the label "REC", followed by the given name if one is set.
     *
     * @param label name shown after the label; empty for the local user
     * @return label
     */
    fun recordingLabel(label: String?): String {
        // null gives plain REC, an empty string gives the local-user text formatted with an empty
        // argument, and any other name gives REC, a space and the name.
        return if (label == null) {
            resources.getString(R.string.res_REC)
        } else when (label) {
            "" -> resources.getString(R.string.res_RecordingLocalUserInProgress).format("")
            else -> resources.getString(R.string.res_REC) + " " + label
        }
    }

    /**
     * Display recording status and timer
     */
    fun showStatusAndTimer() {
        // Goes through makeVisible so that a pending hide cannot undo this show.
        makeVisible()
        binding.recordingStatus.visibility = VISIBLE
        binding.callRecordingIndicatorTimer.visibility = VISIBLE
    }

    /**
     * Cancel a pending hide and show this view
     */
    fun makeVisible() {
        // Removing the scheduled hide first keeps an earlier showRecordingStopped from hiding the
        // view again.
        handler.removeCallbacks(hideRunnable)
        visibility = VISIBLE
    }

    /**
     * Cancel a pending hide before the view is detached.
     * @see [android.view.View.onDetachedFromWindow]
     */
    override fun onDetachedFromWindow() {
        // Stops hideRunnable from touching the view after it leaves the window.
        handler.removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Delay in milliseconds between the stopped message and hiding the indicator.
         */
        private val RECORDING_INDICATOR_DURATION = 3000 // msec
    }
}
