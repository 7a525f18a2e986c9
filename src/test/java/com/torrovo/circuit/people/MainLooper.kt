package com.torrovo.circuit.people

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (the JS calls answer on other threads), or fails after [millis]. */
fun runMainUntil(millis: Long = 30000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("timed out")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
