/*
 * Holds one transit segment's departure and arrival as two zoned date-times inherited from the
 * base layout, shows each as separate date and time labels, and writes them back into an edit
 * request. setSegment must run first: it parses both timestamps, and every click handler and
 * setter reads those fields. A date label opens the calendar picker with a request code, so the
 * chosen day comes back through setStartDate or setEndDate. A time label opens a TimePickerDialog
 * that changes hour and minute in place. fillRequest and validate read the current state when the
 * screen saves.
 */
package com.pelratra.android.trips.events.editing.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources;
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType;
import com.pelratra.android.core.ui.tooling.widget.text.TextInputLayoutKt;
import com.pelratra.android.trips.common.TripsValidationException;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.util.EventRequestMap;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripEventHelper;
import com.pelratra.android.tracking.lannenex.CalendarEvent;

import java.time.LocalDate;

import app.datetime.DateTimeUtils;
import app.datetime.TimeFormats;

/**
 * Edit form for one segment of a flight, train, bus or ferry event: the carrier's number and the
 * departure and arrival dates and times. The dates come back from the picker through the screen
 * (setStartDate/setEndDate); the times are picked here.
 */
public class TripsTransitEventEditDetails extends BaseEventEditLayout {

    /**
     * The hint depends on the event type through carrierNumberLabel, but the text is sent under
     * the same request key for every carrier.
     */
    private TextInputLayout carrierNumber;
    private TripsEventLabelTextView departureDate;
    private TripsEventLabelTextView departureTime;
    private TripsEventLabelTextView arrivalDate;
    private TripsEventLabelTextView arrivalTime;

    /**
     * Inflates the layout into this view and binds the five fields; the listeners are skipped in
     * the layout editor, where no picker or dialog can open.
     */
    public TripsTransitEventEditDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, AppResources.LayoutIds.trips_transit_event_details_edit, this);
        carrierNumber = findViewById(AppResources.ViewIds.trips_transit_event_edit_carrier_number);
        departureDate = findViewById(AppResources.ViewIds.trips_transit_event_edit_departure_date);
        departureTime = findViewById(AppResources.ViewIds.trips_transit_event_edit_departure_time);
        arrivalDate = findViewById(AppResources.ViewIds.trips_transit_event_edit_arrival_date);
        arrivalTime = findViewById(AppResources.ViewIds.trips_transit_event_edit_arrival_time);
        if (!isInEditMode()) {
            // The separate start and end request codes let the screen tell which label's pick came
            // back; the arrival picker is also passed the departure day.
            departureDate.setOnClickListener(v -> EventCalendarPicker.dateCalendarPicker(getContext(), startDateTime.toLocalDate(),
                    getContext().getResources().getInteger(AppResources.IntegerIds.REQUEST_START_DATE_PICKER),
                    CalendarDayDescriptionType.TRIP_EVENT_START, CalendarEvent.TRIPS_EDIT_BOOKING));
            arrivalDate.setOnClickListener(v -> EventCalendarPicker.dateCalendarPicker(getContext(), endDateTime.toLocalDate(),
                    getContext().getResources().getInteger(AppResources.IntegerIds.REQUEST_END_DATE_PICKER),
                    startDateTime.toLocalDate(), CalendarDayDescriptionType.TRIP_EVENT_END, CalendarEvent.TRIPS_EDIT_BOOKING));
            // The dialog opens at the current departure hour and minute and follows the device's
            // 12 or 24-hour setting. Picking 14:05 for a 09:30 departure keeps its day and zone
            // and gives 14:05.
            departureTime.setOnClickListener(v -> new TimePickerDialog(getContext(),
                    (view, hourOfDay, minute) -> {
                        // Seconds and nanoseconds of the held value are kept; only hour and minute
                        // change.
                        startDateTime = startDateTime.withHour(hourOfDay).withMinute(minute);
                        // Only the time labels are redrawn, since the date is not touched here.
                        showTimes();
                    }, startDateTime.getHour(), startDateTime.getMinute(), DateFormat.is24HourFormat(getContext())).show());
            arrivalTime.setOnClickListener(v -> new TimePickerDialog(getContext(),
                    (view, hourOfDay, minute) -> {
                        // Same as the departure handler, on the arrival value.
                        endDateTime = endDateTime.withHour(hourOfDay).withMinute(minute);
                        showTimes();
                    }, endDateTime.getHour(), endDateTime.getMinute(), DateFormat.is24HourFormat(getContext())).show());
        }
    }

    /**
     * Fills the form from the segment; the number's label names the kind of carrier.
     */
    public void setSegment(TransitTravelSegment segment, EventType eventType) {
        // The label names the carrier kind, e.g. a bus number for a bus event.
        carrierNumber.setHint(getContext().getString(carrierNumberLabel(eventType)));
        // A missing number shows as an empty field rather than as null text.
        TextInputLayoutKt.setText(carrierNumber, segment.getMarketingCarrierNumber() == null ? "" : segment.getMarketingCarrierNumber());
        // Every later read of startDateTime and endDateTime starts from these two parsed values.
        startDateTime = DateTimeUtils.parseZonedDateTime(segment.getDepartureTimestamp());
        endDateTime = DateTimeUtils.parseZonedDateTime(segment.getArrivalTimestamp());
        departureDate.setLabel(getContext().getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE));
        arrivalDate.setLabel(getContext().getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE));
        // Both redraws come after both values are set, because each one reads departure and
        // arrival together.
        showDates();
        showTimes();
    }

    /**
     * Flight, bus and ferry have their own labels; every other type, train included, falls back to
     * the train number label.
     */
    private static int carrierNumberLabel(EventType eventType) {
        if (eventType == EventType.FLIGHT) {
            return AppResources.StringResources.TRIPS_FLIGHT_EVENT_EDIT_FLIGHT_NUMBER;
        } else if (eventType == EventType.BUS) {
            return AppResources.StringResources.TRIPS_BUS_EVENT_EDIT_BUS_NUMBER;
        } else if (eventType == EventType.FERRY) {
            return AppResources.StringResources.TRIPS_FERRY_EVENT_EDIT_FERRY_NUMBER;
        }
        return AppResources.StringResources.TRIPS_TRAIN_EVENT_EDIT_TRAIN_NUMBER;
    }

    /**
     * with(LocalDate) replaces only the date part and keeps the time of day and zone, so a newly
     * picked day does not reset an already chosen time.
     */
    public void setStartDate(LocalDate date) {
        startDateTime = startDateTime.with(date);
        showDates();
    }

    public void setEndDate(LocalDate date) {
        endDateTime = endDateTime.with(date);
        showDates();
    }

    private void showDates() {
        // Each redraw formats both dates from epoch milliseconds of the held instants.
        departureDate.setText(TripDateFormatter.weekdayMonthDayYear(startDateTime.toInstant().toEpochMilli()));
        arrivalDate.setText(TripDateFormatter.weekdayMonthDayYear(endDateTime.toInstant().toEpochMilli()));
    }

    private void showTimes() {
        departureTime.setText(TimeFormats.getHourDisplay(getContext(), startDateTime.toInstant().toEpochMilli()));
        arrivalTime.setText(TimeFormats.getHourDisplay(getContext(), endDateTime.toInstant().toEpochMilli()));
    }

    /**
     * Puts the form's values over the segment's fields of the request: the number and the
     * departure and arrival date, hour and minute.
     */
    public void fillRequest(EventRequestMap request) {
        // The number goes under the flightNumber key whatever the carrier type, as typed.
        request.put("flightNumber", TextInputLayoutKt.getText(carrierNumber));
        // Each date is sent as the epoch milliseconds of the whole instant; hour and minute are
        // also sent on their own as local values in the held zone.
        request.put("departureDate", startDateTime.toInstant().toEpochMilli());
        request.put("departureHour", startDateTime.getHour());
        request.put("departureMinute", startDateTime.getMinute());
        request.put("arrivalDate", endDateTime.toInstant().toEpochMilli());
        request.put("arrivalHour", endDateTime.getHour());
        request.put("arrivalMinute", endDateTime.getMinute());
    }

    /**
     * Checks the time labels' shown text, not the held date-times.
     */
    public void validate() throws TripsValidationException {
        if (TextUtils.isEmpty(TripEventHelper.getText(departureTime)) || TextUtils.isEmpty(TripEventHelper.getText(arrivalTime))) {
            throw new TripsValidationException(getContext().getString(AppResources.StringResources.TRIPS_TIME_FORMAT_NOT_VALID));
        }
    }
}
