package unnamed

/**
 * What shows the push notifications (NotificationPresenter); the handlers and the notification
 * service hold it under this type.
 */
interface NotificationHelperBase
