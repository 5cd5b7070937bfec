/*
 * Runs the streaming filter screen with FlightTimesFiltersFragment as its navigation fragment.
 */
package com.pelratra.android.elvavo.results.filters.flight.times;

import com.pelratra.android.common.view.fragment.BaseFragment;
import com.pelratra.android.elvavo.results.filters.flight.StreamingPelnoMexActivity;

public class StreamingFlightTimesFiltersActivity extends StreamingPelnoMexActivity {

    @Override
    protected BaseFragment createNavigationFragment() {
        return new FlightTimesFiltersFragment();
    }
}
