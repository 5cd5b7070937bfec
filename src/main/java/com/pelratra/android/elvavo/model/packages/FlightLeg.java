/*
 * Holds one leg of a package flight as an ordered list of segments plus a duration. Gson fills it
 * from the annotated JSON keys, and it moves between Android components as a Parcelable. Leg-level
 * facts come from the segment list: departure time and origin from the first segment, arrival time
 * and destination from the last, and the layover count from its size. The list order is therefore
 * taken as travel order, and these getters need at least one segment.
 */
package com.pelratra.android.elvavo.model.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.elvavo.results.details.packages.PackageResultDetailsViewModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.threeten.bp.LocalDateTime;

public class FlightLeg implements Parcelable {

    public static final Creator<FlightLeg> CREATOR = new Creator<FlightLeg>() {
        @Override
        public FlightLeg createFromParcel(Parcel parcel) {
            return new FlightLeg(parcel);
        }

        @Override
        public FlightLeg[] newArray(int size) {
            return new FlightLeg[size];
        }
    };

    @SerializedName("segments")
    private final List<FlightSegment> segments;

    @SerializedName("duration")
    private final int duration;

    /**
     * Gson starts from this constructor, so a missing "duration" key leaves -1 and a missing
     * "segments" key leaves null.
     */
    public FlightLeg() {
        segments = null;
        duration = -1;
    }

    public FlightLeg(Parcel parcel) {
        // Reads in the same order writeToParcel writes; a null list written by writeTypedList
        // comes back as null.
        segments = parcel.createTypedArrayList(FlightSegment.CREATOR);
        duration = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(segments);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LocalDateTime getDepartureTime() {
        return segments.get(0).getDepartureTime();
    }

    public LocalDateTime getArrivalTime() {
        return segments.get(segments.size() - 1).getArrivalTime();
    }

    public String getOrigin() {
        return segments.get(0).getOriginCode();
    }

    public String getDestination() {
        return segments.get(segments.size() - 1).getDestination();
    }

    public int getLayoverCount() {
        // One segment gives 0 layovers and three segments give 2; an empty list gives -1.
        return segments.size() - 1;
    }

    public int getDuration() {
        return duration;
    }

    public List<String> getAirlineLogos(PackageResultDetailsViewModel viewModel) {
        // A LinkedHashSet drops repeated logo URLs and keeps first-seen order, so airline codes X,
        // Y, X yield two URLs with X's first.
        Set<String> logoPaths = new LinkedHashSet<>();
        for (FlightSegment segment : segments) {
            logoPaths.add(viewModel.getAirlineLogoURL(segment.getAirlineCode()));
        }
        return new ArrayList<>(logoPaths);
    }

    public List<FlightSegment> getSegments() {
        return segments;
    }
}
