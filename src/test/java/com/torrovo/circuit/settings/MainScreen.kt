package com.torrovo.circuit.settings

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.standin.StandIn
import java.net.URI
import com.torrovo.circuit.start.AppStart
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The main screen for the settings part's job tests, until AppStart.signIn reaches it: the stand-in
 * as the app's server, the app's own engine signed in as the user, then MainActivity, connected as
 * the sign-in leaves the app's registration.
 */
object MainScreen {

    fun open(email: String, password: String): MainActivity {
        val server = AppStart.serve()
        // the manifest's process lifecycle provider, which Robolectric does not create, as in a new process
        ProcessLifecycleOwner.get().let { owner ->
            listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (name, value) ->
                ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
            }
            (owner.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "com.torrovo.circuit.lifecycle-process")
        val app = RuntimeEnvironment.getApplication() as CircuitApplication
        val engine = app.appComponent.jsEngineManager().jsEngine
        // the form login's session, its cookie as the app keeps it, and the engine on that session
        val token = StandIn.model.signIn(email, password)!!
        app.appComponent.getWebViewCookieHandler().storeCookies(URI(server), listOf("connect.sess=$token"))
        engine.nativeCallJavascript(engine.nativePointer, "setupConnectionsAdapter",
            arrayOf("\"standin.test\"", "\"c\"", "\"$email\"", "\"connect.sess=$token\""), null)
        app.appComponent.sessionStore().setSessionId(token)
        ShadowLooper.idleMainLooper()
        val main = AppStart.start<MainActivity>(Intent(app, MainActivity::class.java))
        app.appComponent.getCallManager().handleConnectSucceed()
        ShadowLooper.idleMainLooper()
        return main
    }
}
