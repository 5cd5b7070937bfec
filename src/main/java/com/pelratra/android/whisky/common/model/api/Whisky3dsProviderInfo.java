/*
 * Read-only holder for the data needed to send the user to a bank page and back during a 3-D
 * Secure step: the target URL, HTTP method, parameters, return URL and two reference values. It is
 * filled by Gson from the annotated keys or from a Parcel. It exposes getters and no setters, so
 * its values never change after creation.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Whisky3dsProviderInfo implements Parcelable {

    @SerializedName("bankUrl")
    private final String bankUrl;

    /**
     * The JSON key "method" is stored here under a different field name.
     */
    @SerializedName("method")
    private final String httpMethod;

    @SerializedName("bankUrlParams")
    private final String bankUrlParams;

    @SerializedName("handbackUrl")
    private final String handbackUrl;

    @SerializedName("mdReference")
    private final String mdReference;

    @SerializedName("payerAuthReq")
    private final String payerAuthReq;

    public static final Parcelable.Creator<Whisky3dsProviderInfo> CREATOR = new Parcelable.Creator<Whisky3dsProviderInfo>() {
        public Whisky3dsProviderInfo createFromParcel(Parcel source) {
            return new Whisky3dsProviderInfo(source);
        }

        public Whisky3dsProviderInfo[] newArray(int size) {
            return new Whisky3dsProviderInfo[size];
        }
    };

    /**
     * Gson can create the object through this constructor and then fill the final fields
     * reflectively; a key missing from the JSON leaves its field null.
     */
    private Whisky3dsProviderInfo() {
        httpMethod = null;
        bankUrl = null;
        bankUrlParams = null;
        handbackUrl = null;
        mdReference = null;
        payerAuthReq = null;
    }

    /**
     * Reads httpMethod first, not bankUrl, because writeToParcel writes in that same order; both
     * methods must change together.
     */
    private Whisky3dsProviderInfo(Parcel source) {
        httpMethod = source.readString();
        bankUrl = source.readString();
        bankUrlParams = source.readString();
        handbackUrl = source.readString();
        mdReference = source.readString();
        payerAuthReq = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(httpMethod);
        dest.writeString(bankUrl);
        dest.writeString(bankUrlParams);
        dest.writeString(handbackUrl);
        dest.writeString(mdReference);
        dest.writeString(payerAuthReq);
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getBankUrl() {
        return bankUrl;
    }

    public String getBankUrlParams() {
        return bankUrlParams;
    }

    public String getHandbackUrl() {
        return handbackUrl;
    }

    /**
     * Returns the value of the "mdReference" key, while getAuthReqId below returns the
     * "payerAuthReq" key.
     */
    public String getAuthReqMd() {
        return mdReference;
    }

    public String getAuthReqId() {
        return payerAuthReq;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
