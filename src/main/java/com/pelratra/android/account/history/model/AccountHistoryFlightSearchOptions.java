/*
 * Holds the passenger counts per traveller category and the cabin code from a saved flight search.
 * getPtcParams and getCabinClass turn them into the passenger-type params and CabinType that a new
 * search request needs. The Parcel layout is the cabin code followed by seven ints in a fixed
 * category order.
 */
package com.pelratra.android.account.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import com.pelratra.android.search.flight.data.model.ptc.PTCParams;
import com.pelratra.android.search.flight.data.model.ptc.PtcParamsFactory2;

public class AccountHistoryFlightSearchOptions implements Parcelable {

    public static final Parcelable.Creator<AccountHistoryFlightSearchOptions> CREATOR = new Parcelable.Creator<AccountHistoryFlightSearchOptions>() {
        @Override
        public AccountHistoryFlightSearchOptions createFromParcel(Parcel in) {
            return new AccountHistoryFlightSearchOptions(in);
        }

        @Override
        public AccountHistoryFlightSearchOptions[] newArray(int size) {
            return new AccountHistoryFlightSearchOptions[size];
        }
    };

    @SerializedName("adults")
    private final int adultsCount;
    @SerializedName("students")
    private final int studentsCount;
    @SerializedName("seniors")
    private final int seniorsCount;
    @SerializedName("youths")
    private final int youthsCount;
    @SerializedName("children")
    private final int childrenCount;
    @SerializedName("infantsSeat")
    private final int seatInfantsCount;
    @SerializedName("infantsLap")
    private final int lapInfantsCount;
    /**
     * Short API key rather than a CabinType, decoded on each getCabinClass call.
     */
    @SerializedName("cabin")
    private final String cabinClassCode;

    /**
     * Cabin code first, then adults, students, seniors, youths, children, seat infants and lap
     * infants; writeToParcel must use the same order, since ints carry no names.
     */
    private AccountHistoryFlightSearchOptions(Parcel in) {
        cabinClassCode = in.readString();
        adultsCount = in.readInt();
        studentsCount = in.readInt();
        seniorsCount = in.readInt();
        youthsCount = in.readInt();
        childrenCount = in.readInt();
        seatInfantsCount = in.readInt();
        lapInfantsCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CabinType getCabinClass() {
        // Decodes the stored short key through CabinType.fromApiShortKey.
        return CabinType.fromApiShortKey(cabinClassCode);
    }

    /**
     * Passes all seven counts to the builder, with PTCParams.singleAdult() given to buildSafe as
     * its fallback value.
     */
    public AbstractPTCParams getPtcParams() {
        return PtcParamsFactory2.builder()
                .setAdultsCount(adultsCount)
                .setStudentsCount(studentsCount)
                .setSeniorsCount(seniorsCount)
                .setYouthsCount(youthsCount)
                .setChildrenCount(childrenCount)
                .setSeatInfantsCount(seatInfantsCount)
                .setLapInfantsCount(lapInfantsCount)
                .buildSafe(PTCParams.singleAdult());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order mirrors the Parcel constructor exactly.
        dest.writeString(cabinClassCode);
        dest.writeInt(adultsCount);
        dest.writeInt(studentsCount);
        dest.writeInt(seniorsCount);
        dest.writeInt(youthsCount);
        dest.writeInt(childrenCount);
        dest.writeInt(seatInfantsCount);
        dest.writeInt(lapInfantsCount);
    }
}
