package unnamed

/**
 * Looks up strings by key, delivering results through Observable2.
 */
interface StringLookup {
    fun fetchString(key: String): Observable2<String>
    fun fetchStrings(strings: Array<String>, authenticatedAddress: EmailAddress2): Observable2<String>
}
