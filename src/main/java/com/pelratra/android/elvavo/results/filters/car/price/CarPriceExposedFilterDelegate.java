/*
 * Connects the exposed car price filter view to the activity's filter data, which it reaches by
 * casting the activity to CarFiltersHost. updateUi reads the stored price display mode and the
 * host's price range, then hands the layout three callbacks. A slider release writes the selected
 * bounds into the price range and notifies the host. A spinner change tracks and persists the new
 * mode and re-runs the search, and reset is handed to the navigation fragment. A snapshot of the
 * price range, taken once by updateInitialFilterValues and carried across recreation by
 * onSaveInstanceState and onCreate, is what didPricesChange compares against.
 */
package com.pelratra.android.elvavo.results.filters.car.price;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode;
import com.pelratra.android.preferences.MutablePreferences;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost;
import com.pelratra.android.elvavo.results.filters.car.CarFiltersNavigationFragment;
import com.pelratra.android.tracking.elvavo.CarSearchResultsTracking;

import carsearch.CarSearchState;
import explore.search.FilterTracking;
import locator.ServiceLocator;
import app.settings.ApplicationSettings;

/**
 * Handles the UI setup and user interactions with the car price filter.
 */
public class CarPriceExposedFilterDelegate {

    private CarPriceExposedFilterLayout carPriceExposedFilterLayout;
    private FragmentActivity activity;
    private CarFiltersNavigationFragment navigationFragment;
    private final FilterTracking lannenexFilterChangesTracker = ServiceLocator.get(FilterTracking.class);
    private final ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
    private final MutablePreferences applicationSettingsRepository = ServiceLocator.get(MutablePreferences.class);
    private final PriceFormatter priceFormatter = ServiceLocator.get(PriceFormatter.class);

    private static final String KEY_INITIAL_PRICES = "CarPriceExposedFilterDelegate.KEY_INITIAL_PRICES";
    /**
     * Snapshot of the price range when it was first seen enabled; stays null until then and is
     * never replaced afterwards.
     */
    private RangeFilter initialPrices;

    public CarPriceExposedFilterDelegate(FragmentActivity activity, CarFiltersNavigationFragment navigationFragment, CarPriceExposedFilterLayout carPriceExposedFilterLayout) {
        this.activity = activity;
        this.navigationFragment = navigationFragment;
        this.carPriceExposedFilterLayout = carPriceExposedFilterLayout;
    }

    /**
     * The activity given to the constructor must implement CarFiltersHost, or this cast throws
     * ClassCastException.
     */
    private CarFiltersHost getFilterHost() {
        return (CarFiltersHost) activity;
    }

    /**
     * Marks the change as user-made and recomputes the reset button from a fresh CarPriceFilter.
     * The options menu is invalidated and the host notified even when filter data is null.
     */
    private void onFilterStateChanged() {
        CarFiltersHost filtersHost = getFilterHost();
        if (filtersHost.getFilterData() != null) {
            filtersHost.getFilterData().setLastChangeSource(FilterSource.USER);
            CarPriceFilter priceFilter = new CarPriceFilter(filtersHost, activity.getResources(), priceFormatter, filtersHost.getCurrencyCode());
            carPriceExposedFilterLayout.updateResetButton(priceFilter.isActive(), () -> navigationFragment.resetPriceFilterState());
        }
        activity.invalidateOptionsMenu();

        filtersHost.onFilterStateChanged();
    }

    /**
     * Takes max before min, the order the layout's touch listener passes them. With no filter data
     * nothing is written and no change is reported.
     */
    private void onPriceMaxMinUpdated(Integer maxValue, Integer minValue) {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().getPrices().setSelectedMaximum(maxValue);
            getFilterHost().getFilterData().getPrices().setSelectedMinimum(minValue);
            onFilterStateChanged();
        }
    }

    private void onPriceOptionSelected(CarPriceDisplayMode priceOption) {
        CarSearchState searchState = getFilterHost().getSearchState();
        String searchId = searchState == null ? null : searchState.getSearchId();
        // Every mode other than DAILY_TAXES is tracked as TOTAL_PLUS_TAXES.
        FilterTracking.CarsPriceMode priceMode = priceOption.equals(CarPriceDisplayMode.DAILY_TAXES) ? FilterTracking.CarsPriceMode.PER_DAY_PLUS_TAXES
                : FilterTracking.CarsPriceMode.TOTAL_PLUS_TAXES;
        lannenexFilterChangesTracker.trackCarsPriceModeChange(searchId, priceMode);
        // The mode is stored as its enum constant name.
        applicationSettingsRepository.setCarsPriceOption(priceOption.name());
        CarSearchResultsTracking.onPriceOptionChange(priceOption);
        // Runs after the new mode is stored, so the refreshed search sees it.
        getFilterHost().updateSearch();
    }

    /**
     * True only when the filter is visible, the current range is enabled and it differs from the
     * snapshot. Requires non-null filter data, because getPrices calls through it.
     */
    public boolean didPricesChange() {
        CarFiltersHost filterHost = getFilterHost();
        CarPriceFilter carPriceFilter = new CarPriceFilter(filterHost, activity.getResources(), priceFormatter, filterHost.getCurrencyCode());
        return carPriceFilter.isVisible() && RangeFilter.isEnabled(getPrices()) && RangeFilter.isChanged(initialPrices, getPrices());
    }

    public PriceRangeFilter getPrices() {
        return getFilterHost().getFilterData().getPrices();
    }

    /**
     * Restores the snapshot so a recreated screen still compares against the prices first seen,
     * not the ones present after recreation.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            initialPrices = savedInstanceState.getParcelable(KEY_INITIAL_PRICES);
        }
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable(KEY_INITIAL_PRICES, initialPrices);
    }

    /**
     * Takes the snapshot once; later calls keep the first one. The deep copy keeps later slider
     * edits to the live range out of it.
     */
    public void updateInitialFilterValues() {
        if (getFilterHost().getFilterData() != null) {
            if (initialPrices == null && RangeFilter.isEnabled(getPrices())) {
                initialPrices = getPrices().deepCopy();
            }
        }
    }

    public void updateUi() {
        if (getFilterHost().getFilterData() != null) {
            // valueOf throws IllegalArgumentException if the stored string is not a constant name
            // of CarPriceDisplayMode.
            CarPriceDisplayMode priceOption = CarPriceDisplayMode.valueOf(applicationSettings.getSelectedCarsPriceOption());
            CarFiltersHost filtersHost = getFilterHost();
            CarPriceFilter priceFilter = new CarPriceFilter(filtersHost, activity.getResources(), priceFormatter, filtersHost.getCurrencyCode());
            carPriceExposedFilterLayout.updateUi(getPrices(), filtersHost.getCurrencyCode(), priceFilter.isActive(),
                    (maxValue, minValue) -> onPriceMaxMinUpdated(maxValue, minValue),
                    priceOption,
                    priceMode -> onPriceOptionSelected(priceMode),
                    () -> navigationFragment.resetPriceFilterState());
        }
    }
}
