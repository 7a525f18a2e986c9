package unnamed

import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Adds the subscription to the composite, which unsubscribes it when it is cleared.
 */
fun addToCompositeSubscription(subscription: Subscription, composite: CompositeSubscription) {
    composite.add(subscription)
}

@JvmName("addToComposite")
fun Subscription.addToCompositeSubscription(composite: CompositeSubscription) {
    composite.add(this)
}

/** The same, as the presenters write it. */
@JvmName("addToSubscriptions")
fun Subscription.addTo(composite: CompositeSubscription) {
    composite.add(this)
}
