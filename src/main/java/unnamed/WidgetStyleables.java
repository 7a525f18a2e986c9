package unnamed;

import com.torrovo.circuit.R;

/**
 * Attribute set of RoundCornersImageView and the positions of its attributes.
 * The values are those of the generated resource table (R).
 */
public final class WidgetStyleables {
    public static final int[] RoundCornersImageView = R.styleable.RoundCornersImageView;
    public static final int RoundCornersImageView_rcivBorderColor = R.styleable.RoundCornersImageView_rcivBorderColor;
    public static final int RoundCornersImageView_rcivBorderWidth = R.styleable.RoundCornersImageView_rcivBorderWidth;
    public static final int RoundCornersImageView_rcivCornersRadius = R.styleable.RoundCornersImageView_rcivCornersRadius;
}
