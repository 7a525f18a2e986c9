/*
 * Pairs a feed view with optional primary and secondary text, exposed as Java fields.
 */
package unnamed

class ViewTarget(@JvmField val view: FeedView, @JvmField val primaryText: String?, @JvmField val secondaryText: String?)
