/*
 * Carries the car details answer, which Gson parses from JSON, and passes it between Android
 * components as a Parcel. Gson fills the final fields after creating the object through the
 * private no-argument constructor, which only sets placeholders. Parcelling is layered: the parent
 * writes its own fields first and this class appends its fields, and the Parcel constructor calls
 * super(in) before reading them in the same order.
 */
package com.pelratra.android.elvavo.model.car;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.elvavo.model.StreamingDetailsResponse;

import java.util.List;

/**
 * The v8 car details answer: the bookable providers of one car result, its rental agency, the
 * rental's length in days and the search's rental policies (inherited: primary provider, logos,
 * display rows, failure and approval).
 */
public class CarDetailsResponse extends StreamingDetailsResponse<CarProvider> {

    @SerializedName("resultId")
    private final String resultId;
    @SerializedName("providers")
    @Nullable
    private final List<CarProvider> providers;
    @SerializedName("agency")
    @Nullable
    private final CarAgency agency;
    @SerializedName("daysCount")
    private final int daysCount;
    @SerializedName("isP2P")
    private final boolean isP2P;
    @SerializedName("carPolicies")
    @Nullable
    private final CarPolicy[] carPolicies;
    @SerializedName("carPolicyScoreRankings")
    @Nullable
    private final CarPolicyScoreRanking[] carPolicyScoreRankings;

    /**
     * Gson creates the instance here and then sets the annotated fields from the JSON, so a key
     * missing from the JSON leaves the value assigned here, such as daysCount 0 or a null
     * providers list.
     */
    @SuppressWarnings("unused")
    private CarDetailsResponse() {
        // Only for GSON
        super();
        resultId = null;
        providers = null;
        agency = null;
        daysCount = 0;
        isP2P = false;
        carPolicies = null;
        carPolicyScoreRankings = null;
    }

    /**
     * Parent fields come first, then these in the order writeToParcel writes them.
     */
    private CarDetailsResponse(Parcel in) {
        super(in);
        resultId = in.readString();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        providers = in.createTypedArrayList(CarProvider.CREATOR);
        agency = in.readParcelable(CarAgency.class.getClassLoader());
        daysCount = in.readInt();
        // The boolean travels as 1 or 0, matching the write in writeToParcel.
        isP2P = in.readInt() != 0;
        // Like the providers list, a policy array that was written as null comes back as null.
        carPolicies = in.createTypedArray(CarPolicy.CREATOR);
        carPolicyScoreRankings = in.createTypedArray(CarPolicyScoreRanking.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(resultId);
        dest.writeTypedList(providers);
        dest.writeParcelable(agency, flags);
        dest.writeInt(daysCount);
        dest.writeInt(isP2P ? 1 : 0);
        dest.writeTypedArray(carPolicies, flags);
        dest.writeTypedArray(carPolicyScoreRankings, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarDetailsResponse> CREATOR = new Creator<CarDetailsResponse>() {
        @Override
        public CarDetailsResponse createFromParcel(Parcel in) {
            return new CarDetailsResponse(in);
        }

        @Override
        public CarDetailsResponse[] newArray(int size) {
            return new CarDetailsResponse[size];
        }
    };

    /**
     * Returns the parsed provider list, which is null when the JSON or the parcel carried none.
     */
    @Override
    public List<CarProvider> getProviders() {
        return providers;
    }

    public String getResultId() {
        return resultId;
    }

    @Nullable
    public CarAgency getAgency() {
        return agency;
    }

    public int getDaysCount() {
        return daysCount;
    }

    public boolean isP2P() {
        return isP2P;
    }

    @Nullable
    public CarPolicy[] getCarPolicies() {
        return carPolicies;
    }

    @Nullable
    public CarPolicyScoreRanking[] getCarPolicyScoreRankings() {
        return carPolicyScoreRankings;
    }
}
