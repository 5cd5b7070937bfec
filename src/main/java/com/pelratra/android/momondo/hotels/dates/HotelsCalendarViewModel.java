/*
 * A calendar model for hotel dates whose only change from CalendarViewModel is how the buzz
 * request is restored. readBuzzRequestFromParcel reads it with HotelBuzzRequest's class loader, so
 * a hotel request written to the parcel can be rebuilt. Construction and the rest of parceling are
 * left to the superclass.
 */
package com.pelratra.android.momondo.hotels.dates;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.calendar.net.BuzzRequest;
import com.pelratra.android.calendar.net.HotelBuzzRequest;
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModel;
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModelParameters;

public class HotelsCalendarViewModel extends CalendarViewModel {

    public static final Parcelable.Creator<HotelsCalendarViewModel> CREATOR = new Parcelable.Creator<HotelsCalendarViewModel>() {
        @Override
        public HotelsCalendarViewModel createFromParcel(Parcel source) {
            return new HotelsCalendarViewModel(source);
        }

        @Override
        public HotelsCalendarViewModel[] newArray(int size) {
            return new HotelsCalendarViewModel[size];
        }
    };

    public HotelsCalendarViewModel(CalendarViewModelParameters parameters) {
        super(parameters);
    }

    /**
     * Reached only through CREATOR when the model is read back from a parcel.
     */
    private HotelsCalendarViewModel(Parcel in) {
        super(in);
    }

    @Override
    protected BuzzRequest readBuzzRequestFromParcel(Parcel in) {
        // The class loader must be able to load the concrete request type that was written, which
        // is why the hotel request's loader is used.
        return in.readParcelable(HotelBuzzRequest.class.getClassLoader());
    }

}
