/*
 * Turns a raw search-result leg into a self-contained leg whose segments are built from the poll
 * response, and keeps the leg's duration, split flag and code-share list. Departure, origin,
 * arrival and destination are not stored: they are read from the first or last segment when asked
 * for. The class is Parcelable, and the Parcel constructor must read fields in the same order that
 * writeToParcel writes them. isExpanded is transient, is not written to the parcel and is reset to
 * false by both constructors.
 */
package com.pelratra.android.elvavo.model.sblflight;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.flight.FlightCodeshareSegment;

import java.util.ArrayList;
import java.util.List;

import org.b.a.g;

public class SBLMergedFlightSearchResultLeg implements Parcelable {

    private String id;
    private final List<SBLMergedFlightSearchResultSegment> segments;
    private final int durationMinutes;
    private boolean split;
    private List<FlightCodeshareSegment> codeShares;

    /**
     * Not parceled, so a leg rebuilt from a Parcel always starts collapsed whatever it was before.
     */
    private transient boolean isExpanded;

    public SBLMergedFlightSearchResultLeg(SBLFlightPollResponse pollResponse, SBLFlightSearchResultLeg flightSearchResultLeg) {
        id = flightSearchResultLeg.getId();
        List<String> segmentIds = flightSearchResultLeg.getSegmentIds();
        // The id count only sets the starting capacity; the list holds whatever getSegments
        // returns for this leg, so its size follows that call rather than segmentIds.
        segments = new ArrayList<>(segmentIds.size());
        for (SBLFlightSearchResultSegment segment : pollResponse.getSegments(flightSearchResultLeg)) {
            segments.add(new SBLMergedFlightSearchResultSegment(pollResponse, segment));
        }
        durationMinutes = flightSearchResultLeg.getDurationMinutes();
        split = flightSearchResultLeg.isSplit();
        codeShares = flightSearchResultLeg.getCodeShares();
        isExpanded = false;
    }

    private SBLMergedFlightSearchResultLeg(Parcel in) {
        // Read order is segments, duration, id, split, code shares, mirroring writeToParcel; a
        // change to one side must be made at the same position in the other.
        segments = in.createTypedArrayList(SBLMergedFlightSearchResultSegment.CREATOR);
        durationMinutes = in.readInt();
        id = in.readString();
        split = ParcelUtils.readBoolean(in);
        codeShares = in.createTypedArrayList(FlightCodeshareSegment.CREATOR);
        isExpanded = false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(segments);
        dest.writeInt(durationMinutes);
        dest.writeString(id);
        ParcelUtils.writeBoolean(dest, split);
        dest.writeTypedList(codeShares);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getId() {
        return id;
    }

    public List<SBLMergedFlightSearchResultSegment> getSegments() {
        return segments;
    }

    /**
     * Throws IndexOutOfBoundsException when the leg has no segments; getLastSegment and every
     * first/last-based getter below do the same.
     */
    public SBLMergedFlightSearchResultSegment getFirstSegment() {
        return segments.get(0);
    }

    public SBLMergedFlightSearchResultSegment getLastSegment() {
        return segments.get(segments.size() - 1);
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }


    public g getDepartureDateTime() {
        return getFirstSegment().getDepartureDateTime();
    }

    public g getArrivalDateTime() {
        return getLastSegment().getArrivalDateTime();
    }

    /**
     * Compares the j() values of the first segment's departure and the last segment's arrival, and
     * returns true whenever they are not equal.
     */
    public boolean isNextDayArrival() {
        return !getDepartureDateTime().j().equals(getArrivalDateTime().j());
    }

    /**
     * Keeps first-seen order and drops repeats by equals, so segments flown by airlines A, B, A
     * give [A, B]; a null name is kept once.
     */
    public List<String> getAirlineNames() {
        List<String> airlineNames = new ArrayList<>();
        for (SBLMergedFlightSearchResultSegment segment : segments) {
            if (!airlineNames.contains(segment.getAirlineName())) {
                airlineNames.add(segment.getAirlineName());
            }
        }
        return airlineNames;
    }

    /**
     * Same de-duplication as getAirlineNames but over logo URLs, so two airlines that share one
     * URL yield a single entry.
     */
    public List<String> getAirlineLogos() {
        List<String> airlineLogos = new ArrayList<>();
        for (SBLMergedFlightSearchResultSegment segment : segments) {
            if (!airlineLogos.contains(segment.getAirlineLogoUrl())) {
                airlineLogos.add(segment.getAirlineLogoUrl());
            }
        }
        return airlineLogos;
    }

    public String getDestinationAirportCode() {
        return getLastSegment().getDestinationAirportCode();
    }

    public String getOriginAirportCode() {
        return getFirstSegment().getOriginAirportCode();
    }


    public boolean isSplit() {
        return split;
    }

    public List<FlightCodeshareSegment> getCodeShares() {
        return codeShares;
    }

    public static final Creator<SBLMergedFlightSearchResultLeg> CREATOR = new Creator<SBLMergedFlightSearchResultLeg>() {
        public SBLMergedFlightSearchResultLeg createFromParcel(Parcel in) {
            return new SBLMergedFlightSearchResultLeg(in);
        }

        public SBLMergedFlightSearchResultLeg[] newArray(int size) {
            return new SBLMergedFlightSearchResultLeg[size];
        }
    };

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isExpanded() {
        return isExpanded;
    }
}
