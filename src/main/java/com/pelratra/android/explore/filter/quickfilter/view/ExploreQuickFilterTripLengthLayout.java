/*
 * Shows the trip-length quick-filter options as five text views, one per TripLengthOption from ANY
 * to TEN_DAYS. configure gives each view its option's title and a listener that reports the option
 * through one shared callback. The selected-filters row shows the same title for a chosen option.
 */
package com.pelratra.android.explore.filter.quickfilter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.explore.filter.quickfilter.QuickFilters.TripLengthOption;

public class ExploreQuickFilterTripLengthLayout extends QuickFilterLayout {

    private TextView anyLength;
    private TextView twoDays;
    private TextView fourDays;
    private TextView sevenDays;
    private TextView tenDays;

    public ExploreQuickFilterTripLengthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.explore_quick_filter_trip_length_layout, this);

        anyLength = findViewById(R.id.anyLength);
        twoDays = findViewById(R.id.twoDays);
        fourDays = findViewById(R.id.fourDays);
        sevenDays = findViewById(R.id.sevenDays);
        tenDays = findViewById(R.id.tenDays);
    }

    public void configure(final ValueCallback<TripLengthOption> clickCallback) {
        configureView(anyLength, TripLengthOption.ANY, clickCallback);
        configureView(twoDays, TripLengthOption.TWO_DAYS, clickCallback);
        configureView(fourDays, TripLengthOption.FOUR_DAYS, clickCallback);
        configureView(sevenDays, TripLengthOption.SEVEN_DAYS, clickCallback);
        configureView(tenDays, TripLengthOption.TEN_DAYS, clickCallback);
    }

    /**
     * Each listener captures its own option, so the single callback can tell the five views apart.
     * Repeat calls replace the listeners.
     */
    private void configureView(final TextView tripLengthView, final TripLengthOption tripLengthOption, final ValueCallback<TripLengthOption> clickCallback) {
        tripLengthView.setText(tripLengthOption.getTitle(getResources()));
        tripLengthView.setOnClickListener(v -> clickCallback.call(tripLengthOption));
    }

}
