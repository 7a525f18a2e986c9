package unnamed;

import com.torrovo.circuit.R;

/**
 * Menus of the focused mode screen.
 * The values are those of the generated resource table (R).
 */
public final class MenuIds {
    public static final int menu_copy_link = R.menu.menu_copy_link;
    public static final int popup_menu_spaces_focused_mode = R.menu.popup_menu_spaces_focused_mode;
}
