package unnamed

/** The push notifications' presenter, under the name the handlers and services cast it to. */
typealias NotificationHelper = NotificationPresenter
