/*
 * Declares a flat table of public static final int fields, one per name, with values from
 * 2131886080 at the top to 2131888475 at the bottom, and no methods or instance state. Names
 * follow case-sensitive character-code order: digits before uppercase letters, uppercase before
 * the underscore, and the underscore before lowercase. The values rise with that order, nearly
 * always by one. Most fields take their value from an initializer and are compile-time constants.
 * Thirty-eight are blank finals that the static block at the end assigns once each, in declaration
 * order, which changes how other classes may use them.
 */
package unnamed;

/**
 * Integer identifiers of string resources.
 */
public final class StringResourceIds4 {

	/**
	 * Base of the sequence. From here through res_SpacesSearchResultsHeader, each field equals
	 * 2131886080 plus its zero-based position in the list. For example,
	 * abc_action_bar_home_description, the nineteenth field, is 2131886080 + 18 = 2131886098. This
	 * value comes from a constant initializer, so it is a constant variable. A class that reads it
	 * keeps the number it saw when that class was compiled, so a change here reaches other classes
	 * only after they are recompiled too.
	 */
	public static final int SAG_EMAIL_REPORT_ISSUE = 2131886080;

	/**
	 * The SERVER_ names hold seventeen consecutive values, 2131886081 through 2131886097. They
	 * come after SAG_EMAIL_REPORT_ISSUE because the comparison is decided at the second character,
	 * where 'A' has a lower code than 'E'. Length and any grouping of related names play no part.
	 */
	public static final int SERVER_BETA = 2131886081;

	public static final int SERVER_BY3 = 2131886082;

	public static final int SERVER_CI03 = 2131886083;

	/**
	 * SERVER_CI03 (2131886083) precedes SERVER_CI_ATHENS (2131886084) because, at the first
	 * character where they differ, the digit '0' (code 48) is lower than '_' (code 95).
	 */
	public static final int SERVER_CI_ATHENS = 2131886084;

	/**
	 * SERVER_CORA (2131886085) follows both SERVER_CI names because 'O' comes after 'I' at the
	 * character after SERVER_C, whatever the characters that follow.
	 */
	public static final int SERVER_CORA = 2131886085;

	public static final int SERVER_DEV = 2131886086;

	public static final int SERVER_EU = 2131886087;

	/**
	 * SERVER_LV3 and SERVER_LV4 differ only in their final character, so they sit side by side at
	 * 2131886088 and 2131886089. Nothing in the class links either number to the digit in its
	 * name, so a value cannot be computed from that digit.
	 */
	public static final int SERVER_LV3 = 2131886088;

	public static final int SERVER_LV4 = 2131886089;

	public static final int SERVER_NA = 2131886090;

	public static final int SERVER_PARTNER_SAG = 2131886091;

	public static final int SERVER_PE = 2131886092;

	public static final int SERVER_SANDBOX = 2131886093;

	/**
	 * A name that is a prefix of another sorts first. SERVER_SANDBOX at 2131886093 is therefore
	 * followed directly by SERVER_SANDBOX_HAKUNA at 2131886094, the longer name built on it.
	 */
	public static final int SERVER_SANDBOX_HAKUNA = 2131886094;

	public static final int SERVER_SIEMENS = 2131886095;

	public static final int SERVER_TEST_SIEMENS = 2131886096;

	public static final int SERVER_VNG_CIRCUIT = 2131886097;

	/**
	 * Lowercase-led names start here, after every name that begins with an uppercase letter,
	 * because lowercase letters have higher character codes. The abc_ group covers 27 consecutive
	 * values, 2131886098 to 2131886124. acceptable_use_url follows at 2131886125 because 'c' comes
	 * after 'b' at the second character.
	 */
	public static final int abc_action_bar_home_description = 2131886098;

	public static final int abc_action_bar_up_description = 2131886099;

	public static final int abc_action_menu_overflow_description = 2131886100;

	/**
	 * abc_action_mode_done (2131886101) follows the two abc_action_bar_ fields (2131886098 and
	 * 2131886099) and abc_action_menu_overflow_description (2131886100). After abc_action_, 'b'
	 * sorts before 'm', and within the m names "menu" precedes "mode" because 'e' is below 'o'.
	 */
	public static final int abc_action_mode_done = 2131886101;

	public static final int abc_activity_chooser_view_see_all = 2131886102;

	public static final int abc_activitychooserview_choose_application = 2131886103;

	/**
	 * abc_capital_off (2131886104) precedes abc_capital_on (2131886105) because, after the shared
	 * 'o', 'f' is below 'n'. Only spelling sets the order here; the values say nothing about which
	 * state is which.
	 */
	public static final int abc_capital_off = 2131886104;

	public static final int abc_capital_on = 2131886105;

	/**
	 * The nine abc_menu_..._shortcut_label fields run from 2131886106 (alt) to 2131886114 (sym).
	 * Their order comes only from the spelling of the middle word: alt, ctrl, delete, enter,
	 * function, meta, shift, space, sym. Their numbers carry no other ranking.
	 */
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

	/**
	 * abc_search_hint (2131886116) precedes the five abc_searchview_description_ fields,
	 * 2131886117 to 2131886121, because after the shared abc_search the underscore (95) is lower
	 * than 'v' (118). The five then follow the spelling of their last word: clear, query, search,
	 * submit, voice.
	 */
	public static final int abc_search_hint = 2131886116;

	public static final int abc_searchview_description_clear = 2131886117;

	public static final int abc_searchview_description_query = 2131886118;

	public static final int abc_searchview_description_search = 2131886119;

	public static final int abc_searchview_description_submit = 2131886120;

	public static final int abc_searchview_description_voice = 2131886121;

	/**
	 * abc_shareactionprovider_share_with is a prefix of the next name, so it takes 2131886122 and
	 * the _application form takes 2131886123. Throughout the list, a shorter name comes before any
	 * longer name that begins with it.
	 */
	public static final int abc_shareactionprovider_share_with = 2131886122;

	public static final int abc_shareactionprovider_share_with_application = 2131886123;

	public static final int abc_toolbar_collapse_description = 2131886124;

	/**
	 * Names ending in _url are not gathered in one place; each sits where its spelling puts it.
	 * acceptable_use_url is 2131886125, data_privacy_url 2131886163, invalid_link_url 2131886227,
	 * license_agreement_url 2131886235, and terms_of_service_url_sag, the last of them,
	 * 2131888467. Code that needs all of them has to name each one, because no range covers them.
	 */
	public static final int acceptable_use_url = 2131886125;

	public static final int app_loading = 2131886126;

	public static final int app_name = 2131886127;

	public static final int appbar_scrolling_view_behavior = 2131886128;

	/**
	 * base_url (2131886129) falls between appbar_scrolling_view_behavior (2131886128) and
	 * bottom_sheet_behavior (2131886130). 'b' follows 'a' at the first character, and 'a' precedes
	 * 'o' at the second.
	 */
	public static final int base_url = 2131886129;

	public static final int bottom_sheet_behavior = 2131886130;

	public static final int bottomsheet_action_expand_halfway = 2131886131;

	/**
	 * The five broker_helper_ fields use 2131886132 to 2131886136. broker_processing comes after
	 * them at 2131886137 because 'p' follows 'h' at the first character after broker_.
	 */
	public static final int broker_helper_manifest = 2131886132;

	public static final int broker_helper_package = 2131886133;

	public static final int broker_helper_redirect = 2131886134;

	public static final int broker_helper_signature = 2131886135;

	public static final int broker_helper_title = 2131886136;

	public static final int broker_processing = 2131886137;

	/**
	 * The three character_counter_ fields run 2131886138 to 2131886140. After the shared prefix,
	 * their first letters c, o and p set the order, so the overflowed variant sits between the
	 * plain content description and the pattern.
	 */
	public static final int character_counter_content_description = 2131886138;

	public static final int character_counter_overflowed_content_description = 2131886139;

	public static final int character_counter_pattern = 2131886140;

	/**
	 * chip_text (2131886141) and clear_text_end_icon_content_description (2131886142) split at the
	 * second letter, 'h' before 'l'. Both come ahead of every co name because 'h' and 'l' are
	 * below 'o'.
	 */
	public static final int chip_text = 2131886141;

	public static final int clear_text_end_icon_content_description = 2131886142;

	public static final int com_crashlytics_android_build_id = 2131886143;

	/**
	 * The common_ names fill eighteen values, 2131886144 to 2131886161. Fifteen of them share a
	 * longer prefix beginning with 'g' and end at 2131886158. common_open_on_phone and the two
	 * common_signin_button_text fields follow at 2131886159 to 2131886161 because 'o' and 's' come
	 * after 'g'.
	 */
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

	/**
	 * This name is the previous one plus _long, so it follows it directly:
	 * common_signin_button_text is 2131886160 and this one is 2131886161.
	 */
	public static final int common_signin_button_text_long = 2131886161;

	/**
	 * dash (2131886162) precedes data_privacy_url (2131886163) because 's' comes before 't' at the
	 * third character. Being the shorter name does not decide the order here.
	 */
	public static final int dash = 2131886162;

	/**
	 * data_privacy_url (2131886163) precedes data_processing_agreement_url (2131886164) because,
	 * after the shared "data_pr", 'i' is below 'o'.
	 */
	public static final int data_privacy_url = 2131886163;

	public static final int data_processing_agreement_url = 2131886164;

	/**
	 * db_quot (2131886165) follows both data_ names because 'b' is above 'a' at the second
	 * character. It comes before the default_ names because 'b' is below 'e'.
	 */
	public static final int db_quot = 2131886165;

	/**
	 * The eight default_test_text_ fields, 2131886166 to 2131886173, order their numeric parts as
	 * text. _10_words comes before _1_paragraph because, after the 1, '0' (48) is lower than '_'
	 * (95); _2_words and _5_words follow. Reading the digits as counts would give a different
	 * order from the numbers here.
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

	/**
	 * error_icon_content_description (2131886175) sits between the d names and the exo_ group.
	 * "err" precedes "exo" because 'r' is below 'x'.
	 */
	public static final int error_icon_content_description = 2131886175;

	/**
	 * The exo_ group covers 32 consecutive values, 2131886176 to 2131886207: twelve exo_controls_
	 * fields up to 2131886187, six exo_download_ fields up to 2131886193, exo_item_list at
	 * 2131886194, and thirteen exo_track_ fields up to 2131886207. Within this class, a value from
	 * 2131886176 to 2131886207 inclusive belongs to one of these names.
	 */
	public static final int exo_controls_fastforward_description = 2131886176;

	public static final int exo_controls_fullscreen_description = 2131886177;

	public static final int exo_controls_next_description = 2131886178;

	public static final int exo_controls_pause_description = 2131886179;

	public static final int exo_controls_play_description = 2131886180;

	public static final int exo_controls_previous_description = 2131886181;

	/**
	 * The three repeat fields follow the spelling of their last word, all, off, one, at
	 * 2131886182, 2131886183 and 2131886184. Their order has no link to any cycle between the
	 * modes.
	 */
	public static final int exo_controls_repeat_all_description = 2131886182;

	public static final int exo_controls_repeat_off_description = 2131886183;

	public static final int exo_controls_repeat_one_description = 2131886184;

	public static final int exo_controls_rewind_description = 2131886185;

	public static final int exo_controls_shuffle_description = 2131886186;

	public static final int exo_controls_stop_description = 2131886187;

	/**
	 * Within exo_download_ the order is completed, description, downloading, failed,
	 * notification_channel_name, removing (2131886188 to 2131886193). description precedes
	 * downloading because 'e' comes before 'o' at the second letter of the word.
	 */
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
	 * exo_track_surround (2131886204) is a prefix of the next two names, so it comes first.
	 * _5_point_1 and _7_point_1 follow at 2131886205 and 2131886206; they are ordered by their
	 * digits because each is a single character in the same place.
	 */
	public static final int exo_track_surround_5_point_1 = 2131886205;

	public static final int exo_track_surround_7_point_1 = 2131886206;

	public static final int exo_track_unknown = 2131886207;

	/**
	 * expand_button_title (2131886208) and exposed_dropdown_menu_content_description (2131886209)
	 * split at the fourth letter, 'a' before 'o'.
	 */
	public static final int expand_button_title = 2131886208;

	public static final int exposed_dropdown_menu_content_description = 2131886209;

	public static final int fab_transformation_scrim_behavior = 2131886210;

	public static final int fab_transformation_sheet_behavior = 2131886211;

	public static final int fcm_fallback_notification_channel_label = 2131886212;

	public static final int filter_scheme = 2131886213;

	public static final int firebase_database_url = 2131886214;

	public static final int gcm_defaultSenderId = 2131886215;

	public static final int google_api_key = 2131886216;

	public static final int google_app_id = 2131886217;

	public static final int google_crash_reporting_api_key = 2131886218;

	public static final int google_storage_bucket = 2131886219;

	public static final int hide_bottom_view_on_scroll_behavior = 2131886220;

	/**
	 * The five http_auth_dialog_ fields run 2131886221 to 2131886225 in the order cancel, login,
	 * password, title, username. That is spelling order only.
	 */
	public static final int http_auth_dialog_cancel = 2131886221;

	public static final int http_auth_dialog_login = 2131886222;

	public static final int http_auth_dialog_password = 2131886223;

	public static final int http_auth_dialog_title = 2131886224;

	public static final int http_auth_dialog_username = 2131886225;

	public static final int icon_content_description = 2131886226;

	/**
	 * invalid_link_url (2131886227) precedes item_view_role_description (2131886228) because 'n'
	 * is below 't' at the second character.
	 */
	public static final int invalid_link_url = 2131886227;

	public static final int item_view_role_description = 2131886228;

	public static final int jabra_configure_headset = 2131886229;

	public static final int jabra_connect_headset = 2131886230;

	public static final int jabra_connecting = 2131886231;

	public static final int jabra_headset_preferences = 2131886232;

	public static final int jabra_preferences = 2131886233;

	public static final int jabra_set_preferences = 2131886234;

	/**
	 * The five license_ fields take 2131886235 to 2131886239. license_eula_de precedes
	 * license_eula_en ('d' before 'e'), and license_tpsi_en precedes license_tpsl_en ('i' before
	 * 'l').
	 */
	public static final int license_agreement_url = 2131886235;

	public static final int license_eula_de = 2131886236;

	public static final int license_eula_en = 2131886237;

	public static final int license_tpsi_en = 2131886238;

	public static final int license_tpsl_en = 2131886239;

	/**
	 * The fifteen material_ fields run 2131886240 to 2131886254. The seven material_timepicker_
	 * entries at the end start at 2131886248.
	 */
	public static final int material_clock_display_divider = 2131886240;

	public static final int material_clock_toggle_content_description = 2131886241;

	public static final int material_hour_selection = 2131886242;

	public static final int material_hour_suffix = 2131886243;

	public static final int material_minute_selection = 2131886244;

	public static final int material_minute_suffix = 2131886245;

	/**
	 * material_slider_range_end (2131886246) precedes material_slider_range_start (2131886247)
	 * because 'e' is below 's'. The pair's values follow spelling, not the order of the two ends
	 * of a range.
	 */
	public static final int material_slider_range_end = 2131886246;

	public static final int material_slider_range_start = 2131886247;

	/**
	 * Within material_timepicker_, am (2131886248) and pm (2131886252) are four apart because
	 * clock_mode_description, hour and minute sort between them.
	 */
	public static final int material_timepicker_am = 2131886248;

	public static final int material_timepicker_clock_mode_description = 2131886249;

	public static final int material_timepicker_hour = 2131886250;

	public static final int material_timepicker_minute = 2131886251;

	public static final int material_timepicker_pm = 2131886252;

	public static final int material_timepicker_select_time = 2131886253;

	public static final int material_timepicker_text_input_mode_description = 2131886254;

	/**
	 * messages_count_overflow (2131886255) and more_than_99 (2131886256) follow the material_
	 * names because 'e' and 'o' come after 'a' at the second character.
	 */
	public static final int messages_count_overflow = 2131886255;

	public static final int more_than_99 = 2131886256;

	/**
	 * The 35 mtrl_ fields run 2131886257 to 2131886291. mtrl_ sorts after more_than_99 because 't'
	 * follows 'o' at the second character. The 31 mtrl_picker_ entries begin at 2131886261.
	 */
	public static final int mtrl_badge_numberless_content_description = 2131886257;

	public static final int mtrl_chip_close_icon_content_description = 2131886258;

	public static final int mtrl_exceed_max_badge_number_content_description = 2131886259;

	public static final int mtrl_exceed_max_badge_number_suffix = 2131886260;

	public static final int mtrl_picker_a11y_next_month = 2131886261;

	public static final int mtrl_picker_a11y_prev_month = 2131886262;

	public static final int mtrl_picker_announce_current_selection = 2131886263;

	/**
	 * mtrl_picker_cancel (2131886264) and mtrl_picker_confirm (2131886265) are adjacent because
	 * "ca" and "co" differ only at the second letter. Nothing but spelling places them together.
	 */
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

	/**
	 * The five mtrl_picker_range_header_ fields take 2131886276 to 2131886280. The two only_ forms
	 * precede the bare selected form because 'o' is below 's', and unselected comes last because
	 * 'u' is above 't'.
	 */
	public static final int mtrl_picker_range_header_only_end_selected = 2131886276;

	public static final int mtrl_picker_range_header_only_start_selected = 2131886277;

	public static final int mtrl_picker_range_header_selected = 2131886278;

	public static final int mtrl_picker_range_header_title = 2131886279;

	public static final int mtrl_picker_range_header_unselected = 2131886280;

	public static final int mtrl_picker_save = 2131886281;

	public static final int mtrl_picker_text_input_date_hint = 2131886282;

	public static final int mtrl_picker_text_input_date_range_end_hint = 2131886283;

	public static final int mtrl_picker_text_input_date_range_start_hint = 2131886284;

	/**
	 * The day, month and year abbreviation fields sit at 2131886285, 2131886286 and 2131886287, in
	 * that spelling order.
	 */
	public static final int mtrl_picker_text_input_day_abbr = 2131886285;

	public static final int mtrl_picker_text_input_month_abbr = 2131886286;

	public static final int mtrl_picker_text_input_year_abbr = 2131886287;

	/**
	 * The four mtrl_picker_toggle_to_ fields run 2131886288 to 2131886291 in the order calendar,
	 * day, text, year. mtrl_picker_toggle_to_year_selection closes the whole mtrl_ group.
	 */
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886288;

	public static final int mtrl_picker_toggle_to_day_selection = 2131886289;

	public static final int mtrl_picker_toggle_to_text_input_mode = 2131886290;

	public static final int mtrl_picker_toggle_to_year_selection = 2131886291;

	/**
	 * The two nav_app_bar_ fields, 2131886292 and 2131886293, are the only n names before
	 * ncm_clear_cache_warn_msg (2131886294), because 'a' precedes 'c' at the second character.
	 */
	public static final int nav_app_bar_navigate_up_description = 2131886292;

	public static final int nav_app_bar_open_drawer_description = 2131886293;

	public static final int ncm_clear_cache_warn_msg = 2131886294;

	/**
	 * The four no_ fields take 2131886295 to 2131886298. not_joined_spaces comes after them at
	 * 2131886299 because, after "no", the underscore (95) is lower than 't' (116).
	 */
	public static final int no_activity_found = 2131886295;

	public static final int no_email_app_found = 2131886296;

	public static final int no_google_maps_app_found = 2131886297;

	public static final int no_pinned_topics = 2131886298;

	public static final int not_joined_spaces = 2131886299;

	/**
	 * password_toggle_content_description (2131886300) precedes the path_password_ fields because
	 * 's' is below 't' at the third character.
	 */
	public static final int password_toggle_content_description = 2131886300;

	/**
	 * The four path_password_ fields run 2131886301 to 2131886304. path_password_eye is a prefix
	 * of the two _eye_mask_ names that follow it, and path_password_strike_through comes last
	 * since 's' follows 'e'.
	 */
	public static final int path_password_eye = 2131886301;

	public static final int path_password_eye_mask_strike_through = 2131886302;

	public static final int path_password_eye_mask_visible = 2131886303;

	public static final int path_password_strike_through = 2131886304;

	/**
	 * preference_title_beta_format (2131886305), project_id (2131886306) and quote_ellipsize
	 * (2131886307) are the single entries between the p and r names. 'e' before 'o' orders the
	 * first two.
	 */
	public static final int preference_title_beta_format = 2131886305;

	public static final int project_id = 2131886306;

	public static final int quote_ellipsize = 2131886307;

	/**
	 * Every name from here to res_withand begins with res_, so the text after that prefix decides
	 * their order. The five res_3DTouch_ fields come first, 2131886308 to 2131886312, because a
	 * digit has a lower code than any letter.
	 */
	public static final int res_3DTouch_Icon_JoinConference = 2131886308;

	public static final int res_3DTouch_Icon_LeaveConference = 2131886309;

	public static final int res_3DTouch_Icon_PullCall = 2131886310;

	/**
	 * res_3DTouch_Icon_SnoozeOneHour (2131886311) precedes res_3DTouch_Icon_SnoozeResume
	 * (2131886312) because 'O' is below 'R' after the shared Snooze.
	 */
	public static final int res_3DTouch_Icon_SnoozeOneHour = 2131886311;

	public static final int res_3DTouch_Icon_SnoozeResume = 2131886312;

	/**
	 * res_ANR_WATCHDOG_details gets its value, 2131886313, in its declaration and so is a constant
	 * variable. The _title field that follows is not.
	 */
	public static final int res_ANR_WATCHDOG_details = 2131886313;

	/**
	 * Blank final: the static block sets it to 2131886314, keeping the run unbroken between
	 * _details (2131886313) and res_About (2131886315). It is not a constant expression, so it
	 * cannot be a switch case label or an annotation element value. Other classes read it from
	 * this class at run time, and that read also initializes this class. A read made before the
	 * static block completes, as during a circular class initialization, sees 0.
	 */
	public static final int res_ANR_WATCHDOG_title;

	/**
	 * res_About comes after the two res_ANR_ names because uppercase 'N' (78) is lower than
	 * lowercase 'b' (98). The longer name built on it follows at 2131886316.
	 */
	public static final int res_About = 2131886315;

	public static final int res_AboutCircuit = 2131886316;

	public static final int res_Accept = 2131886317;

	public static final int res_Access = 2131886318;

	/**
	 * The 31 res_Accessibility_ fields run 2131886319 to 2131886349. The part after the underscore
	 * sets their order, from ActiveFilter through UserDetails.
	 */
	public static final int res_Accessibility_ActiveFilter = 2131886319;

	public static final int res_Accessibility_Avatar = 2131886320;

	public static final int res_Accessibility_CurrentLocation = 2131886321;

	public static final int res_Accessibility_DraftConversation = 2131886322;

	public static final int res_Accessibility_FlagItem = 2131886323;

	public static final int res_Accessibility_FlagItems = 2131886324;

	public static final int res_Accessibility_GroupCall = 2131886325;

	/**
	 * res_Accessibility_LargeConference (2131886326) is a prefix of
	 * res_Accessibility_LargeConferenceCall (2131886327), which therefore follows it directly.
	 */
	public static final int res_Accessibility_LargeConference = 2131886326;

	public static final int res_Accessibility_LargeConferenceCall = 2131886327;

	public static final int res_Accessibility_LoadingConversations = 2131886328;

	public static final int res_Accessibility_MessageReceived = 2131886329;

	/**
	 * Six res_Accessibility_MessageReceived names sit together at 2131886329 to 2131886334. The
	 * bare one comes first, then the suffixes Ago, At, From, In and On in spelling order.
	 */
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

	/**
	 * res_Accessibility_UnreadMessageCount (2131886347) precedes
	 * res_Accessibility_UnreadMessagesCount (2131886348). At the first character where they
	 * differ, 'C' (67) is lower than 's' (115). The two names differ by one letter and map to
	 * different values.
	 */
	public static final int res_Accessibility_UnreadMessageCount = 2131886347;

	public static final int res_Accessibility_UnreadMessagesCount = 2131886348;

	public static final int res_Accessibility_UserDetails = 2131886349;

	/**
	 * res_Active (2131886350) opens a run of six names starting with Active, up to
	 * res_ActiveParticipant at 2131886355. The ActiveCall names come before ActiveParticipant
	 * because 'C' comes before 'P'.
	 */
	public static final int res_Active = 2131886350;

	public static final int res_ActiveCall = 2131886351;

	public static final int res_ActiveCallWidget = 2131886352;

	public static final int res_ActiveCallWidgetFeaturePrompt = 2131886353;

	public static final int res_ActiveCallWidgetInfo = 2131886354;

	public static final int res_ActiveParticipant = 2131886355;

	/**
	 * The seventeen names beginning res_Add run 2131886356 to 2131886372, from res_Add itself to
	 * res_AddVideoFailed.
	 */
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

	/**
	 * res_AddTitle (2131886368) precedes res_AddToConference and res_AddToFavorites (2131886369
	 * and 2131886370) because 'i' comes before 'o' after "AddT".
	 */
	public static final int res_AddTitle = 2131886368;

	public static final int res_AddToConference = 2131886369;

	public static final int res_AddToFavorites = 2131886370;

	public static final int res_AddUserBackToConversation = 2131886371;

	public static final int res_AddVideoFailed = 2131886372;

	public static final int res_AdditionalTerms = 2131886373;

	/**
	 * res_AgentStatus and its three extensions take 2131886374 to 2131886377. PartiallyUnavailable
	 * comes before Unavailable since 'P' precedes 'U'.
	 */
	public static final int res_AgentStatus = 2131886374;

	public static final int res_AgentStatusAvailable = 2131886375;

	public static final int res_AgentStatusPartiallyUnavailable = 2131886376;

	public static final int res_AgentStatusUnavailable = 2131886377;

	public static final int res_AlertNotJoinCallDialog = 2131886378;

	public static final int res_AlertViewTitle = 2131886379;

	public static final int res_All = 2131886380;

	public static final int res_AllReplies = 2131886381;

	/**
	 * Blank final set to 2131886382 by the static block, between res_AllReplies (2131886381) and
	 * res_AlphaFeatures (2131886383). Code in another class can compare a value against res_Allow
	 * with ==, but cannot name it as a case label.
	 */
	public static final int res_Allow;

	public static final int res_AlphaFeatures = 2131886383;

	public static final int res_AlreadyConversationMember = 2131886384;

	public static final int res_AlreadyConversationMemberMultiple = 2131886385;

	public static final int res_AlreadyHaveAnAccount = 2131886386;

	public static final int res_AlreadyParticipating = 2131886387;

	public static final int res_AnsibleSupport = 2131886388;

	public static final int res_AnswerFrom = 2131886389;

	public static final int res_AnsweringCall = 2131886390;

	/**
	 * The three res_Archive names take 2131886391 to 2131886393. ArchiveCommunity precedes
	 * ArchiveConversation because 'm' is below 'n' at the third letter of the tail.
	 */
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

	/**
	 * The five res_Audio names run 2131886403 to 2131886407. res_Audios is last because 's'
	 * follows every uppercase letter that starts the other extensions.
	 */
	public static final int res_Audio = 2131886403;

	public static final int res_AudioCall = 2131886404;

	public static final int res_AudioNotifications = 2131886405;

	public static final int res_AudioTestCall = 2131886406;

	public static final int res_Audios = 2131886407;

	public static final int res_Available = 2131886408;

	public static final int res_Away = 2131886409;

	/**
	 * res_Back (2131886410), res_BackToCall, res_BackToSignIn and res_BackendThrottleError
	 * (2131886413) show the case rule: the two "BackTo" names precede "Backend" because uppercase
	 * 'T' is below lowercase 'e'.
	 */
	public static final int res_Back = 2131886410;

	public static final int res_BackToCall = 2131886411;

	public static final int res_BackToSignIn = 2131886412;

	public static final int res_BackendThrottleError = 2131886413;

	/**
	 * The four res_BatterySaver fields run 2131886414 to 2131886417: EnableContent, EnableTitle,
	 * Message, Title. Spelling alone sets this order.
	 */
	public static final int res_BatterySaverEnableContent = 2131886414;

	public static final int res_BatterySaverEnableTitle = 2131886415;

	public static final int res_BatterySaverMessage = 2131886416;

	public static final int res_BatterySaverTitle = 2131886417;

	public static final int res_Bridge = 2131886418;

	public static final int res_BusyCall = 2131886419;

	/**
	 * res_BusyHandling and its six extensions fill 2131886420 to 2131886426.
	 * res_BusyHandlingOptionText precedes the res_BusyHandling_ names because 'O' is below '_'.
	 */
	public static final int res_BusyHandling = 2131886420;

	public static final int res_BusyHandlingOptionText = 2131886421;

	public static final int res_BusyHandling_AlternativeNumber = 2131886422;

	public static final int res_BusyHandling_BusySignal = 2131886423;

	public static final int res_BusyHandling_ContinueDefaultRouting = 2131886424;

	public static final int res_BusyHandling_DefaultRouting = 2131886425;

	public static final int res_BusyHandling_Voicemail = 2131886426;

	public static final int res_By = 2131886427;

	/**
	 * The eleven res_CMP fields, 2131886428 to 2131886438, come before
	 * res_CalendarAccessRestricted (2131886439) only because the order is case-sensitive:
	 * uppercase 'M' (77) is below lowercase 'a' (97). In a case-insensitive order "cal" would
	 * precede "cmp", and assuming that order would misplace all eleven.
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

	/**
	 * res_CalendarAccessRestricted and res_CalendarNeedsPermission take 2131886439 and 2131886440,
	 * just ahead of the long run of names beginning res_Call. 'e' is below 'l' at the fourth
	 * letter. That run ends with res_CallsForwardedTo at 2131886518.
	 */
	public static final int res_CalendarAccessRestricted = 2131886439;

	public static final int res_CalendarNeedsPermission = 2131886440;

	/**
	 * res_CallCapacity (2131886441) is a prefix of res_CallCapacityInfo (2131886442), which
	 * therefore follows it directly.
	 */
	public static final int res_CallCapacity = 2131886441;

	public static final int res_CallCapacityInfo = 2131886442;

	public static final int res_CallCopyNumber = 2131886443;

	public static final int res_CallDeclined = 2131886444;

	public static final int res_CallDialinNumberUsingPhone = 2131886445;

	public static final int res_CallDisconnected = 2131886446;

	/**
	 * The seven res_CallDuration fields run 2131886447 to 2131886453: Days, DaysHours, Hours,
	 * HoursMin, Min, MinSec, Seconds. Each longer name follows the one it extends, so the values
	 * do not rank the units by size.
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
	 * The four res_CallFailed_ fields take 2131886455 to 2131886458, General first and
	 * VideoNotAllowed last. res_CallForwarded (2131886459) comes next since 'o' follows 'a' after
	 * "CallF".
	 */
	public static final int res_CallFailed_General = 2131886455;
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
	/**
	 * The eight res_CallHistoryType_ suffixes are uppercase words in spelling order, DECLINED at
	 * 2131886466 through UNKNOWN at 2131886473. NOT_ANSWERED precedes OUTGOING because 'N'
	 * precedes 'O'.
	 */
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
	/**
	 * res_CallLogs (2131886479) follows the four res_CallLog names with a tail because 's' is
	 * above 'R' and 'T'. Those four run 2131886475 to 2131886478.
	 */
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
	/**
	 * The six res_CallQualityRate fields are in spelling order: Excellent at 2131886500, then
	 * Fair, Good, None, Poor, and VeryGood at 2131886505. Their numbers therefore do not rank the
	 * ratings, and code that needs a quality order has to list the fields itself.
	 */
	public static final int res_CallQualityRateExcellent = 2131886500;
	public static final int res_CallQualityRateFair = 2131886501;
	public static final int res_CallQualityRateGood = 2131886502;
	public static final int res_CallQualityRateNone = 2131886503;
	public static final int res_CallQualityRatePoor = 2131886504;
	public static final int res_CallQualityRateVeryGood = 2131886505;
	/**
	 * The six res_CallStageInvitation names take 2131886506 to 2131886511. AutomaticUnmute, Button
	 * and LeaveStage fall between the bare name and Speak. Speak precedes SpeakMuteTip, its
	 * extension.
	 */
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
	public static final int res_Calling = 2131886516;
	public static final int res_CallsForwardedNoAnswerEnabled = 2131886517;
	public static final int res_CallsForwardedTo = 2131886518;
	public static final int res_Camera = 2131886519;
	public static final int res_CameraAccessRestricted = 2131886520;
	public static final int res_CameraIsDisabled = 2131886521;
	/**
	 * Blank final assigned 2131886522 in the static block, between res_CameraIsDisabled
	 * (2131886521) and res_CancelDelete (2131886523). res_CancelDelete extends this name but is a
	 * constant variable, so the two differ in how other classes may use them even though their
	 * names and numbers are adjacent.
	 */
	public static final int res_Cancel;
	public static final int res_CancelDelete = 2131886523;
	/**
	 * The three res_CannotBeAdded fields run 2131886524 to 2131886526: AlreadyMember, External,
	 * NoLicense.
	 */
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
	/**
	 * These three extended names sit between the bare name at 2131886543 and the underscore pairs
	 * below, which start at 2131886547. Their next characters, 'A', 'F' and 'S', all have lower
	 * codes than '_'.
	 */
	public static final int res_CircuitLabsAppRestartRequired = 2131886544;
	public static final int res_CircuitLabsFooter = 2131886545;
	public static final int res_CircuitLabsSignOutSignInRequired = 2131886546;
	/**
	 * From here to 2131886600 the names come in pairs that differ only in a final _Details or
	 * _Title. Twenty-seven pairs fill 54 values. Since 'D' precedes 'T', each _Details field is
	 * its _Title partner minus one, as in 2131886547 and 2131886548. Eight of these fields are
	 * blank finals, and the pairing still holds for them.
	 */
	public static final int res_CircuitLabs_ACTIVE_WHITEBOARD_Details = 2131886547;
	public static final int res_CircuitLabs_ACTIVE_WHITEBOARD_Title = 2131886548;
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
	/**
	 * Blank final set to 2131886565 in the static block. Its _Title partner is also a blank final,
	 * so neither can appear in a switch case label, while the initialized pairs on either side
	 * can.
	 */
	public static final int res_CircuitLabs_IN_MEETING_STATUS_Details;
	/**
	 * Blank final set to 2131886566, one above its _Details partner. It follows the same rule as
	 * the initialized pairs around it.
	 */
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
	/**
	 * Blank final set to 2131886587. This pair and the next fill 2131886587 to 2131886590, four
	 * adjacent blank finals assigned together in the static block.
	 */
	public static final int res_CircuitLabs_SPACES_HASHTAGS_Details;
	/**
	 * Blank final set to 2131886588, its _Details partner plus one.
	 */
	public static final int res_CircuitLabs_SPACES_HASHTAGS_Title;
	/**
	 * Blank final set to 2131886589. Each pair in this run takes two values, so this _Details
	 * value is the previous _Details value, 2131886587, plus 2.
	 */
	public static final int res_CircuitLabs_SPACES_POLLING_Details;
	/**
	 * Blank final set to 2131886590, the last of the four adjacent blank finals here. The next
	 * pair, at 2131886591 and 2131886592, is initialized in place.
	 */
	public static final int res_CircuitLabs_SPACES_POLLING_Title;
	public static final int res_CircuitLabs_SPACES_QUESTIONS_Details = 2131886591;
	public static final int res_CircuitLabs_SPACES_QUESTIONS_Title = 2131886592;
	public static final int res_CircuitLabs_STARSCREAM_WEBSOCKETS_Details = 2131886593;
	public static final int res_CircuitLabs_STARSCREAM_WEBSOCKETS_Title = 2131886594;
	/**
	 * Blank final set to 2131886595. It and its partner sit between the initialized pair at
	 * 2131886593–2131886594 and the one at 2131886597–2131886598.
	 */
	public static final int res_CircuitLabs_UNIFIED_CONVERSATION_CREATION_Details;
	/**
	 * Blank final set to 2131886596. A read of it from another class goes through this class at
	 * run time and triggers its initialization; reading an initialized neighbor does not.
	 */
	public static final int res_CircuitLabs_UNIFIED_CONVERSATION_CREATION_Title;
	public static final int res_CircuitLabs_WEBRTC_DEBUG_LOGGING_Details = 2131886597;
	public static final int res_CircuitLabs_WEBRTC_DEBUG_LOGGING_Title = 2131886598;
	public static final int res_CircuitLabs_WEBRTC_EXPERIMENTAL_CHANGES_Details = 2131886599;
	public static final int res_CircuitLabs_WEBRTC_EXPERIMENTAL_CHANGES_Title = 2131886600;
	/**
	 * res_Clear takes 2131886601, right after the pair run. res_ClearAll follows at 2131886602 and
	 * res_ClearAllDraftsWarning at 2131886603, each extending the one before.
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
	/**
	 * res_Connected (2131886630) and res_ConnectedToNetwork (2131886631) precede res_Connecting
	 * (2131886632) because 'e' is below 'i' after "Connect".
	 */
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
	/**
	 * res_Country (2131886659) is followed by res_Country_DE, res_Country_UK and res_Country_US at
	 * 2131886660 to 2131886662. These three are separate from the res_countryName_ fields near the
	 * end. Those start with lowercase 'c' and so sort after every uppercase-led res_ name.
	 */
	public static final int res_Country = 2131886659;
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
	/**
	 * The res_Delete names run from 2131886681 to 2131886688. res_Deleted comes last because
	 * lowercase 'd' is above every uppercase letter that starts the other extensions.
	 */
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
	/**
	 * Case decides this stretch: res_Dial (2131886700), the four res_DialIn names (2131886701 to
	 * 2131886704) and res_DialNumber (2131886705) all precede res_Dialin (2131886706), because
	 * uppercase 'I' and 'N' are below lowercase 'i'. res_DialinWarning (2131886709) then precedes
	 * res_DialingProgress (2131886710) since 'W' is below 'g'.
	 */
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
	 * The six res_Duration_ fields run 2131886731 to 2131886736 as Day, Days, Month, Months, Week,
	 * Weeks. Each singular is directly followed by its plural, so the plural is the singular plus
	 * 1 for each unit here.
	 */
	public static final int res_Duration_Day = 2131886731;
	public static final int res_Duration_Days = 2131886732;
	public static final int res_Duration_Month = 2131886733;
	public static final int res_Duration_Months = 2131886734;
	public static final int res_Duration_Week = 2131886735;
	public static final int res_Duration_Weeks = 2131886736;
	/**
	 * res_EULA (2131886737) comes before res_EchoTestCallPlayingAudio (2131886738) because
	 * uppercase 'U' is below lowercase 'c'.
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
	public static final int res_EnableDebugLogs = 2131886786;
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
     * Single-digit suffixes sort in numeric order, so res_ErrorPasswordRequirementN equals
     * 2131886827 + N for N from 1 to 9; for example, 4 gives 2131886831. The rule depends on there
     * being no two-digit suffix. The res_Ringtone_ fields further down show how the order breaks
     * once there is one.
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
    /**
     * The three res_ErrorPasswordRuleHeader fields follow at 2131886837 to 2131886839, after all
     * nine Requirement names, because 'e' in "Re" is below 'u' in "Ru".
     */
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
     * The 29 res_Feed_RTC_ fields run 2131886873 to 2131886901: five call names without a
     * direction, then ten Incoming_ names (2131886878 to 2131886887), then fourteen Outgoing_
     * names (2131886888 to 2131886901).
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
    /**
     * The Outgoing_ set has four names the Incoming_ set lacks, so no single offset maps one onto
     * the other. Busy goes from 2131886878 to 2131886888, plus 10, but MissedCall goes from
     * 2131886883 to 2131886894, plus 11.
     */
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
    /**
     * The 26 res_Feed_Shared_ fields run 2131886902 to 2131886927. The thirteen without _You_ come
     * first, then the thirteen with it, since 'Y' follows the first letter of each other suffix.
     */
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
     * The _You_ names repeat the thirteen suffixes above in the same order, so each is its
     * counterpart plus 13. For example, res_Feed_Shared_Link is 2131886912 and
     * res_Feed_Shared_You_Link is 2131886925.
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
    /**
     * The res_Feed_System_ fields run 2131886928 to 2131887003: 43 names without _You_ up to
     * 2131886970, then 33 with it from 2131886971. The two halves differ in size and in their
     * suffix lists. Unlike res_Feed_Shared_, no fixed offset links a name to its _You_ form.
     */
    public static final int res_Feed_System_BridgeConversationCreated = 2131886928;
    public static final int res_Feed_System_CommunityCreated = 2131886929;
    public static final int res_Feed_System_ConferenceDetailsChanged = 2131886930;
    public static final int res_Feed_System_ConversationAvatarChanged = 2131886931;
    public static final int res_Feed_System_ConversationCreated = 2131886932;
    public static final int res_Feed_System_ConversationCreatedLink = 2131886933;
    public static final int res_Feed_System_ConversationCreatedMany = 2131886934;
    /**
     * ConversationCreatedMany_You (2131886935) comes before ConversationCreated_You (2131886936)
     * because, where they differ, 'M' (77) is lower than '_' (95). A name with an underscore tail
     * can therefore sort after a longer name built on the same stem.
     */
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
     * The mismatch in numbers: res_Feed_System_ConversationCreated is 2131886932 and
     * res_Feed_System_You_ConversationCreated is 2131886975, 43 apart. res_Feed_System_Joined
     * (2131886954) and res_Feed_System_You_Joined (2131886993) are only 39 apart.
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
    /**
     * res_Feedback (2131887004) comes after every res_Feed_ name because lowercase 'b' (98) is
     * above '_' (95). Its value is one past res_Feed_System_You_ScheduleCreatedUnnamed.
     */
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
    /**
     * The eight res_GuestError_ fields run 2131887053 to 2131887060 in spelling order of their
     * suffixes, BackendError first and WaitingRoomTimeout last.
     */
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
    public static final int res_HTTPRequestFailWithError = 2131887069;
    public static final int res_Hangup = 2131887070;
    public static final int res_Hidden = 2131887071;
    public static final int res_Hide = 2131887072;
    public static final int res_History = 2131887073;
    public static final int res_HoldCall = 2131887074;
    public static final int res_Holding = 2131887075;
    public static final int res_Home = 2131887076;
    /**
     * res_Hour, res_HourAgo, res_Hours and res_HoursAgo take 2131887077 to 2131887080. HourAgo
     * precedes Hours because 'A' is below 's', so singular and plural are not adjacent here.
     */
    public static final int res_Hour = 2131887077;
    public static final int res_HourAgo = 2131887078;
    public static final int res_Hours = 2131887079;
    public static final int res_HoursAgo = 2131887080;
    public static final int res_IAgreeToThe = 2131887081;
    public static final int res_IAgreeToTheAsGuest = 2131887082;
    public static final int res_IAgreeToTheAsGuestSAG = 2131887083;
    public static final int res_IAgreeToTheAsPartnerSAG = 2131887084;
    /**
     * Blank final set to 2131887085 by the static block. The order here is case-sensitive: the
     * res_IAgreeToThe names (up to 2131887084) come first, then these two res_INTERNAL_ names,
     * then res_Idle (2131887087), because 'A' and 'N' are both below 'd'. A case-insensitive order
     * would put res_Idle before res_INTERNAL_.
     */
    public static final int res_INTERNAL_DOWNLOAD_AREA_Details;
    /**
     * Blank final set to 2131887086, one above its _Details partner, like the pairs earlier in the
     * list.
     */
    public static final int res_INTERNAL_DOWNLOAD_AREA_Title;
    /**
     * res_Idle (2131887087) is initialized in place, so unlike the two fields just before it, it
     * is a constant expression and can serve as a case label.
     */
    public static final int res_Idle = 2131887087;
    public static final int res_Ignore = 2131887088;
    public static final int res_ImageNotAvailable = 2131887089;
    public static final int res_InMaintenance = 2131887090;
    /**
     * Blank final set to 2131887091. It sits between res_InMaintenance (2131887090) and
     * res_InProgress (2131887093), with the next field taking the value between.
     */
    public static final int res_InMeetingDetails;
    /**
     * Blank final set to 2131887092, one above the name it extends. Both of these fields are
     * assigned in the static block, so neither is a compile-time constant.
     */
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

	/**
	 * The thirteen res_Join names run 2131887138 to 2131887150, from res_Join to
	 * res_JoinViaWebOrMobileClient. The four res_JoinRTCSessionFailed forms sit in the middle at
	 * 2131887143 to 2131887146.
	 */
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

	/**
	 * res_Keypad (2131887151) is the only res_K name. It comes just before the res_LEAK_CANARY_
	 * pair, whose two blank finals take 2131887152 and 2131887153.
	 */
	public static final int res_Keypad = 2131887151;

	// Assigned in the class's static initializer
	public static final int res_LEAK_CANARY_details;

	/**
	 * Like the field before it, this one is only declared here. The static block gives it
	 * 2131887153, one past _details at 2131887152. It can be compared with == but not used as a
	 * case label.
	 */
	public static final int res_LEAK_CANARY_title;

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

	/**
	 * The ten res_Lang names run 2131887164 to 2131887173, ordered by suffix spelling from Catalan
	 * to Spanish. res_Language follows at 2131887174 because lowercase 'u' comes after every
	 * uppercase first letter of those suffixes.
	 */
	public static final int res_LangCatalan = 2131887164;

	public static final int res_LangChinese = 2131887165;

	public static final int res_LangDutch = 2131887166;

	/**
	 * res_LangEnglish (2131887167) is a prefix of res_LangEnglishUK, which therefore follows it at
	 * 2131887168.
	 */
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

	/**
	 * res_Like (2131887211) and res_LikePostings (2131887212) precede the three
	 * res_LimitedPhotoLibrary_ fields (2131887213 to 2131887215) because 'k' is below 'm' after
	 * "Li".
	 */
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

	/**
	 * res_Me (2131887250) is a prefix of res_MediaUpper (2131887251) and res_Meetings
	 * (2131887252), so the two-letter name comes first.
	 */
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
	 * Blank final set to 2131887278. It sits between res_MicrophoneAccessRestricted (2131887277),
	 * which it extends and which is initialized in place, and res_MicrophoneDisabled (2131887279).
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

	/**
	 * The twenty res_NetworkQualityMetrics_ fields run 2131887319 to 2131887338. The Audio-led
	 * suffixes come first (2131887319 to 2131887323) and the Video-led ones last (2131887333 to
	 * 2131887338) because 'A' and 'V' are the lowest and highest first letters among the suffixes.
	 */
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
	 * Blank final set to 2131887386, between res_NoTagsCreated (2131887385) and
	 * res_NoTopicsPinnedYet (2131887387). 'h' precedes 'o' after "NoT".
	 */
	public static final int res_NoThanks;

	public static final int res_NoTopicsPinnedYet = 2131887387;

	public static final int res_NoTopicsStarted = 2131887388;

	public static final int res_NoWebRTC = 2131887389;

	/**
	 * Blank final set to 2131887390. It follows res_NoWebRTC (2131887389) because lowercase 'n' is
	 * above uppercase 'W'. res_NotConnected (2131887391) follows it because 'n' is below 't'.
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

	/**
	 * The four res_NotificationSetting_ fields take 2131887425 to 2131887428 in the order ALL,
	 * DIRECT, FAVORITE, MENTION. Their numbers give spelling order only.
	 */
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

	/**
	 * res_OK (2131887442) comes before res_Off (2131887443) because uppercase 'K' (75) is below
	 * lowercase 'f' (102).
	 */
	public static final int res_OK = 2131887442;

	public static final int res_Off = 2131887443;

	public static final int res_Offline = 2131887444;

	/**
	 * res_On (2131887445) and res_OnHold (2131887446) precede res_OneOtherAreTyping (2131887447)
	 * because uppercase 'H' is below lowercase 'e'.
	 */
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
	 * Blank final set to 2131887461. The next field extends it and is also a blank final, at
	 * 2131887462.
	 */
	public static final int res_OutOfOffice;

	/**
	 * Blank final set to 2131887462, one above the name it extends. res_OutdatedMessage
	 * (2131887463) follows because lowercase 'd' is above uppercase 'O'.
	 */
	public static final int res_OutOfOfficeYou;

	public static final int res_OutdatedMessage = 2131887463;

	public static final int res_Owner = 2131887464;

	public static final int res_Participant = 2131887465;

	public static final int res_ParticipantCouldNotJoin = 2131887466;

	/**
	 * The nine res_ParticipantState_ fields use lowercase suffixes, busy at 2131887467 through
	 * removed at 2131887475, in spelling order.
	 */
	public static final int res_ParticipantState_busy = 2131887467;

	public static final int res_ParticipantState_connectionLost = 2131887468;

	public static final int res_ParticipantState_declined = 2131887469;

	public static final int res_ParticipantState_joined = 2131887470;

	public static final int res_ParticipantState_left = 2131887471;

	public static final int res_ParticipantState_missed = 2131887472;

	public static final int res_ParticipantState_muted = 2131887473;
	public static final int res_ParticipantState_offline = 2131887474;
	public static final int res_ParticipantState_removed = 2131887475;
	/**
	 * res_Participants (2131887476) follows all of res_ParticipantState_ because lowercase 's'
	 * (115) is above uppercase 'S' (83). It does not sit next to res_Participant (2131887465).
	 */
	public static final int res_Participants = 2131887476;
	public static final int res_ParticipantsReturned = 2131887477;
	public static final int res_Password = 2131887478;
	public static final int res_PasswordChanged = 2131887479;
	public static final int res_PasswordRequired = 2131887480;
	public static final int res_PeerUserUnavailable = 2131887481;
	public static final int res_Pending = 2131887482;
	/**
	 * Blank final set to 2131887483. It is the first of four blank finals among the eight
	 * res_Permissions fields, which run 2131887483 to 2131887490.
	 */
	public static final int res_PermissionsAccessLocation;
	public static final int res_PermissionsDrawOverOtherApps = 2131887484;
	public static final int res_PermissionsReadContacts = 2131887485;
	/**
	 * Blank final set to 2131887486. It and the next field are two adjacent blank finals following
	 * res_PermissionsReadContacts (2131887485), which is initialized in place.
	 */
	public static final int res_PermissionsRecordAudio;
	/**
	 * Blank final set to 2131887487. Audio precedes Video in this pair only by spelling.
	 */
	public static final int res_PermissionsRecordVideo;
	public static final int res_PermissionsRequest = 2131887488;
	public static final int res_PermissionsRequestDescription = 2131887489;
	/**
	 * Blank final set to 2131887490, the last res_Permissions field. res_PersonalSettings
	 * (2131887491) follows because 's' comes after 'm' at the fourth letter.
	 */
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
	/**
	 * res_PollVoteCount (2131887507), its Placeholder extension, res_PollVotersHidden (2131887509)
	 * and res_PollVotesCount (2131887510) are ordered by the character after "PollVote": 'C' (67),
	 * then 'r' (114), then 's' (115).
	 */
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
	 * res_REC (2131887537) and the two res_RTC names (2131887538 and 2131887539) come before
	 * res_RaiseHandAnonymous (2131887540) because uppercase 'E' and 'T' are below lowercase 'a'.
	 * Ignoring case would put "Ra" first.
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
	 * The five zoom-level fields end in the digits 1 to 5 and so sit in numeric order, 2131887564
	 * to 2131887568. The title field after them follows because 'T' is above every digit.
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
	/**
	 * Blank final set to 2131887611, between res_RenameConversation (2131887610) and
	 * res_ReplyToThisPost (2131887612).
	 */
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
	/**
	 * Blank final set to 2131887627. It lies inside the run of res_ResourceUsageDescription fields
	 * from 2131887626 to 2131887634 and is the only one of them not initialized in place.
	 */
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
	 * The fourteen res_Ringtone_ fields order their numbers as text. res_Ringtone_1 is 2131887650,
	 * res_Ringtone_10 through res_Ringtone_14 follow at 2131887651 to 2131887655, and
	 * res_Ringtone_2 comes only at 2131887656. A value computed as 2131887650 + N - 1 is therefore
	 * wrong for every N from 2 to 14; N = 2 gives 2131887651, which is res_Ringtone_10.
	 */
	public static final int res_Ringtone_1 = 2131887650;
	/**
	 * res_Ringtone_10 comes right after res_Ringtone_1 because the names share "res_Ringtone_1"
	 * and the shorter one sorts first. The digit '0' then places it before _11 to _14.
	 */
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
	 * res_Ringtones (2131887664) follows res_Ringtone_9 because 's' (115) is above '_' (95).
	 * res_RingtonesDescription extends it at 2131887665.
	 */
	public static final int res_Ringtones = 2131887664;
	public static final int res_RingtonesDescription = 2131887665;
	public static final int res_Role = 2131887666;
	public static final int res_RootedDeviceFailedPermission = 2131887667;
	/**
	 * res_SCOPE_SEARCHES_details and _title (2131887668 and 2131887669) come before the res_Sa
	 * names that start at 2131887670, because 'C' is below 'a'. Unlike the res_LEAK_CANARY_ pair,
	 * both are initialized in place.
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
	/**
	 * Blank final set to 2131887726, between res_SetProfilePicture (2131887725) and res_Share
	 * (2131887727).
	 */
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
	/**
	 * res_SignIn (2131887741), res_SignInHere and res_SignInMessage come before res_SignUp
	 * (2131887744) because 'I' is below 'U'. Each extension directly follows its base name.
	 */
	public static final int res_SignIn = 2131887741;
	public static final int res_SignInHere = 2131887742;
	public static final int res_SignInMessage = 2131887743;
	public static final int res_SignUp = 2131887744;
	public static final int res_SignUpBottomText = 2131887745;
	public static final int res_SignUpLabel = 2131887746;
	public static final int res_SignUpTopText = 2131887747;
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
	 * The five res_SizeSectionLabel fields run 2131887757 to 2131887761, one per digit 1 to 5. The
	 * value is 2131887756 + N for those N only.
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
	 * The four res_SpaceParticipantRole_ fields (2131887792 to 2131887795) and the four
	 * res_SpaceParticipantsGroup_ fields (2131887797 to 2131887800) list the same roles in the
	 * same order, singular and plural. Each Group value is therefore its Role counterpart plus 5.
	 * res_SpaceParticipants at 2131887796 lies between the two sets.
	 */
	public static final int res_SpaceParticipantRole_AUTHOR = 2131887792;
	public static final int res_SpaceParticipantRole_MODERATOR = 2131887793;
	public static final int res_SpaceParticipantRole_PARTICIPANT = 2131887794;
	public static final int res_SpaceParticipantRole_READER = 2131887795;
	public static final int res_SpaceParticipants = 2131887796;
	/**
	 * The plus-5 pairing in numbers: res_SpaceParticipantRole_MODERATOR is 2131887793 and
	 * res_SpaceParticipantsGroup_MODERATORS is 2131887798, the same gap as between AUTHOR and
	 * AUTHORS.
	 */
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
	 * The three res_SpaceType_ fields are CLOSED, OPEN and SECRET at 2131887814 to 2131887816, in
	 * spelling order.
	 */
	public static final int res_SpaceType_CLOSED = 2131887814;
	public static final int res_SpaceType_OPEN = 2131887815;
	public static final int res_SpaceType_SECRET = 2131887816;
	public static final int res_SpaceUserJoined = 2131887817;
	public static final int res_SpaceUserJoinedTitle = 2131887818;
	/**
	 * res_Spaces (2131887819) follows all the res_Space names with an uppercase tail, the last
	 * being res_SpaceUserJoinedTitle (2131887818), because lowercase 's' is above every uppercase
	 * letter.
	 */
	public static final int res_Spaces = 2131887819;
	public static final int res_SpacesDirectory = 2131887820;
	public static final int res_SpacesDirectoryTitle = 2131887821;
	public static final int res_SpacesFailedToAssignLabel = 2131887822;
	public static final int res_SpacesFailedToUnassignLabel = 2131887823;
	/**
	 * res_SpacesFilter (2131887824) and its ten extensions run to 2131887834. res_SpacesFilters
	 * and res_SpacesFiltersAndLabels follow at 2131887835 and 2131887836 because lowercase 's' is
	 * above the uppercase letters that start the other tails.
	 */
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
	/**
	 * Last field of the unbroken run that began at 2131886080. 2131887837 is 2131886080 + 1757, so
	 * this is the 1758th field. After it the values are no longer consecutive, and a field's
	 * position no longer gives its value.
	 */
	public static final int res_SpacesSearchResultsHeader = 2131887837;
	/**
	 * Blank final set to 2131888001 by the static block, 164 above res_SpacesSearchResultsHeader
	 * (2131887837). From here to the next initialized field, the distance between neighbors
	 * varies, so these values must be read as written.
	 */
	public static final int res_TopicBy;
	/**
	 * Blank final set to 2131888067, 66 above res_TopicBy. The six res_UploadFile fields are all
	 * blank finals and run 2131888067 to 2131888073, but no field between
	 * res_UploadFileErrorQuotaExceeded and res_UploadFileFailed takes 2131888070.
	 */
	public static final int res_UploadFileErrorInvalidType;
	public static final int res_UploadFileErrorNoLicense;
	public static final int res_UploadFileErrorQuotaExceeded;
	/**
	 * Blank final set to 2131888071, two above res_UploadFileErrorQuotaExceeded (2131888069). No
	 * field in this class holds 2131888070.
	 */
	public static final int res_UploadFileFailed;
	public static final int res_UploadFileSizeTooLarge;
	public static final int res_UploadFileVirusDetected;
	/**
	 * Blank final set to 2131888075, two above res_UploadFileVirusDetected (2131888073). Its
	 * _Title partner takes 2131888076, keeping the one-apart pairing seen earlier.
	 */
	public static final int res_VERIFY_MSAL_REDIRECT_URI_Details;
	public static final int res_VERIFY_MSAL_REDIRECT_URI_Title;
	/**
	 * res_and is initialized in place at 2131888183, 107 above the blank final before it. It
	 * begins the lowercase-led res_ names, which follow every uppercase-led one because lowercase
	 * letters have higher codes. From here to the end of the list the values are consecutive
	 * again, through 2131888475.
	 */
	public static final int res_and = 2131888183;
	public static final int res_anonymousParticipant = 2131888184;
	public static final int res_anonymousParticipants = 2131888185;
	/**
	 * The 25 res_auth_ fields run 2131888186 to 2131888210, from AccountDeactivated to
	 * UserOnBlackList in spelling order of their suffixes.
	 */
	public static final int res_auth_AccountDeactivated = 2131888186;
	public static final int res_auth_AccountDisabled = 2131888187;
	public static final int res_auth_AccountLocked = 2131888188;
	public static final int res_auth_BackendUnavailable = 2131888189;
	public static final int res_auth_ClosedConnection = 2131888190;
	public static final int res_auth_CredentialExpired = 2131888191;
	public static final int res_auth_HttpTimeout = 2131888192;
	public static final int res_auth_IncompatibleBackend = 2131888193;
	public static final int res_auth_InternalError = 2131888194;
	public static final int res_auth_InvalidCredentials = 2131888195;
	public static final int res_auth_InvalidNewPassword = 2131888196;
	public static final int res_auth_LicenseNotAvailable = 2131888197;
	public static final int res_auth_MissingCredentials = 2131888198;
	public static final int res_auth_MissingServer = 2131888199;
	public static final int res_auth_NoConnection = 2131888200;
	public static final int res_auth_OAuthDisabled = 2131888201;
	public static final int res_auth_OAuthInternalError = 2131888202;
	public static final int res_auth_OldAndroidClientVersion = 2131888203;
	public static final int res_auth_OldVersion = 2131888204;
	public static final int res_auth_RestApiDisabled = 2131888205;
	public static final int res_auth_SdkDisabled = 2131888206;
	public static final int res_auth_ServerCertificateInvalid = 2131888207;
	public static final int res_auth_ServiceException = 2131888208;
	public static final int res_auth_SessionExpiring = 2131888209;
	public static final int res_auth_UserOnBlackList = 2131888210;
	/**
	 * The 236 res_countryName_ fields run 2131888211 to 2131888446. A country's value is
	 * 2131888211 plus its rank in the spelling order of the suffix as written.
	 * res_countryName_Germany, 78th, is 2131888211 + 77 = 2131888288. The order depends on each
	 * suffix exactly as spelled here.
	 */
	public static final int res_countryName_Afghanistan = 2131888211;
	public static final int res_countryName_Albania = 2131888212;
	public static final int res_countryName_Algeria = 2131888213;
	public static final int res_countryName_American_Samoa = 2131888214;
	public static final int res_countryName_American_Virgin_Islands = 2131888215;
	public static final int res_countryName_Andorra = 2131888216;
	public static final int res_countryName_Angola = 2131888217;
	public static final int res_countryName_Anguilla = 2131888218;
	public static final int res_countryName_Antarctic = 2131888219;
	public static final int res_countryName_Antigua_and_Barbuda = 2131888220;
	public static final int res_countryName_Argentina = 2131888221;
	public static final int res_countryName_Armenia = 2131888222;
	public static final int res_countryName_Aruba = 2131888223;
	public static final int res_countryName_Australia = 2131888224;
	public static final int res_countryName_Austria = 2131888225;
	public static final int res_countryName_Azerbaijan = 2131888226;
	public static final int res_countryName_Bahamas = 2131888227;
	public static final int res_countryName_Bahrain = 2131888228;
	public static final int res_countryName_Bangladesh = 2131888229;
	public static final int res_countryName_Barbados = 2131888230;
	public static final int res_countryName_Belarus = 2131888231;
	public static final int res_countryName_Belgium = 2131888232;
	public static final int res_countryName_Belize = 2131888233;
	public static final int res_countryName_Benin = 2131888234;
	public static final int res_countryName_Bermuda = 2131888235;
	public static final int res_countryName_Bhutan = 2131888236;
	public static final int res_countryName_Bolivia = 2131888237;
	public static final int res_countryName_Bosnia_and_Herzegovina = 2131888238;
	public static final int res_countryName_Botswana = 2131888239;
	public static final int res_countryName_Brazil = 2131888240;
	public static final int res_countryName_British_Indian_Ocean_Territory = 2131888241;
	public static final int res_countryName_British_Virgin_Islands = 2131888242;
	public static final int res_countryName_Brunei_Darussalam = 2131888243;
	public static final int res_countryName_Bulgaria = 2131888244;
	public static final int res_countryName_Burkina_Faso = 2131888245;
	public static final int res_countryName_Burundi = 2131888246;
	public static final int res_countryName_Cambodia = 2131888247;
	public static final int res_countryName_Cameroon = 2131888248;
	public static final int res_countryName_Canada = 2131888249;
	public static final int res_countryName_Canary_Island = 2131888250;
	public static final int res_countryName_Cap_Verde = 2131888251;
	public static final int res_countryName_Cayman_Islands = 2131888252;
	public static final int res_countryName_Central_African_Republik = 2131888253;
	public static final int res_countryName_Chad = 2131888254;
	public static final int res_countryName_Chile = 2131888255;
	public static final int res_countryName_China_Peoples_Republic = 2131888256;
	public static final int res_countryName_Colombia = 2131888257;
	public static final int res_countryName_Comoros = 2131888258;
	public static final int res_countryName_Congo = 2131888259;
	public static final int res_countryName_Costa_Rica = 2131888260;
	public static final int res_countryName_Cote_d_Ivoire = 2131888261;
	public static final int res_countryName_Croatia = 2131888262;
	public static final int res_countryName_Cuba = 2131888263;
	public static final int res_countryName_Cyprus = 2131888264;
	/**
	 * res_countryName_Czech_Republik (2131888265) is followed by
	 * res_countryName_Dem_Republic_Congo (2131888266). That name is placed by its written first
	 * word and not beside res_countryName_Congo (2131888259).
	 */
	public static final int res_countryName_Czech_Republik = 2131888265;
	public static final int res_countryName_Dem_Republic_Congo = 2131888266;
	public static final int res_countryName_Denmark = 2131888267;
	public static final int res_countryName_Djibouti = 2131888268;
	public static final int res_countryName_Dominica = 2131888269;
	public static final int res_countryName_Dominican_Republik = 2131888270;
	public static final int res_countryName_Ecuador = 2131888271;
	public static final int res_countryName_Egypt = 2131888272;
	public static final int res_countryName_El_Salvador = 2131888273;
	public static final int res_countryName_Equatorial_Guinea = 2131888274;
	public static final int res_countryName_Eritrea = 2131888275;
	public static final int res_countryName_Estonia = 2131888276;
	public static final int res_countryName_Ethiopia = 2131888277;
	public static final int res_countryName_Falkland_Islands = 2131888278;
	public static final int res_countryName_Faroer = 2131888279;
	public static final int res_countryName_Fiji = 2131888280;
	public static final int res_countryName_Finland = 2131888281;
	public static final int res_countryName_France = 2131888282;
	public static final int res_countryName_French_Guayana = 2131888283;
	public static final int res_countryName_French_Polynesia = 2131888284;
	public static final int res_countryName_Gaboon = 2131888285;
	public static final int res_countryName_Gambia = 2131888286;
	public static final int res_countryName_Georgia = 2131888287;
	public static final int res_countryName_Germany = 2131888288;
	public static final int res_countryName_Ghana = 2131888289;
	public static final int res_countryName_Gibraltar = 2131888290;
	public static final int res_countryName_Greece = 2131888291;
	public static final int res_countryName_Greenland = 2131888292;
	public static final int res_countryName_Grenada = 2131888293;
	public static final int res_countryName_Guadeloupe = 2131888294;
	public static final int res_countryName_Guam = 2131888295;
	public static final int res_countryName_Guatemala = 2131888296;
	public static final int res_countryName_Guinea = 2131888297;
	public static final int res_countryName_Guinea_Bissau = 2131888298;
	public static final int res_countryName_Guyana = 2131888299;
	public static final int res_countryName_Haiti = 2131888300;
	public static final int res_countryName_Honduras = 2131888301;
	public static final int res_countryName_Hong_Kong = 2131888302;
	public static final int res_countryName_Hungary = 2131888303;
	public static final int res_countryName_Iceland = 2131888304;
	public static final int res_countryName_India = 2131888305;
	public static final int res_countryName_Indonesia = 2131888306;
	public static final int res_countryName_Iran_Islamic_Republic = 2131888307;
	public static final int res_countryName_Iraq = 2131888308;
	public static final int res_countryName_Ireland = 2131888309;
	public static final int res_countryName_Israel = 2131888310;
	public static final int res_countryName_Italy = 2131888311;
	public static final int res_countryName_Jamaica = 2131888312;
	public static final int res_countryName_Japan = 2131888313;
	public static final int res_countryName_Jordan = 2131888314;
	public static final int res_countryName_Kazakhstan = 2131888315;
	public static final int res_countryName_Kenya = 2131888316;
	public static final int res_countryName_Kiribati = 2131888317;
	/**
	 * res_countryName_Korea_Dem_Peoples_Rep_North_Korea (2131888318) precedes
	 * res_countryName_Korea_South (2131888319) because, after "Korea_", 'D' comes before 'S'.
	 */
	public static final int res_countryName_Korea_Dem_Peoples_Rep_North_Korea = 2131888318;
	public static final int res_countryName_Korea_South = 2131888319;
	public static final int res_countryName_Kosovo = 2131888320;
	public static final int res_countryName_Kuwait = 2131888321;
	public static final int res_countryName_Kyrgyzstan = 2131888322;
	public static final int res_countryName_Laos_Democratic_Peoples_Republic = 2131888323;
	public static final int res_countryName_Latvia = 2131888324;
	public static final int res_countryName_Lebanon = 2131888325;
	public static final int res_countryName_Lesotho = 2131888326;
	public static final int res_countryName_Liberia = 2131888327;
	public static final int res_countryName_Libya_Libyan_Arabian_Dschamahirija = 2131888328;
	public static final int res_countryName_Liechtenstein = 2131888329;
	public static final int res_countryName_Lithuania = 2131888330;
	public static final int res_countryName_Luxembourg = 2131888331;
	public static final int res_countryName_Macau = 2131888332;
	public static final int res_countryName_Madagascar = 2131888333;
	public static final int res_countryName_Malawi = 2131888334;
	public static final int res_countryName_Malaysia = 2131888335;
	public static final int res_countryName_Maledives = 2131888336;
	public static final int res_countryName_Mali = 2131888337;
	public static final int res_countryName_Malta = 2131888338;
	public static final int res_countryName_Marshall_Islands = 2131888339;
	public static final int res_countryName_Martinique = 2131888340;
	public static final int res_countryName_Mauretania = 2131888341;
	public static final int res_countryName_Mauritius = 2131888342;
	public static final int res_countryName_Mayotte = 2131888343;
	public static final int res_countryName_Mazedonia_former_Rep_of_Yugoslavia = 2131888344;
	public static final int res_countryName_Mexico = 2131888345;
	public static final int res_countryName_Micronesia_Fed_States = 2131888346;
	public static final int res_countryName_Minor_American_Oversea_Islands = 2131888347;
	public static final int res_countryName_Moldova_Republic = 2131888348;
	public static final int res_countryName_Monaco = 2131888349;
	public static final int res_countryName_Mongolia = 2131888350;
	public static final int res_countryName_Montenegro = 2131888351;
	public static final int res_countryName_Montserrat = 2131888352;
	public static final int res_countryName_Morocco = 2131888353;
	public static final int res_countryName_Mozambique = 2131888354;
	public static final int res_countryName_Myanmar_Burma = 2131888355;
	public static final int res_countryName_Namibia = 2131888356;
	public static final int res_countryName_Nauru = 2131888357;
	public static final int res_countryName_Nepal = 2131888358;
	/**
	 * res_countryName_Netherland_Antilles (2131888359) precedes res_countryName_Netherlands
	 * (2131888360) because, after "Netherland", '_' (95) is lower than 's' (115).
	 */
	public static final int res_countryName_Netherland_Antilles = 2131888359;
	public static final int res_countryName_Netherlands = 2131888360;
	public static final int res_countryName_New_Caledonia = 2131888361;
	public static final int res_countryName_New_Zealand = 2131888362;
	public static final int res_countryName_Nicaragua = 2131888363;
	public static final int res_countryName_Niger = 2131888364;
	public static final int res_countryName_Nigeria = 2131888365;
	public static final int res_countryName_Norfolk_Islands = 2131888366;
	public static final int res_countryName_Northern_Marians = 2131888367;
	public static final int res_countryName_Norway = 2131888368;
	public static final int res_countryName_Oman = 2131888369;
	public static final int res_countryName_Pakistan = 2131888370;
	public static final int res_countryName_Palau = 2131888371;
	public static final int res_countryName_Palestine_regions_occupied = 2131888372;
	public static final int res_countryName_Panama = 2131888373;
	public static final int res_countryName_Papua_New_Guinea = 2131888374;
	public static final int res_countryName_Paraguay = 2131888375;
	public static final int res_countryName_Peru = 2131888376;
	public static final int res_countryName_Philippines = 2131888377;
	public static final int res_countryName_Pitcairn_Island = 2131888378;
	public static final int res_countryName_Poland = 2131888379;
	public static final int res_countryName_Portugal = 2131888380;
	public static final int res_countryName_Puerto_Rico = 2131888381;
	public static final int res_countryName_Quatar = 2131888382;
	public static final int res_countryName_Reunion = 2131888383;
	public static final int res_countryName_Romania = 2131888384;
	public static final int res_countryName_Russian_Federation = 2131888385;
	public static final int res_countryName_Rwanda = 2131888386;
	/**
	 * The four res_countryName_Saint_ names take 2131888387 to 2131888390. res_countryName_Samoa
	 * follows at 2131888391 because 'm' comes after 'i' at the third letter.
	 */
	public static final int res_countryName_Saint_Helena = 2131888387;
	public static final int res_countryName_Saint_Lucia = 2131888388;
	public static final int res_countryName_Saint_Pierre_and_Miquelon = 2131888389;
	public static final int res_countryName_Saint_Vincent_and_Grenadines = 2131888390;
	public static final int res_countryName_Samoa = 2131888391;
	public static final int res_countryName_San_Marino = 2131888392;
	public static final int res_countryName_Sao_Tome_and_Principe = 2131888393;
	public static final int res_countryName_Saudi_Arabia = 2131888394;
	public static final int res_countryName_Senegal = 2131888395;
	public static final int res_countryName_Serbia = 2131888396;
	public static final int res_countryName_Seychelles = 2131888397;
	public static final int res_countryName_Sierra_Leone = 2131888398;
	public static final int res_countryName_Singapore = 2131888399;
	public static final int res_countryName_Slovakia = 2131888400;
	public static final int res_countryName_Slovenia = 2131888401;
	public static final int res_countryName_Solomonen = 2131888402;
	public static final int res_countryName_Somalia = 2131888403;
	public static final int res_countryName_South_Africa = 2131888404;
	public static final int res_countryName_South_Georgia_South_Sandwichisland = 2131888405;
	public static final int res_countryName_South_Sudan_Republic_of = 2131888406;
	public static final int res_countryName_Spain = 2131888407;
	public static final int res_countryName_Spitzbergen = 2131888408;
	public static final int res_countryName_Sri_Lanka = 2131888409;
	public static final int res_countryName_St_Kitts_and_Nevis = 2131888410;
	public static final int res_countryName_Sudan = 2131888411;
	public static final int res_countryName_Suriname = 2131888412;
	public static final int res_countryName_Swaziland = 2131888413;
	public static final int res_countryName_Sweden = 2131888414;
	public static final int res_countryName_Switzerland = 2131888415;
	public static final int res_countryName_Syria_Arabian_Republic = 2131888416;
	public static final int res_countryName_Taiwan = 2131888417;
	public static final int res_countryName_Tajikstan = 2131888418;
	public static final int res_countryName_Tanzania_United_Republic = 2131888419;
	public static final int res_countryName_Thailand = 2131888420;
	public static final int res_countryName_Timor_Leste = 2131888421;
	public static final int res_countryName_Togo = 2131888422;
	public static final int res_countryName_Tokelau = 2131888423;
	public static final int res_countryName_Tonga = 2131888424;
	public static final int res_countryName_Trinidad_and_Tobago = 2131888425;
	public static final int res_countryName_Tunisia = 2131888426;
	public static final int res_countryName_Turkey = 2131888427;
	public static final int res_countryName_Turkmenistan = 2131888428;
	public static final int res_countryName_Turks_and_Caicos_Islands = 2131888429;
	public static final int res_countryName_Tuvalu = 2131888430;
	public static final int res_countryName_Uganda = 2131888431;
	public static final int res_countryName_Ukraine = 2131888432;
	public static final int res_countryName_United_Arab_Emirates = 2131888433;
	/**
	 * res_countryName_United_Kingdom (2131888434) precedes
	 * res_countryName_United_States_of_America (2131888435) because, after "United_", 'K' is below
	 * 'S'.
	 */
	public static final int res_countryName_United_Kingdom = 2131888434;
	public static final int res_countryName_United_States_of_America = 2131888435;
	public static final int res_countryName_Uruguay = 2131888436;
	public static final int res_countryName_Uzbekistan = 2131888437;
	public static final int res_countryName_Vanuatu = 2131888438;
	public static final int res_countryName_Vatican_City = 2131888439;
	public static final int res_countryName_Venezuela = 2131888440;
	public static final int res_countryName_Vietnam = 2131888441;
	public static final int res_countryName_Wallis_and_Futuna = 2131888442;
	public static final int res_countryName_Westsahara = 2131888443;
	public static final int res_countryName_Yemen = 2131888444;
	public static final int res_countryName_Zambia = 2131888445;
	public static final int res_countryName_Zimbabwe = 2131888446;
	/**
	 * The two res_iOS fields, 2131888447 and 2131888448, come after every res_countryName_ name
	 * because 'i' is above 'c'. The lowercase first letter sets their position, not the uppercase
	 * letters after it.
	 */
	public static final int res_iOSPushNotificationIsNowAvailable = 2131888447;
	public static final int res_iOSPushNotificationUnreadMessages = 2131888448;
	/**
	 * res_likes_format (2131888449) and res_min (2131888450) are placed by their first letters 'l'
	 * and 'm', after 'i' and before 'p'.
	 */
	public static final int res_likes_format = 2131888449;
	public static final int res_min = 2131888450;
	/**
	 * res_participant (2131888451), res_participantLabel, res_participants and
	 * res_participantsLabel (up to 2131888454) show both ordering rules at once: a prefix sorts
	 * before its extension, and 'L' (76) sorts before 's' (115).
	 */
	public static final int res_participant = 2131888451;
	public static final int res_participantLabel = 2131888452;
	public static final int res_participants = 2131888453;
	public static final int res_participantsLabel = 2131888454;
	public static final int res_sec = 2131888455;
	public static final int res_sorryInvalidGuestLink = 2131888456;
	public static final int res_sorryNoGuestAccessText = 2131888457;
	/**
	 * res_with (2131888458) and res_withand (2131888459) end the res_ names.
	 * sdcardmanager_no_sdcard at 2131888460 follows because 's' comes after 'r'.
	 */
	public static final int res_with = 2131888458;
	public static final int res_withand = 2131888459;
	public static final int sdcardmanager_no_sdcard = 2131888460;
	/**
	 * search_menu_title (2131888461) precedes sign_up_url (2131888462) because 'e' is below 'i' at
	 * the second character.
	 */
	public static final int search_menu_title = 2131888461;
	public static final int sign_up_url = 2131888462;
	public static final int status_bar_notification_info_overflow = 2131888463;
	public static final int summary_collapsed_preference_list = 2131888464;
	public static final int support_help_url = 2131888465;
	/**
	 * terms_of_service_url (2131888466) is a prefix of terms_of_service_url_sag (2131888467),
	 * which therefore directly follows it.
	 */
	public static final int terms_of_service_url = 2131888466;
	public static final int terms_of_service_url_sag = 2131888467;
	/**
	 * text_copyright (2131888468) and title_glidemodule (2131888469) split at the second
	 * character, 'e' before 'i'.
	 */
	public static final int text_copyright = 2131888468;
	public static final int title_glidemodule = 2131888469;
	/**
	 * v7_preference_off (2131888470) precedes v7_preference_on (2131888471) by spelling: after the
	 * shared 'o', 'f' is below 'n'.
	 */
	public static final int v7_preference_off = 2131888470;
	public static final int v7_preference_on = 2131888471;
	/**
	 * The video_ suffixes sort as text. video_1080 (2131888472) comes before video_480 and
	 * video_720 because '1' is below '4' and '7', and video_sd is last at 2131888475. The values
	 * do not grow with the number in the name.
	 */
	public static final int video_1080 = 2131888472;
	public static final int video_480 = 2131888473;
	public static final int video_720 = 2131888474;
	/**
	 * Highest value in the class, 2131888475, initialized in place. It is 2395 above the first
	 * field's 2131886080.
	 */
	public static final int video_sd = 2131888475;

	static {
		// Runs once, when the class is initialized, and gives each of the 38 blank finals declared
		// above its only value, in the same order as their declarations. Java requires every blank
		// static final to be assigned exactly once here, so dropping a line or assigning a field
		// twice stops the class from compiling. Until this block finishes, these fields read as 0;
		// the initialized fields are already set and do not depend on it.
		res_ANR_WATCHDOG_title = 2131886314;
		// 2131886382 puts res_Allow between res_AllReplies (2131886381) and res_AlphaFeatures
		// (2131886383), matching its declared position.
		res_Allow = 2131886382;
		// 2131886522 places res_Cancel one below res_CancelDelete (2131886523), the name that
		// extends it.
		res_Cancel = 2131886522;
		// The eight pair fields assigned from here on keep their _Details value one below their
		// _Title value, as their initialized neighbors do.
		res_CircuitLabs_IN_MEETING_STATUS_Details = 2131886565;
		res_CircuitLabs_IN_MEETING_STATUS_Title = 2131886566;
		res_CircuitLabs_SPACES_HASHTAGS_Details = 2131886587;
		res_CircuitLabs_SPACES_HASHTAGS_Title = 2131886588;
		res_CircuitLabs_SPACES_POLLING_Details = 2131886589;
		res_CircuitLabs_SPACES_POLLING_Title = 2131886590;
		res_CircuitLabs_UNIFIED_CONVERSATION_CREATION_Details = 2131886595;
		res_CircuitLabs_UNIFIED_CONVERSATION_CREATION_Title = 2131886596;
		// 2131887085 and 2131887086 fit between the res_IAgreeToThe names, ending at 2131887084,
		// and res_Idle at 2131887087.
		res_INTERNAL_DOWNLOAD_AREA_Details = 2131887085;
		res_INTERNAL_DOWNLOAD_AREA_Title = 2131887086;
		res_InMeetingDetails = 2131887091;
		res_InMeetingDetailsYou = 2131887092;
		// 2131887152 and 2131887153 follow res_Keypad (2131887151) and precede res_Label
		// (2131887154), so both fields of the pair fit their declared positions.
		res_LEAK_CANARY_details = 2131887152;
		res_LEAK_CANARY_title = 2131887153;
		// 2131887278 fills the single value between res_MicrophoneAccessRestricted (2131887277)
		// and res_MicrophoneDisabled (2131887279). Every assignment up to res_Settings fits its
		// field's position in the same way.
		res_MicrophoneAccessRestrictedAndroid = 2131887278;
		// 2131887386 and, two lines down, 2131887390 are four apart because res_NoTopicsPinnedYet,
		// res_NoTopicsStarted and res_NoWebRTC take the three values between.
		res_NoThanks = 2131887386;
		res_None = 2131887390;
		res_OutOfOffice = 2131887461;
		res_OutOfOfficeYou = 2131887462;
		res_PermissionsAccessLocation = 2131887483;
		res_PermissionsRecordAudio = 2131887486;
		res_PermissionsRecordVideo = 2131887487;
		res_PermissionsWriteExternalStorage = 2131887490;
		// 2131887611 sits one above res_RenameConversation (2131887610), as the declaration order
		// requires.
		res_ReplyBy = 2131887611;
		res_ResourceUsageDescriptionCalendar = 2131887627;
		// 2131887726 is the last assignment that follows the unbroken run. The values after it no
		// longer come from position.
		res_Settings = 2131887726;
		// 2131888001 is the first value past the unbroken run. From this assignment on, the
		// numbers cannot be checked against position and must be read as written.
		res_TopicBy = 2131888001;
		// The res_UploadFile assignments start at 2131888067, 66 above the value set on the line
		// before.
		res_UploadFileErrorInvalidType = 2131888067;
		res_UploadFileErrorNoLicense = 2131888068;
		res_UploadFileErrorQuotaExceeded = 2131888069;
		// 2131888071 follows 2131888069, set two lines above. No field here receives 2131888070.
		res_UploadFileFailed = 2131888071;
		res_UploadFileSizeTooLarge = 2131888072;
		res_UploadFileVirusDetected = 2131888073;
		// 2131888075, and 2131888076 on the next line, are the largest values this block sets. The
		// largest value in the class, 2131888475, is initialized in place.
		res_VERIFY_MSAL_REDIRECT_URI_Details = 2131888075;
		// Last assignment. After this line all 38 blank finals hold their values.
		res_VERIFY_MSAL_REDIRECT_URI_Title = 2131888076;
	}

}
