package com.torrovo.circuit.settings

import com.torrovo.circuit.main.MainActivity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.torrovo.circuit.standin.PushStandIn
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 24: a message for the signed-in user comes as a push, and the app posts it as a notification. */
@RunWith(AppTestRunner::class)
class PushNotificationsTest {

    @Test
    fun `bob's message to alice comes as a push and shows as a notification`() {
        val main = AppStart.signIn<MainActivity>("alice@standin.test", "alice-pass")
        PushStandIn.issueToken(main)
        val alice = StandIn.model.userByEmail("alice@standin.test")!!
        AppStart.await("the device registered") { PushStandIn.tokensOf(StandIn.model, alice.userId).isNotEmpty() }

        StandIn.model.addTextItem("c-direct-ab", "u-bob", "Lunch at noon?")

        val notifications = shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        AppStart.await("the notification") { notifications.allNotifications.isNotEmpty() }
        assertEquals("Lunch at noon?", notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
