package unnamed;

import com.torrovo.circuit.R;

/**
 * Layouts of the content screen and the poll buttons.
 * The values are those of the generated resource table (R).
 */
public final class LayoutResources {
    public static final int fragment_content = R.layout.fragment_content;
    public static final int poll_buttons_layout = R.layout.poll_buttons_layout;
}
