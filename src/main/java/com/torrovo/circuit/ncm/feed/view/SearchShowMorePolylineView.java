/*
 * Draws one stroked polyline down the horizontal middle of the view. It runs straight, zigzags
 * left twice, then runs straight again, in a color from a layout attribute and at a width from a
 * dimension resource. The points and the path are allocated once and recomputed from the current
 * size on every draw.
 */
package com.torrovo.circuit.ncm.feed.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.torrovo.circuit.R;

import unnamed.StyleableAttrs;

/**
 * This class is a "| ... " view used in the Show More option on search results.
 */
public class SearchShowMorePolylineView extends View {
    public final Paint strokePaint;
    public final int lineColor;
    public final int lineWidth;
    public final Path polylinePath;
    public final PointF[] points;

    public SearchShowMorePolylineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        strokePaint = new Paint();
        polylinePath = new Path();
        // Seven points give six segments of equal height: a straight top segment, four diagonals
        // and a straight bottom segment.
        points = new PointF[7];
        TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    StyleableAttrs.ShowMorePolyline,
                    0, 0);
        try {
            // Falls back to the grey color when the attribute is unset, and the finally block
            // recycles the array even if reading it throws.
            lineColor = a.getColor(0, context.getColor(R.color.grey));
        } finally {
            a.recycle();
        }

        this.lineWidth = getResources().getDimensionPixelOffset(R.dimen.ncm_feed_item_thread_vertical_line_width);

        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float viewEdge = getWidth() / 2f;
        // The left offset of the zigzag equals one segment height, so each diagonal is at 45
        // degrees. For example, width 20 and height 60 give a joint of 10: x stays at 10 at y 0
        // and 10, moves to 0 at y 20, returns to 10 at y 30, moves to 0 at y 40, and stays at 10
        // from y 50 to 60.
        float zigzagJoint = getHeight() / 6f;

        points[0].set(viewEdge, 0);
        points[1].set(viewEdge, zigzagJoint);
        points[2].set((viewEdge - zigzagJoint), 2 * zigzagJoint);
        points[3].set(viewEdge, 3 * zigzagJoint);
        points[4].set((viewEdge - zigzagJoint), 4 * zigzagJoint);
        points[5].set(viewEdge, 5 * zigzagJoint);
        points[6].set(viewEdge, zigzagJoint * 6);

        // The path is reused across draws, so it is cleared before the points are added again.
        polylinePath.reset();
        polylinePath.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            polylinePath.lineTo(points[i].x, points[i].y);
        }

        strokePaint.setStrokeWidth(lineWidth);
        strokePaint.setColor(lineColor);
        strokePaint.setStyle(Paint.Style.STROKE);

        canvas.drawPath(polylinePath, strokePaint);
    }
}
