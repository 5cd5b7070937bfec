package com.pelratra.android.trips.models.checkin;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.models.details.events.TransitDetails;

import java.util.Objects;

/**
 * A check-in notification that was shown for one leg of a flight event. Two are equal when they are
 * for the same event and leg, whenever they were shown.
 */
public class ShownCheckInNotification {

    @SerializedName("tripEventId")
    private final int tripEventId;

    @SerializedName("legnum")
    private final int legnum;

    @SerializedName("timeWhenNotificationWasShown")
    private final long timeWhenNotificationWasShown;

    public ShownCheckInNotification(TransitDetails transitDetails, int legnum) {
        this.tripEventId = transitDetails.getTripEventId();
        this.legnum = legnum;
        this.timeWhenNotificationWasShown = System.currentTimeMillis();
    }

    public int getTripEventId() {
        return tripEventId;
    }

    public int getLegnum() {
        return legnum;
    }

    public long getTimeWhenNotificationWasShown() {
        return timeWhenNotificationWasShown;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShownCheckInNotification)) {
            return false;
        }
        ShownCheckInNotification other = (ShownCheckInNotification) o;
        return tripEventId == other.tripEventId && legnum == other.legnum;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tripEventId, legnum);
    }
}
