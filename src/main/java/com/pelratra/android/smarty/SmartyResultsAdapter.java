/*
 * Builds the flat list of rows the smarty screen shows and renders them through delegate adapters
 * registered in the constructor. Those delegates share the context's event and action dispatchers.
 * Each setter stores one piece of state, and every setter rebuilds the whole list through
 * recomputeDataObjects. The rebuild appends rows in a fixed order: nearby airports, current
 * location, company header, search results or error, explore overview, other-results header,
 * recent locations, previous searches or sign-in upsell, and popular destinations. It then calls
 * notifyDataSetChanged.
 */
package com.pelratra.android.smarty;

import com.pelratra.android.R;
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;
import com.pelratra.android.account.history.model.SearchHistoryItem;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DelegateManager;
import com.pelratra.android.core.user.model.business.Company;
import com.pelratra.android.frontdoor.ui.smarty.ExploreOverviewAdapter;
import com.pelratra.android.frontdoor.ui.smarty.ExploreOverviewItemBuilder;
import com.pelratra.android.frontdoor.ui.smarty.SmartyExploreOverviewItem;
import com.pelratra.android.smarty.adapter.EventDispatcher;
import com.pelratra.android.smarty.adapter.SmartyExploreItemEvent;
import com.pelratra.android.smarty.adapter.FlightSearchHistoryAdapter;
import com.pelratra.android.smarty.adapter.HotelSearchHistoryAdapter;
import com.pelratra.android.smarty.adapter.LocationSignInAdapter;
import com.pelratra.android.smarty.adapter.NearbyAirportsAdapter;
import com.pelratra.android.smarty.adapter.OfficesHeaderAdapter;
import com.pelratra.android.smarty.adapter.OtherResultHeaderAdapter;
import com.pelratra.android.smarty.adapter.PackageSearchHistoryAdapter;
import com.pelratra.android.smarty.adapter.PopularDestinationsHeaderAdapter;
import com.pelratra.android.smarty.adapter.PopularFlightDestinationAdapter;
import com.pelratra.android.smarty.adapter.PopularHotelDestinationAdapter;
import com.pelratra.android.smarty.adapter.RecentLocationHeaderAdapter;
import com.pelratra.android.smarty.adapter.SearchHistoryHeaderAdapter;
import com.pelratra.android.smarty.adapter.SearchInputState;
import com.pelratra.android.smarty.adapter.SmartyCurrentLocationAdapter;
import com.pelratra.android.smarty.adapter.SmartyDefaults;
import com.pelratra.android.smarty.adapter.SmartyErrorAdapter;
import com.pelratra.android.smarty.adapter.SmartyResultAdapter;
import com.pelratra.android.smarty.adapter.SmartyResultAdapter2;
import com.pelratra.android.smarty.adapter.SmartyResultWithIndex;
import com.pelratra.android.smarty.adapter.SmartySearchHistoryCarAdapter;
import com.pelratra.android.smarty.model.LocationSignInItem;
import com.pelratra.android.smarty.model.SmartyCityName;
import com.pelratra.android.smarty.model.SmartyErrorItem;
import com.pelratra.android.smarty.model.SmartyNearbyAirportsItem;
import com.pelratra.android.smarty.model.SmartyPlaceholderModel;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultOffice;
import com.pelratra.android.smarty.model.SmartyStringResource;
import com.pelratra.android.smarty.model.SmartyTextResource;
import com.pelratra.android.smarty.net.po.PopularDestinationResult;
import com.pelratra.android.smarty.net.po.PopularFlightDestination;

import action.ActionDispatcher;

import app.settings.ApplicationSettings;

import frontdoor.MapRegion;

import java.util.ArrayList;
import java.util.List;

import locator.ServiceLocator;

public class SmartyResultsAdapter extends DataObjectAdapter<Object> {

    private final SmartyContext smartyContext;
    private final SmartyConfig smartyConfig;
    private final SearchInputState smartySearchInfo;
    /**
     * Passed to the flight, hotel and car history delegates.
     */
    private final boolean isPriceAlert;
    private CurrentLocationConfig currentLocationConfig;
    private final boolean isHideMulticity;

    private final ExploreOverviewItemBuilder smartyItemProvider;
    private final AppFeatureConfig appConfig;

    private boolean isNetworkError;
    private List<SmartyResultBase> recentSelections;
    private List<SmartyResultWithIndex> searchResultsWithIndex;
    private List<? extends SearchHistoryItem> previousSearches;
    private List<PopularDestinationResult> popularHotelsDestinations;
    private List<PopularFlightDestination> popularFlightsDestinations;
    private SmartyNearbyAirportsItem nearbyAirportsItem;
    private boolean exploreOptionEnabled;

    /**
     * -1 means the default recent-locations title string is used.
     */
    private int recentSelectionsTitle = -1;

    /**
     * Read once at construction, so a later change to the setting is not seen by this adapter.
     */
    private final Boolean isLocationServicesAllowed;

    public SmartyResultsAdapter(SmartyContext smartyContext) {
        super();

        this.popularHotelsDestinations = new ArrayList<>();
        this.popularFlightsDestinations = new ArrayList<>();

        this.smartyContext = smartyContext;
        this.smartyItemProvider = ServiceLocator.get(ExploreOverviewItemBuilder.class);
        this.appConfig = ServiceLocator.get(AppFeatureConfig.class);
        this.smartyConfig = smartyContext.getSmartyConfig();

        ActionDispatcher actionDispatcher = smartyContext.getActionDispatcher();
        EventDispatcher eventDispatcher = smartyContext.getEventDispatcher();
        manager = new DelegateManager<>();

        // This state is shared with SmartyResultAdapter2. setSearchResults posts the current
        // search-box text into it.
        smartySearchInfo = new SearchInputState(smartyConfig.isFlightStyle());

        isPriceAlert = smartyConfig.isPriceAlert();

        manager.addDelegate(new NearbyAirportsAdapter());
        manager.addDelegate(new SmartyResultAdapter(eventDispatcher));
        manager.addDelegate(new SmartyResultAdapter2(smartySearchInfo, eventDispatcher));
        manager.addDelegate(new SmartyCurrentLocationAdapter(eventDispatcher));
        manager.addDelegate(new ExploreOverviewAdapter());
        manager.addDelegate(new SmartyErrorAdapter());

        manager.addDelegate(new RecentLocationHeaderAdapter(actionDispatcher, eventDispatcher));
        manager.addDelegate(new SearchHistoryHeaderAdapter(actionDispatcher, eventDispatcher));
        manager.addDelegate(new LocationSignInAdapter(actionDispatcher));

        // The three history delegates receive the price-alert flag, while the package history
        // delegate does not.
        manager.addDelegate(new FlightSearchHistoryAdapter(eventDispatcher, isPriceAlert));
        manager.addDelegate(new HotelSearchHistoryAdapter(eventDispatcher, isPriceAlert));
        manager.addDelegate(new SmartySearchHistoryCarAdapter(eventDispatcher, isPriceAlert));

        manager.addDelegate(new PackageSearchHistoryAdapter(eventDispatcher));

        manager.addDelegate(new PopularDestinationsHeaderAdapter());
        manager.addDelegate(new PopularHotelDestinationAdapter(eventDispatcher));
        manager.addDelegate(new PopularFlightDestinationAdapter(eventDispatcher));

        manager.addDelegate(new OfficesHeaderAdapter());
        manager.addDelegate(new OtherResultHeaderAdapter());

        currentLocationConfig = smartyConfig.getCurrentLocationConfig();

        isHideMulticity = smartyConfig.isHideMulticityHistory();

        // These fields must be set before the rebuild below, which reads every list and flag.
        this.isNetworkError = false;
        this.recentSelections = new ArrayList<>();
        this.searchResultsWithIndex = new ArrayList<>();
        this.previousSearches = new ArrayList<>();
        this.exploreOptionEnabled = false;

        isLocationServicesAllowed = ServiceLocator.get(ApplicationSettings.class).isLocationServicesAllowed();

        // Runs last because the rebuild reads the configs, lists and location flag assigned above.
        // nearbyAirportsItem is still null here, so no airports row is added at this point.
        recomputeDataObjects();
    }

    /**
     * Always returns a new ArrayList, so later changes to the caller's list do not reach the rows.
     * A null or empty input gives an empty list.
     */
    private static <T> List<T> safeCopyOf(List<T> list) {

        return list != null && !list.isEmpty() ? new ArrayList<T>(list) : new ArrayList<T>();
    }

    /**
     * Only rebuilds. The rebuild re-reads the feature flag and the upsell setting, so rows for
     * recent locations and history can appear or disappear.
     */
    public void onFeaturesChanged() {
        recomputeDataObjects();
    }

    public void onUserLogin() {
        recomputeDataObjects();
    }

    /**
     * Rebuilds at once, so the current-location row follows the new config's visibility.
     */
    public void setCurrentLocationConfig(CurrentLocationConfig currentLocationConfig) {
        this.currentLocationConfig = currentLocationConfig;

        recomputeDataObjects();
    }

    public void setExploreOptionEnabled(boolean exploreOptionEnabled) {
        this.exploreOptionEnabled = exploreOptionEnabled;

        recomputeDataObjects();
    }

    public void setNearbyAirportsItem(SmartyNearbyAirportsItem nearbyAirportsItem) {
        this.nearbyAirportsItem = nearbyAirportsItem;

        recomputeDataObjects();
    }

    /**
     * Keeps the flights list by reference and empties the hotel list, so at most one
     * popular-destinations section stays filled. clear() acts on the list object passed earlier to
     * setPopularHotelsDestinations.
     */
    public void setPopularFlightsDestinations(List<PopularFlightDestination> popularFlightsDestinations) {
        this.popularHotelsDestinations.clear();
        this.popularFlightsDestinations = popularFlightsDestinations;

        recomputeDataObjects();
    }

    public void setPopularHotelsDestinations(List<PopularDestinationResult> popularHotelsDestinations) {
        this.popularFlightsDestinations.clear();
        this.popularHotelsDestinations = popularHotelsDestinations;

        recomputeDataObjects();
    }

    /**
     * Clears the network error, so a later successful load removes the error row.
     */
    public void setPreviousSearches(List<? extends SearchHistoryItem> previousSearches) {
        this.isNetworkError = false;

        this.previousSearches = safeCopyOf(previousSearches);

        this.recomputeDataObjects();
    }

    /**
     * Uses -1, so the section gets the default recent-locations title.
     */
    public void setRecentSelections(List<SmartyResultBase> recentSelections) {
        setRecentSelections(-1, recentSelections);
    }

    public void setRecentSelections(int recentSelectionTitle, List<SmartyResultBase> recentSelections) {
        this.isNetworkError = false;
        this.recentSelectionsTitle = recentSelectionTitle;

        this.recentSelections = safeCopyOf(recentSelections);

        this.recomputeDataObjects();
    }

    public void setSearchResults(List<SmartyResultBase> searchResults) {
        this.isNetworkError = false;

        // Each result is wrapped with its index by SmartyResultWithIndex.map. The current
        // search-box text is pushed into the shared SearchInputState.
        this.searchResultsWithIndex = SmartyResultWithIndex.map(searchResults);
        this.smartySearchInfo.getInputText().postValue(smartyConfig.getTextInSearchBox());

        this.recomputeDataObjects();
    }

    /**
     * Results are dropped so that the error row replaces them. Recent locations, history and
     * popular sections are still built.
     */
    public void showNetworkError() {
        this.isNetworkError = true;
        this.searchResultsWithIndex = new ArrayList<>();

        this.recomputeDataObjects();
    }

    private void recomputeDataObjects() {
        // A new list is built each time, and rows are appended in display order, so the order of
        // the calls below is the order on screen.
        dataObjects = new ArrayList<>();
        if (nearbyAirportsItem != null) {
            dataObjects.add(nearbyAirportsItem);
        }

        addCurrentLocation();

        // The company header is added before the results so it sits above them. Its result decides
        // whether the other-results header is looked for.
        final boolean hasOfficesItem = addOfficesHeaderIfNeeded();

        addSearchResults();

        addExploreOverview();

        if (hasOfficesItem) {
            addOfficesOthersHeaderIfNeeded();
        }

        addRecentLocations();

        addPreviousSearchesOrUpsell();

        if (!popularHotelsDestinations.isEmpty()) {
            addPopularHotelsDestinations();
        }

        if (!popularFlightsDestinations.isEmpty()) {
            addPopularFlightsDestinations();
        }

        notifyDataSetChanged();
    }

    private void addCurrentLocation() {
        // All three conditions are required. Example: with text in the search box, no
        // current-location row appears even when the config is visible.
        if (currentLocationConfig.isVisible() && !smartyConfig.hasTextInSearchBox() && (isLocationServicesAllowed)) {
            dataObjects.add(new SmartyStringResource(currentLocationConfig.getCurrentLocationAdapterItemTitleId()));
        }
    }

    private void addExploreOverview() {
        if (!isNetworkError && exploreOptionEnabled) {
            // Tapping the item dispatches a SmartyExploreItemEvent with the chosen region. The
            // lambda returns Unit because the builder expects a Kotlin function.
            SmartyExploreOverviewItem item = smartyItemProvider.buildExploreOverviewItem((MapRegion mapRegion) -> {
                smartyContext.getEventDispatcher().dispatch(new SmartyExploreItemEvent(mapRegion));
                return kotlin.Unit.INSTANCE;
            });
            dataObjects.add(item);
        }
    }

    private void addRecentLocations() {
        // When the no-personal-data flag is on, neither the title nor any recent locations are
        // added.
        if (!appConfig.Feature_Server_NoPersonalData()) {
            if (!recentSelections.isEmpty()) {
                // Example: setRecentSelections(list) stores -1, so the title is
                // SMARTY_RECENT_LOCATIONS; a caller-given id replaces it.
                int id = recentSelectionsTitle == -1 ? R.string.SMARTY_RECENT_LOCATIONS : recentSelectionsTitle;
                SmartyTextResource locationItem = new SmartyTextResource(id);
                dataObjects.add(locationItem);
            }
            // With an empty list this adds nothing, and the title above is skipped too.
            dataObjects.addAll(recentSelections);
        }
    }

    private void addSearchResults() {
        // The error row takes priority over results. If the search box is empty, nothing is added
        // here even when results are stored.
        if (isNetworkError) {
            dataObjects.add(new SmartyErrorItem(R.string.SMARTY_SCREEN_NETWORK_UNAVAILABLE));
        } else if (smartyConfig.hasTextInSearchBox()) {
            if (searchResultsWithIndex.isEmpty()) {
                // There is text in the box but no results, so a no-results row stands in their
                // place.
                dataObjects.add(new SmartyErrorItem(R.string.SMARTY_SCREEN_LABEL_NO_RESULTS_CHEDDAR));
            } else {
                dataObjects.addAll(searchResultsWithIndex);
            }
        }
    }

    private boolean addOfficesHeaderIfNeeded() {
        // Only the first result is checked. A missing current company returns false, which also
        // skips the other-results header.
        if (searchResultsWithIndex.size() > 0 && searchResultsWithIndex.get(0).getSmartyResult() instanceof SmartyResultOffice) {
            final Company currentK4BCompany = smartyConfig.getCurrentK4BCompany();
            if (currentK4BCompany != null) {
                dataObjects.add(currentK4BCompany);
                return true;
            }
        }

        return false;
    }

    /**
     * Scans from the end. prev is the result entry directly after index i; any non-result entry
     * resets it to null. The header is inserted once, after the last office that has a non-office
     * result right behind it. Example: [company, office, office, airport] inserts at 3, giving [company,
     * office, office, header, airport].
     */
    private void addOfficesOthersHeaderIfNeeded() {
        SmartyResultBase prev = null;
        for (int i = dataObjects.size() - 1; i >= 0; i--) {
            if (dataObjects.get(i) instanceof SmartyResultWithIndex) {
                final SmartyResultBase current = ((SmartyResultWithIndex) dataObjects.get(i)).getSmartyResult();

                if (current instanceof SmartyResultOffice && prev != null && !(prev instanceof SmartyResultOffice)) {
                    // an office result followed by a non-office result: insert the "Other results" header between them
                    dataObjects.add(i + 1, SmartyDefaults.INSTANCE);
                    // Returns right after the insert, so the index shift it causes never affects
                    // later iterations.
                    return;
                }
                prev = current;
            } else {
                prev = null;
            }
        }
    }

    private void addPreviousSearchesOrUpsell() {
        // If Feature_Server_NoPersonalData() add nothing
        if (!appConfig.Feature_Server_NoPersonalData()) {

            // without previous searches, show the search history upsell instead
            if (previousSearches.isEmpty()) {

                // only if smartyConfig allows the search history upsell
                if (smartyConfig.shouldUpsellSearchHistory()) {
                    dataObjects.add(new LocationSignInItem());
                }
            } else {
                // The placeholder row is added only when history exists.
                SmartyPlaceholderModel placeholderItem = new SmartyPlaceholderModel();
                dataObjects.add(placeholderItem);

                // Add previous searches, skipping multi-city flights when they are hidden
                for (SearchHistoryItem item : previousSearches) {
                    if (item instanceof AccountHistoryFlightSearch) {
                        // If every stored item is a hidden multi-city flight, the placeholder row
                        // still appears with no items after it.
                        if (isHideMulticity && ((AccountHistoryFlightSearch) item).isMulticity()) {
                            continue;
                        }
                    }
                    dataObjects.add(item);
                }
            }
        }
    }

    private void addPopularHotelsDestinations() {
        // Both popular sections start with a city-name row built from the same origin city name.
        String cityName = smartyConfig.getOriginCityNameForPopularResults();
        SmartyCityName item = new SmartyCityName(cityName);

        dataObjects.add(item);
        dataObjects.addAll(popularHotelsDestinations);
    }

    private void addPopularFlightsDestinations() {
        String cityName = smartyConfig.getOriginCityNameForPopularResults();
        SmartyCityName item = new SmartyCityName(cityName);

        dataObjects.add(item);
        // Flight destinations come after any hotel destinations. The setters normally leave only
        // one of the two lists filled.
        dataObjects.addAll(this.popularFlightsDestinations);
    }
}
