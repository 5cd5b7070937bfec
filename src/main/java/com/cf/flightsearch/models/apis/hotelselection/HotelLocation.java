/*
 * Location record that Gson fills from JSON with short keys, and that Android passes between
 * components as a Parcel. writeToParcel and readFromParcel move the same eleven fields in the same
 * order, so the two must change together. The category checks compare mType with the five category
 * constants. isValid reports whether country code, name, key and type are all set.
 */
package com.cf.flightsearch.models.apis.hotelselection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HotelLocation implements Parcelable {
    public static final String CATEGORY_AIRPORTS = "airports";
    public static final String CATEGORY_CITIES = "cities";
    public static final String CATEGORY_HOTELS = "hotels";
    public static final String CATEGORY_LANDMARKS = "landmarks";
    public static final String CATEGORY_TOWNS = "towns";

    @SerializedName("cc")
    public String mCountryCode;
    @SerializedName("n")
    public String mName;
    @SerializedName("k")
    public String mKey;
    @SerializedName("hc")
    public String mHotelCount;
    @SerializedName("h")
    public String mHotelCountDisplay;
    @SerializedName("s")
    public int s;
    @SerializedName("p")
    public ArrayList<String> mPlaces;
    @SerializedName("ri")
    public int ri;
    @SerializedName("si")
    public int si;
    @SerializedName("t")
    public String mType;
    @SerializedName("tn")
    public String mTypeName;

    /**
     * CREATOR calls this; it fills every field in the order writeToParcel wrote them.
     */
    public HotelLocation(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Sets only the key and leaves the rest null or zero, so isValid returns false and the
     * category checks throw until mType is set.
     */
    public HotelLocation(String key) {
        mKey = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. The field order here is the layout readFromParcel expects.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(mCountryCode);
        out.writeString(mName);
        out.writeString(mKey);
        out.writeString(mHotelCount);
        out.writeString(mHotelCountDisplay);
        out.writeInt(s);
        // The place list is written with Java serialization, not as a string list.
        out.writeSerializable(mPlaces);
        out.writeInt(ri);
        out.writeInt(si);
        out.writeString(mType);
        out.writeString(mTypeName);
    }

    private void readFromParcel(Parcel in) {
        mCountryCode = in.readString();
        mName = in.readString();
        mKey = in.readString();
        mHotelCount = in.readString();
        mHotelCountDisplay = in.readString();
        s = in.readInt();
        // Raw cast of the deserialized object back to the list type.
        mPlaces = (ArrayList)in.readSerializable();
        ri = in.readInt();
        si = in.readInt();
        mType = in.readString();
        mTypeName = in.readString();
    }

    /**
     * An exact, case-sensitive match. mType must be non-null, which isValid checks.
     */
    public boolean isAirport()
    {
        return (mType.equals(CATEGORY_AIRPORTS));
    }

    public boolean isCity()
    {
        return (mType.equals(CATEGORY_CITIES));
    }

    public boolean isHotel()
    {
        return (mType.equals(CATEGORY_HOTELS));
    }

    public boolean isTown()
    {
        return (mType.equals(CATEGORY_TOWNS));
    }

    public boolean isLandmark()
    {
        return (mType.equals(CATEGORY_LANDMARKS));
    }

    /**
     * The place list, the counts and the type name are not checked.
     */
    public boolean isValid() {
        return (mCountryCode != null) && (mName != null) &&
                (mKey != null) && (mType != null);
    }

    /**
     * Parcelable requires this; Android uses it to rebuild single instances and arrays from
     * parcels.
     */
    public static final Creator<HotelLocation> CREATOR = new Creator<HotelLocation>() {

        @Override
        public HotelLocation createFromParcel(Parcel in) {
            return new HotelLocation(in);
        }

        @Override
        public HotelLocation[] newArray(int size) {
            return new HotelLocation[size];
        }
    };
}
