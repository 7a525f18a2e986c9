package com.torrovo.circuit.start

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SignInScratchTest {
    @Test
    fun signIn() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val w = object : com.torrovo.circuit.log.LogWriter {
            override fun log(level: com.torrovo.circuit.log.LogWriter.LogLevel, tag: String, exception: Throwable?, format: String?, vararg args: Any?) {
                println("APP $level $tag ${try { String.format(format ?: "", *args) } catch (e: Exception) { format }} ${exception?.stackTraceToString()?.take(1500) ?: ""}")
            }
        }
        unnamed.AppLogger.logWriter.set(w); unnamed.AppLogger.verbose = true
        val main = AppStart.signIn<Activity>("alice@standin.test", "alice-pass")
        assertEquals("com.torrovo.circuit.main.MainActivity", main.javaClass.name)
    }
}
