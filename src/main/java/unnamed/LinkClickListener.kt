/*
 * Fun interface that lets a lambda handle a clicked link URL and return a Boolean.
 */
package unnamed

fun interface LinkClickListener {

    fun onLinkClick(linkUrl: String) : Boolean
}
