/*
 * Holds the state of a hotel results screen and turns screen events into calls on a shared search
 * controller and the price alerts service. The search LiveData comes from the injection container,
 * and two mediators are derived from it: an active filter count and a toolbar model. The toolbar
 * model is also refreshed whenever setRequest gets a non-null request. The screen sets one-shot
 * flags, and startPendingSearch, showCubaDisclaimer and fetchAlerts act on those flags and clear
 * them. Dialogs are queued on the activity through addPendingAction rather than shown at once.
 */
package com.pelratra.android.elvavo.results.list.hotel.newarch;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pelratra.android.common.uicomponents.DisclaimerDialog;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.NetworkUtils;
import com.pelratra.android.core.functions.Action;
import com.pelratra.android.dialogs.NoInternetDialog;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.pricealerts.controller.CreateHotelExactDatesPriceAlertRequest;
import com.pelratra.android.pricealerts.model.AbsPriceAlert;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.search.hotels.service.HotelSearchTracker;
import com.pelratra.android.search.hotels.service.HotelElvaVoController;
import com.pelratra.android.search.hotels.HotelSearchHolder;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelSearchRequest;
import com.pelratra.android.search.hotels.model.HotelSearchState2;
import com.pelratra.android.elvavo.sharing.ShareUtils;
import com.pelratra.android.elvavo.model.ElvaVoError;
import com.pelratra.android.elvavo.results.LoginState;
import com.pelratra.android.elvavo.results.list.flight.PriceAlertDetailDialog;
import com.pelratra.android.elvavo.results.list.hotel.HotelResultsToolbarViewModel;
import com.pelratra.android.elvavo.results.list.hotel.HotelToolbarFactory;
import com.pelratra.android.elvavo.service.SearchErrorMapper;
import com.pelratra.android.elvavo.service.ElvaVoProgress;
import com.pelratra.android.tracking.events.HotelTracking;

import org.koin.d.a_2;

public class HotelSearchResultsViewModel extends AndroidViewModel {

    /**
     * Request set explicitly by the screen; while it is null, getRequest falls back to the request
     * in the current search state.
     */
    private HotelSearchRequest request;

    /**
     * Set by setSearchStartRequired and cleared by startPendingSearch before it starts the search,
     * so repeated calls start at most one search per setting.
     */
    private boolean searchStartRequired;
    /**
     * Stays true until showCubaDisclaimer sees a Cuba search; a state that is not a Cuba search
     * leaves it set for a later call.
     */
    private boolean cubaDisclaimerRequired;
    /**
     * When true, fetchAlerts does a full fetch instead of fetchOrBroadcastAlerts;
     * onLoginStateChanged sets it for every login state except SIGNED_OUT.
     */
    private boolean priceAlertsFetchRequired;
    /**
     * Reset by requirePriceAlertsFetch and onLoginStateChanged; otherwise changed only through
     * setPriceAlertsFetched.
     */
    private boolean priceAlertsFetched;

    private Bundle mapViewArguments;

    private final HotelElvaVoController hotelElvaVoController;
    private final LiveData<HotelSearchState2> search;
    private AbsPriceAlert priceAlert;

    private final ElvaVoProgress pollProgress;

    private boolean offlineDialogAlreadyShown;

    private final MediatorLiveData<Integer> filterActiveCount;
    private final MediatorLiveData<HotelResultsToolbarViewModel> toolBarLiveData;

    /**
     * Publishes null when the state has no active filter, so observers can tell "no filter" apart
     * from a filter with zero active entries.
     */
    private void onFilterActiveCountUpdated(HotelSearchState2 searchState) {
        HotelFilterData activeFilter = searchState.getActiveFilter();
        filterActiveCount.setValue(activeFilter == null ? null : activeFilter.getActiveFiltersCount());
    }

    /**
     * Leaves the toolbar unchanged when the state lacks a request or a location, so the last
     * toolbar value stays until a request with a location arrives.
     */
    private void onSearchLocationUpdated(final HotelSearchState2 searchState) {
        if (searchState.getRequest() != null && searchState.getRequest().getLocation() != null) {
            updateToolBarLiveData(searchState.getRequest());
        }
    }

    private void updateToolBarLiveData(final HotelSearchRequest request) {
        toolBarLiveData.setValue(
                HotelToolbarFactory.createFrom(request, getApplication()));
    }

    /**
     * The mediators listen to their search source only while they themselves have an active
     * observer, so the count and the toolbar are not updated until the screen observes them.
     */
    public HotelSearchResultsViewModel(Application application) {
        super(application);

        request = null;
        searchStartRequired = false;
        cubaDisclaimerRequired = false;
        priceAlertsFetchRequired = false;
        priceAlertsFetched = false;

        mapViewArguments = null;

        // resolved through the dependency injection container
        hotelElvaVoController = a_2.a(HotelElvaVoController.class);
        search = a_2.a(HotelSearchHolder.class);
        priceAlert = null;

        pollProgress = new ElvaVoProgress();

        offlineDialogAlreadyShown = false;

        filterActiveCount = new MediatorLiveData<>();
        filterActiveCount.addSource(search, HotelSearchResultsViewModel.this::onFilterActiveCountUpdated);

        toolBarLiveData = new MediatorLiveData<>();
        toolBarLiveData.addSource(search, HotelSearchResultsViewModel.this::onSearchLocationUpdated);
    }

    /**
     * Example: after setRequest(null), with a search state holding request R, this returns R; with
     * no state value it returns null.
     */
    HotelSearchRequest getRequest() {
        if (request != null) {
            return request;
        }
        HotelSearchState2 hotelSearchState = search.getValue();
        return hotelSearchState == null ? null : hotelSearchState.getRequest();
    }

    /**
     * A null request only clears the override; the toolbar keeps its current value.
     */
    void setRequest(HotelSearchRequest searchRequest) {
        request = searchRequest;
        if (searchRequest != null) {
            updateToolBarLiveData(searchRequest);
        }
    }

    void setSearchStartRequired(boolean searchStart) {
        searchStartRequired = searchStart;
    }

    void requireCubaDisclaimer() {
        cubaDisclaimerRequired = true;
    }

    /**
     * Also drops the cached alert and the fetched mark, so alerts count as unknown until the next
     * fetch finishes.
     */
    void requirePriceAlertsFetch() {
        priceAlertsFetchRequired = true;
        priceAlertsFetched = false;
        priceAlert = null;
    }

    boolean isPriceAlertsFetched() {
        return priceAlertsFetched;
    }

    void setPriceAlertsFetched(boolean fetched) {
        priceAlertsFetched = fetched;
    }

    Bundle getMapViewArguments() {
        return mapViewArguments;
    }

    LiveData<HotelResultsToolbarViewModel> getToolBarLiveData() {
        return toolBarLiveData;
    }

    void setMapViewArguments(Bundle arguments) {
        mapViewArguments = arguments;
    }

    LiveData<HotelSearchState2> getSearch() {
        return search;
    }

    AbsPriceAlert getPriceAlert() {
        return priceAlert;
    }

    void setPriceAlert(AbsPriceAlert priceAlert) {
        this.priceAlert = priceAlert;
    }

    ElvaVoProgress getPollProgress() {
        return pollProgress;
    }

    LiveData<Integer> getFilterActiveCount() {
        return filterActiveCount;
    }

    /**
     * The tracking label is null when no sort is set.
     */
    void trackAdClick(int position) {
        HotelTracking.onAdClick(position,
                search.getValue().getSort() != null ? search.getValue().getSort().getTrackingLabel() : null);
    }

    /**
     * When offline, no alert is created and nothing is tracked; the no-internet dialog is queued
     * instead.
     */
    void createPriceAlert(BaseActivity activity) {
        if (NetworkUtils.deviceIsOnline(activity)) {
            PriceAlertsService.addAlert(activity, CreateHotelExactDatesPriceAlertRequest.fromHotelSearchRequest(getRequest()));
            HotelTracking.onCreatePriceAlertClick();
        } else {
            activity.addPendingAction(() -> NoInternetDialog.showWith(activity.getSupportFragmentManager(), false));
        }
    }

    void share(FragmentActivity activity) {
        // The subject comes from getRequest, so an explicit request wins, while the shared content
        // is the current search state.
        String subject = ShareUtils.getHotelResultsListSubject(activity, getRequest());
        ShareUtils.share(activity, search.getValue(), subject);
    }

    void clearFilters() {
        hotelElvaVoController.clearFilters();
    }

    // start errors take precedence; the offline dialog is only shown once per view model
    void handleSearchError(ElvaVoError searchError, SearchErrorMapper mapper, Action action, Action offlineAction, Action rePollAction) {
        if (searchError != null && searchError.getErrorDetails() != null && searchError.getErrorDetails().isSearchStartError()) {
            action.call();
        } else if (mapper == SearchErrorMapper.OFFLINE || NetworkUtils.deviceIsOffline(getApplication())) {
            if (!offlineDialogAlreadyShown) {
                offlineAction.call();
                offlineDialogAlreadyShown = true;
            }
        } else {
            // All remaining cases, for example a null error on an online device with a mapper that
            // is not OFFLINE, trigger the re-poll action.
            rePollAction.call();
        }
    }

    void showCubaDisclaimer(BaseActivity activity) {
        HotelSearchState2 hotelSearchState = search.getValue();
        // The flag is cleared only when the disclaimer is actually queued.
        if (cubaDisclaimerRequired && hotelSearchState != null && hotelSearchState.isCubaSearch()) {
            cubaDisclaimerRequired = false;
            activity.addPendingAction(() -> DisclaimerDialog.show(activity));
        }
    }

    void repoll() {
        hotelElvaVoController.repoll();
    }

    void nop() {
        hotelElvaVoController.nop();
    }

    void postponeExpiration() {
        hotelElvaVoController.postponeExpiration();
    }

    /**
     * Example: after requirePriceAlertsFetch, the first call does a full fetch and the second call
     * falls back to fetchOrBroadcastAlerts.
     */
    void fetchAlerts(Context context) {
        if (priceAlertsFetchRequired) {
            priceAlertsFetchRequired = false;
            PriceAlertsService.fetchAlerts(context);
        } else {
            PriceAlertsService.fetchOrBroadcastAlerts(context);
        }
    }

    void showPriceAlertDetails(BaseActivity activity) {
        if (NetworkUtils.deviceIsOnline(activity)) {
            // The queued action reads priceAlert when it runs, not when this method is called.
            activity.addPendingAction(() -> PriceAlertDetailDialog.showForAlert(activity.getSupportFragmentManager(), priceAlert.getAlertId()));
        } else {
            activity.addPendingAction(() -> NoInternetDialog.showWith(activity.getSupportFragmentManager(), false));
        }
    }

    void startPendingSearch() {
        // The flag is cleared even when no request is available, so a missing request drops the
        // pending start instead of retrying it later.
        if (searchStartRequired) {
            searchStartRequired = false;
            HotelSearchRequest searchRequest = getRequest();
            if (searchRequest != null) {
                hotelElvaVoController.startSearch(searchRequest);
            }
        }
    }

    /**
     * Every login change discards the cached alert state before deciding how to refetch.
     */
    void onLoginStateChanged(Context context, LoginState loginState) {
        priceAlertsFetched = false;
        priceAlert = null;

        // After sign-out the alerts are fetched at once; after any other state the fetch waits for
        // the next fetchAlerts call, which then does a full fetch because of the flag.
        if (loginState == LoginState.SIGNED_OUT) {
            priceAlertsFetchRequired = false;
            PriceAlertsService.fetchAlerts(context);
        } else {
            priceAlertsFetchRequired = true;
        }
    }

    void deletePriceAlert(BaseActivity activity, String alertId) {
        // Works like createPriceAlert: when offline, nothing is deleted or tracked and the
        // no-internet dialog is queued.
        if (NetworkUtils.deviceIsOnline(activity)) {
            PriceAlertsService.deleteAlert(activity, alertId);
            HotelTracking.onRemovePriceAlertClick();
        } else {
            activity.addPendingAction(() -> NoInternetDialog.showWith(activity.getSupportFragmentManager(), false));
        }
    }

    void trackListView(BaseActivity activity) {
        HotelSearchRequest hotelSearchRequest = getRequest();
        // Without a request from either source, no view is tracked.
        if (hotelSearchRequest != null) {
            HotelSearchTracker.trackListActivityView(activity, hotelSearchRequest);
        }
    }

    boolean shouldShowBobDisclaimer() {
        HotelSearchState2 hotelSearchState = search.getValue();
        // Requires a search state with at least one visible result and the currency preference
        // asking for it; false while no state exists.
        return hotelSearchState != null && hotelSearchState.getVisibleResultsCount() > 0 && CurrencyPreferences.isBobDisclaimerRequired();
    }

    String getHotelResultsKey() {
        // Fixed key, the same for every search.
        return "H..RP..M";
    }
}
