/*
 * Fills a background rectangle behind the child views, inset by four background paddings, with
 * optional rounded top and/or bottom corners and an optional vertical marker line at the left
 * edge. Each rounded corner is described by a small wedge-shaped path between the inset corner and
 * its quarter-circle arc. updateCornerPaths builds these wedges from a size and the paddings, and
 * onDraw clips them away before filling the background. onLayout rebuilds the paths on every
 * layout, and the setters for the corner flags and bottom padding rebuild them with the current
 * size.
 */
package com.torrovo.circuit.ncm.feed.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torrovo.circuit.R;

import unnamed.StyleableAttrs;

/**
 * A FrameLayout subclass that allows:
 *  - rounded top and bottom corners
 *  - background color
 *  - background padding
 *  - a marker line along the left edge
 */
public class FeedItemContainerLayout extends FrameLayout {
    /**
     * Corner wedge paths. A rebuild assigns the top pair only when roundedTopCorners is set and
     * the bottom pair only when roundedBottomCorners is set; otherwise each keeps its previous
     * value or stays null.
     */
    public Path topLeftPath, topRightPath, bottomLeftPath, bottomRightPath;
    public Paint marker;
    public boolean roundedTopCorners, roundedBottomCorners;
    public int cornerRadius;
    public boolean marked;
    /**
     * Pixel insets for the background rectangle and the corner wedges; they do not move the marker
     * line or the children.
     */
    public float bottomBackgroundPadding, topBackgroundPadding, leftBackgroundPadding, rightBackgroundPadding;
    public Paint backgroundPaint;

    public FeedItemContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by their index in the StyleableAttrs array, and each falls back to
        // false or zero when unset, so by default no corner is rounded and the background color is
        // zero.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.FeedItemContainerLayout);
        roundedTopCorners = a.getBoolean(8, false);
        roundedBottomCorners = a.getBoolean(2, false);
        cornerRadius = a.getDimensionPixelSize(3, 0);
        bottomBackgroundPadding = a.getDimension(1, 0);
        topBackgroundPadding = a.getDimension(7, 0);
        leftBackgroundPadding = a.getDimension(4, 0);
        rightBackgroundPadding = a.getDimension(6, 0);
        int backgroundColor = a.getColor(0, 0);
        int markerWidth = a.getDimensionPixelSize(5, 0);
        a.recycle();

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        marker = new Paint(Paint.ANTI_ALIAS_FLAG);
        marker.setColor(getContext().getColor(R.color.primary));
        marker.setStrokeWidth(markerWidth);

        setWillNotDraw(false); //necessary to draw a background
    }

    /**
     * Paddings are rounded to whole pixels here, while onDraw uses the float values for the
     * rectangle. For example, with left 4, top 2 and radius 6, the top-left wedge runs from (4,2)
     * down to (4,8), arcs over the box (4,2)-(16,14) from 180 degrees through 90 degrees to
     * (10,2), and gets an edge from (4,2) to (10,2).
     */
    public final void updateCornerPaths(int width, int height) {
        int left = Math.round(leftBackgroundPadding);
        int right = Math.round(rightBackgroundPadding);
        int top = Math.round(topBackgroundPadding);
        int bottom = Math.round(bottomBackgroundPadding);
        if (roundedTopCorners) {
            int rectLeft = left;
            int rectRight = left + cornerRadius * 2;
            int rectBottom = top + cornerRadius * 2;
            int start = left;

            topLeftPath = new Path();
            topLeftPath.moveTo(left, top);
            topLeftPath.lineTo(left, top + cornerRadius);
            // The ternaries order each pair of bounds so that the RectF keeps left no greater than
            // right and top no greater than bottom.
            topLeftPath.arcTo(new RectF(
                    rectLeft < rectRight ? rectLeft : rectRight,
                    rectBottom < top ? rectBottom : top,
                    rectLeft < rectRight ? rectRight : rectLeft,
                    rectBottom < top ? top : rectBottom)
                    , 180, 90);
            topLeftPath.moveTo(left, top);
            topLeftPath.lineTo(start + cornerRadius, top);

            //top right
            rectLeft = width - right - cornerRadius * 2;
            rectRight = width - right;
            rectBottom = top + cornerRadius * 2;

            topRightPath = new Path();
            topRightPath.moveTo(width - right, top);
            topRightPath.lineTo(width - right - cornerRadius, top);
            topRightPath.arcTo(new RectF(
                    rectLeft < rectRight ? rectLeft : rectRight,
                    rectBottom < top ? rectBottom : top,
                    rectLeft < rectRight ? rectRight : rectLeft,
                    rectBottom < top ? top : rectBottom)
                    , -90, 90);
            topRightPath.moveTo(width - right, top);
            topRightPath.lineTo(width - right, top - cornerRadius);
        }

        // The bottom wedges use the same box size with its lower edge at height minus the bottom
        // padding; bottom-left sweeps from 90 to 180 degrees and bottom-right from 0 to 90.
        if (roundedBottomCorners) {
            //bottom Left
            int rectTop = height - bottom - cornerRadius * 2;
            int rectLeft = left;
            int rectRight = left + cornerRadius * 2;
            int rectBottom = height - bottom;
            int start = left;

            bottomLeftPath = new Path();
            bottomLeftPath.moveTo(left, height - bottom);
            bottomLeftPath.lineTo(left + cornerRadius, height - bottom);
            bottomLeftPath.arcTo(new RectF(
                    rectLeft < rectRight ? rectLeft : rectRight,
                    rectTop < rectBottom ? rectTop : rectBottom,
                    rectLeft < rectRight ? rectRight : rectLeft,
                    rectTop < rectBottom ? rectBottom : rectTop)
                    , 90, 90);
            bottomLeftPath.moveTo(left, height - bottom);
            bottomLeftPath.lineTo(start, height - bottom - cornerRadius);

            //bottom Right
            rectTop = height - bottom - cornerRadius * 2;
            rectLeft = width - right - cornerRadius * 2;
            rectRight = width - right;
            rectBottom = height - bottom;

            bottomRightPath = new Path();
            bottomRightPath.moveTo(width - right, height - bottom);
            bottomRightPath.lineTo(width - right, height - bottom - cornerRadius);
            bottomRightPath.arcTo(new RectF(
                    rectLeft < rectRight ? rectLeft : rectRight,
                    rectTop < rectBottom ? rectTop : rectBottom,
                    rectLeft < rectRight ? rectRight : rectLeft,
                    rectTop < rectBottom ? rectBottom : rectTop)
                    , 0, 90);
            bottomRightPath.moveTo(width - right, height - bottom);
            bottomRightPath.lineTo(width - right - cornerRadius, height - bottom);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (roundedTopCorners) {
            // DIFFERENCE removes each wedge from the clip, so the background and marker drawn
            // after this leave the rounded-off corners unpainted.
            canvas.clipPath(topLeftPath, Region.Op.DIFFERENCE);
            canvas.clipPath(topRightPath, Region.Op.DIFFERENCE);
        }

        if(roundedBottomCorners){
            canvas.clipPath(bottomLeftPath, Region.Op.DIFFERENCE);
            canvas.clipPath(bottomRightPath, Region.Op.DIFFERENCE);
        }

        canvas.drawRect(
                leftBackgroundPadding,
                topBackgroundPadding,
                getWidth() - rightBackgroundPadding,
                getHeight() - bottomBackgroundPadding,
                backgroundPaint);

        if(marked) {
            // Placing the line half a stroke in from the left keeps the whole stroke inside the
            // view: a 4-pixel stroke drawn at x = 2 covers x 0 to 4. The line spans the full
            // height and ignores the paddings.
            float markerPadding = marker.getStrokeWidth() / 2;
            canvas.drawLine(markerPadding, 0, markerPadding, getHeight(), marker);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateCornerPaths(right - left, bottom - top);
    }

    public void setRoundedTopCorners(boolean roundTopCorners) {
        roundedTopCorners = roundTopCorners;
        updateCornerPaths(getWidth(), getHeight());
    }

    public void setRoundedBottomCorners(boolean roundBottomCorners) {
        roundedBottomCorners = roundBottomCorners;
        updateCornerPaths(getWidth(), getHeight());
    }

    public void setMarked(boolean markerFlag) {
        // Only the flag is stored; it takes effect at the next draw.
        marked = markerFlag;
    }

    public void setBottomBackgroundPadding(int bottomBackgroundPadding) {
        // The int is stored in the float field, and the paths are rebuilt with the current width
        // and height.
        this.bottomBackgroundPadding = bottomBackgroundPadding;
        updateCornerPaths(getWidth(), getHeight());
    }
}
