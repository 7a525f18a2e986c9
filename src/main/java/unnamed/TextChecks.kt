package unnamed

/**
 * Checks on texts that may be null.
 */
object TextChecks {
    /** True for a text with at least one character; null and "" are empty. */
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
