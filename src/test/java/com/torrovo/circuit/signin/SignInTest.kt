package com.torrovo.circuit.signin

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import com.torrovo.circuit.R
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.standin.ShadowJSEngine
import com.torrovo.circuit.standin.StandInEngine
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 1: sign in with email and password, from the launcher to the main screen. */
@RunWith(AppTestRunner::class)
class SignInTest {

    @Test
    fun `email and password lead from the launcher to the main screen of the registered user`() {
        val main = AppStart.signIn<Activity>("alice@standin.test", "alice-pass") as MainActivity

        assertTrue(main.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        // the bottom navigation shows once the registration is through
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottom_navigation).visibility)
        assertTrue(ShadowJSEngine.engines().any { it.localUserId == "u-alice" && it.registrationState == StandInEngine.REGISTERED })
    }
}
