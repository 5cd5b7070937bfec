/*
 * Answers the filter list's questions about the flight price filter from the view model's current
 * filter data: whether it is shown, whether a price range is active, and the subtitle describing
 * that range. Each call reads the filter data afresh.
 */
package com.pelratra.android.elvavo.results.filters.flight.price;

import android.content.Context;

import com.pelratra.android.R;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.filters.flight.BaseFlightFilterState;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;

public class FlightPriceFilterModel extends BaseFlightFilterState {

    public FlightPriceFilterModel(FlightSearchResultsViewModel activityViewModel, Context context) {
        super(activityViewModel, context);
    }

    @Override
    public boolean isVisible() {
        // Visible whenever filter data exists, even if the price range itself is disabled.
        return getFilterData() != null;
    }

    @Override
    public boolean isActive() {
        FlightFilterData filterData = getFilterData();
        return filterData != null && RangeFilter.isActive(filterData.getPrices());
    }

    @Override
    public String getSelectedCountText() {
        FlightFilterData filterData = getFilterData();
        RangeFilter priceRange = (filterData != null ? filterData.getPrices() : null);

        // The selected minimum and maximum are indices into the values array and are formatted as
        // prices. Only the lower bound active gives the lower subtitle, only the upper bound gives
        // the upper one, and both give the full range. Without an active range the result is null.
        if (RangeFilter.isActive(priceRange)) {
            //noinspection ConstantConditions
            int[] priceValues = priceRange.getValues();
            String formattedMinPrice = viewModel.formatPrice(priceValues[priceRange.getSelectedMinimum()]);
            String formattedMaxPrice = viewModel.formatPrice(priceValues[priceRange.getSelectedMaximum()]);

            if (RangeFilter.isLowerBoundActive(priceRange) && !RangeFilter.isUpperBoundActive(priceRange)) {
                return appContext.getString(R.string.FILTERS_SUBTITLE_PRICELOWER, formattedMinPrice);
            } else if (!RangeFilter.isLowerBoundActive(priceRange) && RangeFilter.isUpperBoundActive(priceRange)) {
                return appContext.getString(R.string.FILTERS_SUBTITLE_PRICEUPPER, formattedMaxPrice);
            } else {
                return appContext.getString(R.string.FILTERS_SUBTITLE_PRICERANGE, formattedMinPrice, formattedMaxPrice);
            }
        } else {
            return null;
        }
    }

}
