/*
 * Shows a two-thumb distance slider with a formatted label for each end, driven by a
 * LocationSliderModel. updateUi sets the slider range and selection, then attaches two listeners.
 * A progress listener redraws the labels as the thumbs move. A touch listener keeps the
 * surrounding NestedScrollView from taking over drags and reports the chosen limits when the
 * finger lifts. Slider positions are used as indexes into the model's distance list and are
 * clamped into range first.
 */
package com.pelratra.android.elvavo.results.filters.hotel.newarch.location;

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
import com.pelratra.android.core.functions.BiValueCallback;
import com.pelratra.android.core.functions.ChoiceCallback;

import java.util.List;

public class LocationFilterDistanceSliderLayout extends LinearLayout {

    private final HorizontalSlider slider;
    private final TextView minimumDistance;
    private final TextView maximumDistance;

    public LocationFilterDistanceSliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The three views looked up below come from this layout, so inflation has to run before
        // the findViewById calls.
        inflate(getContext(), R.layout.hotel_search_filters_locationfragment_slider, this);

        slider = (HorizontalSlider) findViewById(R.id.slider);
        minimumDistance = (TextView) findViewById(R.id.minimumDistance);
        maximumDistance = (TextView) findViewById(R.id.maximumDistance);
    }

    /**
     * Recreated on each updateUi call, so it always holds the current model's callback and
     * distance list.
     */
    private class SliderScrollTouchListener implements OnTouchListener {

        private final NestedScrollView scrollView;
        private final BiValueCallback<Integer, Integer> distanceLimitsChangeAction;
        private final List<Integer> distanceValues;

        SliderScrollTouchListener(NestedScrollView scrollView,
                                  BiValueCallback<Integer, Integer> distanceLimitsChangeAction,
                                  List<Integer> distanceValues) {
            this.scrollView = scrollView;
            this.distanceLimitsChangeAction = distanceLimitsChangeAction;
            this.distanceValues = distanceValues;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // During a drag the scroll view is told not to intercept, so the gesture moves the
            // thumb instead of scrolling the page; interception is allowed again on lift or
            // cancel.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;

                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
            }

            // Reports the new distance limits once the finger is lifted from the slider.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The maximum goes first and the minimum second, the same order as
                // LocationFilterFragmentModel.setDistanceFilter. Only the lift is consumed;
                // returning false lets the slider handle down and move events itself.
                distanceLimitsChangeAction.call(getSelectedMaxAdjustedForPadding(distanceValues), getSelectedMinAdjustedForPadding(distanceValues));
                return true;
            } else {
                return false;
            }
        }
    }

    private class SliderProgressListener implements HorizontalSlider.OnProgressChangeListener {

        private final List<Integer> distanceValues;
        private final ChoiceCallback<Integer, String> distanceFormatter;

        SliderProgressListener(List<Integer> distanceValues, ChoiceCallback<Integer, String> distanceFormatter) {
            this.distanceValues = distanceValues;
            this.distanceFormatter = distanceFormatter;
        }

        @Override
        public void onProgressChanged(HorizontalSlider slider, int value) {
            updateDistanceLabels(distanceValues, distanceFormatter);
        }
    }

    /**
     * Indexes the distance list with each clamped position, then formats the result; e.g.
     * distances [1, 2, 5, 10] with thumbs at 1 and 3 give the formatted 2 and 10.
     */
    private void updateDistanceLabels(List<Integer> distanceValues, ChoiceCallback<Integer, String> distanceFormatter) {
        String lowerDistValueText = distanceFormatter.call(distanceValues.get(getSelectedMinAdjustedForPadding(distanceValues)));
        minimumDistance.setText(lowerDistValueText);

        String upperDistValueText = distanceFormatter.call(distanceValues.get(getSelectedMaxAdjustedForPadding(distanceValues)));
        maximumDistance.setText(upperDistValueText);
    }

    /**
     * Clamps the selected maximum into the list's index range; e.g. with four distances, 6 becomes
     * 3 and -1 becomes 0.
     */
    private int getSelectedMaxAdjustedForPadding(List<Integer> distanceValues) {
        if (slider.getSelectedMaxValue() < 0) {
            return 0;
        } else {
            return slider.getSelectedMaxValue() >= distanceValues.size()
                    ? distanceValues.size() - 1
                    : slider.getSelectedMaxValue();
        }
    }

    /**
     * Same clamping, applied to the selected minimum.
     */
    private int getSelectedMinAdjustedForPadding(List<Integer> distanceValues) {
        if (slider.getSelectedMinValue() < 0) {
            return 0;
        } else {
            return slider.getSelectedMinValue() >= distanceValues.size()
                    ? distanceValues.size() - 1
                    : slider.getSelectedMinValue();
        }
    }

    /**
     * A null model is replaced by a default one. All views are hidden first and reappear only when
     * the model reports the slider as available.
     */
    public void updateUi(LocationSliderModel sliderModel) {
        if (sliderModel == null) {
            sliderModel = new LocationSliderModel();
        }

        minimumDistance.setVisibility(GONE);
        maximumDistance.setVisibility(GONE);
        slider.setVisibility(GONE);

        if (sliderModel.isAvailable()) {
            slider.setSliderMinValue(sliderModel.getDefaultMinimum());
            slider.setSliderMaxValue(sliderModel.getDefaultMaximum());
            slider.setSliderSelectedMinValue(sliderModel.getCurrentMinimum());
            slider.setSliderSelectedMaxValue(sliderModel.getCurrentMaximum());

            // Requires this view to be attached already, inside a LinearLayout whose own parent is
            // the NestedScrollView; otherwise this lookup fails.
            NestedScrollView scrollView = (NestedScrollView) ((LinearLayout) getParent()).getParent();

            slider.setOnProgressChangeListener(
                    new SliderProgressListener(sliderModel.getDistanceValues(),
                            sliderModel.getDistanceFormatter()));
            slider.setOnTouchListener(
                    new SliderScrollTouchListener(scrollView,
                            sliderModel.getDistanceLimitsChangeAction(),
                            sliderModel.getDistanceValues()));

            // Sets the labels to match the current selection before any drag happens.
            updateDistanceLabels(sliderModel.getDistanceValues(), sliderModel.getDistanceFormatter());

            minimumDistance.setEnabled(sliderModel.isEnabled());
            maximumDistance.setEnabled(sliderModel.isEnabled());
            slider.setEnabled(sliderModel.isEnabled());

            minimumDistance.setVisibility(VISIBLE);
            maximumDistance.setVisibility(VISIBLE);
            slider.setVisibility(VISIBLE);
        }
    }
}
