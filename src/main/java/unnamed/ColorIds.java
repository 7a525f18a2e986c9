/*
 * Republishes colour resource ids of the spaces screens as static fields. Each field equals the
 * R.color id of the same name, so callers write ColorIds.x instead of naming the resource class.
 */
package unnamed;

import com.torrovo.circuit.R;

/**
 * Colours of the spaces screens.
 * The values are those of the generated resource table (R).
 */
public final class ColorIds {
    /**
     * These are ids, not colours: resolve them through a Context before drawing.
     */
    public static final int black = R.color.black;
    public static final int charcoal25 = R.color.charcoal25;
    public static final int charcoal25_opacity20 = R.color.charcoal25_opacity20;
    public static final int charcoal50 = R.color.charcoal50;
    public static final int charcoal_opacity85 = R.color.charcoal_opacity85;
    public static final int grey = R.color.grey;
    public static final int grey_edit_text_bg = R.color.grey_edit_text_bg;
    public static final int light_grey = R.color.light_grey;
    public static final int primary = R.color.primary;
    public static final int spaces_focused_mode_background = R.color.spaces_focused_mode_background;
    public static final int transparent = R.color.transparent;
    public static final int white = R.color.white;
    public static final int yellow = R.color.yellow;
}
