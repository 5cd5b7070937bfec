/*
 * Serves as the base for view models of single hotel filter sections. It resolves shared services
 * from ServiceLocator and derives LiveData for the current filter data and for the section's
 * visibility from the repository's filter state. Subclasses decide visibility, whether an
 * individual reset applies, and how to reset, each from a HotelFilterData. The public final
 * wrappers read the current LiveData values and treat a missing value as hidden or zero. Every
 * edit goes through updateFilter or updateFilterWithCheck, which hand a callback to
 * StayFilterRepository to mutate its filter data.
 */
package com.pelratra.android.search.hotels.viewmodel;

import kotlin.Unit;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.functions.Action1;
import app.functions.Func1;

import com.pelratra.android.search.hotels.SearchLabelFormatter;
import com.pelratra.android.search.hotels.CyviTixState;
import com.pelratra.android.search.hotels.HotelSearchStateHolder;
import com.pelratra.android.search.hotels.filters.HotelFilterTracker;
import com.pelratra.android.search.hotels.filters.StayFilterRepository;
import com.pelratra.android.search.hotels.filters.StayFilterState;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.service.StaysSearchService;

import explore.search.FilterTracking;

import locator.ServiceLocator;

public abstract class BaseHotelFilterViewModel extends AndroidViewModel {

    protected final StayFilterRepository stayFilterRepository = ServiceLocator.get(StayFilterRepository.class);
    protected final HotelFilterTracker stayFilterTracker = ServiceLocator.get(HotelFilterTracker.class);
    protected final HotelSearchStateHolder cyviTixStateRepository = ServiceLocator.get(HotelSearchStateHolder.class);
    protected final SearchLabelFormatter cyviTixFormatter = ServiceLocator.get(SearchLabelFormatter.class);
    protected final StaysSearchService hotelSearchController = ServiceLocator.get(StaysSearchService.class);
    /**
     * filterState is the single source here: filterData maps each emitted state to its filter
     * data, and getActiveFilterCount reads the state directly.
     */
    private final LiveData<StayFilterState> filterState = stayFilterRepository.buildFilterStateAsLiveData();
    protected final LiveData<HotelFilterData> filterData = Transformations.map(filterState, StayFilterState::getFilterData);
    protected final LiveData<Boolean> visibilityLiveData;
    protected final LiveData<CyviTixState> search;

    protected abstract boolean isIndividualResetVisible(HotelFilterData data);

    /**
     * getValue is null until the mapped LiveData has received a state, and that case reports the
     * reset as not visible.
     */
    public final boolean isIndividualResetVisible() {
        HotelFilterData hotelFilterData = filterData.getValue();
        return hotelFilterData != null && isIndividualResetVisible(hotelFilterData);
    }

    protected abstract void resetIndividualFilter(HotelFilterData data);

    /**
     * The subclass hook runs inside the repository's update callback, so it mutates the
     * repository's data rather than a copied snapshot.
     */
    public final void resetIndividualFilter() {
        updateFilter(this::resetIndividualFilter);
    }

    protected BaseHotelFilterViewModel(Application application) {
        super(application);
        // This is assigned in the constructor after the field initializers have run, so filterData
        // already exists when it is mapped. Null data maps to false instead of reaching the
        // subclass's isVisible.
        visibilityLiveData = Transformations.map(filterData, data -> data != null && isVisible(data));
        search = cyviTixStateRepository.getSearchAsLiveData();
    }

    protected abstract boolean isVisible(HotelFilterData data);

    /**
     * Returns 0 when no filter state has arrived yet.
     */
    public final int getActiveFilterCount() {
        StayFilterState filterState = this.filterState.getValue();
        if (filterState == null) {
            return 0;
        } else {
            return filterState.getActiveFilterCount();
        }
    }

    /**
     * Formats the price with the currency code of the current search state, read at call time.
     */
    protected String getFormattedPrice(int price) {
        final CyviTixState cyviTixState = cyviTixStateRepository.getSearchState();
        return cyviTixFormatter.formatFormattedPrice(cyviTixState.getCurrencyCode(), price);
    }

    /**
     * Returns null when the current search state has no request.
     */
    public final StaysSearchRequestLocation getStaysSearchLocation() {
        final CyviTixState cyviTixState = cyviTixStateRepository.getSearchState();
        if (cyviTixState.getRequest() != null) {
            return cyviTixState.getRequest().getLocation();
        } else {
            return null;
        }
    }

    public final LiveData<Boolean> getVisibilityLiveData() {
        return visibilityLiveData;
    }

    protected void trackFilterCollapse(FilterTracking.FilterEventType filterEventType) {
        stayFilterTracker.trackFilterCollapse(filterEventType);
    }

    public void trackFilterExpand(FilterTracking.FilterEventType filterEventType) {
        stayFilterTracker.trackFilterExpand(filterEventType);
    }

    protected void trackFilterReset(FilterTracking.FilterEventType filterEventType) {
        stayFilterTracker.trackFilterReset(filterEventType);
    }

    /**
     * Adapts a Java Action1 to the repository's Kotlin function type by returning Unit.INSTANCE
     * after the action runs.
     */
    protected void updateFilter(Action1<HotelFilterData> action) {
        stayFilterRepository.updateFilter(data -> {
            action.call(data);
            return Unit.INSTANCE;
        });
    }

    /**
     * The Boolean returned by the action is handed to the repository. The option subclass uses it
     * to say whether it changed anything.
     */
    protected void updateFilterWithCheck(Func1<HotelFilterData, Boolean> action) {
        stayFilterRepository.updateFilterWithCheck(action::call);
    }

}
