package com.torrovo.circuit.telephony

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.TelephonySettingsActivity
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.TelephonySettingsFragment

/**
 * Job 15's way in: from the main screen's drawer through the settings (shown for a user with
 * telephony) to the telephony settings, which fill in from the signed-in user's profile.
 */
@RunWith(AppTestRunner::class)
class TelephonySettingsTest {

    @Test
    fun job15_theTelephonySettingsOpenFromTheSettings() {
        val main = Phone.mainScreen()
        main.findViewById<View>(R.id.open_settings_button).performClick()
        val settings = AppStart.follow<FragmentActivity>(main)
        AppStart.await("the telephony settings entry") { settings.findViewById<View>(R.id.telephony_settings_button)?.visibility == View.VISIBLE }
        settings.findViewById<View>(R.id.telephony_settings_button).performClick()
        val telephony = AppStart.follow<TelephonySettingsActivity>(settings)
        val screen = Phone.fragments(telephony).filterIsInstance<TelephonySettingsFragment>().single()
        AppStart.await("the caller id row") { screen.findPreference<Preference>("caller_id")!!.isVisible }
    }
}
