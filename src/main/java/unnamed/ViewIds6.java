/*
 * Holds a flat table of named int identifiers as public static final fields, with no methods and
 * no mutable state. Most fields are compile-time constants with their values written inline. The
 * other 21 are blank finals that the static initializer at the bottom assigns, exactly once, when
 * the class is initialized. Read in declaration order, every value is larger than the one before
 * it, and each value set in the static block falls between its neighbours. No two fields share a
 * value. Callers only read these fields.
 */
package unnamed;

/**
 * The class is final, so it cannot be subclassed. The fields fall into two kinds. A field with an
 * inline literal is a constant variable, so the Java compiler copies its number into every class
 * that reads it. If such a value changes, every reader must be recompiled, or it keeps the old
 * number. Blank finals are read from the field at run time. That read forces this class to
 * initialize, and a changed value is seen without recompiling readers.
 */
public final class ViewIds6 {
   /**
    * Uppercase letters sort before lowercase ones in char order. The names here are ordered that
    * way, so the all-caps names lead the ascending run, and BOTTOM_END holds the smallest value in
    * the table, 2131296259.
    */
   public static final int BOTTOM_END = 2131296259;

   public static final int BOTTOM_START = 2131296260;

   /**
    * The values are not consecutive: BOTTOM_START is 2131296260 and NO_DEBUG is 2131296277. Code
    * must not find a field's value by adding an offset to another field's value.
    */
   public static final int NO_DEBUG = 2131296277;

   public static final int SHOW_ALL = 2131296283;

   public static final int SHOW_PATH = 2131296284;

   public static final int SHOW_PROGRESS = 2131296285;

   public static final int TOP_END = 2131296289;

   public static final int TOP_START = 2131296290;

   /**
    * accelerate (2131296293) comes before the accessibility names and is smaller than all of them,
    * which keeps the ascending order.
    */
   public static final int accelerate = 2131296293;

   public static final int accessibility_action_clickable_span = 2131296297;

   /**
    * The numbered names are ordered as strings, not as numbers: 0, 1, 10 to 19, 2, 20 to 29, 3,
    * 30, 31, then 4 to 9. So a suffix cannot be turned into a value. For example,
    * accessibility_custom_action_0 plus 2 gives 2131296300, which is
    * accessibility_custom_action_10, not accessibility_custom_action_2 (2131296310).
    */
   public static final int accessibility_custom_action_0 = 2131296298;

   public static final int accessibility_custom_action_1 = 2131296299;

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

   /**
    * accessibility_custom_action_2 sits after action_19 (2131296309) with 2131296310, as the
    * string order of the suffixes puts it.
    */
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

   /**
    * accessibility_custom_action_9 (2131296329) closes the run of 32 consecutive values, from
    * 2131296298 to 2131296329, one for each suffix 0 to 31.
    */
   public static final int accessibility_custom_action_9 = 2131296329;

   /**
    * action0 (2131296330) directly follows accessibility_custom_action_9. The next field,
    * action_bar, jumps to 2131296342, so a gap follows here.
    */
   public static final int action0 = 2131296330;

   public static final int action_bar = 2131296342;

   public static final int action_bar_activity_content = 2131296343;

   public static final int action_bar_container = 2131296344;

   public static final int action_bar_root = 2131296345;

   public static final int action_bar_spinner = 2131296346;

   public static final int action_bar_subtitle = 2131296347;

   public static final int action_bar_title = 2131296348;

   public static final int action_container = 2131296356;

   public static final int action_context_bar = 2131296357;

   public static final int action_divider = 2131296373;

   /**
    * A blank final: its value is assigned in the static block below. It is not a constant
    * expression, so it cannot be used as a case label in a switch, and it is not inlined into
    * readers. Its value 2131296380 falls between action_divider (2131296373) and action_image
    * (2131296383), so the order of values still matches the order of names.
    */
   public static final int action_filter;

   public static final int action_image = 2131296383;

   public static final int action_menu_divider = 2131296388;

   public static final int action_menu_presenter = 2131296389;

   public static final int action_mode_bar = 2131296391;

   public static final int action_mode_bar_stub = 2131296392;

   public static final int action_mode_close_button = 2131296393;

   public static final int action_text = 2131296412;

   public static final int actions = 2131296420;

   public static final int activity_chooser_view_content = 2131296424;

   public static final int add = 2131296426;

   public static final int alertTitle = 2131296444;

   public static final int aligned = 2131296445;

   public static final int animateToEnd = 2131296455;

   public static final int animateToStart = 2131296456;

   /**
    * Also assigned in the static block, with 2131296459. That keeps it above animateToStart
    * (2131296456) and below asConfigured (2131296463). Like every blank final here, the first read
    * from another class forces this class to initialize before the value is returned.
    */
   public static final int app_bar_layout;

   public static final int asConfigured = 2131296463;

   public static final int async = 2131296472;

   public static final int attachment_file_icon = 2131296475;

   public static final int attachment_file_name = 2131296476;

   public static final int attachment_file_size = 2131296477;

   /**
    * auto through autoCompleteToStart run as four consecutive values, 2131296500 to 2131296503,
    * which follow the string order of their names.
    */
   public static final int auto = 2131296500;

   public static final int autoComplete = 2131296501;

   public static final int autoCompleteToEnd = 2131296502;

   public static final int autoCompleteToStart = 2131296503;

   public static final int barrier = 2131296516;

   public static final int baseline = 2131296517;

   public static final int blocking = 2131296521;

   public static final int bottom = 2131296523;

   public static final int bounce = 2131296530;

   public static final int buttonPanel = 2131296553;

   public static final int cancel_action = 2131296595;

   public static final int cancel_button = 2131296596;

   public static final int center = 2131296601;

   public static final int chain = 2131296604;

   public static final int checkbox = 2131296613;

   public static final int checked = 2131296614;

   public static final int chip = 2131296615;

   public static final int chip1 = 2131296616;

   public static final int chip2 = 2131296617;

   public static final int chip3 = 2131296618;

   public static final int chip_group = 2131296619;

   public static final int chronometer = 2131296620;

   public static final int circle_center = 2131296622;

   public static final int clear_text = 2131296628;

   public static final int clockwise = 2131296633;

   public static final int confirm_button = 2131296664;

   public static final int container = 2131296681;

   public static final int content = 2131296696;

   public static final int contentPanel = 2131296697;

   /**
    * Assigned 2131296699 in the static block, which fits between contentPanel (2131296697) and
    * content_group_header (2131296700). A switch over these ids cannot use this field as a case
    * label; it needs an if-else comparison instead.
    */
   public static final int content_empty_text;

   public static final int content_group_header = 2131296700;

   public static final int contiguous = 2131296702;

   public static final int coordinator = 2131296786;

   public static final int cos = 2131296791;

   public static final int counterclockwise = 2131296792;

   public static final int create_new_label = 2131296794;

   /**
    * Blank final set to 2131296796 in the static block, between create_new_label (2131296794) and
    * custom (2131296802).
    */
   public static final int creator_guideline;

   public static final int custom = 2131296802;

   public static final int customPanel = 2131296803;

   public static final int cut = 2131296804;

   public static final int date_picker_actions = 2131296809;

   public static final int decelerate = 2131296810;

   public static final int decelerateAndComplete = 2131296811;

   public static final int decor_content_parent = 2131296813;

   public static final int default_activity_button = 2131296815;

   public static final int delete_icon = 2131296819;

   public static final int deltaRelative = 2131296821;

   public static final int design_bottom_sheet = 2131296826;

   public static final int design_menu_item_action_area = 2131296827;

   public static final int design_menu_item_action_area_stub = 2131296828;

   public static final int design_menu_item_text = 2131296829;

   public static final int design_navigation_view = 2131296830;

   public static final int dialog_button = 2131296843;

   public static final int disjoint = 2131296869;

   /**
    * Assigned 2131296874 in the static block. That keeps it after disjoint (2131296869) and before
    * dragDown (2131296882).
    */
   public static final int download_progress;

   /**
    * The six drag fields are consecutive, 2131296882 to 2131296887, ordered Down, End, Left,
    * Right, Start, Up by name.
    */
   public static final int dragDown = 2131296882;

   public static final int dragEnd = 2131296883;

   public static final int dragLeft = 2131296884;

   public static final int dragRight = 2131296885;

   public static final int dragStart = 2131296886;

   public static final int dragUp = 2131296887;

   public static final int dropdown_menu = 2131296891;

   public static final int easeIn = 2131296897;

   public static final int easeInOut = 2131296898;

   public static final int easeOut = 2131296899;

   public static final int edit_query = 2131296908;

   public static final int elastic = 2131296916;

   public static final int end = 2131296933;

   public static final int endToStart = 2131296934;

   public static final int end_padder = 2131296935;

   public static final int equal = 2131296945;

   /**
    * The exo_ fields form one unbroken run from 2131296951 to 2131296971. The two fields after
    * them continue it to 2131296973.
    */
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

   public static final int ext_marker = 2131296977;

   public static final int fade = 2131296979;

   /**
    * This field and file_creator_name, file_icon, file_size, file_title and files are blank finals
    * set in the static block. Their values, 2131297005 to 2131297013, are interleaved with
    * file_icon_wrap (2131297008) and file_name (2131297010), whose values are written inline. The
    * combined sequence still rises name by name.
    */
   public static final int file_creation_time;

   public static final int file_creator_name;

   public static final int file_icon;

   /**
    * file_icon_wrap and file_name hold inline values. Unlike the blank file_ fields around them,
    * readers compiled against this class carry these two numbers inside their own class files.
    */
   public static final int file_icon_wrap = 2131297008;

   public static final int file_name = 2131297010;

   public static final int file_size;

   public static final int file_title;

   public static final int files;

   public static final int fill = 2131297016;

   public static final int filled = 2131297019;

   public static final int fit = 2131297039;

   public static final int fixed = 2131297041;

   public static final int fixed_height = 2131297042;

   public static final int fixed_width = 2131297043;

   public static final int flip = 2131297057;

   public static final int floating = 2131297058;

   public static final int forever = 2131297062;

   public static final int fragment_container_view_tag = 2131297065;

   public static final int ghost_view = 2131297084;

   public static final int ghost_view_holder = 2131297085;

   public static final int glide_custom_view_target_tag = 2131297086;

   public static final int gone = 2131297087;

   /**
    * Blank final assigned 2131297089 in the static block, between gone (2131297087) and
    * group_divider (2131297095).
    */
   public static final int gradient;

   public static final int group_divider = 2131297095;

   public static final int guideline = 2131297108;

   public static final int header_title = 2131297113;

   public static final int home = 2131297115;

   public static final int honorRequest = 2131297117;

   public static final int icon = 2131297122;

   public static final int icon_frame = 2131297124;

   public static final int icon_group = 2131297125;

   public static final int ignore = 2131297130;

   public static final int ignoreRequest = 2131297131;

   public static final int image = 2131297132;

   public static final int image_preview = 2131297137;

   public static final int info = 2131297160;

   /**
    * Set to 2131297162 in the static block, which places it after info (2131297160) and before
    * invisible (2131297181).
    */
   public static final int initial_progress;

   public static final int invisible = 2131297181;

   public static final int inward = 2131297186;

   public static final int italic = 2131297187;

   public static final int item_touch_helper_previous_elevation = 2131297191;

   public static final int jumpToEnd = 2131297202;

   public static final int jumpToStart = 2131297203;

   public static final int labelGroup = 2131297204;

   public static final int label_container = 2131297206;

   public static final int label_empty_state_layout = 2131297208;

   public static final int label_item_checkbox = 2131297209;

   public static final int label_item_text = 2131297210;

   public static final int label_text = 2131297212;

   public static final int labeled = 2131297213;

   public static final int largeLabel = 2131297223;

   public static final int layout = 2131297228;

   public static final int left = 2131297230;

   public static final int leftToRight = 2131297232;

   public static final int line1 = 2131297247;

   public static final int line3 = 2131297248;

   public static final int linear = 2131297250;

   public static final int listMode = 2131297253;

   public static final int list_item = 2131297254;

   /**
    * Blank final assigned 2131297256 in the static block. It lies between list_item (2131297254)
    * and marquee (2131297278).
    */
   public static final int load_more_group;

   public static final int marquee = 2131297278;

   public static final int masked = 2131297279;

   /**
    * The material_ fields, from material_clock_display through media_actions, take consecutive
    * values from 2131297281 to 2131297300.
    */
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

   public static final int message = 2131297315;

   public static final int middle = 2131297320;

   public static final int mini = 2131297321;

   public static final int month_grid = 2131297325;

   public static final int month_navigation_bar = 2131297326;

   public static final int month_navigation_fragment_toggle = 2131297327;

   public static final int month_navigation_next = 2131297328;

   public static final int month_navigation_previous = 2131297329;

   public static final int month_title = 2131297330;

   public static final int motion_base = 2131297331;

   /**
    * The mtrl_ fields and multiply form one unbroken run, 2131297338 to 2131297361, in name order.
    */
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

   public static final int navigation_header_container = 2131297372;

   public static final int none = 2131297397;

   public static final int normal = 2131297398;

   public static final int notification_background = 2131297399;

   public static final int notification_main_column = 2131297402;

   public static final int notification_main_column_container = 2131297403;

   public static final int off = 2131297414;

   public static final int on = 2131297416;

   public static final int outline = 2131297424;

   public static final int outward = 2131297425;

   public static final int oval_background = 2131297426;

   public static final int packed = 2131297429;

   public static final int parallax = 2131297431;

   public static final int parent = 2131297432;

   public static final int parentPanel = 2131297434;

   public static final int parentRelative = 2131297435;

   public static final int parent_matrix = 2131297436;

   public static final int participant_action_progress = 2131297437;

   public static final int participant_icon_remove = 2131297441;

   public static final int participant_name = 2131297442;

   public static final int participant_presence = 2131297443;

   public static final int participant_role = 2131297444;

   public static final int password_toggle = 2131297451;

   public static final int path = 2131297452;

   public static final int pathRelative = 2131297453;

   public static final int percent = 2131297458;

   public static final int pin = 2131297470;

   public static final int position = 2131297490;

   public static final int postLayout = 2131297491;

   /**
    * Assigned 2131297500 in the static block. That puts it between postLayout (2131297491) and
    * progress_circular (2131297505), so the unsuffixed name still sorts and numbers first.
    */
   public static final int progress;

   public static final int progress_circular = 2131297505;

   public static final int progress_horizontal = 2131297506;

   public static final int progress_wheel = 2131297509;

   public static final int progressbar = 2131297511;

   public static final int radio = 2131297516;

   public static final int radio_group = 2131297531;

   public static final int random = 2131297532;

   public static final int rectangles = 2131297543;

   public static final int recycler_view = 2131297545;

   public static final int remaining_time = 2131297554;

   public static final int results_background = 2131297590;

   public static final int reverseSawtooth = 2131297591;

   public static final int right = 2131297593;

   public static final int rightToLeft = 2131297596;

   public static final int right_icon = 2131297597;

   public static final int right_side = 2131297599;

   public static final int rounded = 2131297609;

   public static final int row_index_key = 2131297610;

   public static final int save_non_transition_alpha = 2131297614;

   public static final int save_overlay_view = 2131297615;

   public static final int sawtooth = 2131297618;

   public static final int scale = 2131297619;

   public static final int screen = 2131297621;

   public static final int scrollIndicatorDown = 2131297625;

   public static final int scrollIndicatorUp = 2131297626;

   public static final int scrollView = 2131297628;

   public static final int scrollable = 2131297631;

   public static final int search_badge = 2131297638;

   public static final int search_bar = 2131297639;

   public static final int search_button = 2131297640;

   public static final int search_close_btn = 2131297641;

   public static final int search_edit_frame = 2131297645;

   public static final int search_go_btn = 2131297647;

   public static final int search_mag_icon = 2131297649;

   public static final int search_plate = 2131297663;

   public static final int search_src_text = 2131297667;

   public static final int search_voice_btn = 2131297671;

   public static final int seekbar = 2131297677;

   public static final int seekbar_value = 2131297678;

   public static final int select_dialog_listview = 2131297679;

   public static final int selected = 2131297680;

   public static final int selection_type = 2131297683;

   public static final int shortcut = 2131297693;

   public static final int sin = 2131297708;

   public static final int slide = 2131297712;

   public static final int smallLabel = 2131297713;

   public static final int snackbar_action = 2131297714;

   public static final int snackbar_text = 2131297715;

   /**
    * This field and the four sort_by_ fields after it are blank finals set in the static block to
    * 2131297723, 2131297724, 2131297726, 2131297728 and 2131297729. The values skip 725 and 727,
    * so they cannot be produced by counting from sort_by_date.
    */
   public static final int sort_by_date;

   public static final int sort_by_group;

   public static final int sort_by_name;

   public static final int sort_by_size;

   public static final int sort_by_type;

   /**
    * spacer (2131297788) resumes the inline values, with a jump from sort_by_type (2131297729).
    */
   public static final int spacer = 2131297788;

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

   public static final int startToEnd = 2131297810;

   public static final int startVertical = 2131297811;

   public static final int staticLayout = 2131297814;

   public static final int staticPostLayout = 2131297815;

   public static final int status_bar_latest_event_content = 2131297817;

   public static final int stop = 2131297821;

   public static final int stretch = 2131297822;

   public static final int submenuarrow = 2131297827;

   public static final int submit_area = 2131297828;

   public static final int surface_view = 2131297834;

   public static final int switchWidget = 2131297842;

   public static final int tabMode = 2131297847;

   /**
    * The tag_ fields run from 2131297849 to 2131297864. They skip 2131297853 to 2131297855 between
    * tag_accessibility_pane_title and tag_on_apply_window_listener.
    */
   public static final int tag_accessibility_actions = 2131297849;

   public static final int tag_accessibility_clickable_spans = 2131297850;

   public static final int tag_accessibility_heading = 2131297851;

   public static final int tag_accessibility_pane_title = 2131297852;

   public static final int tag_on_apply_window_listener = 2131297856;

   public static final int tag_on_receive_content_listener = 2131297857;

   public static final int tag_on_receive_content_mime_types = 2131297858;

   public static final int tag_screen_reader_focusable = 2131297859;

   public static final int tag_state_description = 2131297860;

   public static final int tag_transition_group = 2131297861;

   public static final int tag_unhandled_key_event_manager = 2131297862;

   public static final int tag_unhandled_key_listeners = 2131297863;

   public static final int tag_window_insets_animation_callback = 2131297864;

   public static final int test_checkbox_android_button_tint = 2131297880;

   public static final int test_checkbox_app_button_tint = 2131297881;

   public static final int test_radiobutton_android_button_tint = 2131297885;

   public static final int test_radiobutton_app_button_tint = 2131297886;

   public static final int text = 2131297887;

   public static final int text2 = 2131297888;

   public static final int textSpacerNoButtons = 2131297891;

   public static final int textSpacerNoTitle = 2131297892;

   public static final int textView = 2131297895;

   public static final int text_input_end_icon = 2131297897;

   public static final int text_input_error_icon = 2131297898;

   public static final int text_input_start_icon = 2131297900;

   public static final int textinput_counter = 2131297905;

   public static final int textinput_error = 2131297906;

   public static final int textinput_helper_text = 2131297907;

   public static final int textinput_placeholder = 2131297908;

   public static final int textinput_prefix_text = 2131297909;

   public static final int textinput_suffix_text = 2131297910;

   public static final int texture_view = 2131297911;

   public static final int time = 2131297923;

   public static final int title = 2131297925;

   public static final int titleDividerNoCustom = 2131297926;

   public static final int title_template = 2131297927;

   /**
    * The last blank final, assigned 2131297949 in the static block, between title_template
    * (2131297927) and top (2131297954).
    */
   public static final int toolbar;

   public static final int top = 2131297954;

   public static final int topPanel = 2131297956;

   public static final int touch_outside = 2131297977;

   public static final int transition_current_scene = 2131297981;

   public static final int transition_layout_save = 2131297982;

   public static final int transition_position = 2131297983;

   public static final int transition_scene_layoutid_cache = 2131297984;

   public static final int transition_transform = 2131297986;

   public static final int triangle = 2131297987;

   public static final int unchecked = 2131298009;

   public static final int uniform = 2131298011;

   public static final int unlabeled = 2131298012;

   public static final int up = 2131298014;

   public static final int upload_file_item = 2131298017;

   public static final int upload_file_item_description = 2131298018;

   public static final int view_offset_helper = 2131298069;

   public static final int view_tree_lifecycle_owner = 2131298070;

   public static final int view_tree_saved_state_registry_owner = 2131298071;

   public static final int view_tree_view_model_store_owner = 2131298072;

   public static final int visible = 2131298074;

   public static final int visible_removing_fragment_view_tag = 2131298075;

   public static final int vote_button = 2131298110;

   public static final int votes_count = 2131298111;

   public static final int votes_list = 2131298112;

   public static final int withinBounds = 2131298133;

   public static final int wrap = 2131298134;

   public static final int wrap_content = 2131298135;

   public static final int zero_corner_chip = 2131298136;

   /**
    * zoom holds the largest value in the table, 2131298137. Any value added later must stay below
    * Integer.MAX_VALUE (2147483647), or the literal will not compile as an int.
    */
   public static final int zoom = 2131298137;

   static {
      // Runs once, when the class is initialized, and assigns every blank final declared above.
      // The compiler requires each of them to be assigned exactly once, so removing a line here,
      // or assigning a field twice, is a compile error. JVM class initialization is guarded by a
      // lock, so threads that read these fields after initialization see the assigned values, not
      // 0.
      action_filter = 2131296380;
      app_bar_layout = 2131296459;
      content_empty_text = 2131296699;
      creator_guideline = 2131296796;
      download_progress = 2131296874;
      // The six file_ assignments come in the order the fields are declared, with values
      // 2131297005, 2131297006, 2131297007, 2131297011, 2131297012 and 2131297013.
      file_creation_time = 2131297005;
      file_creator_name = 2131297006;
      file_icon = 2131297007;
      file_size = 2131297011;
      file_title = 2131297012;
      files = 2131297013;
      gradient = 2131297089;
      initial_progress = 2131297162;
      load_more_group = 2131297256;
      progress = 2131297500;
      // The sort_by_ assignments go in name order: date, group, name, size, type. Their values
      // rise with them.
      sort_by_date = 2131297723;
      sort_by_group = 2131297724;
      sort_by_name = 2131297726;
      sort_by_size = 2131297728;
      sort_by_type = 2131297729;
      // This assignment gives toolbar its only value. A static initializer placed above this block
      // that read toolbar would still see the default 0.
      toolbar = 2131297949;
   }
}
