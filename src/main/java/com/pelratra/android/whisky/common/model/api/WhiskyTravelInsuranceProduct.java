/*
 * Holds one travel insurance offer as Gson maps it from the API's JSON, with the nested
 * DisplayElements carrying the texts shown for that offer, and lets both types travel between
 * Android components as Parcelables. Gson fills the final fields after the private no-argument
 * constructors run, while the Parcel constructors rebuild them in exactly the order writeToParcel
 * writes them. Each offer holds two totals, one in its own currency and one in the user's
 * currency, and showCurrencyCode hands both currencies to Currencies to decide how prices are
 * displayed.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.preferences.currency.Currencies;

public class WhiskyTravelInsuranceProduct implements Parcelable {

    @SerializedName("treatmentID")
    private final String treatmentId;

    @SerializedName("productDisplayName")
    private final String productDisplayName;

    @SerializedName("productCode")
    private final String productCode;

    @SerializedName("quoteID")
    private final String quoteId;

    @SerializedName("totalPrice")
    private final WhiskyPrice totalPrice;

    @SerializedName("totalPriceInUserCurrency")
    private final WhiskyPrice totalPriceInUserCurrency;

    @SerializedName("displayElements")
    private final DisplayElements displayElements;

    @SerializedName("companyDisplayName")
    private final String companyDisplayName;

    /**
     * Gson creates instances through this constructor and then writes the JSON values into the
     * fields by reflection, so these null assignments only satisfy the final-field rule; any key
     * missing from the JSON leaves its field null.
     */
    private WhiskyTravelInsuranceProduct() {
        treatmentId = null;
        productDisplayName = null;
        productCode = null;
        quoteId = null;
        totalPrice = null;
        totalPriceInUserCurrency = null;
        displayElements = null;
        companyDisplayName = null;
    }

    /**
     * Reads must follow the write sequence in writeToParcel exactly: four strings, the two prices,
     * the display elements, then the company name. A field added in only one of the two places
     * shifts every later read onto the wrong data.
     */
    private WhiskyTravelInsuranceProduct(Parcel in) {
        treatmentId = in.readString();
        productDisplayName = in.readString();
        productCode = in.readString();
        quoteId = in.readString();
        // The class loader passed here lets readParcelable find the nested type's CREATOR when the
        // parcel is read in another component.
        totalPrice = in.readParcelable(WhiskyPrice.class.getClassLoader());
        totalPriceInUserCurrency = in.readParcelable(WhiskyPrice.class.getClassLoader());
        displayElements = in.readParcelable(DisplayElements.class.getClassLoader());
        companyDisplayName = in.readString();
    }

    public static final Creator<WhiskyTravelInsuranceProduct> CREATOR = new Creator<WhiskyTravelInsuranceProduct>() {
        @Override
        public WhiskyTravelInsuranceProduct createFromParcel(Parcel in) {
            return new WhiskyTravelInsuranceProduct(in);
        }

        @Override
        public WhiskyTravelInsuranceProduct[] newArray(int size) {
            return new WhiskyTravelInsuranceProduct[size];
        }
    };

    public String getTreatmentId() {
        return treatmentId;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public WhiskyPrice getTotalPrice() {
        return totalPrice;
    }

    public WhiskyPrice getTotalPriceInUserCurrency() {
        return totalPriceInUserCurrency;
    }

    public DisplayElements getDisplayElements() {
        return displayElements;
    }

    public String getCompanyDisplayName() {
        return companyDisplayName;
    }

    /**
     * The two currencies are handed to Currencies.showCurrencyCode, which owns the display rule.
     * Both prices must be non-null here, because getCurrency is called on each of them directly.
     */
    public boolean showCurrencyCode() {
        return Currencies.showCurrencyCode(totalPrice.getCurrency(), totalPriceInUserCurrency.getCurrency());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nested parcelables receive the same flags this method was given, and the write order
     * matches what the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(treatmentId);
        dest.writeString(productDisplayName);
        dest.writeString(productCode);
        dest.writeString(quoteId);
        dest.writeParcelable(totalPrice, flags);
        dest.writeParcelable(totalPriceInUserCurrency, flags);
        dest.writeParcelable(displayElements, flags);
        dest.writeString(companyDisplayName);
    }

    /**
     * Holds the text pieces of the offer as Gson maps them from the displayElements object. Every
     * field is a plain string, and each is null when its key is absent from the JSON.
     */
    public static class DisplayElements implements Parcelable {

        public static final Creator<DisplayElements> CREATOR = new Creator<DisplayElements>() {
            @Override
            public DisplayElements createFromParcel(Parcel in) {
                return new DisplayElements(in);
            }

            @Override
            public DisplayElements[] newArray(int size) {
                return new DisplayElements[size];
            }
        };

        @SerializedName("productBenefitsURI")
        private final String productBenefitsUri;

        @SerializedName("body")
        private final String body;

        @SerializedName("disclaimer")
        private final String disclaimer;

        @SerializedName("noOptionText")
        private final String noOptionText;

        @SerializedName("header")
        private final String header;

        @SerializedName("footer")
        private final String footer;

        @SerializedName("productBenefitsText")
        private final String productBenefitsText;

        @SerializedName("yesOptionText")
        private final String yesOptionText;

        private DisplayElements() {
            productBenefitsUri = null;
            body = null;
            disclaimer = null;
            noOptionText = null;
            header = null;
            footer = null;
            productBenefitsText = null;
            yesOptionText = null;
        }

        /**
         * Package-private so the CREATOR above can call it. It reads the eight strings in the same
         * order that writeToParcel at the end of this class writes them.
         */
        DisplayElements(Parcel in) {
            productBenefitsUri = in.readString();
            body = in.readString();
            disclaimer = in.readString();
            noOptionText = in.readString();
            header = in.readString();
            footer = in.readString();
            productBenefitsText = in.readString();
            yesOptionText = in.readString();
        }

        public String getProductBenefitsUri() {
            return productBenefitsUri;
        }

        public String getBody() {
            return body;
        }

        public String getDisclaimer() {
            return disclaimer;
        }

        public String getNoOptionText() {
            return noOptionText;
        }

        public String getHeader() {
            return header;
        }

        public String getFooter() {
            return footer;
        }

        public String getProductBenefitsText() {
            return productBenefitsText;
        }

        public String getYesOptionText() {
            return yesOptionText;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings carry no field names in a parcel, so any change to this sequence must be made in
         * the Parcel constructor as well.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productBenefitsUri);
            dest.writeString(body);
            dest.writeString(disclaimer);
            dest.writeString(noOptionText);
            dest.writeString(header);
            dest.writeString(footer);
            dest.writeString(productBenefitsText);
            dest.writeString(yesOptionText);
        }
    }
}
