package com.torrovo.circuit.common.event

import com.torrovo.circuit.sdk.core.js.JSCallback
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.eventsmappers.DataEventMapper
import unnamed.AppLogger
import unnamed.EventBus
import unnamed.JsEngineManager
import unnamed.JsEventCallback
import unnamed.JsEventCallback2
import unnamed.JsEventCallback3
import unnamed.JsEventCallback4
import unnamed.JsonManager
import unnamed.DataEventMapper2

/**
 * Maps each engine event name to the native callback that handles it, and registers every pair
 * with the JS engine. The same eventBus instance is handed to every callback in the table.
 * jsonManager goes to every entry except the JsEventCallback4 entries and the
 * "/registration/state" entry. jsManager is used only when subscribing.
 */
class EventSubscriptions(
    val eventBus: EventBus,
    val jsonManager: JsonManager,
    val jsManager: JsEngineManager
) {

    val subscriptions: Map<String, JSCallback>
        get() = mapOf(
            "/activityStream/activityCreated" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions1(),
                ActivityStreamItemSubscription()
            ),
            "/activityStream/activityDeleted" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions2(),
                ActivityDeletedTypeToken()
            ),
            "/activityStream/activityMarkAllRead" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions3(),
                ActivityMarkAllReadSubscription()
            ),
            "/activityStream/activityMarkedRead" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions4(),
                StringTitleSubscription()
            ),
            "/activityStream/activityUnreadCounterUpdate" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions5(),
                IntegerSubscription()
            ),
            "/activeSessions/received" to JsEventCallback4(eventBus, GetSubscriptions6()),
            "/agent/state/ready" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions7(),
                BooleanFlagSubscription()
            ),
            "/call/curtain" to DataEventMapper(eventBus, jsonManager, GetSubscriptions8(), RtcCurtainTypeToken()),
            "/call/state" to DataEventMapper(eventBus, jsonManager, GetSubscriptions9(), CallStateTypeToken()),
            "/call/sdpConnected" to DataEventMapper(eventBus, jsonManager, GetSubscriptions10(), SdpConnectedCallTypeToken()),
            "/call/showRatingDialog" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions11(),
                RtcQualityRatingSubscription()
            ),
            "/call/incoming" to DataEventMapper(eventBus, jsonManager, GetSubscriptions12(), CallSubscription()),
            "/call/terminated" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions13(),
                TerminatedCallTypeToken(),
                TerminatedStringSubscription()
            ),
            "/call/moved" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions14(),
                StringSubjectSubscription(),
                MovedStringSubscription()
            ),
            "/call/ended" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions15(),
                EndedCallSubscription(),
                BooleanSubscription()
            ),
            "/call/rtcError" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions16(),
                RtcErrorCallSubscription(),
                RtcErrorStringSubscription()
            ),
            "/call/testMode" to DataEventMapper2(
                eventBus,
                jsonManager,
                GetSubscriptions17(),
                TestModeCallSubscription()
            ),
            "/call/localUser/muted" to JsEventCallback3(
                eventBus,
                jsonManager,
                GetSubscriptions18(),
                MutedStringTypeToken(),
                MutedBooleanTypeToken(),
                MutedSecondBooleanTypeToken(),
                MutedRtcParticipantTypeToken()
            ),
            "/call/localUser/mutedSelf" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions19(),
                MutedSelfStringSubscription(),
                BooleanEventSubscription()
            ),
            "/call/nativeDial" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions20(),
                NativeDialSubscription()
            ),
            "/call/network/quality" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions21(),
                StringValueSubscription(),
                RtpQualityLevelSubscription()
            ),
            "/call/participant/joined" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions22(),
                CallEndSubscription(),
                ParticipantJoinSubscription()
            ),
            "/call/participant/added" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions23(),
                StringKeySubscription(),
                ParticipantUpdateSubscription()
            ),
            "/call/participant/removed" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions24(),
                ParticipantRemovedStringTypeToken(),
                RemovedRtcParticipantTypeToken()
            ),
            "/call/participant/updated" to JsEventCallback2(
                eventBus,
                jsonManager,
                GetSubscriptions25(),
                StringEventSubscription(),
                RtcParticipantSubscription(),
                MediaTypeSubscription()
            ),
            "/call/participants/activeSpeakers" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions26(),
                ActiveSpeakersStringTypeToken(),
                ActiveSpeakersStringListTypeToken()
            ),
            "/call/participants/updated" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions27(),
                ParticipantsUpdatedStringTypeToken(),
                RtcParticipantListSubscription()
            ),
            "/call/participants/added" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions28(),
                ParticipantsAddedStringSubscription(),
                ParticipantsAddedListSubscription()
            ),
            "/atccall/participant/added" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions29(),
                AtcParticipantAddedStringSubscription(),
                RtcParticipantSubscription2()
            ),
            "/call/raiseHand/invite" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions30(),
                RaiseHandInviteIntegerSubscription(),
                InviteToStageSubscription()
            ),
            "/call/raiseHand/stageAction" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions31(),
                StageActionSubscription()
            ),
            "/call/recording/info" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions32(),
                RecordingInfoCallSubscription()
            ),
            "/call/rtp/iceConnectionState" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions33(),
                IceConnectionStringSubscription(),
                IceConnectionStateSubscription()
            ),
            "/call/rtp/threshholdExceeded/cleared" to JsEventCallback4(
                eventBus,
                GetSubscriptions34()
            ),
            "/call/rtp/threshholdExceeded/detected" to JsEventCallback4(
                eventBus,
                GetSubscriptions35()
            ),
            "/call/transcription/info" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions36(),
                ObjectSubscription()
            ),
            "/call/whiteboard/enabled" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions37(),
                WhiteboardEnabledCallSubscription()
            ),
            "/call/whiteboard/disabled" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions38(),
                WhiteboardDisabledCallSubscription()
            ),
            "/call/whiteboard/cleared" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions39(),
                WhiteboardClearedCallSubscription()
            ),
            "/call/whiteboard/element/added" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions40(),
                ElementAddedCallSubscription(),
                WhiteboardElementSubscription2()
            ),
            "/call/whiteboard/element/updated" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions41(),
                ElementUpdatedCallSubscription()
            ),
            "/call/whiteboard/element/removed" to JsEventCallback2(
                eventBus,
                jsonManager,
                GetSubscriptions42(),
                CallRingSubscription(),
                WhiteboardChangeSubscription(),
                WhiteboardErrorSubscription()
            ),
            "/call/whiteboard/background/set" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions43(),
                BackgroundSetCallSubscription(),
                WhiteboardElementSubscription()
            ),
            "/callHistory/unheardVoicemail/updated" to DataEventMapper2(
                eventBus,
                jsonManager,
                GetSubscriptions44(),
                UnheardVoicemailIntegerSubscription()
            ),
            "/callHistory/item/added" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions45(),
                CallLogItemSubscription(),
                JournalFilterArraySubscription()
            ),
            "/callHistory/item/updated" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions46(),
                CallLogItemSubscription2()
            ),
            "/callHistory/item/deleted" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions47(),
                DeletedCallLogItemSubscription()
            ),
            "/callHistory/items/cacheCleared" to JsEventCallback4(
                eventBus,
                GetSubscriptions48()
            ),
            "/conference/starting" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions49(),
                CallEventSubscription()
            ),
            "/conference/started" to DataEventMapper(eventBus, jsonManager, GetSubscriptions50(), CallStateSubscription()),
            "/conference/leaving" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions51(),
                CallUpdateSubscription()
            ),
            "/conference/participant/joining" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions52(),
                CallJoinSubscription()
            ),
            "/conference/participant/left" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions53(),
                CallStartSubscription(),
                StringNameSubscription()
            ),
            "/conversation/delete" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions54(),
                StringLabelSubscription()
            ),
            "/conversation/deleteFromCache" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions55(),
                StringTokenSubscription()
            ),
            "/conversation/new" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions56(),
                ConversationCreateSubscription()
            ),
            "/conversation/update" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions57(),
                ConversationUpdateTypeToken()
            ),
            "/conversation/muted" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions58(),
                ConversationMutedTypeToken()
            ),
            "/conversation/unmuted" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions59(),
                ConversationUnmutedTypeToken()
            ),
            "/conversation/favorited" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions60(),
                ConversationFavoritedTypeToken()
            ),
            "/conversation/unfavorited" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions61(),
                ConversationUnfavoritedTypeToken()
            ),
            "/conversation/favoritePositionChanged" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions62(),
                FavoritePositionChangedSubscription()
            ),
            "/conversation/userIsTyping" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions63(),
                TypingSubscription()
            ),
            "/conversation/item/add" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions64(),
                ConversationItemSubscription()
            ),
            "/conversation/item/updated" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions65(),
                UpdatedConversationItemSubscription()
            ),
            "/conversation/item/failed" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions66(),
                FailedConversationItemSubscription()
            ),
            "/conversation/item/sending" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions67(),
                SendingConversationItemSubscription()
            ),
            "/conversation/item/delete" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions68(),
                DeletedConversationItemSubscription()
            ),
            "/conversation/item/setFlaggedItem" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions69(),
                FlaggedItemSubscription(),
                FlaggedConversationItemTypeToken()
            ),
            "/conversation/item/clearFlaggedItem" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions70(),
                ClearFlaggedConversationItemSubscription()
            ),
            "/conversation/item/draft/saved" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions71(),
                DraftSavedConversationItemSubscription()
            ),
            "/conversation/item/draft/discarded" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions72(),
                DraftDiscardedStringSubscription()
            ),
            "/conversation/items/updated" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions73(),
                ItemsUpdatedStringSubscription()
            ),
            "/conversation/items/loaded" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions74(),
                ItemsLoadedStringSubscription()
            ),
            "/conversations/filtered/updated" to JsEventCallback4(
                eventBus,
                GetSubscriptions75()
            ),
            "/conversations/totalUnreadCountChanged" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions76(),
                IntegerEventSubscription()
            ),
            "/conversations/flagged/loaded" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions77(),
                FlaggedLoadedIntegerTypeToken(),
                FlaggedLoadedSecondIntegerTypeToken()
            ),
            "/conversations/flagged/updated" to JsEventCallback4(
                eventBus,
                GetSubscriptions78()
            ),
            "/conversations/flagged/totalCountChanged" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions79(),
                IntegerCountSubscription()
            ),
            "/conversation/labels/updated" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions80(),
                ConversationSubscription()
            ),
            "/conversations/loaded" to JsEventCallback4(
                eventBus,
                GetSubscriptions81()
            ),
            "/conversations/loadComplete" to JsEventCallback4(
                eventBus,
                GetSubscriptions82()
            ),
            "/conversation/navigate/reload" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions83(),
                ConversationUpdateSubscription()
            ),
            "/conversations/showTelephonyConversation" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions84(),
                BooleanStateSubscription()
            ),
            "/clientSettings/loaded" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions85(),
                ClientInfoSubscription()
            ),
            "/csta/forwardingEvent" to JsEventCallback4(eventBus, GetSubscriptions86()),
            "/atc/routingForwardingEvent" to JsEventCallback4(eventBus, GetSubscriptions87()),
            "/feature/state/changed" to JsEventCallback4(eventBus, GetSubscriptions88()),
            "/internal/svc/go2Sleep" to JsEventCallback4(eventBus, GetSubscriptions89()),
            "/internal/svc/wakeUp" to JsEventCallback4(eventBus, GetSubscriptions90()),
            "/labels/loaded" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions91(),
                LabelsLoadedTypeToken()
            ),
            "/labels/added" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions92(),
                LabelsAddedTypeToken()
            ),
            "/labels/removed" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions93(),
                LabelsRemovedTypeToken()
            ),
            "/labels/updated" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions94(),
                LabelsUpdatedTypeToken()
            ),
            "/localUser/init" to DataEventMapper(eventBus, jsonManager, GetSubscriptions95(), LocalUserInitTypeToken()),
            "/localUser/leftConference" to JsEventCallback2(
                eventBus,
                jsonManager,
                GetSubscriptions96(),
                StringMessageSubscription(),
                LeftConferenceCauseTypeToken(),
                LeftConferenceRtcParticipantTypeToken()
            ),
            "/localUser/update" to DataEventMapper(eventBus, jsonManager, GetSubscriptions97(), LocalUserUpdateTypeToken()),
            "/localUser/tenantSettingsUpdate" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions98(),
                UserSubscription()
            ),
            "/registration/state" to DataEventMapper(
                eventBus,
                GetSubscriptions99(),
                GetSubscriptions100()
            ),
            "/screenshare/forceStop/started" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions101(),
                ForceStopStringTypeToken(),
                ForceStopBooleanTypeToken()
            ),
            "/session/closed" to JsEventCallback4(
                eventBus,
                GetSubscriptions102()
            ),
            "/session/deleted" to JsEventCallback4(
                eventBus,
                GetSubscriptions103()
            ),
            "/session/expiry" to JsEventCallback4(
                eventBus,
                GetSubscriptions104()
            ),
            "/session/newConnectionDetected" to JsEventCallback4(
                eventBus,
                GetSubscriptions105()
            ),
            "/session/passwordChanged" to JsEventCallback4(
                eventBus,
                GetSubscriptions106()
            ),
            "/session/suspended" to JsEventCallback4(
                eventBus,
                GetSubscriptions107()
            ),
            "/system/maintenance" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions108(),
                MaintenanceSubscription()
            ),
            "/system/maintenance/removed" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions109(),
                MaintenanceRemovedStringSubscription()
            ),
            "/system/broadcast" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions110(),
                SystemNotificationSubscription()
            ),
            "/system/broadcast/removed" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions111(),
                BroadcastRemovedStringSubscription()
            ),
            "/telephony/data" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions112(),
                TelephonyDataSubscription()
            ),
            "/user/update" to DataEventMapper(eventBus, jsonManager, GetSubscriptions113(), UserUpdateSubscription()),
            "/user/settings/update" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions114(),
                SettingsArraySubscription()
            ),
            "/user/snooze/start" to JsEventCallback4(
                eventBus,
                GetSubscriptions115()
            ),
            "/user/snooze/resume" to JsEventCallback4(
                eventBus,
                GetSubscriptions116()
            ),
            "/user/snooze/end" to JsEventCallback4(
                eventBus,
                GetSubscriptions117()
            ),
            "/user/status/notification" to JsEventCallback(
                eventBus,
                jsonManager,
                GetSubscriptions118(),
                StatusNotificationUserTypeToken(),
                PresenceStateSubscription()
            ),
            "/users/initialized" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions119(),
                StringListSubscription()
            ),
            "/registration/stuff" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions120(),
                GetStuffResultSubscription()
            ),
            "/space/updated" to DataEventMapper(eventBus, jsonManager, GetSubscriptions121(), SpaceSubscription()),
            "/space/participants/added" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions122(),
                SpaceParticipantsAddedSubscription()
            ),
            "/space/reply/updated" to DataEventMapper2(
                eventBus,
                jsonManager,
                GetSubscriptions123(),
                SpaceItemSubscription2()
            ),
            "/space/topic/created" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions124(),
                SpaceItemSubscription()
            ),
            "/space/topic/updated" to DataEventMapper2(
                eventBus,
                jsonManager,
                GetSubscriptions125(),
                TopicUpdatedSpaceItemSubscription()
            ),
            "/space/topic/deleted" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions126(),
                StringIdSubscription()
            ),
            "/space/poll/updated" to DataEventMapper2(
                eventBus,
                jsonManager,
                GetSubscriptions127(),
                PollUpdatedSpaceItemSubscription()
            ),
            "/space/poll/deleted" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions128(),
                StringTextSubscription()
            ),
            "/space/question/updated" to DataEventMapper2(
                eventBus,
                jsonManager,
                GetSubscriptions129(),
                QuestionUpdatedSpaceItemSubscription()
            ),
            "/space/question/deleted" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions130(),
                StringUrlSubscription()
            ),
            "/space/item/new" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions131(),
                SpaceItemUpdateSubscription()
            ),
            "/space/item/liked" to DataEventMapper2(
                eventBus,
                jsonManager,
                GetSubscriptions132(),
                ItemLikedStringSubscription()
            ),
            "/space/item/unliked" to DataEventMapper2(
                eventBus,
                jsonManager,
                GetSubscriptions133(),
                ItemUnlikedStringSubscription()
            ),
            "/space/item/flagged" to DataEventMapper2(
                eventBus,
                jsonManager,
                GetSubscriptions134(),
                ItemFlaggedStringSubscription()
            ),
            "/space/item/unflagged" to DataEventMapper2(
                eventBus,
                jsonManager,
                GetSubscriptions135(),
                StringSubscription()
            ),
            "/space/question/marked" to JsEventCallback2(
                eventBus,
                jsonManager,
                GetSubscriptions136(),
                QuestionMarkedStringSubscription(),
                QuestionMarkedSecondStringSubscription(),
                QuestionMarkedThirdStringSubscription()
            ),
            "/space/question/unmarked" to JsEventCallback2(
                eventBus,
                jsonManager,
                GetSubscriptions137(),
                QuestionUnmarkedStringSubscription(),
                QuestionUnmarkedSecondStringSubscription(),
                QuestionUnmarkedThirdStringSubscription()
            ),
            "/space/updateReadTimestamp" to JsEventCallback4(
                eventBus,
                GetSubscriptions138()
            ),
            "/spaces/nca" to JsEventCallback4(eventBus, GetSubscriptions139()),
            "/space/ncaData" to DataEventMapper(
                eventBus,
                jsonManager,
                GetSubscriptions140(),
                GenericEventSubscription()
            ),
            "/space/left" to DataEventMapper(eventBus, jsonManager, GetSubscriptions141(), SpaceLeftTypeToken()),
            "/space/favorited" to DataEventMapper(eventBus, jsonManager, GetSubscriptions142(), SpaceFavoritedTypeToken()),
            "/space/unfavorited" to DataEventMapper(eventBus, jsonManager, GetSubscriptions143(), SpaceUnfavoritedTypeToken())
        )

    /**
     * Registers every entry of subscriptions with the engine, one nativeSubscribe call per key, in
     * map order. A JSException for one entry is logged and the loop moves on to the next, so one
     * bad event name does not block the rest. The failed entry is not retried. Any exception type
     * other than JSException is not caught here: it leaves the loop, and the entries after it stay
     * unregistered. Calling this again reads the getter again and passes a new set of callback
     * objects for the same event names.
     */
    fun subscribeAll() {
        // The engine reference is read once, so every subscription in this pass goes to the same
        // engine object. Its nativePointer is still read anew on each iteration.
        val engine = jsManager.jsEngine
        // The getter runs once here, which builds the whole table and all of its callback objects
        // before the first subscription is made.
        subscriptions.forEach { (event, jsCallback) ->
            try {
                // This runs inside the try and before every subscription, not once before the
                // loop. A JSException from it skips only the current entry and is logged. The next
                // entry calls it again.
                engine.checkInitialized()
                // The callback object is handed to the native side together with the event name.
                // The engine receives the instance built by this pass of the getter, not one
                // shared with other reads.
                engine.nativeSubscribe(engine.nativePointer, event, jsCallback)
            } catch (e: JSException) {
                // The exception is logged and the loop continues. There is no rethrow and no
                // record of which event failed apart from what the exception itself carries.
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    companion object {
        /**
         * Log tag used for subscription failures in subscribeAll.
         */
        private const val TAG = "EventSubscriptions"
    }
}
