/*
 * Holds a server response made of a success flag, an optional nested error with a message and a
 * parameter, and two identifier strings, and lets it pass between Android components as a
 * Parcelable. Gson fills the annotated fields from JSON. writeToParcel and the private Parcel
 * constructor then copy those fields in one fixed order. The nested PciErrorMessage writes and
 * reads its own two strings the same way.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class WhiskyPciResponse implements Parcelable {

    @SerializedName("success")
    private final boolean success;

    @SerializedName("error")
    private final PciErrorMessage error;

    @SerializedName("transientCCid")
    private final String transientCCid;

    /**
     * The JSON key ccid is exposed as pciId through getPciId; Gson binds by the annotation, so
     * renaming this field leaves the wire key unchanged.
     */
    @SerializedName("ccid")
    private final String pciId;


    /**
     * Error detail nested under the error key; message is written before parameter and read back
     * in that same order, so its Parcel constructor must stay in step with its writeToParcel.
     */
    public static class PciErrorMessage implements Parcelable {

        @SerializedName("message")
        private final String message;

        @SerializedName("parameter")
        private final String parameter;

        /**
         * Gson can create instances through this private constructor and then set the final fields
         * by reflection, so a key missing from the JSON leaves its field null.
         */
        private PciErrorMessage() {
            this.message = null;
            this.parameter = null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            dest.writeString(this.parameter);
        }

        public String getMessage() {
            return message;
        }

        public String getParameter() {
            return parameter;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        private PciErrorMessage(Parcel in) {
            this.message = in.readString();
            this.parameter = in.readString();
        }

        public static final Creator<PciErrorMessage> CREATOR = new Creator<PciErrorMessage>() {
            @Override
            public PciErrorMessage createFromParcel(Parcel source) {
                return new PciErrorMessage(source);
            }

            @Override
            public PciErrorMessage[] newArray(int size) {
                return new PciErrorMessage[size];
            }
        };
    }

    /**
     * Same construction path as the nested class: an absent success key reads as false, and absent
     * strings or objects read as null.
     */
    private WhiskyPciResponse() {
        this.success = false;
        this.error = null;
        this.transientCCid = null;
        this.pciId = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format: the Parcel constructor reads success, error,
        // transientCCid and pciId in exactly this order, and reordering only one side would shift
        // every later value into the wrong field.
        ParcelUtils.writeBoolean(dest, this.success);
        ParcelUtils.writeParcelable(dest, this.error, flags);
        dest.writeString(this.transientCCid);
        dest.writeString(this.pciId);
    }

    public boolean isSuccess() {
        return success;
    }

    public PciErrorMessage getError() {
        return error;
    }

    public String getTransientCCid() {
        return transientCCid;
    }

    public String getPciId() {
        return pciId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private WhiskyPciResponse(Parcel in) {
        this.success = ParcelUtils.readBoolean(in);
        this.error = ParcelUtils.readParcelable(in, PciErrorMessage.CREATOR);
        this.transientCCid = in.readString();
        this.pciId = in.readString();
    }

    public static final Creator<WhiskyPciResponse> CREATOR = new Creator<WhiskyPciResponse>() {
        @Override
        public WhiskyPciResponse createFromParcel(Parcel source) {
            return new WhiskyPciResponse(source);
        }

        @Override
        public WhiskyPciResponse[] newArray(int size) {
            return new WhiskyPciResponse[size];
        }
    };
}
