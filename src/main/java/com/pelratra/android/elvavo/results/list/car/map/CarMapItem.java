/*
 * Represents one car-results map marker at a single location. The constructor copies the results,
 * finds their cheapest non-info price under the user's price display setting, and flags whether
 * any pickup is at or near an airport. It then fixes the anchors, z-index and formatted price
 * label once. Items sort by cheapest price but are equal when their coordinates match, so the
 * ordering and equality do not agree. Selection can change later, and that only changes the
 * z-index.
 */
package com.pelratra.android.elvavo.results.list.car.map;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode;
import com.pelratra.android.common.car.search.model.business.CarSearchResult;
import com.pelratra.android.common.car.search.model.business.PickupLocation;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.preferences.currency.PriceFormatter;

import app.settings.ApplicationSettings;
import map.cluster.ClusterItem;
import locator.ServiceLocator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CarMapItem implements ClusterItem, Comparable<CarMapItem> {

    private static final float ANCHOR_HORIZONTAL = 0.5f;
    private static final float ANCHOR_VERTICAL = 1.0f;
    private static final float AIRPORT_ANCHOR_HORIZONTAL = 0.1f;
    private static final float AIRPORT_ANCHOR_VERTICAL = 1.0f;
    private static final float FLAG_ZINDEX = 40;
    /**
     * The selected z-index is higher, so a selected flag is drawn above unselected ones.
     */
    private static final float SELECTED_FLAG_ZINDEX = 50;

    private final float anchorHorizontal;
    private final float anchorVertical;
    private boolean airport;
    private final LatLng coords;
    private final List<CarSearchResult> results;
    private BigDecimal cheapestPrice;
    private final String currencyCode;
    private final String storedDisplayPrice;
    private float zIndex;
    private boolean selected;
    private final boolean cheapest;

    @Override
    public int compareTo(@NonNull CarMapItem o) {
        // Items without a price sort first, and two items without a price compare as equal.
        // BigDecimal.compareTo ignores scale, so 10.0 and 10.00 compare equal.
        if (cheapestPrice == null && o.cheapestPrice == null) {
            return 0;
        }
        if (cheapestPrice == null) {
            return -1;
        }
        if (o.cheapestPrice == null) {
            return 1;
        }
        return cheapestPrice.compareTo(o.cheapestPrice);
    }

    public CarMapItem(LatLng coords, List<CarSearchResult> results, boolean selected, boolean cheapest, String displayCurrencyCode, int searchLengthInDays, Context context) {
        this.coords = coords;
        // The list is copied, so later changes to the caller's list do not affect this item.
        this.results = new ArrayList<>(results);
        this.selected = selected;
        this.cheapest = cheapest;
        this.currencyCode = displayCurrencyCode;

        // valueOf throws IllegalArgumentException if the stored option names no
        // CarPriceDisplayMode constant.
        final CarPriceDisplayMode applicationSetting = CarPriceDisplayMode.valueOf(ServiceLocator.get(ApplicationSettings.class).getSelectedCarsPriceOption());

        this.cheapestPrice = null;
        this.airport = false;
        for (CarSearchResult result : results) {
            BigDecimal currentPrice = applicationSetting.getDisplayPrice(result, searchLengthInDays, result.isTotalPriceFinal());
            // Info prices are skipped, so cheapestPrice is the minimum of the rest. For example,
            // prices 30, an info price and 25 give 25. If every price is an info price, or results
            // is empty, it stays null.
            if (!PriceComparisons.isInfoPrice(currentPrice)) {
                if ((cheapestPrice == null) || currentPrice.compareTo(cheapestPrice) < 0) {
                    this.cheapestPrice = currentPrice;
                }
            }
            final PickupLocation pickupCategory = result.getAgency().getPickupLocation().getLocationCategory();
            // Once any result picks up at or near an airport, the flag stays true for the rest of
            // the loop.
            this.airport = airport ||
                    (pickupCategory == PickupLocation.NEAR_AIRPORT || pickupCategory == PickupLocation.AT_AIRPORT);
        }
        this.anchorHorizontal = airport ? AIRPORT_ANCHOR_HORIZONTAL : ANCHOR_HORIZONTAL;
        // Both vertical constants are 1.0, so the vertical anchor is 1.0 whether the item is
        // selected or not.
        this.anchorVertical = selected ? ANCHOR_VERTICAL : AIRPORT_ANCHOR_VERTICAL;
        this.zIndex = selected ? SELECTED_FLAG_ZINDEX : FLAG_ZINDEX;
        // The label is built once with the constructor's context, and getSnippet and
        // getStoredDisplayPrice return this stored text.
        storedDisplayPrice = getDisplayPrice(context);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof CarMapItem)) {
            return false;
        }

        CarMapItem carMapItem = (CarMapItem) obj;
        // Only coordinates count, so two items at the same point are equal even with different
        // results or prices, and hashCode matches this.
        return ObjectUtils.eq(coords, carMapItem.coords);
    }

    public float getAnchorHorizontal() {
        return anchorHorizontal;
    }

    public float getAnchorVertical() {
        return anchorVertical;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDisplayPrice(Context context) {
        if (PriceComparisons.isInfoPrice(cheapestPrice)) {
            return context.getString(AppResources.StringResources.CAR_RESULTS_PRICE_INFO_LABEL);
        } else {
            final PriceFormatter priceFormatter = ServiceLocator.get(PriceFormatter.class);
            String shortenedPrice = priceFormatter.formatPriceRounded(cheapestPrice, currencyCode);
            if (airport) {
                // For airport items the result count both selects the plural form and is the first
                // format argument, so 3 results give the form for 3 with arguments (3, formatted
                // price).
                String pluralString = context.getResources().getQuantityString(AppResources.AppPluralResources.CAR_MAP_AIRPORT_DEALS, results.size(),
                        results.size(), shortenedPrice);
                return pluralString;
            }
            return shortenedPrice;
        }
    }

    /**
     * Works like getDisplayPrice but never adds the airport wording.
     */
    public String getDisplayPriceWithoutAirport(Context context) {
        if (PriceComparisons.isInfoPrice(cheapestPrice)) {
            return context.getString(AppResources.StringResources.CAR_RESULTS_PRICE_INFO_LABEL);
        } else {
            final PriceFormatter priceFormatter = ServiceLocator.get(PriceFormatter.class);
            return priceFormatter.formatPriceRounded(cheapestPrice, currencyCode);
        }
    }

    @Override
    public LatLng getPosition() {
        return coords;
    }

    public List<CarSearchResult> getResults() {
        return results;
    }

    @Override
    public String getSnippet() {
        return storedDisplayPrice;
    }

    public String getStoredDisplayPrice() {
        return storedDisplayPrice;
    }

    @Override
    public String getTitle() {
        return null;
    }

    public float getZIndex() {
        return zIndex;
    }

    @Override
    public int hashCode() {
        return HashUtils.hashCode(coords);
    }

    public boolean isAirport() {
        return airport;
    }

    public boolean isCheapest() {
        return cheapest;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Only the z-index follows selection, and the anchors keep their constructor values.
        zIndex = selected ? SELECTED_FLAG_ZINDEX : FLAG_ZINDEX;
    }
}
