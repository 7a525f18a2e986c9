package unnamed

/** The base of the events posted on the EventBus, under the name some files give it. */
typealias EventBase = UiResult

/** The content of the /space/ncaData event, under the name ModelHolder gives it. */
typealias ItemModel = com.torrovo.circuit.core.eventbusevents.GetNCADataResult

// The engine events under the names their subscribers give them (EventBusIndex names the classes).
typealias CallEndedEvent = CallResult
typealias CurtainStateChangedEvent = RtcCurtainHolder
typealias GuestStageActionEvent = StageActionEvent
typealias ConversationItemAddedEvent = NewConversationItemEvent
typealias ConversationItemAddEvent = NewConversationItemEvent
typealias AtcCallParticipantAddedEvent = ParticipantRequest
typealias CallParticipantUpdatedEvent = CallParticipantData
typealias CallParticipantsUpdatedEvent = KeyedParticipants
typealias ConversationDeletedFromCacheEvent = ConversationDeleteFromCacheEvent
internal typealias ConversationSetFavoriteEvent = ConversationFavoritedEvent
typealias ConversationSetUnfavoriteEvent = ConversationUnfavoritedEvent
typealias ConversationsLoadCompleteEvent = StatusEvent
typealias ForwardingStateEvent = ActivityDialogBase
typealias RecordingInfoReceivedEvent = CallRecordingInfoReceivedEvent
typealias RoutingForwardingEvent = EmptyResponse
typealias ScreenShareForceStoppedEvent = StringBooleanRequest
typealias SessionClosedEvent = VoidRequest
