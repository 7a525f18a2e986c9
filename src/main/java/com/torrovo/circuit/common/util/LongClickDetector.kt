package com.torrovo.circuit.common.util

import android.os.Handler

/**
 * Detects long clicks and notifies the listener.
 *
 * @param listener a callback which is invoked if long click is detected
 */
class LongClickDetector(private val listener: OnLongClickListener?) {

    interface OnLongClickListener {
        fun onLongClick()
    }

    /**
     * Handler() binds to the looper of the thread that creates the detector.
     */
    val handler = Handler()
    /**
     * Clears pending before calling the listener, so each pending click fires at most once. Does
     * nothing for a null listener.
     */
    val longClickCallback = Runnable {
        if (listener != null && isLongClickPending) {
            isLongClickPending = false
            listener.onLongClick()
        }
    }

    var isLongClickPending = false

}
