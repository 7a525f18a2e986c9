/*
 * Stand-in for the device's calendar provider (CalendarContract, authority com.android.calendar),
 * which the host lacks: events inserted through CalendarContract.Events, read back through
 * CalendarContract.Instances for a time range, and the PROVIDER_CHANGED broadcast that the
 * platform's provider sends on each change. Tests install it with Robolectric.setupContentProvider.
 */
package com.torrovo.circuit.standin

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract

class DeviceCalendar : ContentProvider() {

    private val events = mutableListOf<ContentValues>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values).apply { put(CalendarContract.Events._ID, events.size + 1L) }
        synchronized(events) { events.add(row) }
        context!!.sendBroadcast(Intent(Intent.ACTION_PROVIDER_CHANGED, Uri.parse("content://" + CalendarContract.AUTHORITY)))
        return ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, row.getAsLong(CalendarContract.Events._ID))
    }

    /** Instances/when/<begin>/<end>: the events that overlap the range, by start time. */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        val (begin, end) = uri.pathSegments.takeLast(2).map { it.toLong() }
        val columns = projection ?: arrayOf(CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.TITLE, CalendarContract.Instances.DTSTART)
        val cursor = MatrixCursor(columns)
        synchronized(events) { events.toList() }
            .filter { it.getAsLong(CalendarContract.Events.DTSTART) <= end && (it.getAsLong(CalendarContract.Events.DTEND) ?: Long.MAX_VALUE) >= begin }
            .sortedBy { it.getAsLong(CalendarContract.Events.DTSTART) }
            .forEach { row ->
                cursor.addRow(columns.map { column ->
                    if (column == CalendarContract.Instances.EVENT_ID) row.get(CalendarContract.Events._ID) else row.get(column) ?: if (column == CalendarContract.Events.DELETED) 0 else null
                })
            }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
}
