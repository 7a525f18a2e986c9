package unnamed;

/**
 * Integer identifiers of string resources.
 */
public final class StringResourceIds4 {

	/**
	 * Every field here is a static final int with a literal initializer, so each is a compile-time
	 * constant. The compiler copies the value into any class that reads it, so a changed value
	 * reaches those classes only after they are recompiled. Being constants, the fields can also
	 * serve as switch case labels.
	 */
	public static final int SAG_EMAIL_REPORT_ISSUE = 2131886080;

	public static final int SERVER_BETA = 2131886081;

	public static final int SERVER_BY3 = 2131886082;

	public static final int SERVER_CI03 = 2131886083;

	public static final int SERVER_CI_ATHENS = 2131886084;

	public static final int SERVER_CORA = 2131886085;

	public static final int SERVER_DEV = 2131886086;

	public static final int SERVER_EU = 2131886087;

	public static final int SERVER_LV3 = 2131886088;

	public static final int SERVER_LV4 = 2131886089;

	public static final int SERVER_NA = 2131886090;

	public static final int SERVER_PARTNER_SAG = 2131886091;

	public static final int SERVER_PE = 2131886092;

	public static final int SERVER_SANDBOX = 2131886093;

	public static final int SERVER_SANDBOX_HAKUNA = 2131886094;

	public static final int SERVER_SIEMENS = 2131886095;

	public static final int SERVER_TEST_SIEMENS = 2131886096;

	public static final int SERVER_VNG_CIRCUIT = 2131886097;

	/**
	 * The declaration order is plain character-code order, so upper case sorts before lower case.
	 * SERVER_VNG_CIRCUIT takes 2131886097 and abc_action_bar_home_description takes the next
	 * value, 2131886098, because 'S' is 83 and 'a' is 97.
	 */
	public static final int abc_action_bar_home_description = 2131886098;

	public static final int abc_action_bar_up_description = 2131886099;

	public static final int abc_action_menu_overflow_description = 2131886100;

	public static final int abc_action_mode_done = 2131886101;

	public static final int abc_activity_chooser_view_see_all = 2131886102;

	public static final int abc_activitychooserview_choose_application = 2131886103;

	public static final int abc_capital_off = 2131886104;

	public static final int abc_capital_on = 2131886105;

	public static final int abc_menu_alt_shortcut_label = 2131886106;

	public static final int abc_menu_ctrl_shortcut_label = 2131886107;

	public static final int abc_menu_delete_shortcut_label = 2131886108;

	public static final int abc_menu_enter_shortcut_label = 2131886109;

	public static final int abc_menu_function_shortcut_label = 2131886110;

	public static final int abc_menu_meta_shortcut_label = 2131886111;

	public static final int abc_menu_shift_shortcut_label = 2131886112;

	public static final int abc_menu_space_shortcut_label = 2131886113;

	public static final int abc_menu_sym_shortcut_label = 2131886114;

	public static final int abc_prepend_shortcut_label = 2131886115;

	public static final int abc_search_hint = 2131886116;

	public static final int abc_searchview_description_clear = 2131886117;

	public static final int abc_searchview_description_query = 2131886118;

	public static final int abc_searchview_description_search = 2131886119;

	public static final int abc_searchview_description_submit = 2131886120;

	public static final int abc_searchview_description_voice = 2131886121;

	public static final int abc_shareactionprovider_share_with = 2131886122;

	public static final int abc_shareactionprovider_share_with_application = 2131886123;

	public static final int abc_toolbar_collapse_description = 2131886124;

	public static final int acceptable_use_url = 2131886125;

	public static final int app_loading = 2131886126;

	public static final int app_name = 2131886127;

	public static final int appbar_scrolling_view_behavior = 2131886128;

	public static final int base_url = 2131886129;

	public static final int bottom_sheet_behavior = 2131886130;

	/**
	 * bottom_sheet_behavior (2131886130) comes before bottomsheet_action_expand_halfway
	 * (2131886131). At the seventh character '_' is 95 and 's' is 115, so the underscore name
	 * sorts first.
	 */
	public static final int bottomsheet_action_expand_halfway = 2131886131;

	public static final int broker_helper_manifest = 2131886132;

	public static final int broker_helper_package = 2131886133;

	public static final int broker_helper_redirect = 2131886134;

	public static final int broker_helper_signature = 2131886135;

	public static final int broker_helper_title = 2131886136;

	public static final int broker_processing = 2131886137;

	public static final int character_counter_content_description = 2131886138;

	public static final int character_counter_overflowed_content_description = 2131886139;

	public static final int character_counter_pattern = 2131886140;

	public static final int chip_text = 2131886141;

	public static final int clear_text_end_icon_content_description = 2131886142;

	public static final int com_crashlytics_android_build_id = 2131886143;

	public static final int common_google_play_services_enable_button = 2131886144;

	public static final int common_google_play_services_enable_text = 2131886145;

	public static final int common_google_play_services_enable_title = 2131886146;

	public static final int common_google_play_services_install_button = 2131886147;

	public static final int common_google_play_services_install_text = 2131886148;

	public static final int common_google_play_services_install_title = 2131886149;

	public static final int common_google_play_services_notification_channel_name = 2131886150;

	public static final int common_google_play_services_notification_ticker = 2131886151;

	public static final int common_google_play_services_unknown_issue = 2131886152;

	public static final int common_google_play_services_unsupported_text = 2131886153;

	public static final int common_google_play_services_update_button = 2131886154;

	public static final int common_google_play_services_update_text = 2131886155;

	public static final int common_google_play_services_update_title = 2131886156;

	public static final int common_google_play_services_updating_text = 2131886157;

	public static final int common_google_play_services_wear_update_text = 2131886158;

	public static final int common_open_on_phone = 2131886159;

	public static final int common_signin_button_text = 2131886160;

	public static final int common_signin_button_text_long = 2131886161;

	public static final int dash = 2131886162;

	public static final int data_privacy_url = 2131886163;

	public static final int data_processing_agreement_url = 2131886164;

	public static final int db_quot = 2131886165;

	/**
	 * default_test_text_10_words takes 2131886166, ahead of default_test_text_1_paragraph at
	 * 2131886167. After the shared "1", '0' (48) sorts below '_' (95).
	 */
	public static final int default_test_text_10_words = 2131886166;

	public static final int default_test_text_1_paragraph = 2131886167;

	public static final int default_test_text_1_word = 2131886168;

	public static final int default_test_text_2_words = 2131886169;

	public static final int default_test_text_5_words = 2131886170;

	public static final int default_test_text_file = 2131886171;

	public static final int default_test_text_likes = 2131886172;

	public static final int default_test_text_timestamp = 2131886173;

	public static final int default_web_client_id = 2131886174;

	public static final int error_icon_content_description = 2131886175;

	public static final int exo_controls_fastforward_description = 2131886176;

	public static final int exo_controls_fullscreen_description = 2131886177;

	public static final int exo_controls_next_description = 2131886178;

	public static final int exo_controls_pause_description = 2131886179;

	public static final int exo_controls_play_description = 2131886180;

	public static final int exo_controls_previous_description = 2131886181;

	public static final int exo_controls_repeat_all_description = 2131886182;

	public static final int exo_controls_repeat_off_description = 2131886183;

	public static final int exo_controls_repeat_one_description = 2131886184;

	public static final int exo_controls_rewind_description = 2131886185;

	public static final int exo_controls_shuffle_description = 2131886186;

	public static final int exo_controls_stop_description = 2131886187;

	public static final int exo_download_completed = 2131886188;

	public static final int exo_download_description = 2131886189;

	public static final int exo_download_downloading = 2131886190;

	public static final int exo_download_failed = 2131886191;

	public static final int exo_download_notification_channel_name = 2131886192;

	public static final int exo_download_removing = 2131886193;

	public static final int exo_item_list = 2131886194;

	public static final int exo_track_bitrate = 2131886195;

	public static final int exo_track_mono = 2131886196;

	public static final int exo_track_resolution = 2131886197;

	public static final int exo_track_selection_auto = 2131886198;

	public static final int exo_track_selection_none = 2131886199;

	public static final int exo_track_selection_title_audio = 2131886200;

	public static final int exo_track_selection_title_text = 2131886201;

	public static final int exo_track_selection_title_video = 2131886202;

	public static final int exo_track_stereo = 2131886203;

	public static final int exo_track_surround = 2131886204;

	/**
	 * A name that is a strict prefix of another sorts first. exo_track_surround is 2131886204,
	 * then exo_track_surround_5_point_1 is 2131886205 and exo_track_surround_7_point_1 is
	 * 2131886206.
	 */
	public static final int exo_track_surround_5_point_1 = 2131886205;

	public static final int exo_track_surround_7_point_1 = 2131886206;

	public static final int exo_track_unknown = 2131886207;

	public static final int expand_button_title = 2131886208;

	public static final int exposed_dropdown_menu_content_description = 2131886209;

	public static final int fab_transformation_scrim_behavior = 2131886210;

	public static final int fab_transformation_sheet_behavior = 2131886211;

	public static final int fcm_fallback_notification_channel_label = 2131886212;

	public static final int filter_scheme = 2131886213;

	public static final int firebase_database_url = 2131886214;

	public static final int gcm_defaultSenderId = 2131886215;

	/**
	 * This field, like the url and id names around it, holds only the integer id. The string text
	 * itself is not in this class and is looked up by this number.
	 */
	public static final int google_api_key = 2131886216;

	public static final int google_app_id = 2131886217;

	public static final int google_crash_reporting_api_key = 2131886218;

	public static final int google_storage_bucket = 2131886219;

	public static final int hide_bottom_view_on_scroll_behavior = 2131886220;

	public static final int http_auth_dialog_cancel = 2131886221;

	public static final int http_auth_dialog_login = 2131886222;

	public static final int http_auth_dialog_password = 2131886223;

	public static final int http_auth_dialog_title = 2131886224;

	public static final int http_auth_dialog_username = 2131886225;

	public static final int icon_content_description = 2131886226;

	public static final int invalid_link_url = 2131886227;

	public static final int item_view_role_description = 2131886228;

	public static final int jabra_configure_headset = 2131886229;

	public static final int jabra_connect_headset = 2131886230;

	public static final int jabra_connecting = 2131886231;

	public static final int jabra_headset_preferences = 2131886232;

	public static final int jabra_preferences = 2131886233;

	public static final int jabra_set_preferences = 2131886234;

	public static final int license_agreement_url = 2131886235;

	public static final int license_eula_de = 2131886236;

	public static final int license_eula_en = 2131886237;

	public static final int license_tpsi_en = 2131886238;

	public static final int license_tpsl_en = 2131886239;

	public static final int material_clock_display_divider = 2131886240;

	public static final int material_clock_toggle_content_description = 2131886241;

	public static final int material_hour_selection = 2131886242;

	public static final int material_hour_suffix = 2131886243;

	public static final int material_minute_selection = 2131886244;

	public static final int material_minute_suffix = 2131886245;

	public static final int material_slider_range_end = 2131886246;

	public static final int material_slider_range_start = 2131886247;

	public static final int material_timepicker_am = 2131886248;

	public static final int material_timepicker_clock_mode_description = 2131886249;

	public static final int material_timepicker_hour = 2131886250;

	public static final int material_timepicker_minute = 2131886251;

	public static final int material_timepicker_pm = 2131886252;

	public static final int material_timepicker_select_time = 2131886253;

	public static final int material_timepicker_text_input_mode_description = 2131886254;

	public static final int messages_count_overflow = 2131886255;

	public static final int more_than_99 = 2131886256;

	public static final int mtrl_badge_numberless_content_description = 2131886257;

	public static final int mtrl_chip_close_icon_content_description = 2131886258;

	public static final int mtrl_exceed_max_badge_number_content_description = 2131886259;

	public static final int mtrl_exceed_max_badge_number_suffix = 2131886260;

	public static final int mtrl_picker_a11y_next_month = 2131886261;

	public static final int mtrl_picker_a11y_prev_month = 2131886262;

	public static final int mtrl_picker_announce_current_selection = 2131886263;

	public static final int mtrl_picker_cancel = 2131886264;

	public static final int mtrl_picker_confirm = 2131886265;

	public static final int mtrl_picker_date_header_selected = 2131886266;

	public static final int mtrl_picker_date_header_title = 2131886267;

	public static final int mtrl_picker_date_header_unselected = 2131886268;

	public static final int mtrl_picker_day_of_week_column_header = 2131886269;

	public static final int mtrl_picker_invalid_format = 2131886270;

	public static final int mtrl_picker_invalid_format_example = 2131886271;

	public static final int mtrl_picker_invalid_format_use = 2131886272;

	public static final int mtrl_picker_invalid_range = 2131886273;

	public static final int mtrl_picker_navigate_to_year_description = 2131886274;

	public static final int mtrl_picker_out_of_range = 2131886275;

	public static final int mtrl_picker_range_header_only_end_selected = 2131886276;

	public static final int mtrl_picker_range_header_only_start_selected = 2131886277;

	public static final int mtrl_picker_range_header_selected = 2131886278;

	public static final int mtrl_picker_range_header_title = 2131886279;

	public static final int mtrl_picker_range_header_unselected = 2131886280;

	public static final int mtrl_picker_save = 2131886281;

	public static final int mtrl_picker_text_input_date_hint = 2131886282;

	public static final int mtrl_picker_text_input_date_range_end_hint = 2131886283;

	public static final int mtrl_picker_text_input_date_range_start_hint = 2131886284;

	public static final int mtrl_picker_text_input_day_abbr = 2131886285;

	public static final int mtrl_picker_text_input_month_abbr = 2131886286;

	public static final int mtrl_picker_text_input_year_abbr = 2131886287;

	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886288;

	public static final int mtrl_picker_toggle_to_day_selection = 2131886289;

	public static final int mtrl_picker_toggle_to_text_input_mode = 2131886290;

	public static final int mtrl_picker_toggle_to_year_selection = 2131886291;

	public static final int nav_app_bar_navigate_up_description = 2131886292;

	public static final int nav_app_bar_open_drawer_description = 2131886293;

	public static final int ncm_clear_cache_warn_msg = 2131886294;

	public static final int no_activity_found = 2131886295;

	public static final int no_email_app_found = 2131886296;

	public static final int no_google_maps_app_found = 2131886297;

	public static final int no_pinned_topics = 2131886298;

	public static final int not_joined_spaces = 2131886299;

	public static final int password_toggle_content_description = 2131886300;

	public static final int path_password_eye = 2131886301;

	public static final int path_password_eye_mask_strike_through = 2131886302;

	public static final int path_password_eye_mask_visible = 2131886303;

	public static final int path_password_strike_through = 2131886304;

	public static final int preference_title_beta_format = 2131886305;

	public static final int project_id = 2131886306;

	public static final int quote_ellipsize = 2131886307;

	/**
	 * Digits sort before letters, since '3' is 51 and 'A' is 65. That puts the five res_3DTouch_
	 * names at 2131886308 to 2131886312, ahead of every res_A name.
	 */
	public static final int res_3DTouch_Icon_JoinConference = 2131886308;

	public static final int res_3DTouch_Icon_LeaveConference = 2131886309;

	public static final int res_3DTouch_Icon_PullCall = 2131886310;

	public static final int res_3DTouch_Icon_SnoozeOneHour = 2131886311;

	public static final int res_3DTouch_Icon_SnoozeResume = 2131886312;

	/**
	 * res_ANR_WATCHDOG_details (2131886313) precedes res_About (2131886315) because the second
	 * letters compare as 'N' (78) against 'b' (98), not case-insensitively.
	 */
	public static final int res_ANR_WATCHDOG_details = 2131886313;

	public static final int res_ANR_WATCHDOG_title;

	public static final int res_About = 2131886315;

	public static final int res_AboutCircuit = 2131886316;

	public static final int res_Accept = 2131886317;

	public static final int res_Access = 2131886318;

	public static final int res_Accessibility_ActiveFilter = 2131886319;

	public static final int res_Accessibility_Avatar = 2131886320;

	public static final int res_Accessibility_CurrentLocation = 2131886321;

	public static final int res_Accessibility_DraftConversation = 2131886322;

	public static final int res_Accessibility_FlagItem = 2131886323;

	public static final int res_Accessibility_FlagItems = 2131886324;

	public static final int res_Accessibility_GroupCall = 2131886325;

	public static final int res_Accessibility_LargeConference = 2131886326;

	public static final int res_Accessibility_LargeConferenceCall = 2131886327;

	public static final int res_Accessibility_LoadingConversations = 2131886328;

	public static final int res_Accessibility_MessageReceived = 2131886329;

	public static final int res_Accessibility_MessageReceivedAgo = 2131886330;

	public static final int res_Accessibility_MessageReceivedAt = 2131886331;

	public static final int res_Accessibility_MessageReceivedFrom = 2131886332;

	public static final int res_Accessibility_MessageReceivedIn = 2131886333;

	public static final int res_Accessibility_MessageReceivedOn = 2131886334;

	public static final int res_Accessibility_NewConversationHint = 2131886335;

	public static final int res_Accessibility_NoFlaggedItems = 2131886336;

	public static final int res_Accessibility_NoUnreadMessages = 2131886337;

	public static final int res_Accessibility_Pause = 2131886338;

	public static final int res_Accessibility_Play = 2131886339;

	public static final int res_Accessibility_PrivateCall = 2131886340;

	public static final int res_Accessibility_PrivateConversation = 2131886341;

	public static final int res_Accessibility_SetAvatarHint = 2131886342;

	public static final int res_Accessibility_ShowHidePassword = 2131886343;

	public static final int res_Accessibility_SigningIn = 2131886344;

	public static final int res_Accessibility_SystemMessageField = 2131886345;

	public static final int res_Accessibility_TextFieldHint = 2131886346;

	public static final int res_Accessibility_UnreadMessageCount = 2131886347;

	public static final int res_Accessibility_UnreadMessagesCount = 2131886348;

	public static final int res_Accessibility_UserDetails = 2131886349;

	/**
	 * Shorter prefixes come first within a family. res_Active is 2131886350, then res_ActiveCall
	 * is 2131886351, then res_ActiveCallWidget is 2131886352 and its longer variants follow.
	 */
	public static final int res_Active = 2131886350;

	public static final int res_ActiveCall = 2131886351;

	public static final int res_ActiveCallWidget = 2131886352;

	public static final int res_ActiveCallWidgetFeaturePrompt = 2131886353;

	public static final int res_ActiveCallWidgetInfo = 2131886354;

	public static final int res_ActiveParticipant = 2131886355;

	public static final int res_Add = 2131886356;

	public static final int res_AddComment = 2131886357;

	public static final int res_AddDescription = 2131886358;

	public static final int res_AddEmail = 2131886359;

	public static final int res_AddImage = 2131886360;

	public static final int res_AddLabel = 2131886361;

	public static final int res_AddMember = 2131886362;

	public static final int res_AddPeople = 2131886363;

	public static final int res_AddPhone = 2131886364;

	public static final int res_AddPicture = 2131886365;

	public static final int res_AddRoom = 2131886366;

	public static final int res_AddRoomToCall = 2131886367;

	public static final int res_AddTitle = 2131886368;

	public static final int res_AddToConference = 2131886369;

	public static final int res_AddToFavorites = 2131886370;

	public static final int res_AddUserBackToConversation = 2131886371;

	public static final int res_AddVideoFailed = 2131886372;

	public static final int res_AdditionalTerms = 2131886373;

	public static final int res_AgentStatus = 2131886374;

	public static final int res_AgentStatusAvailable = 2131886375;

	public static final int res_AgentStatusPartiallyUnavailable = 2131886376;

	public static final int res_AgentStatusUnavailable = 2131886377;

	public static final int res_AlertNotJoinCallDialog = 2131886378;

	public static final int res_AlertViewTitle = 2131886379;

	public static final int res_All = 2131886380;

	public static final int res_AllReplies = 2131886381;

	public static final int res_Allow;

	public static final int res_AlphaFeatures = 2131886383;

	public static final int res_AlreadyConversationMember = 2131886384;

	public static final int res_AlreadyConversationMemberMultiple = 2131886385;

	public static final int res_AlreadyHaveAnAccount = 2131886386;

	public static final int res_AlreadyParticipating = 2131886387;

	public static final int res_AnsibleSupport = 2131886388;

	public static final int res_AnswerFrom = 2131886389;

	public static final int res_AnsweringCall = 2131886390;

	public static final int res_Archive = 2131886391;

	public static final int res_ArchiveCommunity = 2131886392;

	public static final int res_ArchiveConversation = 2131886393;

	public static final int res_AreTyping = 2131886394;

	public static final int res_AskMeAbout = 2131886395;

	public static final int res_AssignAsModerator = 2131886396;

	public static final int res_AssignedNumbersType = 2131886397;

	public static final int res_AssignedNumbersTypeCallerId = 2131886398;

	public static final int res_AttachmentsDeleted = 2131886399;

	public static final int res_AttachmentsUpper = 2131886400;

	public static final int res_AttendeeCallSummary = 2131886401;

	public static final int res_AttendeesCallSummary = 2131886402;

	public static final int res_Audio = 2131886403;

	public static final int res_AudioCall = 2131886404;

	public static final int res_AudioNotifications = 2131886405;

	public static final int res_AudioTestCall = 2131886406;

	public static final int res_Audios = 2131886407;

	public static final int res_Available = 2131886408;

	public static final int res_Away = 2131886409;

	public static final int res_Back = 2131886410;

	public static final int res_BackToCall = 2131886411;

	public static final int res_BackToSignIn = 2131886412;

	public static final int res_BackendThrottleError = 2131886413;

	public static final int res_BatterySaverEnableContent = 2131886414;

	public static final int res_BatterySaverEnableTitle = 2131886415;

	public static final int res_BatterySaverMessage = 2131886416;

	public static final int res_BatterySaverTitle = 2131886417;

	public static final int res_Bridge = 2131886418;

	public static final int res_BusyCall = 2131886419;

	public static final int res_BusyHandling = 2131886420;

	public static final int res_BusyHandlingOptionText = 2131886421;

	/**
	 * res_BusyHandling_AlternativeNumber (2131886422) follows res_BusyHandlingOptionText
	 * (2131886421) because '_' (95) sorts after 'O' (79). The underscore-suffixed names therefore
	 * sit after the camel-case one, not next to res_BusyHandling.
	 */
	public static final int res_BusyHandling_AlternativeNumber = 2131886422;

	public static final int res_BusyHandling_BusySignal = 2131886423;

	public static final int res_BusyHandling_ContinueDefaultRouting = 2131886424;

	public static final int res_BusyHandling_DefaultRouting = 2131886425;

	public static final int res_BusyHandling_Voicemail = 2131886426;

	public static final int res_By = 2131886427;

	/**
	 * The res_CMP names (2131886428 to 2131886438) sort ahead of res_CalendarAccessRestricted
	 * (2131886439) because 'M' (77) is below 'a' (97).
	 */
	public static final int res_CMPAddFail = 2131886428;

	public static final int res_CMPAddMeetingRoom = 2131886429;

	public static final int res_CMPAddRoom = 2131886430;

	public static final int res_CMPBusyRoom = 2131886431;

	public static final int res_CMPDisableVideo = 2131886432;

	public static final int res_CMPEnableVideo = 2131886433;

	public static final int res_CMPEnterPIN = 2131886434;

	public static final int res_CMPEnterPINTitle = 2131886435;

	public static final int res_CMPInvalidPIN = 2131886436;

	public static final int res_CMPNotRespond = 2131886437;

	public static final int res_CMPSearchPlaceholder = 2131886438;

	public static final int res_CalendarAccessRestricted = 2131886439;

	public static final int res_CalendarNeedsPermission = 2131886440;

	public static final int res_CallCapacity = 2131886441;

	public static final int res_CallCapacityInfo = 2131886442;

	public static final int res_CallCopyNumber = 2131886443;

	public static final int res_CallDeclined = 2131886444;

	public static final int res_CallDialinNumberUsingPhone = 2131886445;

	public static final int res_CallDisconnected = 2131886446;

	/**
	 * The call-duration names follow the prefix rule: Days, DaysHours, Hours, HoursMin, Min,
	 * MinSec, Seconds. That gives 2131886447 to 2131886453 in that order, even though the units
	 * are not in size order.
	 */
	public static final int res_CallDurationDays = 2131886447;

	public static final int res_CallDurationDaysHours = 2131886448;

	public static final int res_CallDurationHours = 2131886449;

	public static final int res_CallDurationHoursMin = 2131886450;

	public static final int res_CallDurationMin = 2131886451;

	public static final int res_CallDurationMinSec = 2131886452;

	public static final int res_CallDurationSeconds = 2131886453;

	public static final int res_CallEnded = 2131886454;

	/**
	 * This is the last field and takes 2131886455, which is 2131886080 + 375. The fields here
	 * therefore cover 376 consecutive ids, and a name appended after this one would take
	 * 2131886456.
	 */
	public static final int res_CallFailed_General = 2131886455;

}
