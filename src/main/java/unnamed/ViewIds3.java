/*
 * Table of named int constants, one value per name. Values rise in step with the names' character
 * order, where capitals and digits sort before underscore and underscore sorts before lowercase
 * letters. For example, listMode comes before list_item, and text2 before textSpacerNoButtons.
 */
package unnamed;

/**
 * Holds only static constants, so nothing creates or needs an instance.
 */
public final class ViewIds3 {
    public static final int accessibility_action_clickable_span = 2131296297;
    /**
     * Suffixes 0 to 31 take 32 consecutive values, but in name order, not numeric order. So the
     * value for index n is not _0 plus n: _2 is _0 + 12, and _10 is _0 + 2.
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
    /**
     * The values are not contiguous across the table: action_bar is 13 above
     * accessibility_custom_action_9. No value can be inferred from a name's position.
     */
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
    public static final int async = 2131296472;
    public static final int blocking = 2131296521;
    public static final int bottom = 2131296523;
    public static final int buttonPanel = 2131296553;
    public static final int checkbox = 2131296613;
    public static final int chronometer = 2131296620;
    public static final int content = 2131296696;
    public static final int contentPanel = 2131296697;
    public static final int custom = 2131296802;
    public static final int customPanel = 2131296803;
    public static final int decor_content_parent = 2131296813;
    public static final int default_activity_button = 2131296815;
    public static final int dialog_button = 2131296843;
    public static final int edit_query = 2131296908;
    public static final int end = 2131296933;
    public static final int expand_activities_button = 2131296972;
    public static final int expanded_menu = 2131296973;
    public static final int forever = 2131297062;
    public static final int fragment_container_view_tag = 2131297065;
    public static final int ghost_view = 2131297084;
    public static final int ghost_view_holder = 2131297085;
    public static final int group_divider = 2131297095;
    public static final int home = 2131297115;
    public static final int icon = 2131297122;
    public static final int icon_group = 2131297125;
    public static final int image = 2131297132;
    public static final int info = 2131297160;
    public static final int italic = 2131297187;
    public static final int left = 2131297230;
    public static final int line1 = 2131297247;
    public static final int line3 = 2131297248;
    public static final int listMode = 2131297253;
    public static final int list_item = 2131297254;
    public static final int message = 2131297315;
    public static final int multiply = 2131297361;
    public static final int none = 2131297397;
    public static final int normal = 2131297398;
    public static final int notification_background = 2131297399;
    public static final int notification_main_column = 2131297402;
    public static final int notification_main_column_container = 2131297403;
    public static final int parentPanel = 2131297434;
    public static final int parent_matrix = 2131297436;
    public static final int progress_circular = 2131297505;
    public static final int progress_horizontal = 2131297506;
    public static final int radio = 2131297516;
    public static final int right = 2131297593;
    public static final int right_icon = 2131297597;
    public static final int right_side = 2131297599;
    public static final int save_non_transition_alpha = 2131297614;
    /**
     * Has no initializer here, so, unlike the inline fields, it is not a compile-time constant.
     * Other classes read it at run time instead of having the number copied in when compiled, and
     * it cannot be used as a switch case label.
     */
    public static final int save_overlay_view;
    public static final int screen = 2131297621;
    public static final int scrollIndicatorDown = 2131297625;
    public static final int scrollIndicatorUp = 2131297626;
    public static final int scrollView = 2131297628;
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
    public static final int select_dialog_listview = 2131297679;
    public static final int shortcut = 2131297693;
    public static final int spacer = 2131297788;
    public static final int split_action_bar = 2131297799;
    public static final int src_atop = 2131297803;
    public static final int src_in = 2131297804;
    public static final int src_over = 2131297805;
    public static final int start = 2131297807;
    public static final int submenuarrow = 2131297827;
    public static final int submit_area = 2131297828;
    public static final int tabMode = 2131297847;
    public static final int tag_accessibility_actions = 2131297849;
    public static final int tag_accessibility_clickable_spans = 2131297850;
    public static final int tag_accessibility_heading = 2131297851;
    public static final int tag_accessibility_pane_title = 2131297852;
    public static final int tag_screen_reader_focusable = 2131297859;
    public static final int tag_transition_group = 2131297861;
    public static final int tag_unhandled_key_event_manager = 2131297862;
    public static final int tag_unhandled_key_listeners = 2131297863;
    public static final int text = 2131297887;
    public static final int text2 = 2131297888;
    public static final int textSpacerNoButtons = 2131297891;
    public static final int textSpacerNoTitle = 2131297892;
    public static final int time = 2131297923;
    public static final int title = 2131297925;
    public static final int titleDividerNoCustom = 2131297926;
    public static final int title_template = 2131297927;
    public static final int top = 2131297954;
    public static final int topPanel = 2131297956;
    /**
     * Assigned in the static block for the same reason as save_overlay_view, so it too is read at
     * run time and is not a constant expression.
     */
    public static final int transition_current_scene;
    public static final int transition_layout_save = 2131297982;
    public static final int transition_position = 2131297983;
    public static final int transition_scene_layoutid_cache = 2131297984;
    public static final int transition_transform = 2131297986;
    public static final int uniform = 2131298011;
    public static final int up = 2131298014;
    public static final int visible_removing_fragment_view_tag = 2131298075;
    public static final int wrap_content = 2131298135;

    static {
        // Both assignments run once, when the class is initialized. Each stays in order:
        // save_overlay_view is one above save_non_transition_alpha, and transition_current_scene
        // is one below transition_layout_save.
        save_overlay_view = 2131297615;
        transition_current_scene = 2131297981;
    }
}
