/*
 * Looks up device contacts by phone number for the JS exchange bridge, and reads the Android
 * contacts provider only when READ_CONTACTS is granted. Both entry points first try the phone
 * filter query, which groups rows into contacts with all their numbers, and fall back to a single
 * PhoneLookup match when that finds nothing. searchContacts serialises the results into a JSON
 * array string, while getDisplayName normalises the number and returns the first match's name. For
 * short queries that ask for an exact match, isFoundNumberSmallAndNotEqual rejects results whose
 * digits differ from the query.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.PhoneLookup
import com.torrovo.circuit.sdk.core.js.handlers.ExchangeConnSvcHandler
import net.mirivio.protobuf.user.Contact
import net.mirivio.protobuf.user.PhoneNumber
import org.json.JSONException

class ContactSearchHandler(
    private val appContext: Context,
    private val jsonManager: JsonManager
) : ExchangeConnSvcHandler {

    /**
     * Returns a JSON array of at most count contacts, or "[]" without permission or matches. A
     * negative count makes take throw IllegalArgumentException. Contacts that fail to serialise
     * are logged and left out, so the array may hold fewer entries.
     */
    override fun searchContacts(
        query: String,
        isLookForExactNumber: Boolean,
        count: Int
    ): String {
        AppLogger.info(TAG, "searchContacts(): isLookForExactNumber = $isLookForExactNumber, count = $count")

        if (!CommonUtils.hasPermissions(appContext, arrayOf(Manifest.permission.READ_CONTACTS))) {
            AppLogger.warning(TAG, "searchContacts: READ_CONTACTS permission is not granted")
            return "[]"
        }

        // Counts serialised elements so a comma goes between them but not after the last one.
        var index = 0
        val stringBuilder = StringBuilder().append('[')

        getPhoneContacts(query, isLookForExactNumber)
            .let { contacts ->
                contacts.take(count)
            }.let { contacts ->
                if (contacts.isNotEmpty()) {
                    contacts.forEach { contact ->
                        try {
                            val json = jsonManager.toJson(contact)
                            if (index != 0) {
                                stringBuilder.append(',')
                            }
                            stringBuilder.append(json)
                            index++
                        } catch (error: JSONException) {
                            AppLogger.errorWithThrowable(TAG, error)
                        }
                    }
                } else {
                    // Runs only when the filter query found nothing, and adds at most one contact.
                    getPhoneLookupContact(query, isLookForExactNumber)?.let { contact ->
                        try {
                            stringBuilder.append(jsonManager.toJson(contact))
                        } catch (error: JSONException) {
                            AppLogger.errorWithThrowable(TAG, error)
                        }
                    }
                }
            }
        return stringBuilder.append(']').toString()
    }

    /**
     * Returns the display name, stored as firstName, of the first exact match, or null without
     * permission, with an empty normalised number or with no match. Example: "+49 (89) 123-45"
     * becomes "498912345" before both queries.
     */
    override fun getDisplayName(phoneNumber: String): String? {
        AppLogger.info(TAG, "getDisplayName()")
        if (!CommonUtils.hasPermissions(appContext, arrayOf(Manifest.permission.READ_CONTACTS))) {
            AppLogger.warning(TAG, "getDisplayName: READ_CONTACTS permission is not granted")
            return null
        }
        AppLogger.debug(TAG, "phone number: $phoneNumber")
        val correctPhoneNumber = phoneNumber.replace(Regex(REGEX_PHONE_CHECK), "")
        AppLogger.debug(TAG, "format phone number: $correctPhoneNumber")
        // A number made only of a prefix and separators, such as "+ ( )", ends up empty and is not
        // searched.
        if (correctPhoneNumber.isEmpty()) return null
        return getPhoneContacts(correctPhoneNumber, true).let { contacts ->
            if (contacts.isNotEmpty()) {
                contacts.first().firstName
            } else {
                getPhoneLookupContact(correctPhoneNumber, true)?.firstName
            }
        }
    }

    /**
     * Queries the phone filter URI sorted by LOOKUP_KEY, so all rows of one contact are adjacent,
     * and folds consecutive rows with the same key into one Contact holding each row's number and
     * mapped type. With isLookForExactNumber, the scan stops at the first rejected row and keeps
     * only what was built before it. A null or empty cursor yields an empty list.
     */
    @Suppress("NestedBlockDepth")
    private fun getPhoneContacts(
        number: String,
        isLookForExactNumber: Boolean
    ): List<Contact> {
        AppLogger.info(TAG, "getPhoneContacts(): search number prefix = \"${number.take(3)}\", " +
                "isLookForExactNumber = $isLookForExactNumber")
        // Key of the contact being filled; it stays null until the first row is read.
        var lastFoundLookupKey: String? = null
        val uri = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, Uri.encode(number))
            .buildUpon()
            .appendQueryParameter("search_phone_number", "1")
            .build()
        return appContext.contentResolver.query(
            uri,
            CONTACT_PROJECTION,
            null,
            null,
            Phone.LOOKUP_KEY
        ).let { cursor ->
            val contacts  = mutableListOf<Contact>()
            if (cursor != null && cursor.moveToFirst()) {
                val lookupKeyColumn: Int = cursor.getColumnIndex(Phone.LOOKUP_KEY)
                val displayNameColumn: Int = cursor.getColumnIndex(Phone.DISPLAY_NAME)
                val phoneNumberColumn: Int = cursor.getColumnIndex(Phone.NUMBER)
                val typeColumn: Int = cursor.getColumnIndex(Phone.TYPE)
                // The contact being filled; it is stored only when the key changes or the rows run
                // out.
                var contact: Contact = initContact(Contact())
                do {
                    val lookupKey: String? = cursor.getString(lookupKeyColumn)
                    val phoneNumber: String? = cursor.getString(phoneNumberColumn)
                    val type: Int = cursor.getInt(typeColumn)

                    // Home, mobile, work and work-mobile map one to one, the three fax kinds
                    // become FAX, and any other type becomes OTHER.
                    val phoneType: PhoneNumber.Type = when (type) {
                        CommonDataKinds.Phone.TYPE_HOME -> PhoneNumber.Type.HOME
                        CommonDataKinds.Phone.TYPE_MOBILE -> PhoneNumber.Type.MOBILE
                        CommonDataKinds.Phone.TYPE_WORK ->  PhoneNumber.Type.WORK
                        CommonDataKinds.Phone.TYPE_FAX_WORK,
                        CommonDataKinds.Phone.TYPE_FAX_HOME,
                        CommonDataKinds.Phone.TYPE_OTHER_FAX -> PhoneNumber.Type.FAX
                        CommonDataKinds.Phone.TYPE_WORK_MOBILE -> PhoneNumber.Type.MOBILE_WORK
                        else -> PhoneNumber.Type.OTHER
                    }
                    if (isLookForExactNumber) {
                        if (isFoundNumberSmallAndNotEqual(number, phoneNumber)) {
                            // Ends the whole scan, not just this row; the contact in progress, if
                            // any, is still stored after the loop.
                            break
                        }
                    }
                    if (lastFoundLookupKey != lookupKey) {
                        // On the first row there is no finished contact to store yet, so only the
                        // name is set.
                        if (lastFoundLookupKey != null) {
                            contacts.add(contact)
                            contact = initContact(Contact())
                        }

                        lastFoundLookupKey = lookupKey
                        contact.firstName =
                            cursor.getString(displayNameColumn)
                    }
                    val phoneNumb = PhoneNumber()
                    phoneNumb.phoneNumber = phoneNumber
                    phoneNumb.type = phoneType
                    contact.phoneNumbers.add(phoneNumb)
                } while (cursor.moveToNext())

                // Stores the last contact, since no further key change comes to add it.
                if (lastFoundLookupKey != null) {
                    contacts.add(contact)
                }
            }
            cursor?.close()

            AppLogger.info(TAG, "getPhoneContacts(): number of found contacts: ${contacts.size}")
            // distinct drops duplicates as judged by Contact's equals.
            return contacts.distinct()
        }
    }

    /**
     * Resets a contact to the defaults these lookups use and returns the same instance; each
     * contact gets its own fresh number list.
     */
    private fun initContact(contact : Contact) = contact.apply {
        lastName = ""
        isExchangeContact = true
        phoneNumbers = ArrayList(0)
    }

    /**
     * True when the query has 1 to 6 digits and they differ from the found number's digits; longer
     * queries never reject a result. Example: query "1234" gives false against "12-34" and true
     * against "12345". A null found number is rejected for short queries.
     */
    private fun isFoundNumberSmallAndNotEqual(
        targetNumber: String,
        foundNumber: String?
    ): Boolean {
        val targetPhoneNumber = targetNumber.replace(Regex(REGEX_NON_DIGITS), "")
        val foundPhoneNumber = foundNumber?.replace(Regex(REGEX_NON_DIGITS), "")
        return (targetPhoneNumber.length in PHONE_LENGTH_RANGE && targetPhoneNumber != foundPhoneNumber)
            .also {
                AppLogger.info(TAG, "isFoundNumberSmallAndNotEqual(): $it")
            }
    }

    /**
     * Reads only the first PhoneLookup row and returns it as a contact with one MOBILE number.
     * Returns null when there is no row, no display name, or when the exact check rejects the
     * number.
     */
    @Suppress("NestedBlockDepth")
    private fun getPhoneLookupContact(
        phoneNumber: String,
        isCheckExactNumber: Boolean
    ): Contact? {
        AppLogger.info(TAG, "getPhoneLookupContact(): search number prefix = \"${phoneNumber.take(3)}\", " +
                "isLookForExactNumber = $isCheckExactNumber")
        val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))
        return appContext.contentResolver.query(
            uri,
            PHONE_PROJECTION,
            null,
            null,
            null
        ).let { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                val foundNumber = cursor.getString(cursor.getColumnIndex(PhoneLookup.NUMBER))
                val name = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME))
                // Closed here because every path below returns without reading the cursor again.
                cursor.close()
                if (isCheckExactNumber) {
                    if (isFoundNumberSmallAndNotEqual(
                            targetNumber = phoneNumber,
                            foundNumber = foundNumber
                        )) {
                        return null
                    }
                }
                val phoneNumb = PhoneNumber().apply {
                    this.phoneNumber = foundNumber
                    type = PhoneNumber.Type.MOBILE
                }
                AppLogger.info(TAG, "getPhoneLookupContact(): Contact was found")
                return Contact().apply {
                    initContact(this)
                    phoneNumbers.add(phoneNumb)

                    if (name != null) {
                        firstName = name
                    } else {
                        // apply is inline, so this returns null from getPhoneLookupContact itself,
                        // not just from the lambda.
                        return null
                    }
                }
            } else {
                cursor?.close()
                AppLogger.info(TAG, "getPhoneLookupContact(): Contact wasn't found")
                return null
            }
        }
    }

    companion object {
        private const val TAG = "CircuitExchangeConnSvcHandler"

        // Strips a leading "+", "000", "00" or "0" and any dashes, brackets and whitespace
        private const val REGEX_PHONE_CHECK = "^(\\+|000|00|0)|[\\-()\\s]"
        private const val REGEX_NON_DIGITS = "[^0-9]"
        /**
         * Queries with this many digits count as short, and only these can be rejected by
         * isFoundNumberSmallAndNotEqual.
         */
        private val PHONE_LENGTH_RANGE = 1..6
        private val CONTACT_PROJECTION = arrayOf(
            Phone._ID,
            Phone.LOOKUP_KEY,
            Phone.DISPLAY_NAME,
            Phone.NUMBER,
            Phone.TYPE
        )
        private val PHONE_PROJECTION = arrayOf(
            PhoneLookup.DISPLAY_NAME,
            PhoneLookup.NUMBER
        )
    }

}
