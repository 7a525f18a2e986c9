package unnamed

/**
 * Reading any property before it is assigned throws UninitializedPropertyAccessException.
 */
class DependencyHolder {
    lateinit var appSettings : SessionStore
    lateinit var appResources : AppResources
    lateinit var conversationSvc: ConversationService2
    lateinit var chatResources : DispatcherProvider
    lateinit var dataResources : AppPreferences
    lateinit var notificationSvc : FeatureChecker
}
