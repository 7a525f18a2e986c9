package unnamed

/**
 * Button with optional primary and secondary text; either may be null.
 */
class ViewTarget(val view: FeedView, val primaryText: String?, val secondaryText: String?)
