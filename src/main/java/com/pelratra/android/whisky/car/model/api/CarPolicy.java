/*
 * Groups the policy texts of a car rental, read from JSON by Gson, into five string lists:
 * advisory, mileage, other, cancellation and deposit. It is parcelled as five string lists, and
 * the Parcel constructor must read them in exactly the order that writeToParcel writes them. Any
 * list whose key is missing from the JSON stays null, and the getters return the stored lists
 * themselves rather than copies.
 */
package com.pelratra.android.whisky.car.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarPolicy implements Parcelable {

    @SerializedName("advisoryPolicyStrings")
    private final List<String> advisoryPolicies;

    @SerializedName("mileagePolicyStrings")
    private final List<String> mileagePolicies;

    @SerializedName("otherPolicyStrings")
    private final List<String> otherPolicies;

    @SerializedName("cancelPolicyStrings")
    private final List<String> cancellationPolicies;

    @SerializedName("depositPolicyStrings")
    private final List<String> depositPolicies;

    /**
     * Rebuilds a CarPolicy from a Parcel written by writeToParcel. newArray serves typed-array
     * reads.
     */
    public static final Creator<CarPolicy> CREATOR = new Creator<CarPolicy>() {
        @Override
        public CarPolicy createFromParcel(Parcel in) {
            return new CarPolicy(in);
        }

        @Override
        public CarPolicy[] newArray(int size) {
            return new CarPolicy[size];
        }
    };

    /**
     * Lets Gson build an instance through reflection. Gson then fills the final list fields, and
     * any list absent from the JSON remains null.
     */
    @SuppressWarnings("unused")
    private CarPolicy() {
        advisoryPolicies = null;
        mileagePolicies = null;
        otherPolicies = null;
        cancellationPolicies = null;
        depositPolicies = null;
    }

    /**
     * Each createStringArrayList call consumes one list written by writeStringList, in declaration
     * order, and gives back null for a list that was written as null.
     */
    protected CarPolicy(Parcel in) {
        advisoryPolicies = in.createStringArrayList();
        mileagePolicies = in.createStringArrayList();
        otherPolicies = in.createStringArrayList();
        cancellationPolicies = in.createStringArrayList();
        depositPolicies = in.createStringArrayList();
    }

    public List<String> getAdvisoryPolicies() {
        return advisoryPolicies;
    }

    public List<String> getMileagePolicies() {
        return mileagePolicies;
    }

    public List<String> getOtherPolicies() {
        return otherPolicies;
    }

    public List<String> getCancellationPolicies() {
        return cancellationPolicies;
    }

    public List<String> getDepositPolicies() {
        return depositPolicies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list order written here is the contract with the Parcel constructor, so adding a
        // field means appending it on both sides.
        dest.writeStringList(advisoryPolicies);
        dest.writeStringList(mileagePolicies);
        dest.writeStringList(otherPolicies);
        dest.writeStringList(cancellationPolicies);
        dest.writeStringList(depositPolicies);
    }
}
