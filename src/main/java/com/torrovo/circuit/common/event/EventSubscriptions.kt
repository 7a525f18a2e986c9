/*
 * Builds a table that pairs engine event path strings with callback objects, then passes each pair
 * to the JS engine's native subscribe call. The subscriptions getter produces the table, and
 * subscribeAll reads it once per call and subscribes its entries one by one in the order they are
 * written. Apart from the NoArgEventMapper and "/registration/state" entries, each callback is
 * built from the shared eventBus, jsonManager, a factory value and one to four type-token objects.
 * The number of tokens follows the mapper class: one for DataEventMapper and
 * NonNullDataEventMapper, two for JsEventCallback, three for ThreeArgEventMapper and four for
 * FourArgEventMapper. A JSException for one entry is logged and skipped, so the remaining entries
 * are still handed to the engine.
 */
package com.torrovo.circuit.common.event

import com.torrovo.circuit.sdk.core.js.JSCallback
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.eventsmappers.DataEventMapper
import unnamed.AppLogger
import unnamed.EventBus
import unnamed.JsEngineManager
import unnamed.JsEventCallback
import unnamed.ThreeArgEventMapper
import unnamed.FourArgEventMapper
import unnamed.NoArgEventMapper
import unnamed.JsonManager
import unnamed.NonNullDataEventMapper
import unnamed.ConversationsTotalUnreadCountChangedEvent
import unnamed.ParentThreadData

/**
 * Maps each engine event name to the native callback that handles it, and registers every pair
 * with the JS engine. The same eventBus instance is handed to every callback in the table.
 * jsonManager goes to every entry except the NoArgEventMapper entries and the
 * "/registration/state" entry. jsManager is used only when subscribing.
 */
class EventSubscriptions(
    val eventBus: EventBus,
    val jsonManager: JsonManager,
    val jsManager: JsEngineManager
) {

    /**
     * Because this is a getter with no backing field, every read runs mapOf again and builds a new
     * map and new callback objects. Type-token classes such as CallTypeTokenK() are constructed
     * again in each entry and on each read. Factory values that are named without a call, such as
     * ActivityStreamItemFunction, are referenced as they stand. mapOf keeps the order of its
     * pairs, so iteration starts at "/activityStream/activityCreated" and ends at
     * "/space/unfavorited". If a key were written twice, the later callback would replace the
     * earlier one but keep the first position, and only one subscription would be made for that
     * path. The declared value type means each mapper class must be a JSCallback.
     */
    val subscriptions: Map<String, JSCallback>
        get() = mapOf(
            "/activityStream/activityCreated" to DataEventMapper(
                eventBus,
                jsonManager,
                ActivityStreamItemFunction,
                ActivityStreamItemTypeToken()
            ),
            "/activityStream/activityDeleted" to DataEventMapper(
                eventBus,
                jsonManager,
                ActivityStreamEventFactory,
                ActivityStreamItemTypeToken()
            ),
            "/activityStream/activityMarkAllRead" to DataEventMapper(
                eventBus,
                jsonManager,
                BooleanEventFactory,
                BooleanTypeToken()
            ),
            "/activityStream/activityMarkedRead" to DataEventMapper(
                eventBus,
                jsonManager,
                StringHolderFactory,
                StringTitleSubscription()
            ),
            "/activityStream/activityUnreadCounterUpdate" to DataEventMapper(
                eventBus,
                jsonManager,
                IntegerEventFactory,
                IntegerTypeToken()
            ),
            "/activeSessions/received" to NoArgEventMapper(eventBus, DefaultDataItemFactory),
            "/agent/state/ready" to DataEventMapper(
                eventBus,
                jsonManager,
                NullableBooleanResultFactory,
                BooleanFlagSubscription()
            ),
            "/call/curtain" to DataEventMapper(eventBus, jsonManager, CurtainStateChangedEventFactory, RtcCurtainTypeToken()),
            "/call/state" to DataEventMapper(eventBus, jsonManager, CallStateEventFactory, CallTypeTokenK()),
            "/call/sdpConnected" to DataEventMapper(eventBus, jsonManager, CallSdpConnectedEventFunction, CallTypeTokenK()),
            "/call/showRatingDialog" to DataEventMapper(
                eventBus,
                jsonManager,
                ShowRatingDialogEventFunction,
                RtcQualityRatingSubscription()
            ),
            "/call/incoming" to DataEventMapper(eventBus, jsonManager, IncomingCallEventFactory, CallTypeTokenK()),
            "/call/terminated" to JsEventCallback(
                eventBus,
                jsonManager,
                CallTerminatedEventFactory,
                CallTypeTokenK(),
                StringTypeTokenH()
            ),
            "/call/moved" to JsEventCallback(
                eventBus,
                jsonManager,
                PairItemFactory,
                StringSubjectSubscription(),
                StringTypeTokenH()
            ),
            "/call/ended" to JsEventCallback(
                eventBus,
                jsonManager,
                CallEndedEventFactory,
                CallTypeTokenK(),
                BooleanTypeToken()
            ),
            "/call/rtcError" to JsEventCallback(
                eventBus,
                jsonManager,
                CallWithTextEventFactory,
                CallTypeTokenK(),
                StringTypeTokenH()
            ),
            "/call/testMode" to NonNullDataEventMapper(
                eventBus,
                jsonManager,
                CallTestModeEventFactory,
                CallTypeTokenK()
            ),
            "/call/localUser/muted" to FourArgEventMapper(
                eventBus,
                jsonManager,
                ParticipantRowItemFactory,
                StringTypeTokenH(),
                BooleanTypeToken(),
                BooleanTypeToken(),
                RtcParticipantTypeTokenI()
            ),
            "/call/localUser/mutedSelf" to JsEventCallback(
                eventBus,
                jsonManager,
                StringKeyedBooleanFactory,
                StringTypeTokenH(),
                BooleanEventSubscription()
            ),
            "/call/nativeDial" to DataEventMapper(
                eventBus,
                jsonManager,
                NativeDialItemFactory,
                NativeDialSubscription()
            ),
            "/call/network/quality" to JsEventCallback(
                eventBus,
                jsonManager,
                CallNetworkQualityEventFactory,
                StringValueSubscription(),
                RtpQualityLevelSubscription()
            ),
            "/call/participant/joined" to JsEventCallback(
                eventBus,
                jsonManager,
                CallParticipantPairFactory,
                CallEndSubscription(),
                ParticipantJoinSubscription()
            ),
            "/call/participant/added" to JsEventCallback(
                eventBus,
                jsonManager,
                ParticipantEntryFactory,
                StringKeySubscription(),
                ParticipantUpdateSubscription()
            ),
            "/call/participant/removed" to JsEventCallback(
                eventBus,
                jsonManager,
                RtcParticipantEventFactory,
                StringTypeTokenH(),
                RtcParticipantTypeTokenI()
            ),
            "/call/participant/updated" to ThreeArgEventMapper(
                eventBus,
                jsonManager,
                CallParticipantUpdatedEventFactory,
                StringEventSubscription(),
                RtcParticipantSubscription(),
                MediaTypeSubscription()
            ),
            "/call/participants/activeSpeakers" to JsEventCallback(
                eventBus,
                jsonManager,
                StringListPairFactory,
                StringTypeTokenH(),
                IdListTypeToken()
            ),
            "/call/participants/updated" to JsEventCallback(
                eventBus,
                jsonManager,
                CallParticipantsUpdatedEventFactory,
                StringTypeTokenH(),
                RtcParticipantListSubscription()
            ),
            "/call/participants/added" to JsEventCallback(
                eventBus,
                jsonManager,
                CallParticipantsAddedEventFactory,
                StringTypeTokenH(),
                RtcParticipantListSubscription()
            ),
            "/atccall/participant/added" to JsEventCallback(
                eventBus,
                jsonManager,
                AtcCallParticipantAddedEventFactory,
                StringTypeTokenH(),
                RtcParticipantTypeTokenI()
            ),
            "/call/raiseHand/invite" to JsEventCallback(
                eventBus,
                jsonManager,
                InviteToStageDataFactory,
                IntegerTypeToken(),
                InviteToStageSubscription()
            ),
            "/call/raiseHand/stageAction" to DataEventMapper(
                eventBus,
                jsonManager,
                StageActionEventFactory,
                StageActionSubscription()
            ),
            "/call/recording/info" to DataEventMapper(
                eventBus,
                jsonManager,
                CallRecordingInfoReceivedEventFactory,
                CallTypeTokenK()
            ),
            "/call/rtp/iceConnectionState" to JsEventCallback(
                eventBus,
                jsonManager,
                IceStateChangeFactory,
                StringTypeTokenH(),
                IceConnectionStateSubscription()
            ),
            "/call/rtp/threshholdExceeded/cleared" to NoArgEventMapper(
                eventBus,
                EmptyMessageFactory
            ),
            "/call/rtp/threshholdExceeded/detected" to NoArgEventMapper(
                eventBus,
                EmptyRowFactory
            ),
            "/call/transcription/info" to DataEventMapper(
                eventBus,
                jsonManager,
                TranscriptionInfoEventFactory,
                ObjectSubscription()
            ),
            "/call/whiteboard/enabled" to DataEventMapper(
                eventBus,
                jsonManager,
                WhiteboardEnabledEventFactory,
                CallTypeTokenK()
            ),
            "/call/whiteboard/disabled" to DataEventMapper(
                eventBus,
                jsonManager,
                WhiteboardDisabledEventFactory,
                CallTypeTokenK()
            ),
            "/call/whiteboard/cleared" to DataEventMapper(
                eventBus,
                jsonManager,
                WhiteboardClearedEventFactory,
                CallTypeTokenK()
            ),
            "/call/whiteboard/element/added" to JsEventCallback(
                eventBus,
                jsonManager,
                WhiteboardElementAddedEventFactory,
                CallTypeTokenK(),
                WhiteboardElementSubscription()
            ),
            "/call/whiteboard/element/updated" to DataEventMapper(
                eventBus,
                jsonManager,
                WhiteboardElementUpdatedEventFactory,
                CallTypeTokenK()
            ),
            "/call/whiteboard/element/removed" to ThreeArgEventMapper(
                eventBus,
                jsonManager,
                WhiteboardElementRemovedEventFactory,
                CallRingSubscription(),
                WhiteboardChangeSubscription(),
                WhiteboardErrorSubscription()
            ),
            "/call/whiteboard/background/set" to JsEventCallback(
                eventBus,
                jsonManager,
                WhiteboardBackgroundSetEventFactory,
                CallTypeTokenK(),
                WhiteboardElementSubscription()
            ),
            "/callHistory/unheardVoicemail/updated" to NonNullDataEventMapper(
                eventBus,
                jsonManager,
                IntegerItemFactory,
                IntegerTypeToken()
            ),
            "/callHistory/item/added" to JsEventCallback(
                eventBus,
                jsonManager,
                CallLogItemRequestFactory,
                CallLogItemSubscription(),
                JournalFilterArraySubscription()
            ),
            "/callHistory/item/updated" to DataEventMapper(
                eventBus,
                jsonManager,
                CallLogItemHolderFactory,
                CallLogItemSubscription()
            ),
            "/callHistory/item/deleted" to DataEventMapper(
                eventBus,
                jsonManager,
                CallLogItemEventFactory,
                CallLogItemSubscription()
            ),
            "/callHistory/items/cacheCleared" to NoArgEventMapper(
                eventBus,
                NoArgRequestFactory
            ),
            "/conference/starting" to DataEventMapper(
                eventBus,
                jsonManager,
                ConferenceStartingEventFactory,
                CallEventSubscription()
            ),
            "/conference/started" to DataEventMapper(eventBus, jsonManager, ConferenceStartedEventFactory, CallStateSubscription()),
            "/conference/leaving" to DataEventMapper(
                eventBus,
                jsonManager,
                ConferenceLeavingEventFactory,
                CallUpdateSubscription()
            ),
            "/conference/participant/joining" to DataEventMapper(
                eventBus,
                jsonManager,
                ConferenceParticipantJoiningEventFactory,
                CallJoinSubscription()
            ),
            "/conference/participant/left" to JsEventCallback(
                eventBus,
                jsonManager,
                CallStringPairFactory,
                CallStartSubscription(),
                StringNameSubscription()
            ),
            "/conversation/delete" to DataEventMapper(
                eventBus,
                jsonManager,
                StringRequestFactory,
                StringLabelSubscription()
            ),
            "/conversation/deleteFromCache" to DataEventMapper(
                eventBus,
                jsonManager,
                ConversationDeleteFromCacheEventFactory,
                StringTokenSubscription()
            ),
            "/conversation/new" to DataEventMapper(
                eventBus,
                jsonManager,
                ConversationCreatedEventFactory,
                ConversationCreateSubscription()
            ),
            "/conversation/update" to DataEventMapper(
                eventBus,
                jsonManager,
                ConversationUpdatedEventFactory,
                ConversationChangeTypeToken()
            ),
            "/conversation/muted" to DataEventMapper(
                eventBus,
                jsonManager,
                ConversationMutedEventFactory,
                ConversationChangeTypeToken()
            ),
            "/conversation/unmuted" to DataEventMapper(
                eventBus,
                jsonManager,
                ConversationUnmutedEventFactory,
                ConversationChangeTypeToken()
            ),
            "/conversation/favorited" to DataEventMapper(
                eventBus,
                jsonManager,
                ConversationFavoritedEventFactory,
                ConversationChangeTypeToken()
            ),
            "/conversation/unfavorited" to DataEventMapper(
                eventBus,
                jsonManager,
                ConversationUnfavoritedEventFactory,
                ConversationChangeTypeToken()
            ),
            "/conversation/favoritePositionChanged" to DataEventMapper(
                eventBus,
                jsonManager,
                FavoritePositionChangedItemFactory,
                FavoritePositionChangedSubscription()
            ),
            "/conversation/userIsTyping" to DataEventMapper(
                eventBus,
                jsonManager,
                TypingEventWrapperFactory,
                TypingSubscription()
            ),
            "/conversation/item/add" to DataEventMapper(
                eventBus,
                jsonManager,
                NewConversationItemEventFactory,
                ConversationItemTypeToken()
            ),
            "/conversation/item/updated" to DataEventMapper(
                eventBus,
                jsonManager,
                ConversationItemRowFactory,
                ConversationItemTypeToken()
            ),
            "/conversation/item/failed" to DataEventMapper(
                eventBus,
                jsonManager,
                ConversationItemEventFactory,
                ConversationItemTypeToken()
            ),
            "/conversation/item/sending" to DataEventMapper(
                eventBus,
                jsonManager,
                ConversationDataFactory,
                ConversationItemTypeToken()
            ),
            "/conversation/item/delete" to DataEventMapper(
                eventBus,
                jsonManager,
                ConversationItemDeletedEventFactory,
                ConversationItemTypeToken()
            ),
            "/conversation/item/setFlaggedItem" to JsEventCallback(
                eventBus,
                jsonManager,
                FlaggedConversationItemPairFactory,
                FlaggedItemSubscription(),
                ConversationItemTypeToken()
            ),
            "/conversation/item/clearFlaggedItem" to DataEventMapper(
                eventBus,
                jsonManager,
                ConversationItemDataFactory,
                ConversationItemTypeToken()
            ),
            "/conversation/item/draft/saved" to DataEventMapper(
                eventBus,
                jsonManager,
                DraftSavedEventFactory,
                ConversationItemTypeToken()
            ),
            "/conversation/item/draft/discarded" to DataEventMapper(
                eventBus,
                jsonManager,
                ::ParentThreadData,
                StringTypeTokenH()
            ),
            "/conversation/items/updated" to DataEventMapper(
                eventBus,
                jsonManager,
                StringResultFactory,
                StringTypeTokenH()
            ),
            "/conversation/items/loaded" to DataEventMapper(
                eventBus,
                jsonManager,
                StringEventFactory,
                StringTypeTokenH()
            ),
            "/conversations/filtered/updated" to NoArgEventMapper(
                eventBus,
                EmptyStateEventFactory
            ),
            "/conversations/totalUnreadCountChanged" to DataEventMapper(
                eventBus,
                jsonManager,
                ::ConversationsTotalUnreadCountChangedEvent,
                IntegerEventSubscription()
            ),
            "/conversations/flagged/loaded" to JsEventCallback(
                eventBus,
                jsonManager,
                IntegerPairFactory,
                IntegerTypeToken(),
                IntegerTypeToken()
            ),
            "/conversations/flagged/updated" to NoArgEventMapper(
                eventBus,
                EmptyDataFactory
            ),
            "/conversations/flagged/totalCountChanged" to DataEventMapper(
                eventBus,
                jsonManager,
                IntegerRequestFactory,
                IntegerCountSubscription()
            ),
            "/conversation/labels/updated" to DataEventMapper(
                eventBus,
                jsonManager,
                ConversationEventFactory,
                ConversationSubscription()
            ),
            "/conversations/loaded" to NoArgEventMapper(
                eventBus,
                EmptyStateListenerFactory
            ),
            "/conversations/loadComplete" to NoArgEventMapper(
                eventBus,
                ConversationsLoadCompleteEventFactory
            ),
            "/conversation/navigate/reload" to DataEventMapper(
                eventBus,
                jsonManager,
                ConversationNavigateReloadEventFactory,
                ConversationUpdateSubscription()
            ),
            "/conversations/showTelephonyConversation" to DataEventMapper(
                eventBus,
                jsonManager,
                ShowTelephonyConversationEventFactory,
                BooleanStateSubscription()
            ),
            "/clientSettings/loaded" to DataEventMapper(
                eventBus,
                jsonManager,
                ClientSettingsLoadedEventFactory,
                ClientInfoSubscription()
            ),
            "/csta/forwardingEvent" to NoArgEventMapper(eventBus, ForwardingStateEventFactory),
            "/atc/routingForwardingEvent" to NoArgEventMapper(eventBus, RoutingForwardingEventFactory),
            "/feature/state/changed" to NoArgEventMapper(eventBus, FeatureStateChangedEventFactory),
            "/internal/svc/go2Sleep" to NoArgEventMapper(eventBus, GoToSleepEventFactory),
            "/internal/svc/wakeUp" to NoArgEventMapper(eventBus, WakeUpEventFactory),
            "/labels/loaded" to DataEventMapper(
                eventBus,
                jsonManager,
                LabelsLoadedEventFactory,
                LabelListTypeToken()
            ),
            "/labels/added" to DataEventMapper(
                eventBus,
                jsonManager,
                LabelsAddedEventFactory,
                LabelListTypeToken()
            ),
            "/labels/removed" to DataEventMapper(
                eventBus,
                jsonManager,
                LabelsRemovedEventFactory,
                IdListTypeToken()
            ),
            "/labels/updated" to DataEventMapper(
                eventBus,
                jsonManager,
                LabelsUpdatedEventFactory,
                LabelListTypeToken()
            ),
            "/localUser/init" to DataEventMapper(eventBus, jsonManager, LocalUserInitEventFactory, UserEventTypeToken()),
            "/localUser/leftConference" to ThreeArgEventMapper(
                eventBus,
                jsonManager,
                LocalUserLeftConferenceEventFactory,
                StringMessageSubscription(),
                ParticipantLeftCauseTypeToken(),
                RtcParticipantTypeTokenI()
            ),
            "/localUser/update" to DataEventMapper(eventBus, jsonManager, LocalUserUpdateEventFactory, UserEventTypeToken()),
            "/localUser/tenantSettingsUpdate" to DataEventMapper(
                eventBus,
                jsonManager,
                LocalUserTenantSettingsUpdatedEventFactory,
                UserEventTypeToken()
            ),
            "/registration/state" to DataEventMapper(
                eventBus,
                RegistrationStateEventFactory,
                RegistrationStateFunction
            ),
            "/screenshare/forceStop/started" to JsEventCallback(
                eventBus,
                jsonManager,
                ScreenShareForceStoppedEventFunction,
                StringTypeTokenH(),
                BooleanTypeToken()
            ),
            "/session/closed" to NoArgEventMapper(
                eventBus,
                SessionClosedRequestSupplier
            ),
            "/session/deleted" to NoArgEventMapper(
                eventBus,
                SessionDeletedRequestSupplier
            ),
            "/session/expiry" to NoArgEventMapper(
                eventBus,
                SessionExpiryRequestSupplier
            ),
            "/session/newConnectionDetected" to NoArgEventMapper(
                eventBus,
                NewConnectionDetectedRequestSupplier
            ),
            "/session/passwordChanged" to NoArgEventMapper(
                eventBus,
                PasswordChangedRequestSupplier
            ),
            "/session/suspended" to NoArgEventMapper(
                eventBus,
                SessionSuspendedRequestSupplier
            ),
            "/system/maintenance" to DataEventMapper(
                eventBus,
                jsonManager,
                MaintenanceEventHolderFunction,
                MaintenanceSubscription()
            ),
            "/system/maintenance/removed" to DataEventMapper(
                eventBus,
                jsonManager,
                SystemMaintenanceRemovedEventFunction,
                StringTypeTokenH()
            ),
            "/system/broadcast" to DataEventMapper(
                eventBus,
                jsonManager,
                SystemNotificationDataFunction,
                SystemNotificationSubscription()
            ),
            "/system/broadcast/removed" to DataEventMapper(
                eventBus,
                jsonManager,
                SystemBroadcastRemovedEventFunction,
                StringTypeTokenH()
            ),
            "/telephony/data" to DataEventMapper(
                eventBus,
                jsonManager,
                TelephonyDataWrapperFunction,
                TelephonyDataSubscription()
            ),
            "/user/update" to DataEventMapper(eventBus, jsonManager, UserUpdatedEventFunction, UserEventTypeToken()),
            "/user/settings/update" to DataEventMapper(
                eventBus,
                jsonManager,
                SettingsUpdateEventFactory,
                SettingsArraySubscription()
            ),
            "/user/snooze/start" to NoArgEventMapper(
                eventBus,
                SnoozeStartEventFactory
            ),
            "/user/snooze/resume" to NoArgEventMapper(
                eventBus,
                SnoozeResumeEventFactory
            ),
            "/user/snooze/end" to NoArgEventMapper(
                eventBus,
                SnoozeEndEventFactory
            ),
            "/user/status/notification" to JsEventCallback(
                eventBus,
                jsonManager,
                UserStatusNotificationEventFactory,
                UserEventTypeToken(),
                PresenceStateSubscription()
            ),
            "/users/initialized" to DataEventMapper(
                eventBus,
                jsonManager,
                UsersInitializedEventFactory,
                IdListTypeToken()
            ),
            "/registration/stuff" to DataEventMapper(
                eventBus,
                jsonManager,
                RegistrationStuffEventFactory,
                GetStuffResultSubscription()
            ),
            "/space/updated" to DataEventMapper(eventBus, jsonManager, SpaceUpdatedEventFactory, SpaceSubscription()),
            "/space/participants/added" to DataEventMapper(
                eventBus,
                jsonManager,
                SpaceParticipantsAddedEventFactory,
                StringTypeTokenH()
            ),
            "/space/reply/updated" to NonNullDataEventMapper(
                eventBus,
                jsonManager,
                SpaceReplyUpdatedEventFactory,
                SpaceItemSubscription()
            ),
            "/space/topic/created" to DataEventMapper(
                eventBus,
                jsonManager,
                SpaceTopicCreatedEventFactory,
                SpaceItemSubscription()
            ),
            "/space/topic/updated" to NonNullDataEventMapper(
                eventBus,
                jsonManager,
                SpaceTopicUpdatedEventFactory,
                SpaceItemSubscription()
            ),
            "/space/topic/deleted" to DataEventMapper(
                eventBus,
                jsonManager,
                SpaceTopicDeletedEventFactory,
                StringIdSubscription()
            ),
            "/space/poll/updated" to NonNullDataEventMapper(
                eventBus,
                jsonManager,
                SpacePollUpdatedEventFactory,
                SpaceItemSubscription()
            ),
            "/space/poll/deleted" to DataEventMapper(
                eventBus,
                jsonManager,
                SpacePollDeletedEventFactory,
                StringTextSubscription()
            ),
            "/space/question/updated" to NonNullDataEventMapper(
                eventBus,
                jsonManager,
                SpaceQuestionUpdatedEventFactory,
                SpaceItemSubscription()
            ),
            "/space/question/deleted" to DataEventMapper(
                eventBus,
                jsonManager,
                SpaceQuestionDeletedEventFactory,
                StringUrlSubscription()
            ),
            "/space/item/new" to DataEventMapper(
                eventBus,
                jsonManager,
                NewSpaceItemEventFactory,
                SpaceItemUpdateSubscription()
            ),
            "/space/item/liked" to NonNullDataEventMapper(
                eventBus,
                jsonManager,
                SpaceItemLikedEventFactory,
                StringTypeTokenH()
            ),
            "/space/item/unliked" to NonNullDataEventMapper(
                eventBus,
                jsonManager,
                SpaceItemUnlikedEventFactory,
                StringTypeTokenH()
            ),
            "/space/item/flagged" to NonNullDataEventMapper(
                eventBus,
                jsonManager,
                SpaceItemFlaggedEventFactory,
                StringTypeTokenH()
            ),
            "/space/item/unflagged" to NonNullDataEventMapper(
                eventBus,
                jsonManager,
                SpaceItemUnflaggedEventFactory,
                StringTypeTokenH()
            ),
            "/space/question/marked" to ThreeArgEventMapper(
                eventBus,
                jsonManager,
                QuestionMarkedEventFactory,
                StringTypeTokenH(),
                StringTypeTokenH(),
                StringTypeTokenH()
            ),
            "/space/question/unmarked" to ThreeArgEventMapper(
                eventBus,
                jsonManager,
                QuestionUnmarkedEventFactory,
                StringTypeTokenH(),
                StringTypeTokenH(),
                StringTypeTokenH()
            ),
            "/space/updateReadTimestamp" to NoArgEventMapper(
                eventBus,
                UpdateReadTimestampEventFactory
            ),
            "/spaces/nca" to NoArgEventMapper(eventBus, SpacesNcaEventFactory),
            "/space/ncaData" to DataEventMapper(
                eventBus,
                jsonManager,
                ModelHolderFactory,
                GenericEventSubscription()
            ),
            "/space/left" to DataEventMapper(eventBus, jsonManager, SpaceLeaveEventFactory, StringTypeTokenH()),
            "/space/favorited" to DataEventMapper(eventBus, jsonManager, DataHolderFactory, StringTypeTokenH()),
            "/space/unfavorited" to DataEventMapper(eventBus, jsonManager, StringDataSourceFactory, StringTypeTokenH())
        )

    /**
     * Subscribes every table entry with the engine held by jsManager and returns nothing. The
     * getter runs here, so each call builds and passes a new set of callback objects for the same
     * event names. What the engine does when the same name is subscribed twice depends on
     * nativeSubscribe. Results are reported only through logging: a caller cannot tell from the
     * return whether every path, some paths or no paths were subscribed.
     */
    fun subscribeAll() {
        // The engine reference is read once, so every subscription in this pass goes to the same
        // engine object. Its nativePointer is still read anew on each iteration.
        val engine = jsManager.jsEngine
        // The destructuring splits each Map.Entry into the path string and its callback.
        // subscriptions is read once, before the loop starts, so the whole table is built before
        // the first native call. The loop therefore works on one fixed map even though the getter
        // would return a new one on a later read.
        subscriptions.forEach { (event, jsCallback) ->
            try {
                // The check sits inside the loop rather than before it, so the engine is checked
                // right before each native call. Any JSException it raises affects only the
                // current entry. If the engine is not ready for the whole pass and the check
                // signals this with a JSException, one error is logged for each entry in the
                // table, and nothing is subscribed.
                engine.checkInitialized()
                // The path string is passed exactly as written in the table key. A misspelled key
                // therefore subscribes the callback under that misspelled name and produces no
                // error here. The callback object passed is the one built during this call's
                // single read of subscriptions.
                engine.nativeSubscribe(engine.nativePointer, event, jsCallback)
            } catch (e: JSException) {
                // Only JSException is caught, and there is no retry: the failed path stays
                // unsubscribed for this pass and the loop moves on to the next entry. Any other
                // exception type leaves forEach and ends subscribeAll. In that case the entries
                // before it are already subscribed and the entries after it are never attempted.
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    /**
     * Holds only the logging tag. The companion keeps no other state, so separate
     * EventSubscriptions instances share nothing except this constant.
     */
    companion object {
        /**
         * This is a compile-time constant. It is passed as the first argument to
         * AppLogger.errorWithThrowable, so every subscription failure logged by this class carries
         * it. Being private to the companion, it can be read from inside this class but not from
         * outside.
         */
        private const val TAG = "EventSubscriptions"
    }
}
