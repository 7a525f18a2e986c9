package unnamed;

import com.torrovo.circuit.R;

/**
 * Theme attributes that give default styles.
 * The values are those of the generated resource table (R).
 */
public final class Attrs {
    public static final int actionOverflowButtonStyle = R.attr.actionOverflowButtonStyle;
    public static final int actionOverflowMenuStyle = R.attr.actionOverflowMenuStyle;
    public static final int editTextStyle = R.attr.editTextStyle;
}
