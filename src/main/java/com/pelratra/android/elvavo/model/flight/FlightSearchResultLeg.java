/*
 * Models one leg of a flight poll result and its segments as Gson reads them from the poll JSON,
 * and carries them between Android components as Parcelables. Gson builds each object through its
 * private no-argument constructor and then fills the final fields from the JSON keys named in the
 * annotations. Each Parcel constructor reads values in exactly the order the matching
 * writeToParcel writes them, so the two must always be changed together. Segment times stay as raw
 * strings and are parsed only when a getter is called. A leg whose JSON has no segment list is
 * exposed through getSegments as an empty list.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

/**
 * One leg of a flight poll response's trip, with its segments inline. Gson reads it from the
 * poll JSON; it travels inside its FlightSearchResult as a Parcelable.
 */
public class FlightSearchResultLeg implements Parcelable {

    /**
     * Android finds this public static CREATOR by reflection when it unparcels a leg; without it,
     * reading a FlightSearchResultLeg from a Parcel fails.
     */
    public static final Parcelable.Creator<FlightSearchResultLeg> CREATOR = new Parcelable.Creator<FlightSearchResultLeg>() {
        @Override
        public FlightSearchResultLeg createFromParcel(Parcel source) {
            return new FlightSearchResultLeg(source);
        }

        @Override
        public FlightSearchResultLeg[] newArray(int size) {
            return new FlightSearchResultLeg[size];
        }
    };

    /**
     * The JSON key "duration" lands in durationMinutes; when the key is absent, the 0 set by the
     * no-argument constructor stays.
     */
    @SerializedName("id")
    private final String id;
    @SerializedName("duration")
    private final int durationMinutes;
    /**
     * The field is null when the JSON omits "segments" or sends null; callers should go through
     * getSegments, which hides that case.
     */
    @SerializedName("segments")
    @Nullable
    private final List<Segment> segments;

    /**
     * Gson calls this constructor and then overwrites the final fields by reflection, so these
     * nulls and zeros are the values of any key the JSON leaves out.
     */
    private FlightSearchResultLeg() {
        id = null;
        durationMinutes = 0;
        segments = null;
    }

    /**
     * The values are read as id, duration, then the segment list, the same order writeToParcel
     * uses. A null list written by writeTypedList comes back as null from createTypedArrayList, so
     * a parceled copy keeps the same null or non-null state.
     */
    private FlightSearchResultLeg(Parcel in) {
        id = in.readString();
        durationMinutes = in.readInt();
        segments = in.createTypedArrayList(Segment.CREATOR);
    }

    /**
     * This write order is the contract the Parcel constructor above depends on; reordering one
     * without the other shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(durationMinutes);
        dest.writeTypedList(segments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    /** Never null. */
    public List<Segment> getSegments() {
        // Collections.emptyList is immutable, so callers may iterate the result but must not add
        // to it. MergedFlightSearchResultLeg sizes and walks its segments through this method.
        return segments != null ? segments : Collections.emptyList();
    }

    /** One flight of a leg; airline names and logos are looked up in the poll response by code. */
    public static class Segment implements Parcelable {

        /**
         * This is the CREATOR the outer leg passes to createTypedArrayList to rebuild each
         * segment.
         */
        public static final Parcelable.Creator<Segment> CREATOR = new Parcelable.Creator<Segment>() {
            @Override
            public Segment createFromParcel(Parcel source) {
                return new Segment(source);
            }

            @Override
            public Segment[] newArray(int size) {
                return new Segment[size];
            }
        };

        /**
         * Each annotation names the poll JSON key, so a renamed Java field keeps working but a
         * changed key string breaks parsing.
         */
        @SerializedName("airlineCode")
        private final String airlineCode;
        @SerializedName("operatingAirlineCode")
        @Nullable
        private final String operatingAirlineCode;
        @SerializedName("flightNumber")
        private final String flightNumber;
        @SerializedName("originCode")
        private final String originAirportCode;
        @SerializedName("originName")
        private final String originAirportName;
        @SerializedName("originCityCode")
        private final String originCityCode;
        @SerializedName("destinationCode")
        private final String destinationAirportCode;
        @SerializedName("destinationName")
        private final String destinationAirportName;
        @SerializedName("destinationCityCode")
        private final String destinationCityCode;
        /**
         * stationType is nullable, and MergedFlightSearchResultSegment passes it through
         * unchanged.
         */
        @SerializedName("stationType")
        @Nullable
        private final String stationType;
        /** ISO local date-time at the departure airport, e.g. 2026-05-01T08:30:00. */
        @SerializedName("leaveTimeAirport")
        private final String departureDateTime;
        /**
         * The value is stored in the same string form as departureDateTime, and getArrivalDateTime
         * parses it the same way.
         */
        @SerializedName("arriveTimeAirport")
        private final String arrivalDateTime;
        @SerializedName("cabin")
        private final String cabinClass;
        /**
         * The int and boolean fields default to 0 and false when the JSON lacks their keys, so a
         * missing value cannot be told apart from a real zero or false.
         */
        @SerializedName("miles")
        private final int miles;
        @SerializedName("wifi")
        private final boolean wifi;
        @SerializedName("equipmentType")
        private final String equipmentType;
        @SerializedName("duration")
        private final int durationMinutes;
        @SerializedName("isConditional")
        private final boolean conditional;
        @SerializedName("conditionalAirlineDisclosure")
        @Nullable
        private final String conditionalAirlineDisclosure;

        /**
         * As with the leg, Gson starts from these defaults and overwrites whatever keys the JSON
         * supplies.
         */
        private Segment() {
            airlineCode = null;
            operatingAirlineCode = null;
            flightNumber = null;
            originAirportCode = null;
            originAirportName = null;
            originCityCode = null;
            destinationAirportCode = null;
            destinationAirportName = null;
            destinationCityCode = null;
            stationType = null;
            departureDateTime = null;
            arrivalDateTime = null;
            cabinClass = null;
            miles = 0;
            wifi = false;
            equipmentType = null;
            durationMinutes = 0;
            conditional = false;
            conditionalAirlineDisclosure = null;
        }

        /**
         * The 19 values are read in writeToParcel's order. The two booleans go through ParcelUtils
         * and must stay paired with ParcelUtils.writeBoolean on the write side.
         */
        private Segment(Parcel in) {
            airlineCode = in.readString();
            operatingAirlineCode = in.readString();
            flightNumber = in.readString();
            originAirportCode = in.readString();
            originAirportName = in.readString();
            originCityCode = in.readString();
            destinationAirportCode = in.readString();
            destinationAirportName = in.readString();
            destinationCityCode = in.readString();
            stationType = in.readString();
            departureDateTime = in.readString();
            arrivalDateTime = in.readString();
            cabinClass = in.readString();
            miles = in.readInt();
            wifi = ParcelUtils.readBoolean(in);
            equipmentType = in.readString();
            durationMinutes = in.readInt();
            conditional = ParcelUtils.readBoolean(in);
            conditionalAirlineDisclosure = in.readString();
        }

        /**
         * The writes mirror the Parcel constructor one for one, so any added field must be
         * inserted at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(airlineCode);
            dest.writeString(operatingAirlineCode);
            dest.writeString(flightNumber);
            dest.writeString(originAirportCode);
            dest.writeString(originAirportName);
            dest.writeString(originCityCode);
            dest.writeString(destinationAirportCode);
            dest.writeString(destinationAirportName);
            dest.writeString(destinationCityCode);
            dest.writeString(stationType);
            dest.writeString(departureDateTime);
            dest.writeString(arrivalDateTime);
            dest.writeString(cabinClass);
            dest.writeInt(miles);
            ParcelUtils.writeBoolean(dest, wifi);
            dest.writeString(equipmentType);
            dest.writeInt(durationMinutes);
            ParcelUtils.writeBoolean(dest, conditional);
            dest.writeString(conditionalAirlineDisclosure);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAirlineCode() {
            return airlineCode;
        }

        @Nullable
        public String getOperatingAirlineCode() {
            return operatingAirlineCode;
        }

        public String getFlightNumber() {
            return flightNumber;
        }

        public String getOriginAirportCode() {
            return originAirportCode;
        }

        public String getOriginAirportName() {
            return originAirportName;
        }

        public String getOriginCityCode() {
            return originCityCode;
        }

        public String getDestinationAirportCode() {
            return destinationAirportCode;
        }

        public String getDestinationAirportName() {
            return destinationAirportName;
        }

        public String getDestinationCityCode() {
            return destinationCityCode;
        }

        @Nullable
        public String getStationType() {
            return stationType;
        }

        @Nullable
        public LocalDateTime getDepartureDateTime() {
            // LocalDateTime.parse uses the ISO local date-time form shown on the field. A string
            // with a zone suffix or without the 'T' separator throws DateTimeParseException. The
            // string is parsed again on every call.
            return departureDateTime != null ? LocalDateTime.parse(departureDateTime) : null;
        }

        @Nullable
        public LocalDateTime getArrivalDateTime() {
            // Arrival follows the same rules as departure: null passes through, and a malformed
            // string throws when this getter is called.
            return arrivalDateTime != null ? LocalDateTime.parse(arrivalDateTime) : null;
        }

        public String getCabinClass() {
            return cabinClass;
        }

        public int getMiles() {
            return miles;
        }

        public boolean isWifi() {
            return wifi;
        }

        public String getEquipmentType() {
            return equipmentType;
        }

        public int getDurationMinutes() {
            return durationMinutes;
        }

        public boolean isConditional() {
            return conditional;
        }

        @Nullable
        public String getConditionalAirlineDisclosure() {
            return conditionalAirlineDisclosure;
        }
    }
}
