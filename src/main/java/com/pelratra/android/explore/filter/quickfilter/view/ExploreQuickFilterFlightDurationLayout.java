/*
 * Shows the flight-duration quick-filter options as four text views, one per FlightDurationOption
 * from ANY to EIGHT_HOURS. configure labels each view with its option's title and makes a tap
 * report that option through the single callback it receives.
 */
package com.pelratra.android.explore.filter.quickfilter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.explore.filter.quickfilter.QuickFilters.FlightDurationOption;

public class ExploreQuickFilterFlightDurationLayout extends QuickFilterLayout {

    private TextView anyLength;
    private TextView threeHours;
    private TextView fiveHours;
    private TextView eightHours;

    public ExploreQuickFilterFlightDurationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.explore_quick_filter_flight_duration_layout, this);

        anyLength = findViewById(R.id.anyLength);
        threeHours = findViewById(R.id.threeHours);
        fiveHours = findViewById(R.id.fiveHours);
        eightHours = findViewById(R.id.eightHours);
    }

    public void configure(final ValueCallback<FlightDurationOption> clickCallback) {
        configureView(anyLength, FlightDurationOption.ANY, clickCallback);
        configureView(threeHours, FlightDurationOption.THREE_HOURS, clickCallback);
        configureView(fiveHours, FlightDurationOption.FIVE_HOURS, clickCallback);
        configureView(eightHours, FlightDurationOption.EIGHT_HOURS, clickCallback);
    }

    /**
     * Each listener captures its own option, so one shared callback can tell which of the four
     * views was tapped. Calling configure again replaces the listeners.
     */
    private void configureView(final TextView tripLengthView, final FlightDurationOption flightDurationOption, final ValueCallback<FlightDurationOption> clickCallback) {
        // The title is resolved through Resources when this runs, so it follows the configuration
        // in effect at that time.
        tripLengthView.setText(flightDurationOption.getTitle(getResources()));
        tripLengthView.setOnClickListener(v -> clickCallback.call(flightDurationOption));
    }

}
