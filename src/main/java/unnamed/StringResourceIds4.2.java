package unnamed;

/**
 * Holds only static final int constants, one per name, and is declared final so nothing can extend
 * it. Constants given a literal value are compile-time constants, so javac copies the number into
 * every class that reads them. Changing a number here does not reach callers that were compiled
 * earlier; they must be recompiled too. The numbers rise by exactly one from each declaration to
 * the next, in case-sensitive character order of the names. Every name has its own number, so no
 * two names share a value.
 */
public final class StringResourceIds4 {
	/**
	 * First number of this block. Each later field is one higher than the field above it. For
	 * example, res_CallFailed_Title is 2131886456 + 1 = 2131886457. The largest value in the
	 * block, 2131886786, is still below Integer.MAX_VALUE (2147483647), so every value here is a
	 * positive int.
	 */
	public static final int res_CallFailed_TelephonyNotAvailable = 2131886456;
	public static final int res_CallFailed_Title = 2131886457;
	public static final int res_CallFailed_VideoNotAllowed = 2131886458;
	public static final int res_CallForwarded = 2131886459;
	public static final int res_CallForwardingIsEnabled = 2131886460;
	public static final int res_CallForwardingNoAnswerSettingsGroupDescription = 2131886461;
	public static final int res_CallForwardingNoAnswerSettingsGroupTitle = 2131886462;
	public static final int res_CallForwardingSettingsATCDescription = 2131886463;
	public static final int res_CallForwardingSettingsGroupDescription = 2131886464;
	public static final int res_CallForwardingSettingsGroupTitle = 2131886465;
	public static final int res_CallHistoryType_DECLINED = 2131886466;
	public static final int res_CallHistoryType_FAILED = 2131886467;
	public static final int res_CallHistoryType_INCOMING = 2131886468;
	public static final int res_CallHistoryType_MISSED = 2131886469;
	public static final int res_CallHistoryType_NOT_ANSWERED = 2131886470;
	public static final int res_CallHistoryType_OUTGOING = 2131886471;
	public static final int res_CallHistoryType_REDIRECTED = 2131886472;
	public static final int res_CallHistoryType_UNKNOWN = 2131886473;
	public static final int res_CallInProgress = 2131886474;
	public static final int res_CallLogRedirectedFrom = 2131886475;
	public static final int res_CallLogRedirectedTo = 2131886476;
	public static final int res_CallLogTypeDialed = 2131886477;
	public static final int res_CallLogTypeReceived = 2131886478;
	public static final int res_CallLogs = 2131886479;
	public static final int res_CallMediaDisconnected = 2131886480;
	public static final int res_CallMediaFailed = 2131886481;
	public static final int res_CallMissed = 2131886482;
	public static final int res_CallMoved = 2131886483;
	public static final int res_CallNotAllowedAlert = 2131886484;
	public static final int res_CallNotAnswered = 2131886485;
	public static final int res_CallNotificationDialin = 2131886486;
	public static final int res_CallNotificationDialinSecondPrompt = 2131886487;
	public static final int res_CallNotificationDropVideo = 2131886488;
	public static final int res_CallNotificationDropVideoSecondPrompt = 2131886489;
	public static final int res_CallNotificationJoined = 2131886490;
	public static final int res_CallNotificationLeft = 2131886491;
	public static final int res_CallNotificationMissed = 2131886492;
	public static final int res_CallNotificationMuted = 2131886493;
	public static final int res_CallParticipants = 2131886494;
	public static final int res_CallPickedUp = 2131886495;
	public static final int res_CallPickupNotificationSelector = 2131886496;
	public static final int res_CallQualityDialogTitle = 2131886497;
	public static final int res_CallQualityFinishMsg = 2131886498;
	public static final int res_CallQualityFinishTitle = 2131886499;
	public static final int res_CallQualityRateExcellent = 2131886500;
	public static final int res_CallQualityRateFair = 2131886501;
	public static final int res_CallQualityRateGood = 2131886502;
	public static final int res_CallQualityRateNone = 2131886503;
	public static final int res_CallQualityRatePoor = 2131886504;
	public static final int res_CallQualityRateVeryGood = 2131886505;
	public static final int res_CallStageInvitation = 2131886506;
	public static final int res_CallStageInvitationAutomaticUnmute = 2131886507;
	public static final int res_CallStageInvitationButton = 2131886508;
	public static final int res_CallStageInvitationLeaveStage = 2131886509;
	public static final int res_CallStageInvitationSpeak = 2131886510;
	public static final int res_CallStageInvitationSpeakMuteTip = 2131886511;
	public static final int res_CallStarted = 2131886512;
	public static final int res_CallVia = 2131886513;
	public static final int res_CallViaCircuit = 2131886514;
	public static final int res_CallViaPhone = 2131886515;
	/**
	 * res_Calling comes before res_CallsForwardedNoAnswerEnabled because 'i' sorts before 's'. The
	 * ordering compares characters, not words, so "Calls" is not kept next to "Call".
	 */
	public static final int res_Calling = 2131886516;
	public static final int res_CallsForwardedNoAnswerEnabled = 2131886517;
	public static final int res_CallsForwardedTo = 2131886518;
	public static final int res_Camera = 2131886519;
	public static final int res_CameraAccessRestricted = 2131886520;
	public static final int res_CameraIsDisabled = 2131886521;
	public static final int res_Cancel;
	public static final int res_CancelDelete = 2131886523;
	public static final int res_CannotBeAddedAlreadyMember = 2131886524;
	public static final int res_CannotBeAddedExternal = 2131886525;
	public static final int res_CannotBeAddedNoLicense = 2131886526;
	public static final int res_CannotFindUserByEmailId = 2131886527;
	public static final int res_CannotJoinMultipleSessions = 2131886528;
	public static final int res_CannotOpenPage = 2131886529;
	public static final int res_CannotVoteOnClosedPoll = 2131886530;
	public static final int res_ChangeBackground = 2131886531;
	public static final int res_ChangeDetails = 2131886532;
	public static final int res_ChangeDetailsWarning = 2131886533;
	public static final int res_ChangePassword = 2131886534;
	public static final int res_ChangePasswordFailed = 2131886535;
	public static final int res_ChooseExistingPhoto = 2131886536;
	public static final int res_ChooseFromExisting = 2131886537;
	public static final int res_ChoosePhoto = 2131886538;
	public static final int res_CircuitAuthMethod = 2131886539;
	public static final int res_CircuitAuthMethodForAdmin = 2131886540;
	public static final int res_CircuitCallerId = 2131886541;
	public static final int res_CircuitClient = 2131886542;
	public static final int res_CircuitLabs = 2131886543;
	public static final int res_CircuitLabsAppRestartRequired = 2131886544;
	public static final int res_CircuitLabsFooter = 2131886545;
	public static final int res_CircuitLabsSignOutSignInRequired = 2131886546;
	/**
	 * Names with an underscore after "CircuitLabs" come after
	 * res_CircuitLabsSignOutSignInRequired. The underscore (0x5F) sorts after every uppercase
	 * letter, including 'S' (0x53). So the _Details/_Title pairs start here at 2131886547 rather
	 * than right after res_CircuitLabs.
	 */
	public static final int res_CircuitLabs_ACTIVE_WHITEBOARD_Details = 2131886547;
	public static final int res_CircuitLabs_ACTIVE_WHITEBOARD_Title = 2131886548;
	/**
	 * Each feature is a Details/Title pair, with Details one lower than Title. For example,
	 * 2131886549 and 2131886550 here. Inserting a new pair in the middle without renumbering would
	 * break the one-step pattern for every field below it.
	 */
	public static final int res_CircuitLabs_ADD_CMR_NEW_FLOW_Details = 2131886549;
	public static final int res_CircuitLabs_ADD_CMR_NEW_FLOW_Title = 2131886550;
	public static final int res_CircuitLabs_ADD_CMR_VIA_QR_CODE_Details = 2131886551;
	public static final int res_CircuitLabs_ADD_CMR_VIA_QR_CODE_Title = 2131886552;
	public static final int res_CircuitLabs_ANSWER_CALL_SCREEN_Details = 2131886553;
	public static final int res_CircuitLabs_ANSWER_CALL_SCREEN_Title = 2131886554;
	public static final int res_CircuitLabs_CALL_FORWARD_NO_REPLY_Details = 2131886555;
	public static final int res_CircuitLabs_CALL_FORWARD_NO_REPLY_Title = 2131886556;
	public static final int res_CircuitLabs_CALL_ON_LOCKED_SCREEN_Details = 2131886557;
	public static final int res_CircuitLabs_CALL_ON_LOCKED_SCREEN_Title = 2131886558;
	public static final int res_CircuitLabs_DISABLE_CALL_KIT_Details = 2131886559;
	public static final int res_CircuitLabs_DISABLE_CALL_KIT_Title = 2131886560;
	public static final int res_CircuitLabs_FAVORITE_A_SPACE_Details = 2131886561;
	public static final int res_CircuitLabs_FAVORITE_A_SPACE_Title = 2131886562;
	public static final int res_CircuitLabs_FLOATING_ONGOING_CALL_CONTROL_Details = 2131886563;
	public static final int res_CircuitLabs_FLOATING_ONGOING_CALL_CONTROL_Title = 2131886564;
	public static final int res_CircuitLabs_IN_MEETING_STATUS_Details;
	public static final int res_CircuitLabs_IN_MEETING_STATUS_Title;
	public static final int res_CircuitLabs_LANDSCAPE_MODE_Details = 2131886567;
	public static final int res_CircuitLabs_LANDSCAPE_MODE_Title = 2131886568;
	public static final int res_CircuitLabs_LOCK_SCREEN_CALL_CONTROL_Details = 2131886569;
	public static final int res_CircuitLabs_LOCK_SCREEN_CALL_CONTROL_Title = 2131886570;
	public static final int res_CircuitLabs_NEW_FAVORITES_EDIT_MODE_Details = 2131886571;
	public static final int res_CircuitLabs_NEW_FAVORITES_EDIT_MODE_Title = 2131886572;
	public static final int res_CircuitLabs_ORGANISE_CONTENT_Details = 2131886573;
	public static final int res_CircuitLabs_ORGANISE_CONTENT_Title = 2131886574;
	public static final int res_CircuitLabs_PREPARE_EARLY_MEDIA_Details = 2131886575;
	public static final int res_CircuitLabs_PREPARE_EARLY_MEDIA_Title = 2131886576;
	public static final int res_CircuitLabs_SECOND_LOCAL_CALL_Details = 2131886577;
	public static final int res_CircuitLabs_SECOND_LOCAL_CALL_Title = 2131886578;
	public static final int res_CircuitLabs_SIMULCAST_Details = 2131886579;
	public static final int res_CircuitLabs_SIMULCAST_Title = 2131886580;
	public static final int res_CircuitLabs_SOCKETROCKET_WEBSOCKETS_QUEUE_Details = 2131886581;
	public static final int res_CircuitLabs_SOCKETROCKET_WEBSOCKETS_QUEUE_Title = 2131886582;
	public static final int res_CircuitLabs_SPACES_FILTER_AND_LABELS_Details = 2131886583;
	public static final int res_CircuitLabs_SPACES_FILTER_AND_LABELS_Title = 2131886584;
	public static final int res_CircuitLabs_SPACES_FLAGGING_Details = 2131886585;
	public static final int res_CircuitLabs_SPACES_FLAGGING_Title = 2131886586;
	public static final int res_CircuitLabs_SPACES_HASHTAGS_Details;
	public static final int res_CircuitLabs_SPACES_HASHTAGS_Title;
	public static final int res_CircuitLabs_SPACES_POLLING_Details;
	public static final int res_CircuitLabs_SPACES_POLLING_Title;
	public static final int res_CircuitLabs_SPACES_QUESTIONS_Details = 2131886591;
	public static final int res_CircuitLabs_SPACES_QUESTIONS_Title = 2131886592;
	public static final int res_CircuitLabs_STARSCREAM_WEBSOCKETS_Details = 2131886593;
	public static final int res_CircuitLabs_STARSCREAM_WEBSOCKETS_Title = 2131886594;
	public static final int res_CircuitLabs_UNIFIED_CONVERSATION_CREATION_Details;
	public static final int res_CircuitLabs_UNIFIED_CONVERSATION_CREATION_Title;
	public static final int res_CircuitLabs_WEBRTC_DEBUG_LOGGING_Details = 2131886597;
	public static final int res_CircuitLabs_WEBRTC_DEBUG_LOGGING_Title = 2131886598;
	public static final int res_CircuitLabs_WEBRTC_EXPERIMENTAL_CHANGES_Details = 2131886599;
	public static final int res_CircuitLabs_WEBRTC_EXPERIMENTAL_CHANGES_Title = 2131886600;
	/**
	 * Back to plain names once the CircuitLabs_ run ends at 2131886600. Clear is the next number,
	 * 2131886601.
	 */
	public static final int res_Clear = 2131886601;
	public static final int res_ClearAll = 2131886602;
	public static final int res_ClearAllDraftsWarning = 2131886603;
	public static final int res_ClearLocalCache = 2131886604;
	public static final int res_ClearLocalCacheConfirmation = 2131886605;
	public static final int res_ClearLocalCacheSuccess = 2131886606;
	public static final int res_ClearWhiteboardConfirmation = 2131886607;
	public static final int res_Close = 2131886608;
	public static final int res_Comment = 2131886609;
	public static final int res_CommentOn = 2131886610;
	public static final int res_Comments = 2131886611;
	public static final int res_CommunityTitleField = 2131886612;
	public static final int res_Company = 2131886613;
	public static final int res_ConferenceLower = 2131886614;
	public static final int res_ConferencePIN = 2131886615;
	public static final int res_ConferenceRecording = 2131886616;
	public static final int res_ConferenceURL = 2131886617;
	/**
	 * res_ConferencewaitingForParticipants follows res_ConferenceURL because lowercase 'w' sorts
	 * after uppercase 'U'. This is the same case-sensitive rule as the rest of the list, even
	 * though the word is not capitalised.
	 */
	public static final int res_ConferencewaitingForParticipants = 2131886618;
	public static final int res_ConferencewaitingForParticipantsGuest = 2131886619;
	public static final int res_Confirm = 2131886620;
	public static final int res_ConfirmDeleteItemLabel = 2131886621;
	public static final int res_ConfirmDeleteItemMessage = 2131886622;
	public static final int res_ConfirmDeleteRecordingMessage = 2131886623;
	public static final int res_ConfirmDeleteVideomessageMessage = 2131886624;
	public static final int res_ConfirmDeleteVoicemessageMessage = 2131886625;
	public static final int res_ConfirmDeletion = 2131886626;
	public static final int res_ConfirmLeaveConversation = 2131886627;
	public static final int res_ConfirmPollDeletionMessage = 2131886628;
	public static final int res_ConfirmTopicDeletionMessage = 2131886629;
	public static final int res_Connected = 2131886630;
	public static final int res_ConnectedToNetwork = 2131886631;
	public static final int res_Connecting = 2131886632;
	public static final int res_ContactAdminForUpgradeEmailBody = 2131886633;
	public static final int res_ContactAdminForUpgradeEmailSubject = 2131886634;
	public static final int res_ContactAdministrator = 2131886635;
	public static final int res_Contacts = 2131886636;
	public static final int res_ContentDescriptionLocalScreenshare = 2131886637;
	public static final int res_ContentDescriptionLocalVideo = 2131886638;
	public static final int res_ContentDescriptionNone = 2131886639;
	public static final int res_ContentDescriptionRemoteScreenshare = 2131886640;
	public static final int res_ContentDescriptionRemoteVideo = 2131886641;
	public static final int res_Continue = 2131886642;
	public static final int res_ContinueRecording = 2131886643;
	public static final int res_ControlYourNotifications = 2131886644;
	public static final int res_ControlYourNotificationsGrouping = 2131886645;
	public static final int res_Conversation = 2131886646;
	public static final int res_ConversationCreator = 2131886647;
	public static final int res_ConversationDetails = 2131886648;
	public static final int res_ConversationItemsReturned = 2131886649;
	public static final int res_ConversationLimitReached = 2131886650;
	public static final int res_ConversationTitleField = 2131886651;
	public static final int res_Conversations = 2131886652;
	public static final int res_ConversationsReturned = 2131886653;
	public static final int res_CopiedToClipboard = 2131886654;
	public static final int res_CopyConferenceDetails = 2131886655;
	public static final int res_CopyDialinDetails = 2131886656;
	public static final int res_CopyDialinNumber = 2131886657;
	public static final int res_CopyEmailAddresses = 2131886658;
	public static final int res_Country = 2131886659;
	/**
	 * The country suffixes come after res_Country and sort among themselves by letter: DE, UK, US.
	 * The values are 2131886660 to 2131886662.
	 */
	public static final int res_Country_DE = 2131886660;
	public static final int res_Country_UK = 2131886661;
	public static final int res_Country_US = 2131886662;
	public static final int res_Create = 2131886663;
	public static final int res_CreateNewLabel = 2131886664;
	public static final int res_CreatedByUser = 2131886665;
	public static final int res_CreatedByYou = 2131886666;
	public static final int res_CreationDate = 2131886667;
	public static final int res_CurrentPassword = 2131886668;
	public static final int res_CurrentPasswordErrorAlert = 2131886669;
	public static final int res_Deactivated = 2131886670;
	public static final int res_Decline = 2131886671;
	public static final int res_DeclineSpaceJoinRequestDialogHint = 2131886672;
	public static final int res_DeclineSpaceJoinRequestDialogIntro = 2131886673;
	public static final int res_DeclineSpaceJoinRequestDialogTitle = 2131886674;
	public static final int res_DeclinedCall = 2131886675;
	public static final int res_DefaultDeviceLabel = 2131886676;
	public static final int res_DefaultDialer = 2131886677;
	public static final int res_DefaultWsOneLoginAllowed = 2131886678;
	public static final int res_DefaultWsOneLoginCredential = 2131886679;
	public static final int res_DefaultWsOneServerAddress = 2131886680;
	public static final int res_Delete = 2131886681;
	public static final int res_DeleteCallLogFailed = 2131886682;
	public static final int res_DeleteLabel = 2131886683;
	public static final int res_DeletePhoto = 2131886684;
	public static final int res_DeleteRecording = 2131886685;
	public static final int res_DeleteVoicemailFailed = 2131886686;
	public static final int res_DeleteWhiteboardConfirmation = 2131886687;
	public static final int res_Deleted = 2131886688;
	public static final int res_Department = 2131886689;
	public static final int res_Description = 2131886690;
	public static final int res_DescriptionWsOneLoginAllowed = 2131886691;
	public static final int res_DescriptionWsOneLoginCredential = 2131886692;
	public static final int res_DescriptionWsOneServerAddress = 2131886693;
	public static final int res_Deskphone = 2131886694;
	public static final int res_Details = 2131886695;
	public static final int res_DeviceHasNoCamera = 2131886696;
	public static final int res_Diagnostics = 2131886697;
	public static final int res_DiagnosticsCompressLogs = 2131886698;
	public static final int res_DiagnosticsLogInfo = 2131886699;
	public static final int res_Dial = 2131886700;
	public static final int res_DialInNumbers = 2131886701;
	public static final int res_DialInNumbersForOtherCountries = 2131886702;
	public static final int res_DialInNumbersListTitle = 2131886703;
	public static final int res_DialInNumbersTollFree = 2131886704;
	public static final int res_DialNumber = 2131886705;
	public static final int res_Dialin = 2131886706;
	public static final int res_DialinAlertTitle = 2131886707;
	public static final int res_DialinDetails = 2131886708;
	public static final int res_DialinWarning = 2131886709;
	public static final int res_DialingProgress = 2131886710;
	public static final int res_Dialpad = 2131886711;
	public static final int res_DialpadPhoneNumber = 2131886712;
	public static final int res_Disable = 2131886713;
	public static final int res_DisableIncomingVideo = 2131886714;
	public static final int res_DisableWhiteboard = 2131886715;
	public static final int res_Discard = 2131886716;
	public static final int res_Disconnected = 2131886717;
	public static final int res_Dismiss = 2131886718;
	public static final int res_DoNotDisturb = 2131886719;
	public static final int res_DoNotHaveAnAccount = 2131886720;
	public static final int res_Document = 2131886721;
	public static final int res_Done = 2131886722;
	public static final int res_Download = 2131886723;
	public static final int res_DownloadThirdPartySoftwareLicenses = 2131886724;
	public static final int res_Draft = 2131886725;
	public static final int res_Drafts = 2131886726;
	public static final int res_DropParticipantScreenshare = 2131886727;
	public static final int res_DropParticipantScreenshareTitle = 2131886728;
	public static final int res_DumpLogs = 2131886729;
	public static final int res_DurationLabel = 2131886730;
	/**
	 * res_Duration_Day comes after res_DurationLabel because '_' sorts after 'L'. Singular and
	 * plural forms sit in adjacent pairs: Day/Days, Month/Months, Week/Weeks.
	 */
	public static final int res_Duration_Day = 2131886731;
	public static final int res_Duration_Days = 2131886732;
	public static final int res_Duration_Month = 2131886733;
	public static final int res_Duration_Months = 2131886734;
	public static final int res_Duration_Week = 2131886735;
	public static final int res_Duration_Weeks = 2131886736;
	/**
	 * res_EULA comes before res_EchoTestCallPlayingAudio because uppercase 'U' sorts before
	 * lowercase 'c'. All-caps names can therefore land before mixed-case names that look
	 * alphabetically earlier.
	 */
	public static final int res_EULA = 2131886737;
	public static final int res_EchoTestCallPlayingAudio = 2131886738;
	public static final int res_EchoTestCallRecordingAudio = 2131886739;
	public static final int res_Edit = 2131886740;
	public static final int res_EditAttachments = 2131886741;
	public static final int res_EditComment = 2131886742;
	public static final int res_EditMessage = 2131886743;
	public static final int res_EditPost = 2131886744;
	public static final int res_EditProfile = 2131886745;
	public static final int res_EditWhiteboard = 2131886746;
	public static final int res_EditingReply = 2131886747;
	public static final int res_EditingTopic = 2131886748;
	public static final int res_Email = 2131886749;
	public static final int res_EmailAddress = 2131886750;
	public static final int res_EmailAddresses = 2131886751;
	public static final int res_EmailConferenceInvite = 2131886752;
	public static final int res_EmailDialinDetails = 2131886753;
	public static final int res_EmailLogs = 2131886754;
	public static final int res_EmailLogsBody = 2131886755;
	public static final int res_EmailLogsConfigureAccount = 2131886756;
	public static final int res_EmailLogsText = 2131886757;
	public static final int res_EmailLogsTextForSAG = 2131886758;
	public static final int res_EmailLogsTextPartner = 2131886759;
	public static final int res_EmailNotFound = 2131886760;
	public static final int res_EmailOrRecentContacts = 2131886761;
	public static final int res_EmergencyDisclaimerEnable = 2131886762;
	public static final int res_EmergencyDisclaimerMessage = 2131886763;
	public static final int res_EmergencyDisclaimerMessageNotForSAG = 2131886764;
	public static final int res_EmergencyDisclaimerTitle = 2131886765;
	public static final int res_EmptyFavoritesAdditionalText = 2131886766;
	public static final int res_EmptyFavoritesAdditionalTextAndroid = 2131886767;
	public static final int res_EmptyFavoritesSpacesDescription = 2131886768;
	public static final int res_EmptyFavoritesSpacesTitle = 2131886769;
	public static final int res_EmptyFavoritesTagLine = 2131886770;
	public static final int res_EmptyFavoritesTitle = 2131886771;
	public static final int res_EmptyFavoritesWidgetTitle = 2131886772;
	public static final int res_EmptyGroupName = 2131886773;
	public static final int res_EmptyLabelsAdditionalText = 2131886774;
	public static final int res_EmptyLabelsTagLine = 2131886775;
	public static final int res_EmptyMeetingsAdditionalText = 2131886776;
	public static final int res_EmptyMeetingsNoAccessTagLine = 2131886777;
	public static final int res_EmptyMeetingsTagLine = 2131886778;
	public static final int res_EmptyNotificationsAdditionalText = 2131886779;
	public static final int res_EmptyNotificationsTagLine = 2131886780;
	public static final int res_EmptyPhoneCallForwardingSearchTagLine = 2131886781;
	public static final int res_EmptyPhoneCallLog = 2131886782;
	public static final int res_EmptyPhoneCallLogAdditionalText = 2131886783;
	public static final int res_EmptyPhoneCallSearchTagLine = 2131886784;
	public static final int res_Enable = 2131886785;
	/**
	 * Last number of this block. The span is 2131886786 - 2131886456 = 330. Adding one gives 331
	 * numbers, which matches the 331 names declared from res_CallFailed_TelephonyNotAvailable to
	 * here, one number per name.
	 */
	public static final int res_EnableDebugLogs = 2131886786;
}
