/*
 * Supplies the booking-site pieces to AbsOptionFilterSetFragmentModel: the option list and list
 * helper read from the hotel filter data, the reset for sites, and the string resource ids for the
 * all and none buttons and the title.
 */
package com.pelratra.android.elvavo.results.filters.hotel.newarch.sites;

import android.app.Application;

import com.cf.flightsearch.R;
import com.pelratra.android.search.filters.model.FilterListHelper;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.viewmodel.AbsOptionFilterSetFragmentModel;

import java.util.List;

public class SitesFilterFragmentModel extends AbsOptionFilterSetFragmentModel {

    public SitesFilterFragmentModel(Application application) {
        super(application);
    }

    @Override
    protected List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData hotelFilterData) {
        // Returns the filter data's site list as it is, with no copy or filtering.
        return hotelFilterData.getSites();
    }

    @Override
    protected FilterListHelper getFilterListHelper(HotelFilterData hotelFilterData) {
        return hotelFilterData.getSitesHelper();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData hotelFilterData) {
        hotelFilterData.resetSites();
    }

    @Override
    protected int getAllButtonResId() {
        // These are the resource ids for the booking-site versions of the all and none buttons.
        return R.string.FILTERS_ALL_BUTTON_BOOKINGSITES;
    }

    @Override
    protected int getNoneButtonResId() {
        return R.string.FILTERS_NONE_BUTTON_BOOKINGSITES;
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_BOOKING_SITES_TITLE;
    }
}
