/*
 * Represents a car rental search as pickup and dropoff locations, dates and times. It also carries
 * an optional driver age, an encoded filter state, a cross-sell id, a page source and a badge
 * version. From these fields it derives the rental day count, the default sort and whether price
 * alerts or a round trip apply. A request moves through an Android Parcel (writeToParcel and the
 * private Parcel constructor reached through CREATOR) or through a JobBundle
 * (writeToPersistableBundle and the JobBundle constructor). Each of these pairs must agree on
 * field order or keys. Equality and hashing use only the six location, date and time fields.
 */
package com.pelratra.android.search.cars.elvavo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.appbase.DateRangeFormatter;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;

import search.results2.PageSource;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

import app.search.state.SearchParameters2;
import carsearch.SearchSort;

public class StreamingCarSearchRequest implements Parcelable, SearchParameters2 {

    /**
     * Every request built by the public constructors gets this value; the Parcel and JobBundle
     * constructors instead restore whatever value was stored.
     */
    private static final String DISPLAY_BADGES_V2 = "v2";
    private final String displayBadges;
    private final CarSearchLocationParams pickupLocation;
    private final LocalDate pickupDate;
    private final LocalTime pickupTime;
    private final CarSearchLocationParams dropoffLocation;
    private final LocalDate dropoffDate;
    private final LocalTime dropoffTime;
    /**
     * These four fields are not final; clearEncodedInitialFilterState can reset the filter state
     * after construction.
     */
    private String encodedInitialFilterState;
    private String crossSellId;
    private Integer driverAge;
    private PageSource pageType;
    /**
     * The writer and the JobBundle constructor share these keys, so renaming one breaks restoring
     * requests that were already persisted.
     */
    private static final String KEY_DISPLAY_BADGES = "StreamingCarSearchRequest.KEY_DISPLAY_BADGES";
    private static final String KEY_PICKUP_LOCATION_AVAILABLE = "StreamingCarSearchRequest.KEY_PICKUP_LOCATION_AVAILABLE";
    private static final String KEY_PICKUP_DATE = "StreamingCarSearchRequest.KEY_PICKUP_DATE";
    private static final String KEY_PICKUP_TIME = "StreamingCarSearchRequest.KEY_PICKUP_TIME";
    private static final String KEY_DROPOFF_LOCATION_AVAILABLE = "StreamingCarSearchRequest.KEY_DROPOFF_LOCATION_AVAILABLE";
    private static final String KEY_DROPOFF_DATE = "StreamingCarSearchRequest.KEY_DROPOFF_DATE";
    private static final String KEY_DROPOFF_TIME = "StreamingCarSearchRequest.KEY_DROPOFF_TIME";
    private static final String KEY_INITIAL_FILTER_STATE = "StreamingCarSearchRequest.KEY_INITIAL_FILTER_STATE";
    private static final String KEY_CROSS_SELL_LINK_ID = "StreamingCarSearchRequest.KEY_CROSS_SELL_LINK_ID";
    private static final String KEY_DRIVER_AGE = "StreamingCarSearchRequest.KEY_DRIVER_AGE";
    private static final String KEY_PAGE_TYPE = "StreamingCarSearchRequest.KEY_PAGE_TYPE";

    /**
     * Both location objects write into the same bundle, so these prefixes keep the pickup keys and
     * the dropoff keys apart.
     */
    private static final String PREFIX_PICKUP = "pickup_";
    private static final String PREFIX_DROPOFF = "dropoff_";

    /**
     * Builds a search from the current-location placeholder, picking up today at 12:00 and
     * dropping off tomorrow at 12:00, with no driver age and FRONT_DOOR as page source.
     * getDaysCount gives 1 for it: 1 day apart, 0 hours difference.
     */
    public StreamingCarSearchRequest() {
        this(CarSearchLocationParams.Builder.buildCurrentLocationPlaceholder(), LocalDate.now(), LocalTime.of(12, 0),
                CarSearchLocationParams.Builder.buildCurrentLocationPlaceholder(), LocalDate.now().plusDays(1), LocalTime.of(12, 0), null, PageSource.FRONT_DOOR);
    }

    /**
     * Delegates with no initial filter state and no cross-sell id.
     */
    public StreamingCarSearchRequest(@NonNull CarSearchLocationParams pickupLocation, @NonNull LocalDate pickupDate, @NonNull LocalTime pickupTime,
                                     @NonNull CarSearchLocationParams dropoffLocation, @NonNull LocalDate dropoffDate, @NonNull LocalTime dropoffTime,
                                     @Nullable Integer driverAge, PageSource pageType) {
        this(pickupLocation, pickupDate, pickupTime, dropoffLocation, dropoffDate, dropoffTime, driverAge,
                null, null, pageType);
    }

    public StreamingCarSearchRequest(@NonNull CarSearchLocationParams pickupLocation, @NonNull LocalDate pickupDate, @NonNull LocalTime pickupTime,
                                     @NonNull CarSearchLocationParams dropoffLocation, @NonNull LocalDate dropoffDate, @NonNull LocalTime dropoffTime,
                                     @Nullable Integer driverAge, @Nullable String encodedInitialFilterState, @Nullable String crossSellLinkId,
                                     PageSource pageType) {
        // The @NonNull annotations are not enforced at runtime, so these checks make a null
        // argument fail here rather than later inside getDaysCount or isRoundTrip.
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
        this.encodedInitialFilterState = encodedInitialFilterState;
        this.crossSellId = crossSellLinkId;
        this.pageType = pageType;
        displayBadges = DISPLAY_BADGES_V2;
    }

    /**
     * Joins each date with its time so the formatter receives full pickup and dropoff moments.
     */
    public String buildDisplaySummary(@NonNull Context context) {
        LocalDateTime pickupDateTime = LocalDateTime.of(pickupDate, pickupTime);
        LocalDateTime dropoffDateTime = LocalDateTime.of(dropoffDate, dropoffTime);
        DateRangeFormatter rangeFormatter = new DateRangeFormatter(context, pickupDateTime, dropoffDateTime);
        return rangeFormatter.formatDatesAndTimes();
    }

    /**
     * The filter state is not part of equals or hashCode, so clearing it leaves a request's
     * equality and hash unchanged.
     */
    public void clearEncodedInitialFilterState() {
        this.encodedInitialFilterState = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the locations, dates and times are compared; driver age, filter state, cross-sell id,
     * page type and badges are ignored. The getClass test means a subclass instance never equals a
     * base instance.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            StreamingCarSearchRequest other = (StreamingCarSearchRequest) obj;
            return ObjectUtils.eq(this.pickupLocation, other.pickupLocation) && ObjectUtils.eq(this.pickupDate, other.pickupDate) && ObjectUtils.eq(this.pickupTime, other.pickupTime) && ObjectUtils.eq(this.dropoffLocation, other.dropoffLocation) && ObjectUtils.eq(this.dropoffDate, other.dropoffDate) && ObjectUtils.eq(this.dropoffTime, other.dropoffTime);
        } else {
            return false;
        }
    }

    /**
     * Uses CLOSEST_TO_USER only when the pickup location has coordinates other than (0, 0).
     */
    @NonNull
    public SearchSort getClosestSort() {
        return this.shouldUseClosestToUser() ? SearchSort.CLOSEST_TO_USER : SearchSort.CLOSEST;
    }

    @Nullable
    public String getCrossSellId() {
        return null;
    }

    /**
     * Whole calendar days plus one extra day when the dropoff clock time is at least 2 hours later
     * than the pickup clock time. For example, a pickup at 10:00 with a dropoff 3 days later at
     * 11:59 gives hours 1, so 3. The same dropoff at 13:00 gives hours 3, so 4. The same dropoff
     * at 09:00 gives hours -1, so 3. HOURS.between truncates, so any gap under a full hour counts
     * as 0.
     */
    public int getDaysCount() {
        int days = (int) ChronoUnit.DAYS.between(pickupDate, dropoffDate);
        int hours = (int) ChronoUnit.HOURS.between(pickupTime, dropoffTime);
        if (days < 0) {
            // Only the dates are checked here; a same-day request whose dropoff time is earlier
            // falls into the next branch and returns 0.
            throw new IllegalStateException("car request can't have dropoff before pickup");
        } else if (days == 0) {
            //same day car rental
            return hours > 0 ? 1 : 0;
        } else if (hours < 2) {
            //Less than 2 hours
            return days;
        } else {
            return days + 1;
        }
    }

    /**
     * The sort is chosen in priority order. Valid pickup coordinates give CLOSEST_TO_USER, then a
     * pickup address gives CLOSEST, and anything else gives RECOMMENDED.
     */
    @Nullable
    public SearchSort getDefaultSortForSearch() {
        if (this.shouldUseClosestToUser()) {
            return SearchSort.CLOSEST_TO_USER;
        } else {
            return this.isAddressSearch() ? SearchSort.CLOSEST : SearchSort.RECOMMENDED;
        }
    }

    public String getDisplayBadges() {
        return displayBadges;
    }

    public Integer getDriverAge() {
        return driverAge;
    }

    public LocalDate getDropoffDate() {
        return dropoffDate;
    }

    public CarSearchLocationParams getDropoffLocation() {
        return dropoffLocation;
    }

    public LocalTime getDropoffTime() {
        return dropoffTime;
    }

    public String getEncodedInitialFilterState() {
        return encodedInitialFilterState;
    }

    @Nullable
    public Double getLatitude() {
        // Returns null when the pickup location or its target is missing, or when the target is
        // exactly (0, 0); getLongitude applies the same test.
        return (this.pickupLocation != null && this.pickupLocation.getTargetLocation() != null && this.isValidLatLong(this.pickupLocation.getTargetLocation())) ? this.pickupLocation.getTargetLocation().getLatitude() : null;
    }

    @Nullable
    public Double getLongitude() {
        return (this.pickupLocation != null && this.pickupLocation.getTargetLocation() != null && this.isValidLatLong(this.pickupLocation.getTargetLocation())) ? this.pickupLocation.getTargetLocation().getLongitude() : null;
    }

    public PageSource getPageType() {
        return this.pageType;
    }

    public LocalDate getPickupDate() {
        return pickupDate;
    }

    public CarSearchLocationParams getPickupLocation() {
        return pickupLocation;
    }

    public LocalTime getPickupTime() {
        return pickupTime;
    }

    /**
     * Folds the same six fields that equals compares, in a fixed order, so equal requests always
     * hash the same.
     */
    public int hashCode() {
        int res = 1;
        res = HashUtils.updateHash(res, this.pickupLocation);
        res = HashUtils.updateHash(res, this.pickupDate);
        res = HashUtils.updateHash(res, this.pickupTime);
        res = HashUtils.updateHash(res, this.dropoffLocation);
        res = HashUtils.updateHash(res, this.dropoffDate);
        res = HashUtils.updateHash(res, this.dropoffTime);
        return res;
    }

    /**
     * Requires a non-null pickup location, which the JobBundle constructor does not guarantee.
     */
    public boolean isAddressSearch() {
        return this.pickupLocation.getAddress() != null;
    }

    public boolean isAirportSearch() {
        return this.pickupLocation.getAirportCode() != null;
    }

    /**
     * The pickup location must exist and allow alerts. A missing dropoff location counts as
     * allowing them. The pickup date must be strictly after today, so a pickup today does not
     * qualify.
     */
    public boolean isPriceAlertsAllowed() {
        boolean pickupAllowed = this.pickupLocation != null && this.pickupLocation.isPriceAlertsAllowed();
        boolean dropoffAllowed = this.dropoffLocation == null || this.dropoffLocation.isPriceAlertsAllowed();
        return pickupAllowed && dropoffAllowed && this.pickupDate.isAfter(LocalDate.now());
    }

    /**
     * Compares through CarSearchLocationParams.equals; the pickup location must not be null.
     */
    public boolean isRoundTrip() {
        return this.pickupLocation.equals(this.dropoffLocation);
    }

    /**
     * Treats only the exact point (0, 0) as no location; (0.0, 12.5) counts as valid.
     */
    private boolean isValidLatLong(@NonNull LatLng targetLocation) {
        return targetLocation.getLatitude() != 0.0 || targetLocation.getLongitude() != 0.0;
    }

    /**
     * Repeats the coordinate test of getLatitude so the sort choice and the exposed coordinates
     * agree on when a location is usable.
     */
    private boolean shouldUseClosestToUser() {
        return this.getPickupLocation() != null && this.getPickupLocation().getTargetLocation() != null && this.isValidLatLong(this.getPickupLocation().getTargetLocation());
    }

    public String toString() {
        return "StreamingCarSearchRequest{pickupLocation=" + this.pickupLocation + ", pickupDate=" + this.pickupDate + ", pickupTime=" + this.pickupTime + ", dropoffLocation=" + this.dropoffLocation + ", dropoffDate=" + this.dropoffDate + ", dropoffTime=" + this.dropoffTime + ", encodedInitialFilterState='" + this.encodedInitialFilterState + "', crossSellLinkId='" + this.crossSellId + "', driverAge=" + this.driverAge + ", pageType=" + this.pageType + ", displayBadges=" + "'" + this.displayBadges + "'" + '}';
    }

    /**
     * The write order must match the Parcel constructor exactly, ending with displayBadges and
     * then crossSellId; reordering either side silently shifts every later field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, this.pickupLocation, flags);
        ParcelUtils.writeLocalDate(dest, this.pickupDate);
        ParcelUtils.writeLocalTime(dest, this.pickupTime);
        ParcelUtils.writeParcelable(dest, this.dropoffLocation, flags);
        ParcelUtils.writeLocalDate(dest, this.dropoffDate);
        ParcelUtils.writeLocalTime(dest, this.dropoffTime);
        ParcelUtils.writeInteger(dest, this.driverAge);
        dest.writeString(this.encodedInitialFilterState);
        ParcelUtils.writeEnum(dest, this.pageType);
        dest.writeString(this.displayBadges);
        dest.writeString(this.crossSellId);
    }

    /**
     * Each location gets an explicit availability flag because its fields are spread over prefixed
     * keys and the reader needs a single key to decide whether to rebuild it. Dates and times are
     * stored as canonical strings, and a null date or time is simply not written.
     */
    public void writeToPersistableBundle(@NonNull JobBundle bundle) {
        if (this.pickupLocation != null) {
            bundle.putBoolean(KEY_PICKUP_LOCATION_AVAILABLE, true);
            this.pickupLocation.writeToPersistableBundle(bundle, PREFIX_PICKUP);
        } else {
            bundle.putBoolean(KEY_PICKUP_LOCATION_AVAILABLE, false);
        }

        if (this.pickupDate != null) {
            bundle.putString(KEY_PICKUP_DATE, CanonicalDateFormats.toString(this.pickupDate));
        }

        if (this.pickupTime != null) {
            bundle.putString(KEY_PICKUP_TIME, CanonicalDateFormats.toTimeString(this.pickupTime));
        }

        if (this.dropoffLocation != null) {
            bundle.putBoolean(KEY_DROPOFF_LOCATION_AVAILABLE, true);
            this.dropoffLocation.writeToPersistableBundle(bundle, PREFIX_DROPOFF);
        } else {
            bundle.putBoolean(KEY_DROPOFF_LOCATION_AVAILABLE, false);
        }

        if (this.dropoffDate != null) {
            bundle.putString(KEY_DROPOFF_DATE, CanonicalDateFormats.toString(this.dropoffDate));
        }

        if (this.dropoffTime != null) {
            bundle.putString(KEY_DROPOFF_TIME, CanonicalDateFormats.toTimeString(this.dropoffTime));
        }

        // This value is written even when it is null.
        bundle.putString(KEY_INITIAL_FILTER_STATE, this.encodedInitialFilterState);

        // The driver age is written only when present, which lets the reader use containsKey to
        // tell null apart from a stored number.
        if(this.driverAge != null){
            bundle.putInt(KEY_DRIVER_AGE, this.driverAge);
        }

        bundle.putEnum(KEY_PAGE_TYPE, this.pageType);
        bundle.putString(KEY_DISPLAY_BADGES, this.displayBadges);
        bundle.putString(KEY_CROSS_SELL_LINK_ID, this.crossSellId);
    }

    /**
     * Rebuilds a request from the keys written by writeToPersistableBundle without the null checks
     * of the public constructors. A location whose flag is false and any missing date or time stay
     * null, and methods such as getDaysCount or isAddressSearch then fail on them.
     */
    public StreamingCarSearchRequest(@NonNull JobBundle bundle) {
        if (bundle.getBoolean(KEY_PICKUP_LOCATION_AVAILABLE)) {
            this.pickupLocation = new CarSearchLocationParams(bundle, PREFIX_PICKUP);
        } else {
            this.pickupLocation = null;
        }

        String pickupDateStr = bundle.getString(KEY_PICKUP_DATE);
        if (pickupDateStr != null) {
            this.pickupDate = CanonicalDateFormats.fromString(pickupDateStr);
        } else {
            this.pickupDate = null;
        }

        String pickupTimeStr = bundle.getString(KEY_PICKUP_TIME);
        if (pickupTimeStr != null) {
            this.pickupTime = CanonicalDateFormats.fromTimeString(pickupTimeStr);
        } else {
            this.pickupTime = null;
        }

        if (bundle.getBoolean(KEY_DROPOFF_LOCATION_AVAILABLE)) {
            this.dropoffLocation = new CarSearchLocationParams(bundle, PREFIX_DROPOFF);
        } else {
            this.dropoffLocation = null;
        }

        String dropoffDateStr = bundle.getString(KEY_DROPOFF_DATE);
        if (dropoffDateStr != null) {
            this.dropoffDate = CanonicalDateFormats.fromString(dropoffDateStr);
        } else {
            this.dropoffDate = null;
        }

        String dropoffTimeStr = bundle.getString(KEY_DROPOFF_TIME);
        if (dropoffTimeStr != null) {
            this.dropoffTime = CanonicalDateFormats.fromTimeString(dropoffTimeStr);
        } else {
            this.dropoffTime = null;
        }

        this.encodedInitialFilterState = bundle.getString(KEY_INITIAL_FILTER_STATE);
        this.crossSellId = bundle.getString(KEY_CROSS_SELL_LINK_ID);

        if (bundle.containsKey(KEY_DRIVER_AGE)) {
            this.driverAge = bundle.getInt(KEY_DRIVER_AGE);
        } else {
            this.driverAge = null;
        }

        // A missing or unreadable page type falls back to FRONT_DOOR, the same default as the
        // no-argument constructor.
        PageSource localPageType = bundle.getEnum(KEY_PAGE_TYPE, PageSource.class);
        this.pageType = localPageType != null ? localPageType : PageSource.FRONT_DOOR;
        // Unlike the public constructors, the badge version is restored from the bundle and may be
        // null if the key was never written.
        displayBadges = bundle.getString(KEY_DISPLAY_BADGES);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; a missing page type again falls
     * back to FRONT_DOOR.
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
        PageSource localPageType = ParcelUtils.readEnum(in, PageSource.class);
        this.pageType = localPageType != null ? localPageType : PageSource.FRONT_DOOR;
        displayBadges = in.readString();
        crossSellId = in.readString();
    }

    /**
     * Android uses this creator to rebuild requests and arrays of requests from a Parcel.
     */
    public static final Creator<StreamingCarSearchRequest> CREATOR = new Creator<StreamingCarSearchRequest>() {
        public StreamingCarSearchRequest createFromParcel(Parcel parcel) {
            return new StreamingCarSearchRequest(parcel);
        }

        public StreamingCarSearchRequest[] newArray(int i) {
            return new StreamingCarSearchRequest[i];
        }
    };

}
