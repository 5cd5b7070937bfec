/*
 * Holds the outcome of a travel insurance order: currency, product details, provider contacts and
 * ids, a success flag, a policy number and two totals. Values come from JSON keys named by
 * SerializedName or from the Parcel constructor, and the getters return them as stored.
 * writeToParcel and the Parcel constructor handle the fields in one fixed order, mixing plain
 * Parcel calls with ParcelUtils helpers for the boolean, the BigDecimal and the nested price.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.preferences.currency.Currency;

import java.math.BigDecimal;

public class WhiskyTravelInsuranceOrderInfo implements Parcelable {

    /**
     * The currency comes from the JSON key "currencyCode" and is returned by getCurrency; it is
     * parceled as a Serializable and cast back on reading.
     */
    @SerializedName("currencyCode")
    private final Currency currencyCode;

    @SerializedName("productBenefitsURI")
    private final String productBenefitsUri;

    @SerializedName("productName")
    private final String productName;

    /**
     * Gson treats the dot as part of the key name, so this field matches a top-level key spelled
     * exactly like this, not a field of a nested object.
     */
    @SerializedName("providerDisplayPhone.first")
    private final String providerDisplayPhoneFirst;

    @SerializedName("providerDisplayPhone.second")
    private final String providerDisplayPhoneSecond;

    @SerializedName("providerOrderID")
    private final String providerOrderId;

    @SerializedName("providerSupportUrl")
    private final String providerSupportUrl;

    @SerializedName("quoteID")
    private final String quoteId;

    @SerializedName("success")
    private final boolean success;

    @SerializedName("totalAmount")
    private final BigDecimal totalAmount;

    @SerializedName("policyNumber")
    private final String policyNumber;

    /**
     * Returned by getTotalAmountInUserCurrency, separate from the BigDecimal totalAmount.
     */
    @SerializedName("totalPriceInUserCurrency")
    private final WhiskyPrice totalPriceInUserCurrency;

    @SerializedName("companyDisplayName")
    private final String companyDisplayName;

    /**
     * All fields start null or false so the final fields are assigned; a missing "success" key
     * leaves success false.
     */
    private WhiskyTravelInsuranceOrderInfo() {
        currencyCode = null;
        productBenefitsUri = null;
        productName = null;
        providerDisplayPhoneFirst = null;
        providerDisplayPhoneSecond = null;
        providerOrderId = null;
        providerSupportUrl = null;
        quoteId = null;
        success = false;
        totalAmount = null;
        policyNumber = null;
        totalPriceInUserCurrency = null;
        companyDisplayName = null;
    }

    public Currency getCurrency() {
        return currencyCode;
    }

    public String getProductBenefitsUri() {
        return productBenefitsUri;
    }

    public String getProductName() {
        return productName;
    }

    public String getProviderDisplayPhoneFirst() {
        return providerDisplayPhoneFirst;
    }

    public String getProviderDisplayPhoneSecond() {
        return providerDisplayPhoneSecond;
    }

    public String getProviderOrderId() {
        return providerOrderId;
    }

    public String getProviderSupportUrl() {
        return providerSupportUrl;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public boolean isSuccess() {
        return success;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public WhiskyPrice getTotalAmountInUserCurrency() {
        return totalPriceInUserCurrency;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getCompanyDisplayName() {
        return companyDisplayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable stores the currency through Java serialization, and the cast in the
        // Parcel constructor expects a Currency in this first position.
        dest.writeSerializable(currencyCode);
        dest.writeString(productBenefitsUri);
        dest.writeString(productName);
        dest.writeString(providerDisplayPhoneFirst);
        dest.writeString(providerDisplayPhoneSecond);
        dest.writeString(providerOrderId);
        dest.writeString(providerSupportUrl);
        dest.writeString(quoteId);
        ParcelUtils.writeBoolean(dest, success);
        // Each ParcelUtils write here has a matching ParcelUtils read in the constructor; swapping
        // one for a plain Parcel call would make the two sides disagree.
        ParcelUtils.writeBigDecimal(dest, totalAmount);
        dest.writeString(policyNumber);
        ParcelUtils.writeParcelable(dest, totalPriceInUserCurrency, flags);
        dest.writeString(companyDisplayName);
    }

    /**
     * Reads all thirteen fields in the exact order writeToParcel wrote them; reordering either
     * side misreads every later value.
     */
    private WhiskyTravelInsuranceOrderInfo(Parcel in) {
        currencyCode = (Currency) in.readSerializable();
        productBenefitsUri = in.readString();
        productName = in.readString();
        providerDisplayPhoneFirst = in.readString();
        providerDisplayPhoneSecond = in.readString();
        providerOrderId = in.readString();
        providerSupportUrl = in.readString();
        quoteId = in.readString();
        success = ParcelUtils.readBoolean(in);
        totalAmount = ParcelUtils.readBigDecimal(in);
        policyNumber = in.readString();
        // The nested price is rebuilt with WhiskyPrice.CREATOR, matching the
        // ParcelUtils.writeParcelable call that wrote it.
        totalPriceInUserCurrency = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
        companyDisplayName = in.readString();
    }

    public static final Creator<WhiskyTravelInsuranceOrderInfo> CREATOR = new Creator<WhiskyTravelInsuranceOrderInfo>() {
        @Override
        public WhiskyTravelInsuranceOrderInfo createFromParcel(Parcel source) {
            return new WhiskyTravelInsuranceOrderInfo(source);
        }

        @Override
        public WhiskyTravelInsuranceOrderInfo[] newArray(int size) {
            return new WhiskyTravelInsuranceOrderInfo[size];
        }
    };
}
