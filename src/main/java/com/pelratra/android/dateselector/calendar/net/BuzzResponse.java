/*
 * Holds a server reply that maps dates, keyed by their canonical string form, to one of three
 * level strings, along with a success flag and an error message; Gson fills the fields from the
 * JSON keys given in the annotations. The isHigh, isMedium and isLow queries all go through one
 * lookup, which formats the date and compares the stored level exactly. Parcelable support writes
 * and reads the three fields in one fixed order so an instance can be passed between Android
 * components.
 */
package com.pelratra.android.dateselector.calendar.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDate;
import java.util.HashMap;

public final class BuzzResponse implements Parcelable {

    private static final String KEY_HIGH = "HIGH";
    private static final String KEY_MEDIUM = "MEDIUM";
    private static final String KEY_LOW = "LOW";

    public static final Creator<BuzzResponse> CREATOR = new Creator<BuzzResponse>() {
        @Override
        public BuzzResponse createFromParcel(Parcel source) {
            return new BuzzResponse(source);
        }

        @Override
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

    /**
     * Gson calls a no-argument constructor when one exists and then sets fields by reflection, so
     * these defaults remain only for keys missing from the JSON.
     */
    private BuzzResponse() {
        success = false;
        errorMessage = null;
        datesToBuzz = null;
    }

    /**
     * The read order (boolean, string, map) must match the write order in writeToParcel, or the
     * fields are read back from the wrong positions.
     */
    private BuzzResponse(Parcel in) {
        success = ParcelUtils.readBoolean(in);
        errorMessage = in.readString();
        datesToBuzz = ParcelUtils.createStringHashMap(in);
    }

    /**
     * A missing map or a null date gives false rather than throwing. The comparison is
     * case-sensitive, so a stored "high" does not match "HIGH".
     */
    private boolean isDateAtLevel(LocalDate date, String levelToMatch) {
        if (datesToBuzz == null || date == null) {
            return false;
        }
        // Map keys only match when they use the same canonical format this produces.
        String dateAsString = CanonicalDateFormats.toString(date);
        String buzzLevel = datesToBuzz.get(dateAsString);
        return buzzLevel != null && buzzLevel.equals(levelToMatch);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isHigh(LocalDate localDate) {
        return isDateAtLevel(localDate, KEY_HIGH);
    }

    public boolean isLow(LocalDate localDate) {
        return isDateAtLevel(localDate, KEY_LOW);
    }

    public boolean isMedium(LocalDate localDate) {
        return isDateAtLevel(localDate, KEY_MEDIUM);
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        ParcelUtils.writeBoolean(dest, success);
        dest.writeString(errorMessage);
        ParcelUtils.writeStringMap(dest, datesToBuzz);
    }
}
