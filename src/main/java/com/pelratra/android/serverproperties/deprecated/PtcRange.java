/*
 * Holds a label and an HTML description, filled either by Gson from JSON or from a Parcel, and
 * exposes them through the AbstractPTCRange interface.
 */
package com.pelratra.android.serverproperties.deprecated;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.serverproperties.AbstractPTCRange;

@Deprecated
public class PtcRange implements AbstractPTCRange {

    public static final Parcelable.Creator<PtcRange> CREATOR = new Parcelable.Creator<PtcRange>() {
        public PtcRange createFromParcel(Parcel parcel) {
            return new PtcRange(parcel);
        }

        public PtcRange[] newArray(int size) {
            return new PtcRange[size];
        }
    };

    @SerializedName("label")
    private final String label;

    @SerializedName("description")
    private final String description;

    /**
     * Used by Gson, which then sets the final fields reflectively.
     */
    @SuppressWarnings("unused")
    private PtcRange() {
        label = null;
        description = null;
    }

    public PtcRange(String label, String description) {
        this.label = label;
        this.description = description;
    }

    private PtcRange(Parcel parcel) {
        label = parcel.readString();
        description = parcel.readString();
    }

    /**
     * The context is not consulted; the stored label is returned as is.
     */
    @Override
    public CharSequence label(Context context) {
        return label;
    }

    /**
     * The description is stored as HTML markup and converted by StringUtils.fromHtml on each call.
     */
    @Override
    public CharSequence description(Context context) {
        return StringUtils.fromHtml(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes label then description, the same order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(description);
    }
}
