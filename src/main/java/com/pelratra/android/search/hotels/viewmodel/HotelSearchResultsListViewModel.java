/*
 * Builds the state of the hotel results list from each update of the shared search state. Each
 * update starts a build that reads values from the state and collates the visible results with
 * ads. It also assembles optional list parts: top destinations, a sort shortcut, a deals
 * placeholder, a disclaimer or ranking criteria header and footer, a private deals teaser and a
 * filter hint. The finished HotelSearchResultsListState is set on hotelSearchResultsListData. A
 * second handler derives the refreshing flag from the same updates. Click actions inside the parts
 * call back into the controller to set a filter or a sort, or to clear filters.
 */
package com.pelratra.android.search.hotels.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.util.Pair;

import com.pelratra.android.BrandConfig;
import com.pelratra.android.appbase.Money;
import com.pelratra.android.core.functions.FragmentFactory;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.core.settings.DebugSettings;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.search.ads.results.SearchResultsPlusAdsCollator;
import com.pelratra.android.search.ads.results.inline.model.DraleVik;
import com.pelratra.android.search.ads.results.nativeads.model.NativeAdConfig;
import com.pelratra.android.search.ads.results.positioning.AdPositioningRules;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.HotelSearchHolder;
import com.pelratra.android.search.hotels.controller.HotelElvaVoController;
import com.pelratra.android.search.hotels.filters.model.DebugResultsFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelPriceOption;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.HotelSearchRequest;
import com.pelratra.android.search.hotels.model.HotelSearchResult;
import com.pelratra.android.search.hotels.model.HotelSearchState2;
import com.pelratra.android.search.hotels.model.HotelSearchStatus;
import com.pelratra.android.search.hotels.model.HotelSort;
import com.pelratra.android.elvavo.results.list.DisclaimerHeaderViewModel;
import com.pelratra.android.elvavo.results.list.RankingCriteriaFooter;

import io.c.x;

import org.koin.d.a_2;

import java.util.ArrayList;
import java.util.List;

public class HotelSearchResultsListViewModel extends AndroidViewModel {

    private final HotelElvaVoController hotelElvaVoController;
    private final LiveData<HotelSearchState2> search;
    private final MediatorLiveData<HotelSearchResultsListState> hotelSearchResultsListData;
    private final MediatorLiveData<Boolean> refreshing;
    /**
     * Collects the subscription of each list build so that onCleared can dispose them together.
     */
    private final io.c.b.a_2 compositeDisposable;
    private final SearchResultsPlusAdsCollator searchResultsPlusAdsCollator;
    /**
     * Sort of the previous update, kept for the sort shortcut's old-versus-new comparison; null
     * until the first update.
     */
    private HotelSort lastSort;

    public HotelSearchResultsListViewModel(Application application) {
        super(application);

        this.hotelElvaVoController = a_2.a(HotelElvaVoController.class);
        this.search = a_2.a(HotelSearchHolder.class);
        this.hotelSearchResultsListData = new MediatorLiveData<>();
        this.refreshing = new MediatorLiveData<>();
        this.compositeDisposable = new io.c.b.a_2();
        this.searchResultsPlusAdsCollator = a_2.a(SearchResultsPlusAdsCollator.class);
        this.lastSort = null;

        // The list state and the refreshing flag come from the same source; every search update
        // rebuilds the whole list state.
        this.hotelSearchResultsListData.addSource(search, this::onHotelSearchResultsListDataUpdated);
        this.refreshing.addSource(search, this::onRefreshingUpdated);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    public LiveData<HotelSearchState2> getSearch() {
        return search;
    }

    public LiveData<HotelSearchResultsListState> getHotelSearchResultsListData() {
        return hotelSearchResultsListData;
    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    public void refreshSearch() {
        hotelElvaVoController.refreshSearch();
    }

    public void clearFilters() {
        hotelElvaVoController.clearFilters();
    }

    private void onHotelSearchResultsListDataUpdated(final HotelSearchState2 search) {
        final HotelSort previousSort = this.lastSort;
        this.lastSort = search.getSort();
        compositeDisposable.a(x.
                c(() -> {
                    final boolean success = search.isSafePollResponseAvailable();
                    final HotelSearchRequest request = search.getRequest();
                    final boolean privateLockedResultAvailable = search.isPrivateLockedResultAvailable();
                    final HotelFilterData filterData = search.getActiveFilter();
                    final boolean noOrLowResultsDueToFiltering = search.isNoOrLowResultsDueToFiltering();
                    // Similar results are looked up only when filtering caused no or low results;
                    // otherwise an empty list is passed, so the state never holds null there.
                    final List<HotelResult> resultsSimilarToNoOrLowRemaining = noOrLowResultsDueToFiltering ? search.getResultsSimilarToNoOrLowRemaining() : new ArrayList<>();
                    final HotelSort newSort = search.getSort();
                    // lastSort is read and then replaced on the main thread when the update arrives,
                    // so the sort shortcut compares the current sort with the sort of the previous
                    // update. The first build passes null as the previous sort.
                    final HotelSort lastSort = previousSort;
                    final boolean isStarsFilterProhibited = search.isStarsProhibited();
                    final List<HotelResult> visibleResults = search.getVisibleResults();
                    final int rawResultsCount = search.getVisibleResultsCount();
                    final boolean errorEncountered = search.isFatalOrPollError();
                    final String searchId = search.getSearchId();
                    final AdPositioningRules adPositioningRules = search.getAdPositioningRules();
                    final List<DraleVik> teldaVo = search.getTeldaVo();
                    final List<NativeAdConfig> nativeAdConfigs = search.getNativeAdConfigs();
                    final String currencyCode = search.getCurrencyCode();

                    // Built only in the no or low results case. It records whether no similar
                    // results remain, so an empty similar list gives true.
                    final NoResultsHeader noResultsHeader;
                    if (noOrLowResultsDueToFiltering) {
                        noResultsHeader = new NoResultsHeader(rawResultsCount, resultsSimilarToNoOrLowRemaining.isEmpty(), filterData, currencyCode, isStarsFilterProhibited);
                    } else {
                        noResultsHeader = null;
                    }
                    final DebugSettings debugSettings = a_2.a(DebugSettings.class);
                    // The price display option is read from a preference name stored in
                    // DebugSettings; Enum.valueOf throws if that name matches no HotelPriceOption
                    // constant.
                    final HotelPriceOption priceOption = HotelPriceOption.valueOf(debugSettings.getSelectedHotelsPriceOption());
                    // The debug results filter is applied before collation, so ads are positioned
                    // among the already filtered results.
                    final List<Object> resultsWithAdsCollated = getResultsWithAds(visibleResults, adPositioningRules, teldaVo, nativeAdConfigs);
                    final TopDestinations<HotelFilterData> topDestinations = createTopDestinationsIfPossible(request, errorEncountered, filterData);
                    final SortShortcut sortShortcut = createSortShortcutIfPossible(request, noOrLowResultsDueToFiltering, newSort, isStarsFilterProhibited, lastSort);
                    final HotelDealsPlaceholder hotelDealsPlaceholder = createHotelDealsPlaceholderIfPossible(newSort);
                    // The disclaimer needs the setting and at least one collated item, so an empty
                    // list never shows it.
                    final boolean showDisclaimer = debugSettings.isBobDisclaimerRequired() && !resultsWithAdsCollated.isEmpty();
                    final boolean showRankingCriteriaHeaderAndFooter = debugSettings.isRankingCriteriaRequired();
                    final DisclaimerHeaderViewModel disclaimerHeaderViewModel = createRankingCriteriaHeaderIfPossible(showRankingCriteriaHeaderAndFooter, showDisclaimer);
                    final RankingCriteriaFooter rankingCriteriaFooter = createRankingCriteriaFooterIfPossible(showRankingCriteriaHeaderAndFooter);
                    final PrivateDealsTeaser privateDealsTeaser = createPrivateDealsTeaserIfPossible(privateLockedResultAvailable);
                    // Without a request, the hint's price rounding uses 0 rooms and 0 days.
                    final FilterHint filterHint = createHotelFilterHintIfPossible(noOrLowResultsDueToFiltering,
                            search.getCheaperResultsHiddenByFilters(),
                            search.getCheapestResultHiddenByFilters(),
                            request == null ? 0 : request.getPtc().getRoomCount(),
                            request == null ? 0 : request.getDates().getDayCount(),
                            currencyCode,
                            priceOption);

                    return new HotelSearchResultsListState(success, request, resultsWithAdsCollated, filterData, resultsSimilarToNoOrLowRemaining, noResultsHeader,
                            newSort, isStarsFilterProhibited, searchId, topDestinations, sortShortcut,
                            hotelDealsPlaceholder, disclaimerHeaderViewModel, rankingCriteriaFooter, privateDealsTeaser, currencyCode, showDisclaimer, filterHint);
                })
                .b(io.c.j.a_2.d())
                .a(io.c.a.b.a_2.a())
                .a((io.c.d.f<HotelSearchResultsListState>) hotelSearchResultsListData::setValue, ErrorHandlers.logExceptions())
        );
    }

    /**
     * Applies the debug results filter selected in DebugSettings; when none is selected the list
     * is returned unchanged. When one is selected, the returned list holds every non-search item
     * first, in its original order, followed by the filtered search results.
     */
    private List<HotelResult> getVisibleWithDebugFilterResults(List<HotelResult> results) {
        final DebugSettings debugSettings = a_2.a(DebugSettings.class);
        final DebugResultsFilter debugResultsFilter = DebugResultsFilter.fromPreferencesName(debugSettings.getSelectedDebugResultsFilter());
        if (debugResultsFilter != null) {
            // the debug filter only applies to search results; all other items are kept as they are
            List<HotelResult> resultsWithAds = new ArrayList<>();
            List<HotelSearchResult> onlySearchResults = new ArrayList<>();
            for (HotelResult hotelResult : results) {
                if (hotelResult instanceof HotelSearchResult) {
                    onlySearchResults.add((HotelSearchResult) hotelResult);
                } else {
                    resultsWithAds.add(hotelResult);
                }
            }
            resultsWithAds.addAll(debugResultsFilter.filter(onlySearchResults));
            results = resultsWithAds;
        }

        return results;
    }

    private List<Object> getResultsWithAds(List<HotelResult> results, AdPositioningRules adPositioningRules, List<DraleVik> teldaVo, List<NativeAdConfig> nativeAdConfigs) {
        return searchResultsPlusAdsCollator.collate(adPositioningRules, teldaVo, nativeAdConfigs, getVisibleWithDebugFilterResults(results));
    }

    /**
     * Offers city shortcuts only for a region or country search that has no error and has filter
     * data. Returns null when no city qualifies.
     */
    private TopDestinations<HotelFilterData> createTopDestinationsIfPossible(HotelSearchRequest request, boolean errorEncountered, HotelFilterData filterData) {
        if (request != null && !errorEncountered && filterData != null && request.getLocation() != null && request.getLocation().isRegionOrCountrySearch()) {
            final List<CityDestination<HotelFilterData>> cityDestinations = new ArrayList<>();
            final List<OptionFilter> cities = filterData.getCities();
            // A single copy is shared by every city shortcut, so each click factory pairs its own
            // option with that same filter object.
            final HotelFilterData filterDataCopy = filterData.deepCopy();
            if (cities != null) {
                boolean first = true;
                for (OptionFilter option : filterDataCopy.getCities()) {
                    // Skips disabled cities and cities whose count is missing or zero; first stays
                    // true until the first city is added, so only that city is flagged.
                    if (option.isEnabled() && option.getCount() != null && option.getCount() != 0) {
                        final FragmentFactory<Pair<OptionFilter, HotelFilterData>> onClickFactory = () -> Pair.create(option, filterDataCopy);
                        // A filter chosen from a shortcut goes straight to the controller's
                        // setFilter.
                        final ValueCallback<HotelFilterData> filterCallback = hotelElvaVoController::setFilter;
                        final CityDestination<HotelFilterData> cityDestination = new CityDestination<>(option.getLabel(), option.getImageUrl(), first, option.isSelected(), onClickFactory, filterCallback);
                        cityDestinations.add(cityDestination);
                        first = false;
                    }
                }
            }

            if (!cityDestinations.isEmpty()) {
                // Prefers the location's city name and falls back to its display name.
                String destinationLabel = request.getLocation().getCityName() != null ? request.getLocation().getCityName() : request.getLocation().getDisplayName();
                return new TopDestinations<>(destinationLabel, cityDestinations);
            }
        }

        return null;
    }

    /**
     * No shortcut when filtering caused no or low results, or when the sort or the request is
     * missing. The fourth argument is true when the location is missing or is not a region or
     * country search. A sort picked through the shortcut goes to the controller's setSort.
     */
    private SortShortcut createSortShortcutIfPossible(HotelSearchRequest request, boolean noOrLowResultsDueToFiltering, HotelSort newSort, boolean isStarsFilterProhibited, HotelSort lastSort) {
        if (noOrLowResultsDueToFiltering || newSort == null || request == null) {
            return null;
        } else {
            return new SortShortcut(lastSort, newSort, isStarsFilterProhibited, request.getLocation() == null || !request.getLocation().isRegionOrCountrySearch(), hotelElvaVoController::setSort);
        }
    }

    private HotelDealsPlaceholder createHotelDealsPlaceholderIfPossible(HotelSort sort) {
        // Only the DEALS sort gets a placeholder; any other sort, including null, gets none.
        return sort != HotelSort.DEALS ? null : new HotelDealsPlaceholder();
    }

    /**
     * The disclaimer takes precedence. When BrandConfig's brand check passes and a disclaimer is
     * to be shown, the ranking criteria header is not used even if it is required. Otherwise the
     * ranking criteria header appears when required, and null is returned when neither applies.
     */
    private DisclaimerHeaderViewModel createRankingCriteriaHeaderIfPossible(boolean showRankingCriteriaHeaderAndFooter, boolean showDisclaimer) {
        DisclaimerHeaderViewModel disclaimerHeaderViewModel = null;
        if (BrandConfig.isMomondo() && showDisclaimer) {
            disclaimerHeaderViewModel = HotelDisclaimerHeader.HOTEL_BOB_DISCLAIMER;
        } else if (showRankingCriteriaHeaderAndFooter) {
            disclaimerHeaderViewModel = HotelDisclaimerHeader.HOTEL_RANKING_CRITERIA;
        }

        return disclaimerHeaderViewModel;
    }

    private RankingCriteriaFooter createRankingCriteriaFooterIfPossible(boolean showRankingCriteriaHeaderAndFooter) {
        // Follows only the ranking criteria setting, so the footer can appear while the header
        // slot is taken by the disclaimer.
        return !showRankingCriteriaHeaderAndFooter ? null : new RankingCriteriaFooter();
    }

    private PrivateDealsTeaser createPrivateDealsTeaserIfPossible(boolean privateLockedResultAvailable) {
        return !privateLockedResultAvailable ? null : new PrivateDealsTeaser();
    }

    /**
     * No hint when filtering already caused no or low results. Otherwise a hint needs a positive
     * hidden count and a cheapest hidden price. For example, 3 cheaper hidden results with a price
     * give a hint with count 3 and that price rounded for the room and day counts; 3 with a null
     * price give no hint. The hint's action clears all filters.
     */
    private FilterHint createHotelFilterHintIfPossible(boolean noOrLowResultsDueToFiltering, int cheaperResultsHiddenByFilters, Money cheapestResultHiddenByFilters, int roomCount, int dayCount, String currencyCode, HotelPriceOption priceOption) {
        if (noOrLowResultsDueToFiltering) {
            return null;
        }
        int count = 0;
        String minPrice = null;
        if (cheaperResultsHiddenByFilters > 0 && cheapestResultHiddenByFilters != null) {
            minPrice = priceOption.getRoundedDisplayPrice(getApplication(), cheapestResultHiddenByFilters, currencyCode, roomCount, dayCount);
            count = cheaperResultsHiddenByFilters;
        }

        FilterHint filterHint = null;
        if (count > 0) {
            filterHint = new FilterHint(count, minPrice, v -> clearFilters());
        }

        return filterHint;
    }

    private void onRefreshingUpdated(HotelSearchState2 search) {
        // True only for a refresh update whose status is not SEARCH_ERROR, so an error turns the
        // indicator off even during a refresh.
        final boolean refreshing = search.getStatus() != HotelSearchStatus.SEARCH_ERROR && search.isRefreshUpdate();
        this.refreshing.setValue(refreshing);
    }
}
