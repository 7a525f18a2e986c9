/*
 * Holds integer resource ids as named constants and has no methods. No two fields share a value,
 * and the values rise in declaration order. Most fields are compile-time constants, which other
 * classes copy into their own code when compiled. The six fields left blank at declaration get
 * their values in the static block instead, so reading one of them loads and initializes this
 * class at run time.
 */
package unnamed;

public final class ViewIds2 {
    /**
     * Values climb from here to the last field without a repeat, including the six set in the
     * static block. A repeated value would make two names stand for the same resource.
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
    public static final int edit_query = 2131296908;
    public static final int end = 2131296933;
    public static final int expand_activities_button = 2131296972;
    public static final int expanded_menu = 2131296973;
    public static final int forever = 2131297062;
    public static final int group_divider = 2131297095;
    public static final int home = 2131297115;
    public static final int icon = 2131297122;
    /**
     * A blank final assigned in the static block, so it is not a compile-time constant. It cannot
     * serve as a switch case label, and other classes read its value only once this class is
     * initialized.
     */
    public static final int icon_frame;
    public static final int icon_group = 2131297125;
    public static final int image = 2131297132;
    public static final int info = 2131297160;
    public static final int italic = 2131297187;
    public static final int item_touch_helper_previous_elevation = 2131297191;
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
    public static final int progress_circular = 2131297505;
    public static final int progress_horizontal = 2131297506;
    public static final int radio = 2131297516;
    /**
     * Uses the same blank-final form as icon_frame; its value lies between those of radio and
     * right.
     */
    public static final int recycler_view;
    public static final int right = 2131297593;
    public static final int right_icon = 2131297597;
    public static final int right_side = 2131297599;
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
    /**
     * seekbar and the next field, seekbar_value, are both set in the static block, to two
     * consecutive values just below select_dialog_listview.
     */
    public static final int seekbar;
    public static final int seekbar_value;
    public static final int select_dialog_listview = 2131297679;
    public static final int shortcut = 2131297693;
    public static final int spacer = 2131297788;
    /**
     * Also set in the static block, with a value between those of spacer and split_action_bar.
     */
    public static final int spinner;
    public static final int split_action_bar = 2131297799;
    public static final int src_atop = 2131297803;
    public static final int src_in = 2131297804;
    public static final int src_over = 2131297805;
    public static final int start = 2131297807;
    public static final int submenuarrow = 2131297827;
    public static final int submit_area = 2131297828;
    /**
     * The last of the six blank finals; the static block gives it a value between those of
     * submit_area and tabMode.
     */
    public static final int switchWidget;
    public static final int tabMode = 2131297847;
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
    public static final int uniform = 2131298011;
    public static final int up = 2131298014;
    /**
     * The last and highest value, so the ascending order holds across the whole list.
     */
    public static final int wrap_content = 2131298135;

    static {
        // Each blank final is assigned exactly once here, as Java requires for a static final
        // field without an initializer. Removing one of these lines leaves that field unassigned,
        // and the class no longer compiles.
        icon_frame = 2131297124;
        recycler_view = 2131297545;
        seekbar = 2131297677;
        seekbar_value = 2131297678;
        spinner = 2131297797;
        switchWidget = 2131297842;
    }
}
