/*
 * Drives the flight filter navigation screen: a scrolling list of filter rows, the exposed stops
 * and times sections, a flexible-options block and a "your filters" strip, all read from the
 * hosting activity cast to l0. onCreate obtains the fragment-scoped view model and any saved
 * delegate state, onCreateView binds the views and builds both exposed-filter delegates, and
 * onActivityCreated primes those delegates before the first render. Later renders come from
 * onFilterDataChanged. User actions change the host's filter data and then call
 * broadcastCurrentState on the host, while row clicks log an expand event and ask the host to open
 * a detail fragment.
 */
package com.pelratra.android.elvavo.results.filters.flight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.cf.flightsearch.R;
import com.pelratra.android.appbase.s.h0;
import com.pelratra.android.d1.mq;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.filters.FilterNavigationLayout;
import com.pelratra.android.elvavo.results.filters.YourFiltersView;
import com.pelratra.android.elvavo.results.filters.d0;
import com.pelratra.android.elvavo.results.filters.flight.n0.m;
import com.pelratra.android.elvavo.results.filters.flight.n0.n;
import com.pelratra.android.elvavo.results.filters.flight.q0.b_2;
import com.pelratra.android.elvavo.results.filters.flight.stops.view.FlightStopsExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.flight.t0.e_2;
import com.pelratra.android.elvavo.results.filters.flight.t0.g_2;
import com.pelratra.android.elvavo.results.filters.flight.times.FlightTimesExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.flight.times.h_2;
import com.pelratra.android.elvavo.results.filters.p;
import com.pelratra.android.elvavo.results.filters.u;
import com.pelratra.android.elvavo.service.ElvaVoState;
import com.pelratra.android.u1.d.b.b.j_2;
import com.pelratra.android.u1.g.j.d_2;

import java.util.List;

import k.b.f.a;

public class PelnoMexNavigationFragment extends com.pelratra.android.common.view.u0.c_2 implements d0, g0 {

    /**
     * Both exposed-filter delegates write into one nested Bundle stored under this key; onCreate
     * reads the same key back.
     */
    private static final String KEY_DELEGATES_STATE = "PelnoMexNavigationFragment.KEY_DELEGATES_STATE";

    /**
     * Each divider is shown or hidden together with its row by the matching update method, so no
     * divider is left standing next to a hidden row; the equipment row has no divider.
     */
    private View airlinesDivider;
    private View sitesDivider;
    private View airportsDivider;
    private View priceDivider;
    private View cabinDivider;
    private View qualityDivider;
    private View durationDivider;
    private View flexDatesDivider;
    private View transportationTypeDivider;
    private FilterNavigationLayout flexDatesRow;
    private FilterNavigationLayout airlinesRow;
    private FilterNavigationLayout airportsRow;
    private FilterNavigationLayout partnersRow;
    private FilterNavigationLayout cabinRow;
    private FilterNavigationLayout durationRow;
    private FilterNavigationLayout qualityRow;
    private FilterNavigationLayout priceRow;
    private FilterNavigationLayout transportationTypeRow;
    private FilterNavigationLayout equipmentRow;
    private FlightStopsExposedFilterLayout stopsExposedFilterLayout;
    private FlightTimesExposedFilterLayout timesExposedFilterLayout;
    private View filtersLayout;
    private View shimmerLoading;

    private YourFiltersView yourFiltersView;

    /**
     * Resolved once per fragment instance at construction; only trackExpandResetToLannenex uses
     * it.
     */
    private com.pelratra.android.appbase.s.h0 filterChangesTracker = a.a(com.pelratra.android.appbase.s.h0.class);
    /**
     * Pending delegate state: filled in onCreate, handed to both delegates in onCreateView and
     * then cleared; if no view was ever created, onSaveInstanceState writes it back unchanged so
     * it survives another save.
     */
    private Bundle delegatesState = null;
    private NestedScrollView scrollView;
    /**
     * Scoped to this fragment, so it outlives view recreation; its commands are observed with the
     * fragment, not the view, as lifecycle owner.
     */
    private g_2 flexibleOptionFiltersViewModel;

    /**
     * Recreated on every onCreateView with this fragment as callback; null until the first view
     * exists, which onSaveInstanceState and onFilterDataChanged check for.
     */
    private com.pelratra.android.elvavo.results.filters.flight.z0.i_2 stopsExposedFilterDelegate;
    private h_2 timesExposedFilterDelegate;

    public static PelnoMexNavigationFragment newInstance() {
        return new PelnoMexNavigationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both observers run for the fragment's whole life: the clear command resets every
        // flexible option, and the toggle command delivers the CategoryFilter to flip.
        super.onCreate(savedInstanceState);

        flexibleOptionFiltersViewModel = ViewModelProviders.of(this).get(g_2.class);
        flexibleOptionFiltersViewModel.getOnClearClickedCommand().observe(this, (unused) -> resetFlexibleOptions());
        flexibleOptionFiltersViewModel.getOnToggleClickedCommand().observe(this, this::toggleFlexibleOption);

        // getBundle yields null when the key was never saved, so a fresh start and a restore
        // without delegate state both leave this null.
        delegatesState = savedInstanceState == null ? null : savedInstanceState.getBundle(KEY_DELEGATES_STATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is only used for layout params; the fragment manager attaches the returned
        // view itself.
        View layout = inflater.inflate(R.layout.elvavo_flights_filters_navigationfragment, container, false /* attachToRoot */);
        scrollView = layout.findViewById(R.id.scrollView);
        filtersLayout = layout.findViewById(R.id.scrollRoot);
        shimmerLoading = layout.findViewById(R.id.shimmerLoading);
        yourFiltersView = layout.findViewById(R.id.yourFiltersView);
        stopsExposedFilterLayout = layout.findViewById(R.id.exposedStopsLayout);
        timesExposedFilterLayout = layout.findViewById(R.id.exposedTimesLayout);
        flexDatesRow = layout.findViewById(R.id.flexDatesRow);
        flexDatesDivider = layout.findViewById(R.id.flexDatesDivider);
        airlinesRow = layout.findViewById(R.id.airlinesRow);
        airlinesDivider = layout.findViewById(R.id.airlinesDivider);
        airportsRow = layout.findViewById(R.id.airportsRow);
        airportsDivider = layout.findViewById(R.id.airportsDivider);
        qualityRow = layout.findViewById(R.id.qualityRow);
        qualityDivider = layout.findViewById(R.id.qualityDivider);
        durationRow = layout.findViewById(R.id.durationRow);
        durationDivider = layout.findViewById(R.id.durationDivider);
        partnersRow = layout.findViewById(R.id.sitesRow);
        sitesDivider = layout.findViewById(R.id.sitesDivider);
        cabinRow = layout.findViewById(R.id.cabinRow);
        cabinDivider = layout.findViewById(R.id.cabinDivider);
        priceRow = layout.findViewById(R.id.priceRow);
        priceDivider = layout.findViewById(R.id.priceDivider);
        transportationTypeRow = layout.findViewById(R.id.transportationTypesRow);
        transportationTypeDivider = layout.findViewById(R.id.transportationTypesDivider);
        equipmentRow = layout.findViewById(R.id.equipmentRow);

        // The flexible-options block is data-bound with the view lifecycle owner so its LiveData
        // bindings stop when the view is destroyed, while the view model lives on.
        mq binding = mq.bind(layout.findViewById(R.id.exposedFlexibleOptions));
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(flexibleOptionFiltersViewModel);

        // The delegates must exist before onActivityCreated, which calls updateInitialStopValues
        // and updateInitialFilterValues on them; each restores itself from the pending bundle,
        // null on a fresh start.
        stopsExposedFilterDelegate = new com.pelratra.android.elvavo.results.filters.flight.z0.i_2(getActivity(), this, stopsExposedFilterLayout);
        stopsExposedFilterDelegate.onCreate(this.delegatesState);

        timesExposedFilterDelegate = new h_2(getActivity(), this, timesExposedFilterLayout);
        timesExposedFilterDelegate.onCreate(this.delegatesState);
        // Cleared so that a later view recreation does not restore the same stale state again;
        // from now on onSaveInstanceState asks the live delegates instead.
        delegatesState = null;

        // Reset listeners are set once per view because they only name a section, whereas click
        // listeners are set on every refresh since they depend on the current filter data.
        flexDatesRow.setOnResetClickListener((o) -> resetFlexDatesFilterState());
        airlinesRow.setOnResetClickListener((o) -> resetAirlinesFilterState());
        airportsRow.setOnResetClickListener((o) -> resetAirportsFilterState());
        qualityRow.setOnResetClickListener((o) -> resetQualityFilterState());
        durationRow.setOnResetClickListener((o) -> resetDurationFilterState());
        equipmentRow.setOnResetClickListener((o) -> resetEquipmentFilterState());
        partnersRow.setOnResetClickListener((o) -> resetSitesFilterState());
        cabinRow.setOnResetClickListener((o) -> resetCabinFilterState());
        priceRow.setOnResetClickListener((o) -> resetPriceFilterState());
        transportationTypeRow.setOnResetClickListener((o) -> resetTransportationTypes());

        return layout;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu state follows anyFilterActive; updateUi calls invalidateOptionsMenu, so this
        // reruns after every render with a host.
        u.setupNavigationFiltersMenu(menu, anyFilterActive());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The activity-scoped view model is shared beyond this fragment; a change in its
            // your-filters state rebuilds only the strip, not the whole screen.
            ViewModelProviders.of(activity).get(com.pelratra.android.elvavo.results.filters.h0.class).getYourFiltersState()
                    .observe(getViewLifecycleOwner(), d -> updateYourFiltersUi());
        }

        // The delegates get their initial values before updateUi so the exposed sections render
        // from them; with no host, filterDataUpdated receives null instead of a new e_2.
        stopsExposedFilterDelegate.updateInitialStopValues();
        timesExposedFilterDelegate.updateInitialFilterValues();
        l0 filterHost = getFilterHost();
        flexibleOptionFiltersViewModel.filterDataUpdated(filterHost == null ? null : new e_2(filterHost));
        updateTitle();
        // false here means the first render never shows the shimmer, even when filter data has not
        // arrived yet.
        updateUi(false);
    }

    /**
     * Returns early without a host or a view. With filter data, every section is refreshed, the
     * filter list is shown and the shimmer hidden. Without data, the list is hidden and the
     * shimmer is shown only when the feature flag is on and isRefreshing is true; otherwise the
     * shimmer keeps whatever visibility it had. For example, updateUi(false) with no data leaves
     * the shimmer as it was, and a later onFilterDataChanged that brings data shows the list and
     * hides the shimmer.
     */
    private void updateUi(boolean isRefreshing) {
        if (getFilterHost() == null || getView() == null) {
            return;
        }

        getActivity().invalidateOptionsMenu();

        if (getFilterHost().getFilterData() != null) {
            updateYourFiltersUi();
            stopsExposedFilterDelegate.updateUi();
            timesExposedFilterDelegate.updateUi();
            updateFlexDatesUi();
            updateStopsUi();
            updateTimesUi();
            updateAirlinesUi();
            updateAirportsUi();
            updateQualityUi();
            updateDurationUi();
            updateEquipmentUi();
            updateSitesUi();
            updateCabinUi();
            updatePriceUi();
            updateTransportationTypesUi();
            filtersLayout.setVisibility(View.VISIBLE);
            shimmerLoading.setVisibility(View.GONE);
        } else {
            filtersLayout.setVisibility(View.GONE);
            // The shimmer is never hidden in this branch, so a shimmer shown by an earlier refresh
            // stays up until data arrives.
            if (a.a(com.pelratra.android.common.h_2.class).Feature_Shimmer_Loading_RP() && isRefreshing) {
                shimmerLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the strip from the host's current your-filters list on every call; skipped when
     * there is no view to put it in.
     */
    private void updateYourFiltersUi() {
        if (getView() != null) {
            com.pelratra.android.elvavo.results.filters.i0 data = new com.pelratra.android.elvavo.results.filters.i0(getFilterHost().getYourFilters(),
                    new q(this),
                    new t(this));
            yourFiltersView.setup(data, getViewLifecycleOwner());
        }
    }

    private void updateTitle() {
        if (getFilterHost() != null) {
            getFilterHost().setFilterTitle(R.string.flightsearch_filter_title);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (stopsExposedFilterDelegate != null) {
            Bundle delegatesState = new Bundle();
            stopsExposedFilterDelegate.onSaveInstanceState(delegatesState);
            timesExposedFilterDelegate.onSaveInstanceState(delegatesState);
            outState.putBundle(KEY_DELEGATES_STATE, delegatesState);
        } else if (this.delegatesState != null) {
            outState.putBundle(KEY_DELEGATES_STATE, this.delegatesState);
        }
    }

    /**
     * False without a host; otherwise true once i0.getActiveFiltersCount reports at least one
     * active filter.
     */
    private boolean anyFilterActive() {
        return getFilterHost() != null && i0.getActiveFiltersCount(getFilterHost()) > 0;
    }

    /**
     * The bound requires both a fragment type and p, so getTrackingLabel is available; the
     * "filter-selected" event is logged before the host opens the fragment.
     */
    private <T extends androidx.fragment.app.c_2 & p> void openFragment(T fragment) {
        com.pelratra.android.tracking.i_2.trackFlightEvent("filter-selected", fragment.getTrackingLabel());
        getFilterHost().openFragment(fragment);
    }

    /**
     * The CategoryFilter is toggled even without a host; the change source is marked USER only
     * when filter data exists, and the broadcast needs a host.
     */
    private void toggleFlexibleOption(CategoryFilter filter) {
        filter.toggle();

        l0 filterHost = getFilterHost();
        if (filterHost != null) {
            StreamingFilterData filterData = filterHost.getFilterData();
            if (filterData != null) {
                filterData.setLastChangeSource(com.pelratra.android.search.filters.model.b_2.USER);
            }
            filterHost.broadcastCurrentState();
        }
    }

    /**
     * Each reset follows the same order: log a RESET event for its section, reset that part of the
     * host's FlightFilterData, then call broadcastCurrentState so listeners see the reset state.
     * Nothing happens when the host or its data is missing.
     */
    private void resetSitesFilterState() {
        if (hasFilterData()) {
            trackExpandResetToLannenex(h0.h_2.PROVIDER, true);
            getFilterData().resetSites();
            getFilterHost().broadcastCurrentState();
        }
    }

    private void resetAirlinesFilterState() {
        if (hasFilterData()) {
            trackExpandResetToLannenex(h0.h_2.AIRLINES, true);
            getFilterData().resetAirlines();
            getFilterHost().broadcastCurrentState();
        }
    }

    /**
     * Two paths. When the host, cast to k0, has Iris filter data containing the AIRPORTS key,
     * every item in that entry is reset. Otherwise, if FlightFilterData exists, its resetAirports
     * is used. For example, an Iris map present but lacking AIRPORTS falls through to the second
     * path. Both paths mark the search state's airports filter as changed before broadcasting. The
     * cast requires the activity to implement k0.
     */
    private void resetAirportsFilterState() {
        k0 filterHost = (k0) getFilterHost();
        if (filterHost != null && filterHost.getIrisFilterData() != null && filterHost.getIrisFilterData().containsKey(d_2.AIRPORTS)) {
            trackExpandResetToLannenex(h0.h_2.AIRPORTS, true);
            d_2 key = d_2.AIRPORTS;

            com.pelratra.android.u1.d.b.b.d_2 airportsFilters = (com.pelratra.android.u1.d.b.b.d_2) filterHost.getIrisFilterData().get(key);
            // A present key with a null value still counts as changed and broadcasts, but resets
            // no items.
            if (airportsFilters != null) {
                for (j_2 airports : (List<j_2>) airportsFilters.getItems()) {
                    airports.reset();
                }
            }
            setAirportsFilterWasChanged();
            getFilterHost().broadcastCurrentState();
        } else if (hasFilterData()) {
            trackExpandResetToLannenex(h0.h_2.AIRPORTS, true);
            getFilterData().resetAirports();
            setAirportsFilterWasChanged();
            getFilterHost().broadcastCurrentState();
        }
    }

    /**
     * Does nothing when the host has no search state.
     */
    private void setAirportsFilterWasChanged() {
        if (getFilterHost().getSearchState() != null) {
            getFilterHost().getSearchState().setAirportsFilterWasChanged();
        }
    }

    private FlightFilterData getFilterData() {
        return getFilterHost().getFilterData();
    }

    /**
     * Null once the fragment is detached from its activity; callers check this first or call
     * hasFilterData.
     */
    private l0 getFilterHost() {
        return (l0) getActivity();
    }

    /**
     * The common guard for the reset methods: true only when both the host and its
     * FlightFilterData exist.
     */
    private boolean hasFilterData() {
        return getFilterHost() != null && getFilterHost().getFilterData() != null;
    }

    private void resetQualityFilterState() {
        if (hasFilterData()) {
            trackExpandResetToLannenex(h0.h_2.QUALITY, true);
            getFilterData().resetQuality();
            getFilterHost().broadcastCurrentState();
        }
    }

    private void resetDurationFilterState() {
        if (hasFilterData()) {
            trackExpandResetToLannenex(h0.h_2.DURATION, true);
            getFilterData().resetDuration();
            getFilterHost().broadcastCurrentState();
        }
    }

    private void resetEquipmentFilterState() {
        if (hasFilterData()) {
            trackExpandResetToLannenex(h0.h_2.AIRCRAFT, true);
            getFilterData().resetEquipment();
            getFilterHost().broadcastCurrentState();
        }
    }

    /**
     * Unlike the other resets, this one also clears the cabin filter data on the host's request
     * and calls updateSearch, both after the broadcast.
     */
    private void resetCabinFilterState() {
        if (hasFilterData()) {
            trackExpandResetToLannenex(h0.h_2.CABIN, true);
            getFilterData().resetCabins();
            getFilterHost().broadcastCurrentState();
            getFilterHost().getRequest().clearCabinFilterData();
            getFilterHost().updateSearch();
        }
    }

    private void resetPriceFilterState() {
        if (hasFilterData()) {
            trackExpandResetToLannenex(h0.h_2.PRICE, true);
            getFilterData().resetPrices();
            getFilterHost().broadcastCurrentState();
        }
    }

    private void resetTransportationTypes() {
        if (hasFilterData()) {
            trackExpandResetToLannenex(h0.h_2.TRANSPORT_TYPE, true);
            getFilterData().resetTransportTypes();
            getFilterHost().broadcastCurrentState();
        }
    }

    private void resetFlexDatesFilterState() {
        if (hasFilterData()) {
            trackExpandResetToLannenex(h0.h_2.FLEX_DATE, true);
            getFilterData().resetFlexDates();
            getFilterHost().broadcastCurrentState();
        }
    }

    /**
     * The search id is null when there is no search state or no poll response yet. Reset methods
     * pass isReset true, logged as RESET; row clicks and the open methods pass false, logged as
     * EXPAND.
     */
    private void trackExpandResetToLannenex(h0.h_2 section, boolean isReset) {
        ElvaVoState searchState = getFilterHost().getSearchState();
        String searchId = searchState == null || searchState.getPollResponse() == null
                ? null
                : searchState.getPollResponse().getSearchId();

        h0.e_2 actionTaken = isReset
                ? h0.e_2.RESET
                : h0.e_2.EXPAND;

        filterChangesTracker.trackFlightsExpandCollapseReset(searchId, section, actionTaken);
    }


    /**
     * Unlike the section resets, this logs no tracking event.
     */
    private void resetFlexibleOptions() {
        if (hasFilterData()) {
            getFilterData().resetFlexOptions();
            getFilterHost().broadcastCurrentState();
        }
    }

    /**
     * Each row update follows this shape: a filter helper is built from the host on every refresh,
     * isVisible decides whether the row and its divider show, and a visible row gets its active
     * state and count text plus a click listener. That listener replaces the previous one and, as
     * here, builds a new detail fragment on every click.
     */
    private void updateSitesUi() {
        com.pelratra.android.elvavo.results.filters.flight.x0.b_2 filter = new com.pelratra.android.elvavo.results.filters.flight.x0.b_2(getFilterHost());
        if (filter.isVisible()) {
            partnersRow.setActive(filter.isActive());
            partnersRow.setSelectedCountText(filter.getSelectedCountText());
            partnersRow.setOnClickListener((o) -> {
                trackExpandResetToLannenex(h0.h_2.PROVIDER, false);
                openFragment(new com.pelratra.android.elvavo.results.filters.flight.x0.a());
            });
            partnersRow.setVisibility(View.VISIBLE);
            sitesDivider.setVisibility(View.VISIBLE);
        } else {
            partnersRow.setVisibility(View.GONE);
            sitesDivider.setVisibility(View.GONE);
        }
    }

    private void updateCabinUi() {
        com.pelratra.android.elvavo.results.filters.flight.p0.b_2 filter = new com.pelratra.android.elvavo.results.filters.flight.p0.b_2(getFilterHost());
        if (filter.isVisible()) {
            cabinRow.setActive(filter.isActive());
            cabinRow.setSelectedCountText(filter.getSelectedCountText());
            cabinRow.setOnClickListener((o) -> {
                trackExpandResetToLannenex(h0.h_2.CABIN, false);
                openFragment(new com.pelratra.android.elvavo.results.filters.flight.p0.a());
            });
            cabinRow.setVisibility(View.VISIBLE);
            cabinDivider.setVisibility(View.VISIBLE);
        } else {
            cabinRow.setVisibility(View.GONE);
            cabinDivider.setVisibility(View.GONE);
        }
    }

    private void updatePriceUi() {
        com.pelratra.android.elvavo.results.filters.flight.v0.b_2 filter = new com.pelratra.android.elvavo.results.filters.flight.v0.b_2(getFilterHost());
        if (filter.isVisible()) {
            priceRow.setActive(filter.isActive());
            priceRow.setSelectedCountText(filter.getSelectedCountText());
            priceRow.setOnClickListener((o) -> {
                trackExpandResetToLannenex(h0.h_2.PRICE, false);
                openFragment(new com.pelratra.android.elvavo.results.filters.flight.v0.a<>());
            });
            priceRow.setVisibility(View.VISIBLE);
            priceDivider.setVisibility(View.VISIBLE);
        } else {
            priceRow.setVisibility(View.GONE);
            priceDivider.setVisibility(View.GONE);
        }
    }

    private void updateQualityUi() {
        com.pelratra.android.elvavo.results.filters.flight.w0.b_2 filter = new com.pelratra.android.elvavo.results.filters.flight.w0.b_2(getFilterHost());
        if (filter.isVisible()) {
            qualityRow.setActive(filter.isActive());
            qualityRow.setSelectedCountText(filter.getSelectedCountText());
            qualityRow.setOnClickListener((o) -> {
                trackExpandResetToLannenex(h0.h_2.QUALITY, false);
                openFragment(new com.pelratra.android.elvavo.results.filters.flight.w0.a());
            });
            qualityRow.setVisibility(View.VISIBLE);
            qualityDivider.setVisibility(View.VISIBLE);
        } else {
            qualityRow.setVisibility(View.GONE);
            qualityDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The detail fragment is built once per refresh and reused by every click until the next
     * refresh, unlike the rows that create a new one per click.
     */
    private void updateAirportsUi() {
        com.pelratra.android.elvavo.results.filters.flight.o0.j_2 filter = new com.pelratra.android.elvavo.results.filters.flight.o0.j_2(getFilterHost());
        if (filter.isVisible()) {
            com.pelratra.android.elvavo.results.filters.flight.o0.h_2 fragment = com.pelratra.android.elvavo.results.filters.flight.o0.i_2.createFragment();
            airportsRow.setActive(filter.isActive());
            airportsRow.setSelectedCountText(filter.getSelectedCountText());
            airportsRow.setOnClickListener((o) -> {
                trackExpandResetToLannenex(h0.h_2.AIRPORTS, false);
                openFragment(fragment);
            });
            airportsRow.setVisibility(View.VISIBLE);
            airportsDivider.setVisibility(View.VISIBLE);
        } else {
            airportsRow.setVisibility(View.GONE);
            airportsDivider.setVisibility(View.GONE);
        }
    }

    private void updateAirlinesUi() {
        n filter = new n(getFilterHost());
        if (filter.isVisible()) {
            airlinesRow.setActive(filter.isActive());
            airlinesRow.setSelectedCountText(filter.getSelectedCountText());
            airlinesRow.setOnClickListener((o) -> {
                trackExpandResetToLannenex(h0.h_2.AIRLINES, false);
                openFragment(new m());
            });
            airlinesRow.setVisibility(View.VISIBLE);
            airlinesDivider.setVisibility(View.VISIBLE);
        } else {
            airlinesRow.setVisibility(View.GONE);
            airlinesDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Only visibility is set here; the section's contents were already refreshed by the stops
     * delegate earlier in updateUi.
     */
    private void updateStopsUi() {
        com.pelratra.android.elvavo.results.filters.flight.z0.f_2 filter = new com.pelratra.android.elvavo.results.filters.flight.z0.f_2(getFilterHost());
        stopsExposedFilterLayout.setVisibility(filter.isRangedStopsVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Likewise, only visibility is set here; the times delegate updates the content.
     */
    private void updateTimesUi() {
        com.pelratra.android.elvavo.results.filters.flight.times.j_2 filter = new com.pelratra.android.elvavo.results.filters.flight.times.j_2(getFilterHost());
        timesExposedFilterLayout.setVisibility(filter.isVisible() ? View.VISIBLE : View.GONE);
    }

    private void updateDurationUi() {
        com.pelratra.android.elvavo.results.filters.flight.q0.c_2 filter = new com.pelratra.android.elvavo.results.filters.flight.q0.c_2(getFilterHost());
        if (filter.isVisible()) {
            // The fragment is built from the request as it stands at refresh time, so a click
            // opens one that reflects the request at the last refresh.
            b_2 fragment = b_2.createFragment(getFilterHost().getRequest());
            durationRow.setActive(filter.isActive());
            durationRow.setSelectedCountText(filter.getSelectedCountText());
            durationRow.setOnClickListener((o) -> {
                trackExpandResetToLannenex(h0.h_2.DURATION, false);
                openFragment(fragment);
            });
            durationRow.setVisibility(View.VISIBLE);
            durationDivider.setVisibility(View.VISIBLE);
        } else {
            durationRow.setVisibility(View.GONE);
            durationDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The equipment row has no divider, so only the row's visibility changes.
     */
    private void updateEquipmentUi() {
        com.pelratra.android.elvavo.results.filters.flight.r0.b_2 filter = new com.pelratra.android.elvavo.results.filters.flight.r0.b_2(getFilterHost());
        if (filter.isVisible()) {
            equipmentRow.setActive(filter.isActive());
            equipmentRow.setSelectedCountText(filter.getSelectedCountText());
            equipmentRow.setOnClickListener((o) -> {
                trackExpandResetToLannenex(h0.h_2.AIRCRAFT, false);
                openFragment(new com.pelratra.android.elvavo.results.filters.flight.r0.a());
            });
            equipmentRow.setVisibility(View.VISIBLE);
        } else {
            equipmentRow.setVisibility(View.GONE);
        }
    }

    private void updateFlexDatesUi() {
        com.pelratra.android.elvavo.results.filters.flight.s0.d_2 filter = new com.pelratra.android.elvavo.results.filters.flight.s0.d_2(getFilterHost());
        if (filter.isVisible()) {
            flexDatesRow.setActive(filter.isActive());
            flexDatesRow.setSelectedCountText(filter.getSelectedCountText());
            flexDatesRow.setOnClickListener((o) -> {
                trackExpandResetToLannenex(h0.h_2.FLEX_DATE, false);
                openFragment(new com.pelratra.android.elvavo.results.filters.flight.s0.c_2());
            });
            flexDatesRow.setVisibility(View.VISIBLE);
            flexDatesDivider.setVisibility(View.VISIBLE);
        } else {
            flexDatesRow.setVisibility(View.GONE);
            flexDatesDivider.setVisibility(View.GONE);
        }
    }

    private void updateTransportationTypesUi() {
        com.pelratra.android.elvavo.results.filters.flight.transportationtype.a filter = new com.pelratra.android.elvavo.results.filters.flight.transportationtype.a(getFilterHost());
        if (filter.isVisible()) {
            transportationTypeRow.setActive(filter.isActive());
            transportationTypeRow.setSelectedCountText(filter.getSelectedCountText());
            transportationTypeRow.setOnClickListener((o) -> {
                trackExpandResetToLannenex(h0.h_2.TRANSPORT_TYPE, false);
                openFragment(new com.pelratra.android.elvavo.results.filters.flight.transportationtype.b_2());
            });
            transportationTypeRow.setVisibility(View.VISIBLE);
            transportationTypeDivider.setVisibility(View.VISIBLE);
        } else {
            transportationTypeRow.setVisibility(View.GONE);
            transportationTypeDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public NestedScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public String getTimesTrackingLabel() {
        // Reads from the times delegate, so it is only valid after onCreateView.
        return timesExposedFilterDelegate.getTrackingLabel();
    }

    @Override
    public void openStopsFilterFragment() {
        trackExpandResetToLannenex(h0.h_2.STOPS, false);
        openFragment(new com.pelratra.android.elvavo.results.filters.flight.z0.j_2());
    }

    @Override
    public void openTimesFilterFragment() {
        trackExpandResetToLannenex(h0.h_2.TIMES, false);
        // Unlike the duration row, the times fragment is built from the request at click time.
        openFragment(com.pelratra.android.elvavo.results.filters.flight.times.i_2.createFragment(getFilterHost().getRequest()));
    }

    @Override
    public boolean didTimesFilterChange() {
        return timesExposedFilterDelegate.didFilterChange();
    }

    @Override
    public boolean didStopsFilterChange() {
        return stopsExposedFilterDelegate.didFilterChange();
    }

    @Override
    public void resetRangedStopsFilterState() {
        if (hasFilterData()) {
            trackExpandResetToLannenex(h0.h_2.STOPS, true);
            getFilterData().resetAllRangedStops();
            getFilterHost().broadcastCurrentState();
        }
    }

    @Override
    public void resetTimesFilterState() {
        if (hasFilterData()) {
            trackExpandResetToLannenex(h0.h_2.TIMES, true);
            getFilterData().resetTimes();
            getFilterHost().broadcastCurrentState();
        }
    }

    /**
     * Looks for the first entry whose label equals id and applies that entry's selections with its
     * selected state inverted, then sets the source to FILTER_HISTORY. For example, a selected
     * entry leads to apply(selections, false, false). The broadcast runs whenever the list is
     * non-empty and data exists, even if no label matched.
     */
    private void toggleYourFilter(String id) {
        l0 filterHost = getFilterHost();
        if (filterHost == null) {
            return;
        }
        List<StreamingPollYourFiltersEntry> yourFilters = filterHost.getYourFilters();
        FlightFilterData filterData = hasFilterData() ? getFilterData() : null;

        if (!yourFilters.isEmpty() && filterData != null) {
            for (StreamingPollYourFiltersEntry filter : yourFilters) {
                if (id.equals(filter.getLabel())) {
                    boolean isFilterSelected = !filter.isSelected();

                    filterData.apply(filter.getFilterSelections(), isFilterSelected, false);
                    filterData.setLastChangeSource(com.pelratra.android.search.filters.model.b_2.FILTER_HISTORY);
                    break;
                }
            }
            getFilterHost().broadcastCurrentState();
        }
    }

    /**
     * Calls apply with false and true for every entry, marking FILTER_HISTORY each time, then
     * broadcasts once; nothing happens with an empty list or missing data.
     */
    private void resetYourFilters() {
        l0 filterHost = getFilterHost();
        if (filterHost == null) {
            return;
        }
        List<StreamingPollYourFiltersEntry> yourFilters = filterHost.getYourFilters();
        FlightFilterData filterData = hasFilterData() ? getFilterData() : null;

        if (!yourFilters.isEmpty() && filterData != null) {
            for (StreamingPollYourFiltersEntry filter : yourFilters) {
                filterData.apply(filter.getFilterSelections(), false, true);
                filterData.setLastChangeSource(com.pelratra.android.search.filters.model.b_2.FILTER_HISTORY);
            }
            getFilterHost().broadcastCurrentState();
        }
    }

    @Override
    public void onFilterDataChanged() {
        l0 filterHost = getFilterHost();
        if (filterHost != null) {
            if (stopsExposedFilterDelegate != null) {
                stopsExposedFilterDelegate.updateInitialStopValues();
            }
            if (timesExposedFilterDelegate != null) {
                timesExposedFilterDelegate.updateInitialFilterValues();
            }
            flexibleOptionFiltersViewModel.filterDataUpdated(new e_2(filterHost));
        }
        updateUi(true);
    }

    /**
     * Toggles the entry labelled id, then marks the airports filter as changed when
     * FlightFilterData.isAirportsFilter accepts that id; returns null.
     */
    public kotlin.j0 z(String id) {
        toggleYourFilter(id);
        if (FlightFilterData.isAirportsFilter(id)) {
            setAirportsFilterWasChanged();
        }
        return null;
    }

    /**
     * Resets every your-filters entry through resetYourFilters; returns null.
     */
    public kotlin.j0 A() {
        resetYourFilters();
        return null;
    }
}
