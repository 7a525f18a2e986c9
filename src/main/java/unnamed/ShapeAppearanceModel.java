/*
 * Describes a view outline as four corners, each made of a treatment (xm1), a size (wm1) and an
 * adjoining edge (zm1). A model is made directly, through Builder, or from theme attributes.
 * builderFromAttributes reads the shapeAppearance and overlay style ids from a view's attributes
 * and passes them to builderFromStyle. builderFromStyle resolves each corner's family and size,
 * falling back to shared values. A model takes the builder's part objects by reference, so a
 * builder and the models it builds share those objects.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import java.util.Objects;

public class ShapeAppearanceModel {
    /**
     * A cn1 holding 0.5, the same type that getCornerSize creates for fraction attributes.
     */
    public static final wm1 DEFAULT_CORNER_SIZE = new cn1(0.5f);
    /**
     * Each corner has a treatment, a size and an edge under matching names; isRoundRect compares
     * the four sizes by the values that a(RectF) returns for the given bounds.
     */
    public xm1 bottomLeftCorner;
    public wm1 bottomLeftCornerSize;
    public zm1 bottomLeftEdge;
    public xm1 bottomRightCorner;
    public wm1 bottomRightCornerSize;
    public zm1 bottomRightEdge;
    public xm1 topLeftCorner;
    public wm1 topLeftCornerSize;
    public zm1 topLeftEdge;
    public xm1 topRightCorner;
    public wm1 topRightCornerSize;
    public zm1 topRightEdge;

    /**
     * Mutable copy of the model's twelve fields. The size setters replace size objects and return
     * this for chaining, and build() passes the current references to a new model.
     */
    public static final class Builder {
        public xm1 bottomLeftCorner;
        public wm1 bottomLeftCornerSize;
        public zm1 bottomLeftEdge;
        public xm1 bottomRightCorner;
        public wm1 bottomRightCornerSize;
        public zm1 bottomRightEdge;
        public xm1 topLeftCorner;
        public wm1 topLeftCornerSize;
        public zm1 topLeftEdge;
        public xm1 topRightCorner;
        public wm1 topRightCornerSize;
        public zm1 topRightEdge;

        /**
         * Same defaults as the model's no-argument constructor: dn1 treatments, um1 sizes of zero
         * and plain zm1 edges, each a new object.
         */
        public Builder() {
            topLeftCorner = new dn1();
            topRightCorner = new dn1();
            bottomRightCorner = new dn1();
            bottomLeftCorner = new dn1();
            topLeftCornerSize = new um1(0.0f);
            topRightCornerSize = new um1(0.0f);
            bottomRightCornerSize = new um1(0.0f);
            bottomLeftCornerSize = new um1(0.0f);
            topLeftEdge = new zm1();
            topRightEdge = new zm1();
            bottomRightEdge = new zm1();
            bottomLeftEdge = new zm1();
        }

        /**
         * Copies references, so new Builder(m).setTopLeftCornerSize(8f).build() gives a model with
         * a new top-left size that shares every other part with m.
         */
        public Builder(ShapeAppearanceModel shapeAppearanceModel) {
            topLeftCorner = shapeAppearanceModel.topLeftCorner;
            topRightCorner = shapeAppearanceModel.topRightCorner;
            bottomRightCorner = shapeAppearanceModel.bottomRightCorner;
            bottomLeftCorner = shapeAppearanceModel.bottomLeftCorner;
            topLeftCornerSize = shapeAppearanceModel.topLeftCornerSize;
            topRightCornerSize = shapeAppearanceModel.topRightCornerSize;
            bottomRightCornerSize = shapeAppearanceModel.bottomRightCornerSize;
            bottomLeftCornerSize = shapeAppearanceModel.bottomLeftCornerSize;
            topLeftEdge = shapeAppearanceModel.topLeftEdge;
            topRightEdge = shapeAppearanceModel.topRightEdge;
            bottomRightEdge = shapeAppearanceModel.bottomRightEdge;
            bottomLeftEdge = shapeAppearanceModel.bottomLeftEdge;
        }

        // Returns -1 for every corner treatment.
        public static float requireCornerSizeValue(xm1 corner) {
            // A null corner matches neither instanceof test and also returns -1.
            if (corner instanceof dn1) {
                Objects.requireNonNull((dn1) corner);
                return -1.0f;
            } else if (corner instanceof ym1) {
                Objects.requireNonNull((ym1) corner);
                return -1.0f;
            } else {
                return -1.0f;
            }
        }

        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }

        /**
         * Each corner gets its own um1 with the same value; treatments and edges stay as they are.
         */
        public Builder setAllCornerSizes(float size) {
            this.topLeftCornerSize = new um1(size);
            this.topRightCornerSize = new um1(size);
            this.bottomRightCornerSize = new um1(size);
            this.bottomLeftCornerSize = new um1(size);
            return this;
        }

        public Builder setBottomLeftCornerSize(float size) {
            this.bottomLeftCornerSize = new um1(size);
            return this;
        }

        public Builder setBottomRightCornerSize(float size) {
            this.bottomRightCornerSize = new um1(size);
            return this;
        }

        public Builder setTopLeftCornerSize(float size) {
            this.topLeftCornerSize = new um1(size);
            return this;
        }

        public Builder setTopRightCornerSize(float size) {
            this.topRightCornerSize = new um1(size);
            return this;
        }
    }

    /**
     * Defaults equal those of new Builder().build(): dn1 treatments, zero um1 sizes and zm1 edges.
     */
    public ShapeAppearanceModel() {
        this.topLeftCorner = new dn1();
        this.topRightCorner = new dn1();
        this.bottomRightCorner = new dn1();
        this.bottomLeftCorner = new dn1();
        this.topLeftCornerSize = new um1(0.0f);
        this.topRightCornerSize = new um1(0.0f);
        this.bottomRightCornerSize = new um1(0.0f);
        this.bottomLeftCornerSize = new um1(0.0f);
        this.topLeftEdge = new zm1();
        this.topRightEdge = new zm1();
        this.bottomRightEdge = new zm1();
        this.bottomLeftEdge = new zm1();
    }

    /**
     * Later setter calls on the builder replace the builder's fields and leave this model alone,
     * but a change made inside a shared part object shows in both.
     */
    public ShapeAppearanceModel(Builder builder) {
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
        this.topLeftCornerSize = builder.topLeftCornerSize;
        this.topRightCornerSize = builder.topRightCornerSize;
        this.bottomRightCornerSize = builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = builder.bottomLeftCornerSize;
        this.topLeftEdge = builder.topLeftEdge;
        this.topRightEdge = builder.topRightEdge;
        this.bottomRightEdge = builder.bottomRightEdge;
        this.bottomLeftEdge = builder.bottomLeftEdge;
    }

    // Reads a dimension (type 5) or fraction (type 6) attribute; anything else yields the default.
    public static wm1 getCornerSize(TypedArray typedArray, int index, wm1 defaultCornerSize) {
        // peekValue returns null for an attribute that is not set, so a missing per-corner size
        // falls back to the default passed in.
        TypedValue peekValue = typedArray.peekValue(index);
        if (peekValue == null) {
            return defaultCornerSize;
        }
        int type = peekValue.type;
        if (type == 5) {
            // Dimensions become whole pixels under the current display metrics, e.g. 4dp at
            // density 2.5 gives 10px.
            return new um1((float) TypedValue.complexToDimensionPixelSize(peekValue.data, typedArray.getResources().getDisplayMetrics()));
        }
        if (type == 6) {
            // Fractions use a base and parent base of 1, so 50% becomes a cn1 of 0.5, the same
            // form that DEFAULT_CORNER_SIZE takes.
            return new cn1(peekValue.getFraction(1.0f, 1.0f));
        }
        return defaultCornerSize;
    }

    /**
     * Returns true only if all four edges are exactly zm1, all four treatments are dn1 instances
     * and all four sizes give the same float for these bounds. The edge check uses getClass
     * equality, so subclasses of zm1 fail. E.g. sizes of 8, 8, 8 and 8 px pass, while a top-right
     * of 6 px fails. Every check runs before the result is decided.
     */
    public boolean isRoundRect(RectF bounds) {
        boolean hasDefaultEdges = this.bottomLeftEdge.getClass().equals(zm1.class) && this.topRightEdge.getClass().equals(zm1.class) && this.topLeftEdge.getClass().equals(zm1.class) && this.bottomRightEdge.getClass().equals(zm1.class);
        float topLeftSize = this.topLeftCornerSize.a(bounds);
        boolean hasEqualCornerSizes = this.topRightCornerSize.a(bounds) == topLeftSize && this.bottomLeftCornerSize.a(bounds) == topLeftSize && this.bottomRightCornerSize.a(bounds) == topLeftSize;
        boolean hasRoundedCorners = (this.topRightCorner instanceof dn1) && (this.topLeftCorner instanceof dn1) && (this.bottomRightCorner instanceof dn1) && (this.bottomLeftCorner instanceof dn1);
        if (!hasDefaultEdges || !hasEqualCornerSizes || !hasRoundedCorners) {
            return false;
        }
        return true;
    }

    /**
     * Builds a copy with all four sizes set to size; this model is unchanged and shares its
     * treatments and edges with the copy.
     */
    public ShapeAppearanceModel withCornerSize(float size) {
        return new Builder(this).setAllCornerSizes(size).build();
    }

    /**
     * Resolves each corner from the style. A per-corner family falls back to cornerFamily, which
     * defaults to 0, and a per-corner size falls back to cornerSize, which defaults to
     * defaultCornerSize. E.g. cornerSize 8dp with cornerSizeTopLeft 0dp gives 0 at the top-left
     * and 8dp at the other three corners. The TypedArray is recycled in finally, so it is released
     * even if reading throws.
     */
    public static Builder builderFromStyle(Context context, int shapeAppearanceResId, int overlayResId, wm1 defaultCornerSize) {
        // With an overlay, the base style becomes the theme and the overlay is read on top of it.
        if (overlayResId != 0) {
            context = new ContextThemeWrapper(context, shapeAppearanceResId);
            shapeAppearanceResId = overlayResId;
        }
        TypedArray attributes = context.obtainStyledAttributes(shapeAppearanceResId, yh1.ShapeAppearance);
        try {
            int cornerFamily = attributes.getInt(yh1.ShapeAppearance_cornerFamily, 0);
            int cornerFamilyTopLeft = attributes.getInt(yh1.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
            int cornerFamilyTopRight = attributes.getInt(yh1.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
            int cornerFamilyBottomRight = attributes.getInt(yh1.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
            int cornerFamilyBottomLeft = attributes.getInt(yh1.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
            wm1 cornerSize = getCornerSize(attributes, yh1.ShapeAppearance_cornerSize, defaultCornerSize);
            wm1 cornerSizeTopLeft = getCornerSize(attributes, yh1.ShapeAppearance_cornerSizeTopLeft, cornerSize);
            wm1 cornerSizeTopRight = getCornerSize(attributes, yh1.ShapeAppearance_cornerSizeTopRight, cornerSize);
            wm1 cornerSizeBottomRight = getCornerSize(attributes, yh1.ShapeAppearance_cornerSizeBottomRight, cornerSize);
            wm1 cornerSizeBottomLeft = getCornerSize(attributes, yh1.ShapeAppearance_cornerSizeBottomLeft, cornerSize);
            Builder builder = new Builder();
            // Each corner's treatment comes from bn1.h0 given that corner's resolved family.
            builder.topLeftCorner = bn1.h0(cornerFamilyTopLeft);
            Builder.requireCornerSizeValue(builder.topLeftCorner);
            builder.topLeftCornerSize = cornerSizeTopLeft;
            builder.topRightCorner = bn1.h0(cornerFamilyTopRight);
            Builder.requireCornerSizeValue(builder.topRightCorner);
            builder.topRightCornerSize = cornerSizeTopRight;
            builder.bottomRightCorner = bn1.h0(cornerFamilyBottomRight);
            Builder.requireCornerSizeValue(builder.bottomRightCorner);
            builder.bottomRightCornerSize = cornerSizeBottomRight;
            builder.bottomLeftCorner = bn1.h0(cornerFamilyBottomLeft);
            Builder.requireCornerSizeValue(builder.bottomLeftCorner);
            builder.bottomLeftCornerSize = cornerSizeBottomLeft;
            return builder;
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Reads only the shapeAppearance and shapeAppearanceOverlay style ids, each 0 when unset. It
     * recycles this TypedArray before builderFromStyle obtains its own, and an overlay id of 0
     * skips the theme-wrapping step there.
     */
    public static Builder builderFromAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, wm1 defaultCornerSize) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, yh1.MaterialShape, defStyleAttr, defStyleRes);
        int resourceId = attributes.getResourceId(yh1.MaterialShape_shapeAppearance, 0);
        int overlayResourceId = attributes.getResourceId(yh1.MaterialShape_shapeAppearanceOverlay, 0);
        attributes.recycle();
        return builderFromStyle(context, resourceId, overlayResourceId, defaultCornerSize);
    }
}
