/*
 * Gives greenrobot EventBus a precomputed table of subscriber methods, so registering an object
 * can read each handler's name, event class and thread mode from here instead of scanning the
 * class reflectively. The static initializer runs once, when the class is initialized, and passes
 * one SimpleSubscriberInfo per subscriber class through putSubscriberInfo into the shared
 * subscriberInfoMap. EventBus calls getSubscriberInfo with the class being registered and gets
 * that entry, or null for a class with no entry. Each method is named by a string plus its single
 * parameter class, and EventBus resolves that pair against the subscriber class at registration,
 * so both must match a declared method exactly.
 */
package unnamed;

import com.torrovo.circuit.activities.CallActivity;
import com.torrovo.circuit.addparticipant.AddParticipantViewModel;
import com.torrovo.circuit.callquality.indicator.viewmodels.CallNetworkQualityVM;
import com.torrovo.circuit.common.event.events.bl.CallNetworkQualityEvent;
import com.torrovo.circuit.common.util.call.TelephonyCallManager;
import com.torrovo.circuit.fragments.DrawerMenuFragment;
import com.torrovo.circuit.fragments.DrawerMenuViewModel;
import com.torrovo.circuit.lookupcontacts.ContactsLookupVM;
import com.torrovo.circuit.main.CallLogVM;
import com.torrovo.circuit.main.MainActivity;
import com.torrovo.circuit.meetingrooms.domain.MeetingRoomUsersLiveData;
import com.torrovo.circuit.meetingrooms.model.MeetingRoomUsersVM;
import com.torrovo.circuit.ncm.calendar.viewmodel.CalendarEventVM;
import com.torrovo.circuit.ncm.call.ActiveCallService;
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager;
import com.torrovo.circuit.ncm.call.participants.CallParticipantsVM;
import com.torrovo.circuit.ncm.call.presentation.BaseConversationCallFragment;
import com.torrovo.circuit.ncm.call.presentation.GuestCallFragment;
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallActivity;
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyThreeDotMenuVM;
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyVM;
import com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet.RtcParticipantBottomSheetViewModel;
import com.torrovo.circuit.ncm.call.ui.callbubble.CallBubbleView;
import com.torrovo.circuit.ncm.conversation.details.presentation.ConversationDetailsPresenter;
import com.torrovo.circuit.ncm.conversation.meetingsummary.viewmodel.CallParticipantsViewModel;
import com.torrovo.circuit.ncm.details.participants.viewmodel.ConvParticipantsViewModel;
import com.torrovo.circuit.ncm.favorites.conversations.presentation.FavoritesPresenter;
import com.torrovo.circuit.ncm.feed.input.FullscreenInputActivity;
import com.torrovo.circuit.ncm.feed.reply.viewmodel.FeedEditThreadViewModel;
import com.torrovo.circuit.ncm.feed.view.ConversationFeedActivity;
import com.torrovo.circuit.ncm.guest.callsummary.GuestCallSummaryVM;
import com.torrovo.circuit.ncm.guest.registration.GuestSignInRegistrationPresenter;
import com.torrovo.circuit.ncm.largeconference.curtain.CurtainVM;
import com.torrovo.circuit.ncm.referencing.NotificationsPanelPresenter;
import com.torrovo.circuit.ncm.selector.ConversationRouteVM;
import com.torrovo.circuit.ncm.selector.conversationcreation.ConversationCreationVM;
import com.torrovo.circuit.ncm.selector.filter.FilterSelectorVM;
import com.torrovo.circuit.ncm.selector.presentation.SelectorVM;
import com.torrovo.circuit.ncm.selector.presentation.fragments.ConversationSelectorFragment;
import com.torrovo.circuit.ncm.settings.telephony.presentation.TelephonySettingsPresenter;
import com.torrovo.circuit.ncm.settings.voicemail.base.presentation.VoicemailSettingsPresenter;
import com.torrovo.circuit.ncm.settings.voicemail.infomode.VoicemailInfoModeVM;
import com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel.GreetingsRecorderVM;
import com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel.VoicemailGreetingsListVM;
import com.torrovo.circuit.ncm.swipebar.viewmodel.SwipeBarViewModel;
import com.torrovo.circuit.ncm.userprofile.viewmodel.UserProfileVM;
import com.torrovo.circuit.search.presentation.GlobalSearchPresenterImpl;
import com.torrovo.circuit.service.ApplicationManager;
import com.torrovo.circuit.service.CoreSettingsManager;
import com.torrovo.circuit.sharingdata.presentations.SharingPresenter;
import com.torrovo.circuit.whiteboard.WhiteboardPresenter;
import com.torrovo.circuit.whiteboard.events.WhiteboardBackgroundSetEvent;
import com.torrovo.circuit.whiteboard.events.WhiteboardClearedEvent;
import com.torrovo.circuit.whiteboard.events.WhiteboardDisabledEvent;
import com.torrovo.circuit.whiteboard.events.WhiteboardElementAddedEvent;
import com.torrovo.circuit.whiteboard.events.WhiteboardElementRemovedEvent;
import com.torrovo.circuit.whiteboard.events.WhiteboardElementUpdatedEvent;
import com.torrovo.circuit.whiteboard.events.WhiteboardEnabledEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/** Index of event subscriber classes and their subscribed methods, keyed by subscriber class. */
public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Filled only by putSubscriberInfo and read by getSubscriberInfo. It is declared above the
     * static block, and Java runs static initializers in textual order, so the map exists before
     * the first put. If the field were moved below the block, the calls would find a null field
     * and class initialization would fail with an exception. The reference is final, but the map's
     * contents can still change through put.
     */
    public static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {

        // Neither method passes a ThreadMode, so both use EventBus's default POSTING mode and run
        // synchronously on the thread that calls post. ShowRatingDialogEvent also reaches
        // CallQualityRatingManager, which takes it MAIN_ORDERED. On a main-thread post this
        // fragment's handler therefore runs inside post, and the manager's runs later from the
        // main queue.
        putSubscriberInfo(new SimpleSubscriberInfo(GuestCallFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onShowRatingDialog", ShowRatingDialogEvent.class),
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class)
            }));

        // Handlers with no mode, such as onCallEnded and onWhiteboardDisabled, run inside post on
        // the posting thread. The MAIN_ORDERED ones are queued for the main thread and run after
        // post returns. Example: a main-thread post of CallParticipantsAddedEvent followed by
        // CallEndedEvent runs onCallEnded first, during its own post, and onCallParticipantsAdded
        // afterwards from the queue. Each name string must equal a declared method that takes
        // exactly the listed class, or EventBus throws when the fragment registers.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationCallFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onThresholdExceeded", EmptyRow.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onThresholdExceededCleared", EmptyMessage.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallRtcError", CallWithTextEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class),
            new SubscriberMethodInfo("onWhiteboardDisabled", WhiteboardDisabledEvent.class),
            new SubscriberMethodInfo("onCallParticipantsAdded", CallParticipantsAddedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConferenceStarting", ConferenceStartingEvent.class),
            new SubscriberMethodInfo("onConversationUpdated", ConversationUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onJabraClientStateChanged", JabraClientStateHolder.class),
            new SubscriberMethodInfo("onCallRecordingInfoReceived", CallRecordingInfoReceivedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onMuteStateChangeRequest", RtcParticipantItem.class),
            new SubscriberMethodInfo("onVideoToggled", ToggleVideoEvent.class),
            new SubscriberMethodInfo("onHungUp", HangUpParticipantEvent.class),
            new SubscriberMethodInfo("onDropFromStageUp", DropFromStageEvent.class),
            new SubscriberMethodInfo("onLocalUserMuted", ParticipantRowItem.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onStageStateChanged", BooleanResult.class),
            new SubscriberMethodInfo("onCallTestModeReceived", CallTestModeEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onVoiceCommandMediaClickActionEvent", VoiceCommandMediaClickEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // Its single handler runs in POSTING mode on whichever thread posts ClientInfoItem. No
        // other entry in this index lists that class.
        putSubscriberInfo(new SimpleSubscriberInfo(DefaultVersionManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onClientSettingsLoaded", ClientInfoItem.class)
            }));

        // Every handler except onCallEnded runs in POSTING mode. onCallEnded is BACKGROUND: a
        // CallEndedEvent posted from the main thread is handed to EventBus's background poster and
        // run there in post order, and one posted from another thread runs inline on that thread.
        // CallResourcesManager and DialInDialogStateManager take CallEndedEvent the same way.
        putSubscriberInfo(new SimpleSubscriberInfo(RegistrationManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onNetworkStateChanged", NetworkStateData.class),
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class),
            new SubscriberMethodInfo("onApplicationManagerStateChanged", ApplicationManagerStateHolder.class),
            new SubscriberMethodInfo("onRtcCallReceived", CallEventItem.class),
            new SubscriberMethodInfo("onRtcSessionReceived", RtcSessionItem.class),
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class),
            new SubscriberMethodInfo("onActiveSessionsReceived", DefaultDataItem.class),
            new SubscriberMethodInfo("onIncomingCall", CallData.class),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class, ThreadMode.BACKGROUND)
            }));

        // Subscribes only to ConversationUpdatedEvent. CircuitCallConversationManager and FeedViewModel
        // take the same event without a mode, so they run on a different schedule from this one.
        putSubscriberInfo(new SimpleSubscriberInfo(CallBubbleView.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConversationUpdated", ConversationUpdatedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // Both handlers are queued to the main thread. TelephonyDataWrapper also reaches
        // ApplicationManager's onEvent in POSTING mode, so for a main-thread post
        // ApplicationManager handles the data before this view model sees it.
        putSubscriberInfo(new SimpleSubscriberInfo(SettingsViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onTelephonyDataReceived", TelephonyDataWrapper.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onOptOutUpdated", BooleanPair.class, ThreadMode.MAIN_ORDERED)
            }));

        // CallIdEvent is listed only here. Its handler is queued to the main thread, so it runs
        // after the posting call returns, even when the poster is already on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(CallQualityRatingPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onStartGuestSummary", CallIdEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // All four handlers run in POSTING mode on the posting thread. For a post made on the main
        // thread, its onCallEnded and onCallTerminated therefore finish inside post, before the
        // MAIN_ORDERED handlers for the same CallEndedEvent or CallEvent in TelephonyVM or
        // UserProfileVM start.
        putSubscriberInfo(new SimpleSubscriberInfo(CircuitCallConversationManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConversationUpdated", ConversationUpdatedEvent.class),
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class),
            new SubscriberMethodInfo("onCallTerminated", CallEvent.class)
            }));

        // Two methods share the name onEvent. EventBus tells them apart by parameter class, so
        // UserFetchedEvent and LocalUserInitEvent are each matched to their own overload. If
        // either parameter type changes without the class listed here, registration fails, because
        // the name and class no longer pick out a declared method.
        putSubscriberInfo(new SimpleSubscriberInfo(MyProfileVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", UserFetchedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEvent", LocalUserInitEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // This is the only MAIN entry in the index. In greenrobot EventBus, MAIN runs the handler
        // synchronously inside post() when the poster is already on the main thread. It can
        // therefore run before every MAIN_ORDERED handler of the same CallItem, for
        // example TelephonyVM's, even though both end up on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(TelephonyThreeDotMenuVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class, ThreadMode.MAIN)
            }));

        // onConversationsLoadingCompleted shares ConversationsLoadCompleteEvent with SelectorVM, FavoritesPresenter
        // and FeedEditThreadViewModel. It also shares it with ApplicationManager's
        // onConversationsLoadCompleteEvent, so one post fans out to all of them.
        putSubscriberInfo(new SimpleSubscriberInfo(FeedViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConversationUpdated", ConversationUpdatedEvent.class),
            new SubscriberMethodInfo("onConversationsLoadingCompleted", ConversationsLoadCompleteEvent.class)
            }));

        // All six handlers are MAIN_ORDERED, so a sequence of these events posted one after
        // another runs on the main thread in posting order. Muting is split across two classes:
        // onLocalUserSelfMuted takes StringKeyedBoolean and onLocalUserMuted takes
        // ParticipantRowItem, so each kind of post is matched to one of them.
        putSubscriberInfo(new SimpleSubscriberInfo(CallStateTracker.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLocalUserSelfMuted", StringKeyedBoolean.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onLocalUserMuted", ParticipantRowItem.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCurtainStateChanged", CurtainStateChangedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onGuestUserPerformedStageAction", StageActionEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onLinkClicked is one of only two entries in the index that pass five arguments, the
        // trailing 0 and true. The other is ConversationFragment's onLinkClicked on the same
        // LinkClickedEvent event, and both pass the same values.
        putSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLinkClicked", LinkClickedEvent.class, ThreadMode.MAIN_ORDERED, 0, true),
            new SubscriberMethodInfo("onActivityStreamUnreadCounterUpdate", ActivityStreamUnreadCounterEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConnectivityStateChanged", ConnectivityStateHolder.class, ThreadMode.MAIN_ORDERED)
            }));

        // Both handlers are MAIN_ORDERED. ConnectivityStateHolder also goes to MainActivity,
        // SplashViewModel and NotificationsPanelPresenter in the same mode. One post therefore
        // queues one main-thread call per registered instance of each class.
        putSubscriberInfo(new SimpleSubscriberInfo(ConnectivityViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConnectivityStateChanged", ConnectivityStateHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // StringListPair also reaches CallParticipantsVM as MAIN_ORDERED and CurtainStateWatcher
        // with no mode. On a main-thread post the watcher runs inside post, and both view models
        // run later from the main queue.
        putSubscriberInfo(new SimpleSubscriberInfo(ModeratorCurtainViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCurtainStateChanged", CurtainStateChangedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onActiveSpeakersReceived", StringListPair.class, ThreadMode.MAIN_ORDERED)
            }));

        // BluetoothStateItem is taken in POSTING mode here and also by CallResourcesManager and
        // SoundManager. A single post runs all three handlers in turn on the posting thread, so a
        // slow one delays the others and the caller.
        putSubscriberInfo(new SimpleSubscriberInfo(JabraServiceConnectionHandler.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onBluetoothStateChanged", BluetoothStateItem.class)
            }));

        // onCallStateChanged runs inline on the poster's thread, while onCallEnded is BACKGROUND.
        // Example: if CallItem and then CallEndedEvent are posted from the main thread,
        // onCallStateChanged has already finished when onCallEnded is queued for the background
        // poster. Posted from a worker thread, both run inline in that order.
        putSubscriberInfo(new SimpleSubscriberInfo(CallResourcesManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onBluetoothStateChanged", BluetoothStateItem.class)
            }));

        // onLocalUserUpdated and onLocalUserInitialized take different event classes,
        // UserFetchedEvent and LocalUserInitEvent. A post of one of them reaches only its own handler.
        putSubscriberInfo(new SimpleSubscriberInfo(DrawerMenuFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLocalUserUpdated", UserFetchedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onLocalUserInitialized", LocalUserInitEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class)
            }));

        // All four handlers are MAIN_ORDERED. The call-state method string is onCallStateChange,
        // without the trailing d used in other entries. EventBus resolves it by exact name and
        // parameter class, so it must match this class's method as written.
        putSubscriberInfo(new SimpleSubscriberInfo(SwipeBarViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationUpdated", ConversationUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onVoiceCommandSwipeCallActionEvent", VoiceCommandSwipeCallActionEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallStateChange", CallItem.class, ThreadMode.MAIN_ORDERED)
            }));

        // Every handler here is MAIN_ORDERED, including onCallEnded and onCallTerminated, so call
        // teardown reaches this view model only after the post returns. onThresholdExceeded and
        // onThresholdExceededCleared take EmptyRow and EmptyMessage, the same pairing
        // ConversationCallFragment uses.
        putSubscriberInfo(new SimpleSubscriberInfo(TelephonyVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onIceConnectionChanged", IceStateChange.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallRtcError", CallWithTextEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallTerminated", CallEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallMoved", PairItem.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onAtcCallParticipantAddedEvent", AtcCallParticipantAddedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onThresholdExceeded", EmptyRow.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onThresholdExceededCleared", EmptyMessage.class, ThreadMode.MAIN_ORDERED)
            }));

        // This entry handles CallRecordingInfoReceivedEvent with no mode. ConversationCallFragment takes
        // the same event with MAIN_ORDERED, and ApplicationManager and SelectorManager
        // take it with no mode.
        putSubscriberInfo(new SimpleSubscriberInfo(CallRecordingListener.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallRecordingInfoEvent", CallRecordingInfoReceivedEvent.class)
            }));

        // POSTING mode, so the handler runs synchronously on the thread that posts
        // RegistrationStateEvent. When that thread is the main thread, it runs ahead of any
        // MAIN_ORDERED handler of the same post, such as ConnectivityViewModel's.
        putSubscriberInfo(new SimpleSubscriberInfo(SpaceDraftsLogoutCleaner.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class)
            }));

        // All four handlers are MAIN_ORDERED. MentionQueryEvent, MentionedParticipantClickedEvent,
        // LeaveMentionModeEvent and FileDownloadedEvent also go to other fragments and activities,
        // so every registered instance receives each post. Nothing in the index limits a post to
        // one screen.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationEditMessageFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onStartMentionQuery", MentionQueryEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onMentionedParticipantClicked", MentionedParticipantClickedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onLeaveMentionMode", LeaveMentionModeEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onDownloadCompleteEvent", FileDownloadedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // The handler is named onRegistrationStateEvent, not onRegistrationStateChanged as in most
        // other entries. EventBus matches the string literally, so the name cannot be copied
        // between classes.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationRouteVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onRegistrationStateEvent", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // Only onScreenSharePermissionRevoked passes a mode. The participant handlers take
        // CallParticipantsAddedEvent, CallParticipantsUpdatedEvent and CallParticipantUpdatedEvent, three distinct
        // classes, and each post reaches only the handler whose class matches.
        putSubscriberInfo(new SimpleSubscriberInfo(CallVideoManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onScreenSharePermissionRevoked", PlaceholderEventTwo.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onWhiteboardDisabled", WhiteboardDisabledEvent.class),
            new SubscriberMethodInfo("onWhiteboardEnabled", WhiteboardEnabledEvent.class),
            new SubscriberMethodInfo("onScreenShareForceStopped", ScreenShareForceStoppedEvent.class),
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class),
            new SubscriberMethodInfo("onParticipantsAdded", CallParticipantsAddedEvent.class),
            new SubscriberMethodInfo("onParticipantsUpdated", CallParticipantsUpdatedEvent.class),
            new SubscriberMethodInfo("onParticipantUpdated", CallParticipantUpdatedEvent.class),
            new SubscriberMethodInfo("onConfigurationChanged", ConfigurationHolder.class),
            new SubscriberMethodInfo("onNetworkStateChanged", NetworkStateData.class)
            }));

        // onImageLoaded and onStartToDownloadAttachedFile pass no mode and run on the posting
        // thread; every other entry is MAIN_ORDERED. ConversationFlaggedMessagesFragment takes
        // AttachmentItemViewModel as MAIN_ORDERED, so on a main-thread post this fragment's
        // handler runs first, inside post. The sticky flag on onLinkClicked means that registering
        // this fragment also delivers the most recent LinkClickedEvent posted with postSticky, if
        // the bus still holds one.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLinkClicked", LinkClickedEvent.class, ThreadMode.MAIN_ORDERED, 0, true),
            new SubscriberMethodInfo("onCallRtcError", CallWithTextEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationItemSent", ConversationData.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationItemAdded", NewConversationItemEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onImageLoaded", PlaceholderItem.class),
            new SubscriberMethodInfo("onConversationItemUpdated", ConversationItemRow.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onLoadMoreRepliesRequest", ThreadTagKey.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onHideOlderRepliesRequest", ThreadDataEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onLoadIntermediateRepliesRequest", ThreadItemEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onUserUpdated", UserUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onUserIsTyping", TypingEventWrapper.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationTimeItemClicked", FeedItemHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onLikeSummaryClicked", LikeSummaryClickEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onDownloadCompleteEvent", FileDownloadedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onPreviewImageClicked", ImageItemsRequest.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onFailedToSendConversationItem", ConversationItemEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onFailedToDeleteConversationItem", ConversationItemDeleteFailedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onResentConversationItem", ConversationItemResentEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onDraftRestored", DraftRestoredEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onDraftReplySaved", ThreadIdRequest.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onDraftReplyDiscarded", ParentThreadData.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onStartToDownloadAttachedFile", AttachmentItemViewModel.class),
            new SubscriberMethodInfo("onSetItemFlaggedRequest", ItemStateKey.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationItemSetFlagged", FlaggedConversationItemPair.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationItemFlaggingCleared", ConversationItemData.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onSetItemLikedRequest", SetItemLikedRequest.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onReplyOnPostEvent", ConversationItemRequest.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onDeleteConversationItemRequest", DeleteConversationItemRequest.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onShowNewReplies", ThreadIdData.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onUsersInitializedEvent", StringListEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onApplicationManagerStateChanged", ApplicationManagerStateHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEditMenuOptionClicked", EditConversationItemEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onLoadMoreMessagesRequest", LoadMoreMessagesRequest.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onAvatarClicked", StringPairEntry.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onMentionClicked", UserIdHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onStartMentionQuery", MentionQueryEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onMentionSelectorClicked", MentionedParticipantClickedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onLeaveMentionMode", LeaveMentionModeEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onDeleteVoiceMailRequest", ItemIdData.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onDeleteCallSummaryRecordingRequest", DeleteCallSummaryRecordingRequest.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onLocalUserLeftConferenceEvent", ParticipantLeftData.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationDeleteFromCacheEvent", ConversationDeleteFromCacheEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onCallTerminated and onJabraClientStateChanged run in POSTING mode, and
        // onIceConnectionChanged is MAIN_ORDERED. IceStateChange also reaches TelephonyVM and
        // TelephonyCallManager. Every IceStateChange handler in the index is MAIN_ORDERED, so all
        // of them run on the main thread after the post.
        putSubscriberInfo(new SimpleSubscriberInfo(BaseConversationCallFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallTerminated", CallEvent.class),
            new SubscriberMethodInfo("onJabraClientStateChanged", JabraClientStateHolder.class),
            new SubscriberMethodInfo("onIceConnectionChanged", IceStateChange.class, ThreadMode.MAIN_ORDERED)
            }));

        // onInvitationToStageAccepted takes EmptyEvent, not the AcceptInvitationToStageEvent that
        // the curtain call screen posts.
        putSubscriberInfo(new SimpleSubscriberInfo(CurtainVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCurtainStateChanged", CurtainStateChangedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onGuestUserPerformedStageAction", StageActionEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onInviteGuestUserToStage", InviteToStageData.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onInvitationToStageAccepted", EmptyEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // Its only handler is BACKGROUND, so CallEndedEvent handling here never runs on the main
        // thread. A post from the main thread goes to EventBus's background poster, and a post
        // from any other thread runs inline on that thread.
        putSubscriberInfo(new SimpleSubscriberInfo(DialInDialogStateManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class, ThreadMode.BACKGROUND)
            }));

        // POSTING mode, so UserUpdatedEvent reaches this view model on the poster's thread.
        // ConvParticipantsViewModel, UserProfileVM and ConversationCreationVM take the same class
        // on the main thread through MAIN_ORDERED.
        putSubscriberInfo(new SimpleSubscriberInfo(ContactsLookupVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserUpdateEvent", UserUpdatedEvent.class)
            }));

        // Both handlers run in POSTING mode. PairItem also goes to TelephonyVM, MeetingRoomUsersVM
        // and AddParticipantViewModel as MAIN_ORDERED. On a main-thread post, onCallMoved here and
        // in TelephonyCallManager runs before those.
        putSubscriberInfo(new SimpleSubscriberInfo(SoundManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallMoved", PairItem.class),
            new SubscriberMethodInfo("onBluetoothStateChanged", BluetoothStateItem.class)
            }));

        // SettingsUpdateEvent reaches this handler and CoreSettingsManager's
        // onUserSettingsUpdated, both in POSTING mode. One post runs both synchronously on the
        // posting thread, in EventBus's subscription order.
        putSubscriberInfo(new SimpleSubscriberInfo(NotificationSettingsViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserSettingsUpdate", SettingsUpdateEvent.class)
            }));

        // Four overloads share the name onEvent and differ only by parameter class, so EventBus
        // binds each listed class to its own method. onSetupConnectionSucceedEvent is MAIN_ORDERED
        // and onCellularCallStateEvent is BACKGROUND; the other eight run on the posting thread.
        // ActiveCallService takes CellularCallStateData as MAIN_ORDERED. After a main-thread post,
        // this class handles it on the background poster while the service handles it on the main
        // thread, with no fixed order between the two.
        putSubscriberInfo(new SimpleSubscriberInfo(ApplicationManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConversationsLoadCompleteEvent", ConversationsLoadCompleteEvent.class),
            new SubscriberMethodInfo("onSessionClosedEvent", VoidRequest.class),
            new SubscriberMethodInfo("onSetupConnectionSucceedEvent", NoOpEventSubscriber.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onSSOReloginEvent", NoDataEvent.class),
            new SubscriberMethodInfo("onCellularCallStateEvent", CellularCallStateData.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onHttpResponseCodeEvent", HttpResponseEvent.class),
            new SubscriberMethodInfo("onEvent", CallRecordingInfoReceivedEvent.class),
            new SubscriberMethodInfo("onEvent", TelephonyDataWrapper.class),
            new SubscriberMethodInfo("onEvent", NullableBooleanResult.class),
            new SubscriberMethodInfo("onEvent", TranscriptionInfoEvent.class)
            }));

        // The two onEvent overloads are told apart by parameter class, CallEndedEvent and
        // PairItem. Both are MAIN_ORDERED, so they run on the main thread in posting order.
        putSubscriberInfo(new SimpleSubscriberInfo(MeetingRoomUsersVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEvent", PairItem.class, ThreadMode.MAIN_ORDERED)
            }));

        // All three handlers are MAIN_ORDERED. Like DrawerMenuFragment and SelectorVM, it handles
        // both LocalUserInitEvent and UserFetchedEvent. The method names differ between those
        // classes, but EventBus routes by the listed class, so each post reaches the matching
        // handler in every registered subscriber.
        putSubscriberInfo(new SimpleSubscriberInfo(SnoozePresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLocalUserInited", LocalUserInitEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onLocalUserUpdated", UserFetchedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onSnoozeNotificationsUpdated", SnoozeNotificationsUpdatedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // All three handlers run in POSTING mode. CallData also goes, with no mode, to
        // RegistrationManager's onIncomingCall and IncomingCallsPresenter's
        // onIncomingCallReceived. An incoming-call post therefore runs every CallData handler in
        // the index, one after another, on the posting thread before post returns.
        putSubscriberInfo(new SimpleSubscriberInfo(JabraClientManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onJabraDeviceStateChanged", JabraDeviceStateItem.class),
            new SubscriberMethodInfo("onIncomingCallReceived", CallData.class),
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class)
            }));

        // MAIN_ORDERED, while NotificationService takes SystemMaintenanceRemovedEvent in POSTING
        // mode. For a main-thread post the service reacts first, inside post, and this fragment
        // afterwards from the main queue.
        putSubscriberInfo(new SimpleSubscriberInfo(MaintenanceFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onSystemMaintenanceRemoved", SystemMaintenanceRemovedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // Every handler is MAIN_ORDERED. Added participants arrive as two event classes:
        // ParticipantEntry goes to onCallParticipantAdded and CallParticipantsAddedEvent goes to
        // onCallParticipantsAdded, and each post is matched to the method listed with its class.
        // Joins and removals use CallParticipantPair and RtcParticipantEvent, which
        // AddParticipantViewModel and MeetingRoomUsersLiveData take in POSTING mode.
        putSubscriberInfo(new SimpleSubscriberInfo(CallParticipantsVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallParticipantUpdated", CallParticipantUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallParticipantsUpdated", CallParticipantsUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallParticipantAdded", ParticipantEntry.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallParticipantsAdded", CallParticipantsAddedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallParticipantJoined", CallParticipantPair.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallParticipantRemoved", RtcParticipantEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onActiveSpeakersReceived", StringListPair.class, ThreadMode.MAIN_ORDERED)
            }));

        // Both handlers run in POSTING mode. StuffResultData also reaches
        // RegistrationFlow.EventSubjects' onGetStuffRequest in POSTING mode, so one post runs both
        // inline on the posting thread, in EventBus's subscription order.
        putSubscriberInfo(new SimpleSubscriberInfo(CoreSettingsManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserSettingsUpdated", SettingsUpdateEvent.class),
            new SubscriberMethodInfo("onNewInitialSettings", StuffResultData.class)
            }));

        // onInviteGuestUserToStage passes no mode while the other four pass MAIN_ORDERED.
        // CurtainVM handles the same InviteToStageData with MAIN_ORDERED.
        putSubscriberInfo(new SimpleSubscriberInfo(CurtainCallManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onInviteGuestUserToStage", InviteToStageData.class),
            new SubscriberMethodInfo("onGuestUserPerformedStageAction", StageActionEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCurtainStateChanged", CurtainStateChangedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // All five handlers are MAIN_ORDERED. A ConversationDeleteFromCacheEvent posted after a
        // ConversationUpdatedEvent is therefore handled after it, so this view model sees its
        // events in posting order.
        putSubscriberInfo(new SimpleSubscriberInfo(ConvParticipantsViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConversationUpdated", ConversationUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationItemAddEvent", NewConversationItemEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onUserUpdateEvent", UserUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationDeleteFromCache", ConversationDeleteFromCacheEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // ActivityStreamUnreadCounterEvent is taken here and by MainActivity, both as
        // MAIN_ORDERED. Each post gives every registered instance its own queued call on the main
        // thread.
        putSubscriberInfo(new SimpleSubscriberInfo(NotificationsPanelViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onActivityStreamUnreadCounterUpdate", ActivityStreamUnreadCounterEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // RoutingForwardingEvent is listed only here. CallForwardingPresenter listens for
        // ForwardingStateEvent, a different class, so a post of one class does not reach the other
        // presenter's handler.
        putSubscriberInfo(new SimpleSubscriberInfo(TelephonySettingsPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallForwardingSettingChanged", RoutingForwardingEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onPowerSaveModeChanged passes no mode, and neither do the BooleanDataItem handlers of
        // CallActivity and TelephonyCallActivity, so all three run on the posting thread.
        // UserPresenceData is MAIN_ORDERED here but POSTING in NotificationService.
        putSubscriberInfo(new SimpleSubscriberInfo(BaseCircuitActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserStatusChanged", UserPresenceData.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onPowerSaveModeChanged", BooleanDataItem.class)
            }));

        // onRegistrationStateChanged and onCurtainStateChanged pass no mode and run on the posting
        // thread; the other three are queued to the main thread. Example: a
        // CurtainStateChangedEvent posted from a background thread runs onCurtainStateChanged on
        // that background thread, while onCallStateChanged always runs on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(GuestCallSummaryVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class),
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallTerminatedEvent", CallEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onNetworkStateChanged", NetworkStateData.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCurtainStateChanged", CurtainStateChangedEvent.class)
            }));

        // Only onRegistrationStateChanged is MAIN_ORDERED. The three conversation handlers run on
        // the posting thread, so they run off the main thread whenever those events are posted
        // from a worker.
        putSubscriberInfo(new SimpleSubscriberInfo(CalendarEventVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onNewConversationCreated", ConversationCreatedEvent.class),
            new SubscriberMethodInfo("onConversationUpdated", ConversationUpdatedEvent.class),
            new SubscriberMethodInfo("onConversationDeletedFromCache", ConversationDeleteFromCacheEvent.class)
            }));

        // All eight handlers are MAIN_ORDERED. ConversationEvent is MAIN_ORDERED here but POSTING
        // in ConversationDetailsPresenter and LabelPresenter. For a main-thread post of a labels
        // update, those two run inside post and this view model runs later.
        putSubscriberInfo(new SimpleSubscriberInfo(UserProfileVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserUpdateEvent", UserUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationSetFavorite", ConversationFavoritedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationSetUnfavorite", ConversationUnfavoritedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationMuted", ConversationMutedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationUnmuted", ConversationUnmutedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationLabelsUpdated", ConversationEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallTerminated", CallEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // None of the fourteen handlers passes a mode, so each runs inside post on the posting
        // thread. For a main-thread post of ConversationUpdatedEvent, this manager has finished
        // before the MAIN_ORDERED handlers of FavoritesPresenter and ConvParticipantsViewModel
        // start.
        putSubscriberInfo(new SimpleSubscriberInfo(SelectorManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onNewConversationCreated", ConversationCreatedEvent.class),
            new SubscriberMethodInfo("onConversationDeleted", StringRequest.class),
            new SubscriberMethodInfo("onConversationsFlaggedTotalCountChanged", IntegerRequest.class),
            new SubscriberMethodInfo("onConversationUpdated", ConversationUpdatedEvent.class),
            new SubscriberMethodInfo("onConversationNavigateReload", ConversationNavigateReloadEvent.class),
            new SubscriberMethodInfo("onUserUpdated", UserUpdatedEvent.class),
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class),
            new SubscriberMethodInfo("onConversationSetFavorite", ConversationFavoritedEvent.class),
            new SubscriberMethodInfo("onConversationSetUnfavorite", ConversationUnfavoritedEvent.class),
            new SubscriberMethodInfo("onConversationUnmuted", ConversationUnmutedEvent.class),
            new SubscriberMethodInfo("onConversationMuted", ConversationMutedEvent.class),
            new SubscriberMethodInfo("onCallRecordingInfoReceived", CallRecordingInfoReceivedEvent.class),
            new SubscriberMethodInfo("onSaveDraft", ConversationIdRequest.class),
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class)
            }));

        // All three handlers are MAIN_ORDERED. ConversationFragment and ReplyOnMessageFragment
        // take NewConversationItemEvent and ConversationItemRow in the same mode, so every
        // registered listing and feed screen queues its own call for each post.
        putSubscriberInfo(new SimpleSubscriberInfo(TopicListingViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConversationItemAdded", NewConversationItemEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationItemUpdated", ConversationItemRow.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onRegistrationStateChanged and onFilteredConversationListUpdated pass no mode, while the
        // rest are MAIN_ORDERED. onEvent here takes UserFetchedEvent, and onLocalUserInitialized
        // takes LocalUserInitEvent.
        putSubscriberInfo(new SimpleSubscriberInfo(SelectorVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onNewSelectorItemAdded", NoOpSubscriber.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onSelectorItemsWithToastUpdated", ViewHolderBase.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class),
            new SubscriberMethodInfo("onConversationsLoadingCompleted", ConversationsLoadCompleteEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onTelephonyConversationStateChanged", ShowTelephonyConversationEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onGroupAvatarUpdated", ConversationAvatar.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onFilteredConversationListUpdated", EmptyStateEvent.class),
            new SubscriberMethodInfo("onLocalUserInitialized", LocalUserInitEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEvent", UserFetchedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // MAIN_ORDERED, so a RegistrationStateEvent posted from any thread is handled on the main
        // thread after post returns.
        putSubscriberInfo(new SimpleSubscriberInfo(CallControlViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // Three onEvent overloads, resolved by parameter class, all in POSTING mode. They run on
        // whatever thread posts, so they run off the main thread whenever the event comes from a
        // worker thread.
        putSubscriberInfo(new SimpleSubscriberInfo(MeetingRoomUsersLiveData.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", RtcParticipantEvent.class),
            new SubscriberMethodInfo("onEvent", CallParticipantPair.class),
            new SubscriberMethodInfo("onEvent", UserUpdatedEvent.class)
            }));

        // All ten handlers are MAIN_ORDERED. Favoriting arrives through two pairs of classes:
        // ConversationFavoritedEvent and ConversationUnfavoritedEvent for conversations, and
        // DataHolder and StringDataSource for spaces. Each post is matched to the method listed
        // with its class.
        putSubscriberInfo(new SimpleSubscriberInfo(FavoritesPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConversationSetFavorite", ConversationFavoritedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationSetUnfavorite", ConversationUnfavoritedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onFavoritePositionChanged", FavoritePositionChangedItem.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationUpdated", ConversationUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationsLoadingCompleted", ConversationsLoadCompleteEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onUserUpdated", UserUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onUpdateGroupAvatar", ConversationAvatar.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onUsersInitialized", StringListEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onSpaceFavoritedEvent", DataHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onSpaceUnfavoritedEvent", StringDataSource.class, ThreadMode.MAIN_ORDERED)
            }));

        // onStartMentionQuery and onMentionQueryEvent both take MentionQueryEvent, so one post
        // invokes both methods on the same instance.
        putSubscriberInfo(new SimpleSubscriberInfo(FullscreenInputActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onStartMentionQuery", MentionQueryEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onMentionQueryEvent", MentionQueryEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onLeaveMentionMode", LeaveMentionModeEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onMentionedParticipantClicked", MentionedParticipantClickedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationDeleteFromCacheEvent", ConversationDeleteFromCacheEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // MAIN_ORDERED. ContactsLookupVM and AddParticipantViewModel take UserUpdatedEvent on the
        // posting thread instead.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationCreationVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserUpdated", UserUpdatedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onCallStateChanged runs in POSTING mode, while onCallEnded and onCallTerminated are
        // MAIN_ORDERED. Example: a main-thread post of CallEndedEvent followed by CallItem runs
        // onCallStateChanged inside the second post, before onCallEnded comes off the main queue.
        // The two handlers can therefore run in the reverse of posting order.
        putSubscriberInfo(new SimpleSubscriberInfo(ActiveCallService.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCellularCallStateChanged", CellularCallStateData.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallTerminated", CallEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onCallEnded runs in POSTING mode and onLocalUserLeftConferenceEvent is MAIN_ORDERED.
        // ParticipantLeftData also goes to ConversationFragment as MAIN_ORDERED and to
        // NotificationService as POSTING.
        putSubscriberInfo(new SimpleSubscriberInfo(LocalUserLeftSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class),
            new SubscriberMethodInfo("onLocalUserLeftConferenceEvent", ParticipantLeftData.class, ThreadMode.MAIN_ORDERED)
            }));

        // onImageLoaded is the only handler without a mode; the rest are MAIN_ORDERED. Several
        // names differ from ConversationFragment's for the same classes, such as
        // onItemLikedRequest for SetItemLikedRequest, onMentionModeLeft for LeaveMentionModeEvent
        // and onHideOlderReplies for ThreadDataEvent. Each string must match this class's own
        // method.
        putSubscriberInfo(new SimpleSubscriberInfo(ReplyOnMessageFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onImageLoaded", PlaceholderItem.class),
            new SubscriberMethodInfo("onLoadIntermediateReplyRequest", ThreadItemEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onLoadMoreRepliesRequest", ThreadTagKey.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onHideOlderReplies", ThreadDataEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationItemSent", ConversationData.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationItemFlaggingCleared", ConversationItemData.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onItemLikedRequest", SetItemLikedRequest.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationItemUpdated", ConversationItemRow.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationItemAdded", NewConversationItemEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onFailedToSendConversationItem", ConversationItemEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onStartMentionQuery", MentionQueryEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onMentionedParticipantClicked", MentionedParticipantClickedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onMentionModeLeft", LeaveMentionModeEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onDownloadCompleteEvent", FileDownloadedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationDeleteFromCacheEvent", ConversationDeleteFromCacheEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // CertificateChainData is listed only here. MAIN_ORDERED makes the handler run on the main
        // thread even when the event is posted from another thread.
        putSubscriberInfo(new SimpleSubscriberInfo(SignInPasswordFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onSSLCertificateError", CertificateChainData.class, ThreadMode.MAIN_ORDERED)
            }));

        // The handler is named onCallStateUpdated but takes CallItem, the class most other entries
        // handle in onCallStateChanged. Because it is queued rather than MAIN, a main-thread
        // CallItem post reaches it after TelephonyThreeDotMenuVM's handler.
        putSubscriberInfo(new SimpleSubscriberInfo(CallChronometerVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallStateUpdated", CallItem.class, ThreadMode.MAIN_ORDERED)
            }));

        // Both handlers are MAIN_ORDERED. VoicemailEnabledEvent also reaches
        // VoicemailSettingsPresenter's onVoicemailEnabled in the same mode.
        putSubscriberInfo(new SimpleSubscriberInfo(VoicemailInfoModeVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onVoicemailNoRecordingEvent", VoicemailNoRecordingEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onVoicemailEnabledEvent", VoicemailEnabledEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // TopicsListingEvent is listed only here. MAIN_ORDERED queues the handler even for
        // main-thread posts, so it runs after the code that posted the event returns.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationFeedActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onTopicsListingIconClicked", TopicsListingEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // All three handlers are MAIN_ORDERED. ScreenShareForceStoppedEvent also reaches
        // CallVideoManager in POSTING mode, so on a main-thread post the manager handles it inside
        // post and this presenter later. PlaceholderEventTwo is MAIN_ORDERED in both classes.
        putSubscriberInfo(new SimpleSubscriberInfo(CallVideoPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLocalVideoTrackReceived", VideoTrackState.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onScreenShareForceStopped", ScreenShareForceStoppedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onScreenSharePermissionRevoked", PlaceholderEventTwo.class, ThreadMode.MAIN_ORDERED)
            }));

        // onConnectivityStateChanged takes RegistrationStateEvent, not ConnectivityStateHolder, so
        // it runs on registration posts. NullableBooleanResult also reaches ApplicationManager's
        // onEvent in POSTING mode, ahead of this handler on a main-thread post.
        putSubscriberInfo(new SimpleSubscriberInfo(DrawerMenuViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConnectivityStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onAgentReadyStateChanged", NullableBooleanResult.class, ThreadMode.MAIN_ORDERED)
            }));

        // POSTING mode, so BooleanDataItem reaches this activity on the posting thread, which is
        // not necessarily the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(CallActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onPowerSaveModeChanged", BooleanDataItem.class)
            }));

        // Both handlers are BACKGROUND: from a main-thread post they run on EventBus's background
        // poster, in post order. LabelPresenter takes the same LabelsListHolder and
        // StringListValue classes in POSTING mode, so one post reaches the two classes on
        // different threads.
        putSubscriberInfo(new SimpleSubscriberInfo(FilterSelectorVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onFiltersAdded", LabelsListHolder.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onFiltersRemoved", StringListValue.class, ThreadMode.BACKGROUND)
            }));

        // Both handlers run in POSTING mode. LocalUserInitEvent is POSTING here but MAIN_ORDERED
        // in MyProfileVM, DrawerMenuFragment, SnoozePresenter and SelectorVM. For a main-thread
        // post this tracker therefore runs first, inside post.
        putSubscriberInfo(new SimpleSubscriberInfo(TenantSettingsTracker.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLocalUserInit", LocalUserInitEvent.class),
            new SubscriberMethodInfo("onLocalUserTenantSettingsUpdate", LocalUserTenantSettingsUpdatedEvent.class)
            }));

        // Three onEvent overloads, told apart by parameter class, all MAIN_ORDERED.
        // GreetingsRecorderVM lists the same three classes in the same mode, so each post queues
        // one call per registered instance of each view model.
        putSubscriberInfo(new SimpleSubscriberInfo(VoicemailGreetingsListVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", VoicemailGreetingsEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEvent", GreetingRequest.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEvent", CustomGreetingSwitchedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // Every FileDownloadedEvent handler in the index is MAIN_ORDERED, this one included.
        // Download completion therefore reaches all its subscribers on the main thread, after post
        // returns.
        putSubscriberInfo(new SimpleSubscriberInfo(DownloadCompleteListener.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onDownloadCompleteEvent", FileDownloadedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // BACKGROUND: quality updates posted from the main thread run on EventBus's background
        // poster, and ones posted from other threads run inline. This handler never runs on the
        // main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(CallNetworkQualityVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallNetworkQualityChanged", CallNetworkQualityEvent.class, ThreadMode.BACKGROUND)
            }));

        // POSTING mode, so the handler runs on whatever thread posts RegistrationStateEvent and
        // completes before post returns.
        putSubscriberInfo(new SimpleSubscriberInfo(GuestSignInRegistrationPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class)
            }));

        // MAIN_ORDERED, so the handler runs on the main thread after post returns, even when the
        // post itself came from the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(EnterPinViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // None of these handlers passes a mode. onLocalUserMutedEvent takes ParticipantRowItem, as
        // ConversationCallFragment and CallStateTracker do with MAIN_ORDERED.
        putSubscriberInfo(new SimpleSubscriberInfo(NotificationService.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConversationUpdated", ConversationUpdatedEvent.class),
            new SubscriberMethodInfo("onSystemMaintenanceNotification", MaintenanceEventHolder.class),
            new SubscriberMethodInfo("onSystemMaintenanceRemoved", SystemMaintenanceRemovedEvent.class),
            new SubscriberMethodInfo("onSystemBroadcastReceived", SystemNotificationData.class),
            new SubscriberMethodInfo("onSystemBroadcastRemoved", SystemBroadcastRemovedEvent.class),
            new SubscriberMethodInfo("onShowIncomingMessage", ConversationItemPair.class),
            new SubscriberMethodInfo("onLocalUserMutedEvent", ParticipantRowItem.class),
            new SubscriberMethodInfo("onLocalUserLeftConferenceEvent", ParticipantLeftData.class),
            new SubscriberMethodInfo("onUserStatusChanged", UserPresenceData.class)
            }));

        // DefaultDataItem is MAIN_ORDERED here but POSTING in RegistrationManager's
        // onActiveSessionsReceived, so for a main-thread post the manager handles the sessions
        // first.
        putSubscriberInfo(new SimpleSubscriberInfo(GuestSignInViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onActiveSessionsReceived", DefaultDataItem.class, ThreadMode.MAIN_ORDERED)
            }));

        // All seven handlers are MAIN_ORDERED. Several method strings carry a suffix after $.
        // EventBus looks up the declared method by that exact string, so the suffix must match the
        // compiled method name or registration fails. NoOpEventSubscriber also reaches
        // ApplicationManager's onSetupConnectionSucceedEvent, which is also MAIN_ORDERED.
        putSubscriberInfo(new SimpleSubscriberInfo(SplashViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAppManagerStateChanged", ApplicationManagerStateHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onSignInDeviceRooted$app_unifyRelease", EmptyBaseHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onSetupConnectionSucceeded", NoOpEventSubscriber.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onSetupConnectionServerFailed$app_unifyRelease", ConnectionFailedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onSetupConnectionNoNetwork$app_unifyRelease", ConscryptBaseHelper.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onSessionExpired$app_unifyRelease", StringTriple.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConnectivityStateChanged", ConnectivityStateHolder.class, ThreadMode.MAIN_ORDERED)
            }));

        // A single onEvent for CallEndedEvent, MAIN_ORDERED, so the handler runs on the main
        // thread after post returns, whichever thread posted.
        putSubscriberInfo(new SimpleSubscriberInfo(CallParticipantsViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", CallEndedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // Keyed by the nested class RegistrationFlow.EventSubjects. getSubscriberInfo returns this
        // entry when that nested class is registered, not when the enclosing RegistrationFlow is,
        // because the two are different Class keys. Both handlers run in POSTING mode, and
        // ThrowableEvent is listed only here.
        putSubscriberInfo(new SimpleSubscriberInfo(RegistrationFlow.EventSubjects.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onGetStuffRequest", StuffResultData.class),
            new SubscriberMethodInfo("onHttpError", ThrowableEvent.class)
            }));

        // Same three classes and mode as VoicemailGreetingsListVM. If both view models are
        // registered at once, each greeting post reaches both.
        putSubscriberInfo(new SimpleSubscriberInfo(GreetingsRecorderVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", VoicemailGreetingsEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEvent", GreetingRequest.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEvent", CustomGreetingSwitchedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onIncomingCallReceived and onCallEnded run on the posting thread, and onCallStateChanged
        // runs on the main thread through the queue. Example: a main-thread post of CallItem
        // followed by CallEndedEvent runs onCallEnded before onCallStateChanged, the reverse of
        // posting order.
        putSubscriberInfo(new SimpleSubscriberInfo(IncomingCallsPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onIncomingCallReceived", CallData.class),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class),
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED)
            }));

        // Both handlers are MAIN_ORDERED. ConversationsTotalUnreadCountChangedEvent is listed only
        // here.
        putSubscriberInfo(new SimpleSubscriberInfo(SelectorContentUpdatesViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onNewConversationItemAdded", NewConversationItemEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationsTotalUnreadCountChanged", ConversationsTotalUnreadCountChangedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // Every CallWithTextEvent handler in the index is MAIN_ORDERED, this one included, so a
        // post from any thread reaches all of them on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationSelectorFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallRtcError", CallWithTextEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onFlaggedConversationsUpdated is the only one of the twelve handlers that runs in
        // POSTING mode; the other eleven are MAIN_ORDERED. EmptyData is listed only here.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationFlaggedMessagesFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onShowFlaggedMessageInConversation", ItemKey.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationItemSetFlagged", FlaggedConversationItemPair.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationItemFlaggingCleared", ConversationItemData.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationItemUpdated", ConversationItemRow.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationUpdated", ConversationUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onClearConversationItemFlagging", ConversationItemKey.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onPreviewImageClicked", ImageItemsRequest.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onAvatarClicked", StringPairEntry.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onFlaggedConversationsUpdated", EmptyData.class),
            new SubscriberMethodInfo("onMentionClicked", UserIdHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onStartToDownloadAttachedFile", AttachmentItemViewModel.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onDownloadCompleteEvent", FileDownloadedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onConversationLabelsUpdated passes no mode and runs on the posting thread; the other
        // seven handlers are MAIN_ORDERED.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationDetailsPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConversationMuted", ConversationMutedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationUnmuted", ConversationUnmutedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationSetFavorite", ConversationFavoritedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationSetUnfavorite", ConversationUnfavoritedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationUpdated", ConversationUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationLabelsUpdated", ConversationEvent.class),
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationDeleteFromCacheEvent", ConversationDeleteFromCacheEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // POSTING mode, so for a main-thread post of ConversationsLoadCompleteEvent this handler
        // runs inside post, before the MAIN_ORDERED handlers of SelectorVM and FavoritesPresenter.
        putSubscriberInfo(new SimpleSubscriberInfo(FeedEditThreadViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConversationsLoadingCompleted", ConversationsLoadCompleteEvent.class)
            }));

        // All five handlers are MAIN_ORDERED. ConferenceLeavingEvent is listed only here.
        putSubscriberInfo(new SimpleSubscriberInfo(WaitingRoomPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConferenceLeft", ConferenceLeavingEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCurtainStateChanged", CurtainStateChangedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallRtcError", CallWithTextEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // ConfigurationHolder is MAIN_ORDERED here but POSTING in CallVideoManager's
        // onConfigurationChanged, so a main-thread post reaches the manager first.
        putSubscriberInfo(new SimpleSubscriberInfo(CallBubbleController.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConfigurationChangedEvent", ConfigurationHolder.class, ThreadMode.MAIN_ORDERED)
            }));

        // onCallStateChanged and onIceConnectionChanged are MAIN_ORDERED, while onCallEnded,
        // onCallMoved and onAtcCallParticipantAddedEvent run on the posting thread. TelephonyVM
        // takes AtcCallParticipantAddedEvent as MAIN_ORDERED, so on a main-thread post this
        // manager handles it first.
        putSubscriberInfo(new SimpleSubscriberInfo(TelephonyCallManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class),
            new SubscriberMethodInfo("onCallMoved", PairItem.class),
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onAtcCallParticipantAddedEvent", AtcCallParticipantAddedEvent.class),
            new SubscriberMethodInfo("onIceConnectionChanged", IceStateChange.class, ThreadMode.MAIN_ORDERED)
            }));

        // onNativeDial is BACKGROUND and never runs on the main thread. onMobileBreakout runs in
        // POSTING mode on the poster's thread. NativeDialItem and MobileBreakoutEvent are each
        // listed only here.
        putSubscriberInfo(new SimpleSubscriberInfo(MobileBreakoutPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onNativeDial", NativeDialItem.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onMobileBreakout", MobileBreakoutEvent.class)
            }));

        // All seven handlers are BACKGROUND. Posted from the main thread, they share EventBus's
        // background poster and run in post order, so an element added and then removed is
        // processed in that order. Posted from a worker thread, each runs inline on that thread.
        putSubscriberInfo(new SimpleSubscriberInfo(WhiteboardPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onToggleScreenShareRequest", ToggleScreenShareRequest.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onToggleWhiteBoardRequest", ParticipantData.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onElementAdded", WhiteboardElementAddedEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onBackgroundSet", WhiteboardBackgroundSetEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onElementRemoved", WhiteboardElementRemovedEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onElementUpdated", WhiteboardElementUpdatedEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onWhiteboardCleared", WhiteboardClearedEvent.class, ThreadMode.BACKGROUND)
            }));

        // MAIN_ORDERED. ForwardingStateEvent is listed only here.
        putSubscriberInfo(new SimpleSubscriberInfo(CallForwardingPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCstaForwardingStateChanged", ForwardingStateEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // Only onCallMoved is MAIN_ORDERED; the other five run on the posting thread. Example: a
        // main-thread post of PairItem and then CallEndedEvent runs onCallEnded during the second
        // post, before onCallMoved leaves the main queue.
        putSubscriberInfo(new SimpleSubscriberInfo(AddParticipantViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserUpdated", UserUpdatedEvent.class),
            new SubscriberMethodInfo("onCallMoved", PairItem.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConversationUpdated", ConversationUpdatedEvent.class),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class),
            new SubscriberMethodInfo("onCallParticipantJoined", CallParticipantPair.class),
            new SubscriberMethodInfo("onCallParticipantRemoved", RtcParticipantEvent.class)
            }));

        // The method is named onCallParticipantUpdated but takes CallParticipantsUpdatedEvent, the class
        // CallVideoManager handles in onParticipantsUpdated, not CallParticipantUpdatedEvent.
        putSubscriberInfo(new SimpleSubscriberInfo(ScreenSharePointerManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class),
            new SubscriberMethodInfo("onCallParticipantUpdated", CallParticipantsUpdatedEvent.class)
            }));

        // MAIN_ORDERED, while GuestCallFragment takes ShowRatingDialogEvent in POSTING mode. A
        // rating post from a worker thread reaches this manager on the main thread but the
        // fragment on the worker thread.
        putSubscriberInfo(new SimpleSubscriberInfo(CallQualityRatingManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onShowRatingDialog", ShowRatingDialogEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // ConversationAvatar is MAIN_ORDERED here, in SelectorVM and in FavoritesPresenter, but
        // POSTING in GlobalSearchPresenterImpl.
        putSubscriberInfo(new SimpleSubscriberInfo(SharingPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUpdateGroupAvatar", ConversationAvatar.class, ThreadMode.MAIN_ORDERED)
            }));

        // POSTING mode, so a ConversationAvatar posted from a worker thread reaches this presenter
        // on that thread, not on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(GlobalSearchPresenterImpl.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUpdateGroupAvatar", ConversationAvatar.class)
            }));

        // The first four handlers run in POSTING mode, and onConversationDeleteFromCacheEvent is
        // MAIN_ORDERED. onLabelsAdded and onLabelsRemoved take the same classes that
        // FilterSelectorVM handles on the background poster.
        putSubscriberInfo(new SimpleSubscriberInfo(LabelPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConversationLabelsUpdated", ConversationEvent.class),
            new SubscriberMethodInfo("onLabelsAdded", LabelsListHolder.class),
            new SubscriberMethodInfo("onLabelsRemoved", StringListValue.class),
            new SubscriberMethodInfo("onLabelsUpdated", LabelsKey.class),
            new SubscriberMethodInfo("onConversationDeleteFromCacheEvent", ConversationDeleteFromCacheEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // The handlers for registration and for cache clearing, added items and deleted items run
        // on the posting thread; onCallHistoryItemUpdatedEvent and onCallRtcError are
        // MAIN_ORDERED. Example: a main-thread post of CallLogItemHolder and then CallLogItemEvent
        // runs the delete handler before the update handler.
        putSubscriberInfo(new SimpleSubscriberInfo(CallLogVM.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class),
            new SubscriberMethodInfo("onCallHistoryItemsCacheClearedEvent", NoArgRequest.class),
            new SubscriberMethodInfo("onCallHistoryItemAddedEvent", CallLogItemRequest.class),
            new SubscriberMethodInfo("onCallHistoryItemDeletedEvent", CallLogItemEvent.class),
            new SubscriberMethodInfo("onCallHistoryItemUpdatedEvent", CallLogItemHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCallRtcError", CallWithTextEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onCallCurtainEvent is BACKGROUND, so it never runs on the main thread;
        // onActiveSpeakersReceived and onCallEnded run in POSTING mode. CurtainStateChangedEvent
        // is MAIN_ORDERED in CallStateTracker, ModeratorCurtainViewModel, CurtainVM,
        // CurtainCallManager and WaitingRoomPresenter, and POSTING in GuestCallSummaryVM.
        putSubscriberInfo(new SimpleSubscriberInfo(CurtainStateWatcher.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallCurtainEvent", CurtainStateChangedEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onActiveSpeakersReceived", StringListPair.class),
            new SubscriberMethodInfo("onCallEnded", CallEndedEvent.class)
            }));

        // MAIN_ORDERED. For a main-thread CallItem post it runs after TelephonyThreeDotMenuVM's
        // MAIN handler and after every POSTING CallItem handler, such as
        // CircuitCallConversationManager's.
        putSubscriberInfo(new SimpleSubscriberInfo(RtcParticipantBottomSheetViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED)
            }));

        // MAIN_ORDERED. Every MentionedParticipantClickedEvent handler in the index uses that
        // mode, so each registered screen gets its own main-thread call per post.
        putSubscriberInfo(new SimpleSubscriberInfo(InputFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMentionedParticipantClicked", MentionedParticipantClickedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // POSTING mode, like the other two BooleanDataItem handlers, so the change reaches this
        // activity on the posting thread.
        putSubscriberInfo(new SimpleSubscriberInfo(TelephonyCallActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onPowerSaveModeChanged", BooleanDataItem.class)
            }));

        // All five handlers are MAIN_ORDERED. Mention creation, deletion, single read and
        // mark-all-read arrive as four distinct classes, and each of those classes is listed only
        // here.
        putSubscriberInfo(new SimpleSubscriberInfo(NotificationsPanelPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMentionCreated", ActivityStreamItem.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onMentionDeleted", ActivityStreamEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onMentionMarkedRead", StringHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onMentionMarkAllRead", BooleanEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConnectivityStateChanged", ConnectivityStateHolder.class, ThreadMode.MAIN_ORDERED)
            }));

        // MAIN_ORDERED, so the handler runs on the main thread after the posting code returns,
        // whichever thread posted.
        putSubscriberInfo(new SimpleSubscriberInfo(FcmPingHelper.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // POSTING mode, so ConversationUpdatedEvent reaches this view model inline on the posting
        // thread. On a main-thread post it runs before the MAIN_ORDERED handlers in classes such
        // as SwipeBarViewModel.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationItemViewModel.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onConversationUpdated", ConversationUpdatedEvent.class)
            }));

        // onCustomGreetingEnabled takes CustomGreetingSwitchedEvent, the class the two voicemail greeting view
        // models handle through onEvent.
        putSubscriberInfo(new SimpleSubscriberInfo(VoicemailSettingsPresenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onVoicemailEnabled", VoicemailEnabledEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onCustomGreetingEnabled", CustomGreetingSwitchedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onVoicemailTimeoutUpdated", VoicemailTimeoutUpdatedEvent.class, ThreadMode.MAIN_ORDERED)
            }));
    }

    /**
     * Stores an entry under its subscriber class. HashMap.put replaces any earlier entry for the same class, so a
     * class registered twice keeps only its last entry.
     */
    public static void putSubscriberInfo(SubscriberInfo info) {
        // HashMap accepts a null key and null values, so nothing here rejects an entry whose
        // subscriber class is null.
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this with the class of an object being registered. A null return makes
     * EventBus look elsewhere for that class's handlers, in other added indexes or by reflection.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup uses Class identity, so a subclass of an indexed class does not match its
        // parent's key and needs its own entry to be found here.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        // Both branches return the lookup result, so a class with no entry yields null.
        if (info != null) {
            return info;
        } else {
            // putSubscriberInfo dereferences its argument before the put, so the map never holds a
            // null value, and reaching here means the class has no key.
            return null;
        }
    }
}
