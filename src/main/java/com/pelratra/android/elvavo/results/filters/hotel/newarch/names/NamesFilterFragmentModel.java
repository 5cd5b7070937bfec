/*
 * Keeps the hotel-name filters the user has chosen as a list of removable option models, and
 * records the current ctids list from the filter data. A single MediatorLiveData rebuilds both
 * whenever the inherited filterData changes. addName and removeName edit the name list through
 * updateFilterWithCheck, and each option's action removes exactly the name it was built from.
 */
package com.pelratra.android.elvavo.results.filters.hotel.newarch.names;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.pelratra.android.search.filters.model.NameFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.viewmodel.AbsFilterFragmentModel;
import com.pelratra.android.smarty.model.SmartyResultBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NamesFilterFragmentModel extends AbsFilterFragmentModel {

    private final MediatorLiveData<List<NameOptionModel>> namesLiveData = new MediatorLiveData<>();

    /**
     * Holds a snapshot of the filter data's ctids, replaced by a fresh copy on each update; it
     * stays empty until the first update arrives.
     */
    private List<String> ctids;

    public NamesFilterFragmentModel(Application application) {
        super(application);
        namesLiveData.addSource(this.filterData, this::onNamesUpdated);
        ctids = Collections.emptyList();
    }

    @Override
    protected boolean isVisible(HotelFilterData hotelFilterData) {
        return hotelFilterData.getNamesHelper().isVisible();
    }

    @Override
    protected boolean isIndividualResetVisible(HotelFilterData hotelFilterData) {
        return hotelFilterData.getNamesHelper().isActive();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData hotelFilterData) {
        hotelFilterData.resetNames();
    }

    LiveData<List<NameOptionModel>> getNamesLiveData() {
        return namesLiveData;
    }

    public List<String> getCtids() {
        return ctids;
    }

    /**
     * Rejects the change when there is no name list or when an equal NameFilter is already
     * present, so duplicates are never added. New names go to the front, so the latest addition
     * appears first.
     */
    void addName(SmartyResultBase smartyResultBase) {
        updateFilterWithCheck(hotelFilterData -> {
            List<NameFilter> names = hotelFilterData.getNames();
            if (names == null) {
                return false;
            }
            NameFilter newName = new NameFilter(smartyResultBase);
            if (names.contains(newName)) {
                return false;
            } else {
                names.add(0, newName);
                return true;
            }
        });
    }

    private void removeName(NameFilter name) {
        updateFilterWithCheck(hotelFilterData -> {
            List<NameFilter> names = hotelFilterData.getNames();
            // List.remove matches by equals and reports whether an element was removed, so
            // removing an absent name, or removing from a null list, returns false.
            return names != null && names.remove(name);
        });
    }

    private void onNamesUpdated(HotelFilterData filterData) {
        // Copying into a new list keeps ctids independent of later changes to the filter data's
        // own list.
        List<String> newCtids = new ArrayList<>();
        if (filterData != null && filterData.getCtids() != null) {
            newCtids.addAll(filterData.getCtids());
        }
        ctids = newCtids;
        // Emits an empty list rather than null when there is no data or no names, so observers
        // need no null check.
        if (filterData != null && filterData.getNames() != null && !filterData.getNames().isEmpty()) {
            List<NameOptionModel> nameOptionModels = new ArrayList<>();
            for (NameFilter name : filterData.getNames()) {
                nameOptionModels.add(new NameOptionModel(name.getLabel(), () -> removeName(name)));
            }
            namesLiveData.setValue(nameOptionModels);
        } else {
            namesLiveData.setValue(Collections.emptyList());
        }
    }
}
