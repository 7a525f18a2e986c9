package unnamed

/**
 * Single-method callback; the delivered text may contain emoji.
 */
interface TextCallback {

    /**
     * Called when text is available.
     */
    fun onText(textWithEmoji: String)
}
