/*
 * Enumerates three ways of presenting a hotel price: nightly base rate, nightly rate with taxes
 * and fees, and whole-stay total with taxes and fees. Each constant overrides the abstract methods
 * to pick which figure is the main price and which the strike-through price. Each also carries two
 * resource IDs and three string keys for server, sort and iris lookups. Prices flagged by
 * PriceComparisons.isInfoPrice are never scaled, and roundedPriceString turns them into a label
 * instead of a formatted amount. Formatting and currency symbols come from ServiceLocator.
 */
package com.pelratra.android.search.hotels.model;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.preferences.currency.CurrencySymbols;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.stays.common.StaysPriceDisplay;

import java.math.BigDecimal;

import locator.ServiceLocator;

public enum PriceDisplayMode {
    /**
     * Gson reads "nightly" or "nightly-base" into this constant and writes "nightly". The
     * constructor arguments are the description and summary resource IDs, then the sort, server
     * and iris keys.
     */
    @SerializedName(value = "nightly", alternate = "nightly-base")
    NIGHTLY_BASE(StaysPriceDisplay.PriceDisplayMode.PRICE_OPTION_HOTELS_BASE_EXCLUDING, StaysPriceDisplay.PriceDisplayMode.PRICE_DISPLAY_NIGHTLY_BASE,
            "daybase", "nightly", "nightly-base") {
        @Override
        public BigDecimal getDisplayPrice(BigDecimal price, BigDecimal basePriceForPeople, int numNights, int numRooms) {
            return PriceComparisons.isInfoPrice(price) ?
                    NIGHTLY_TAXES.getDisplayPrice(price, basePriceForPeople, numNights, numRooms) :
                    price;
        }

        @Override
        public String getStrikeThroughDisplayPrice(BigDecimal price, String basePriceForPeople,
                String taxesFeesForPeople, String totalPriceForPeople, int numNights, int numRooms) {
            if (PriceComparisons.isInfoPrice(price)) {
                return NIGHTLY_TAXES.getStrikeThroughDisplayPrice(price, basePriceForPeople, taxesFeesForPeople,
                        totalPriceForPeople, numNights, numRooms);
            } else {
                return basePriceForPeople;
            }
        }

        @Override
        public BigDecimal getStrikeThroughDisplayPrice(BigDecimal price, BigDecimal basePriceForPeople,
                BigDecimal taxesFeesForPeople, int numNights, int numRooms) {
            return PriceComparisons.isInfoPrice(price) ?
                    NIGHTLY_TAXES.getStrikeThroughDisplayPrice(price, basePriceForPeople, taxesFeesForPeople,
                            numNights, numRooms) :
                    basePriceForPeople;
        }

        @Override
        public String getPriceSubtitle(final Context context) {
            return context.getString(StaysPriceDisplay.PriceDisplayMode.HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL);
        }
    },
    @SerializedName(value = "nightlyTaxesFees", alternate = "nightly-total")
    NIGHTLY_TAXES(StaysPriceDisplay.PriceDisplayMode.PRICE_OPTION_HOTELS_BASE_INCLUDING, StaysPriceDisplay.PriceDisplayMode.PRICE_DISPLAY_NIGHTLY_TAXES,
            "daytaxes", "nightlyTaxesFees", "nightly-total") {
        @Override
        public BigDecimal getDisplayPrice(BigDecimal price, BigDecimal basePriceForPeople, int numNights, int numRooms) {
            return basePriceForPeople;
        }

        @Override
        public String getStrikeThroughDisplayPrice(BigDecimal price, String basePriceForPeople,
                String taxesFeesForPeople, String totalPriceForPeople, int numNights, int numRooms) {
            return taxesFeesForPeople;
        }

        @Override
        public BigDecimal getStrikeThroughDisplayPrice(BigDecimal price, BigDecimal basePriceForPeople,
                BigDecimal taxesFeesForPeople, int numNights, int numRooms) {
            return taxesFeesForPeople;
        }

        @Override
        public String getPriceSubtitle(final Context context) {
            return context.getString(StaysPriceDisplay.PriceDisplayMode.HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL);
        }
    },
    @SerializedName(value = "totalTaxesFees", alternate = "total")
    TOTAL_TAXES(StaysPriceDisplay.PriceDisplayMode.PRICE_OPTION_HOTELS_TOTAL_INCLUDING, StaysPriceDisplay.PriceDisplayMode.PRICE_DISPLAY_TOTAL_STAY_TAXES,
            "totaltaxes", "totalTaxesFees", "total") {
        // Scales basePriceForPeople to the whole stay: 120 per night with 3 nights and 2 rooms
        // gives 120 × 6 = 720.
        @Override
        public BigDecimal getDisplayPrice(BigDecimal price, BigDecimal basePriceForPeople, int numNights, int numRooms) {
            return safeMultiply(basePriceForPeople, numNights, numRooms);
        }

        @Override
        public String getStrikeThroughDisplayPrice(BigDecimal price, String basePriceForPeople,
                String taxesFeesForPeople, String totalPriceForPeople, int numNights, int numRooms) {
            return totalPriceForPeople;
        }

        // Scales taxesFeesForPeople the same way, whereas the String overload returns
        // totalPriceForPeople as given.
        @Override
        public BigDecimal getStrikeThroughDisplayPrice(BigDecimal price, BigDecimal basePriceForPeople,
                BigDecimal taxesFeesForPeople, int numNights, int numRooms) {
            return safeMultiply(taxesFeesForPeople, numNights, numRooms);
        }

        // The long cast makes numNights * numRooms a long product, so it cannot wrap as an int
        // product could before BigDecimal.valueOf.
        private BigDecimal multiply(BigDecimal basePriceForPeople, int numNights, int numRooms) {
            return basePriceForPeople.multiply(BigDecimal.valueOf((long) numNights * numRooms));
        }

        // Passes an info price through untouched, so multiply only sees prices that isInfoPrice
        // does not flag.
        private BigDecimal safeMultiply(BigDecimal basePriceForPeople, int numNights, int numRooms) {
            return PriceComparisons.isInfoPrice(basePriceForPeople) ?
                    basePriceForPeople :
                    multiply(basePriceForPeople, numNights, numRooms);

        }

        @Override
        public String getPriceSubtitle(final Context context) {
            return context.getString(StaysPriceDisplay.PriceDisplayMode.HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL_TOTAL);
        }
    };

    public abstract BigDecimal getDisplayPrice(BigDecimal price, BigDecimal basePriceForPeople, int numNights, int numRooms);

    public abstract String getPriceSubtitle(Context context);

    public abstract String getStrikeThroughDisplayPrice(BigDecimal price, String basePriceForPeople,
            String taxesFeesForPeople, String totalPriceForPeople, int numNights, int numRooms);

    public abstract BigDecimal getStrikeThroughDisplayPrice(BigDecimal price, BigDecimal basePriceForPeople,
            BigDecimal taxesFeesForPeople, int numNights, int numRooms);

    private final String serverHotelPriceModeKey;
    private final int longDescriptionId;
    private final int summaryId;
    private final String sortPriceModeKey;
    private final String irisPriceModeKey;

    /**
     * Defaults isCorporate to true, so an info price shows the call label, and leaves priceReveal
     * false.
     */
    public String getRoundedDisplayPrice(Context context, BigDecimal price, String baseCurrencyCode) {
        return getRoundedDisplayPrice(context, price, baseCurrencyCode, true, false);
    }

    public String getRoundedDisplayPrice(Context context, BigDecimal price, String baseCurrencyCode, boolean isCorporate) {
        return getRoundedDisplayPrice(context, price, baseCurrencyCode, isCorporate, false);
    }

    /**
     * priceReveal takes precedence over isCorporate: when set, an info price shows the reveal
     * label. Otherwise corporate callers get the call label and others the info label. A price
     * that is not an info price is formatted the same way in all cases.
     */
    public String getRoundedDisplayPrice(Context context, BigDecimal price, String basePriceCurrencyCode, boolean isCorporate, boolean priceReveal) {
        if (priceReveal) {
            return roundedPriceString(price, basePriceCurrencyCode,
                    context.getString(StaysPriceDisplay.PriceDisplayMode.HOTEL_RESULTS_PRICE_REVEAL_LABEL));
        }
        final String callOrInfoLabel = isCorporate ?
                context.getString(StaysPriceDisplay.PriceDisplayMode.HOTEL_RESULTS_PRICE_CALL_LABEL) :
                context.getString(StaysPriceDisplay.PriceDisplayMode.HOTEL_RESULTS_PRICE_INFO_LABEL);
        return roundedPriceString(price, basePriceCurrencyCode, callOrInfoLabel);
    }

    /**
     * Passes a null label, so an info price yields null rather than text.
     */
    public String getStrikeThroughDisplayPrice(BigDecimal price, String baseCurrencyCode) {
        return roundedPriceString(price, baseCurrencyCode, null);
    }

    /**
     * Builds a price from the result with generatePrice(1, 1) and tests that value.
     */
    public boolean isInfoPrice(final HotelSearchResult2 cashBackInfo) {
        return PriceComparisons.isInfoPrice(cashBackInfo.generatePrice(1, 1));
    }

    /**
     * Fills the long description resource with two format arguments: the bare currency symbol,
     * then the currency code itself.
     */
    public String getLongDescription(Context context, String baseCurrencyCode) {
        return context.getString(longDescriptionId,
                ServiceLocator.get(CurrencySymbols.class).getSymbolAlone(baseCurrencyCode), baseCurrencyCode);
    }

    @Nullable
    public static PriceDisplayMode fromServerHotelPriceModeKey(String serverHotelPriceModeKey) {
        if (serverHotelPriceModeKey == null) {
            return null;
        }
        final PriceDisplayMode[] values = PriceDisplayMode.values();
        for (PriceDisplayMode priceDisplayMode : values) {
            if (priceDisplayMode.serverHotelPriceModeKey.equals(serverHotelPriceModeKey)) {
                return priceDisplayMode;
            }
        }
        return null;
    }

    public String getServerHotelPriceModeKey() {
        return serverHotelPriceModeKey;
    }

    public int getSummaryId() {
        return summaryId;
    }

    public String getSortPriceModeKey() {
        return sortPriceModeKey;
    }

    public String getIrisServerHotelPriceModeKey() {
        return irisPriceModeKey;
    }

    /**
     * The argument order differs from the field order: sortPriceModeKey comes before
     * serverHotelPriceModeKey. So NIGHTLY_BASE gets sort "daybase", server "nightly" and iris
     * "nightly-base".
     */
    PriceDisplayMode(int longDescriptionId, int summaryId, String sortPriceModeKey,
            String serverHotelPriceModeKey, String irisPriceModeKey) {
        this.longDescriptionId = longDescriptionId;
        this.summaryId = summaryId;
        this.sortPriceModeKey = sortPriceModeKey;
        this.serverHotelPriceModeKey = serverHotelPriceModeKey;
        this.irisPriceModeKey = irisPriceModeKey;
    }

    /**
     * An info price becomes the given label, which may be null. Any other price is rounded by
     * PriceFormatter, using the overload without a currency when baseCurrencyCode is null.
     */
    private String roundedPriceString(BigDecimal price, String baseCurrencyCode, String callOrInfoLabel) {
        if (PriceComparisons.isInfoPrice(price)) {
            return callOrInfoLabel;
        } else {
            final PriceFormatter priceFormatter = ServiceLocator.get(PriceFormatter.class);
            if (baseCurrencyCode == null) {
                return priceFormatter.formatPriceRounded(price);
            } else {
                return priceFormatter.formatPriceRounded(price, baseCurrencyCode);
            }
        }
    }
}
