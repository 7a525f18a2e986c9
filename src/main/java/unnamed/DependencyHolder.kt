package unnamed

/**
 * Reading any property before it is assigned throws UninitializedPropertyAccessException.
 */
class DependencyHolder {
    lateinit var appSettings : SessionStore
    lateinit var appResources : AppResources
    lateinit var conversationSvc: MobileConversationService
    lateinit var chatResources : DispatcherProvider
    lateinit var dataResources : AppPreferences
    lateinit var notificationSvc : FeatureChecker
    /** The bus that a row posts its clicks on. */
    lateinit var eventBus : org.greenrobot.eventbus.EventBus
    /** The scope of work that a row starts and that outlives the row. */
    lateinit var applicationCoroutineScope : ApplicationCoroutineScope
    /** The dispatchers that work runs on (chatResources). */
    val coroutineDispatchers : DispatcherProvider get() = chatResources
}
