package unnamed

/**
 * A screen's router: the host (usually the activity) that a presenter asks to open other screens.
 * Each screen's contract adds the routes it needs; the feed and notification panel presenters
 * only hold it.
 */
interface Router
