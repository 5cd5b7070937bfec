/*
 * Supplies the city-specific parts of a hotel option filter: the city options and city summary
 * helper from HotelFilterData, and the title and all/none button string resources. It also tracks
 * events under the CITIES event type when the view model is cleared or the city selection is
 * reset.
 */
package com.pelratra.android.elvavo.results.filters.hotel.cities;

import android.app.Application;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.viewmodel.BaseHotelOptionFilterViewModel;

import java.util.List;

import explore.search.FilterTracking;

public class CitiesFilterViewModel extends BaseHotelOptionFilterViewModel {

    public CitiesFilterViewModel(Application application) {
        super(application);
    }

    @Override
    protected List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData filterData) {
        return filterData.getCities();
    }

    @Override
    protected int getAllButtonResId() {
        return AppResources.StringResources.FILTERS_ALL_BUTTON_CITIES;
    }

    @Override
    protected FilterSummary getFilterListHelper(HotelFilterData filterData) {
        return filterData.getCitiesHelper();
    }

    @Override
    protected int getNoneButtonResId() {
        return AppResources.StringResources.FILTERS_NONE_BUTTON_CITIES;
    }

    @Override
    public int getTitleResId() {
        return AppResources.StringResources.FILTERS_CITIES_TITLE;
    }

    /**
     * The collapse event is sent first, and then the superclass's own clearing runs.
     */
    @Override
    protected void onCleared() {
        trackFilterCollapse(FilterTracking.FilterEventType.CITIES);
        super.onCleared();
    }

    /**
     * Clears the city choice on the given data, then records the reset; if the reset throws, the
     * event is skipped.
     */
    @Override
    protected void resetIndividualFilter(HotelFilterData filterData) {
        filterData.resetCities();
        trackFilterReset(FilterTracking.FilterEventType.CITIES);
    }
}
