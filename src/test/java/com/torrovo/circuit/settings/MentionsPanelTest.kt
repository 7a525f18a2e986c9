/*
 * Signs in and waits for the mention count on the main screen. It then opens the panel and checks
 * its items, and checks the mark-all-read action against the unread count that SettingsStandIn
 * reads from the model.
 */
package com.torrovo.circuit.settings

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.standin.SettingsStandIn
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.NotificationsAdapter

/** The main screen's mentions button opens the panel with the user's mentions; "mark all as read" reaches the server. */
@RunWith(AppTestRunner::class)
class MentionsPanelTest {

    @Test
    fun `the panel lists alice's mentions newest first and marks them all read`() {
        val main = AppStart.signIn<MainActivity>("alice@standin.test", "alice-pass")
        AppStart.await("the mentions button, with alice's two unread") {
            // The count is the container's second child. While the container is absent the
            // condition is false.
            main.findViewById<android.view.ViewGroup>(R.id.mentions_notifications_container)?.let { (it.getChildAt(1) as android.widget.TextView).text == "2" } == true
        }
        main.findViewById<View>(R.id.mentions_notifications_container).performClick()

        val list = { main.findViewById<RecyclerView>(R.id.notifications_recycler)?.adapter as NotificationsAdapter? }
        // Null items are skipped both here and in the order check.
        AppStart.await("the mentions") { (list()?.items?.filterNotNull()?.size ?: 0) >= 2 }
        // Newest first means a-i-3b comes before a-i-1b.
        assertEquals(listOf("a-i-3b", "a-i-1b"), list()!!.items.filterNotNull().map { it.id })

        // The panel is found by its fragment tag; requireView throws if the fragment has no view.
        val toolbar = main.supportFragmentManager.findFragmentByTag("NOTIFICATION_PANEL_TAG")!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(R.id.action_mark_as_read, 0)
        val alice = StandIn.model.userByEmail("alice@standin.test")!!
        // The wait ends only when the model's unread count for this user reaches 0.
        AppStart.await("all read on the server") { SettingsStandIn.unreadCount(StandIn.model, alice) == 0 }
    }
}
