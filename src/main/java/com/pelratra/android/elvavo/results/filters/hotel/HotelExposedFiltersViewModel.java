/*
 * Builds the state for the hotel results' exposed filter panel, one observable section per filter
 * group. Each section's MediatorLiveData observes the inherited filterData and, on every change,
 * rebuilds an immutable state object holding labels, active and visible flags, and the callbacks
 * the view invokes. The "your filters" section observes the search state instead. Callbacks route
 * user actions back through the inherited updateFilter as mutation lambdas, usually after a
 * tracking call. Price mode changes instead persist the choice and ask the search controller to
 * repoll. The constructor wires every source, so the sections need no other setup call.
 */
package com.pelratra.android.elvavo.results.filters.hotel;

import com.pelratra.android.core.util.CollectionUtils;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.server.model.business.StaysConfigPriceMode;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.preferences.MutablePreferences;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.hotels.CyviTixState;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilterHelper;
import com.pelratra.android.search.hotels.filters.model.HotelMoreOptionsFilterHelper;
import com.pelratra.android.search.hotels.filters.model.HotelPriceFilterHelper;
import com.pelratra.android.search.hotels.model.HotelSearchLocationType;
import com.pelratra.android.search.hotels.model.PriceDisplayMode;
import com.pelratra.android.search.hotels.viewmodel.BaseHotelFilterViewModel;
import com.pelratra.android.elvavo.results.filters.FilterNavigationState;
import com.pelratra.android.elvavo.results.filters.YourFiltersState;
import com.pelratra.android.elvavo.results.filters.hotel.freebies.FreebiesState;
import com.pelratra.android.elvavo.results.filters.hotel.price.PriceFilterState;
import com.pelratra.android.elvavo.results.filters.hotel.reviews.HotelReviewOptionViewModel;
import com.pelratra.android.elvavo.results.filters.hotel.reviews.HotelReviewsExposedFilterViewModel;
import com.pelratra.android.elvavo.results.filters.hotel.stars.HotelStarOptionViewModel;
import com.pelratra.android.elvavo.results.filters.hotel.stars.HotelStarsExposedFilterViewModel;
import com.pelratra.android.tracking.elvavo.HotelSearchResultsTracker;

import app.search.tracking.FilterEventTracker;
import app.settings.ApplicationSettings;
import explore.search.FilterTracking;
import locator.ServiceLocator;
import server.ServerConfigProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves only as a container for the sections. The three overrides at the end report it as always
 * visible, with no individual filter and no individual reset.
 */
public class HotelExposedFiltersViewModel extends BaseHotelFilterViewModel {

    /**
     * Set to an empty FreebiesState when the filter data is null; otherwise rebuilt from the
     * current filter data.
     */
    private final MediatorLiveData<FreebiesState> freebiesViewModel = new MediatorLiveData<>();

    private final MediatorLiveData<PriceFilterState> priceViewModel = new MediatorLiveData<>();

    /**
     * Set to an empty stars state on null filter data; otherwise holds one option per ranged star
     * value.
     */
    private final MediatorLiveData<HotelStarsExposedFilterViewModel> starsViewModel = new MediatorLiveData<>();

    /**
     * Set to an empty reviews state on null filter data; otherwise holds one option per ranged
     * review value.
     */
    private final MediatorLiveData<HotelReviewsExposedFilterViewModel> reviewsViewModel = new MediatorLiveData<>();

    /**
     * Each FilterNavigationState section below is set to a default-constructed state whenever its
     * data is missing or its location rule excludes it.
     */
    private final MediatorLiveData<FilterNavigationState> amenitiesViewModel = new MediatorLiveData<>();

    private final MediatorLiveData<FilterNavigationState> ambienceViewModel = new MediatorLiveData<>();

    private final MediatorLiveData<FilterNavigationState> neighborhoodsViewModel = new MediatorLiveData<>();

    private final MediatorLiveData<FilterNavigationState> citiesViewModel = new MediatorLiveData<>();

    private final MediatorLiveData<FilterNavigationState> sitesViewModel = new MediatorLiveData<>();

    private final MediatorLiveData<FilterNavigationState> namesViewModel = new MediatorLiveData<>();

    private final MediatorLiveData<FilterNavigationState> moreOptionsViewModel = new MediatorLiveData<>();

    private final MediatorLiveData<FilterNavigationState> locationViewModel = new MediatorLiveData<>();

    /**
     * The only section driven by searchStateLiveData rather than filterData.
     */
    private final MediatorLiveData<YourFiltersState> yourFiltersViewModel = new MediatorLiveData<>();

    /**
     * Receives the price mode change event, keyed by the current search id.
     */
    private final FilterTracking lannenexFilterChangesTracker;

    private final ApplicationSettings applicationSettings;

    /**
     * Write side for the selected price mode. setPriceOption stores PriceDisplayMode.name() here,
     * and onPriceDataUpdated reads the selection back through applicationSettings and parses it
     * with valueOf.
     */
    private final MutablePreferences applicationSettingsRepository;

    private final PriceFormatter priceFormatter;

    private final FilterEventTracker searchFilterTracker;

    /**
     * Only read for the server-config fallback list of price modes in getSupportedPriceModes.
     */
    private final ServerConfigProvider serverMonitor;

    private final HotelSearchResultsTracker hotelResultsListEventsTracker;

    /**
     * This is a field initializer, so it runs after super(application) returns. The base class
     * must already have set cyviTixStateRepository by then.
     */
    LiveData<CyviTixState> searchStateLiveData = cyviTixStateRepository.getSearchAsLiveData();
    /**
     * Held only through its getter and setter; null until a caller sets it.
     */
    private Integer scrollY;

    public HotelExposedFiltersViewModel(Application application) {
        super(application);
        // The services are resolved before any addSource call, because the section callbacks use
        // them (serverMonitor, priceFormatter, trackers). A callback that runs before they are
        // assigned would hit null fields.
        lannenexFilterChangesTracker = ServiceLocator.get(FilterTracking.class);
        applicationSettings = ServiceLocator.get(ApplicationSettings.class);
        applicationSettingsRepository = ServiceLocator.get(MutablePreferences.class);
        priceFormatter = ServiceLocator.get(PriceFormatter.class);
        searchFilterTracker = ServiceLocator.get(FilterEventTracker.class);
        serverMonitor = ServiceLocator.get(ServerConfigProvider.class);
        hotelResultsListEventsTracker = ServiceLocator.get(HotelSearchResultsTracker.class);

        // Twelve sections share the one filterData source, so a single filter change rebuilds all
        // of them. MediatorLiveData only observes its sources while it has active observers, so
        // sections with no observer are not recomputed.
        freebiesViewModel.addSource(filterData, this::onFreebiesDataUpdated);
        starsViewModel.addSource(filterData, this::onStarsDataUpdated);
        reviewsViewModel.addSource(filterData, this::onReviewsDataUpdated);
        priceViewModel.addSource(filterData, this::onPriceDataUpdated);
        amenitiesViewModel.addSource(filterData, this::onAmenitiesDataUpdated);
        ambienceViewModel.addSource(filterData, this::onAmbienceDataUpdated);
        neighborhoodsViewModel.addSource(filterData, this::onNeighborhoodsDataUpdated);
        citiesViewModel.addSource(filterData, this::onCitiesDataUpdated);
        sitesViewModel.addSource(filterData, this::onSitesDataUpdated);
        namesViewModel.addSource(filterData, this::onNamesDataUpdated);
        moreOptionsViewModel.addSource(filterData, this::onMoreOptionsDataUpdated);
        locationViewModel.addSource(filterData, this::onLocationDataUpdated);
        // searchStateLiveData is a field initializer, so it is already assigned when this
        // constructor body runs after super returns.
        yourFiltersViewModel.addSource(searchStateLiveData, this::onYourFiltersUpdated);
    }

    /**
     * Treats an average of 0 as absent. For example, 0 becomes null and 180 stays 180. The filter
     * is dereferenced without a null check, so the caller must pass a non-null one.
     */
    private Integer getAveragePrice(PriceRangeFilter priceFilter) {
        if (priceFilter.getAveragePrice() == 0) {
            return null;
        } else {
            return priceFilter.getAveragePrice();
        }
    }

    /**
     * The three getCountText overloads behave the same: they return the shared "custom" subtitle
     * string when the helper reports active, and null otherwise. Overload resolution on the
     * helper's static type picks which one is used.
     */
    private String getCountText(HotelPriceFilterHelper helper) {
        if (helper.isActive()) {
            return getApplication().getString(AppResources.StringResources.FILTERS_SUBTITLE_CUSTOM);
        } else {
            return null;
        }
    }

    private String getCountText(HotelMoreOptionsFilterHelper helper) {
        if (helper.isActive()) {
            return getApplication().getString(AppResources.StringResources.FILTERS_SUBTITLE_CUSTOM);
        } else {
            return null;
        }
    }

    private String getCountText(HotelLocationFilterHelper helper) {
        if (helper.isActive()) {
            return getApplication().getString(AppResources.StringResources.FILTERS_SUBTITLE_CUSTOM);
        } else {
            return null;
        }
    }

    /**
     * Yields a formatted price only if the option exists, has a price and is enabled. Any other
     * case returns null, for example a disabled option that carries a price.
     */
    private String getFreebiePrice(OptionFilter optionFilter) {
        if (optionFilter != null && optionFilter.getPrice() != null && OptionFilter.isEnabled(optionFilter)) {
            return getFormattedPrice(optionFilter.getPrice());
        }
        return null;
    }

    /**
     * Reads filterData.getValue(). When called from the source dispatch in onFreebiesDataUpdated,
     * this is the value just delivered. The reset lambda's parameter shadows the field, so it
     * resets whatever instance the caller hands in, not the LiveData.
     */
    private FreebiesState getFreebiesExposedFilterViewModel() {
        return new FreebiesState(
            filterData.getValue(),
            this::getFreebiePrice,
            this::updateFilter,
            (filterData) -> {
                trackFilterReset(FilterTracking.FilterEventType.FREEBIES);
                filterData.resetFreebies();
            });
    }

    /**
     * Returns null when the helper is inactive. When it is active, a pre-checked list with 0
     * selected uses FILTERS_SELECTED_NONE; any other case uses FILTERS_SELECTED_COUNT. Both
     * strings receive the selected count as their format argument. For example, active with 3
     * selected gives FILTERS_SELECTED_COUNT formatted with 3.
     */
    private String getOptionFilterListCountText(FilterSummary optionFilterSearchActivityHelper) {
        Integer actionTitleStringId = null;

        if (optionFilterSearchActivityHelper.isActive()) {
            if (optionFilterSearchActivityHelper.isPreChecked()
                    && 0 == optionFilterSearchActivityHelper.getSelectedCount()) {
                actionTitleStringId = AppResources.StringResources.FILTERS_SELECTED_NONE;
            } else {
                actionTitleStringId = AppResources.StringResources.FILTERS_SELECTED_COUNT;
            }
        }

        if (actionTitleStringId == null) {
            return null;
        } else {
            return getApplication().getString(actionTitleStringId, optionFilterSearchActivityHelper.getSelectedCount());
        }
    }

    /**
     * Pairs the list of offered price modes with the index of the given mode in it. The search
     * state's list wins when present; otherwise the server config's list is used.
     */
    private HotelPriceModesNavigationData getSupportedPriceModes(CyviTixState cyviTixState, PriceDisplayMode priceMode) {
        List<PriceDisplayMode> supportedPriceModes = null;
        int selectedModeIndex = -1;
        if (cyviTixState == null || cyviTixState.getSupportedPriceModes() == null) {
            // Without the search state or its supported modes, fall back to the price modes from the server config.
            int defaultModeIndex = 0;
            // The fallback chain calls serverConfig().getStays().getPriceModes() with no null
            // checks, so each step must return a value here.
            List<StaysConfigPriceMode> modeList = serverMonitor.serverConfig().getStays().getPriceModes();
            // The config list is mapped once for the result and then mapped again item by item in
            // the loop, so the loop's index i lines up with the mapped list.
            supportedPriceModes = CollectionUtils.map(modeList, this::toPriceOption);
            // There is no break, so when entries repeat, the last match wins for both the selected
            // and the default index. Example: modes [A, B(default), C] with priceMode C gives 2;
            // with a mode not in the list it gives 1, the default.
            for (int i = 0; i < modeList.size(); i++) {
                final StaysConfigPriceMode priceModeConfig = modeList.get(i);
                final PriceDisplayMode priceModeOption = toPriceOption(priceModeConfig);
                final boolean isDefault = priceModeConfig.isDefaultPriceMode();

                if (priceModeOption == priceMode) {
                    selectedModeIndex = i;
                }
                if (isDefault) {
                    defaultModeIndex = i;
                }
            }
            // An empty config list leaves selectedModeIndex at defaultModeIndex, which is 0, even
            // though the list has no entries.
            if (selectedModeIndex == -1) {
                selectedModeIndex = defaultModeIndex;
            }
        } else {
            // In this branch there is no default fallback. The first match wins via break, and a
            // mode missing from the list leaves the index at -1.
            supportedPriceModes = cyviTixState.getSupportedPriceModes();
            for (int i = 0; i < supportedPriceModes.size(); i++) {
                if (supportedPriceModes.get(i) == priceMode) {
                    selectedModeIndex = i;
                    break;
                }
            }
        }

        return new HotelPriceModesNavigationData(supportedPriceModes, selectedModeIndex);

    }

    /**
     * The title is null; the count text and flags come from the ambience helper. The reset
     * callback tracks the STYLE event and then clears ambience inside updateFilter, so tracking
     * happens within the mutation.
     */
    private void onAmbienceDataUpdated(HotelFilterData filterData) {
        if (filterData == null) {
            ambienceViewModel.setValue(new FilterNavigationState());
            return;
        }

        ambienceViewModel.setValue(new FilterNavigationState(null,
            getOptionFilterListCountText(filterData.getAmbienceHelper()),
            filterData.getAmbienceHelper().isActive(),
            filterData.getAmbienceHelper().isVisible(),
            () -> updateFilter(data -> {
                trackFilterReset(FilterTracking.FilterEventType.STYLE);
                data.resetAmbience();
            })));
    }

    /**
     * Same shape as ambience, tracked as AMENITIES.
     */
    private void onAmenitiesDataUpdated(HotelFilterData filterData) {
        if (filterData == null) {
            amenitiesViewModel.setValue(new FilterNavigationState());
            return;
        }

        amenitiesViewModel.setValue(new FilterNavigationState(null,
            getOptionFilterListCountText(filterData.getAmenitiesHelper()),
            filterData.getAmenitiesHelper().isActive(),
            filterData.getAmenitiesHelper().isVisible(),
            () -> updateFilter(data -> {
                trackFilterReset(FilterTracking.FilterEventType.AMENITIES);
                data.resetAmenities();
            })));
    }

    /**
     * The search state is read before the null check, so getSearchState() must be non-null even
     * when filter data is null. Cities show only for region or country searches, the opposite rule
     * to neighborhoods, so at most one of the two is populated. A null location type empties both.
     */
    private void onCitiesDataUpdated(HotelFilterData hotelFilterData) {
        HotelSearchLocationType locationType = cyviTixStateRepository.getSearchState().getLocationType();

        if (hotelFilterData == null || locationType == null || !locationType.isRegionOrCountry()) {
            citiesViewModel.setValue(new FilterNavigationState());
            return;
        }

        citiesViewModel.setValue(new FilterNavigationState(null,
            getOptionFilterListCountText(hotelFilterData.getCitiesHelper()),
            hotelFilterData.getCitiesHelper().isActive(),
            hotelFilterData.getCitiesHelper().isVisible(),
            () -> updateFilter(data -> {
                trackFilterReset(FilterTracking.FilterEventType.CITIES);
                data.resetCities();
            })));
    }

    private void onFreebiesDataUpdated(HotelFilterData filterData) {
        if (filterData == null) {
            freebiesViewModel.setValue(new FreebiesState());
            return;
        }

        freebiesViewModel.setValue(getFreebiesExposedFilterViewModel());
    }

    /**
     * Visibility here comes from the search state, not from the location helper as in the other
     * rows. The active flag and subtitle still come from the helper.
     */
    private void onLocationDataUpdated(HotelFilterData locationData) {
        if (locationData == null) {
            locationViewModel.setValue(new FilterNavigationState());
            return;
        }

        CyviTixState cyviTixState = cyviTixStateRepository.getSearchState();
        locationViewModel.setValue(new FilterNavigationState(null,
            getCountText(locationData.getLocationHelper()),
            locationData.getLocationHelper().isActive(),
            cyviTixState.isHotelLocationFilterVisible(),
            () -> updateFilter(data -> {
                trackFilterReset(FilterTracking.FilterEventType.LOCATION);
                data.resetLocation();
            })));
    }

    /**
     * Uses the "custom" subtitle rather than a count, and its reset is tracked as OTHER.
     */
    private void onMoreOptionsDataUpdated(HotelFilterData hotelFilterData) {
        if (hotelFilterData == null) {
            moreOptionsViewModel.setValue(new FilterNavigationState());
            return;
        }

        moreOptionsViewModel.setValue(new FilterNavigationState(null,
            getCountText(hotelFilterData.getMoreOptionsHelper()),
            hotelFilterData.getMoreOptionsHelper().isActive(),
            hotelFilterData.getMoreOptionsHelper().isVisible(),
            () -> updateFilter(data -> {
                trackFilterReset(FilterTracking.FilterEventType.OTHER);
                data.resetOther();
            })));
    }

    /**
     * The only navigation row given an explicit title. Its reset emits two tracking events,
     * HOTEL_NAME then HOTEL_CHAIN, before clearing the names.
     */
    private void onNamesDataUpdated(HotelFilterData hotelFilterData) {
        if (hotelFilterData == null) {
            namesViewModel.setValue(new FilterNavigationState());
            return;
        }

        namesViewModel.setValue(new FilterNavigationState(getApplication()
                                                              .getString(AppResources.StringResources.FILTERS_PROPERTY_NAME_AND_CHAIN_TITLE),
            getCountText(hotelFilterData.getNamesHelper()),
            hotelFilterData.getNamesHelper().isActive(),
            hotelFilterData.getNamesHelper().isVisible(),
            () -> updateFilter(data -> {
                trackFilterReset(FilterTracking.FilterEventType.HOTEL_NAME);
                trackFilterReset(FilterTracking.FilterEventType.HOTEL_CHAIN);
                data.resetNames();
            })));
    }

    /**
     * Built only for location types that are neither region nor country. Both a null filter and a
     * null type fall back to the empty state.
     */
    private void onNeighborhoodsDataUpdated(HotelFilterData hotelFilterData) {
        HotelSearchLocationType locationType = cyviTixStateRepository.getSearchState().getLocationType();

        if (hotelFilterData == null || locationType == null || locationType.isRegionOrCountry()) {
            neighborhoodsViewModel.setValue(new FilterNavigationState());
            return;
        }

        neighborhoodsViewModel.setValue(new FilterNavigationState(null,
            getOptionFilterListCountText(hotelFilterData.getNeighborhoodsHelper()),
            hotelFilterData.getNeighborhoodsHelper().isActive(),
            hotelFilterData.getNeighborhoodsHelper().isVisible(),
            () -> updateFilter(data -> {
                trackFilterReset(FilterTracking.FilterEventType.NEIGHBORHOOD);
                data.resetNeighborhoods();
            })));
    }

    /**
     * Always emits a price state, even without price data, so the price-mode switcher still gets
     * its mode list and selected index. With null data, the flag, range and average fields are
     * false or null and both lists are empty.
     */
    private void onPriceDataUpdated(HotelFilterData hotelFilterData) {
        PriceRangeFilter priceFilter = hotelFilterData == null ? null : hotelFilterData.getPrices();

        List<Integer> itemsToDisplay = new ArrayList<>();
        List<Integer> itemCounts = new ArrayList<>();
        CyviTixState cyviTixState = cyviTixStateRepository.getSearchState();
        // Read once per rebuild and captured by the formatter lambdas, so formatting uses the
        // currency from the time of the rebuild. A null or empty code formats every price as "".
        String currencyCode = cyviTixState.getCurrencyCode();
        // valueOf throws IllegalArgumentException if the stored string is not a PriceDisplayMode
        // constant name. setPriceOption stores name(), which matches.
        PriceDisplayMode priceDisplayMode = PriceDisplayMode.valueOf(applicationSettings.getSelectedHotelsPriceOption());
        HotelPriceModesNavigationData supportedPriceModesData = getSupportedPriceModes(cyviTixState, priceDisplayMode);

        if (priceFilter != null) {
            // Values and counts are copied into separate boxed lists, so each list's length
            // follows its own source array.
            for (int item : priceFilter.getValues()) {
                itemsToDisplay.add(item);
            }
            for (int count : priceFilter.getCount()) {
                itemCounts.add(count);
            }

            // Passes true here and false in the other branch, marking whether price data exists.
            // The average goes through getAveragePrice, so 0 arrives as null.
            priceViewModel.setValue(new PriceFilterState(
                    true,
                    priceFilter.isActive(),
                    priceFilter.isEnabled(),
                    priceFilter.getDefaultMinimum(),
                    priceFilter.getDefaultMaximum(),
                    priceFilter.getSelectedMinimum(),
                    priceFilter.getSelectedMaximum(),
                    getAveragePrice(priceFilter),
                    itemsToDisplay,
                    itemCounts,
                    priceDisplayMode,
                    supportedPriceModesData.getPriceModes(),
                    supportedPriceModesData.getSelectedPriceModeIndex(),
                    (max, min) -> setPriceFilter(max, min),
                    this::setPriceOption,
                    this::resetPrice,
                    priceInUsDollars -> {
                        if (currencyCode == null || currencyCode.isEmpty()) {
                            return "";
                        }
                        return priceFormatter.formatPriceRoundedHalfUp(priceInUsDollars, currencyCode);
                    }
                )
            );
        } else {
            priceViewModel.setValue(new PriceFilterState(
                    false,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    itemsToDisplay,
                    itemCounts,
                    priceDisplayMode,
                    supportedPriceModesData.getPriceModes(),
                    supportedPriceModesData.getSelectedPriceModeIndex(),
                    (max, min) -> setPriceFilter(max, min),
                    this::setPriceOption,
                    this::resetPrice,
                    priceInUsDollars -> {
                        if (currencyCode == null || currencyCode.isEmpty()) {
                            return "";
                        }
                        return priceFormatter.formatPriceRoundedHalfUp(priceInUsDollars, currencyCode);
                    }
                )
            );
        }
    }

    /**
     * Each option gets its position i, and only the first gets isFirst true. Each tap callback
     * captures its own review value, so tapping selects that option's range.
     */
    private void onReviewsDataUpdated(HotelFilterData hotelFilterData) {
        if (hotelFilterData == null) {
            reviewsViewModel.setValue(new HotelReviewsExposedFilterViewModel());
            return;
        }

        boolean isFirst = true;

        List<HotelReviewOptionViewModel> reviews = new ArrayList<>();
        for (int i = 0; i < hotelFilterData.getRangedReviews().size(); i++) {
            OptionFilter review = hotelFilterData.getRangedReviews().get(i);
            String value = review.getValue();
            HotelReviewOptionViewModel hotelReviewOptionViewModel = new HotelReviewOptionViewModel(
                    review.getLabel(),
                    review.isEnabled(),
                    i,
                    hotelFilterData.getRangedReviewsHelper().isFilterInRange(review),
                    isFirst,
                    () -> setReviewFilter(value)
            );

            reviews.add(hotelReviewOptionViewModel);
            isFirst = false;
        }
        // The reset callback is resetReviews, which tracks before mutating.
        reviewsViewModel.setValue(new HotelReviewsExposedFilterViewModel(hotelFilterData.getRangedReviewsHelper().isVisible(),
                                                                         reviews,
                                                                         hotelFilterData.getRangedReviewsHelper().isActive(),
                                                                         this::resetReviews));
    }

    private void onSitesDataUpdated(HotelFilterData filterData) {
        if (filterData == null) {
            sitesViewModel.setValue(new FilterNavigationState());
            return;
        }

        sitesViewModel.setValue(new FilterNavigationState(null,
            getOptionFilterListCountText(filterData.getSitesHelper()),
            filterData.getSitesHelper().isActive(),
            filterData.getSitesHelper().isVisible(),
            () -> updateFilter(data -> {
                trackFilterReset(FilterTracking.FilterEventType.PROVIDER);
                data.resetSites();
            })));
    }

    /**
     * activatable is computed once from isStarsProhibited and shared by every star option and the
     * section itself. When stars are prohibited, all options are marked not activatable.
     */
    private void onStarsDataUpdated(HotelFilterData hotelFilterData) {
        if (hotelFilterData == null) {
            starsViewModel.setValue(new HotelStarsExposedFilterViewModel());
            return;
        }
        CyviTixState cyviTixState = cyviTixStateRepository.getSearchState();
        boolean activatable = !cyviTixState.isStarsProhibited();

        List<HotelStarOptionViewModel> stars = new ArrayList<>();
        for (OptionFilter star : hotelFilterData.getRangedStars()) {
            String value = star.getValue();
            final HotelStarOptionViewModel hotelStarOptionViewModel = new HotelStarOptionViewModel(
                    star.getLabel(),
                    activatable,
                    star.isEnabled(),
                    hotelFilterData.getRangedStarsHelper().isFilterInRange(star),
                    () -> setStarFilter(value)
            );

            stars.add(hotelStarOptionViewModel);
        }
        starsViewModel.setValue(new HotelStarsExposedFilterViewModel(hotelFilterData.getRangedStarsHelper().isVisible(), stars,
                                                                     hotelFilterData.getRangedStarsHelper().isActive(),
                                                                     activatable,
                                                                     this::resetStars));

    }

    /**
     * Both callbacks return null only because their types require a return value. Toggling and
     * resetting go straight to the search controller, not through updateFilter.
     */
    private void onYourFiltersUpdated(final CyviTixState cyviTixState) {
        final YourFiltersState yourFiltersState = new YourFiltersState(
                cyviTixState.getActiveYourFilters(),
                yourFilter -> {
                    hotelSearchController.toggleYourFilter(yourFilter);
                    return null;
                },
                () -> {
                    hotelSearchController.resetYourFilters();
                    return null;
                }
        );
        yourFiltersViewModel.setValue(yourFiltersState);
    }

    /**
     * The three reset methods share one order: the generic reset tracking, then a section-specific
     * exposed event, then the mutation through updateFilter.
     */
    private void resetPrice() {
        trackFilterReset(FilterTracking.FilterEventType.PRICE);
        searchFilterTracker.trackHotelEvent("exposed-price-reset-tapped");
        updateFilter(HotelFilterData::resetPrices);
    }

    private void resetReviews() {
        trackFilterReset(FilterTracking.FilterEventType.REVIEWS);
        searchFilterTracker.trackHotelEvent("exposed-reviews-reset-tapped");
        updateFilter(HotelFilterData::resetReviews);
    }

    private void resetStars() {
        trackFilterReset(FilterTracking.FilterEventType.STARS);
        searchFilterTracker.trackHotelEvent("exposed-stars-reset-tapped");
        updateFilter(HotelFilterData::resetStars);
    }

    /**
     * Takes max before min, matching the (max, min) lambdas built in onPriceDataUpdated. Swapping
     * the order at either end would store the range reversed.
     */
    private void setPriceFilter(int max, int min) {
        updateFilter(data -> {
            data.getPrices().setSelectedMinimum(min);
            data.getPrices().setSelectedMaximum(max);
        });
    }

    /**
     * Any mode other than the two nightly ones, including future constants, is tracked as
     * TOTAL_PLUS_TAXES. Each branch overwrites the initial value.
     */
    private void setPriceOption(final PriceDisplayMode priceDisplayMode) {
        final String searchId = cyviTixStateRepository.getSearchState().getSearchId();
        FilterTracking.PriceModeOption priceModeOption = FilterTracking.PriceModeOption.TOTAL_PLUS_TAXES;
        switch (priceDisplayMode) {
            case NIGHTLY_BASE:
                priceModeOption = FilterTracking.PriceModeOption.PER_NIGHT;
                break;
            case NIGHTLY_TAXES:
                priceModeOption = FilterTracking.PriceModeOption.PER_NIGHT_PLUS_TAXES;
                break;
            default:
                priceModeOption = FilterTracking.PriceModeOption.TOTAL_PLUS_TAXES;
                break;

        }
        // The order is: track with the current search id, persist the mode name, notify the
        // results tracker, then repoll. The repoll comes last so it runs after the new mode is
        // stored.
        lannenexFilterChangesTracker.trackHotelsPriceModeChange(searchId, priceModeOption);
        applicationSettingsRepository.setHotelsPriceOption(priceDisplayMode.name());
        hotelResultsListEventsTracker.onPriceOptionChange(priceDisplayMode);
        hotelSearchController.repoll();
    }

    /**
     * The option whose value equals reviewRange is marked selected; continue skips the other
     * branch for it. Every other option gets setAllNoneOverrideDisabled(false). For example,
     * tapping the second of four marks that one and calls the other setter on the remaining three.
     */
    private void setReviewFilter(String reviewRange) {
        searchFilterTracker.trackHotelEvent("review-button-tapped");
        updateFilter(data -> {
            for (OptionFilter review : data.getRangedReviews()) {
                if (ObjectUtils.eq(review.getValue(), reviewRange)) {
                    review.setSelectedOverrideDisabled(true);
                    continue;
                }
                review.setAllNoneOverrideDisabled(false);
            }
        });
    }

    /**
     * Same selection pattern as setReviewFilter, applied to the ranged stars.
     */
    private void setStarFilter(String starRange) {
        searchFilterTracker.trackHotelEvent("star-button-tapped");
        updateFilter(data -> {
            for (OptionFilter star : data.getRangedStars()) {
                if (ObjectUtils.eq(star.getValue(), starRange)) {
                    star.setSelectedOverrideDisabled(true);
                    continue;
                }
                star.setAllNoneOverrideDisabled(false);
            }
        });
    }

    /**
     * Converts through the server's mode key, so getSupportedPriceModes compares config entries
     * and the selected mode by enum identity.
     */
    private PriceDisplayMode toPriceOption(StaysConfigPriceMode configMode) {
        return PriceDisplayMode.fromServerHotelPriceModeKey(configMode.getModeKey());
    }

    /**
     * Always true, whatever the data, because this model hosts the whole exposed panel.
     */
    @Override
    protected boolean isVisible(HotelFilterData filterData) {
        return true;
    }

    /**
     * Always throws IllegalStateException, because no single filter belongs to this model.
     * isIndividualResetVisible returns false to match.
     */
    @Override
    protected void resetIndividualFilter(HotelFilterData filterData) {
        throw new IllegalStateException("The navigation view model has no individual filter");
    }

    @Override
    public boolean isIndividualResetVisible(HotelFilterData filterData) {
        return false;
    }

    /**
     * The getters return the mediators typed as LiveData, so callers can observe a section but
     * cannot set its value.
     */
    LiveData<FilterNavigationState> getAmbienceViewModel() {
        return ambienceViewModel;
    }

    LiveData<FilterNavigationState> getAmenitiesViewModel() {
        return amenitiesViewModel;
    }

    LiveData<FilterNavigationState> getCitiesViewModel() {
        return citiesViewModel;
    }

    /**
     * Exposes the inherited filterData that every section except "your filters" is derived from.
     */
    LiveData<HotelFilterData> getFilterData() {
        return filterData;
    }

    LiveData<FreebiesState> getFreebiesViewModel() {
        return freebiesViewModel;
    }

    LiveData<FilterNavigationState> getLocationViewModel() {
        return locationViewModel;
    }

    LiveData<FilterNavigationState> getMoreOptionsViewModel() {
        return moreOptionsViewModel;
    }

    LiveData<FilterNavigationState> getNamesViewModel() {
        return namesViewModel;
    }

    LiveData<FilterNavigationState> getNeighborhoodsViewModel() {
        return neighborhoodsViewModel;
    }

    /**
     * scrollY is stored only through this getter and setter; nothing else in the class reads it.
     */
    public Integer getScrollY() {
        return scrollY;
    }

    public void setScrollY(Integer scrollY) {
        this.scrollY = scrollY;
    }

    LiveData<PriceFilterState> getPriceViewModel() {
        return priceViewModel;
    }

    LiveData<HotelReviewsExposedFilterViewModel> getReviewsViewModel() {
        return reviewsViewModel;
    }

    LiveData<FilterNavigationState> getSitesViewModel() {
        return sitesViewModel;
    }

    LiveData<HotelStarsExposedFilterViewModel> getStarsViewModel() {
        return starsViewModel;
    }

    LiveData<YourFiltersState> getYourFiltersViewModel() {
        return yourFiltersViewModel;
    }
}
