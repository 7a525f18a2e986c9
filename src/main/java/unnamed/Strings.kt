package unnamed

/**
 * String helpers called as static members.
 */
object Strings {
    /** A new builder that starts with the text. */
    @JvmStatic
    fun builderOf(text: String): StringBuilder = StringBuilder(text)
}
