/*
 * Models a flight or train event as an ordered list of legs, each holding travel segments and
 * layover segments. It also keeps airline name, logo and logo-host maps keyed by carrier code,
 * plus cabin class, baggage allowances and travellers. Start and end times, time zones and places
 * come from the first travel segment of the first leg and the last travel segment of the last leg.
 * Parcelling writes the fields in a fixed order that both parcel constructors read back in the
 * same order. For trains, empty airline and logo maps are built from the event itself on first
 * access. Prices come from the per-person and all-traveller getters, while the Priceable methods
 * throw.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.Priceable;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.trips.common.TransitAirlineMapsKt;
import com.pelratra.android.trips.models.base.SortableItem;
import com.pelratra.android.trips.models.details.DestinationEvent;

import app.datetime.DateTimeUtils;
import app.settings.ApplicationSettings;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import org.koin.java.KoinJavaComponent;

public class TransitDetails extends EventDetails implements Parcelable, SortableItem, DestinationEvent {

    /**
     * Only the first character matters, read case-insensitively by getCabinClass.
     */
    @SerializedName("cabinClassCode")
    private String cabinClassCode;

    @SerializedName("tripType")
    private TripType tripType;

    // A map of IATA/marketing airline codes to airline names
    @SerializedName("airlines")
    private Map<String, String> airlines;

    // A map of IATA/marketing airline codes to airline logo paths
    @SerializedName("airlineLogos")
    private Map<String, String> airlineLogos;

    // A map of IATA/marketing airline codes to the host serving that logo
    @SerializedName("airlineLogosHosts")
    private Map<String, String> airlineLogosHosts;

    /**
     * Boxed so that an absent value stays null; getCarryOnBaggageCount turns null into 0.
     */
    @SerializedName("carryOnBaggageCount")
    private Integer carryOnBaggageCount;

    @SerializedName("checkedBaggageCount")
    private Integer checkedBaggageCount;

    /**
     * Null is read as not prohibited by isCarryOnBaggageProhibited.
     */
    @SerializedName("carryOnBaggageProhibited")
    private Boolean carryOnBaggageProhibited;

    /**
     * Start values come from the first travel segment of the first leg and end values from the
     * last travel segment of the last leg, so the order of this list is significant.
     */
    @SerializedName("legs")
    protected List<TransitLeg> legs = new ArrayList<>();

    @SerializedName("travelers")
    private List<Traveler> travelers = new ArrayList<>();

    public TransitDetails() {
        super();
    }

    /**
     * Reads the fields after the base-class fields, in exactly the order writeToParcel writes
     * them; any change to one side must be made to both constructors and to writeToParcel.
     */
    protected TransitDetails(Parcel in) {
        super(in);
        legs = in.createTypedArrayList(TransitLeg.CREATOR);
        airlines = ParcelUtils.createStringHashMap(in);
        airlineLogos = ParcelUtils.createStringHashMap(in);
        airlineLogosHosts = ParcelUtils.createStringHashMap(in);
        cabinClassCode = in.readString();
        tripType = ParcelUtils.readEnum(in, TripType.class);
        carryOnBaggageCount = ParcelUtils.readInteger(in);
        checkedBaggageCount = ParcelUtils.readInteger(in);
        carryOnBaggageProhibited = ParcelUtils.readBooleanObject(in);
        travelers = in.createTypedArrayList(Traveler.CREATOR);
    }

    /**
     * Same read order as the one-argument parcel constructor; only the super call differs,
     * receiving the event type from the caller.
     */
    protected TransitDetails(Parcel in, EventType type) {
        super(in, type);
        legs = in.createTypedArrayList(TransitLeg.CREATOR);
        airlines = ParcelUtils.createStringHashMap(in);
        airlineLogos = ParcelUtils.createStringHashMap(in);
        airlineLogosHosts = ParcelUtils.createStringHashMap(in);
        cabinClassCode = in.readString();
        tripType = ParcelUtils.readEnum(in, TripType.class);
        carryOnBaggageCount = ParcelUtils.readInteger(in);
        checkedBaggageCount = ParcelUtils.readInteger(in);
        carryOnBaggageProhibited = ParcelUtils.readBooleanObject(in);
        travelers = in.createTypedArrayList(Traveler.CREATOR);
    }

    /**
     * Builds one leg with one empty travel segment and a blank booking detail, so getFirstSegment
     * and getLastSegment both return that same segment. Both lists are immutable singleton lists,
     * so callers must replace them through the setters rather than add to them.
     */
    public static TransitDetails EMPTY(TripEventDetails eventDetails) {
        final TransitTravelSegment emptyTravelSegment = TransitTravelSegment.EMPTY(eventDetails);
        final TransitLeg emptyLeg = new TransitLeg();
        emptyLeg.setSegments(Collections.singletonList(emptyTravelSegment));
        final TransitDetails emptyTransitDetails = new TransitDetails();
        emptyTransitDetails.setBookingDetail(new BookingDetail());
        emptyTransitDetails.setLegs(Collections.singletonList(emptyLeg));
        return emptyTransitDetails;
    }

    /**
     * A new event of this kind (a flight or a train), not yet in a trip: the placeholder's one segment, departing at
     * the start and arriving at the end given, its carrier and places still to be written.
     */
    public static TransitDetails newEvent(TripEventDetails eventDetails, EventType type, long departureTimestamp, long arrivalTimestamp) {
        // Because EMPTY yields exactly one segment, the two timestamps written below land on both
        // the first and the last segment, so getStartTime reads departureTimestamp and getEndTime
        // reads arrivalTimestamp from the same object.
        final TransitDetails newTransitDetails = EMPTY(eventDetails);
        newTransitDetails.type = type;
        newTransitDetails.getFirstSegment().departureTimestamp = departureTimestamp;
        newTransitDetails.getFirstSegment().arrivalTimestamp = arrivalTimestamp;
        return newTransitDetails;
    }

    /**
     * A null code means economy. Otherwise the first letter is upper-cased: "business" gives 'B'
     * and BUSINESS, while an unknown letter such as "W" falls to the default and gives ECONOMY.
     */
    public CabinType getCabinClass() {
        if (cabinClassCode == null) {
            return CabinType.ECONOMY;
        }
        switch (Character.toUpperCase(cabinClassCode.charAt(0))) {
            case 'E':
                return CabinType.ECONOMY;
            case 'P':
                return CabinType.PREMIUM_ECONOMY;
            case 'B':
                return CabinType.BUSINESS;
            case 'F':
                return CabinType.FIRST;
            default:
                return CabinType.ECONOMY;
        }
    }

    public TripType getTripType() {
        return tripType;
    }

    /** The trip's travellers on this event; empty when the trip names none. */
    public List<Traveler> getTravelers() {
        return travelers;
    }

    public List<TransitLeg> getLegs() {
        return legs;
    }

    public void setLegs(List<TransitLeg> legs) {
        this.legs = legs;
    }

    public String getCabinClassCode() {
        return cabinClassCode;
    }

    /**
     * Returns null when there are no legs or the first leg has no segments. Otherwise it returns
     * the first non-layover segment of the first leg, which is null when that leg holds only
     * layovers; later legs are never searched.
     */
    public TransitTravelSegment getFirstSegment() {
        if (CollectionUtils.isEmpty(legs)) {
            return null;
        }

        TransitLeg firstLeg = legs.get(0);
        if (CollectionUtils.isEmpty(firstLeg.getSegments())) {
            return null;
        }
        TransitTravelSegment firstSegment = firstLeg.getFirstSegment();

        if (firstSegment == null) {
            return null;
        }
        return firstSegment;
    }

    /**
     * Mirror of getFirstSegment: it looks only at the last leg and returns its last non-layover
     * segment, or null.
     */
    public TransitTravelSegment getLastSegment() {
        if (CollectionUtils.isEmpty(legs)) {
            return null;
        }

        TransitLeg lastLeg = legs.get(legs.size() - 1);
        if (CollectionUtils.isEmpty(lastLeg.getSegments())) {
            return null;
        }
        TransitTravelSegment lastSegment = lastLeg.getLastSegment();

        if (lastSegment == null) {
            return null;
        }
        return lastSegment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(legs);
        ParcelUtils.writeStringMap(dest, airlines);
        ParcelUtils.writeStringMap(dest, airlineLogos);
        ParcelUtils.writeStringMap(dest, airlineLogosHosts);
        dest.writeString(cabinClassCode);
        ParcelUtils.writeEnum(dest, tripType);
        ParcelUtils.writeInteger(dest, carryOnBaggageCount);
        ParcelUtils.writeInteger(dest, checkedBaggageCount);
        ParcelUtils.writeBooleanObject(dest, carryOnBaggageProhibited);
        dest.writeTypedList(travelers);
    }

    /**
     * Unparcels through the one-argument constructor, which lets the base class read the event
     * type itself.
     */
    public static final Creator<TransitDetails> CREATOR = new Creator<TransitDetails>() {
        @Override
        public TransitDetails createFromParcel(Parcel in) {
            return new TransitDetails(in);
        }

        @Override
        public TransitDetails[] newArray(int size) {
            return new TransitDetails[size];
        }
    };

    @Override
    public String getSuggestedTripName() {
        // The name comes from the first leg, which takes it from the arrival place of that leg's
        // last travel segment.
        if (!legs.isEmpty()) {
            return legs.get(0).getSuggestedTripName();
        }
        return null;
    }

    @Nullable
    @Override
    public Place getOriginPlace() {
        TransitTravelSegment startTravelSegment = getFirstSegment();
        return startTravelSegment != null
                ? startTravelSegment.getDeparturePlace()
                : null;
    }

    @Override
    public String getTitle(int legNum, int segNum) {
        if (CollectionUtils.gt(legs, legNum)) {
            List<TransitSegment> segmentList = legs.get(legNum).getSegments();
            if (CollectionUtils.gt(segmentList, segNum)) {
                TransitSegment segment = segmentList.get(segNum);
                if (segment instanceof TransitTravelSegment) {
                    return ((TransitTravelSegment) segment).getDeparturePlace().getName();
                }
            } else {
                LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Segment number exceeds segment list size", null, extras -> {
                    extras.addExtra("segNum", segNum);
                    extras.addExtra("segmentListSize", CollectionUtils.getSize(segmentList));
                    return Unit.INSTANCE;
                });
            }
        } else {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Leg number exceeds leg list size", null, extras -> {
                extras.addExtra("legNum", legNum);
                extras.addExtra("listListSize", CollectionUtils.getSize(legs));
                return Unit.INSTANCE;
            });
        }
        return "";
    }

    @Override
    public String getEndTimeZoneId() {
        final TransitTravelSegment lastSegment = getLastSegment();
        if (lastSegment == null) {
            return null;
        }
        return lastSegment.getArrivalPlace().getTimeZoneIdForArithmetic();
    }

    @Override
    public String getStartTimeZoneId() {
        final TransitTravelSegment firstSegment = getFirstSegment();
        if (firstSegment == null) {
            return null;
        }
        return firstSegment.getDeparturePlace().getTimeZoneIdForArithmetic();
    }

    @Override
    public LocalDateTime getStartTime() {
        final TransitTravelSegment firstSegment = getFirstSegment();
        if (firstSegment == null) {
            return null;
        }
        return DateTimeUtils.parseZonedDateTime(firstSegment.departureTimestamp).toLocalDateTime();
    }

    @Override
    public LocalDateTime getEndTime() {
        final TransitTravelSegment lastSegment = getLastSegment();
        if (lastSegment == null) {
            return null;
        }
        return DateTimeUtils.parseZonedDateTime(lastSegment.arrivalTimestamp).toLocalDateTime();
    }

    @NonNull
    @Override
    public LocalDate getSortableStartDate() {
        if (CollectionUtils.isEmpty(legs)) {
            return null;
        }
        TransitLeg firstLeg = legs.get(0);
        if (CollectionUtils.isEmpty(firstLeg.getSegments())) {
            return null;
        }
        // Returns the departure date of the first leg's first travel segment.
        return firstLeg.getFirstSegment().getDepartureDate();
    }

    @NonNull
    @Override
    public Instant getSortableCreationInstant() {
        // Treats the creation date as epoch milliseconds.
        return Instant.ofEpochMilli(getCreateDate());
    }

    @Nullable
    @Override
    public String getSortableDestination() {
        if (CollectionUtils.isEmpty(legs)) {
            return null;
        }
        TransitLeg lastLeg = legs.get(0);
        if (CollectionUtils.isEmpty(lastLeg.getSegments())) {
            return null;
        }
        Place arrivalPlace = lastLeg.getLastSegment().getArrivalPlace();
        return arrivalPlace != null
                ? arrivalPlace.getCity()
                : null;
    }

    @Nullable
    @Override
    public Place getDestinationPlace() {
        // Unlike getOriginPlace, this does not return null when data is missing, because
        // getDestinationSegment throws when there are no legs or no travel segment.
        return getDestinationSegment().getArrivalPlace();
    }

    @Override
    public Priceable getOriginalPriceable() {
        // All three Priceable methods throw; use getPricePerPerson or getPriceForAllTravelers
        // instead.
        throw new UnsupportedOperationException("flights aren't really priceable; they only support total prices (potentially multiplied by #travelers");
    }

    @Override
    public BigDecimal getBasePrice() {
        throw new UnsupportedOperationException("flights aren't really priceable; they only support total prices (potentially multiplied by #travelers");
    }

    @Override
    public BigDecimal getTotalPrice() {
        throw new UnsupportedOperationException("flights aren't really priceable; they only support total prices (potentially multiplied by #travelers");
    }

    public BigDecimal getPricePerPerson() {
        // Both price getters return the updated unit and total price fields inherited from the
        // base class.
        return updatedUnitPrice;
    }

    public BigDecimal getPriceForAllTravelers() {
        return updatedTotalPrice;
    }

    /**
     * Takes the last travel segment of the last leg and skips trailing layovers: for segments
     * [travel A, layover, travel B] it returns B. It throws RuntimeException when there are no
     * legs or the last leg has no travel segment.
     */
    public TransitTravelSegment getDestinationSegment() {
        TransitLeg lastLeg = CollectionsKt.lastOrNull(getLegs());
        if (lastLeg == null) {
            throw new RuntimeException(getClass().getName() + " doesn't have valid transit legs.");
        }
        TransitSegment lastTravelSegment = CollectionsKt.lastOrNull(lastLeg.getSegments(), transitSegment -> transitSegment instanceof TransitTravelSegment);
        if (lastTravelSegment == null) {
            throw new RuntimeException(getClass().getName() + " doesn't have valid segments or doesn't have segments of type " + TransitTravelSegment.class.getName());
        }
        return (TransitTravelSegment) lastTravelSegment;
    }

    /**
     * Counterpart of getDestinationSegment: returns the first travel segment of the first leg,
     * throwing in the same two cases.
     */
    public TransitTravelSegment getReturnSegment() {
        TransitLeg firstLeg = CollectionsKt.firstOrNull(getLegs());
        if (firstLeg == null) {
            throw new RuntimeException(getClass().getName() + " doesn't have valid transit legs.");
        }
        TransitSegment firstTravelSegment = CollectionsKt.firstOrNull(firstLeg.getSegments(), transitSegment -> transitSegment instanceof TransitTravelSegment);
        if (firstTravelSegment == null) {
            throw new RuntimeException(getClass().getName() + " doesn't have valid segments or doesn't have segments of type " + TransitTravelSegment.class.getName());
        }
        return (TransitTravelSegment) firstTravelSegment;
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        // Double dispatch, so the visitor's overload for this type is chosen.
        return visitor.visit(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAirlineName() {
        // With more than one map entry, the names are joined with " / " in the order returned by
        // getUniqueAirlineCodes. With one entry, that entry's name is returned. With a null or
        // empty map, the result is "". Codes AA, BA, AA across segments with two entries give
        // "name of AA / name of BA".
        if (getAirlinesMap() != null && getAirlinesMap().size() > 1) {
            return StringUtils.join(" / ", getAirlineNames());
        } else {
            return getAirlinesMap() != null && getAirlinesMap().size() != 0
                    ? getAirlinesMap().values().iterator().next()
                    : "";
        }
    }

    public Map<String, String> getAirlinesMap() {
        // Only trains are filled lazily. The result is stored, so later calls reuse it. Flights
        // return the deserialized field as it stands, which may be null.
        if (CollectionUtils.isEmpty(airlines) && type == EventType.TRAIN) {
            airlines = TransitAirlineMapsKt.populateAirlinesMap(this);
        }
        return airlines;
    }

    public Map<String, String> getAirlineLogosMap() {
        if (CollectionUtils.isEmpty(airlineLogos) && type == EventType.TRAIN) {
            airlineLogos = TransitAirlineMapsKt.populateAirlineLogosMap(this);
        }
        return airlineLogos;
    }

    /**
     * Gives one entry per unique segment code, looked up in the airline map; it is not built from
     * the map's own entries.
     */
    private List<String> getAirlineNames() {
        if (getAirlinesMap() == null) {
            return null;
        }
        List<String> airlineNames = new ArrayList<>(getAirlinesMap().size());
        for (String airlineCode : getUniqueAirlineCodes()) {
            airlineNames.add(getAirlinesMap().get(airlineCode));
        }
        return airlineNames;
    }

    /**
     * Produces URLs in the same code order as getAirlineNames, so names and logos line up by
     * index.
     */
    public List<String> getAirlineLogoUrls() {
        if (getAirlinesMap() == null) {
            return null;
        }
        List<String> airlineLogos = new ArrayList<>(getAirlinesMap().size());
        for (String airlineCode : getUniqueAirlineCodes()) {
            airlineLogos.add(getAirlineLogoUrl(airlineCode));
        }
        return airlineLogos;
    }

    /**
     * A LinkedHashSet keeps codes in first-seen order across all legs and drops repeats. Layovers
     * are skipped. Each travel segment contributes its marketing airline code, or failing that its
     * marketing carrier code; a segment with neither contributes nothing.
     */
    private Iterable<String> getUniqueAirlineCodes() {
        Set<String> uniqueCodes = new LinkedHashSet<>();
        for (TransitLeg leg : legs) {
            for (TransitSegment segment : leg.getSegments()) {
                if (segment.isLayover()) {
                    continue;
                }
                // The cast relies on every non-layover segment being a TransitTravelSegment, which
                // is how the TransitSegment parcel creator builds them.
                TransitTravelSegment travelSegment = ((TransitTravelSegment) segment);
                if (!TextUtils.isEmpty(travelSegment.getMarketingAirlineCode())) {
                    uniqueCodes.add(travelSegment.getMarketingAirlineCode());
                } else if (!TextUtils.isEmpty(travelSegment.getMarketingCarrierCode())) {
                    uniqueCodes.add(travelSegment.getMarketingCarrierCode());
                }
            }
        }

        return uniqueCodes;
    }

    private String getAirlineLogoUrl(String airlineCode) {
        String airlineLogoPathFromServer = getAirlineLogosMap().get(airlineCode);
        String airlineLogoUrl;
        // A train with no host map gets a URL built by ApplicationSettings from the path.
        // Everything else concatenates the host for the code and the path with no separator, so
        // host "h/" and path "x.png" give "h/x.png".
        if (CollectionUtils.isEmpty(airlineLogosHosts) && type == EventType.TRAIN) {
            ApplicationSettings applicationSettings = KoinJavaComponent.get(ApplicationSettings.class);
            airlineLogoUrl = applicationSettings.getServerImageUrl(airlineLogoPathFromServer);
        } else {
            airlineLogoUrl = airlineLogosHosts.get(airlineCode) + airlineLogoPathFromServer;
        }
        return airlineLogoUrl;
    }

    public int getCheckedBaggageCount() {
        return checkedBaggageCount != null ? checkedBaggageCount : 0;
    }

    public int getCarryOnBaggageCount() {
        return carryOnBaggageCount != null ? carryOnBaggageCount : 0;
    }

    public boolean isCarryOnBaggageProhibited() {
        return carryOnBaggageProhibited != null && carryOnBaggageProhibited;
    }
}
