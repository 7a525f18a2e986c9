package com.torrovo.circuit.settings

import android.content.Intent
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.start.AppStart
import org.robolectric.RuntimeEnvironment

/**
 * The main screen for the settings part's job tests, until AppStart.signIn reaches it: the stand-in
 * as the app's server, the app's own engine signed in as the user, then MainActivity.
 */
object MainScreen {

    fun open(email: String, password: String): MainActivity {
        AppStart.serve()
        val app = RuntimeEnvironment.getApplication() as CircuitApplication
        val engine = app.appComponent.jsEngineManager().jsEngine
        engine.nativeCallJavascript(engine.nativePointer, "setupConnectionsAdapter",
            arrayOf("\"standin.test\"", "\"c\"", "\"$email\"", "\"$password\""), null)
        app.appComponent.sessionStore().setSessionId(email)
        return AppStart.start(Intent(app, MainActivity::class.java))
    }
}
