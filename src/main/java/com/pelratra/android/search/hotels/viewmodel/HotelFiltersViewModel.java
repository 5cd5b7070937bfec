/*
 * Backs the hotel filters screen. It exposes the shared search state and a result count derived
 * from it, chooses which error callback to run, and forwards clear, repoll and expiry-postponement
 * requests to the controller. The offline flag and the poll progress live only in this view model
 * instance, so a new instance starts with the flag cleared and no progress.
 */
package com.pelratra.android.search.hotels.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.pelratra.android.core.functions.Action;
import com.pelratra.android.core.network.NetworkUtils;
import com.pelratra.android.search.hotels.HotelSearchHolder;
import com.pelratra.android.search.hotels.controller.HotelElvaVoController;
import com.pelratra.android.search.hotels.model.HotelSearchState2;
import com.pelratra.android.elvavo.model.ElvaVoError;
import com.pelratra.android.elvavo.service.SearchErrorMapper;
import com.pelratra.android.elvavo.service.ElvaVoProgress;

import org.koin.d.a_2;

public class HotelFiltersViewModel extends AndroidViewModel {

    private final LiveData<HotelSearchState2> search;
    private final HotelElvaVoController hotelElvaVoController;
    /**
     * Set to true after the first no-connection callback and never reset in this class.
     */
    private boolean offlineDialogAlreadyShown;

    private final MediatorLiveData<Integer> resultCount;
    /**
     * Only stored and returned for the caller; nothing in this class reads it.
     */
    private ElvaVoProgress pollProgress;

    public HotelFiltersViewModel(Application application) {
        super(application);
        this.search = a_2.a(HotelSearchHolder.class);
        this.hotelElvaVoController = a_2.a(HotelElvaVoController.class);
        this.offlineDialogAlreadyShown = false;

        this.resultCount = new MediatorLiveData<>();
        this.resultCount.addSource(search, this::onResultCountUpdated);

        this.pollProgress = null;
    }

    public LiveData<HotelSearchState2> getSearch() {
        return search;
    }

    public LiveData<Integer> getResultCount() {
        return resultCount;
    }

    public ElvaVoProgress getPollProgress() {
        return pollProgress;
    }

    public void setPollProgress(ElvaVoProgress pollProgress) {
        this.pollProgress = pollProgress;
    }

    /**
     * Checks in priority order: first a search-start error reported in the error details, then
     * offline by mapper or device state, then everything else. For example, an offline device that
     * also has a search-start error gets onServerError. On a second offline error no callback runs
     * at all.
     */
    public void selectCorrectErrorAction(ElvaVoError elvaVoError, SearchErrorMapper mapper, Action onServerError, Action onNoConnection, Action onUnknownError) {
        if (elvaVoError != null && elvaVoError.getErrorDetails() != null && elvaVoError.getErrorDetails().isSearchStartError()) {
            onServerError.call();
        } else if (mapper == SearchErrorMapper.OFFLINE || NetworkUtils.deviceIsOffline(getApplication())) {
            // the offline dialog is shown only once per view model
            if (!offlineDialogAlreadyShown) {
                onNoConnection.call();
                offlineDialogAlreadyShown = true;
            }
        } else {
            onUnknownError.call();
        }
    }

    /**
     * A missing search state reports 0 results instead of leaving the count unset.
     */
    private void onResultCountUpdated(HotelSearchState2 hotelSearchState) {
        if (hotelSearchState == null) {
            resultCount.setValue(0);
        } else {
            resultCount.setValue(hotelSearchState.getVisibleResultsCount());
        }
    }

    public void clearFilters() {
        hotelElvaVoController.clearFilters();
    }

    public void refreshSearch() {
        // On this screen refresh means a repoll through the controller, not the controller's
        // refreshSearch.
        hotelElvaVoController.repoll();
    }

    public void postponeExpiration() {
        hotelElvaVoController.postponeExpiration();
    }
}
