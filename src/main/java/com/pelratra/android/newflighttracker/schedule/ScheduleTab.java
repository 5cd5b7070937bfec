/*
 * Holds the per-tab string and drawable resource ids the schedule screen shows, namely the tab
 * label and icon, the header labels for the time and airport columns, and the empty-list message,
 * plus a flip between the two tabs.
 */
package com.pelratra.android.newflighttracker.schedule;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.pelratra.android.R;

/**
 * Provides Schedule specific functionality or data on a per Tab basis (either Departures or Arrivals).
 */
public enum ScheduleTab {
    /**
     * Departures heads the airport column with the destination label, since its rows show where
     * flights go.
     */
    DEPARTURES(
            R.string.FLIGHT_TRACKER_SCHEDULE_DEPARTURES_LABEL, R.drawable.flighttracker_schedule_departures,
            R.string.FLIGHT_TRACKER_SCHEDULE_HEADER_DEPARTURE_TIME_LABEL, R.string.FLIGHT_TRACKER_SCHEDULE_HEADER_DESTINATION_LABEL,
            R.string.FLIGHT_TRACKER_SCHEDULE_ZERO_DEPARTURES),

    ARRIVALS(
            R.string.FLIGHT_TRACKER_SCHEDULE_ARRIVALS_LABEL, R.drawable.flighttracker_schedule_arrivals,
            R.string.FLIGHT_TRACKER_SCHEDULE_HEADER_ARRIVAL_TIME_LABEL, R.string.FLIGHT_TRACKER_SCHEDULE_HEADER_ORIGIN_LABEL,
            R.string.FLIGHT_TRACKER_SCHEDULE_ZERO_ARRIVALS);

    public final int displayTabLabelId;
    public final int displayTabIconId;
    public final int timeSortLabelId;
    public final int airportSortLabelId;
    public final int zeroResultsId;

    ScheduleTab(@StringRes int displayTabLabelId, @DrawableRes int displayTabIconId, @StringRes int timeSortLabelId, @StringRes int airportSortLabelId, @StringRes int zeroResultsId) {
        this.displayTabLabelId = displayTabLabelId;
        this.displayTabIconId = displayTabIconId;
        this.timeSortLabelId = timeSortLabelId;
        this.airportSortLabelId = airportSortLabelId;
        this.zeroResultsId = zeroResultsId;
    }

    public boolean isDeparture() {
        return this == DEPARTURES;
    }

    /**
     * With exactly two constants this flips between them; ScheduleSortOption.toggleDisplayTab
     * relies on it to switch tabs while keeping the sort.
     */
    public ScheduleTab toggle() {
        return this == DEPARTURES ? ARRIVALS : DEPARTURES;
    }
}
