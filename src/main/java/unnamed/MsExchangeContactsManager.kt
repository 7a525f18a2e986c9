package unnamed

import java.util.Locale

/**
 * The user's Microsoft Exchange contacts and people, read through the MSAL session: searched by
 * name or e-mail for the global search and the contacts lookup, and looked up by id for the
 * contact's profile. The contacts of the session are read once and kept in [contactsCache] until
 * it is cleared.
 */
class MsExchangeContactsManager(private val msalSessionProvider: MsalSessionProvider) {

    /** The contact found by [getContact]. */
    class ContactResult(contact: MsExchangeContact) : UiResult.Data<MsExchangeContact>(contact)

    /** The last term searched for. */
    var lastSearchTerm: String = ""

    /** Exchange lookups by id for a contact's profile (MsExchangeSearchContact). */
    val contactsService = ContactsService()

    /**
     * Exchange as the profile reads it: available while the MSAL session holds a token; short ids (under 50
     * characters) name people, longer ones contacts.
     */
    inner class ContactsService {
        fun isAvailable(): Boolean = msalSessionProvider.isTokenGranted

        fun getContactByShortId(id: String): MsExchangeContact? = msalSessionProvider.getPersonById(id)

        fun getContactByLongId(id: String): MsExchangeContact? = msalSessionProvider.getContactById(id)
    }

    /** The session's contacts as last read; empty until the first search. */
    val contactsCache: MutableList<MsExchangeContact> = mutableListOf()

    /** The contacts whose display, given or surname or an e-mail address contains [query], ignoring case. */
    fun searchContacts(query: String): List<MsExchangeContact> {
        lastSearchTerm = query
        synchronized(contactsCache) {
            if (contactsCache.isEmpty()) {
                contactsCache.addAll(msalSessionProvider.getContacts())
            }
            val term = query.trim().lowercase(Locale.getDefault())
            if (term.isEmpty()) return emptyList()
            return contactsCache.filter { contact ->
                (listOf(contact.displayName, contact.givenName, contact.surname) + contact.emails)
                    .any { it?.lowercase(Locale.getDefault())?.contains(term) == true }
            }.distinctBy { it.id }
        }
    }

    /**
     * Hands the contact with [contactId] to [callback] as a [ContactResult] (from the cache, else
     * from Exchange as a person or a contact, as [ContactsService] tells them by the id's length),
     * or a [UiError] when it can't be found.
     */
    fun getContact(contactId: String, callback: (UiResult) -> Unit) {
        val result = try {
            val contact = synchronized(contactsCache) { contactsCache.firstOrNull { it.id == contactId } }
                ?: if (contactId.length < 50) contactsService.getContactByShortId(contactId) else contactsService.getContactByLongId(contactId)
            if (contact != null) ContactResult(contact) else UiError(NoSuchElementException("No Exchange contact $contactId"))
        } catch (e: Exception) {
            UiError(e)
        }
        callback(result)
    }
}
