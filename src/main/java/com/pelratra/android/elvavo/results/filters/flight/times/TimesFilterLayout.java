/*
 * Builds one row of the times filter for a single leg: a title, a price graph, a midpoint price
 * label, a range slider and labels for the selected earliest and latest times. Subclasses choose
 * which DateRangeFilter the row edits and what the title says. The host supplies data and receives
 * change notifications through TimesFilterCallbacks. configure must be called after construction,
 * since each of its steps reads callbacks, legIndex or the subclass filter. While the user drags,
 * the labels and graph update live, but the filter itself is written only when the finger lifts.
 */
package com.pelratra.android.elvavo.results.filters.flight.times;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.datetime.TimeFormatter;
import app.functions.VoidAction;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.core.ui.tooling.widget.scrollview.DisablableScrollView;
import com.pelratra.android.search.filters.model.DateRangeFilter;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.results.filters.FilterLayoutUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

public abstract class TimesFilterLayout extends RelativeLayout {
    /**
     * Set by configure and null until then.
     */
    protected TimesFilterCallbacks callbacks;
    protected int legIndex;
    private final TimesFilterGraphLayout graph;
    private final TextView maximumLabel;
    private final TextView midpointPrice;
    private final TextView minimumLabel;
    private final HorizontalSlider slider;
    private final TextView title;

    /**
     * Implemented by the host fragment. It gives rows the filter lists, the request, name and
     * price formatting, and the scroll view, and it receives notifyFilterStateChanged after a drag
     * ends.
     */
    public interface TimesFilterCallbacks {
        List<DateRangeFilter> getArrivals();

        String getCityCodeIfStation(String station, boolean cityCodeOnly);

        List<DateRangeFilter> getDepartures();

        String getFormattedAdjustedPrice(int price);

        StreamingFlightSearchRequest getRequest();

        DisablableScrollView getScrollView();

        void notifyFilterStateChanged();
    }

    protected abstract DateRangeFilter getFilter();

    protected abstract String getTitleAirportCode();

    protected abstract int getTitleId();

    /**
     * When this returns false, each configure step hides its views and skips reading the filter.
     */
    protected abstract boolean isFilterVisible();

    public TimesFilterLayout(Context context) {
        super(context);
        View.inflate(context, R.layout.elvavo_flights_filters_timeslayout, this);
        this.title = (TextView) findViewById(R.id.title);
        this.midpointPrice = (TextView) findViewById(R.id.midpointPrice);
        this.graph = (TimesFilterGraphLayout) findViewById(R.id.graph);
        this.minimumLabel = (TextView) findViewById(R.id.minimumLabel);
        this.maximumLabel = (TextView) findViewById(R.id.maximumLabel);
        this.slider = (HorizontalSlider) findViewById(R.id.slider);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so the dotted price line is drawn with
        // software rendering.
        findViewById(R.id.priceDottedLine).setLayerType(1, null);
    }

    public void configure(TimesFilterCallbacks callbacks, int legIndex) {
        this.callbacks = callbacks;
        this.legIndex = legIndex;
        configureTitle();
        configureMidpointLabel();
        configureSlider();
        configureGraph();
        updateMinimumMaximumLabels();
    }

    private void configureTitle() {
        String rawTitle = getResources().getString(getTitleId(), getTitleAirportCode());
        this.title.setText(FilterLayoutUtils.applyFiltersAirportCodeSpan(getContext(), rawTitle));
    }

    private void configureMidpointLabel() {
        if (!isFilterVisible()) {
            // Visibility 8 is View.GONE; the 0 used below is View.VISIBLE.
            this.midpointPrice.setVisibility(8);
            return;
        }
        // middle ends as the highest price and bottom as the lowest, skipping -1 entries, and avg
        // is their midpoint. For example, prices 100, -1 and 300 give 300 - (200 / 2) = 200. With
        // no usable prices, Integer.MIN_VALUE - Integer.MAX_VALUE wraps to 1, 1 / 2 is 0, avg
        // stays Integer.MIN_VALUE, and Math.max shows 0.
        int middle = Integer.MIN_VALUE;
        int bottom = Integer.MAX_VALUE;
        for (int p : getFilter().getPrices()) {
            if (p != -1) {
                if (p > middle) {
                    middle = p;
                }
                if (p < bottom) {
                    bottom = p;
                }
            }
        }
        int avg = middle - ((middle - bottom) / 2);
        String midpointFormatted = this.callbacks.getFormattedAdjustedPrice(Math.max(avg, 0));
        this.midpointPrice.setText(midpointFormatted);
        this.midpointPrice.setVisibility(0);
    }

    private void configureSlider() {
        if (!isFilterVisible()) {
            this.slider.setVisibility(8);
            return;
        }
        DateRangeFilter filter = getFilter();
        // The slider's bounds come from the filter's defaults, and its thumbs start at the stored
        // selection.
        this.slider.setMinValue(filter.getDefaultMinimum());
        this.slider.setMaxValue(filter.getDefaultMaximum());
        this.slider.setSelectedMinValue(filter.getSelectedMinimum());
        this.slider.setSelectedMaxValue(filter.getSelectedMaximum());
        // The progress listener only refreshes the labels and graph during a drag. The touch
        // listener writes the selection back to the filter and notifies the host.
        this.slider.setOnProgressChangeListener(new FilterSliderListener(filter));
        this.slider.setOnTouchListener(new FilterTouchListener(this.callbacks.getScrollView(), filter, new VoidAction() {
            @Override
            public final void call() {
                TimesFilterLayout.this.callbacks.notifyFilterStateChanged();
            }
        }));
        this.slider.setVisibility(0);
    }

    private void configureGraph() {
        if (!isFilterVisible()) {
            this.graph.setVisibility(8);
            return;
        }
        // The graph receives the slider so it can follow the thumb positions when
        // onSliderProgressChanged is called.
        this.graph.configure(getFilter(), this.slider);
        this.graph.setVisibility(0);
    }

    private void updateMinimumMaximumLabels() {
        if (!isFilterVisible()) {
            this.minimumLabel.setVisibility(8);
            this.maximumLabel.setVisibility(8);
            return;
        }
        updateMinimumMaximumLabels(getFilter());
        this.minimumLabel.setVisibility(0);
        this.maximumLabel.setVisibility(0);
    }

    private void updateMinimumMaximumLabels(DateRangeFilter filter) {
        LocalDate basisDate = filter.getBasisDate();
        // Slider positions are used as indices into getValues, clamped to the array bounds, and
        // the values read there are minutes.
        int min = filter.getValues()[getSelectedMinAdjustedForPadding(filter.getValues())];
        int max = filter.getValues()[getSelectedMaxAdjustedForPadding(filter.getValues())];
        // Without a basis date, the values are minutes of the day, so 570 becomes 09:30.
        // LocalTime.ofSecondOfDay throws for 1440 minutes or more.
        if (basisDate == null) {
            LocalTime minTime = LocalTime.ofSecondOfDay(min * 60L);
            LocalTime maxTime = LocalTime.ofSecondOfDay(max * 60L);
            this.minimumLabel.setText(TimeFormatter.formatTimeComponent(getContext(), minTime));
            this.maximumLabel.setText(TimeFormatter.formatTimeComponent(getContext(), maxTime));
            return;
        }
        // With a basis date, the minutes are an offset from that date's midnight, so 1500 lands at
        // 01:00 the next day. If either end leaves the basis date, both labels switch to
        // date-and-time format.
        LocalDateTime base = LocalDateTime.of(basisDate, LocalTime.MIDNIGHT);
        LocalDateTime minSelectedDateTime = base.plusMinutes(min);
        LocalDate minSelectedDate = minSelectedDateTime.toLocalDate();
        LocalDateTime maxSelectedDateTime = base.plusMinutes(max);
        LocalDate maxSelectedDate = maxSelectedDateTime.toLocalDate();
        if (minSelectedDate.equals(basisDate) && maxSelectedDate.equals(basisDate)) {
            this.minimumLabel.setText(TimeFormatter.formatTimeComponent(getContext(), minSelectedDateTime));
            this.maximumLabel.setText(TimeFormatter.formatTimeComponent(getContext(), maxSelectedDateTime));
            return;
        }
        this.minimumLabel.setText(TimeFormatter.formatDateAndTime(getContext(), minSelectedDateTime));
        this.maximumLabel.setText(TimeFormatter.formatDateAndTime(getContext(), maxSelectedDateTime));
    }

    /**
     * Clamps the minimum thumb into 0..values.length-1. For example, with 24 values, 30 becomes 23
     * and -2 becomes 0.
     */
    private int getSelectedMinAdjustedForPadding(int[] values) {
        if (this.slider.getSelectedMinValue() < 0) {
            return 0;
        }
        return this.slider.getSelectedMinValue() >= values.length ? values.length - 1 : this.slider.getSelectedMinValue();
    }

    private int getSelectedMaxAdjustedForPadding(int[] values) {
        if (this.slider.getSelectedMaxValue() < 0) {
            return 0;
        }
        return this.slider.getSelectedMaxValue() >= values.length ? values.length - 1 : this.slider.getSelectedMaxValue();
    }

    private class FilterSliderListener implements HorizontalSlider.OnProgressChangeListener {
        private final DateRangeFilter filter;

        FilterSliderListener(DateRangeFilter filter) {
            this.filter = filter;
        }

        @Override
        public void onProgressChanged(HorizontalSlider slider) {
            TimesFilterLayout.this.updateMinimumMaximumLabels(this.filter);
            TimesFilterLayout.this.graph.onSliderProgressChanged();
        }
    }

    private class FilterTouchListener implements View.OnTouchListener {
        private final DateRangeFilter filter;
        private final VoidAction notifyFilterStateChanged;
        private final DisablableScrollView scrollView;

        private FilterTouchListener(DisablableScrollView scrollView, DateRangeFilter filter, VoidAction notifyFilterStateChanged) {
            this.scrollView = scrollView;
            this.filter = filter;
            this.notifyFilterStateChanged = notifyFilterStateChanged;
        }

        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // Action codes are MotionEvent constants: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL. Pressing
            // stops scrolling, moving asks the parents not to intercept, and lifting or cancelling
            // restores both.
            if (action == 0) {
                this.scrollView.disableScrolling();
            } else if (action == 1 || action == 3) {
                this.scrollView.requestDisallowInterceptTouchEvent(false);
                this.scrollView.enableScrolling();
            } else if (action == 2) {
                this.scrollView.requestDisallowInterceptTouchEvent(true);
            }
            // Returning false for every action except UP lets the slider handle the event itself.
            // A cancelled gesture therefore leaves the filter unchanged.
            if (event.getAction() != 1) {
                return false;
            }
            // The clamped slider indices, not the minute values, are stored as the selection, and
            // then the host is notified.
            this.filter.setSelectedMinimum(TimesFilterLayout.this.getSelectedMinAdjustedForPadding(this.filter.getValues()));
            this.filter.setSelectedMaximum(TimesFilterLayout.this.getSelectedMaxAdjustedForPadding(this.filter.getValues()));
            this.notifyFilterStateChanged.call();
            return true;
        }
    }
}
