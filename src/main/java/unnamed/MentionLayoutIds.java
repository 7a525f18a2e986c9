package unnamed;

import com.torrovo.circuit.R;

/**
 * Layout of the mention overlay list.
 * The values are those of the generated resource table (R).
 */
public final class MentionLayoutIds {
    public static final int overlay_recycler_view = R.layout.overlay_recycler_view;
}
