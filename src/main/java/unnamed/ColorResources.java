/*
 * Republishes colour resource ids for polls, presence and search highlights. Each field holds the
 * R.color id of its own name, to be resolved through a Context before use.
 */
package unnamed;

import com.torrovo.circuit.R;

/**
 * Colours of polls, presence and search highlights.
 * The values are those of the generated resource table (R).
 */
public final class ColorResources {
    public static final int away_presence_frame_color = R.color.away_presence_frame_color;
    public static final int blue = R.color.blue;
    public static final int charcoal = R.color.charcoal;
    /**
     * Holds the same id as ColorIds.charcoal50; yellow is likewise shared with ColorIds.
     */
    public static final int charcoal50 = R.color.charcoal50;
    public static final int cyan = R.color.cyan;
    public static final int gray = R.color.gray;
    public static final int green = R.color.green;
    public static final int light_red = R.color.light_red;
    public static final int purpur = R.color.purpur;
    public static final int red = R.color.red;
    public static final int strange_green = R.color.strange_green;
    public static final int tint_orange = R.color.tint_orange;
    public static final int yellow = R.color.yellow;
}
