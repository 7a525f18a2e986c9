package unnamed

/**
 * Receives the URL of a tapped link in bound feed text.
 */
interface LinkClickListener {

    fun onLinkClick(linkUrl: String) : Boolean
}
