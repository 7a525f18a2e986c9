/*
 * Contact record with value equality over its constructor fields. msContactId and phones are
 * mutable. msContactId takes no part in equals, hashCode or toString, but phones does, so
 * reassigning phones changes the hash of a contact already stored in a hash set or map.
 */
package unnamed

class MsExchangeContact(
    val id: String,
    val displayName: String,
    val givenName: String?,
    val surname: String?,
    var phones: List<ContactPhoneNumber>,
    val emails: List<String>,

    val company: String?,
    val jobTitle: String?,
    val addresses: List<MsContactAddress>
) {

    /** The id the contact was requested by; set once the profile screen has fetched it. */
    var msContactId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MsExchangeContact) return false
        return id == other.id && displayName == other.displayName && givenName == other.givenName && surname == other.surname && phones == other.phones && emails == other.emails && company == other.company && jobTitle == other.jobTitle && addresses == other.addresses
    }

    /**
     * Folds each field in as result = 31 * result + h, in the same order as equals; a null
     * givenName, surname, company or jobTitle adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (givenName?.hashCode() ?: 0)
        result = 31 * result + (surname?.hashCode() ?: 0)
        result = 31 * result + phones.hashCode()
        result = 31 * result + emails.hashCode()
        result = 31 * result + (company?.hashCode() ?: 0)
        result = 31 * result + (jobTitle?.hashCode() ?: 0)
        result = 31 * result + addresses.hashCode()
        return result
    }

    override fun toString(): String {
        return "MsExchangeContact(id=$id, displayName=$displayName, givenName=$givenName, surname=$surname, phones=$phones, emails=$emails, company=$company, jobTitle=$jobTitle, addresses=$addresses)"
    }
}
