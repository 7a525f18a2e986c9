package unnamed

/**
 * The common base of the app's listener types; it declares no members of its own.
 */
interface BaseListener
