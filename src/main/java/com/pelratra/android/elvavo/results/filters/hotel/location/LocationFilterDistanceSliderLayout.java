package com.pelratra.android.elvavo.results.filters.hotel.location;

import app.functions.Action2;
import app.functions.Func1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;

import java.util.List;

/**
 * Renders the distance slider and the two labels showing the values for the maximum and minimum values of the
 * slider ends. This custom view handles the touch events on the slider keeping the listener of the scrollview aware
 * of the events so that the slider does not interfere with the scroll and vice versa.
 */
public class LocationFilterDistanceSliderLayout extends LinearLayout {

    private final HorizontalSlider slider;
    private final TextView minimumDistance;
    private final TextView maximumDistance;

    public LocationFilterDistanceSliderLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        inflate(getContext(), R.layout.hotel_search_filters_locationfragment_slider, this);

        slider = findViewById(R.id.slider);
        minimumDistance = findViewById(R.id.minimumDistance);
        maximumDistance = findViewById(R.id.maximumDistance);
    }

    /**
     * @param distanceValues the distance values used by the slider.
     * @return the index of the maximum selection adjusted to the values array. The value of the slider could need a correction due to padding.
     */
    private int getSelectedMaxAdjustedForPadding(@NonNull List<Integer> distanceValues) {
        // Clamps the slider's selected maximum into the index range of distanceValues. For
        // example, with 5 values a reported 7 becomes 4 and a reported -1 becomes 0.
        if (slider.getSelectedMaxValue() < 0) {
            return 0;
        } else if (slider.getSelectedMaxValue() >= distanceValues.size()) {
            return distanceValues.size() - 1;
        }

        return slider.getSelectedMaxValue();
    }

    /**
     * @param distanceValues the distance values used by the slider.
     * @return the index of the minimum selection adjusted to the values array. The value of the slider could need a correction due to padding.
     */
    private int getSelectedMinAdjustedForPadding(@NonNull List<Integer> distanceValues) {
        // Same clamping as the maximum, applied to the selected minimum. The result is used as an
        // index into distanceValues, not as a distance.
        if (slider.getSelectedMinValue() < 0) {
            return 0;
        } else if (slider.getSelectedMinValue() >= distanceValues.size()) {
            return distanceValues.size() - 1;
        }

        return slider.getSelectedMinValue();

    }

    /**
     * Updates the distance labels.
     *
     * @param distanceValues    the distance values to take the current selection from.
     * @param distanceFormatter the formatter used to display the distances.
     */
    private void updateDistanceLabels(List<Integer> distanceValues, Func1<Integer, String> distanceFormatter) {
        // The slider positions are indices into distanceValues. Each label shows the distance
        // stored at the clamped index, passed through the formatter.
        int selectedDistanceStart = getSelectedMinAdjustedForPadding(distanceValues);
        Integer selectedMinValue = distanceValues.get(selectedDistanceStart);
        String minDistanceText = distanceFormatter.call(selectedMinValue);
        minimumDistance.setText(minDistanceText);

        int selectedDistanceEnd = getSelectedMaxAdjustedForPadding(distanceValues);
        Integer selectedMaxValue = distanceValues.get(selectedDistanceEnd);
        String maxDistanceText = distanceFormatter.call(selectedMaxValue);
        maximumDistance.setText(maxDistanceText);
    }

    /**
     * Updates the slider state, configuring it accordingly to the passed model.
     *
     * @param sliderModel the model containing the values required by the slider.
     */
    public void updateUi(@Nullable LocationFilterSliderModel sliderModel) {
        // A null model is replaced by the default model, which is unavailable, so the slider and
        // both labels end up hidden.
        if (sliderModel == null) {
            sliderModel = new LocationFilterSliderModel();
        }
        // Everything is hidden first and shown again only after full configuration. An unavailable
        // model therefore leaves all three views gone.
        minimumDistance.setVisibility(View.GONE);
        maximumDistance.setVisibility(View.GONE);
        slider.setVisibility(View.GONE);
        if (sliderModel.isAvailable()) {
            slider.setMinValue(sliderModel.getDefaultMinimum());
            slider.setMaxValue(sliderModel.getDefaultMaximum());

            slider.setSelectedMinValue(sliderModel.getCurrentMinimum());
            slider.setSelectedMaxValue(sliderModel.getCurrentMaximum());

            // This layout is hosted in a LinearLayout inside the NestedScrollView that has to be kept from scrolling while sliding.
            NestedScrollView scrollView = (NestedScrollView) ((LinearLayout) getParent()).getParent();

            // Labels refresh live on every progress change. The filter itself is committed only by
            // the touch listener on release.
            slider.setOnProgressChangeListener(new DistanceProgressListener(sliderModel.getDistanceValues(), sliderModel.getDistanceFormatter()));
            slider.setOnTouchListener(new DistanceTouchListener(scrollView, sliderModel.getDistanceLimitsChangeAction(), sliderModel.getDistanceValues()));

            // Fills the labels from the current selection so they are correct before the user
            // drags.
            updateDistanceLabels(sliderModel.getDistanceValues(), sliderModel.getDistanceFormatter());

            minimumDistance.setEnabled(sliderModel.isEnabled());
            maximumDistance.setEnabled(sliderModel.isEnabled());
            slider.setEnabled(sliderModel.isEnabled());

            minimumDistance.setVisibility(View.VISIBLE);
            maximumDistance.setVisibility(View.VISIBLE);
            slider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While the finger moves, asks the enclosing NestedScrollView not to intercept, so a vertical
     * scroll cannot steal the drag. UP and CANCEL hand interception back.
     */
    private class DistanceTouchListener implements OnTouchListener {

        private final NestedScrollView scrollView;
        private final Action2<Integer, Integer> distanceLimitsChangeAction;
        private final List<Integer> distanceValues;

        DistanceTouchListener(
                NestedScrollView scrollView,
                Action2<Integer, Integer> distanceLimitsChangeAction,
                List<Integer> distanceValues) {
            this.scrollView = scrollView;
            this.distanceLimitsChangeAction = distanceLimitsChangeAction;
            this.distanceValues = distanceValues;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture releases the scroll view but does not call the change
                    // action, so nothing is committed.
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }

            // calls the listener only when the action is actually finished
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Arguments go in (max, min) order, matching the lambda built in
                // LocationFilterViewModel. They are clamped slider indices, not distances.
                distanceLimitsChangeAction.call(getSelectedMaxAdjustedForPadding(distanceValues), getSelectedMinAdjustedForPadding(distanceValues));
                // Only UP is consumed here. Every other action returns false.
                return true;
            }

            return false;
        }

    }

    /**
     * Reformats both labels from the slider's current position on each change, without touching
     * the filter.
     */
    private class DistanceProgressListener implements HorizontalSlider.OnProgressChangeListener {

        private final List<Integer> distanceValues;
        private final Func1<Integer, String> distanceFormatter;

        DistanceProgressListener(List<Integer> distanceValues, Func1<Integer, String> distanceFormatter) {
            this.distanceValues = distanceValues;
            this.distanceFormatter = distanceFormatter;
        }

        @Override
        public void onProgressChanged(HorizontalSlider sld) {
            updateDistanceLabels(distanceValues, distanceFormatter);
        }

    }

}
