/*
 * Holds one trip from the trips list response. Gson fills the fields from the JSON keys named in
 * the annotations, and the getters and setters read and change them. writeToParcel and the Parcel
 * constructor copy the whole object, and they must write and read every field in one shared order,
 * with the boxed coordinates and the booleans going through ParcelUtils and the approval map last.
 * The date getters turn the epoch-millisecond timestamps into wall-clock values with a fixed UTC
 * offset, never the device's zone.
 */
package com.pelratra.android.trips.models.summaries;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.pelratra.android.core.util.ParcelUtils;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Map;

/**
 * One trip of the trips list: its name, destination, dates (epoch milliseconds), sharing and
 * kind (business trip, wishlist).
 */
public class TripSummary implements Parcelable {

    @SerializedName("encodedTripId")
    private String encodedTripId;

    @SerializedName("fullTripId")
    private String fullTripId;

    @SerializedName("tripName")
    private String tripName;

    @SerializedName("destinationName")
    private String destinationName;

    @SerializedName("destinationId")
    private String destinationId;

    @SerializedName("destinationImageUrl")
    private String destinationImageUrl;

    @SerializedName("destinationImagePath")
    private String destinationImagePath;

    /**
     * Boxed, so a summary without coordinates keeps null instead of 0.0; callers must check before
     * unboxing.
     */
    @SerializedName("destinationLat")
    private Double destinationLat;

    @SerializedName("destinationLon")
    private Double destinationLon;

    @SerializedName("shareUrl")
    private String shareUrl;

    /**
     * A flag missing from the JSON stays false, the primitive default.
     */
    @SerializedName("upcoming")
    private boolean upcoming;

    @SerializedName("business")
    private boolean business;

    @SerializedName("owner")
    private boolean owner;

    @SerializedName("editor")
    private boolean editor;

    @SerializedName("wishlist")
    private boolean wishlist;

    /**
     * Epoch milliseconds; a missing value stays 0, which the date getters below read as the epoch
     * itself.
     */
    @SerializedName("startTimestamp")
    private long startTimestamp;

    @SerializedName("endTimestamp")
    private long endTimestamp;

    /**
     * The JSON key is mtime, not the field name, so renaming the field does no harm, but the
     * annotation's key must stay.
     */
    @SerializedName("mtime")
    private long modificationTimestamp;

    @SerializedName("tripHash")
    private String tripHash;

    @SerializedName("sharedName")
    private String sharedName;

    @SerializedName("ownerProfilePicUrl")
    private String ownerProfilePicUrl;

    @SerializedName("encodedOwnerUid")
    private String encodedOwnerUid;

    /**
     * A primitive int, so a count missing from the JSON reads as 0.
     */
    @SerializedName("cartItemCount")
    private int cartItemCount;

    @SerializedName("localizedWarningMessage")
    private String localizedWarningMessage;

    @SerializedName("ctid")
    private String ctid;

    @SerializedName("sharingString")
    private String sharingString;

    @SerializedName("majorTypes")
    private String majorTypes;

    /**
     * Null when the JSON has no approvalSummary; the getter hands out the map itself, so changes a
     * caller makes show up in this summary.
     */
    @SerializedName("approvalSummary")
    private Map<String, Integer> approvalSummary;

    /**
     * Gson builds summaries through this constructor, so every field starts as null, false or 0
     * until the JSON supplies it.
     */
    public TripSummary() {
    }

    /**
     * Reads back exactly what writeToParcel wrote, field by field and in the same order. A Parcel
     * carries no field names, so adding a field means inserting its read here and its write there
     * at the same position; otherwise every later value shifts by one.
     */
    protected TripSummary(Parcel in) {
        encodedTripId = in.readString();
        fullTripId = in.readString();
        tripName = in.readString();
        destinationName = in.readString();
        destinationId = in.readString();
        destinationImageUrl = in.readString();
        destinationImagePath = in.readString();
        // Read through ParcelUtils to match the ParcelUtils.writeDouble calls, because these
        // fields are Double rather than double.
        destinationLat = ParcelUtils.readDouble(in);
        destinationLon = ParcelUtils.readDouble(in);
        shareUrl = in.readString();
        // Each boolean pairs with a ParcelUtils.writeBoolean call in writeToParcel.
        upcoming = ParcelUtils.readBoolean(in);
        business = ParcelUtils.readBoolean(in);
        owner = ParcelUtils.readBoolean(in);
        editor = ParcelUtils.readBoolean(in);
        wishlist = ParcelUtils.readBoolean(in);
        // The three timestamps travel as plain longs, in the order start, end, modification.
        startTimestamp = in.readLong();
        endTimestamp = in.readLong();
        modificationTimestamp = in.readLong();
        tripHash = in.readString();
        sharedName = in.readString();
        ownerProfilePicUrl = in.readString();
        encodedOwnerUid = in.readString();
        cartItemCount = in.readInt();
        localizedWarningMessage = in.readString();
        ctid = in.readString();
        sharingString = in.readString();
        majorTypes = in.readString();
        // readHashMap returns a raw HashMap, so this assignment relies on writeMap having stored
        // the same String-to-Integer entries this field held.
        approvalSummary = in.readHashMap(TripSummary.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the Parcel layout that the Parcel constructor reads back.
        dest.writeString(encodedTripId);
        dest.writeString(fullTripId);
        dest.writeString(tripName);
        dest.writeString(destinationName);
        dest.writeString(destinationId);
        dest.writeString(destinationImageUrl);
        dest.writeString(destinationImagePath);
        // Parcel.writeDouble takes a primitive double, and unboxing a null field would throw, so
        // the boxed coordinates go through ParcelUtils, whose read calls in the constructor must
        // stay in step.
        ParcelUtils.writeDouble(dest, destinationLat);
        ParcelUtils.writeDouble(dest, destinationLon);
        dest.writeString(shareUrl);
        ParcelUtils.writeBoolean(dest, upcoming);
        ParcelUtils.writeBoolean(dest, business);
        ParcelUtils.writeBoolean(dest, owner);
        ParcelUtils.writeBoolean(dest, editor);
        ParcelUtils.writeBoolean(dest, wishlist);
        dest.writeLong(startTimestamp);
        dest.writeLong(endTimestamp);
        dest.writeLong(modificationTimestamp);
        dest.writeString(tripHash);
        dest.writeString(sharedName);
        dest.writeString(ownerProfilePicUrl);
        dest.writeString(encodedOwnerUid);
        dest.writeInt(cartItemCount);
        dest.writeString(localizedWarningMessage);
        dest.writeString(ctid);
        dest.writeString(sharingString);
        dest.writeString(majorTypes);
        // Written last, matching the constructor's last read.
        dest.writeMap(approvalSummary);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android rebuilds summaries from a Parcel through this field, which delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<TripSummary> CREATOR = new Creator<TripSummary>() {
        @Override
        public TripSummary createFromParcel(Parcel in) {
            return new TripSummary(in);
        }

        @Override
        public TripSummary[] newArray(int size) {
            return new TripSummary[size];
        }
    };

    public String getEncodedTripId() {
        return encodedTripId;
    }

    public String getFullTripId() {
        return fullTripId;
    }

    public String getTripName() {
        return tripName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getDestinationImageUrl() {
        return destinationImageUrl;
    }

    public String getDestinationImagePath() {
        return destinationImagePath;
    }

    public Double getDestinationLat() {
        return destinationLat;
    }

    public Double getDestinationLon() {
        return destinationLon;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isUpcoming() {
        return upcoming;
    }

    public boolean isBusiness() {
        return business;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isEditor() {
        return editor;
    }

    public boolean isWishlist() {
        return wishlist;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * The calendar year the trip ends in (the timestamps are the trip's local times in UTC millis).
     */
    public int getEndYear() {
        // Converts the end instant at offset UTC and takes its year, so the result does not depend
        // on the device zone. An endTimestamp of 0 gives 1970, and one an hour earlier
        // (-3_600_000) gives 1969.
        return java.time.Instant.ofEpochMilli(endTimestamp).atZone(java.time.ZoneOffset.UTC).getYear();
    }

    /** The start, read as the wall-clock time it holds. */
    public LocalDateTime getStartDateTime() {
        // LocalDateTime.ofInstant with ZoneOffset.UTC keeps the clock fields as stored: 3_600_000
        // reads as 01:00 on every device, whereas the device's zone would shift it.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(startTimestamp), ZoneOffset.UTC);
    }

    /** The end, read as the wall-clock time it holds. */
    public LocalDateTime getEndDateTime() {
        // Uses the same conversion as getStartDateTime; with endTimestamp left at 0 it returns
        // midnight of the epoch day.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(endTimestamp), ZoneOffset.UTC);
    }

    public long getModificationTimestamp() {
        return modificationTimestamp;
    }

    public String getTripHash() {
        return tripHash;
    }

    public String getSharedName() {
        return sharedName;
    }

    public String getOwnerProfilePicUrl() {
        return ownerProfilePicUrl;
    }

    public String getEncodedOwnerUid() {
        return encodedOwnerUid;
    }

    public int getCartItemCount() {
        return cartItemCount;
    }

    public String getLocalizedWarningMessage() {
        return localizedWarningMessage;
    }

    public String getCtid() {
        return ctid;
    }

    public String getSharingString() {
        return sharingString;
    }

    public String getMajorTypes() {
        return majorTypes;
    }

    public Map<String, Integer> getApprovalSummary() {
        return approvalSummary;
    }

    /**
     * The setters change this instance in place; a copy already written to a Parcel keeps the old
     * values.
     */
    public void setEncodedTripId(String encodedTripId) {
        this.encodedTripId = encodedTripId;
    }

    public void setFullTripId(String fullTripId) {
        this.fullTripId = fullTripId;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public void setDestinationImageUrl(String destinationImageUrl) {
        this.destinationImageUrl = destinationImageUrl;
    }

    public void setDestinationImagePath(String destinationImagePath) {
        this.destinationImagePath = destinationImagePath;
    }

    public void setDestinationLat(Double destinationLat) {
        this.destinationLat = destinationLat;
    }

    public void setDestinationLon(Double destinationLon) {
        this.destinationLon = destinationLon;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setUpcoming(boolean upcoming) {
        this.upcoming = upcoming;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }

    public void setWishlist(boolean wishlist) {
        this.wishlist = wishlist;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setModificationTimestamp(long modificationTimestamp) {
        this.modificationTimestamp = modificationTimestamp;
    }

    public void setTripHash(String tripHash) {
        this.tripHash = tripHash;
    }

    public void setSharedName(String sharedName) {
        this.sharedName = sharedName;
    }

    public void setOwnerProfilePicUrl(String ownerProfilePicUrl) {
        this.ownerProfilePicUrl = ownerProfilePicUrl;
    }

    public void setEncodedOwnerUid(String encodedOwnerUid) {
        this.encodedOwnerUid = encodedOwnerUid;
    }

    public void setCartItemCount(int cartItemCount) {
        this.cartItemCount = cartItemCount;
    }

    public void setLocalizedWarningMessage(String localizedWarningMessage) {
        this.localizedWarningMessage = localizedWarningMessage;
    }

    public void setCtid(String ctid) {
        this.ctid = ctid;
    }

    public void setSharingString(String sharingString) {
        this.sharingString = sharingString;
    }

    public void setMajorTypes(String majorTypes) {
        this.majorTypes = majorTypes;
    }

    /**
     * Stores the given map itself, so later changes made through that reference show up here and
     * in the next writeToParcel.
     */
    public void setApprovalSummary(Map<String, Integer> approvalSummary) {
        this.approvalSummary = approvalSummary;
    }
}
