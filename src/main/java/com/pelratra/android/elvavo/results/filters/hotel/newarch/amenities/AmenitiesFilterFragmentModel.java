/*
 * Supplies the amenities options to the abstract option-filter-set model by overriding its hooks.
 * The hooks name the HotelFilterData list and FilterListHelper to read, reset only the amenities
 * selection, and return the string resources for the title and the all and none buttons. Nothing
 * is stored on the instance, so every result comes straight from the HotelFilterData passed to the
 * hook.
 */
package com.pelratra.android.elvavo.results.filters.hotel.newarch.amenities;

import android.app.Application;

import com.cf.flightsearch.R;
import com.pelratra.android.search.filters.model.FilterListHelper;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.viewmodel.AbsOptionFilterSetFragmentModel;

import java.util.List;

public class AmenitiesFilterFragmentModel extends AbsOptionFilterSetFragmentModel {

    public AmenitiesFilterFragmentModel(Application application) {
        super(application);
    }

    @Override
    protected List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData filterData) {
        return filterData.getAmenities();
    }

    @Override
    protected FilterListHelper getFilterListHelper(HotelFilterData filterData) {
        return filterData.getAmenitiesHelper();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData filterData) {
        filterData.resetAmenities();
    }

    @Override
    protected int getAllButtonResId() {
        return R.string.FILTERS_ALL_BUTTON_AMENITIES;
    }

    @Override
    protected int getNoneButtonResId() {
        return R.string.FILTERS_NONE_BUTTON_AMENITIES;
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_AMENITIES_TITLE;
    }
}
