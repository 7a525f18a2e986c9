package unnamed

/**
 * The list of flagged items (FlaggedMessagesFragment2): feed rows drawn as the conversation feed draws them,
 * from the view holder factories' [dependencies], over the adapter's items.
 */
class FlaggedAdapter(dependencies: BaseViewHolderFactory.Dependencies) :
    ConversationFeedAdapter(dependencies.appResources, dependencies)
