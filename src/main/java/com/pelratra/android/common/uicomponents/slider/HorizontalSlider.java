/*
 * Keeps four whole numbers that the setters, the touch handler and onDraw all share: the bounds
 * and the selected range. Every value setter keeps minValue ≤ maxValue and selectedMinValue ≤
 * selectedMaxValue within them. Setters only redraw. A drag goes through onTouchEvent, which maps
 * x to a value with valueAt, picks a thumb on the down event and moves it with moveThumb, the only
 * place that calls the listener. xOf maps values back to x for drawing and for picking the thumb.
 */
package com.pelratra.android.common.uicomponents.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range slider over whole numbers: a track from the minimum to the maximum value with two thumbs
 * for the selected minimum and maximum. Dragging a thumb moves the nearer one and reports each new
 * position to the progress listener.
 */
public class HorizontalSlider extends View {

    /**
     * Called after each drag step that changes a selected value; the setters never call it.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(HorizontalSlider slider);
    }

    private static final int TRACK_COLOR = Color.rgb(0xC8, 0xC8, 0xC8);
    private static final int RANGE_COLOR = Color.rgb(0xFF, 0x69, 0x0F);
    private static final int DISABLED_COLOR = Color.rgb(0x9E, 0x9E, 0x9E);

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, read once; the 4dp stroke, 10dp thumb radius and 8dp of extra height are all
     * multiplied by it.
     */
    private final float density;

    private int minValue = 0;
    private int maxValue = 100;
    private int selectedMinValue = 0;
    private int selectedMaxValue = 100;
    /**
     * Which thumb the current gesture moves; chosen on the down event and kept until the next one.
     */
    private boolean draggingMin;
    private OnProgressChangeListener listener;

    public HorizontalSlider(Context context) {
        this(context, null);
    }

    public HorizontalSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(TRACK_COLOR);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setStrokeWidth(4 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Binding adapter: the bounds first, then the selection clamped into them. */
    public static void setSliderValues(HorizontalSlider slider, int min, int max, int selectedMin, int selectedMax) {
        // A max below min is raised to min, so setSliderValues(slider, 10, 5, 0, 20) gives bounds
        // 10..10 and selection 10..10.
        slider.minValue = min;
        slider.maxValue = Math.max(min, max);
        slider.selectedMinValue = slider.clamp(selectedMin);
        slider.selectedMaxValue = Math.max(slider.selectedMinValue, slider.clamp(selectedMax));
        slider.invalidate();
    }

    public void setListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public int getSelectedMinValue() {
        return selectedMinValue;
    }

    public int getSelectedMaxValue() {
        return selectedMaxValue;
    }

    /**
     * Raises maxValue when the new minimum passes it, then clamps both thumbs: with bounds 0..100
     * and selection 20..80, a minimum of 50 gives 50..80 and a minimum of 150 gives bounds and
     * selection 150..150.
     */
    public void setSliderMinValue(int value) {
        minValue = value;
        maxValue = Math.max(minValue, maxValue);
        selectedMinValue = clamp(selectedMinValue);
        selectedMaxValue = clamp(selectedMaxValue);
        invalidate();
    }

    /**
     * A maximum below minValue is taken as minValue; clamping both thumbs in place keeps their
     * order.
     */
    public void setSliderMaxValue(int value) {
        maxValue = Math.max(minValue, value);
        selectedMinValue = clamp(selectedMinValue);
        selectedMaxValue = clamp(selectedMaxValue);
        invalidate();
    }

    /**
     * Stops at the upper thumb instead of pushing it as setSelectedMinValue does: with selection
     * 20..40, a value of 60 leaves 40..40.
     */
    public void setSliderSelectedMinValue(int value) {
        selectedMinValue = Math.min(clamp(value), selectedMaxValue);
        invalidate();
    }

    /**
     * Stops at the lower thumb: with selection 20..40, a value of 10 leaves 20..20.
     */
    public void setSliderSelectedMaxValue(int value) {
        selectedMaxValue = Math.max(clamp(value), selectedMinValue);
        invalidate();
    }

    public void setMinValue(int value) {
        setSliderMinValue(value);
    }

    public void setMaxValue(int value) {
        setSliderMaxValue(value);
    }

    /** Moves the lower thumb; the upper one is pushed along when the lower would pass it. */
    public void setSelectedMinValue(int value) {
        selectedMinValue = clamp(value);
        selectedMaxValue = Math.max(selectedMinValue, selectedMaxValue);
        invalidate();
    }

    /** Moves the upper thumb; the lower one is pushed along when the upper would pass it. */
    public void setSelectedMaxValue(int value) {
        selectedMaxValue = clamp(value);
        selectedMinValue = Math.min(selectedMinValue, selectedMaxValue);
        invalidate();
    }

    /**
     * Puts the lower thumb on minValue; the upper thumb never moves, since it is already at least
     * minValue.
     */
    public void resetSelectedMinValue() {
        setSelectedMinValue(minValue);
    }

    public void resetSelectedMaxValue() {
        setSelectedMaxValue(maxValue);
    }

    private int clamp(int value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float thumbRadius() {
        return 10 * density;
    }

    /**
     * The track is inset by the padding plus one thumb radius at each end, so thumbs at the ends
     * are drawn whole: at density 2 with no padding and width 300, value 50 of 0..100 sits at 20 +
     * 260 × 0.5 = 150. Equal bounds put every value at the left end instead of dividing by zero.
     */
    private float xOf(int value) {
        float left = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - left;
        return maxValue == minValue ? left : left + width * (value - minValue) / (float) (maxValue - minValue);
    }

    /**
     * Inverse of xOf, rounded to the nearest whole value: x 150 in the example above gives 50, and
     * any x past either end gives that end's bound.
     */
    private int valueAt(float x) {
        float left = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - left;
        // Before layout the width is zero or less, so every touch maps to minValue.
        if (width <= 0) {
            return minValue;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - left) / width));
        return minValue + Math.round(fraction * (maxValue - minValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is the thumb diameter plus the vertical padding plus 8dp (56px at
        // density 2 with no padding), which resolveSize fits to the parent's spec; the width takes
        // what the spec gives.
        int height = (int) (thumbRadius() * 2 + getPaddingTop() + getPaddingBottom() + 8 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        int accent = isEnabled() ? RANGE_COLOR : DISABLED_COLOR;
        rangePaint.setColor(accent);
        thumbPaint.setColor(accent);
        // Drawn back to front: the full track, the selected range over it, then the two thumbs on
        // top.
        canvas.drawLine(xOf(minValue), cy, xOf(maxValue), cy, trackPaint);
        canvas.drawLine(xOf(selectedMinValue), cy, xOf(selectedMaxValue), cy, rangePaint);
        canvas.drawCircle(xOf(selectedMinValue), cy, thumbRadius(), thumbPaint);
        canvas.drawCircle(xOf(selectedMaxValue), cy, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider does not consume touches, so they are not handled here.
        if (!isEnabled()) {
            return false;
        }
        int value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb moves; when both stand on one value, a touch left of them takes
                // the minimum thumb.
                float toMin = Math.abs(event.getX() - xOf(selectedMinValue));
                float toMax = Math.abs(event.getX() - xOf(selectedMaxValue));
                draggingMin = toMin < toMax || (toMin == toMax && event.getX() < xOf(selectedMinValue));
                // Keeps a scrolling parent from taking the gesture over once the drag starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
                moveThumb(value);
                performClick();
                return true;
            // A cancelled gesture leaves the thumb where the last move put it.
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The dragged thumb stops at the other one and never crosses it: with selection 20..40,
     * dragging the lower thumb to 55 gives 40..40.
     */
    private void moveThumb(int value) {
        int oldMin = selectedMinValue;
        int oldMax = selectedMaxValue;
        if (draggingMin) {
            selectedMinValue = Math.min(value, selectedMaxValue);
        } else {
            selectedMaxValue = Math.max(value, selectedMinValue);
        }
        // Moves that stay within one whole value change nothing, so the listener hears only real
        // changes.
        if (oldMin != selectedMinValue || oldMax != selectedMaxValue) {
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this);
            }
        }
    }
}
