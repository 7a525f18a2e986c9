package unnamed;

/**
 * Holds one int per string name, and every member is static. Fields given a literal are
 * compile-time constants, so Java copies their values into each class that uses them. A changed
 * literal only reaches other classes once those are recompiled as well. Fields declared without a
 * literal are blank finals. Their values are read at run time, and reading one makes this class
 * initialize first; reading a literal field does not.
 */
public final class StringResourceIds4 {
	/**
	 * The literals start here and rise by exactly one per field in declaration order, and the
	 * blank finals each take up a step as well. From 2131887111 here to 2131887473 at
	 * res_ParticipantState_muted is 2131887473 − 2131887111 + 1 = 363 values, for 363 fields. No
	 * literal repeats. A repeated value would make two names share one int, so callers could not
	 * tell them apart. A field added between two neighbours has no free value unless the one-step
	 * pattern is given up.
	 */
	public static final int res_InvitationYouHaveBeenInvited = 2131887111;

	public static final int res_InvitationsExceeded = 2131887112;

	public static final int res_Invite = 2131887113;

	public static final int res_InviteAlreadyExistingMultipleUsersMessage = 2131887114;

	public static final int res_InviteAlreadyExistingUserMessage = 2131887115;

	public static final int res_InviteMorePeople = 2131887116;

	public static final int res_InvitePeople = 2131887117;

	public static final int res_InvitePeopleFailedAlertMessage = 2131887118;

	public static final int res_InvitePeopleFailedAlertTitle = 2131887119;

	public static final int res_InvitePeopleMaxLimit = 2131887120;

	public static final int res_InvitePeoplePermissionsAlertMessage = 2131887121;

	public static final int res_InvitePeopleSuccessAlertMessage = 2131887122;

	public static final int res_InvitePeopleSuccessAlertTitle = 2131887123;

	public static final int res_InviteScreenPersonalDataEntryDescription = 2131887124;

	public static final int res_InviteScreenPersonalDataTitle = 2131887125;

	public static final int res_InviteUsers = 2131887126;

	public static final int res_InviteUsersError = 2131887127;

	public static final int res_InvitedPostfix = 2131887128;

	public static final int res_InvitedToConference = 2131887129;

	public static final int res_IsNowAvailable = 2131887130;

	public static final int res_IsSpeaking = 2131887131;

	public static final int res_IsTyping = 2131887132;

	public static final int res_Items = 2131887133;

	public static final int res_Jabra_Integration_Information = 2131887134;

	public static final int res_Jabra_Integration_Title = 2131887135;

	public static final int res_Jabra_Service_Alert_Message = 2131887136;

	public static final int res_JobTitle = 2131887137;

	public static final int res_Join = 2131887138;

	public static final int res_JoinCommunity = 2131887139;

	public static final int res_JoinConference = 2131887140;

	public static final int res_JoinConferenceAsAGuest = 2131887141;

	public static final int res_JoinConversation = 2131887142;

	public static final int res_JoinRTCSessionFailed = 2131887143;

	public static final int res_JoinRTCSessionFailedForbidden = 2131887144;

	public static final int res_JoinRTCSessionFailedNotConnected = 2131887145;

	public static final int res_JoinRTCSessionFailedPermission = 2131887146;

	public static final int res_JoinSession = 2131887147;

	public static final int res_JoinViaDesktopApp = 2131887148;

	public static final int res_JoinViaVoiceForSiemensUser = 2131887149;

	public static final int res_JoinViaWebOrMobileClient = 2131887150;

	public static final int res_Keypad = 2131887151;

	// Assigned in the class's static initializer
	public static final int res_LEAK_CANARY_details;

	/**
	 * Like res_LEAK_CANARY_details above, this is a blank final, so the static initializer must
	 * assign it exactly once or the class does not compile. Around these two fields the literals
	 * jump from 2131887151 at res_Keypad to 2131887154 at res_Label, a gap of two steps. Because
	 * it is not a constant expression, it cannot serve as a switch case label or inside another
	 * constant expression. A read through the class name while this class is still initializing,
	 * before the assignment runs, sees 0.
	 */
	public static final int res_LEAK_CANARY_title;

	/**
	 * Literal values resume here after the two blank finals and keep the one-step pattern from
	 * this field on.
	 */
	public static final int res_Label = 2131887154;

	public static final int res_LabelAlreadyExists = 2131887155;

	public static final int res_LabelEmptyCreate = 2131887156;

	public static final int res_LabelEmptyDescription = 2131887157;

	public static final int res_LabelEmptyTitle = 2131887158;

	public static final int res_LabelSearchHead = 2131887159;

	public static final int res_LabelsTab = 2131887160;

	public static final int res_Labs = 2131887161;

	public static final int res_LabsHeader1 = 2131887162;

	public static final int res_LabsHeader2 = 2131887163;

	public static final int res_LangCatalan = 2131887164;

	public static final int res_LangChinese = 2131887165;

	public static final int res_LangDutch = 2131887166;

	public static final int res_LangEnglish = 2131887167;

	public static final int res_LangEnglishUK = 2131887168;

	public static final int res_LangFrench = 2131887169;

	public static final int res_LangGerman = 2131887170;

	public static final int res_LangItalian = 2131887171;

	public static final int res_LangRussian = 2131887172;

	public static final int res_LangSpanish = 2131887173;

	public static final int res_Language = 2131887174;

	public static final int res_LargeConferenceGuestOnStageNotif = 2131887175;

	public static final int res_LastModeratorLeft = 2131887176;

	public static final int res_LastName = 2131887177;

	public static final int res_LastUpdate = 2131887178;

	public static final int res_LastUpdateByUser = 2131887179;

	public static final int res_LastUpdateByYou = 2131887180;

	public static final int res_LearnMoreAboutCircuit = 2131887181;

	public static final int res_Leave = 2131887182;

	public static final int res_LeaveCommunity = 2131887183;

	public static final int res_LeaveConference = 2131887184;

	public static final int res_LeaveConversation = 2131887185;

	public static final int res_LeaveConversationConfirm1 = 2131887186;

	public static final int res_LeaveConversationConfirmArchive = 2131887187;

	public static final int res_LeaveModeratedConversationAlert = 2131887188;

	public static final int res_LeaveModeratedConversationAlertTitle = 2131887189;

	public static final int res_LeaveSession = 2131887190;

	public static final int res_LeaveSpaceAlert = 2131887191;

	public static final int res_LeaveSpaceMessage = 2131887192;

	public static final int res_LeftLower = 2131887193;

	public static final int res_Legal = 2131887194;

	public static final int res_LegalAcceptableUse = 2131887195;

	public static final int res_LegalDataPrivacy = 2131887196;

	public static final int res_LegalDataProcessingAgreement = 2131887197;

	public static final int res_LegalForumRules = 2131887198;

	public static final int res_LegalInformation = 2131887199;

	public static final int res_LegalLicenseAggreement = 2131887200;

	public static final int res_LegalTermsOfService = 2131887201;

	public static final int res_LensBackTitleAndroid = 2131887202;

	public static final int res_LensBackTitlePlaceholderAndroid = 2131887203;

	public static final int res_LensFrontTitleAndroid = 2131887204;

	public static final int res_LensFrontTitlePlaceholderAndroid = 2131887205;

	public static final int res_LensModeTitleAndroid = 2131887206;

	public static final int res_LibjingleLogSummary = 2131887207;

	public static final int res_LibjingleLogTitle = 2131887208;

	public static final int res_License = 2131887209;

	public static final int res_LicenseNeededPstnDialIn = 2131887210;

	public static final int res_Like = 2131887211;

	public static final int res_LikePostings = 2131887212;

	public static final int res_LimitedPhotoLibrary_AllowAccessToAdditionalPhotos = 2131887213;

	public static final int res_LimitedPhotoLibrary_UploadAvailablePhotos = 2131887214;

	public static final int res_LimitedPhotoLibrary_UsageWarning = 2131887215;

	public static final int res_LocalCalendarAccess_Description = 2131887216;

	public static final int res_LocalCalendarAccess_GoToSettings = 2131887217;

	public static final int res_LocalCalendarAccess_SystemSettingsAlert = 2131887218;

	public static final int res_LocalCalendarAccess_Title = 2131887219;

	public static final int res_LocalDialInNumbers = 2131887220;

	public static final int res_LocalNotificationIncomingAudioCall = 2131887221;

	public static final int res_LocalNotificationIncomingMessageFrom = 2131887222;

	public static final int res_LocalNotificationIncomingMessagesFrom = 2131887223;

	public static final int res_LocalNotificationIncomingScreenshareCall = 2131887224;

	public static final int res_LocalNotificationIncomingVideoCall = 2131887225;

	public static final int res_LocalNotificationMissedCall = 2131887226;

	public static final int res_LocationDisabled = 2131887227;

	public static final int res_LocationEnabled = 2131887228;

	public static final int res_LocationNotShared = 2131887229;

	public static final int res_LogServiceRunning = 2131887230;

	public static final int res_LogSettings = 2131887231;

	public static final int res_Login = 2131887232;

	public static final int res_LoginSignUp = 2131887233;

	public static final int res_Logout = 2131887234;

	public static final int res_LogsCollectedMsg = 2131887235;

	public static final int res_MaintenanceInOneMinute = 2131887236;

	public static final int res_MaintenanceInXMinutes = 2131887237;

	public static final int res_MakeCallFailed = 2131887238;

	public static final int res_MakeDefaultPhoneApp = 2131887239;

	public static final int res_Manual = 2131887240;

	public static final int res_MarkAllAsRead = 2131887241;

	public static final int res_MatchedSpace = 2131887242;

	public static final int res_MatchedSpaces = 2131887243;

	public static final int res_MatchedTopic = 2131887244;

	public static final int res_MatchedTopics = 2131887245;

	public static final int res_MaxConversationFavoriteLimit = 2131887246;

	public static final int res_MaxConversationMuteLimit = 2131887247;

	public static final int res_MaxConversationParticipantsLimit = 2131887248;

	public static final int res_MaxFileCountExceeded = 2131887249;

	public static final int res_Me = 2131887250;

	public static final int res_MediaUpper = 2131887251;

	public static final int res_Meetings = 2131887252;

	public static final int res_MeetingsGuest = 2131887253;

	public static final int res_Meetings_NotAuthorized = 2131887254;

	public static final int res_Members = 2131887255;

	public static final int res_MembersNotInCall = 2131887256;

	public static final int res_MembersNotInCallAndRooms = 2131887257;

	public static final int res_MembersNotJoinedYet = 2131887258;

	public static final int res_MembersNotJoinedYetAndRooms = 2131887259;

	public static final int res_MenuCopyConversationLink = 2131887260;

	public static final int res_MenuCopyConversationLinkItem = 2131887261;

	public static final int res_MenuCopyLink = 2131887262;

	public static final int res_MenuCopySpaceLinkItem = 2131887263;

	public static final int res_MergeCall = 2131887264;

	public static final int res_MergeCallFailed = 2131887265;

	public static final int res_MergedCall = 2131887266;

	public static final int res_Merging = 2131887267;

	public static final int res_Message = 2131887268;

	public static final int res_MessageDeleteNotSent = 2131887269;

	public static final int res_MessageDeleted = 2131887270;

	public static final int res_MessageEditNotSent = 2131887271;

	public static final int res_MessageEdited = 2131887272;

	public static final int res_MessageLikedMoreThanOnce = 2131887273;

	public static final int res_MessageLikedOnce = 2131887274;

	public static final int res_MessageNotSent = 2131887275;

	public static final int res_MessageTooLong = 2131887276;

	public static final int res_MicrophoneAccessRestricted = 2131887277;

	/**
	 * Blank final, assigned once in the static initializer. It sits in the one-step gap between
	 * 2131887277 at res_MicrophoneAccessRestricted and 2131887279 at res_MicrophoneDisabled. It
	 * cannot be used where a constant expression is required, such as a switch case label.
	 */
	public static final int res_MicrophoneAccessRestrictedAndroid;

	public static final int res_MicrophoneDisabled = 2131887279;

	public static final int res_MicrophoneEnabled = 2131887280;

	public static final int res_MicrosoftExchangeContact = 2131887281;

	public static final int res_MicrosoftExchangeContacts = 2131887282;

	public static final int res_MissedCall = 2131887283;

	public static final int res_Mobile = 2131887284;

	public static final int res_ModeratedConversation = 2131887285;

	public static final int res_ModeratedLower = 2131887286;

	public static final int res_ModerationSwitch = 2131887287;

	public static final int res_ModerationSwitchInfo = 2131887288;

	public static final int res_Moderator = 2131887289;

	public static final int res_Moderators = 2131887290;

	public static final int res_More = 2131887291;

	public static final int res_MoreComment = 2131887292;

	public static final int res_MoreComments = 2131887293;

	public static final int res_MoreContacts = 2131887294;

	public static final int res_MoreFile = 2131887295;

	public static final int res_MoreFiles = 2131887296;

	public static final int res_MoreParticipantActions = 2131887297;

	public static final int res_MoveCall = 2131887298;

	public static final int res_MoveCallFailed = 2131887299;

	public static final int res_Mute = 2131887300;

	public static final int res_MuteCommunity = 2131887301;

	public static final int res_MuteConversation = 2131887302;

	public static final int res_MuteOtherParticipants = 2131887303;

	public static final int res_Muted = 2131887304;

	public static final int res_MutedByNotification = 2131887305;

	public static final int res_MutedConversations = 2131887306;

	public static final int res_MutedMicWarningForSiemensUser = 2131887307;

	public static final int res_MutedNotification = 2131887308;

	public static final int res_MyBridgeConversation = 2131887309;

	public static final int res_MyBridgeNewConv = 2131887310;

	public static final int res_MyProfile = 2131887311;

	public static final int res_MyStatus = 2131887312;

	public static final int res_MyStatusError = 2131887313;

	public static final int res_MyStatusLower = 2131887314;

	public static final int res_MyStatusPlaceholder = 2131887315;

	public static final int res_Name = 2131887316;

	public static final int res_NameOnlyRequired = 2131887317;

	public static final int res_NameRequired = 2131887318;

	public static final int res_NetworkQualityMetrics_AudioPacketsLost = 2131887319;

	public static final int res_NetworkQualityMetrics_AudioReceivePacketLoss = 2131887320;

	public static final int res_NetworkQualityMetrics_AudioRoundTripTime = 2131887321;

	public static final int res_NetworkQualityMetrics_AudioSection = 2131887322;

	public static final int res_NetworkQualityMetrics_AudioSendPacketLoss = 2131887323;

	public static final int res_NetworkQualityMetrics_AvailableSendBandwidth = 2131887324;

	public static final int res_NetworkQualityMetrics_FrameRate = 2131887325;

	public static final int res_NetworkQualityMetrics_Jitter = 2131887326;

	public static final int res_NetworkQualityMetrics_ReceivePacketsLost = 2131887327;

	public static final int res_NetworkQualityMetrics_Resolution = 2131887328;

	public static final int res_NetworkQualityMetrics_RoundTripTime = 2131887329;

	public static final int res_NetworkQualityMetrics_SendPacketsLost = 2131887330;

	public static final int res_NetworkQualityMetrics_Title = 2131887331;

	public static final int res_NetworkQualityMetrics_UsedSendBandwidth = 2131887332;

	public static final int res_NetworkQualityMetrics_VideoPacketsLost = 2131887333;

	public static final int res_NetworkQualityMetrics_VideoReceivePacketsLoss = 2131887334;

	public static final int res_NetworkQualityMetrics_VideoResolution = 2131887335;

	public static final int res_NetworkQualityMetrics_VideoRoundTripTime = 2131887336;

	public static final int res_NetworkQualityMetrics_VideoSection = 2131887337;

	public static final int res_NetworkQualityMetrics_VideoSendPacketsLoss = 2131887338;

	public static final int res_NewAndroidApplicationVersionAvalible = 2131887339;

	public static final int res_NewCall = 2131887340;

	public static final int res_NewConversation = 2131887341;

	public static final int res_NewDirectConversation = 2131887342;

	public static final int res_NewExpertConversation = 2131887343;

	public static final int res_NewGroupConversation = 2131887344;

	public static final int res_NewGroupConversationLink = 2131887345;

	public static final int res_NewGroupConversationText = 2131887346;

	public static final int res_NewLabelName = 2131887347;

	public static final int res_NewMessages = 2131887348;

	public static final int res_NewNotificationsUpdate = 2131887349;

	public static final int res_NewOpenConversation = 2131887350;

	public static final int res_NewPassword = 2131887351;

	public static final int res_NewPasswordErrorAlert = 2131887352;

	public static final int res_NewPhoneCall = 2131887353;

	public static final int res_NewPost = 2131887354;

	public static final int res_NewReplies = 2131887355;

	public static final int res_NewReply = 2131887356;

	public static final int res_NewUpdatesIndicator = 2131887357;

	public static final int res_Next = 2131887358;

	public static final int res_No = 2131887359;

	public static final int res_NoAccess = 2131887360;

	public static final int res_NoAccessJoinAsGuest = 2131887361;

	public static final int res_NoAccessJoinAsGuestDuringCall = 2131887362;

	public static final int res_NoAccessSpace = 2131887363;

	public static final int res_NoArchivedConversations = 2131887364;

	public static final int res_NoCameraAccess = 2131887365;

	public static final int res_NoConversationSelected = 2131887366;

	public static final int res_NoConversations = 2131887367;

	public static final int res_NoDirectConversation = 2131887368;

	public static final int res_NoExtension = 2131887369;

	public static final int res_NoIncomingRtpPackets = 2131887370;

	public static final int res_NoInternetConnection = 2131887371;

	public static final int res_NoMeetingsForToday = 2131887372;

	public static final int res_NoMeetingsForTodayDescription = 2131887373;

	public static final int res_NoMoreConversationItemsFound = 2131887374;

	public static final int res_NoMoreConversationsFound = 2131887375;

	public static final int res_NoMoreParticipantsFound = 2131887376;

	public static final int res_NoParticipants = 2131887377;

	public static final int res_NoSearchResult = 2131887378;

	public static final int res_NoServerConnection = 2131887379;

	public static final int res_NoSettings = 2131887380;

	public static final int res_NoSharedFilesYet = 2131887381;

	public static final int res_NoSpaces = 2131887382;

	public static final int res_NoSpacesByLabel = 2131887383;

	public static final int res_NoSpacesModerated = 2131887384;

	public static final int res_NoTagsCreated = 2131887385;

	/**
	 * Blank final, assigned once in the static initializer. It fills the one-step gap between
	 * 2131887385 at res_NoTagsCreated and 2131887387 at res_NoTopicsPinnedYet. It cannot appear as
	 * a switch case label, and code reading it forces this class to initialize.
	 */
	public static final int res_NoThanks;

	public static final int res_NoTopicsPinnedYet = 2131887387;

	public static final int res_NoTopicsStarted = 2131887388;

	public static final int res_NoWebRTC = 2131887389;

	/**
	 * Blank final, assigned once in the static initializer. It fills the one-step gap between
	 * 2131887389 at res_NoWebRTC and 2131887391 at res_NotConnected. Since it is not inlined into
	 * other classes, any use of it reads the value assigned at run time.
	 */
	public static final int res_None;

	public static final int res_NotConnected = 2131887391;

	public static final int res_NotConnectedTryAgain = 2131887392;

	public static final int res_Notes = 2131887393;

	public static final int res_NotificationForBestAnswerDeleted = 2131887394;

	public static final int res_NotificationForBestAnswerEdited = 2131887395;

	public static final int res_NotificationForBestAnswerMarked = 2131887396;

	public static final int res_NotificationForBestAnswerUnmarked = 2131887397;

	public static final int res_NotificationForHardRemovedUser = 2131887398;

	public static final int res_NotificationForHardRemovedUserNoTitle = 2131887399;

	public static final int res_NotificationForHashtagAdded = 2131887400;

	public static final int res_NotificationForHashtagRemoved = 2131887401;

	public static final int res_NotificationForMissedOutCall = 2131887402;

	public static final int res_NotificationForMissedOutCallNoAccess = 2131887403;

	public static final int res_NotificationForMissedOutCallUnnamed = 2131887404;

	public static final int res_NotificationForSpaceAdded = 2131887405;

	public static final int res_NotificationForSpaceAddedSubject = 2131887406;

	public static final int res_NotificationForSpaceJoinAccept = 2131887407;

	public static final int res_NotificationForSpaceJoinAcceptSubject = 2131887408;

	public static final int res_NotificationForSpaceJoinDeclineNoReason = 2131887409;

	public static final int res_NotificationForSpaceJoinDeclineSubject = 2131887410;

	public static final int res_NotificationForSpaceJoinDeclineSubtitle = 2131887411;

	public static final int res_NotificationForSpaceJoinDeclineTitle = 2131887412;

	public static final int res_NotificationForSpaceJoinRequest = 2131887413;

	public static final int res_NotificationForSpaceRemoved = 2131887414;

	public static final int res_NotificationForSpaceRemovedSubject = 2131887415;

	public static final int res_NotificationMassImportFinished = 2131887416;

	public static final int res_NotificationMentionConvTitle = 2131887417;

	public static final int res_NotificationMentionIn = 2131887418;

	public static final int res_NotificationMentionNoConvTitle = 2131887419;

	public static final int res_NotificationOptionAnswerCall = 2131887420;

	public static final int res_NotificationOptionDeclineCall = 2131887421;

	public static final int res_NotificationOptionFlagMessage = 2131887422;

	public static final int res_NotificationOptionReplyToMessage = 2131887423;

	public static final int res_NotificationOptionShow = 2131887424;

	public static final int res_NotificationSetting_ALL = 2131887425;

	public static final int res_NotificationSetting_DIRECT = 2131887426;

	public static final int res_NotificationSetting_FAVORITE = 2131887427;

	public static final int res_NotificationSetting_MENTION = 2131887428;

	public static final int res_NotificationTeamIBelongToDeletedTeam = 2131887429;

	public static final int res_NotificationTeamUserAcceptedInvitation = 2131887430;

	public static final int res_NotificationTeamUserDeclinedInvitation = 2131887431;

	public static final int res_NotificationTeamUserDeletedFromTeam = 2131887432;

	public static final int res_NotificationTeamUserDeletedFromTeamByOtherUser = 2131887433;

	public static final int res_NotificationTeamUserInvitedToJoin = 2131887434;

	public static final int res_NotificationTeamUserLeftTeam = 2131887435;

	public static final int res_Notifications = 2131887436;

	public static final int res_NotificationsDisabled = 2131887437;

	public static final int res_NotificationsEnabled = 2131887438;

	public static final int res_NotificationsOutOfSync = 2131887439;

	public static final int res_Now = 2131887440;

	public static final int res_NumberName = 2131887441;

	public static final int res_OK = 2131887442;

	public static final int res_Off = 2131887443;

	public static final int res_Offline = 2131887444;

	public static final int res_On = 2131887445;

	public static final int res_OnHold = 2131887446;

	public static final int res_OneOtherAreTyping = 2131887447;

	public static final int res_OngoingCall = 2131887448;

	public static final int res_OngoingGroupCall = 2131887449;

	public static final int res_OngoingScreenshare = 2131887450;

	public static final int res_OngoingVideo = 2131887451;

	public static final int res_OngoingWhiteboard = 2131887452;

	public static final int res_OnlyShowsBasicLocationInfo = 2131887453;

	public static final int res_Open = 2131887454;

	public static final int res_OpenAppSettings = 2131887455;

	public static final int res_OpenConversation = 2131887456;

	public static final int res_OpenConversations = 2131887457;

	public static final int res_Or = 2131887458;

	public static final int res_Other = 2131887459;

	public static final int res_OthersAreTyping = 2131887460;

	/**
	 * This field and res_OutOfOfficeYou below are both blank finals, each assigned once in the
	 * static initializer. Together they cover the jump from 2131887460 at res_OthersAreTyping to
	 * 2131887463 at res_OutdatedMessage, one step each. Neither can serve as a switch case label.
	 */
	public static final int res_OutOfOffice;

	/**
	 * Blank final, assigned once in the static initializer. It is the second of the two fields in
	 * the gap before res_OutdatedMessage.
	 */
	public static final int res_OutOfOfficeYou;

	public static final int res_OutdatedMessage = 2131887463;

	public static final int res_Owner = 2131887464;

	public static final int res_Participant = 2131887465;

	public static final int res_ParticipantCouldNotJoin = 2131887466;

	public static final int res_ParticipantState_busy = 2131887467;

	public static final int res_ParticipantState_connectionLost = 2131887468;

	public static final int res_ParticipantState_declined = 2131887469;

	public static final int res_ParticipantState_joined = 2131887470;

	public static final int res_ParticipantState_left = 2131887471;

	public static final int res_ParticipantState_missed = 2131887472;

	/**
	 * Last field of the run, at 2131887473. Any field appended after it that kept the one-step
	 * pattern would take 2131887474.
	 */
	public static final int res_ParticipantState_muted = 2131887473;

}
