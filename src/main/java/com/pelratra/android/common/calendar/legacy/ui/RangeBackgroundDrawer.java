/*
 * Draws a highlighted range's background on a Canvas, either as two lines along a rect's top and
 * bottom or as a rect outline with one vertical side left open. On the closed side the two corners
 * can be rounded. drawRoundableWithMissingEdge picks the open side, then a private builder walks
 * one Path by chaining side and corner helpers, each starting where the last stopped. The radius
 * is set once and used by every shape.
 */
package com.pelratra.android.common.calendar.legacy.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.pelratra.android.common.calendar.legacy.ui.view.CalendarRangeHandles;

public class RangeBackgroundDrawer {

    /**
     * Size of the square oval passed to arcTo; an oval twice the radius wide yields a quarter arc
     * of exactly that radius.
     */
    private final float roundedCornerDiameter;
    /**
     * Also marks where straight sides stop in square mode, so square corners end on the same
     * points the arcs would.
     */
    private final float roundedCornerRadius;

    public RangeBackgroundDrawer(float roundedCornerRadius) {
        this.roundedCornerRadius = roundedCornerRadius;
        roundedCornerDiameter = roundedCornerRadius * 2.0f;
    }

    /**
     * Each moveTo starts a separate subpath, so nothing joins the two lines; with a stroke paint
     * only the bottom and top edges appear.
     */
    public void drawParallelLines(Canvas canvas, RectF clip, Paint linesPaint) {
        Path path = new Path();

        path.moveTo(clip.right, clip.bottom);
        path.lineTo(clip.left, clip.bottom);

        path.moveTo(clip.left, clip.top);
        path.lineTo(clip.right, clip.top);

        canvas.drawPath(path, linesPaint);
    }

    /**
     * With radius 8 and clip (0,0,100,40) the rounded path runs (0,0) to (92,0), arcs to (100,8),
     * goes down to (100,32), arcs to (92,40) and ends at (0,40), leaving the left side open.
     */
    private void drawRoundableRectWithMissingLeft(Canvas canvas, RectF clip, boolean roundCorners, Paint paint) {
        Path path = new Path();

        path.moveTo(clip.left, clip.top);
        pathTopSide(path, clip);
        pathTopRightCorner(path, clip, roundCorners);
        pathRightSide(path, clip);
        pathBottomRightCorner(path, clip, roundCorners);
        path.lineTo(clip.left, clip.bottom);

        canvas.drawPath(path, paint);
    }

    private void drawRoundableRectWithMissingRight(Canvas canvas, RectF clip, boolean roundCorners, Paint paint) {
        Path path = new Path();

        path.moveTo(clip.right, clip.bottom);
        pathBottomSide(path, clip);
        pathBottomLeftCorner(path, clip, roundCorners);
        pathLeftSide(path, clip);
        pathTopLeftCorner(path, clip, roundCorners);
        path.lineTo(clip.right, clip.top);

        canvas.drawPath(path, paint);
    }

    /**
     * Corner helpers expect the current point at their arc start, where the preceding side helper
     * stopped, so arcTo adds no visible joining line; the square branch goes to the corner and
     * then one radius along the next side.
     */
    private void pathBottomLeftCorner(Path path, RectF clip, boolean roundCorners) {
        if (roundCorners) {
            RectF arc = new RectF(clip.left, clip.bottom - roundedCornerDiameter,
                    clip.left + roundedCornerDiameter, clip.bottom);
            path.arcTo(arc, 90.0f, 90.0f);
        } else {
            path.lineTo(clip.left, clip.bottom);
            path.lineTo(clip.left, clip.bottom - roundedCornerRadius);
        }
    }

    private void pathBottomRightCorner(Path path, RectF clip, boolean roundCorners) {
        if (roundCorners) {
            RectF arc = new RectF(clip.right - roundedCornerDiameter, clip.bottom - roundedCornerDiameter,
                    clip.right, clip.bottom);
            path.arcTo(arc, 0.0f, 90.0f);
        } else {
            path.lineTo(clip.right, clip.bottom);
            path.lineTo(clip.right - roundedCornerRadius, clip.bottom);
        }
    }

    private void pathBottomSide(Path path, RectF clip) {
        path.lineTo(clip.left + roundedCornerRadius, clip.bottom);
    }

    private void pathLeftSide(Path path, RectF clip) {
        path.lineTo(clip.left, clip.top + roundedCornerRadius);
    }

    private void pathRightSide(Path path, RectF clip) {
        path.lineTo(clip.right, clip.bottom - roundedCornerRadius);
    }

    private void pathTopLeftCorner(Path path, RectF clip, boolean roundCorners) {
        if (roundCorners) {
            RectF arc = new RectF(clip.left, clip.top,
                    clip.left + roundedCornerDiameter, clip.top + roundedCornerDiameter);
            path.arcTo(arc, 180.0f, 90.0f);
        } else {
            path.lineTo(clip.left, clip.top);
            path.lineTo(clip.left + roundedCornerRadius, clip.top);
        }
    }

    private void pathTopRightCorner(Path path, RectF clip, boolean roundCorners) {
        if (roundCorners) {
            RectF arc = new RectF(clip.right - roundedCornerDiameter, clip.top,
                    clip.right, clip.top + roundedCornerDiameter);
            path.arcTo(arc, 270.0f, 90.0f);
        } else {
            path.lineTo(clip.right, clip.top);
            path.lineTo(clip.right, clip.top + roundedCornerRadius);
        }
    }

    private void pathTopSide(Path path, RectF clip) {
        path.lineTo(clip.right - roundedCornerRadius, clip.top);
    }

    public void drawRoundableWithMissingEdge(CalendarRangeHandles.HandleSide handleSide,
                                             boolean isFirst,
                                             Canvas canvas,
                                             RectF clip,
                                             boolean roundCorners,
                                             Paint paint) {

        // A first item with a LEFT handle, or a non-first item with a RIGHT handle, is open on the
        // left; every other combination is open on the right.
        if ((isFirst && handleSide == CalendarRangeHandles.HandleSide.LEFT) ||
                (!isFirst && handleSide == CalendarRangeHandles.HandleSide.RIGHT)) {
            drawRoundableRectWithMissingLeft(canvas, clip, roundCorners, paint);
        } else {
            drawRoundableRectWithMissingRight(canvas, clip, roundCorners, paint);
        }
    }
}
