package com.pelratra.android.account.history.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A result the user opened from a search of the account's history: its vertical and click id
 * (which delete it) and the result id. Subclasses parcel these three first and then their own
 * fields, and say how the result's details open.
 */
public abstract class AccountHistoryClickBase implements Parcelable {

    @SerializedName("type")
    private final String vertical;
    @SerializedName("clickId")
    private final String clickId;
    @SerializedName("resultId")
    private final String resultId;

    /**
     * Reads vertical, click id and result id, in the order writeToParcel writes them.
     */
    protected AccountHistoryClickBase(Parcel in) {
        vertical = in.readString();
        clickId = in.readString();
        resultId = in.readString();
    }

    public String getVertical() {
        return vertical;
    }

    public String getClickId() {
        return clickId;
    }

    public String getResultId() {
        return resultId;
    }

    public abstract String getBrandText();

    public abstract String getPriceText();

    /**
     * The intent that shows this result again, from the search it belongs to.
     */
    public abstract Intent getResultDetailsIntent(AccountHistorySearchBase search, Context context);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vertical);
        dest.writeString(clickId);
        dest.writeString(resultId);
    }
}
