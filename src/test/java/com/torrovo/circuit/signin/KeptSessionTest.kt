package com.torrovo.circuit.signin

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A session kept from an earlier sign-in: the launcher goes straight to the main screen. */
@RunWith(AppTestRunner::class)
class KeptSessionTest {

    @Test
    fun `after a sign-in the launcher opens the main screen without the sign-in screens`() {
        AppStart.signIn<Activity>("alice@standin.test", "alice-pass")

        val splash = AppStart.launch<Activity>()
        // the system reports the network to the callbacks the splash registered, as a phone does
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }

        assertTrue(AppStart.follow<Activity>(splash) is MainActivity)
    }
}
