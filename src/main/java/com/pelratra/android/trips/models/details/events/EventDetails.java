package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.Priceable;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.k4b.network.model.ApprovalInfo2;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;

/**
 * One event of a trip (a flight, a stay, a car rental...) as the trips service gives it. Each kind
 * has its own subclass; the parcel form starts with the event type, which readEventDetailsByType
 * reads to pick the subclass. Prices are the ones at saving or booking time (original) and the
 * latest ones (updated).
 */
public abstract class EventDetails implements Parcelable, Priceable {

    @SerializedName("tripEventId")
    protected int tripEventId;

    @SerializedName("type")
    protected EventType type;

    @SerializedName("createDate")
    protected long createDate;

    @SerializedName("booked")
    protected boolean booked;

    @SerializedName("savedEvent")
    protected boolean savedEvent;

    @SerializedName("canceled")
    protected boolean canceled;

    @SerializedName("pwcConcurImported")
    protected boolean pwcConcurImportedTrip;

    /** Booked through the app's own booking (not a provider's site). */
    @SerializedName("whisky")
    protected boolean whisky;

    /** A flight sold as separate tickets from more than one provider. */
    @SerializedName("split")
    protected boolean split;

    /** A saved item whose price can no longer be refreshed. */
    @SerializedName("expired")
    protected boolean expired;

    /** When the saved item expired (epoch millis). */
    @SerializedName("expireDate")
    protected long expireDate;

    @SerializedName("confirmationNumber")
    protected String confirmationNumber;

    @SerializedName("notes")
    protected String notes;

    /** The price alert that watches this saved item, if any. */
    @SerializedName("alertId")
    protected String alertId;

    @SerializedName("bookingDetail")
    protected BookingDetail bookingDetail;

    @SerializedName("currencyCode")
    protected String currencyCode;

    @SerializedName("originalUnitPrice")
    protected BigDecimal originalUnitPrice;

    @SerializedName("originalTotalPrice")
    protected BigDecimal originalTotalPrice;

    @SerializedName("updatedUnitPrice")
    protected BigDecimal updatedUnitPrice;

    @SerializedName("updatedTotalPrice")
    protected BigDecimal updatedTotalPrice;

    /** The search result this saved event was made from. */
    @SerializedName("resultId")
    protected String resultId;

    /** The booking options of the search result this saved event was made from. */
    @SerializedName("searchResultContext")
    protected SearchResultContext searchResultContext;

    /** CART for an item added to a business cart. */
    @SerializedName("createdType")
    protected CreatedType createdType;

    /** The state of an event the service is still handling; null once it is settled. */
    @SerializedName("processingState")
    protected ProcessingState processingState;

    /** Notes from the provider about this event (e.g. a direct-connect booking's messages). */
    @SerializedName("messages")
    protected List<String> messages;

    /** The provider's page where the booking can be managed. */
    @SerializedName("bookingUrl")
    protected String bookingUrl;

    /** Read by the service from a booking email (forwarded, or found in a connected inbox). */
    @SerializedName("fromReceipt")
    protected boolean fromReceipt;

    /** The service asks the user whether it read this event right. */
    @SerializedName("showReportInaccuracy")
    protected boolean showReportInaccuracy;

    /** When the event was last changed (epoch milliseconds). */
    @SerializedName("modifiedDate")
    protected long modifiedDate;

    /** Whether the signed-in user made or last changed the event (the silent-update tracking counts only these). */
    @SerializedName("createdOrModifiedByCurrentUser")
    protected boolean createdOrModifiedByCurrentUser;

    /** A business trip's approval of this item, set from the trip's business details (not sent). */
    protected transient ApprovalInfo2 approvalInfo;

    protected EventDetails() {
    }

    /** Reads the type first, then the fields, as writeToParcel writes them. */
    protected EventDetails(Parcel in) {
        this(in, ParcelUtils.readEnum(in, EventType.class));
    }

    /** For readers that have read the type already. */
    protected EventDetails(Parcel in, EventType type) {
        this.type = type;
        tripEventId = in.readInt();
        createDate = in.readLong();
        modifiedDate = in.readLong();
        createdOrModifiedByCurrentUser = in.readByte() != 0;
        booked = ParcelUtils.readBoolean(in);
        savedEvent = ParcelUtils.readBoolean(in);
        canceled = ParcelUtils.readBoolean(in);
        pwcConcurImportedTrip = ParcelUtils.readBoolean(in);
        whisky = ParcelUtils.readBoolean(in);
        split = ParcelUtils.readBoolean(in);
        expired = ParcelUtils.readBoolean(in);
        expireDate = in.readLong();
        confirmationNumber = in.readString();
        notes = in.readString();
        alertId = in.readString();
        bookingDetail = ParcelUtils.readParcelable(in, BookingDetail.CREATOR);
        currencyCode = in.readString();
        originalUnitPrice = ParcelUtils.readBigDecimal(in);
        originalTotalPrice = ParcelUtils.readBigDecimal(in);
        updatedUnitPrice = ParcelUtils.readBigDecimal(in);
        updatedTotalPrice = ParcelUtils.readBigDecimal(in);
        resultId = in.readString();
        searchResultContext = ParcelUtils.readParcelable(in, SearchResultContext.CREATOR);
        createdType = ParcelUtils.readEnum(in, CreatedType.class);
        processingState = ParcelUtils.readEnum(in, ProcessingState.class);
        messages = in.createStringArrayList();
        bookingUrl = in.readString();
        fromReceipt = ParcelUtils.readBoolean(in);
        showReportInaccuracy = ParcelUtils.readBoolean(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeEnum(dest, type);
        dest.writeInt(tripEventId);
        dest.writeLong(createDate);
        dest.writeLong(modifiedDate);
        dest.writeByte((byte) (createdOrModifiedByCurrentUser ? 1 : 0));
        ParcelUtils.writeBoolean(dest, booked);
        ParcelUtils.writeBoolean(dest, savedEvent);
        ParcelUtils.writeBoolean(dest, canceled);
        ParcelUtils.writeBoolean(dest, pwcConcurImportedTrip);
        ParcelUtils.writeBoolean(dest, whisky);
        ParcelUtils.writeBoolean(dest, split);
        ParcelUtils.writeBoolean(dest, expired);
        dest.writeLong(expireDate);
        dest.writeString(confirmationNumber);
        dest.writeString(notes);
        dest.writeString(alertId);
        ParcelUtils.writeParcelable(dest, bookingDetail, flags);
        dest.writeString(currencyCode);
        ParcelUtils.writeBigDecimal(dest, originalUnitPrice);
        ParcelUtils.writeBigDecimal(dest, originalTotalPrice);
        ParcelUtils.writeBigDecimal(dest, updatedUnitPrice);
        ParcelUtils.writeBigDecimal(dest, updatedTotalPrice);
        dest.writeString(resultId);
        ParcelUtils.writeParcelable(dest, searchResultContext, flags);
        ParcelUtils.writeEnum(dest, createdType);
        ParcelUtils.writeEnum(dest, processingState);
        dest.writeStringList(messages);
        dest.writeString(bookingUrl);
        ParcelUtils.writeBoolean(dest, fromReceipt);
        ParcelUtils.writeBoolean(dest, showReportInaccuracy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTripEventId() {
        return tripEventId;
    }

    public EventType getType() {
        return type;
    }

    public long getCreateDate() {
        return createDate;
    }

    public boolean isBooked() {
        return booked;
    }

    public boolean isSavedEvent() {
        return savedEvent;
    }

    /** Saved to the trip and not booked yet. */
    public boolean isSavedAndNotBooked() {
        return savedEvent && !booked;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public boolean isCreatedOrModifiedByCurrentUser() {
        return createdOrModifiedByCurrentUser;
    }

    public String getResultId() {
        return resultId;
    }

    public SearchResultContext getSearchResultContext() {
        return searchResultContext;
    }

    public CreatedType getCreatedType() {
        return createdType;
    }

    public ApprovalInfo2 getApprovalInfo() {
        return approvalInfo;
    }

    public void setApprovalInfo(ApprovalInfo2 approvalInfo) {
        this.approvalInfo = approvalInfo;
    }

    /** The approval state of this item on a business trip; null when it has none. */
    @Nullable
    public TripApprovalDetails.ApprovalState getApprovalStatus() {
        return approvalInfo == null ? null : approvalInfo.getApprovalState();
    }

    public boolean isNotSavedEvent() {
        return !savedEvent;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isPwcConcurImportedTrip() {
        return pwcConcurImportedTrip;
    }

    public boolean isFromReceipt() {
        return fromReceipt;
    }

    /** An event the service read from a booking email rather than one the user or the app made. */
    public boolean isForwardedEmailEvent() {
        return fromReceipt;
    }

    public boolean canShowReportInaccuracy() {
        return showReportInaccuracy;
    }

    public boolean isWhisky() {
        return whisky;
    }

    public boolean isSplit() {
        return split;
    }

    public boolean isExpired() {
        return expired;
    }

    public long getExpireDate() {
        return expireDate;
    }

    /** When the event's search is for: its start (wall-clock time written as UTC); 0 without one. */
    public long getSearchTimestamp() {
        LocalDateTime start = getStartTime();
        return start == null ? 0 : start.toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public BookingDetail getBookingDetail() {
        return bookingDetail;
    }

    public void setBookingDetail(BookingDetail bookingDetail) {
        this.bookingDetail = bookingDetail;
    }

    @Nullable
    public ProcessingState getProcessingState() {
        return processingState;
    }

    @Nullable
    public List<String> getMessages() {
        return messages;
    }

    @Nullable
    public String getBookingUrl() {
        return bookingUrl;
    }

    @Nullable
    public String getAlertId() {
        return alertId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public BigDecimal getOriginalUnitPrice() {
        return originalUnitPrice;
    }

    public BigDecimal getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    /** The prices at the time the event was saved or booked. */
    public Priceable getOriginalPriceable() {
        final BigDecimal unit = originalUnitPrice;
        final BigDecimal total = originalTotalPrice;
        return new Priceable() {
            @NonNull
            @Override
            public BigDecimal getBasePrice() {
                return unit;
            }

            @NonNull
            @Override
            public BigDecimal getTotalPrice() {
                return total;
            }
        };
    }

    /** The latest unit price. */
    @Override
    public BigDecimal getBasePrice() {
        return updatedUnitPrice;
    }

    /** The latest total price. */
    @Override
    public BigDecimal getTotalPrice() {
        return updatedTotalPrice;
    }

    /** The name a new trip made from this event would take. */
    public abstract String getSuggestedTripName();

    @Nullable
    public abstract Place getOriginPlace();

    /** The title of the given leg and segment; events without legs have one title. */
    public abstract String getTitle(int legNum, int segNum);

    public abstract String getStartTimeZoneId();

    public abstract String getEndTimeZoneId();

    /** Wall-clock start at the event's place; pair it with getStartTimeZoneId. */
    public abstract LocalDateTime getStartTime();

    /** Wall-clock end at the event's place; pair it with getEndTimeZoneId. */
    public abstract LocalDateTime getEndTime();

    public abstract <T> T accept(EventDetailsVisitor<T> visitor);
}
