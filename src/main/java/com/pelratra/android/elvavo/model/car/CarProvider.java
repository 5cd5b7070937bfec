/*
 * Holds one provider offer for a car result: base and total price, provider code, fees, fuel and
 * policy details, a score and several flags, all filled by Gson from the JSON keys in
 * @SerializedName. Four getters override StreamingProvider, and the rest expose fields directly,
 * some under names that differ from the field or JSON key. The class is Parcelable. The Parcel
 * constructor reads every field in the exact order writeToParcel writes it, after the superclass
 * state.
 */
package com.pelratra.android.elvavo.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.common.car.search.model.business.CarPolicyOverview;
import com.pelratra.android.core.io.RawJsonTypeAdapter;
import com.pelratra.android.core.iris.IrisUrl;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.StreamingProvider;

import parcelables.SharedParcelableCreators;

import java.math.BigDecimal;
import java.util.List;

public class CarProvider extends StreamingProvider {

    public static final Parcelable.Creator<CarProvider> CREATOR = new Parcelable.Creator<CarProvider>() {
        @Override
        public CarProvider createFromParcel(Parcel source) {
            return new CarProvider(source);
        }

        @Override
        public CarProvider[] newArray(int size) {
            return new CarProvider[size];
        }
    };

    @SerializedName("basePrice")
    private final BigDecimal basePrice;
    @SerializedName("totalPrice")
    private final BigDecimal totalPrice;
    @SerializedName("providerCode")
    private final String providerCode;
    @SerializedName("fees")
    @Nullable
    private final List<CarProviderFee> fees;
    /**
     * Read from the JSON key checkoutProvider and exposed through the isWhisky override.
     */
    @SerializedName("checkoutProvider")
    private final boolean whisky;
    @SerializedName("isMobileRate")
    private final boolean mobileRate;
    @SerializedName("fuelPolicy")
    @Nullable
    private final CarFuelPolicy fuelPolicy;
    /**
     * Parsed through RawJsonTypeAdapter instead of Gson's default String handling, and parceled as
     * a plain string.
     */
    @SerializedName("bobinfo")
    @Nullable
    @JsonAdapter(RawJsonTypeAdapter.class)
    private final String bobInfo;
    @SerializedName("policyOverview")
    @Nullable
    private final CarPolicyOverview policyOverview;
    @SerializedName("carScore")
    @Nullable
    private final CarScore carScore;
    @SerializedName("isDelivered")
    private final boolean isDelivered;
    /**
     * Read from the JSON key isP2P and exposed by isCarShareable. The next field, read from
     * isFirstP2P, is exposed by isFirstCarShareable.
     */
    @SerializedName(value = "isP2P")
    private final boolean isCarSharing;
    @SerializedName(value = "isFirstP2P")
    private final boolean isFirstCarSharing;
    @SerializedName(value = "isFreeCancellation")
    private final boolean isFreeCancellation;
    @SerializedName(value = "universalLinkUrl")
    private final IrisUrl universalLinkUrl;
    /**
     * Boxed so that a missing JSON value stays null instead of becoming false. The Parcel round
     * trip uses the Boolean object read and write helpers so the null state survives.
     */
    @SerializedName("isPayNow")
    @Nullable
    private final Boolean isPayNow;

    /**
     * Default values for Gson's reflective construction; fields missing from the JSON keep these
     * nulls and falses.
     */
    private CarProvider() {
        basePrice = null;
        totalPrice = null;
        providerCode = null;
        fees = null;
        whisky = false;
        mobileRate = false;
        fuelPolicy = null;
        bobInfo = null;
        policyOverview = null;
        carScore = null;
        isDelivered = false;
        isCarSharing = false;
        isFirstCarSharing = false;
        isFreeCancellation = false;
        universalLinkUrl = null;
        isPayNow = null;
    }

    /**
     * super(source) must stay first, matching super.writeToParcel. Each later read must keep the
     * position of its write, because the Parcel data carries no field names.
     */
    private CarProvider(Parcel source) {
        super(source);
        basePrice = ParcelUtils.readBigDecimal(source);
        totalPrice = ParcelUtils.readBigDecimal(source);
        providerCode = source.readString();
        fees = source.createTypedArrayList(CarProviderFee.CREATOR);
        whisky = ParcelUtils.readBoolean(source);
        mobileRate = ParcelUtils.readBoolean(source);
        fuelPolicy = ParcelUtils.readParcelable(source, CarFuelPolicy.CREATOR);
        bobInfo = source.readString();
        policyOverview = ParcelUtils.readParcelable(source, ParcelableCreators.getCarPolicyOverviewCreator());
        carScore = ParcelUtils.readParcelable(source, ParcelableCreators.getCarScoreCreator());
        isDelivered = ParcelUtils.readBoolean(source);
        isCarSharing = ParcelUtils.readBoolean(source);
        isFirstCarSharing = ParcelUtils.readBoolean(source);
        isFreeCancellation = ParcelUtils.readBoolean(source);
        universalLinkUrl = ParcelUtils.readParcelable(source, SharedParcelableCreators.getIrisUrlCreator());
        isPayNow = ParcelUtils.readBooleanObject(source);
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BigDecimal getBasePrice() {
        return basePrice;
    }

    @Nullable
    public String getBobInfo() {
        return bobInfo;
    }

    @Nullable
    public CarScore getCarScore() {
        return carScore;
    }

    @Nullable
    public List<CarProviderFee> getFees() {
        return fees;
    }

    @Nullable
    public CarFuelPolicy getFuelPolicy() {
        return fuelPolicy;
    }

    @Nullable
    public CarPolicyOverview getPolicyOverview() {
        return policyOverview;
    }

    @Override
    public String getProviderCode() {
        return providerCode;
    }

    @Override
    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    @Nullable
    public IrisUrl getUniversalLinkUrl() {
        return universalLinkUrl;
    }

    /**
     * Returns the flag read from the JSON key isP2P.
     */
    public boolean isCarShareable() {
        return isCarSharing;
    }

    public boolean isDelivered() {
        return isDelivered;
    }

    public boolean isFirstCarShareable() {
        return isFirstCarSharing;
    }

    public boolean isFreeCancellation() {
        return isFreeCancellation;
    }

    public boolean isMobileRate() {
        return mobileRate;
    }

    @Nullable
    public Boolean isPayNow() {
        return isPayNow;
    }

    @Override
    public boolean isWhisky() {
        return whisky;
    }

    /**
     * Booleans go through ParcelUtils helpers and nullable objects through writeParcelable. The
     * order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeBigDecimal(dest, basePrice);
        ParcelUtils.writeBigDecimal(dest, totalPrice);
        dest.writeString(providerCode);
        dest.writeTypedList(fees);
        ParcelUtils.writeBoolean(dest, whisky);
        ParcelUtils.writeBoolean(dest, mobileRate);
        ParcelUtils.writeParcelable(dest, fuelPolicy, flags);
        dest.writeString(bobInfo);
        ParcelUtils.writeParcelable(dest, policyOverview, flags);
        ParcelUtils.writeParcelable(dest, carScore, flags);
        ParcelUtils.writeBoolean(dest, isDelivered);
        ParcelUtils.writeBoolean(dest, isCarSharing);
        ParcelUtils.writeBoolean(dest, isFirstCarSharing);
        ParcelUtils.writeBoolean(dest, isFreeCancellation);
        ParcelUtils.writeParcelable(dest, universalLinkUrl, flags);
        ParcelUtils.writeBooleanObject(dest, isPayNow);
    }
}
