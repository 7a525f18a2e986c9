package com.torrovo.circuit.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torrovo.circuit.R
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.ui.widgets.PasswordEditText
import com.torrovo.circuit.standin.StandInHttpServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.CertificateKeystore
import unnamed.CircuitEditTextLayout
import unnamed.IdentityStore
import unnamed.ServerConfigStore
import unnamed.SessionStore
import unnamed.SharedPreferencesStore
import unnamed.SignInPasswordFragment

/**
 * The program's start for the job tests: the stand-in server as the app's server setting (as the
 * start command sets it up), the launcher, and the activities each screen starts, as the system
 * starts them.
 */
object AppStart {

    /**
     * Starts the HTTPS stand-in, accepts its certificate and stores it as the app's server (a host
     * and port, as the app keeps its server: it puts "https://" before it); returns its https URL.
     */
    fun serve(): String {
        StandIn.reset()
        val app = RuntimeEnvironment.getApplication()
        val address = StandInHttpServer.start().address
        CertificateKeystore.saveChain(StandInHttpServer.certificateChain())
        val store = SharedPreferencesStore(app.getSharedPreferences("circuit", Context.MODE_PRIVATE))
        SessionStore(store, ServerConfigStore(store), IdentityStore(store)).serverUrl = address
        return "https://$address"
    }

    fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The launcher activity of the manifest. */
    fun <T : Activity> launch(): T {
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Waits (main looper and background work) until [activity] starts an activity. */
    fun nextStarted(activity: Activity, seconds: Int = 30): Intent {
        repeat(seconds * 10) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("${activity.javaClass.simpleName} started no activity")
    }

    /** Follows the next started activity. */
    fun <T : Activity> follow(activity: Activity, seconds: Int = 30): T = start(nextStarted(activity, seconds))

    /** Runs the main looper until [condition] holds. */
    fun await(what: String, seconds: Int = 30, condition: () -> Boolean) {
        repeat(seconds * 10) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Types [text] into a text field or one of the app's labelled fields. */
    fun type(field: View, text: String) = when (field) {
        is TextView -> field.text = text
        is CircuitEditTextLayout -> field.setText(text)
        is PasswordEditText -> field.getEditText().setText(text)
        else -> throw AssertionError("not a text field: $field")
    }

    /**
     * From the launcher through the welcome screen and the sign-in's email and password
     * steps to the main screen, as [email].
     */
    fun <T : Activity> signIn(email: String, password: String): T {
        val login = toPasswordStep(email)
        val step = passwordStep(login)
        type(step.findViewById(R.id.edtSignInPassword), password)
        step.findViewById<TextView>(R.id.btnSignIn).performClick()
        return follow(login, 60)
    }

    /**
     * From the launcher through the welcome screen and the email step of [email] to the password
     * step: the sign-in activity that shows it ([passwordStep] is its view). With [namingServer],
     * the email is typed as "email#server", which names the stand-in as the user's server.
     */
    fun toPasswordStep(email: String, namingServer: Boolean = false): FragmentActivity {
        val server = serve().removePrefix("https://")
        val welcome = follow<Activity>(launch<Activity>())
        welcome.findViewById<TextView>(R.id.btnSignIn).performClick()
        val login = follow<FragmentActivity>(welcome)
        type(login.findViewById(R.id.edtSignInEmail), if (namingServer) "$email#$server" else email)
        login.findViewById<TextView>(R.id.btnSignIn).performClick()
        passwordStep(login)
        return login
    }

    /** Waits for the sign-in's password step (the email step's layout holds a password field too). */
    fun passwordStep(login: FragmentActivity): View {
        await("the password step") { login.supportFragmentManager.fragments.any { it is SignInPasswordFragment && it.view != null } }
        return login.supportFragmentManager.fragments.first { it is SignInPasswordFragment }.requireView()
    }
}
