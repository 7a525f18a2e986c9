package com.torrovo.circuit.ncm.feed.view.viewholders.views

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.Chronometer

class StartedChronometer(context: Context, attrs: AttributeSet?) : Chronometer(context, attrs, 0) {
  /**
   * Changed only by start() and stop() below.
   */
  var running = false
    private set

  // The given value is the elapsed time, so the base is counted back from now.
  override fun setBase(base: Long) {
    // E.g. 5000 passed at clock 20000 stores base 15000, shown as 00:05.
    super.setBase(SystemClock.elapsedRealtime() - base)
  }

  override fun start() {
    super.start()
    running = true
  }

  override fun stop() {
    super.stop()
    running = false
  }
}
