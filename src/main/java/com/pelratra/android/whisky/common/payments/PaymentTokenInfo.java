/*
 * Bundles a payment token with the card owner's name, country and billing address, copied from a
 * BillingInfo when the object is built, and passes them between Android components as a
 * Parcelable. All eight values are immutable strings set once, either by the public constructor or
 * by the private parcel constructor. The write and read sides handle the same eight strings in the
 * same order.
 */
package com.pelratra.android.whisky.common.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.whisky.common.billing.BillingInfo;

public class PaymentTokenInfo implements Parcelable {

    private final String paymentToken;

    private final String cardOwnerName;
    private final String cardOwnerCountryCode;

    private final String cardBillingStreet1;
    private final String cardBillingStreet2;
    private final String cardBillingCity;
    private final String cardBillingState;
    private final String cardBillingPostalCode;

    /**
     * billingInfo must be non-null, since every getter on it is called here. Its values are copied
     * once, so later changes to billingInfo are not seen by this object.
     */
    public PaymentTokenInfo(String paymentToken, BillingInfo billingInfo) {
        this.paymentToken = paymentToken;
        this.cardOwnerName = billingInfo.getName();
        this.cardOwnerCountryCode = billingInfo.getCountryCode();
        this.cardBillingStreet1 = billingInfo.getAddress1();
        this.cardBillingStreet2 = billingInfo.getAddress2();
        this.cardBillingCity = billingInfo.getCity();
        this.cardBillingState = billingInfo.getState();
        this.cardBillingPostalCode = billingInfo.getPostalCode();
    }

    /**
     * No email value is stored, so this returns null for every instance.
     */
    public String getCardOwnerEmail() {
        return null;
    }

    /**
     * No phone number is stored, so this returns null for every instance.
     */
    public String getCardOwnerPhoneNumber() {
        return null;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public String getCardOwnerName() {
        return cardOwnerName;
    }

    public String getCardOwnerCountryCode() {
        return cardOwnerCountryCode;
    }

    public String getCardBillingStreet1() {
        return cardBillingStreet1;
    }

    public String getCardBillingStreet2() {
        return cardBillingStreet2;
    }

    public String getCardBillingCity() {
        return cardBillingCity;
    }

    public String getCardBillingState() {
        return cardBillingState;
    }

    public String getCardBillingPostalCode() {
        return cardBillingPostalCode;
    }

    public static final Parcelable.Creator<PaymentTokenInfo> CREATOR = new Parcelable.Creator<PaymentTokenInfo>() {
        @Override
        public PaymentTokenInfo createFromParcel(Parcel source) {
            return new PaymentTokenInfo(source);
        }

        @Override
        public PaymentTokenInfo[] newArray(int size) {
            return new PaymentTokenInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eight strings in a fixed order: token, owner name, country code, then street1,
     * street2, city, state and postal code. Any of them may be null, because Parcel.writeString
     * accepts null and readString gives it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paymentToken);

        dest.writeString(this.cardOwnerName);
        dest.writeString(this.cardOwnerCountryCode);

        dest.writeString(this.cardBillingStreet1);
        dest.writeString(this.cardBillingStreet2);
        dest.writeString(this.cardBillingCity);
        dest.writeString(this.cardBillingState);
        dest.writeString(this.cardBillingPostalCode);
    }

    /**
     * Reads the eight strings in the same order writeToParcel writes them; adding a field means
     * changing both methods at the same position.
     */
    private PaymentTokenInfo(Parcel in) {
        this.paymentToken = in.readString();

        this.cardOwnerName = in.readString();
        this.cardOwnerCountryCode = in.readString();

        this.cardBillingStreet1 = in.readString();
        this.cardBillingStreet2 = in.readString();
        this.cardBillingCity = in.readString();
        this.cardBillingState = in.readString();
        this.cardBillingPostalCode = in.readString();
    }
}
