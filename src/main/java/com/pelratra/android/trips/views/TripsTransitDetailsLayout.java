/*
 * Fills a transit segment card from a TransitTravelSegment: the carrier name, a from-to station
 * line, copyable rows for stations, times and carrier number, and a notes row. The row views are
 * looked up once in the constructor and kept in final fields. setCarrierTypeLabels can retitle
 * rows for bus or ferry. setEventDetails and setNotes both end by recomputing divider visibilities
 * in the container, so the dividers match whichever rows were filled.
 */
package com.pelratra.android.trips.views;

import app.datetime.DateComparisons;
import app.datetime.TimeFormats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.trips.common.RedEyeLabelHelper;
import com.pelratra.android.trips.events.TripsEventDetailsLayout;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;

public class TripsTransitDetailsLayout extends TripsEventDetailsLayout<TransitTravelSegment> {

    private final ViewGroup container;
    private final TextView carrierLine;
    private final TextView stations;
    private final TripCopyableRow departureStation;
    private final TripCopyableRow departureTime;
    private final TripCopyableRow arrivalStation;
    private final TripCopyableRow arrivalTime;
    private final TripCopyableRow carrierNumber;
    private final TripCopyableRow notes;

    public TripsTransitDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.trips_transit_event_detail_layout_content, this);

        container = findViewById(R.id.container);
        carrierLine = findViewById(R.id.carrierLine);
        stations = findViewById(R.id.stations);
        departureStation = findViewById(R.id.departureStation);
        departureTime = findViewById(R.id.departureTime);
        arrivalStation = findViewById(R.id.arrivalStation);
        arrivalTime = findViewById(R.id.arrivalTime);
        carrierNumber = findViewById(R.id.carrierNumber);
        notes = findViewById(R.id.notes);
    }

    /**
     * Bus changes only the number row's title. Ferry changes the number row and both station rows
     * to port wording. Any other type leaves the titles unchanged.
     */
    public void setCarrierTypeLabels(EventType type) {
        if (type.isBus()) {
            carrierNumber.updateTitle(R.string.TRIPS_BUS_EVENT_EDIT_BUS_NUMBER);
        } else if (type.isFerry()) {
            carrierNumber.updateTitle(R.string.TRIPS_FERRY_EVENT_EDIT_FERRY_NUMBER);
            departureStation.updateTitle(R.string.TRIPS_EVENT_DEPARTING_PORT_LABEL);
            arrivalStation.updateTitle(R.string.TRIPS_EVENT_ARRIVING_PORT_LABEL);
        }
    }

    @Override
    public void setEventDetails(TransitTravelSegment segment) {
        carrierLine.setText(segment.getMarketingCarrierName());
        final Place departurePlace = segment.getDeparturePlace();
        final Place arrivalPlace = segment.getArrivalPlace();
        stations.setText(getContext().getString(R.string.TRIPS_TRANSIT_FROM_TO_WITH_NAME, departurePlace.getName(), arrivalPlace.getName()));

        // Each station row shows the raw address when it is non-null and falls back to the place
        // name otherwise; an empty but non-null address is still used.
        String departureStationValue = departurePlace.getRawAddress() != null ? departurePlace.getRawAddress() : departurePlace.getName();
        String arrivalStationValue = arrivalPlace.getRawAddress() != null ? arrivalPlace.getRawAddress() : arrivalPlace.getName();

        departureStation.initRow(R.string.TRIPS_TRAIN_EVENT_DEPARTING_STATION_LABEL, departureStationValue);
        arrivalStation.initRow(R.string.TRIPS_TRAIN_EVENT_ARRIVING_STATION_LABEL, arrivalStationValue);

        String timeZone = segment.getDeparturePlace().getTimeZoneIdForDisplay();
        long time = segment.getDepartureTimestamp();
        // The label includes the departure place's short time-zone name at the departure time, or
        // uses the no-time-zone wording when the place has no display zone.
        String timeLabel = timeZone == null ?
                getContext().getString(R.string.TRIPS_TRANSIT_EVENT_DEPARTS_WITHOUT_TIMEZONE_LABEL)
                :
                getContext().getString(R.string.TRIPS_TRANSIT_EVENT_DEPARTS_TIMEZONE_LABEL,
                        TimeFormats.getShortTimeZoneName(timeZone, time));
        // The arrival timestamp is passed as the second argument, so the departure value is
        // formatted with the other end of the segment available.
        String timeValue = DateComparisons.getFormattedTime(time, segment.getArrivalTimestamp(), getContext());
        departureTime.initRow(timeLabel, timeValue);

        // The arrival row is filled only when the arrival timestamp is non-zero. It mirrors the
        // departure row: its label uses the arrival place's zone, and its value passes the
        // departure time as the other end.
        if (segment.getArrivalTimestamp() != 0) {
            timeZone = segment.getArrivalPlace().getTimeZoneIdForDisplay();
            time = segment.getArrivalTimestamp();
            timeLabel = timeZone == null ?
                    getContext().getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVES_WITHOUT_TIMEZONE_LABEL)
                    :
                    getContext().getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVES_TIMEZONE_LABEL,
                            TimeFormats.getShortTimeZoneName(timeZone, time));
            timeValue = DateComparisons.getFormattedTime(time, segment.getDepartureTimestamp(), getContext());
            arrivalTime.initRow(timeLabel, timeValue);
        }

        carrierNumber.initRow(R.string.TRIPS_TRAIN_EVENT_EDIT_TRAIN_NUMBER, segment.getMarketingCarrierNumber());

        // Runs after all rows are set, so divider visibility reflects their final contents.
        RedEyeLabelHelper.updateCardViewDividerVisibilities(container);
    }

    @Override
    public void setNotes(String notesValue) {
        // Dividers are refreshed here too, because notes can be set apart from the segment
        // details.
        notes.initRow(R.string.TRIPS_NOTES_LABEL, notesValue);
        RedEyeLabelHelper.updateCardViewDividerVisibilities(container);
    }
}
