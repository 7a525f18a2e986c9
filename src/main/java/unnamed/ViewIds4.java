/*
 * Holds a flat table of named int identifiers, one public static final field per name, with no
 * methods and no instance state. Each field's value is one more than the field before it in source
 * order, running from 2131296256 to 2131298158, so all 1903 values are distinct and consecutive.
 * Most fields get their value from a constant initializer. Eleven are declared blank and assigned
 * in the static initializer at the end, filling the gaps those declarations leave. Callers read a
 * field by name and compare or pass the int; nothing here looks values up or converts them back to
 * names.
 */
package unnamed;

/**
 * View ids.
 */
public final class ViewIds4 {
    /**
     * The sequence starts here at 2131296256 and rises by exactly one per field in declaration
     * order. For example, Active is 2131296257 and zoom_x5_title, the 1903rd field, is 2131296256
     * + 1902 = 2131298158. Fields with a literal initializer are compile-time constants, so a
     * class reading them compiles the number into its own code. Changing a value here only takes
     * effect in that code after it is recompiled too.
     */
    public static final int ALT = 2131296256;
    public static final int Active = 2131296257;
    public static final int Answering = 2131296258;
    /**
     * Fields run in plain character-code order, where every uppercase letter sorts before every
     * lowercase one. That is why the capitalized names come first and why ALT precedes Active: 'L'
     * is 76 and 'c' is 99.
     */
    public static final int BOTTOM_END = 2131296259;
    public static final int BOTTOM_START = 2131296260;
    public static final int Busy = 2131296261;
    public static final int CTRL = 2131296262;
    public static final int Calling = 2131296263;
    public static final int Connecting = 2131296264;
    public static final int ConnectionLost = 2131296265;
    public static final int Declined = 2131296266;
    public static final int Delete = 2131296267;
    public static final int Delivered = 2131296268;
    public static final int FUNCTION = 2131296269;
    public static final int Idle = 2131296270;
    public static final int Inactive = 2131296271;
    public static final int Initiated = 2131296272;
    public static final int Joined = 2131296273;
    public static final int LinearLayout1 = 2131296274;
    public static final int META = 2131296275;
    public static final int Muted = 2131296276;
    public static final int NO_DEBUG = 2131296277;
    /**
     * None (2131296278) and none (2131297397) differ only in case but are separate constants with
     * different values. Swapping one for the other compiles without error and yields a different
     * id.
     */
    public static final int None = 2131296278;
    public static final int Offline = 2131296279;
    public static final int Removed = 2131296280;
    public static final int Ringing = 2131296281;
    public static final int SHIFT = 2131296282;
    public static final int SHOW_ALL = 2131296283;
    public static final int SHOW_PATH = 2131296284;
    public static final int SHOW_PROGRESS = 2131296285;
    public static final int SYM = 2131296286;
    public static final int Select = 2131296287;
    public static final int SelectDeselect = 2131296288;
    public static final int TOP_END = 2131296289;
    public static final int TOP_START = 2131296290;
    public static final int Terminated = 2131296291;
    public static final int Timeout = 2131296292;
    /**
     * The lowercase block starts here. It continues the same one-step numbering from Timeout's
     * 2131296292 without a gap.
     */
    public static final int accelerate = 2131296293;
    public static final int accept = 2131296294;
    public static final int acceptable_use_button = 2131296295;
    public static final int access_declined_message = 2131296296;
    public static final int accessibility_action_clickable_span = 2131296297;
    public static final int accessibility_custom_action_0 = 2131296298;
    public static final int accessibility_custom_action_1 = 2131296299;
    /**
     * Numeric suffixes sort as text, not as numbers: _10 through _19 sit between _1 and _2. So
     * accessibility_custom_action_2 is 2131296310, one more than _19 at 2131296309. The suffix
     * therefore cannot be turned into the value arithmetically.
     */
    public static final int accessibility_custom_action_10 = 2131296300;
    public static final int accessibility_custom_action_11 = 2131296301;
    public static final int accessibility_custom_action_12 = 2131296302;
    public static final int accessibility_custom_action_13 = 2131296303;
    public static final int accessibility_custom_action_14 = 2131296304;
    public static final int accessibility_custom_action_15 = 2131296305;
    public static final int accessibility_custom_action_16 = 2131296306;
    public static final int accessibility_custom_action_17 = 2131296307;
    public static final int accessibility_custom_action_18 = 2131296308;
    public static final int accessibility_custom_action_19 = 2131296309;
    public static final int accessibility_custom_action_2 = 2131296310;
    public static final int accessibility_custom_action_20 = 2131296311;
    public static final int accessibility_custom_action_21 = 2131296312;
    public static final int accessibility_custom_action_22 = 2131296313;
    public static final int accessibility_custom_action_23 = 2131296314;
    public static final int accessibility_custom_action_24 = 2131296315;
    public static final int accessibility_custom_action_25 = 2131296316;
    public static final int accessibility_custom_action_26 = 2131296317;
    public static final int accessibility_custom_action_27 = 2131296318;
    public static final int accessibility_custom_action_28 = 2131296319;
    public static final int accessibility_custom_action_29 = 2131296320;
    public static final int accessibility_custom_action_3 = 2131296321;
    public static final int accessibility_custom_action_30 = 2131296322;
    public static final int accessibility_custom_action_31 = 2131296323;
    public static final int accessibility_custom_action_4 = 2131296324;
    public static final int accessibility_custom_action_5 = 2131296325;
    public static final int accessibility_custom_action_6 = 2131296326;
    public static final int accessibility_custom_action_7 = 2131296327;
    public static final int accessibility_custom_action_8 = 2131296328;
    public static final int accessibility_custom_action_9 = 2131296329;
    public static final int action0 = 2131296330;
    public static final int action2_icon = 2131296331;
    public static final int actionAllFilter = 2131296332;
    public static final int actionExternalFilter = 2131296333;
    public static final int actionModeratorFilter = 2131296334;
    public static final int actionParticipantFilter = 2131296335;
    public static final int actionParticipantsSearch = 2131296336;
    public static final int actionPreviousFilter = 2131296337;
    public static final int action_add_participant = 2131296338;
    public static final int action_add_to_favorites = 2131296339;
    public static final int action_archive_conversation = 2131296340;
    public static final int action_audio_call = 2131296341;
    public static final int action_bar = 2131296342;
    public static final int action_bar_activity_content = 2131296343;
    public static final int action_bar_container = 2131296344;
    public static final int action_bar_root = 2131296345;
    public static final int action_bar_spinner = 2131296346;
    public static final int action_bar_subtitle = 2131296347;
    public static final int action_bar_title = 2131296348;
    public static final int action_bridge_start = 2131296349;
    public static final int action_call_summary_recording_delete = 2131296350;
    public static final int action_camera_switch = 2131296351;
    public static final int action_clear_input = 2131296352;
    public static final int action_confirm = 2131296353;
    public static final int action_consult_transfer = 2131296354;
    public static final int action_contacts_lookup = 2131296355;
    public static final int action_container = 2131296356;
    public static final int action_context_bar = 2131296357;
    public static final int action_continue_recording = 2131296358;
    public static final int action_conversation = 2131296359;
    public static final int action_conversation_delete_failed = 2131296360;
    public static final int action_conversation_item_delete = 2131296361;
    public static final int action_conversation_send_again = 2131296362;
    public static final int action_conversationnew_start = 2131296363;
    public static final int action_copy_details = 2131296364;
    public static final int action_copy_link_conversation = 2131296365;
    public static final int action_copy_link_message = 2131296366;
    public static final int action_copy_link_space = 2131296367;
    public static final int action_copy_link_topic = 2131296368;
    public static final int action_details = 2131296369;
    public static final int action_diagnostics = 2131296370;
    public static final int action_dial_in = 2131296371;
    public static final int action_disable_incoming_video = 2131296372;
    public static final int action_divider = 2131296373;
    public static final int action_done = 2131296374;
    public static final int action_download = 2131296375;
    public static final int action_edit = 2131296376;
    public static final int action_edit_item = 2131296377;
    public static final int action_email_details = 2131296378;
    public static final int action_enable_incoming_video = 2131296379;
    public static final int action_filter = 2131296380;
    public static final int action_icon = 2131296381;
    public static final int action_icons_container = 2131296382;
    public static final int action_image = 2131296383;
    public static final int action_labels = 2131296384;
    public static final int action_make_new_call = 2131296385;
    public static final int action_mark_as_read = 2131296386;
    public static final int action_mentions = 2131296387;
    public static final int action_menu_divider = 2131296388;
    public static final int action_menu_presenter = 2131296389;
    public static final int action_merge_call = 2131296390;
    public static final int action_mode_bar = 2131296391;
    public static final int action_mode_bar_stub = 2131296392;
    public static final int action_mode_close_button = 2131296393;
    public static final int action_mute_other_participants = 2131296394;
    public static final int action_push_call_to_alternative = 2131296395;
    public static final int action_push_call_to_desk = 2131296396;
    public static final int action_record_this_video = 2131296397;
    public static final int action_remove_from_favorites = 2131296398;
    public static final int action_resume_transcription = 2131296399;
    public static final int action_search = 2131296400;
    public static final int action_send_question = 2131296401;
    public static final int action_show_dialpad = 2131296402;
    public static final int action_show_files = 2131296403;
    public static final int action_start_conversation = 2131296404;
    public static final int action_start_recording = 2131296405;
    public static final int action_start_screen_sharing = 2131296406;
    public static final int action_start_transcription = 2131296407;
    public static final int action_stop_recording = 2131296408;
    public static final int action_stop_screen_sharing = 2131296409;
    public static final int action_stop_transcription = 2131296410;
    public static final int action_swap_call = 2131296411;
    public static final int action_text = 2131296412;
    public static final int action_topics_listing = 2131296413;
    public static final int action_transfer_call = 2131296414;
    public static final int action_unarchive_conversation = 2131296415;
    public static final int action_video_call = 2131296416;
    public static final int actionbar_new_message_indicator = 2131296417;
    public static final int actionbar_title_text = 2131296418;
    public static final int actionbar_user_presence_indicator = 2131296419;
    public static final int actions = 2131296420;
    public static final int actionsButton = 2131296421;
    public static final int actionsContainer = 2131296422;
    public static final int active_call_terminate_msg = 2131296423;
    public static final int activity_chooser_view_content = 2131296424;
    public static final int activity_term_of_use = 2131296425;
    public static final int add = 2131296426;
    public static final int addEmailBtn = 2131296427;
    public static final int addNewTopicButton = 2131296428;
    public static final int addPhoneBtn = 2131296429;
    public static final int add_cmr = 2131296430;
    public static final int add_image_button = 2131296431;
    public static final int add_number_button = 2131296432;
    public static final int add_participant = 2131296433;
    public static final int add_whiteboard = 2131296434;
    public static final int adjust_height = 2131296435;
    public static final int adjust_width = 2131296436;
    public static final int agentAvailability = 2131296437;
    public static final int agentGroup = 2131296438;
    public static final int agentGroupArrow = 2131296439;
    public static final int agentStatusIcon = 2131296440;
    public static final int agentStatusRecyclerView = 2131296441;
    public static final int agentStatusTitle = 2131296442;
    public static final int agent_status_button = 2131296443;
    public static final int alertTitle = 2131296444;
    public static final int aligned = 2131296445;
    public static final int all = 2131296446;
    public static final int all_active_filter = 2131296447;
    public static final int all_filter = 2131296448;
    public static final int all_types_of_characters_rule = 2131296449;
    public static final int alreadyParticipantBtn = 2131296450;
    public static final int alternative_number_description = 2131296451;
    public static final int alternative_number_label = 2131296452;
    public static final int always = 2131296453;
    public static final int anchor_view = 2131296454;
    public static final int animateToEnd = 2131296455;
    public static final int animateToStart = 2131296456;
    public static final int answerFrom = 2131296457;
    /**
     * appBarLayout, app_bar_layout, appbar and appbar_layout are four distinct constants
     * (2131296458 to 2131296461). Picking a different spelling picks a different id.
     */
    public static final int appBarLayout = 2131296458;
    public static final int app_bar_layout = 2131296459;
    public static final int appbar = 2131296460;
    public static final int appbar_layout = 2131296461;
    public static final int arrows = 2131296462;
    public static final int asConfigured = 2131296463;
    public static final int ask_a_question_top_container = 2131296464;
    public static final int ask_me_about_title = 2131296465;
    public static final int ask_me_chips = 2131296466;
    public static final int ask_question_anonym_panel = 2131296467;
    public static final int ask_question_anonym_switcher = 2131296468;
    public static final int ask_question_anonym_title = 2131296469;
    public static final int ask_question_divider = 2131296470;
    public static final int ask_question_edit_field = 2131296471;
    public static final int async = 2131296472;
    public static final int attach_background = 2131296473;
    public static final int attached_files_panel = 2131296474;
    public static final int attachment_file_icon = 2131296475;
    public static final int attachment_file_name = 2131296476;
    public static final int attachment_file_size = 2131296477;
    public static final int attachment_video_download = 2131296478;
    public static final int attachment_video_name = 2131296479;
    public static final int attachmentsContainer = 2131296480;
    public static final int audioReceivePacketLossRow = 2131296481;
    public static final int audioReceivePacketLossValue = 2131296482;
    public static final int audioReceivePacketLossWarning = 2131296483;
    public static final int audioRoundTripTimeRow = 2131296484;
    public static final int audioRoundTripTimeValue = 2131296485;
    public static final int audioRoundTripTimeWarning = 2131296486;
    public static final int audioSectionHeader = 2131296487;
    public static final int audioSendPacketLossRow = 2131296488;
    public static final int audioSendPacketLossValue = 2131296489;
    public static final int audioSendPacketLossWarning = 2131296490;
    public static final int audio_player_download_btn = 2131296491;
    public static final int audio_player_download_btn_container = 2131296492;
    public static final int audio_player_duration = 2131296493;
    public static final int audio_player_name = 2131296494;
    public static final int audio_player_play_btn = 2131296495;
    public static final int audio_player_playback_position = 2131296496;
    public static final int audio_player_progressbar = 2131296497;
    public static final int audio_player_seekbar = 2131296498;
    public static final int audios_container = 2131296499;
    public static final int auto = 2131296500;
    public static final int autoComplete = 2131296501;
    public static final int autoCompleteToEnd = 2131296502;
    public static final int autoCompleteToStart = 2131296503;
    public static final int availableSendBandwidthRow = 2131296504;
    public static final int availableSendBandwidthValue = 2131296505;
    public static final int availableSendBandwidthWarning = 2131296506;
    public static final int available_languages = 2131296507;
    public static final int avatar = 2131296508;
    public static final int avatarImg = 2131296509;
    public static final int avatarUploadingSpinner = 2131296510;
    public static final int avatar_layout = 2131296511;
    public static final int avatar_tray = 2131296512;
    public static final int avatar_wrapper = 2131296513;
    public static final int back_btn = 2131296514;
    public static final int back_button = 2131296515;
    public static final int barrier = 2131296516;
    public static final int baseline = 2131296517;
    public static final int beginOnFirstDraw = 2131296518;
    public static final int beginning = 2131296519;
    public static final int black = 2131296520;
    public static final int blocking = 2131296521;
    public static final int blue = 2131296522;
    public static final int bottom = 2131296523;
    public static final int bottomLabel = 2131296524;
    public static final int bottom_bar = 2131296525;
    public static final int bottom_button_bar = 2131296526;
    public static final int bottom_navigation = 2131296527;
    public static final int bottom_panel = 2131296528;
    public static final int bottom_view = 2131296529;
    public static final int bounce = 2131296530;
    public static final int browser_actions_header_text = 2131296531;
    public static final int browser_actions_menu_item_icon = 2131296532;
    public static final int browser_actions_menu_item_text = 2131296533;
    public static final int browser_actions_menu_items = 2131296534;
    public static final int browser_actions_menu_view = 2131296535;
    public static final int btnRejoin = 2131296536;
    public static final int btnSendMessage = 2131296537;
    public static final int btnSignIn = 2131296538;
    public static final int btn_add_user = 2131296539;
    public static final int btn_ask = 2131296540;
    public static final int btn_camera = 2131296541;
    public static final int btn_dialpad = 2131296542;
    public static final int btn_hold = 2131296543;
    public static final int btn_menu = 2131296544;
    public static final int btn_mute = 2131296545;
    public static final int btn_speaker = 2131296546;
    public static final int bubble = 2131296547;
    public static final int bubble_avatar = 2131296548;
    public static final int bubble_button_back_to_call = 2131296549;
    public static final int bubble_button_end_call = 2131296550;
    public static final int bubble_button_mute = 2131296551;
    public static final int bubble_button_speaker = 2131296552;
    public static final int buttonPanel = 2131296553;
    public static final int calendarEventFragment = 2131296554;
    public static final int calendar_empty_view_container = 2131296555;
    public static final int calendar_list = 2131296556;
    public static final int calendar_permission_label = 2131296557;
    public static final int calendar_permission_view_container = 2131296558;
    public static final int callLogFragment = 2131296559;
    public static final int callParticipantsFilterType = 2131296560;
    public static final int callParticipantsProgressBar = 2131296561;
    public static final int callParticipantsRecyclerView = 2131296562;
    public static final int call_actions_group = 2131296563;
    public static final int call_bubble_label = 2131296564;
    public static final int call_bubble_menu = 2131296565;
    public static final int call_bubble_switcher = 2131296566;
    public static final int call_forwarding_enabled_item = 2131296567;
    public static final int call_in_progress_label = 2131296568;
    public static final int call_info_guideline = 2131296569;
    public static final int call_log_dialpad_button = 2131296570;
    public static final int call_log_item = 2131296571;
    public static final int call_participant_fragment_holder = 2131296572;
    public static final int call_participants_chronometer = 2131296573;
    public static final int call_participants_link = 2131296574;
    public static final int call_quality_cancel = 2131296575;
    public static final int call_quality_indicator = 2131296576;
    public static final int call_quality_rate_heading = 2131296577;
    public static final int call_quality_rate_level_as_text = 2131296578;
    public static final int call_quality_star_excellent = 2131296579;
    public static final int call_quality_star_fair = 2131296580;
    public static final int call_quality_star_good = 2131296581;
    public static final int call_quality_star_line = 2131296582;
    public static final int call_quality_star_poor = 2131296583;
    public static final int call_quality_star_very_good = 2131296584;
    public static final int call_quality_submit = 2131296585;
    public static final int call_recording_indicator_timer = 2131296586;
    public static final int call_recording_view = 2131296587;
    public static final int call_screen_container = 2131296588;
    public static final int call_started_label = 2131296589;
    public static final int call_started_time = 2131296590;
    public static final int call_summary_parent_layout = 2131296591;
    public static final int call_summary_timestamp = 2131296592;
    public static final int call_transcription_view = 2131296593;
    public static final int camera_preview = 2131296594;
    public static final int cancel_action = 2131296595;
    public static final int cancel_button = 2131296596;
    public static final int capturedImageHolder = 2131296597;
    public static final int capturedPictureToolbar = 2131296598;
    public static final int card_view = 2131296599;
    public static final int carousel = 2131296600;
    public static final int center = 2131296601;
    public static final int center_horizontal = 2131296602;
    public static final int center_vertical = 2131296603;
    public static final int chain = 2131296604;
    public static final int chains = 2131296605;
    public static final int changeDetailsBtn = 2131296606;
    public static final int changeDetailsLayout = 2131296607;
    public static final int change_password_button = 2131296608;
    public static final int change_password_not_use_header = 2131296609;
    public static final int change_password_rule3 = 2131296610;
    public static final int change_password_rules_header = 2131296611;
    public static final int change_password_use_header = 2131296612;
    public static final int checkbox = 2131296613;
    public static final int checked = 2131296614;
    public static final int chip = 2131296615;
    public static final int chip1 = 2131296616;
    public static final int chip2 = 2131296617;
    public static final int chip3 = 2131296618;
    public static final int chip_group = 2131296619;
    public static final int chronometer = 2131296620;
    public static final int circleImageView = 2131296621;
    public static final int circle_center = 2131296622;
    public static final int circle_image = 2131296623;
    public static final int circle_wrapper = 2131296624;
    public static final int circuit_copyright = 2131296625;
    public static final int circuit_lab_button = 2131296626;
    public static final int clear_cache_button = 2131296627;
    public static final int clear_text = 2131296628;
    public static final int clear_tool = 2131296629;
    public static final int clickable_view = 2131296630;
    public static final int clip_horizontal = 2131296631;
    public static final int clip_vertical = 2131296632;
    public static final int clockwise = 2131296633;
    public static final int close_btn = 2131296634;
    public static final int closedSpaceIndicator = 2131296635;
    public static final int cmrItemAvatar = 2131296636;
    public static final int cmrItemCheck = 2131296637;
    public static final int cmrItemHorizontalDivider = 2131296638;
    public static final int cmrItemLocationName = 2131296639;
    public static final int cmrItemName = 2131296640;
    public static final int cns_details = 2131296641;
    public static final int collapseActionView = 2131296642;
    public static final int collapsing_toolbar = 2131296643;
    public static final int color_picker_indicator = 2131296644;
    public static final int color_picker_tool = 2131296645;
    public static final int colors_container = 2131296646;
    public static final int comment_header_author_label = 2131296647;
    public static final int comment_header_author_name = 2131296648;
    public static final int comment_header_quot_text = 2131296649;
    public static final int comment_header_topic_label = 2131296650;
    public static final int comment_header_topic_text = 2131296651;
    public static final int common_auth_webview = 2131296652;
    public static final int common_auth_webview_progressbar = 2131296653;
    public static final int companyNameLayout = 2131296654;
    /**
     * completeEdit (2131296655) and complete_edit (2131296656) are separate values despite naming
     * the same words.
     */
    public static final int completeEdit = 2131296655;
    public static final int complete_edit = 2131296656;
    public static final int conceptboard_container = 2131296657;
    public static final int conceptboard_marker = 2131296658;
    public static final int conceptboard_title = 2131296659;
    public static final int conferenceParticipantItemName = 2131296660;
    public static final int conferenceParticipantItemType = 2131296661;
    public static final int conference_type_icon = 2131296662;
    public static final int configurableTextFrame = 2131296663;
    public static final int confirm_button = 2131296664;
    public static final int connecting_string = 2131296665;
    public static final int connection_info = 2131296666;
    public static final int connection_state = 2131296667;
    public static final int connectivityBar = 2131296668;
    public static final int connectivityBarLinearLayout = 2131296669;
    public static final int connectivityFragment = 2131296670;
    public static final int connectivity_label = 2131296671;
    public static final int connectivity_view = 2131296672;
    public static final int constraintLayout = 2131296673;
    public static final int contact_info_container = 2131296674;
    public static final int contact_preview_appbar_layout = 2131296675;
    public static final int contact_preview_description = 2131296676;
    public static final int contact_preview_image = 2131296677;
    public static final int contact_preview_start_conversation = 2131296678;
    public static final int contact_preview_toolbar = 2131296679;
    public static final int contact_preview_username = 2131296680;
    public static final int container = 2131296681;
    public static final int container_attachments = 2131296682;
    public static final int container_attachments_reply = 2131296683;
    public static final int container_audios = 2131296684;
    public static final int container_files_recycler = 2131296685;
    public static final int container_hashtags = 2131296686;
    public static final int container_images_preview_recycler = 2131296687;
    public static final int container_video_item_download = 2131296688;
    public static final int container_video_item_download_progress = 2131296689;
    public static final int container_video_item_frame = 2131296690;
    public static final int container_video_item_icon = 2131296691;
    public static final int container_video_item_name = 2131296692;
    public static final int container_video_item_placeholder = 2131296693;
    public static final int container_video_item_progress = 2131296694;
    public static final int container_videos_recycler = 2131296695;
    public static final int content = 2131296696;
    public static final int contentPanel = 2131296697;
    public static final int content_backing = 2131296698;
    public static final int content_empty_text = 2131296699;
    public static final int content_group_header = 2131296700;
    public static final int content_wrapper = 2131296701;
    public static final int contiguous = 2131296702;
    public static final int convFeedDivider = 2131296703;
    public static final int convFeedSystemMsg = 2131296704;
    public static final int convFeedSystemMsgIcon = 2131296705;
    public static final int convFeedSystemMsgTimeStamp = 2131296706;
    public static final int conv_feed_guest_icon = 2131296707;
    public static final int conv_feed_guest_join = 2131296708;
    public static final int conv_feed_guest_text = 2131296709;
    public static final int conv_participants_app_bar_layout = 2131296710;
    public static final int conv_participants_filter = 2131296711;
    public static final int conv_participants_load_initial_progress = 2131296712;
    public static final int conv_participants_load_more_progress = 2131296713;
    public static final int conv_participants_load_more_view = 2131296714;
    public static final int conv_participants_no_results = 2131296715;
    public static final int conv_participants_recycler = 2131296716;
    public static final int conv_participants_toolbar = 2131296717;
    public static final int conv_title = 2131296718;
    public static final int conversation = 2131296719;
    public static final int conversationAvatar = 2131296720;
    public static final int conversationAvatarContainer = 2131296721;
    public static final int conversationMessageCount = 2131296722;
    public static final int conversationShortDescription = 2131296723;
    public static final int conversationTime = 2131296724;
    public static final int conversationTitle = 2131296725;
    public static final int conversation_add_participant_root = 2131296726;
    public static final int conversation_avatar = 2131296727;
    public static final int conversation_call_actions_toolbar = 2131296728;
    public static final int conversation_call_button_hangup = 2131296729;
    public static final int conversation_call_toggle_buttons = 2131296730;
    public static final int conversation_call_toolbar = 2131296731;
    public static final int conversation_details_content = 2131296732;
    public static final int conversation_details_files = 2131296733;
    public static final int conversation_details_group_action_add_member = 2131296734;
    public static final int conversation_details_group_action_dial_in = 2131296735;
    public static final int conversation_details_group_action_labels = 2131296736;
    public static final int conversation_details_group_action_leave = 2131296737;
    public static final int conversation_details_group_action_panel = 2131296738;
    public static final int conversation_details_group_avatar = 2131296739;
    public static final int conversation_details_group_external_indicator = 2131296740;
    public static final int conversation_details_group_header = 2131296741;
    public static final int conversation_details_group_moderated = 2131296742;
    public static final int conversation_details_group_participant_count = 2131296743;
    public static final int conversation_details_group_participants_icon = 2131296744;
    public static final int conversation_details_group_title = 2131296745;
    public static final int conversation_details_item_type_icon = 2131296746;
    public static final int conversation_details_user_item_name = 2131296747;
    public static final int conversation_details_user_item_presence = 2131296748;
    public static final int conversation_details_user_item_type = 2131296749;
    public static final int conversation_edit_message_list = 2131296750;
    public static final int conversation_failed_image = 2131296751;
    public static final int conversation_feed_comment_header = 2131296752;
    public static final int conversation_feed_is_guest = 2131296753;
    public static final int conversation_feed_list = 2131296754;
    public static final int conversation_feed_rounded_marked_topic_layout = 2131296755;
    public static final int conversation_feed_toolbar = 2131296756;
    public static final int conversation_feed_typing_text = 2131296757;
    public static final int conversation_focus_input_text = 2131296758;
    public static final int conversation_item_divider = 2131296759;
    public static final int conversation_mention_overlay_recycler = 2131296760;
    public static final int conversation_mention_participants_list = 2131296761;
    public static final int conversation_mention_participants_list_overlay = 2131296762;
    public static final int conversation_mention_progress_spinner = 2131296763;
    public static final int conversation_name = 2131296764;
    public static final int conversation_new_root = 2131296765;
    public static final int conversation_no_conversations_title = 2131296766;
    public static final int conversation_reply_bottom_container = 2131296767;
    public static final int conversation_selector_conference_type_icon = 2131296768;
    public static final int conversation_selector_container = 2131296769;
    public static final int conversation_selector_empty_list = 2131296770;
    public static final int conversation_selector_empty_list_image = 2131296771;
    public static final int conversation_selector_list = 2131296772;
    public static final int conversation_snooze_notifications_view = 2131296773;
    public static final int conversation_status = 2131296774;
    public static final int conversation_text_input = 2131296775;
    public static final int conversation_title_field = 2131296776;
    public static final int conversation_title_field_label = 2131296777;
    public static final int conversation_toolbar_button_call = 2131296778;
    public static final int conversation_toolbar_button_message = 2131296779;
    public static final int conversation_toolbar_button_video_call = 2131296780;
    public static final int conversation_top_item_divider = 2131296781;
    public static final int conversation_type_tabs = 2131296782;
    public static final int conversationsFragment = 2131296783;
    public static final int conversations_filter_text = 2131296784;
    public static final int conversations_spinner_collapsed_text = 2131296785;
    public static final int coordinator = 2131296786;
    public static final int coordinator_layout = 2131296787;
    public static final int copyLinkButton = 2131296788;
    public static final int copy_link_image_view = 2131296789;
    public static final int copyright = 2131296790;
    public static final int cos = 2131296791;
    public static final int counterclockwise = 2131296792;
    public static final int country_name = 2131296793;
    public static final int create_new_label = 2131296794;
    /**
     * Declared without an initializer, so this is a blank final that is not a compile-time
     * constant. It gets 2131296795 in the static initializer, the slot between create_new_label
     * (2131296794) and creator_guideline (2131296796). Because it is not a constant expression, it
     * cannot appear as a switch case label or an annotation element value. A read from another
     * class goes through the field at run time instead of being compiled into the caller.
     */
    public static final int creatorAvatar;
    public static final int creator_guideline = 2131296796;
    public static final int creator_user_avatar = 2131296797;
    public static final int credentialsFrame = 2131296798;
    public static final int credentials_frame = 2131296799;
    public static final int current_search_position = 2131296800;
    public static final int curtain_bottom_sheet_container = 2131296801;
    public static final int custom = 2131296802;
    public static final int customPanel = 2131296803;
    public static final int cut = 2131296804;
    public static final int dark = 2131296805;
    public static final int data_privacy_button = 2131296806;
    public static final int data_processing_agreement_button = 2131296807;
    public static final int date = 2131296808;
    public static final int date_picker_actions = 2131296809;
    public static final int decelerate = 2131296810;
    public static final int decelerateAndComplete = 2131296811;
    public static final int decline = 2131296812;
    public static final int decor_content_parent = 2131296813;
    public static final int defaultStrategy = 2131296814;
    public static final int default_activity_button = 2131296815;
    public static final int deleteMessageAction = 2131296816;
    public static final int deletePictureButton = 2131296817;
    public static final int delete_button = 2131296818;
    public static final int delete_icon = 2131296819;
    public static final int deleted_item_bottom_panel = 2131296820;
    public static final int deltaRelative = 2131296821;
    public static final int departmentLabel = 2131296822;
    public static final int departmentText = 2131296823;
    /**
     * A blank final assigned 2131296824 in the static initializer, filling the slot between
     * departmentText (2131296823) and description_switch_compat (2131296825). Like the other blank
     * finals, it is not usable as a case label or annotation value.
     */
    public static final int description;
    public static final int description_switch_compat = 2131296825;
    public static final int design_bottom_sheet = 2131296826;
    public static final int design_menu_item_action_area = 2131296827;
    public static final int design_menu_item_action_area_stub = 2131296828;
    public static final int design_menu_item_text = 2131296829;
    public static final int design_navigation_view = 2131296830;
    public static final int detailsPin = 2131296831;
    public static final int detailsUrl = 2131296832;
    public static final int details_toolbar = 2131296833;
    public static final int dial_button = 2131296834;
    public static final int dial_button_container = 2131296835;
    public static final int dial_in_bridge_numbers_list = 2131296836;
    public static final int dial_in_bridge_numbers_title = 2131296837;
    public static final int dial_in_details_item_text = 2131296838;
    public static final int dial_in_details_item_type = 2131296839;
    public static final int dial_in_item_layout = 2131296840;
    public static final int dial_in_number = 2131296841;
    public static final int dial_pad_container = 2131296842;
    public static final int dialog_button = 2131296843;
    public static final int dialpad = 2131296844;
    public static final int dialpad_digits = 2131296845;
    public static final int dialpad_key_0 = 2131296846;
    public static final int dialpad_key_1 = 2131296847;
    public static final int dialpad_key_2 = 2131296848;
    public static final int dialpad_key_3 = 2131296849;
    public static final int dialpad_key_4 = 2131296850;
    public static final int dialpad_key_5 = 2131296851;
    public static final int dialpad_key_6 = 2131296852;
    public static final int dialpad_key_7 = 2131296853;
    public static final int dialpad_key_8 = 2131296854;
    public static final int dialpad_key_9 = 2131296855;
    public static final int dialpad_key_delete_button = 2131296856;
    public static final int dialpad_key_digit = 2131296857;
    public static final int dialpad_key_letters = 2131296858;
    public static final int dialpad_key_pound = 2131296859;
    public static final int dialpad_key_star = 2131296860;
    public static final int digits_container = 2131296861;
    public static final int dimensions = 2131296862;
    public static final int direct = 2131296863;
    public static final int direct_tab = 2131296864;
    public static final int directory_toolbar = 2131296865;
    public static final int disableHome = 2131296866;
    public static final int disablePostScroll = 2131296867;
    public static final int disableScroll = 2131296868;
    public static final int disjoint = 2131296869;
    public static final int divider = 2131296870;
    public static final int dividerCircle = 2131296871;
    public static final int download_btn = 2131296872;
    public static final int download_btn_container = 2131296873;
    public static final int download_progress = 2131296874;
    public static final int draftImage = 2131296875;
    public static final int draftIndicator = 2131296876;
    public static final int draftLabel = 2131296877;
    public static final int draft_comment_text_view = 2131296878;
    public static final int draft_indicator = 2131296879;
    public static final int draft_reply_container = 2131296880;
    public static final int draft_reply_input_view = 2131296881;
    public static final int dragDown = 2131296882;
    public static final int dragEnd = 2131296883;
    public static final int dragLeft = 2131296884;
    public static final int dragRight = 2131296885;
    public static final int dragStart = 2131296886;
    public static final int dragUp = 2131296887;
    public static final int drawer_header = 2131296888;
    public static final int drawer_layout = 2131296889;
    public static final int drawer_menu_fragment_container = 2131296890;
    public static final int dropdown_menu = 2131296891;
    public static final int dual_screen_content = 2131296892;
    public static final int dual_screen_empty_view = 2131296893;
    public static final int dual_screen_layout = 2131296894;
    public static final int duplicate_same_char_rule = 2131296895;
    public static final int duration = 2131296896;
    public static final int easeIn = 2131296897;
    public static final int easeInOut = 2131296898;
    public static final int easeOut = 2131296899;
    public static final int editMessageAction = 2131296900;
    public static final int editPassword = 2131296901;
    public static final int editPictureButton = 2131296902;
    public static final int editText = 2131296903;
    public static final int editTextSubject = 2131296904;
    public static final int editUserName = 2131296905;
    public static final int edit_layout_root = 2131296906;
    public static final int edit_message_link_preview_container = 2131296907;
    public static final int edit_query = 2131296908;
    public static final int edit_text_reason = 2131296909;
    public static final int edit_whiteboard = 2131296910;
    public static final int edtMeetingRoomNameList = 2131296911;
    public static final int edtSignInEmail = 2131296912;
    public static final int edtSignInPassword = 2131296913;
    public static final int edtTextContent = 2131296914;
    public static final int edt_title = 2131296915;
    public static final int elastic = 2131296916;
    public static final int email = 2131296917;
    public static final int emailAddressesLayout = 2131296918;
    public static final int emailLabel = 2131296919;
    public static final int email_for_label = 2131296920;
    public static final int email_holder = 2131296921;
    public static final int email_label = 2131296922;
    public static final int email_rule = 2131296923;
    public static final int emoticonView = 2131296924;
    public static final int emoticonsButton = 2131296925;
    public static final int emoticonsFrame = 2131296926;
    public static final int emoticons_grid = 2131296927;
    public static final int emptyStateViewDescription = 2131296928;
    public static final int emptyStateViewTitle = 2131296929;
    public static final int emptyView = 2131296930;
    public static final int empty_topic_text = 2131296931;
    public static final int empty_view = 2131296932;
    public static final int end = 2131296933;
    public static final int endToStart = 2131296934;
    public static final int end_padder = 2131296935;
    public static final int enterAlways = 2131296936;
    public static final int enterAlwaysCollapsed = 2131296937;
    public static final int enter_pin_card_view = 2131296938;
    public static final int enter_pin_cmp_avatar = 2131296939;
    public static final int enter_pin_cmp_location = 2131296940;
    public static final int enter_pin_cmp_name = 2131296941;
    public static final int enter_pin_dial_pad_layout = 2131296942;
    public static final int enter_pin_enter_text = 2131296943;
    public static final int enter_pin_error_text = 2131296944;
    public static final int equal = 2131296945;
    public static final int error_description = 2131296946;
    public static final int error_title = 2131296947;
    public static final int exchange_online_information = 2131296948;
    public static final int exchange_online_switcher = 2131296949;
    public static final int exitUntilCollapsed = 2131296950;
    public static final int exo_artwork = 2131296951;
    public static final int exo_buffering = 2131296952;
    public static final int exo_content_frame = 2131296953;
    public static final int exo_controller = 2131296954;
    public static final int exo_controller_placeholder = 2131296955;
    public static final int exo_duration = 2131296956;
    public static final int exo_error_message = 2131296957;
    public static final int exo_ffwd = 2131296958;
    public static final int exo_next = 2131296959;
    public static final int exo_overlay = 2131296960;
    public static final int exo_pause = 2131296961;
    public static final int exo_play = 2131296962;
    public static final int exo_position = 2131296963;
    public static final int exo_prev = 2131296964;
    public static final int exo_progress = 2131296965;
    public static final int exo_repeat_toggle = 2131296966;
    public static final int exo_rew = 2131296967;
    public static final int exo_shuffle = 2131296968;
    public static final int exo_shutter = 2131296969;
    public static final int exo_subtitles = 2131296970;
    public static final int exo_track_selection_view = 2131296971;
    public static final int expand_activities_button = 2131296972;
    public static final int expanded_menu = 2131296973;
    public static final int expert_tab = 2131296974;
    public static final int expertise_chips = 2131296975;
    public static final int expertise_title = 2131296976;
    public static final int ext_marker = 2131296977;
    public static final int external_filter = 2131296978;
    public static final int fade = 2131296979;
    public static final int failed_message_text = 2131296980;
    public static final int fakeViewToFixIssueWithCollapsingToolbarLayout = 2131296981;
    public static final int favoritesFirstName = 2131296982;
    public static final int favoritesFragment = 2131296983;
    public static final int favoritesLastName = 2131296984;
    public static final int favoritesMessageCount = 2131296985;
    public static final int favoritesNamesLayout = 2131296986;
    public static final int favoritesTitleLayout = 2131296987;
    public static final int favoritesUserStatus = 2131296988;
    public static final int favoritesViewPager = 2131296989;
    public static final int favorites_item_type_icon = 2131296990;
    public static final int favorites_list = 2131296991;
    public static final int fcm_service_title = 2131296992;
    public static final int fcm_service_toggle = 2131296993;
    public static final int feedToolbar = 2131296994;
    public static final int feed_empty_layout = 2131296995;
    public static final int feed_item_alert = 2131296996;
    public static final int feed_item_element_spacing = 2131296997;
    public static final int feed_item_progress_bar = 2131296998;
    public static final int feed_item_subject = 2131296999;
    public static final int feed_item_text = 2131297000;
    public static final int feed_item_timestamp = 2131297001;
    public static final int feed_item_title = 2131297002;
    public static final int feed_item_user_avatar = 2131297003;
    public static final int feed_layout = 2131297004;
    public static final int file_creation_time = 2131297005;
    public static final int file_creator_name = 2131297006;
    public static final int file_icon = 2131297007;
    public static final int file_icon_wrap = 2131297008;
    public static final int file_image = 2131297009;
    public static final int file_name = 2131297010;
    public static final int file_size = 2131297011;
    public static final int file_title = 2131297012;
    public static final int files = 2131297013;
    public static final int filesButton = 2131297014;
    public static final int files_videos_container = 2131297015;
    public static final int fill = 2131297016;
    public static final int fill_horizontal = 2131297017;
    public static final int fill_vertical = 2131297018;
    public static final int filled = 2131297019;
    public static final int filter = 2131297020;
    public static final int filterAll = 2131297021;
    public static final int filterDisabled = 2131297022;
    public static final int filterModerated = 2131297023;
    public static final int filterOwned = 2131297024;
    public static final int filter_all = 2131297025;
    public static final int filter_author = 2131297026;
    public static final int filter_closed = 2131297027;
    public static final int filter_contributor = 2131297028;
    public static final int filter_group = 2131297029;
    public static final int filter_item = 2131297030;
    public static final int filter_joined = 2131297031;
    public static final int filter_moderator = 2131297032;
    public static final int filter_open = 2131297033;
    public static final int filter_reader = 2131297034;
    public static final int filter_requested = 2131297035;
    public static final int filters_recycler_view = 2131297036;
    public static final int firstNameEditText = 2131297037;
    public static final int firstNameLayout = 2131297038;
    public static final int fit = 2131297039;
    public static final int fitToContents = 2131297040;
    public static final int fixed = 2131297041;
    public static final int fixed_height = 2131297042;
    public static final int fixed_width = 2131297043;
    public static final int flagButton = 2131297044;
    public static final int flag_btn = 2131297045;
    public static final int flag_description = 2131297046;
    public static final int flag_icon = 2131297047;
    public static final int flag_like_container = 2131297048;
    public static final int flag_title = 2131297049;
    public static final int flaggedItemsCounter = 2131297050;
    public static final int flagged_comment_item_user_avatar = 2131297051;
    public static final int flagged_items_list = 2131297052;
    public static final int flagged_message_action_panel = 2131297053;
    public static final int flagged_messages_container = 2131297054;
    public static final int flagged_messages_recycler = 2131297055;
    public static final int flagged_thread_item_user_avatar = 2131297056;
    public static final int flip = 2131297057;
    public static final int floating = 2131297058;
    public static final int floatingActionButtonMenu = 2131297059;
    public static final int focusedModeRecycler = 2131297060;
    public static final int focusedModeToolbar = 2131297061;
    public static final int forever = 2131297062;
    public static final int fragmentContainer = 2131297063;
    public static final int fragment_container = 2131297064;
    public static final int fragment_container_view_tag = 2131297065;
    public static final int fragment_conversation_feed_list_root = 2131297066;
    public static final int fragment_curtain_event_tv = 2131297067;
    public static final int fragment_curtain_info1_tv = 2131297068;
    public static final int fragment_curtain_info2_tv = 2131297069;
    public static final int fragment_curtain_media_toolbar = 2131297070;
    public static final int fragment_curtain_root_layout = 2131297071;
    public static final int fragment_curtain_waiting_tv = 2131297072;
    public static final int fragment_frame = 2131297073;
    public static final int fragment_list_container = 2131297074;
    public static final int fragment_menu = 2131297075;
    public static final int fragment_ringtone_settings = 2131297076;
    public static final int fragment_space_attachments = 2131297077;
    public static final int frameLayout = 2131297078;
    public static final int frameRateRow = 2131297079;
    public static final int frameRateValue = 2131297080;
    public static final int frameRateWarning = 2131297081;
    public static final int fullscreenToolbar = 2131297082;
    public static final int get_frame_progress = 2131297083;
    public static final int ghost_view = 2131297084;
    public static final int ghost_view_holder = 2131297085;
    public static final int glide_custom_view_target_tag = 2131297086;
    public static final int gone = 2131297087;
    public static final int goodAnswer = 2131297088;
    public static final int gradient = 2131297089;
    public static final int graph = 2131297090;
    public static final int graph_wrap = 2131297091;
    public static final int green = 2131297092;
    public static final int green_dot = 2131297093;
    public static final int greetings_button = 2131297094;
    public static final int group_divider = 2131297095;
    public static final int group_loader = 2131297096;
    public static final int group_tab = 2131297097;
    public static final int groups = 2131297098;
    public static final int guestLoginCheckbox = 2131297099;
    public static final int guestLoginConfigurableTxt = 2131297100;
    public static final int guestSignInFrame = 2131297101;
    public static final int guest_call_summary_actions = 2131297102;
    public static final int guest_indicator = 2131297103;
    public static final int guest_indicator_border = 2131297104;
    public static final int guest_indicator_icon = 2131297105;
    public static final int guest_label = 2131297106;
    public static final int guest_toolbar = 2131297107;
    public static final int guideline = 2131297108;
    public static final int guideline2 = 2131297109;
    public static final int hangup = 2131297110;
    public static final int hangup_icon = 2131297111;
    public static final int hdVideoIcon = 2131297112;
    public static final int header_title = 2131297113;
    public static final int hideable = 2131297114;
    public static final int home = 2131297115;
    public static final int homeAsUp = 2131297116;
    public static final int honorRequest = 2131297117;
    public static final int horizontalLineTopView = 2131297118;
    public static final int horizontal_guideline = 2131297119;
    public static final int horizontal_line_bottom_view = 2131297120;
    public static final int ice_connection_lost_view = 2131297121;
    public static final int icon = 2131297122;
    public static final int icon_delete = 2131297123;
    public static final int icon_frame = 2131297124;
    public static final int icon_group = 2131297125;
    public static final int icon_only = 2131297126;
    public static final int id_switch_camera_btn = 2131297127;
    public static final int id_switch_flash_btn = 2131297128;
    public static final int ifRoom = 2131297129;
    public static final int ignore = 2131297130;
    public static final int ignoreRequest = 2131297131;
    public static final int image = 2131297132;
    /**
     * A blank final set to 2131297133 in the static initializer, between image (2131297132) and
     * imageView (2131297134).
     */
    public static final int imagePreview;
    public static final int imageView = 2131297134;
    public static final int image_bg = 2131297135;
    public static final int image_holder = 2131297136;
    public static final int image_preview = 2131297137;
    public static final int image_preview_container = 2131297138;
    public static final int image_preview_end_margin_view = 2131297139;
    public static final int image_preview_item = 2131297140;
    public static final int image_preview_navigation_bar = 2131297141;
    public static final int image_preview_progress = 2131297142;
    public static final int image_preview_root = 2131297143;
    public static final int image_preview_root_layout = 2131297144;
    public static final int image_preview_start_margin_view = 2131297145;
    public static final int image_ringing = 2131297146;
    public static final int image_tool = 2131297147;
    public static final int image_view_pager = 2131297148;
    public static final int image_view_pager_navigation_bar = 2131297149;
    public static final int image_view_pager_next_button = 2131297150;
    public static final int image_view_pager_page_indicator = 2131297151;
    public static final int image_view_pager_prev_button = 2131297152;
    public static final int image_view_pager_toolbar = 2131297153;
    public static final int imgSignInLogo = 2131297154;
    public static final int imgUserSearchViewListItemDetails = 2131297155;
    public static final int in_meeting_status = 2131297156;
    public static final int include = 2131297157;
    public static final int indicator_border = 2131297158;
    public static final int indicator_icon = 2131297159;
    public static final int info = 2131297160;
    public static final int initial_load_progress_bar = 2131297161;
    public static final int initial_progress = 2131297162;
    public static final int initials_overlay = 2131297163;
    public static final int inputExtractAccessories = 2131297164;
    public static final int inputExtractAction = 2131297165;
    public static final int inputLayout = 2131297166;
    public static final int input_bottom_bar = 2131297167;
    public static final int input_field_limit_characters = 2131297168;
    public static final int input_layout_fragment_attachments = 2131297169;
    public static final int input_layout_send_button = 2131297170;
    public static final int input_layout_text = 2131297171;
    public static final int input_layout_upload_files_button = 2131297172;
    public static final int input_view = 2131297173;
    public static final int interests_chips = 2131297174;
    public static final int interests_title = 2131297175;
    public static final int invalid_link_button_layout = 2131297176;
    public static final int invalid_link_close_btn = 2131297177;
    public static final int invalid_link_error_text = 2131297178;
    public static final int invalid_link_sign_in_btn = 2131297179;
    public static final int invalid_link_title_text = 2131297180;
    public static final int invisible = 2131297181;
    public static final int invite_stage_accept = 2131297182;
    public static final int invite_stage_decline = 2131297183;
    public static final int invite_stage_question = 2131297184;
    public static final int invite_stage_timer = 2131297185;
    public static final int inward = 2131297186;
    public static final int italic = 2131297187;
    public static final int itemName = 2131297188;
    public static final int itemNumber = 2131297189;
    public static final int item_content = 2131297190;
    public static final int item_touch_helper_previous_elevation = 2131297191;
    public static final int jabraIntegrationTitle = 2131297192;
    public static final int jitterRow = 2131297193;
    public static final int jitterValue = 2131297194;
    public static final int jitterWarning = 2131297195;
    public static final int jobTitleLayout = 2131297196;
    public static final int job_title = 2131297197;
    public static final int joinClosedSpaceToolbar = 2131297198;
    public static final int joinSpaceButton = 2131297199;
    public static final int joinedSpaceIndicator = 2131297200;
    public static final int joinedSpaceName = 2131297201;
    public static final int jumpToEnd = 2131297202;
    public static final int jumpToStart = 2131297203;
    public static final int labelGroup = 2131297204;
    public static final int labelText = 2131297205;
    public static final int label_container = 2131297206;
    public static final int label_coordinator_layout = 2131297207;
    public static final int label_empty_state_layout = 2131297208;
    public static final int label_item_checkbox = 2131297209;
    public static final int label_item_text = 2131297210;
    public static final int label_recycler_view = 2131297211;
    public static final int label_text = 2131297212;
    public static final int labeled = 2131297213;
    public static final int labels = 2131297214;
    public static final int labelsContainer = 2131297215;
    public static final int labels_add_button = 2131297216;
    public static final int labels_appbar = 2131297217;
    public static final int labels_input_name = 2131297218;
    public static final int labels_progress = 2131297219;
    public static final int labels_recycler = 2131297220;
    public static final int labels_title = 2131297221;
    public static final int labels_toolbar = 2131297222;
    public static final int largeLabel = 2131297223;
    public static final int lastNameEditText = 2131297224;
    public static final int lastNameLayout = 2131297225;
    public static final int lastUpdateCreator = 2131297226;
    public static final int lastUpdateTime = 2131297227;
    public static final int layout = 2131297228;
    public static final int learn_more_button = 2131297229;
    public static final int left = 2131297230;
    public static final int leftShapesContainer = 2131297231;
    public static final int leftToRight = 2131297232;
    public static final int leftVerticalAvatarContainer = 2131297233;
    public static final int leftVerticalContainerLinearLayout = 2131297234;
    public static final int legal_info_button = 2131297235;
    public static final int lens_desc = 2131297236;
    public static final int lens_mode = 2131297237;
    public static final int license_agreement_button = 2131297238;
    public static final int light = 2131297239;
    public static final int likeButton = 2131297240;
    public static final int likeList = 2131297241;
    public static final int likeRecyclerView = 2131297242;
    public static final int like_btn = 2131297243;
    public static final int likes = 2131297244;
    public static final int likesNumber = 2131297245;
    public static final int likesTextView = 2131297246;
    public static final int line1 = 2131297247;
    public static final int line3 = 2131297248;
    public static final int line_tool = 2131297249;
    public static final int linear = 2131297250;
    /**
     * A blank final assigned 2131297251 in the static initializer, keeping the run unbroken
     * between linear (2131297250) and link_preview_container (2131297252).
     */
    public static final int link;
    public static final int link_preview_container = 2131297252;
    public static final int listMode = 2131297253;
    public static final int list_item = 2131297254;
    public static final int listview = 2131297255;
    public static final int load_more_group = 2131297256;
    public static final int load_more_layout = 2131297257;
    public static final int loadingProgressBar = 2131297258;
    public static final int loading_progress = 2131297259;
    public static final int loading_progress_indicator = 2131297260;
    public static final int loading_spinner = 2131297261;
    public static final int localNumberList = 2131297262;
    public static final int local_calendar_information = 2131297263;
    public static final int local_calendar_switcher = 2131297264;
    public static final int location = 2131297265;
    public static final int location_opt_out_label = 2131297266;
    public static final int location_opt_out_switcher = 2131297267;
    public static final int location_permission_message = 2131297268;
    public static final int login_safety_notice = 2131297269;
    public static final int mainBody = 2131297270;
    public static final int main_coordinator = 2131297271;
    public static final int main_graph = 2131297272;
    public static final int maintenance_view_button = 2131297273;
    public static final int maintenance_view_icon = 2131297274;
    public static final int maintenance_view_logo = 2131297275;
    public static final int maintenance_view_text = 2131297276;
    public static final int marker_wrapper = 2131297277;
    public static final int marquee = 2131297278;
    public static final int masked = 2131297279;
    public static final int matches_text = 2131297280;
    public static final int material_clock_display = 2131297281;
    public static final int material_clock_face = 2131297282;
    public static final int material_clock_hand = 2131297283;
    public static final int material_clock_period_am_button = 2131297284;
    public static final int material_clock_period_pm_button = 2131297285;
    public static final int material_clock_period_toggle = 2131297286;
    public static final int material_hour_text_input = 2131297287;
    public static final int material_hour_tv = 2131297288;
    public static final int material_label = 2131297289;
    public static final int material_minute_text_input = 2131297290;
    public static final int material_minute_tv = 2131297291;
    public static final int material_textinput_timepicker = 2131297292;
    public static final int material_timepicker_cancel_button = 2131297293;
    public static final int material_timepicker_container = 2131297294;
    public static final int material_timepicker_edit_text = 2131297295;
    public static final int material_timepicker_mode_button = 2131297296;
    public static final int material_timepicker_ok_button = 2131297297;
    public static final int material_timepicker_view = 2131297298;
    public static final int material_value_index = 2131297299;
    public static final int media_actions = 2131297300;
    public static final int media_controller_compat_view_tag = 2131297301;
    public static final int meetingRoomClearSearchRequest = 2131297302;
    public static final int meetingRoomNoSearchResults = 2131297303;
    public static final int meetingRoomProgeressBar = 2131297304;
    public static final int meetingRoomRecyclerView = 2131297305;
    public static final int meeting_room_root = 2131297306;
    public static final int meeting_time = 2131297307;
    public static final int mention_container = 2131297308;
    public static final int mention_list_item_container = 2131297309;
    public static final int mention_notifications_icon = 2131297310;
    public static final int mention_selector_fragment = 2131297311;
    public static final int mention_user_item_avatar = 2131297312;
    public static final int mention_user_item_name = 2131297313;
    public static final int mentions_notifications_container = 2131297314;
    public static final int message = 2131297315;
    public static final int message_action_panel = 2131297316;
    public static final int message_action_panel_container = 2131297317;
    public static final int message_content_container = 2131297318;
    public static final int message_textview = 2131297319;
    public static final int middle = 2131297320;
    public static final int mini = 2131297321;
    public static final int minimize_tool = 2131297322;
    public static final int moderator_comment = 2131297323;
    public static final int moderator_filter = 2131297324;
    public static final int month_grid = 2131297325;
    public static final int month_navigation_bar = 2131297326;
    public static final int month_navigation_fragment_toggle = 2131297327;
    public static final int month_navigation_next = 2131297328;
    public static final int month_navigation_previous = 2131297329;
    public static final int month_title = 2131297330;
    public static final int motion_base = 2131297331;
    public static final int ms_contact_avatar = 2131297332;
    public static final int ms_contact_information = 2131297333;
    public static final int ms_contact_job_title = 2131297334;
    public static final int ms_contact_name = 2131297335;
    public static final int ms_contact_status_text = 2131297336;
    public static final int ms_contact_toolbar = 2131297337;
    public static final int mtrl_anchor_parent = 2131297338;
    public static final int mtrl_calendar_day_selector_frame = 2131297339;
    public static final int mtrl_calendar_days_of_week = 2131297340;
    public static final int mtrl_calendar_frame = 2131297341;
    public static final int mtrl_calendar_main_pane = 2131297342;
    public static final int mtrl_calendar_months = 2131297343;
    public static final int mtrl_calendar_selection_frame = 2131297344;
    public static final int mtrl_calendar_text_input_frame = 2131297345;
    public static final int mtrl_calendar_year_selector_frame = 2131297346;
    public static final int mtrl_card_checked_layer_id = 2131297347;
    public static final int mtrl_child_content_container = 2131297348;
    public static final int mtrl_internal_children_alpha_tag = 2131297349;
    public static final int mtrl_motion_snapshot_view = 2131297350;
    public static final int mtrl_picker_fullscreen = 2131297351;
    public static final int mtrl_picker_header = 2131297352;
    public static final int mtrl_picker_header_selection_text = 2131297353;
    public static final int mtrl_picker_header_title_and_selection = 2131297354;
    public static final int mtrl_picker_header_toggle = 2131297355;
    public static final int mtrl_picker_text_input_date = 2131297356;
    public static final int mtrl_picker_text_input_range_end = 2131297357;
    public static final int mtrl_picker_text_input_range_start = 2131297358;
    public static final int mtrl_picker_title_text = 2131297359;
    public static final int mtrl_view_tag_bottom_padding = 2131297360;
    public static final int multiply = 2131297361;
    public static final int mute_indicator = 2131297362;
    public static final int my_profile_name_text = 2131297363;
    public static final int my_profile_presence_img = 2131297364;
    public static final int name = 2131297365;
    public static final int name_error_rule = 2131297366;
    public static final int nav_controller_view_tag = 2131297367;
    public static final int nav_host_fragment = 2131297368;
    public static final int nav_host_fragment_container = 2131297369;
    public static final int navigationBar = 2131297370;
    public static final int navigation_down = 2131297371;
    public static final int navigation_header_container = 2131297372;
    public static final int navigation_up = 2131297373;
    public static final int navigation_view = 2131297374;
    public static final int ncm_flagged_message_comment_header = 2131297375;
    public static final int nestedScrollView = 2131297376;
    public static final int never = 2131297377;
    public static final int newMessageButton = 2131297378;
    public static final int newMessageIndicator = 2131297379;
    public static final int newUpdatesButton = 2131297380;
    public static final int new_label_icon = 2131297381;
    public static final int new_label_name = 2131297382;
    public static final int new_mentions_indicator = 2131297383;
    public static final int new_messages_toast = 2131297384;
    public static final int new_password_edit_text = 2131297385;
    public static final int new_replies_view = 2131297386;
    public static final int new_topics_button = 2131297387;
    public static final int nextButton = 2131297388;
    public static final int noGuestAccessInfoLabel = 2131297389;
    public static final int noScroll = 2131297390;
    public static final int noTopicsText = 2131297391;
    public static final int no_connection = 2131297392;
    public static final int no_labels_layout = 2131297393;
    public static final int no_spaces = 2131297394;
    public static final int no_topics = 2131297395;
    public static final int nonExistent = 2131297396;
    public static final int none = 2131297397;
    public static final int normal = 2131297398;
    public static final int notification_background = 2131297399;
    public static final int notification_content_text = 2131297400;
    public static final int notification_end_call = 2131297401;
    public static final int notification_main_column = 2131297402;
    public static final int notification_main_column_container = 2131297403;
    public static final int notification_settings_button = 2131297404;
    public static final int notification_title = 2131297405;
    public static final int notification_toggle_mute = 2131297406;
    public static final int notifications_list_item_avatar = 2131297407;
    public static final int notifications_list_item_name = 2131297408;
    public static final int notifications_list_item_teaser = 2131297409;
    public static final int notifications_list_item_text_message = 2131297410;
    public static final int notifications_list_read_indicator = 2131297411;
    public static final int notifications_panel_divider = 2131297412;
    public static final int notifications_recycler = 2131297413;
    public static final int off = 2131297414;
    public static final int old_password_edit_text = 2131297415;
    public static final int on = 2131297416;
    public static final int on_hold = 2131297417;
    public static final int one = 2131297418;
    public static final int open_help_page_button = 2131297419;
    public static final int open_settings_button = 2131297420;
    public static final int open_settings_text_btn = 2131297421;
    public static final int options_btn = 2131297422;
    public static final int options_image_view = 2131297423;
    public static final int outline = 2131297424;
    public static final int outward = 2131297425;
    public static final int oval_background = 2131297426;
    public static final int oval_tool = 2131297427;
    public static final int overlay = 2131297428;
    public static final int packed = 2131297429;
    public static final int pageIndicator = 2131297430;
    public static final int parallax = 2131297431;
    public static final int parent = 2131297432;
    public static final int parentLayout = 2131297433;
    public static final int parentPanel = 2131297434;
    public static final int parentRelative = 2131297435;
    public static final int parent_matrix = 2131297436;
    public static final int participant_action_progress = 2131297437;
    public static final int participant_actions = 2131297438;
    public static final int participant_count = 2131297439;
    public static final int participant_filter = 2131297440;
    public static final int participant_icon_remove = 2131297441;
    public static final int participant_name = 2131297442;
    public static final int participant_presence = 2131297443;
    public static final int participant_role = 2131297444;
    public static final int participants = 2131297445;
    public static final int participantsRequestsRecycler = 2131297446;
    public static final int participants_list = 2131297447;
    public static final int participants_tray = 2131297448;
    public static final int passwordEditText = 2131297449;
    public static final int password_length_rule = 2131297450;
    public static final int password_toggle = 2131297451;
    public static final int path = 2131297452;
    public static final int pathRelative = 2131297453;
    public static final int pdfViewPager = 2131297454;
    public static final int pdfWebView = 2131297455;
    public static final int peekHeight = 2131297456;
    public static final int pencil_tool = 2131297457;
    public static final int percent = 2131297458;
    public static final int phone = 2131297459;
    public static final int phoneCallLine1 = 2131297460;
    public static final int phoneCallLine2 = 2131297461;
    public static final int phoneCallStateIcon = 2131297462;
    public static final int phoneCallTimestamp = 2131297463;
    public static final int phoneLabel = 2131297464;
    public static final int phoneNumbersLayout = 2131297465;
    public static final int phoneSummaryIcon = 2131297466;
    public static final int phone_icon = 2131297467;
    public static final int phone_number = 2131297468;
    public static final int phone_type = 2131297469;
    public static final int pin = 2131297470;
    public static final int pinButton = 2131297471;
    public static final int pin_advice_image_success = 2131297472;
    public static final int pin_code_view_line = 2131297473;
    public static final int pin_code_view_number_tv = 2131297474;
    public static final int pin_entry_group = 2131297475;
    public static final int pin_video = 2131297476;
    public static final int pin_video_icon = 2131297477;
    public static final int pinnedItem = 2131297478;
    public static final int pinnedTopicTime = 2131297479;
    public static final int pinnedTopicTitle = 2131297480;
    public static final int pinnedTopicsRecycler = 2131297481;
    public static final int pinnedTopicsToolbar = 2131297482;
    public static final int pinned_video_indicator = 2131297483;
    public static final int play_btn = 2131297484;
    /**
     * A blank final assigned 2131297485 in the static initializer, between play_btn (2131297484)
     * and play_video_icon (2131297486).
     */
    public static final int play_button;
    public static final int play_video_icon = 2131297486;
    public static final int playback_position = 2131297487;
    public static final int poll_separator = 2131297488;
    public static final int poll_view = 2131297489;
    public static final int position = 2131297490;
    public static final int postLayout = 2131297491;
    public static final int prbarSignInLoading = 2131297492;
    public static final int presence = 2131297493;
    public static final int presence_opt_out_label = 2131297494;
    public static final int presence_opt_out_switcher = 2131297495;
    public static final int presence_status = 2131297496;
    public static final int prevButton = 2131297497;
    public static final int previous_filter = 2131297498;
    public static final int previous_password_rule = 2131297499;
    public static final int progress = 2131297500;
    public static final int progressBar = 2131297501;
    public static final int progressIndicator = 2131297502;
    public static final int progress_bar = 2131297503;
    public static final int progress_bar_rejoin = 2131297504;
    public static final int progress_circular = 2131297505;
    public static final int progress_horizontal = 2131297506;
    public static final int progress_spinner = 2131297507;
    public static final int progress_view = 2131297508;
    public static final int progress_wheel = 2131297509;
    public static final int progress_wheel_for_new = 2131297510;
    public static final int progressbar = 2131297511;
    public static final int pull_call = 2131297512;
    public static final int pwd_eye = 2131297513;
    public static final int questionCheckmark = 2131297514;
    public static final int question_checkmark = 2131297515;
    public static final int radio = 2131297516;
    public static final int radio_button_ringtone_1 = 2131297517;
    public static final int radio_button_ringtone_10 = 2131297518;
    public static final int radio_button_ringtone_11 = 2131297519;
    public static final int radio_button_ringtone_12 = 2131297520;
    public static final int radio_button_ringtone_13 = 2131297521;
    public static final int radio_button_ringtone_14 = 2131297522;
    public static final int radio_button_ringtone_2 = 2131297523;
    public static final int radio_button_ringtone_3 = 2131297524;
    public static final int radio_button_ringtone_4 = 2131297525;
    public static final int radio_button_ringtone_5 = 2131297526;
    public static final int radio_button_ringtone_6 = 2131297527;
    public static final int radio_button_ringtone_7 = 2131297528;
    public static final int radio_button_ringtone_8 = 2131297529;
    public static final int radio_button_ringtone_9 = 2131297530;
    public static final int radio_group = 2131297531;
    public static final int random = 2131297532;
    public static final int ratio = 2131297533;
    public static final int reactions = 2131297534;
    public static final int reason = 2131297535;
    public static final int recent_uses_grid = 2131297536;
    public static final int recording_local_user_indicator = 2131297537;
    public static final int recording_status = 2131297538;
    public static final int recording_user_indicator = 2131297539;
    public static final int recording_user_indicator_border = 2131297540;
    public static final int recording_user_indicator_icon = 2131297541;
    public static final int rectangle_tool = 2131297542;
    public static final int rectangles = 2131297543;
    public static final int recycle_view_dial_in = 2131297544;
    public static final int recycler_view = 2131297545;
    public static final int red = 2131297546;
    public static final int red_dot = 2131297547;
    public static final int redirectedFrom = 2131297548;
    public static final int redirectedTo = 2131297549;
    public static final int redirection_info_text = 2131297550;
    public static final int refresh_layout = 2131297551;
    public static final int regionListSpinnerText = 2131297552;
    public static final int rejoin_button = 2131297553;
    public static final int remaining_time = 2131297554;
    public static final int remote_call_enhanced_view = 2131297555;
    public static final int remote_video = 2131297556;
    public static final int remove_btn = 2131297557;
    public static final int remove_whiteboard = 2131297558;
    public static final int removed_from_call_hint = 2131297559;
    public static final int rename_conversation = 2131297560;
    public static final int rename_conversation_toolbar = 2131297561;
    public static final int replyAttachmentsBackground = 2131297562;
    public static final int replyAuthor = 2131297563;
    public static final int replyContent = 2131297564;
    public static final int replyDefaultBackground = 2131297565;
    public static final int replyLayout = 2131297566;
    public static final int replyTime = 2131297567;
    public static final int replyToPostTextView = 2131297568;
    public static final int reply_container = 2131297569;
    public static final int reply_icon = 2131297570;
    public static final int reply_input_view = 2131297571;
    public static final int reply_thread_input_container = 2131297572;
    public static final int reply_thread_recycler_view = 2131297573;
    public static final int requestText = 2131297574;
    public static final int reset_password_back_btn = 2131297575;
    public static final int reset_password_back_tv = 2131297576;
    public static final int reset_password_email = 2131297577;
    public static final int reset_password_email_error = 2131297578;
    public static final int reset_password_layout = 2131297579;
    public static final int reset_password_layout_done = 2131297580;
    public static final int reset_password_logo = 2131297581;
    public static final int reset_password_progress = 2131297582;
    public static final int reset_password_scroll_view = 2131297583;
    public static final int reset_password_send_email = 2131297584;
    public static final int reset_password_send_email_btn = 2131297585;
    public static final int reset_password_status_text = 2131297586;
    public static final int reset_password_text = 2131297587;
    public static final int resizableView = 2131297588;
    public static final int resultsView = 2131297589;
    public static final int results_background = 2131297590;
    public static final int reverseSawtooth = 2131297591;
    public static final int richContentTopic = 2131297592;
    public static final int right = 2131297593;
    public static final int rightContentContainer = 2131297594;
    public static final int rightContentSearchContainer = 2131297595;
    public static final int rightToLeft = 2131297596;
    public static final int right_icon = 2131297597;
    public static final int right_navigation_view = 2131297598;
    public static final int right_side = 2131297599;
    public static final int ring_all_button = 2131297600;
    public static final int ring_all_text = 2131297601;
    public static final int ringtone_choosing_group = 2131297602;
    public static final int ringtone_settings_button = 2131297603;
    public static final int ringtone_settings_description = 2131297604;
    public static final int roleLabel = 2131297605;
    public static final int roleText = 2131297606;
    public static final int root_container = 2131297607;
    public static final int rootview = 2131297608;
    public static final int rounded = 2131297609;
    public static final int row_index_key = 2131297610;
    public static final int safety_notice_and_terms_text = 2131297611;
    public static final int safety_notice_checkbox = 2131297612;
    public static final int safety_notice_error_text = 2131297613;
    public static final int save_non_transition_alpha = 2131297614;
    public static final int save_overlay_view = 2131297615;
    public static final int save_status = 2131297616;
    public static final int save_title = 2131297617;
    public static final int sawtooth = 2131297618;
    public static final int scale = 2131297619;
    public static final int scope_text = 2131297620;
    public static final int screen = 2131297621;
    public static final int screenshare_enhanced_view = 2131297622;
    public static final int scroll = 2131297623;
    public static final int scrollDownButton = 2131297624;
    public static final int scrollIndicatorDown = 2131297625;
    public static final int scrollIndicatorUp = 2131297626;
    public static final int scrollUpButton = 2131297627;
    public static final int scrollView = 2131297628;
    public static final int scroll_layout = 2131297629;
    public static final int scroll_reply_layout = 2131297630;
    public static final int scrollable = 2131297631;
    public static final int searchName = 2131297632;
    public static final int searchPhoneNumber = 2131297633;
    public static final int searchPhoneType = 2131297634;
    public static final int searchUserAvatar = 2131297635;
    public static final int searchUserName = 2131297636;
    public static final int searchUsersView = 2131297637;
    public static final int search_badge = 2131297638;
    public static final int search_bar = 2131297639;
    public static final int search_button = 2131297640;
    public static final int search_close_btn = 2131297641;
    public static final int search_contact_avatar = 2131297642;
    public static final int search_contact_description = 2131297643;
    public static final int search_contact_name = 2131297644;
    public static final int search_edit_frame = 2131297645;
    public static final int search_frame_container = 2131297646;
    public static final int search_go_btn = 2131297647;
    public static final int search_list = 2131297648;
    public static final int search_mag_icon = 2131297649;
    public static final int search_match = 2131297650;
    public static final int search_match_count = 2131297651;
    public static final int search_match_view = 2131297652;
    public static final int search_matches = 2131297653;
    public static final int search_navigation_toolbar = 2131297654;
    public static final int search_navigation_toolbar_button_down = 2131297655;
    public static final int search_navigation_toolbar_button_up = 2131297656;
    public static final int search_navigation_toolbar_loading_progress_matches = 2131297657;
    public static final int search_navigation_toolbar_root = 2131297658;
    public static final int search_navigation_toolbar_text_matches_current = 2131297659;
    public static final int search_navigation_toolbar_text_matches_max = 2131297660;
    public static final int search_no_result_text = 2131297661;
    public static final int search_no_results = 2131297662;
    public static final int search_plate = 2131297663;
    public static final int search_progress = 2131297664;
    public static final int search_result_separator = 2131297665;
    public static final int search_results = 2131297666;
    public static final int search_src_text = 2131297667;
    public static final int search_title_option = 2131297668;
    public static final int search_user_list_edt = 2131297669;
    public static final int search_view = 2131297670;
    public static final int search_voice_btn = 2131297671;
    public static final int second_call_actions_group = 2131297672;
    public static final int second_call_decline = 2131297673;
    public static final int second_call_end_and_accept = 2131297674;
    public static final int second_call_hold_and_accept = 2131297675;
    public static final int seek_bar = 2131297676;
    public static final int seekbar = 2131297677;
    public static final int seekbar_value = 2131297678;
    public static final int select_dialog_listview = 2131297679;
    public static final int selected = 2131297680;
    public static final int selected_tools_container = 2131297681;
    public static final int selection_tool = 2131297682;
    public static final int selection_type = 2131297683;
    public static final int selectorUserStatus = 2131297684;
    public static final int sendJoinRequestButton = 2131297685;
    public static final int sendPictureButton = 2131297686;
    public static final int send_button = 2131297687;
    public static final int send_diagnostics_button = 2131297688;
    public static final int set_background_button = 2131297689;
    public static final int share_pointer = 2131297690;
    public static final int sharing_data_fragment_holder = 2131297691;
    public static final int sharing_text = 2131297692;
    public static final int shortcut = 2131297693;
    public static final int showCustom = 2131297694;
    public static final int showHome = 2131297695;
    public static final int showInTopic = 2131297696;
    public static final int showMoreMessages = 2131297697;
    public static final int showMoreMessagesFeedItemLayout = 2131297698;
    public static final int showMoreTextView = 2131297699;
    public static final int showTitle = 2131297700;
    public static final int show_in_conv_btn = 2131297701;
    public static final int show_more_replies = 2131297702;
    public static final int show_more_search_replies = 2131297703;
    public static final int show_participants_action = 2131297704;
    public static final int signInFrame = 2131297705;
    public static final int sign_in_scroll_view = 2131297706;
    public static final int sign_out_button = 2131297707;
    public static final int sin = 2131297708;
    public static final int single_image = 2131297709;
    public static final int single_image_layout = 2131297710;
    public static final int skipCollapsed = 2131297711;
    public static final int slide = 2131297712;
    public static final int smallLabel = 2131297713;
    public static final int snackbar_action = 2131297714;
    public static final int snackbar_text = 2131297715;
    public static final int snap = 2131297716;
    public static final int snapMargins = 2131297717;
    public static final int snooze_notification_arrow = 2131297718;
    public static final int snooze_notification_button = 2131297719;
    public static final int snooze_notifications_counter = 2131297720;
    public static final int snooze_notifications_for = 2131297721;
    public static final int snooze_notifications_view = 2131297722;
    public static final int sort_by_date = 2131297723;
    public static final int sort_by_group = 2131297724;
    public static final int sort_by_last_activity = 2131297725;
    public static final int sort_by_name = 2131297726;
    public static final int sort_by_participants = 2131297727;
    public static final int sort_by_size = 2131297728;
    public static final int sort_by_type = 2131297729;
    public static final int spaceAttachmentsRecycler = 2131297730;
    /**
     * This and the next two are blank finals that get three consecutive values, 2131297731 through
     * 2131297733, in the static initializer. Together they fill the gap between
     * spaceAttachmentsRecycler (2131297730) and spaceOwner (2131297734).
     */
    public static final int spaceAvatar;
    public static final int spaceDescription;
    public static final int spaceName;
    public static final int spaceOwner = 2131297734;
    public static final int spaceStatusIndicator = 2131297735;
    public static final int spaceTitle = 2131297736;
    public static final int spaceTopicDate = 2131297737;
    public static final int space_add_participants_appbar = 2131297738;
    public static final int space_add_participants_no_results = 2131297739;
    public static final int space_add_participants_progress = 2131297740;
    public static final int space_add_participants_recycler = 2131297741;
    public static final int space_add_participants_search_view = 2131297742;
    public static final int space_add_participants_toolbar = 2131297743;
    public static final int space_attachments_recycler = 2131297744;
    public static final int space_attachments_root = 2131297745;
    /**
     * space_avarar (2131297746) and space_avatar (2131297747) are different constants one apart,
     * so the spelling chosen decides which value a caller gets.
     */
    public static final int space_avarar = 2131297746;
    public static final int space_avatar = 2131297747;
    public static final int space_container_root = 2131297748;
    public static final int space_create_topic_content = 2131297749;
    public static final int space_create_topic_root = 2131297750;
    public static final int space_create_topic_subject = 2131297751;
    public static final int space_details_access_label = 2131297752;
    public static final int space_details_access_text = 2131297753;
    public static final int space_details_add_participants_button = 2131297754;
    public static final int space_details_allow_add_participants_button = 2131297755;
    public static final int space_details_date_label = 2131297756;
    public static final int space_details_date_text = 2131297757;
    public static final int space_details_description = 2131297758;
    public static final int space_details_divider = 2131297759;
    public static final int space_details_favorites_toggle = 2131297760;
    public static final int space_details_group_avatar = 2131297761;
    public static final int space_details_labels = 2131297762;
    public static final int space_details_labels_button = 2131297763;
    public static final int space_details_leave_button = 2131297764;
    public static final int space_details_owner_label = 2131297765;
    public static final int space_details_owner_text = 2131297766;
    public static final int space_details_participants_count = 2131297767;
    public static final int space_details_participants_icon = 2131297768;
    public static final int space_details_participants_pinned_topics = 2131297769;
    public static final int space_details_participants_requests_button = 2131297770;
    public static final int space_details_participants_requests_counter = 2131297771;
    public static final int space_details_show_content_button = 2131297772;
    public static final int space_details_show_participants_button = 2131297773;
    public static final int space_details_tags = 2131297774;
    public static final int space_details_tags_button = 2131297775;
    public static final int space_details_title = 2131297776;
    public static final int space_owner = 2131297777;
    public static final int space_participants_load_more_progress = 2131297778;
    public static final int space_participants_load_more_view = 2131297779;
    public static final int space_rule = 2131297780;
    public static final int space_search_item_cannot_be_added_text = 2131297781;
    public static final int space_search_item_department = 2131297782;
    public static final int space_search_item_details_icon = 2131297783;
    public static final int space_search_item_displayname = 2131297784;
    public static final int space_search_item_job_title = 2131297785;
    public static final int space_search_item_warning_icon = 2131297786;
    public static final int space_title = 2131297787;
    public static final int spacer = 2131297788;
    public static final int spacesDirectoryRecycler = 2131297789;
    public static final int spacesFeedRecycler = 2131297790;
    public static final int spacesFragment = 2131297791;
    public static final int spacesList = 2131297792;
    public static final int spacesSelectorRecycler = 2131297793;
    public static final int spaces_basic_search_divider = 2131297794;
    public static final int spaces_feed_bottom_bar = 2131297795;
    public static final int special_effects_controller_view_tag = 2131297796;
    public static final int spinner = 2131297797;
    public static final int spline = 2131297798;
    public static final int split_action_bar = 2131297799;
    public static final int spread = 2131297800;
    public static final int spread_inside = 2131297801;
    public static final int square = 2131297802;
    public static final int src_atop = 2131297803;
    public static final int src_in = 2131297804;
    public static final int src_over = 2131297805;
    public static final int standard = 2131297806;
    public static final int start = 2131297807;
    public static final int startHorizontal = 2131297808;
    public static final int startNewConversation = 2131297809;
    public static final int startToEnd = 2131297810;
    public static final int startVertical = 2131297811;
    public static final int start_new_conversation = 2131297812;
    public static final int start_time = 2131297813;
    public static final int staticLayout = 2131297814;
    public static final int staticPostLayout = 2131297815;
    public static final int status = 2131297816;
    public static final int status_bar_latest_event_content = 2131297817;
    public static final int status_field = 2131297818;
    public static final int status_field_label = 2131297819;
    public static final int status_text = 2131297820;
    public static final int stop = 2131297821;
    public static final int stretch = 2131297822;
    public static final int stroke_color = 2131297823;
    public static final int stroke_weight = 2131297824;
    public static final int stroke_weight_value = 2131297825;
    public static final int subject = 2131297826;
    public static final int submenuarrow = 2131297827;
    public static final int submit_area = 2131297828;
    public static final int subtype_icon = 2131297829;
    public static final int support_service_email = 2131297830;
    public static final int support_service_hours_of_work = 2131297831;
    public static final int support_service_information = 2131297832;
    public static final int support_service_phone_number = 2131297833;
    public static final int surface_view = 2131297834;
    public static final int swipe_action_bar_holder = 2131297835;
    public static final int swipe_call_action = 2131297836;
    public static final int swipe_call_view_pager = 2131297837;
    public static final int swipe_call_view_pager_container = 2131297838;
    public static final int swipe_text = 2131297839;
    public static final int switchButton = 2131297840;
    public static final int switchCompat = 2131297841;
    public static final int switchWidget = 2131297842;
    public static final int switch_button = 2131297843;
    public static final int switch_compat = 2131297844;
    public static final int switcher_label = 2131297845;
    public static final int system_feed_item_layout = 2131297846;
    public static final int tabMode = 2131297847;
    public static final int tabsLayout = 2131297848;
    public static final int tag_accessibility_actions = 2131297849;
    public static final int tag_accessibility_clickable_spans = 2131297850;
    public static final int tag_accessibility_heading = 2131297851;
    public static final int tag_accessibility_pane_title = 2131297852;
    public static final int tag_dial_pad_key_code = 2131297853;
    public static final int tag_item_delete_icon = 2131297854;
    public static final int tag_item_name = 2131297855;
    public static final int tag_on_apply_window_listener = 2131297856;
    public static final int tag_on_receive_content_listener = 2131297857;
    public static final int tag_on_receive_content_mime_types = 2131297858;
    public static final int tag_screen_reader_focusable = 2131297859;
    public static final int tag_state_description = 2131297860;
    public static final int tag_transition_group = 2131297861;
    public static final int tag_unhandled_key_event_manager = 2131297862;
    public static final int tag_unhandled_key_listeners = 2131297863;
    public static final int tag_window_insets_animation_callback = 2131297864;
    public static final int tags_add_button = 2131297865;
    public static final int tags_appbar = 2131297866;
    public static final int tags_input_name = 2131297867;
    public static final int tags_progress = 2131297868;
    public static final int tags_recycler = 2131297869;
    public static final int tags_title = 2131297870;
    public static final int tags_toolbar = 2131297871;
    public static final int takeVideoFrameButton = 2131297872;
    /**
     * A blank final assigned 2131297873 in the static initializer, between tags_toolbar's
     * neighbour takeVideoFrameButton (2131297872) and telephony_dialpad (2131297874).
     */
    public static final int teaser;
    public static final int telephony_dialpad = 2131297874;
    public static final int telephony_line_down = 2131297875;
    public static final int telephony_line_up = 2131297876;
    public static final int telephony_settings_button = 2131297877;
    public static final int terms_agreed = 2131297878;
    public static final int terms_of_service_button = 2131297879;
    public static final int test_checkbox_android_button_tint = 2131297880;
    public static final int test_checkbox_app_button_tint = 2131297881;
    public static final int test_mode_text = 2131297882;
    public static final int test_mode_yellow_dot = 2131297883;
    public static final int test_mode_yellow_dot_background = 2131297884;
    public static final int test_radiobutton_android_button_tint = 2131297885;
    public static final int test_radiobutton_app_button_tint = 2131297886;
    public static final int text = 2131297887;
    public static final int text2 = 2131297888;
    public static final int textEnd = 2131297889;
    public static final int textMessageButtonsLayout = 2131297890;
    public static final int textSpacerNoButtons = 2131297891;
    public static final int textSpacerNoTitle = 2131297892;
    public static final int textStart = 2131297893;
    public static final int textTop = 2131297894;
    public static final int textView = 2131297895;
    public static final int text_initials = 2131297896;
    public static final int text_input_end_icon = 2131297897;
    public static final int text_input_error_icon = 2131297898;
    public static final int text_input_layout = 2131297899;
    public static final int text_input_start_icon = 2131297900;
    public static final int text_name = 2131297901;
    public static final int text_status = 2131297902;
    public static final int text_tool = 2131297903;
    public static final int text_view_alternative_number = 2131297904;
    public static final int textinput_counter = 2131297905;
    public static final int textinput_error = 2131297906;
    public static final int textinput_helper_text = 2131297907;
    public static final int textinput_placeholder = 2131297908;
    public static final int textinput_prefix_text = 2131297909;
    public static final int textinput_suffix_text = 2131297910;
    public static final int texture_view = 2131297911;
    public static final int third_party_software_information = 2131297912;
    public static final int third_party_software_licenses = 2131297913;
    public static final int threadBackground = 2131297914;
    public static final int threadContent = 2131297915;
    public static final int threadLine = 2131297916;
    public static final int thread_input_divider = 2131297917;
    public static final int threeDots = 2131297918;
    public static final int three_dot_animation_layout = 2131297919;
    public static final int three_dot_animation_text = 2131297920;
    public static final int tilFirstName = 2131297921;
    public static final int tilLastName = 2131297922;
    public static final int time = 2131297923;
    public static final int timestamp = 2131297924;
    /**
     * A blank final assigned 2131297925 in the static initializer, the slot between timestamp
     * (2131297924) and titleDividerNoCustom (2131297926).
     */
    public static final int title;
    public static final int titleDividerNoCustom = 2131297926;
    public static final int title_template = 2131297927;
    public static final int title_tv = 2131297928;
    public static final int toCircuitLogin = 2131297929;
    public static final int toggle = 2131297930;
    public static final int toggle_add_to_favorite = 2131297931;
    public static final int toggle_alternative_number = 2131297932;
    public static final int toggle_archive_conversation = 2131297933;
    public static final int toggle_forwarding_number = 2131297934;
    public static final int toggle_guest_access = 2131297935;
    public static final int toggle_jabra_integration = 2131297936;
    public static final int toggle_moderate_conversation = 2131297937;
    public static final int toggle_mute = 2131297938;
    public static final int toggle_mute_icon = 2131297939;
    public static final int toggle_screen_share = 2131297940;
    public static final int toggle_screen_share_icon = 2131297941;
    public static final int toggle_video = 2131297942;
    public static final int toggle_video_icon = 2131297943;
    public static final int toggle_video_wifi_only = 2131297944;
    public static final int toggle_white_board = 2131297945;
    public static final int toggle_white_board_icon = 2131297946;
    public static final int tollFreeNumberList = 2131297947;
    public static final int tollNumberList = 2131297948;
    public static final int toolbar = 2131297949;
    public static final int toolbarHolder = 2131297950;
    public static final int toolbarTitle = 2131297951;
    public static final int toolbar_title = 2131297952;
    public static final int tools_layout = 2131297953;
    public static final int top = 2131297954;
    public static final int topHorizontalDivider = 2131297955;
    public static final int topPanel = 2131297956;
    public static final int topicActions = 2131297957;
    public static final int topicAuthor = 2131297958;
    public static final int topicAvatar = 2131297959;
    public static final int topicContent = 2131297960;
    public static final int topicLayout = 2131297961;
    public static final int topicRichContent = 2131297962;
    /**
     * A blank final assigned 2131297963 in the static initializer, between topicRichContent
     * (2131297962) and topicTime (2131297964).
     */
    public static final int topicSubject;
    public static final int topicTime = 2131297964;
    public static final int topicTitle = 2131297965;
    public static final int topicTitleDivider = 2131297966;
    public static final int topic_listing_date = 2131297967;
    public static final int topic_listing_icon = 2131297968;
    public static final int topic_listing_item_avatar = 2131297969;
    public static final int topic_listing_item_creator = 2131297970;
    public static final int topic_listing_item_last_reaction = 2131297971;
    public static final int topic_listing_item_title = 2131297972;
    public static final int topic_listing_progressbar = 2131297973;
    public static final int topic_listing_recycler_view = 2131297974;
    public static final int topic_listing_title = 2131297975;
    public static final int topics_listing_container = 2131297976;
    public static final int touch_outside = 2131297977;
    public static final int transcription_status = 2131297978;
    public static final int transitionToEnd = 2131297979;
    public static final int transitionToStart = 2131297980;
    public static final int transition_current_scene = 2131297981;
    public static final int transition_layout_save = 2131297982;
    public static final int transition_position = 2131297983;
    public static final int transition_scene_layoutid_cache = 2131297984;
    public static final int transition_screen_view = 2131297985;
    public static final int transition_transform = 2131297986;
    public static final int triangle = 2131297987;
    public static final int txtDepartment = 2131297988;
    public static final int txtJobTitle = 2131297989;
    public static final int txtManifest = 2131297990;
    public static final int txtManifestLabel = 2131297991;
    public static final int txtMaterialEditTextErrorLabel = 2131297992;
    public static final int txtMaterialEditTextLabel = 2131297993;
    public static final int txtPackageLabel = 2131297994;
    public static final int txtPackageName = 2131297995;
    public static final int txtRedirect = 2131297996;
    public static final int txtRedirectLabel = 2131297997;
    public static final int txtSignInError = 2131297998;
    public static final int txtSignInForgotPassword = 2131297999;
    public static final int txtSignature = 2131298000;
    public static final int txtSignatureLabel = 2131298001;
    public static final int txtTitle = 2131298002;
    public static final int txtUserSearchViewListItemDisplayName = 2131298003;
    public static final int txt_pin_entry = 2131298004;
    public static final int type = 2131298005;
    public static final int type_indicator = 2131298006;
    public static final int type_spinner = 2131298007;
    public static final int typing_text = 2131298008;
    public static final int unchecked = 2131298009;
    public static final int undo_tool = 2131298010;
    public static final int uniform = 2131298011;
    public static final int unlabeled = 2131298012;
    public static final int unpinTopic = 2131298013;
    public static final int up = 2131298014;
    public static final int updateIndicator = 2131298015;
    public static final int uploadProgressbar = 2131298016;
    public static final int upload_file_item = 2131298017;
    public static final int upload_file_item_description = 2131298018;
    public static final int upload_files_button = 2131298019;
    public static final int useLogo = 2131298020;
    public static final int usedSendBandwidthRow = 2131298021;
    public static final int usedSendBandwidthValue = 2131298022;
    public static final int usedSendBandwidthWarning = 2131298023;
    public static final int userAvatar = 2131298024;
    public static final int userDisplayName = 2131298025;
    public static final int userFirstName = 2131298026;
    public static final int userGridView = 2131298027;
    public static final int userLastName = 2131298028;
    public static final int userNamesLayout = 2131298029;
    public static final int userOverlay = 2131298030;
    public static final int userPhoneNumbers = 2131298031;
    public static final int userStatus = 2131298032;
    public static final int user_contact_information = 2131298033;
    public static final int user_manual = 2131298034;
    public static final int user_name_header = 2131298035;
    public static final int user_name_message_header = 2131298036;
    public static final int username = 2131298037;
    public static final int version_name = 2131298038;
    public static final int verticalLineShowMoreView = 2131298039;
    public static final int verticalLineTopView = 2131298040;
    public static final int vertical_guideline = 2131298041;
    public static final int vertical_line_view = 2131298042;
    public static final int videoReceivePacketLossRow = 2131298043;
    public static final int videoReceivePacketLossValue = 2131298044;
    public static final int videoReceivePacketLossWarning = 2131298045;
    public static final int videoResolutionRow = 2131298046;
    public static final int videoResolutionValue = 2131298047;
    public static final int videoResolutionWarning = 2131298048;
    public static final int videoRoundTripTimeRow = 2131298049;
    public static final int videoRoundTripTimeValue = 2131298050;
    public static final int videoRoundTripTimeWarning = 2131298051;
    public static final int videoSectionHeader = 2131298052;
    public static final int videoSendPacketLossRow = 2131298053;
    public static final int videoSendPacketLossValue = 2131298054;
    public static final int videoSendPacketLossWarning = 2131298055;
    public static final int videoView = 2131298056;
    public static final int video_1080 = 2131298057;
    public static final int video_480 = 2131298058;
    public static final int video_720 = 2131298059;
    public static final int video_controller = 2131298060;
    public static final int video_frame_image = 2131298061;
    public static final int video_placeholder = 2131298062;
    public static final int video_player_toolbar = 2131298063;
    public static final int video_player_view = 2131298064;
    public static final int video_resolution_button = 2131298065;
    public static final int video_sd = 2131298066;
    public static final int view = 2131298067;
    public static final int viewMaterialEditTextDivider = 2131298068;
    public static final int view_offset_helper = 2131298069;
    public static final int view_tree_lifecycle_owner = 2131298070;
    public static final int view_tree_saved_state_registry_owner = 2131298071;
    public static final int view_tree_view_model_store_owner = 2131298072;
    public static final int viewpager_indicator_dots = 2131298073;
    public static final int visible = 2131298074;
    public static final int visible_removing_fragment_view_tag = 2131298075;
    public static final int voice_toggle_call_controls_button = 2131298076;
    public static final int voicemail = 2131298077;
    public static final int voicemail_active_after = 2131298078;
    public static final int voicemail_active_after_complete = 2131298079;
    public static final int voicemail_active_greeting_complete = 2131298080;
    public static final int voicemail_active_greeting_name = 2131298081;
    public static final int voicemail_active_greeting_type = 2131298082;
    public static final int voicemail_button = 2131298083;
    public static final int voicemail_custom_greeting_delete = 2131298084;
    public static final int voicemail_custom_greeting_download = 2131298085;
    public static final int voicemail_custom_greeting_item = 2131298086;
    public static final int voicemail_custom_greeting_name = 2131298087;
    public static final int voicemail_custom_greeting_name_heading = 2131298088;
    public static final int voicemail_deleted = 2131298089;
    public static final int voicemail_greeting_complete = 2131298090;
    public static final int voicemail_greeting_is_active = 2131298091;
    public static final int voicemail_greeting_is_recording_only = 2131298092;
    public static final int voicemail_greeting_is_recording_only_complete = 2131298093;
    public static final int voicemail_greeting_is_recording_only_text = 2131298094;
    public static final int voicemail_greeting_player_recorder_text = 2131298095;
    public static final int voicemail_greeting_recording_button = 2131298096;
    public static final int voicemail_greeting_recording_slider = 2131298097;
    public static final int voicemail_greeting_type = 2131298098;
    public static final int voicemail_greetings_add = 2131298099;
    public static final int voicemail_main_caption = 2131298100;
    public static final int voicemail_new_recording = 2131298101;
    public static final int voicemail_player_divider = 2131298102;
    public static final int voicemail_recording_time = 2131298103;
    public static final int voicemail_remaining_greetings_list = 2131298104;
    public static final int voicemail_save_recording = 2131298105;
    public static final int voicemail_settings_greeting_player_recorder = 2131298106;
    public static final int voicemail_switch_label = 2131298107;
    public static final int voicemail_switcher = 2131298108;
    public static final int voicemail_wait_time = 2131298109;
    public static final int vote_button = 2131298110;
    public static final int votes_count = 2131298111;
    public static final int votes_list = 2131298112;
    public static final int wait_conference_text = 2131298113;
    public static final int wait_participan_wrapper = 2131298114;
    public static final int wait_participant_text = 2131298115;
    public static final int wait_participant_wrapper = 2131298116;
    public static final int waitingRoomErrorContainer = 2131298117;
    public static final int waitingRoomErrorTxt = 2131298118;
    public static final int waitingRoomLoadingSpinner = 2131298119;
    public static final int waitingRoomWaitingTxt = 2131298120;
    public static final int warning_message = 2131298121;
    public static final int webView = 2131298122;
    public static final int wh_color_picker = 2131298123;
    public static final int wh_image_tool_dialog = 2131298124;
    public static final int wh_switch_to_navigation_mode = 2131298125;
    public static final int whiteboard_canvas = 2131298126;
    public static final int whiteboard_drawing_panel = 2131298127;
    public static final int whiteboard_edit_text = 2131298128;
    public static final int whiteboard_image_loading_progress = 2131298129;
    public static final int whiteboard_preview_container = 2131298130;
    public static final int wide = 2131298131;
    public static final int withText = 2131298132;
    public static final int withinBounds = 2131298133;
    public static final int wrap = 2131298134;
    public static final int wrap_content = 2131298135;
    public static final int zero_corner_chip = 2131298136;
    public static final int zoom = 2131298137;
    public static final int zoomTitle1 = 2131298138;
    public static final int zoomTitle2 = 2131298139;
    public static final int zoomTitle3 = 2131298140;
    public static final int zoomTitle4 = 2131298141;
    public static final int zoomTitle5 = 2131298142;
    public static final int zoom_button_title = 2131298143;
    public static final int zoom_buttons = 2131298144;
    public static final int zoom_group = 2131298145;
    public static final int zoom_level_button = 2131298146;
    public static final int zoom_title = 2131298147;
    public static final int zoom_title_button = 2131298148;
    public static final int zoom_x1 = 2131298149;
    public static final int zoom_x1_title = 2131298150;
    public static final int zoom_x2 = 2131298151;
    public static final int zoom_x2_title = 2131298152;
    public static final int zoom_x3 = 2131298153;
    public static final int zoom_x3_title = 2131298154;
    public static final int zoom_x4 = 2131298155;
    public static final int zoom_x4_title = 2131298156;
    public static final int zoom_x5 = 2131298157;
    /**
     * Last field and highest value, 2131298158. Because values follow declaration order, a field
     * added mid-list with the next free number would break the rule that value order matches name
     * order.
     */
    public static final int zoom_x5_title = 2131298158;

    static {
        // 2131296795 is the value skipped between create_new_label and creator_guideline.
        creatorAvatar = 2131296795;
        description = 2131296824;
        imagePreview = 2131297133;
        link = 2131297251;
        play_button = 2131297485;
        // spaceAvatar, spaceDescription and spaceName take 2131297731, 2131297732 and 2131297733
        // in that order, matching their declaration order.
        spaceAvatar = 2131297731;
        spaceDescription = 2131297732;
        spaceName = 2131297733;
        teaser = 2131297873;
        // Title's 2131297925 sits between timestamp's 2131297924 and titleDividerNoCustom's
        // 2131297926, like the other assignments here, which each land on the single value missing
        // from the run.
        title = 2131297925;
        topicSubject = 2131297963;
    }
}
