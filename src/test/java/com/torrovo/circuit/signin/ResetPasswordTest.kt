package com.torrovo.circuit.signin

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.ResetPasswordActivity
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A forgotten password, reset from the sign-in's password step. */
@RunWith(AppTestRunner::class)
class ResetPasswordTest {

    @Test
    fun `the password step's forgotten-password link has a reset mail sent to the user`() {
        // the user names the server ("email#server"): the reset goes to the user's own server
        val login = AppStart.toPasswordStep("alice@standin.test", namingServer = true)
        AppStart.passwordStep(login).findViewById<View>(R.id.txtSignInForgotPassword).performClick()
        val reset = AppStart.follow<Activity>(login)
        assertEquals(ResetPasswordActivity::class.java, reset.javaClass)

        // the address comes filled in from the sign-in
        assertEquals("alice@standin.test", reset.findViewById<TextView>(R.id.reset_password_email).text.toString())
        reset.findViewById<View>(R.id.reset_password_send_email_btn).performClick()

        AppStart.await("the reset mail") { StandIn.model.passwordResetRequests.isNotEmpty() }
        assertEquals(listOf("u-alice"), StandIn.model.passwordResetRequests.toList())
        assertEquals(View.VISIBLE, reset.findViewById<View>(R.id.reset_password_layout_done).visibility)
    }
}
