/*
 * Models one extra charge on a room as read from JSON: a description, currency, three flags, a
 * charge type, and amounts in both booking and user currency. Instances cross Android component
 * boundaries as a Parcel. The Parcel-reading constructor must consume values in exactly the order
 * writeToParcel writes them. The package-private two-argument constructor merges two charges into
 * one whose amounts are the sums, and isSameType decides whether the two may be merged.
 */
package com.pelratra.android.whisky.hotel.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.whisky.common.model.ChargeType;

import java.math.BigDecimal;

public class RoomExtraCharge implements Parcelable {

    public static final Parcelable.Creator<RoomExtraCharge> CREATOR = new Parcelable.Creator<RoomExtraCharge>() {
        public RoomExtraCharge createFromParcel(Parcel source) {
            return new RoomExtraCharge(source);
        }

        public RoomExtraCharge[] newArray(int size) {
            return new RoomExtraCharge[size];
        }
    };

    @SerializedName("description")
    private String description = null;

    /**
     * Bound to the JSON key currencyStr even though the field holds a Currency; isSameType
     * compares it by reference.
     */
    @SerializedName("currencyStr")
    private Currency currencyCode = null;

    @SerializedName("postPay")
    private boolean postPay = false;

    @SerializedName("calculable")
    private boolean calculable = false;

    @SerializedName("included")
    private boolean included = false;

    @SerializedName("totalAmount")
    private BigDecimal totalAmount = null;

    @SerializedName("type")
    private ChargeType chargeType = null;

    @SerializedName("totalAmountInUserCurrency")
    private BigDecimal totalAmountInUserCurrency = null;

    /**
     * Gson uses a no-argument constructor when one exists, so the field initializers above stay in
     * place for any key missing from the JSON.
     */
    private RoomExtraCharge() {
    }

    /**
     * Order is description, currency, postPay, calculable, included, total, type, user-currency
     * total; moving any read shifts every later one.
     */
    private RoomExtraCharge(Parcel source) {
        description = source.readString();
        currencyCode = (Currency) source.readSerializable();
        postPay = ParcelUtils.readBoolean(source);
        calculable = ParcelUtils.readBoolean(source);
        included = ParcelUtils.readBoolean(source);
        totalAmount = ParcelUtils.readBigDecimal(source);
        chargeType = (ChargeType) source.readSerializable();
        totalAmountInUserCurrency = ParcelUtils.readBigDecimal(source);
    }

    /**
     * Copies all non-amount fields from onecharge and sums both amounts, so totals 10.00 and 5.50
     * give 15.50. Both charges need non-null amounts in both currencies, or add throws a
     * NullPointerException. postPay and calculable are not compared, so onecharge's values are the
     * ones kept.
     */
    RoomExtraCharge(RoomExtraCharge onecharge, RoomExtraCharge otherCharge) {
        if (!onecharge.isSameType(otherCharge)) {
            // Thrown before any field is set; the message uses toString of both charges.
            throw new IllegalArgumentException("Extra charge name/type must match!  onecharge: " + onecharge + " otherCharge: " + otherCharge);
        }
        description = onecharge.description;
        currencyCode = onecharge.currencyCode;
        postPay = onecharge.postPay;
        calculable = onecharge.calculable;
        included = onecharge.included;
        totalAmount = onecharge.totalAmount.add(otherCharge.totalAmount);
        chargeType = onecharge.chargeType;
        totalAmountInUserCurrency = onecharge.totalAmountInUserCurrency.add(otherCharge.totalAmountInUserCurrency);
    }

    /**
     * Charges match when StringUtils.eq finds the descriptions equal, currency and charge type are
     * the same reference, and the included flags agree. Amounts, postPay and calculable are
     * ignored.
     */
    public boolean isSameType(RoomExtraCharge otherCharge) {
        return StringUtils.eq(description, otherCharge.description)
                && currencyCode == otherCharge.currencyCode
                && included == otherCharge.included
                && chargeType == otherCharge.chargeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ChargeType getChargeType() {
        return chargeType;
    }

    public String getDescription() {
        return description;
    }

    public Currency getCurrencyCode() {
        return currencyCode;
    }

    public boolean isPostPay() {
        return postPay;
    }

    public boolean isIncluded() {
        return included;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getTotalAmountInUserCurrency() {
        return totalAmountInUserCurrency;
    }

    /**
     * Writes currency and charge type as Serializable values, mirroring the casts in the
     * Parcel-reading constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeSerializable(currencyCode);
        ParcelUtils.writeBoolean(dest, postPay);
        ParcelUtils.writeBoolean(dest, calculable);
        ParcelUtils.writeBoolean(dest, included);
        ParcelUtils.writeBigDecimal(dest, totalAmount);
        dest.writeSerializable(chargeType);
        ParcelUtils.writeBigDecimal(dest, totalAmountInUserCurrency);
    }

    /**
     * A null currency or type prints as "null". Amounts and the postPay and calculable flags are
     * left out, so output lists only description, currency code, included and type code.
     */
    @Override
    public String toString() {
        return String.format("%s %s %s %s",
                description, currencyCode == null ? null : currencyCode.getCode(), Boolean.toString(included),
                chargeType == null ? null : chargeType.getApiCode());
    }
}
