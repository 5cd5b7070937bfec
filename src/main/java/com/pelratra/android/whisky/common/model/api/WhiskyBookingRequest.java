/*
 * Abstract, immutable booking submission: search, result, provider, click and order ids, app
 * identity, payment and insurance choices, the traveler list and PNR data. Gson serializes it
 * under the annotated keys, and it is also carried in Parcels. Each concrete subclass pairs with a
 * subclass of the nested builder, whose generic self-type lets chained setters return the subclass
 * builder. newBuilder lets a caller start from an existing request, change some values and build
 * again. Two flags are transient, so Gson leaves them out of the JSON body, but writeToParcel
 * still carries them.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.math.BigDecimal;
import java.util.List;

public abstract class WhiskyBookingRequest implements Parcelable {

    /**
     * The builder does not apply these constants by itself, so appName and appVersion stay null
     * unless they are set explicitly.
     */
    public static final String NO_PCI_CCID_VALUE = "-1";
    public static final String APP_NAME = "android";
    public static final String APP_VERSION = "android77.1";

    @SerializedName("searchId")
    private final String searchId;

    @SerializedName("resultId")
    private final String resultId;

    @SerializedName("providerCode")
    private final String providerCode;

    @SerializedName("subId")
    private final String subId;

    @SerializedName("clickId")
    private final String clickId;

    @SerializedName("retryAttemptIndex")
    private final int retryAttemptIndex;

    @SerializedName("appName")
    private final String appName;

    @SerializedName("appVersion")
    private final String appVersion;

    /**
     * A Boolean object rather than a primitive, so it can be null; Gson by default leaves null
     * fields out of the JSON it writes.
     */
    @SerializedName("isFake")
    private final Boolean isFake;

    /**
     * transient, so Gson skips it in both directions; the value exists only in the Java object and
     * in the Parcel.
     */
    private final transient boolean isDealsOptIn;

    @SerializedName("forceableError")
    private final String forceableError;

    @SerializedName("orderId")
    private final String orderId;

    @SerializedName("pciCCid")
    private final String pciCcId;

    /**
     * Held as a float although the builder takes a BigDecimal; the builder converts the value
     * once.
     */
    @SerializedName("confirmedTotal")
    private final float confirmedTotal;

    /**
     * Stored as 1 or 0 rather than as a boolean; the builder's purchaseInsurance(boolean) does the
     * mapping.
     */
    @SerializedName("purchaseInsurance")
    private final int purchaseInsurance;

    @SerializedName("specialPaymentMethod")
    private final String specialPaymentMethod;

    @SerializedName("specialPaymentHint")
    private final String specialPaymentHint;

    /**
     * The wildcard type lets builders pass lists of any WhiskyTraveler subtype; the request keeps
     * the same list reference it was given.
     */
    @SerializedName("travelers")
    private final List<? extends WhiskyTraveler> travelers;

    private final transient boolean isCreditCardRequired;

    @SerializedName("validatePNR")
    private final String validatePNR;

    /**
     * Copies every builder field as it is, without validating anything or filling defaults.
     */
    protected WhiskyBookingRequest(final WhiskyBookingRequestBuilder builder) {
        searchId = builder.searchId;
        resultId = builder.resultId;
        subId = builder.subId;
        clickId = builder.clickId;
        providerCode = builder.providerCode;
        retryAttemptIndex = builder.retryAttemptIndex;
        appName = builder.appName;
        appVersion = builder.appVersion;
        isFake = builder.isFake;
        isDealsOptIn = builder.isDealsOptIn;
        forceableError = builder.forceableError;
        orderId = builder.orderId;
        pciCcId = builder.pciCcId;
        confirmedTotal = builder.confirmedTotal;
        purchaseInsurance = builder.purchaseInsurance;
        specialPaymentMethod = builder.specialPaymentMethod;
        specialPaymentHint = builder.specialPaymentHint;
        travelers = builder.travelers;
        isCreditCardRequired = builder.isCreditCardRequired;
        validatePNR = builder.validatePNR;
    }

    /**
     * Reads the twenty fields in exactly the order writeToParcel writes them. A subclass must read
     * its own fields only after this constructor runs, and write them only after
     * super.writeToParcel.
     */
    protected WhiskyBookingRequest(Parcel source) {
        searchId = source.readString();
        resultId = source.readString();
        subId = source.readString();
        clickId = source.readString();
        providerCode = source.readString();
        retryAttemptIndex = source.readInt();
        appName = source.readString();
        appVersion = source.readString();
        isFake = ParcelUtils.readBooleanObject(source);
        isDealsOptIn = ParcelUtils.readBoolean(source);
        forceableError = source.readString();
        orderId = source.readString();
        pciCcId = source.readString();
        confirmedTotal = source.readFloat();
        purchaseInsurance = source.readInt();
        specialPaymentMethod = source.readString();
        specialPaymentHint = source.readString();
        // Every element is rebuilt with WhiskyTraveler.CREATOR, which matches writeTypedList
        // because that method stores no class name per element.
        travelers = source.createTypedArrayList(WhiskyTraveler.CREATOR);
        isCreditCardRequired = ParcelUtils.readBoolean(source);
        validatePNR = source.readString();
    }

    public String getSearchId() {
        return searchId;
    }

    public String getResultId() {
        return resultId;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getSubId() {
        return subId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Boolean isFake() {
        return isFake;
    }

    public boolean isDealsOptIn() {
        return isDealsOptIn;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getClickId() {
        return clickId;
    }

    public String getPciCcId() {
        return pciCcId;
    }

    /**
     * Unchecked cast of the wildcard list. The returned list is the same instance this request
     * holds, not a copy.
     */
    public List<WhiskyTraveler> getTravelers() {
        return (List<WhiskyTraveler>) travelers;
    }

    /**
     * Each subclass supplies a builder of its own type; the builder's copy constructor takes a
     * request so such a builder can start from these values.
     */
    public abstract WhiskyBookingRequestBuilder newBuilder();

    public boolean isCreditCardRequired() {
        return isCreditCardRequired;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchId);
        dest.writeString(resultId);
        dest.writeString(subId);
        dest.writeString(clickId);
        dest.writeString(providerCode);
        dest.writeInt(retryAttemptIndex);
        dest.writeString(appName);
        dest.writeString(appVersion);
        ParcelUtils.writeBooleanObject(dest, isFake);
        ParcelUtils.writeBoolean(dest, isDealsOptIn);
        dest.writeString(forceableError);
        dest.writeString(orderId);
        dest.writeString(pciCcId);
        dest.writeFloat(confirmedTotal);
        dest.writeInt(purchaseInsurance);
        dest.writeString(specialPaymentMethod);
        dest.writeString(specialPaymentHint);
        // writeTypedList writes the list size and then each element without its class name; this
        // is why the reader can use a single CREATOR.
        dest.writeTypedList(travelers);
        ParcelUtils.writeBoolean(dest, isCreditCardRequired);
        dest.writeString(validatePNR);
    }

    /**
     * Self-typed builder: T is the concrete builder class, and each setter returns getThis(), so a
     * call chain started on a subclass builder still has the subclass type after a base setter.
     */
    public abstract static class WhiskyBookingRequestBuilder<T extends WhiskyBookingRequestBuilder<T>> {
        private String searchId;
        private String resultId;
        private String providerCode;
        private String subId;
        private String clickId;
        private int retryAttemptIndex;
        private String appName;
        private String appVersion;
        private Boolean isFake;
        private boolean isDealsOptIn;
        private String forceableError;
        private String orderId;
        private String pciCcId;
        private float confirmedTotal;
        private int purchaseInsurance;
        private String specialPaymentMethod;
        private String specialPaymentHint;
        private List<? extends WhiskyTraveler> travelers;
        private boolean isCreditCardRequired;
        private String validatePNR;

        public WhiskyBookingRequestBuilder() {
        }

        /**
         * Copies every field of an existing request; the traveler list is shared by reference, not
         * copied.
         */
        public WhiskyBookingRequestBuilder(final WhiskyBookingRequest request) {
            searchId = request.searchId;
            resultId = request.resultId;
            subId = request.subId;
            clickId = request.clickId;
            providerCode = request.providerCode;
            retryAttemptIndex = request.retryAttemptIndex;
            appName = request.appName;
            appVersion = request.appVersion;
            isFake = request.isFake;
            isDealsOptIn = request.isDealsOptIn;
            forceableError = request.forceableError;
            orderId = request.orderId;
            pciCcId = request.pciCcId;
            confirmedTotal = request.confirmedTotal;
            purchaseInsurance = request.purchaseInsurance;
            specialPaymentMethod = request.specialPaymentMethod;
            specialPaymentHint = request.specialPaymentHint;
            travelers = request.travelers;
            isCreditCardRequired = request.isCreditCardRequired;
            validatePNR = request.validatePNR;
        }

        public T searchId(final String searchId) {
            this.searchId = searchId;
            return getThis();
        }

        public T resultId(final String resultId) {
            this.resultId = resultId;
            return getThis();
        }

        public T providerCode(final String providerCode) {
            this.providerCode = providerCode;
            return getThis();
        }

        public T subId(final String subId) {
            this.subId = subId;
            return getThis();
        }

        public T clickId(final String clickId) {
            this.clickId = clickId;
            return getThis();
        }

        public T retryAttemptIndex(final int index) {
            retryAttemptIndex = index;
            return getThis();
        }

        public T appName(final String appName) {
            this.appName = appName;
            return getThis();
        }

        public T appVersion(final String appVersion) {
            this.appVersion = appVersion;
            return getThis();
        }

        public T isFake(final Boolean isFake) {
            this.isFake = isFake;
            return getThis();
        }

        public T isDealsOptIn(final boolean isDealsOptIn) {
            this.isDealsOptIn = isDealsOptIn;
            return getThis();
        }

        public T forceableError(final String forceableError) {
            this.forceableError = forceableError;
            return getThis();
        }

        public T orderId(final String orderId) {
            this.orderId = orderId;
            return getThis();
        }

        public T pciCcId(final String pciCcId) {
            this.pciCcId = pciCcId;
            return getThis();
        }

        /**
         * A null argument throws NullPointerException here; otherwise floatValue rounds the value
         * to the nearest float.
         */
        public T confirmedTotal(final BigDecimal confirmedTotal) {
            this.confirmedTotal = confirmedTotal.floatValue();
            return getThis();
        }

        /**
         * true becomes 1 and false becomes 0; never calling this leaves the default of 0.
         */
        public T purchaseInsurance(final boolean purchaseInsurance) {
            this.purchaseInsurance = purchaseInsurance ? 1 : 0;
            return getThis();
        }

        public T travelers(final List<? extends WhiskyTraveler> travelers) {
            this.travelers = travelers;
            return getThis();
        }

        public T isCreditCardRequired(final boolean isCreditCardRequired) {
            this.isCreditCardRequired = isCreditCardRequired;
            return getThis();
        }

        /**
         * The setter name differs from the field: the value is sent under the "validatePNR" key.
         */
        public T pnrData(final String pnrData) {
            validatePNR = pnrData;
            return getThis();
        }

        public abstract WhiskyBookingRequest build();

        /**
         * Subclasses return themselves; this is what lets the base setters return T without a cast
         * at the call site.
         */
        public abstract T getThis();

    }
}
