/*
 * Holds one price breakdown of base amount, total, taxes and fees, and an applied adjustment, each
 * given in currency and again in userCurrency, along with those two Currency values. The display
 * methods pick one amount and pass it with the matching Currency to formatPriceExact or
 * formatPriceInUserCurrencyExact. There, shouldShowCurrency chooses between the Currency's
 * currency-code format and its plain exact format. For parcelling, the eight BigDecimals are
 * written first, in a fixed order, followed by the two Currency values as Serializable objects.
 */
package com.pelratra.android.whisky.common.model.api;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.preferences.currency.Currency;

import java.math.BigDecimal;

public class WhiskyPrice implements Parcelable {

    @SerializedName("baseAmount")
    private final BigDecimal baseAmount;

    @SerializedName("userCurrencyBaseAmount")
    private final BigDecimal baseAmountInUserCurrency;

    @SerializedName("totalAmount")
    private final BigDecimal totalAmount;

    @SerializedName("userCurrencyTotalAmount")
    private final BigDecimal totalAmountInUserCurrency;

    @SerializedName("taxesFees")
    private final BigDecimal taxesFees;

    @SerializedName("userCurrencyTaxesFees")
    private final BigDecimal taxesFeesInUserCurrency;

    @SerializedName("appliedAdjustment")
    private final BigDecimal appliedAdjustment;

    @SerializedName("userCurrencyAppliedAdjustment")
    private final BigDecimal appliedAdjustmentInUserCurrency;

    /**
     * currency formats the plain amounts and userCurrency formats the InUserCurrency amounts; no
     * display method mixes the two.
     */
    @SerializedName("currency")
    private final Currency currency;

    @SerializedName("userCurrency")
    private final Currency userCurrency;

    /**
     * Gson can construct through this private constructor and then set the final fields by
     * reflection, so any key absent from the JSON leaves its field null.
     */
    private WhiskyPrice() {
        this.baseAmount = null;
        this.baseAmountInUserCurrency = null;
        this.totalAmount = null;
        this.totalAmountInUserCurrency = null;
        this.taxesFees = null;
        this.taxesFeesInUserCurrency = null;
        this.appliedAdjustment = null;
        this.appliedAdjustmentInUserCurrency = null;
        this.currency = null;
        this.userCurrency = null;
    }

    public BigDecimal getBaseAmount() {
        return baseAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getTaxesFees() {
        return taxesFees;
    }

    public BigDecimal getAppliedAdjustment() {
        return appliedAdjustment;
    }

    public Currency getCurrency() {
        return currency;
    }

    /**
     * Formats any given amount with currency: true calls formatPriceExactCurrencyCode, false calls
     * formatPriceExact. currency must be non-null here because it is dereferenced without a check.
     */
    public String formatPriceExact(Context context, BigDecimal amount, boolean shouldShowCurrency) {
        return shouldShowCurrency
                ? currency.formatPriceExactCurrencyCode(context, amount)
                : currency.formatPriceExact(context, amount);
    }

    /**
     * Makes the same choice as formatPriceExact but against userCurrency, which must likewise be
     * non-null.
     */
    public String formatPriceInUserCurrencyExact(Context context, BigDecimal amount, boolean shouldShowCurrency) {
        return shouldShowCurrency
                ? userCurrency.formatPriceExactCurrencyCode(context, amount)
                : userCurrency.formatPriceExact(context, amount);
    }

    /**
     * For example, getBaseAmountDisplay(context, true) passes baseAmount and true to
     * formatPriceExact, which takes the currency-code branch of currency.
     */
    public String getBaseAmountDisplay(Context context, boolean shouldShowCurrency) {
        return formatPriceExact(context, baseAmount, shouldShowCurrency);
    }

    public String getTaxesFeesDisplay(Context context, boolean shouldShowCurrency) {
        return formatPriceExact(context, taxesFees, shouldShowCurrency);
    }

    public String getAppliedAdjustmentDisplay(Context context, boolean shouldShowCurrency) {
        return formatPriceExact(context, appliedAdjustment, shouldShowCurrency);
    }

    public String getTotalAmountDisplay(Context context, boolean shouldShowCurrency) {
        return formatPriceExact(context, totalAmount, shouldShowCurrency);
    }

    /**
     * Formats the stored InUserCurrency amount with userCurrency; no conversion from the plain
     * amounts happens here.
     */
    public String getBaseAmountInUserCurrencyDisplay(Context context, boolean shouldShowCurrency) {
        return formatPriceInUserCurrencyExact(context, baseAmountInUserCurrency, shouldShowCurrency);
    }

    public String getTaxesFeesInUserCurrencyDisplay(Context context, boolean shouldShowCurrency) {
        return formatPriceInUserCurrencyExact(context, taxesFeesInUserCurrency, shouldShowCurrency);
    }

    public String getTotalAmountInUserCurrencyDisplay(Context context, boolean shouldShowCurrency) {
        return formatPriceInUserCurrencyExact(context, totalAmountInUserCurrency, shouldShowCurrency);
    }

    public BigDecimal getBaseAmountInUserCurrency() {
        return baseAmountInUserCurrency;
    }

    public BigDecimal getTotalAmountInUserCurrency() {
        return totalAmountInUserCurrency;
    }

    public BigDecimal getTaxesFeesInUserCurrency() {
        return taxesFeesInUserCurrency;
    }

    public BigDecimal getAppliedAdjustmentInUserCurrency() {
        return appliedAdjustmentInUserCurrency;
    }

    public Currency getUserCurrency() {
        return userCurrency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The amounts are written in pairs, plain first and then user currency, followed by
        // currency and userCurrency. The Parcel constructor reads the same ten values in the same
        // order.
        ParcelUtils.writeBigDecimal(dest, this.baseAmount);
        ParcelUtils.writeBigDecimal(dest, this.baseAmountInUserCurrency);
        ParcelUtils.writeBigDecimal(dest, this.totalAmount);
        ParcelUtils.writeBigDecimal(dest, this.totalAmountInUserCurrency);
        ParcelUtils.writeBigDecimal(dest, this.taxesFees);
        ParcelUtils.writeBigDecimal(dest, this.taxesFeesInUserCurrency);
        ParcelUtils.writeBigDecimal(dest, this.appliedAdjustment);
        ParcelUtils.writeBigDecimal(dest, this.appliedAdjustmentInUserCurrency);
        // writeSerializable takes a Serializable, so Currency must implement it; the constructor
        // casts readSerializable back to Currency.
        dest.writeSerializable(this.currency);
        dest.writeSerializable(this.userCurrency);
    }

    private WhiskyPrice(Parcel in) {
        this.baseAmount = ParcelUtils.readBigDecimal(in);
        this.baseAmountInUserCurrency = ParcelUtils.readBigDecimal(in);
        this.totalAmount = ParcelUtils.readBigDecimal(in);
        this.totalAmountInUserCurrency = ParcelUtils.readBigDecimal(in);
        this.taxesFees = ParcelUtils.readBigDecimal(in);
        this.taxesFeesInUserCurrency = ParcelUtils.readBigDecimal(in);
        this.appliedAdjustment = ParcelUtils.readBigDecimal(in);
        this.appliedAdjustmentInUserCurrency = ParcelUtils.readBigDecimal(in);
        this.currency = (Currency) in.readSerializable();
        this.userCurrency = (Currency) in.readSerializable();
    }

    /**
     * Parcelable entry point: Android calls createFromParcel to rebuild a price and newArray to
     * allocate a typed array of prices.
     */
    public static final Creator<WhiskyPrice> CREATOR = new Creator<WhiskyPrice>() {
        @Override
        public WhiskyPrice createFromParcel(Parcel source) {
            return new WhiskyPrice(source);
        }

        @Override
        public WhiskyPrice[] newArray(int size) {
            return new WhiskyPrice[size];
        }
    };
}
