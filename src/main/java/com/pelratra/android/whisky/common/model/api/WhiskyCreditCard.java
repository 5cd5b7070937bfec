/*
 * Saved credit card as exchanged with the API. Gson maps each field to a JSON key (for example,
 * the billing fields to streetLine1, city, state and postalCode), and the card also travels
 * between screens as a Parcelable. All fields are final, so every change is made by building a new
 * card. Cards come from manual form entry, from an existing card with a new preferred flag, or
 * from a merge of an existing card with edited form values.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.whisky.common.WhiskyFormHelper;
import com.pelratra.android.whisky.common.payments.ManualPaymentMethod;
import com.pelratra.android.whisky.common.payments.PaymentMethod;

public class WhiskyCreditCard implements Parcelable {

    public static final Creator<WhiskyCreditCard> CREATOR = new Creator<WhiskyCreditCard>() {
        @Override
        public WhiskyCreditCard createFromParcel(Parcel in) {
            return new WhiskyCreditCard(in);
        }

        @Override
        public WhiskyCreditCard[] newArray(int size) {
            return new WhiskyCreditCard[size];
        }
    };

    @SerializedName("nameOnCard")
    private final String nameOnCard;

    /**
     * JSON key is cardType; it holds the card's specific type string.
     */
    @SerializedName("cardType")
    private final String creditCardType;

    /**
     * JSON key is primaryCardType; the manual-entry constructor fills it with the name() of the
     * payment method's type.
     */
    @SerializedName("primaryCardType")
    private final String creditCardPrimaryType;

    /**
     * Masked or display form of the number as the API returns it; the manual-entry constructor
     * stores the raw form value here.
     */
    @SerializedName("displayFriendlyCardNumber")
    private final String displayFriendlyCardNumber;

    /**
     * Month and year stay strings as received; isExpired hands them to WhiskyFormHelper unparsed.
     */
    @SerializedName("expiresMonth")
    private final String creditCardExpirationMonth;

    @SerializedName("expiresYear")
    private final String creditCardExpirationYear;

    @SerializedName("streetLine1")
    private final String billingAddress1;

    @SerializedName("streetLine2")
    private final String billingAddress2;

    @SerializedName("city")
    private final String billingCity;

    /**
     * JSON key is state; the value comes from the payment method's billing region.
     */
    @SerializedName("state")
    private final String billingState;

    @SerializedName("postalCode")
    private final String billingPostalCode;

    @SerializedName("countryCode")
    private final String billingCountryCode;

    /**
     * JSON key is pciCCid; this is the card's id from the PCI side, passed in separately from the
     * form data.
     */
    @SerializedName("pciCCid")
    private final String creditCardPciId;

    @SerializedName("preferred")
    private final boolean preferred;

    /**
     * No-arg constructor that Gson uses before it fills fields from the JSON; absent keys stay
     * null, and preferred stays false.
     */
    private WhiskyCreditCard() {
        this.nameOnCard = null;
        this.creditCardType = null;
        this.creditCardPrimaryType = null;
        this.displayFriendlyCardNumber = null;
        this.creditCardExpirationMonth = null;
        this.creditCardExpirationYear = null;
        this.billingAddress1 = null;
        this.billingAddress2 = null;
        this.billingCity = null;
        this.billingState = null;
        this.billingPostalCode = null;
        this.billingCountryCode = null;
        this.creditCardPciId = null;
        this.preferred = false;
    }

    /**
     * Reads the thirteen strings and then the flag, in the same order writeToParcel writes them.
     */
    private WhiskyCreditCard(Parcel in) {
        this.nameOnCard = in.readString();
        this.creditCardType = in.readString();
        this.creditCardPrimaryType = in.readString();
        this.displayFriendlyCardNumber = in.readString();
        this.creditCardExpirationMonth = in.readString();
        this.creditCardExpirationYear = in.readString();
        this.billingAddress1 = in.readString();
        this.billingAddress2 = in.readString();
        this.billingCity = in.readString();
        this.billingState = in.readString();
        this.billingPostalCode = in.readString();
        this.billingCountryCode = in.readString();
        this.creditCardPciId = in.readString();
        this.preferred = ParcelUtils.readBoolean(in);
    }

    /**
     * Builds a card from manually entered form data plus an externally supplied PCI id.
     */
    public WhiskyCreditCard(PaymentMethod paymentMethod, String creditCardPciId) {
        // Any other PaymentMethod type, or null, fails here with IllegalArgumentException before
        // any field is set.
        if (!(paymentMethod instanceof ManualPaymentMethod)) {
            throw new IllegalArgumentException("payment method must be ManuallyEntered");
        }
        final ManualPaymentMethod manualMethod = (ManualPaymentMethod) paymentMethod;

        this.nameOnCard = manualMethod.getCreditCardName();
        this.creditCardType = manualMethod.getCreditCardType();
        this.creditCardPrimaryType = manualMethod.getPaymentType().name();
        this.displayFriendlyCardNumber = manualMethod.getCreditCardNumber();
        this.creditCardExpirationMonth = manualMethod.getCreditCardExpirationMonth();
        this.creditCardExpirationYear = manualMethod.getCreditCardExpirationYear();
        this.billingAddress1 = manualMethod.getBillingStreetAddress();
        this.billingAddress2 = manualMethod.getBillingStreetAddress2();
        this.billingCity = manualMethod.getBillingCity();
        this.billingState = manualMethod.getBillingRegion();
        this.billingPostalCode = manualMethod.getBillingPostalCode();
        this.billingCountryCode = manualMethod.getBillingCountryCode();
        this.creditCardPciId = creditCardPciId;
        this.preferred = manualMethod.isPreferred();
    }

    /**
     * Copies every field of the given card but replaces the preferred flag; because the fields are
     * final, a flag change needs a new card.
     */
    public WhiskyCreditCard(WhiskyCreditCard card, boolean preferred) {
        this.nameOnCard = card.getNameOnCard();
        this.creditCardType = card.getCreditCardType();
        this.creditCardPrimaryType = card.getCreditCardPrimaryType();
        this.displayFriendlyCardNumber = card.getDisplayFriendlyCardNumber();
        this.creditCardExpirationMonth = card.getCreditCardExpirationMonth();
        this.creditCardExpirationYear = card.getCreditCardExpirationYear();
        this.billingAddress1 = card.getBillingAddress1();
        this.billingAddress2 = card.getBillingAddress2();
        this.billingCity = card.getBillingCity();
        this.billingState = card.getBillingState();
        this.billingPostalCode = card.getBillingPostalCode();
        this.billingCountryCode = card.getBillingCountryCode();
        this.creditCardPciId = card.getCreditCardPciId();
        this.preferred = preferred;
    }

    public WhiskyCreditCard(WhiskyCreditCard clonedCard, ManualPaymentMethod manualPaymentMethod) {
        this.nameOnCard = manualPaymentMethod.getCreditCardName();
        this.creditCardType = clonedCard.getCreditCardType();
        this.creditCardPrimaryType = clonedCard.getCreditCardPrimaryType();
        this.displayFriendlyCardNumber = clonedCard.getDisplayFriendlyCardNumber();
        this.creditCardExpirationMonth = manualPaymentMethod.getCreditCardExpirationMonth();
        this.creditCardExpirationYear = manualPaymentMethod.getCreditCardExpirationYear();
        this.billingAddress1 = manualPaymentMethod.getBillingStreetAddress();
        this.billingAddress2 = clonedCard.getBillingAddress2();
        this.billingCity = manualPaymentMethod.getBillingCity();
        this.billingState = manualPaymentMethod.getBillingRegion();
        this.billingPostalCode = manualPaymentMethod.getBillingPostalCode();
        this.billingCountryCode = manualPaymentMethod.getBillingCountryCode();
        this.creditCardPciId = clonedCard.getCreditCardPciId();
        this.preferred = manualPaymentMethod.isPreferred();
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getCreditCardType() {
        return creditCardType;
    }

    public String getCreditCardPrimaryType() {
        return creditCardPrimaryType;
    }

    public String getDisplayFriendlyCardNumber() {
        return displayFriendlyCardNumber;
    }

    public String getCreditCardExpirationMonth() {
        return creditCardExpirationMonth;
    }

    public String getCreditCardExpirationYear() {
        return creditCardExpirationYear;
    }

    public String getBillingAddress1() {
        return billingAddress1;
    }

    public String getBillingAddress2() {
        return billingAddress2;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public String getBillingState() {
        return billingState;
    }

    public String getBillingPostalCode() {
        return billingPostalCode;
    }

    public String getBillingCountryCode() {
        return billingCountryCode;
    }

    public String getCreditCardPciId() {
        return creditCardPciId;
    }

    public boolean isPreferred() {
        return preferred;
    }

    /**
     * Passes the raw month and year strings to WhiskyFormHelper, which decides expiry.
     */
    public boolean isExpired() {
        return WhiskyFormHelper.isExpired(getCreditCardExpirationMonth(), getCreditCardExpirationYear());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the parcel constructor, and the preferred flag is written last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nameOnCard);
        dest.writeString(this.creditCardType);
        dest.writeString(this.creditCardPrimaryType);
        dest.writeString(this.displayFriendlyCardNumber);
        dest.writeString(this.creditCardExpirationMonth);
        dest.writeString(this.creditCardExpirationYear);
        dest.writeString(this.billingAddress1);
        dest.writeString(this.billingAddress2);
        dest.writeString(this.billingCity);
        dest.writeString(this.billingState);
        dest.writeString(this.billingPostalCode);
        dest.writeString(this.billingCountryCode);
        dest.writeString(this.creditCardPciId);
        ParcelUtils.writeBoolean(dest, this.preferred);
    }

}
