package com.torrovo.circuit.ncm.transcription.presentation

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torrovo.circuit.R
import unnamed.HideTranscriptionIndicatorTask

class CallTranscriptionIndicatorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * With no Looper argument the handler posts to the looper of the thread that builds the view.
     */
    private val handler = Handler()
    private val hideRunnable = HideTranscriptionIndicatorTask(this)
    init {
        inflate(context, R.layout.call_transcription_indicator_view, this)
    }

    /**
     * Declared after the init block so it runs after inflate; declared earlier, findViewById would
     * run before the layout exists.
     */
    private val transcriptionStatus = findViewById<TextView>(R.id.transcription_status)
    /**
     * Shows the transcribing status and the indicator.
     */
    fun showTranscription() {
        transcriptionStatus.text = resources.getString(R.string.res_Transcription)
        transcriptionStatus.visibility = View.VISIBLE
        showIndicator()
    }

    /**
     * Cancels a pending hide and shows the indicator.
     */
    fun showIndicator() {
        handler.removeCallbacksAndMessages(null)
        visibility = View.VISIBLE
    }

    /**
     * Shows the indicator or hides it.
     */
    fun setShown(shown: Boolean) {
        if (shown) {
            showIndicator()
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Resets the status text to transcribing and shows the indicator.
     */
    fun resetToTranscribing() {
        transcriptionStatus.text = resources.getString(R.string.res_Transcription)
        showIndicator()
        transcriptionStatus.visibility = View.VISIBLE
    }

    /**
     * Shows the paused status and hides the indicator after a delay if it is still paused.
     */
    fun showPausedStatus() {
        // Only a visible indicator switches to the paused text.
        if (visibility != View.VISIBLE) return
        val was_invisble = (visibility == View.INVISIBLE)
        transcriptionStatus.text = resources.getString(R.string.res_TranscriptionPaused)
        // showIndicator cancels this lambda with any other pending callback; the text check
        // keeps the indicator shown if the status is reset within 3000 ms.
        handler.postDelayed({
            if (transcriptionStatus.text == resources.getString(R.string.res_TranscriptionPaused)) {
                if( was_invisble )
                    visibility = View.INVISIBLE
                setShown(false)
            }
        }, 3000)
    }

    override fun onDetachedFromWindow() {
        // Drops a pending hide before the view leaves the window.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
