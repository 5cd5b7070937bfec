/*
 * Holds a room's booking policy as read from JSON. It has a deposit amount; flags for card,
 * billing address, refundability, free cancellation, an extra policy call and CVV; and text lists
 * for deposit, cancellation and other information. Every field is final and set only by the two
 * private constructors, so an instance does not change after creation. It crosses component
 * boundaries as a Parcel, and the reading constructor consumes values in the order writeToParcel
 * writes them.
 */
package com.pelratra.android.whisky.hotel.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;

import java.util.List;

public class RoomPolicy implements Parcelable {

    public static final Parcelable.Creator<RoomPolicy> CREATOR = new Parcelable.Creator<RoomPolicy>() {
        public RoomPolicy createFromParcel(Parcel source) {
            return new RoomPolicy(source);
        }

        public RoomPolicy[] newArray(int size) {
            return new RoomPolicy[size];
        }
    };

    @SerializedName("depositAmount")
    private final WhiskyPrice depositAmount;

    @SerializedName("creditCardRequired")
    private final boolean isCreditCardRequired;

    @SerializedName("billingAddressRequired")
    private final boolean isBillingAddressRequired;

    @SerializedName("isRefundable")
    private final boolean isRefundable;

    @SerializedName("isFreeCancellation")
    private final boolean isFreeCancellation;

    /**
     * The JSON key isAdditionalPolicyRequired is stored under this field and read back through
     * isRoomUpdateCallRequired().
     */
    @SerializedName("isAdditionalPolicyRequired")
    private final boolean isRoomUpdateCallRequired;

    @SerializedName("depositPolicy")
    private final List<String> depositPolicies;

    @SerializedName("cancelPolicy")
    private final List<String> cancellationPolicies;

    @SerializedName("otherInfo")
    private final List<String> otherInfo;

    @SerializedName("needsCVV")
    private final boolean needsCVV;

    public WhiskyPrice getDepositAmount() {
        return depositAmount;
    }

    public boolean isCreditCardRequired() {
        return isCreditCardRequired;
    }

    /**
     * Package-private, unlike the other getters, so only code in this package can read this flag.
     */
    boolean isBillingAddressRequired() {
        return isBillingAddressRequired;
    }

    public boolean isRefundable() {
        return isRefundable;
    }

    public boolean isFreeCancellation() {
        return isFreeCancellation;
    }

    public boolean isRoomUpdateCallRequired() {
        return isRoomUpdateCallRequired;
    }

    public List<String> getDepositPolicies() {
        return depositPolicies;
    }

    public List<String> getCancellationPolicies() {
        return cancellationPolicies;
    }

    public List<String> getOtherInfo() {
        return otherInfo;
    }

    public boolean isNeedsCvv() {
        return needsCVV;
    }

    /**
     * These are the values Gson starts from before filling keys present in the JSON. Billing
     * address defaults to true, so a response without that key requires an address, while every
     * other flag defaults to false and each list to null.
     */
    private RoomPolicy() {
        depositAmount = null;
        isCreditCardRequired = false;
        isBillingAddressRequired = true;
        isRefundable = false;
        isFreeCancellation = false;
        isRoomUpdateCallRequired = false;
        depositPolicies = null;
        cancellationPolicies = null;
        otherInfo = null;
        needsCVV = false;
    }

    private RoomPolicy(Parcel source) {
        // Passes WhiskyPrice's class loader so the nested Parcelable class can be found; a null
        // deposit written by writeParcelable reads back as null.
        depositAmount = source.readParcelable(WhiskyPrice.class.getClassLoader());
        isCreditCardRequired = ParcelUtils.readBoolean(source);
        isBillingAddressRequired = ParcelUtils.readBoolean(source);
        isRefundable = ParcelUtils.readBoolean(source);
        isFreeCancellation = ParcelUtils.readBoolean(source);
        isRoomUpdateCallRequired = ParcelUtils.readBoolean(source);
        // createStringArrayList returns null where writeStringList was given a null list, so a
        // null policy list survives the round trip as null.
        depositPolicies = source.createStringArrayList();
        cancellationPolicies = source.createStringArrayList();
        otherInfo = source.createStringArrayList();
        needsCVV = ParcelUtils.readBoolean(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Deposit first, five flags, three lists, then needsCVV; this must stay identical to the
        // read order in the Parcel constructor.
        dest.writeParcelable(depositAmount, flags);
        ParcelUtils.writeBoolean(dest, isCreditCardRequired);
        ParcelUtils.writeBoolean(dest, isBillingAddressRequired);
        ParcelUtils.writeBoolean(dest, isRefundable);
        ParcelUtils.writeBoolean(dest, isFreeCancellation);
        ParcelUtils.writeBoolean(dest, isRoomUpdateCallRequired);
        dest.writeStringList(depositPolicies);
        dest.writeStringList(cancellationPolicies);
        dest.writeStringList(otherInfo);
        ParcelUtils.writeBoolean(dest, needsCVV);
    }
}
