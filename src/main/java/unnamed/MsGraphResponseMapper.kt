/*
 * Converts Microsoft Graph mail tips, contacts and people into the app's contact models, and picks
 * an automatic reply that is active now. fromGraphContact and fromGraphPerson each gather phones
 * and addresses into lists, then build one MsExchangeContact. Both share the toPhysicalAddress
 * extension for addresses.
 */
package unnamed

import com.microsoft.graph.models.extensions.Contact
import com.microsoft.graph.models.extensions.MailTips
import com.microsoft.graph.models.extensions.Person
import com.microsoft.graph.models.extensions.Phone
import com.microsoft.graph.models.extensions.PhysicalAddress
import com.torrovo.circuit.exchangeonline.PhoneType
import com.torrovo.circuit.exchangeonline.PhysicalAddressType
import org.threeten.bp.Instant

/**
 * A class for transforming Microsoft Graph objects into the app's contact models.
 */
class MsGraphResponseMapper {

    // Get the out of office reply message if in range
    @Suppress("NAME_SHADOWING")
    fun findAutoReplyMessage(mailTips:List<MailTips>):String?{
        // Walks the tips in list order and returns the first message that has no full schedule or
        // whose schedule covers now. Tips lacking automaticReplies or a message are skipped.
        mailTips.forEach { mailTip ->
            mailTip.automaticReplies?.let { autoReply ->
                autoReply.message?.let {autoReplyMessage ->
                    var activeAutoReply = true
                    // The schedule is checked only when both start and end times exist. If either
                    // is missing, the message stays active.
                    autoReply.scheduledStartTime?.let { scheduledStartTime ->
                        autoReply.scheduledEndTime?.let { scheduledEndTime ->
                            val startTimeEpoch = CoroutineUtils.iso8601ToEpoch(scheduledStartTime.dateTime)
                            val endTimeEpoch = CoroutineUtils.iso8601ToEpoch(scheduledEndTime.dateTime)
                            val nowEpoch = Instant.now().toEpochMilli()

                            // Both bounds are inclusive: with start 1000, end 2000 and now 2000
                            // the reply is active, while now 2001 makes it inactive and the scan
                            // moves on.
                            activeAutoReply = when {
                                startTimeEpoch > nowEpoch -> false
                                endTimeEpoch < nowEpoch -> false
                                else -> true
                            }
                        }
                    }
                    if (activeAutoReply) return autoReplyMessage
                }
            }
        }

        // Reached when no tip has a message, or every message is scheduled outside the current
        // time.
        return null
    }

    fun fromGraphContact(contact: Contact): MsExchangeContact {
        val phones = mutableListOf<ContactPhoneNumber>()
        // Order is mobile, then business, then home. Only the mobile number is skipped when empty.
        contact.mobilePhone?.let { if (it.isNotEmpty()) phones += ContactPhoneNumber(it, PhoneType.MOBILE) }
        contact.businessPhones?.let { for (p in it) phones += ContactPhoneNumber(p, PhoneType.BUSINESS) }
        contact.homePhones?.let { for (p in it) phones += ContactPhoneNumber(p, PhoneType.HOME) }

        val addresses = mutableListOf<MsContactAddress>()
        // Addresses follow business, home, other order, and absent ones are left out.
        contact.businessAddress?.let { addresses.add(it.toPhysicalAddress(PhysicalAddressType.BUSINESS)) }
        contact.homeAddress?.let { addresses.add(it.toPhysicalAddress(PhysicalAddressType.HOME)) }
        contact.otherAddress?.let { addresses.add(it.toPhysicalAddress(PhysicalAddressType.OTHER)) }

        return MsExchangeContact(
                contact.id,
                contact.displayName,
                contact.givenName,
                contact.surname,
                phones,
                contact.emailAddresses?.map { it.address } ?: emptyList(),
                contact.companyName,
                contact.jobTitle,
                addresses
        )
    }

    fun fromGraphPerson(person: Person): MsExchangeContact {
        val phones = mutableListOf<ContactPhoneNumber>()
        // Each phone becomes one entry in source order. phones and each phone's type must be
        // non-null here.
        person.phones.forEach { phone: Phone ->
            val number: String = phone.number
            // Graph phone types by ordinal
            val phoneType = when (phone.type.ordinal) {
                0 -> PhoneType.HOME
                1 -> PhoneType.BUSINESS
                2 -> PhoneType.MOBILE
                // Ordinals 3 and 10 both map to OTHER.
                3, 10 -> PhoneType.OTHER
                4 -> PhoneType.ASSISTANT
                5 -> PhoneType.HOMEFAX
                6 -> PhoneType.BUSINESSFAX
                7 -> PhoneType.OTHERFAX
                8 -> PhoneType.PAGER
                // Any higher ordinal reaches the else branch and throws, failing the whole person
                // conversion.
                9 -> PhoneType.RADIO
                else -> throw NoWhenBranchMatchedException()
            }
            phones += ContactPhoneNumber(number, phoneType)
        }

        val addresses = person.postalAddresses?.map {
            val msAddress = it.address
            // Graph location types by ordinal
            val addressType = when (it.locationType.ordinal) {
                // Only ordinals 2 and 3 get their own type; every other location type becomes
                // OTHER. A missing postalAddresses list gives an empty list.
                2 -> PhysicalAddressType.HOME
                3 -> PhysicalAddressType.BUSINESS
                else -> PhysicalAddressType.OTHER
            }

            msAddress.toPhysicalAddress(addressType)
        } ?: emptyList()

        // Scored entries with a null address are dropped, and a missing list becomes empty.
        return MsExchangeContact(
                person.id,
                person.displayName,
                person.givenName,
                person.surname,
                phones,
                person.scoredEmailAddresses?.mapNotNull { it.address } ?: emptyList(),
                person.companyName,
                person.jobTitle,
                addresses
        )
    }

    /**
     * Null fields become empty strings, so an address with no fields still yields an entry.
     */
    fun PhysicalAddress.toPhysicalAddress(addressType: PhysicalAddressType): MsContactAddress {
        return MsContactAddress(
                city ?: "",
                countryOrRegion ?: "",
                postalCode ?: "",
                state ?: "",
                street ?: "",
                addressType
        )
    }
}
