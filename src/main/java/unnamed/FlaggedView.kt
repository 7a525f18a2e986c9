package unnamed

/**
 * The flagged messages screen as its presenter knows it: FlaggedMessagesFragment2, which the presenter
 * casts back to reach its list, adapter and spinner.
 */
interface FlaggedView
