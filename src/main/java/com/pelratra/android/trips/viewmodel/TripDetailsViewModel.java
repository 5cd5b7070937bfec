package com.pelratra.android.trips.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.common.TripUtils;
import com.pelratra.android.trips.models.details.TripDay;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Parcelable holder for a trip's details plus the inherited flightStatusBySegment map. It also
 * finds the transit segments next to a fragment across trip days.
 */
public class TripDetailsViewModel extends WhiskyPaymentWidget implements Parcelable {

    public static final Parcelable.Creator<TripDetailsViewModel> CREATOR = new Parcelable.Creator<TripDetailsViewModel>() {
        @Override
        public TripDetailsViewModel createFromParcel(Parcel source) {
            return new TripDetailsViewModel(source);
        }

        @Override
        public TripDetailsViewModel[] newArray(int size) {
            return new TripDetailsViewModel[size];
        }
    };

    private TripDetails tripDetails;
    private boolean tripHasSavedEvents;

    public TripDetailsViewModel(TripDetails tripDetails) {
        setTripDetails(tripDetails);
        flightStatusBySegment = new HashMap<>();
    }

    /**
     * Fields are read in the same order writeToParcel writes them: trip details first, then the
     * flight status map.
     */
    protected TripDetailsViewModel(Parcel in) {
        this.tripDetails = ParcelUtils.readParcelable(in, TripDetails.CREATOR);
        this.flightStatusBySegment = ParcelUtils.createTypedStringHashMap(in, FlightTrackerResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, tripDetails, flags);
        ParcelUtils.writeTypedStringMap(dest, flightStatusBySegment, flags);
    }

    /**
     * tripHasSavedEvents is computed once here. Later changes inside tripDetails are not reflected
     * until this is called again.
     */
    public void setTripDetails(TripDetails tripDetails) {
        this.tripDetails = tripDetails;
        this.tripHasSavedEvents = TripUtils.tripHasSavedEvents(this.tripDetails);
    }

    public TripDetails getTripDetails() {
        return tripDetails;
    }

    public boolean isTripHasSavedEvents() {
        return tripHasSavedEvents;
    }

    public boolean isTripUpcoming() {
        return tripDetails.getUpcoming();
    }

    /**
     * Finds the day holding the fragment. The previous fragment is the one before it that day, or
     * the last fragment of the day before when this one opens its day. Returns null when there is
     * no previous fragment or its event is not TransitDetails.
     */
    public TransitSegment getPreviousTransitSegment(EventFragment eventFragment) {
        List<TripDay> days = tripDetails.getDays();
        for (int j = 0; j < days.size(); ++j) {
            TripDay day = days.get(j);
            int i = day.getFragments().indexOf(eventFragment);
            if (i >= 0) {
                EventFragment prevFragment = null;
                if (i > 0) {
                    prevFragment = day.getFragments().get(i - 1);
                } else if (j > 0) {
                    List<EventFragment> fragments = days.get(j - 1).getFragments();
                    prevFragment = fragments.get(fragments.size() - 1);
                }

                if (prevFragment != null) {
                    EventDetails eventDetails = TripUtils.getEventDetails(prevFragment.getTripEventId(), tripDetails.getEventDetails());
                    if (eventDetails instanceof TransitDetails) {
                        TransitDetails transitDetails = (TransitDetails) eventDetails;
                        // Legnum and segnum serve as list indexes into the event's legs and that
                        // leg's segments.
                        TransitLeg transitLeg = transitDetails.getLegs().get(prevFragment.getLegnum());
                        return transitLeg.getSegments().get(prevFragment.getSegnum());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Mirror of getPreviousTransitSegment: the next fragment that day, otherwise the first
     * fragment of the following day. Returns null for the trip's last fragment or a non-transit
     * event.
     */
    public TransitSegment getNextTransitSegment(EventFragment eventFragment) {
        List<TripDay> days = tripDetails.getDays();
        for (int i = 0; i < days.size(); ++i) {
            TripDay day = days.get(i);
            int j = day.getFragments().indexOf(eventFragment);
            if (j >= 0) {
                EventFragment nextFragment = null;

                if (j < day.getFragments().size() - 1) {
                    nextFragment = day.getFragments().get(j + 1);
                } else if (i < days.size() - 1) {
                    nextFragment = days.get(i + 1).getFragments().get(0);
                }

                if (nextFragment != null) {
                    EventDetails eventDetails = TripUtils.getEventDetails(nextFragment.getTripEventId(), tripDetails.getEventDetails());
                    if (eventDetails instanceof TransitDetails) {
                        TransitDetails transitDetails = (TransitDetails) eventDetails;
                        TransitLeg transitLeg = transitDetails.getLegs().get(nextFragment.getLegnum());
                        return transitLeg.getSegments().get(nextFragment.getSegnum());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks at the fragment's own event, not a neighbour's, and returns null unless that event is
     * TransitDetails.
     */
    public TransitTravelSegment getLastSegmentOfFlightsLeg(EventFragment fragment) {
        EventDetails eventDetails = TripUtils.getEventDetails(fragment.getTripEventId(), tripDetails.getEventDetails());
        if (eventDetails instanceof TransitDetails) {
            TransitDetails transitDetails = (TransitDetails) eventDetails;
            TransitLeg transitLeg = transitDetails.getLegs().get(fragment.getLegnum());
            return transitLeg.getLastSegment();
        }
        return null;
    }
}
