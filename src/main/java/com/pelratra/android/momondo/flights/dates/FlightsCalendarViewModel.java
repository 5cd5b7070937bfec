/*
 * Flight-specific calendar view model whose only added behaviour is restoring its buzz request
 * from a parcel as the flight request type; everything else is inherited from CalendarViewModel.
 */
package com.pelratra.android.momondo.flights.dates;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.calendar.net.BuzzRequest;
import com.pelratra.android.calendar.net.FlightBuzzRequest;
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModel;
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModelParameters;

/**
 * View model for flight date selector calendar fragment
 */
public class FlightsCalendarViewModel extends CalendarViewModel {

    public FlightsCalendarViewModel(CalendarViewModelParameters parameters) {
        super(parameters);

    }

    /**
     * Private, so instances are restored from a parcel only through CREATOR.
     */
    private FlightsCalendarViewModel(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<FlightsCalendarViewModel> CREATOR = new Parcelable.Creator<FlightsCalendarViewModel>() {
        public FlightsCalendarViewModel createFromParcel(Parcel source) {
            return new FlightsCalendarViewModel(source);
        }

        public FlightsCalendarViewModel[] newArray(int size) {
            return new FlightsCalendarViewModel[size];
        }
    };

    @Override
    protected BuzzRequest readBuzzRequestFromParcel(Parcel in) {
        // FlightBuzzRequest's class loader lets the parcel recreate the flight request class,
        // which is then returned as the base BuzzRequest type.
        return (BuzzRequest) in.readParcelable(FlightBuzzRequest.class.getClassLoader());
    }
}
