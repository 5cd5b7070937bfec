/*
 * Error record sent to the API. It extends the fetch request, so it also carries the fetch fields
 * built from WhiskyArguments. The other fields start null and are filled afterwards through
 * setters, with dates turned into canonical strings. In the parcel form the base-class fields come
 * first, followed by this class's fields in a fixed order.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.whisky.common.model.WhiskyArguments;

import java.time.LocalDate;

public class WhiskyErrorDetails extends WhiskyFetchRequest implements Parcelable {

    public static final Creator<WhiskyErrorDetails> CREATOR = new Creator<WhiskyErrorDetails>() {
        @Override
        public WhiskyErrorDetails createFromParcel(Parcel in) {
            return new WhiskyErrorDetails(in);
        }

        @Override
        public WhiskyErrorDetails[] newArray(int size) {
            return new WhiskyErrorDetails[size];
        }
    };

    /**
     * Fields are non-final because the setters fill them after construction.
     */
    @SuppressWarnings("all")
    @SerializedName("primaryTraveler")
    private WhiskyTraveler primaryTraveler;

    @SuppressWarnings("all")
    @SerializedName("departDate")
    private String departDate;

    @SuppressWarnings("all")
    @SerializedName("errorDate")
    private String errorDate;

    @SuppressWarnings("all")
    @SerializedName("errorMessage")
    private String errorMessage;

    @SuppressWarnings("all")
    @SerializedName("exception")
    private String exception;

    @SuppressWarnings("all")
    @SerializedName("sessionId")
    private String sessionId;

    @SuppressWarnings("all")
    @SerializedName("searchType")
    private String searchType;

    /**
     * Sets only the base fields; everything declared here stays null until its setter runs.
     */
    public WhiskyErrorDetails(WhiskyArguments whiskyArguments) {
        super(whiskyArguments);
    }

    /**
     * Reads the base fields through super first, then the traveler and the six strings, in the
     * same order writeToParcel uses.
     */
    private WhiskyErrorDetails(Parcel in) {
        super(in);
        // Uses the traveler class's loader so the nested Parcelable can be rebuilt.
        this.primaryTraveler = in.readParcelable(WhiskyTraveler.class.getClassLoader());
        this.departDate = in.readString();
        this.errorDate = in.readString();
        this.errorMessage = in.readString();
        this.exception = in.readString();
        this.sessionId = in.readString();
        this.searchType = in.readString();
    }

    public void setPrimaryTraveler(WhiskyTraveler value) {
        this.primaryTraveler = value;
    }

    /**
     * Stores the date as a canonical string from CanonicalDateFormats, which is the form sent to
     * the API and written to the parcel.
     */
    public void setDepartDate(LocalDate value) {
        this.departDate = CanonicalDateFormats.toString(value);
    }

    public void setErrorDate(LocalDate value) {
        this.errorDate = CanonicalDateFormats.toString(value);
    }

    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    public void setException(String value) {
        this.exception = value;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public void setSearchType(String value) {
        this.searchType = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // the parcel constructor reads the base fields first, so they are written first
        super.writeToParcel(dest, flags);
        // Written as a nested Parcelable right after the base fields, which is where the parcel
        // constructor expects it.
        dest.writeParcelable(primaryTraveler, flags);
        dest.writeString(departDate);
        dest.writeString(errorDate);
        dest.writeString(errorMessage);
        dest.writeString(exception);
        dest.writeString(sessionId);
        dest.writeString(searchType);
    }

}
