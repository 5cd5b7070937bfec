package flightlabels;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.datetime.TimeFormatter;

import com.pelratra.android.R;
import com.pelratra.android.flighttracker.FlightStatus;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.util.DurationFormatter;

import java.time.ZonedDateTime;

/**
 * The labels the flight tracker shows for a tracked flight: its airline and number, its times and
 * how they were obtained, its delay, and the text it is shared with.
 */
public final class FlightLabelUtils {

    private FlightLabelUtils() {
    }

    public static String getAirlineNameAndFlightNumber(Context context, FlightTrackerResponse flight) {
        return context.getString(R.string.FLIGHT_TRACKER_AIRLINE_NAME_AND_NUMBER, flight.getAirlineDisplayName(), flight.getFlightNumber());
    }

    /** The airline's code and the flight number, as the schedule rows show them. */
    public static String getAirlineCodeAndFlightNumber(Context context, FlightTrackerResponse flight) {
        return context.getString(R.string.FLIGHT_TRACKER_AIRLINE_NAME_AND_NUMBER, flight.getAirlineCode(), flight.getFlightNumber());
    }

    /** The airline, the route and the flight's current status, one after another. */
    public static String getShareTextBody(Context context, FlightTrackerResponse flight) {
        String route = context.getString(R.string.FLIGHT_TRACKER_ORIGIN_TO_DESTINATION, flight.departureAirportCode, flight.arrivalAirportCode);
        String status = FlightStatus.valueOf(flight.getStatusType().name()).getLongStatus(context, flight);
        return context.getString(R.string.FLIGHT_TRACKER_FLIGHT_INFO_AND_STATUS, getAirlineNameAndFlightNumber(context, flight), route, status);
    }

    /** The time of day in the flight's own time zone, in the device's 12 or 24 hour form. */
    public static String getFormattedTime(Context context, ZonedDateTime dateTime) {
        return TimeFormatter.formatTimeComponent(context, dateTime == null ? null : dateTime.toLocalTime(), false);
    }

    /** Whether a time is the scheduled, an estimated or the actual one; a missing type counts as scheduled. */
    public static String getTimeTypeLabel(Context context, String timeType) {
        switch (FlightTrackerResponse.TimeType.from(timeType)) {
            case ESTIMATED:
                return context.getString(R.string.FLIGHT_TRACKER_TIME_TYPE_ESTIMATED);
            case ACTUAL:
                return context.getString(R.string.FLIGHT_TRACKER_TIME_TYPE_ACTUAL);
            default:
                return context.getString(R.string.FLIGHT_TRACKER_TIME_TYPE_SCHEDULED);
        }
    }

    /**
     * Shows on time (green) when there is no delay; else how late (red) or how early (green), from
     * the delay in minutes, negative when early.
     */
    public static void fillDelayDetails(Context context, boolean hasDelay, Integer delayMinutes, TextView statusView) {
        int minutes = delayMinutes == null ? 0 : delayMinutes;
        if (!hasDelay || minutes == 0) {
            statusView.setText(context.getString(R.string.FLIGHT_TRACKER_STATUS_ON_TIME));
            statusView.setTextColor(ContextCompat.getColor(context, R.color.text_green));
        } else if (minutes > 0) {
            statusView.setText(String.format(context.getString(R.string.FLIGHT_TRACKER_STATUS_LATE), DurationFormatter.smartDuration(minutes)));
            statusView.setTextColor(ContextCompat.getColor(context, R.color.text_red));
        } else {
            statusView.setText(String.format(context.getString(R.string.FLIGHT_TRACKER_STATUS_EARLY), DurationFormatter.smartDuration(Math.abs(minutes))));
            statusView.setTextColor(ContextCompat.getColor(context, R.color.text_green));
        }
    }
}
