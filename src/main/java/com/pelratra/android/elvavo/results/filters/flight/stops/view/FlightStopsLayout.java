/*
 * Shows three stop choices (any, one stop, nonstop) inflated from one layout, each backed by an
 * OptionFilter from the list passed to configure. A tap sets the selection of every option to
 * match the tapped type, updates the three views' selected states and then calls the caller's
 * change action. Configure can also check the choice already selected in the data. Whether the
 * dividers between choices show depends on which constructor built the layout.
 */
package com.pelratra.android.elvavo.results.filters.flight.stops.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.functions.VoidAction;

import com.pelratra.android.R;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType;

import app.search.tracking.FilterEventTracker;
import locator.ServiceLocator;

import java.util.List;

public class FlightStopsLayout extends FrameLayout {

    private final FilterEventTracker tracker = ServiceLocator.get(FilterEventTracker.class);

    /**
     * When built in code, the dividers are visible; when built from XML, the dividerVisible
     * attribute decides and defaults to false.
     */
    public FlightStopsLayout(Context context) {
        super(context);
        init(true);
    }

    public FlightStopsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlightStopsLayout);
        boolean dividerVisible = a.getBoolean(R.styleable.FlightStopsLayout_dividerVisible, false);
        a.recycle();

        init(dividerVisible);
    }

    /**
     * These views are set in init, which both constructors call. The two dividers stay null if the
     * layout lacks them.
     */
    private FlightStopsFilter anyStops;

    private FlightStopsFilter oneStop;

    private FlightStopsFilter nonstop;

    private View oneStopDivider;

    private View anyStopsDivider;

    /**
     * On a tap, every option in the list is selected if it matches the tapped type and unselected
     * otherwise; the views then mirror this before onChange runs. For example, tapping one stop
     * over ANY, ONE_STOP, NONSTOP leaves false, true, false. The tracked event is prefixed
     * advanced or exposed.
     */
    private void assignListener(View view, List<OptionFilter> filters, StopsFilterType stopsFilterType, VoidAction onChange, boolean isAdvanced) {
        view.setOnClickListener((v) -> {
            String flightListFilterType = isAdvanced ? "advanced" : "exposed";
            tracker.trackFlightEvent(flightListFilterType + "-stops-button-tapped");
            for (OptionFilter optionFilter : filters) {
                optionFilter.setSelectedOverrideDisabled(StopsFilterType.matchesFilter(stopsFilterType, optionFilter));
            }

            selectViews(stopsFilterType);
            onChange.call();
        });
    }

    private FlightStopsFilter getCorrespondingView(StopsFilterType stopsFilterType) {
        switch (stopsFilterType) {
            case ANY:
                return anyStops;
            case ONE_STOP:
                return oneStop;
            case NONSTOP:
                return nonstop;
        }

        // Reached only for a type outside the three mapped ones.
        throw new IllegalStateException("No view matching this stopsFilterType" + stopsFilterType);
    }

    private void init(boolean dividerVisible) {
        inflate(getContext(), R.layout.elvavo_flights_filters_stops_layout, this);
        anyStops = findViewById(R.id.anyStops);
        oneStop = findViewById(R.id.oneStop);
        nonstop = findViewById(R.id.nonstop);

        initDividers(dividerVisible);
    }

    private void initDividers(boolean dividerVisible) {
        oneStopDivider = findViewById(R.id.oneStopDivider);
        anyStopsDivider = findViewById(R.id.anyStopsDivider);

        int visibility = dividerVisible ? VISIBLE : GONE;
        // Visibility is applied only when the layout holds both divider views.
        if (oneStopDivider != null && anyStopsDivider != null) {
            oneStopDivider.setVisibility(visibility);
            anyStopsDivider.setVisibility(visibility);
        }
    }

    private void selectViews(StopsFilterType selectedFilter) {
        anyStops.setSelected(selectedFilter == StopsFilterType.ANY);
        oneStop.setSelected(selectedFilter == StopsFilterType.ONE_STOP);
        nonstop.setSelected(selectedFilter == StopsFilterType.NONSTOP);
    }

    /**
     * For each option, this updates its view from the data, replaces the view's click listener and
     * enables it as the option says. With selectActiveStopOption, a selected option's type becomes
     * the checked view, and a second selected option throws, naming both values. Without that
     * flag, the views' selected states are not changed here.
     */
    public void configure(List<OptionFilter> stopsFilter, VoidAction onChange, boolean selectActiveStopOption, boolean isAdvanced) {
        OptionFilter lastSelected = null;

        for (OptionFilter optionFilter : stopsFilter) {
            StopsFilterType filterType = StopsFilterType.fromFilter(optionFilter);
            FlightStopsFilter correspondingView = getCorrespondingView(filterType);
            correspondingView.update(optionFilter);
            assignListener(correspondingView, stopsFilter, filterType, onChange, isAdvanced);
            correspondingView.setEnabled(optionFilter.isEnabled());
            if (optionFilter.isSelected() && selectActiveStopOption) {
                if (lastSelected != null) {
                    throw new IllegalStateException("More than one stops filter cannot be selected: " + optionFilter.getValue() + " and " + lastSelected.getValue());
                }
                selectViews(filterType);
                lastSelected = optionFilter;
            }
        }
    }

}
