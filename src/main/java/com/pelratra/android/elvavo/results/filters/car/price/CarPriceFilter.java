/*
 * Reports the car price filter's active state, visibility and summary text from the filter data
 * held by the base class's state provider. Prices are formatted with the supplied formatter and
 * currency, and text comes from the supplied resources.
 */
package com.pelratra.android.elvavo.results.filters.car.price;

import android.content.res.Resources;

import com.pelratra.android.AppResources;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.elvavo.results.filters.car.CarFilterBase;
import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider;

/**
 * The price filter wrapper for car results filters.
 */
public class CarPriceFilter extends CarFilterBase {

    private final PriceFormatter priceFormatter;
    private final Resources resources;
    private final String currencyCode;


    public CarPriceFilter(CarFilterStateProvider filterStateProvider, Resources resources, PriceFormatter priceFormatter, String currencyCode) {
        super(filterStateProvider);
        this.resources = resources;
        this.priceFormatter = priceFormatter;
        this.currencyCode = currencyCode;
    }

    @Override
    public String getSelectedCountText() {
        CarFilterData filterData = getFilterData();
        PriceRangeFilter priceFilter = filterData != null ? filterData.getPrices() : null;
        if (RangeFilter.isActive(priceFilter)) {
            int[] pricesValues = priceFilter.getValues();
            // The selected bounds are used directly as indices into the values array, without the
            // clamping the layout applies.
            final int minValue = pricesValues[priceFilter.getSelectedMinimum()];
            final String minimumPrice = priceFormatter.formatPriceRounded(minValue, currencyCode);

            final int maxValue = pricesValues[priceFilter.getSelectedMaximum()];
            final String maximumPrice = priceFormatter.formatPriceRounded(maxValue, currencyCode);

            if (RangeFilter.isLowerBoundActive(priceFilter) && !RangeFilter.isUpperBoundActive(priceFilter)) {
                return resources.getString(AppResources.StringResources.FILTERS_SUBTITLE_PRICELOWER, minimumPrice);
            }
            if (!RangeFilter.isLowerBoundActive(priceFilter) && RangeFilter.isUpperBoundActive(priceFilter)) {
                return resources.getString(AppResources.StringResources.FILTERS_SUBTITLE_PRICEUPPER, maximumPrice);
            }
            return resources.getString(AppResources.StringResources.FILTERS_SUBTITLE_PRICERANGE, minimumPrice, maximumPrice);
        }

        return null;
    }

    @Override
    public boolean isActive() {
        CarFilterData filterData = getFilterData();
        // With no filter data the filter counts as inactive.
        return filterData != null && RangeFilter.isActive(filterData.getPrices());
    }

    @Override
    public boolean isVisible() {
        // Visible whenever filter data exists, whether or not any bound is active.
        return hasFilterData();
    }
}
