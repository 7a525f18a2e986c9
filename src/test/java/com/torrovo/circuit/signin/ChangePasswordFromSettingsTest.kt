/*
 * Changes Alice's password from the settings screen, first with a wrong current password and then
 * with the right one, and checks the result in StandIn.model. The change screen is built by
 * Robolectric from the intent the settings screen started. Confirming goes through the activity's
 * menu item, and each outcome is awaited, because it only appears once the server has answered.
 */
package com.torrovo.circuit.signin

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.ChangePasswordActivity
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Change the password, from the main screen's settings (a wrong current password first). */
@RunWith(AppTestRunner::class)
class ChangePasswordFromSettingsTest {

    @Test
    fun `the settings' change-password screen sets the new password on the server`() {
        val main = AppStart.signIn<Activity>("alice@standin.test", "alice-pass")
        main.findViewById<View>(R.id.open_settings_button).performClick()
        val settings = AppStart.follow<Activity>(main)
        // The change-password button only becomes visible some time after the settings screen
        // opens, so clicking it earlier would miss.
        AppStart.await("the change-password button") { settings.findViewById<View>(R.id.change_password_button).visibility == View.VISIBLE }
        settings.findViewById<View>(R.id.change_password_button).performClick()
        val started = AppStart.nextStarted(settings)
        assertEquals(ChangePasswordActivity::class.java.name, started.component!!.className)
        // setup() brings the activity, built from the captured intent, to the resumed state, and
        // the controller is kept for the lifecycle steps at the end.
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java, started).setup()
        val change = screen.get()

        // a wrong current password is refused: its field says so, the password stays
        val current = change.findViewById<View>(R.id.oldPasswordEditText)
        AppStart.type(current, "not-my-pass")
        AppStart.type(change.findViewById(R.id.newPasswordEditText), "Harbour7Lights")
        shadowOf(change).clickMenuItem(R.id.action_confirm)
        // The error sits on the TextInputLayout tagged "pwd_ti" inside the current-password field,
        // and must match the current-password alert text.
        AppStart.await("the current password's error") {
            current.findViewWithTag<TextInputLayout>("pwd_ti").error?.toString() == change.getString(R.string.res_CurrentPasswordErrorAlert)
        }
        assertEquals("alice-pass", StandIn.model.users["u-alice"]!!.password)

        // Only the current password is retyped; the new-password field keeps "Harbour7Lights" from
        // the first try.
        AppStart.type(current, "alice-pass")
        shadowOf(change).clickMenuItem(R.id.action_confirm)

        // The server model must hold the new password before the result screen is checked.
        AppStart.await("the new password on the server") { StandIn.model.users["u-alice"]!!.password == "Harbour7Lights" }
        AppStart.await("the result screen") {
            change.findViewById<TextView>(R.id.password_change_result_text)?.text?.toString() ==
                change.getString(R.string.res_PasswordChanged)
        }
        // The app goes to the background: the change screen, under the result, has no view but its state is saved.
        screen.pause().stop().saveInstanceState(Bundle())
    }
}
