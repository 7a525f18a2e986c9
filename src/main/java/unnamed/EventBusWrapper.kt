package unnamed

import android.util.Log

import org.greenrobot.eventbus.EventBusException

import java.util.logging.Level

/**
 * Installs its bus as the process-wide default, so only one instance may be constructed per
 * process.
 */
class EventBusWrapper(
    val throwOnError: Boolean = false,
    val addIndexes: Boolean = false
) : EventBus {

    val eventBus: EventBusCore

    init {
        val easyBuilder = EventBusCoreBuilder()

        // Subscriber indexes are added only when addIndexes is true.
        if (addIndexes) {
            easyBuilder.addIndex(SubscriberInfoIndex())
            easyBuilder.addIndex(SubscriberIndex3())
            easyBuilder.addIndex(SubscriberIndex())
            easyBuilder.addIndex(SubscriberIndex4())
            easyBuilder.addIndex(SubscriberIndex5())
            easyBuilder.addIndex(SubscriberIndex6())
            easyBuilder.addIndex(SubscriberIndex7())
        }

        // The configured bus may only become the default instance once
        synchronized(EventBusCore::class.java) {
            // A second construction always throws here, whatever throwOnError is.
            if (EventBusCore.defaultInstance != null) {
                throw EventBusException("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.")
            }
            EventBusCore.defaultInstance = EventBusCore(easyBuilder)
        }

        // The default-configured fallback is built only if no default instance is set at this
        // point.
        eventBus = EventBusCore.defaultInstance ?: synchronized(EventBusCore::class.java) {
            EventBusCore.defaultInstance ?: EventBusCore(EventBusCore.DEFAULT_BUILDER).also {
                EventBusCore.defaultInstance = it
            }
        }
    }

    /**
     * With throwOnError false, only EventBusException is logged; other exceptions still propagate.
     */
    override fun publish(subscriber: Any) {
        if (throwOnError) {
            eventBus.register(subscriber)
        } else {
            try {
                eventBus.register(subscriber)
            } catch (error: EventBusException) {
                Log.e("DefaultEventBus", error.toString())
            }
        }
    }

    override fun canHandle(subscriber: Any): Boolean {
        synchronized(eventBus) {
            return eventBus.typesBySubscriber.containsKey(subscriber)
        }
    }

    /**
     * Stored as sticky under its exact class, replacing any earlier event of that class, then
     * posted.
     */
    override fun register(event: EventBase) {
        synchronized(eventBus.stickyEvents) {
            eventBus.stickyEvents[event::class.java] = event
        }

        eventBus.post(event)
    }

    /**
     * Posted without being kept as sticky.
     */
    override fun unregister(event: EventBase) {
        eventBus.post(event)
    }

    /**
     * Removes every subscription of this subscriber across all its event types.
     */
    override fun dispatch(subscriber: Any) {
        synchronized(eventBus) {
            val typesBySubscribers = eventBus.typesBySubscriber[subscriber]

            if (typesBySubscribers != null) {
                for (eventType in typesBySubscribers) {
                    val subscriptions = eventBus.subscriptionsByEventType[eventType]

                    if (subscriptions != null) {
                        var i = 0
                        var size = subscriptions.size

                        while (i < size) {
                            val subscription = subscriptions[i]

                            if (subscription.subscriber === subscriber) {
                                // Marked inactive so events already queued for this subscription
                                // are not delivered.
                                subscription.active = false
                                subscriptions.removeAt(i)
                                // Stepping back rechecks the element shifted into index i. For
                                // example, removing index 2 of 5 leaves size 4, and index 2 is
                                // checked again.
                                size--
                                i--
                            }

                            i++
                        }
                    }
                }

                eventBus.typesBySubscriber.remove(subscriber)
            } else {
                // An unknown subscriber only logs a warning.
                eventBus.logger.log(Level.WARNING, "Subscriber to unregister was not registered before: " + subscriber.javaClass)
            }
        }
    }

    override fun <T : EventBase> findHandler(clazz: Class<T>): EventBase? {
        synchronized(eventBus.stickyEvents) {
            // Removes and returns the sticky event of this class, or null if none is stored.
            return clazz.cast(eventBus.stickyEvents.remove(clazz))
        }
    }
}
