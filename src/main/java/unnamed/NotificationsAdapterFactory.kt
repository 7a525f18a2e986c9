package unnamed

import javax.inject.Provider

/**
 * What NotificationsPanelFragment builds its NotificationsAdapter from: the avatar factory and the
 * user avatar drawable factory, each from the graph.
 */
class NotificationsAdapterFactory(
    val avatarDrawableFactoryProvider: Provider<out AvatarFactory>,
    val userAvatarDrawableFactoryProvider: Provider<out UserAvatarDrawableFactory>,
) : NotificationsAdapter.ListenerMarker
