package unnamed

/** The notification factory, under the name the call service and the teaser handler cast it to. */
typealias DefaultNotificationFactory = NotificationFactory
