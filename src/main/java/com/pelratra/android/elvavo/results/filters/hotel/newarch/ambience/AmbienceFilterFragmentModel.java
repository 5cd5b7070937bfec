/*
 * Plugs the ambience options of the hotel filters into the abstract option-filter-set model by
 * overriding its hooks. The hooks say where the option list and its FilterListHelper sit in
 * HotelFilterData, how to reset only this filter, and which string resources give the title and
 * the select-all and select-none labels. The class keeps no state, so each answer is read fresh
 * from the filter data it is given.
 */
package com.pelratra.android.elvavo.results.filters.hotel.newarch.ambience;

import android.app.Application;

import com.cf.flightsearch.R;
import com.pelratra.android.search.filters.model.FilterListHelper;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.viewmodel.AbsOptionFilterSetFragmentModel;

import java.util.List;

public class AmbienceFilterFragmentModel extends AbsOptionFilterSetFragmentModel {

    public AmbienceFilterFragmentModel(Application application) {
        super(application);
    }

    @Override
    protected List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData filterData) {
        return filterData.getAmbience();
    }

    @Override
    protected FilterListHelper getFilterListHelper(HotelFilterData filterData) {
        return filterData.getAmbienceHelper();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData filterData) {
        filterData.resetAmbience();
    }

    @Override
    protected int getAllButtonResId() {
        return R.string.FILTERS_ALL_BUTTON_AMBIENCE;
    }

    @Override
    protected int getNoneButtonResId() {
        return R.string.FILTERS_NONE_BUTTON_AMBIENCE;
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_AMBIENCE_TITLE;
    }
}
