/*
 * Keeps a trip's details together with a flag saying whether the trip has saved events. The flag
 * is recomputed each time the details are set, including when they are read back from a parcel, so
 * it is never written to the parcel. The neighbour lookups walk the days in order and match the
 * fragment with indexOf, which uses equals. They then step to the adjacent fragment, crossing into
 * the previous or next day when needed. Finally they resolve that fragment through its trip event
 * id to a segment of a transit leg.
 */
package com.pelratra.android.trips.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.common.PressCoverageModel;
import com.pelratra.android.trips.common.TripEventUtils;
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
import java.util.Map;

/**
 * Parcelable holder for a trip's details plus the tracked flight status of its flight segments
 * (keyed by PressCoverageModel.getKey). It also finds the transit segments next to a fragment
 * across trip days.
 */
public class TripDetailsWrapper implements Parcelable {

    /**
     * The Parcel constructor must read fields in the order writeToParcel writes them: the trip
     * details first, then the status map.
     */
    public static final Parcelable.Creator<TripDetailsWrapper> CREATOR = new Parcelable.Creator<TripDetailsWrapper>() {
        @Override
        public TripDetailsWrapper createFromParcel(Parcel source) {
            return new TripDetailsWrapper(source);
        }

        @Override
        public TripDetailsWrapper[] newArray(int size) {
            return new TripDetailsWrapper[size];
        }
    };

    private TripDetails tripDetails;
    /**
     * Derived from tripDetails and kept only in memory; it is never written to the parcel.
     */
    private boolean tripHasSavedEvents;
    /**
     * The public constructor starts this empty, so getFlightStatus returns null before any
     * statuses are set.
     */
    private HashMap<String, FlightTrackerResponse> flightStatusBySegment;

    public TripDetailsWrapper(TripDetails tripDetails) {
        setTripDetails(tripDetails);
        flightStatusBySegment = new HashMap<>();
    }

    protected TripDetailsWrapper(Parcel in) {
        this.tripDetails = ParcelUtils.readParcelable(in, TripDetails.CREATOR);
        // Recomputed here because writeToParcel does not store the flag.
        this.tripHasSavedEvents = TripEventUtils.tripHasSavedEvents(this.tripDetails);
        this.flightStatusBySegment = ParcelUtils.createTypedStringHashMap(in, FlightTrackerResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor.
        ParcelUtils.writeParcelable(dest, tripDetails, flags);
        ParcelUtils.writeTypedStringMap(dest, flightStatusBySegment, flags);
    }

    public void setTripDetails(TripDetails tripDetails) {
        this.tripDetails = tripDetails;
        this.tripHasSavedEvents = TripEventUtils.tripHasSavedEvents(this.tripDetails);
    }

    public TripDetails getTripDetails() {
        return tripDetails;
    }

    /** Replaces the tracked flights, keyed by PressCoverageModel.getKey of their segment. */
    public void setFlightStatusBySegment(Map<String, FlightTrackerResponse> flightStatusBySegment) {
        // Copying into a new HashMap means later changes to the caller's map do not alter the
        // statuses held here.
        this.flightStatusBySegment = new HashMap<>(flightStatusBySegment);
    }

    /** The tracked flight of the segment, or null when none is tracked. */
    public FlightTrackerResponse getFlightStatus(TransitTravelSegment segment) {
        return flightStatusBySegment.get(PressCoverageModel.getKey(segment));
    }

    public boolean isTripHasSavedEvents() {
        return tripHasSavedEvents;
    }

    public boolean isTripUpcoming() {
        return tripDetails.getUpcoming();
    }

    /**
     * Example: for the first fragment of day 2, the previous fragment is the last fragment of day
     * 1. Returns null when the fragment is in no day, is the first of the first day, or its
     * neighbour is not a transit event. In that last case the loop keeps scanning later days, so a
     * match can only come from another day containing the same fragment.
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
                    // Requires the preceding day to hold at least one fragment; otherwise get(-1)
                    // throws IndexOutOfBoundsException.
                    prevFragment = fragments.get(fragments.size() - 1);
                }

                if (prevFragment != null) {
                    EventDetails eventDetails = TripEventUtils.getEventDetails(prevFragment.getTripEventId(), tripDetails.getEventDetails());
                    if (eventDetails instanceof TransitDetails) {
                        TransitDetails transitDetails = (TransitDetails) eventDetails;
                        // The fragment's legnum indexes the event's legs, and its segnum indexes
                        // that leg's segments.
                        TransitLeg transitLeg = transitDetails.getLegs().get(prevFragment.getLegnum());
                        return transitLeg.getSegments().get(prevFragment.getSegnum());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Mirrors getPreviousTransitSegment: for the last fragment of day 1, the next fragment is the
     * first fragment of day 2, and the null cases match those of the previous-segment lookup.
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
                    // Requires the following day to hold at least one fragment, or get(0) throws.
                    nextFragment = days.get(i + 1).getFragments().get(0);
                }

                if (nextFragment != null) {
                    EventDetails eventDetails = TripEventUtils.getEventDetails(nextFragment.getTripEventId(), tripDetails.getEventDetails());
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
     * Returns the last segment of the leg the fragment belongs to, not the fragment's own segment,
     * and null when its event is not transit.
     */
    public TransitTravelSegment getLastSegmentOfFlightsLeg(EventFragment fragment) {
        EventDetails eventDetails = TripEventUtils.getEventDetails(fragment.getTripEventId(), tripDetails.getEventDetails());
        if (eventDetails instanceof TransitDetails) {
            TransitDetails transitDetails = (TransitDetails) eventDetails;
            TransitLeg transitLeg = transitDetails.getLegs().get(fragment.getLegnum());
            return transitLeg.getLastSegment();
        }
        return null;
    }
}
