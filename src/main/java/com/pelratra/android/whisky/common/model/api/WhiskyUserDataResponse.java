/*
 * Carries the user data returned by the API (saved travelers, saved credit cards, an encoded user
 * id, an optional error message and a flag asking for password login) and moves it between
 * components as a Parcelable. Through SessionAware, the login flag also serves as the
 * session-error signal, so isSessionError and isNeedsPwdLoginForData always return the same value.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.net.session.SessionAware;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;

import java.util.List;

public class WhiskyUserDataResponse implements Parcelable, SessionAware {

    @SerializedName("travelers")
    private final List<WhiskyTraveler> travelers;

    @SerializedName("listOfCCs")
    private final List<WhiskyCreditCard> savedCreditCards;

    @SerializedName("encodedUid")
    private final String encodedUid;

    @SerializedName("errorMessage")
    private final String errorMessage;

    @SerializedName("needsPwdLoginForData")
    private final boolean needsPwdLoginForData;

    /**
     * Gson builds instances through this constructor and then sets the fields by reflection. Keys
     * absent from the JSON leave lists null and the flag false.
     */
    private WhiskyUserDataResponse() {
        travelers = null;
        savedCreditCards = null;
        encodedUid = null;
        errorMessage = null;
        needsPwdLoginForData = false;
    }

    /**
     * Each list is rebuilt with its element type's CREATOR, and a list that writeTypedList wrote
     * as null reads back as null. The read order matches writeToParcel.
     */
    protected WhiskyUserDataResponse(Parcel in) {
        travelers = in.createTypedArrayList(WhiskyTraveler.CREATOR);
        savedCreditCards = in.createTypedArrayList(WhiskyCreditCard.CREATOR);
        encodedUid = in.readString();
        errorMessage = in.readString();
        needsPwdLoginForData = ParcelUtils.readBoolean(in);
    }

    public static final Creator<WhiskyUserDataResponse> CREATOR = new Creator<WhiskyUserDataResponse>() {
        @Override
        public WhiskyUserDataResponse createFromParcel(Parcel in) {
            return new WhiskyUserDataResponse(in);
        }

        @Override
        public WhiskyUserDataResponse[] newArray(int size) {
            return new WhiskyUserDataResponse[size];
        }
    };

    public List<WhiskyTraveler> getTravelers() {
        return travelers;
    }

    public List<WhiskyCreditCard> getSavedCreditCards() { return savedCreditCards; }

    public String getEncodedUid() {
        return encodedUid;
    }

    public boolean isNeedsPwdLoginForData() {
        return needsPwdLoginForData;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Callers test for a message here instead of checking getErrorMessage for null, because the
     * rule for what counts as text lives in StringUtils.hasText.
     */
    public boolean hasErrorMessage() {
        return StringUtils.hasText(errorMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(travelers);
        dest.writeTypedList(savedCreditCards);
        dest.writeString(encodedUid);
        dest.writeString(errorMessage);
        ParcelUtils.writeBoolean(dest, needsPwdLoginForData);
    }

    @Override
    public boolean isSessionError() {
        return needsPwdLoginForData;
    }
}
