/*
 * A form view for editing an existing cruise event: carrier, ship, ports, confirmation number and
 * notes, plus departure and arrival date, time and timezone. setCruiseEvent loads a
 * CruiseEventDetails into the fields, and fillMutable copies the free-text fields back into one.
 * Picking a time or timezone updates the display and reports the choice to the TimeChangeListener.
 * Tapping a date opens EventCalendarPicker with a request code, and the chosen date comes back
 * through setStartDate or setEndDate. startDateTime and endDateTime hold the current departure and
 * arrival moments, which the pickers and the date rebinding read.
 */
package com.pelratra.android.trips.events.editing.views;

import app.datetime.DateTimeUtils;
import app.datetime.TimeFormats;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources.IntegerIds;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType;
import com.pelratra.android.core.ui.tooling.widget.text.TextInputLayoutKt;
import com.pelratra.android.trips.common.TripsValidationException;
import com.pelratra.android.trips.events.editing.timezones.TimezoneAdapter;
import com.pelratra.android.trips.events.editing.timezones.TimezoneItem;
import com.pelratra.android.trips.models.details.events.CruiseEventDetails;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.tracking.lannenex.CalendarEvent;
import app.trips.display.TimezoneFormatter;

import java.time.LocalDate;
import java.time.ZoneOffset;

public class TripsCruiseEventEditDetails extends BaseEventEditLayout {

    private TextInputLayout cruiseCarrier;
    private TextInputLayout shipName;
    private TextInputLayout confirmationNumber;

    private TextInputLayout departurePort;
    private TripsEventLabelTextView departureDate;
    private TripsEventLabelTextView departureTime;
    private TripsEventLabelTextView departureTimezone;

    private TextInputLayout arrivalPort;
    private TripsEventLabelTextView arrivalDate;
    private TripsEventLabelTextView arrivalTime;
    private TripsEventLabelTextView arrivalTimezone;

    private TextInputLayout cruiseNotes;

    /**
     * The two popups list timezones from one shared adapter; the isDeparture flag passed when
     * binding decides which end of the trip a pick updates.
     */
    private ListPopupWindow arrivalTimezonePopup;
    private ListPopupWindow departureTimezonePopup;
    private TimezoneAdapter timezoneListAdapter;
    /**
     * Must be set through setTimeChangeListener before the user picks a time or timezone, because
     * the picker callbacks call it without a check.
     */
    private TimeChangeListener timeChangeListener;

    public TripsCruiseEventEditDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void findViews() {
        cruiseCarrier = findViewById(ViewIds.trips_cruise_event_edit_carrier);
        shipName = findViewById(ViewIds.trips_cruise_event_edit_ship_name);

        departurePort = findViewById(ViewIds.trips_cruise_event_edit_departure_port);
        departureDate = findViewById(ViewIds.trips_cruise_event_edit_departure_date);
        departureTime = findViewById(ViewIds.trips_cruise_event_edit_departure_time);
        departureTimezone = findViewById(ViewIds.trips_cruise_event_edit_departure_timezone);

        arrivalPort = findViewById(ViewIds.trips_cruise_event_edit_arrival_port);
        arrivalDate = findViewById(ViewIds.trips_cruise_event_edit_arrival_date);
        arrivalTime = findViewById(ViewIds.trips_cruise_event_edit_arrival_time);
        arrivalTimezone = findViewById(ViewIds.trips_cruise_event_edit_arrival_timezone);

        cruiseNotes = findViewById(ViewIds.trips_cruise_event_edit_notes);
        confirmationNumber = findViewById(ViewIds.trips_cruise_event_edit_confirmation);
    }

    private void init(Context context) {
        // The layout must be inflated into this view before findViews runs, or every findViewById
        // lookup would return null.
        View.inflate(context, LayoutIds.trips_cruise_event_details_edit, this);
        findViews();
        initViews();
    }

    private void initTimezonePopupList(final TripsEventLabelTextView textView, final ListPopupWindow listPopupWindow,
                                       final boolean isDeparture) {
        // In the layout editor preview no listeners are bound, and no popup is wired up.
        if (isInEditMode()) {
            return;
        }

        listPopupWindow.setOnItemClickListener((parent, view1, position, id) -> {
            final TimezoneItem timezoneDisplayItem = timezoneListAdapter.getItem(position);
            // The field shows the short name while the listener gets the full zone id, so display
            // text and stored value can differ.
            textView.setText(timezoneDisplayItem.getShortDisplayName(getContext()));

            if (isDeparture) {
                timeChangeListener.setStartTimeZone(timezoneDisplayItem.getTimeZoneId());
            } else {
                timeChangeListener.setEndTimeZone(timezoneDisplayItem.getTimeZoneId());
            }

            listPopupWindow.dismiss();
        });
        textView.setOnClickListener(v -> {
            if (listPopupWindow.isShowing()) {
                listPopupWindow.dismiss();
            } else {
                // The anchor is set on each open so the popup appears under the field that was
                // tapped.
                listPopupWindow.setAnchorView(textView);
                listPopupWindow.show();
            }
        });
    }

    private void initViews() {
        // Both popups use this one adapter, so both offer the same timezone list.
        timezoneListAdapter = new TimezoneAdapter(getContext());
        departureTimezonePopup = new ListPopupWindow(getContext());
        departureTimezonePopup.setAdapter(timezoneListAdapter);
        departureTimezonePopup.setModal(true);
        arrivalTimezonePopup = new ListPopupWindow(getContext());
        arrivalTimezonePopup.setAdapter(timezoneListAdapter);
        arrivalTimezonePopup.setModal(true);

        departureTime.setOnClickListener(view -> {
            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                    (view1, hourOfDay, minute) -> {
                        timeChangeListener.setStartTime(hourOfDay, minute);
                        // The listener is told first, then the picked hour and minute become a
                        // timestamp that also replaces startDateTime, so the next dialog opens at
                        // the new time.
                        setDepartureTime(DateTimeUtils.getTimestamp(hourOfDay, minute));
                    }, startDateTime.getHour(), startDateTime.getMinute(), DateFormat.is24HourFormat(getContext()));
            timePickerDialog.show();
        });
        arrivalTime.setOnClickListener(view -> {
            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                    (view1, hourOfDay, minute) -> {
                        timeChangeListener.setEndTime(hourOfDay, minute);
                        setArrivalTime(DateTimeUtils.getTimestamp(hourOfDay, minute));
                    }, endDateTime.getHour(), endDateTime.getMinute(), DateFormat.is24HourFormat(getContext()));
            timePickerDialog.show();
        });
    }

    private void setArrivalDate(long timestamp) {
        if (isInEditMode()) {
            return;
        }

        String arrivalDisplay = TripDateFormatter.weekdayMonthDayYear(timestamp);
        // The LocalDate is taken now and held by the click listener, so the calendar opens on the
        // date last passed here until this method runs again.
        LocalDate localDate = DateTimeUtils.parseLocalDate(timestamp);
        arrivalDate.setText(arrivalDisplay);
        arrivalDate.setLabel(getContext().getString(StringResources.TRIPS_FLIGHT_EVENT_ARRIVAL_LABEL));
        arrivalDate.setOnClickListener(v -> endDateCalendarPicker(localDate));
    }

    private void setArrivalTime(long timestamp) {
        // Besides the display, this replaces endDateTime, which the arrival time dialog and
        // setEndDate read.
        endDateTime = DateTimeUtils.parseZonedDateTime(timestamp);
        String arrivalDisplay = TimeFormats.getHourDisplay(getContext(), endDateTime.toInstant().toEpochMilli());
        arrivalTime.setText(arrivalDisplay);
    }

    private void setArrivalTimezone(final TripsEventLabelTextView textView, final String displayItem) {
        textView.setText(displayItem);
        // Setting the text also rebinds the popup listeners, so every call to setCruiseEvent wires
        // the arrival field again.
        initTimezonePopupList(textView, arrivalTimezonePopup, false);
    }

    private void setDepartureDate(long timestamp) {
        if (isInEditMode()) {
            return;
        }

        String departureDisplay = TripDateFormatter.weekdayMonthDayYear(timestamp);
        LocalDate localDate = DateTimeUtils.parseLocalDate(timestamp);
        departureDate.setText(departureDisplay);
        departureDate.setLabel(getContext().getString(StringResources.TRIPS_FLIGHT_EVENT_DEPARTURE_LABEL));
        departureDate.setOnClickListener(v -> startDateCalendarPicker(localDate));
    }

    private void setDepartureTime(long timestamp) {
        startDateTime = DateTimeUtils.parseZonedDateTime(timestamp);
        String departureDisplay = TimeFormats.getHourDisplay(getContext(), startDateTime.toInstant().toEpochMilli());
        departureTime.setText(departureDisplay);
    }

    private void setDepartureTimezone(final TripsEventLabelTextView textView, final String displayItem) {
        textView.setText(displayItem);
        initTimezonePopupList(textView, departureTimezonePopup, true);
    }

    private void startDateCalendarPicker(LocalDate startDate) {
        // The request code comes from an integer resource, so the screen that gets the picker
        // result can tell a start date from an end date.
        final int requestCode = getContext().getResources().getInteger(IntegerIds.REQUEST_START_DATE_PICKER);
        EventCalendarPicker.dateCalendarPicker(
                getContext(),
                startDate,
                requestCode,
                CalendarDayDescriptionType.TRIP_EVENT_START,
                CalendarEvent.TRIPS_EDIT_CRUISE);
    }

    private void endDateCalendarPicker(LocalDate endDate) {
        final int requestCode = getContext().getResources().getInteger(IntegerIds.REQUEST_END_DATE_PICKER);
        EventCalendarPicker.dateCalendarPicker(
                getContext(),
                endDate,
                requestCode,
                CalendarDayDescriptionType.TRIP_EVENT_END,
                CalendarEvent.TRIPS_EDIT_CRUISE);
    }

    public void createEvent(CruiseEventDetails details) {
        // Cruise events can only be edited in this view, so creating one always throws.
        throw new UnsupportedOperationException("Cannot create Cruise Event");
    }

    /**
     * Only the text fields are written here; dates, times and timezones are not copied into the
     * details by this method.
     */
    public void fillMutable(CruiseEventDetails cruiseDetails) {
        cruiseDetails.setCruiseLine(TextInputLayoutKt.getText(cruiseCarrier));
        cruiseDetails.setShipName(TextInputLayoutKt.getText(shipName));

        cruiseDetails.setDeparturePort(TextInputLayoutKt.getText(departurePort));
        cruiseDetails.setArrivalPort(TextInputLayoutKt.getText(arrivalPort));

        cruiseDetails.setConfirmationNumber(TextInputLayoutKt.getText(confirmationNumber));
        cruiseDetails.setNotes(TextInputLayoutKt.getText(cruiseNotes));
    }

    public String getConfirmationNumber() {
        return TextInputLayoutKt.getText(confirmationNumber);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Open popups are closed when the view leaves its window, so none is left showing without
        // its anchor.
        departureTimezonePopup.dismiss();
        arrivalTimezonePopup.dismiss();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // Click listeners are not restored with the view state, so bind them again.
        initTimezonePopupList(departureTimezone, departureTimezonePopup, true);
        initTimezonePopupList(arrivalTimezone, arrivalTimezonePopup, false);

        if (!isInEditMode()) {
            // These listeners read startDateTime and endDateTime when tapped, not a date held at
            // bind time, so they follow any time or date set after the restore.
            departureDate.setOnClickListener(v -> startDateCalendarPicker(startDateTime.toLocalDate()));
            arrivalDate.setOnClickListener(v -> endDateCalendarPicker(endDateTime.toLocalDate()));
        }
    }

    public void setCruiseEvent(CruiseEventDetails details) {
        TextInputLayoutKt.setText(cruiseCarrier, details.getCruiseLine());
        TextInputLayoutKt.setText(shipName, details.getShipName());

        TextInputLayoutKt.setText(confirmationNumber, details.getConfirmationNumber());
        TextInputLayoutKt.setText(cruiseNotes, details.getNotes());

        TextInputLayoutKt.setText(departurePort, details.getDeparturePort());
        TextInputLayoutKt.setText(arrivalPort, details.getArrivalPort());

        // Dates are set before times; setDepartureTime and setArrivalTime then set startDateTime
        // and endDateTime, which the time dialogs and setStartDate and setEndDate use.
        setDepartureDate(details.getDepartureTimestamp());
        setArrivalDate(details.getArrivalTimestamp());
        setDepartureTime(details.getDepartureTimestamp());
        setArrivalTime(details.getArrivalTimestamp());

        final String departureTimeZoneId = details.getDepartureTimeZoneId();
        final String arrivalTimeZoneId = details.getArrivalTimeZoneId();
        // The formatter gets the event timestamp along with the zone id, so the label can reflect
        // that zone at the moment of departure or arrival.
        setDepartureTimezone(departureTimezone, TimezoneFormatter.getFormattedString(departureTimeZoneId, details.getDepartureTimestamp(), getContext()));
        setArrivalTimezone(arrivalTimezone, TimezoneFormatter.getFormattedString(arrivalTimeZoneId, details.getArrivalTimestamp(), getContext()));
    }

    public void setEndDate(LocalDate endDate) {
        // The date becomes UTC midnight in epoch milliseconds, so a date whose epoch day is d
        // gives d × 86,400,000, for example epoch day 2 gives 172,800,000.
        final long timestamp = endDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        setArrivalDate(timestamp);
        if (endDateTime != null) {
            // with(endDate) swaps only the date and keeps the time of day and zone; while no
            // arrival time has been set, only the displayed date changes.
            endDateTime = endDateTime.with(endDate);
        }
    }

    public void setStartDate(LocalDate startDate) {
        final long timestamp = startDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        setDepartureDate(timestamp);
        if (startDateTime != null) {
            // The departure time of day and zone are kept and only the date is replaced; with no
            // startDateTime yet, only the text is updated.
            startDateTime = startDateTime.with(startDate);
        }
    }

    public void setTimeChangeListener(TimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    public void validate() throws TripsValidationException {
        // Checks run in order and the first empty field throws, so the user sees one message at a
        // time: departure date, then departure time, then arrival time, with both time checks
        // using the same message.
        if (TextUtils.isEmpty(departureDate.getText())) {
            throw new TripsValidationException(getContext().getString(StringResources.TRIPS_EVENT_DEPARTURE_DATE_REQUIRED));
        }

        if (TextUtils.isEmpty(departureTime.getText())) {
            throw new TripsValidationException(getContext().getString(StringResources.TRIPS_TIME_FORMAT_NOT_VALID));
        }

        if (TextUtils.isEmpty(arrivalTime.getText())) {
            throw new TripsValidationException(getContext().getString(StringResources.TRIPS_TIME_FORMAT_NOT_VALID));
        }
    }

}
