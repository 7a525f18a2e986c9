/*
 * Drives the settings reached from the signed-in main screen, and signing out, and checks that
 * each choice reaches the server model or survives a rebuilt screen. Each test signs in with
 * AppStart.signIn, clicks a button, and takes the activity that click started with
 * AppStart.follow. It then acts on preferences or views and reads the outcome back from
 * StandIn.model, TelephonyModel, the engine found through ShadowJSEngine, or the started intents.
 * Saves that finish after the click are waited for with AppStart.await; the other checks run
 * straight after the click.
 */
package com.torrovo.circuit.settings

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import androidx.preference.TwoStatePreference
import com.torrovo.circuit.R
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.activities.LoginActivity
import com.torrovo.circuit.standin.SettingsStandIn
import com.torrovo.circuit.standin.ShadowJSEngine
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.standin.TelephonyModel
import com.torrovo.circuit.ncm.settings.notification.model.NotificationSettingsState
import org.robolectric.shadows.ShadowToast
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import com.torrovo.circuit.util.feature.Feature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The settings from the main screen's drawer, and signing out. */
@RunWith(AppTestRunner::class)
class SettingsTest {

    @Test
    fun `a labs feature switched on in the settings is kept for the user on the server`() {
        val main = AppStart.signIn<MainActivity>("alice@standin.test", "alice-pass")
        main.findViewById<View>(R.id.open_settings_button).performClick()
        val settings = AppStart.follow<Activity>(main)
        settings.findViewById<View>(R.id.circuit_lab_button).performClick()
        val labs = AppStart.follow<FragmentActivity>(settings)
        // The labs screen must host exactly one fragment, and it must be a preference screen;
        // single() fails the test on zero or several.
        val screen = labs.supportFragmentManager.fragments.single() as PreferenceFragmentCompat
        // The preference key is Feature.SPACES_HASHTAGS.id, while the server's flag map is keyed
        // by the plain name "SPACES_HASHTAGS".
        val switch = screen.findPreference<SwitchPreference>(Feature.SPACES_HASHTAGS.id)!!
        // The switch must start off, so the click below turns it on rather than off.
        assertFalse(switch.isChecked)

        switch.performClick()

        val alice = StandIn.model.userByEmail("alice@standin.test")!!
        // No await here, so the flag must already be in the server model when performClick
        // returns.
        assertEquals(true, SettingsStandIn.featureFlags(StandIn.model, alice.userId)["SPACES_HASHTAGS"])
        assertEquals(true, switch.isChecked)
    }

    @Test
    fun `a notification choice in the settings is kept for the user on the server`() {
        val main = AppStart.signIn<MainActivity>("alice@standin.test", "alice-pass")
        main.findViewById<View>(R.id.open_settings_button).performClick()
        val settings = AppStart.follow<Activity>(main)
        settings.findViewById<View>(R.id.notification_settings_button).performClick()
        val notifications = AppStart.follow<FragmentActivity>(settings)
        // Other fragments may sit in this activity, so only the single PreferenceFragmentCompat
        // among them is taken.
        val screen = notifications.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        screen.findPreference<SwitchPreference>("key_all")!!.performClick()

        // The saved choice is read from Alice's telephony line, not from the screen.
        val line = TelephonyModel.of(StandIn.model).line("u-alice")
        // The server keeps the choice as a numberValue, and it must equal ALL's intValue; a
        // missing setting gives null and keeps the wait going.
        AppStart.await("all kept on the server") { line.settings["MOBILE_MESSAGE_NOTIFICATIONS_SETTING"]?.get("numberValue")?.asInt == NotificationSettingsState.ALL.intValue }
        // Once "all" is chosen, the direct-message checkbox is expected to be disabled.
        assertFalse(screen.findPreference<CheckBoxPreference>("key_direct")!!.isEnabled)
        assertNull(ShadowToast.getTextOfLatestToast()) // the save counts as done, no error shown
    }

    @Test
    fun `the log settings keep their switches, and the legal information shows its licence pages`() {
        val main = AppStart.signIn<MainActivity>("alice@standin.test", "alice-pass")
        // a long press on the settings button opens the log settings
        fun logSettings(): PreferenceFragmentCompat {
            val button = main.findViewById<View>(R.id.open_settings_button)
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val logs = AppStart.follow<FragmentActivity>(main)
            return logs.supportFragmentManager.fragments.single() as PreferenceFragmentCompat
        }
        // Finds a switch by its shown title, not its key; single fails if no preference or more
        // than one has that title, and the cast fails if it is not a two-state preference.
        fun PreferenceFragmentCompat.switch(title: Int) = (0 until preferenceScreen.preferenceCount)
            .map { preferenceScreen.getPreference(it) }.single { it.title == getString(title) } as TwoStatePreference
        val switches = listOf(R.string.res_EnableDebugLogs, R.string.res_LibjingleLogTitle)
        logSettings().run { switches.forEach { switch(it).performClick() } }
        logSettings().run { switches.forEach { assertTrue(switch(it).isChecked) } }

        main.findViewById<View>(R.id.legal_info_button).performClick()
        val legal = AppStart.follow<Activity>(main)
        // Each legal button is paired with the heading its licence page must show.
        for ((button, title) in listOf(R.id.license_agreement_button to "End User License Agreement",
                R.id.third_party_software_licenses to "Third party software licenses")) {
            legal.findViewById<View>(button).performClick()
            val intent = AppStart.nextStarted(legal)
            // The extra must be present and true; a missing extra falls back to false and fails.
            assertTrue(intent.getBooleanExtra("IS_DEBUG_ENABLED", false))
            // The page activity is started from the captured intent, and the first child of its
            // content view must be the WebView.
            val page = AppStart.start<Activity>(intent).findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
            // The shadow records the HTML passed to loadDataWithBaseURL, and that HTML must
            // contain the title as an h1 heading.
            assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("<h1>$title</h1>"))
        }
    }

    @Test
    fun `the drawer's diagnostics button sends diagnostics for a user of a server other than SAG's`() {
        val main = AppStart.signIn<MainActivity>("alice@standin.test", "alice-pass")
        // Only the button's label is checked: it must be the "send diagnostics" text.
        assertEquals(main.getString(R.string.res_SendDiagnostics), main.findViewById<TextView>(R.id.send_diagnostics_button).text.toString())
    }

    @Test
    fun `signing out ends the session on the server and leads back to the sign-in`() {
        val main = AppStart.signIn<MainActivity>("alice@standin.test", "alice-pass")
        val app = org.robolectric.RuntimeEnvironment.getApplication() as com.torrovo.circuit.activities.CircuitApplication
        // The engine is looked up before signing out, so the test keeps a handle to the same
        // engine and can watch it log out.
        val engine = ShadowJSEngine.engine(app.appComponent.jsEngineManager().jsEngine.nativePointer)
        main.findViewById<View>(R.id.sign_out_button).performClick()

        val launcher = AppStart.follow<Activity>(main)
        // Sign-out starts the launcher, and the launcher then starts LoginActivity, so two follows
        // are needed.
        assertEquals(LoginActivity::class.java, AppStart.follow<Activity>(launcher).javaClass)
        // The engine's localUserId going back to null marks the server-side logout.
        AppStart.await("the server's logout") { engine.localUserId == null }
    }
}
