/*
 * Holds everything the exposed price filter layout needs for one redraw. That means the price
 * bounds, the price list and histogram counts, the mode choices, the flags, and the callbacks that
 * send user changes back. Fields are set only by the constructors and have no setters. equals and
 * hashCode compare just the data fields and leave out the callbacks, the formatter, the supported
 * modes and the option index, so two states that differ only in those are equal.
 */
package com.pelratra.android.elvavo.results.filters.hotel.price;

import app.functions.Action1;
import app.functions.Action2;
import app.functions.Func1;
import app.functions.VoidAction;

import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.search.hotels.model.PriceDisplayMode;

import java.util.ArrayList;
import java.util.List;

public class PriceFilterState {

    /**
     * Boxed, so these can be null. The layout passes the four bounds to the slider and only checks
     * the average price for null.
     */
    private final Integer defaultMaximum, defaultMinimum, currentMinimum, currentMaximum, averagePrice;
    private final Integer currentOptionIndex;
    private final Func1<Integer, String> priceFormatter;
    private final PriceDisplayMode currentOption;

    private final List<PriceDisplayMode> supportedPriceModes;
    /**
     * The price for each slider position: the layout uses the slider's selected values as indexes
     * into this list.
     */
    private final List<Integer> priceValues;
    private final List<Integer> filterCounts;
    /**
     * A boxed flag that the layout unboxes into setEnabled calls, so it must be non-null whenever
     * available is true.
     */
    private final Boolean enabled;
    private final boolean active, available;

    private final Action2<Integer, Integer> priceLimitsChangeAction;
    private final Action1<PriceDisplayMode> priceOptionChangeAction;
    private final VoidAction resetAction;

    public PriceFilterState(boolean available,
                            boolean active,
                            Boolean enabled,
                            Integer defaultMinimum,
                            Integer defaultMaximum,
                            Integer currentMinimum,
                            Integer currentMaximum,
                            Integer averagePrice,
                            List<Integer> priceValues,
                            List<Integer> filterCounts,
                            PriceDisplayMode currentOption,
                            List<PriceDisplayMode> supportedPriceModes,
                            Integer currentOptionIndex,
                            Action2<Integer, Integer> priceLimitsChangeAction,
                            Action1<PriceDisplayMode> priceOptionChangeAction,
                            VoidAction resetAction,
                            Func1<Integer, String> priceFormatter) {
        this.available = available;
        this.active = active;
        this.enabled = enabled;
        this.defaultMinimum = defaultMinimum;
        this.defaultMaximum = defaultMaximum;
        this.currentMinimum = currentMinimum;
        this.currentMaximum = currentMaximum;
        this.averagePrice = averagePrice;
        this.priceValues = priceValues;
        this.filterCounts = filterCounts;
        this.currentOption = currentOption;
        this.priceLimitsChangeAction = priceLimitsChangeAction;
        this.priceOptionChangeAction = priceOptionChangeAction;
        this.resetAction = resetAction;
        this.priceFormatter = priceFormatter;
        this.supportedPriceModes = supportedPriceModes;
        this.currentOptionIndex = currentOptionIndex;
    }

    // Default state for empty filter
    @SuppressWarnings("ConstantConditions")
    PriceFilterState() {
        // available is false, so the layout never indexes into the empty price list or calls the
        // null formatter or limit callback. The reset and mode callbacks are null too.
        this.available = false;
        this.active = false;
        this.enabled = false;
        this.defaultMinimum = 0;
        this.defaultMaximum = 0;
        this.currentMinimum = 0;
        this.currentMaximum = 0;
        this.averagePrice = null;
        this.priceValues = new ArrayList<>();
        this.filterCounts = new ArrayList<>();
        this.currentOption = null;
        this.priceLimitsChangeAction = null;
        this.priceOptionChangeAction = null;
        this.resetAction = null;
        this.priceFormatter = null;
        this.supportedPriceModes = new ArrayList<>();
        this.currentOptionIndex = 0;
    }

    Integer getAveragePrice() {
        return averagePrice;
    }

    Integer getCurrentMaximum() {
        return currentMaximum;
    }

    Integer getCurrentMinimum() {
        return currentMinimum;
    }

    PriceDisplayMode getCurrentOption() {
        return currentOption;
    }

    Integer getCurrentOptionIndex() {
        return currentOptionIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PriceFilterState that = (PriceFilterState) o;
        // Compares the same eleven data fields that hashCode combines, keeping the two methods
        // consistent; ObjectUtils.eq handles the nullable boxed fields and lists.
        return ObjectUtils.eq(available, that.available) &&
                ObjectUtils.eq(active, that.active) &&
                ObjectUtils.eq(enabled, that.enabled) &&
                ObjectUtils.eq(defaultMinimum, that.defaultMinimum) &&
                ObjectUtils.eq(defaultMaximum, that.defaultMaximum) &&
                ObjectUtils.eq(currentMinimum, that.currentMinimum) &&
                ObjectUtils.eq(currentMaximum, that.currentMaximum) &&
                ObjectUtils.eq(averagePrice, that.averagePrice) &&
                ObjectUtils.eq(priceValues, that.priceValues) &&
                ObjectUtils.eq(filterCounts, that.filterCounts) &&
                ObjectUtils.eq(currentOption, that.currentOption);
    }

    List<Integer> getFilterCounts() {
        return filterCounts;
    }

    Func1<Integer, String> getPriceFormatter() {
        return priceFormatter;
    }

    public Integer getDefaultMaximum() {
        return defaultMaximum;
    }

    public Integer getDefaultMinimum() {
        return defaultMinimum;
    }

    public VoidAction getResetAction() {
        return resetAction;
    }

    Action2<Integer, Integer> getPriceLimitsChangeAction() {
        return priceLimitsChangeAction;
    }

    @Override
    public int hashCode() {
        // Folds the fields into the hash in the same order equals compares them, starting from
        // available.
        int result = HashUtils.hashCode(available);
        result = HashUtils.updateHash(result, active);
        result = HashUtils.updateHash(result, enabled);
        result = HashUtils.updateHash(result, defaultMinimum);
        result = HashUtils.updateHash(result, defaultMaximum);
        result = HashUtils.updateHash(result, currentMinimum);
        result = HashUtils.updateHash(result, currentMaximum);
        result = HashUtils.updateHash(result, averagePrice);
        result = HashUtils.updateHash(result, priceValues);
        result = HashUtils.updateHash(result, filterCounts);
        result = HashUtils.updateHash(result, currentOption);
        return result;
    }

    Action1<PriceDisplayMode> getPriceOptionChangeAction() {
        return priceOptionChangeAction;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAvailable() {
        return available;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    List<Integer> getPriceValues() {
        return priceValues;
    }

    List<PriceDisplayMode> getSupportedPriceModes() {
        return supportedPriceModes;
    }
}
