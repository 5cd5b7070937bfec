/*
 * Supplies the neighborhood-specific pieces to AbsOptionFilterSetFragmentModel: the option list
 * and list helper read from the hotel filter data, the reset for neighborhoods, and the string
 * resource ids for the all and none buttons and the title.
 */
package com.pelratra.android.elvavo.results.filters.hotel.newarch.neighborhoods;

import android.app.Application;

import com.cf.flightsearch.R;
import com.pelratra.android.search.filters.model.FilterListHelper;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.viewmodel.AbsOptionFilterSetFragmentModel;

import java.util.List;

public class NeighborhoodsFilterFragmentModel extends AbsOptionFilterSetFragmentModel {

    public NeighborhoodsFilterFragmentModel(Application application) {
        super(application);
    }

    @Override
    protected List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData hotelFilterData) {
        // Returns the filter data's neighborhood list as it is, with no copy or filtering.
        return hotelFilterData.getNeighborhoods();
    }

    @Override
    protected FilterListHelper getFilterListHelper(HotelFilterData hotelFilterData) {
        return hotelFilterData.getNeighborhoodsHelper();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData hotelFilterData) {
        hotelFilterData.resetNeighborhoods();
    }

    @Override
    protected int getAllButtonResId() {
        // These are the resource ids for the neighborhood versions of the all and none buttons.
        return R.string.FILTERS_ALL_BUTTON_NEIGHBORHOODS;
    }

    @Override
    protected int getNoneButtonResId() {
        return R.string.FILTERS_NONE_BUTTON_NEIGHBORHOODS;
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_NEIGHBORHOOD_TITLE;
    }
}
