/*
 * Turns every change of the inherited filterData into thirteen separate UI state objects, one per
 * filter navigation target: freebies, price, stars, reviews, six list-style categories, names,
 * more options and location. Each state bundles display flags, label text and callbacks. User
 * actions flow back through those callbacks, which mostly hand a mutation lambda to the inherited
 * updateFilter, sometimes after sending a tracking event. Null filter data yields
 * default-constructed states. The price, stars and location handlers also read the current search
 * value, but only filterData is registered as a source, so a search change alone does not rebuild
 * any state.
 */
package com.pelratra.android.elvavo.results.filters.hotel.newarch;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.Nullable;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.preferences.AppPreferences;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterListHelper;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.hotels.filters.model.HotelAmenityHelper;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.filters.model.HotelOptionHelper;
import com.pelratra.android.search.hotels.filters.model.HotelRangeHelper;
import com.pelratra.android.search.hotels.model.HotelPriceOption;
import com.pelratra.android.search.hotels.model.HotelSearchState2;
import com.pelratra.android.search.hotels.viewmodel.AbsFilterFragmentModel;
import com.pelratra.android.serverproperties.ServerProperties;
import com.pelratra.android.elvavo.results.filters.FilterItemState;
import com.pelratra.android.elvavo.results.filters.hotel.freebies.FreebieItem;
import com.pelratra.android.elvavo.results.filters.hotel.freebies.FreebiesState;
import com.pelratra.android.elvavo.results.filters.hotel.price.PriceFilterState;
import com.pelratra.android.elvavo.results.filters.hotel.reviews.view.ReviewOptionItem;
import com.pelratra.android.elvavo.results.filters.hotel.reviews.view.ReviewsFilterState;
import com.pelratra.android.elvavo.results.filters.hotel.stars.view.StarOptionItem;
import com.pelratra.android.elvavo.results.filters.hotel.stars.view.StarsFilterState;
import com.pelratra.android.tracking.HotelTracker;
import com.pelratra.android.tracking.events.HotelTracking;

import java.util.ArrayList;
import java.util.List;

/**
 * Model with the states for each navigation target of the hotel filters.
 */
public class HotelFiltersNavigationViewModel extends AbsFilterFragmentModel {

    /**
     * Each mediator has filterData as its only source and is exposed read-only through a
     * package-private getter below, so only this class sets values on it.
     */
    private final MediatorLiveData<FreebiesState> freebiesViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<PriceFilterState> priceViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<StarsFilterState> starsViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<ReviewsFilterState> reviewsViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterItemState> amenitiesViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterItemState> ambienceViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterItemState> neighborhoodsViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterItemState> citiesViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterItemState> propertyTypesViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterItemState> sitesViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterItemState> namesViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterItemState> moreOptionsViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterItemState> locationViewModel = new MediatorLiveData<>();

    /**
     * A MediatorLiveData observes its sources only while it has active observers, so each state is
     * first computed when a view starts observing its getter. It is then rebuilt on every
     * filterData change after that.
     */
    public HotelFiltersNavigationViewModel(Application application) {
        super(application);
        freebiesViewModel.addSource(filterData, this::onFreebiesDataUpdated);
        priceViewModel.addSource(filterData, this::onPriceDataUpdated);
        starsViewModel.addSource(filterData, this::onStarsDataUpdated);
        reviewsViewModel.addSource(filterData, this::onReviewsDataUpdated);
        amenitiesViewModel.addSource(filterData, this::onAmenitiesDataUpdated);
        ambienceViewModel.addSource(filterData, this::onAmbienceDataUpdated);
        neighborhoodsViewModel.addSource(filterData, this::onNeighborhoodsDataUpdated);
        citiesViewModel.addSource(filterData, this::onCitiesDataUpdated);
        propertyTypesViewModel.addSource(filterData, this::onPropertyTypesDataUpdated);
        sitesViewModel.addSource(filterData, this::onSitesDataUpdated);
        namesViewModel.addSource(filterData, this::onNamesDataUpdated);
        moreOptionsViewModel.addSource(filterData, this::onMoreOptionsDataUpdated);
        locationViewModel.addSource(filterData, this::onLocationDataUpdated);
    }

    /**
     * This screen lists all filters and has no filter of its own, so no individual reset control
     * is shown.
     */
    @Override
    public boolean isIndividualResetVisible(HotelFilterData data) {
        return false;
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData data) {
        // Paired with isIndividualResetVisible returning false, so any call here is treated as a
        // programming error rather than ignored.
        throw new IllegalStateException("The navigation view model has no individual filter");
    }

    /**
     * The navigation screen is shown whatever the filter data holds.
     */
    @Override
    protected boolean isVisible(HotelFilterData data) {
        return true;
    }

    private void onFreebiesDataUpdated(@Nullable HotelFilterData data) {
        // With no filter data, an empty default state is published so observers still receive a
        // value.
        if (data == null) {
            freebiesViewModel.setValue(new FreebiesState());
            return;
        }
        // Each of the five freebies maps its filter's enabled flag, selected flag, formatted price
        // and a toggle callback. The toggle lambdas act on the data object that updateFilter
        // passes in as f, not on the captured data, so a tap does not depend on this possibly
        // stale snapshot. The last three arguments are the group's active flag, visible flag and
        // reset-all callback.
        freebiesViewModel.setValue(new FreebiesState(
                new FreebieItem(data.getBreakfast().isEnabled(), data.getBreakfast()
                        .isSelected(), getFreebiePrice(data.getBreakfast()),
                        () -> updateFilter(f -> f.getBreakfast().toggle())),
                new FreebieItem(data.getFreeCancel().isEnabled(),
                        data.getFreeCancel().isSelected(), getFreebiePrice(data.getFreeCancel()),
                        () -> updateFilter(f -> f.getFreeCancel().toggle())),
                new FreebieItem(data.getParking().isEnabled(),
                        data.getParking().isSelected(), getFreebiePrice(data.getParking()),
                        () -> updateFilter(f -> f.getParking().toggle())),
                new FreebieItem(data.getShuttle().isEnabled(),
                        data.getShuttle().isSelected(), getFreebiePrice(data.getShuttle()),
                        () -> updateFilter(f -> f.getShuttle().toggle())),
                new FreebieItem(data.getInternet().isEnabled(),
                        data.getInternet().isSelected(), getFreebiePrice(data.getInternet()),
                        () -> updateFilter(f -> f.getInternet().toggle())),
                data.getFreebiesHelper().isActive(),
                data.getFreebiesHelper().isVisible(),
                () -> updateFilter(HotelFilterData::resetFreebies)));
    }

    /**
     * A null data or null getPrices() both take the not-visible branch below.
     */
    private void onPriceDataUpdated(@Nullable HotelFilterData data) {
        PriceRangeFilter prices = data == null ? null : data.getPrices();

        // Tick values and per-bucket counts are copied from the int arrays into boxed lists. They
        // stay empty when there are no prices.
        final List<Integer> periodTicks = new ArrayList<>();
        List<Integer> dotCount = new ArrayList<>();

        // The currency is resolved once per rebuild and captured by the formatter lambda. With no
        // search or no currency code, the formatter returns an empty string for every value.
        HotelSearchState2 search = this.search.getValue();
        String currencyCode = search == null ? null : search.getCurrencyCode();
        Currency currency = currencyCode == null ? null : Currencies.fromCode(currencyCode);

        if (prices != null) {
            for (int value : prices.getValues()) {
                periodTicks.add(value);
            }
            for (int value : prices.getCount()) {
                dotCount.add(value);
            }
            // The first argument marks the price section visible. An average price of exactly 0 is
            // passed as null so it counts as absent. In the slider callback the (int) casts drop
            // any fractional part before setPriceFilter stores the bounds.
            priceViewModel.setValue(new PriceFilterState(
                    true,
                    prices.isActive(),
                    prices.isEnabled(),
                    prices.getDefaultMinimum(),
                    prices.getDefaultMaximum(),
                    prices.getSelectedMinimum(),
                    prices.getSelectedMaximum(),
                    prices.getAveragePrice() != 0 ? prices.getAveragePrice() : null,
                    periodTicks,
                    dotCount,
                    ServerProperties.getHotelPriceModes(),
                    CurrencyPreferences.getHotelsPriceOption(),
                    (min, max) -> setPriceFilter((int) min, (int) max),
                    this::setPriceOption,
                    this::resetPrice,
                    i -> currency == null ? "" : currency.formatPriceRoundedHalfUp(getApplication(), i)));
        } else {
            // Without price data the state is hidden and every bound and the average are null. The
            // ticks and counts are the empty lists built above. The callbacks and price modes are
            // still wired, so the constructor gets the same shape in both branches.
            priceViewModel.setValue(new PriceFilterState(
                    false,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    periodTicks,
                    dotCount,
                    ServerProperties.getHotelPriceModes(),
                    CurrencyPreferences.getHotelsPriceOption(),
                    (min, max) -> setPriceFilter((int) min, (int) max),
                    this::setPriceOption,
                    this::resetPrice,
                    i -> currency == null ? "" : currency.formatPriceRoundedHalfUp(getApplication(), i)));
        }
    }

    /**
     * A price label is produced only when the filter exists, carries a price, and passes the
     * static CategoryFilter.isEnabled check. Otherwise null is returned so no price is shown for
     * that freebie.
     */
    private String getFreebiePrice(CategoryFilter categoryFilter) {
        return categoryFilter != null && categoryFilter.getPrice() != null && CategoryFilter.isEnabled(categoryFilter) ?
                getFormattedPrice(categoryFilter.getPrice()) : null;
    }

    /**
     * With no filter data, observers receive an empty default stars state.
     */
    private void onStarsDataUpdated(@Nullable HotelFilterData data) {
        if (data == null) {
            starsViewModel.setValue(new StarsFilterState());
            return;
        }

        HotelSearchState2 search = this.search.getValue();
        // Stars are allowed when there is no search yet or the search does not prohibit them. The
        // same flag is applied to every option item and to the state as a whole.
        boolean searchStarsAllowed = search == null || !search.isStarsProhibited();
        List<StarOptionItem> starOptionItems = new ArrayList<>();
        for (OptionFilter filter : data.getRangedStars()) {
            // The value is copied into a final local per iteration, so each item's tap callback
            // selects its own option rather than a shared loop variable.
            final String filterValue = filter.getValue();
            starOptionItems.add(new StarOptionItem(
                    filter.getLabel(),
                    searchStarsAllowed,
                    filter.isEnabled(),
                    data.getRangedStarsHelper().isFilterInRange(filter),
                    () -> setStarFilter(filterValue)));
        }

        starsViewModel.setValue(new StarsFilterState(
                data.getRangedStarsHelper().isVisible(),
                starOptionItems,
                data.getRangedStarsHelper().isActive(),
                searchStarsAllowed,
                this::resetStars));
    }

    /**
     * With no filter data, observers receive an empty default reviews state.
     */
    private void onReviewsDataUpdated(@Nullable HotelFilterData data) {
        if (data == null) {
            reviewsViewModel.setValue(new ReviewsFilterState());
            return;
        }

        // Only the first option gets true. For options [A, B, C] the flags passed are true, false,
        // false.
        boolean isFirst = true;

        List<ReviewOptionItem> reviewOptionItems = new ArrayList<>();
        for (OptionFilter filter : data.getRangedReviews()) {
            final String filterValue = filter.getValue();
            reviewOptionItems.add(new ReviewOptionItem(
                    filter.getLabel(),
                    filter.isEnabled(),
                    data.getRangedReviewsHelper().isFilterInRange(filter),
                    isFirst,
                    () -> setReviewFilter(filterValue)));
            // Cleared after the first item is added, so every later option is marked as not first.
            isFirst = false;
        }

        reviewsViewModel.setValue(new ReviewsFilterState(
                data.getRangedReviewsHelper().isVisible(),
                reviewOptionItems,
                data.getRangedReviewsHelper().isActive(),
                this::resetReviews));
    }

    /**
     * The six list-style categories (amenities, ambience, neighborhoods, cities, property types,
     * sites) share this pattern. The title slot is null, the subtitle comes from
     * getOptionFilterListCountText, and reset delegates to the matching HotelFilterData reset.
     */
    private void onAmenitiesDataUpdated(@Nullable HotelFilterData data) {
        if (data == null) {
            amenitiesViewModel.setValue(new FilterItemState());
            return;
        }
        amenitiesViewModel.setValue(new FilterItemState(
                null,
                getOptionFilterListCountText(data.getAmenitiesHelper()),
                data.getAmenitiesHelper().isActive(),
                data.getAmenitiesHelper().isVisible(),
                () -> updateFilter(HotelFilterData::resetAmenities)));
    }

    /**
     * Same pattern as amenities, using the ambience helper and resetAmbience.
     */
    private void onAmbienceDataUpdated(@Nullable HotelFilterData data) {
        if (data == null) {
            ambienceViewModel.setValue(new FilterItemState());
            return;
        }
        ambienceViewModel.setValue(new FilterItemState(
                null,
                getOptionFilterListCountText(data.getAmbienceHelper()),
                data.getAmbienceHelper().isActive(),
                data.getAmbienceHelper().isVisible(),
                () -> updateFilter(HotelFilterData::resetAmbience)));
    }

    /**
     * Same pattern, using the neighborhoods helper and resetNeighborhoods.
     */
    private void onNeighborhoodsDataUpdated(@Nullable HotelFilterData data) {
        if (data == null) {
            neighborhoodsViewModel.setValue(new FilterItemState());
            return;
        }
        neighborhoodsViewModel.setValue(new FilterItemState(
                null,
                getOptionFilterListCountText(data.getNeighborhoodsHelper()),
                data.getNeighborhoodsHelper().isActive(),
                data.getNeighborhoodsHelper().isVisible(),
                () -> updateFilter(HotelFilterData::resetNeighborhoods)));
    }

    /**
     * Same pattern, using the cities helper and resetCities.
     */
    private void onCitiesDataUpdated(@Nullable HotelFilterData data) {
        if (data == null) {
            citiesViewModel.setValue(new FilterItemState());
            return;
        }
        citiesViewModel.setValue(new FilterItemState(
                null,
                getOptionFilterListCountText(data.getCitiesHelper()),
                data.getCitiesHelper().isActive(),
                data.getCitiesHelper().isVisible(),
                () -> updateFilter(HotelFilterData::resetCities)));
    }

    /**
     * Same pattern, using the property types helper and resetPropertyTypes.
     */
    private void onPropertyTypesDataUpdated(@Nullable HotelFilterData data) {
        if (data == null) {
            propertyTypesViewModel.setValue(new FilterItemState());
            return;
        }
        propertyTypesViewModel.setValue(new FilterItemState(
                null,
                getOptionFilterListCountText(data.getPropertyTypesHelper()),
                data.getPropertyTypesHelper().isActive(),
                data.getPropertyTypesHelper().isVisible(),
                () -> updateFilter(HotelFilterData::resetPropertyTypes)));
    }

    /**
     * Same pattern, using the sites helper and resetSites.
     */
    private void onSitesDataUpdated(@Nullable HotelFilterData data) {
        if (data == null) {
            sitesViewModel.setValue(new FilterItemState());
            return;
        }
        sitesViewModel.setValue(new FilterItemState(
                null,
                getOptionFilterListCountText(data.getSitesHelper()),
                data.getSitesHelper().isActive(),
                data.getSitesHelper().isVisible(),
                () -> updateFilter(HotelFilterData::resetSites)));
    }

    /**
     * Names, more options and location use the getCountText overload chosen by the helper's static
     * type. It shows a generic custom subtitle instead of a selected count.
     */
    private void onNamesDataUpdated(@Nullable HotelFilterData data) {
        if (data == null) {
            namesViewModel.setValue(new FilterItemState());
            return;
        }
        namesViewModel.setValue(new FilterItemState(
                null,
                getCountText(data.getNamesHelper()),
                data.getNamesHelper().isActive(),
                data.getNamesHelper().isVisible(),
                () -> updateFilter(HotelFilterData::resetNames)));
    }

    /**
     * The more-options reset delegates to resetMisc on the filter data.
     */
    private void onMoreOptionsDataUpdated(@Nullable HotelFilterData data) {
        if (data == null) {
            moreOptionsViewModel.setValue(new FilterItemState());
            return;
        }
        moreOptionsViewModel.setValue(new FilterItemState(
                null,
                getCountText(data.getMoreOptionsHelper()),
                data.getMoreOptionsHelper().isActive(),
                data.getMoreOptionsHelper().isVisible(),
                () -> updateFilter(HotelFilterData::resetMisc)));
    }

    /**
     * With no filter data, observers receive an empty default location state.
     */
    private void onLocationDataUpdated(@Nullable HotelFilterData data) {
        if (data == null) {
            locationViewModel.setValue(new FilterItemState());
            return;
        }
        // Visibility comes from the search, not from the location helper. The section shows when
        // there is no search yet or the search allows the location filter.
        HotelSearchState2 search = this.search.getValue();
        locationViewModel.setValue(new FilterItemState(
                null,
                getCountText(data.getLocationHelper()),
                data.getLocationHelper().isActive(),
                search == null || search.isHotelLocationFilterVisible(),
                () -> updateFilter(HotelFilterData::resetLocation)));
    }

    /**
     * Each getter returns its mediator typed as LiveData, so callers can observe but cannot set
     * values.
     */
    LiveData<FreebiesState> getFreebiesViewModel() {
        return freebiesViewModel;
    }

    LiveData<PriceFilterState> getPriceViewModel() {
        return priceViewModel;
    }

    LiveData<StarsFilterState> getStarsViewModel() {
        return starsViewModel;
    }

    LiveData<ReviewsFilterState> getReviewsViewModel() {
        return reviewsViewModel;
    }

    LiveData<FilterItemState> getAmenitiesViewModel() {
        return amenitiesViewModel;
    }

    LiveData<FilterItemState> getAmbienceViewModel() {
        return ambienceViewModel;
    }

    LiveData<FilterItemState> getNeighborhoodsViewModel() {
        return neighborhoodsViewModel;
    }

    LiveData<FilterItemState> getCitiesViewModel() {
        return citiesViewModel;
    }

    LiveData<FilterItemState> getPropertyTypesViewModel() {
        return propertyTypesViewModel;
    }

    LiveData<FilterItemState> getSitesViewModel() {
        return sitesViewModel;
    }

    LiveData<FilterItemState> getNamesViewModel() {
        return namesViewModel;
    }

    LiveData<FilterItemState> getMoreOptionsViewModel() {
        return moreOptionsViewModel;
    }

    LiveData<FilterItemState> getLocationViewModel() {
        return locationViewModel;
    }


    /**
     * Each exposed reset sends its own tracking event before delegating the reset to updateFilter.
     */
    private void resetStars() {
        HotelTracker.trackHotelEvent("exposed-stars-reset-tapped");
        updateFilter(HotelFilterData::resetStars);
    }

    private void resetReviews() {
        HotelTracker.trackHotelEvent("exposed-reviews-reset-tapped");
        updateFilter(HotelFilterData::resetReviews);
    }

    private void resetPrice() {
        HotelTracker.trackHotelEvent("exposed-price-reset-tapped");
        updateFilter(HotelFilterData::resetPrices);
    }

    /**
     * Selects exactly the tapped option and deselects every other one in a single update. For
     * values ["3","4","5"] and a tap on "4", the flags set are false, true, false. The
     * OverrideDisabled setter is used so disabled options are updated too.
     */
    private void setStarFilter(String filterValueTapped) {
        HotelTracker.trackHotelEvent("star-button-tapped");
        updateFilter(data -> {
            for (OptionFilter filter : data.getRangedStars()) {
                filter.setSelectedOverrideDisabled(ObjectUtils.eq(filter.getValue(), filterValueTapped));
            }
        });
    }

    /**
     * Same single-selection rule as stars, applied to the ranged review options.
     */
    private void setReviewFilter(String filterValueTapped) {
        HotelTracker.trackHotelEvent("review-button-tapped");
        updateFilter(data -> {
            for (OptionFilter filter : data.getRangedReviews()) {
                filter.setSelectedOverrideDisabled(ObjectUtils.eq(filter.getValue(), filterValueTapped));
            }
        });
    }

    /**
     * Both bounds are set inside one updateFilter mutation, so the minimum and maximum change
     * together in a single update.
     */
    private void setPriceFilter(int min, int max) {
        updateFilter(data -> {
            data.getPrices().setSelectedMinimum(min);
            data.getPrices().setSelectedMaximum(max);
        });
    }

    /**
     * The price display option is not part of the filter data. It is stored in app preferences,
     * tracked, and a repoll is requested through the inherited controller instead of going through
     * updateFilter.
     */
    private void setPriceOption(HotelPriceOption priceOption) {
        AppPreferences.getInstance().setHotelsPriceOption(priceOption);
        HotelTracking.onPriceOptionChange(priceOption);
        hotelElvaVoController.repoll();
    }

    /**
     * Returns null when the list is inactive, so no subtitle is shown. When it is active, a
     * pre-checked list with zero selections uses the "none selected" string, and any other case
     * uses the count string. For example, an active list that is not pre-checked with 3 selected
     * formats FILTERS_SELECTED_COUNT with 3. The selected count is passed as the format argument
     * for both strings.
     */
    private String getOptionFilterListCountText(FilterListHelper filterListHelper) {
        Integer mask = null;
        boolean filterActive = filterListHelper.isActive();
        if (filterActive) {
            if (filterListHelper.isPreChecked() && filterListHelper.getSelectedCount() == 0) {
                mask = R.string.FILTERS_SELECTED_NONE;
            } else {
                mask = R.string.FILTERS_SELECTED_COUNT;
            }
        }
        return mask != null ? getApplication().getString(mask, filterListHelper.getSelectedCount()) : null;
    }

    /**
     * The three overloads have identical bodies for different helper types. Each returns the
     * custom-subtitle string when the helper is active, otherwise null.
     */
    private String getCountText(HotelAmenityHelper helper) {
        return helper.isActive() ? getApplication().getString(R.string.FILTERS_SUBTITLE_CUSTOM) : null;
    }

    private String getCountText(HotelRangeHelper helper) {
        return helper.isActive() ? getApplication().getString(R.string.FILTERS_SUBTITLE_CUSTOM) : null;
    }

    private String getCountText(HotelOptionHelper helper) {
        return helper.isActive() ? getApplication().getString(R.string.FILTERS_SUBTITLE_CUSTOM) : null;
    }

}
