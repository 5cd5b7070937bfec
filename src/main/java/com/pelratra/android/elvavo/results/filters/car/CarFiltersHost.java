/*
 * Combines the API client configuration and the filter state provider into one interface for the
 * activity hosting the car filter screens. Filter fragments reach price formatting, the search
 * state, fragment navigation and search updates through this single type.
 */
package com.pelratra.android.elvavo.results.filters.car;

import androidx.fragment.app.DialogFragment;

import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.elvavo.results.filters.ApiClientConfig;

import carsearch.CarSearchState;

public interface CarFiltersHost extends ApiClientConfig, CarFilterStateProvider {

    @Override
    String getCurrencyCode();

    @Override
    CarFilterData getFilterData();

    @Override
    String getFormattedPrice(int price);

    @Override
    CarSearchState getSearchState();

    @Override
    boolean isDualPane();

    @Override
    void notifyFragments();

    @Override
    void onFilterStateChanged();

    @Override
    void openFragment(DialogFragment fragment);

    @Override
    void setFilterTitle(int title);

    @Override
    void updateSearch();
}
