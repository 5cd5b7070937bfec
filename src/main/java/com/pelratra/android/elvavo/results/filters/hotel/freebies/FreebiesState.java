/*
 * Builds an immutable snapshot of five freebie filters (breakfast, cancellation, parking, airport
 * shuttle and internet) from HotelFilterData for the exposed freebies layout. Each row gets a
 * FreebieViewModel whose click action hands onFreebieToggled a function; that function toggles one
 * feature on whatever HotelFilterData the callback applies it to. The reset action goes through
 * the same callback. The active and visible flags come from the freebies summary helper. Equality
 * and hashing leave out the reset action, so states built from equal data compare equal.
 */
package com.pelratra.android.elvavo.results.filters.hotel.freebies;

import app.functions.Action1;
import app.functions.Func1;
import app.functions.VoidAction;
import app.iris.filter.FreeFeature;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.filters.model.HotelFilterDataKt;

public class FreebiesState {

    private final FreebieViewModel freeBreakfastViewModel;
    private final FreebieViewModel freeCancelViewModel;
    private final FreebieViewModel freeParkingViewModel;
    private final FreebieViewModel freeShuttleViewModel;
    private final FreebieViewModel freeInternetViewModel;

    private final boolean active;
    private final boolean visible;

    private final VoidAction resetAction;

    // default initializer for when filter data has not yet been set
    public FreebiesState() {
        freeBreakfastViewModel = new FreebieViewModel();
        freeCancelViewModel = new FreebieViewModel();
        freeParkingViewModel = new FreebieViewModel();
        freeShuttleViewModel = new FreebieViewModel();
        freeInternetViewModel = new FreebieViewModel();

        // With no data the whole section is hidden, because visible is false, and the null reset
        // action makes a tap on the reset control do nothing.
        active = false;
        visible = false;
        resetAction = null;
    }

    /**
     * filterData may be null; then every row is disabled and unselected and both flags are false.
     * priceFormatter is still called for every row and must accept a null OptionFilter. The
     * callbacks are only stored here, not called: onFreebieToggled receives an update function
     * only when a row or the reset is later triggered.
     */
    public FreebiesState(HotelFilterData filterData, final Func1<OptionFilter, String> priceFormatter, final Action1<Action1<HotelFilterData>> onFreebieToggled, final Action1<HotelFilterData> resetAction) {
        // Each lambda captures its own FreeFeature. A click on the breakfast row, for example,
        // toggles only FREE_BREAKFAST, and it does so on the data the callback passes in, not on
        // the filterData snapshot used here.
        freeBreakfastViewModel = getFreebieLayoutViewModel(filterData != null ? HotelFilterDataKt.getFreebieFilter(filterData, FreeFeature.FREE_BREAKFAST) : null,
                () -> onFreebieToggled.call(data -> HotelFilterDataKt.toggleFreebie(data, FreeFeature.FREE_BREAKFAST)), priceFormatter);
        freeCancelViewModel = getFreebieLayoutViewModel(filterData != null ? HotelFilterDataKt.getFreebieFilter(filterData, FreeFeature.FREE_CANCELLATION) : null,
                () -> onFreebieToggled.call(data2 -> HotelFilterDataKt.toggleFreebie(data2, FreeFeature.FREE_CANCELLATION)), priceFormatter);
        freeParkingViewModel = getFreebieLayoutViewModel(filterData != null ? HotelFilterDataKt.getFreebieFilter(filterData, FreeFeature.FREE_PARKING) : null,
                () -> onFreebieToggled.call(data3 -> HotelFilterDataKt.toggleFreebie(data3, FreeFeature.FREE_PARKING)), priceFormatter);
        freeShuttleViewModel = getFreebieLayoutViewModel(filterData != null ? HotelFilterDataKt.getFreebieFilter(filterData, FreeFeature.FREE_AIRPORT_SHUTTLE) : null,
                () -> onFreebieToggled.call(data4 -> HotelFilterDataKt.toggleFreebie(data4, FreeFeature.FREE_AIRPORT_SHUTTLE)), priceFormatter);
        freeInternetViewModel = getFreebieLayoutViewModel(filterData != null ? HotelFilterDataKt.getFreebieFilter(filterData, FreeFeature.FREE_INTERNET) : null,
                () -> onFreebieToggled.call(data5 -> HotelFilterDataKt.toggleFreebie(data5, FreeFeature.FREE_INTERNET)), priceFormatter);

        // Both flags need data and a non-null freebies helper; if either is missing, the flag is
        // false.
        active = filterData != null && filterData.getFreebiesHelper() != null && filterData.getFreebiesHelper().isActive();
        visible = filterData != null && filterData.getFreebiesHelper() != null && filterData.getFreebiesHelper().isVisible();
        // Wraps the caller's reset function so that a reset reaches the data through
        // onFreebieToggled, the same path a single toggle takes.
        this.resetAction = () -> onFreebieToggled.call(resetAction);
    }

    /**
     * Enabled and selected default to false for a missing option, but the formatted price is
     * whatever priceFormatter returns for it, including null.
     */
    private FreebieViewModel getFreebieLayoutViewModel(OptionFilter optionFilter, VoidAction valueChanged, Func1<OptionFilter, String> priceFormatter) {
        return new FreebieViewModel(optionFilter != null && optionFilter.isEnabled(), optionFilter != null && optionFilter.isSelected(),
                priceFormatter.call(optionFilter), valueChanged);
    }

    /**
     * resetAction is left out, and the row view models are also compared without their click
     * actions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FreebiesState that = (FreebiesState) o;
        return ObjectUtils.eq(freeBreakfastViewModel, that.freeBreakfastViewModel) &&
                ObjectUtils.eq(freeCancelViewModel, that.freeCancelViewModel) &&
                ObjectUtils.eq(freeParkingViewModel, that.freeParkingViewModel) &&
                ObjectUtils.eq(freeShuttleViewModel, that.freeShuttleViewModel) &&
                ObjectUtils.eq(freeInternetViewModel, that.freeInternetViewModel) &&
                ObjectUtils.eq(active, that.active) &&
                ObjectUtils.eq(visible, that.visible);
    }

    public VoidAction getResetAction() {
        return resetAction;
    }

    @Override
    public int hashCode() {
        int hash = HashUtils.hashCode(freeBreakfastViewModel);
        hash = HashUtils.updateHash(hash, freeCancelViewModel);
        hash = HashUtils.updateHash(hash, freeParkingViewModel);
        hash = HashUtils.updateHash(hash, freeShuttleViewModel);
        hash = HashUtils.updateHash(hash, freeInternetViewModel);
        hash = HashUtils.updateHash(hash, active);
        hash = HashUtils.updateHash(hash, visible);
        return hash;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * The row getters are package-private, for the layout in this package that binds each row.
     */
    FreebieViewModel getFreeBreakfastViewModel() {
        return freeBreakfastViewModel;
    }

    FreebieViewModel getFreeCancelViewModel() {
        return freeCancelViewModel;
    }

    FreebieViewModel getFreeInternetViewModel() {
        return freeInternetViewModel;
    }

    FreebieViewModel getFreeParkingViewModel() {
        return freeParkingViewModel;
    }

    FreebieViewModel getFreeShuttleViewModel() {
        return freeShuttleViewModel;
    }
}
