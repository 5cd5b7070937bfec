/*
 * Holds one trip summary row, copying display values out of a TripSummary at construction and
 * deriving a few of them: share label, formatted dates, seasonal image URL, ownership, whether now
 * falls inside the trip dates, and a warning that is kept only for upcoming trips. The item is
 * Parcelable and writes and reads its fields in one fixed order, while the TripDetails reference
 * lives in memory only and is lost across a parcel round trip. Its row id is the encoded trip id,
 * and equals and hashCode decide when the diff sees the row's content as changed.
 */
package com.pelratra.android.trips.summaries.adapters.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripEventHelper;
import com.pelratra.android.trips.util.TripsTextUtils;

import seasonal.TripsSeasonalUrlUtils;
import trip.header.TripHeaderData;
import trip.header.TripHeaderProvider;

import java.util.Map;

public class TripSummaryItem extends TripSummaryBaseItem implements TripHeaderProvider, Parcelable {

    private final String tripName;
    private final String sharedName;
    private final String shareLabel;
    private final String shareUrl;
    /**
     * Encoded trip id; it is also the row id that getItemId returns.
     */
    private final String tripID;
    private final String destinationImageUrl;
    private final String tripDates;
    private final TripEventPreviewItem upcomingEvent;
    private final boolean upcoming;
    private final String destinationId;
    private final boolean owner;
    private final String headerTitle;
    private final String tripHash;
    private final boolean isActiveTrip;
    private final String ownerProfilePicUrl;
    private final boolean businessTrip;
    private final int cartItemCount;
    private final Map<String, Integer> approvalSummary;
    private final String warningMessage;

    /**
     * Not final and not written to the parcel, so an item rebuilt through CREATOR has null here
     * and isPwcConcurImportedTrip returns false for it.
     */
    private transient TripDetails tripDetails;

    public TripSummaryItem(Context context, TripSummary summary, TripEventPreviewItem event, TripDetails tripDetails, String headerTitle, TripsSeasonalUrlUtils seasonalUrlUtils) {
        super();
        this.tripName = summary.getTripName();
        this.tripID = summary.getEncodedTripId();
        this.sharedName = summary.getSharedName();
        this.shareLabel = TripsTextUtils.getShareLabel(context, summary);
        this.tripDates = TripDateFormatter.tripDates(summary);
        // Uses the full trip id, while tripID above stores the encoded form.
        this.destinationImageUrl = seasonalUrlUtils.getSeasonalImageUrl(summary.getFullTripId(), summary.getDestinationImageUrl(), summary.getDestinationImagePath(), null, null);
        this.destinationId = summary.getDestinationId();
        this.upcoming = summary.isUpcoming();
        this.headerTitle = headerTitle;
        this.tripDetails = tripDetails;
        this.upcomingEvent = event;
        this.tripHash = summary.getTripHash();
        this.shareUrl = summary.getShareUrl();
        // A trip with no shared name counts as the user's own; any non-null shared name, even an
        // empty one, marks it as shared.
        this.owner = (summary.getSharedName() == null);
        // Computed once from the start and end timestamps and stored in a final field, so the flag
        // does not change if the item outlives the moment it was built.
        this.isActiveTrip = TripEventHelper.isUserWithinTheDateRangeOfTheTrip(summary.getStartTimestamp(), summary.getEndTimestamp());
        this.ownerProfilePicUrl = summary.getOwnerProfilePicUrl();
        this.businessTrip = summary.isBusiness();
        this.cartItemCount = summary.getCartItemCount();
        this.approvalSummary = summary.getApprovalSummary();
        // Past trips never carry a warning; the message is kept only when the summary is upcoming.
        this.warningMessage = summary.isUpcoming() ? summary.getLocalizedWarningMessage() : null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which differs from declaration
     * order; for example tripDates is the fifth string read and tripID the sixth, so swapping two
     * reads would silently mix values.
     */
    private TripSummaryItem(Parcel parcel) {
        super();
        this.tripName = parcel.readString();
        this.sharedName = parcel.readString();
        this.shareLabel = parcel.readString();
        this.shareUrl = parcel.readString();
        this.tripDates = parcel.readString();
        this.tripID = parcel.readString();
        this.destinationImageUrl = parcel.readString();
        this.destinationId = parcel.readString();
        this.headerTitle = parcel.readString();
        this.tripHash = parcel.readString();
        this.owner = ParcelUtils.readBoolean(parcel);
        this.upcoming = ParcelUtils.readBoolean(parcel);
        // Uses TripEventPreviewItem's own CREATOR and pairs with ParcelUtils.writeParcelable on
        // the write side.
        this.upcomingEvent = ParcelUtils.readParcelable(parcel, TripEventPreviewItem.CREATOR);
        this.isActiveTrip = ParcelUtils.readBoolean(parcel);
        this.ownerProfilePicUrl = parcel.readString();
        this.businessTrip = ParcelUtils.readBoolean(parcel);
        this.cartItemCount = parcel.readInt();
        this.approvalSummary = ParcelUtils.createStringIntegerHashMap(parcel);
        this.warningMessage = parcel.readString();
    }

    /**
     * Compares display fields only; upcoming, owner, headerTitle, tripHash, isActiveTrip and
     * tripDetails are left out, so items that differ only in those count as equal content to the
     * diff.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TripSummaryItem)) {
            return false;
        }
        TripSummaryItem trip = (TripSummaryItem) object;
        return ObjectUtils.eq(this.tripName, trip.getTripName()) &&
                ObjectUtils.eq(this.sharedName, trip.getSharedName()) &&
                ObjectUtils.eq(this.shareLabel, trip.getShareLabel()) &&
                ObjectUtils.eq(this.shareUrl, trip.getShareUrl()) &&
                ObjectUtils.eq(this.tripDates, trip.getTripDates()) &&
                ObjectUtils.eq(this.tripID, trip.getTripID()) &&
                ObjectUtils.eq(this.destinationImageUrl, trip.getDestinationImageUrl()) &&
                ObjectUtils.eq(this.upcomingEvent, trip.getUpcomingEvent()) &&
                ObjectUtils.eq(this.destinationId, trip.getDestinationId()) &&
                ObjectUtils.eq(this.ownerProfilePicUrl, trip.getOwnerProfilePicUrl()) &&
                ObjectUtils.eq(this.businessTrip, trip.isBusinessTrip()) &&
                ObjectUtils.eq(this.cartItemCount, trip.getCartItemCount()) &&
                ObjectUtils.eq(this.approvalSummary, trip.getApprovalSummary()) &&
                ObjectUtils.eq(this.warningMessage, trip.getWarningMessage());
    }

    public String getTripName() {
        return tripName;
    }

    public String getSharedName() {
        return sharedName;
    }

    public String getShareLabel() {
        return shareLabel;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTripDates() {
        return tripDates;
    }

    @Override
    public String getItemId() {
        return this.tripID;
    }

    public String getDestinationImageUrl() {
        return this.destinationImageUrl;
    }

    public TripEventPreviewItem getUpcomingEvent() {
        return upcomingEvent;
    }

    public boolean isUpcoming() {
        return upcoming;
    }

    /**
     * True whenever an upcoming event preview was supplied, independent of isActiveTrip, which
     * comes from the trip's date range.
     */
    public boolean isActive() {
        return this.upcomingEvent != null;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public boolean isOwner() {
        return owner;
    }

    @Override
    public TripHeaderData getTripHeaderData() {
        // Builds a new TripHeaderData on each call from the stored header title.
        return new TripHeaderData(headerTitle);
    }

    public String getTripID() {
        return tripID;
    }

    public TripDetails getTripDetails() {
        return tripDetails;
    }

    public String getTripHash() {
        return tripHash;
    }

    public boolean isActiveTrip() {
        return isActiveTrip;
    }

    public String getOwnerProfilePicUrl() {
        return ownerProfilePicUrl;
    }

    public boolean isBusinessTrip() {return businessTrip;}

    public int getCartItemCount() {
        return cartItemCount;
    }

    public Map<String, Integer> getApprovalSummary() {
        return approvalSummary;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    /**
     * Hashes every field that equals compares except destinationId, starting from 31 and folding
     * each field in turn through HashUtils.updateHash.
     */
    @Override
    public int hashCode() {
        int result = 31;
        result = HashUtils.updateHash(result, this.tripName);
        result = HashUtils.updateHash(result, this.sharedName);
        result = HashUtils.updateHash(result, this.shareLabel);
        result = HashUtils.updateHash(result, this.shareUrl);
        result = HashUtils.updateHash(result, this.tripID);
        result = HashUtils.updateHash(result, this.destinationImageUrl);
        result = HashUtils.updateHash(result, this.upcomingEvent);
        result = HashUtils.updateHash(result, this.tripDates);
        result = HashUtils.updateHash(result, this.ownerProfilePicUrl);
        result = HashUtils.updateHash(result, this.businessTrip);
        result = HashUtils.updateHash(result, this.cartItemCount);
        result = HashUtils.updateHash(result, this.approvalSummary);
        result = HashUtils.updateHash(result, this.warningMessage);

        return result;
    }

    public boolean isPwcConcurImportedTrip() {
        // Null-guarded because tripDetails may be absent, as after parceling; without details the
        // trip is not treated as imported.
        return tripDetails != null && tripDetails.isPwcConcurImportedTrip();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tripName);
        dest.writeString(this.sharedName);
        dest.writeString(this.shareLabel);
        dest.writeString(this.shareUrl);
        dest.writeString(this.tripDates);
        dest.writeString(this.tripID);
        dest.writeString(this.destinationImageUrl);
        dest.writeString(this.destinationId);
        dest.writeString(this.headerTitle);
        dest.writeString(this.tripHash);
        ParcelUtils.writeBoolean(dest, this.owner);
        ParcelUtils.writeBoolean(dest, this.upcoming);
        ParcelUtils.writeParcelable(dest, this.upcomingEvent, flags);
        ParcelUtils.writeBoolean(dest, this.isActiveTrip);
        dest.writeString(this.ownerProfilePicUrl);
        ParcelUtils.writeBoolean(dest, this.businessTrip);
        dest.writeInt(this.cartItemCount);
        // Written with the ParcelUtils map helper and read back with createStringIntegerHashMap;
        // the two calls must stay paired.
        ParcelUtils.writeStringIntegerMap(dest, this.approvalSummary);
        dest.writeString(this.warningMessage);
    }

    /**
     * The platform uses this to rebuild items from a parcel through the private constructor and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<TripSummaryItem> CREATOR = new Parcelable.Creator<TripSummaryItem>() {
        @Override
        public TripSummaryItem createFromParcel(Parcel source) {
            return new TripSummaryItem(source);
        }

        @Override
        public TripSummaryItem[] newArray(int size) {
            return new TripSummaryItem[size];
        }
    };
}
