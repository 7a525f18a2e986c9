/*
 * Drives the voicemail settings from the main screen's settings entry and polls the line from
 * Phone.line() after each action. The first test starts with voicemail off so the switch has a
 * change to send, then picks a ring time by its position in TIMEOUT_OPTIONS. It records a greeting
 * by writing the file itself and expects the bytes to reach the server only once a name is given.
 * It then reopens the list with custom greetings on, plays the active greeting, and detaches the
 * recorder fragment to check that no observers remain. The second test starts with busy handling
 * and routing on voicemail and expects switching voicemail off to move both away.
 */
package com.torrovo.circuit.telephony

import android.Manifest
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.VoicemailSettingsActivity
import com.torrovo.circuit.activities.VoicemailSettingsGreetingActivity
import com.torrovo.circuit.activities.VoicemailSettingsGreetingListActivity
import com.torrovo.circuit.ncm.settings.voicemail.recording.view.GreetingsRecorderFragment
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.torrovo.circuit.activities.CircuitApplication
import java.util.concurrent.TimeUnit
import unnamed.AppComponent
import unnamed.VoicemailTimeoutDialogFragment

/**
 * From the settings to the voicemail settings (voicemail switched on, the ring time before
 * voicemail takes a call) and on to the greetings, where a new greeting is recorded, named and
 * saved on the server (one without a name is refused); as the active greeting it plays.
 */
@RunWith(AppTestRunner::class)
class VoicemailSettingsTest {

    @Test
    fun voicemailIsSetUpAndAGreetingRecorded() {
        val main = Phone.mainScreen()
        val line = Phone.line()
        // Voicemail starts off on the server so that switching it on is a real change.
        line.voicemailEnabled = false
        main.findViewById<View>(R.id.open_settings_button).performClick()
        val settings = AppStart.follow<FragmentActivity>(main)
        AppStart.await("the voicemail entry") { settings.findViewById<View>(R.id.voicemail_settings_button)?.visibility == View.VISIBLE }
        settings.findViewById<View>(R.id.voicemail_settings_button).performClick()
        val voicemail = AppStart.follow<VoicemailSettingsActivity>(settings)

        // the screen shows the server's settings (the ring time comes last), then voicemail is switched on
        AppStart.await("the settings shown") { voicemail.findViewById<TextView>(R.id.voicemail_wait_time).text.isNotEmpty() }
        voicemail.findViewById<SwitchCompat>(R.id.voicemail_switcher).isChecked = true
        val ringTime = voicemail.findViewById<View>(R.id.voicemail_active_after_complete)
        // The ring time row shows only once voicemail is on, so the flag and the row are awaited
        // together.
        AppStart.await("voicemail on") { line.voicemailEnabled && ringTime.visibility == View.VISIBLE }
        ringTime.performClick()
        AppStart.await("the ring times") { Phone.fragments(voicemail).any { it is VoicemailTimeoutDialogFragment && it.dialog?.isShowing == true } }
        // The dialog entry is chosen by the index of 30 in TIMEOUT_OPTIONS, so the click follows
        // that list's order; indexOf gives -1 if 30 is absent.
        shadowOf(Phone.fragments(voicemail).filterIsInstance<VoicemailTimeoutDialogFragment>().single().dialog as AlertDialog)
            .clickOnItem(VoicemailTimeoutDialogFragment.TIMEOUT_OPTIONS.indexOf(30))
        AppStart.await("the ring time on the server") { line.voicemailTimeout == 30 }

        voicemail.findViewById<View>(R.id.voicemail_greeting_complete).performClick()
        val greetings = AppStart.follow<VoicemailSettingsGreetingListActivity>(voicemail)
        shadowOf(greetings).clickMenuItem(R.id.voicemail_greetings_add)
        val recorder = AppStart.follow<VoicemailSettingsGreetingActivity>(greetings)
        // The permission is granted on the application before the recording button is pressed.
        shadowOf(recorder.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val record = recorder.findViewById<View>(R.id.voicemail_greeting_recording_button)
        // The first click starts recording and the second stops it.
        record.performClick()
        record.performClick()
        // the device's recorder writes nothing here: the recording it leaves behind (a short tone)
        val recording = recorder.resources.openRawResource(R.raw.ringtonesringtone_1).use { it.readBytes() }
        // The written bytes are the same ones later compared with the file the server received.
        File(recorder.filesDir, "greetings/greeting.m4a").writeBytes(recording)
        val save = recorder.findViewById<View>(R.id.voicemail_save_recording)
        AppStart.await("the save button") { save.visibility == View.VISIBLE }
        save.performClick() // a greeting without a name is refused
        AppStart.await("the name asked for") { ShadowToast.getTextOfLatestToast() == recorder.getString(R.string.res_VoicemailGreetingNameMissing) }
        // After the refused save the server must hold no greeting at all.
        assertTrue(line.greetings.isEmpty())
        recorder.findViewById<TextView>(R.id.voicemail_custom_greeting_name).text = "Holiday"
        save.performClick()
        AppStart.await("the greeting on the server") { line.greetings.values.any { it.first == "Holiday" } }
        // The greeting's key, found by its name, looks up the uploaded file, which must equal the
        // written bytes exactly.
        assertArrayEquals(recording, line.greetingFiles[line.greetings.entries.single { it.value.first == "Holiday" }.key])

        // with custom greetings on, the list shows it as the active greeting, whose screen plays the server's file
        line.customGreetingEnabled = true
        // The list is reopened so it loads again with custom greetings enabled.
        voicemail.findViewById<View>(R.id.voicemail_greeting_complete).performClick()
        val list = AppStart.follow<VoicemailSettingsGreetingListActivity>(voicemail)
        AppStart.await("the active greeting") { list.findViewById<TextView>(R.id.voicemail_active_greeting_name).text == "Holiday" }
        list.findViewById<View>(R.id.voicemail_active_greeting_complete).performClick()
        val holiday = AppStart.follow<VoicemailSettingsGreetingActivity>(list)
        holiday.findViewById<View>(R.id.voicemail_greeting_recording_button).performClick()
        // The player comes from the application's component so its state can be polled.
        val player = ((holiday.application as CircuitApplication).appComponent as AppComponent).getExoPlayerWrapper()
        // Each poll idles the main looper for 100 ms so playback callbacks can run.
        AppStart.await("the greeting played") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); player.state == 5 }
        // the screen's view gone (the screen kept, as on the back stack), nothing of it observes the greeting any more
        val recorderFragment = holiday.supportFragmentManager.fragments.filterIsInstance<GreetingsRecorderFragment>().single()
        // commitNow runs the detach before the assertion; the fragment instance remains, so any
        // observer left on its view model would outlive its view.
        holiday.supportFragmentManager.beginTransaction().detach(recorderFragment).commitNow()
        assertFalse(recorderFragment.viewModel.state.hasObservers())
    }

    @Test
    fun voicemailSwitchedOffTakesBusyAndIncomingRoutingOffVoicemail() {
        val main = Phone.mainScreen()
        val line = Phone.line()
        // Both start on voicemail; the test later checks only that they leave it, not which value
        // they take.
        line.busyHandling = "SendToVM"
        line.routing = "VoiceMail"
        main.findViewById<View>(R.id.open_settings_button).performClick()
        val settings = AppStart.follow<FragmentActivity>(main)
        AppStart.await("the voicemail entry") { settings.findViewById<View>(R.id.voicemail_settings_button)?.visibility == View.VISIBLE }
        settings.findViewById<View>(R.id.voicemail_settings_button).performClick()
        val voicemail = AppStart.follow<VoicemailSettingsActivity>(settings)
        val switch = voicemail.findViewById<SwitchCompat>(R.id.voicemail_switcher)
        // The wait covers both the loaded ring time and the switch shown on, so switching off is a
        // real change.
        AppStart.await("voicemail shown on") { voicemail.findViewById<TextView>(R.id.voicemail_wait_time).text.isNotEmpty() && switch.isChecked }
        switch.isChecked = false
        AppStart.await("voicemail off, no routing to it") { !line.voicemailEnabled && line.busyHandling != "SendToVM" && line.routing != "VoiceMail" }
    }
}
