/*
 * Holds one leg of a flight result: an ordered list of WhiskyFlightSearchResultSegment, plus the
 * leg's duration in minutes, its id, a split flag and codeshare segments. It is built from either
 * a MergedFlightSearchResultLeg or an SBLMergedFlightSearchResultLeg, and only the SBL path fills
 * split and codeShares. Most getters derive leg-level values from the ends of the segment list:
 * departure and origin from the first segment, arrival and destination from the last. The same
 * fields round-trip through a Parcel in a fixed order.
 */
package com.pelratra.android.whisky.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.flight.FlightCodeshareSegment;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultLeg;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultSegment;
import com.pelratra.android.elvavo.model.sblflight.SBLMergedFlightSearchResultLeg;
import com.pelratra.android.elvavo.model.sblflight.SBLMergedFlightSearchResultSegment;

import java.util.ArrayList;
import java.util.List;

import org.b.a.g;

public class WhiskyFlightSearchResultLeg implements Parcelable {

    private final List<WhiskyFlightSearchResultSegment> segments;
    private final int durationMinutes;
    /**
     * These three fields are not final, and the Merged constructor leaves split at false and
     * codeShares at null.
     */
    private String id;
    private boolean split;
    private List<FlightCodeshareSegment> codeShares;

    /**
     * Segments are converted one by one in source order, so getFirstSegment and getLastSegment
     * match the source's ends.
     */
    private WhiskyFlightSearchResultLeg(MergedFlightSearchResultLeg leg) {
        this.segments = new ArrayList<>(leg.getSegments().size());
        for (MergedFlightSearchResultSegment segment : leg.getSegments()) {
            this.segments.add(WhiskyFlightSearchResultSegment.from(segment));
        }
        this.durationMinutes = leg.getDurationMinutes();
        this.id = leg.getId();
    }

    private WhiskyFlightSearchResultLeg(SBLMergedFlightSearchResultLeg leg) {
        this.segments = new ArrayList<>(leg.getSegments().size());
        for (SBLMergedFlightSearchResultSegment segment : leg.getSegments()) {
            this.segments.add(WhiskyFlightSearchResultSegment.from(segment));
        }
        this.durationMinutes = leg.getDurationMinutes();
        this.id = leg.getId();
        this.split = leg.isSplit();
        this.codeShares = leg.getCodeShares();
    }

    /**
     * Reads in the same order writeToParcel writes. A null codeShares from the Merged path is
     * written as a null list and comes back null here.
     */
    private WhiskyFlightSearchResultLeg(Parcel in) {
        this.segments = in.createTypedArrayList(WhiskyFlightSearchResultSegment.CREATOR);
        this.durationMinutes = in.readInt();
        this.id = in.readString();
        this.split = ParcelUtils.readBoolean(in);
        this.codeShares = in.createTypedArrayList(FlightCodeshareSegment.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.segments);
        dest.writeInt(this.durationMinutes);
        dest.writeString(this.id);
        ParcelUtils.writeBoolean(dest, this.split);
        dest.writeTypedList(this.codeShares);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return this.id;
    }

    public List<WhiskyFlightSearchResultSegment> getSegments() {
        return this.segments;
    }

    /**
     * Throws IndexOutOfBoundsException when the leg has no segments, as does getLastSegment and
     * every getter that calls either one.
     */
    public WhiskyFlightSearchResultSegment getFirstSegment() {
        return this.segments.get(0);
    }

    public WhiskyFlightSearchResultSegment getLastSegment() {
        return this.segments.get(this.segments.size() - 1);
    }

    public int getDurationMinutes() {
        return this.durationMinutes;
    }

    /**
     * The departure comes from the first segment and the arrival from the last, so for a leg with
     * a connection the two values span the whole leg.
     */
    public g getDepartureDateTime() {
        return getFirstSegment().getDepartureDateTime();
    }

    public g getArrivalDateTime() {
        return getLastSegment().getArrivalDateTime();
    }

    /**
     * Collects each segment's airline name once, in first-seen order, so segments flown by X, Y, X
     * give [X, Y]. The contains check compares with equals, so a null name is kept at most once.
     */
    public List<String> getAirlineNames() {
        List<String> airlines = new ArrayList<>();
        for (WhiskyFlightSearchResultSegment segment : this.segments) {
            if (!airlines.contains(segment.getAirlineName())) {
                airlines.add(segment.getAirlineName());
            }
        }
        return airlines;
    }

    /**
     * Uses the same de-duplication as getAirlineNames, but over logo URLs, so this list can be
     * shorter than the names list.
     */
    public List<String> getAirlineLogos() {
        List<String> airlineLogos = new ArrayList<>();
        for (WhiskyFlightSearchResultSegment segment : this.segments) {
            if (!airlineLogos.contains(segment.getAirlineLogoUrl())) {
                airlineLogos.add(segment.getAirlineLogoUrl());
            }
        }
        return airlineLogos;
    }

    /**
     * The destination comes from the last segment and the origin from the first, so stopovers in
     * between are not reported.
     */
    public String getDestinationAirportCode() {
        return getLastSegment().getDestinationAirportCode();
    }

    public String getOriginAirportCode() {
        return getFirstSegment().getOriginAirportCode();
    }

    public boolean isSplit() {
        return this.split;
    }

    public List<FlightCodeshareSegment> getCodeShares() {
        return this.codeShares;
    }

    public static WhiskyFlightSearchResultLeg from(MergedFlightSearchResultLeg leg) {
        return new WhiskyFlightSearchResultLeg(leg);
    }

    public static WhiskyFlightSearchResultLeg from(SBLMergedFlightSearchResultLeg leg) {
        return new WhiskyFlightSearchResultLeg(leg);
    }

    public static final Parcelable.Creator<WhiskyFlightSearchResultLeg> CREATOR = new Creator<WhiskyFlightSearchResultLeg>() {
        @Override
        public WhiskyFlightSearchResultLeg createFromParcel(Parcel source) {
            return new WhiskyFlightSearchResultLeg(source);
        }

        @Override
        public WhiskyFlightSearchResultLeg[] newArray(int size) {
            return new WhiskyFlightSearchResultLeg[size];
        }
    };
}
