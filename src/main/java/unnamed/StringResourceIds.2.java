package unnamed;

// String resource identifiers.
public final class StringResourceIds {
    /**
     * Each constant is a compile-time constant, so the compiler copies its value into every class
     * that reads it. A changed value only reaches those classes after they are recompiled. Values
     * rise by exactly one per declaration, in name order. For example, res_Yes is 341 declarations
     * below this one and holds 2131887838 + 341 = 2131888179. Inserting a name in the middle moves
     * every later value up by one.
     */
    public static final int res_SpacesSortByCreationDate = 2131887838;
    public static final int res_SpacesSortByLastActivity = 2131887839;
    public static final int res_SpacesSortByName = 2131887840;
    public static final int res_SpacesSortByParticipants = 2131887841;
    public static final int res_SpacesStatistics = 2131887842;
    public static final int res_Speaker = 2131887843;
    public static final int res_SsoForgotPassword = 2131887844;
    public static final int res_SsoSignIn = 2131887845;
    public static final int res_StageActionGuestEntered = 2131887846;
    public static final int res_StageActionGuestLeft = 2131887847;
    public static final int res_StageActionLocalUserEnteredStage = 2131887848;
    public static final int res_StageActionLocalUserEnteredStageMuteInfo = 2131887849;
    public static final int res_StageActionLocalUserLeftStage = 2131887850;
    public static final int res_StandardUser = 2131887851;
    /**
     * res_Start, res_StartLabel and res_StartNoun are three separate ids (2131887852, 2131887855,
     * 2131887859). Which one to use is decided where they are read, not here.
     */
    public static final int res_Start = 2131887852;
    public static final int res_StartConversation = 2131887853;
    public static final int res_StartConversationIntro = 2131887854;
    public static final int res_StartLabel = 2131887855;
    public static final int res_StartNewConversation = 2131887856;
    public static final int res_StartNewGroupConversation = 2131887857;
    public static final int res_StartNewTopic = 2131887858;
    public static final int res_StartNoun = 2131887859;
    public static final int res_StartRecording = 2131887860;
    public static final int res_StartScreenSharing = 2131887861;
    public static final int res_StartTranscription = 2131887862;
    public static final int res_StartVideo = 2131887863;
    /**
     * The order is case-sensitive by character code, not alphabetical. "StartVideo" sorts before
     * "StartedRecording" because 'V' (86) comes before 'e' (101). A new name must be placed by the
     * same rule to keep the step-by-one run.
     */
    public static final int res_StartedRecording = 2131887864;
    public static final int res_StartedRecordingByCurtain = 2131887865;
    /**
     * '_' (95) sorts after 'B' (66), so the _You variant follows ByCurtain. It holds 2131887866,
     * two above res_StartedRecording.
     */
    public static final int res_StartedRecording_You = 2131887866;
    public static final int res_StatusNotificationDescription = 2131887867;
    public static final int res_StatusNotificationLabel = 2131887868;
    public static final int res_StopRecording = 2131887869;
    public static final int res_StopRecordingVideo = 2131887870;
    public static final int res_StopScreenSharing = 2131887871;
    public static final int res_StopTranscription = 2131887872;
    public static final int res_StopVideo = 2131887873;
    public static final int res_StoppedRecording = 2131887874;
    public static final int res_StoppedRecordingByCurtain = 2131887875;
    public static final int res_StorageSpaceError = 2131887876;
    public static final int res_Submit = 2131887877;
    public static final int res_SuggestedBrowserDesktopInfo = 2131887878;
    public static final int res_SuggestedBrowserInfo = 2131887879;
    public static final int res_Support = 2131887880;
    public static final int res_SupportAndroidKitKat = 2131887881;
    public static final int res_SupportAndroidKitKatMessage = 2131887882;
    public static final int res_SupportConvRetrieveFail = 2131887883;
    public static final int res_SupportIssuePlaceholder = 2131887884;
    public static final int res_SupportServiceHoursOfWork = 2131887885;
    public static final int res_SwapCall = 2131887886;
    public static final int res_Swapping = 2131887887;
    public static final int res_SwipeToJoinConference = 2131887888;
    public static final int res_SwipeToJoinGroup = 2131887889;
    public static final int res_SwipeToMute = 2131887890;
    public static final int res_SwipeToPull = 2131887891;
    public static final int res_SwipeToReturnToCall = 2131887892;
    public static final int res_SwipeToUnmute = 2131887893;
    public static final int res_SwitchToCircuit = 2131887894;
    public static final int res_SwitchToDialin = 2131887895;
    public static final int res_SystemUnderMaintenance = 2131887896;
    public static final int res_SystemUnderMaintenanceMessage = 2131887897;
    public static final int res_SystemUnderMaintenanceMessageNoStartEndTime = 2131887898;
    public static final int res_SystemUnderMaintenanceMessageSameDay = 2131887899;
    /**
     * Under the same ordering, res_TPSI comes before res_TakeAPhoto because 'P' (80) sorts before
     * 'a' (97).
     */
    public static final int res_TPSI = 2131887900;
    public static final int res_TakeAPhoto = 2131887901;
    public static final int res_TakeNewPhotoOrVideo = 2131887902;
    public static final int res_TakeOverModeration = 2131887903;
    public static final int res_TapHere = 2131887904;
    public static final int res_Teaser_RTC_Phone_Out_Temporarily_Unavailable = 2131887905;
    public static final int res_Teaser_RTC_Phone_Out_Unknown = 2131887906;
    public static final int res_Teaser_System_CommunityCreated = 2131887907;
    public static final int res_Teaser_System_ConferenceDetailsChanged = 2131887908;
    public static final int res_Teaser_System_ConversationAvatarChanged = 2131887909;
    public static final int res_Teaser_System_ConversationCreated = 2131887910;
    /**
     * The plain and _You forms of a system teaser are separate ids, one apart here (2131887910 and
     * 2131887911). Nothing in this class falls back from one to the other. Choosing the variant is
     * the reader's job.
     */
    public static final int res_Teaser_System_ConversationCreated_You = 2131887911;
    public static final int res_Teaser_System_ConversationGuestAccessDisabled = 2131887912;
    public static final int res_Teaser_System_ConversationGuestAccessEnabled = 2131887913;
    public static final int res_Teaser_System_ConversationModerationOff = 2131887914;
    public static final int res_Teaser_System_ConversationModerationOn = 2131887915;
    public static final int res_Teaser_System_ConversationModeratorAdded = 2131887916;
    public static final int res_Teaser_System_ConversationModeratorAdded_You = 2131887917;
    public static final int res_Teaser_System_ConversationModeratorRemoved = 2131887918;
    public static final int res_Teaser_System_ConversationModeratorRemoved_You = 2131887919;
    public static final int res_Teaser_System_ConversationTitleAdded = 2131887920;
    public static final int res_Teaser_System_ConversationTitleChanged = 2131887921;
    public static final int res_Teaser_System_ConversationTitleRemoved = 2131887922;
    public static final int res_Teaser_System_ConversationTitleRemovedLegacy = 2131887923;
    public static final int res_Teaser_System_ConversationUnmoderated = 2131887924;
    public static final int res_Teaser_System_DataRetentionPolicyActivated = 2131887925;
    public static final int res_Teaser_System_DataRetentionPolicyDeactivated = 2131887926;
    public static final int res_Teaser_System_GroupCreated = 2131887927;
    public static final int res_Teaser_System_GuestJoined = 2131887928;
    public static final int res_Teaser_System_Joined = 2131887929;
    public static final int res_Teaser_System_OpenConversationCreated = 2131887930;
    public static final int res_Teaser_System_ParticipantAdded = 2131887931;
    public static final int res_Teaser_System_ParticipantAdded_You = 2131887932;
    public static final int res_Teaser_System_ParticipantHardRemoved = 2131887933;
    public static final int res_Teaser_System_ParticipantLeft = 2131887934;
    public static final int res_Teaser_System_ParticipantRemoved = 2131887935;
    public static final int res_Teaser_System_ParticipantRemoved_You = 2131887936;
    public static final int res_Teaser_System_ParticipantsAdded = 2131887937;
    public static final int res_Teaser_System_ParticipantsAdded_You = 2131887938;
    public static final int res_Teaser_System_ParticipantsRemoved = 2131887939;
    public static final int res_Teaser_System_ParticipantsRemoved_You = 2131887940;
    /**
     * The Teaser_System_You_ block sorts after every Teaser_System_P... name because 'Y' (89)
     * comes after 'P' (80). That is why it starts only once the Participants entries have ended.
     */
    public static final int res_Teaser_System_You_BridgeConversationCreated = 2131887941;
    public static final int res_Teaser_System_You_CommunityCreated = 2131887942;
    public static final int res_Teaser_System_You_ConferenceDetailsChanged = 2131887943;
    public static final int res_Teaser_System_You_ConversationAvatarChanged = 2131887944;
    public static final int res_Teaser_System_You_ConversationCreated = 2131887945;
    public static final int res_Teaser_System_You_ConversationGuestAccessDisabled = 2131887946;
    public static final int res_Teaser_System_You_ConversationGuestAccessEnabled = 2131887947;
    public static final int res_Teaser_System_You_ConversationModerationOff = 2131887948;
    public static final int res_Teaser_System_You_ConversationModerationOn = 2131887949;
    public static final int res_Teaser_System_You_ConversationModeratorAdded = 2131887950;
    public static final int res_Teaser_System_You_ConversationModeratorRemoved = 2131887951;
    /**
     * This name has both the You_ prefix and a _You suffix. It is its own id, 2131887952, one
     * above the You_ModeratorRemoved entry, and is not an alias of either.
     */
    public static final int res_Teaser_System_You_ConversationModeratorRemoved_You = 2131887952;
    public static final int res_Teaser_System_You_ConversationTitleAdded = 2131887953;
    public static final int res_Teaser_System_You_ConversationTitleChanged = 2131887954;
    public static final int res_Teaser_System_You_ConversationTitleRemoved = 2131887955;
    public static final int res_Teaser_System_You_ConversationTitleRemovedLegacy = 2131887956;
    public static final int res_Teaser_System_You_DataRetentionPolicyActivated = 2131887957;
    public static final int res_Teaser_System_You_DataRetentionPolicyDeactivated = 2131887958;
    public static final int res_Teaser_System_You_GroupCreated = 2131887959;
    public static final int res_Teaser_System_You_GuestJoined = 2131887960;
    public static final int res_Teaser_System_You_Joined = 2131887961;
    public static final int res_Teaser_System_You_NoLongerParticipant = 2131887962;
    public static final int res_Teaser_System_You_OpenConversationCreated = 2131887963;
    public static final int res_Teaser_System_You_ParticipantAdded = 2131887964;
    public static final int res_Teaser_System_You_ParticipantHardRemoved = 2131887965;
    public static final int res_Teaser_System_You_ParticipantLeft = 2131887966;
    public static final int res_Teaser_System_You_ParticipantRemoved = 2131887967;
    public static final int res_Teaser_System_You_ParticipantsAdded = 2131887968;
    public static final int res_Teaser_System_You_ParticipantsRemoved = 2131887969;
    public static final int res_Telephony = 2131887970;
    public static final int res_TelephonyConnectorDisabled = 2131887971;
    public static final int res_TelephonyDown = 2131887972;
    public static final int res_TelephonyFlag = 2131887973;
    public static final int res_TempSessionConversationInfo = 2131887974;
    public static final int res_TenantFileShareDisabled = 2131887975;
    /**
     * res_TermOfService and res_TermsOfServiceOtherLanguages are not adjacent. 'O' (79) sorts
     * before 'i' (105), which sorts before 's' (115), so both Terminate... names and
     * res_Terminated fall between them.
     */
    public static final int res_TermOfService = 2131887976;
    public static final int res_TerminateActiveCall = 2131887977;
    public static final int res_TerminateActiveCallToAnswerCircuitCall = 2131887978;
    public static final int res_TerminateActiveCallWarning = 2131887979;
    public static final int res_Terminated = 2131887980;
    public static final int res_TermsOfServiceOtherLanguages = 2131887981;
    public static final int res_TestAudioVideoDescription = 2131887982;
    public static final int res_TestCall = 2131887983;
    public static final int res_ThirdPartySoftwareInformation = 2131887984;
    public static final int res_ThirdPartySoftwareLicenses = 2131887985;
    public static final int res_TitleWsOneLoginAllowed = 2131887986;
    public static final int res_TitleWsOneLoginCredential = 2131887987;
    public static final int res_TitleWsOneServerAddress = 2131887988;
    public static final int res_ToDialInUseInfoBelow = 2131887989;
    public static final int res_ToJoinClickLinkBelow = 2131887990;
    public static final int res_ToJoinClickLinkRegular = 2131887991;
    public static final int res_ToJoinClickLinkSiemens = 2131887992;
    public static final int res_ToJoinGuestClickLinkBelow = 2131887993;
    public static final int res_ToJoinOnlineClickLinkBelow = 2131887994;
    public static final int res_Today = 2131887995;
    public static final int res_ToggleVideoFailed = 2131887996;
    public static final int res_ToggleVideoResolutionNotSupported = 2131887997;
    public static final int res_Toll = 2131887998;
    public static final int res_TollFree = 2131887999;
    public static final int res_TollFreeLower = 2131888000;
    public static final int res_TopicBy;
    public static final int res_TopicCreatedBy = 2131888002;
    public static final int res_TopicCreatedByYou = 2131888003;
    public static final int res_TopicDescription = 2131888004;
    public static final int res_TopicLastReplyBy = 2131888005;
    public static final int res_TopicLastReplyByYou = 2131888006;
    public static final int res_TopicNoReplies = 2131888007;
    public static final int res_TopicTitle = 2131888008;
    public static final int res_Topics = 2131888009;
    public static final int res_TotalReplies = 2131888010;
    public static final int res_TouchToReturnToCall = 2131888011;
    public static final int res_Transcription = 2131888012;
    public static final int res_TranscriptionPaused = 2131888013;
    public static final int res_Transfer = 2131888014;
    public static final int res_TransferCallFailed = 2131888015;
    public static final int res_TransferCallFailedCauseBusy = 2131888016;
    public static final int res_TransferCallFailedCauseDND = 2131888017;
    public static final int res_TransferCallFailedCauseUnreachable = 2131888018;
    public static final int res_TransferCallTo = 2131888019;
    public static final int res_Transferring = 2131888020;
    public static final int res_TrialPeriodOver = 2131888021;
    public static final int res_TryAgain = 2131888022;
    public static final int res_TryAgainSignIn = 2131888023;
    public static final int res_TurnOff = 2131888024;
    public static final int res_TurnOffIncomingAudio = 2131888025;
    public static final int res_TurnOn = 2131888026;
    public static final int res_TurnOnIncomingAudio = 2131888027;
    public static final int res_UnableAddWhiteboard = 2131888028;
    public static final int res_UnableRemoveWhiteboard = 2131888029;
    public static final int res_UnableToConnect = 2131888030;
    public static final int res_UnableToConnectToServer = 2131888031;
    public static final int res_UnableToGetObject = 2131888032;
    public static final int res_UnableToHoldCall = 2131888033;
    public static final int res_UnableToMakeNewCallDesc = 2131888034;
    public static final int res_UnableToMakeNewCallTitle = 2131888035;
    public static final int res_UnableToOpenAttachment = 2131888036;
    public static final int res_UnableToResolveAddress = 2131888037;
    public static final int res_UnableToRetrieveCall = 2131888038;
    public static final int res_UnableToSaveSettings = 2131888039;
    public static final int res_UnableToStoreObject = 2131888040;
    public static final int res_Unarchive = 2131888041;
    public static final int res_UnexpectedError = 2131888042;
    public static final int res_Unflag = 2131888043;
    public static final int res_Unflagged = 2131888044;
    public static final int res_Unknown = 2131888045;
    public static final int res_Unlike = 2131888046;
    public static final int res_Unlimited = 2131888047;
    public static final int res_UnmoderateConfirm = 2131888048;
    public static final int res_UnmoderateConfirmNo = 2131888049;
    public static final int res_UnmoderateConfirmTitle = 2131888050;
    public static final int res_UnmoderateConfirmYes = 2131888051;
    public static final int res_Unmute = 2131888052;
    public static final int res_UnmuteConversation = 2131888053;
    public static final int res_Unpin = 2131888054;
    public static final int res_UnpinTopicConfirm = 2131888055;
    public static final int res_UnpinTopicSpace = 2131888056;
    public static final int res_UnpinVideo = 2131888057;
    public static final int res_Unread = 2131888058;
    public static final int res_UnsupportedNotification = 2131888059;
    public static final int res_UntitledConference = 2131888060;
    public static final int res_UntitledConversation = 2131888061;
    public static final int res_Update = 2131888062;
    public static final int res_UpdateStatus = 2131888063;
    public static final int res_UpgradeToFullVersion = 2131888064;
    public static final int res_UpgradeToFullVersionAndGain = 2131888065;
    public static final int res_UploadAttachmentWarning = 2131888066;
    public static final int res_UploadFileErrorInvalidType;
    public static final int res_UploadFileErrorNoLicense;
    public static final int res_UploadFileErrorQuotaExceeded;
    public static final int res_UploadFileErrorReadContents = 2131888070;
    public static final int res_UploadFileFailed;
    public static final int res_UploadFileSizeTooLarge;
    public static final int res_UploadFileVirusDetected;
    public static final int res_Users = 2131888074;
    public static final int res_VERIFY_MSAL_REDIRECT_URI_Details;
    public static final int res_VERIFY_MSAL_REDIRECT_URI_Title;
    public static final int res_ValidatePin = 2131888077;
    public static final int res_ValidatePinDescription = 2131888078;
    public static final int res_ValidatePinPlaceholder = 2131888079;
    public static final int res_VerbDial = 2131888080;
    public static final int res_VerbJoin = 2131888081;
    public static final int res_Version = 2131888082;
    public static final int res_Video = 2131888083;
    public static final int res_VideoCall = 2131888084;
    public static final int res_VideoMessage = 2131888085;
    public static final int res_VideoMessageDeleted = 2131888086;
    public static final int res_VideoQuality = 2131888087;
    public static final int res_VideoResolutionBandwidthInfo = 2131888088;
    public static final int res_VideoResolutionChangeFailed = 2131888089;
    public static final int res_Videos = 2131888090;
    public static final int res_View = 2131888091;
    public static final int res_ViewConversation = 2131888092;
    public static final int res_ViewProfile = 2131888093;
    public static final int res_VmConfirmGreetingDeletion = 2131888094;
    public static final int res_VmCustomGreeting = 2131888095;
    public static final int res_VmCustomGreetingCustom = 2131888096;
    public static final int res_VmCustomGreetingRecordNew = 2131888097;
    public static final int res_VmCustomGreetingRecordNewGreeting = 2131888098;
    public static final int res_VmCustomGreetingSaved = 2131888099;
    public static final int res_VoiceCall = 2131888100;
    public static final int res_VoiceMessage = 2131888101;
    public static final int res_Voicemail = 2131888102;
    public static final int res_VoicemailCustomGreeting = 2131888103;
    public static final int res_VoicemailCustomGreetingDelete = 2131888104;
    public static final int res_VoicemailCustomGreetingDeleted = 2131888105;
    public static final int res_VoicemailCustomGreetingDownload = 2131888106;
    public static final int res_VoicemailCustomGreetingEnable = 2131888107;
    public static final int res_VoicemailCustomGreetingGreetingOnly = 2131888108;
    public static final int res_VoicemailCustomGreetingGreetingOnlyFooter = 2131888109;
    public static final int res_VoicemailCustomGreetingName = 2131888110;
    public static final int res_VoicemailCustomGreetingNameHint = 2131888111;
    public static final int res_VoicemailCustomGreetingNewRecordingFooter = 2131888112;
    public static final int res_VoicemailCustomGreetingNoRecording = 2131888113;
    public static final int res_VoicemailCustomGreetingNoRecordingFooter = 2131888114;
    public static final int res_VoicemailCustomGreetingPlayerFooter = 2131888115;
    public static final int res_VoicemailCustomGreetingRecordingGoBack = 2131888116;
    public static final int res_VoicemailCustomGreetingRecordingGoBackQuestion = 2131888117;
    public static final int res_VoicemailDefaultGreeting = 2131888118;
    public static final int res_VoicemailDeleted = 2131888119;
    public static final int res_VoicemailEnable = 2131888120;
    public static final int res_VoicemailEnabledATCDescription = 2131888121;
    public static final int res_VoicemailGreetingQuestionToKeep = 2131888122;
    public static final int res_VoicemailNoCustomGreetings = 2131888123;
    public static final int res_VoicemailNoRecordingDesc = 2131888124;
    public static final int res_VoicemailNoRecordingSwitch = 2131888125;
    public static final int res_VoicemailSection = 2131888126;
    public static final int res_VoicemailSettingATCDescription = 2131888127;
    public static final int res_VoicemailTab = 2131888128;
    public static final int res_VoicemailTimeout = 2131888129;
    public static final int res_Waiting = 2131888130;
    public static final int res_WaitingForUsers = 2131888131;
    public static final int res_WatchBeRightBack = 2131888132;
    public static final int res_WatchBusyCall = 2131888133;
    public static final int res_WatchClose = 2131888134;
    public static final int res_WatchInMeeting = 2131888135;
    public static final int res_WatchNewMessages = 2131888136;
    public static final int res_WatchNotSignedIn = 2131888137;
    public static final int res_WatchReply = 2131888138;
    public static final int res_WatchRequestNotSent = 2131888139;
    public static final int res_WeWillBeKeepingYourData = 2131888140;
    public static final int res_WearML_AppBar = 2131888141;
    public static final int res_WearML_CallQualityDirective = 2131888142;
    public static final int res_WearML_CallStageButton = 2131888143;
    public static final int res_WearML_ChangeResolutionDirective = 2131888144;
    public static final int res_WearML_CircleCheckableButton = 2131888145;
    public static final int res_WearML_Description_Persists = 2131888146;
    public static final int res_WearML_Description_Text_Persists = 2131888147;
    public static final int res_WearML_FlashlightDirective = 2131888148;
    public static final int res_WearML_HideMuteLabel = 2131888149;
    public static final int res_WearML_NoNumber = 2131888150;
    public static final int res_WearML_RingAllButton = 2131888151;
    public static final int res_WearML_ZoomTitleDirective = 2131888152;
    public static final int res_WelcomeToCircuit = 2131888153;
    public static final int res_WelcomeTourGetStarted = 2131888154;
    public static final int res_WelcomeTourIpadMessage1 = 2131888155;
    public static final int res_WelcomeTourIphoneMessage1 = 2131888156;
    public static final int res_WelcomeTourMessage2 = 2131888157;
    public static final int res_WelcomeTourMessage3 = 2131888158;
    /**
     * res_WhatNew (2131888159) and res_WhatsNew (2131888160) differ only by one letter and one
     * unit of value. Swapping them in a caller still compiles and quietly shows the other text.
     */
    public static final int res_WhatNew = 2131888159;
    public static final int res_WhatsNew = 2131888160;
    public static final int res_Whiteboard = 2131888161;
    public static final int res_WhiteboardErrorDownloadFailed = 2131888162;
    public static final int res_WhiteboardErrorSizeTooLarge = 2131888163;
    public static final int res_WhiteboardErrorUnknown = 2131888164;
    public static final int res_WhiteboardNoLongerActive = 2131888165;
    public static final int res_WhiteboardToolColors = 2131888166;
    public static final int res_WhiteboardToolWeight = 2131888167;
    public static final int res_Work = 2131888168;
    public static final int res_WorkNumber = 2131888169;
    public static final int res_WorkNumberPrivate = 2131888170;
    public static final int res_WriteANewPost = 2131888171;
    public static final int res_WriteMessage = 2131888172;
    /**
     * The five writing-indicator ids are consecutive. Indicator n maps to 2131888173 + n - 1, so
     * indicator 3 gives 2131888175 and indicator 5 gives 2131888177. That arithmetic holds only
     * while nothing is inserted between these names.
     */
    public static final int res_WritingIndicator1 = 2131888173;
    public static final int res_WritingIndicator2 = 2131888174;
    public static final int res_WritingIndicator3 = 2131888175;
    public static final int res_WritingIndicator4 = 2131888176;
    public static final int res_WritingIndicator5 = 2131888177;
    public static final int res_XMPPUserRole = 2131888178;
    public static final int res_Yes = 2131888179;
    public static final int res_Yesterday = 2131888180;
    public static final int res_You = 2131888181;
    /**
     * This is the highest value in the class, 2131888182. It is positive and lies 15595465 below
     * Integer.MAX_VALUE (2147483647). Every constant therefore fits an int without overflow and
     * compares greater than zero.
     */
    public static final int res_YourApproximateLocationShownOnly = 2131888182;
}
