package com.pelratra.android.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A state object handed around inside the app process as a Parcelable extra (local broadcasts,
 * which pass the object itself and never parcel it). It has no parcel form: writing it to a parcel
 * is an error.
 */
public interface FakeParcelable extends Parcelable {

    @Override
    default int describeContents() {
        return 0;
    }

    @Override
    default void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException(getClass().getName() + " is only passed within the app process");
    }
}
