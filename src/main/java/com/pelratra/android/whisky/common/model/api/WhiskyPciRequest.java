/*
 * Collects card or token billing data for a booking payment and turns it into the form fields sent
 * to the PCI host. The public constructor picks its source: with no payment token it copies card
 * number, expiry, CVV, PCI id and billing address from the PaymentMethod; with a token it takes
 * name and address from the token and leaves the card-only fields null. toFieldMap then builds a
 * different key set for each case and adds the shared needsCVV, ccenuid and billing_savecc entries
 * at the end. The Parcel constructor and writeToParcel use one shared field order, and equals and
 * hashCode cover the same eighteen fields.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.whisky.common.payments.PaymentMethod;
import com.pelratra.android.whisky.common.payments.PaymentTokenInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The payload that gets sent to the PCI bridge in order to make a booking.
 */
public class WhiskyPciRequest implements Parcelable {
    /**
     * Same five-character text that toFieldMap writes literally for billing_zip when a card is
     * saved without a postal code.
     */
    public static final String MAGIC_NULL_ZIP_CODE = "00000";

    private final String billingCountryCode;
    private final String billingEmail;
    private final String billingPhone;
    private final String billingCity;
    private final String billingState;
    private final String billingStreetAddress1;
    private final String billingStreetAddress2;
    private final String billingZip;
    private final boolean cvvRequired; // needsCVV
    private final String creditCardExpirationDate;
    private final String creditCardName;
    private final String creditCardNumber;
    private final String creditCardPciId;
    private final String creditCardCvv;
    private final boolean creditCardInfoChanged; // cc_info_changed
    private final String encryptedUserID;
    private final Boolean saveCreditCard; // null unless the card should be saved
    private final PaymentTokenInfo paymentToken; // optional, set for Google Pay payments

    /**
     * billingEmail and billingPhone always come from the arguments, in both branches.
     * paymentMethod is dereferenced only when paymentToken is null. cvvRequired and
     * encryptedUserID are stored as given.
     */
    public WhiskyPciRequest(PaymentMethod paymentMethod, String billingEmail, String billingPhone,
                            String encryptedUserID, boolean saveCreditCard, boolean cvvRequired,
                            PaymentTokenInfo paymentToken) {
        if (paymentToken == null) {
            creditCardName = paymentMethod.getCreditCardName();
            creditCardNumber = paymentMethod.getCreditCardNumber();
            // Joins month and year with a slash via %s, with no padding or checks: month 7 and
            // year 30 give 7/30, and a null part appears as the text null.
            creditCardExpirationDate = String.format("%s/%s", paymentMethod.getCreditCardExpirationMonth(), paymentMethod.getCreditCardExpirationYear());
            creditCardCvv = paymentMethod.getCreditCardCvv();
            creditCardPciId = paymentMethod.getCreditCardPciId();

            billingStreetAddress1 = paymentMethod.getBillingStreetAddress();
            billingStreetAddress2 = paymentMethod.getBillingStreetAddress2();
            billingCity = paymentMethod.getBillingCity();
            billingCountryCode = paymentMethod.getBillingCountryCode();
            billingState = paymentMethod.getBillingRegion();
            billingZip = paymentMethod.getBillingPostalCode();
        } else {
            // The token carries no card number, CVV, PCI id or expiry, so those fields stay null;
            // toFieldMap's token branch never reads them.
            creditCardName = paymentToken.getCardOwnerName();
            billingCountryCode = paymentToken.getCardOwnerCountryCode();
            billingStreetAddress1 = paymentToken.getCardBillingStreet1();
            billingStreetAddress2 = paymentToken.getCardBillingStreet2();
            billingCity = paymentToken.getCardBillingCity();
            billingState = paymentToken.getCardBillingState();
            billingZip = paymentToken.getCardBillingPostalCode();

            creditCardExpirationDate = null;
            creditCardNumber = null;
            creditCardCvv = null;
            creditCardPciId = null;
        }

        this.billingEmail = billingEmail;
        this.billingPhone = billingPhone;

        this.cvvRequired = cvvRequired;
        // Always true from this constructor; only the Parcel constructor can restore a different
        // value.
        creditCardInfoChanged = true;
        this.encryptedUserID = encryptedUserID;
        // The Boolean ternary boxes true to TRUE and turns false into null, so the field never
        // holds FALSE. With saving off, toFieldMap omits billing_savecc and skips the zero-zip
        // fallback.
        this.saveCreditCard = saveCreditCard ? saveCreditCard : null;
        this.paymentToken = paymentToken;
    }

    /**
     * Reads in writeToParcel's order; readBooleanObject keeps the difference between a null and a
     * TRUE saveCreditCard.
     */
    private WhiskyPciRequest(Parcel in) {
        billingCountryCode = in.readString();
        billingEmail = in.readString();
        billingPhone = in.readString();
        billingCity = in.readString();
        billingState = in.readString();
        billingStreetAddress1 = in.readString();
        billingStreetAddress2 = in.readString();
        billingZip = in.readString();
        cvvRequired = ParcelUtils.readBoolean(in);
        creditCardExpirationDate = in.readString();
        creditCardName = in.readString();
        creditCardNumber = in.readString();
        creditCardPciId = in.readString();
        creditCardCvv = in.readString();
        creditCardInfoChanged = ParcelUtils.readBoolean(in);
        encryptedUserID = in.readString();
        saveCreditCard = ParcelUtils.readBooleanObject(in);
        paymentToken = ParcelUtils.readParcelable(in, PaymentTokenInfo.CREATOR);
    }

    /**
     * Builds a fresh HashMap on each call. Keys set with an unconditional put may carry null
     * values, for example billingCountryCode when the source had none, since HashMap accepts null
     * values.
     */
    public Map<String, String> toFieldMap() {
        final Map<String, String> map = new HashMap<String, String>();
        // The token branch reads the token's getters directly instead of the copied fields. The
        // billingEmail and billingPhone passed to the constructor are ignored here; the token
        // owner's email and phone are used instead when they are non-empty.
        if (paymentToken != null) {
            map.put("paymentTokenType", "gpay");
            map.put("paymentToken", paymentToken.getPaymentToken());

            map.put("cc_name", paymentToken.getCardOwnerName());
            map.put("billingCountryCode", paymentToken.getCardOwnerCountryCode());

            // Optional token fields are added only when non-empty, so an absent value produces no
            // key rather than an empty one.
            if (!StringUtils.isEmpty(paymentToken.getCardOwnerEmail())) {
                map.put("billingEmail", paymentToken.getCardOwnerEmail());
            }

            if (!StringUtils.isEmpty(paymentToken.getCardOwnerPhoneNumber())) {
                map.put("billingPhone", paymentToken.getCardOwnerPhoneNumber());
            }

            if (!StringUtils.isEmpty(paymentToken.getCardBillingCity())) {
                map.put("billing_city", paymentToken.getCardBillingCity());
            }

            if (!StringUtils.isEmpty(paymentToken.getCardBillingState())) {
                map.put("billing_state", paymentToken.getCardBillingState());
            }

            if (!StringUtils.isEmpty(paymentToken.getCardBillingStreet1())) {
                map.put("billing_streetaddress1", paymentToken.getCardBillingStreet1());
            }

            if (!StringUtils.isEmpty(paymentToken.getCardBillingStreet2())) {
                map.put("billing_streetaddress2", paymentToken.getCardBillingStreet2());
            }

            if (!StringUtils.isEmpty(paymentToken.getCardBillingPostalCode())) {
                map.put("billing_zip", paymentToken.getCardBillingPostalCode());
            }

        } else {
            // Normal card payment.
            map.put("billingCountryCode", billingCountryCode);
            // Card branch: country, email, phone, city and first street line are always present as
            // keys, even when their values are null.
            map.put("billingEmail", billingEmail);
            map.put("billingPhone", billingPhone);
            map.put("billing_city", billingCity);
            if (!StringUtils.isEmpty(billingState)) {
                map.put("billing_state", billingState);
            }
            map.put("billing_streetaddress1", billingStreetAddress1);
            if (!StringUtils.isEmpty(billingStreetAddress2)) {
                map.put("billing_streetaddress2", billingStreetAddress2);
            }
            // Zip choice, traced: saving on with an empty zip gives 00000; saving on or off with
            // zip 12345 gives 12345; saving off with an empty zip adds no billing_zip key.
            if (saveCreditCard != null && saveCreditCard && StringUtils.isEmpty(billingZip)) {
                map.put("billing_zip", "00000");
            } else if (!StringUtils.isEmpty(billingZip)) {
                map.put("billing_zip", billingZip);
            }
            // Card fields go in unconditionally. The CVV key is skipped only when the CVV is null,
            // so an empty CVV is still sent as an empty value.
            map.put("cc_expires", creditCardExpirationDate);
            map.put("cc_name", creditCardName);
            map.put("cc_number", creditCardNumber);
            map.put("cc_pci_id", creditCardPciId);
            if (creditCardCvv != null) {
                map.put("cc_securitycode", creditCardCvv);
            }

            // Boolean.toString sends the literal text true or false.
            map.put("cc_info_changed", Boolean.toString(creditCardInfoChanged));
        }

        // Added for both branches, after the branch-specific keys.
        map.put("needsCVV", Boolean.toString(cvvRequired));

        map.put("ccenuid", encryptedUserID);
        // Only ever sent as true, since the public constructor never stores FALSE.
        if (saveCreditCard != null) {
            map.put("billing_savecc", saveCreditCard.toString());
        }

        return map;
    }

    public static final Creator<WhiskyPciRequest> CREATOR = new Creator<WhiskyPciRequest>() {
        @Override
        public WhiskyPciRequest createFromParcel(Parcel in) {
            return new WhiskyPciRequest(in);
        }

        @Override
        public WhiskyPciRequest[] newArray(int size) {
            return new WhiskyPciRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor's read order field for field; writeBooleanObject
        // keeps a null saveCreditCard null.
        dest.writeString(billingCountryCode);
        dest.writeString(billingEmail);
        dest.writeString(billingPhone);
        dest.writeString(billingCity);
        dest.writeString(billingState);
        dest.writeString(billingStreetAddress1);
        dest.writeString(billingStreetAddress2);
        dest.writeString(billingZip);
        ParcelUtils.writeBoolean(dest, cvvRequired);
        dest.writeString(creditCardExpirationDate);
        dest.writeString(creditCardName);
        dest.writeString(creditCardNumber);
        dest.writeString(creditCardPciId);
        dest.writeString(creditCardCvv);
        ParcelUtils.writeBoolean(dest, creditCardInfoChanged);
        dest.writeString(encryptedUserID);
        ParcelUtils.writeBooleanObject(dest, saveCreditCard);
        ParcelUtils.writeParcelable(dest, paymentToken, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An object that ObjectUtils.differentClasses reports as a different class is never equal,
        // even if its fields match.
        if (o == null || ObjectUtils.differentClasses(this, o)) {
            return false;
        }

        WhiskyPciRequest that = (WhiskyPciRequest) o;
        // The negated OR chain is true only when all eighteen fields match under ObjectUtils.eq,
        // including the payment token and the nullable saveCreditCard.
        return !(!ObjectUtils.eq(cvvRequired, that.cvvRequired) ||
                !ObjectUtils.eq(creditCardInfoChanged, that.creditCardInfoChanged) ||
                !ObjectUtils.eq(billingCountryCode, that.billingCountryCode) ||
                !ObjectUtils.eq(billingEmail, that.billingEmail) ||
                !ObjectUtils.eq(billingPhone, that.billingPhone) ||
                !ObjectUtils.eq(billingCity, that.billingCity) ||
                !ObjectUtils.eq(billingState, that.billingState) ||
                !ObjectUtils.eq(billingStreetAddress1, that.billingStreetAddress1) ||
                !ObjectUtils.eq(billingStreetAddress2, that.billingStreetAddress2) ||
                !ObjectUtils.eq(billingZip, that.billingZip) ||
                !ObjectUtils.eq(creditCardExpirationDate, that.creditCardExpirationDate) ||
                !ObjectUtils.eq(creditCardName, that.creditCardName) ||
                !ObjectUtils.eq(creditCardNumber, that.creditCardNumber) ||
                !ObjectUtils.eq(creditCardPciId, that.creditCardPciId) ||
                !ObjectUtils.eq(creditCardCvv, that.creditCardCvv) ||
                !ObjectUtils.eq(encryptedUserID, that.encryptedUserID) ||
                !ObjectUtils.eq(saveCreditCard, that.saveCreditCard) ||
                !ObjectUtils.eq(paymentToken, that.paymentToken));
    }

    @Override
    public int hashCode() {
        // Folds the same eighteen fields that equals compares, starting from billingCountryCode; a
        // new field must be added to both methods together.
        int result = HashUtils.hashCode(billingCountryCode);
        result = HashUtils.updateHash(result, billingEmail);
        result = HashUtils.updateHash(result, billingPhone);
        result = HashUtils.updateHash(result, billingCity);
        result = HashUtils.updateHash(result, billingState);
        result = HashUtils.updateHash(result, billingStreetAddress1);
        result = HashUtils.updateHash(result, billingStreetAddress2);
        result = HashUtils.updateHash(result, billingZip);
        result = HashUtils.updateHash(result, cvvRequired);
        result = HashUtils.updateHash(result, creditCardExpirationDate);
        result = HashUtils.updateHash(result, creditCardName);
        result = HashUtils.updateHash(result, creditCardNumber);
        result = HashUtils.updateHash(result, creditCardPciId);
        result = HashUtils.updateHash(result, creditCardCvv);
        result = HashUtils.updateHash(result, creditCardInfoChanged);
        result = HashUtils.updateHash(result, encryptedUserID);
        result = HashUtils.updateHash(result, saveCreditCard);
        result = HashUtils.updateHash(result, paymentToken);
        return result;
    }
}
