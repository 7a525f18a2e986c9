/*
 * Each field holds one R.layout id under the same name, so code can pass a LayoutIds field
 * wherever a layout resource id is expected, such as to LayoutInflater.inflate or setContentView.
 * The class has no methods or instance state. It only gathers the ids of these screens and list
 * items in one place.
 */
package unnamed;

import com.torrovo.circuit.R;

/**
 * Layouts of the spaces screens and their list items.
 * The values are those of the generated resource table (R).
 */
public final class LayoutIds {
    /**
     * Each R reference must match its layout file's name exactly, because R names every id after
     * its file. Renaming or removing a layout file makes the matching line fail to compile.
     */
    public static final int attachment_container = R.layout.attachment_container;
    public static final int audio_media_player_view = R.layout.audio_media_player_view;
    public static final int details_participant_item = R.layout.details_participant_item;
    public static final int fragment_add_space_participants = R.layout.fragment_add_space_participants;
    public static final int fragment_join_closed_space = R.layout.fragment_join_closed_space;
    public static final int fragment_space_create_topic = R.layout.fragment_space_create_topic;
    public static final int fragment_space_labels = R.layout.fragment_space_labels;
    public static final int fragment_space_mention_selector = R.layout.fragment_space_mention_selector;
    public static final int fragment_spaces_details = R.layout.fragment_spaces_details;
    public static final int fragment_spaces_filter_directory = R.layout.fragment_spaces_filter_directory;
    public static final int fragment_spaces_focused_mode = R.layout.fragment_spaces_focused_mode;
    /**
     * The R reference keeps the layout file's spelling as shown, or the line does not compile.
     */
    public static final int fragment_spaces_participats = R.layout.fragment_spaces_participats;
    public static final int fragment_tags = R.layout.fragment_tags;
    public static final int label_list_item = R.layout.label_list_item;
    public static final int pinned_topic_item = R.layout.pinned_topic_item;
    public static final int space_item_label = R.layout.space_item_label;
    public static final int space_joined_divider = R.layout.space_joined_divider;
    public static final int spaces_dialog_join_open_space = R.layout.spaces_dialog_join_open_space;
    public static final int spaces_scope_search_item = R.layout.spaces_scope_search_item;
    public static final int spaces_title_search_item = R.layout.spaces_title_search_item;
    public static final int upload_file_item = R.layout.upload_file_item;
    public static final int widget_link_space_preview_layout = R.layout.widget_link_space_preview_layout;
}
