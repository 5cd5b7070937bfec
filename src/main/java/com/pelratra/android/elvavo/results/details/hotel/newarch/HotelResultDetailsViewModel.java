/*
 * Holds the state of a hotel details screen in a ViewModel and derives display data from
 * repository and search results through chained MediatorLiveData sources wired in the constructor.
 * One of three start methods sets the mode, request and hotel id. Depending on the mode, it then
 * loads details and modular data through repositories, or it waits for matching search updates
 * that trigger the load. Reviews flow from the modular response or from fetched blocks into a
 * (list, last-fetched) pair, then into a ReviewState, then into the visible slice with its
 * more/fewer state. Header info is derived from modular data and the reviews-tab-visited flag. A
 * start method must run before the hotel id, name or city getters are used, and onCleared disposes
 * all pending fetches.
 */
package com.pelratra.android.elvavo.results.details.hotel.newarch;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.Pair;

import com.pelratra.android.core.network.NetworkUtils;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.dialog.NoInternetDialog;
import com.pelratra.android.search.hotels.HotelSearchHolder;
import com.pelratra.android.search.hotels.controller.HotelElvaVoController;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.HotelSearchRequest;
import com.pelratra.android.search.hotels.model.HotelSearchResult;
import com.pelratra.android.search.hotels.model.HotelSearchState2;
import com.pelratra.android.search.hotels.model.HotelSearchStatus;
import com.pelratra.android.elvavo.model.ElvaVoError;
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularOverview;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularPhoto;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularReview;
import com.pelratra.android.elvavo.model.hotel.modular.topsflops.TopsFlopsResponse;
import com.pelratra.android.elvavo.results.details.hotel.newarch.reviews.ReviewsHeaderInfo;
import com.pelratra.android.elvavo.results.details.hotel.newarch.reviews.ReviewsMoreState;
import com.pelratra.android.elvavo.results.list.SearchErrorDialog;
import com.pelratra.android.elvavo.results.list.SearchStartErrorDialog;
import com.pelratra.android.elvavo.service.SearchErrorMapper;
import com.pelratra.android.elvavo.service.ElvaVoProgress;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The purpose of this ViewModel is keeping together state that needs to be persistent
 * through changes in Activity/Fragment instances. It delegates actual data loading to Repository
 * classes, controllers and runs transformations on the data for other clients to be able to consume
 * it conveniently in MediatorLiveData
 */
public class HotelResultDetailsViewModel extends AndroidViewModel {

    /**
     * Block size for review paging: the initial modular fetch asks for this many reviews, and each
     * later block fetch asks for at most this many.
     */
    private static final int MAX_REVIEWS_PER_BLOCK = 5;
    /**
     * Cap on the total number of loaded reviews; fetchReviewsBlock never requests past this index.
     */
    private static final int MAX_REVIEWS = 40;

    /**
     * Set by the start methods; in TRIPS and NONE the search updates, repoll and expiration
     * postponement are all ignored.
     */
    public enum OperationMode {
        NONE,
        FULLY_INDEPENDENT,
        TRIPS,
        SEARCH
    }

    private final HotelDetailsRepository hotelDetailsRepository = new HotelDetailsRepository();
    private final HotelDetailsModularRepository hotelDetailsModularRepository = new HotelDetailsModularRepository();
    private final HotelDetailsReviewRepository hotelDetailsReviewRepository = new HotelDetailsReviewRepository();
    /**
     * Collects every repository subscription so that onCleared can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Raw repository outputs: the repositories write into these, and the mediators below observe
     * them.
     */
    private final MutableLiveData<HotelDetailsRepository.HotelDetailsState> hotelDetailsResponse = new MutableLiveData<>();
    private final MutableLiveData<HotelDetailsModularRepository.HotelModularState> hotelModularResponse = new MutableLiveData<>();

    private final HotelElvaVoController hotelElvaVoController = org.koin.d.a_2.a(HotelElvaVoController.class);
    private final LiveData<HotelSearchState2> search = org.koin.d.a_2.a(HotelSearchHolder.class);
    private final MediatorLiveData<HotelSearchResult> hotelSearchResult = new MediatorLiveData<>();
    private final MediatorLiveData<HotelDetailsResponse> hotelDetails = new MediatorLiveData<>();
    private final MediatorLiveData<HotelModularData> hotelModular = new MediatorLiveData<>();

    /**
     * Holds the last fetched review block paired with the offset it was requested at, so it can be
     * merged into the right positions.
     */
    private final MutableLiveData<Pair<List<HotelModularReview>, Integer>> latestReviewsBlock = new MutableLiveData<>();
    /**
     * The Boolean is true when no further review block should be fetched.
     */
    private final MediatorLiveData<Pair<List<HotelModularReview>, Boolean>> reviews = new MediatorLiveData<>();
    private final MediatorLiveData<ReviewState> reviewState = new MediatorLiveData<>();
    private final MediatorLiveData<Pair<List<HotelModularReview>, ReviewsMoreState>> visibleReviews = new MediatorLiveData<>();
    private final MediatorLiveData<ReviewsHeaderInfo> reviewsHeaderInfo = new MediatorLiveData<>();
    /**
     * Stays null until markReviewsTabVisited posts true.
     */
    private final MutableLiveData<Boolean> reviewsTabVisited = new MutableLiveData<>();

    /**
     * These fields are set by the start methods; hotelId stays null until one of them has run.
     */
    private HotelSearchRequest request = null;
    private String hotelId = null;
    private String searchId = null;
    private boolean starsProhibited = false;
    private OperationMode operationMode = OperationMode.NONE;
    private String searchSort = null;

    private final ElvaVoProgress pollProgress = new ElvaVoProgress();
    /**
     * Rebuilt only on a successful modular response and null before the first one.
     */
    private ArrayList<String> photoUrls;

    /**
     * Limits the no-internet dialog to one showing per ViewModel instance.
     */
    private boolean offlineDialogAlreadyShown = false;

    public HotelResultDetailsViewModel(Application application) {
        super(application);

        // The search state feeds both hotelSearchResult and hotelModular, and hotelModularResponse
        // feeds both hotelModular and reviews, so one repository result updates several chains at
        // once. Per LiveData semantics, a mediator only observes its sources while it is itself
        // observed.
        hotelSearchResult.addSource(search, this::onSearchResponseUpdate);
        hotelDetails.addSource(hotelDetailsResponse, this::onHotelDetailsResponse);
        hotelModular.addSource(hotelModularResponse, this::onHotelModularResponse);
        hotelModular.addSource(search, this::onHotelModularResponse);
        reviews.addSource(hotelModularResponse, this::onHotelModularResponseForReviews);
        reviews.addSource(latestReviewsBlock, this::onReviewsBlockFetched);
        reviewState.addSource(reviews, this::onReviewStateChanged);
        reviewsHeaderInfo.addSource(hotelModular, this::onHeaderInfoUpdated);
        reviewsHeaderInfo.addSource(reviewsTabVisited, this::onHeaderInfoUpdated);
        visibleReviews.addSource(reviewState, this::onReviewsChanged);
    }

    @Override
    protected void onCleared() {
        // Disposing before super stops pending fetches from writing into the LiveData after the
        // ViewModel is cleared.
        disposables.dispose();
        super.onCleared();
    }

    OperationMode getOperationMode() {
        return operationMode;
    }

    boolean isFullyIndependent() {
        return operationMode == OperationMode.FULLY_INDEPENDENT;
    }

    LiveData<HotelSearchState2> getSearch() {
        return search;
    }

    LiveData<HotelSearchResult> getHotelSearchResult() {
        return hotelSearchResult;
    }

    HotelSearchRequest getRequest() {
        return request;
    }

    String getSearchId() {
        return searchId;
    }

    boolean isStarsProhibited() {
        return starsProhibited;
    }

    String getSearchSort() {
        return searchSort;
    }

    LiveData<HotelDetailsRepository.HotelDetailsState> getHotelDetailsResponse() {
        return hotelDetailsResponse;
    }

    LiveData<HotelDetailsModularRepository.HotelModularState> getHotelModularResponse() {
        return hotelModularResponse;
    }

    LiveData<HotelDetailsResponse> getHotelDetails() {
        return hotelDetails;
    }

    LiveData<HotelModularData> getHotelModular() {
        return hotelModular;
    }

    ElvaVoProgress getPollProgress() {
        return pollProgress;
    }

    ArrayList<String> getPhotoUrls() {
        return photoUrls;
    }

    public LiveData<Pair<List<HotelModularReview>, Boolean>> getReviews() {
        return reviews;
    }

    /**
     * Uses the search result passed in and never reacts to search updates; detail data is fetched
     * only when searchId is non-null.
     */
    void startTripsDetails(HotelSearchRequest request, boolean starsProhibited, HotelSearchResult hotelSearchResult, String searchId) {
        this.operationMode = OperationMode.TRIPS;
        this.request = request;
        this.starsProhibited = starsProhibited;
        this.searchId = searchId;
        this.searchSort = null;
        setHotelId(request, hotelSearchResult);
        // postValue applies asynchronously, so reading hotelSearchResult right after a start
        // method may still return the previous value.
        this.hotelSearchResult.postValue(hotelSearchResult);

        loadDetailsAndModularData(getHotelId());
    }

    /**
     * Loads nothing here; the load happens once the search LiveData delivers a state for this same
     * request via onSearchResponseUpdate.
     */
    void startSearchDetails(HotelSearchRequest request, boolean starsProhibited, HotelSearchResult hotelSearchResult, String searchId, String searchSort) {
        this.operationMode = OperationMode.SEARCH;
        this.request = request;
        this.starsProhibited = starsProhibited;
        this.searchId = searchId;
        this.searchSort = searchSort;
        setHotelId(request, hotelSearchResult);
        this.hotelSearchResult.postValue(hotelSearchResult);
    }

    /**
     * Without a search result, the hotel id must come from the request location. The load starts
     * with a null searchId, so only modular data is fetched until a search update supplies an id.
     */
    void startFullyIndependentSearch(HotelSearchRequest request) {
        this.operationMode = OperationMode.FULLY_INDEPENDENT;
        this.request = request;
        this.starsProhibited = false;
        this.searchId = null;
        this.searchSort = null;
        setHotelId(request, null);
        this.hotelSearchResult.postValue(null);

        hotelElvaVoController.startSearch(request);

        loadDetailsAndModularData(getHotelId());
    }

    /**
     * Precondition: either the result is non-null or the request location carries a hotel id;
     * otherwise an AssertionError is thrown. When a result is given, the request location is not
     * consulted at all.
     */
    private void setHotelId(HotelSearchRequest request, HotelSearchResult hotelSearchResult) {
        if (hotelSearchResult != null) {
            hotelId = hotelSearchResult.getHotelId();
        } else {
            if (request.getLocation() == null || request.getLocation().getHotelId() == null) {
                throw new AssertionError("Missing hotel Id");
            }
            hotelId = request.getLocation().getHotelId();
        }
    }

    /**
     * The modular fetch includes the first MAX_REVIEWS_PER_BLOCK reviews, which
     * onHotelModularResponseForReviews later turns into the reviews list.
     */
    private void loadDetailsAndModularData(String hotelId) {
        // Reset the reviews block while the data loads
        this.reviews.postValue(Pair.create(new ArrayList<>(), true));
        // The details fetch needs a search id, so in FULLY_INDEPENDENT mode it is skipped until a
        // poll response provides one.
        if (searchId != null) {
            disposables.add(hotelDetailsRepository.fetchDetails(hotelDetailsResponse, searchId, hotelId));
        }
        disposables.add(hotelDetailsModularRepository.fetchModularData(hotelModularResponse, hotelId, MAX_REVIEWS_PER_BLOCK, searchId));
    }

    /**
     * Only SEARCH and FULLY_INDEPENDENT modes act on search state updates.
     */
    private void onSearchResponseUpdate(HotelSearchState2 hotelSearchState) {
        if (operationMode != OperationMode.TRIPS && operationMode != OperationMode.NONE) {
            // Updates that belong to a different request are dropped, so results from an unrelated
            // search never replace this hotel's data.
            if (!ObjectUtils.eq(request, hotelSearchState.getRequest())) {
                // Receiving a live data update for a different search request,
                // just ignore it
                return;
            }

            HotelSearchStatus status = hotelSearchState.getStatus();

            // Any status outside these six, for example an error state, returns without updating
            // or reloading.
            if (!(status == HotelSearchStatus.INSTASEARCH_REQUESTED ||
                    status == HotelSearchStatus.INSTASEARCH_FINISHED ||
                    status == HotelSearchStatus.SEARCH_REQUESTED ||
                    status == HotelSearchStatus.SEARCH_FIRST_PHASE_FINISHED ||
                    status == HotelSearchStatus.SEARCH_FINISHED ||
                    status == HotelSearchStatus.REPOLL_REQUESTED)) {
                return;
            }

            // Search id, stars flag and sort label are copied only from a safe poll response;
            // otherwise the previous values are kept.
            if (hotelSearchState.isSafePollResponseAvailable()) {
                searchId = hotelSearchState.getSearchId();
                starsProhibited = hotelSearchState.isStarsProhibited();
                searchSort = hotelSearchState.getSort() == null ? null : hotelSearchState.getSort().getTrackingLabel();
            }

            String targetHotelId = getHotelId();
            // Takes the first result with a matching id. A match that is not a HotelSearchResult
            // clears the value, and when nothing matches the previous value is kept.
            for (HotelResult result : hotelSearchState.getAllResults()) {
                if (result.getHotelId().equals(targetHotelId)) {
                    if (result instanceof HotelSearchResult) {
                        hotelSearchResult.setValue((HotelSearchResult) result);
                    } else {
                        hotelSearchResult.setValue(null);
                    }
                    break;
                }
            }

            // Runs for every accepted update, including each poll phase, so each update resets the
            // reviews list to empty and refetches.
            loadDetailsAndModularData(targetHotelId);
        }
        // in TRIPS or NONE mode search updates are ignored
    }

    /**
     * Repolling only makes sense when this screen is backed by a live search, so it is skipped in
     * TRIPS and NONE.
     */
    void repollSearch() {
        if (operationMode != OperationMode.TRIPS && operationMode != OperationMode.NONE) {
            hotelElvaVoController.repoll();
        }
    }

    void postponeSearchExpiration() {
        if (operationMode != OperationMode.TRIPS && operationMode != OperationMode.NONE) {
            hotelElvaVoController.postponeExpiration();
        }
    }

    /**
     * The fallback path reads request, so a start method must have run before this is called.
     */
    String getHotelName() {
        HotelSearchResult hotelSearchResult = this.hotelSearchResult.getValue();
        if (hotelSearchResult != null) {
            return hotelSearchResult.getName();
        } else {
            // Without a search result, fall back to the destination name
            return request.getLocation().getDisplayName();
        }
    }

    String getHotelCity() {
        HotelSearchResult hotelSearchResult = this.hotelSearchResult.getValue();
        if (hotelSearchResult != null && !StringUtils.isEmpty(hotelSearchResult.getCity())) {
            return hotelSearchResult.getCity();
        } else {
            // Without a city from the search result, fall back to the destination name
            return request.getLocation().getDisplayName();
        }
    }

    /**
     * Throws instead of returning null, which forces callers to run a start method first.
     */
    String getHotelId() {
        if (hotelId == null) {
            throw new AssertionError("Hotel Id missing");
        }
        return hotelId;
    }

    /**
     * Returns null when there is no search result or when save-for-later is disabled for it.
     */
    String getSaveForLaterHotelId() {
        HotelSearchResult hotelSearchResult = this.hotelSearchResult.getValue();
        if (hotelSearchResult == null || !hotelSearchResult.isSaveForLaterEnabled()) {
            return null;
        }

        return hotelSearchResult.getHotelId();
    }

    /**
     * Null and failed states are dropped, so hotelDetails keeps its last successful value.
     */
    private void onHotelDetailsResponse(HotelDetailsRepository.HotelDetailsState state) {
        if (state != null && state.isSuccessful()) {
            hotelDetails.setValue(state.getDetailsResponse());
        }
    }

    /**
     * A failed state leaves photoUrls from the previous success in place, while hotelModular
     * receives a null modular response.
     */
    private void onHotelModularResponse(HotelDetailsModularRepository.HotelModularState modularState) {
        HotelSearchState2 hotelSearchState2 = this.search.getValue();
        HotelModularResponse hotelModularResponse;

        if (modularState != null && modularState.isSuccessful()) {
            photoUrls = new ArrayList<>();
            if (modularState.getModularResponse().getPhotos() != null) {
                for (HotelModularPhoto photo : modularState.getModularResponse().getPhotos()) {
                    photoUrls.add(photo.getUrl());
                }
            }

            hotelModularResponse = modularState.getModularResponse();
        } else {
            hotelModularResponse = null;
        }

        // Prefers the full search state when it has a request. Otherwise it falls back to minimal
        // data built from the start request, or to null when no start method has run.
        this.hotelModular.setValue(hotelSearchState2 != null && hotelSearchState2.getRequest() != null ?
                new HotelModularData(
                        hotelSearchState2.getRequest(),
                        hotelSearchState2.getSort(),
                        hotelSearchState2.getActiveFilter(),
                        hotelModularResponse,
                        hotelSearchState2.getAllResults(),
                        hotelSearchState2.getResponseNumNights(),
                        hotelSearchState2.getResponseNumRooms(),
                        hotelSearchState2.isStarsProhibited(),
                        hotelSearchState2.getCurrencyCode()
                ) : (request != null ? new HotelModularData(request,
                hotelModularResponse) : null));
    }

    /**
     * On a search update this keeps the last modular response from the current hotelModular value
     * and rebuilds around the new search data.
     */
    private void onHotelModularResponse(HotelSearchState2 hotelSearchState) {
        HotelModularData modularData = this.hotelModular.getValue();
        HotelModularResponse hotelModularResponse = modularData == null ? null : modularData.getModularResponse();
        this.hotelModular.setValue(hotelSearchState != null && hotelSearchState.getRequest() != null ?
                new HotelModularData(
                        hotelSearchState.getRequest(),
                        hotelSearchState.getSort(),
                        hotelSearchState.getActiveFilter(),
                        hotelModularResponse,
                        hotelSearchState.getAllResults(),
                        hotelSearchState.getResponseNumNights(),
                        hotelSearchState.getResponseNumRooms(),
                        hotelSearchState.isStarsProhibited(),
                        hotelSearchState.getCurrencyCode()
                ) : (request != null ? new HotelModularData(
                request,
                hotelModularResponse
        ) : null));
    }

    /**
     * Reuses and clears the list already held by reviews in place, so the same list instance is
     * shared with earlier emissions.
     */
    private void onHotelModularResponseForReviews(HotelDetailsModularRepository.HotelModularState modularState) {
        if (modularState != null && modularState.isSuccessful()) {
            Pair<List<HotelModularReview>, Boolean> pair = this.reviews.getValue();
            List<HotelModularReview> reviews;

            // Reuse or create the reviews list, then empty it
            if (pair == null || pair.first == null) {
                reviews = new ArrayList<>();
            } else {
                reviews = pair.first;
            }
            reviews.clear();

            if (modularState.getModularResponse().getReviews() != null) {
                reviews.addAll(modularState.getModularResponse().getReviews());
                // Marks more reviews as fetchable only when 5 to 39 reviews arrived. For example,
                // 5 reviews gives false and allows another fetch, while 3 reviews gives true
                // because the server returned less than a full block.
                this.reviews.setValue(Pair.create(reviews, reviews.size() >= MAX_REVIEWS_PER_BLOCK && reviews.size() < MAX_REVIEWS ? false : true));
            } else {
                this.reviews.setValue(Pair.create(reviews, true));
            }
        }
    }

    /**
     * Start errors get their own dialog, and isHomeFlow is false only in TRIPS mode. Offline
     * errors, whether from the mapper or the device check, show at most once. All other errors use
     * the generic dialog.
     */
    void showSearchError(Context context, FragmentManager fragmentManager, ElvaVoError searchError, Throwable throwable, SearchErrorMapper errorType) {
        if (SearchStartErrorDialog.isSearchStartError(searchError)) {
            boolean isHomeFlow = !OperationMode.TRIPS.equals(operationMode);
            SearchStartErrorDialog.showWith(fragmentManager, searchError, isHomeFlow);
        } else if (errorType == SearchErrorMapper.OFFLINE || NetworkUtils.deviceIsOffline(context)) {
            if (!offlineDialogAlreadyShown) {
                NoInternetDialog.showWith(fragmentManager);
                offlineDialogAlreadyShown = true;
            }
        } else {
            SearchErrorDialog.showWith(fragmentManager, searchError, throwable);
        }
    }

    /**
     * When the flag is true, the current pair is reposted unchanged. Otherwise the next index is
     * the current size and count is min(5, 40 - index); for example, 38 reviews gives a count of
     * 2, and 40 gives 0, so nothing is fetched.
     */
    private void fetchReviewsBlock() {
        Pair<List<HotelModularReview>, Boolean> pair = reviews.getValue();
        if (pair != null && pair.second != null && pair.second) {
            // No more reviews to fetch, re-post the current reviews
            reviews.postValue(pair);
        } else {
            int nextReviewIndex = pair == null ? 0 : pair.first.size();
            int count = Math.min(MAX_REVIEWS_PER_BLOCK, MAX_REVIEWS - nextReviewIndex);

            if (count > 0) {
                disposables.add(hotelDetailsReviewRepository.fetchReviews(latestReviewsBlock, getHotelId(), nextReviewIndex, count));
            }
        }
    }

    /**
     * Positions already inside the list are overwritten and positions past its end are appended
     * and counted. For example, with 10 loaded reviews, a 5-review block at offset 10 yields 15
     * reviews and false, while a 3-review block yields true.
     */
    private void onReviewsBlockFetched(Pair<List<HotelModularReview>, Integer> pair) {
        List<HotelModularReview> blockReviews = pair.first;
        Integer offset = pair.second;
        List<HotelModularReview> reviews;
        int newReviewsCount = 0;

        Pair<List<HotelModularReview>, Boolean> currentReviews = this.reviews.getValue();
        if (currentReviews == null || currentReviews.first == null) {
            reviews = new ArrayList<>();
        } else {
            reviews = currentReviews.first;
        }
        if (blockReviews != null && !blockReviews.isEmpty()) {
            for (int i = 0; i < blockReviews.size(); i++) {
                if (offset + i < reviews.size()) {
                    reviews.set(offset + i, blockReviews.get(i));
                } else {
                    reviews.add(blockReviews.get(i));
                    newReviewsCount++;
                }
            }
        }
        this.reviews.setValue(Pair.create(reviews, newReviewsCount < MAX_REVIEWS_PER_BLOCK || reviews.size() >= MAX_REVIEWS ? true : false));
    }

    public LiveData<Pair<List<HotelModularReview>, ReviewsMoreState>> getVisibleReviews() {
        return visibleReviews;
    }

    public LiveData<ReviewsHeaderInfo> getReviewsHeaderInfo() {
        return reviewsHeaderInfo;
    }

    /**
     * Once every review is fetched, this toggles the visible count instead. With 12 reviews,
     * visible goes from 5 to 10, then 12 (capped), and the next press collapses it back to 5.
     * Otherwise it fetches the next block, and the resulting emission shows all loaded reviews.
     */
    public void showMoreFewerReviews() {
        ReviewState reviewState = this.reviewState.getValue();
        if (reviewState == null) {
            return;
        }
        if (reviewState.lastReviewFetched) {
            // No more reviews to be fetched
            int newCount;
            int visibleCount = reviewState.visibleReviewCount;
            int allReviewsCount = reviewState.reviews.size();
            if (visibleCount < allReviewsCount) {
                // showing more reviews
                newCount = visibleCount + MAX_REVIEWS_PER_BLOCK;
            } else {
                // showing less reviews
                newCount = MAX_REVIEWS_PER_BLOCK;
            }
            newCount = Math.min(allReviewsCount, newCount);
            // Posts straight to reviewState, bypassing reviews, so any later reviews emission
            // replaces this count with the full size.
            this.reviewState.postValue(
                    new ReviewState(newCount, reviewState.reviews, true));
        } else {
            fetchReviewsBlock();
        }
    }

    /**
     * Posts only when the flag is not already true, so the header is not rebuilt again on later
     * visits.
     */
    void markReviewsTabVisited() {
        // Flag the reviews tab as visited only once
        Boolean visited = this.reviewsTabVisited.getValue();
        if (visited == null || !visited) {
            this.reviewsTabVisited.postValue(true);
        }
    }

    /**
     * Sets the visible count to the full list size, so every new reviews emission expands the list
     * to show all loaded reviews.
     */
    private void onReviewStateChanged(Pair<List<HotelModularReview>, Boolean> pair) {
        List<HotelModularReview> reviews = pair.first;
        boolean lastReviewFetched = pair.second;

        if (reviews == null) {
            this.reviewState.setValue(new ReviewState(0, Collections.emptyList(), lastReviewFetched));
        } else {
            this.reviewState.setValue(new ReviewState(reviews.size(), reviews, lastReviewFetched));
        }
    }

    /**
     * Chooses the expand/collapse control and slices the visible reviews from the current
     * ReviewState.
     */
    private void onReviewsChanged(ReviewState updatedState) {
        ReviewsMoreState moreState;
        // No control at all when everything is fetched and fits in one block, because there is
        // nothing to expand or collapse.
        if (updatedState.lastReviewFetched && updatedState.reviews.size() <= MAX_REVIEWS_PER_BLOCK) {
            // We have paged all the available reviews.
            moreState = null;
        } else {
            // More reviews are hidden or can still be fetched, or the list can be folded back
            moreState = new ReviewsMoreState(updatedState.visibleReviewCount < updatedState.reviews.size() || !updatedState.lastReviewFetched);
        }

        // The copy decouples the emitted list from the shared reviews list, which later blocks
        // mutate in place.
        List<HotelModularReview> visibleReviews = new ArrayList<>(updatedState.reviews.subList(0, Math.min(updatedState.reviews.size(), updatedState.visibleReviewCount)));

        this.visibleReviews.setValue(Pair.create(visibleReviews, moreState));
    }

    /**
     * Each rebuild passes false as the visited flag, and reviewsTabVisited does not re-emit after
     * its single true, so a header rebuilt after a visit shows as not visited.
     */
    private void onHeaderInfoUpdated(HotelModularData hotelModularData) {
        if (hotelModularData != null && showHeader(hotelModularData.getModularResponse())) {
            TopsFlopsResponse topsFlopsResponse = hotelModularData.getModularResponse().getTopsFlops().getResponse();
            HotelModularOverview overview = hotelModularData.getModularResponse().getOverview();
            this.reviewsHeaderInfo.setValue(new ReviewsHeaderInfo(
                    topsFlopsResponse.getVisibleCategories(),
                    topsFlopsResponse.getVisibleSubcategories(),
                    overview.getRatinglabel(),
                    overview.getRatingcount(),
                    overview.getRatingavg(),
                    false));
        } else {
            this.reviewsHeaderInfo.setValue(null);
        }
    }

    /**
     * Copies the current header with visited set to true; it does nothing if no header has been
     * built yet.
     */
    private void onHeaderInfoUpdated(Boolean visited) {
        ReviewsHeaderInfo headerInfo = this.reviewsHeaderInfo.getValue();
        if (visited != null && visited && headerInfo != null) {
            this.reviewsHeaderInfo.setValue(new ReviewsHeaderInfo(headerInfo, true));
        }
    }

    /**
     * Requires a successful response with an overview and a non-empty tops/flops category list.
     */
    private boolean showHeader(HotelModularResponse modularResponse) {
        return modularResponse != null
                && modularResponse.isSuccessful()
                && modularResponse.getOverview() != null
                && modularResponse.getTopsFlops() != null &&
                modularResponse.getTopsFlops().getResponse() != null &&
                modularResponse.getTopsFlops().getResponse().getCategories() != null &&
                !CollectionUtils.isEmpty(modularResponse.getTopsFlops().getResponse().getCategories());
    }

    /**
     * Immutable paging snapshot; reviews may be the same list instance that the reviews LiveData
     * holds.
     */
    private static class ReviewState {
        private final int visibleReviewCount;
        private final List<HotelModularReview> reviews;
        private final boolean lastReviewFetched;

        private ReviewState(int visibleReviewCount, List<HotelModularReview> reviews, boolean lastReviewFetched) {
            this.visibleReviewCount = visibleReviewCount;
            this.reviews = reviews;
            this.lastReviewFetched = lastReviewFetched;
        }
    }
}
