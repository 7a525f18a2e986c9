package unnamed

/**
 * The contact preview's view model (ContactPreviewActivity and its fragment) is the one the graph
 * builds as ConversationCreationViewModel2 (ProviderSwitch id 40): the previewed user, the direct
 * conversation made with them, the title and the error signal.
 */
typealias ContactPreviewViewModel = ConversationCreationViewModel2
