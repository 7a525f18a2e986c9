/*
 * Exposes the LabelView styleable array and its attribute indexes from R as constants of one
 * class. With Android styleables, the array is passed to obtainStyledAttributes, and each index
 * then picks one value out of the resulting TypedArray. The indexes are therefore meaningful only
 * together with this exact array.
 */
package unnamed;

import com.torrovo.circuit.R;

/**
 * Attribute set of LabelView and the positions of its attributes.
 * The values are those of the generated resource table (R).
 */
public final class LabelStyleables {
    /**
     * The field holds the same array object as R, so a write into it would also change R's array.
     */
    public static final int[] LabelView = R.styleable.LabelView;
    /**
     * This and each constant below is a position within the LabelView array, not a resource id.
     */
    public static final int LabelView_rowGravity = R.styleable.LabelView_rowGravity;
    public static final int LabelView_rowMargin = R.styleable.LabelView_rowMargin;
    public static final int LabelView_rowsQuantity = R.styleable.LabelView_rowsQuantity;
    public static final int LabelView_tagBackground = R.styleable.LabelView_tagBackground;
    public static final int LabelView_tagDrawableLeft = R.styleable.LabelView_tagDrawableLeft;
    public static final int LabelView_tagDrawablePadding = R.styleable.LabelView_tagDrawablePadding;
    public static final int LabelView_tagDrawableRight = R.styleable.LabelView_tagDrawableRight;
    public static final int LabelView_tagForeground = R.styleable.LabelView_tagForeground;
    public static final int LabelView_tagMargin = R.styleable.LabelView_tagMargin;
    public static final int LabelView_tagMaxWidth = R.styleable.LabelView_tagMaxWidth;
    public static final int LabelView_tagMinWidth = R.styleable.LabelView_tagMinWidth;
    public static final int LabelView_tagPaddingBottom = R.styleable.LabelView_tagPaddingBottom;
    public static final int LabelView_tagPaddingLeft = R.styleable.LabelView_tagPaddingLeft;
    public static final int LabelView_tagPaddingRight = R.styleable.LabelView_tagPaddingRight;
    public static final int LabelView_tagPaddingTop = R.styleable.LabelView_tagPaddingTop;
    public static final int LabelView_tagSelectedDrawableLeft = R.styleable.LabelView_tagSelectedDrawableLeft;
    public static final int LabelView_tagSelectedDrawableRight = R.styleable.LabelView_tagSelectedDrawableRight;
    public static final int LabelView_tagTextColor = R.styleable.LabelView_tagTextColor;
    public static final int LabelView_tagTextGravity = R.styleable.LabelView_tagTextGravity;
    public static final int LabelView_tagTextSize = R.styleable.LabelView_tagTextSize;
}
