package unnamed

/**
 * Holds services assigned after construction. Reading any field before it is set throws
 * UninitializedPropertyAccessException.
 */
class ServiceLocator2 {

    lateinit var eventBus: EventBus

    lateinit var conversationSvc: MobileConversationService

    lateinit var featureChecker: FeatureChecker

    lateinit var appResources: AppResources

    lateinit var coroutineDispatcher: DispatcherProvider

    lateinit var appPreferences: AppPreferences
}
