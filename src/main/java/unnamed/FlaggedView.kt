package unnamed

/**
 * The flagged messages screen as its presenter knows it: ConversationFlaggedMessagesFragment, which the presenter
 * casts back to reach its list, adapter and spinner.
 */
interface FlaggedView
