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
 * This class provides a layout with a background, a left edge marker and rounded corners.
 * The background is drawn by the view itself so that its corners can be cropped.
 */
public class RoundedMarkedLinearLayout extends FrameLayout {
    /**
     * Corner paths are built lazily in onDraw and kept until the size changes. A null path has not
     * been built yet.
     */
    public Path topLeftPath, topRightPath, bottomLeftPath, bottomRightPath;
    public Paint markerPaint, backgroundPaint;
    public boolean marked, hasRoundedTopCorners, hasRoundedBottomCorners;
    public int cornerRadius;

    public RoundedMarkedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view draws its own background and marker, so onDraw must run without a background.
        setWillNotDraw(false);

        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(getContext().getColor(R.color.primary));

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Transparent unless backgroundPaint is changed, because no background color attribute is
        // read.
        backgroundPaint.setColor(getContext().getColor(android.R.color.transparent)); //default color

        // Indices are positions in StyleableAttrs.RoundedMarkedLinearLayout. With no attributes
        // the corners stay square, and the marker width is 0, which Paint draws as a hairline.
        TypedArray styleAttributes = getContext().obtainStyledAttributes(attrs, StyleableAttrs.RoundedMarkedLinearLayout);
        hasRoundedTopCorners = styleAttributes.getBoolean(2, false);
        hasRoundedBottomCorners = styleAttributes.getBoolean(1, false);
        cornerRadius = styleAttributes.getDimensionPixelSize(0, 0);
        markerPaint.setStrokeWidth(styleAttributes.getDimensionPixelSize(3, 0));
        styleAttributes.recycle();
    }

    /**
     * Draws the background and marker, cutting off the rounded corners.
     *
     * @param canvas the canvas for drawing the background and marker
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int canvasWidth = getWidth();
        int canvasHeight = getHeight();

        int startX, startY, rectLeft, rectRight, rectBottom, rectTop;

        // Each path is built from the size at the first draw with its flag set, then reused until
        // onSizeChanged drops the paths that depend on the size. The paths use the full view
        // bounds with no padding inset. For example, radius 6 gives a top-left wedge from (0,0) to
        // (0,6), arcing to (6,0).
        if (topLeftPath == null && hasRoundedTopCorners) {
            startX = 0;
            startY = 0;
            rectLeft = 0;
            rectRight = cornerRadius * 2;
            rectBottom = cornerRadius * 2;
            rectTop = 0;

            topLeftPath = new Path();
            topLeftPath.moveTo(startX, startY);
            topLeftPath.lineTo(startX, startY + cornerRadius);
            // The min/max picks keep the oval's edges ordered, even for a negative cornerRadius.
            topLeftPath.arcTo(new RectF(
            rectLeft < rectRight ? rectLeft : rectRight,
            rectBottom < rectTop ? rectBottom : rectTop,
            rectLeft < rectRight ? rectRight : rectLeft,
            rectBottom < rectTop ? rectTop : rectBottom)
                    , 180, 90);
            // This zero-area line adds no fill. Closing the first subpath back to (0,0) is what
            // bounds the wedge.
            topLeftPath.moveTo(startX, startY);
            topLeftPath.lineTo(startX + cornerRadius, startY);
        }

        if (topRightPath == null && hasRoundedTopCorners) {
            startX = canvasWidth;
            startY = 0;
            rectLeft = canvasWidth - cornerRadius * 2;
            rectRight = canvasWidth;
            rectBottom = cornerRadius * 2;
            rectTop = 0;

            topRightPath = new Path();
            topRightPath.moveTo(startX, startY);
            topRightPath.lineTo(canvasWidth - cornerRadius, startY);
            topRightPath.arcTo(new RectF(
            rectLeft < rectRight ? rectLeft : rectRight,
            rectBottom < rectTop ? rectBottom : rectTop,
            rectLeft < rectRight ? rectRight : rectLeft,
            rectBottom < rectTop ? rectTop : rectBottom)
                    , -90, 90);
            topRightPath.moveTo(startX, startY);
            topRightPath.lineTo(startX, startY + cornerRadius);
        }

        if (bottomLeftPath == null && hasRoundedBottomCorners) {
            startX = 0;
            startY = canvasHeight;
            rectLeft = 0;
            rectRight = cornerRadius * 2;
            rectBottom = canvasHeight;
            rectTop = canvasHeight - cornerRadius * 2;

            bottomLeftPath = new Path();
            bottomLeftPath.moveTo(startX, startY);
            bottomLeftPath.lineTo(startX + cornerRadius, startY);
            bottomLeftPath.arcTo(new RectF(
                            rectLeft < rectRight ? rectLeft : rectRight,
                            rectTop < rectBottom ? rectTop : rectBottom,
                            rectLeft < rectRight ? rectRight : rectLeft,
                            rectTop < rectBottom ? rectBottom : rectTop)
                    , 90, 90);
            bottomLeftPath.moveTo(startX, startY);
            bottomLeftPath.lineTo(startX, startY -
                    cornerRadius);
        }

        if (bottomRightPath == null && hasRoundedBottomCorners) {
            startX = canvasWidth;
            startY = canvasHeight;
            rectLeft = canvasWidth - cornerRadius * 2;
            rectRight = canvasWidth;
            rectBottom = canvasHeight;
            rectTop = canvasHeight - cornerRadius * 2;

            bottomRightPath = new Path();
            bottomRightPath.moveTo(startX, startY);
            bottomRightPath.lineTo(startX, startY - cornerRadius);
            bottomRightPath.arcTo(new RectF(
            rectLeft < rectRight ? rectLeft : rectRight,
            rectTop < rectBottom ? rectTop : rectBottom,
            rectLeft < rectRight ? rectRight : rectLeft,
            rectTop < rectBottom ? rectBottom : rectTop)
                    , 0, 90);
            bottomRightPath.moveTo(startX, startY);
            bottomRightPath.lineTo(startX - cornerRadius,
                    startY);
        }

        // Clip before drawing, so the background and the marker lose their corners. DIFFERENCE
        // subtracts each wedge.
        if (hasRoundedTopCorners) {
            canvas.clipPath(topLeftPath, Region.Op.DIFFERENCE);
            canvas.clipPath(topRightPath, Region.Op.DIFFERENCE);
        }

        if (hasRoundedBottomCorners) {
            canvas.clipPath(bottomLeftPath, Region.Op.DIFFERENCE);
            canvas.clipPath(bottomRightPath, Region.Op.DIFFERENCE);
        }

        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);

        if (marked) {
            // The stroke is centred on x = 0, so only its right half lies inside the view. A 4 px
            // width shows 2 px.
            canvas.drawLine(0, 0, 0, getHeight(), markerPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The right and bottom wedges sit at the old size's edges, so they are built again.
        topRightPath = bottomLeftPath = bottomRightPath = null;
    }

    /**
     * These setters only store the flag and request no redraw.
     */
    public void setIsMarked(boolean isMarked) {
        marked = isMarked;
    }

    public void setHasRoundedTopCorners(boolean hasRoundedTopCorners) {
        this.hasRoundedTopCorners = hasRoundedTopCorners;
    }

    public void setHasRoundedBottomCorners(boolean hasRoundedBottomCorners) {
        this.hasRoundedBottomCorners = hasRoundedBottomCorners;
    }
}
