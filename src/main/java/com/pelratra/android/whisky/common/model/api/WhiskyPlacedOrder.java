/*
 * Carries the server's record of a placed order so that Gson can build it from JSON and Android
 * can pass it between components as a Parcelable. The record covers contact details, identifiers,
 * travelers, status, warnings, insurance, provider and payment details, totals as numbers and as
 * display strings, links and the cancel permission. writeToParcel and the private Parcel
 * constructor form one pair, and they do not follow the declaration order. The three BigDecimal
 * totals and provider3dsRequest come after orderInfo at the end. Nested lists and objects delegate
 * to the CREATOR or class loader of their own types, so those types must themselves be Parcelable.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class WhiskyPlacedOrder implements Parcelable {

    @SerializedName("primaryContactEmail")
    private final String primaryContactEmail;

    @SerializedName("orderId")
    private final String orderId;

    @SerializedName("displayConfirmationNumber")
    private final String displayConfirmationNumber;

    @SerializedName("recordLocators")
    private final List<WhiskyRecordLocator> recordLocators;

    /**
     * Each list element is a string-to-string map taken as-is from JSON. Map is not Parcelable, so
     * this list goes through ParcelUtils.writeStringMapList and
     * ParcelUtils.createStringMapArrayList instead of a typed list.
     */
    @SerializedName("displayOrderExtraInfos")
    private final List<Map<String, String>> displayOrderExtraInfos;

    @SerializedName("travelers")
    private final List<WhiskyTraveler> travelers;

    @SerializedName("currentStatus")
    private final WhiskyCurrentStatus currentStatus;

    @SerializedName("warnings")
    private final List<WhiskyWarning> warnings;

    @SerializedName("travelInsuranceOrderInfo")
    private final WhiskyTravelInsuranceOrderInfo travelInsuranceOrderInfo;

    @SerializedName("encodedOrderId")
    private final String encodedOrderId;

    @SerializedName("providedByCode")
    private final String providedByCode;

    /**
     * The numeric totals are BigDecimal, so they keep the decimal digits exactly as parsed. The
     * totalBaseDisplay, totalFeesDisplay and totalCostDisplay strings are separate fields, and
     * nothing in this class derives them from these numbers.
     */
    @SerializedName("totalBase")
    private final BigDecimal totalBase;

    @SerializedName("totalFees")
    private final BigDecimal totalFees;

    @SerializedName("totalCost")
    private final BigDecimal totalCost;

    @SerializedName("providerInfo")
    private final WhiskyProviderInfo providerInfo;

    @SerializedName("paymentInfo")
    private final WhiskyPaymentInfo paymentInfo;

    @SerializedName("totalBaseDisplay")
    private final String totalBaseDisplay;

    @SerializedName("totalFeesDisplay")
    private final String totalFeesDisplay;

    @SerializedName("totalCostDisplay")
    private final String totalCostDisplay;

    @SerializedName("totalPriceInUserCurrency")
    private final WhiskyPrice totalPriceInUserCurrency;

    @SerializedName("tripId")
    private final String tripId;

    @SerializedName("modifyUrl")
    private final String modifyUrl;

    @SerializedName("viewUrl")
    private final String viewUrl;

    @SerializedName("allowCancel")
    private final boolean allowCancel;

    @SerializedName("bookingCurrencyCode")
    private final String bookingCurrencyCode;

    @SerializedName("orderInfo")
    private final WhiskyBookingResponse.OrderInfo orderInfo;

    /**
     * The JSON key paymentProviderRequestData lands here and is returned by getProvider3dsInfo; it
     * is the last value written and the last one read in the parcel.
     */
    @SerializedName("paymentProviderRequestData")
    private final Whisky3dsProviderInfo provider3dsRequest;

    /**
     * Gson can construct through this private constructor and then fill the final fields by
     * reflection. When a key is absent, allowCancel stays false and every other field stays null.
     */
    private WhiskyPlacedOrder() {
        this.primaryContactEmail = null;
        this.orderId = null;
        this.displayConfirmationNumber = null;
        this.recordLocators = null;
        this.displayOrderExtraInfos = null;
        this.travelers = null;
        this.currentStatus = null;
        this.warnings = null;
        this.travelInsuranceOrderInfo = null;
        this.encodedOrderId = null;
        this.providedByCode = null;
        this.totalBase = null;
        this.totalFees = null;
        this.totalCost = null;
        this.providerInfo = null;
        this.paymentInfo = null;
        this.totalBaseDisplay = null;
        this.totalFeesDisplay = null;
        this.totalCostDisplay = null;
        this.totalPriceInUserCurrency = null;
        this.tripId = null;
        this.modifyUrl = null;
        this.viewUrl = null;
        this.allowCancel = false;
        this.bookingCurrencyCode = null;
        this.orderInfo = null;
        this.provider3dsRequest = null;
    }

    public String getPrimaryContactEmail() {
        return primaryContactEmail;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDisplayConfirmationNumber() {
        return displayConfirmationNumber;
    }

    /**
     * Returns the stored list reference itself rather than a copy, so callers share it with this
     * order.
     */
    public List<WhiskyRecordLocator> getRecordLocators() {
        return recordLocators;
    }

    public List<Map<String, String>> getDisplayOrderExtraInfos() {
        return displayOrderExtraInfos;
    }

    public List<WhiskyTraveler> getTravelers() {
        return travelers;
    }

    public WhiskyCurrentStatus getCurrentStatus() {
        return currentStatus;
    }

    public List<WhiskyWarning> getWarnings() {
        return warnings;
    }

    public WhiskyTravelInsuranceOrderInfo getTravelInsuranceOrderInfo() {
        return travelInsuranceOrderInfo;
    }

    public String getEncodedOrderId() {
        return encodedOrderId;
    }

    public String getProvidedByCode() {
        return providedByCode;
    }

    public BigDecimal getTotalBase() {
        return totalBase;
    }

    public BigDecimal getTotalFees() {
        return totalFees;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public WhiskyProviderInfo getProviderInfo() {
        return providerInfo;
    }

    public WhiskyPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public String getTotalBaseDisplay() {
        return totalBaseDisplay;
    }

    public String getTotalFeesDisplay() {
        return totalFeesDisplay;
    }

    public String getTotalCostDisplay() {
        return totalCostDisplay;
    }

    public WhiskyPrice getTotalPriceInUserCurrency() {
        return totalPriceInUserCurrency;
    }

    public String getTripId() {
        return tripId;
    }

    public String getModifyUrl() {
        return modifyUrl;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public boolean isAllowCancel() {
        return allowCancel;
    }

    public String getBookingCurrencyCode() {
        return bookingCurrencyCode;
    }

    public WhiskyBookingResponse.OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public Whisky3dsProviderInfo getProvider3dsInfo() {
        return provider3dsRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings, typed lists and Parcelables up to orderInfo come first, and the Parcel
        // constructor mirrors them one for one. A new field must be added at the same position on
        // both sides.
        dest.writeString(this.primaryContactEmail);
        dest.writeString(this.orderId);
        dest.writeString(this.displayConfirmationNumber);
        // writeTypedList records the size and then each element. A null list is recorded as well,
        // so createTypedArrayList returns null for it rather than an empty list.
        dest.writeTypedList(this.recordLocators);
        ParcelUtils.writeStringMapList(dest, this.displayOrderExtraInfos);
        dest.writeTypedList(this.travelers);
        // writeParcelable stores the concrete class name before the object, and readParcelable
        // resolves the CREATOR from that name with the supplied class loader. A null value is
        // written as a null name and read back as null.
        dest.writeParcelable(this.currentStatus, flags);
        dest.writeTypedList(this.warnings);
        dest.writeParcelable(this.travelInsuranceOrderInfo, flags);
        dest.writeString(this.encodedOrderId);
        dest.writeString(this.providedByCode);
        dest.writeParcelable(this.providerInfo, flags);
        dest.writeParcelable(this.paymentInfo, flags);
        dest.writeString(this.totalBaseDisplay);
        dest.writeString(this.totalFeesDisplay);
        dest.writeString(this.totalCostDisplay);
        dest.writeParcelable(this.totalPriceInUserCurrency, flags);
        dest.writeString(this.tripId);
        dest.writeString(this.modifyUrl);
        dest.writeString(this.viewUrl);
        // true is stored as 1 and false as 0. The reader treats any non-zero byte as true, so a
        // stored 1 reads back as true.
        dest.writeByte(this.allowCancel ? (byte) 1 : (byte) 0);
        dest.writeString(this.bookingCurrencyCode);
        dest.writeParcelable(this.orderInfo, flags);
        // The totals are written after orderInfo, not beside providedByCode where they are
        // declared. The constructor reads them at this same point, so both sides must move
        // together.
        ParcelUtils.writeBigDecimal(dest, totalBase);
        ParcelUtils.writeBigDecimal(dest, totalFees);
        ParcelUtils.writeBigDecimal(dest, totalCost);
        // provider3dsRequest goes through ParcelUtils paired with its CREATOR on the read side,
        // the same pairing used for the error object of WhiskyPciResponse.
        ParcelUtils.writeParcelable(dest, this.provider3dsRequest, flags);
    }

    /**
     * Rebuilds an order by reading values in writeToParcel's exact order. Each read consumes the
     * next value, so a single mismatch shifts all following fields.
     */
    private WhiskyPlacedOrder(Parcel in) {
        this.primaryContactEmail = in.readString();
        this.orderId = in.readString();
        this.displayConfirmationNumber = in.readString();
        this.recordLocators = in.createTypedArrayList(WhiskyRecordLocator.CREATOR);
        this.displayOrderExtraInfos = ParcelUtils.createStringMapArrayList(in);
        this.travelers = in.createTypedArrayList(WhiskyTraveler.CREATOR);
        // Each readParcelable passes the declared type's class loader so that the class name
        // stored by writeParcelable can be resolved to that type's CREATOR.
        this.currentStatus = in.readParcelable(WhiskyCurrentStatus.class.getClassLoader());
        this.warnings = in.createTypedArrayList(WhiskyWarning.CREATOR);
        this.travelInsuranceOrderInfo = in.readParcelable(WhiskyTravelInsuranceOrderInfo.class.getClassLoader());
        this.encodedOrderId = in.readString();
        this.providedByCode = in.readString();
        this.providerInfo = in.readParcelable(WhiskyProviderInfo.class.getClassLoader());
        this.paymentInfo = in.readParcelable(WhiskyPaymentInfo.class.getClassLoader());
        this.totalBaseDisplay = in.readString();
        this.totalFeesDisplay = in.readString();
        this.totalCostDisplay = in.readString();
        this.totalPriceInUserCurrency = in.readParcelable(WhiskyPrice.class.getClassLoader());
        this.tripId = in.readString();
        this.modifyUrl = in.readString();
        this.viewUrl = in.readString();
        this.allowCancel = in.readByte() != 0;
        this.bookingCurrencyCode = in.readString();
        this.orderInfo = in.readParcelable(WhiskyBookingResponse.OrderInfo.class.getClassLoader());
        this.totalBase = ParcelUtils.readBigDecimal(in);
        this.totalFees = ParcelUtils.readBigDecimal(in);
        this.totalCost = ParcelUtils.readBigDecimal(in);
        this.provider3dsRequest = ParcelUtils.readParcelable(in, Whisky3dsProviderInfo.CREATOR);
    }

    /**
     * Parcelable entry point: Android calls createFromParcel to rebuild an order and newArray to
     * allocate a typed array of orders.
     */
    public static final Creator<WhiskyPlacedOrder> CREATOR = new Creator<WhiskyPlacedOrder>() {
        @Override
        public WhiskyPlacedOrder createFromParcel(Parcel source) {
            return new WhiskyPlacedOrder(source);
        }

        @Override
        public WhiskyPlacedOrder[] newArray(int size) {
            return new WhiskyPlacedOrder[size];
        }
    };
}
