/*
 * Defines two price display modes: per traveler and total for all travelers. Each mode carries a
 * summary string, a long-description string, a hint string, a stored key and a matching filter
 * price mode. Each constant overrides getPrice to choose its amount from a PriceSummary. All
 * formatting passes through the static getRoundedPriceDisplay, which shows a no-price message for
 * info prices and otherwise uses the located PriceFormatter. fromPriceMode turns a stored key back
 * into a constant.
 */
package com.pelratra.android.preferences;

import android.content.Context;

import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.preferences.currency.CurrencySymbols;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.filters.model.FilterPriceMode;
import com.pelratra.android.search.flight.data.model.PriceSummary;
import com.pelratra.android.elvavo.model.flight.FlightProvider;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;

import java.math.BigDecimal;

import locator.ServiceLocator;

public enum PriceDisplayMode {

    /**
     * Both constants use the same hint string id, so their hints differ only in the currency
     * arguments passed to it.
     */
    PERSON_TAXES(StringResources.PRICE_DISPLAY_PER_PERSON_TAXES, StringResources.PRICE_OPTION_FLIGHTS_PRICE_WITH_DESCRIPTION_PER_PERSON,
            StringResources.PRICE_OPTION_FLIGHTS_CURRENCY_AND_TAXES_PER_TICKET_HINT, "pertraveler", FilterPriceMode.DAILY_TAXES) {
        @Override
        public BigDecimal getPrice(PriceSummary priceSummary) {
            return priceSummary.getPricePerPerson();
        }
    },
    TOTAL_TAXES(StringResources.PRICE_DISPLAY_TOTAL_TAXES, StringResources.PRICE_OPTION_FLIGHTS_PRICE_WITH_DESCRIPTION_TOTAL,
            StringResources.PRICE_OPTION_FLIGHTS_CURRENCY_AND_TAXES_PER_TICKET_HINT, "total", FilterPriceMode.TOTAL_TAXES) {
        @Override
        public BigDecimal getPrice(PriceSummary priceSummary) {
            return priceSummary.getPriceForAllTravelers();
        }
    };

    private final int summaryId;
    private final int priceWithLongDescriptionId;
    private final int priceOptionId;
    /**
     * This is the key matched by fromPriceMode; the constructor receives it as the parameter named
     * value.
     */
    private final String priceMode;
    private final FilterPriceMode filterPriceMode;

    private PriceDisplayMode(int summaryId, int priceWithLongDescriptionId, int priceOptionId, String value, FilterPriceMode filterPriceMode) {
        this.summaryId = summaryId;
        this.priceWithLongDescriptionId = priceWithLongDescriptionId;
        this.priceOptionId = priceOptionId;
        this.priceMode = value;
        this.filterPriceMode = filterPriceMode;
    }

    public String getPriceMode() {
        return priceMode;
    }

    public boolean isInfoPrice(PriceSummary priceSummary) {
        return PriceComparisons.isInfoPrice(getPrice(priceSummary));
    }

    public String getRoundedPriceDisplay(Context context, String currencyCode, PriceSummary priceSummary) {
        return getRoundedPriceDisplay(context, getPrice(priceSummary), currencyCode);
    }

    public abstract BigDecimal getPrice(PriceSummary priceSummary);

    /**
     * This method uses the result's total price whatever this mode is.
     */
    public String getRoundedTotalPriceDisplay(Context context, MergedFlightSearchResult searchResult) {
        return getRoundedPriceDisplay(context, searchResult.getTotalPrice(), searchResult.getCurrencyCode());
    }

    /**
     * The static overloads ignore the mode and always format the provider's total price.
     */
    public static String getRoundedPriceDisplay(Context context, FlightProvider flightProvider) {
        return getRoundedPriceDisplay(context, flightProvider.getTotalPrice(), flightProvider.getCurrencyCode());
    }

    public static String getRoundedPriceDisplay(Context context, BigDecimal price, String currencyCode) {
        // Info prices, as PriceComparisons decides, show the no-price message instead of a number.
        if (PriceComparisons.isInfoPrice(price)) {
            return context.getString(StringResources.FLIGHT_RESULT_NO_PRICE_AVAILABLE);
        }
        PriceFormatter priceFormatter = ServiceLocator.get(PriceFormatter.class);
        return priceFormatter.formatPriceRounded(price, currencyCode);
    }

    public String getSummary(Context context) {
        return context.getString(summaryId);
    }

    /**
     * Scans the constants in order and returns null for an unknown or null key, because
     * equals(null) is false; callers must handle null.
     */
    public static PriceDisplayMode fromPriceMode(String priceMode) {
        for(PriceDisplayMode type : values()) {
            if (type.priceMode.equals(priceMode)) {
                return type;
            }
        }
        return null;
    }

    public String getCurrencyAndTaxesHint(Context context, String currencyCode) {
        CurrencySymbols currencySymbols = ServiceLocator.get(CurrencySymbols.class);
        // The hint string receives the currency symbol alone first and the currency code second.
        return context.getString(priceOptionId, currencySymbols.getSymbolAlone(currencyCode), currencyCode);
    }

    public FilterPriceMode getFilterPriceMode() {
        return filterPriceMode;
    }

    public String getHackerFarePriceWithDescription(Context context, FlightProvider flightProvider) {
        // The long description wraps the provider's rounded total, even in per-traveler mode.
        return context.getString(priceWithLongDescriptionId, getRoundedPriceDisplay(context, flightProvider));
    }
}
