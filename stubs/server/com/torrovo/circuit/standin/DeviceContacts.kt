/*
 * Stand-in for the device's contacts provider (ContactsContract, authority com.android.contacts),
 * which the host lacks: contacts inserted as ContactsContract.Data rows (a raw contact's name and
 * its phone numbers), found by a word of the name or by digits of a number through
 * Phone.CONTENT_FILTER_URI, and by the whole number through PhoneLookup.CONTENT_FILTER_URI, as the
 * platform's provider answers them. Tests install it with Robolectric.setupContentProvider.
 */
package com.torrovo.circuit.standin

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.PhoneLookup

class DeviceContacts : ContentProvider() {

    private val rows = mutableListOf<ContentValues>()

    override fun onCreate() = true

    /** A Data row: RAW_CONTACT_ID and MIMETYPE, with StructuredName's DISPLAY_NAME or Phone's NUMBER and TYPE. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values).apply { put(Data._ID, rows.size + 1L) }
        synchronized(rows) { rows.add(row) }
        return ContentUris.withAppendedId(Data.CONTENT_URI, row.getAsLong(Data._ID))
    }

    /** data/phones/filter/<text> or phone_lookup/<number>: a row per matching phone number, with its contact's name. */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        val text = uri.lastPathSegment.orEmpty()
        val digits = text.filter(Char::isDigit)
        val lookup = uri.pathSegments.first() == "phone_lookup"
        val all = synchronized(rows) { rows.toList() }
        val names = all.filter { it.getAsString(Data.MIMETYPE) == StructuredName.CONTENT_ITEM_TYPE }
            .associate { it.getAsLong(Data.RAW_CONTACT_ID) to it.getAsString(StructuredName.DISPLAY_NAME) }
        val columns = projection ?: arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)
        val cursor = MatrixCursor(columns)
        all.filter { it.getAsString(Data.MIMETYPE) == Phone.CONTENT_ITEM_TYPE }.forEach { phone ->
            val contact = phone.getAsLong(Data.RAW_CONTACT_ID)
            val name = names[contact].orEmpty()
            val number = phone.getAsString(Phone.NUMBER)
            val numberDigits = number.filter(Char::isDigit)
            val found = if (lookup) digits.isNotEmpty() && numberDigits == digits
                else name.split(' ').any { it.startsWith(text, ignoreCase = true) } || (digits.isNotEmpty() && digits in numberDigits)
            if (found) cursor.addRow(columns.map { column ->
                when (column) {
                    Phone._ID -> phone.getAsLong(Data._ID)
                    Phone.LOOKUP_KEY -> "contact-$contact"
                    Phone.DISPLAY_NAME -> name
                    Phone.NUMBER, PhoneLookup.NUMBER -> number
                    Phone.TYPE -> phone.getAsInteger(Phone.TYPE)
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
}
