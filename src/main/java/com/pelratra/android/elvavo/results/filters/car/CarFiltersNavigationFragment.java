/*
 * Drives the navigation screen for car search filters, with data from an activity that implements
 * CarFiltersHost. Until the host has filter data, the screen shows a loading shimmer; after that
 * it refreshes the inline filter sections and the navigation rows. Six controller objects own the
 * inline sections: class, eco-friendly, price, capacity, policies and car sharing. Five of them
 * capture initial values and save their state into one nested bundle, and four of them report
 * whether their values changed. Views and controllers are built in onCreateView and the view model
 * is fetched in onViewCreated; onActivityCreated then captures the initial values and draws, and
 * onFilterDataChanged repeats both steps. Rows for fees, location, agencies, features and sites
 * log a tracking event and then open a dialog fragment through the host.
 */
package com.pelratra.android.elvavo.results.filters.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import app.search.tracking.FilterEventTracker;

import carcapacity.CarCapacityExposedFilterDelegate;
import carcapacity.CarCapacityFilterHelpers;

import carsearch.CarSearchState;

import app.carfilter.sharing.CarSharingFilterController;
import app.carfilter.sharing.CarSharingFilterState;

import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.R;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.cars.ui.CarFiltersViewModel;
import com.pelratra.android.elvavo.results.filters.FilterNavigationLayout;
import com.pelratra.android.elvavo.results.filters.YourFiltersView;
import com.pelratra.android.elvavo.results.filters.YourFiltersState;
import com.pelratra.android.elvavo.results.filters.TrackableFilter;
import com.pelratra.android.elvavo.results.filters.car.agencies.AgenciesFilterFragment;
import com.pelratra.android.elvavo.results.filters.car.agencies.AgencyFilterStatus;
import com.pelratra.android.elvavo.results.filters.car.capacity.CarCapacityExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.car.carclass.CarClassExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.car.carclass.CarClassFilterController;
import com.pelratra.android.elvavo.results.filters.car.carclass.CarClassFilterFragment;
import com.pelratra.android.elvavo.results.filters.car.carclass.CarClassFilterStatus;
import com.pelratra.android.elvavo.results.filters.car.eco.CarEcoFriendlyExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.car.eco.CarEcoFriendlyFilterSection;
import com.pelratra.android.elvavo.results.filters.car.eco.CarEcoFriendlyFilterState;
import com.pelratra.android.elvavo.results.filters.car.features.FeaturesFilterFragment;
import com.pelratra.android.elvavo.results.filters.car.features.FeaturesFilterSummary;
import com.pelratra.android.elvavo.results.filters.car.fees.FeesFilterFragment;
import com.pelratra.android.elvavo.results.filters.car.fees.FeesFilterSummary;
import com.pelratra.android.elvavo.results.filters.car.location.LocationFilterFragment;
import com.pelratra.android.elvavo.results.filters.car.location.LocationFilterResetState;
import com.pelratra.android.elvavo.results.filters.car.policies.CarPoliciesFilterController;
import com.pelratra.android.elvavo.results.filters.car.policies.CarPoliciesFilterLayout;
import com.pelratra.android.elvavo.results.filters.car.price.CarPriceExposedFilterDelegate;
import com.pelratra.android.elvavo.results.filters.car.price.CarPriceExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.car.price.CarPriceFilter;
import com.pelratra.android.elvavo.results.filters.car.sharing.CarSharingFilterLayout;
import com.pelratra.android.elvavo.results.filters.car.sites.SitesFilterFragment;
import com.pelratra.android.elvavo.results.filters.car.sites.SitesFilterSummary;
import com.pelratra.android.elvavo.results.filters.FilterNavigationState;
import com.pelratra.android.elvavo.results.filters.FilterMenus;
import com.pelratra.android.elvavo.results.filters.FilterDataListener;

import explore.search.FilterTracking;

import viewmodel.ActivityViewModelProvider;

public class CarFiltersNavigationFragment extends BaseFragment implements FilterDataListener {

    /**
     * Key under which the combined state bundle of the five controllers is nested inside the
     * fragment's saved instance state.
     */
    private static final String KEY_DELEGATES_STATE = "CarFiltersNavigationFragment.KEY_DELEGATES_STATE";

    public static final String TAG = "CarFiltersNavigationFragment.TAG";

    /**
     * Controllers for the inline sections. Each one is created in onCreateView against its own
     * layout, so all of them are null before the view exists.
     */
    private CarClassFilterController carClassExposedFilterDelegate;
    private CarEcoFriendlyFilterSection carEcoFriendlyFilterDelegate;
    private CarPriceExposedFilterDelegate carPriceExposedFilterDelegate;
    private CarCapacityExposedFilterDelegate carCapacityExposedFilterDelegate;
    private CarPoliciesFilterController carPoliciesFilterDelegate;
    private CarSharingFilterController carSharingFilterDelegate;
    private View filtersLayout;
    private View shimmerLoading;
    private NestedScrollView scrollView;
    private YourFiltersView yourFiltersView;
    private FilterNavigationLayout sitesRow;
    private FilterNavigationLayout locationRow;
    private View locationDivider;
    private FilterNavigationLayout feesRow;
    private View feesDivider;
    private FilterNavigationLayout agenciesRow;
    private View agenciesDivider;
    private FilterNavigationLayout featuresRow;
    private View featuresDivider;
    private CarClassExposedFilterLayout exposedClassLayout;
    private CarEcoFriendlyExposedFilterLayout exposedEcoFriendlyLayout;
    private CarCapacityExposedFilterLayout exposedCapacityLayout;
    private CarPriceExposedFilterLayout exposedPriceLayout;
    private CarPoliciesFilterLayout policiesLayout;
    private CarSharingFilterLayout carSharingFilterLayout;
    /**
     * Set in onCreate from the saved state and handed to the controllers in onCreateView, then
     * cleared. If the view is never created, onSaveInstanceState writes it back unchanged, so it
     * survives another save and restore cycle.
     */
    private Bundle delegatesState = null;
    /**
     * Assigned in onViewCreated. The reset method references in the update methods and the
     * your-filters callbacks need it to be set before updateUi runs.
     */
    private CarFiltersViewModel activityViewModel;

    /**
     * These services are looked up when the fragment is constructed, so they must already be
     * registered in the service locator at that point.
     */
    private final FilterTracking filterChangesTracker = locator.ServiceLocator.get(FilterTracking.class);
    private final CarActiveFiltersCounter carFilterUtils = locator.ServiceLocator.get(CarActiveFiltersCounter.class);
    private final PriceFormatter priceFormatter = locator.ServiceLocator.get(PriceFormatter.class);
    private final FilterEventTracker tracker = locator.ServiceLocator.get(FilterEventTracker.class);

    /**
     * Returns false when no host activity is attached. Otherwise it counts active filters using
     * the host's currency code; for example, a count of 2 returns true, and a count of 0 returns
     * false.
     */
    private boolean anyFilterActive() {
        CarFiltersHost filterActivity = getFilterHost();
        if (filterActivity == null) {
            return false;
        }
        int activeFiltersCount = carFilterUtils.getActiveFiltersCount(filterActivity, getResources(), filterActivity.getCurrencyCode());
        return activeFiltersCount > 0;
    }

    /**
     * Casts the current activity. It returns null when the fragment is detached and throws
     * ClassCastException if the activity does not implement CarFiltersHost.
     */
    private CarFiltersHost getFilterHost() {
        return (CarFiltersHost) getActivity();
    }

    /**
     * Sends an expand or reset event tagged with the current search id, which is null when there
     * is no host or no search state. Every caller in this class passes false for isReset, so only
     * EXPAND is sent from here.
     */
    private void trackExpandResetToLannenex(FilterTracking.FilterKind filterKind, boolean isReset) {
        CarSearchState searchState = getFilterHost() == null ? null : getFilterHost().getSearchState();
        String searchId = searchState == null ? null : searchState.getSearchId();
        FilterTracking.FilterChangeValue expandResetAction = isReset ? FilterTracking.FilterChangeValue.RESET : FilterTracking.FilterChangeValue.EXPAND;
        filterChangesTracker.trackCarsExpandCollapseReset(searchId, filterKind, expandResetAction);
    }

    /**
     * Builds a fresh AgencyFilterStatus from the host's current data on each refresh. The row gets
     * no title, the selected-count text, the active and visible flags, and a reset action that
     * goes to the view model.
     */
    private void updateAgenciesUi() {
        AgencyFilterStatus agenciesSummary = new AgencyFilterStatus(getFilterHost(), getResources());
        agenciesRow.updateUi(new FilterNavigationState(
                null,
                agenciesSummary.getSelectedCountText(),
                agenciesSummary.isActive(),
                agenciesSummary.isVisible(),
                activityViewModel::resetAgenciesFilterState)
        );

        // Keeps the divider below the row in step with the summary's visibility flag.
        if (agenciesSummary.isVisible()) {
            agenciesDivider.setVisibility(View.VISIBLE);
        } else {
            agenciesDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Only shows or hides the capacity layout; the capacity controller fills in its contents
     * during updateUi.
     */
    private void updateCapacityUi() {
        CarCapacityFilterHelpers carCapacityFilterHelpers = new CarCapacityFilterHelpers(getFilterHost());
        exposedCapacityLayout.setVisibility(carCapacityFilterHelpers.isVisible() ? View.VISIBLE : View.GONE);
    }

    private void updateCarSharingUi() {
        CarFiltersHost host = getFilterHost();
        // Takes resources from requireContext, so this throws IllegalStateException if the
        // fragment is not attached; updateUi only reaches it while a host is present.
        CarSharingFilterState state = new CarSharingFilterState(host, requireContext().getResources());
        carSharingFilterLayout.setVisibility(state.isVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Like capacity, the class section is only shown or hidden here, based on a fresh
     * CarClassFilterStatus.
     */
    private void updateClassUi() {
        CarClassFilterStatus classSummary = new CarClassFilterStatus(getFilterHost(), getResources());
        exposedClassLayout.setVisibility(classSummary.isVisible() ? View.VISIBLE : View.GONE);
    }

    private void updateEcoFriendlyUi() {
        CarFiltersHost host = getFilterHost();
        CarEcoFriendlyFilterState state = new CarEcoFriendlyFilterState(host, requireContext().getResources());
        exposedEcoFriendlyLayout.setVisibility(state.isVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Same pattern as the agencies row: count text, active and visible flags, and a view model
     * reset. The features divider follows the summary's visibility.
     */
    private void updateFeaturesUi() {
        FeaturesFilterSummary subLabelsFilterSummary = new FeaturesFilterSummary(getFilterHost(), getResources());
        featuresRow.updateUi(new FilterNavigationState(
                null,
                subLabelsFilterSummary.getSelectedCountText(),
                subLabelsFilterSummary.isActive(),
                subLabelsFilterSummary.isVisible(),
                activityViewModel::resetFeaturesFilterState));

        if (subLabelsFilterSummary.isVisible()) {
            featuresDivider.setVisibility(View.VISIBLE);
        } else {
            featuresDivider.setVisibility(View.GONE);
        }
    }

    private void updateFeesUi() {
        FeesFilterSummary summary = new FeesFilterSummary(getFilterHost(), getResources());

        // Unlike the other rows, the fees row passes no count text, so only its active and visible
        // flags come from the summary.
        feesRow.updateUi(new FilterNavigationState(
                null,
                null,
                summary.isActive(),
                summary.isVisible(),
                activityViewModel::resetFeesFilterState
        ));

        if (summary.isVisible()) {
            feesDivider.setVisibility(View.VISIBLE);
        } else {
            feesDivider.setVisibility(View.GONE);
        }
    }

    private void updateLocationUi() {
        LocationFilterResetState locationFilterResetState = new LocationFilterResetState(getFilterHost(), getResources());
        locationRow.updateUi(new FilterNavigationState(
                null,
                locationFilterResetState.getSelectedCountText(),
                locationFilterResetState.isActive(),
                locationFilterResetState.isVisible(),
                activityViewModel::resetLocationFilterState
        ));

        if (locationFilterResetState.isVisible()) {
            locationDivider.setVisibility(View.VISIBLE);
        } else {
            locationDivider.setVisibility(View.GONE);
        }
    }

    private void updatePriceUi() {
        CarFiltersHost host = getFilterHost();
        // Uses the host without a null check. It is reached only from updateUi, which has already
        // confirmed that a host is attached.
        CarPriceFilter priceFilter = new CarPriceFilter(host, getResources(), priceFormatter, host.getCurrencyCode());
        exposedPriceLayout.setVisibility(priceFilter.isVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * The sites row has no divider to toggle, unlike the location, fees, agencies and features
     * rows.
     */
    private void updateSitesUi() {
        SitesFilterSummary provider = new SitesFilterSummary(getFilterHost(), getResources());
        sitesRow.updateUi(new FilterNavigationState(
                null,
                provider.getSelectedCountText(),
                provider.isActive(),
                provider.isVisible(),
                activityViewModel::resetSitesFilterState)
        );
    }

    /**
     * Skips silently when the fragment has no host.
     */
    private void updateTitle() {
        if (getFilterHost() != null) {
            getFilterHost().setFilterTitle(R.string.flightsearch_filter_title);
        }
    }

    /**
     * Does nothing until both the host and the view exist. Invalidating the options menu first
     * makes onPrepareOptionsMenu recompute whether any filter is active. Without filter data, the
     * filter content is hidden and the shimmer placeholder is shown.
     */
    private void updateUi() {
        if (getFilterHost() != null && getView() != null) {
            getActivity().invalidateOptionsMenu();

            if (getFilterHost().getFilterData() != null) {
                updateYourFiltersUi();

                // The controllers redraw their own contents first; the visibility of each section
                // and row is set afterwards from fresh summaries.
                carClassExposedFilterDelegate.updateUi();
                carEcoFriendlyFilterDelegate.updateUi();
                carPriceExposedFilterDelegate.updateUi();
                carCapacityExposedFilterDelegate.updateUi();
                carPoliciesFilterDelegate.updateUi();
                carSharingFilterDelegate.updateUi();

                updateClassUi();
                updateEcoFriendlyUi();
                updateFeesUi();
                updateLocationUi();
                updateAgenciesUi();
                updateFeaturesUi();
                updateCapacityUi();
                updatePriceUi();
                updateSitesUi();
                updateCarSharingUi();
                // Only now is the filter list swapped in for the shimmer, so a partly refreshed
                // list is never shown.
                filtersLayout.setVisibility(View.VISIBLE);
                shimmerLoading.setVisibility(View.GONE);
            } else {
                filtersLayout.setVisibility(View.GONE);
                shimmerLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the chips state from the view model on every refresh. Toggling one chip or
     * resetting all chips is forwarded to the view model, and the lambdas return null to satisfy
     * callback types that expect a return value.
     */
    private void updateYourFiltersUi() {
        if (getView() != null) {
            YourFiltersState yourFiltersState = new YourFiltersState(
                    activityViewModel.getYourFilters(),
                    filter -> {
                        activityViewModel.toggleYourFilter(filter);
                        return null;
                    },
                    () -> {
                        activityViewModel.resetYourFilters();
                        return null;
                    });
            yourFiltersView.setup(yourFiltersState);
        }
    }

    /**
     * Reports the capacity controller's change flag. The four change queries throw
     * NullPointerException if called before onCreateView has created the controllers.
     */
    public boolean didCapacityFilterChange() {
        return carCapacityExposedFilterDelegate.didCapacityChange();
    }

    public boolean didCarClassChange() {
        return carClassExposedFilterDelegate.didFilterChange();
    }

    public boolean didEcoFriendlyChange() {
        return carEcoFriendlyFilterDelegate.didFilterChange();
    }

    public boolean didPriceFilterChange() {
        return carPriceExposedFilterDelegate.didPricesChange();
    }

    /**
     * Current vertical scroll offset of the scroll view; scrollTo takes the same kind of value to
     * restore a position.
     */
    public int getScrollPosition() {
        return scrollView.getScrollY();
    }

    /**
     * Runs after onCreateView and onViewCreated, so the controllers and the view model already
     * exist. The five controllers capture their initial values before the first draw. The car
     * sharing controller is not asked to do this.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        carClassExposedFilterDelegate.updateInitialFilterValues();
        carEcoFriendlyFilterDelegate.updateInitialFilterValues();
        carPriceExposedFilterDelegate.updateInitialFilterValues();
        carCapacityExposedFilterDelegate.updateInitialFilterValues();
        carPoliciesFilterDelegate.updateInitialFilterValues();
        updateTitle();
        updateUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads only the nested controller bundle; this stays null on first creation or when
        // nothing was saved.
        this.delegatesState = savedInstanceState == null ? null : savedInstanceState.getBundle(KEY_DELEGATES_STATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the framework adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.elvavo_cars_filters_navigationfragment, container, false);

        scrollView = view.findViewById(R.id.scrollView);
        filtersLayout = view.findViewById(R.id.scrollRoot);
        shimmerLoading = view.findViewById(R.id.shimmerLoading);
        yourFiltersView = view.findViewById(R.id.yourFiltersView);
        exposedClassLayout = view.findViewById(R.id.exposedClassLayout);
        exposedEcoFriendlyLayout = view.findViewById(R.id.exposedEcoFriendlyLayout);
        exposedCapacityLayout = view.findViewById(R.id.capacityLayout);
        exposedPriceLayout = view.findViewById(R.id.exposedPriceLayout);
        policiesLayout = view.findViewById(R.id.policiesLayout);
        carSharingFilterLayout = view.findViewById(R.id.carSharingLayout);
        feesRow = view.findViewById(R.id.feesRow);
        feesDivider = view.findViewById(R.id.feesDivider);
        locationRow = view.findViewById(R.id.locationRow);
        locationDivider = view.findViewById(R.id.locationDivider);
        agenciesRow = view.findViewById(R.id.agenciesRow);
        agenciesDivider = view.findViewById(R.id.agenciesDivider);
        featuresRow = view.findViewById(R.id.featuresRow);
        featuresDivider = view.findViewById(R.id.featuresDivider);
        sitesRow = view.findViewById(R.id.sitesRow);

        // Each controller receives the activity, this fragment and its own layout, then restores
        // from the same shared bundle, which may be null.
        carClassExposedFilterDelegate = new CarClassFilterController(getActivity(), this, exposedClassLayout);
        carClassExposedFilterDelegate.onCreate(delegatesState);

        carEcoFriendlyFilterDelegate = new CarEcoFriendlyFilterSection(getActivity(), this, exposedEcoFriendlyLayout);
        carEcoFriendlyFilterDelegate.onCreate(delegatesState);

        carPriceExposedFilterDelegate = new CarPriceExposedFilterDelegate(getActivity(), this, exposedPriceLayout);
        carPriceExposedFilterDelegate.onCreate(delegatesState);

        carCapacityExposedFilterDelegate = new CarCapacityExposedFilterDelegate(getActivity(), this, exposedCapacityLayout);
        carCapacityExposedFilterDelegate.onCreate(delegatesState);

        carPoliciesFilterDelegate = new CarPoliciesFilterController(getActivity(), this, policiesLayout);
        carPoliciesFilterDelegate.onCreate(delegatesState);

        // The car sharing controller uses requireActivity and is given no saved state.
        carSharingFilterDelegate = new CarSharingFilterController(requireActivity(), this, carSharingFilterLayout);
        // Cleared so the restored bundle is applied only once. A later re-creation of the view
        // starts the controllers without it unless onSaveInstanceState has stored new state in
        // between.
        delegatesState = null;

        feesRow.setOnClickListener(_view -> {
            trackExpandResetToLannenex(FilterTracking.FilterKind.KNOWN_FEES, false);
            openFragment(new FeesFilterFragment());
        });

        // Passes the current search request to the location fragment as an argument. The click
        // assumes that a host with a search state is attached.
        locationRow.setOnClickListener(_view -> {
            trackExpandResetToLannenex(FilterTracking.FilterKind.LOCATION, false);
            Bundle bundle = new Bundle();
            bundle.putParcelable("LocationFilterFragment.ARG_REQUEST", getFilterHost().getSearchState().getRequest());

            LocationFilterFragment fragment = new LocationFilterFragment();
            fragment.setArguments(bundle);
            openFragment(fragment);
        });

        agenciesRow.setOnClickListener(_view -> {
            trackExpandResetToLannenex(FilterTracking.FilterKind.AGENCY, false);
            openFragment(new AgenciesFilterFragment());
        });

        featuresRow.setOnClickListener(_view -> {
            trackExpandResetToLannenex(FilterTracking.FilterKind.OPTIONS, false);
            openFragment(new FeaturesFilterFragment());
        });

        sitesRow.setOnClickListener(_view -> {
            trackExpandResetToLannenex(FilterTracking.FilterKind.PROVIDER, false);
            openFragment(new SitesFilterFragment());
        });

        return view;
    }

    /**
     * Can arrive before onCreateView has run, so each controller is null-checked, and capturing
     * initial values is skipped when there is no host. updateUi then returns early on its own if
     * the host or the view is missing.
     */
    @Override
    public void onFilterDataChanged() {
        if (getFilterHost() != null) {
            if (carClassExposedFilterDelegate != null) {
                carClassExposedFilterDelegate.updateInitialFilterValues();
            }
            if (carEcoFriendlyFilterDelegate != null) {
                carEcoFriendlyFilterDelegate.updateInitialFilterValues();
            }
            if (carPriceExposedFilterDelegate != null) {
                carPriceExposedFilterDelegate.updateInitialFilterValues();
            }
            if (carCapacityExposedFilterDelegate != null) {
                carCapacityExposedFilterDelegate.updateInitialFilterValues();
            }
            if (carPoliciesFilterDelegate != null) {
                carPoliciesFilterDelegate.updateInitialFilterValues();
            }
        }
        updateUi();
    }

    /**
     * Configures the filters menu depending on whether any filter is active; updateUi triggers
     * this through invalidateOptionsMenu.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        FilterMenus.setupNavigationFiltersMenu(menu, anyFilterActive());
    }

    /**
     * The null check on the class controller covers all five, because onCreateView creates them
     * together. When the view was never built, any restored bundle that is still pending is
     * forwarded so it is not lost.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (carClassExposedFilterDelegate != null) {
            // This local bundle shadows the field of the same name; the field is not touched on
            // this path.
            Bundle delegatesState = new Bundle();
            carClassExposedFilterDelegate.onSaveInstanceState(delegatesState);
            carEcoFriendlyFilterDelegate.onSaveInstanceState(delegatesState);
            carPriceExposedFilterDelegate.onSaveInstanceState(delegatesState);
            carCapacityExposedFilterDelegate.onSaveInstanceState(delegatesState);
            carPoliciesFilterDelegate.onSaveInstanceState(delegatesState);
            outState.putBundle(KEY_DELEGATES_STATE, delegatesState);
        } else if (delegatesState != null) {
            outState.putBundle(KEY_DELEGATES_STATE, delegatesState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Obtained here, after the controllers exist but before the first updateUi in
        // onActivityCreated needs its reset methods and your-filters data.
        activityViewModel = ActivityViewModelProvider.get(this, CarFiltersViewModel.class);
    }

    /**
     * Public entry point for opening the car class filter; it is tracked as the TYPE filter kind.
     */
    public void openCarClassFilterFragment() {
        trackExpandResetToLannenex(FilterTracking.FilterKind.TYPE, false);
        openFragment(new CarClassFilterFragment());
    }

    /**
     * The type bound requires a dialog fragment that also supplies a tracking label. A
     * "filter-selected" event is logged before the host displays the fragment.
     */
    public <T extends DialogFragment & TrackableFilter> void openFragment(T fragment) {
        tracker.trackCarEvent("filter-selected", fragment.getTrackingLabel());
        getFilterHost().openFragment(fragment);
    }

    /**
     * The reset methods forward to the view model, so they work only after onViewCreated has
     * assigned it.
     */
    public void resetCapacityFilterState() {
        activityViewModel.resetCapacityFilterState();
    }

    public void resetCarClassFilterState() {
        activityViewModel.resetCarClassFilterState();
    }

    public void resetCarSharingFilterState() {
        activityViewModel.resetCarSharingFilterState();
    }

    public void resetEcoFriendlyFilterState() {
        activityViewModel.resetEcoFriendlyFilterState();
    }

    public void resetPoliciesFilterState() {
        activityViewModel.resetPoliciesFilterState();
    }

    public void resetPriceFilterState() {
        activityViewModel.resetPriceFilterState();
    }

    /**
     * Keeps the current horizontal offset and moves only vertically, for example to a y value
     * returned earlier by getScrollPosition.
     */
    public void scrollTo(int y) {
        scrollView.scrollTo(scrollView.getScrollX(), y);
    }
}
