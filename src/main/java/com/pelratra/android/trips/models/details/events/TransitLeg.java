package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

/**
 * One direction of travel: segments in order, interleaving travel and layover segments, plus
 * check-in data.
 */
public final class TransitLeg implements Parcelable {

    @SerializedName("segments")
    private List<TransitSegment> segments = new ArrayList<>();

    @SerializedName("checkinUrl")
    private String checkinUrl;

    /** Time at which the checkin period opens. */
    @SerializedName("checkinStartTime")
    private long checkinStartTime;

    /** Time at which notifications about the checkin period opening should be sent. */
    @SerializedName("notificationStartTime")
    private long notificationStartTime;

    @SerializedName("surveyUrl")
    private String surveyUrl;

    /** True if this leg can be checked in automatically. */
    @SerializedName("canAutoCheckin")
    private boolean canAutoCheckin;

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    private TransitLeg(Parcel in) {
        segments = in.createTypedArrayList(TransitSegment.CREATOR);
        checkinUrl = in.readString();
        checkinStartTime = in.readLong();
        notificationStartTime = in.readLong();
        surveyUrl = in.readString();
        canAutoCheckin = ParcelUtils.readBoolean(in);
    }

    public TransitLeg() {
    }

    public String getSuggestedTripName() {
        return getLastSegment().getArrivalPlace().getSuggestedTripPlaceName();
    }

    public List<TransitSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<TransitSegment> segments) {
        this.segments = segments;
    }

    /**
     * First travel segment, skipping leading layovers; null when the list is empty or holds only
     * layovers.
     */
    public TransitTravelSegment getFirstSegment() {
        final List<TransitSegment> transitSegmentList = getSegments();
        for (int i = 0; i < transitSegmentList.size(); i++) {
            if (transitSegmentList.get(i) instanceof TransitTravelSegment) {
                return (TransitTravelSegment) transitSegmentList.get(i);
            }
        }

        return null;
    }

    /**
     * Scans from the end so trailing layovers are skipped; null when no travel segment exists.
     */
    public TransitTravelSegment getLastSegment() {
        final List<TransitSegment> transitSegmentList = getSegments();
        for (int i = transitSegmentList.size() - 1; i >= 0; i--) {
            if (transitSegmentList.get(i) instanceof TransitTravelSegment) {
                return (TransitTravelSegment) transitSegmentList.get(i);
            }
        }

        return null;
    }

    /**
     * Returns the index in the segments list that corresponds to the <tt>apiSegmentNumber</tt>.
     *
     * Transit components reference segments using API segment numbers, which <i>excludes layover segments</i>. As a <tt>List</tt>,
     * <tt>TransitLeg</tt>s use an ordered list of segments, which <i>includes layover segments</i>. This function translates between
     * the API segment number to the index in the segments list.
     *
     * @param apiSegmentNumber (dependent on the other segments in the same leg)
     * @return the segmentNumber
     */
    public int getSegmentNumber(int apiSegmentNumber) {
        // With segments [travel, layover, travel], API number 0 maps to index 0 and 1 maps to
        // index 2. An API number that is negative, or not below the travel-segment count, throws
        // NoSuchElementException.
        int currentSeg = 0;
        for (int i  = 0; i < segments.size(); i++) {
            if (segments.get(i).isLayover()) {
                continue;
            }

            if (currentSeg == apiSegmentNumber) {
                return i;
            }
            currentSeg++;
        }
        throw new NoSuchElementException("apiSegmentNumber="+apiSegmentNumber+" segments.size="+segments.size());
    }

    /**
     * Given a segment in {@link #segments}, return the corresponding API segment number  by enumerating only the API segments.
     *
     * @return the API segment number
     */
    public int getApiSegmentNumber(int segmentIndex) {
        // Counts travel segments before the index: with [travel, layover, travel], index 2 gives
        // 1. A layover index yields the number of the next travel segment. This inverts
        // getSegmentNumber on travel indices.
        int apiSegmentNumber = 0;
        for (int i = 0; i < segmentIndex; i++) {
            if (!segments.get(i).isLayover()) {
                apiSegmentNumber++;
            }
        }
        return apiSegmentNumber;
    }

    public int getLayoverCount() {
        return CollectionsKt.count(segments, TransitSegment::isLayover);
    }

    public String getCheckinUrl() {
        return checkinUrl;
    }

    public long getCheckinStartTime() {
        return checkinStartTime;
    }

    public long getNotificationStartTime() {
        return notificationStartTime;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    /**
     * Compares local calendar dates, not elapsed time. Leaving at 23:00 and landing at 01:00 the
     * next day gives 1, and the result is negative when the arrival's local date is earlier.
     */
    public int getDaysBetweenDepartureArrival() {
        LocalDate departureDate = getFirstSegment().getDepartureDate();
        LocalDate arrivalDate = getLastSegment().getArrivalDate();
        return (int) ChronoUnit.DAYS.between(departureDate, arrivalDate);
    }

    public boolean isArrivalSameDayAsDeparture() {
        LocalDate departureDate = getFirstSegment().getDepartureDate();
        LocalDate arrivalDate = getLastSegment().getArrivalDate();
        return departureDate.equals(arrivalDate);
    }

    public boolean canAutoCheckin() {
        return canAutoCheckin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(segments);
        dest.writeString(checkinUrl);
        dest.writeLong(checkinStartTime);
        dest.writeLong(notificationStartTime);
        dest.writeString(surveyUrl);
        ParcelUtils.writeBoolean(dest, canAutoCheckin);
    }

    public static final Creator<TransitLeg> CREATOR = new Creator<TransitLeg>() {
        @Override
        public TransitLeg createFromParcel(Parcel in) {
            return new TransitLeg(in);
        }

        @Override
        public TransitLeg[] newArray(int size) {
            return new TransitLeg[size];
        }
    };
}
