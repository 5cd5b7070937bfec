/*
 * Shows a passengers range filter as a slider with minimum and maximum labels plus a reset
 * control. updateUi first hides the labels and slider and shows them again only when
 * RangeFilter.isEnabled(filter) passes, after setting the slider's bounds and selection from the
 * filter and attaching its listeners. The reset control is updated either way. Slider positions
 * are indexes into filter.getValues() and are clamped into that array's bounds before a label is
 * read or a selection is reported. Dragging refreshes the labels, and lifting the finger reports
 * the clamped max and min to the caller's callback.
 */
package com.pelratra.android.elvavo.results.filters.car.passengers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.core.functions.Action;
import com.pelratra.android.core.functions.BiValueCallback;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.tracking.HotelTracker;

public class CarPassengersExposedFilterLayout extends LinearLayout {

    private View reset;
    private final TextView minimumPrice;
    private final TextView maximumPrice;
    private final HorizontalSlider slider;

    public CarPassengersExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this view so the findViewById calls below can find its
        // children.
        inflate(getContext(), R.layout.elvavo_cars_filters_exposed_passengers_layout, this);

        reset = findViewById(R.id.reset);
        minimumPrice = (TextView) findViewById(R.id.minimumPrice);
        maximumPrice = (TextView) findViewById(R.id.maximumPrice);
        slider = (HorizontalSlider) findViewById(R.id.slider);
    }

    public void updateUi(RangeFilter filter, boolean isExposedSelected, BiValueCallback<Integer, Integer> onMaxMinSelectedAction, Action resetAction) {

        // Hiding everything first means a disabled filter leaves no labels or slider from an
        // earlier call on screen.
        minimumPrice.setVisibility(View.GONE);
        maximumPrice.setVisibility(View.GONE);
        slider.setVisibility(View.GONE);

        if (RangeFilter.isEnabled(filter)) {

            // The slider's range comes from the filter's default bounds, and its thumbs start at
            // the current selection.
            slider.setSliderMinValue(filter.getDefaultMinimum());
            slider.setSliderMaxValue(filter.getDefaultMaximum());
            slider.setSliderSelectedMinValue(filter.getSelectedMinimum());
            slider.setSliderSelectedMaxValue(filter.getSelectedMaximum());

            // Assumes this view sits inside a LinearLayout whose parent is a NestedScrollView; any
            // other hierarchy makes these casts throw ClassCastException.
            NestedScrollView parent = (NestedScrollView) ((LinearLayout) getParent()).getParent();
            // Both listeners are rebuilt on every call and capture the values array as it is now.
            slider.setOnProgressChangeListener(new SliderProgressListener(filter.getValues()));
            slider.setOnTouchListener(new SliderTouchListener(parent,
                    onMaxMinSelectedAction, filter.getValues()));
            // Sets the labels at once so they match the selection before any drag happens.
            updateSliderLabels(filter.getValues());

            minimumPrice.setVisibility(View.VISIBLE);
            maximumPrice.setVisibility(View.VISIBLE);
            slider.setVisibility(View.VISIBLE);
        }

        // Runs whether or not the filter is enabled.
        updateResetButton(isExposedSelected, resetAction);
    }

    public void updateResetButton(boolean isExposedSelected, Action resetAction) {
        // INVISIBLE rather than GONE keeps the control's space, so the row does not shift when it
        // appears.
        reset.setVisibility(isExposedSelected? View.VISIBLE: View.INVISIBLE);
        // Replaces any earlier listener, so only the latest resetAction runs, after the tap is
        // tracked.
        reset.setOnClickListener(view -> {
            HotelTracker.trackCarEvent("exposed-passengers-reset-tapped");
            resetAction.call();
        });
    }

    /**
     * Example: with values {10, 20, 30, 40} and selected positions 1 and 9, the labels show the
     * formatted 20 and 40, because 9 is clamped to index 3.
     */
    public void updateSliderLabels(int[] priceValues) {
        String text = StringUtils.formatIntForDisplay(priceValues[getSelectedMinAdjustedForPadding(priceValues)]);
        minimumPrice.setText(text);
        text = StringUtils.formatIntForDisplay(priceValues[getSelectedMaxAdjustedForPadding(priceValues)]);
        maximumPrice.setText(text);
    }

    /**
     * A negative position becomes 0 and any position at or past the end becomes the last index,
     * e.g. 7 with five values gives 4.
     */
    private int getSelectedMaxAdjustedForPadding(int[] priceValues) {
        if (slider.getSelectedMaxValue() < 0) {
            return 0;
        }
        return slider.getSelectedMaxValue() >= priceValues.length ?
                priceValues.length - 1 :
                slider.getSelectedMaxValue();
    }

    /**
     * Same clamping as the max version, applied to the lower thumb.
     */
    private int getSelectedMinAdjustedForPadding(int[] priceValues) {
        if (slider.getSelectedMinValue() < 0) {
            return 0;
        }
        return slider.getSelectedMinValue() >= priceValues.length ?
                priceValues.length - 1 :
                slider.getSelectedMinValue();
    }

    /**
     * Coordinates the slider with the enclosing scroll view and reports the final selection once
     * the finger lifts.
     */
    private class SliderTouchListener implements View.OnTouchListener {

        private NestedScrollView scrollView;
        private BiValueCallback<Integer, Integer> onMaxMinSelectedAction;
        private int[] priceValues;

        SliderTouchListener(NestedScrollView scrollView,
                            BiValueCallback<Integer, Integer> onMaxMinSelectedAction,
                            int[] priceValues) {

            this.scrollView = scrollView;
            this.onMaxMinSelectedAction = onMaxMinSelectedAction;
            this.priceValues = priceValues;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch(event.getAction()) {

                // On lift or cancel the scroll view may intercept touches again.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;

                // While dragging, the scroll view is stopped from intercepting, so a slightly
                // vertical drag does not turn into a scroll and steal the gesture.
                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;

                default:
                    break;
            }

            // The callback takes max first, then min. Returning true consumes the lift so the
            // slider's own onTouchEvent does not get it, while every other event returns false and
            // still reaches the slider.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onMaxMinSelectedAction.call(getSelectedMaxAdjustedForPadding(priceValues),
                        getSelectedMinAdjustedForPadding(priceValues));
                return true;
            }

            return false;
        }
    }

    /**
     * Refreshes the min and max labels on every progress change, using the values array captured
     * when updateUi ran.
     */
    private class SliderProgressListener implements HorizontalSlider.OnProgressChangeListener {

        private int[] values;

        SliderProgressListener(int[] values) {
            this.values = values;
        }

        @Override
        public void onProgressChanged(HorizontalSlider slider, int newProgress) {
            updateSliderLabels(values);
        }
    }
}
