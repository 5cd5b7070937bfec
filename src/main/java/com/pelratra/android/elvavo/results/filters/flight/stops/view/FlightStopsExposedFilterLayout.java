/*
 * A compact exposed stops filter: a FlightStopsLayout with its stop choices, a reset view and a
 * button leading to more stop options, all inflated from one layout into this frame. Callers push
 * state in through the three update methods. Taps on reset and on the more button are tracked
 * first and then handed to the caller's actions.
 */
package com.pelratra.android.elvavo.results.filters.flight.stops.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.functions.VoidAction;

import com.pelratra.android.R;
import com.pelratra.android.search.filters.model.OptionFilter;

import app.search.tracking.FilterEventTracker;
import locator.ServiceLocator;

import java.util.List;

public class FlightStopsExposedFilterLayout extends FrameLayout {

    private final FilterEventTracker tracker = ServiceLocator.get(FilterEventTracker.class);

    private final TextView moreOptionsButton;

    private final View reset;

    private final FlightStopsLayout flightStopsLayout;

    public FlightStopsExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.elvavo_flights_filters_exposed_stops_layout, this);

        reset = findViewById(R.id.reset);
        flightStopsLayout = findViewById(R.id.flightStopsLayout);
        moreOptionsButton = findViewById(R.id.moreButton);
    }

    /**
     * The button always gets the given text, but it is hidden (GONE) unless more options exist and
     * live status is not active.
     */
    public void updateMoreOptionsButton(boolean hasMoreStopsOptions, String numStopsFormatVerbose, boolean liveStatusActive) {
        moreOptionsButton.setText(numStopsFormatVerbose);
        moreOptionsButton.setVisibility(hasMoreStopsOptions && !liveStatusActive ? VISIBLE : GONE);
    }

    public void updateResetButton(boolean liveStatusActive, boolean rangedStopsActive, VoidAction onResetAction) {
        // INVISIBLE rather than GONE keeps the reset view's space in the layout while it is
        // hidden. Each call replaces the click listener, so only the latest action runs.
        reset.setVisibility(liveStatusActive || rangedStopsActive ? VISIBLE : INVISIBLE);
        reset.setOnClickListener((view) -> {
            tracker.trackFlightEvent("exposed-stops-reset-tapped");
            onResetAction.call();
        });
    }

    public void updateUi(List<OptionFilter> stopsFilters, boolean isEnabled, VoidAction onFilterChange, VoidAction onMoreStopsClicked) {
        // Passing false for selectActiveStopOption leaves the views' checked states untouched by
        // the data's selection. Passing false for isAdvanced tags taps as exposed.
        flightStopsLayout.configure(stopsFilters, onFilterChange, isEnabled, false);
        moreOptionsButton.setOnClickListener((view) -> {
            tracker.trackFlightEvent("stops-button-tapped", "advanced");
            onMoreStopsClicked.call();
        });
    }
}
