/*
 * Represents a booked car order: the chosen CarChoice plus price difference, user-currency totals,
 * agency name and logo, rental length, and pickup and dropoff dates, hours and locations. It
 * implements WhiskyBookingResponse.OrderInfo, so it can be handled as that order-info type. Gson
 * fills the fields from JSON. Pickup and dropoff dates stay as raw strings and are converted by
 * CanonicalDateFormats.fromString each time a date getter is called. The whole object, including
 * the nested CarChoice, is passed as a Parcelable whose read order mirrors writeToParcel.
 */
package com.pelratra.android.whisky.car.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.whisky.common.model.api.WhiskyBookingResponse;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;

import java.math.BigDecimal;

import org.b.a.f;

public class CarInfo implements Parcelable, WhiskyBookingResponse.OrderInfo {

    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel in) {
            return new CarInfo(in);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };

    @SerializedName("carChoice")
    private final CarChoice carChoice;
    /**
     * Filled from the JSON key priceDiff.
     */
    @SerializedName("priceDiff")
    private final BigDecimal priceDifference;
    @SerializedName("totalPriceInUserCurrency")
    private final WhiskyPrice totalPriceInUserCurrency;
    @SerializedName("avgPricePerDayInUserCurrency")
    private final WhiskyPrice avgPricePerDayInUserCurrency;
    @SerializedName("agencyLogo")
    private final String agencyLogo;
    @SerializedName("numDays")
    private final int numDays;
    /**
     * The date is kept as the raw JSON string. getPickupDate converts it on every call, and the
     * result is not cached.
     */
    @SerializedName("pickupDate")
    private final String pickupDate;
    /**
     * Hours are plain ints. A missing key leaves 0, which cannot be told apart from a real 0.
     */
    @SerializedName("pickupHour")
    private final int pickupHour;
    @SerializedName("dropoffDate")
    private final String dropoffDate;
    @SerializedName("dropoffHour")
    private final int dropoffHour;
    @SerializedName("agencyName")
    private final String agencyName;
    @SerializedName("pickupLocation")
    private final CarAgencyLocation pickupLocation;
    @SerializedName("dropoffLocation")
    private final CarAgencyLocation dropoffLocation;

    /**
     * Gson starts from these defaults, so absent keys leave null or 0.
     */
    private CarInfo() {
        carChoice = null;
        priceDifference = null;
        totalPriceInUserCurrency = null;
        avgPricePerDayInUserCurrency = null;
        agencyLogo = null;
        numDays = 0;
        pickupDate = null;
        pickupHour = 0;
        dropoffDate = null;
        dropoffHour = 0;
        agencyName = null;
        pickupLocation = null;
        dropoffLocation = null;
    }

    /**
     * Reads in the same order writeToParcel writes. carChoice is rebuilt through CarChoice's own
     * Parcel logic, so a change to either class's field order affects this stream too.
     */
    private CarInfo(Parcel in) {
        this.carChoice = in.readParcelable(CarChoice.class.getClassLoader());
        // priceDifference uses the ParcelUtils BigDecimal helpers, matching writeBigDecimal in
        // writeToParcel.
        this.priceDifference = ParcelUtils.readBigDecimal(in);
        this.totalPriceInUserCurrency = in.readParcelable(WhiskyPrice.class.getClassLoader());
        this.avgPricePerDayInUserCurrency = in.readParcelable(WhiskyPrice.class.getClassLoader());
        this.agencyLogo = in.readString();
        this.numDays = in.readInt();
        this.pickupDate = in.readString();
        this.pickupHour = in.readInt();
        this.dropoffDate = in.readString();
        this.dropoffHour = in.readInt();
        this.agencyName = in.readString();
        this.pickupLocation = in.readParcelable(CarAgencyLocation.class.getClassLoader());
        this.dropoffLocation = in.readParcelable(CarAgencyLocation.class.getClassLoader());
    }

    public CarChoice getCarChoice() {
        return carChoice;
    }

    public BigDecimal getPriceDifference() {
        return priceDifference;
    }

    public WhiskyPrice getTotalPriceInUserCurrency() {
        return totalPriceInUserCurrency;
    }

    public WhiskyPrice getAvgPricePerDayInUserCurrency() {
        return avgPricePerDayInUserCurrency;
    }

    public String getAgencyLogo() {
        return agencyLogo;
    }

    /**
     * Returns the value of the JSON key numDays.
     */
    public int getNumberOfDays() {
        return numDays;
    }

    /**
     * Converts the stored pickupDate string with CanonicalDateFormats.fromString on each call.
     * getDropoffDate does the same for dropoffDate.
     */
    public f getPickupDate() {
        return CanonicalDateFormats.fromString(pickupDate);
    }

    public int getPickupHour() {
        return pickupHour;
    }

    public f getDropoffDate() {
        return CanonicalDateFormats.fromString(dropoffDate);
    }

    public int getDropoffHour() {
        return dropoffHour;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public CarAgencyLocation getPickupLocation() {
        return pickupLocation;
    }

    public CarAgencyLocation getDropoffLocation() {
        return dropoffLocation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.carChoice, flags);
        ParcelUtils.writeBigDecimal(dest, this.priceDifference);
        dest.writeParcelable(this.totalPriceInUserCurrency, flags);
        dest.writeParcelable(this.avgPricePerDayInUserCurrency, flags);
        dest.writeString(this.agencyLogo);
        dest.writeInt(this.numDays);
        dest.writeString(this.pickupDate);
        dest.writeInt(this.pickupHour);
        dest.writeString(this.dropoffDate);
        dest.writeInt(this.dropoffHour);
        dest.writeString(this.agencyName);
        dest.writeParcelable(this.pickupLocation, flags);
        dest.writeParcelable(this.dropoffLocation, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
