/*
 * Holds one rental car offer as read from JSON and lets it travel between Android components as a
 * Parcelable. Gson fills the final fields through the @SerializedName keys, starting from the
 * no-argument constructor's empty defaults. The Parcel constructor and writeToParcel must read and
 * write the same fields in the same order. Most getters return raw fields. showCurrencyCode,
 * isFreeCancellation and getCarPassengerAndBagCapacityString derive values from the price,
 * extra-info and capacity fields, and the first two need those nested objects to be present.
 */
package com.pelratra.android.whisky.car.model.api;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cf.flightsearch.R;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;

import java.math.BigDecimal;
import java.util.List;

public class CarChoice implements Parcelable {

    /**
     * Android finds this public static CREATOR by name when rebuilding the object from a Parcel.
     * createFromParcel hands the parcel to the private Parcel constructor, and newArray sizes
     * typed arrays.
     */
    public static final Creator<CarChoice> CREATOR = new Creator<CarChoice>() {
        @Override
        public CarChoice createFromParcel(Parcel in) {
            return new CarChoice(in);
        }

        @Override
        public CarChoice[] newArray(int size) {
            return new CarChoice[size];
        }
    };

    @SerializedName("selectionId")
    private final String selectionId;
    @SerializedName("bookingCurrency")
    private final Currency bookingCurrency;
    @SerializedName("totalPrice")
    private final WhiskyPrice totalPrice;
    @SerializedName("totalPriceWithInsurance")
    private final WhiskyPrice totalPriceWithInsurance;
    @SerializedName("totalPricePerDay")
    private final WhiskyPrice totalPricePerDay;
    @SerializedName("creditCardRequired")
    private final boolean creditCardRequired;
    @SerializedName("depositRequired")
    private final boolean depositRequired;
    @SerializedName("prePay")
    private final boolean prePay;
    @SerializedName("isUnlimitedMiles")
    private final boolean isUnlimitedMiles;
    /**
     * Passenger capacity as text, kept separate from passengersCount. The capacity label formats
     * this text and does not use the count.
     */
    @SerializedName("passengers")
    private final String passengers;
    @SerializedName("passengersCount")
    private final int passengersCount;
    @SerializedName("bagsCount")
    private final int bagsCount;
    /**
     * dropCharge is a BigDecimal, so it goes through the ParcelUtils BigDecimal helpers rather
     * than a plain Parcel write.
     */
    @SerializedName("dropCharge")
    private final BigDecimal dropCharge;
    @SerializedName("supportedCreditCards")
    private final List<String> supportedCreditCards;
    @SerializedName("car")
    private final CarDetails car;
    @SerializedName("vehicleClass")
    private final VehicleInfo vehicleInfo;
    @SerializedName("extraInfo")
    private final CarExtraInfo extraInfo;
    @SerializedName("totalPriceInUserCurrency")
    private final WhiskyPrice totalPriceInUserCurrency;
    @SerializedName("totalPriceWithInsuranceInUserCurrency")
    private final WhiskyPrice totalPriceWithInsuranceInUserCurrency;
    @SerializedName("totalPricePerDayInUserCurrency")
    private final WhiskyPrice totalPricePerDayInUserCurrency;
    @SerializedName("amountPayableNow")
    private final WhiskyPrice amountPayableNow;
    @SerializedName("amountPayableNowInUserCurrency")
    private final WhiskyPrice amountPayableNowInUserCurrency;
    @SerializedName("amountPayableNowWithInsuranceInUserCurrency")
    private final WhiskyPrice amountPayableNowWithInsuranceInUserCurrency;
    @SerializedName("amountDueAtPickup")
    private final WhiskyPrice amountDueAtPickup;
    @SerializedName("amountDueAtPickupInUserCurrency")
    private final WhiskyPrice amountDueAtPickupInUserCurrency;

    /**
     * Gives Gson a constructor to call before it sets fields by reflection. Any key missing from
     * the JSON leaves its field at the null, false or 0 set here.
     */
    private CarChoice() {
        this.selectionId = null;
        this.bookingCurrency = null;
        this.totalPrice = null;
        this.totalPriceWithInsurance = null;
        this.totalPricePerDay = null;
        this.creditCardRequired = false;
        this.depositRequired = false;
        this.prePay = false;
        this.isUnlimitedMiles = false;
        this.passengers = null;
        this.passengersCount = 0;
        this.bagsCount = 0;
        this.dropCharge = null;
        this.supportedCreditCards = null;
        this.car = null;
        this.vehicleInfo = null;
        this.extraInfo = null;
        this.totalPriceInUserCurrency = null;
        this.totalPriceWithInsuranceInUserCurrency = null;
        this.totalPricePerDayInUserCurrency = null;
        this.amountPayableNow = null;
        this.amountPayableNowInUserCurrency = null;
        this.amountPayableNowWithInsuranceInUserCurrency = null;
        this.amountDueAtPickup = null;
        this.amountDueAtPickupInUserCurrency = null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field in only one of the two methods shifts every
     * later read. Each nested Parcelable is read with its own class's loader.
     */
    private CarChoice(Parcel in) {
        this.selectionId = in.readString();
        // bookingCurrency was written with writeSerializable, so it comes back as a Serializable
        // that is cast back to Currency.
        this.bookingCurrency = (Currency) in.readSerializable();
        this.totalPrice = in.readParcelable(WhiskyPrice.class.getClassLoader());
        this.totalPriceWithInsurance = in.readParcelable(WhiskyPrice.class.getClassLoader());
        this.totalPricePerDay = in.readParcelable(WhiskyPrice.class.getClassLoader());
        // Booleans must be read with ParcelUtils.readBoolean, matching ParcelUtils.writeBoolean on
        // the write side.
        this.creditCardRequired = ParcelUtils.readBoolean(in);
        this.depositRequired = ParcelUtils.readBoolean(in);
        this.prePay = ParcelUtils.readBoolean(in);
        this.isUnlimitedMiles = ParcelUtils.readBoolean(in);
        this.passengers = in.readString();
        this.passengersCount = in.readInt();
        this.bagsCount = in.readInt();
        this.dropCharge = ParcelUtils.readBigDecimal(in);
        // Pairs with writeStringList. A null list is written as a -1 length and read back as null,
        // so an absent list stays absent.
        this.supportedCreditCards = in.createStringArrayList();
        this.car = in.readParcelable(CarDetails.class.getClassLoader());
        this.vehicleInfo = in.readParcelable(VehicleInfo.class.getClassLoader());
        this.extraInfo = in.readParcelable(CarExtraInfo.class.getClassLoader());
        this.totalPriceInUserCurrency = in.readParcelable(WhiskyPrice.class.getClassLoader());
        this.totalPriceWithInsuranceInUserCurrency = in.readParcelable(WhiskyPrice.class.getClassLoader());
        this.totalPricePerDayInUserCurrency = in.readParcelable(WhiskyPrice.class.getClassLoader());
        this.amountPayableNow = in.readParcelable(WhiskyPrice.class.getClassLoader());
        this.amountPayableNowInUserCurrency = in.readParcelable(WhiskyPrice.class.getClassLoader());
        this.amountPayableNowWithInsuranceInUserCurrency = in.readParcelable(WhiskyPrice.class.getClassLoader());
        this.amountDueAtPickup = in.readParcelable(WhiskyPrice.class.getClassLoader());
        this.amountDueAtPickupInUserCurrency = in.readParcelable(WhiskyPrice.class.getClassLoader());
    }

    public String getSelectionId() {
        return selectionId;
    }

    public Currency getBookingCurrency() {
        return bookingCurrency;
    }

    public WhiskyPrice getTotalPrice() {
        return totalPrice;
    }

    public WhiskyPrice getTotalPriceWithInsurance() {
        return totalPriceWithInsurance;
    }

    public WhiskyPrice getTotalPricePerDay() {
        return totalPricePerDay;
    }

    public boolean isCreditCardRequired() {
        return creditCardRequired;
    }

    public boolean isDepositRequired() {
        return depositRequired;
    }

    public boolean isPrePay() {
        return prePay;
    }

    public boolean isUnlimitedMiles() {
        return isUnlimitedMiles;
    }

    public String getPassengers() {
        return passengers;
    }

    public int getPassengersCount() {
        return passengersCount;
    }

    public int getBagsCount() {
        return bagsCount;
    }

    public BigDecimal getDropCharge() {
        return dropCharge;
    }

    public List<String> getSupportedCreditCards() {
        return supportedCreditCards;
    }

    public CarDetails getCar() {
        return car;
    }

    public VehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }

    public CarExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public WhiskyPrice getTotalPriceInUserCurrency() {
        return totalPriceInUserCurrency;
    }

    public WhiskyPrice getTotalPriceWithInsuranceInUserCurrency() {
        return totalPriceWithInsuranceInUserCurrency;
    }

    public WhiskyPrice getTotalPricePerDayInUserCurrency() {
        return totalPricePerDayInUserCurrency;
    }

    public WhiskyPrice getAmountPayableNow() {
        return amountPayableNow;
    }

    public WhiskyPrice getAmountPayableNowInUserCurrency() {
        return amountPayableNowInUserCurrency;
    }

    public WhiskyPrice getAmountPayableNowWithInsuranceInUserCurrency() {
        return amountPayableNowWithInsuranceInUserCurrency;
    }

    public WhiskyPrice getAmountDueAtPickup() {
        return amountDueAtPickup;
    }

    public WhiskyPrice getAmountDueAtPickupInUserCurrency() {
        return amountDueAtPickupInUserCurrency;
    }

    /**
     * Passes the currency of the booking-currency total and of the user-currency total to
     * Currencies.showCurrencyCode. Both totalPrice and totalPriceInUserCurrency must be non-null,
     * otherwise this throws NullPointerException.
     */
    public boolean showCurrencyCode() {
        return Currencies.showCurrencyCode(totalPrice.getCurrency(), totalPriceInUserCurrency.getCurrency());
    }

    /**
     * Delegates to extraInfo, so it throws NullPointerException when the JSON had no extraInfo
     * object.
     */
    public boolean isFreeCancellation() {
        return extraInfo.isFreeCancellation();
    }

    /**
     * Builds a capacity label from the passenger text and the bag count. For passengers "5" and 2
     * bags, the result is CAR_SUMMARY_PASSENGERS formatted with "5", then "/", then the
     * numberOfBags plural formatted with 2. When StringUtils.hasText rejects the passenger text,
     * only the bag part is produced.
     */
    public String getCarPassengerAndBagCapacityString(Context context) {
        StringBuilder capacityBuilder = new StringBuilder();

        if (StringUtils.hasText(getPassengers())) {
            capacityBuilder.append(context.getString(R.string.CAR_SUMMARY_PASSENGERS, getPassengers()));
        }

        // The slash is added only after passenger text, so the label never starts with "/".
        if (capacityBuilder.length() > 0) {
            capacityBuilder.append("/");
        }

        // bagsCount both picks the plural form and fills its placeholder. This part is appended
        // even when the count is 0.
        capacityBuilder.append(context.getResources()
                .getQuantityString(R.plurals.numberOfBags, getBagsCount(), getBagsCount()));

        // Returns null rather than an empty string when nothing was appended.
        return capacityBuilder.length() > 0 ? capacityBuilder.toString() : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.selectionId);
        // writeSerializable needs bookingCurrency to be Serializable. The Parcel constructor reads
        // it back with readSerializable and a cast.
        dest.writeSerializable(this.bookingCurrency);
        dest.writeParcelable(this.totalPrice, flags);
        dest.writeParcelable(this.totalPriceWithInsurance, flags);
        dest.writeParcelable(this.totalPricePerDay, flags);
        ParcelUtils.writeBoolean(dest, this.creditCardRequired);
        ParcelUtils.writeBoolean(dest, this.depositRequired);
        ParcelUtils.writeBoolean(dest, this.prePay);
        ParcelUtils.writeBoolean(dest, this.isUnlimitedMiles);
        dest.writeString(this.passengers);
        dest.writeInt(this.passengersCount);
        dest.writeInt(this.bagsCount);
        ParcelUtils.writeBigDecimal(dest, this.dropCharge);
        dest.writeStringList(this.supportedCreditCards);
        dest.writeParcelable(this.car, flags);
        dest.writeParcelable(this.vehicleInfo, flags);
        dest.writeParcelable(this.extraInfo, flags);
        dest.writeParcelable(this.totalPriceInUserCurrency, flags);
        dest.writeParcelable(this.totalPriceWithInsuranceInUserCurrency, flags);
        dest.writeParcelable(this.totalPricePerDayInUserCurrency, flags);
        dest.writeParcelable(this.amountPayableNow, flags);
        dest.writeParcelable(this.amountPayableNowInUserCurrency, flags);
        dest.writeParcelable(this.amountPayableNowWithInsuranceInUserCurrency, flags);
        dest.writeParcelable(this.amountDueAtPickup, flags);
        dest.writeParcelable(this.amountDueAtPickupInUserCurrency, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
