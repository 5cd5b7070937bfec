/*
 * Base model for a price alert: identity, delivery channels and frequency, status flags, currency
 * and three prices, read by Gson from JSON or restored from a Parcel. Its getters turn the raw
 * strings into yes/no checks. The prices become display text through one formatPrice helper that
 * hides missing or non-positive amounts. getPriceChangeType compares the best and previous prices
 * under the same positivity rule. Subclasses append their own parcel data after this class's
 * fields and supply location formatting and tracking.
 */
package com.pelratra.android.pricealerts.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.trips.models.base.Sortable;
import com.pelratra.android.trips.models.details.events.EventDetails;

import java.util.List;

import org.b.a.e_2;
import org.b.a.f;

public abstract class AbsPriceAlert implements Parcelable, Sortable {

    /**
     * Result of comparing bestPrice with previousPrice in getPriceChangeType.
     */
    public enum PriceChangeType {
        NO_CHANGE,
        INCREASE,
        DECREASE
    }

    @SerializedName(value = "alertType")
    private final String alertType;

    @SerializedName(value = "alertId")
    private final String alertId;

    @SerializedName(value = "deliveryType")
    private final List<String> deliveryTypes;

    @SerializedName(value = "frequency")
    private final String deliveryFrequency;

    @SerializedName(value = "createDate")
    private final long creationTimestamp;

    @SerializedName(value = "expired")
    private final boolean expired;

    @SerializedName(value = "paused")
    private final boolean paused;

    @SerializedName(value = "currencyCode")
    private final String currencyCode;

    /**
     * Boxed so a missing JSON value stays null, which formatPrice and getPriceChangeType treat as
     * no price.
     */
    @SerializedName(value = "bestPrice")
    private final Integer bestPrice;

    @SerializedName(value = "prevPrice")
    private final Integer previousPrice;

    @SerializedName(value = "prevTime")
    private final Long previousPriceTimestamp;

    @SerializedName(value = "maxPrice")
    private final Integer priceLimit;

    private transient f creationDate;

    private transient f previousPriceDate;

    /**
     * Gson builds instances through this constructor and then sets the final fields reflectively.
     * These values remain only for keys the JSON lacks.
     */
    public AbsPriceAlert() {
        this.alertType = null;
        this.alertId = null;
        this.deliveryTypes = null;
        this.deliveryFrequency = null;
        this.creationTimestamp = 0;
        this.expired = false;
        this.paused = false;
        this.currencyCode = null;
        this.bestPrice = null;
        this.previousPrice = null;
        this.previousPriceTimestamp = null;
        this.priceLimit = null;
    }

    /**
     * Field order must match writeToParcel exactly. Nullable Integer and Long fields go through
     * ParcelUtils helpers, paired with the matching writers below.
     */
    protected AbsPriceAlert(Parcel in) {
        alertType = in.readString();
        alertId = in.readString();
        deliveryTypes = in.createStringArrayList();
        deliveryFrequency = in.readString();
        creationTimestamp = in.readLong();
        expired = ParcelUtils.readBoolean(in);
        paused = ParcelUtils.readBoolean(in);
        currencyCode = in.readString();
        bestPrice = ParcelUtils.readInteger(in);
        previousPrice = ParcelUtils.readInteger(in);
        previousPriceTimestamp = ParcelUtils.readLong(in);
        priceLimit = ParcelUtils.readInteger(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alertType);
        dest.writeString(alertId);
        dest.writeStringList(deliveryTypes);
        dest.writeString(deliveryFrequency);
        dest.writeLong(creationTimestamp);
        ParcelUtils.writeBoolean(dest, expired);
        ParcelUtils.writeBoolean(dest, paused);
        dest.writeString(currencyCode);
        ParcelUtils.writeInteger(dest, bestPrice);
        ParcelUtils.writeInteger(dest, previousPrice);
        ParcelUtils.writeLong(dest, previousPriceTimestamp);
        ParcelUtils.writeInteger(dest, priceLimit);
    }

    @Override
    public e_2 getSortableCreationInstant() {
        return e_2.a(creationTimestamp);
    }

    /**
     * @return true if this alert matches the given trip event details object, false otherwise.
     */
    public boolean matchesTripEventDetails(EventDetails details) {
        // Alerts of any subclass that doesn't override this never match a trip event.
        return false;
    }

    public abstract void trackViewAlertDetails();

    public abstract void trackAlertCreated();

    public String getAlertType() {
        return alertType;
    }

    public String getAlertId() {
        return alertId;
    }

    /**
     * Expects deliveryTypes to be non-null; if the JSON has no deliveryType key the list stays
     * null and contains would throw. The literal must match the server value exactly.
     */
    public boolean deliveryTypesContainEmail() {
        return deliveryTypes.contains("EMAIL");
    }

    public boolean deliveryTypesContainPush() {
        return deliveryTypes.contains("PUSH_NOTIFICATION");
    }

    /**
     * deliveryFrequency must be non-null. The comparison is case-sensitive, so only the exact
     * value "weekly" matches; the daily and price-drop checks below work the same way.
     */
    public boolean isDeliveryFrequencyWeekly() {
        return deliveryFrequency.equals("weekly");
    }

    public boolean isDeliveryFrequencyDaily() {
        return deliveryFrequency.equals("daily");
    }

    public boolean isDeliveryFrequencyPricedrop() {
        return deliveryFrequency.equals("price_drop");
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isPaused() {
        return paused;
    }

    public Integer getPriceLimit() {
        return priceLimit;
    }

    public String formatBestPriceForDisplay(Context context) {
        return formatPrice(context, bestPrice);
    }

    /**
     * Unboxes both prices, so both must be non-null. Example: best 120 and previous 150 give 30.
     * Equal prices give 0, which formatPrice returns as null.
     */
    public String formatAbsolutePriceChangeForDisplay(Context context) {
        final int absoluteChange = Math.abs(bestPrice - previousPrice);
        return formatPrice(context, absoluteChange);
    }

    /**
     * Reports a change only when both prices are positive. Example: best 120 and previous 150 give
     * difference -30 and DECREASE. A null or zero previous price gives NO_CHANGE.
     */
    public PriceChangeType getPriceChangeType() {
        if (isRealPrice(bestPrice) && isRealPrice(previousPrice)) {
            final int difference = bestPrice - previousPrice;
            if (difference > 0) {
                return PriceChangeType.INCREASE;
            } else if (difference < 0) {
                return PriceChangeType.DECREASE;
            }
        }

        return PriceChangeType.NO_CHANGE;
    }

    public String formatPriceLimitForDisplay(Context context) {
        return formatPrice(context, priceLimit);
    }

    /**
     * Returns null rather than text for null, zero or negative prices, so callers must handle a
     * missing string. Otherwise it formats the price rounded in the currency looked up from
     * currencyCode.
     */
    private String formatPrice(Context context, Integer price) {
        if (isRealPrice(price)) {
            final Currencies currencies = Currencies.fromCode(currencyCode);
            return currencies.formatPriceRounded(context, price);
        }
        return null;
    }

    private static boolean isRealPrice(Integer price) {
        return price != null && price > 0;
    }

    public abstract String formatLocationForDisplayLong(Context context);

    public abstract String formatLocationForDisplayMedium(Context context);

    public abstract String formatLocationForDisplayShort(Context context);

}
