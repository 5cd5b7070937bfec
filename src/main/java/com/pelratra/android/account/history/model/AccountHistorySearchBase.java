/*
 * Base for account-history searches in any vertical: it holds the search id and vertical string
 * they all share, and it declares the clicks, dates text, icon and location text that subclasses
 * supply. Its parcel fields come first, so subclasses call super in both their Parcel constructor
 * and writeToParcel before handling their own fields.
 */
package com.pelratra.android.account.history.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class AccountHistorySearchBase extends SearchHistoryItem implements Parcelable {

    public static final String VERTICAL_FIELD_KEY = "vertical";

    @SerializedName("searchId")
    private final String searchId;

    @SerializedName("vertical")
    private final String vertical;

    protected AccountHistorySearchBase(Parcel source) {
        // Reads searchId and then vertical, the same order writeToParcel writes them.
        this.searchId = source.readString();
        this.vertical = source.readString();
    }

    public String getSearchId() {
        return searchId;
    }

    public String getVertical() {
        return vertical;
    }

    public abstract List<? extends AccountHistoryClickBase> getClicks();

    public abstract String getDatesText(final Context context);

    public abstract int getIconDrawableId();

    public abstract String getLocationsText(final Context context);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchId);
        dest.writeString(vertical);
    }

}
