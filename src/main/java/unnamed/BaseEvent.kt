/*
 * Abstract event type that adds nothing to AbstractEvent, so subclasses get its behaviour as is.
 */
package unnamed

abstract class BaseEvent : AbstractEvent()
