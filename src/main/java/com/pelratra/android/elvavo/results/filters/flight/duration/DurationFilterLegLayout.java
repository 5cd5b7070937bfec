/*
 * Renders one flight leg's duration filters: a title naming the departure city, plus optional
 * layover and leg-length range sliders. configure reads the leg's RangeFilter objects through the
 * DurationFilterCallbacks host, places each slider from the filter's default and selected bounds,
 * and attaches two listeners per slider. While a slider is dragged, only the min and max labels
 * change. The chosen positions are written back into the RangeFilter, and the host notified, only
 * when the finger is lifted, and the enclosing scroll view is kept from scrolling during the drag.
 */
package com.pelratra.android.elvavo.results.filters.flight.duration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.core.ui.tooling.widget.scrollview.DisablableScrollView;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.trips.util.DurationFormatter;

import java.util.List;

import app.functions.VoidAction;

public class DurationFilterLegLayout extends FrameLayout {

    /**
     * Implemented by the hosting fragment. The two list getters are indexed by leg number and must
     * hold an entry at every leg index for which configure is asked to include that slider.
     */
    public interface DurationFilterCallbacks {

        String getCityCodeIfStation(String airportCode);

        void notifyFilterStateChanged();

        List<RangeFilter> getLayover();

        List<RangeFilter> getLegLength();

        DisablableScrollView getScrollView();
    }

    private final TextView legTitle;
    private final View layoverContainer;
    private final TextView layoverMinimum;
    private final TextView layoverMaximum;
    private final HorizontalSlider layoverSlider;
    private final View legContainer;
    private final TextView legMinimum;
    private final TextView legMaximum;
    private final HorizontalSlider legSlider;

    public DurationFilterLegLayout(Context context) {
        super(context);

        inflate(context, R.layout.elvavo_flights_horizontal_filters_duration_leglayout, this);

        legTitle = (TextView) findViewById(R.id.legTitle);
        layoverContainer = findViewById(R.id.layoverContainer);
        layoverMinimum = (TextView) findViewById(R.id.layoverMinimum);
        layoverMaximum = (TextView) findViewById(R.id.layoverMaximum);
        layoverSlider = (HorizontalSlider) findViewById(R.id.layoverSlider);
        legContainer = findViewById(R.id.legContainer);
        legMinimum = (TextView) findViewById(R.id.legMinimum);
        legMaximum = (TextView) findViewById(R.id.legMaximum);
        legSlider = (HorizontalSlider) findViewById(R.id.legSlider);
    }

    /**
     * Looks up the range by leg index with no bounds check, so callers use it only when the
     * matching include flag is set.
     */
    private RangeFilter getLayoverDurationFilter(final DurationFilterCallbacks callbacks, final int leg) {
        return callbacks.getLayover().get(leg);
    }

    private RangeFilter getLegDurationFilter(final DurationFilterCallbacks callbacks, final int leg) {
        return callbacks.getLegLength().get(leg);
    }

    /**
     * Slider positions are indices into the filter's values array, not durations. With values [a,
     * b, c] and the minimum thumb at 1, the minimum label shows b formatted by
     * DurationFormatter.smartDuration.
     */
    private void updateLayoverLabels(RangeFilter durationFilter) {
        final String layoverMinText = DurationFormatter.smartDuration(
                durationFilter.getValues()[layoverSlider.getSelectedMinValue()]);
        layoverMinimum.setText(layoverMinText);

        final String layoverMaxText = DurationFormatter.smartDuration(
                durationFilter.getValues()[layoverSlider.getSelectedMaxValue()]);
        layoverMaximum.setText(layoverMaxText);
    }

    /**
     * Same index-to-value lookup as updateLayoverLabels, applied to the leg-length slider and its
     * labels.
     */
    private void updateLegLabels(RangeFilter durationFilter) {
        final String legMinText = DurationFormatter.smartDuration(
                durationFilter.getValues()[legSlider.getSelectedMinValue()]);
        legMinimum.setText(legMinText);

        final String legMaxText = DurationFormatter.smartDuration(
                durationFilter.getValues()[legSlider.getSelectedMaxValue()]);
        legMaximum.setText(legMaxText);
    }

    /**
     * Each included slider gets new listeners bound to the filter for this leg. An excluded
     * section is hidden with GONE so it takes no space.
     */
    public void configure(final DurationFilterCallbacks callbacks,
                          final boolean includeLayoverFilter,
                          final boolean includeLegFilter,
                          final FlightSearchAirportParams origin,
                          final int leg, final String stationName) {

        // Set title
        String originCityCode = (stationName != null) ? stationName : callbacks.getCityCodeIfStation(origin.getAirportCode());
        // The city text chosen on the line above is formatted into the take-off string resource.
        String title = getResources().getString(R.string.FLIGHTSEARCH_FILTER_TAKE_OFF_FROM_NO_FORMATTING, originCityCode);
        legTitle.setText(title);

        if (includeLayoverFilter) {

            // Grab filter, configure slider For layover
            final RangeFilter layoverDurationFilter = getLayoverDurationFilter(callbacks, leg);
            // Bounds come from the filter's defaults and the thumbs from its current selection, so
            // a rebuilt layout shows the last committed choice.
            layoverSlider.setMinValue(layoverDurationFilter.getDefaultMinimum());
            layoverSlider.setMaxValue(layoverDurationFilter.getDefaultMaximum());
            layoverSlider.setSelectedMinValue(layoverDurationFilter.getSelectedMinimum());
            layoverSlider.setSelectedMaxValue(layoverDurationFilter.getSelectedMaximum());

            // The progress listener only refreshes labels during a drag. The touch listener
            // commits the selection on release.
            layoverSlider.setOnProgressChangeListener(new SliderProgressListener(layoverDurationFilter));
            layoverSlider.setOnTouchListener(new ScrollAwareTouchListener(callbacks.getScrollView(), layoverDurationFilter,
                    callbacks::notifyFilterStateChanged));

            // Labels are set once here so they match the thumbs before any touch.
            updateLayoverLabels(layoverDurationFilter);

            layoverContainer.setVisibility(View.VISIBLE);
        } else {
            layoverContainer.setVisibility(View.GONE);
        }

        if (includeLegFilter) {

            // Grab filter, configure slider For leg
            final RangeFilter legDurationFilter = getLegDurationFilter(callbacks, leg);
            // Configured exactly like the layover slider, from the leg-length range for this leg.
            legSlider.setMinValue(legDurationFilter.getDefaultMinimum());
            legSlider.setMaxValue(legDurationFilter.getDefaultMaximum());
            legSlider.setSelectedMinValue(legDurationFilter.getSelectedMinimum());
            legSlider.setSelectedMaxValue(legDurationFilter.getSelectedMaximum());

            legSlider.setOnProgressChangeListener(new SliderProgressListener(legDurationFilter));
            legSlider.setOnTouchListener(new ScrollAwareTouchListener(callbacks.getScrollView(), legDurationFilter,
                    callbacks::notifyFilterStateChanged));

            updateLegLabels(legDurationFilter);

            legContainer.setVisibility(View.VISIBLE);
        } else {
            legContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by both sliders. It tells them apart by identity and throws AssertionError if
     * attached to any other slider.
     */
    private class SliderProgressListener implements HorizontalSlider.OnProgressChangeListener {

        private final RangeFilter filter;

        private SliderProgressListener(RangeFilter filter) {
            this.filter = filter;
        }

        @Override
        public void onProgressChanged(HorizontalSlider slider) {
            if (slider == layoverSlider) {
                updateLayoverLabels(filter);
            } else if (slider == legSlider) {
                updateLegLabels(filter);
            } else {
                throw new AssertionError("only layover and leg sliders have this listener");
            }
        }
    }

    /**
     * Stops the surrounding scroll view from taking over a horizontal drag, and commits the
     * selection on release.
     */
    private class ScrollAwareTouchListener implements OnTouchListener {

        private final DisablableScrollView scrollView;
        private final RangeFilter durationFilter;
        private final VoidAction notifyFilterStateChanged;

        private ScrollAwareTouchListener(DisablableScrollView scrollView, RangeFilter durationFilter,
                                       VoidAction notifyFilterStateChanged) {
            this.scrollView = scrollView;
            this.durationFilter = durationFilter;
            this.notifyFilterStateChanged = notifyFilterStateChanged;
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // ACTION_UP falls through to the ACTION_CANCEL case, so both re-enable scrolling and
            // lift the intercept block set while moving.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scrollView.disableScrolling();
                    break;
                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    scrollView.enableScrolling();
            }

            // Only ACTION_UP commits: the selected indices are copied into the filter and the host
            // is notified. A cancelled gesture leaves the filter unchanged.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                durationFilter.setSelectedMinimum(((HorizontalSlider) view).getSelectedMinValue());
                durationFilter.setSelectedMaximum(((HorizontalSlider) view).getSelectedMaxValue());
                notifyFilterStateChanged.call();
                // Returning true consumes the release, so the slider's own touch handling does not
                // receive it. Every other event returns false and reaches the slider.
                return true;
            }

            return false;
        }
    }
}
