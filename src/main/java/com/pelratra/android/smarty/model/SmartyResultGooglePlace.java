package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Place suggestion from the map provider's place search. It carries no id of its own: its id is
 * the place id of the base class.
 */
public class SmartyResultGooglePlace extends SmartyLatLonResultBase {

    public static final Parcelable.Creator<SmartyResultGooglePlace> CREATOR = new Parcelable.Creator<SmartyResultGooglePlace>() {
        @Override
        public SmartyResultGooglePlace createFromParcel(Parcel source) {
            return new SmartyResultGooglePlace(source);
        }

        @Override
        public SmartyResultGooglePlace[] newArray(int size) {
            return new SmartyResultGooglePlace[size];
        }
    };

    /**
     * No-arg constructor for Gson, which fills the final fields by reflection. Absent keys stay
     * null.
     */
    public SmartyResultGooglePlace() {
        super();
    }

    /**
     * Read order must match writeToParcel: the base class fields first, then this class's in
     * declaration order.
     */
    private SmartyResultGooglePlace(Parcel source) {
        super(source);
    }

    @Override
    public String getId() {
        return getPlaceID();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SmartyResultGooglePlace && super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
