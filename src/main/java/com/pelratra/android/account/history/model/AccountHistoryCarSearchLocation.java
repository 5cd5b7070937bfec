/*
 * Holds one end of a car history search, filled by Gson through the date and hour adapters or
 * rebuilt from a parcel. Its constructor and writeToParcel must keep the same field order.
 */
package com.pelratra.android.account.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.io.CanonicalDateTypeAdapter;
import com.pelratra.android.core.io.HourOfDayTypeAdapter;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDate;
import java.time.LocalTime;

/**
 * The pick-up or drop-off end of a car search in account history: the place, the day and the hour.
 * Parcelled as location, date, time, expired.
 */
public class AccountHistoryCarSearchLocation implements Parcelable {

    /**
     * AccountHistoryCarSearch passes this creator to ParcelUtils.readParcelable for both its
     * pick-up and drop-off ends.
     */
    public static final Parcelable.Creator<AccountHistoryCarSearchLocation> CREATOR = new Parcelable.Creator<AccountHistoryCarSearchLocation>() {
        @Override
        public AccountHistoryCarSearchLocation createFromParcel(Parcel in) {
            return new AccountHistoryCarSearchLocation(in);
        }

        @Override
        public AccountHistoryCarSearchLocation[] newArray(int size) {
            return new AccountHistoryCarSearchLocation[size];
        }
    };

    @SerializedName("location")
    private final AccountHistoryLocation location;
    @SerializedName("date")
    @JsonAdapter(CanonicalDateTypeAdapter.class)
    private final LocalDate date;
    @SerializedName("hour")
    @JsonAdapter(HourOfDayTypeAdapter.class)
    private final LocalTime time;
    @SerializedName("expired")
    private final boolean expired;

    /**
     * Reads in the order writeToParcel writes; changing one order without the other misreads every
     * later field.
     */
    private AccountHistoryCarSearchLocation(Parcel in) {
        location = ParcelUtils.readParcelable(in, AccountHistoryLocation.CREATOR);
        date = ParcelUtils.readLocalDate(in);
        time = ParcelUtils.readLocalTime(in);
        expired = ParcelUtils.readBoolean(in);
    }

    public AccountHistoryLocation getLocation() {
        return location;
    }

    public LocalDate getDate() {
        return date;
    }

    /**
     * The hour of the pick-up or drop-off; midnight when the history gave none.
     */
    public LocalTime getTime() {
        // writeToParcel stores the raw time, null included, so the midnight fallback still applies
        // after a parcel round trip.
        return time != null ? time : LocalTime.MIDNIGHT;
    }

    public boolean isExpired() {
        return expired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each ParcelUtils write here must match the read of the same type and position in the
        // constructor.
        ParcelUtils.writeParcelable(dest, location, flags);
        ParcelUtils.writeLocalDate(dest, date);
        ParcelUtils.writeLocalTime(dest, time);
        ParcelUtils.writeBoolean(dest, expired);
    }
}
