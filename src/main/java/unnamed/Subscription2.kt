package unnamed

/** The handle of an rx subscription, as the callers name it: unsubscribe() ends it. */
typealias Subscription2 = rx.Subscription
