/*
 * Adapts the view model's distance formatting to a Func1 callback for the slider labels, unboxing
 * each Integer distance and widening it to double.
 */
package com.pelratra.android.elvavo.results.filters.hotel.location;

import app.functions.Func1;

public final class LocationFilterDistanceFormatter implements Func1<Integer, String> {

    public final LocationFilterViewModel viewModel;

    public LocationFilterDistanceFormatter(LocationFilterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final String call(final Integer distance) {
        return LocationFilterViewModel.formatDistance(viewModel, distance);
    }

}
