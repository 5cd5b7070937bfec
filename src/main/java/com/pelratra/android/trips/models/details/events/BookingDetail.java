/*
 * Holds the booking facts from a receipt: merchant, site, phone, reference, total cost as text,
 * booking time and receipt action. Gson fills the fields from the service's JSON, and the object
 * travels as a Parcelable. Every field may be null. The getter for the booking time is the only
 * accessor that replaces null, turning it into 0.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

/** Where and when an event was booked, as the booking receipt tells it. */
public class BookingDetail implements Parcelable {

    @SerializedName("merchantName")
    private String merchantName;

    @SerializedName("merchantSite")
    private String merchantSite;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("referenceNumber")
    private String referenceNumber;

    @SerializedName("totalCost")
    private String totalCost;

    /**
     * A boxed Long, so a missing JSON value stays null in the field rather than becoming 0.
     */
    @SerializedName("bookingTimestamp")
    private Long bookingTimestamp;

    @SerializedName("receiptAction")
    private String receiptAction;

    public BookingDetail() {
    }

    /**
     * The order must match writeToParcel: five strings, then the timestamp, then receiptAction.
     * The nullable Long uses the ParcelUtils pair instead of Parcel.readLong.
     */
    protected BookingDetail(Parcel in) {
        merchantName = in.readString();
        merchantSite = in.readString();
        phoneNumber = in.readString();
        referenceNumber = in.readString();
        totalCost = in.readString();
        bookingTimestamp = ParcelUtils.readLong(in);
        receiptAction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(merchantName);
        dest.writeString(merchantSite);
        dest.writeString(phoneNumber);
        dest.writeString(referenceNumber);
        dest.writeString(totalCost);
        // Pairs with ParcelUtils.readLong at the same position in the parcel constructor; moving
        // this write without moving the read shifts receiptAction into the wrong slot.
        ParcelUtils.writeLong(dest, bookingTimestamp);
        dest.writeString(receiptAction);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookingDetail> CREATOR = new Creator<BookingDetail>() {
        @Override
        public BookingDetail createFromParcel(Parcel in) {
            return new BookingDetail(in);
        }

        @Override
        public BookingDetail[] newArray(int size) {
            return new BookingDetail[size];
        }
    };

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantSite() {
        return merchantSite;
    }

    public void setMerchantSite(String merchantSite) {
        this.merchantSite = merchantSite;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    /** 0 when the booking has no date (its readers compare with 0). */
    public Long getBookingTimestamp() {
        // A null field becomes 0 here, while the field itself stays null. For example, after
        // setBookingTimestamp(null) this returns 0, and after setBookingTimestamp(1500L) it
        // returns 1500.
        return bookingTimestamp == null ? 0L : bookingTimestamp;
    }

    public void setBookingTimestamp(Long bookingTimestamp) {
        this.bookingTimestamp = bookingTimestamp;
    }

    /**
     * Has no setter, so only JSON or a parcel can give this field a value.
     */
    public String getReceiptAction() {
        return receiptAction;
    }
}
