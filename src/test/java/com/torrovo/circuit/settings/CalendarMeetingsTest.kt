package com.torrovo.circuit.settings

import android.Manifest
import android.content.ContentValues
import android.provider.CalendarContract
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torrovo.circuit.R
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.standin.DeviceCalendar
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.CalendarEventAdapter
import unnamed.EventInfo

/** Job 23: today's meetings of the device calendar, with a link to a conversation (or its guest link), on the calendar tab. */
@RunWith(AppTestRunner::class)
class CalendarMeetingsTest {

    @Test
    fun `meetings added to the device calendar today show on the calendar tab with their conversation, another server's does not`() {
        Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        val main = AppStart.signIn<MainActivity>("alice@standin.test", "alice-pass")
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_CALENDAR)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.calendarEventFragment
        AppStart.await("the calendar tab") { main.findViewById<RecyclerView>(R.id.calendar_list) != null }

        val now = System.currentTimeMillis()
        // a meeting of another server's conversation is not the app's: it is left out
        for ((title, link) in listOf("Partner call" to "https://elsewhere.example/#/conversation/c-direct-ab",
                "Design review" to "https://localhost/#/conversation/c-group-team",
                "Sprint demo" to "https://localhost/guest?token=design-team-guest-link")) {
            main.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DESCRIPTION, "Join: $link")
                put(CalendarContract.Events.DTSTART, now - 60_000)
                put(CalendarContract.Events.DTEND, now + 30 * 60_000)
            })
        }

        val list = { main.findViewById<RecyclerView>(R.id.calendar_list).adapter as CalendarEventAdapter? }
        AppStart.await("the meetings") { list()?.items?.size == 2 }
        // the guest link of a conversation the user is in opens that conversation
        val meetings = list()!!.items.map { it as EventInfo.ParticipantEvent }
        assertEquals(setOf("Design review", "Sprint demo"), meetings.map { it.title }.toSet())
        meetings.forEach { assertEquals("c-group-team", it.conversation!!.convId) }
    }
}
