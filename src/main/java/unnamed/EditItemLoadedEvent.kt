package unnamed

/**
 * Posted on the event bus by the message input (InputFragment) of the edit screen
 * (ConversationEditActivity) once the item being edited has filled it.
 */
class EditItemLoadedEvent
