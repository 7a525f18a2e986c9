/*
 * Signs in with email and password through the launcher's screens using AppStart, and checks both
 * outcomes. A right password must reach a resumed main screen with a registered engine for Alice.
 * A wrong one must show the server's invalid-credentials text and start no activity.
 */
package com.torrovo.circuit.signin

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.torrovo.circuit.R
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.standin.ShadowJSEngine
import com.torrovo.circuit.standin.StandInEngine
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Sign in with email and password, from the launcher to the main screen. */
@RunWith(AppTestRunner::class)
class SignInTest {

    @Test
    fun `email and password lead from the launcher to the main screen of the registered user`() {
        // signIn returns the final activity, and the cast fails the test unless it is the main
        // screen.
        val main = AppStart.signIn<Activity>("alice@standin.test", "alice-pass") as MainActivity

        assertTrue(main.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        // the bottom navigation shows once the registration is through
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottom_navigation).visibility)
        // Any engine ShadowJSEngine knows of may match; it must be Alice's and registered.
        assertTrue(ShadowJSEngine.engines().any { it.localUserId == "u-alice" && it.registrationState == StandInEngine.REGISTERED })
    }

    @Test
    fun `a wrong password is refused with the server's answer and the sign-in stays`() {
        val login = AppStart.toPasswordStep("alice@standin.test")
        val step = AppStart.passwordStep(login)
        // "bob-pass" is not Alice's password.
        AppStart.type(step.findViewById(R.id.edtSignInPassword), "bob-pass")
        step.findViewById<View>(R.id.btnSignIn).performClick()

        val error = step.findViewById<TextView>(R.id.txtSignInError)
        AppStart.await("the sign-in's error") { error.visibility == View.VISIBLE }
        // The string is looked up by name at run time, giving the text for the server's
        // invalid-credentials answer.
        val invalid = login.resources.getIdentifier("res_auth_InvalidCredentials", "string", login.packageName)
        assertEquals(login.getString(invalid), error.text.toString())
        // No next activity was started, so the sign-in screen stays.
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
