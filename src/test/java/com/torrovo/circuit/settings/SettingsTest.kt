package com.torrovo.circuit.settings

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.torrovo.circuit.R
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.activities.LoginActivity
import com.torrovo.circuit.standin.SettingsStandIn
import com.torrovo.circuit.standin.ShadowJSEngine
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import com.torrovo.circuit.util.feature.Feature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** Job 25: the settings from the main screen's drawer, and signing out. */
@RunWith(AppTestRunner::class)
class SettingsTest {

    @Test
    fun `a labs feature switched on in the settings is kept for the user on the server`() {
        val main = AppStart.signIn<MainActivity>("alice@standin.test", "alice-pass")
        main.findViewById<View>(R.id.open_settings_button).performClick()
        val settings = AppStart.follow<Activity>(main)
        settings.findViewById<View>(R.id.circuit_lab_button).performClick()
        val labs = AppStart.follow<FragmentActivity>(settings)
        val screen = labs.supportFragmentManager.fragments.single() as PreferenceFragmentCompat
        val switch = screen.findPreference<SwitchPreference>(Feature.SPACES_HASHTAGS.id)!!
        assertFalse(switch.isChecked)

        switch.performClick()

        val alice = StandIn.model.userByEmail("alice@standin.test")!!
        assertEquals(true, SettingsStandIn.featureFlags(StandIn.model, alice.userId)["SPACES_HASHTAGS"])
        assertEquals(true, switch.isChecked)
    }

    @Test
    fun `signing out ends the session on the server and leads back to the sign-in`() {
        val main = AppStart.signIn<MainActivity>("alice@standin.test", "alice-pass")
        val app = org.robolectric.RuntimeEnvironment.getApplication() as com.torrovo.circuit.activities.CircuitApplication
        val engine = ShadowJSEngine.engine(app.appComponent.jsEngineManager().jsEngine.nativePointer)
        main.findViewById<View>(R.id.sign_out_button).performClick()

        val launcher = AppStart.follow<Activity>(main)
        assertEquals(LoginActivity::class.java, AppStart.follow<Activity>(launcher).javaClass)
        AppStart.await("the server's logout") { engine.localUserId == null }
    }
}
