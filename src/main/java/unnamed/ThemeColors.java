package unnamed;

import com.torrovo.circuit.R;

/**
 * Colours for highlighted and primary text spans.
 * The values are those of the generated resource table (R).
 */
public final class ThemeColors {
    public static final int highLight = R.color.highLight;
    public static final int primary = R.color.primary;
}
