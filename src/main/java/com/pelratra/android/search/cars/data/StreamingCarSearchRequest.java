/*
 * Holds one car rental search: pickup and dropoff place, date and time, plus an optional driver
 * age, an encoded filter state, a page type and a badge version. It moves between three forms: a
 * Parcel through CREATOR and writeToParcel, a PersistableBundleWrapper through
 * writeToPersistableBundle and the bundle constructor, and live objects read by search code. The
 * public constructors reject null locations, dates and times, but the bundle constructor does not,
 * so the bundle writer checks each field. Derived queries pick a default sort, count rental days,
 * expose pickup coordinates and decide price alert eligibility. Equality and hashing cover only
 * the six location, date and time fields.
 */
package com.pelratra.android.search.cars.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.appbase.DateRangeFormatter;
import com.pelratra.android.core.jobs.PersistableBundleWrapper;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import pagetype.SearchPageType;

import j$.time.LocalDate;
import j$.time.LocalDateTime;
import j$.time.LocalTime;
import j$.time.temporal.ChronoUnit;

public class StreamingCarSearchRequest implements Parcelable {

    // bundle params
    private static final String KEY_PICKUP_LOCATION_AVAILABLE = "StreamingCarSearchRequest.KEY_PICKUP_LOCATION_AVAILABLE";
    /**
     * Keys carry the class name as a prefix and are shared by writeToPersistableBundle and the
     * bundle constructor, so changing one breaks reading of bundles already stored.
     */
    private static final String KEY_PICKUP_DATE = "StreamingCarSearchRequest.KEY_PICKUP_DATE";
    private static final String KEY_PICKUP_TIME = "StreamingCarSearchRequest.KEY_PICKUP_TIME";
    private static final String KEY_DROPOFF_LOCATION_AVAILABLE = "StreamingCarSearchRequest.KEY_DROPOFF_LOCATION_AVAILABLE";
    private static final String KEY_DROPOFF_DATE = "StreamingCarSearchRequest.KEY_DROPOFF_DATE";
    private static final String KEY_DROPOFF_TIME = "StreamingCarSearchRequest.KEY_DROPOFF_TIME";
    private static final String KEY_DRIVER_AGE = "StreamingCarSearchRequest.KEY_DRIVER_AGE";
    private static final String KEY_INITIAL_FILTER_STATE = "StreamingCarSearchRequest.KEY_INITIAL_FILTER_STATE";
    private static final String KEY_PAGE_TYPE = "StreamingCarSearchRequest.KEY_PAGE_TYPE";
    private static final String KEY_DISPLAY_BADGES = "StreamingCarSearchRequest.KEY_DISPLAY_BADGES";
    /**
     * Passed to CarSearchLocationParams when writing and reading each location, so the pickup and
     * dropoff location entries can sit in the same bundle under distinct prefixes.
     */
    private static final String PREFIX_PICKUP = "pickup_";
    private static final String PREFIX_DROPOFF = "dropoff_";
    /**
     * Every public constructor sets displayBadges to this value; the Parcel and bundle paths
     * instead restore whatever string was stored.
     */
    private static final String DISPLAY_BADGES_V2 = "v2";
    private final String displayBadges;
    private final CarSearchLocationParams pickupLocation;
    private final LocalDate pickupDate;
    private final LocalTime pickupTime;
    /**
     * Mutable, unlike the locations, dates and times, and cleared through
     * clearEncodedInitialFilterState; it plays no part in equals or hashCode.
     */
    private String encodedInitialFilterState;
    private Integer driverAge;
    private SearchPageType pageType;
    private final CarSearchLocationParams dropoffLocation;
    private final LocalDate dropoffDate;
    private final LocalTime dropoffTime;

    public static final Creator<StreamingCarSearchRequest> CREATOR = new Creator<StreamingCarSearchRequest>() {
        @Override
        public StreamingCarSearchRequest createFromParcel(Parcel source) {
            return new StreamingCarSearchRequest(source);
        }

        @Override
        public StreamingCarSearchRequest[] newArray(int size) {
            return new StreamingCarSearchRequest[size];
        }
    };

    /**
     * Defaults to a current-location placeholder at both ends, pickup today at 12:00 and dropoff
     * tomorrow at 12:00, no driver age and the FRONT_DOOR page type.
     */
    public StreamingCarSearchRequest() {
        this(
            CarSearchLocationParams.Factory.buildCurrentLocationPlaceholder(),
            LocalDate.now(),
            LocalTime.of(12, 0),
            CarSearchLocationParams.Factory.buildCurrentLocationPlaceholder(),
            LocalDate.now().plusDays(1),
            LocalTime.of(12, 0),
            null,
            SearchPageType.FRONT_DOOR
        );
    }

    public StreamingCarSearchRequest(CarSearchLocationParams pickupLocation, LocalDate pickupDate, LocalTime pickupTime,
                              CarSearchLocationParams dropoffLocation, LocalDate dropoffDate, LocalTime dropoffTime,
                              Integer driverAge, SearchPageType searchPageType) {
        this(pickupLocation, pickupDate, pickupTime, dropoffLocation, dropoffDate, dropoffTime, driverAge, null, searchPageType);
    }

    /**
     * The six location, date and time arguments must be non-null or a NullPointerException names
     * the first missing one; driverAge, encodedFilter and searchPageType may be null.
     */
    public StreamingCarSearchRequest(CarSearchLocationParams pickupLocation, LocalDate pickupDate, LocalTime pickupTime,
                              CarSearchLocationParams dropoffLocation, LocalDate dropoffDate, LocalTime dropoffTime,
                              Integer driverAge, String encodedFilter, SearchPageType searchPageType) {
        if (pickupLocation == null) {
            throw new NullPointerException("pickupLocation must not be null");
        }
        if (pickupDate == null) {
            throw new NullPointerException("pickupDate must not be null");
        }
        if (pickupTime == null) {
            throw new NullPointerException("pickupTime must not be null");
        }
        if (dropoffLocation == null) {
            throw new NullPointerException("dropoffLocation must not be null");
        }
        if (dropoffDate == null) {
            throw new NullPointerException("dropoffDate must not be null");
        }
        if (dropoffTime == null) {
            throw new NullPointerException("dropoffTime must not be null");
        }
        this.pickupLocation = pickupLocation;
        this.pickupDate = pickupDate;
        this.pickupTime = pickupTime;
        this.dropoffLocation = dropoffLocation;
        this.dropoffDate = dropoffDate;
        this.dropoffTime = dropoffTime;
        this.driverAge = driverAge;
        this.encodedInitialFilterState = encodedFilter;
        this.pageType = searchPageType;
        this.displayBadges = DISPLAY_BADGES_V2;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side without
     * the other misaligns every later field.
     */
    private StreamingCarSearchRequest(Parcel in) {
        pickupLocation = ParcelUtils.readParcelable(in, CarSearchLocationParams.CREATOR);
        pickupDate = ParcelUtils.readLocalDate(in);
        pickupTime = ParcelUtils.readLocalTime(in);
        dropoffLocation = ParcelUtils.readParcelable(in, CarSearchLocationParams.CREATOR);
        dropoffDate = ParcelUtils.readLocalDate(in);
        dropoffTime = ParcelUtils.readLocalTime(in);
        driverAge = ParcelUtils.readInteger(in);
        encodedInitialFilterState = in.readString();
        SearchPageType enumPageType = ParcelUtils.readEnum(in, SearchPageType.class);
        // A null page type from the Parcel falls back to FRONT_DOOR, matching the bundle
        // constructor.
        pageType = (enumPageType == null) ? SearchPageType.FRONT_DOOR : enumPageType;
        displayBadges = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CarSearchLocationParams getPickupLocation() {
        return pickupLocation;
    }

    public LocalDate getPickupDate() {
        return pickupDate;
    }

    public LocalTime getPickupTime() {
        return pickupTime;
    }

    public CarSearchLocationParams getDropoffLocation() {
        return dropoffLocation;
    }

    public LocalDate getDropoffDate() {
        return dropoffDate;
    }

    public LocalTime getDropoffTime() {
        return dropoffTime;
    }

    public Integer getDriverAge() {
        return driverAge;
    }

    public SearchPageType getPageType() {
        return pageType;
    }

    public String getDisplayBadges() {
        return displayBadges;
    }

    public String getEncodedInitialFilterState() {
        return encodedInitialFilterState;
    }

    /**
     * Only the filter state is dropped, so the request still compares equal to, and hashes the
     * same as, before the call.
     */
    public void clearEncodedInitialFilterState() {
        encodedInitialFilterState = null;
    }

    /**
     * Joins each date with its time and lets DateRangeFormatter render the pickup-to-dropoff range
     * for the given context.
     */
    public String buildDisplaySummary(Context context) {
        LocalDateTime departDateTime = LocalDateTime.of(pickupDate, pickupTime);
        LocalDateTime returnDateTime = LocalDateTime.of(dropoffDate, dropoffTime);
        DateRangeFormatter formatter = new DateRangeFormatter(context, departDateTime, returnDateTime);
        return formatter.formatDatesAndTimes();
    }

    /**
     * Looks only at the pickup location, which must be non-null here.
     */
    public boolean isAddressSearch() {
        return pickupLocation.getAddress() != null;
    }

    public boolean isAirportSearch() {
        return pickupLocation.getAirportCode() != null;
    }

    /**
     * Returns null when there is no target location or when it sits at exactly (0, 0), which
     * isValidLatLong treats as unset.
     */
    public Double getLatitude() {
        if (pickupLocation != null && pickupLocation.getTargetLocation() != null && isValidLatLong(pickupLocation.getTargetLocation())) {
            return pickupLocation.getTargetLocation().getLatitude();
        }
        return null;
    }

    public Double getLongitude() {
        if (pickupLocation != null && pickupLocation.getTargetLocation() != null && isValidLatLong(pickupLocation.getTargetLocation())) {
            return pickupLocation.getTargetLocation().getLongitude();
        }
        return null;
    }

    /**
     * Rejects a point only when both coordinates are zero, so (0.0, 13.4) still counts as valid.
     */
    private boolean isValidLatLong(LatLng target) {
        return target.getLatitude() != 0 || target.getLongitude() != 0;
    }

    /**
     * Compares the locations with CarSearchLocationParams.equals only; dates and times play no
     * part.
     */
    public boolean isRoundTrip() {
        return pickupLocation.equals(dropoffLocation);
    }

    /**
     * A null dropoff location counts as allowed, while a null pickup location does not; the pickup
     * date must be strictly after today, so a same-day pickup yields false.
     */
    public boolean isPriceAlertsAllowed() {
        boolean pickupLocationAllowed = pickupLocation != null && pickupLocation.isPriceAlertsAllowed();
        boolean dropoffLocationAllowed = dropoffLocation == null || dropoffLocation.isPriceAlertsAllowed();
        return pickupLocationAllowed && dropoffLocationAllowed && pickupDate.isAfter(LocalDate.now());
    }

    /**
     * Counts rental days from the calendar gap plus a time-of-day adjustment. Example: pickup day
     * 1 at 10:00, dropoff day 4 at 12:00 gives dayDiff 3 and hourDiff 2, so 4 days; dropoff at
     * 11:00 gives hourDiff 1, so 3 days. On the same day, any whole hour of difference gives 1,
     * otherwise 0.
     */
    public int getDaysCount() {
        int dayDiff = (int) (ChronoUnit.DAYS.between(pickupDate, dropoffDate));
        // Whole hours between the two times of day, truncated and negative when dropoff is earlier
        // in the day; 10:00 to 11:59 gives 1.
        int hourDiff = (int) (ChronoUnit.HOURS.between(pickupTime, dropoffTime));
        if (dayDiff < 0) {
            // Raised when the dropoff date precedes the pickup date, which the constructors do not
            // prevent.
            throw new IllegalStateException("car request can't have dropoff before pickup");
        } else if (dayDiff == 0) {
            return hourDiff > 0 ? 1 : 0;
        } else if (hourDiff >= 2) {
            // dropoff at least two hours later in the day than pickup counts as an extra day
            return dayDiff + 1;
        }
        return dayDiff;
    }

    /**
     * Valid pickup coordinates take priority and give CLOSEST_TO_USER; otherwise an address search
     * gives CLOSEST and anything else RECOMMENDED.
     */
    public CarSort getDefaultSortForSearch() {
        if (shouldUseClosestToUser()) {
            return CarSort.CLOSEST_TO_USER;
        } else if (isAddressSearch()) {
            return CarSort.CLOSEST;
        } else {
            return CarSort.RECOMMENDED;
        }
    }

    /**
     * Like getDefaultSortForSearch, but never falls back to RECOMMENDED.
     */
    public CarSort getClosestSort() {
        if (shouldUseClosestToUser()) {
            return CarSort.CLOSEST_TO_USER;
        } else {
            return CarSort.CLOSEST;
        }
    }

    /**
     * Same test as getLatitude and getLongitude: a non-null pickup target location that is not (0,
     * 0).
     */
    private boolean shouldUseClosestToUser() {
        return getPickupLocation() != null && getPickupLocation().getTargetLocation() != null && isValidLatLong(getPickupLocation().getTargetLocation());
    }

    @Override
    public String toString() {
        return "StreamingCarSearchRequest{" +
                "pickupLocation=" + pickupLocation +
                ", pickupDate=" + pickupDate +
                ", pickupTime=" + pickupTime +
                ", dropoffLocation=" + dropoffLocation +
                ", dropoffDate=" + dropoffDate +
                ", dropoffTime=" + dropoffTime +
                ", encodedInitialFilterState='" + encodedInitialFilterState + '\'' +
                ", driverAge=" + driverAge +
                ", pageType=" + pageType +
                ", displayBadges='" + displayBadges + '\'' +
                '}';
    }

    /**
     * Field order here is the contract read back by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, pickupLocation, flags);
        ParcelUtils.writeLocalDate(dest, pickupDate);
        ParcelUtils.writeLocalTime(dest, pickupTime);
        ParcelUtils.writeParcelable(dest, dropoffLocation, flags);
        ParcelUtils.writeLocalDate(dest, dropoffDate);
        ParcelUtils.writeLocalTime(dest, dropoffTime);
        // Nullable driverAge goes through ParcelUtils.writeInteger, paired with readInteger on the
        // read side.
        ParcelUtils.writeInteger(dest, driverAge);
        dest.writeString(encodedInitialFilterState);
        ParcelUtils.writeEnum(dest, pageType);
        dest.writeString(displayBadges);
    }

    /**
     * Null-checks each field because a request rebuilt by the bundle constructor may hold nulls.
     * Locations get a boolean availability flag so the reader knows whether to rebuild them, dates
     * and times become canonical strings, and absent optional values leave their key unwritten.
     */
    public void writeToPersistableBundle(PersistableBundleWrapper bundle) {
        if (pickupLocation != null) {
            bundle.putBoolean(KEY_PICKUP_LOCATION_AVAILABLE, true);
            pickupLocation.writeToPersistableBundle(bundle, PREFIX_PICKUP);
        } else {
            bundle.putBoolean(KEY_PICKUP_LOCATION_AVAILABLE, false);
        }

        if (pickupDate != null) {
            bundle.putString(KEY_PICKUP_DATE, CanonicalDateFormats.toString(pickupDate));
        }

        if (pickupTime != null) {
            bundle.putString(KEY_PICKUP_TIME, CanonicalDateFormats.toTimeString(pickupTime));
        }

        if (dropoffLocation != null) {
            bundle.putBoolean(KEY_DROPOFF_LOCATION_AVAILABLE, true);
            dropoffLocation.writeToPersistableBundle(bundle, PREFIX_DROPOFF);
        } else {
            bundle.putBoolean(KEY_DROPOFF_LOCATION_AVAILABLE, false);
        }

        if (dropoffDate != null) {
            bundle.putString(KEY_DROPOFF_DATE, CanonicalDateFormats.toString(dropoffDate));
        }

        if (dropoffTime != null) {
            bundle.putString(KEY_DROPOFF_TIME, CanonicalDateFormats.toTimeString(dropoffTime));
        }

        // Written without a null check; the reader takes it straight back with getString.
        bundle.putString(KEY_INITIAL_FILTER_STATE, encodedInitialFilterState);

        // Leaving the key out for a null age lets the reader tell "no age" apart from a stored
        // number by using containsKey.
        if (driverAge != null) {
            bundle.putInt(KEY_DRIVER_AGE, driverAge);
        }

        bundle.putEnum(KEY_PAGE_TYPE, pageType);
        bundle.putString(KEY_DISPLAY_BADGES, displayBadges);
    }

    /**
     * Unlike the public constructors, this validates nothing: any location, date or time whose key
     * or flag is missing stays null.
     */
    public StreamingCarSearchRequest(PersistableBundleWrapper bundle) {
        if (bundle.getBoolean(KEY_PICKUP_LOCATION_AVAILABLE)) {
            pickupLocation = new CarSearchLocationParams(bundle, PREFIX_PICKUP);
        } else {
            pickupLocation = null;
        }

        String pickupDateString = bundle.getString(KEY_PICKUP_DATE);
        if (pickupDateString != null) {
            pickupDate = CanonicalDateFormats.fromString(pickupDateString);
        } else {
            pickupDate = null;
        }

        String pickupTimeString = bundle.getString(KEY_PICKUP_TIME);
        if (pickupTimeString != null) {
            pickupTime = CanonicalDateFormats.fromTimeString(pickupTimeString);
        } else {
            pickupTime = null;
        }

        if (bundle.getBoolean(KEY_DROPOFF_LOCATION_AVAILABLE)) {
            dropoffLocation = new CarSearchLocationParams(bundle, PREFIX_DROPOFF);
        } else {
            dropoffLocation = null;
        }

        String dropoffDateString = bundle.getString(KEY_DROPOFF_DATE);
        if (dropoffDateString != null) {
            dropoffDate = CanonicalDateFormats.fromString(dropoffDateString);
        } else {
            dropoffDate = null;
        }

        String dropoffTimeString = bundle.getString(KEY_DROPOFF_TIME);
        if (dropoffTimeString != null) {
            dropoffTime = CanonicalDateFormats.fromTimeString(dropoffTimeString);
        } else {
            dropoffTime = null;
        }

        encodedInitialFilterState = bundle.getString(KEY_INITIAL_FILTER_STATE);

        // containsKey is needed because getInt alone cannot show that no age was stored.
        if (bundle.containsKey(KEY_DRIVER_AGE)) {
            driverAge = bundle.getInt(KEY_DRIVER_AGE);
        } else {
            driverAge = null;
        }

        SearchPageType enumPageType = bundle.getEnum(StreamingCarSearchRequest.KEY_PAGE_TYPE, SearchPageType.class);
        // A missing page type falls back to FRONT_DOOR, as in the Parcel constructor.
        pageType = (enumPageType == null) ? SearchPageType.FRONT_DOOR : enumPageType;
        displayBadges = bundle.getString(KEY_DISPLAY_BADGES);
    }

    /**
     * Two requests that differ only in driver age, filter state, page type or badge version
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StreamingCarSearchRequest that = (StreamingCarSearchRequest) o;
        return ObjectUtils.eq(pickupLocation, that.pickupLocation)
                && ObjectUtils.eq(pickupDate, that.pickupDate)
                && ObjectUtils.eq(pickupTime, that.pickupTime)
                && ObjectUtils.eq(dropoffLocation, that.dropoffLocation)
                && ObjectUtils.eq(dropoffDate, that.dropoffDate)
                && ObjectUtils.eq(dropoffTime, that.dropoffTime);
    }

    /**
     * Hashes the same six fields in the same order as equals checks, keeping equal requests on
     * equal hash codes.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = HashUtils.updateHash(result, pickupLocation);
        result = HashUtils.updateHash(result, pickupDate);
        result = HashUtils.updateHash(result, pickupTime);
        result = HashUtils.updateHash(result, dropoffLocation);
        result = HashUtils.updateHash(result, dropoffDate);
        result = HashUtils.updateHash(result, dropoffTime);
        return result;
    }
}
