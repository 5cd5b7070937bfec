/*
 * Models one leg of a flight's details: its id, ordered segments, a map from quality codes to
 * messages and a transport type string, filled by Gson or from a Parcel. Four segment warning
 * flags are derived from the segments and cached in transient Boolean fields, where null means not
 * yet computed. The first call to any of the has-segment methods scans all segments once and fills
 * all four flags, and anySegmentHasWarning combines them. The caches are not parceled, so an
 * unparceled leg recomputes them on demand.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.flight.data.model.FlightTransportType;

import java.util.List;
import java.util.Map;

public class FlightDetailLeg implements Parcelable {
    @SerializedName("id")
    private final String id;
    @SerializedName("segments")
    private final List<FlightDetailSegment> segments;
    @SerializedName("qualityMessages")
    private final Map<String, String> qualityCodesToMessages;
    @SerializedName("transportType")
    private final String transportType;

    /**
     * Null until cacheAllSegmentWarnings runs; the four caches are filled together in one pass.
     */
    private transient Boolean hasOvernightSegment;
    private transient Boolean hasLongLayoverSegment;
    private transient Boolean hasShortLayoverSegment;
    private transient Boolean hasSelfTransferSegment;

    private FlightDetailLeg() {
        this.id = null;
        this.segments = null;
        this.qualityCodesToMessages = null;
        this.hasOvernightSegment = null;
        this.hasLongLayoverSegment = null;
        this.hasShortLayoverSegment = null;
        this.hasSelfTransferSegment = null;
        this.transportType = null;
    }

    /**
     * Reads fields in the order writeToParcel writes them; the warning caches stay null so they
     * are rebuilt from the unparceled segments.
     */
    private FlightDetailLeg(Parcel parcel) {
        id = parcel.readString();
        segments = parcel.createTypedArrayList(FlightDetailSegment.CREATOR);
        qualityCodesToMessages = ParcelUtils.createStringHashMap(parcel);
        transportType = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeTypedList(segments);
        ParcelUtils.writeStringMap(parcel, qualityCodesToMessages);
        parcel.writeString(transportType);
    }

    public static final Creator<FlightDetailLeg> CREATOR = new Creator<FlightDetailLeg>() {
        @Override
        public FlightDetailLeg createFromParcel(Parcel in) {
            return new FlightDetailLeg(in);
        }

        @Override
        public FlightDetailLeg[] newArray(int size) {
            return new FlightDetailLeg[size];
        }
    };

    /**
     * Returns null when the map has no entry under this code; hasCarryOnWarning tests the same
     * key.
     */
    public String getCarryonWarningMessage() {
        return qualityCodesToMessages.get("d");
    }

    public String getId() {
        return id;
    }

    public List<FlightDetailSegment> getSegments() {
        return segments;
    }

    /**
     * Converts the raw string on every call instead of storing the result.
     */
    public FlightTransportType getTransportType() {
        return FlightTransportType.from(transportType);
    }

    public boolean hasCarryOnWarning() {
        return qualityCodesToMessages.containsKey("d");
    }

    public boolean hasLongLayoverSegment() {
        // Checking one flag is enough to know all four are missing, since they are always set
        // together.
        if (hasLongLayoverSegment == null) {
            cacheAllSegmentWarnings();
        }
        return hasLongLayoverSegment;
    }

    public boolean hasOvernightSegment() {
        if (hasOvernightSegment == null) {
            cacheAllSegmentWarnings();
        }
        return hasOvernightSegment;
    }

    public boolean hasSelfTransferSegment() {
        if (hasSelfTransferSegment == null) {
            cacheAllSegmentWarnings();
        }
        return hasSelfTransferSegment;
    }

    public boolean hasShortLayoverSegment() {
        if (hasShortLayoverSegment == null) {
            cacheAllSegmentWarnings();
        }
        return hasShortLayoverSegment;
    }

    /**
     * Short-circuits, but whichever flag is checked first fills every cache, so the remaining
     * checks cost only a field read.
     */
    public boolean anySegmentHasWarning() {
        return hasOvernightSegment() || hasLongLayoverSegment() || hasShortLayoverSegment() || hasSelfTransferSegment();
    }

    /**
     * Resets all four to false before the loop so a leg with no segments reports no warnings. A
     * flag becomes true once any segment has that condition; for example segments that are
     * overnight and self-transfer give those two flags true and both layover flags false.
     */
    private void cacheAllSegmentWarnings() {
        hasOvernightSegment = false;
        hasLongLayoverSegment = false;
        hasShortLayoverSegment = false;
        hasSelfTransferSegment = false;

        for (FlightDetailSegment segment : segments) {
            if (segment.isOvernight()) {
                hasOvernightSegment = true;
            }
            if (segment.isLongLayover()) {
                hasLongLayoverSegment = true;
            }
            if (segment.isShortLayover()) {
                hasShortLayoverSegment = true;
            }
            if (segment.isSelfTransfer()) {
                hasSelfTransferSegment = true;
            }
        }
    }

}
