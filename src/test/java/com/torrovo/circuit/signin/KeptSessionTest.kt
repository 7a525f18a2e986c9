package com.torrovo.circuit.signin

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.standin.ShadowJSEngine
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.standin.StandInEngine
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A session kept from an earlier sign-in: the launcher goes straight to the main screen, also
 * when the server no longer knows the session (the app signs in again with what it kept).
 */
@RunWith(AppTestRunner::class)
class KeptSessionTest {

    @Test
    fun `after a sign-in the launcher opens the main screen without the sign-in screens, also once the server forgot the session`() {
        AppStart.signIn<Activity>("alice@standin.test", "alice-pass")

        val splash = AppStart.launch<Activity>()
        // the system reports the network to the callbacks the splash registered, as a phone does
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }

        assertTrue(AppStart.follow<Activity>(splash) is MainActivity)

        // the server no longer knows the session and drops the connection: the app signs in again with what it kept
        val app = RuntimeEnvironment.getApplication() as CircuitApplication
        val engine = ShadowJSEngine.engine(app.appComponent.jsEngineManager().jsEngine.nativePointer)
        val forgotten = engine.sessionToken
        StandIn.model.endSession(forgotten)
        engine.changeRegistrationState(StandInEngine.DISCONNECTED)
        val again = AppStart.launch<Activity>()
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }
        assertTrue(AppStart.follow<Activity>(again) is MainActivity)
        AppStart.await("a new session") { engine.sessionToken != forgotten && engine.registrationState == StandInEngine.REGISTERED }
        assertEquals("u-alice", StandIn.model.sessionUser(engine.sessionToken)?.userId)
    }

    @Test
    fun `the network reported on the system's callback thread opens the main screen`() {
        AppStart.signIn<Activity>("alice@standin.test", "alice-pass")

        val splash = AppStart.launch<Activity>()
        // a phone calls the network callbacks on a thread of its own, not on the main thread
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var failure: Throwable? = null
        val callbackThread = Thread { shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) } }
        callbackThread.setUncaughtExceptionHandler { _, e -> failure = e }
        callbackThread.start()
        callbackThread.join()

        assertNull(failure)
        assertTrue(AppStart.follow<Activity>(splash) is MainActivity)
    }
}
