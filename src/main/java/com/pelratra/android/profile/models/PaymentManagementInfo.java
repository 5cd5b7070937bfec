/*
 * Holds the encoded user id and PCI host value that the payment service returns, read from JSON
 * through the Gson field names and passed between Android components as a Parcelable. The raw host
 * value is never exposed; callers get it only through a PciHostUrlResolver.
 */
package com.pelratra.android.profile.models;

import pci.PciHostUrlResolver;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentManagementInfo implements Parcelable {

    public static final Creator<PaymentManagementInfo> CREATOR = new Creator<PaymentManagementInfo>() {
        @Override
        public PaymentManagementInfo createFromParcel(Parcel parcel) {
            return new PaymentManagementInfo(parcel);
        }

        @Override
        public PaymentManagementInfo[] newArray(int i) {
            return new PaymentManagementInfo[i];
        }
    };

    @SerializedName("pciHostURL")
    private final String pciUrl;

    @SerializedName("encodedUid")
    private final String encodedUserId;

    public PaymentManagementInfo(String encodedUserId, String pciUrl) {
        this.encodedUserId = encodedUserId;
        this.pciUrl = pciUrl;
    }

    /**
     * Reads the host first and the user id second, the same order writeToParcel writes them;
     * swapping either side would swap the two fields after unparcelling.
     */
    protected PaymentManagementInfo(Parcel in) {
        this.pciUrl = in.readString();
        this.encodedUserId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEncodedUserId() {
        return encodedUserId;
    }

    /**
     * The stored host value is passed through the resolver, so the result depends on the resolver
     * rather than being the JSON value itself.
     */
    public String getPciUrl(PciHostUrlResolver pciHostUrlResolver) {
        return pciHostUrlResolver.getPciHostUrl(pciUrl);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pciUrl);
        parcel.writeString(encodedUserId);
    }
}
