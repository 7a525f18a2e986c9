package unnamed

/**
 * Base of the EventBus events that carry one value ([Data]).
 */
open class Event {
    open class Data<T>(@JvmField val data: T) : Event()
}
