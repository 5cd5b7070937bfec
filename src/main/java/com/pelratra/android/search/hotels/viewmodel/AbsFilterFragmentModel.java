/*
 * Exposes one filter section of the current hotel search to a screen and writes the user's changes
 * back. Each update of the shared search state puts its active filter into filterData, and
 * visibilityLiveData then recomputes from filterData through the subclass's isVisible check.
 * Subclasses change the filter only through updateFilter or updateFilterWithCheck. Both hand a
 * deep copy to a callback and pass the edited copy to the controller's setFilter, so these methods
 * leave the value held in filterData untouched.
 */
package com.pelratra.android.search.hotels.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.pelratra.android.core.functions.ChoiceCallback;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.search.hotels.HotelSearchHolder;
import com.pelratra.android.search.hotels.controller.HotelElvaVoController;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelSearchState2;

import org.koin.d.a_2;

public abstract class AbsFilterFragmentModel extends AndroidViewModel {

    protected final LiveData<HotelSearchState2> search;
    protected final HotelElvaVoController hotelElvaVoController;
    /**
     * Holds the active filter of the latest search state, or null when there is no state or the
     * state has no active filter.
     */
    protected final MediatorLiveData<HotelFilterData> filterData;
    protected final MediatorLiveData<Boolean> visibilityLiveData;
    /**
     * Mirrors the active filter's own count and is refreshed in the same handler as filterData; it
     * is 0 while no filter is active.
     */
    private int activeFilterCount;

    protected AbsFilterFragmentModel(Application application) {
        super(application);
        this.search = a_2.a(HotelSearchHolder.class);
        this.hotelElvaVoController = a_2.a(HotelElvaVoController.class);
        this.filterData = new MediatorLiveData<>();

        this.visibilityLiveData = new MediatorLiveData<>();
        visibilityLiveData.addSource(filterData, this::onVisibilityDataUpdated);

        this.filterData.addSource(search, this::onSearchUpdated);

        this.activeFilterCount = 0;
    }

    protected abstract void resetIndividualFilter(HotelFilterData filterData);

    protected abstract boolean isVisible(HotelFilterData filterData);

    protected abstract boolean isIndividualResetVisible(HotelFilterData filterData);

    /**
     * A null search state is treated the same as a state without an active filter: filterData
     * becomes null and the count drops to 0.
     */
    private void onSearchUpdated(HotelSearchState2 hotelSearchState) {
        final HotelFilterData activeFilter = hotelSearchState == null ? null : hotelSearchState.getActiveFilter();
        filterData.setValue(activeFilter);
        activeFilterCount = activeFilter == null ? 0 : activeFilter.getActiveFiltersCount();
    }

    private void onVisibilityDataUpdated(HotelFilterData filterData) {
        // Null filter data yields false, so the section stays hidden until a filter is available,
        // whatever the subclass's isVisible would say.
        visibilityLiveData.setValue(filterData != null && isVisible(filterData));
    }

    public final int getActiveFilterCount() {
        return activeFilterCount;
    }

    public final LiveData<Boolean> getVisibilityLiveData() {
        return visibilityLiveData;
    }

    /**
     * Resets only this section, on a copy of the filter, and publishes the copy; nothing happens
     * while no filter is loaded.
     */
    public final void resetIndividualFilter() {
        updateFilter(this::resetIndividualFilter);
    }

    public final boolean isIndividualResetVisible() {
        final HotelFilterData filterData = this.filterData.getValue();
        return filterData != null && isIndividualResetVisible(filterData);
    }

    /**
     * Returns null when there is no search state, no currency code, or a code that
     * Currencies.fromCode cannot resolve. Otherwise it formats the amount in that currency,
     * rounded half up.
     */
    protected String getFormattedPrice(int price) {
        final HotelSearchState2 hotelSearchState = search.getValue();
        final String currencyCode = hotelSearchState == null ? null : hotelSearchState.getCurrencyCode();
        if (currencyCode == null) {
            return null;
        }

        final Currency currency = Currencies.fromCode(currencyCode);
        if (currency == null) {
            return null;
        }

        return currency.formatPriceRoundedHalfUp(getApplication(), price);
    }

    /**
     * Publishes the edited copy only when the callback returns Boolean.TRUE; a null or false
     * result discards the copy. For example, toggling a value that is not present changes nothing.
     */
    protected void updateFilterWithCheck(ChoiceCallback<HotelFilterData, Boolean> callback) {
        final HotelFilterData hotelFilterData = filterData.getValue();
        if (hotelFilterData != null) {
            final HotelFilterData copy = hotelFilterData.deepCopy();
            final Boolean applyFilter = callback.call(copy);
            if (applyFilter != null && applyFilter) {
                hotelElvaVoController.setFilter(copy);
            }
        }
    }

    /**
     * Unlike updateFilterWithCheck, this always publishes the copy after the callback, even when
     * the callback left it unchanged; it does nothing while filterData holds no value.
     */
    protected void updateFilter(ValueCallback<HotelFilterData> callback) {
        final HotelFilterData hotelFilterData = filterData.getValue();
        if (hotelFilterData != null) {
            final HotelFilterData copy = hotelFilterData.deepCopy();
            callback.call(copy);
            hotelElvaVoController.setFilter(copy);
        }
    }
}
