/*
 * Draws a flight route as a horizontal line across the view's middle, broken by layoversCount
 * markers into layoversCount+1 segments. The constructors run readAttrs and then init, in that
 * order, because init builds its three paints from the colour, stroke and text size that readAttrs
 * stores. The setters store the count, labels or subtitle and call invalidate. onDraw then picks
 * square or circle drawing from the shape read once from attributes. Only square mode draws a
 * label above each marker and a subtitle below. setLayoverSubtitleText reads layoversCount, so
 * setLayoversCount must be called first.
 */
package com.pelratra.android.search.views;

import app.datetime.DurationFormatter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelratra.android.search.common.CommonResourceIds;

import locator.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class LayoversView extends View {

    /**
     * Both defaults are in dp and are multiplied by screen density in readAttrs. The result is
     * truncated, so at density 2.625 the 1 dp stroke becomes 2 px and the 7 dp shape becomes 18
     * px.
     */
    private static final int DEFAULT_STROKE_WIDTH_DP = 1;
    private static final int DEFAULT_SQUARE_WIDTH_DP = 7;
    /**
     * setLayoverSubtitleText treats this value the same as a null duration.
     */
    private static final int DURATION_UNSET = -1;

    private enum Shape {
        SQUARE,
        CIRCLE
    }

    /**
     * paint strokes the lines and square outlines, fillPaint fills the circles, and textPaint
     * draws labels and the subtitle.
     */
    private Paint paint;
    private Paint fillPaint;
    private Paint textPaint;

    /**
     * Number of layovers defines number of segments occupied by this component.
     * That is {@link #layoversCount}+1 and defines how many lines we need to draw.
     * Note that {@link #layoversCount} may be equal to 0, which means direct flight.
     * In this case, just a plain line between two airports is drawn.
     */
    private int layoversCount = 3;

    /**
     * To preserve borders of squares untouched when drawing lines between squares,
     * we need padding around each sequence of lines.
     */
    private int segmentPadding;
    /**
     * In square mode this is the square's side. In circle mode each marker gets a slot twice this
     * wide, and the circle's radius is this value plus segmentPadding.
     */
    private int squareWidthPx;
    private int strokeWidthPx;
    private Shape shape;
    private int color;
    private int highlightColor;
    private int labelTextSizePx;
    private int labelOffsetPx;
    /**
     * Stays null until setLayoverSubtitleText runs, and is drawn only in square mode.
     */
    private String durationSubtitle;
    /**
     * Entry i labels marker i. Missing entries leave later markers bare and extra entries are
     * ignored. The list must not be null, because drawSquare calls size() on it.
     */
    private List<String> layoverLabels = new ArrayList<>();

    public LayoversView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttrs(attributeSet);
        init();
    }

    public LayoversView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        readAttrs(attributeSet);
        init();
    }

    private void readAttrs(AttributeSet attributeSet) {
        int defColor = ContextCompat.getColor(getContext(),
                CommonResourceIds.Colors.foreground_neutral_default);

        // Both defaults use the same colour resource, so without a highlightColor attribute the
        // highlight equals the normal colour.
        int defHighlightColor = ContextCompat.getColor(getContext(),
                CommonResourceIds.Colors.foreground_neutral_default);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, CommonResourceIds.Styleable.LayoversView);
        color = a.getColor(CommonResourceIds.Styleable.LayoversView_color, defColor);
        highlightColor = a.getColor(CommonResourceIds.Styleable.LayoversView_highlightColor, defHighlightColor);
        strokeWidthPx = a.getDimensionPixelSize(CommonResourceIds.Styleable.LayoversView_strokeWidth,
                (int) (DEFAULT_STROKE_WIDTH_DP * density));
        squareWidthPx = a.getDimensionPixelSize(CommonResourceIds.Styleable.LayoversView_shapeWidth,
                (int) (DEFAULT_SQUARE_WIDTH_DP * density));
        labelTextSizePx = a.getDimensionPixelSize(CommonResourceIds.Styleable.LayoversView_labelTextSize,
                getResources().getDimensionPixelSize(CommonResourceIds.Dimens.font_size_x_small));
        // The label offset is not styleable; it always comes from the dimension resource.
        labelOffsetPx = getResources().getDimensionPixelSize(CommonResourceIds.Dimens.gap_xx_small);
        // A missing attribute (-1), 0, 1 or any unknown value gives SQUARE; only 2 gives CIRCLE.
        int shapeAttr = a.getInt(CommonResourceIds.Styleable.LayoversView_layoverShape, -1);
        switch (shapeAttr) {
            case 0:
            case 1:
                shape = Shape.SQUARE;
                break;
            case 2:
                shape = Shape.CIRCLE;
                break;
            default:
                shape = Shape.SQUARE;
        }
        a.recycle();
    }

    private void init() {
        // Lines are shortened by this amount at each end. With a 2 px stroke, each line stops 4 px
        // short of a marker.
        segmentPadding = 2 * strokeWidthPx;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidthPx);
        paint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        fillPaint.setStrokeWidth(strokeWidthPx);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        // Center alignment makes the x passed to drawText the horizontal middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(labelTextSizePx);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (shape) {
            case CIRCLE:
                // Three or more layovers switch circle mode to the highlight colour. The colour is
                // set on every draw, so a later count change takes effect.
                paint.setColor(layoversCount > 2 ? highlightColor : color);
                fillPaint.setColor(layoversCount > 2 ? highlightColor : color);
                drawCircle(canvas);
                break;
            case SQUARE:
                drawSquare(canvas);
                break;
            default:
                throw new IllegalArgumentException("unsupported shape specified for LayoversView");
        }
    }

    private void drawCircle(Canvas canvas) {
        final int height = getHeight();
        final int width = getWidth();

        final float centerY = height / 2f;

        // Each circle's slot is 2*squareWidthPx wide. Example: width 300, 2 layovers,
        // squareWidthPx 10 gives (300-40)/3 ≈ 86.7 px per line.
        final float line_width = (float) (width - layoversCount * squareWidthPx * 2) / (layoversCount + 1);

        float startX = 0;

        for (int i = 0; i < layoversCount; i++) {
            final float stopX = startX + line_width;
            final float nextStartX = stopX + 2 * squareWidthPx;

            canvas.drawLine(startX + segmentPadding, centerY, stopX - segmentPadding, centerY, paint);
            // The centre sits mid-slot at stopX+squareWidthPx, and the radius reaches
            // segmentPadding past the slot's left edge. That places the circle's edge exactly
            // where the preceding line ends, at stopX-segmentPadding.
            canvas.drawCircle(stopX + squareWidthPx, centerY, squareWidthPx + segmentPadding, fillPaint);

            startX = nextStartX;
        }
        // The last line runs to the view's right edge. With 0 layovers the loop is skipped,
        // leaving one line across the full width minus padding.
        canvas.drawLine(startX + segmentPadding, centerY, width - segmentPadding, centerY, paint);
    }

    private void drawSquare(Canvas canvas) {
        final int height = getHeight();
        final int width = getWidth();

        final float centerY = height / 2f;
        // This is half the side, so the square is centred on centerY.
        final float squareHeight = this.squareWidthPx / 2f;

        final float top = centerY - squareHeight;
        final float bottom = centerY + squareHeight;

        // Example: width 300, 2 layovers, squareWidthPx 18 gives (300-36)/3 = 88. Squares then
        // span 88–106 and 194–212, and the last line runs 212–300.
        final float line_width = (float) (width - layoversCount * squareWidthPx) / (layoversCount + 1);

        float startX = 0;

        for (int i = 0; i < layoversCount; i++) {
            final float stopX = startX + line_width;
            final float nextStartX = stopX + squareWidthPx;

            canvas.drawLine(startX + segmentPadding, centerY, stopX - segmentPadding, centerY, paint);

            // The rectangle uses the stroke paint, so only its outline is drawn.
            canvas.drawRect(stopX, top, nextStartX, bottom, paint);

            if (layoverLabels.size() > i) {
                final float centerX = (stopX + nextStartX) / 2f;
                // descent() is positive, so subtracting it raises the baseline until the lowest
                // part of the text sits labelOffsetPx above the square's top.
                canvas.drawText(layoverLabels.get(i), centerX, top - labelOffsetPx - textPaint.descent(), textPaint);
            }

            startX = nextStartX;
        }
        canvas.drawLine(startX + segmentPadding, centerY, width - segmentPadding, centerY, paint);

        if (durationSubtitle != null) {
            // ascent() is negative, so subtracting it lowers the baseline until the top of the
            // text sits labelOffsetPx below the square's bottom. width/2 uses integer division.
            canvas.drawText(durationSubtitle, width / 2, bottom + labelOffsetPx - textPaint.ascent(), textPaint);
        }
    }

    public void setLayoverLabels(List<String> labels) {
        this.layoverLabels = labels;
        invalidate();
    }

    /**
     * A count of 0 gives the nonstop string. A count of 1 with a real duration gives the formatted
     * duration. Every other case, including 1 with a null or -1 duration and counts of 2 or more,
     * gives the plural stop count.
     */
    public void setLayoverSubtitleText(Integer layoverDuration) {
        if (layoversCount == 0) {
            durationSubtitle = getResources().getString(CommonResourceIds.Strings.FLIGHT_DETAILS_STOPS_NONSTOP);
        } else if (layoversCount == 1 && layoverDuration != null && layoverDuration != DURATION_UNSET) {
            DurationFormatter formatter = ServiceLocator.get(DurationFormatter.class);
            durationSubtitle = getResources().getString(
                    CommonResourceIds.Strings.FLIGHT_DETAILS_STOPS_ONE_STOP_AND_DURATION_REVAMP,
                    formatter.duration(layoverDuration));
        } else {
            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            durationSubtitle = getResources().getQuantityString(CommonResourceIds.Plurals.LAYOVER_STOPS, layoversCount, layoversCount);
        }
        invalidate();
    }

    /**
     * @param layoversCount Number of layovers defines number of segments occupied by this component.
     *                      That is {@code layoversCount}+1 and defines how many lines we need to draw.
     *                      Note that {@code layoversCount} may be equal to 0, which means direct flight.
     *                      In this case, just a plain line between two airports is drawn.
     */
    public void setLayoversCount(int layoversCount) {
        this.layoversCount = layoversCount;
        // The content description is refreshed from the new count, so it always matches the drawn
        // markers.
        setContentDescription(getDescriptionForAutomation(layoversCount));
        invalidate();
    }

    private CharSequence getDescriptionForAutomation(int layoversCount) {
        switch (layoversCount) {
            case 0:
                return getResources().getString(CommonResourceIds.Strings.NONSTOP_LOWERCASE);
            case 1:
                return getResources().getString(CommonResourceIds.Strings.ONE_STOP_LOWERCASE);
            default:
                // Any count other than 0 or 1, including negative ones, gives the multiple-stops
                // string.
                return getResources().getString(CommonResourceIds.Strings.MULTIPLE_STOPS_LOWERCASE);
        }
    }
}
