/*
 * Hotel fetch request that adds no fields of its own. It hands the hotel arguments to the base
 * request and supplies a CREATOR, so a Parcel rebuilds this subclass rather than the base type.
 * All Parcel writing is done by the base class.
 */
package com.pelratra.android.whisky.hotel.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.whisky.common.model.api.BaseWhiskyFetchRequest;
import com.pelratra.android.whisky.hotel.model.HotelWhiskyArguments;

public class HotelWhiskyFetchRequest extends BaseWhiskyFetchRequest {

    public HotelWhiskyFetchRequest(HotelWhiskyArguments fetchArguments) {
        super(fetchArguments);
    }

    private HotelWhiskyFetchRequest(Parcel source) {
        super(source);
    }

    public static final Parcelable.Creator<HotelWhiskyFetchRequest> CREATOR = new Parcelable.Creator<HotelWhiskyFetchRequest>() {
        @Override
        public HotelWhiskyFetchRequest createFromParcel(Parcel source) {
            return new HotelWhiskyFetchRequest(source);
        }

        @Override
        public HotelWhiskyFetchRequest[] newArray(int size) {
            return new HotelWhiskyFetchRequest[size];
        }
    };
}
