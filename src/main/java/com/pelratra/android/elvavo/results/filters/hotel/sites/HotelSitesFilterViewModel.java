/*
 * Fills in the booking-site specifics of BaseHotelOptionFilterViewModel. The options come from the
 * sites in HotelFilterData and the summary from its sites helper. The all, none and title strings
 * are the booking-site resources. Clearing and resetting also send tracking events of the PROVIDER
 * type.
 */
package com.pelratra.android.elvavo.results.filters.hotel.sites;

import android.app.Application;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.viewmodel.BaseHotelOptionFilterViewModel;

import java.util.List;

import explore.search.FilterTracking;

public class HotelSitesFilterViewModel extends BaseHotelOptionFilterViewModel {


    public HotelSitesFilterViewModel(Application application) {
        super(application);
    }

    @Override
    protected List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData filterData) {
        return filterData.getSites();
    }

    @Override
    protected int getAllButtonResId() {
        return AppResources.StringResources.FILTERS_ALL_BUTTON_BOOKINGSITES;
    }

    @Override
    protected FilterSummary getFilterListHelper(HotelFilterData filterData) {
        return filterData.getSitesHelper();
    }

    @Override
    protected int getNoneButtonResId() {
        return AppResources.StringResources.FILTERS_NONE_BUTTON_BOOKINGSITES;
    }

    @Override
    protected void onCleared() {
        // The collapse is tracked first, before the base class runs its own clearing.
        trackFilterCollapse(FilterTracking.FilterEventType.PROVIDER);
        super.onCleared();
    }
    @Override
    protected void resetIndividualFilter(HotelFilterData filterData) {
        // Only the sites part of the filter data is reset, and the reset is then tracked as a
        // PROVIDER event.
        filterData.resetSites();
        trackFilterReset(FilterTracking.FilterEventType.PROVIDER);
    }

    @Override
    public int getTitleResId() {
        return AppResources.StringResources.FILTERS_BOOKING_SITES_TITLE;
    }
}
