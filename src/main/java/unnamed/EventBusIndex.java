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
import com.torrovo.circuit.ncm.largeconference.invitestage.presentation.InviteStagePresenter;
import com.torrovo.circuit.ncm.referencing.NotificationsPanelPresenter;
import com.torrovo.circuit.ncm.selector.ConversationRouteVM;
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

/** Index of event subscriber classes and their subscribed methods, keyed by subscriber class. */
public class EventBusIndex implements fs5 {
    /**
     * Maps each subscriber class to its entry. The key is the exact Class object, so lookups match
     * on class identity and never on name or supertype. Every write in this file happens in the
     * static block below. The JVM runs that block once, under the class-initialization lock, and
     * its writes are visible to every thread that later uses the class.
     */
    public static final Map<Class<?>, es5> subscriberInfoMap = new HashMap<>();

    static {

        // Each entry pairs a subscriber class with its handlers. A handler is named by its
        // method-name string and its event class, and some add a ThreadMode. The strings must
        // equal the subscriber's method names exactly, so renaming a handler or changing its
        // parameter type without editing its string here leaves the entry pointing at a method
        // that does not exist.
        putSubscriberInfo(new ds5(GuestCallFragment.class, true, new gs5[]{
            new gs5("onShowRatingDialog", ShowRatingDialogEvent.class),
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class)
            }));

        // A single post can reach several handlers here on different threads. CallEndedEvent,
        // WhiteboardDisabledEvent and the stage events pass no mode, while the rest pass
        // MAIN_ORDERED. In greenrobot EventBus, MAIN_ORDERED always queues the call on the main
        // thread. The handler then runs only after post() has returned, even when the post was
        // made from the main thread, and queued events keep their posting order.
        putSubscriberInfo(new ds5(GuestCallViewModel.class, true, new gs5[]{
            new gs5("onThresholdExceeded", EmptyRow.class, ThreadMode.MAIN_ORDERED),
            new gs5("onThresholdExceededCleared", EmptyMessage.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallRtcError", CallWithTextEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallEnded", CallEndedEvent.class),
            new gs5("onWhiteboardDisabled", WhiteboardDisabledEvent.class),
            new gs5("onCallParticipantsAdded", CallParticipantsAddedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConferenceStarting", CallEvent3.class),
            new gs5("onConversationUpdated", ConversationHolder3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onJabraClientStateChanged", JabraClientStateHolder.class),
            new gs5("onCallRecordingInfoReceived", CallRecordingInfoReceivedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onMuteStateChangeRequest", RtcParticipantItem.class),
            new gs5("onVideoToggled", ToggleVideoEvent.class),
            new gs5("onHungUp", ParticipantItem2.class),
            new gs5("onDropFromStageUp", DropFromStageEvent.class),
            new gs5("onLocalUserMuted", ParticipantRowItem.class, ThreadMode.MAIN_ORDERED),
            new gs5("onStageStateChanged", BooleanResult.class),
            new gs5("onCallTestModeReceived", CallData2.class, ThreadMode.MAIN_ORDERED),
            new gs5("onVoiceCommandMediaClickActionEvent", EmptyEvent2.class, ThreadMode.MAIN_ORDERED)
            }));

        // The only entry handling ClientInfoItem, so no other subscriber is ordered against it.
        putSubscriberInfo(new ds5(DefaultVersionManager.class, true, new gs5[]{
            new gs5("onClientSettingsLoaded", ClientInfoItem.class)
            }));

        // onCallEnded uses BACKGROUND, which in greenrobot EventBus means a post from a non-main
        // thread runs the handler inline on the posting thread. A post from the main thread
        // instead hands it to the single shared background thread, which works through its queue
        // one event at a time. Other subscribers to CallEndedEvent use MAIN_ORDERED or no mode, so
        // this handler has no fixed order relative to theirs.
        putSubscriberInfo(new ds5(RegistrationManager.class, true, new gs5[]{
            new gs5("onNetworkStateChanged", NetworkStateData.class),
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class),
            new gs5("onApplicationManagerStateChanged", ApplicationManagerStateHolder.class),
            new gs5("onRtcCallReceived", CallEventItem.class),
            new gs5("onRtcSessionReceived", RtcSessionItem.class),
            new gs5("onCallStateChanged", CallItem.class),
            new gs5("onActiveSessionsReceived", DefaultDataItem.class),
            new gs5("onIncomingCall", CallData.class),
            new gs5("onCallEnded", CallEndedEvent.class, ThreadMode.BACKGROUND)
            }));

        // Subscribes only to ConversationHolder3. CircuitCallConversationManager and FeedViewModel
        // take the same event without a mode, so they run on a different schedule from this one.
        putSubscriberInfo(new ds5(CallBubbleView.class, true, new gs5[]{
            new gs5("onConversationUpdated", ConversationHolder3.class, ThreadMode.MAIN_ORDERED)
            }));

        // Both handlers are MAIN_ORDERED. The same TelephonyDataWrapper post also reaches
        // ApplicationManager's onEvent overload, which passes no mode.
        putSubscriberInfo(new ds5(SettingsViewModel.class, true, new gs5[]{
            new gs5("onTelephonyDataReceived", TelephonyDataWrapper.class, ThreadMode.MAIN_ORDERED),
            new gs5("onOptOutUpdated", BooleanPair.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(CallQualityRatingPresenter.class, true, new gs5[]{
            new gs5("onStartGuestSummary", CallIdEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // None of these four handlers passes a mode, unlike TelephonyVM and ActiveCallService,
        // which take CallEndedEvent and CallEvent with MAIN_ORDERED.
        putSubscriberInfo(new ds5(CircuitCallConversationManager.class, true, new gs5[]{
            new gs5("onConversationUpdated", ConversationHolder3.class),
            new gs5("onCallStateChanged", CallItem.class),
            new gs5("onCallEnded", CallEndedEvent.class),
            new gs5("onCallTerminated", CallEvent.class)
            }));

        // Both handlers are named onEvent and differ only in event class. The name and class are
        // read as a pair, so each string must resolve to the overload whose single parameter is
        // that class.
        putSubscriberInfo(new ds5(MyProfileViewModel.class, true, new gs5[]{
            new gs5("onEvent", UserFetchedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onEvent", UserData2.class, ThreadMode.MAIN_ORDERED)
            }));

        // This is the only MAIN entry in the index. In greenrobot EventBus, MAIN runs the handler
        // synchronously inside post() when the poster is already on the main thread. It can
        // therefore run before every MAIN_ORDERED handler of the same CallItem, for
        // example TelephonyVM's, even though both end up on the main thread.
        putSubscriberInfo(new ds5(TelephonyThreeDotMenuVM.class, true, new gs5[]{
            new gs5("onCallStateChanged", CallItem.class, ThreadMode.MAIN)
            }));

        // onConversationsLoadingCompleted shares StatusEvent with SelectorVM, FavoritesPresenter
        // and FeedEditThreadViewModel. It also shares it with ApplicationManager's
        // onConversationsLoadCompleteEvent, so one post fans out to all of them.
        putSubscriberInfo(new ds5(FeedViewModel.class, true, new gs5[]{
            new gs5("onConversationUpdated", ConversationHolder3.class),
            new gs5("onConversationsLoadingCompleted", StatusEvent.class)
            }));

        // Every handler here is MAIN_ORDERED, so this tracker sees its events in posting order on
        // the main thread, each after the post that produced it has returned.
        putSubscriberInfo(new ds5(CallStateTracker.class, true, new gs5[]{
            new gs5("onLocalUserSelfMuted", StringKeyedBoolean.class, ThreadMode.MAIN_ORDERED),
            new gs5("onLocalUserMuted", ParticipantRowItem.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCurtainStateChanged", CurtainStateChangedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onGuestUserPerformedStageAction", GuestStageActionEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onLinkClicked is one of only two entries in the index that pass five arguments, the
        // trailing 0 and true. The other is ConversationFragment's onLinkClicked on the same
        // LinkClickedEvent event, and both pass the same values.
        putSubscriberInfo(new ds5(MainActivity.class, true, new gs5[]{
            new gs5("onLinkClicked", LinkClickedEvent.class, ThreadMode.MAIN_ORDERED, 0, true),
            new gs5("onActivityStreamUnreadCounterUpdate", ActivityStreamUnreadCounterEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConnectivityStateChanged", ConnectivityStateHolder.class, ThreadMode.MAIN_ORDERED)
            }));

        // MainActivity also handles ConnectivityStateHolder with MAIN_ORDERED, so the two handlers
        // are queued on the main thread for the same post.
        putSubscriberInfo(new ds5(ConnectivitySubscriber.class, true, new gs5[]{
            new gs5("onConnectivityStateChanged", ConnectivityStateHolder.class, ThreadMode.MAIN_ORDERED),
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onActiveSpeakersReceived shares StringListPair with CallParticipantsVM, which passes
        // MAIN_ORDERED, and with CurtainStateWatcher, which passes no mode.
        putSubscriberInfo(new ds5(ModeratorCurtainViewModel.class, true, new gs5[]{
            new gs5("onCurtainStateChanged", CurtainStateChangedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onActiveSpeakersReceived", StringListPair.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(JabraServiceConnectionHandler.class, true, new gs5[]{
            new gs5("onBluetoothStateChanged", BluetoothStateItem.class)
            }));

        // onCallEnded is BACKGROUND, as in RegistrationManager and DialInDialogStateManager. A
        // CallEndedEvent posted from the main thread is delivered to all three through the one
        // background thread in sequence.
        putSubscriberInfo(new ds5(CallResourcesManager.class, true, new gs5[]{
            new gs5("onCallStateChanged", CallItem.class),
            new gs5("onCallEnded", CallEndedEvent.class, ThreadMode.BACKGROUND),
            new gs5("onBluetoothStateChanged", BluetoothStateItem.class)
            }));

        // onLocalUserUpdated and onLocalUserInitialized take different event classes,
        // UserFetchedEvent and UserData2. A post of one of them reaches only its own handler.
        putSubscriberInfo(new ds5(DrawerMenuFragment.class, true, new gs5[]{
            new gs5("onLocalUserUpdated", UserFetchedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onLocalUserInitialized", UserData2.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallEnded", CallEndedEvent.class)
            }));

        // The method name onCallStateChange differs from the onCallStateChanged used by most other
        // subscribers. The string must match this class's method as it is spelled.
        putSubscriberInfo(new ds5(SwipeBarViewModel.class, true, new gs5[]{
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationUpdated", ConversationHolder3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onVoiceCommandSwipeCallActionEvent", DefaultSubscriber.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallStateChange", CallItem.class, ThreadMode.MAIN_ORDERED)
            }));

        // Every handler here is MAIN_ORDERED, including onCallEnded and onCallTerminated, so call
        // teardown reaches this view model only after the post returns. onThresholdExceeded and
        // onThresholdExceededCleared take EmptyRow and EmptyMessage, the same pairing
        // GuestCallViewModel uses.
        putSubscriberInfo(new ds5(TelephonyVM.class, true, new gs5[]{
            new gs5("onIceConnectionChanged", IceStateChange.class, ThreadMode.MAIN_ORDERED),
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallRtcError", CallWithTextEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallTerminated", CallEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallMoved", PairItem.class, ThreadMode.MAIN_ORDERED),
            new gs5("onAtcCallParticipantAddedEvent", ParticipantRequest.class, ThreadMode.MAIN_ORDERED),
            new gs5("onThresholdExceeded", EmptyRow.class, ThreadMode.MAIN_ORDERED),
            new gs5("onThresholdExceededCleared", EmptyMessage.class, ThreadMode.MAIN_ORDERED)
            }));

        // This entry handles CallRecordingInfoReceivedEvent with no mode. GuestCallViewModel takes
        // the same event with MAIN_ORDERED, and ApplicationManager and ConversationListPresenter
        // take it with no mode.
        putSubscriberInfo(new ds5(CallRecordingListener.class, true, new gs5[]{
            new gs5("onCallRecordingInfoEvent", CallRecordingInfoReceivedEvent.class)
            }));

        putSubscriberInfo(new ds5(SpaceDraftsLogoutCleaner.class, true, new gs5[]{
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class)
            }));

        // The mention handlers here take the same event classes as ConversationFragment,
        // ReplyOnMessageFragment and FullscreenInputActivity. Every registered instance of those
        // classes receives each mention post.
        putSubscriberInfo(new ds5(ConversationEditMessageFragment.class, true, new gs5[]{
            new gs5("onStartMentionQuery", MentionSelectedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onMentionedParticipantClicked", ParticipantDataWrapper.class, ThreadMode.MAIN_ORDERED),
            new gs5("onLeaveMentionMode", LeaveMentionModeEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onDownloadCompleteEvent", StringTriple3.class, ThreadMode.MAIN_ORDERED)
            }));

        // The handler here is named onRegistrationStateEvent, not onRegistrationStateChanged, and
        // the string has to follow this class's spelling.
        putSubscriberInfo(new ds5(ConversationRouteVM.class, true, new gs5[]{
            new gs5("onRegistrationStateEvent", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // Only onScreenSharePermissionRevoked passes a mode. The participant handlers take
        // CallParticipantsAddedEvent, KeyedParticipants and CallParticipantData, three distinct
        // classes, and each post reaches only the handler whose class matches.
        putSubscriberInfo(new ds5(CallVideoManager.class, true, new gs5[]{
            new gs5("onScreenSharePermissionRevoked", PlaceholderEventTwo.class, ThreadMode.MAIN_ORDERED),
            new gs5("onWhiteboardDisabled", WhiteboardDisabledEvent.class),
            new gs5("onWhiteboardEnabled", WhiteboardEnabledEvent.class),
            new gs5("onScreenShareForceStopped", StringBooleanRequest.class),
            new gs5("onCallStateChanged", CallItem.class),
            new gs5("onCallEnded", CallEndedEvent.class),
            new gs5("onParticipantsAdded", CallParticipantsAddedEvent.class),
            new gs5("onParticipantsUpdated", KeyedParticipants.class),
            new gs5("onParticipantUpdated", CallParticipantData.class),
            new gs5("onConfigurationChanged", ConfigurationHolder.class),
            new gs5("onNetworkStateChanged", NetworkStateData.class)
            }));

        // The largest entry. onImageLoaded and onStartToDownloadAttachedFile pass no mode, while
        // every other handler here passes MAIN_ORDERED. Adding or removing a handler means editing
        // this array alongside the fragment's method.
        putSubscriberInfo(new ds5(ConversationFragment.class, true, new gs5[]{
            new gs5("onLinkClicked", LinkClickedEvent.class, ThreadMode.MAIN_ORDERED, 0, true),
            new gs5("onCallRtcError", CallWithTextEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationItemSent", ConversationData.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationItemAdded", ConversationItemAddedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onImageLoaded", PlaceholderItem.class),
            new gs5("onConversationItemUpdated", ConversationItemRow.class, ThreadMode.MAIN_ORDERED),
            new gs5("onLoadMoreRepliesRequest", ItemOpenEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onHideOlderRepliesRequest", ItemSelectEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onLoadIntermediateRepliesRequest", ThreadItemEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onUserUpdated", UserUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onUserIsTyping", TypingEventWrapper.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationTimeItemClicked", FeedItemHolder.class, ThreadMode.MAIN_ORDERED),
            new gs5("onLikeSummaryClicked", FeedItemHolder2.class, ThreadMode.MAIN_ORDERED),
            new gs5("onDownloadCompleteEvent", StringTriple3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onPreviewImageClicked", ImageItemsRequest.class, ThreadMode.MAIN_ORDERED),
            new gs5("onFailedToSendConversationItem", ConversationItemEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onFailedToDeleteConversationItem", ConversationItemKey3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onResentConversationItem", ConversationItemKey5.class, ThreadMode.MAIN_ORDERED),
            new gs5("onDraftRestored", PlaceholderEventOne.class, ThreadMode.MAIN_ORDERED),
            new gs5("onDraftReplySaved", ThreadIdRequest.class, ThreadMode.MAIN_ORDERED),
            new gs5("onDraftReplyDiscarded", ParentThreadData.class, ThreadMode.MAIN_ORDERED),
            new gs5("onStartToDownloadAttachedFile", AttachmentItemViewModel.class),
            new gs5("onSetItemFlaggedRequest", FlagEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationItemSetFlagged", FlaggedConversationItemPair.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationItemFlaggingCleared", ConversationItemData.class, ThreadMode.MAIN_ORDERED),
            new gs5("onSetItemLikedRequest", SetItemLikedRequest.class, ThreadMode.MAIN_ORDERED),
            new gs5("onReplyOnPostEvent", ConversationItemRequest.class, ThreadMode.MAIN_ORDERED),
            new gs5("onDeleteConversationItemRequest", ConversationItemKey2.class, ThreadMode.MAIN_ORDERED),
            new gs5("onShowNewReplies", ThreadIdData.class, ThreadMode.MAIN_ORDERED),
            new gs5("onUsersInitializedEvent", StringListEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onApplicationManagerStateChanged", ApplicationManagerStateHolder.class, ThreadMode.MAIN_ORDERED),
            new gs5("onEditMenuOptionClicked", ConversationItemKey4.class, ThreadMode.MAIN_ORDERED),
            new gs5("onLoadMoreMessagesRequest", ItemKey2.class, ThreadMode.MAIN_ORDERED),
            new gs5("onAvatarClicked", StringPairEntry.class, ThreadMode.MAIN_ORDERED),
            new gs5("onMentionClicked", UserIdHolder.class, ThreadMode.MAIN_ORDERED),
            new gs5("onStartMentionQuery", MentionSelectedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onMentionSelectorClicked", ParticipantDataWrapper.class, ThreadMode.MAIN_ORDERED),
            new gs5("onLeaveMentionMode", LeaveMentionModeEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onDeleteVoiceMailRequest", ItemIdData.class, ThreadMode.MAIN_ORDERED),
            new gs5("onDeleteCallSummaryRecordingRequest", DeleteCallSummaryRecordingRequest.class, ThreadMode.MAIN_ORDERED),
            new gs5("onLocalUserLeftConferenceEvent", ParticipantLeftData.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationDeleteFromCacheEvent", StringEvent3.class, ThreadMode.MAIN_ORDERED)
            }));

        // Lookup through the map matches the exact class only. A subclass of this fragment, such
        // as GuestCallFragment, does not get this entry from a(), and GuestCallFragment carries
        // its own.
        putSubscriberInfo(new ds5(BaseConversationCallFragment.class, true, new gs5[]{
            new gs5("onCallTerminated", CallEvent.class),
            new gs5("onJabraClientStateChanged", JabraClientStateHolder.class),
            new gs5("onIceConnectionChanged", IceStateChange.class, ThreadMode.MAIN_ORDERED),
            new gs5("onUserStatusChanged", UserPresenceData.class)
            }));

        // onInvitationToStageAccepted takes EmptyEvent. InviteStagePresenter's
        // onAcceptInvitationToStage takes AcceptInvitationToStageEvent, so the two are not
        // triggered by the same post.
        putSubscriberInfo(new ds5(CurtainVM.class, true, new gs5[]{
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCurtainStateChanged", CurtainStateChangedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onGuestUserPerformedStageAction", GuestStageActionEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onInviteGuestUserToStage", InviteToStageData.class, ThreadMode.MAIN_ORDERED),
            new gs5("onInvitationToStageAccepted", EmptyEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // The only handler is onCallEnded with BACKGROUND. It is never run as a main-thread queued
        // call.
        putSubscriberInfo(new ds5(DialInDialogStateManager.class, true, new gs5[]{
            new gs5("onCallEnded", CallEndedEvent.class, ThreadMode.BACKGROUND)
            }));

        putSubscriberInfo(new ds5(ContactsLookupVM.class, true, new gs5[]{
            new gs5("onUserUpdateEvent", UserUpdatedEvent.class)
            }));

        // Neither handler passes a mode. onCallMoved shares PairItem with TelephonyVM,
        // TelephonyCallManager, AddParticipantViewModel and MeetingRoomUsersVM, each with its own
        // mode choice.
        putSubscriberInfo(new ds5(SoundManager.class, true, new gs5[]{
            new gs5("onCallMoved", PairItem.class),
            new gs5("onBluetoothStateChanged", BluetoothStateItem.class)
            }));

        putSubscriberInfo(new ds5(NotificationSettingsViewModel.class, true, new gs5[]{
            new gs5("onUserSettingsUpdate", SettingsUpdateEvent.class)
            }));

        // Four handlers share the name onEvent, distinguished only by event class, and each
        // string/class pair must match one overload. onCellularCallStateEvent is BACKGROUND.
        // ActiveCallService's onCellularCallStateChanged takes the same CellularCallStateData with
        // MAIN_ORDERED, so one post reaches the two on different threads with no order between
        // them.
        putSubscriberInfo(new ds5(ApplicationManager.class, true, new gs5[]{
            new gs5("onConversationsLoadCompleteEvent", StatusEvent.class),
            new gs5("onSessionClosedEvent", VoidRequest.class),
            new gs5("onSetupConnectionSucceedEvent", NoOpEventSubscriber.class, ThreadMode.MAIN_ORDERED),
            new gs5("onSSOReloginEvent", NoDataEvent.class),
            new gs5("onCellularCallStateEvent", CellularCallStateData.class, ThreadMode.BACKGROUND),
            new gs5("onHttpResponseCodeEvent", HttpResponseEvent.class),
            new gs5("onEvent", CallRecordingInfoReceivedEvent.class),
            new gs5("onEvent", TelephonyDataWrapper.class),
            new gs5("onEvent", NullableBooleanResult.class),
            new gs5("onEvent", DataHolder2.class)
            }));

        // Two onEvent overloads, one taking CallEndedEvent and one taking PairItem, both
        // MAIN_ORDERED.
        putSubscriberInfo(new ds5(MeetingRoomUsersVM.class, true, new gs5[]{
            new gs5("onEvent", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onEvent", PairItem.class, ThreadMode.MAIN_ORDERED)
            }));

        // The method name is onLocalUserInited. The string must stay spelled exactly as the method
        // is.
        putSubscriberInfo(new ds5(SnoozePresenter.class, true, new gs5[]{
            new gs5("onLocalUserInited", UserData2.class, ThreadMode.MAIN_ORDERED),
            new gs5("onLocalUserUpdated", UserFetchedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onSnoozeNotificationsUpdated", SnoozeNotificationsUpdatedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // None of these handlers passes a mode. onIncomingCallReceived shares CallData with
        // RegistrationManager's onIncomingCall and IncomingCallPresenter's onIncomingCallReceived.
        putSubscriberInfo(new ds5(JabraClientManager.class, true, new gs5[]{
            new gs5("onJabraDeviceStateChanged", JabraDeviceStateItem.class),
            new gs5("onIncomingCallReceived", CallData.class),
            new gs5("onCallStateChanged", CallItem.class)
            }));

        putSubscriberInfo(new ds5(MaintenanceFragment.class, true, new gs5[]{
            new gs5("onSystemMaintenanceRemoved", StringEvent2.class, ThreadMode.MAIN_ORDERED)
            }));

        // All seven participant handlers are MAIN_ORDERED, so participant changes reach this view
        // model in posting order.
        putSubscriberInfo(new ds5(CallParticipantsVM.class, true, new gs5[]{
            new gs5("onCallParticipantUpdated", CallParticipantData.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallParticipantsUpdated", KeyedParticipants.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallParticipantAdded", ParticipantEntry.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallParticipantsAdded", CallParticipantsAddedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallParticipantJoined", CallParticipantPair.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallParticipantRemoved", RtcParticipantEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onActiveSpeakersReceived", StringListPair.class, ThreadMode.MAIN_ORDERED)
            }));

        // onNewInitialSettings takes StuffResultData, the same class as
        // RegistrationFlow.EventSubjects' onGetStuffRequest, so both run for one post.
        putSubscriberInfo(new ds5(CoreSettingsManager.class, true, new gs5[]{
            new gs5("onUserSettingsUpdated", SettingsUpdateEvent.class),
            new gs5("onNewInitialSettings", StuffResultData.class)
            }));

        // onInviteGuestUserToStage passes no mode while the other four pass MAIN_ORDERED.
        // CurtainVM handles the same InviteToStageData with MAIN_ORDERED.
        putSubscriberInfo(new ds5(CurtainCallManager.class, true, new gs5[]{
            new gs5("onInviteGuestUserToStage", InviteToStageData.class),
            new gs5("onGuestUserPerformedStageAction", GuestStageActionEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCurtainStateChanged", CurtainStateChangedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(ConvParticipantsViewModel.class, true, new gs5[]{
            new gs5("onConversationUpdated", ConversationHolder3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationItemAddEvent", ConversationItemAddedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onUserUpdateEvent", UserUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationDeleteFromCache", StringEvent3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(ConversationViewModel.class, true, new gs5[]{
            new gs5("onActivityStreamUnreadCounterUpdate", ActivityStreamUnreadCounterEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(TelephonySettingsPresenter.class, true, new gs5[]{
            new gs5("onCallForwardingSettingChanged", EmptyResponse.class, ThreadMode.MAIN_ORDERED)
            }));

        // Keyed by the base class itself. Since get() compares exact classes, subclasses such as
        // MainActivity or CallActivity are only found through their own entries.
        // onPowerSaveModeChanged passes no mode here, as it does in CallActivity and
        // TelephonyCallActivity.
        putSubscriberInfo(new ds5(BaseCircuitActivity.class, true, new gs5[]{
            new gs5("onUserStatusChanged", UserPresenceData.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onPowerSaveModeChanged", BooleanDataItem.class)
            }));

        // onRegistrationStateChanged and onCurtainStateChanged pass no mode. The other three
        // handlers are MAIN_ORDERED.
        putSubscriberInfo(new ds5(GuestCallSummaryVM.class, true, new gs5[]{
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class),
            new gs5("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallTerminatedEvent", CallEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onNetworkStateChanged", NetworkStateData.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCurtainStateChanged", CurtainStateChangedEvent.class)
            }));

        // Only onRegistrationStateChanged is MAIN_ORDERED. The three conversation handlers pass no
        // mode.
        putSubscriberInfo(new ds5(CalendarEventVM.class, true, new gs5[]{
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onNewConversationCreated", ConversationEvent3.class),
            new gs5("onConversationUpdated", ConversationHolder3.class),
            new gs5("onConversationDeletedFromCache", StringEvent3.class)
            }));

        putSubscriberInfo(new ds5(UserProfileVM.class, true, new gs5[]{
            new gs5("onUserUpdateEvent", UserUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationSetFavorite", ConversationItemHolder4.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationSetUnfavorite", ConversationHolder2.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationMuted", ConversationItem3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationUnmuted", ConversationItemHolder3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationLabelsUpdated", ConversationEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallTerminated", CallEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // None of the fourteen handlers passes a mode. UserProfileVM, FavoritesPresenter and
        // ConversationDetailsPresenter take the same favorite and mute events with MAIN_ORDERED.
        putSubscriberInfo(new ds5(ConversationListPresenter.class, true, new gs5[]{
            new gs5("onNewConversationCreated", ConversationEvent3.class),
            new gs5("onConversationDeleted", StringRequest.class),
            new gs5("onConversationsFlaggedTotalCountChanged", IntegerRequest.class),
            new gs5("onConversationUpdated", ConversationHolder3.class),
            new gs5("onConversationNavigateReload", ConversationEvent2.class),
            new gs5("onUserUpdated", UserUpdatedEvent.class),
            new gs5("onCallStateChanged", CallItem.class),
            new gs5("onConversationSetFavorite", ConversationItemHolder4.class),
            new gs5("onConversationSetUnfavorite", ConversationHolder2.class),
            new gs5("onConversationUnmuted", ConversationItemHolder3.class),
            new gs5("onConversationMuted", ConversationItem3.class),
            new gs5("onCallRecordingInfoReceived", CallRecordingInfoReceivedEvent.class),
            new gs5("onSaveDraft", ConversationIdRequest.class),
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class)
            }));

        putSubscriberInfo(new ds5(TopicListingViewModel.class, true, new gs5[]{
            new gs5("onConversationItemAdded", ConversationItemAddedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationItemUpdated", ConversationItemRow.class, ThreadMode.MAIN_ORDERED),
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onRegistrationStateChanged and onFilteredConversationListUpdated pass no mode, while the
        // rest are MAIN_ORDERED. onEvent here takes UserFetchedEvent, and onLocalUserInitialized
        // takes UserData2.
        putSubscriberInfo(new ds5(SelectorVM.class, true, new gs5[]{
            new gs5("onNewSelectorItemAdded", NoOpSubscriber.class, ThreadMode.MAIN_ORDERED),
            new gs5("onSelectorItemsWithToastUpdated", ViewHolderBase.class, ThreadMode.MAIN_ORDERED),
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class),
            new gs5("onConversationsLoadingCompleted", StatusEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onTelephonyConversationStateChanged", BooleanEvent2.class, ThreadMode.MAIN_ORDERED),
            new gs5("onGroupAvatarUpdated", ConversationAvatar.class, ThreadMode.MAIN_ORDERED),
            new gs5("onFilteredConversationListUpdated", EmptyStateEvent.class),
            new gs5("onLocalUserInitialized", UserData2.class, ThreadMode.MAIN_ORDERED),
            new gs5("onEvent", UserFetchedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(CallControlViewModel.class, true, new gs5[]{
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // Three onEvent overloads. Each pair resolves to the method whose parameter is
        // RtcParticipantEvent, CallParticipantPair or UserUpdatedEvent. None passes a mode.
        putSubscriberInfo(new ds5(MeetingRoomUsersLiveData.class, true, new gs5[]{
            new gs5("onEvent", RtcParticipantEvent.class),
            new gs5("onEvent", CallParticipantPair.class),
            new gs5("onEvent", UserUpdatedEvent.class)
            }));

        putSubscriberInfo(new ds5(FavoritesPresenter.class, true, new gs5[]{
            new gs5("onConversationSetFavorite", ConversationItemHolder4.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationSetUnfavorite", ConversationHolder2.class, ThreadMode.MAIN_ORDERED),
            new gs5("onFavoritePositionChanged", FavoritePositionChangedItem.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationUpdated", ConversationHolder3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationsLoadingCompleted", StatusEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onUserUpdated", UserUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onUpdateGroupAvatar", ConversationAvatar.class, ThreadMode.MAIN_ORDERED),
            new gs5("onUsersInitialized", StringListEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onSpaceFavoritedEvent", DataHolder.class, ThreadMode.MAIN_ORDERED),
            new gs5("onSpaceUnfavoritedEvent", StringDataSource.class, ThreadMode.MAIN_ORDERED)
            }));

        // onStartMentionQuery and onMentionQueryEvent both take MentionSelectedEvent, so one post
        // invokes both methods on the same instance.
        putSubscriberInfo(new ds5(FullscreenInputActivity.class, true, new gs5[]{
            new gs5("onStartMentionQuery", MentionSelectedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onMentionQueryEvent", MentionSelectedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onLeaveMentionMode", LeaveMentionModeEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onMentionedParticipantClicked", ParticipantDataWrapper.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationDeleteFromCacheEvent", StringEvent3.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(ConversationCreationViewModel.class, true, new gs5[]{
            new gs5("onUserUpdated", UserUpdatedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onCallStateChanged passes no mode. The other three handlers are MAIN_ORDERED.
        putSubscriberInfo(new ds5(ActiveCallService.class, true, new gs5[]{
            new gs5("onCellularCallStateChanged", CellularCallStateData.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallStateChanged", CallItem.class),
            new gs5("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallTerminated", CallEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(LocalUserLeftSubscriber.class, true, new gs5[]{
            new gs5("onCallEnded", CallEndedEvent.class),
            new gs5("onLocalUserLeftConferenceEvent", ParticipantLeftData.class, ThreadMode.MAIN_ORDERED)
            }));

        // The method names here differ from ConversationFragment's for the same events, for
        // example onHideOlderReplies, onItemLikedRequest and onMentionModeLeft. The strings must
        // follow this class's own spelling.
        putSubscriberInfo(new ds5(ReplyOnMessageFragment.class, true, new gs5[]{
            new gs5("onImageLoaded", PlaceholderItem.class),
            new gs5("onLoadIntermediateReplyRequest", ThreadItemEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onLoadMoreRepliesRequest", ItemOpenEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onHideOlderReplies", ItemSelectEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationItemSent", ConversationData.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationItemFlaggingCleared", ConversationItemData.class, ThreadMode.MAIN_ORDERED),
            new gs5("onItemLikedRequest", SetItemLikedRequest.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationItemUpdated", ConversationItemRow.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationItemAdded", ConversationItemAddedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onFailedToSendConversationItem", ConversationItemEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onStartMentionQuery", MentionSelectedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onMentionedParticipantClicked", ParticipantDataWrapper.class, ThreadMode.MAIN_ORDERED),
            new gs5("onMentionModeLeft", LeaveMentionModeEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onDownloadCompleteEvent", StringTriple3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationDeleteFromCacheEvent", StringEvent3.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(SignInPasswordFragment.class, true, new gs5[]{
            new gs5("onSSLCertificateError", CertificateChainData.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(CallStateUpdatedSubscriber.class, true, new gs5[]{
            new gs5("onCallStateUpdated", CallItem.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(VoicemailInfoModeVM.class, true, new gs5[]{
            new gs5("onVoicemailNoRecordingEvent", BooleanDataHolder.class, ThreadMode.MAIN_ORDERED),
            new gs5("onVoicemailEnabledEvent", BooleanDataEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(ConversationFeedActivity.class, true, new gs5[]{
            new gs5("onTopicsListingIconClicked", TopicsListingEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(CallVideoPresenter.class, true, new gs5[]{
            new gs5("onLocalVideoTrackReceived", VideoTrackState.class, ThreadMode.MAIN_ORDERED),
            new gs5("onScreenShareForceStopped", StringBooleanRequest.class, ThreadMode.MAIN_ORDERED),
            new gs5("onScreenSharePermissionRevoked", PlaceholderEventTwo.class, ThreadMode.MAIN_ORDERED)
            }));

        // The method is named onConnectivityStateChanged but takes RegistrationStateEvent, not
        // ConnectivityStateHolder. It fires on registration-state posts only.
        putSubscriberInfo(new ds5(DrawerMenuViewModel.class, true, new gs5[]{
            new gs5("onConnectivityStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onAgentReadyStateChanged", NullableBooleanResult.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(CallActivity.class, true, new gs5[]{
            new gs5("onPowerSaveModeChanged", BooleanDataItem.class)
            }));

        // Both handlers are BACKGROUND. LabelPresenter takes the same LabelsListHolder and
        // StringListValue events with no mode, through its own onLabelsAdded and onLabelsRemoved.
        putSubscriberInfo(new ds5(FilterSelectorVM.class, true, new gs5[]{
            new gs5("onFiltersAdded", LabelsListHolder.class, ThreadMode.BACKGROUND),
            new gs5("onFiltersRemoved", StringListValue.class, ThreadMode.BACKGROUND)
            }));

        putSubscriberInfo(new ds5(TenantSettingsTracker.class, true, new gs5[]{
            new gs5("onLocalUserInit", UserData2.class),
            new gs5("onLocalUserTenantSettingsUpdate", LocalUserTenantSettingsUpdatedEvent.class)
            }));

        // Same three onEvent overloads and event classes as GreetingsRecorderVM, all MAIN_ORDERED.
        putSubscriberInfo(new ds5(VoicemailGreetingsListVM.class, true, new gs5[]{
            new gs5("onEvent", VoicemailGreetingsEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onEvent", GreetingRequest.class, ThreadMode.MAIN_ORDERED),
            new gs5("onEvent", BooleanResult2.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(DownloadCompleteListener.class, true, new gs5[]{
            new gs5("onDownloadCompleteEvent", StringTriple3.class, ThreadMode.MAIN_ORDERED)
            }));

        // The only handler is BACKGROUND. A main-thread post of CallNetworkQualityEvent reaches it
        // later, on the shared background thread.
        putSubscriberInfo(new ds5(CallNetworkQualityVM.class, true, new gs5[]{
            new gs5("onCallNetworkQualityChanged", CallNetworkQualityEvent.class, ThreadMode.BACKGROUND)
            }));

        putSubscriberInfo(new ds5(GuestSignInRegistrationPresenter.class, true, new gs5[]{
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class)
            }));

        putSubscriberInfo(new ds5(EnterPinViewModel.class, true, new gs5[]{
            new gs5("onCallEnded", CallEndedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // None of these handlers passes a mode. onLocalUserMutedEvent takes ParticipantRowItem, as
        // GuestCallViewModel and CallStateTracker do with MAIN_ORDERED.
        putSubscriberInfo(new ds5(NotificationService.class, true, new gs5[]{
            new gs5("onConversationUpdated", ConversationHolder3.class),
            new gs5("onSystemMaintenanceNotification", MaintenanceEventHolder.class),
            new gs5("onSystemMaintenanceRemoved", StringEvent2.class),
            new gs5("onSystemBroadcastReceived", SystemNotificationData.class),
            new gs5("onSystemBroadcastRemoved", TextKeyEvent.class),
            new gs5("onShowIncomingMessage", ConversationItemPair.class),
            new gs5("onLocalUserMutedEvent", ParticipantRowItem.class),
            new gs5("onLocalUserLeftConferenceEvent", ParticipantLeftData.class),
            new gs5("onUserStatusChanged", UserPresenceData.class)
            }));

        putSubscriberInfo(new ds5(GuestSignInViewModel.class, true, new gs5[]{
            new gs5("onActiveSessionsReceived", DefaultDataItem.class, ThreadMode.MAIN_ORDERED)
            }));

        // The strings ending in $app_unifyRelease are the methods' full JVM names, suffix
        // included. Dropping or changing the suffix makes the name no longer match the method.
        putSubscriberInfo(new ds5(SplashViewModel.class, true, new gs5[]{
            new gs5("onAppManagerStateChanged", ApplicationManagerStateHolder.class, ThreadMode.MAIN_ORDERED),
            new gs5("onSignInDeviceRooted$app_unifyRelease", EmptyBaseHolder.class, ThreadMode.MAIN_ORDERED),
            new gs5("onSetupConnectionSucceeded", NoOpEventSubscriber.class, ThreadMode.MAIN_ORDERED),
            new gs5("onSetupConnectionServerFailed$app_unifyRelease", ConnectionFailedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onSetupConnectionNoNetwork$app_unifyRelease", ConscryptBaseHelper.class, ThreadMode.MAIN_ORDERED),
            new gs5("onSessionExpired$app_unifyRelease", StringTriple.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConnectivityStateChanged", ConnectivityStateHolder.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(CallParticipantsViewModel.class, true, new gs5[]{
            new gs5("onEvent", CallEndedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // Keyed by the nested class RegistrationFlow.EventSubjects. A lookup with the outer
        // RegistrationFlow class does not find this entry.
        putSubscriberInfo(new ds5(RegistrationFlow.EventSubjects.class, true, new gs5[]{
            new gs5("onGetStuffRequest", StuffResultData.class),
            new gs5("onHttpError", ThrowableEvent.class)
            }));

        // Mirrors VoicemailGreetingsListVM: the same three onEvent overloads on the same event
        // classes, all MAIN_ORDERED.
        putSubscriberInfo(new ds5(GreetingsRecorderVM.class, true, new gs5[]{
            new gs5("onEvent", VoicemailGreetingsEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onEvent", GreetingRequest.class, ThreadMode.MAIN_ORDERED),
            new gs5("onEvent", BooleanResult2.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(IncomingCallPresenter.class, true, new gs5[]{
            new gs5("onIncomingCallReceived", CallData.class),
            new gs5("onCallEnded", CallEndedEvent.class),
            new gs5("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(SelectorContentUpdatesViewModel.class, true, new gs5[]{
            new gs5("onNewConversationItemAdded", ConversationItemAddedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationsTotalUnreadCountChanged", ConversationsTotalUnreadCountChangedEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(ConversationSelectorFragment.class, true, new gs5[]{
            new gs5("onCallRtcError", CallWithTextEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onFlaggedConversationsUpdated passes no mode. Every other handler here is MAIN_ORDERED,
        // including onStartToDownloadAttachedFile, which ConversationFragment registers with no
        // mode.
        putSubscriberInfo(new ds5(FlaggedMessagesFragment2.class, true, new gs5[]{
            new gs5("onShowFlaggedMessageInConversation", ItemKey.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationItemSetFlagged", FlaggedConversationItemPair.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationItemFlaggingCleared", ConversationItemData.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationItemUpdated", ConversationItemRow.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationUpdated", ConversationHolder3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onClearConversationItemFlagging", ConversationItemKey.class, ThreadMode.MAIN_ORDERED),
            new gs5("onPreviewImageClicked", ImageItemsRequest.class, ThreadMode.MAIN_ORDERED),
            new gs5("onAvatarClicked", StringPairEntry.class, ThreadMode.MAIN_ORDERED),
            new gs5("onFlaggedConversationsUpdated", EmptyData.class),
            new gs5("onMentionClicked", UserIdHolder.class, ThreadMode.MAIN_ORDERED),
            new gs5("onStartToDownloadAttachedFile", AttachmentItemViewModel.class, ThreadMode.MAIN_ORDERED),
            new gs5("onDownloadCompleteEvent", StringTriple3.class, ThreadMode.MAIN_ORDERED)
            }));

        // onConversationLabelsUpdated passes no mode. The other seven handlers are MAIN_ORDERED.
        putSubscriberInfo(new ds5(ConversationDetailsPresenter.class, true, new gs5[]{
            new gs5("onConversationMuted", ConversationItem3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationUnmuted", ConversationItemHolder3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationSetFavorite", ConversationItemHolder4.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationSetUnfavorite", ConversationHolder2.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationUpdated", ConversationHolder3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationLabelsUpdated", ConversationEvent.class),
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationDeleteFromCacheEvent", StringEvent3.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(FeedEditThreadViewModel.class, true, new gs5[]{
            new gs5("onConversationsLoadingCompleted", StatusEvent.class)
            }));

        putSubscriberInfo(new ds5(WaitingRoomPresenter.class, true, new gs5[]{
            new gs5("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConferenceLeft", CallItem3.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCurtainStateChanged", CurtainStateChangedEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallRtcError", CallWithTextEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(CallBubbleController.class, true, new gs5[]{
            new gs5("onConfigurationChangedEvent", ConfigurationHolder.class, ThreadMode.MAIN_ORDERED)
            }));

        // onCallEnded, onCallMoved and onAtcCallParticipantAddedEvent pass no mode. TelephonyVM
        // takes all three events with MAIN_ORDERED.
        putSubscriberInfo(new ds5(TelephonyCallManager.class, true, new gs5[]{
            new gs5("onCallEnded", CallEndedEvent.class),
            new gs5("onCallMoved", PairItem.class),
            new gs5("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED),
            new gs5("onAtcCallParticipantAddedEvent", ParticipantRequest.class),
            new gs5("onIceConnectionChanged", IceStateChange.class, ThreadMode.MAIN_ORDERED)
            }));

        // onNativeDial is BACKGROUND, while onMobileBreakout passes no mode.
        putSubscriberInfo(new ds5(MobileBreakoutPresenter.class, true, new gs5[]{
            new gs5("onNativeDial", NativeDialItem.class, ThreadMode.BACKGROUND),
            new gs5("onMobileBreakout", ContactInfo.class)
            }));

        // Every handler is BACKGROUND. Whiteboard events posted from the main thread are therefore
        // delivered by greenrobot EventBus's single background thread one after another, so adds,
        // updates, removes and clears reach this presenter in posting order.
        putSubscriberInfo(new ds5(WhiteboardPresenter.class, true, new gs5[]{
            new gs5("onToggleScreenShareRequest", RtcParticipantItem2.class, ThreadMode.BACKGROUND),
            new gs5("onToggleWhiteBoardRequest", ParticipantData.class, ThreadMode.BACKGROUND),
            new gs5("onElementAdded", WhiteboardElementAddedEvent.class, ThreadMode.BACKGROUND),
            new gs5("onBackgroundSet", WhiteboardBackgroundSetEvent.class, ThreadMode.BACKGROUND),
            new gs5("onElementRemoved", WhiteboardElementRemovedEvent.class, ThreadMode.BACKGROUND),
            new gs5("onElementUpdated", WhiteboardElementUpdatedEvent.class, ThreadMode.BACKGROUND),
            new gs5("onWhiteboardCleared", WhiteboardClearedEvent.class, ThreadMode.BACKGROUND)
            }));

        putSubscriberInfo(new ds5(CallForwardingPresenter.class, true, new gs5[]{
            new gs5("onCstaForwardingStateChanged", ActivityDialogBase.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(AddParticipantViewModel.class, true, new gs5[]{
            new gs5("onUserUpdated", UserUpdatedEvent.class),
            new gs5("onCallMoved", PairItem.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConversationUpdated", ConversationHolder3.class),
            new gs5("onCallEnded", CallEndedEvent.class),
            new gs5("onCallParticipantJoined", CallParticipantPair.class),
            new gs5("onCallParticipantRemoved", RtcParticipantEvent.class)
            }));

        putSubscriberInfo(new ds5(InviteStagePresenter.class, true, new gs5[]{
            new gs5("onAcceptInvitationToStage", AcceptInvitationToStageEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCloseInviteBottomSheet", EmptyResult2.class, ThreadMode.MAIN_ORDERED)
            }));

        // The method is named onCallParticipantUpdated but takes KeyedParticipants, the class
        // CallVideoManager handles in onParticipantsUpdated, not CallParticipantData.
        putSubscriberInfo(new ds5(ScreenSharePointerManager.class, true, new gs5[]{
            new gs5("onCallStateChanged", CallItem.class),
            new gs5("onCallParticipantUpdated", KeyedParticipants.class)
            }));

        putSubscriberInfo(new ds5(CallQualityRatingManager.class, true, new gs5[]{
            new gs5("onShowRatingDialog", ShowRatingDialogEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(SharingPresenter.class, true, new gs5[]{
            new gs5("onUpdateGroupAvatar", ConversationAvatar.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(GlobalSearchPresenterImpl.class, true, new gs5[]{
            new gs5("onUpdateGroupAvatar", ConversationAvatar.class)
            }));

        // Only onConversationDeleteFromCacheEvent passes a mode.
        putSubscriberInfo(new ds5(LabelPresenter.class, true, new gs5[]{
            new gs5("onConversationLabelsUpdated", ConversationEvent.class),
            new gs5("onLabelsAdded", LabelsListHolder.class),
            new gs5("onLabelsRemoved", StringListValue.class),
            new gs5("onLabelsUpdated", LabelsKey.class),
            new gs5("onConversationDeleteFromCacheEvent", StringEvent3.class, ThreadMode.MAIN_ORDERED)
            }));

        // Only onCallHistoryItemUpdatedEvent and onCallRtcError are MAIN_ORDERED. The other
        // cache-change handlers pass no mode.
        putSubscriberInfo(new ds5(CallLogVM.class, true, new gs5[]{
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class),
            new gs5("onCallHistoryItemsCacheClearedEvent", CallHistoryItemsCacheClearedEvent.class),
            new gs5("onCallHistoryItemAddedEvent", CallLogItemRequest.class),
            new gs5("onCallHistoryItemDeletedEvent", CallLogItemEvent.class),
            new gs5("onCallHistoryItemUpdatedEvent", CallLogItemHolder.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCallRtcError", CallWithTextEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        // onCallCurtainEvent is BACKGROUND, whereas CallStateTracker, CurtainVM and
        // CurtainCallManager take the same CurtainStateChangedEvent with MAIN_ORDERED.
        putSubscriberInfo(new ds5(CurtainStateWatcher.class, true, new gs5[]{
            new gs5("onCallCurtainEvent", CurtainStateChangedEvent.class, ThreadMode.BACKGROUND),
            new gs5("onActiveSpeakersReceived", StringListPair.class),
            new gs5("onCallEnded", CallEndedEvent.class)
            }));

        putSubscriberInfo(new ds5(RtcParticipantBottomSheetViewModel.class, true, new gs5[]{
            new gs5("onCallStateChanged", CallItem.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(SpaceDetailsPresenter.class, true, new gs5[]{
            new gs5("onMentionedParticipantClicked", ParticipantDataWrapper.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(TelephonyCallActivity.class, true, new gs5[]{
            new gs5("onPowerSaveModeChanged", BooleanDataItem.class)
            }));

        // Each mention handler takes a different event class, so a single post reaches only one of
        // them.
        putSubscriberInfo(new ds5(NotificationsPanelPresenter.class, true, new gs5[]{
            new gs5("onMentionCreated", ActivityStreamItem.class, ThreadMode.MAIN_ORDERED),
            new gs5("onMentionDeleted", ActivityStreamEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onMentionMarkedRead", StringHolder.class, ThreadMode.MAIN_ORDERED),
            new gs5("onMentionMarkAllRead", BooleanEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onConnectivityStateChanged", ConnectivityStateHolder.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(FcmPingHelper.class, true, new gs5[]{
            new gs5("onRegistrationStateChanged", RegistrationStateEvent.class, ThreadMode.MAIN_ORDERED)
            }));

        putSubscriberInfo(new ds5(ConversationItemViewModel.class, true, new gs5[]{
            new gs5("onConversationUpdated", ConversationHolder3.class)
            }));

        // onCustomGreetingEnabled takes BooleanResult2, the class the two voicemail greeting view
        // models handle through onEvent.
        putSubscriberInfo(new ds5(VoicemailSettingsPresenter.class, true, new gs5[]{
            new gs5("onVoicemailEnabled", BooleanDataEvent.class, ThreadMode.MAIN_ORDERED),
            new gs5("onCustomGreetingEnabled", BooleanResult2.class, ThreadMode.MAIN_ORDERED),
            new gs5("onVoicemailTimeoutUpdated", IntegerItem2.class, ThreadMode.MAIN_ORDERED)
            }));
    }

    /**
     * Stores an entry under the class held in its a field. The cast throws ClassCastException for
     * an es5 that is not a ds5. HashMap.put replaces any earlier entry for the same class, so a
     * class registered twice keeps only its last entry.
     */
    public static void putSubscriberInfo(es5 info) {
        // HashMap accepts a null key and null values, so nothing here rejects an entry whose a is
        // null.
        subscriberInfoMap.put(((ds5) info).a, info);
    }

    /**
     * Looks up the entry for exactly this class. A subclass or superclass of an indexed class gets
     * null unless it has its own entry.
     */
    @Override
    public es5 a(Class<?> subscriberClass) {
        // HashMap.get on a Class compares identity. For a null argument, it returns whatever entry
        // was stored under the null key, if any.
        es5 info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Reached only when no entry exists for the class, so unindexed subscribers always get
            // null here.
            return null;
        }
    }
}
