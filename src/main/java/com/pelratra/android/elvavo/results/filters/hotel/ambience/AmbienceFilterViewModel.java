/*
 * Supplies the ambience-specific parts of a hotel option filter to BaseHotelOptionFilterViewModel.
 * It reads the ambience option list and summary helper from HotelFilterData and names the string
 * resources for the title and the all and none buttons. It sends tracking events under the STYLE
 * event type, once when the view model is cleared and once after the ambience selection is reset.
 */
package com.pelratra.android.elvavo.results.filters.hotel.ambience;

import android.app.Application;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.viewmodel.BaseHotelOptionFilterViewModel;

import java.util.List;

import explore.search.FilterTracking;

/**
 * View model for the ambience section of the hotel filters. Handles user interaction, actions, and exposes fields for
 * data binding.
 */
public class AmbienceFilterViewModel extends BaseHotelOptionFilterViewModel {

    public AmbienceFilterViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the ambience options straight from the filter data, with no filtering or sorting
     * here.
     */
    @Override
    protected List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData filterData) {
        return filterData.getAmbience();
    }

    @Override
    protected int getAllButtonResId() {
        return AppResources.StringResources.FILTERS_ALL_BUTTON_AMBIENCE;
    }

    @Override
    protected FilterSummary getFilterListHelper(HotelFilterData filterData) {
        return filterData.getAmbienceHelper();
    }

    @Override
    protected int getNoneButtonResId() {
        return AppResources.StringResources.FILTERS_NONE_BUTTON_AMBIENCE;
    }

    @Override
    public int getTitleResId() {
        return AppResources.StringResources.FILTERS_AMBIENCE_TITLE;
    }

    /**
     * onCleared ends the ViewModel lifecycle, and the collapse event is sent before the call is
     * handed to the superclass.
     */
    @Override
    protected void onCleared() {
        trackFilterCollapse(FilterTracking.FilterEventType.STYLE);
        super.onCleared();
    }

    /**
     * The data is reset first and the event tracked second, so the reset is only reported once
     * resetAmbience returns without throwing.
     */
    @Override
    protected void resetIndividualFilter(HotelFilterData filterData) {
        filterData.resetAmbience();
        trackFilterReset(FilterTracking.FilterEventType.STYLE);
    }
}
