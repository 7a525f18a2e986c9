package com.torrovo.circuit.settings

import android.app.Activity
import android.view.View
import com.google.gson.JsonObject
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.activities.MaintenanceActivity
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.splash.SplashActivity
import com.torrovo.circuit.standin.SettingsStandIn
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.torrovo.circuit.standin.PushStandIn
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * A message for the signed-in user comes as a push, and the app posts it as a notification;
 * a call comes as a VoIP push; the server's maintenance window reaches the launcher.
 */
@RunWith(AppTestRunner::class)
class PushNotificationsTest {

    @Test
    fun `bob's message to alice comes as a push and shows as a notification, his call as a VoIP push`() {
        val main = AppStart.signIn<MainActivity>("alice@standin.test", "alice-pass")
        PushStandIn.issueToken(main)
        val alice = StandIn.model.userByEmail("alice@standin.test")!!
        AppStart.await("the device registered") { PushStandIn.tokensOf(StandIn.model, alice.userId).isNotEmpty() }

        StandIn.model.addTextItem("c-direct-ab", "u-bob", "Lunch at noon?")

        val notifications = shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        AppStart.await("the notification") { notifications.allNotifications.isNotEmpty() }
        assertEquals("Lunch at noon?", notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // bob's call rings alice: a VoIP push, on which her registration keeps the ringing call (and stays awake for it)
        val call = StandIn.model.calls.start("c-direct-ab", "u-bob", false, null)
        val registration = (main.application as CircuitApplication).appComponent.registrationManager()
        AppStart.await("the call's push") { registration.sessionIdRef.get() == call.callId }
    }

    @Test
    fun `the server's maintenance window is announced at sign-in, and the launcher shows it until it is removed`() {
        // the server's settings hold a maintenance window that has begun
        val login = AppStart.toPasswordStep("alice@standin.test")
        val now = System.currentTimeMillis()
        StandIn.model.settings.add("maintenance", JsonObject().apply {
            addProperty("eventId", "m-1"); addProperty("startTime", now - 60_000); addProperty("endTime", now + 3_600_000)
        })
        AppStart.type(AppStart.passwordStep(login).findViewById(R.id.edtSignInPassword), "alice-pass")
        AppStart.passwordStep(login).findViewById<View>(R.id.btnSignIn).performClick()
        val main = AppStart.follow<MainActivity>(login, 60)
        // the window has begun, so the announcement has no times, and it stays up
        val notifications = shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val announcement = { notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() } }
        val text = main.getString(R.string.res_SystemUnderMaintenanceMessageNoStartEndTime)
        AppStart.await("the maintenance announcement") { text in announcement() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(text in announcement())

        // the launcher shows the maintenance screen; when the window is gone it hands back to the launcher
        val maintenance = AppStart.follow<Activity>(AppStart.launch<Activity>())
        assertEquals(MaintenanceActivity::class.java, maintenance.javaClass)
        SettingsStandIn.endMaintenance(StandIn.model)
        assertEquals(SplashActivity::class.java.name, AppStart.nextStarted(maintenance).component!!.className)
        assertEquals(0L, (maintenance.application as CircuitApplication).appComponent.maintenanceTimeStore().endTime)
    }
}
