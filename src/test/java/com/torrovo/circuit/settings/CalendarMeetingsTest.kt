/*
 * Signs in through the app's real start and fills the device calendar's content provider with
 * events. It then checks what the calendar tab's adapter, the search screen, the contacts lookup
 * and a user profile show. Every check waits through AppStart.await on a condition over views or
 * adapter items, because the screens load their data asynchronously. The second test also turns
 * the settings screen's online calendar switch on and off, and expects that calendar's meetings,
 * contacts and meeting status to come and go with it.
 */
package com.torrovo.circuit.settings

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torrovo.circuit.R
import com.torrovo.circuit.lookupcontacts.ContactsLookupActivity
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.people.People
import com.torrovo.circuit.standin.DeviceCalendar
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.CalendarEventAdapter
import unnamed.EventInfo
import unnamed.UserProfileLauncher
import java.util.concurrent.TimeUnit

/**
 * Today's meetings of the device calendar, with a link to a conversation (or its guest link), on the calendar
 * tab; and with Exchange Online (Microsoft's sign-in and Graph on their stand-ins) its meetings,
 * contacts and meeting status.
 */
@RunWith(AppTestRunner::class)
class CalendarMeetingsTest {

    @Test
    fun `meetings added to the device calendar today show on the calendar tab with their conversation, another server's does not`() {
        // Registers DeviceCalendar for the calendar authority, so the inserts below and the app's
        // calendar queries go to it.
        Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        val main = AppStart.signIn<MainActivity>("alice@standin.test", "alice-pass")
        // Read access is granted after sign-in but before the calendar tab opens, so the tab can
        // read the events.
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_CALENDAR)
        // Setting selectedItemId opens the calendar tab as a tap would.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.calendarEventFragment
        AppStart.await("the calendar tab") { main.findViewById<RecyclerView>(R.id.calendar_list) != null }

        // One timestamp for all three events keeps their time windows identical.
        val now = System.currentTimeMillis()
        // a meeting of another server's conversation is not the app's: it is left out
        for ((title, link) in listOf("Partner call" to "https://elsewhere.example/#/conversation/c-direct-ab",
                "Design review" to "https://localhost/#/conversation/c-group-team",
                "Sprint demo" to "https://localhost/guest?token=design-team-guest-link")) {
            main.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DESCRIPTION, "Join: $link")
                // Starting a minute (60,000 ms) before now and ending 30 minutes (1,800,000 ms)
                // after makes each event ongoing today.
                put(CalendarContract.Events.DTSTART, now - 60_000)
                put(CalendarContract.Events.DTEND, now + 30 * 60_000)
            })
        }

        val list = { main.findViewById<RecyclerView>(R.id.calendar_list).adapter as CalendarEventAdapter? }
        // Three events are inserted and two are expected, because the one linking to a
        // conversation on another server is left out.
        AppStart.await("the meetings") { list()?.items?.size == 2 }
        // the guest link of a conversation the user is in opens that conversation
        val meetings = list()!!.items.map { it as EventInfo.ParticipantEvent }
        assertEquals(setOf("Design review", "Sprint demo"), meetings.map { it.title }.toSet())
        // The conversation link and the guest link both resolve to c-group-team.
        meetings.forEach { assertEquals("c-group-team", it.conversation!!.convId) }
    }

    @Test
    fun `Exchange Online switched on in the settings adds its meetings, contacts and meeting status, and off takes them away`() {
        Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        val main = AppStart.signIn<MainActivity>("alice@standin.test", "alice-pass")
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_CALENDAR)
        // Each call opens settings from the main screen, clicks the switch once and waits until
        // its checked state equals on. A click toggles the switch, so on must be the opposite of
        // its current state. The settings screen is then finished so the main screen is on top
        // again.
        val exchangeOnline = { on: Boolean ->
            main.findViewById<View>(R.id.open_settings_button).performClick()
            val settings = AppStart.follow<Activity>(main)
            val switch = settings.findViewById<CompoundButton>(R.id.exchange_online_switcher)
            switch.performClick()
            // a failed sign-in turns the switch back off
            AppStart.await("Exchange Online $on") { switch.isChecked == on }
            settings.finish()
        }
        exchangeOnline(true)
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        tabs.selectedItemId = R.id.calendarEventFragment
        // Inserted after switching on, with the same ongoing window as in the first test.
        main.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Events.TITLE, "Design review")
            put(CalendarContract.Events.DESCRIPTION, "Join: https://localhost/#/conversation/c-group-team")
            put(CalendarContract.Events.DTSTART, System.currentTimeMillis() - 60_000)
            put(CalendarContract.Events.DTEND, System.currentTimeMillis() + 30 * 60_000)
        })
        val titles = { (main.findViewById<RecyclerView>(R.id.calendar_list)?.adapter as CalendarEventAdapter?)?.items?.map { it.title } }
        // Exchange's meeting going on (its cancelled one left out) beside the device's
        AppStart.await("both calendars' meetings") { titles() == listOf("Roadmap Room 2", "Design review") }

        // Search opens from the main screen's menu item.
        shadowOf(main).clickMenuItem(R.id.action_search)
        val search = AppStart.follow<Activity>(main)
        // A two-letter query, submitted at once, that matches both contacts awaited below.
        search.findViewById<SearchView>(R.id.search_view).setQuery("er", true)
        // a contact, and one of a contact folder
        AppStart.await("the Exchange contacts found") {
            People.texts(search.findViewById(R.id.listview)).containsAll(listOf("Microsoft exchange contacts", "Erin Evans", "Frank Fisher"))
        }
        // Opening a found contact must show its mail address and phone number.
        People.click(search.findViewById(R.id.listview), "Erin Evans")
        val erin = AppStart.follow<Activity>(search)
        AppStart.await("Erin's contact information") { People.texts(erin.window.decorView).containsAll(listOf("erin@partner.test", "+1 555 0160")) }
        erin.finish()
        // The lookup screen is started directly with an explicit intent.
        val lookup = AppStart.start<Activity>(Intent(main, ContactsLookupActivity::class.java))
        lookup.findViewById<SearchView>(R.id.search_view).setQuery("evans", true)
        AppStart.await("Erin's numbers in the lookup") {
            // Each poll advances the main looper by 200 ms and runs the tasks due by then, so
            // delayed search work gets to run.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            People.texts(lookup.findViewById(R.id.search_results)).containsAll(listOf("Erin Evans", "+1 555 0160"))
        }
        // Bob is in a meeting on Exchange now
        UserProfileLauncher.startUserProfile(main, "u-bob")
        val profile = AppStart.follow<Activity>(main)
        // The profile text is matched by its prefix only, because the meeting's end time follows
        // it.
        AppStart.await("Bob's meeting") { People.texts(profile.window.decorView).any { it.startsWith("Bob Brown is in a meeting until ") } }

        exchangeOnline(false)
        tabs.selectedItemId = R.id.conversationsFragment
        // After switching off, leaving the tab and coming back makes the list load again. It must
        // then hold only the device's event.
        tabs.selectedItemId = R.id.calendarEventFragment
        AppStart.await("the device's meeting alone") { titles() == listOf("Design review") }
    }
}
