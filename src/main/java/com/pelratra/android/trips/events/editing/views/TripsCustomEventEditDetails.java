/*
 * Edits a custom trip event, or a restaurant one, as a form of name, location, phone, notes,
 * website and confirmation fields plus clickable date, time and time-zone labels. setEventDetails
 * or createEvent fill the form and the inherited startDateTime and endDateTime values. fillMutable
 * later copies the text fields back into a CustomEventDetails, after validate has checked them.
 * Time and time-zone picks are shown here and also passed to the TimeChangeListener, so
 * setTimeChangeListener must be called before the user can pick. Taps on the date labels open
 * EventCalendarPicker with a start or end request code.
 */
package com.pelratra.android.trips.events.editing.views;

import app.datetime.DateTimeUtils;
import app.datetime.TimeFormats;
import app.trips.display.TimezoneFormatter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.R;
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType;
import com.pelratra.android.core.ui.tooling.widget.text.TextInputLayoutKt;
import com.pelratra.android.trips.common.TripsValidationException;
import com.pelratra.android.trips.events.editing.timezones.TimezoneAdapter;
import com.pelratra.android.trips.events.editing.timezones.TimezoneItem;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripEventHelper;
import com.pelratra.android.tracking.lannenex.CalendarEvent;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

public class TripsCustomEventEditDetails extends BaseEventEditLayout {

    private TextInputLayout eventName;
    private TextInputLayout eventLocation;
    private TextInputLayout eventPhone;
    private TextInputLayout eventNotes;
    private TripsEventLabelTextView timezone;
    private TripsEventLabelTextView startDate;
    private TripsEventLabelTextView startTime;
    private TripsEventLabelTextView endDate;
    private TripsEventLabelTextView endTime;
    private TextInputLayout websiteUrl;

    /**
     * Set to true only by isRestaurant(details) and never reset; validate uses it to choose which
     * name-required message to throw.
     */
    private boolean isRestaurant;
    private TextInputLayout confirmationNumber;
    /**
     * Feeds the time-zone popup and maps a clicked position back to its TimezoneItem.
     */
    private TimezoneAdapter timezoneListAdapter;
    private ListPopupWindow timezonePopup;

    /**
     * Null until setTimeChangeListener runs, yet the time pickers and the time-zone popup call it
     * without a check.
     */
    private TimeChangeListener timeChangeListener;

    public TripsCustomEventEditDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    private void findViews() {
        eventName = findViewById(R.id.trips_custom_event_edit_name);
        eventLocation = findViewById(R.id.trips_custom_event_edit_location);
        eventPhone = findViewById(R.id.trips_custom_event_edit_phone);
        eventNotes = findViewById(R.id.trips_custom_event_edit_notes);
        timezone = findViewById(R.id.trips_custom_event_edit_timezone);
        startDate = findViewById(R.id.trips_custom_event_start_date);
        startTime = findViewById(R.id.trips_custom_event_start_time);
        endDate = findViewById(R.id.trips_custom_event_edit_end_date);
        endTime = findViewById(R.id.trips_custom_event_end_time);
        websiteUrl = findViewById(R.id.trips_custom_event_edit_url);
        confirmationNumber = findViewById(R.id.trips_custom_event_edit_confirmation);
    }

    /**
     * The layout must be inflated before findViews can locate its children, and initViews needs
     * startTime and endTime already found.
     */
    private void inflateView(Context context) {
        inflate(context, R.layout.trips_custom_event_details_edit, this);
        findViews();
        initViews();
    }

    private void initTimezonePopupList(final TripsEventLabelTextView timezoneView, final ListPopupWindow timezoneList) {
        // isInEditMode is true in the layout preview, where no listeners are attached.
        if (!isInEditMode()) {
            // A picked zone updates the label with its short name, sends the zone id to the
            // listener and closes the list.
            timezoneList.setOnItemClickListener((parent, view, position, id) -> {
                TimezoneItem item = timezoneListAdapter.getItem(position);
                timezoneView.setText(item.getShortDisplayName(getContext()));
                timeChangeListener.setStartTimeZone(item.getTimeZoneId());
                timezoneList.dismiss();
            });
            // Tapping the label toggles the list; the anchor is set before each show so the list
            // opens under this label.
            timezoneView.setOnClickListener(view -> {
                if (timezoneList.isShowing()) {
                    timezoneList.dismiss();
                } else {
                    timezoneList.setAnchorView(timezoneView);
                    timezoneList.show();
                }
            });
        }
    }

    private void initViews() {
        // The popup and its adapter are built once here; their click listeners are attached later
        // by initTimezonePopupList.
        timezonePopup = new ListPopupWindow(getContext());
        timezoneListAdapter = new TimezoneAdapter(getContext());
        timezonePopup.setAdapter(timezoneListAdapter);
        timezonePopup.setModal(true);
        // The dialog opens at startDateTime's hour and minute, so startDateTime must have been set
        // by createEvent or setEventDetails before the label is tapped. The listener is told
        // first, then startDateTime and the label are rebuilt from the timestamp that
        // DateTimeUtils.getTimestamp gives for the picked hour and minute.
        startTime.setOnClickListener(v -> new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
            timeChangeListener.setStartTime(hourOfDay, minute);
            setStartTime(DateTimeUtils.getTimestamp(hourOfDay, minute));
        }, startDateTime.getHour(), startDateTime.getMinute(), DateFormat.is24HourFormat(getContext())).show());
        // Same flow as the start time, acting on endDateTime and the end label.
        endTime.setOnClickListener(view -> new TimePickerDialog(getContext(), (view2, hourOfDay, minute) -> {
            timeChangeListener.setEndTime(hourOfDay, minute);
            setEndTime(DateTimeUtils.getTimestamp(hourOfDay, minute));
        }, endDateTime.getHour(), endDateTime.getMinute(), DateFormat.is24HourFormat(getContext())).show());
    }

    /**
     * Replaces endDateTime and then shows that instant's hour on the label, so the two stay in
     * step.
     */
    private void setEndTime(long timestamp) {
        endDateTime = DateTimeUtils.parseZonedDateTime(timestamp);
        String hr = TimeFormats.getHourDisplay(getContext(), endDateTime.toInstant().toEpochMilli());
        endTime.setText(hr);
    }

    /**
     * Re-attaches the popup listeners each time; setOnClickListener replaces any earlier listener,
     * so repeated calls leave one.
     */
    private void setEventTimezone(TripsEventLabelTextView timezoneView, String timeZoneId) {
        timezoneView.setText(timeZoneId);
        initTimezonePopupList(timezoneView, timezonePopup);
    }

    private void setStartTime(long timestamp) {
        startDateTime = DateTimeUtils.parseZonedDateTime(timestamp);
        String hr = TimeFormats.getHourDisplay(getContext(), startDateTime.toInstant().toEpochMilli());
        startTime.setText(hr);
    }

    /**
     * For a new event the time-zone label shows a generic label string rather than a zone name,
     * but the popup is still wired so a zone can be picked.
     */
    public void createEvent(CustomEventDetails details) {
        setStartTime(details.getStartTimestamp());
        setEndTime(details.getEndTimestamp());
        setStartDate(details.getStartTimestamp());

        setEndDate(details.getEndTimestamp());
        String timeZone = getContext().getString(R.string.TRIPS_TIMEZONE_LABEL);
        setEventTimezone(timezone, timeZone);
    }

    /**
     * Only the text fields are written back; times and the zone reach the caller through the
     * TimeChangeListener as they are picked.
     */
    public void fillMutable(CustomEventDetails details) {
        details.setHeader(TextInputLayoutKt.getText(eventName));
        details.getPlace().setRawAddress(TextInputLayoutKt.getText(eventLocation));
        details.getPlace().setPhoneNumber(TextInputLayoutKt.getText(eventPhone));
        details.getPlace().setWebsite(TextInputLayoutKt.getText(websiteUrl));
        details.setNotes(TextInputLayoutKt.getText(eventNotes));
        details.setConfirmationNumber(TextInputLayoutKt.getText(confirmationNumber));
    }

    /**
     * Only switches into restaurant mode and never back; it must run before validate for the
     * restaurant message to be used.
     */
    public void isRestaurant(CustomEventDetails details) {
        if (details.getType().isRestaurant()) {
            isRestaurant = true;
            eventName.setHint(getContext().getString(R.string.TRIPS_RESTAURANT_EVENT_EDIT_NAME));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the time-zone list so it is not left showing after this view has left its window.
        timezonePopup.dismiss();
    }

    /**
     * Listeners are not part of saved state, so they are attached again here, while each label
     * view restores its own text. An empty end date gets the "ends" label. The date lambdas read
     * startDateTime and endDateTime at tap time, not at restore time.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        initTimezonePopupList(timezone, timezonePopup);
        if (TextUtils.isEmpty(endDate.getText())) {
            endDate.setLabel(getContext().getString(R.string.TRIPS_CUSTOM_EVENT_EDIT_ENDS_LABEL));
        }
        if (!isInEditMode()) {
            startDate.setOnClickListener(view -> EventCalendarPicker.dateCalendarPicker(getContext(),
                    startDateTime.toLocalDate(), getContext().getResources()
                            .getInteger(R.integer.REQUEST_START_DATE_PICKER), CalendarDayDescriptionType.TRIP_EVENT_START,
                    CalendarEvent.TRIPS_EDIT_CUSTOM));
            endDate.setOnClickListener(view -> EventCalendarPicker.dateCalendarPicker(getContext(), endDateTime.toLocalDate(),
                    getContext().getResources().getInteger(R.integer.REQUEST_END_DATE_PICKER),
                    CalendarDayDescriptionType.TRIP_EVENT_END, CalendarEvent.TRIPS_EDIT_CUSTOM));
        }
    }

    /**
     * Treats the LocalDateTime as UTC. For example, 14:30 becomes the epoch millis of 14:30 UTC,
     * and that one value drives both the end-date and end-time labels.
     */
    public void setEndDateAndTime(LocalDateTime date) {
        long endMillis = date.toInstant(ZoneOffset.UTC).toEpochMilli();
        setEndDate(endMillis);
        setEndTime(endMillis);
    }

    /**
     * The label is formatted from UTC midnight of the date. Then only the date part of
     * startDateTime is swapped, keeping its time of day. startDateTime is null until setStartTime
     * has run, hence the check.
     */
    public void setStartDate(LocalDate date) {
        setStartDate(date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        if (startDateTime != null) {
            startDateTime = startDateTime.with(date);
        }
    }

    /**
     * Mirrors setStartDate for the end label and endDateTime.
     */
    public void setEndDate(LocalDate date) {
        setEndDate(date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        if (endDateTime != null) {
            endDateTime = endDateTime.with(date);
        }
    }

    /**
     * A timestamp of 0 means there is no end date yet: the label text is left unchanged and the
     * picker opens on today. In edit mode nothing is set, not even the text.
     */
    private void setEndDate(long timestamp) {
        if (!isInEditMode()) {
            if (timestamp != 0) {
                String endDateMonth = TripDateFormatter.weekdayMonthDayYear(timestamp);
                LocalDate localDate = DateTimeUtils.parseLocalDate(timestamp);
                endDate.setText(endDateMonth);
                endDate.setOnClickListener(v -> EventCalendarPicker.dateCalendarPicker(getContext(), localDate,
                        getContext().getResources().getInteger(R.integer.REQUEST_END_DATE_PICKER),
                        CalendarDayDescriptionType.TRIP_EVENT_END, CalendarEvent.TRIPS_EDIT_CUSTOM));
            } else {
                // No end date yet: open the picker on today
                endDate.setOnClickListener(v -> EventCalendarPicker.dateCalendarPicker(getContext(), LocalDate.now(),
                        getContext().getResources().getInteger(R.integer.REQUEST_END_DATE_PICKER),
                        CalendarDayDescriptionType.TRIP_EVENT_END, CalendarEvent.TRIPS_EDIT_CUSTOM));
            }
        }
    }

    /**
     * Unlike setEndDate there is no zero check. The picker's initial date is the localDate
     * captured now, not startDateTime at tap time.
     */
    private void setStartDate(long timestamp) {
        if (!isInEditMode()) {
            String startDateMonth = TripDateFormatter.weekdayMonthDayYear(timestamp);
            LocalDate localDate = DateTimeUtils.parseLocalDate(timestamp);
            startDate.setText(startDateMonth);
            startDate.setOnClickListener(v -> EventCalendarPicker.dateCalendarPicker(getContext(), localDate,
                    getContext().getResources().getInteger(R.integer.REQUEST_START_DATE_PICKER),
                    CalendarDayDescriptionType.TRIP_EVENT_START, CalendarEvent.TRIPS_EDIT_CUSTOM));
        }
    }

    /**
     * The zone text is formatted against the start timestamp, and the popup is wired through
     * setEventTimezone. When isWhisky is true only the two date labels are disabled; times and
     * zone stay editable.
     */
    public void setEventDetails(CustomEventDetails details) {
        String timeZoneId = details.getPlace().getTimeZoneIdForDisplay();
        TextInputLayoutKt.setText(eventName, details.getHeader());
        TextInputLayoutKt.setText(eventLocation, details.getPlace().getRawAddress());
        TextInputLayoutKt.setText(eventPhone, details.getPlace().getPhoneNumber());
        TextInputLayoutKt.setText(eventNotes, details.getNotes());
        TextInputLayoutKt.setText(confirmationNumber, details.getConfirmationNumber());
        TextInputLayoutKt.setText(websiteUrl, details.getPlace().getWebsite());
        setStartDate(details.getStartTimestamp());
        setStartTime(details.getStartTimestamp());
        setEventTimezone(timezone, TimezoneFormatter.getFormattedString(timeZoneId, details.getStartTimestamp(), getContext()));
        setEndDate(details.getEndTimestamp());
        setEndTime(details.getEndTimestamp());
        if (details.isWhisky()) {
            startDate.setEnabled(false);
            endDate.setEnabled(false);
        }
    }

    public void setTimeChangeListener(TimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    /**
     * Checks run in order: name, start time, end time. Only the first failure is thrown, and both
     * time checks share one message, for example when a time label was never filled.
     */
    public void validate() throws TripsValidationException {
        if (TextUtils.isEmpty(TextInputLayoutKt.getText(eventName))) {
            if (isRestaurant) {
                throw new TripsValidationException(getContext().getString(R.string.TRIPS_RESTAURANT_EVENT_NAME_REQUIRED));
            } else {
                throw new TripsValidationException(getContext().getString(R.string.TRIPS_CUSTOM_EVENT_NAME_REQUIRED));
            }
        } else if (TextUtils.isEmpty(TripEventHelper.getText(startTime))) {
            throw new TripsValidationException(getContext().getString(R.string.TRIPS_TIME_FORMAT_NOT_VALID));
        } else if (TextUtils.isEmpty(TripEventHelper.getText(endTime))) {
            throw new TripsValidationException(getContext().getString(R.string.TRIPS_TIME_FORMAT_NOT_VALID));
        }
    }
}
