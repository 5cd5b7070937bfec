/*
 * Gson fills the success, errorMessage and dates fields from JSON keys named by @SerializedName,
 * and the class can also be passed between components as a Parcelable. Lookups go only through
 * isLow, which turns a date into its canonical string and checks the status stored for it.
 */
package com.pelratra.android.calendar.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.HashMap;

import org.b.a.f;

/**
 * Represents a response of the buzz calendar which maps date strings to a buzz status.
 */
public final class BuzzResponse implements Parcelable {

    /**
     * The comparison uses equals, so it is case-sensitive: "low" does not count as low.
     */
    private static final String KEY_LOW = "LOW";

    public static final Creator<BuzzResponse> CREATOR = new Creator<BuzzResponse>() {
        public BuzzResponse createFromParcel(Parcel in) {
            return new BuzzResponse(in);
        }

        public BuzzResponse[] newArray(int size) {
            return new BuzzResponse[size];
        }
    };

    @SerializedName("success")
    private final boolean success;

    @SerializedName("errorMessage")
    private final String errorMessage;

    @SerializedName("dates")
    private final HashMap<String, String> datesToBuzz;

    // Dummy constructor used by reflection in gson.
    @SuppressWarnings("unused")
    private BuzzResponse() {
        this.success = false;
        this.errorMessage = null;
        this.datesToBuzz = null;
    }

    /**
     * Fields are read in the same order writeToParcel writes them: success, errorMessage, then the
     * map.
     */
    private BuzzResponse(Parcel in) {
        this.success = ParcelUtils.readBoolean(in);
        this.errorMessage = in.readString();
        this.datesToBuzz = ParcelUtils.createStringHashMap(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, success);
        dest.writeString(errorMessage);
        ParcelUtils.writeStringMap(dest, datesToBuzz);
    }

    /**
     * Returns false when the map is null, when the date's string is not a key, or when the status
     * is anything other than KEY_LOW. A key only matches if it has exactly the format
     * CanonicalDateFormats.toString produces.
     */
    public boolean isLow(@NonNull f date) {
        if (datesToBuzz == null) {
            return false;
        }
        String dateString = CanonicalDateFormats.toString(date);
        String status = datesToBuzz.get(dateString);
        return status != null && status.equals(KEY_LOW);
    }
}
