/*
 * View model for the hotel results screen. It exposes the search state and the visible-result
 * count as LiveData, forwards clear, repoll and postpone calls to StaysSearchService, and picks
 * which error callback to run. At construction it snapshots the current request and active filter.
 * When it is cleared, it compares the then-current state against that snapshot and reports filter
 * changes only if the request has not changed. It also stores a poll progress value set by the
 * caller and remembers whether the offline callback has already run.
 */
package com.pelratra.android.search.hotels.viewmodel;

import app.network2.NetworkInfoProvider;

import app.functions.VoidAction;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.search.hotels.CyviTixState;
import com.pelratra.android.search.hotels.HotelSearchStateHolder;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.service.StaysSearchService;
import com.pelratra.android.elvavo.model.StreamingPollError;
import com.pelratra.android.elvavo.service.FatalType;
import com.pelratra.android.elvavo.service.ElvaVoProgress;
import com.pelratra.android.tracking.elvavo.HotelFilterChangeListener;

import locator.ServiceLocator;

public class HotelResultsViewModel extends AndroidViewModel {

    private final HotelSearchStateHolder cyviTixStateRepository = ServiceLocator.get(HotelSearchStateHolder.class);
    private final StaysSearchService hotelSearchController = ServiceLocator.get(StaysSearchService.class);
    private final NetworkInfoProvider networkStateManager = ServiceLocator.get(NetworkInfoProvider.class);

    /**
     * These two snapshots are taken once in the constructor and form the baseline that
     * trackFilterChanges compares against.
     */
    private final StaysSearchRequest initialRequest;
    private final HotelFilterData initialFilterData;
    /**
     * Limits the offline callback to one run per view model instance.
     */
    private boolean offlineDialogAlreadyShown = false;
    private final MediatorLiveData<Integer> resultCount = new MediatorLiveData<>();
    /**
     * This is only stored and returned here, and it stays null until setPollProgress is called.
     */
    private ElvaVoProgress pollProgress;

    public HotelResultsViewModel(Application application) {
        super(application);

        // The count follows the search LiveData while it is observed, and a null search state
        // becomes 0.
        resultCount.addSource(cyviTixStateRepository.getSearchAsLiveData(), this::onResultCountUpdated);
        pollProgress = null;

        CyviTixState cyviTixState = cyviTixStateRepository.getSearchState();
        initialRequest = cyviTixState.getRequest();
        initialFilterData = cyviTixState.getActiveFilter();
    }

    private void onResultCountUpdated(@Nullable CyviTixState cyviTixState) {
        if (cyviTixState == null) {
            resultCount.setValue(0);
        } else {
            resultCount.setValue(cyviTixState.getVisibleResultsCount());
        }
    }

    /**
     * Reports only when the request still equals the initial one and both filter snapshots exist
     * and differ. For example, changing a filter and then leaving is reported, but running a new
     * search with a different request is not.
     */
    private void trackFilterChanges() {
        CyviTixState currentSearchState = cyviTixStateRepository.getSearchState();
        StaysSearchRequest currentRequest = currentSearchState.getRequest();
        HotelFilterData currentFilterData = currentSearchState.getActiveFilter();

        if (currentRequest != null &&
                ObjectUtils.eq(currentRequest, initialRequest) &&
                initialFilterData != null &&
                currentFilterData != null &&
                currentFilterData.isStateChangedFrom(initialFilterData)) {

            // The listener is looked up only when there is a change to report.
            HotelFilterChangeListener hotelFilterChangeListener = ServiceLocator.get(HotelFilterChangeListener.class);
            hotelFilterChangeListener.trackHotelsFilterChanges(initialFilterData, currentFilterData);
        }
    }

    public void clearFilters() {
        hotelSearchController.clearFilters();
    }

    public ElvaVoProgress getPollProgress() {
        return pollProgress;
    }

    public LiveData<Integer> getResultCount() {
        return resultCount;
    }

    public LiveData<CyviTixState> getSearch() {
        return cyviTixStateRepository.getSearchAsLiveData();
    }

    @Override
    protected void onCleared() {
        // Filter changes are reported at teardown, so they cover the view model's whole lifetime.
        trackFilterChanges();
        super.onCleared();
    }

    public void postponeExpiration() {
        hotelSearchController.postponeExpiration();
    }

    public void refreshSearch() {
        hotelSearchController.repoll();
    }

    /**
     * Checks in priority order: a search-start error in the error details, then offline (by fatal
     * type or device state), then everything else. Once the offline callback has run, later
     * offline cases call nothing at all, not even the generic callback.
     */
    public void selectCorrectErrorAction(final StreamingPollError error,
                                         final FatalType fatalType,
                                         final VoidAction onSearchStartError,
                                         final VoidAction onOffline,
                                         final VoidAction onGenericError) {

        if (error != null && error.getErrorDetails() != null && error.getErrorDetails().isSearchStartError()) {
            onSearchStartError.call();
        } else if (fatalType == FatalType.OFFLINE || networkStateManager.isDeviceOffline()) {

            if (!offlineDialogAlreadyShown) {
                onOffline.call();
                offlineDialogAlreadyShown = true;
            }
        } else {
            onGenericError.call();
        }
    }

    public void setPollProgress(ElvaVoProgress pollProgress) {
        this.pollProgress = pollProgress;
    }

}
