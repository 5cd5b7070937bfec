/*
 * Holds a hotel price alert for fixed check-in and check-out dates, filled either by Gson from the
 * JSON names in the annotations or from a Parcel, on top of AbsPriceAlert. The stored timestamps
 * become date values lazily in getCheckinDate and getCheckoutDate, and every comparison and
 * request builder goes through those getters rather than the raw longs. The alert can be matched
 * against a booked trip event or a hotel search request, and can be turned back into a streaming
 * hotel search with the same place, dates, rooms, guests, star rating and price limit. Nested Fare
 * entries carry per-hotel prices from the same JSON.
 */
package com.pelratra.android.pricealerts.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.linking.HotelFilterTransformer;
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker;
import com.pelratra.android.pricealerts.util.PriceAlertUtils;
import com.pelratra.android.search.hotels.model.HotelSearchLocationParams;
import com.pelratra.android.search.hotels.model.HotelSearchRequest;
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates;
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.HotelDetails;

import java.util.List;

import org.b.a.f;

public class HotelExactDatesPriceAlert extends AbsPriceAlert {

    /**
     * Value of the alertType attribute that WatchlistPriceAlertDeserializer routes to this class;
     * its switch uses this constant as the case label, so the two cannot drift apart.
     */
    public static final String ALERT_TYPE = "HOTEL_ALERT_EXACT_DATES";

    @SerializedName("cityId")
    private final String cityId;

    @SerializedName("cityName")
    private final String localizedLocationName;

    @SerializedName("hotelId")
    private final String hotelId;

    @SerializedName("hotelName")
    private final String hotelName;

    @SerializedName("hotelImageUrl")
    private final String hotelImagePath;

    /**
     * Raw value of the departDate JSON field; read it through getCheckinDate, which converts and
     * caches it.
     */
    @SerializedName("departDate")
    private final long checkinTimestamp;

    @SerializedName("returnDate")
    private final long checkoutTimestamp;

    @SerializedName("rooms")
    private final int roomsCount;

    @SerializedName("hotelTravellers")
    private final int guestsCount;

    /**
     * Null when the JSON has no fares field; it goes into the Parcel as a typed list so that
     * Fare.CREATOR can rebuild it.
     */
    @SerializedName("fares")
    private final List<Fare> fares;

    /**
     * Boxed so that a missing star rating stays null; createHotelSearchRequest passes it as it is
     * to HotelFilterTransformer.setHotelStars.
     */
    @SerializedName("stars")
    private final Integer stars;

    /**
     * Caches derived from the timestamps; being transient, Gson skips them, and writeToParcel
     * never writes them, so each new instance starts with them null until the first getter call.
     */
    private transient f checkinDate;
    private transient f checkoutDate;

    // for Gson
    public HotelExactDatesPriceAlert() {
        // The final fields need a value here to compile; Gson then overwrites them by reflection
        // with the JSON values, and any field missing from the JSON keeps the null or zero set
        // here.
        cityId = null;
        localizedLocationName = null;
        hotelId = null;
        hotelName = null;
        hotelImagePath = null;
        checkinTimestamp = 0;
        checkoutTimestamp = 0;
        roomsCount = 0;
        guestsCount = 0;
        fares = null;
        stars = null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after super(in) has consumed
     * the base class part; a change to one method must be mirrored in the other or every later
     * field reads the wrong data.
     */
    private HotelExactDatesPriceAlert(Parcel in) {
        super(in);

        cityId = in.readString();
        localizedLocationName = in.readString();

        hotelId = in.readString();
        hotelName = in.readString();
        hotelImagePath = in.readString();
        checkinTimestamp = in.readLong();
        checkoutTimestamp = in.readLong();
        roomsCount = in.readInt();
        guestsCount = in.readInt();
        fares = in.createTypedArrayList(Fare.CREATOR);
        // Pairs with ParcelUtils.writeInteger at the end of writeToParcel for the boxed stars
        // value.
        stars = ParcelUtils.readInteger(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class part goes first, matching the super(in) call at the top of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);

        dest.writeString(cityId);
        dest.writeString(localizedLocationName);

        dest.writeString(hotelId);
        dest.writeString(hotelName);
        dest.writeString(hotelImagePath);
        dest.writeLong(checkinTimestamp);
        dest.writeLong(checkoutTimestamp);
        dest.writeInt(roomsCount);
        dest.writeInt(guestsCount);
        dest.writeTypedList(fares);
        ParcelUtils.writeInteger(dest, stars);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public f getSortableStartDate() {
        return getCheckinDate();
    }

    @Override
    public String getSortableDestination() {
        return localizedLocationName;
    }

    @Override
    public String formatLocationForDisplayLong(Context context) {
        // Prefers the hotel name and falls back to the city name when no hotel name was stored;
        // the medium and short variants return the same text.
        return hotelName != null ? hotelName : localizedLocationName;
    }

    @Override
    public String formatLocationForDisplayMedium(Context context) {
        return hotelName != null ? hotelName : localizedLocationName;
    }

    @Override
    public String formatLocationForDisplayShort(Context context) {
        return hotelName != null ? hotelName : localizedLocationName;
    }

    @Override
    public boolean matchesTripEventDetails(EventDetails eventDetails) {
        // only hotel events are supported at the moment
        if (!(eventDetails instanceof HotelDetails)) {
            return false;
        }

        HotelDetails hotelDetails = (HotelDetails) eventDetails;

        // A trip event matches only when hotel id, room count, guest count and both dates all
        // agree; hotelId goes through the static ObjectUtils.eq, so a null hotelId is not
        // dereferenced here.
        return ObjectUtils.eq(hotelId, hotelDetails.getHid())
                && roomsCount == hotelDetails.getNumberOfRooms()
                && guestsCount == hotelDetails.getNumberOfGuests()
                && getCheckinDate().equals(hotelDetails.getCheckinDate())
                && getCheckoutDate().equals(hotelDetails.getCheckoutDate());
    }

    @Override
    public void trackViewAlertDetails() {
        PriceAlertTracker.trackViewHotel();
    }

    @Override
    public void trackAlertCreated() {
        PriceAlertTracker.trackCreateAlertHotel();
    }

    public boolean matchesHotelRequest(HotelSearchRequest request) {
        final HotelSearchRequestDates dates = request.getDates();
        final HotelSearchRequestPTC ptc = request.getPtc();
        final HotelSearchLocationParams location = request.getLocation();

        // The location null test comes before the city comparison so that && stops before
        // location.getCityId() is called on a request without a location.
        return getCheckinDate().equals(dates.getCheckIn())
                && getCheckoutDate().equals(dates.getCheckOut())
                && roomsCount == ptc.getRoomCount()
                && guestsCount == ptc.getGuestCount()
                && location != null
                && cityId.equals(location.getCityId())
                && ObjectUtils.eq(hotelId, location.getHotelId());
    }

    public StreamingHotelSearchRequest createHotelSearchRequest() {
        // With hotelName "Grand Inn" and city "Rome" the form shows "Grand Inn" as the primary
        // line and "Rome" as the secondary; with no hotel name the primary line is "Rome" and the
        // secondary is null.
        final String location = hotelName != null ? hotelName : localizedLocationName;
        final String locationSecondary = hotelName != null ? localizedLocationName : null;

        // The filter string encodes the alert's star rating and the price limit taken from the
        // base class.
        final String filter = new HotelFilterTransformer()
                .setHotelStars(stars)
                .setPriceLimit(getPriceLimit())
                .transformToString();

        return new StreamingHotelSearchRequest(new HotelSearchLocationParams.HotelSearchLocationParamsBuilder()
                .setDisplayName(location)
                .setSearchFormPrimary(location)
                .setSearchFormSecondary(locationSecondary)
                .setCityId(cityId)
                .setHotelId(hotelId)
                .build(),
                roomsCount,
                guestsCount,
                0,
                getCheckinDate(),
                getCheckoutDate(),
                filter,
                null);
    }

    /**
     * Converts checkinTimestamp once through PriceAlertUtils.createLocalDate and returns the
     * cached value on later calls; getCheckoutDate works the same way for checkoutTimestamp.
     */
    public f getCheckinDate() {
        if (checkinDate == null) {
            checkinDate = PriceAlertUtils.createLocalDate(checkinTimestamp);
        }
        return checkinDate;
    }

    public f getCheckoutDate() {
        if (checkoutDate == null) {
            checkoutDate = PriceAlertUtils.createLocalDate(checkoutTimestamp);
        }
        return checkoutDate;
    }

    public int getRoomsCount() {
        return roomsCount;
    }

    public int getGuestsCount() {
        return guestsCount;
    }

    public static final Parcelable.Creator<HotelExactDatesPriceAlert> CREATOR = new Parcelable.Creator<HotelExactDatesPriceAlert>() {

        @Override
        public HotelExactDatesPriceAlert createFromParcel(Parcel in) {
            return new HotelExactDatesPriceAlert(in);
        }

        @Override
        public HotelExactDatesPriceAlert[] newArray(int size) {
            return new HotelExactDatesPriceAlert[size];
        }
    };

    /**
     * One hotel's price entry from the alert's fares array; stars is kept as text here, unlike the
     * Integer stars of the outer alert, and both prices are boxed so missing values stay null.
     */
    public static class Fare implements Parcelable {

        @SerializedName("hid")
        private final String hotelId;

        @SerializedName("name")
        private final String hotelName;

        @SerializedName("stars")
        private final String stars;

        @SerializedName("hotelImageUrl")
        private final String imagePath;

        @SerializedName("low_base_price")
        private final Integer baseNightlyPrice;

        @SerializedName("low_price")
        private final Integer totalNightlyPrice;

        // for Gson
        public Fare() {
            hotelId = null;
            hotelName = null;
            stars = null;
            imagePath = null;
            baseNightlyPrice = null;
            totalNightlyPrice = null;
        }

        /**
         * Read order must match writeToParcel: four strings, then the two boxed prices through
         * ParcelUtils.
         */
        private Fare(Parcel src) {
            hotelId = src.readString();
            hotelName = src.readString();
            stars = src.readString();
            imagePath = src.readString();
            baseNightlyPrice = ParcelUtils.readInteger(src);
            totalNightlyPrice = ParcelUtils.readInteger(src);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(hotelId);
            dest.writeString(hotelName);
            dest.writeString(stars);
            dest.writeString(imagePath);
            ParcelUtils.writeInteger(dest, baseNightlyPrice);
            ParcelUtils.writeInteger(dest, totalNightlyPrice);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
    }
}
