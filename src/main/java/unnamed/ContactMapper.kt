/*
 * Turns contact records from two sources into flat lists of ContactPhoneItem rows, one row per
 * phone number. Both mapping methods walk each contact's numbers in order and flag only the first
 * row of each contact, so a list can tell where one contact's rows begin. The phone-type labels
 * are read from AppResources once, at construction, and both methods share them. Protobuf contacts
 * fill the Circuit user id, photo, colour and presence. Exchange contacts fill only the Exchange
 * id and leave photo, colour and presence null.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.exchangeonline.PhoneType
import net.mirivio.protobuf.user.Contact
import net.mirivio.protobuf.user.PhoneNumber

class ContactMapper(appResources: AppResources) {
    /**
     * These strings are resolved in the constructor, so an existing mapper keeps them even if the
     * resources change later.
     */
    val workLabel = appResources.getString(R.string.res_Work)
    val homeLabel = appResources.getString(R.string.res_Home)
    val mobileLabel = appResources.getString(R.string.res_Mobile)
    val faxLabel = appResources.getString(R.string.res_Fax)
    val otherLabel = appResources.getString(R.string.res_Other)

    /**
     * Gives one row per phone number, so a contact without numbers adds nothing and an empty array
     * gives an empty list. Example: contact A with two numbers and contact B with one give three
     * rows, with isFirstItem set to true, false, true.
     */
    fun mapContacts(contacts: Array<Contact>): List<ContactPhoneItem> {
        val items = mutableListOf<ContactPhoneItem>()
        contacts.forEach { contact ->
            var firstInGroup = true
            contact.phoneNumbers.forEach { phoneNumber ->
                val defaultAvatarText = buildInitials(contact.firstName, contact.lastName)
                items.add(
                    ContactPhoneItem(
                        isFirstItem = firstInGroup,
                        circuitUserId = contact.userId,
                        exchangeUserId = null,
                        isExchange = contact.isExchangeContact,
                        initials = defaultAvatarText,
                        name = contact.displayName,
                        phone = phoneNumber.phoneNumber,
                        phoneLabel = when (phoneNumber.type) {
                            PhoneNumber.Type.WORK -> workLabel
                            PhoneNumber.Type.HOME -> homeLabel
                            PhoneNumber.Type.MOBILE -> mobileLabel
                            PhoneNumber.Type.FAX -> faxLabel
                            // PAGER, UNKNOWN, MOBILE_WORK and UCAAS have no label of their own
                            // and share the Other text.
                            PhoneNumber.Type.OTHER, PhoneNumber.Type.PAGER, PhoneNumber.Type.UNKNOWN,
                            PhoneNumber.Type.MOBILE_WORK, PhoneNumber.Type.UCAAS -> otherLabel
                            // A missing type also falls back to the Other label, so every row gets
                            // some label.
                            null -> otherLabel
                        },
                        photoUri = contact.avatar,
                        avatarColor = contact.avatarColor,
                        presenceState = contact.userPresenceState?.state
                    )
                )
                // Cleared after the first add, so later numbers of this contact are not marked as
                // first; it is reset to true for each new contact.
                firstInGroup = false
            }
        }
        return items
    }

    /**
     * Uses the same row layout as mapContacts, but the contact id goes into exchangeUserId and
     * isExchange is always true.
     */
    fun mapContactItems(contacts: List<MsExchangeContact>): List<ContactPhoneItem> {
        val items = mutableListOf<ContactPhoneItem>()
        contacts.forEach { contact ->
            var firstInGroup = true
            contact.phones.forEach { phoneNumber ->
                items.add(
                    ContactPhoneItem(
                        isFirstItem = firstInGroup,
                        circuitUserId = null,
                        exchangeUserId = contact.id,
                        isExchange = true,
                        initials = contact.getInitials(),
                        name = contact.displayName,
                        phone = phoneNumber.number,
                        phoneLabel = when (phoneNumber.type) {
                            PhoneType.MOBILE -> mobileLabel
                            // All three fax kinds collapse into one Fax label, and any type not
                            // listed here falls through to Other.
                            PhoneType.HOMEFAX, PhoneType.BUSINESSFAX, PhoneType.OTHERFAX -> faxLabel
                            PhoneType.HOME -> homeLabel
                            PhoneType.BUSINESS -> workLabel
                            else -> otherLabel
                        },
                        photoUri = null,
                        avatarColor = null,
                        presenceState = null
                    ))
                firstInGroup = false
            }
        }
        return items
    }
}
