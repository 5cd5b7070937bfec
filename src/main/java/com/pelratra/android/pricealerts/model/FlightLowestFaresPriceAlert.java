/*
 * Models a flight price alert that reports the lowest fares from one origin to one fixed
 * destination. Gson fills it through the @SerializedName keys, and it travels between Android
 * components as a Parcelable. The alert type string from the superclass decides three things:
 * which tracking event fires, how the departure timeframe is shown, and whether a sortable start
 * date exists. Only the monthly type reads timeframeKey. Each nested Fare is one priced round
 * trip, and createFlightSearchRequest combines a chosen Fare with the alert's airports, nonstop
 * flag and price limit to build a two-leg search.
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

public class FlightLowestFaresPriceAlert extends AbsFlightPriceAlert {

    /**
     * The alert type is compared against these values. trackAlertCreated and
     * formatTimeframeForDeparture treat any value other than anytime or weekends as monthly.
     */
    public static final String ALERT_TYPE_ANYTIME = "FLIGHT_ALERT_ANYTIME";
    public static final String ALERT_TYPE_MONTHLY = "FLIGHT_ALERT_MONTHLY";
    public static final String ALERT_TYPE_WEEKENDS = "FLIGHT_ALERT_UPCOMING_WEEKEND";

    public static final Parcelable.Creator<FlightLowestFaresPriceAlert> CREATOR = new Parcelable.Creator<FlightLowestFaresPriceAlert>() {
        @Override
        public FlightLowestFaresPriceAlert createFromParcel(Parcel in) {
            return new FlightLowestFaresPriceAlert(in);
        }

        @Override
        public FlightLowestFaresPriceAlert[] newArray(int size) {
            return new FlightLowestFaresPriceAlert[size];
        }
    };

    /**
     * The JSON key "destinationAirportName" fills destinationAirportCity, which drives sorting,
     * the medium display and the search form. The key "destinationAirportCity" fills
     * destinationAirportCityOnly, which only the long display reads.
     */
    @SerializedName("destinationAirportName")
    private final String destinationAirportCity;
    @SerializedName("destinationAirportCity")
    private final String destinationAirportCityOnly;
    @SerializedName("destinationAirportCode")
    private final String destinationAirportCode;
    /**
     * Parsed with TIMEFRAME_API_FORMATTER, and only on the monthly paths, so anytime and weekend
     * alerts never read it.
     */
    @SerializedName("month")
    private final String timeframeKey;

    @SerializedName("fares")
    private final List<Fare> fares;

    /**
     * No-arg constructor for Gson. The final fields start as null here, and Gson then overwrites
     * them by reflection.
     */
    public FlightLowestFaresPriceAlert() {
        super();
        destinationAirportCity = null;
        destinationAirportCityOnly = null;
        destinationAirportCode = null;
        timeframeKey = null;
        fares = null;
    }

    /**
     * Superclass state is read first, then the fields in exactly the order writeToParcel writes
     * them. Changing the order on either side shifts every later field.
     */
    private FlightLowestFaresPriceAlert(Parcel in) {
        super(in);
        destinationAirportCity = in.readString();
        destinationAirportCityOnly = in.readString();
        destinationAirportCode = in.readString();
        timeframeKey = in.readString();
        // When writeTypedList was given a null list, createTypedArrayList returns null, so a
        // missing fares list survives the round trip as null.
        fares = in.createTypedArrayList(Fare.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(destinationAirportCity);
        parcel.writeString(destinationAirportCityOnly);
        parcel.writeString(destinationAirportCode);
        parcel.writeString(timeframeKey);
        parcel.writeTypedList(fares);
    }

    @Override
    public f getSortableStartDate() {
        // Only monthly alerts yield a start date, taken as g() of the parsed timeframeKey. Anytime
        // and weekend alerts return null, so callers that sort must accept null.
        return getAlertType().equals(ALERT_TYPE_MONTHLY) ?
                p.a(timeframeKey, PriceAlertFormats.TIMEFRAME_API_FORMATTER).g() :
                null;
    }

    @Override
    public String getSortableDestination() {
        return destinationAirportCity;
    }

    @Override
    public String formatLocationForDisplayLong(Context context) {
        // Formats each side as "name (code)" using the city-only names, then joins origin and
        // destination with the hyphenated template.
        return context.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                context.getString(R.string.NAME_AND_PARENTHETICAL_CODE, getOriginAirportCityOnly(), getOriginAirportCode()),
                context.getString(R.string.NAME_AND_PARENTHETICAL_CODE, destinationAirportCityOnly, destinationAirportCode));
    }

    @Override
    public String formatLocationForDisplayMedium(Context context) {
        // Uses the longer name fields with no codes. The short form below uses codes alone.
        return context.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED, getOriginAirportCity(), destinationAirportCity);
    }

    @Override
    public String formatLocationForDisplayShort(Context context) {
        return context.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED, getOriginAirportCode(), destinationAirportCode);
    }

    @Override
    public void trackViewAlertDetails() {
        PriceAlertTracker.trackViewFlightLowestFaresDetails();
    }

    @Override
    public void trackAlertCreated() {
        // Any type that is neither anytime nor weekends, including an unknown one, is tracked as
        // monthly.
        if (getAlertType().equals(ALERT_TYPE_ANYTIME)) {
            PriceAlertTracker.trackCreateAlertLowestAnytime();
        } else if (getAlertType().equals(ALERT_TYPE_WEEKENDS)) {
            PriceAlertTracker.trackCreateAlertLowestUpcomingWeekends();
        } else {
            PriceAlertTracker.trackCreateAlertLowestMonthly();
        }
    }

    @Override
    public String formatTimeframeForDeparture(Context context) {
        if (getAlertType().equals(ALERT_TYPE_ANYTIME)) {
            return context.getString(R.string.FLIGHT_TRACKER_TIME_WINDOW_ANYTIME);
        } else if (getAlertType().equals(ALERT_TYPE_WEEKENDS)) {
            return context.getString(R.string.UPCOMING_WEEKENDS_DEPARTURE);
        }
        // Monthly fallthrough: parses timeframeKey and formats it with the pattern held in the
        // SHORT_MONTH_YEAR string resource, so the layout follows the app's localized resources.
        return p.a(timeframeKey, PriceAlertFormats.TIMEFRAME_API_FORMATTER)
                .a(org.b.a.b.b_2.a(context.getString(R.string.SHORT_MONTH_YEAR)));
    }

    @Override
    public String formatTimeframeForReturn(Context context) {
        // The return window reads as anytime for every alert type.
        return context.getString(R.string.FLIGHT_TRACKER_TIME_WINDOW_ANYTIME);
    }

    /**
     * Needs a non-null fare. Both legs use FlexOption.EXACT, so the search covers only the fare's
     * exact dates, for one adult in economy.
     */
    public StreamingFlightSearchRequest createFlightSearchRequest(Fare fare) {

        FlightSearchAirportParams origin = new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                .setDisplayName(getOriginAirportCity())
                .setSearchFormPrimary(getOriginAirportCode())
                .setSearchFormSecondary(getOriginAirportCity())
                .setAirportCode(getOriginAirportCode())
                .build();
        FlightSearchAirportParams destination = new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                .setDisplayName(destinationAirportCity)
                .setSearchFormPrimary(destinationAirportCode)
                .setSearchFormSecondary(destinationAirportCity)
                .setAirportCode(destinationAirportCode)
                .build();

        List<StreamingFlightSearchRequestLeg> legs = new ArrayList<>(2);
        // The outbound leg comes first, on the departure date. The return leg swaps the endpoints
        // and uses the return date.
        legs.add(new StreamingFlightSearchRequestLeg(origin, destination, fare.getDepartureDate(), FlexOption.EXACT));
        legs.add(new StreamingFlightSearchRequestLeg(destination, origin, fare.getReturnDate(), FlexOption.EXACT));

        // Nonstop-only alerts pass 0 as the stop limit, and other alerts pass null. The alert's
        // price limit becomes the max price, and the builder's string form is sent as the
        // request's extra parameters.
        String params = new SearchLinkBuilder()
                .setMaxNumStops(isNonstopOnly() ? 0 : null)
                .setMaxPrice(getPriceLimit())
                .toString();

        return new StreamingFlightSearchRequest(
                PtcParams.singleAdult(),
                CabinClass.ECONOMY,
                legs,
                params);
    }

    /**
     * Returns the field itself, so callers share this list. It is null when the JSON had no
     * "fares" key.
     */
    public List<Fare> getFares() {
        return fares;
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One round-trip fare: price, airline details and two raw timestamps whose dates are derived
     * on demand.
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

        /**
         * Holds 0 when the JSON omits "fare", because that is the value the no-arg constructor
         * leaves.
         */
        @SerializedName("fare")
        private final int price;
        @SerializedName("airline_code")
        private final String airlineCode;
        @SerializedName("airline_name")
        private final String airlineName;
        @SerializedName("airlineLogoUrl")
        private final String airlineLogoPath;
        /**
         * Kept raw, and converted only through PriceAlertUtils.createLocalDate in the getters. A
         * missing key leaves 0.
         */
        @SerializedName("depart_date")
        private final long departureTimestamp;
        @SerializedName("return_date")
        private final long returnTimestamp;

        // lazily built from the timestamps
        private transient f departureDate;
        /**
         * Both cache fields are transient, so Gson skips them and writeToParcel leaves them out. A
         * copy from JSON or from a Parcel rebuilds them on the first getter call.
         */
        private transient f returnDate;

        public Fare() {
            price = 0;
            airlineCode = null;
            airlineName = null;
            airlineLogoPath = null;
            departureTimestamp = 0;
            returnTimestamp = 0;
        }

        /**
         * Reads must mirror writeToParcel: one int, three strings, then two longs.
         */
        private Fare(Parcel in) {
            price = in.readInt();
            airlineCode = in.readString();
            airlineName = in.readString();
            airlineLogoPath = in.readString();

            departureTimestamp = in.readLong();
            returnTimestamp = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(price);
            parcel.writeString(airlineCode);
            parcel.writeString(airlineName);
            parcel.writeString(airlineLogoPath);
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

        /**
         * Converts on the first call and caches the result. Because the cache is tested for null,
         * a conversion that returns null is repeated on every call.
         */
        public f getDepartureDate() {
            if (departureDate == null) {
                departureDate = PriceAlertUtils.createLocalDate(departureTimestamp);
            }
            return departureDate;
        }

        /**
         * Same caching as getDepartureDate, applied to the return timestamp.
         */
        public f getReturnDate() {
            if (returnDate == null) {
                returnDate = PriceAlertUtils.createLocalDate(returnTimestamp);
            }
            return returnDate;
        }
    }
}
