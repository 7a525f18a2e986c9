package unnamed

/**
 * An activity that can host the notifications panel (NotificationsPanelFragment): the panel's
 * presenter takes it as its router.
 */
interface NotificationsPanelHost
