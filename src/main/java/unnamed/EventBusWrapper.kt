package unnamed

import android.util.Log

import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.EventBus


/**
 * Installs its bus as the process-wide default, so only one instance may be constructed per
 * process.
 */
class EventBusWrapper(
    val throwOnError: Boolean = false,
    val addIndexes: Boolean = false
) : unnamed.EventBus {

    val eventBus: EventBus

    init {
        val easyBuilder = EventBus.builder()

        // Subscriber indexes are added only when addIndexes is true.
        if (addIndexes) {
            easyBuilder.addIndex(EventBusIndex())
            easyBuilder.addIndex(EventBusSubscriberIndex())
            easyBuilder.addIndex(ImageViewPagerSubscriberIndex())
        }

        // The configured bus may only become the default instance once; a second construction
        // throws EventBusException, whatever throwOnError is.
        easyBuilder.installDefaultEventBus()
        eventBus = EventBus.getDefault()
    }

    /**
     * With throwOnError false, only EventBusException is logged; other exceptions still propagate.
     */
    override fun register(subscriber: Any) {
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

    override fun isRegistered(subscriber: Any): Boolean {
        return eventBus.isRegistered(subscriber)
    }

    /**
     * Stored as sticky under its exact class, replacing any earlier event of that class, then
     * posted.
     */
    override fun postSticky(event: UiResult) {
        eventBus.postSticky(event)
    }

    /**
     * Posted without being kept as sticky.
     */
    override fun post(event: UiResult) {
        eventBus.post(event)
    }

    /**
     * Removes every subscription of this subscriber across all its event types.
     */
    override fun unregister(subscriber: Any) {
        eventBus.unregister(subscriber)
    }

    /** The greenrobot bus behind this one. */
    fun getBus(): EventBus = eventBus

    /** Posts [event] to its subscribers without keeping it as sticky. */
    fun post(event: Any) {
        eventBus.post(event)
    }

    override fun <T : UiResult> removeStickyEvent(clazz: Class<T>): UiResult? {
        // Removes and returns the sticky event of this class, or null if none is stored.
        return eventBus.removeStickyEvent(clazz)
    }
}
