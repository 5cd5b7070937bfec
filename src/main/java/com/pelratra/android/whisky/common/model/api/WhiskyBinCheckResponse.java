/*
 * Result of a card-number prefix lookup as Gson reads it: a success flag, an optional Error, and
 * the card type and primary card type. The Error carries a message and the parameter it concerns.
 * Both the response and its nested Error are Parcelable, so the whole result, including a null
 * error, can move between components.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class WhiskyBinCheckResponse implements Parcelable {

    @SerializedName("success")
    private final boolean success;

    @SerializedName("error")
    private final Error error;

    @SerializedName("cardType")
    private final String cardType;

    @SerializedName("primaryCardType")
    private final String primaryCardType;

    /**
     * Error details read from the "message" and "parameter" keys; Gson creates it through the
     * private no-arg constructor, so missing keys leave nulls.
     */
    public static class Error implements Parcelable {

        @SerializedName("message")
        private final String message;

        @SerializedName("parameter")
        private final String parameter;

        public static final Creator <WhiskyBinCheckResponse.Error> CREATOR = new Creator<WhiskyBinCheckResponse.Error>() {
            public WhiskyBinCheckResponse.Error createFromParcel(Parcel in) {
                return new WhiskyBinCheckResponse.Error(in);
            }

            public WhiskyBinCheckResponse.Error[] newArray(int size) {
                return new WhiskyBinCheckResponse.Error[size];
            }
        };

        private Error() {
            this.message = null;
            this.parameter = null;
        }

        public String getMessage() {
            return message;
        }

        public String getParameter() {
            return parameter;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(message);
            dest.writeString(parameter);
        }

        private Error(Parcel in) {
            message = in.readString();
            parameter = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static final Creator <WhiskyBinCheckResponse> CREATOR = new Creator<WhiskyBinCheckResponse>() {
        public WhiskyBinCheckResponse createFromParcel(Parcel in) {
            return new WhiskyBinCheckResponse(in);
        }

        public WhiskyBinCheckResponse[] newArray(int size) {
            return new WhiskyBinCheckResponse[size];
        }
    };

    /**
     * Used by Gson. When the JSON has no "success" key the flag stays false, so a missing key
     * reads the same as a failed check.
     */
    private WhiskyBinCheckResponse() {
        success = false;
        error = null;
        cardType = null;
        primaryCardType = null;
    }

    public boolean isSuccess() {
        return success;
    }

    public Error getError() {
        return error;
    }

    public String getCardType() {
        return cardType;
    }

    public String getPrimaryCardType() {
        return primaryCardType;
    }

    /**
     * The write order differs from the field declarations: the two strings, then the flag, then
     * the error; the Parcel constructor reads in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardType);
        dest.writeString(primaryCardType);
        ParcelUtils.writeBoolean(dest, success);
        // writeParcelable stores the class name together with the object, and a null error is
        // written as null and read back as null.
        dest.writeParcelable(error, 0);
    }

    private WhiskyBinCheckResponse(Parcel in) {
        cardType = in.readString();
        primaryCardType = in.readString();
        success = ParcelUtils.readBoolean(in);
        // Error's class loader is passed so that the class name stored by writeParcelable can be
        // resolved when the object is rebuilt.
        error = in.readParcelable(Error.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
