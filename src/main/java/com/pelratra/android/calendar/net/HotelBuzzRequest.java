/*
 * A buzz request keyed by one city id. That id is the only value written to the Parcel and the
 * only argument passed to the HotelBuzzApi that fetchBuzz gets from ServiceFactory.
 */
package com.pelratra.android.calendar.net;

import android.os.Parcel;
import android.support.annotation.NonNull;

import com.pelratra.android.core.net.client.ServiceFactory;

import d.c.f;
import d.c.s;

import io.c.x;

public class HotelBuzzRequest extends BuzzRequest {

    public static final Creator<HotelBuzzRequest> CREATOR = new Creator<HotelBuzzRequest>() {
        public HotelBuzzRequest createFromParcel(Parcel in) {
            return new HotelBuzzRequest(in);
        }

        public HotelBuzzRequest[] newArray(int size) {
            return new HotelBuzzRequest[size];
        }
    };

    private final String cityId;

    public HotelBuzzRequest(@NonNull String cityId) {
        this.cityId = cityId;
    }

    private HotelBuzzRequest(Parcel in) {
        cityId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityId);
    }

    @NonNull
    @Override
    public x<BuzzResponse> fetchBuzz() {
        // Builds a new HotelBuzzApi through ServiceFactory on each call.
        return ServiceFactory.newService(HotelBuzzApi.class).getHotelsBuzzData(cityId);
    }

    @Override
    public String toString() {
        // For example, cityId 123 formats as HotelBuzzRequest(ctid:123).
        return String.format("HotelBuzzRequest(ctid:%s)", cityId);
    }

    private interface HotelBuzzApi {
        /**
         * The {cityID} placeholder matches the name cityID on the parameter, which uses a capital
         * ID, unlike the Java field.
         */
        @f(a = "/api/search/buzzCalendar/hotels/{cityID}")
        x<BuzzResponse> getHotelsBuzzData(@s(a = "cityID") String cityId);
    }

}
