package com.pelratra.android.elvavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.appbase.Priceable;
import com.pelratra.android.core.util.ParcelUtils;


/**
 * A provider offer of a streamed search result (a stay's booking site, a car's agency): its name,
 * booking path, logo, currency, rate type, booking id and business-travel policy. Subclasses give
 * the prices (Priceable) and the provider code.
 */
public abstract class StreamingProvider implements Parcelable, Priceable {

    private final String name;
    private final String bookingPath;
    private final WhiskyInfo whiskyInfo;
    private final String currencyCode;
    private final String rateTypeKey;
    private final String logoKey;
    private String logoUrl;
    private final boolean useChromeCustomTabs;
    private final String bookingId;
    private final TravelPolicy travelPolicy;
    private final CompanyRestriction companyRestriction;
    private final CompanyPreference companyPreference;

    /**
     * For Gson, which sets the fields from the JSON afterwards.
     */
    protected StreamingProvider() {
        this(null, null, null, null, null, null, null, false, null, null, null, null);
    }

    protected StreamingProvider(String name, String bookingPath, WhiskyInfo whiskyInfo, String currencyCode,
                                String rateTypeKey, String logoKey, String logoUrl, boolean useChromeCustomTabs,
                                String bookingId, TravelPolicy travelPolicy, CompanyRestriction companyRestriction,
                                CompanyPreference companyPreference) {
        this.name = name;
        this.bookingPath = bookingPath;
        this.whiskyInfo = whiskyInfo;
        this.currencyCode = currencyCode;
        this.rateTypeKey = rateTypeKey;
        this.logoKey = logoKey;
        this.logoUrl = logoUrl;
        this.useChromeCustomTabs = useChromeCustomTabs;
        this.bookingId = bookingId;
        this.travelPolicy = travelPolicy;
        this.companyRestriction = companyRestriction;
        this.companyPreference = companyPreference;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected StreamingProvider(Parcel in) {
        this.name = in.readString();
        this.bookingPath = in.readString();
        this.whiskyInfo = ParcelUtils.readParcelable(in, WhiskyInfo.CREATOR);
        this.currencyCode = in.readString();
        this.rateTypeKey = in.readString();
        this.logoKey = in.readString();
        this.logoUrl = in.readString();
        this.useChromeCustomTabs = ParcelUtils.readBoolean(in);
        this.bookingId = in.readString();
        this.travelPolicy = ParcelUtils.readParcelable(in, TravelPolicy.CREATOR);
        this.companyRestriction = ParcelUtils.readParcelable(in, CompanyRestriction.CREATOR);
        this.companyPreference = ParcelUtils.readParcelable(in, CompanyPreference.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(bookingPath);
        ParcelUtils.writeParcelable(dest, whiskyInfo, flags);
        dest.writeString(currencyCode);
        dest.writeString(rateTypeKey);
        dest.writeString(logoKey);
        dest.writeString(logoUrl);
        ParcelUtils.writeBoolean(dest, useChromeCustomTabs);
        dest.writeString(bookingId);
        ParcelUtils.writeParcelable(dest, travelPolicy, flags);
        ParcelUtils.writeParcelable(dest, companyRestriction, flags);
        ParcelUtils.writeParcelable(dest, companyPreference, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract String getProviderCode();

    public abstract boolean isWhisky();

    public String getName() {
        return name;
    }

    public String getBookingPath() {
        return bookingPath;
    }

    public WhiskyInfo getWhiskyInfo() {
        return whiskyInfo;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getRateTypeKey() {
        return rateTypeKey;
    }

    /**
     * This provider's rate type read from its rate type key, or null when the key names none the
     * app tells apart.
     */
    public RateType getRateType() {
        for (RateType type : RateType.values()) {
            if (type.key.equals(rateTypeKey)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The rate kinds the app tells apart, each with its rate type key (the keys are our reading).
     * The car details mapper hands a provider the key of its kind.
     */
    public enum RateType {
        MOBILE_RATE("mobileRate"),
        PRIVATE_DEAL("privateDeal"),
        OTHER("other");

        private final String key;

        RateType(String key) {
            this.key = key;
        }

        public String getApiKey() {
            return key;
        }
    }

    public String getLogoKey() {
        return logoKey;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * A details answer lists logos by provider code; it hands a provider without one its logo.
     */
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean useChromeCustomTabs() {
        return useChromeCustomTabs;
    }

    public String getBookingId() {
        return bookingId;
    }

    public TravelPolicy getTravelPolicy() {
        return travelPolicy;
    }

    public CompanyRestriction getCompanyRestriction() {
        return companyRestriction;
    }

    public CompanyPreference getCompanyPreference() {
        return companyPreference;
    }
}
