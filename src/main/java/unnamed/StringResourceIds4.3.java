package unnamed;

// This file shows part of the class StringResourceIds4, a holder of string resource ID constants.
public final class StringResourceIds4 {
    /**
     * Every field is a static final int with a constant initializer, so javac copies the literal
     * into each class that reads it. Changing a value here reaches a caller only after that caller
     * is recompiled. The assigned values climb by one per declaration in name order, from
     * 2131886787 here to 2131887110 on res_InvitationLimit. Reusing a value already taken in this
     * block would make two names resolve to the same id.
     */
    public static final int res_EnableIncomingVideo = 2131886787;
    public static final int res_EnableLocalCache = 2131886788;
    public static final int res_EnableLocation = 2131886789;
    public static final int res_EnableMicrophone = 2131886790;
    public static final int res_EnableNativeJournalLogging = 2131886791;
    public static final int res_EnableNativeJournalLoggingInformation = 2131886792;
    public static final int res_EnableNotifications = 2131886793;
    public static final int res_EnableVPNInterfaces = 2131886794;
    public static final int res_EnableVideo = 2131886795;
    public static final int res_EnableWhiteboard = 2131886796;
    public static final int res_End = 2131886797;
    public static final int res_EndCall = 2131886798;
    public static final int res_EndConference = 2131886799;
    public static final int res_EndConferenceCallForNewCall = 2131886800;
    public static final int res_EndDirectCallForNewCall = 2131886801;
    public static final int res_EndLabel = 2131886802;
    public static final int res_EndLargeConference = 2131886803;
    public static final int res_EndLargeConferenceConfirm = 2131886804;
    public static final int res_EndLargeConferenceConfirmYes = 2131886805;
    public static final int res_EnterAnEmail = 2131886806;
    public static final int res_EnterName = 2131886807;
    public static final int res_EnterNameOrEmail = 2131886808;
    public static final int res_EnterPassword = 2131886809;
    public static final int res_EnterUserName = 2131886810;
    public static final int res_ErrorClearIndexedDb = 2131886811;
    public static final int res_ErrorCompanyName = 2131886812;
    public static final int res_ErrorCreatingGroupConversationWithXMPPUsers = 2131886813;
    public static final int res_ErrorEmail = 2131886814;
    public static final int res_ErrorFirstName = 2131886815;
    public static final int res_ErrorFirstNameMaxLength = 2131886816;
    public static final int res_ErrorJobTitle = 2131886817;
    public static final int res_ErrorLastName = 2131886818;
    public static final int res_ErrorLastNameMaxLength = 2131886819;
    public static final int res_ErrorLoadingRecording = 2131886820;
    public static final int res_ErrorMaxAtOnceAddtoCallReached = 2131886821;
    public static final int res_ErrorMaxAtOnceParticipantsAllowed = 2131886822;
    public static final int res_ErrorMaxAtOnceParticipantsLimitReached = 2131886823;
    public static final int res_ErrorMaxTotalParticipantsAllowed = 2131886824;
    public static final int res_ErrorMaxTotalParticipantsLimitReached = 2131886825;
    public static final int res_ErrorMicrophone = 2131886826;
    public static final int res_ErrorOnlyGuests = 2131886827;
    /**
     * Names sort by character code, so these numbered suffixes stay in numeric order only while
     * they are single digits. Under that order a Requirement10 would land between Requirement1
     * (2131886828) and Requirement2 (2131886829).
     */
    public static final int res_ErrorPasswordRequirement1 = 2131886828;
    public static final int res_ErrorPasswordRequirement2 = 2131886829;
    public static final int res_ErrorPasswordRequirement3 = 2131886830;
    public static final int res_ErrorPasswordRequirement4 = 2131886831;
    public static final int res_ErrorPasswordRequirement5 = 2131886832;
    public static final int res_ErrorPasswordRequirement6 = 2131886833;
    public static final int res_ErrorPasswordRequirement7 = 2131886834;
    public static final int res_ErrorPasswordRequirement8 = 2131886835;
    public static final int res_ErrorPasswordRequirement9 = 2131886836;
    public static final int res_ErrorPasswordRuleHeader1 = 2131886837;
    public static final int res_ErrorPasswordRuleHeader2 = 2131886838;
    public static final int res_ErrorPasswordRuleHeader3 = 2131886839;
    public static final int res_ErrorPhoneNumber = 2131886840;
    public static final int res_ErrorStoringData = 2131886841;
    public static final int res_EventGuestOutOfStageUnmuteInfo = 2131886842;
    public static final int res_EventInTestMode = 2131886843;
    public static final int res_ExchangeOnline = 2131886844;
    public static final int res_ExchangeOnlineInformation = 2131886845;
    public static final int res_Expert = 2131886846;
    public static final int res_Expertise = 2131886847;
    public static final int res_ExternalCallParticipantsTooltip = 2131886848;
    public static final int res_ExternalUserInConversation = 2131886849;
    public static final int res_ExternalUserOnCall = 2131886850;
    /**
     * Uppercase letters sort before lowercase here, not case-insensitively. That is why
     * res_FCM_FOREGROUND_SERVICE_Details through _Title (2131886851 to 2131886855) come ahead of
     * res_FailedBackgroundUpload (2131886856): 'C' precedes 'a'.
     */
    public static final int res_FCM_FOREGROUND_SERVICE_Details = 2131886851;
    public static final int res_FCM_FOREGROUND_SERVICE_Dialog_Message = 2131886852;
    public static final int res_FCM_FOREGROUND_SERVICE_Notification_Text = 2131886853;
    public static final int res_FCM_FOREGROUND_SERVICE_Notification_Title = 2131886854;
    public static final int res_FCM_FOREGROUND_SERVICE_Title = 2131886855;
    public static final int res_FailedBackgroundUpload = 2131886856;
    public static final int res_FailedCall = 2131886857;
    public static final int res_FailedImageAttach = 2131886858;
    public static final int res_FailedImageUpload = 2131886859;
    public static final int res_FailedMessage = 2131886860;
    public static final int res_FailedMessageDelete = 2131886861;
    public static final int res_FailedMessageEdit = 2131886862;
    public static final int res_FailedToAddLabel = 2131886863;
    public static final int res_FailedToAssignLabel = 2131886864;
    public static final int res_FailedToEditLabel = 2131886865;
    public static final int res_FailedToRetrieveTopic = 2131886866;
    public static final int res_FailedToUnassignLabel = 2131886867;
    public static final int res_FavoriteConversations = 2131886868;
    public static final int res_FavoriteSpaceMaxReached = 2131886869;
    public static final int res_FavoritesWidgetTitle = 2131886870;
    public static final int res_Fax = 2131886871;
    public static final int res_Features = 2131886872;
    /**
     * A name sorts ahead of its own longer extensions. For example, res_Feed_RTC_Incoming_Busy is
     * 2131886878 and res_Feed_RTC_Incoming_Busy_Phone follows at 2131886879.
     */
    public static final int res_Feed_RTC_CallEnded = 2131886873;
    public static final int res_Feed_RTC_CallForwardedFrom = 2131886874;
    public static final int res_Feed_RTC_CallForwardedTo = 2131886875;
    public static final int res_Feed_RTC_CallMovedFrom = 2131886876;
    public static final int res_Feed_RTC_CallMovedTo = 2131886877;
    public static final int res_Feed_RTC_Incoming_Busy = 2131886878;
    public static final int res_Feed_RTC_Incoming_Busy_Phone = 2131886879;
    public static final int res_Feed_RTC_Incoming_DeclinedCall = 2131886880;
    public static final int res_Feed_RTC_Incoming_DeclinedCall_Group = 2131886881;
    public static final int res_Feed_RTC_Incoming_DeclinedCall_Phone = 2131886882;
    public static final int res_Feed_RTC_Incoming_MissedCall = 2131886883;
    public static final int res_Feed_RTC_Incoming_MissedCall_Group = 2131886884;
    public static final int res_Feed_RTC_Incoming_MissedCall_Phone = 2131886885;
    public static final int res_Feed_RTC_Incoming_MissedCall_PickedUp = 2131886886;
    public static final int res_Feed_RTC_Incoming_StartedCall = 2131886887;
    public static final int res_Feed_RTC_Outgoing_Busy = 2131886888;
    public static final int res_Feed_RTC_Outgoing_Busy_Phone = 2131886889;
    public static final int res_Feed_RTC_Outgoing_DeclinedCall = 2131886890;
    public static final int res_Feed_RTC_Outgoing_DeclinedCall_Group = 2131886891;
    public static final int res_Feed_RTC_Outgoing_DeclinedCall_Phone = 2131886892;
    public static final int res_Feed_RTC_Outgoing_Invalid_Number_Phone = 2131886893;
    public static final int res_Feed_RTC_Outgoing_MissedCall = 2131886894;
    public static final int res_Feed_RTC_Outgoing_MissedCall_Group = 2131886895;
    public static final int res_Feed_RTC_Outgoing_MissedCall_Phone = 2131886896;
    public static final int res_Feed_RTC_Outgoing_MissedCall_PickedUp = 2131886897;
    public static final int res_Feed_RTC_Outgoing_StartedCall = 2131886898;
    public static final int res_Feed_RTC_Outgoing_StartedCall_Phone = 2131886899;
    public static final int res_Feed_RTC_Outgoing_Temporarily_Unavailable_Phone = 2131886900;
    public static final int res_Feed_RTC_Outgoing_Unknown_Phone = 2131886901;
    public static final int res_Feed_Shared_Audio = 2131886902;
    public static final int res_Feed_Shared_Audios = 2131886903;
    public static final int res_Feed_Shared_File = 2131886904;
    public static final int res_Feed_Shared_File_Image = 2131886905;
    public static final int res_Feed_Shared_File_Images = 2131886906;
    public static final int res_Feed_Shared_Files = 2131886907;
    public static final int res_Feed_Shared_Files_Image = 2131886908;
    public static final int res_Feed_Shared_Files_Images = 2131886909;
    public static final int res_Feed_Shared_Image = 2131886910;
    public static final int res_Feed_Shared_Images = 2131886911;
    public static final int res_Feed_Shared_Link = 2131886912;
    public static final int res_Feed_Shared_Video = 2131886913;
    public static final int res_Feed_Shared_Videos = 2131886914;
    /**
     * The Shared_You group starts only after every other Shared name, because 'Y' sorts after 'V'.
     * res_Feed_Shared_Videos is 2131886914 and res_Feed_Shared_You_Audio is 2131886915.
     */
    public static final int res_Feed_Shared_You_Audio = 2131886915;
    public static final int res_Feed_Shared_You_Audios = 2131886916;
    public static final int res_Feed_Shared_You_File = 2131886917;
    public static final int res_Feed_Shared_You_File_Image = 2131886918;
    public static final int res_Feed_Shared_You_File_Images = 2131886919;
    public static final int res_Feed_Shared_You_Files = 2131886920;
    public static final int res_Feed_Shared_You_Files_Image = 2131886921;
    public static final int res_Feed_Shared_You_Files_Images = 2131886922;
    public static final int res_Feed_Shared_You_Image = 2131886923;
    public static final int res_Feed_Shared_You_Images = 2131886924;
    public static final int res_Feed_Shared_You_Link = 2131886925;
    public static final int res_Feed_Shared_You_Video = 2131886926;
    public static final int res_Feed_Shared_You_Videos = 2131886927;
    public static final int res_Feed_System_BridgeConversationCreated = 2131886928;
    public static final int res_Feed_System_CommunityCreated = 2131886929;
    public static final int res_Feed_System_ConferenceDetailsChanged = 2131886930;
    public static final int res_Feed_System_ConversationAvatarChanged = 2131886931;
    public static final int res_Feed_System_ConversationCreated = 2131886932;
    public static final int res_Feed_System_ConversationCreatedLink = 2131886933;
    /**
     * '_' has a higher code than any letter. So ConversationCreatedMany (2131886934) and
     * ConversationCreatedMany_You (2131886935) come before ConversationCreated_You (2131886936),
     * even though the latter is the shorter stem.
     */
    public static final int res_Feed_System_ConversationCreatedMany = 2131886934;
    public static final int res_Feed_System_ConversationCreatedMany_You = 2131886935;
    public static final int res_Feed_System_ConversationCreated_You = 2131886936;
    public static final int res_Feed_System_ConversationGuestAccessDisabled = 2131886937;
    public static final int res_Feed_System_ConversationGuestAccessEnabled = 2131886938;
    public static final int res_Feed_System_ConversationModerationOff = 2131886939;
    public static final int res_Feed_System_ConversationModerationOn = 2131886940;
    public static final int res_Feed_System_ConversationModeratorAdded = 2131886941;
    public static final int res_Feed_System_ConversationModeratorAdded_You = 2131886942;
    public static final int res_Feed_System_ConversationModeratorRemoved = 2131886943;
    public static final int res_Feed_System_ConversationModeratorRemoved_You = 2131886944;
    public static final int res_Feed_System_ConversationTitleAdded = 2131886945;
    public static final int res_Feed_System_ConversationTitleChanged = 2131886946;
    public static final int res_Feed_System_ConversationTitleRemoved = 2131886947;
    public static final int res_Feed_System_ConversationTitleRemovedLegacy = 2131886948;
    public static final int res_Feed_System_DataRetentionPolicyActivated = 2131886949;
    public static final int res_Feed_System_DataRetentionPolicyDeactivated = 2131886950;
    public static final int res_Feed_System_DeletedDueToRetention = 2131886951;
    public static final int res_Feed_System_GuestInvited = 2131886952;
    public static final int res_Feed_System_GuestJoined = 2131886953;
    public static final int res_Feed_System_Joined = 2131886954;
    public static final int res_Feed_System_OpenConversationCreated = 2131886955;
    public static final int res_Feed_System_ParticipantAdded = 2131886956;
    public static final int res_Feed_System_ParticipantAdded_You = 2131886957;
    public static final int res_Feed_System_ParticipantHardRemoved = 2131886958;
    public static final int res_Feed_System_ParticipantHardRemoved_You = 2131886959;
    public static final int res_Feed_System_ParticipantLeft = 2131886960;
    public static final int res_Feed_System_ParticipantRemoved = 2131886961;
    public static final int res_Feed_System_ParticipantRemoved_You = 2131886962;
    public static final int res_Feed_System_ParticipantsAdded = 2131886963;
    public static final int res_Feed_System_ParticipantsAddedMany = 2131886964;
    public static final int res_Feed_System_ParticipantsAddedMany_You = 2131886965;
    public static final int res_Feed_System_ParticipantsAdded_You = 2131886966;
    public static final int res_Feed_System_ParticipantsRemoved = 2131886967;
    public static final int res_Feed_System_ParticipantsRemoved_You = 2131886968;
    public static final int res_Feed_System_ScheduleCreated = 2131886969;
    public static final int res_Feed_System_ScheduleCreatedUnnamed = 2131886970;
    /**
     * The System_You group begins right after res_Feed_System_ScheduleCreatedUnnamed (2131886970).
     * Its names do not pair one to one with the group above. There is no You form of
     * DeletedDueToRetention, and of the suffixed variants this group has only
     * ConversationModeratorRemoved_You. Look up a counterpart by its exact name rather than by an
     * offset from the plain name.
     */
    public static final int res_Feed_System_You_BridgeConversationCreated = 2131886971;
    public static final int res_Feed_System_You_CommunityCreated = 2131886972;
    public static final int res_Feed_System_You_ConferenceDetailsChanged = 2131886973;
    public static final int res_Feed_System_You_ConversationAvatarChanged = 2131886974;
    public static final int res_Feed_System_You_ConversationCreated = 2131886975;
    public static final int res_Feed_System_You_ConversationCreatedLink = 2131886976;
    public static final int res_Feed_System_You_ConversationCreatedMany = 2131886977;
    public static final int res_Feed_System_You_ConversationGuestAccessDisabled = 2131886978;
    public static final int res_Feed_System_You_ConversationGuestAccessEnabled = 2131886979;
    public static final int res_Feed_System_You_ConversationModerationOff = 2131886980;
    public static final int res_Feed_System_You_ConversationModerationOn = 2131886981;
    public static final int res_Feed_System_You_ConversationModeratorAdded = 2131886982;
    public static final int res_Feed_System_You_ConversationModeratorRemoved = 2131886983;
    public static final int res_Feed_System_You_ConversationModeratorRemoved_You = 2131886984;
    public static final int res_Feed_System_You_ConversationTitleAdded = 2131886985;
    public static final int res_Feed_System_You_ConversationTitleChanged = 2131886986;
    public static final int res_Feed_System_You_ConversationTitleRemoved = 2131886987;
    public static final int res_Feed_System_You_ConversationTitleRemovedLegacy = 2131886988;
    public static final int res_Feed_System_You_DataRetentionPolicyActivated = 2131886989;
    public static final int res_Feed_System_You_DataRetentionPolicyDeactivated = 2131886990;
    public static final int res_Feed_System_You_GuestInvited = 2131886991;
    public static final int res_Feed_System_You_GuestJoined = 2131886992;
    public static final int res_Feed_System_You_Joined = 2131886993;
    public static final int res_Feed_System_You_OpenConversationCreated = 2131886994;
    public static final int res_Feed_System_You_ParticipantAdded = 2131886995;
    public static final int res_Feed_System_You_ParticipantHardRemoved = 2131886996;
    public static final int res_Feed_System_You_ParticipantLeft = 2131886997;
    public static final int res_Feed_System_You_ParticipantRemoved = 2131886998;
    public static final int res_Feed_System_You_ParticipantsAdded = 2131886999;
    public static final int res_Feed_System_You_ParticipantsAddedMany = 2131887000;
    public static final int res_Feed_System_You_ParticipantsRemoved = 2131887001;
    public static final int res_Feed_System_You_ScheduleCreated = 2131887002;
    public static final int res_Feed_System_You_ScheduleCreatedUnnamed = 2131887003;
    public static final int res_Feedback = 2131887004;
    public static final int res_File = 2131887005;
    public static final int res_Files = 2131887006;
    public static final int res_FilesNoAttachments = 2131887007;
    public static final int res_FilesNoMedia = 2131887008;
    public static final int res_FilesUpper = 2131887009;
    public static final int res_Filter = 2131887010;
    public static final int res_FilterDirect = 2131887011;
    public static final int res_FilterGroup = 2131887012;
    public static final int res_FilterParticipants = 2131887013;
    public static final int res_Filters = 2131887014;
    public static final int res_FiltersAndLabels = 2131887015;
    public static final int res_FindHelp = 2131887016;
    public static final int res_FirstName = 2131887017;
    public static final int res_Flag = 2131887018;
    public static final int res_FlaggedMessages = 2131887019;
    public static final int res_FlaggedSpaceTopics = 2131887020;
    public static final int res_ForMoreInfo = 2131887021;
    public static final int res_ForegroundModeSummary = 2131887022;
    public static final int res_ForegroundModeTitle = 2131887023;
    public static final int res_ForgotPassword = 2131887024;
    public static final int res_ForwardedFrom = 2131887025;
    public static final int res_FrozenTitle_NoLongerParticipant = 2131887026;
    public static final int res_GeneralSettings = 2131887027;
    public static final int res_GeoLocationBlockedInSettings = 2131887028;
    public static final int res_GeoLocationDisabledOnDevice = 2131887029;
    public static final int res_GoBackToCircuit = 2131887030;
    public static final int res_GoodAnswer = 2131887031;
    public static final int res_GoodAnswersMultiple = 2131887032;
    public static final int res_GoodAnswersSingle = 2131887033;
    public static final int res_Grant = 2131887034;
    public static final int res_GrantAccess = 2131887035;
    public static final int res_GroupConversation = 2131887036;
    public static final int res_GroupSettings = 2131887037;
    public static final int res_Guest = 2131887038;
    public static final int res_GuestAccess = 2131887039;
    public static final int res_GuestAccessDisabledDetails = 2131887040;
    public static final int res_GuestAccessSwitchInfoConfirmDisable = 2131887041;
    public static final int res_GuestAccessSwitchInfoConfirmEnable = 2131887042;
    public static final int res_GuestAccessSwitchInfoTitleConfirmDisable = 2131887043;
    public static final int res_GuestAccessSwitchInfoTitleConfirmEnable = 2131887044;
    public static final int res_GuestConferenceHasEnded = 2131887045;
    public static final int res_GuestConferenceHasEndedByModerator = 2131887046;
    public static final int res_GuestCouldNotJoin = 2131887047;
    public static final int res_GuestCurtainInfo1 = 2131887048;
    public static final int res_GuestCurtainInfo2 = 2131887049;
    public static final int res_GuestCurtainNotStarted = 2131887050;
    public static final int res_GuestCurtainPaused = 2131887051;
    public static final int res_GuestCurtainPleaseWait = 2131887052;
    public static final int res_GuestError_BackendError = 2131887053;
    public static final int res_GuestError_BackendUnavailable = 2131887054;
    public static final int res_GuestError_InternalError = 2131887055;
    public static final int res_GuestError_InvalidLink = 2131887056;
    public static final int res_GuestError_InvalidPin = 2131887057;
    public static final int res_GuestError_ParticipantsLimit = 2131887058;
    public static final int res_GuestError_ServiceException = 2131887059;
    public static final int res_GuestError_WaitingRoomTimeout = 2131887060;
    public static final int res_GuestFooter = 2131887061;
    public static final int res_GuestHasBeenDisconnected = 2131887062;
    public static final int res_GuestNoBrackets = 2131887063;
    public static final int res_GuestToolTipCommunity = 2131887064;
    public static final int res_GuestURL = 2131887065;
    public static final int res_GuestWaitingStarted = 2131887066;
    public static final int res_GuestWaitingToStart = 2131887067;
    public static final int res_Guests = 2131887068;
    /**
     * res_HTTPRequestFailWithError (2131887069) precedes res_Hangup (2131887070) because 'T' sorts
     * before 'a'. An all-capitals prefix is placed ahead of mixed-case names that share the first
     * letter.
     */
    public static final int res_HTTPRequestFailWithError = 2131887069;
    public static final int res_Hangup = 2131887070;
    public static final int res_Hidden = 2131887071;
    public static final int res_Hide = 2131887072;
    public static final int res_History = 2131887073;
    public static final int res_HoldCall = 2131887074;
    public static final int res_Holding = 2131887075;
    public static final int res_Home = 2131887076;
    public static final int res_Hour = 2131887077;
    public static final int res_HourAgo = 2131887078;
    public static final int res_Hours = 2131887079;
    public static final int res_HoursAgo = 2131887080;
    public static final int res_IAgreeToThe = 2131887081;
    public static final int res_IAgreeToTheAsGuest = 2131887082;
    public static final int res_IAgreeToTheAsGuestSAG = 2131887083;
    public static final int res_IAgreeToTheAsPartnerSAG = 2131887084;
    public static final int res_INTERNAL_DOWNLOAD_AREA_Details;
    public static final int res_INTERNAL_DOWNLOAD_AREA_Title;
    public static final int res_Idle = 2131887087;
    public static final int res_Ignore = 2131887088;
    public static final int res_ImageNotAvailable = 2131887089;
    public static final int res_InMaintenance = 2131887090;
    public static final int res_InMeetingDetails;
    public static final int res_InMeetingDetailsYou;
    public static final int res_InProgress = 2131887093;
    public static final int res_IncomingCall = 2131887094;
    public static final int res_IncomingCallRouting = 2131887095;
    public static final int res_IncomingCallRoutingOptionText = 2131887096;
    public static final int res_IncomingCallRoutingOptionText_OSBiz = 2131887097;
    public static final int res_IncomingCalls = 2131887098;
    public static final int res_IncomingCallsBackupNumber = 2131887099;
    public static final int res_IncomingCallsBackupNumberAdd = 2131887100;
    public static final int res_IncomingCallsBackupNumberAddDescription = 2131887101;
    public static final int res_IncomingCallsBackupNumberFooter = 2131887102;
    public static final int res_IncomingCallsBackupNumberFooter_OSBiz = 2131887103;
    public static final int res_IncomingCallsCircuitNumber = 2131887104;
    public static final int res_IncomingCallsHeader = 2131887105;
    public static final int res_IndexedDbCleared = 2131887106;
    public static final int res_InitiatingCall = 2131887107;
    public static final int res_Interests = 2131887108;
    public static final int res_InternalServerError = 2131887109;
    public static final int res_InvitationLimit = 2131887110;
}
