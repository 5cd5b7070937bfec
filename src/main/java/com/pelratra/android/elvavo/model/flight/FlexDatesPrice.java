/*
 * Represents one price cell for a pair of flexible depart and return values, read by Gson from
 * fields such as price, priceDisplay and color. The color string is kept as priceCode and turned
 * lazily into a FlexDatesPriceType, whose color resource id chooses the shade for the cell. Only
 * the five serialized fields travel through a Parcel; the transient type is not written, so after
 * unparceling getType rebuilds it from priceCode. A null price marks the cell as not enabled.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.Objects;

/*
  Model class to handle flight flexible date prices.
 */
public class FlexDatesPrice implements Parcelable {

    @SerializedName("price")
    private final Integer price;

    @SerializedName("priceDisplay")
    private final String priceDisplay;

    @SerializedName("departValue")
    private final String departValue;
    @SerializedName("returnValue")
    private final String returnValue;

    @SerializedName("color")
    private final String priceCode;

    /**
     * Transient, so Gson and the Parcel path leave it null; getType fills it on first use.
     */
    private transient FlexDatesPriceType type;

    private FlexDatesPrice() {
        this.price = null;
        this.priceDisplay = null;
        this.departValue = null;
        this.returnValue = null;
        this.priceCode = null;
    }

    public FlexDatesPrice(Integer price, String priceDisplay, String departValue, String returnValue, String priceCode, FlexDatesPriceType type) {
        this.price = price;
        this.priceDisplay = priceDisplay;
        this.departValue = departValue;
        this.returnValue = returnValue;
        this.priceCode = priceCode;
        this.type = type;
    }

    /**
     * Field order must match writeToParcel. type is not read here and stays null until getType
     * resolves it.
     */
    private FlexDatesPrice(Parcel parcel) {
        price = ParcelUtils.readInteger(parcel);
        priceDisplay = parcel.readString();
        departValue = parcel.readString();
        returnValue = parcel.readString();
        priceCode = parcel.readString();
    }

    public static final Creator<FlexDatesPrice> CREATOR = new Creator<FlexDatesPrice>() {
        @Override
        public FlexDatesPrice createFromParcel(Parcel in) {
            return new FlexDatesPrice(in);
        }

        @Override
        public FlexDatesPrice[] newArray(int size) {
            return new FlexDatesPrice[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FlexDatesPrice that = (FlexDatesPrice) o;
        // Compares through getType so an unresolved type is computed first; two instances with the
        // same priceCode still differ if one was built with an explicit type that disagrees with
        // that code.
        return Objects.equals(price, that.price) &&
                Objects.equals(priceDisplay, that.priceDisplay) &&
                Objects.equals(departValue, that.departValue) &&
                Objects.equals(returnValue, that.returnValue) &&
                Objects.equals(priceCode, that.priceCode) &&
                getType() == that.getType();
    }

    public String getDepartValue() {
        return departValue;
    }

    public Integer getPrice() {
        return price;
    }

    public String getPriceDisplay() {
        // Gives callers a non-null string, so a missing display text becomes an empty string
        // rather than null.
        return priceDisplay == null ? "" : priceDisplay;
    }

    public String getReturnValue() {
        return returnValue;
    }

    /**
     * A type supplied by the public constructor is kept even if it disagrees with priceCode;
     * otherwise the code is resolved once and cached.
     */
    public FlexDatesPriceType getType() {
        if (type == null) {
            type = FlexDatesPriceType.fromCode(priceCode);
        }
        return type;
    }

    @Override
    public int hashCode() {
        // Uses getType like equals does, so equal instances hash the same even when one had its
        // type cached and the other did not.
        return Objects.hash(price, priceDisplay, departValue, returnValue, priceCode, getType());
    }

    /**
     * A cell with a null price reports false here, whatever its display text or color code.
     */
    public boolean isEnabled() {
        return getPrice() != null;
    }

    @Override
    public String toString() {
        // Prints the cached field, so type shows as null if getType has not yet been called on
        // this instance.
        return "FlexDatesPrice{" +
                "price=" + price +
                ", priceDisplay='" + priceDisplay + '\'' +
                ", departValue='" + departValue + '\'' +
                ", returnValue='" + returnValue + '\'' +
                ", priceCode='" + priceCode + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        ParcelUtils.writeInteger(parcel, price);
        parcel.writeString(priceDisplay);
        parcel.writeString(departValue);
        parcel.writeString(returnValue);
        parcel.writeString(priceCode);
    }

    /**
     * The two highest codes share buzzHigh, the two lowest share buzzLow, and mean and the
     * fallback both use buzzMedium.
     */
    public enum FlexDatesPriceType {

        HIGHEST("highest", AppResources.ColorResources.buzzHigh),
        SECOND_HIGHEST("secondHighest", AppResources.ColorResources.buzzHigh),

        LOWEST("lowest", AppResources.ColorResources.buzzLow),
        SECOND_LOWEST("secondLowest", AppResources.ColorResources.buzzLow),

        MEAN("mean", AppResources.ColorResources.buzzMedium),

        UNKNOWN("", AppResources.ColorResources.buzzMedium);

        private final String code;

        private final int colorResourceId;

        FlexDatesPriceType(String code, int colorResourceId) {
            this.code = code;
            this.colorResourceId = colorResourceId;
        }

        /**
         * Linear scan comparing each constant's code with the argument; a null or unrecognized
         * code matches none and yields UNKNOWN. For example "lowest" gives LOWEST but "Lowest"
         * gives UNKNOWN, since equals is case-sensitive.
         */
        public static FlexDatesPriceType fromCode(String code) {
            for (FlexDatesPriceType flexDatesPriceType : values()) {
                if (flexDatesPriceType.code.equals(code)) {
                    return flexDatesPriceType;
                }
            }
            return UNKNOWN;
        }

        public int getColorResourceId() {
            return colorResourceId;
        }
    }
}
