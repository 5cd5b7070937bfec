/*
 * Stops filter screen that keeps the behaviour of StreamingPelnoMexActivity but supplies a new
 * StopsFilterFragment as its navigation fragment.
 */
package com.pelratra.android.elvavo.results.filters.flight.stops;

import com.pelratra.android.common.view.fragment.BaseFragment;
import com.pelratra.android.elvavo.results.filters.flight.StreamingPelnoMexActivity;

public class StreamingFlightStopsFiltersActivity extends StreamingPelnoMexActivity {

    @Override
    protected BaseFragment createNavigationFragment() {
        return new StopsFilterFragment();
    }
}
