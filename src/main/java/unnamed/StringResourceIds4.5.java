package unnamed;

// String resource identifiers.
public final class StringResourceIds4 {
	/**
	 * Each field is a compile-time constant, so Java copies its value into every class that reads
	 * it. A changed number only takes effect elsewhere once those classes are recompiled. The
	 * values rise by one per entry in the order listed. This one is 2131887474, and res_Password,
	 * four entries down, is 2131887478.
	 */
	public static final int res_ParticipantState_offline = 2131887474;
	public static final int res_ParticipantState_removed = 2131887475;
	public static final int res_Participants = 2131887476;
	public static final int res_ParticipantsReturned = 2131887477;
	public static final int res_Password = 2131887478;
	public static final int res_PasswordChanged = 2131887479;
	public static final int res_PasswordRequired = 2131887480;
	public static final int res_PeerUserUnavailable = 2131887481;
	public static final int res_Pending = 2131887482;
	public static final int res_PermissionsAccessLocation;
	public static final int res_PermissionsDrawOverOtherApps = 2131887484;
	public static final int res_PermissionsReadContacts = 2131887485;
	public static final int res_PermissionsRecordAudio;
	public static final int res_PermissionsRecordVideo;
	public static final int res_PermissionsRequest = 2131887488;
	public static final int res_PermissionsRequestDescription = 2131887489;
	public static final int res_PermissionsWriteExternalStorage;
	public static final int res_PersonalSettings = 2131887491;
	public static final int res_Phone = 2131887492;
	public static final int res_PhoneCall = 2131887493;
	public static final int res_PhoneCallHistory = 2131887494;
	public static final int res_Photo = 2131887495;
	public static final int res_PhotoVideoLibrary = 2131887496;
	public static final int res_Photos = 2131887497;
	public static final int res_PickerInfo1 = 2131887498;
	public static final int res_PinTopicMaxReached = 2131887499;
	public static final int res_PinVideo = 2131887500;
	public static final int res_PinnedTopics = 2131887501;
	public static final int res_PlaceCallVia = 2131887502;
	public static final int res_PlayingRecordedTestCall = 2131887503;
	public static final int res_PollClosed = 2131887504;
	public static final int res_PollResultsHidden = 2131887505;
	public static final int res_PollVote = 2131887506;
	public static final int res_PollVoteCount = 2131887507;
	public static final int res_PollVoteCountPlaceholderAndroid = 2131887508;
	public static final int res_PollVotersHidden = 2131887509;
	public static final int res_PollVotesCount = 2131887510;
	public static final int res_PollVotesCountPlaceholderAndroid = 2131887511;
	public static final int res_PollVotesTotal = 2131887512;
	public static final int res_PollVotesTotalOneResult = 2131887513;
	public static final int res_PoorConnection = 2131887514;
	public static final int res_PostAComment = 2131887515;
	public static final int res_PresenceImage = 2131887516;
	public static final int res_PresenceSharingInformation = 2131887517;
	public static final int res_PresenceStatus = 2131887518;
	public static final int res_Previous = 2131887519;
	public static final int res_PreviousParticipants = 2131887520;
	public static final int res_Privacy = 2131887521;
	public static final int res_PrivateConversation = 2131887522;
	public static final int res_ProcessingRecording = 2131887523;
	public static final int res_Profile = 2131887524;
	public static final int res_ProfilePhotoUploadFailed = 2131887525;
	public static final int res_PullCallNotAllowed = 2131887526;
	public static final int res_PullInProgress = 2131887527;
	public static final int res_PullingCall = 2131887528;
	public static final int res_PushCallFailed = 2131887529;
	public static final int res_PushCallToDesk = 2131887530;
	public static final int res_PushCallToOther = 2131887531;
	public static final int res_PushNotificationUnreadMessage = 2131887532;
	public static final int res_PushNotificationUnreadMessages = 2131887533;
	public static final int res_QualityIssuesDailInFirstPrompt = 2131887534;
	public static final int res_QualityIssuesFirstPrompt = 2131887535;
	public static final int res_QualityIssuesSecondPrompt = 2131887536;
	/**
	 * The listing order compares names by character code, not ignoring case. Capital E and T sort
	 * before lowercase a, so res_REC (2131887537) and the two RTC entries come ahead of the
	 * RaiseHand group, which starts at 2131887540.
	 */
	public static final int res_REC = 2131887537;
	public static final int res_RTCError = 2131887538;
	public static final int res_RTCSessionDisconnected = 2131887539;
	public static final int res_RaiseHandAnonymous = 2131887540;
	public static final int res_RaiseHandAskQuestion = 2131887541;
	public static final int res_RaiseHandExplanationText = 2131887542;
	public static final int res_RaiseHandInviteToStage = 2131887543;
	public static final int res_RaiseHandQuestionNumber = 2131887544;
	public static final int res_RaiseHandQuestionPlaceholder = 2131887545;
	public static final int res_RaiseHandRemoveFromStage = 2131887546;
	public static final int res_RaiseHandSendButton = 2131887547;
	public static final int res_RaiseHandTitle = 2131887548;
	public static final int res_RealwearAddPictureToConversation = 2131887549;
	public static final int res_RealwearAddPictureToWhiteboard = 2131887550;
	public static final int res_RealwearAddTitle = 2131887551;
	public static final int res_RealwearBackToCall = 2131887552;
	public static final int res_RealwearCallControlAddItemMenu = 2131887553;
	public static final int res_RealwearCallControlCaptureImage = 2131887554;
	public static final int res_RealwearCallControlHangup = 2131887555;
	public static final int res_RealwearCallControlMoreMenu = 2131887556;
	public static final int res_RealwearCallControlTerminateCall = 2131887557;
	public static final int res_RealwearCallControlToggleFlashlight = 2131887558;
	public static final int res_RealwearCallControlToggleMute = 2131887559;
	public static final int res_RealwearCallControlToggleStartVideo = 2131887560;
	public static final int res_RealwearCallControlToggleStopVideo = 2131887561;
	public static final int res_RealwearCallControlToggleZoom = 2131887562;
	public static final int res_RealwearCallControlVideoPreview = 2131887563;
	/**
	 * Zoom levels 1 to 5 run from 2131887564 to 2131887568, so level n is level 1 plus n - 1. That
	 * holds only while the level numbers stay single digits, as the ringtone entries below show.
	 */
	public static final int res_RealwearCallControlZoomLevel1 = 2131887564;
	public static final int res_RealwearCallControlZoomLevel2 = 2131887565;
	public static final int res_RealwearCallControlZoomLevel3 = 2131887566;
	public static final int res_RealwearCallControlZoomLevel4 = 2131887567;
	public static final int res_RealwearCallControlZoomLevel5 = 2131887568;
	public static final int res_RealwearCallControlZoomTitle = 2131887569;
	public static final int res_RealwearChangeVideoResolution = 2131887570;
	public static final int res_RealwearCreateConversation = 2131887571;
	public static final int res_RealwearDirectConversation = 2131887572;
	public static final int res_RealwearDiscardPicture = 2131887573;
	public static final int res_RealwearEndCall = 2131887574;
	public static final int res_RealwearExpertConversation = 2131887575;
	public static final int res_RealwearGroupConversation = 2131887576;
	public static final int res_RealwearJoinConference = 2131887577;
	public static final int res_RealwearLicenseNotAvailable = 2131887578;
	public static final int res_RealwearPinLocalVideo = 2131887579;
	public static final int res_RealwearPullCall = 2131887580;
	public static final int res_RealwearShowNetworkMetrics = 2131887581;
	public static final int res_RealwearStartCall = 2131887582;
	public static final int res_RealwearStartMessage = 2131887583;
	public static final int res_RealwearTakePicture = 2131887584;
	public static final int res_RealwearToggleCallControls = 2131887585;
	public static final int res_RecentContacts = 2131887586;
	public static final int res_RecommendChromeOrMobileApp = 2131887587;
	public static final int res_Reconnecting = 2131887588;
	public static final int res_RecordThisVideo = 2131887589;
	public static final int res_RecordVideo = 2131887590;
	public static final int res_Recording = 2131887591;
	public static final int res_RecordingDeleted = 2131887592;
	public static final int res_RecordingFailed_UnknownError = 2131887593;
	public static final int res_RecordingInProgress = 2131887594;
	public static final int res_RecordingLocalUserInProgress = 2131887595;
	public static final int res_RecordingParticipantInProgress = 2131887596;
	public static final int res_Region = 2131887597;
	public static final int res_RegistrationError = 2131887598;
	public static final int res_Rejoin = 2131887599;
	public static final int res_RejoinCallAlertMessage = 2131887600;
	public static final int res_RemainingTimeRange = 2131887601;
	public static final int res_RemoteCall = 2131887602;
	public static final int res_Remove = 2131887603;
	public static final int res_RemoveAsModerator = 2131887604;
	public static final int res_RemoveFromFavorites = 2131887605;
	public static final int res_RemoveScreenShareFailed = 2131887606;
	public static final int res_RemoveVideoFailed = 2131887607;
	public static final int res_RemovedFromCall = 2131887608;
	public static final int res_RemovedFromCallNotification = 2131887609;
	public static final int res_RenameConversation = 2131887610;
	public static final int res_ReplyBy;
	public static final int res_ReplyToThisPost = 2131887612;
	public static final int res_ReplyToThisTopic = 2131887613;
	public static final int res_RequestSent = 2131887614;
	public static final int res_Requests = 2131887615;
	public static final int res_ResendMessage = 2131887616;
	public static final int res_ResetPasswordSentText = 2131887617;
	public static final int res_ResetPasswordText = 2131887618;
	public static final int res_ResizeImage = 2131887619;
	public static final int res_ResizeImages = 2131887620;
	public static final int res_ResizeImagesLarge = 2131887621;
	public static final int res_ResizeImagesMedium = 2131887622;
	public static final int res_ResizeImagesOriginal = 2131887623;
	public static final int res_ResizeImagesSmall = 2131887624;
	public static final int res_ResourceAddUsageDescriptionPhotos = 2131887625;
	public static final int res_ResourceUsageDescriptionBluetoothPeripheral = 2131887626;
	public static final int res_ResourceUsageDescriptionCalendar;
	public static final int res_ResourceUsageDescriptionCamera = 2131887628;
	public static final int res_ResourceUsageDescriptionContacts = 2131887629;
	public static final int res_ResourceUsageDescriptionLocationWhenInUse = 2131887630;
	public static final int res_ResourceUsageDescriptionMicrophone = 2131887631;
	public static final int res_ResourceUsageDescriptionNativeCell = 2131887632;
	public static final int res_ResourceUsageDescriptionPhotos = 2131887633;
	public static final int res_ResourceUsageDescriptionSiri = 2131887634;
	public static final int res_RestartApplication = 2131887635;
	public static final int res_RestartBrowser = 2131887636;
	public static final int res_Resume = 2131887637;
	public static final int res_ResumeTranscription = 2131887638;
	public static final int res_RetrieveCall = 2131887639;
	public static final int res_RetrievingMoreParticipants = 2131887640;
	public static final int res_RetrievingOlderConversationItems = 2131887641;
	public static final int res_RetrievingOlderConversations = 2131887642;
	public static final int res_Retry = 2131887643;
	public static final int res_RetryDelete = 2131887644;
	public static final int res_ReturnToDefaultView = 2131887645;
	public static final int res_Revert = 2131887646;
	public static final int res_RingAll = 2131887647;
	public static final int res_Ringing = 2131887648;
	public static final int res_RingingOut = 2131887649;
	/**
	 * Names sort as text, so Ringtone_10 to Ringtone_14 sit between Ringtone_1 and Ringtone_2. A
	 * tone's number cannot be turned into its identifier by adding to Ringtone_1: Ringtone_1 is
	 * 2131887650, Ringtone_10 is 2131887651 and Ringtone_2 is 2131887656.
	 */
	public static final int res_Ringtone_1 = 2131887650;
	public static final int res_Ringtone_10 = 2131887651;
	public static final int res_Ringtone_11 = 2131887652;
	public static final int res_Ringtone_12 = 2131887653;
	public static final int res_Ringtone_13 = 2131887654;
	public static final int res_Ringtone_14 = 2131887655;
	public static final int res_Ringtone_2 = 2131887656;
	public static final int res_Ringtone_3 = 2131887657;
	public static final int res_Ringtone_4 = 2131887658;
	public static final int res_Ringtone_5 = 2131887659;
	public static final int res_Ringtone_6 = 2131887660;
	public static final int res_Ringtone_7 = 2131887661;
	public static final int res_Ringtone_8 = 2131887662;
	public static final int res_Ringtone_9 = 2131887663;
	/**
	 * The plain plural name sorts after every numbered tone, so it lands at 2131887664, one past
	 * Ringtone_9.
	 */
	public static final int res_Ringtones = 2131887664;
	public static final int res_RingtonesDescription = 2131887665;
	public static final int res_Role = 2131887666;
	public static final int res_RootedDeviceFailedPermission = 2131887667;
	/**
	 * The same character-code order puts the all-capital SCOPE_SEARCHES names ahead of
	 * res_SafariCannotOpenThePage, because capital C sorts before lowercase a.
	 */
	public static final int res_SCOPE_SEARCHES_details = 2131887668;
	public static final int res_SCOPE_SEARCHES_title = 2131887669;
	public static final int res_SafariCannotOpenThePage = 2131887670;
	public static final int res_SafetyNotice = 2131887671;
	public static final int res_SafetyNoticeAndCircuitTerms = 2131887672;
	public static final int res_SafetyNoticeAndCircuitTermsDialogTitle = 2131887673;
	public static final int res_SafetyNoticeAndCircuitTermsError = 2131887674;
	public static final int res_SafetyNoticeConfirmDescription = 2131887675;
	public static final int res_SafetyNoticeConfirmTitle = 2131887676;
	public static final int res_Save = 2131887677;
	public static final int res_SaveDraftConfirmation = 2131887678;
	public static final int res_SaveSettings = 2131887679;
	public static final int res_ScreenShareModeratorIsSharing = 2131887680;
	public static final int res_ScreenShareRemotelyDisabled = 2131887681;
	public static final int res_ScreenShareRemotelyDisabledByUser = 2131887682;
	public static final int res_Search = 2131887683;
	public static final int res_SearchByName = 2131887684;
	public static final int res_SearchByNameOrNumber = 2131887685;
	public static final int res_SearchMatchedItems1 = 2131887686;
	public static final int res_SearchMatchedItems2 = 2131887687;
	public static final int res_SearchNoResult = 2131887688;
	public static final int res_SearchResults = 2131887689;
	public static final int res_SearchResultsArchived = 2131887690;
	public static final int res_SearchResultsMuted = 2131887691;
	public static final int res_SearchResultsOpen = 2131887692;
	public static final int res_SearchScopeAll = 2131887693;
	public static final int res_SearchScopeConversations = 2131887694;
	public static final int res_SearchScopeFiles = 2131887695;
	public static final int res_SearchScopeHeadRefineby = 2131887696;
	public static final int res_SearchScopeLabel = 2131887697;
	public static final int res_SearchScopeMessages = 2131887698;
	public static final int res_SearchScopePeople = 2131887699;
	public static final int res_SearchScopeSpaceTags = 2131887700;
	public static final int res_SearchScopeSpaces = 2131887701;
	public static final int res_SearchScopeTag = 2131887702;
	public static final int res_SearchScopeTopicBy = 2131887703;
	public static final int res_SeeInConversation = 2131887704;
	public static final int res_SeeInSpace = 2131887705;
	public static final int res_SeeInTopic = 2131887706;
	public static final int res_Select = 2131887707;
	public static final int res_SelectAuthMethod = 2131887708;
	public static final int res_SelectCountry = 2131887709;
	public static final int res_SelectRegionAsGuest = 2131887710;
	public static final int res_SelectRegionAsGuestNone = 2131887711;
	public static final int res_Send = 2131887712;
	public static final int res_SendDiagnostics = 2131887713;
	public static final int res_SendIncomingCallsTo = 2131887714;
	public static final int res_SendPasswordResetLink = 2131887715;
	public static final int res_SentMessageWithAttachment = 2131887716;
	public static final int res_SentMessageWithAttachments = 2131887717;
	public static final int res_ServerAddress = 2131887718;
	public static final int res_ServerCertificateContinuation = 2131887719;
	public static final int res_ServerCertificateError = 2131887720;
	public static final int res_ServerCertificateInvalid = 2131887721;
	public static final int res_ServerIsNotReachable = 2131887722;
	public static final int res_SessionClosed = 2131887723;
	public static final int res_SetBackground = 2131887724;
	public static final int res_SetProfilePicture = 2131887725;
	public static final int res_Settings;
	public static final int res_Share = 2131887727;
	public static final int res_ShareFailure = 2131887728;
	public static final int res_ShareMyPresence = 2131887729;
	public static final int res_ShareSuccess = 2131887730;
	public static final int res_ShareToCircuit = 2131887731;
	public static final int res_ShowAdvancedOptions = 2131887732;
	public static final int res_ShowAll = 2131887733;
	public static final int res_ShowCallParticipants = 2131887734;
	public static final int res_ShowLess = 2131887735;
	public static final int res_ShowMoreMessages = 2131887736;
	public static final int res_ShowMoreReplies = 2131887737;
	public static final int res_ShowMyCityAndRegion = 2131887738;
	public static final int res_ShowScreenShare = 2131887739;
	public static final int res_ShowWhiteboard = 2131887740;
	public static final int res_SignIn = 2131887741;
	public static final int res_SignInHere = 2131887742;
	public static final int res_SignInMessage = 2131887743;
	public static final int res_SignUp = 2131887744;
	public static final int res_SignUpBottomText = 2131887745;
	public static final int res_SignUpLabel = 2131887746;
	public static final int res_SignUpTopText = 2131887747;
	/**
	 * Phrase identifiers are grouped by intent name, then by phrase number. The number of phrases
	 * differs per intent, so the next intent's first phrase does not sit at a fixed distance from
	 * the previous one.
	 */
	public static final int res_Siri_SearchForMessagesIntent_Phrase1 = 2131887748;
	public static final int res_Siri_SearchForMessagesIntent_Phrase2 = 2131887749;
	public static final int res_Siri_SendMessageIntent_Phrase1 = 2131887750;
	public static final int res_Siri_SendMessageIntent_Phrase2 = 2131887751;
	public static final int res_Siri_SendMessageIntent_Phrase3 = 2131887752;
	public static final int res_Siri_SetMessageAttributeIntent_Phrase1 = 2131887753;
	public static final int res_Siri_SetMessageAttributeIntent_Phrase2 = 2131887754;
	public static final int res_Siri_StartAudioCallIntent_Phrase1 = 2131887755;
	public static final int res_SizeLabel = 2131887756;
	/**
	 * Labels 1 to 5 are consecutive, from 2131887757 to 2131887761, under the same single-digit
	 * limit as the zoom levels.
	 */
	public static final int res_SizeSectionLabel1 = 2131887757;
	public static final int res_SizeSectionLabel2 = 2131887758;
	public static final int res_SizeSectionLabel3 = 2131887759;
	public static final int res_SizeSectionLabel4 = 2131887760;
	public static final int res_SizeSectionLabel5 = 2131887761;
	public static final int res_Skip = 2131887762;
	public static final int res_SlideToDialNumber = 2131887763;
	public static final int res_SlideToJoinConversationByPhone = 2131887764;
	public static final int res_Snooze = 2131887765;
	public static final int res_SnoozeFor = 2131887766;
	public static final int res_SnoozeInfo = 2131887767;
	public static final int res_SnoozeNotifications = 2131887768;
	public static final int res_Sort = 2131887769;
	public static final int res_SortingProperty_Button = 2131887770;
	public static final int res_SortingProperty_Date = 2131887771;
	public static final int res_SortingProperty_Label = 2131887772;
	public static final int res_SortingProperty_Name = 2131887773;
	public static final int res_SortingProperty_Size = 2131887774;
	public static final int res_SortingProperty_Type = 2131887775;
	public static final int res_SpaceAddParticipants = 2131887776;
	public static final int res_SpaceContent = 2131887777;
	public static final int res_SpaceCreateNewTag = 2131887778;
	public static final int res_SpaceDetails = 2131887779;
	public static final int res_SpaceDisabled = 2131887780;
	public static final int res_SpaceDisabledMessage = 2131887781;
	public static final int res_SpaceJoinRequestDialogHint = 2131887782;
	public static final int res_SpaceJoinRequestDialogIntro = 2131887783;
	public static final int res_SpaceJoinRequestDialogTitle = 2131887784;
	public static final int res_SpaceJoinRequestError = 2131887785;
	public static final int res_SpaceLabels = 2131887786;
	public static final int res_SpaceLeave = 2131887787;
	public static final int res_SpaceLeaveAlertTitle = 2131887788;
	public static final int res_SpaceLeaveConfirm = 2131887789;
	public static final int res_SpaceMenu = 2131887790;
	public static final int res_SpaceNewTagName = 2131887791;
	/**
	 * The four roles and the four participant groups below use the same names in the same
	 * alphabetical order. Each group is therefore five above its role: AUTHOR is 2131887792 and
	 * AUTHORS is 2131887797.
	 */
	public static final int res_SpaceParticipantRole_AUTHOR = 2131887792;
	public static final int res_SpaceParticipantRole_MODERATOR = 2131887793;
	public static final int res_SpaceParticipantRole_PARTICIPANT = 2131887794;
	public static final int res_SpaceParticipantRole_READER = 2131887795;
	public static final int res_SpaceParticipants = 2131887796;
	public static final int res_SpaceParticipantsGroup_AUTHORS = 2131887797;
	public static final int res_SpaceParticipantsGroup_MODERATORS = 2131887798;
	public static final int res_SpaceParticipantsGroup_PARTICIPANTS = 2131887799;
	public static final int res_SpaceParticipantsGroup_READERS = 2131887800;
	public static final int res_SpaceParticipantsRequests = 2131887801;
	public static final int res_SpacePickerInfo = 2131887802;
	public static final int res_SpaceSettingsAllowParticipantsToAdd = 2131887803;
	public static final int res_SpaceStatusAvailable = 2131887804;
	public static final int res_SpaceTagCreate = 2131887805;
	public static final int res_SpaceTagExistsError = 2131887806;
	public static final int res_SpaceTags = 2131887807;
	public static final int res_SpaceTopicLastReplyBy = 2131887808;
	public static final int res_SpaceTopicLastReplyByYou = 2131887809;
	public static final int res_SpaceTopicLikedMoreThanOnce = 2131887810;
	public static final int res_SpaceTopicLikedOnce = 2131887811;
	public static final int res_SpaceTopicReactionMoreThanOnce = 2131887812;
	public static final int res_SpaceTopicReactionOnce = 2131887813;
	/**
	 * The suffixes are capitalised like enum constant names and listed alphabetically: CLOSED,
	 * then OPEN, then SECRET, at 2131887814 to 2131887816.
	 */
	public static final int res_SpaceType_CLOSED = 2131887814;
	public static final int res_SpaceType_OPEN = 2131887815;
	public static final int res_SpaceType_SECRET = 2131887816;
	public static final int res_SpaceUserJoined = 2131887817;
	public static final int res_SpaceUserJoinedTitle = 2131887818;
	public static final int res_Spaces = 2131887819;
	public static final int res_SpacesDirectory = 2131887820;
	public static final int res_SpacesDirectoryTitle = 2131887821;
	public static final int res_SpacesFailedToAssignLabel = 2131887822;
	public static final int res_SpacesFailedToUnassignLabel = 2131887823;
	public static final int res_SpacesFilter = 2131887824;
	public static final int res_SpacesFilterAll = 2131887825;
	public static final int res_SpacesFilterClosed = 2131887826;
	public static final int res_SpacesFilterDisabled = 2131887827;
	public static final int res_SpacesFilterJoined = 2131887828;
	public static final int res_SpacesFilterMyModerated = 2131887829;
	public static final int res_SpacesFilterMyOwned = 2131887830;
	public static final int res_SpacesFilterOpen = 2131887831;
	public static final int res_SpacesFilterPageTitle = 2131887832;
	public static final int res_SpacesFilterRequested = 2131887833;
	public static final int res_SpacesFilterSelector = 2131887834;
	public static final int res_SpacesFilters = 2131887835;
	public static final int res_SpacesFiltersAndLabels = 2131887836;
	public static final int res_SpacesSearchResultsHeader = 2131887837;
}
