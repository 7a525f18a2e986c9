/*
 * Routes model bus events to the matching SelectorManager handler by runtime type, checked in the
 * order written. The first matching branch handles the event, and null or any other type is
 * dropped.
 */
package unnamed

internal class ConversationEventDispatcher<T>(private val presenter: SelectorManager) : Callback<T> {
    override fun call(modelBusEvent: T) {
        if (modelBusEvent != null) {
            // The cast throws ClassCastException for a non-null event that is not a UiResult,
            // before any handler runs.
            val modelBusEvent = modelBusEvent as UiResult
            // If a type matched two of these checks, only the earlier branch would receive it.
            if (modelBusEvent is ConversationUpdatedEvent) {
                presenter.onConversationUpdated(modelBusEvent as ConversationUpdatedEvent)
            } else if (modelBusEvent is CallItem) {
                presenter.onCallStateChanged(modelBusEvent)
            } else if (modelBusEvent is CallRecordingInfoReceivedEvent) {
                presenter.onCallRecordingInfoReceived(modelBusEvent)
            } else if (modelBusEvent is ConversationUnmutedEvent) {
                presenter.onConversationUnmuted(modelBusEvent as ConversationUnmutedEvent)
            } else if (modelBusEvent is ConversationMutedEvent) {
                presenter.onConversationMuted(modelBusEvent as ConversationMutedEvent)
            } else if (modelBusEvent is UserUpdatedEvent) {
                presenter.onUserUpdated(modelBusEvent)
            } else if (modelBusEvent is IntegerRequest) {
                presenter.onConversationsFlaggedTotalCountChanged(modelBusEvent)
            }
        }
    }
}
