/*
 * Shows a range filter for car bag counts as a two-thumb slider with labels for its low and high
 * ends, plus a reset control. updateUi hides the range views, configures and shows them only when
 * the filter is enabled, and wires two listeners. The progress listener refreshes the labels while
 * the thumbs move. The touch listener keeps the surrounding scroll view from taking the drag and
 * reports the chosen positions when the finger lifts. Both listeners look up label text in the
 * same values array, using slider positions clamped to its bounds.
 */
package com.pelratra.android.elvavo.results.filters.car.bags;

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

/**
 * Renders the UI for filtering car bags count.
 */
public class CarBagsExposedFilterLayout extends LinearLayout {

    private View reset;
    private final TextView minimumBags;
    private final TextView maximumBags;
    private final HorizontalSlider slider;

    public CarBagsExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout's minimumPrice and maximumPrice text views are used here as the bag count
        // labels.
        inflate(getContext(), R.layout.elvavo_cars_filters_exposed_bags_layout, this);

        reset = findViewById(R.id.reset);
        minimumBags = (TextView) findViewById(R.id.minimumPrice);
        maximumBags = (TextView) findViewById(R.id.maximumPrice);
        slider = (HorizontalSlider) findViewById(R.id.slider);
    }

    public void updateUi(RangeFilter filter, boolean showReset, BiValueCallback<Integer, Integer> onMinMaxSelected, Action resetCallback) {
        minimumBags.setVisibility(View.GONE);
        maximumBags.setVisibility(View.GONE);
        slider.setVisibility(View.GONE);

        // The range views start hidden and become visible only for an enabled filter, so a
        // disabled filter shows just the reset control.
        if (RangeFilter.isEnabled(filter)) {
            slider.setSliderMinValue(filter.getDefaultMinimum());
            slider.setSliderMaxValue(filter.getDefaultMaximum());
            slider.setSliderSelectedMinValue(filter.getSelectedMinimum());
            slider.setSliderSelectedMaxValue(filter.getSelectedMaximum());

            // Requires this view to sit in a LinearLayout whose parent is a NestedScrollView; any
            // other parent chain makes this cast throw.
            NestedScrollView nestedScrollView = (NestedScrollView) ((LinearLayout) this.getParent()).getParent();
            // Both listeners capture the values array from this call, so a new filter needs
            // another updateUi.
            slider.setOnProgressChangeListener(new SliderProgressListener(filter.getValues()));
            slider.setOnTouchListener(new ScrollTouchListener(nestedScrollView, onMinMaxSelected, filter.getValues()));
            updateSliderLabels(filter.getValues());
            minimumBags.setVisibility(View.VISIBLE);
            maximumBags.setVisibility(View.VISIBLE);
            slider.setVisibility(View.VISIBLE);
        }

        updateResetButton(showReset, resetCallback);
    }

    public void updateResetButton(boolean showReset, Action resetCallback) {
        // INVISIBLE rather than GONE keeps the reset control's space, so the layout does not shift
        // when it toggles.
        reset.setVisibility(showReset ? View.VISIBLE : View.INVISIBLE);
        // Each call replaces the click listener, so only the latest resetCallback runs. The tap is
        // tracked before that callback is called.
        reset.setOnClickListener(view -> {
            HotelTracker.trackCarEvent("exposed-bags-reset-tapped");
            resetCallback.call();
        });
    }

    public void updateSliderLabels(final int[] values) {
        // Slider positions are indexes into values, and the label shows the value at that index,
        // not the position itself.
        final int selectedMinValue = getSelectedMinAdjustedForPadding(values);
        final String minSelectedXtraDay = StringUtils.formatIntForDisplay(values[selectedMinValue]);
        minimumBags.setText(minSelectedXtraDay);

        int selectedMaxValue = getSelectedMaxAdjustedForPadding(values);
        final String maxSelectedXtraDay = StringUtils.formatIntForDisplay(values[selectedMaxValue]);
        maximumBags.setText(maxSelectedXtraDay);
    }

    private int getSelectedMaxAdjustedForPadding(final int[] values) {
        // Clamps the position to a valid index. For example, with 5 values a position of 7 becomes
        // 4 and -1 becomes 0, so the array lookup cannot go out of bounds.
        int selectedMaxValue = slider.getSelectedMaxValue();
        if (selectedMaxValue < 0) {
            selectedMaxValue = 0;
        } else if (selectedMaxValue >= values.length) {
            selectedMaxValue = values.length - 1;
        }
        return selectedMaxValue;
    }

    private int getSelectedMinAdjustedForPadding(final int[] values) {
        int selectedMinValue = slider.getSelectedMinValue();
        if (selectedMinValue < 0) {
            selectedMinValue = 0;
        } else if (selectedMinValue >= values.length) {
            selectedMinValue = values.length - 1;
        }
        return selectedMinValue;
    }

    /**
     * Manages the touch hand-off with the scroll view and reports the selection once a drag ends.
     */
    private class ScrollTouchListener implements OnTouchListener {

        private NestedScrollView scrollView;
        private BiValueCallback<Integer, Integer> onMaxMinSelectedAction;
        private int[] priceValues;

        ScrollTouchListener(NestedScrollView scrollView, BiValueCallback<Integer, Integer> onMaxMinSelectedAction, int[] priceValues) {
            this.scrollView = scrollView;
            this.onMaxMinSelectedAction = onMaxMinSelectedAction;
            this.priceValues = priceValues;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // While the finger moves, the scroll view is told not to intercept, so a sideways drag
            // moves the thumb instead of scrolling. Up or cancel hands touches back to it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Only the up event reports clamped positions, passing the max first and then the min,
            // and it is consumed by returning true. All other events return false so the slider
            // handles them.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onMaxMinSelectedAction.call(getSelectedMaxAdjustedForPadding(priceValues), getSelectedMinAdjustedForPadding(priceValues));
                return true;
            }
            return false;
        }
    }

    /**
     * Keeps the labels in step with the thumbs during a drag, before the selection is reported on
     * release.
     */
    private class SliderProgressListener implements HorizontalSlider.OnProgressChangeListener {
        private int[] values;

        SliderProgressListener(int[] values) {
            this.values = values;
        }

        @Override
        public void onProgressChanged(HorizontalSlider slider, int progress) {
            updateSliderLabels(values);
        }
    }
}
