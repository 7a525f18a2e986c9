/*
 * Holds integer string ids as public static final fields. The abc_ values run one apart in
 * declaration order from 2131886098 to 2131886124, and the last two fields stand apart from that
 * run.
 */
package unnamed;

public final class SupportStringIds {
	public static final int abc_action_bar_home_description = 2131886098;
	/**
	 * Fields left without an initializer and set in the static block are not compile-time
	 * constants: other classes read them at run time and can't use them as switch case labels,
	 * while the initialized ones are copied into callers when they are compiled.
	 */
	public static final int abc_action_bar_up_description;
	public static final int abc_action_menu_overflow_description = 2131886100;
	public static final int abc_action_mode_done = 2131886101;
	public static final int abc_activity_chooser_view_see_all = 2131886102;
	public static final int abc_activitychooserview_choose_application = 2131886103;
	public static final int abc_capital_off;
	public static final int abc_capital_on;
	public static final int abc_menu_alt_shortcut_label;
	public static final int abc_menu_ctrl_shortcut_label;
	public static final int abc_menu_delete_shortcut_label;
	public static final int abc_menu_enter_shortcut_label;
	public static final int abc_menu_function_shortcut_label;
	public static final int abc_menu_meta_shortcut_label;
	public static final int abc_menu_shift_shortcut_label;
	public static final int abc_menu_space_shortcut_label;
	public static final int abc_menu_sym_shortcut_label;
	public static final int abc_prepend_shortcut_label;
	/**
	 * Example: abc_search_hint is the nineteenth abc_ field, so it is 2131886098 plus 18, which
	 * gives 2131886116.
	 */
	public static final int abc_search_hint = 2131886116;
	public static final int abc_searchview_description_clear = 2131886117;
	public static final int abc_searchview_description_query = 2131886118;
	public static final int abc_searchview_description_search;
	public static final int abc_searchview_description_submit = 2131886120;
	public static final int abc_searchview_description_voice = 2131886121;
	public static final int abc_shareactionprovider_share_with = 2131886122;
	public static final int abc_shareactionprovider_share_with_application = 2131886123;
	public static final int abc_toolbar_collapse_description = 2131886124;
	public static final int search_menu_title = 2131888461;
	public static final int status_bar_notification_info_overflow = 2131888463;

	static {
		// Runs once when the class is initialized; each blank final field must be assigned exactly
		// once here or the class won't compile.
		abc_action_bar_up_description = 2131886099;
		abc_capital_off = 2131886104;
		abc_capital_on = 2131886105;
		abc_menu_alt_shortcut_label = 2131886106;
		abc_menu_ctrl_shortcut_label = 2131886107;
		abc_menu_delete_shortcut_label = 2131886108;
		abc_menu_enter_shortcut_label = 2131886109;
		abc_menu_function_shortcut_label = 2131886110;
		abc_menu_meta_shortcut_label = 2131886111;
		abc_menu_shift_shortcut_label = 2131886112;
		abc_menu_space_shortcut_label = 2131886113;
		abc_menu_sym_shortcut_label = 2131886114;
		abc_prepend_shortcut_label = 2131886115;
		abc_searchview_description_search = 2131886119;
	}
}
