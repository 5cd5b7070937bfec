package com.pelratra.android.trips.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.datetime.DateTimeUtils;

import com.pelratra.android.R;
import com.pelratra.android.trips.details.items.timeline.TimelineItem2;

import java.time.temporal.ChronoUnit;

/**
 * The red-eye label of a transit card: a trip that arrives on a later day than it leaves.
 */
public final class RedEyeLabelHelper {

    private RedEyeLabelHelper() {
    }

    /**
     * Writes the arrival label, marked as a red-eye arrival when the local arrival day is after the
     * local departure day, and shows the days it runs over ("+1") in the overnight view, which is
     * hidden otherwise. The item's times are wall-clock timestamps, each in its own place's zone.
     */
    public static void updateRedEyeLabelAndViewStatus(Context context, TextView arrivalLabel, TextView overnightView, TimelineItem2 item) {
        long daysLater = ChronoUnit.DAYS.between(
                DateTimeUtils.parseLocalDateTime(item.getDepartureTime()).toLocalDate(),
                DateTimeUtils.parseLocalDateTime(item.getArrivalTime()).toLocalDate());
        if (daysLater > 0) {
            arrivalLabel.setText(context.getString(R.string.TRIPS_TRANSIT_EVENT_RED_EYE_LABEL_UPPERCASE,
                    item.getEventEndAction(), context.getString(R.string.FLIGHT_SEGMENT_REDEYE_ARRIVAL)));
            overnightView.setText("+" + daysLater);
            overnightView.setVisibility(View.VISIBLE);
        } else {
            arrivalLabel.setText(item.getEventEndAction());
            overnightView.setVisibility(View.GONE);
        }
    }
}
