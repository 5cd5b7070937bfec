/*
 * Shows three stop options (any, one stop, nonstop), each with a price, plus a reset control, and
 * forwards every click to one callback with the chosen FlightStopOption. updateUi sets the
 * selected flags, prices and listeners from the current selection. Nothing here changes the
 * selection on click, so the flags change only on the next updateUi call.
 */
package com.pelratra.android.explore.filter.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.pelratra.android.BrandConfig;
import com.pelratra.android.core.functions.BiValueCallback;
import com.pelratra.android.explore.filter.FlightStopOption;
import com.pelratra.android.elvavo.results.filters.flight.stops.view.FilterOptionLayout;

import java.util.Map;

public class ExploreStopsFilterLayout extends LinearLayout {

    // ui
    private FilterOptionLayout anyStops;
    private FilterOptionLayout oneStop;
    private FilterOptionLayout nonstop;
    private final View reset;

    public ExploreStopsFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.explore_filters_stops_layout, this);

        reset = findViewById(R.id.reset);
        anyStops = findViewById(R.id.anyStops);
        oneStop = findViewById(R.id.oneStop);
        nonstop = findViewById(R.id.nonstop);

        setOrientation(LinearLayout.VERTICAL);
    }

    public void updateUi(FlightStopOption selectedStops, Map<String, Integer> prices, BiValueCallback<FlightStopOption, Boolean> onSelect) {
        anyStops.setSelected(selectedStops == FlightStopOption.ANY);
        oneStop.setSelected(selectedStops == FlightStopOption.ONE_STOP);
        // The selection flags depend on the brand check. When it returns true, each option is
        // selected only for its own value; otherwise the nonstop row is also marked when ONE_STOP
        // is selected, so two rows show as selected.
        if (BrandConfig.isMomondo()) {
            nonstop.setSelected(selectedStops == FlightStopOption.NONSTOP);
        } else {
            nonstop.setSelected((selectedStops == FlightStopOption.ONE_STOP) || (selectedStops == FlightStopOption.NONSTOP));
        }

        // Prices are keyed by the enum constant's name, for example "ONE_STOP"; a missing key
        // gives a null Integer.
        anyStops.updatePrice(prices.get(FlightStopOption.ANY.name()));
        oneStop.updatePrice(prices.get(FlightStopOption.ONE_STOP.name()));
        nonstop.updatePrice(prices.get(FlightStopOption.NONSTOP.name()));

        // Option clicks send false as the second argument; only reset sends true.
        anyStops.setOnClickListener((view) -> onSelect.call(FlightStopOption.ANY, false));
        oneStop.setOnClickListener((view) -> onSelect.call(FlightStopOption.ONE_STOP, false));
        nonstop.setOnClickListener((view) -> onSelect.call(FlightStopOption.NONSTOP, false));

        // Reset is hidden, while keeping its space, whenever ANY is selected, and a reset click
        // reports ANY with true.
        reset.setVisibility(selectedStops == FlightStopOption.ANY ? View.INVISIBLE : View.VISIBLE);
        reset.setOnClickListener((view) -> onSelect.call(FlightStopOption.ANY, true));
    }
}
