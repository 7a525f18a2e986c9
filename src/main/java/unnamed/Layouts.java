/*
 * Each field holds one R.layout id under the same name, so code can pass a Layouts field wherever
 * a layout resource id is expected. The class has no methods or instance state.
 */
package unnamed;

import com.torrovo.circuit.R;

/**
 * Layouts of the spaces screens, widgets and popups.
 * The values are those of the generated resource table (R).
 */
public final class Layouts {
    /**
     * The R reference must match the layout file's name exactly, so a renamed or removed layout
     * file makes this line fail to compile.
     */
    public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;
    public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;
    public static final int fragment_spaces_basic_search = R.layout.fragment_spaces_basic_search;
    public static final int fragment_spaces_filter_participants = R.layout.fragment_spaces_filter_participants;
    public static final int fragment_spaces_flagged_messages = R.layout.fragment_spaces_flagged_messages;
    public static final int fragment_spaces_pinned_topics = R.layout.fragment_spaces_pinned_topics;
    public static final int good_answer_layout = R.layout.good_answer_layout;
    public static final int label_item = R.layout.label_item;
    public static final int popup_message = R.layout.popup_message;
    public static final int space_action_dialog = R.layout.space_action_dialog;
    public static final int spaces_search_matches_view = R.layout.spaces_search_matches_view;
    public static final int spaces_search_navigation_view = R.layout.spaces_search_navigation_view;
}
