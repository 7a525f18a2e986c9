package com.torrovo.circuit.telephony

import android.Manifest
import android.view.View
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallActivity
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ChoiceDialogFragment

/** Job 13: a phone call from the main screen's dial pad. */
@RunWith(AppTestRunner::class)
class PhoneCallTest {

    @Test
    fun job13_aNumberTypedOnTheDialPadIsCalled() {
        val main = Phone.mainScreen()
        Phone.callLog(main)
        main.findViewById<View>(R.id.call_log_dialpad_button).performClick()
        AppStart.await("the dial pad") { main.findViewById<View>(R.id.dialpad_digits) != null }
        listOf(R.id.dialpad_key_5, R.id.dialpad_key_5, R.id.dialpad_key_5, R.id.dialpad_key_0, R.id.dialpad_key_1, R.id.dialpad_key_0, R.id.dialpad_key_1)
            .forEach { main.findViewById<View>(it).performClick() }
        AppStart.await("the digits") { main.findViewById<TextView>(R.id.dialpad_digits).text.toString() == "5550101" }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        main.findViewById<View>(R.id.dial_button).performClick()
        Phone.accept<ChoiceDialogFragment>(main) // the emergency calls disclaimer

        AppStart.follow<TelephonyCallActivity>(main)
        AppStart.await("the call answered on the server") { Phone.line().calls.values.any { it.state == "Active" } }
        assertEquals("5550101", Phone.line().calls.values.single().number)
    }
}
