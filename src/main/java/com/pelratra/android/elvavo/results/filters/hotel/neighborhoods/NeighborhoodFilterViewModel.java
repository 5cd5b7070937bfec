/*
 * Supplies the neighborhood-specific pieces of a hotel option filter to the shared base view
 * model. It says where the option list and summary helper come from in the filter data, and which
 * string resources label the title and the all and none buttons. It also reports the neighborhood
 * event type when the view model is cleared or its filter is reset.
 */
package com.pelratra.android.elvavo.results.filters.hotel.neighborhoods;

import android.app.Application;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.viewmodel.BaseHotelOptionFilterViewModel;

import java.util.List;

import explore.search.FilterTracking;

public class NeighborhoodFilterViewModel extends BaseHotelOptionFilterViewModel {

    public NeighborhoodFilterViewModel(Application application) {
        super(application);
    }

    @Override
    protected List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData data) {
        return data.getNeighborhoods();
    }

    @Override
    protected int getAllButtonResId() {
        return AppResources.StringResources.FILTERS_ALL_BUTTON_NEIGHBORHOODS;
    }

    @Override
    protected FilterSummary getFilterListHelper(HotelFilterData data) {
        return data.getNeighborhoodsHelper();
    }

    @Override
    public int getTitleResId() {
        return AppResources.StringResources.FILTERS_NEIGHBORHOOD_TITLE;
    }

    @Override
    protected int getNoneButtonResId() {
        return AppResources.StringResources.FILTERS_NONE_BUTTON_NEIGHBORHOODS;
    }

    @Override
    protected void onCleared() {
        // Collapse tracking is sent before the base class finishes its own clearing, so the event
        // goes out first.
        trackFilterCollapse(FilterTracking.FilterEventType.NEIGHBORHOOD);
        super.onCleared();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData data) {
        // The neighborhood selection in the shared data is reset first, and only then is the reset
        // reported.
        data.resetNeighborhoods();
        trackFilterReset(FilterTracking.FilterEventType.NEIGHBORHOOD);
    }
}
