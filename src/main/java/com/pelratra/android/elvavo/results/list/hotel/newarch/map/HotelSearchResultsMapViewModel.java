/*
 * Holds the state of a hotel results map, turning the current search state and an optional
 * quick-filter circle into a filtered result list, and that list into pin changes. Data flows in a
 * chain of LiveData: mapQuickFilterSettingStore is checked by updateMapQuickFilterSetting into
 * mapQuickFilterSetting, which joins searchStore in searchWithResults. searchWithResults,
 * selectedHotelId and visitedHotelIds all feed hotelPinRepository, where each update is split into
 * unchanged, changed, added and removed pins. Every quick-filter change goes through
 * updateQuickFilterSetting, which builds from the current derived setting and posts only real
 * changes. Camera position, heat map type, selection, filter and visited ids are written to a
 * Bundle by saveState and read back by restoreState.
 */
package com.pelratra.android.elvavo.results.list.hotel.newarch.map;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.pelratra.android.KAYAK;
import com.pelratra.android.core.debug.DebugSettings;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.GeoUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.search.hotels.HotelSearchHolder;
import com.pelratra.android.search.hotels.controller.HotelElvaVoController;
import com.pelratra.android.search.hotels.filters.model.DebugResultsFilter;
import com.pelratra.android.search.hotels.model.HotelPriceOption;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.HotelSearchRequest;
import com.pelratra.android.search.hotels.model.HotelSearchResult;
import com.pelratra.android.search.hotels.model.HotelSearchState2;
import com.pelratra.android.elvavo.results.list.hotel.map.heatmap.HeatMapType;

import io.c.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HotelSearchResultsMapViewModel extends AndroidViewModel {

    /**
     * The radius step buttons stop once the radius is at or below 100 or at or above 10000;
     * starting from the 500 fallback and stepping by 100, the radius stays on multiples of 100
     * between 100 and 10000.
     */
    private static final int FILTER_MINIMUM_RADIUS = 100;
    private static final int FILTER_MAXIMUM_RADIUS = 10000;
    /**
     * Largest allowed distance between the search's city center and the filter center; a farther
     * center is cleared in updateMapQuickFilterSetting and ignored by the radius filter in
     * updateSearchWithResults.
     */
    private static final int FILTER_MAXIMUM_DISTANCE = 50000;
    private static final int FILTER_INCREMENT_DECREMENT_STEP = 100;
    /**
     * A result list of this size or larger sets forceSkipPinCache in updateHotelPinRepository.
     */
    private static final int MAX_SAFE_CACHED_PINS = 2500;

    // observed stores
    final private HotelElvaVoController hotelElvaVoController = org.koin.d.a_2.a(HotelElvaVoController.class);
    /**
     * Read through getValue in several methods and also observed as a source of searchWithResults,
     * so a new search state recomputes the visible results.
     */
    private final LiveData<HotelSearchState2> searchStore = org.koin.d.a_2.a(HotelSearchHolder.class);
    /**
     * Raw setting posted by updateQuickFilterSetting; observers see only the checked copy in
     * mapQuickFilterSetting.
     */
    private final MutableLiveData<MapQuickFilterSetting> mapQuickFilterSettingStore = new MutableLiveData<>();

    // derived stores
    private final MediatorLiveData<String> selectedHotelId = new MediatorLiveData<>();
    /**
     * Holds the setting only after updateMapQuickFilterSetting has checked its distance from the
     * city center.
     */
    private final MediatorLiveData<MapQuickFilterSetting> mapQuickFilterSetting = new MediatorLiveData<>();
    /**
     * Pairs the search state with the results visible after debug and quick filtering; both the
     * pin diff and the selection check read it.
     */
    private final MediatorLiveData<Pair<HotelSearchState2, List<HotelResult>>> searchWithResults = new MediatorLiveData<>();
    /**
     * Each value describes how pins changed relative to the previous value, not only which pins
     * exist.
     */
    private final MediatorLiveData<HotelPinSet> hotelPinRepository = new MediatorLiveData<>();
    /**
     * The same set instance is mutated and posted again by addVisitedHotelId.
     */
    private final MutableLiveData<Set<String>> visitedHotelIds = new MutableLiveData<>();

    // view state
    private CameraPosition savedCameraPosition = null;
    private HeatMapType selectedHeatMapType = null;
    /**
     * Stored only for the view; nothing in this class reads it.
     */
    private boolean shouldUpdateVisibleRect = false;
    /**
     * Recomputed on every full pin diff from the size of the result list.
     */
    private boolean forceSkipPinCache = false;

    /**
     * A new result pair triggers both the full pin diff and the selection check; when the
     * selection check clears the id, that change reaches the selection-only pin update in turn.
     */
    public HotelSearchResultsMapViewModel(Application application) {
        super(application);
        mapQuickFilterSetting.addSource(mapQuickFilterSettingStore, this::updateMapQuickFilterSetting);
        searchWithResults.addSource(searchStore, this::updateSearchWithResults);
        searchWithResults.addSource(mapQuickFilterSetting, this::updateSearchWithResults);
        hotelPinRepository.addSource(searchWithResults, this::updateHotelPinRepository);
        hotelPinRepository.addSource(selectedHotelId, this::updateHotelPinRepository);
        hotelPinRepository.addSource(visitedHotelIds, this::updateHotelPinRepository);
        selectedHotelId.addSource(searchWithResults, this::updateSelectedHotelId);
    }

    // Restoring and saving state

    void restoreState(Bundle savedInstanceState) {
        // With no bundle every value keeps its default.
        if (savedInstanceState == null) {
            return;
        }

        // The selected-hotel key marks a bundle holding map state; saveState always writes it,
        // even when the stored id is null.
        if (savedInstanceState.containsKey("MapPresentation.EXTRA_SELECTED_HOTEL_ID")) {
            HotelSearchRequest searchRequest = savedInstanceState.getParcelable("MapPresentation.EXTRA_MAP_REQUEST");
            // The showing screen puts the current request into the map arguments; a bundle written
            // by saveState has none, so the search's current request is taken then.
            final HotelSearchState2 currentSearchState = searchStore.getValue();
            HotelSearchRequest currentSearchRequest = savedInstanceState.containsKey("MapPresentation.EXTRA_CURRENT_REQUEST")
                    ? savedInstanceState.getParcelable("MapPresentation.EXTRA_CURRENT_REQUEST")
                    : currentSearchState != null ? currentSearchState.getRequest() : null;
            // A bundle with no saved request is always restored; one with a saved request is
            // skipped when the current request is null or differs.
            if (searchRequest != null && !searchRequest.equals(currentSearchRequest)) {
                // Ignore saved instance bundle, it is from another request
                return;
            }
            // selectHotel posts its value, so the selection arrives after this method returns.
            selectHotel(savedInstanceState.getString("MapPresentation.EXTRA_SELECTED_HOTEL_ID"));
            savedCameraPosition = savedInstanceState.getParcelable("MapPresentation.EXTRA_SAVED_CAMERA_POSITION");
            selectedHeatMapType = (HeatMapType) savedInstanceState.getSerializable("MapPresentation.EXTRA_SELECTED_HEAT_MAP");
            LatLng filterCenter = savedInstanceState.getParcelable("MapPresentation.EXTRA_FILTER_CENTER");
            Integer filterRadius = (Integer) savedInstanceState.getSerializable("MapPresentation.EXTRA_FILTER_RADIUS");
            boolean filterRadiusEdit = savedInstanceState.getBoolean("MapPresentation.EXTRA_FILTER_RADIUS_EDIT");
            // Goes through updateQuickFilterSetting, so a restored center far from the city center
            // is cleared once the store value reaches updateMapQuickFilterSetting.
            pointMapsQuickFilterToLocation(filterCenter, filterRadius, filterRadiusEdit);

            List<String> hotelIdList = savedInstanceState.getStringArrayList("MapPresentation.EXTRA_VISITED_HOTEL_IDS");
            // A missing list restores as an empty set, so no pin is shown as visited.
            visitedHotelIds.postValue(hotelIdList == null ? new HashSet<>() : new HashSet<>(hotelIdList));
        }
    }

    void saveState(@NonNull Bundle outState) {
        // Every key is written even when its value is null, so restoreState can rely on the
        // selected-hotel key being present.
        outState.putParcelable("MapPresentation.EXTRA_SAVED_CAMERA_POSITION", savedCameraPosition);
        outState.putString("MapPresentation.EXTRA_SELECTED_HOTEL_ID", selectedHotelId.getValue());
        outState.putSerializable("MapPresentation.EXTRA_SELECTED_HEAT_MAP", selectedHeatMapType);
        MapQuickFilterSetting mapQuickFilterSetting = this.mapQuickFilterSetting.getValue();
        outState.putParcelable("MapPresentation.EXTRA_FILTER_CENTER", mapQuickFilterSetting == null ? null : mapQuickFilterSetting.getFilterCenter());
        outState.putSerializable("MapPresentation.EXTRA_FILTER_RADIUS", mapQuickFilterSetting == null ? null : mapQuickFilterSetting.getFilterRadius());
        outState.putBoolean("MapPresentation.EXTRA_FILTER_RADIUS_EDIT", mapQuickFilterSetting != null && mapQuickFilterSetting.isFilterRadiusEdit());
        // Copied into an ArrayList because the Bundle stores string lists, not sets.
        outState.putStringArrayList("MapPresentation.EXTRA_VISITED_HOTEL_IDS", this.visitedHotelIds.getValue() == null ? null : new ArrayList<>(this.visitedHotelIds.getValue()));

        final HotelSearchState2 searchState = searchStore.getValue();
        // No current-request entry is written here, so restoreState compares the saved request
        // with the search store's request instead.
        outState.putParcelable("MapPresentation.EXTRA_MAP_REQUEST", searchState != null ? searchState.getRequest() : null);
    }

    // View data getters

    LiveData<HotelSearchState2> getSearchStore() {
        return searchStore;
    }

    LiveData<Pair<HotelSearchState2, List<HotelResult>>> getSearchWithResults() {
        return searchWithResults;
    }

    LiveData<MapQuickFilterSetting> getMapQuickFilterSetting() {
        return mapQuickFilterSetting;
    }

    CameraPosition getSavedCameraPosition() {
        return savedCameraPosition;
    }

    void setSavedCameraPosition(CameraPosition position) {
        savedCameraPosition = position;
    }

    LiveData<String> getSelectedHotelId() {
        return selectedHotelId;
    }

    LiveData<HotelPinSet> getHotelPinRepository() {
        return hotelPinRepository;
    }

    // User actions

    void selectHotel(String hotelId) {
        // Posted, not set, so getValue right after this call may still return the previous id.
        selectedHotelId.postValue(hotelId);
    }

    HeatMapType getSelectedHeatMapType() {
        return selectedHeatMapType;
    }

    void setSelectedHeatMapType(HeatMapType heatMapType) {
        selectedHeatMapType = heatMapType;
    }

    void setFilterCenter(LatLng filterCenter) {
        // A new center also clears the radius and leaves edit mode.
        updateQuickFilterSetting(builder -> builder.withFilterCenter(filterCenter).withFilterRadius(null).withFilterRadiusEdit(false));
    }

    private void pointMapsQuickFilterToLocation(final LatLng filterCenter, final Integer filterRadius, final boolean filterRadiusEdit) {
        updateQuickFilterSetting(builder -> builder.withFilterCenter(filterCenter).withFilterRadius(filterRadius).withFilterRadiusEdit(filterRadiusEdit));
    }

    void clearQuickFilter() {
        updateQuickFilterSetting(builder -> builder.withFilterCenter(null).withFilterRadius(null).withFilterRadiusEdit(false));
    }

    void enableFilterRadiusEdit() {
        updateQuickFilterSetting(builder -> builder.withFilterRadiusEdit(true));
    }

    void decreaseFilterRadius() {
        MapQuickFilterSetting mapQuickFilterSetting = this.mapQuickFilterSetting.getValue();
        // Without a setting, 500 is the starting radius, so the first decrease gives 400. The
        // radius is read before the lambda is built, so the new value is fixed at this point.
        int filterRadius = mapQuickFilterSetting == null ? 500 : mapQuickFilterSetting.getFilterRadiusOrDefault();
        // At a radius of 100 or less the call does nothing.
        if (filterRadius > FILTER_MINIMUM_RADIUS) {
            updateQuickFilterSetting(builder -> builder.withFilterRadius(filterRadius - FILTER_INCREMENT_DECREMENT_STEP).withFilterRadiusEdit(true));
        }
    }

    void increaseFilterRadius() {
        MapQuickFilterSetting mapQuickFilterSetting = this.mapQuickFilterSetting.getValue();
        int filterRadius = mapQuickFilterSetting == null ? 500 : mapQuickFilterSetting.getFilterRadiusOrDefault();
        // At a radius of 10000 or more the call does nothing; otherwise 500 becomes 600.
        if (filterRadius < FILTER_MAXIMUM_RADIUS) {
            updateQuickFilterSetting(builder -> builder.withFilterRadius(filterRadius + FILTER_INCREMENT_DECREMENT_STEP).withFilterRadiusEdit(true));
        }
    }

    /**
     * Builds from the derived setting rather than the store and posts the built value only when it
     * differs, so repeated calls with equal values do not restart the chain. A throwing function
     * is logged through Logger.crashlytics and leaves the setting unchanged. Two calls made before
     * a post is delivered both start from the same old setting, and only the later post arrives.
     */
    private void updateQuickFilterSetting(final io.c.d.f<MapQuickFilterSetting.Builder> function) {
        MapQuickFilterSetting oldValue = mapQuickFilterSetting.getValue();
        MapQuickFilterSetting.Builder builder = MapQuickFilterSetting.Builder.from(oldValue);
        try {
            function.accept(builder);
        } catch (Exception e) {
            Logger.crashlytics(e);
            return;
        }
        MapQuickFilterSetting newValue = builder.build();
        if (!newValue.equals(oldValue)) {
            mapQuickFilterSettingStore.postValue(newValue);
        }
    }

    void clearAllFilters() {
        MapQuickFilterSetting mapQuickFilterSetting = this.mapQuickFilterSetting.getValue();
        // The quick filter is cleared only when it is enabled; the controller's filters are
        // cleared in every case.
        if (mapQuickFilterSetting != null && mapQuickFilterSetting.isEnabled()) {
            clearQuickFilter();
        }
        hotelElvaVoController.clearFilters();
    }

    // Store updaters

    private void updateMapQuickFilterSetting(@Nullable MapQuickFilterSetting mapQuickFilterSetting) {
        // An enabled setting whose center lies more than the maximum distance from the city center
        // is replaced with a cleared one and never reaches observers. Without a search state or
        // city center the setting passes through unchecked.
        if (mapQuickFilterSetting != null && mapQuickFilterSetting.isEnabled()) {
            HotelSearchState2 searchState = searchStore.getValue();
            if (searchState != null && searchState.getCityCenter() != null &&
                    GeoUtils.calculateDistance(searchState.getCityCenter(), mapQuickFilterSetting.getFilterCenter()) > FILTER_MAXIMUM_DISTANCE) {
                // filter center is too far from the search location; clear the filter
                clearQuickFilter();
                return; // this will result in the quick filter setting store changing and this method being called again
            }
        }
        this.mapQuickFilterSetting.setValue(mapQuickFilterSetting);
    }

    /**
     * Each overload fills in the other input's current value, so a change from either source
     * recomputes the list.
     */
    private void updateSearchWithResults(HotelSearchState2 searchState) {
        updateSearchWithResults(searchState, mapQuickFilterSetting.getValue());
    }

    private void updateSearchWithResults(MapQuickFilterSetting mapQuickFilterSetting) {
        updateSearchWithResults(searchStore.getValue(), mapQuickFilterSetting);
    }

    /**
     * Apply "special" debug results filters
     * @param visibleResults The current set of visible results
     * @return the set of visible results with the currently selected debug results filter applied, if any
     */
    private List<HotelResult> getVisibleWithDebugFilterResults(List<HotelResult> visibleResults) {
        // The debug filter is looked up by name from DebugSettings; null means no filter, and the
        // list is returned as given.
        final DebugResultsFilter debugResultsFilter = DebugResultsFilter.fromPreferencesName(org.koin.d.a_2.a(DebugSettings.class).getSelectedDebugResultsFilter());
        if(debugResultsFilter != null) {
            final List<HotelResult> nonSearchResults = new ArrayList<>();
            // only apply filters to rates with real pricing results
            final List<HotelSearchResult> searchResults = new ArrayList<>();
            for(HotelResult result : visibleResults) {
                if(result instanceof HotelSearchResult) {
                    searchResults.add((HotelSearchResult) result);
                } else {
                    nonSearchResults.add(result);
                }
            }
            // Non-search results come first and the filtered search results follow, so order can
            // change: with [S1, N1, S2] the result is N1 and then whatever the filter keeps of S1
            // and S2.
            nonSearchResults.addAll(debugResultsFilter.filter(searchResults));
            visibleResults = nonSearchResults;
        }
        return visibleResults;
    }

    private void updateSearchWithResults(HotelSearchState2 searchState, MapQuickFilterSetting mapQuickFilterSetting) {
        // The computation runs in the callable passed to x.c. Its list is paired with this
        // searchState and set on searchWithResults, and errors are passed to
        // ErrorHandlers.logExceptions().
        x.c(() -> {
            // With no safe poll response the list is empty, which makes the pin diff report every
            // current pin as removed.
            if (!searchState.isSafePollResponseAvailable()) {
                return new ArrayList<>();
            }

            List<HotelResult> visibleResults = getVisibleWithDebugFilterResults(searchState.getVisibleResults());

            // The radius filter runs only when there are results, the setting is enabled, a city
            // center exists and the filter center is within the maximum distance of it; otherwise
            // the unfiltered list is returned.
            if (!visibleResults.isEmpty() && mapQuickFilterSetting != null && mapQuickFilterSetting.isEnabled() && searchState.getCityCenter() != null &&
                    GeoUtils.calculateDistance(searchState.getCityCenter(), mapQuickFilterSetting.getFilterCenter()) <= FILTER_MAXIMUM_DISTANCE) {
                List<HotelResult> filteredResults = new ArrayList<>();
                // A result is kept when its distance from the center is at most the radius; with a
                // radius of 500, a hotel 480 away is kept and one 520 away is dropped.
                int filterRadius = mapQuickFilterSetting.getFilterRadiusInMeters();
                for (HotelResult hotelResult : visibleResults) {
                    if (GeoUtils.calculateDistance(mapQuickFilterSetting.getFilterCenter(), hotelResult.getCoordinates()) <= filterRadius) {
                        filteredResults.add(hotelResult);
                    }
                }
                return filteredResults;
            }
            return visibleResults;
        })
                .b(io.c.j.a_2.a()).a(io.c.a.b.a_2.a()).a(visibleResults -> searchWithResults.setValue(Pair.create(searchState, visibleResults)), ErrorHandlers.logExceptions());
    }

    /**
     * Posting again, even with the same instance, is what triggers the visited-only pin update.
     */
    void addVisitedHotelId(final String hotelId) {
        Set<String> hotelIds = visitedHotelIds.getValue();
        if (hotelIds != null) {
            hotelIds.add(hotelId);
            visitedHotelIds.postValue(hotelIds);
        } else {
            hotelIds = new HashSet<>();
            hotelIds.add(hotelId);
            visitedHotelIds.postValue(hotelIds);
        }
    }

    /**
     * Non-data-driven way to cause the fragment to re-apply the current search result pins to the map.
     */
    void republishSearchWithResults() {
        // Posting the same pair again reruns both the pin diff and the selection check; before any
        // value exists nothing is posted.
        Pair<HotelSearchState2, List<HotelResult>> currentValue = searchWithResults.getValue();
        if (currentValue != null) {
            searchWithResults.postValue(currentValue);
        }
    }

    /**
     * Matches new results against current pins by hotel id to report which pins to keep, redraw,
     * add or remove.
     */
    private void updateHotelPinRepository(Pair<HotelSearchState2, List<HotelResult>> searchWithResults) {
        HotelSearchState2 hotelSearchState = searchWithResults.first;
        List<HotelResult> hotelResults = searchWithResults.second;
        HotelPinSet currentRepository = hotelPinRepository.getValue();

        Set<HotelPin> currentPins = currentRepository == null ? new HashSet<>() : currentRepository.getCurrentPins();

        // The flag is set before the empty check, so 2500 results set it, 2499 clear it, and an
        // empty list clears it too.
        if(hotelResults.size() >= MAX_SAFE_CACHED_PINS) {
            // don't cache pins over the safe limit of cached results
            forceSkipPinCache = true;
        } else {
            forceSkipPinCache = false;
        }

        // An empty or unsafe result reports all current pins as removed; when there are no pins
        // already, no new value is published.
        if (hotelResults.isEmpty() || !hotelSearchState.isSafePollResponseAvailable()) {
            if (!currentPins.isEmpty()) {
                // there are no results to show, all pins are removed
                hotelPinRepository.setValue(new HotelPinSet(Collections.emptySet(), Collections.emptySet(), Collections.emptySet(), currentPins));
            }
            return;
        }

        // Keyed by hotel id; if two current pins share an id, only the last one is kept.
        Map<String, HotelPin> currentPinMap = new HashMap<>();
        for (HotelPin currentPin : currentPins) {
            currentPinMap.put(currentPin.getHotelId(), currentPin);
        }

        Set<String> visitedHotelIds = this.visitedHotelIds.getValue() == null ? new HashSet<>() : this.visitedHotelIds.getValue();
        String selectedHotelId = this.selectedHotelId.getValue();
        String currencyCode = hotelSearchState.getCurrencyCode();
        int numRooms = hotelSearchState.getResponseNumRooms();
        int numNights = hotelSearchState.getResponseNumNights();
        HotelPriceOption hotelPriceOption = CurrencyPreferences.getHotelsPriceOption();

        final Set<HotelPin> unchangedPins = new HashSet<>();
        final Set<HotelPin> addPins = new HashSet<>();
        final Set<HotelPin> changePins = new HashSet<>();

        for (HotelResult hotelResult : hotelResults) {
            String hotelId = hotelResult.getHotelId();
            // The price text depends on the user's price option, the response currency, rooms and
            // nights, and whether the result has a phone number.
            String formattedPrice = hotelPriceOption.getRoundedDisplayPrice(KAYAK.getApp(), hotelResult, currencyCode, numRooms, numNights, StringUtils.hasText(hotelResult.getPhoneNumber()));
            LatLng coordinates = hotelResult.getCoordinates();
            boolean isSelected = hotelResult.getHotelId().equals(selectedHotelId);
            boolean isVisited = visitedHotelIds.contains(hotelId);
            HotelPin hotelPin = new HotelPin(hotelId, coordinates, isSelected, formattedPrice, isVisited);
            // Removing the entry leaves only unmatched pins in the map; a hotel id that appears
            // twice in the results finds no entry the second time and is added again.
            HotelPin currentPin = currentPinMap.remove(hotelResult.getHotelId());
            if (currentPin == null) {
                // a new pin is added
                addPins.add(hotelPin);
            } else {
                // An unchanged pin keeps its old instance; a changed one is replaced by the newly
                // built pin.
                if (hotelPin.same(currentPin)) {
                    // the pin was unchanged
                    unchangedPins.add(currentPin);
                } else {
                    // a pin was changed (but not removed)
                    changePins.add(hotelPin);
                }
            }
        }

        // currentPinMap now contains the pins which were removed
        Set<HotelPin> removedPins = new HashSet<>(currentPinMap.values());

        // Pins left in currentPinMap had no matching result and are reported as removed.
        hotelPinRepository.setValue(new HotelPinSet(unchangedPins, changePins, addPins, removedPins));
    }

    /**
     * Updates only selection flags on the existing pins, mutating them in place, and adds or
     * removes none. Selecting B while A was selected flips two pins, so both land in changePins.
     */
    private void updateHotelPinRepository(String newSelectedHotelId) {
        HotelPinSet hotelPinSet = hotelPinRepository.getValue();
        if (hotelPinSet == null) {
            return;
        }

        Set<HotelPin> unchangedPins = new HashSet<>();
        Set<HotelPin> changePins = new HashSet<>();

        for (HotelPin pin : hotelPinSet.getCurrentPins()) {
            String hotelId = pin.getHotelId();
            boolean oldIsSelected = pin.isSelected();
            boolean newIsSelected = hotelId.equals(newSelectedHotelId);
            if (oldIsSelected == newIsSelected) {
                // pin is unchanged
                unchangedPins.add(pin);
            } else {
                // pin has changed
                pin.setSelected(newIsSelected);
                changePins.add(pin);
            }
        }

        // Nothing is published when no pin's selection flipped, for example when the selected id
        // did not change.
        if (!changePins.isEmpty()) {
            hotelPinRepository.setValue(new HotelPinSet(unchangedPins, changePins, Collections.emptySet(), Collections.emptySet()));
        }
    }

    /**
     * Same approach as the selection update, but flips visited flags against the new visited set.
     */
    private void updateHotelPinRepository(Set<String> newVisitedHotelIds) {
        HotelPinSet hotelPinSet = hotelPinRepository.getValue();
        if (hotelPinSet == null) {
            return;
        }

        Set<HotelPin> unchangedPins = new HashSet<>();
        Set<HotelPin> changePins = new HashSet<>();

        for (HotelPin pin : hotelPinSet.getCurrentPins()) {
            String hotelId = pin.getHotelId();
            boolean oldIsVisited = pin.isVisited();
            boolean newIsVisited = newVisitedHotelIds.contains(hotelId);

            if (oldIsVisited == newIsVisited) {
                // pin is unchanged
                unchangedPins.add(pin);
            } else {
                // pin has changed
                pin.setVisited(newIsVisited);
                changePins.add(pin);
            }
        }

        // Nothing is published when no pin's visited flag flipped.
        if (!changePins.isEmpty()) {
            hotelPinRepository.setValue(new HotelPinSet(unchangedPins, changePins, Collections.emptySet(), Collections.emptySet()));
        }
    }

    /**
     * Clears the selected hotel id {@link LiveData} if a new set of results is visible and the previously
     * selected hotel is not represented by a pin.
     */
    private void updateSelectedHotelId(Pair<HotelSearchState2, List<HotelResult>> searchWithResults) {
        // With nothing selected there is nothing to check.
        final String currentSelectedHotelId = selectedHotelId.getValue();
        if (currentSelectedHotelId == null) {
            return;
        }
        List<HotelResult> hotelResults = searchWithResults.second;
        for (HotelResult result : hotelResults) {
            if (result.getHotelId().equals(currentSelectedHotelId)) {
                // selected hotel is visible; do nothing
                return;
            }
        }
        // selected hotel is not visible; clear it
        selectedHotelId.setValue(null);
    }

    /**
     * Stored for the view only; this class never reads it otherwise.
     */
    void setShouldUpdateVisibleRect(boolean shouldUpdateVisibleRect) {
        this.shouldUpdateVisibleRect = shouldUpdateVisibleRect;
    }

    boolean shouldUpdateVisibleRect() {
        return shouldUpdateVisibleRect;
    }

    /**
     * Reflects the result list size from the most recent full pin diff, so it is stale until the
     * next diff runs.
     */
    public boolean isForceSkipPinCache() {
        return forceSkipPinCache;
    }
}
