/*
 * Turns the chosen names in the hotel filter data into NameFilterItem rows and applies add and
 * remove requests from the names panel. Each update of `filterData` also copies the city ids into
 * `ctids`, which the fragment reads when opening the search screen. Changes go through
 * updateFilterWithCheck, with lambdas that edit the NamesFilter in place.
 */
package com.pelratra.android.elvavo.results.filters.hotel.names;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.functions.VoidAction;

import com.pelratra.android.search.filters.model.NameFilter;
import com.pelratra.android.search.filters.model.NamesFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.viewmodel.BaseHotelFilterViewModel;
import com.pelratra.android.smarty.model.SmartyResultBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import explore.search.FilterTracking.FilterEventType;

public class NamesFilterViewModel extends BaseHotelFilterViewModel {

    private final MediatorLiveData<List<NameFilterItem>> namesLiveData = new MediatorLiveData<>();
    private List<String> ctids;

    public NamesFilterViewModel(Application application) {
        super(application);

        namesLiveData.addSource(filterData, this::onNamesUpdated);
        ctids = Collections.emptyList();
    }

    private void onNamesUpdated(HotelFilterData filterData) {
        // A fresh list is built on each update, so a list returned earlier by getCtids is not
        // changed later. Null data or null ids leave it empty. Until the first update, the empty
        // list set in the constructor is returned.
        List<String> ctids = new ArrayList<>();
        if (filterData != null && filterData.getCtids() != null) {
            ctids.addAll(filterData.getCtids());
        }
        this.ctids = ctids;

        // Null data or no names gives an empty list. Otherwise names [A, B] give two items
        // labelled A and B, each with a remove action that captures its own NameFilter.
        if (filterData == null || filterData.getNames().getNames().isEmpty()) {
            namesLiveData.setValue(Collections.emptyList());
            return;
        }

        List<NameFilterItem> dataItems = new ArrayList<>();
        for (NameFilter nameFilter : filterData.getNames().getNames()) {
            String label = nameFilter.getLabel();
            VoidAction removeAction = () -> removeName(nameFilter);
            dataItems.add(new NameFilterItem(label, removeAction));
        }
        namesLiveData.setValue(dataItems);
    }

    private void removeName(NameFilter nameFilter) {
        // The lambda passes on whatever NamesFilter.removeName returns.
        updateFilterWithCheck((hotelFilterData -> hotelFilterData.getNames().removeName(nameFilter)));
    }

    public List<String> getCtids() {
        return ctids;
    }

    void addName(SmartyResultBase smartyResultBase) {
        updateFilterWithCheck((hotelFilterData) -> {
            NamesFilter names = hotelFilterData.getNames();
            NameFilter nameFilter = new NameFilter(smartyResultBase);
            // A name already in the filter, by NameFilter equality, is not added again, and the
            // lambda returns false.
            if (names.getNames().contains(nameFilter)) {
                return false;
            }
            names.addName(nameFilter);
            return true;
        });
    }

    LiveData<List<NameFilterItem>> getNamesLiveData() {
        return namesLiveData;
    }

    @Override
    protected boolean isIndividualResetVisible(HotelFilterData hotelFilterData) {
        return hotelFilterData.getNamesHelper().isActive();
    }

    @Override
    protected boolean isVisible(HotelFilterData filterData) {
        return filterData.getNamesHelper().isVisible();
    }

    @Override
    protected void onCleared() {
        // Names and chains share this panel, so collapse and reset are each tracked under both
        // event types.
        trackFilterCollapse(FilterEventType.HOTEL_NAME);
        trackFilterCollapse(FilterEventType.HOTEL_CHAIN);
        super.onCleared();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData hotelFilterData) {
        hotelFilterData.resetNames();
        trackFilterReset(FilterEventType.HOTEL_NAME);
        trackFilterReset(FilterEventType.HOTEL_CHAIN);
    }

}
