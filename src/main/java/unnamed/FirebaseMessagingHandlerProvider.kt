package unnamed

import javax.inject.Provider

/**
 * The handlers of the push messages that CircuitMessageService receives: the teaser handler while
 * teaser messages are on ([featureManager] decides per message), the item handler otherwise.
 */
class FirebaseMessagingHandlerProvider(
    val featureManager: FeatureChecker,
    private val teaserHandlerProvider: Provider<out BaseNotificationHandler>,
    private val itemHandlerProvider: Provider<out BaseNotificationHandler>
) {
    val teaserHandler: BaseNotificationHandler
        get() = teaserHandlerProvider.get()

    val itemHandler: BaseNotificationHandler
        get() = itemHandlerProvider.get()
}
