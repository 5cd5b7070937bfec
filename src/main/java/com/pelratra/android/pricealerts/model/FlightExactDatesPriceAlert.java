/*
 * Price alert for a flight between two airports on exact dates, one-way or round trip. It adds
 * destination, dates, cabin class, a result id and per-airline fares to the flight alert base.
 * Dates and cabin class are stored as raw values and converted lazily into cached transient fields
 * by getDepartureDate, getReturnDate and getCabinClass, which the matching and request-building
 * methods all go through. matchesFlightRequest checks whether a search request asks for the same
 * trip, and createFlightSearchRequest builds such a request from the alert. Timeframe formatting
 * throws, since this alert type has exact dates.
 */
package com.pelratra.android.pricealerts.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cf.flightsearch.R;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.flex.FlexOption;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.linking.SearchLinkBuilder;
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker;
import com.pelratra.android.pricealerts.util.PriceAlertUtils;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.trips.models.details.events.CabinClass;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;

import java.util.ArrayList;
import java.util.List;

import org.b.a.f;

public class FlightExactDatesPriceAlert extends AbsFlightPriceAlert {

    /**
     * Per-airline prices split by number of stops, read from the fares JSON array. The price
     * fields are Integer so they stay null when a price is missing.
     */
    public static class Fare implements Parcelable {

        /**
         * Android unparcels Fare through this static CREATOR, which the alert's
         * createTypedArrayList call uses.
         */
        public static final Creator<Fare> CREATOR = new Creator<Fare>() {
            @Override
            public Fare createFromParcel(Parcel in) {
                return new Fare(in);
            }

            @Override
            public Fare[] newArray(int size) {
                return new Fare[size];
            }
        };

        @SerializedName(value = "code")
        private final String airlineCode;

        @SerializedName(value = "airlineLogoUrl")
        private final String airlineLogoPath;

        @SerializedName(value = "stop0")
        private final Integer nonstopPrice;

        @SerializedName(value = "stop1")
        private final Integer oneStopPrice;

        @SerializedName(value = "stop2")
        private final Integer multipleStopsPrice;


        public Fare() {
            this.airlineCode = null;
            this.airlineLogoPath = null;
            this.nonstopPrice = null;
            this.oneStopPrice = null;
            this.multipleStopsPrice = null;
        }

        /**
         * Reads in the same order writeToParcel writes; nullable prices use the ParcelUtils pair.
         */
        private Fare(Parcel in) {
            airlineCode = in.readString();
            airlineLogoPath = in.readString();
            nonstopPrice = ParcelUtils.readInteger(in);
            oneStopPrice = ParcelUtils.readInteger(in);
            multipleStopsPrice = ParcelUtils.readInteger(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(airlineCode);
            dest.writeString(airlineLogoPath);
            ParcelUtils.writeInteger(dest, nonstopPrice);
            ParcelUtils.writeInteger(dest, oneStopPrice);
            ParcelUtils.writeInteger(dest, multipleStopsPrice);
        }
    }

    /**
     * Required static CREATOR through which Android rebuilds the alert from a Parcel via the
     * private constructor.
     */
    public static final Creator<FlightExactDatesPriceAlert> CREATOR = new Creator<FlightExactDatesPriceAlert>() {
        @Override
        public FlightExactDatesPriceAlert createFromParcel(Parcel source) {
            return new FlightExactDatesPriceAlert(source);
        }

        @Override
        public FlightExactDatesPriceAlert[] newArray(int size) {
            return new FlightExactDatesPriceAlert[size];
        }
    };

    public static final String ALERT_TYPE = "FLIGHT_ALERT_EXACT_DATES";

    @SerializedName(value = "destinationAirportName")
    private final String destinationAirportCity;

    @SerializedName(value = "destinationAirportCity")
    private final String destinationAirportCityOnly;

    @SerializedName(value = "destinationAirportCode")
    private final String destinationAirportCode;

    @SerializedName(value = "oneWay")
    private final boolean oneway;

    @SerializedName(value = "departDate")
    private final long departureTimestamp;

    /**
     * Boxed because a one-way alert can have no return date; departureTimestamp is primitive and
     * defaults to 0 if absent.
     */
    @SerializedName(value = "returnDate")
    private final Long returnTimestamp;

    @SerializedName(value = "cabinClass")
    private final String cabinClassKey;

    @SerializedName(value = "tripId")
    private final String resultId;

    @SerializedName(value = "fares")
    private final List<Fare> fares;

    /**
     * Transient caches, skipped by Gson and by the parcel, filled on first access from the
     * timestamps and from cabinClassKey.
     */
    private transient f departureDate;

    private transient f returnDate;

    private transient CabinClass cabinClass;

    public FlightExactDatesPriceAlert() {
        this.destinationAirportCity = null;
        this.destinationAirportCityOnly = null;
        this.destinationAirportCode = null;
        this.oneway = false;
        this.departureTimestamp = 0;
        this.returnTimestamp = null;
        this.cabinClassKey = null;
        this.resultId = null;
        this.fares = null;
    }

    /**
     * Parent fields are read first, then these in writeToParcel's order. fares is rebuilt with
     * Fare.CREATOR to match writeTypedList.
     */
    private FlightExactDatesPriceAlert(Parcel in) {
        super(in);
        destinationAirportCity = in.readString();
        destinationAirportCityOnly = in.readString();
        destinationAirportCode = in.readString();
        oneway = ParcelUtils.readBoolean(in);
        departureTimestamp = in.readLong();
        returnTimestamp = ParcelUtils.readLong(in);
        cabinClassKey = in.readString();
        resultId = in.readString();
        fares = in.createTypedArrayList(Fare.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(destinationAirportCity);
        dest.writeString(destinationAirportCityOnly);
        dest.writeString(destinationAirportCode);
        ParcelUtils.writeBoolean(dest, oneway);
        dest.writeLong(departureTimestamp);
        ParcelUtils.writeLong(dest, returnTimestamp);
        dest.writeString(cabinClassKey);
        dest.writeString(resultId);
        dest.writeTypedList(fares);
    }

    @Override
    public f getSortableStartDate() {
        return getDepartureDate();
    }

    @Override
    public String getSortableDestination() {
        return destinationAirportCity;
    }

    /**
     * Formats each end as its city with the code in parentheses via NAME_AND_PARENTHETICAL_CODE.
     * It then joins the two with the hyphenated origin-destination resource.
     */
    @Override
    public String formatLocationForDisplayLong(Context context) {
        final String origin = context.getString(
                R.string.NAME_AND_PARENTHETICAL_CODE,
                getOriginAirportCityOnly(),
                getOriginAirportCode());
        final String destination = context.getString(
                R.string.NAME_AND_PARENTHETICAL_CODE,
                destinationAirportCityOnly,
                destinationAirportCode);
        return context.getString(
                R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                origin,
                destination);
    }

    /**
     * Uses the JSON ...AirportName values for both ends, without codes, in the same hyphenated
     * resource.
     */
    @Override
    public String formatLocationForDisplayMedium(Context context) {
        return context.getString(
                R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                getOriginAirportCity(),
                destinationAirportCity);
    }

    /**
     * Shortest form: only the two airport codes, joined by the same resource.
     */
    @Override
    public String formatLocationForDisplayShort(Context context) {
        return context.getString(
                R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                getOriginAirportCode(),
                destinationAirportCode);
    }

    /**
     * Always throws, so callers must not ask this alert type for a timeframe; the return variant
     * below does the same.
     */
    @Override
    public String formatTimeframeForDeparture(Context context) {
        throw new UnsupportedOperationException("exact dates alerts don't have a timeframe");
    }

    @Override
    public String formatTimeframeForReturn(Context context) {
        throw new UnsupportedOperationException("exact dates alerts don't have a timeframe");
    }

    /**
     * Matches only transit events, by equal alert id. TextUtils.equals also counts two null ids as
     * equal.
     */
    @Override
    public boolean matchesTripEventDetails(EventDetails details) {
        if (details instanceof TransitDetails) {
            return TextUtils.equals(getAlertId(), details.getAlertId());
        }
        return false;
    }

    @Override
    public void trackViewAlertDetails() {
        PriceAlertTracker.trackViewFlightExactDatesDetails();
    }

    /**
     * Chooses the one-way or round-trip tracking event from the oneWay flag.
     */
    @Override
    public void trackAlertCreated() {
        if (isOneway()) {
            PriceAlertTracker.trackCreateAlertOneWay();
        } else {
            PriceAlertTracker.trackCreateAlertRoundTrip();
        }
    }

    /**
     * Compares origin with the first leg's first departure airport and destination with that leg's
     * last arrival airport, so connections inside the leg don't matter. details must have at least
     * one leg.
     */
    private boolean matchesAirportCodes(TransitDetails details) {
        final TransitLeg leg = details.getLegs().get(0);
        final String depCode = leg.getFirstSegment().getDepartureAirportCode();
        final String arrivalCode = leg.getLastSegment().getArrivalAirportCode();
        return getOriginAirportCode().equals(depCode) && destinationAirportCode.equals(arrivalCode);
    }

    /**
     * One-way alerts compare only the outbound date. For round trips, the return date is taken as
     * the first departure of the last leg. A missing return date on the alert is reported, but the
     * comparison still runs.
     */
    private boolean matchesDates(TransitDetails details) {
        final List<TransitLeg> legs = details.getLegs();
        final f depDate = legs.get(0).getFirstSegment().getDepartureDate();
        if (oneway) {
            return getDepartureDate().equals(depDate);
        } else {
            final f returnDate = details.getLegs().get(details.getLegs().size() - 1).getFirstSegment().getDepartureDate();
            if (getReturnDate() == null) {
                reportIllegalNullReturnDate();
            }
            return ObjectUtils.eq(getDepartureDate(), depDate) && ObjectUtils.eq(getReturnDate(), returnDate);
        }
    }

    /**
     * All six must agree: origin code, destination code, departure date, return date or one-way
     * type, traveler mix and cabin class. The && chain stops at the first mismatch.
     */
    public boolean matchesFlightRequest(StreamingFlightSearchRequest request) {
        return getOriginAirportCode().equals(request.getOrigin().getAirportCode()) &&
                destinationAirportCode.equals(request.getDestination().getAirportCode()) &&
                getDepartureDate().equals(request.getDepartureDate()) &&
                returnDateMatchesFlightRequest(request) &&
                getPtcParams().equals(request.getPtcParams()) &&
                getCabinClass() == request.getCabinClass();
    }

    /**
     * An alert without a return date matches only ONEWAY requests; with one, it must equal the
     * request's return date.
     */
    private boolean returnDateMatchesFlightRequest(StreamingFlightSearchRequest request) {
        if (getReturnDate() != null) {
            return getReturnDate().equals(request.getReturnDate());
        } else {
            return request.getTripType() == StreamingFlightSearchRequest.TripType.ONEWAY;
        }
    }

    /**
     * Nonstop-only alerts pass 0 as the stop cap, others pass null. That cap and the price limit
     * go into the SearchLinkBuilder string used as the search id.
     */
    public StreamingFlightSearchRequest createFlightSearchRequest() {
        final List<StreamingFlightSearchRequestLeg> requestLegs = createRequestLegs();
        final Integer maxStops = isNonstopOnly() ? Integer.valueOf(0) : null;
        final String searchId = new SearchLinkBuilder()
                .setMaxNumStops(maxStops)
                .setMaxPrice(getPriceLimit())
                .toString();
        return new StreamingFlightSearchRequest(getPtcParams(), getCabinClass(), requestLegs, searchId);
    }

    /**
     * Both airport params are built once; the return leg reuses them in swapped roles.
     */
    private List<StreamingFlightSearchRequestLeg> createRequestLegs() {
        final FlightSearchAirportParams origin = new FlightSearchAirportParams.Builder()
                .setDisplayName(getOriginAirportCity())
                .setSearchFormPrimary(getOriginAirportCode())
                .setSearchFormSecondary(getOriginAirportCity())
                .setAirportCode(getOriginAirportCode())
                .build();
        final FlightSearchAirportParams destination = new FlightSearchAirportParams.Builder()
                .setDisplayName(destinationAirportCity)
                .setSearchFormPrimary(destinationAirportCode)
                .setSearchFormSecondary(destinationAirportCity)
                .setAirportCode(destinationAirportCode)
                .build();
        final List<StreamingFlightSearchRequestLeg> legs = new ArrayList<>();
        legs.add(new StreamingFlightSearchRequestLeg(
                origin,
                destination,
                getDepartureDate(),
                FlexOption.EXACT));
        // Round trips add the mirrored leg on the return date; both legs use FlexOption.EXACT.
        if (!oneway) {
            legs.add(new StreamingFlightSearchRequestLeg(
                    destination,
                    origin,
                    getReturnDate(),
                    FlexOption.EXACT));
        }
        return legs;
    }

    public boolean isOneway() {
        return oneway;
    }

    /**
     * Converts departureTimestamp once and caches the result for later calls.
     */
    public f getDepartureDate() {
        if (departureDate == null) {
            departureDate = PriceAlertUtils.createLocalDate(departureTimestamp);
        }
        return departureDate;
    }

    /**
     * If createLocalDate yields null for a missing returnTimestamp, nothing is cached and the
     * conversion reruns on every call.
     */
    public f getReturnDate() {
        if (returnDate == null) {
            returnDate = PriceAlertUtils.createLocalDate(returnTimestamp);
        }
        return returnDate;
    }

    /**
     * Resolves cabinClassKey through CabinClass.fromApiShortKey on first use; a null result is
     * likewise recomputed on each call.
     */
    public CabinClass getCabinClass() {
        if (cabinClass == null) {
            cabinClass = CabinClass.fromApiShortKey(cabinClassKey);
        }
        return cabinClass;
    }

    /**
     * Logs rather than throws, so matching continues. The message embeds this alert serialized by
     * Gson, which leaves out the transient fields.
     */
    private void reportIllegalNullReturnDate() {
        final String msg = "Return date should not be null for this price alert" + new Gson().toJson(this);
        Logger.crashlytics(new IllegalStateException(msg));
    }

}
