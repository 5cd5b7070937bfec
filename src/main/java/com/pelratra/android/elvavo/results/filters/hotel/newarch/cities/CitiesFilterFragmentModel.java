/*
 * Binds the cities options to the abstract option-filter-set model through its overridden hooks.
 * The hooks pick the cities option list and FilterListHelper out of HotelFilterData, reset just
 * the cities filter, and give the string resources for the title and the all and none buttons. No
 * fields are kept, so each call reads only from the HotelFilterData it receives.
 */
package com.pelratra.android.elvavo.results.filters.hotel.newarch.cities;

import android.app.Application;

import com.cf.flightsearch.R;
import com.pelratra.android.search.filters.model.FilterListHelper;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.viewmodel.AbsOptionFilterSetFragmentModel;

import java.util.List;

public class CitiesFilterFragmentModel extends AbsOptionFilterSetFragmentModel {

    public CitiesFilterFragmentModel(Application application) {
        super(application);
    }

    @Override
    protected List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData filterData) {
        return filterData.getCities();
    }

    @Override
    protected FilterListHelper getFilterListHelper(HotelFilterData filterData) {
        return filterData.getCitiesHelper();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData filterData) {
        filterData.resetCities();
    }

    @Override
    protected int getAllButtonResId() {
        return R.string.FILTERS_ALL_BUTTON_CITIES;
    }

    @Override
    protected int getNoneButtonResId() {
        return R.string.FILTERS_NONE_BUTTON_CITIES;
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_CITIES_TITLE;
    }
}
