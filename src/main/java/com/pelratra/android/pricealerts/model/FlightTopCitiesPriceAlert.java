/*
 * Models a flight price alert that tracks fares from one origin to the top cities of a destination
 * region. Gson fills it, and it passes between components as a Parcelable. The alert stores only a
 * region key, so each nested Fare carries its own destination airport. createFlightSearchRequest
 * therefore takes the search destination from the chosen Fare, combined with the alert's origin,
 * nonstop flag and price limit. As in the lowest-fares alert, the alert type picks the tracking
 * event, the departure text and whether a sortable start date exists. Parcel writes and reads must
 * stay in the same order.
 */
package com.pelratra.android.pricealerts.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cf.flightsearch.R;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.flex.FlexOption;
import com.pelratra.android.linking.SearchLinkBuilder;
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker;
import com.pelratra.android.pricealerts.util.PriceAlertUtils;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.elvavo.params.ptc.PtcParams;
import com.pelratra.android.trips.models.details.events.CabinClass;

import java.util.ArrayList;
import java.util.List;

import org.b.a.f;
import org.b.a.p;

public class FlightTopCitiesPriceAlert extends AbsFlightPriceAlert {

    /**
     * These strings differ from the lowest-fares alert types. Any value other than anytime or
     * weekends is still handled as monthly below.
     */
    public static final String ALERT_TYPE_ANYTIME = "FLIGHT_ALERT_TOP_CITIES_ANYTIME";
    public static final String ALERT_TYPE_MONTHLY = "FLIGHT_ALERT_TOP_CITIES_MONTHLY";
    public static final String ALERT_TYPE_WEEKENDS = "FLIGHT_ALERT_TOP_CITIES_UPCOMING_WEEKEND";

    public static final Parcelable.Creator<FlightTopCitiesPriceAlert> CREATOR = new Parcelable.Creator<FlightTopCitiesPriceAlert>() {
        @Override
        public FlightTopCitiesPriceAlert createFromParcel(Parcel in) {
            return new FlightTopCitiesPriceAlert(in);
        }

        @Override
        public FlightTopCitiesPriceAlert[] newArray(int size) {
            return new FlightTopCitiesPriceAlert[size];
        }
    };

    /**
     * The region key from JSON. Display code maps it through
     * PriceAlertRegions.PriceAlertDestination.fromString, while sorting uses the raw string.
     */
    @SerializedName("region")
    private final String destinationKey;
    /**
     * Read only by the monthly paths, which parse it with TIMEFRAME_API_FORMATTER.
     */
    @SerializedName("month")
    private final String timeframeKey;

    @SerializedName("fares")
    private final List<Fare> fares;

    /**
     * No-arg constructor for Gson, which replaces these null values by reflection.
     */
    public FlightTopCitiesPriceAlert() {
        super();
        destinationKey = null;
        timeframeKey = null;
        fares = null;
    }

    /**
     * Superclass fields come first, then the key, timeframe and fares, matching writeToParcel
     * exactly.
     */
    private FlightTopCitiesPriceAlert(Parcel in) {
        super(in);
        destinationKey = in.readString();
        timeframeKey = in.readString();
        fares = in.createTypedArrayList(Fare.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(destinationKey);
        parcel.writeString(timeframeKey);
        parcel.writeTypedList(fares);
    }

    @Override
    public f getSortableStartDate() {
        // Monthly alerts return g() of the parsed timeframeKey. Anytime and weekend alerts return
        // null, which sort code must tolerate.
        return getAlertType().equals(ALERT_TYPE_MONTHLY) ?
                p.a(timeframeKey, PriceAlertFormats.TIMEFRAME_API_FORMATTER).g() :
                null;
    }

    @Override
    public String getSortableDestination() {
        // Returns the raw region key rather than its localized display name, so the sort order
        // follows the key strings.
        return destinationKey;
    }

    @Override
    public String formatLocationForDisplayLong(Context context) {
        // The origin appears as "name (code)". The region appears as its human-readable name with
        // no code, because a region has no airport code.
        return context.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                context.getString(R.string.NAME_AND_PARENTHETICAL_CODE, getOriginAirportCityOnly(), getOriginAirportCode()),
                PriceAlertRegions.PriceAlertDestination.fromString(destinationKey).toHumanString(context));
    }

    @Override
    public String formatLocationForDisplayMedium(Context context) {
        // The medium and short forms show the same region name. Only the origin side switches
        // between city name and airport code.
        String displayName = PriceAlertRegions.PriceAlertDestination.fromString(destinationKey).toHumanString(context);
        return context.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED, getOriginAirportCity(), displayName);
    }

    @Override
    public String formatLocationForDisplayShort(Context context) {
        String displayName = PriceAlertRegions.PriceAlertDestination.fromString(destinationKey).toHumanString(context);
        return context.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED, getOriginAirportCode(), displayName);
    }

    @Override
    public void trackViewAlertDetails() {
        PriceAlertTracker.trackViewFlightTopCitiesDetails();
    }

    @Override
    public void trackAlertCreated() {
        // Any type other than anytime or weekends is reported as a monthly creation.
        if (getAlertType().equals(ALERT_TYPE_ANYTIME)) {
            PriceAlertTracker.trackCreateAlertTopCitiesAnytime();
        } else if (getAlertType().equals(ALERT_TYPE_WEEKENDS)) {
            PriceAlertTracker.trackCreateAlertTopCitiesUpcomingWeekends();
        } else {
            PriceAlertTracker.trackCreateAlertTopCitiesMonthly();
        }
    }

    @Override
    public String formatTimeframeForDeparture(Context context) {
        if (getAlertType().equals(ALERT_TYPE_ANYTIME)) {
            return context.getString(R.string.FLIGHT_TRACKER_TIME_WINDOW_ANYTIME);
        } else if (getAlertType().equals(ALERT_TYPE_WEEKENDS)) {
            return context.getString(R.string.UPCOMING_WEEKENDS_DEPARTURE);
        }
        // Monthly fallthrough: timeframeKey is parsed and formatted with the pattern from the
        // SHORT_MONTH_YEAR resource.
        return p.a(timeframeKey, PriceAlertFormats.TIMEFRAME_API_FORMATTER)
                .a(org.b.a.b.b_2.a(context.getString(R.string.SHORT_MONTH_YEAR)));
    }

    @Override
    public String formatTimeframeForReturn(Context context) {
        // The return text reads as anytime whatever the alert type.
        return context.getString(R.string.FLIGHT_TRACKER_TIME_WINDOW_ANYTIME);
    }

    /**
     * Needs a non-null fare. The region has no single airport, so the fare's own destination city
     * and code become the search destination.
     */
    public StreamingFlightSearchRequest createFlightSearchRequest(Fare fare) {

        FlightSearchAirportParams origin = new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                .setDisplayName(getOriginAirportCity())
                .setSearchFormPrimary(getOriginAirportCode())
                .setSearchFormSecondary(getOriginAirportCity())
                .setAirportCode(getOriginAirportCode())
                .build();
        FlightSearchAirportParams destination = new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                .setDisplayName(fare.getDestinationAirportCity())
                .setSearchFormPrimary(fare.getDestinationAirportCode())
                .setSearchFormSecondary(fare.getDestinationAirportCity())
                .setAirportCode(fare.getDestinationAirportCode())
                .build();

        List<StreamingFlightSearchRequestLeg> legs = new ArrayList<>(2);
        // Outbound leg first, on the fare's departure date. The return leg swaps the endpoints and
        // uses the return date, both with exact dates.
        legs.add(new StreamingFlightSearchRequestLeg(origin, destination, fare.getDepartureDate(), FlexOption.EXACT));
        legs.add(new StreamingFlightSearchRequestLeg(destination, origin, fare.getReturnDate(), FlexOption.EXACT));

        // Passes 0 as the stop limit for nonstop-only alerts and null otherwise. It adds the
        // alert's price limit, and the builder's string becomes the request's extra parameters.
        String params = new SearchLinkBuilder()
                .setMaxNumStops(isNonstopOnly() ? 0 : null)
                .setMaxPrice(getPriceLimit())
                .toString();

        // The search is always for one adult in economy, whatever the alert stores.
        return new StreamingFlightSearchRequest(
                PtcParams.singleAdult(),
                CabinClass.ECONOMY,
                legs,
                params);
    }

    /**
     * Returns the stored list without copying. It is null if the JSON lacked "fares".
     */
    public List<Fare> getFares() {
        return fares;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One fare to a specific city inside the alert's region, with its own destination airport,
     * airline details and raw timestamps.
     */
    public static class Fare implements Parcelable {

        public static final Parcelable.Creator<Fare> CREATOR = new Parcelable.Creator<Fare>() {
            @Override
            public Fare createFromParcel(Parcel in) {
                return new Fare(in);
            }

            @Override
            public Fare[] newArray(int size) {
                return new Fare[size];
            }
        };

        @SerializedName("fare")
        private final int price;
        @SerializedName("airline_code")
        private final String airlineCode;
        @SerializedName("airline_name")
        private final String airlineName;
        @SerializedName("airlineLogoUrl")
        private final String airlineLogoPath;
        /**
         * The per-fare destination that createFlightSearchRequest uses for both legs.
         */
        @SerializedName("dest_name")
        private final String destinationAirportCity;
        @SerializedName("dest_ac")
        private final String destinationAirportCode;
        @SerializedName("depart_date")
        private final long departureTimestamp;
        @SerializedName("return_date")
        private final long returnTimestamp;

        // lazily built from the timestamps
        private transient f departureDate;
        /**
         * Both caches are transient, so neither Gson nor the Parcel carries them. They are rebuilt
         * from the timestamps on first access.
         */
        private transient f returnDate;

        public Fare() {
            price = 0;
            airlineCode = null;
            airlineName = null;
            airlineLogoPath = null;
            destinationAirportCity = null;
            destinationAirportCode = null;
            departureTimestamp = 0;
            returnTimestamp = 0;
        }

        /**
         * Order must match writeToParcel: one int, five strings, then two longs.
         */
        private Fare(Parcel in) {
            price = in.readInt();
            airlineCode = in.readString();
            airlineName = in.readString();
            airlineLogoPath = in.readString();
            destinationAirportCity = in.readString();
            destinationAirportCode = in.readString();

            departureTimestamp = in.readLong();
            returnTimestamp = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(price);
            parcel.writeString(airlineCode);
            parcel.writeString(airlineName);
            parcel.writeString(airlineLogoPath);
            parcel.writeString(destinationAirportCity);
            parcel.writeString(destinationAirportCode);
            parcel.writeLong(departureTimestamp);
            parcel.writeLong(returnTimestamp);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getPrice() {
            return price;
        }

        public String getAirlineCode() {
            return airlineCode;
        }

        public String getAirlineName() {
            return airlineName;
        }

        public String getAirlineLogoPath() {
            return airlineLogoPath;
        }

        public String getDestinationAirportCity() {
            return destinationAirportCity;
        }

        public String getDestinationAirportCode() {
            return destinationAirportCode;
        }

        /**
         * The first call converts departureTimestamp through PriceAlertUtils.createLocalDate and
         * caches it. A null result is recomputed on later calls.
         */
        public f getDepartureDate() {
            if (departureDate == null) {
                departureDate = PriceAlertUtils.createLocalDate(departureTimestamp);
            }
            return departureDate;
        }

        /**
         * Same lazy caching, applied to the return timestamp.
         */
        public f getReturnDate() {
            if (returnDate == null) {
                returnDate = PriceAlertUtils.createLocalDate(returnTimestamp);
            }
            return returnDate;
        }
    }
}
