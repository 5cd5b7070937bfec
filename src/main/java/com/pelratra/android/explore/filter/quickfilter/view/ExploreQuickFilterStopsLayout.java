/*
 * Shows the stops quick-filter options as three text views, each bound to a FlightStopOption: ANY,
 * ONE_STOP or NONSTOP. configure sets each label from its option's quick-filter string resource
 * and makes a tap report that option through one shared callback.
 */
package com.pelratra.android.explore.filter.quickfilter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.explore.filter.FlightStopOption;

public class ExploreQuickFilterStopsLayout extends QuickFilterLayout {

    private TextView allowStops;
    private TextView oneStop;
    private TextView nonStopOnly;

    public ExploreQuickFilterStopsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.explore_quick_filter_stops_layout, this);

        allowStops = findViewById(R.id.allowStops);
        oneStop = findViewById(R.id.oneStop);
        nonStopOnly = findViewById(R.id.nonStopOnly);
    }

    public void configure(final ValueCallback<FlightStopOption> clickCallback) {
        configureView(allowStops, FlightStopOption.ANY, clickCallback);
        configureView(oneStop, FlightStopOption.ONE_STOP, clickCallback);
        configureView(nonStopOnly, FlightStopOption.NONSTOP, clickCallback);
    }

    private void configureView(final TextView stopView, final FlightStopOption flightStopOption,
                               final ValueCallback<FlightStopOption> clickCallback) {
        // setText gets a resource id here, so the int overload loads the string. The same id
        // supplies the stops chip label in the selected-filters row.
        stopView.setText(flightStopOption.getQuickFilterLabelId());
        stopView.setOnClickListener(v -> clickCallback.call(flightStopOption));
    }

}
