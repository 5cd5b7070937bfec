package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.pelratra.android.search.flight.data.model.GenericFlightResult;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * One leg of a MergedFlightSearchResult: its segments, already resolved against the poll
 * response, so it can be parceled and restored without that response.
 */
public class MergedFlightSearchResultLeg implements Parcelable {

    public static final Creator<MergedFlightSearchResultLeg> CREATOR = new Creator<MergedFlightSearchResultLeg>() {
        @Override
        public MergedFlightSearchResultLeg createFromParcel(Parcel in) {
            return new MergedFlightSearchResultLeg(in);
        }

        @Override
        public MergedFlightSearchResultLeg[] newArray(int size) {
            return new MergedFlightSearchResultLeg[size];
        }
    };

    private final String id;
    private final List<MergedFlightSearchResultSegment> segments;
    private final int durationMinutes;
    private final int layoverCount;

    public MergedFlightSearchResultLeg(FlightPollResponse pollResponse, FlightSearchResultLeg leg) {
        id = leg.getId();
        segments = new ArrayList<>(leg.getSegments().size());
        for (FlightSearchResultLeg.Segment segment : leg.getSegments()) {
            segments.add(new MergedFlightSearchResultSegment(pollResponse, segment));
        }
        durationMinutes = leg.getDurationMinutes();
        layoverCount = Math.max(segments.size() - 1, 0);
    }

    /** The response's stop count wins over the segments, which may be incomplete. */
    public MergedFlightSearchResultLeg(GenericFlightResult.Leg leg) {
        id = leg.getId();
        segments = new ArrayList<>(leg.getSegments().size());
        for (GenericFlightResult.Segment segment : leg.getSegments()) {
            segments.add(new MergedFlightSearchResultSegment(segment));
        }
        durationMinutes = leg.getDurationMinutes();
        layoverCount = leg.getStopsCount() != null ? leg.getStopsCount() : Math.max(segments.size() - 1, 0);
    }

    /** Reads in exactly the order writeToParcel writes. */
    private MergedFlightSearchResultLeg(Parcel in) {
        id = in.readString();
        segments = in.createTypedArrayList(MergedFlightSearchResultSegment.CREATOR);
        durationMinutes = in.readInt();
        layoverCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeTypedList(segments);
        dest.writeInt(durationMinutes);
        dest.writeInt(layoverCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public List<MergedFlightSearchResultSegment> getSegments() {
        return segments;
    }

    /**
     * Throws IndexOutOfBoundsException when the leg has no segments; the departure, arrival and
     * airport getters below all depend on this.
     */
    public MergedFlightSearchResultSegment getFirstSegment() {
        return segments.get(0);
    }

    public MergedFlightSearchResultSegment getLastSegment() {
        return segments.get(segments.size() - 1);
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public int getLayoverCount() {
        return layoverCount;
    }

    public LocalDateTime getDepartureDateTime() {
        return getFirstSegment().getDepartureDateTime();
    }

    public LocalDateTime getArrivalDateTime() {
        return getLastSegment().getArrivalDateTime();
    }

    public String getOriginAirportCode() {
        return getFirstSegment().getOriginAirportCode();
    }

    public String getDestinationAirportCode() {
        return getLastSegment().getDestinationAirportCode();
    }

    /** The first segment's station type api key: the kind of station the leg leaves from. */
    @Nullable
    public String getAirportStationType() {
        return getFirstSegment().getStationType();
    }

    /** Distinct airline names in first-seen segment order. */
    public List<String> getAirlineNames() {
        List<String> names = new ArrayList<>();
        for (MergedFlightSearchResultSegment segment : segments) {
            if (!names.contains(segment.getAirlineName())) {
                names.add(segment.getAirlineName());
            }
        }
        return names;
    }

    /** Distinct airline logo URLs in first-seen segment order. */
    public List<String> getAirlineLogos() {
        List<String> logos = new ArrayList<>();
        for (MergedFlightSearchResultSegment segment : segments) {
            if (!logos.contains(segment.getAirlineLogoUrl())) {
                logos.add(segment.getAirlineLogoUrl());
            }
        }
        return logos;
    }
}
