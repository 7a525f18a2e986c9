package unnamed

/**
 * Holds a view together with its router
 */
class ViewRouterHolder(val view: ConversationView, val router: SharingDataRouter)
