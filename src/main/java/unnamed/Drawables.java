package unnamed;

import com.torrovo.circuit.R;

/**
 * Presence icons and the default space avatar.
 * The values are those of the generated resource table (R).
 */
public final class Drawables {
    public static final int icon_presence_away_small = R.drawable.icon_presence_away_small;
    public static final int icon_presence_busy_small = R.drawable.icon_presence_busy_small;
    public static final int icon_presence_dnd_small = R.drawable.icon_presence_dnd_small;
    public static final int icon_presence_offline_small = R.drawable.icon_presence_offline_small;
    public static final int icon_presence_online_small = R.drawable.icon_presence_online_small;
    public static final int icon_vector_spaces_avatar_grey = R.drawable.icon_vector_spaces_avatar_grey;
}
