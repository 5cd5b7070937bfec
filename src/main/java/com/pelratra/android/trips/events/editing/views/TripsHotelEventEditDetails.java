/*
 * A custom layout for editing a hotel stay. It covers the property name with autocomplete
 * suggestions, the address, phone, URL, notes, room, confirmation number, check-in and check-out
 * dates and times, and the timezone. The constructor inflates the layout and wires the listeners.
 * Callers fill it through setEventDetails or createEvent, push calendar picks back through
 * setStartDate and setEndDate, and read it back with validate and then fillMutable. The shared
 * field hid links the typed name to a looked-up hotel, and it decides whether the address can be
 * edited and whether the timezone picker is shown. The host context must be both a BaseActivity
 * and a TripsEventEditingActivity, and setTimeChangeListener must be called before any time or
 * timezone is picked.
 */
package com.pelratra.android.trips.events.editing.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources.IntegerIds;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.ui.tooling.view.RxViews;
import com.pelratra.android.core.ui.tooling.widget.text.TextInputLayoutKt;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.smarty.SmartyKind;
import com.pelratra.android.smarty.net.SmartyController;
import com.pelratra.android.tracking.lannenex.CalendarEvent;
import com.pelratra.android.trips.common.TripsValidationException;
import com.pelratra.android.trips.events.editing.TripsEventEditingActivity;
import com.pelratra.android.trips.events.editing.timezones.TimezoneAdapter;
import com.pelratra.android.trips.events.editing.timezones.TimezoneItem;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripsTextUtils;

import app.datetime.DateTimeUtils;
import app.datetime.TimeFormats;
import trips.api.HotelInfoService;
import locator.ServiceLocator;
import schedulers.SchedulersProvider;
import app.trips.display.TimezoneFormatter;

import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * Check-in and check-out times are kept in the inherited startDateTime and endDateTime fields,
 * which stay null until a time is set.
 */
public class TripsHotelEventEditDetails extends BaseEventEditLayout {

    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState, with KEY_SUPER_STATE
     * wrapping the parent's saved state.
     */
    public static final String KEY_HOTEL_ID = "KEY_HOTEL_ID";
    public static final String KEY_HOTEL_NAME_TEXT = "KEY_HOTEL_NAME_TEXT";
    public static final String KEY_SUPER_STATE = "KEY_SUPER_STATE";

    private HotelSmartyAdapter hotelSmartyAdapter;
    private TripsEventLabelTextView checkinDate;
    private TripsEventLabelTextView checkinTime;
    private TripsEventLabelTextView checkoutDate;
    private TripsEventLabelTextView checkoutTime;
    private TripsEventLabelTextView hotelTimezone;
    private TextInputLayout hotelNotes;
    private TextInputLayout hotelPhone;
    private TextInputLayout hotelLocation;
    private AutoCompleteTextView hotelName;
    private TextInputLayout hotelNameInputLayout;
    private TextInputLayout hotelRoomDescription;
    private TextInputLayout confirmationNumber;
    private TextInputLayout hotelUrl;
    private TimezoneAdapter timezoneListAdapter;
    private ListPopupWindow checkinTimezonePopup;
    private TimeChangeListener timeChangeListener;
    /**
     * The last text seen in the name field, compared with each new value so that only a real
     * change clears hid.
     */
    private String hotelNameText;
    /**
     * The id of a hotel chosen from suggestions or loaded from existing details; null means the
     * name was typed freely.
     */
    private String hid;

    /**
     * The hour the check-in picker opens at (4 PM) when no check-in time has been set yet.
     */
    private static final int DEFAULT_CHECK_IN_HOUR = 16;

    /**
     * The hour the check-out picker opens at (11 AM) when no check-out time has been set.
     */
    private static final int DEFAULT_CHECK_OUT_HOUR = 11;

    /**
     * Inflating here means every view field is ready before a caller fills in details.
     */
    public TripsHotelEventEditDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    /**
     * Stores hid before the request so that the two update calls in the callback see the selected
     * hotel. The lookup runs on the io scheduler and is applied on main. Address, phone and URL
     * are overwritten, the address is then locked, and for a new event the timezone picker is
     * hidden. Errors are only logged, and the fields keep what they had.
     */
    private void fetchHotelDetails(String hid) {
        this.hid = hid;

        HotelInfoService hotelInfoService = ServiceLocator.get(HotelInfoService.class);
        SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

        hotelInfoService.getHotelInfo(hid)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        hotelInfo -> {
                            TextInputLayoutKt.setText(hotelLocation, hotelInfo.getAddress());
                            TextInputLayoutKt.setText(hotelPhone, hotelInfo.getPhone());
                            TextInputLayoutKt.setText(hotelUrl, hotelInfo.getHotelUrl());
                            updatedAddressEditable();
                            updateTimezoneVisibility();
                        },
                        RxErrorHandlers.rx3LogExceptions()
                );
    }

    /**
     * Must run after inflate, because every lookup is into the inflated layout. hotelName is the
     * inner text view, and hotelNameInputLayout is its wrapper.
     */
    private void findViews() {
        hotelName = findViewById(ViewIds.trips_hotel_event_edit_name_edit);
        hotelNameInputLayout = findViewById(ViewIds.trips_hotel_event_edit_name);
        hotelLocation = findViewById(ViewIds.trips_hotel_event_edit_location);
        checkinDate = findViewById(ViewIds.trips_hotel_event_checkin_date);
        checkinTime = findViewById(ViewIds.trips_hotel_event_checkin_time);
        hotelTimezone = findViewById(ViewIds.trips_hotel_event_edit_timezone);
        hotelPhone = findViewById(ViewIds.trips_hotel_event_edit_phone);
        checkoutDate = findViewById(ViewIds.trips_hotel_event_checkout_date);
        checkoutTime = findViewById(ViewIds.trips_hotel_event_checkout_time);
        hotelRoomDescription = findViewById(ViewIds.trips_hotel_event_edit_room_description);
        hotelNotes = findViewById(ViewIds.trips_hotel_event_edit_notes);
        hotelUrl = findViewById(ViewIds.trips_hotel_event_edit_url);
        confirmationNumber = findViewById(ViewIds.trips_hotel_event_edit_confirmation);
    }

    /**
     * The order matters: initViews creates hotelSmartyAdapter, and the autocomplete stream hands
     * its results to that adapter.
     */
    private void inflateView(Context context) {
        inflate(context, LayoutIds.trips_hotel_event_details_edit, this);
        findViews();
        initViews();
        initHotelAutocomplete();
    }

    /**
     * The subscription is owned by the host activity, so the context cast to BaseActivity must
     * succeed.
     */
    private void initHotelAutocomplete() {
        SmartyController hotelController = new SmartyController(SmartyKind.HOTEL_NAMES_AND_BRANDS);

        BaseActivity activity = (BaseActivity) getContext();
        SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

        activity.addSubscription(
                RxViews.textChanges(hotelName)
                        .skip(1)
                        .map(searchText -> {
                            final String text = searchText.toString();
                            // Text identical to hotelNameText keeps hid. For example,
                            // setEventDetails assigns hotelNameText before setText, so a loaded
                            // hotel stays linked.
                            if (!text.equals(hotelNameText)) {
                                // New text that doesn't match the selected text. Reset any linked hid.
                                hid = null;
                                updatedAddressEditable();
                                updateTimezoneVisibility();
                            }
                            // Updated on every emission, including empty text, so the next
                            // comparison is against the latest value.
                            hotelNameText = text;
                            return searchText.toString();
                        })
                        .subscribeOn(schedulersProvider.main())
                        .filter(TripsTextUtils::hasText)
                        .observeOn(schedulersProvider.io())
                        .switchMapSingle(hotelName -> hotelController.startRequest(hotelName, "", false))
                        .observeOn(schedulersProvider.main())
                        .subscribe(hotelSmartyAdapter::setSmartyList,
                                RxErrorHandlers.rx3LogExceptions(throwable -> initHotelAutocomplete())
                        )
        );
    }

    /**
     * Skipped in the layout editor preview. Picking a row shows its short name and sends its
     * timezone id to the listener. Tapping the field toggles the popup. The method is called again
     * on each setHotelTimezone and on restore, and each call replaces the earlier listeners.
     */
    private void initTimezonePopupList(final TripsEventLabelTextView startTimezone, final ListPopupWindow popup) {
        if (isInEditMode()) return;

        popup.setOnItemClickListener(
                (adapterView, view, position, l) -> {
                    TimezoneItem timezoneItem = timezoneListAdapter.getItem(position);
                    startTimezone.getEditText().setText(timezoneItem.getShortDisplayName(getContext()));
                    timeChangeListener.setStartTimeZone(timezoneItem.getTimeZoneId());
                    popup.dismiss();
                }
        );

        startTimezone.setOnClickListener(
                v -> {
                    if (popup.isShowing()) {
                        popup.dismiss();
                    } else {
                        popup.setAnchorView(startTimezone);
                        popup.show();
                    }
                }
        );
    }

    private void initViews() {
        hotelSmartyAdapter = new HotelSmartyAdapter(getContext());
        // The suggestion dropdown appears only after two characters, although a request is sent
        // for any non-empty text.
        hotelName.setThreshold(2);
        hotelNameInputLayout.setHint(getContext().getString(StringResources.TRIPS_EDITING_PROPERTY_NAME_LABEL));
        // Choosing a suggestion links its hotel id and loads that hotel's contact details.
        hotelName.setOnItemClickListener((adapterView, view, i, l) ->
                fetchHotelDetails(hotelSmartyAdapter.getItem(i).getHotelId()));
        hotelName.setAdapter(hotelSmartyAdapter);

        timezoneListAdapter = new TimezoneAdapter(getContext());
        // One popup serves the single timezone field. It is dismissed in onDetachedFromWindow.
        checkinTimezonePopup = new ListPopupWindow(getContext());
        checkinTimezonePopup.setAdapter(timezoneListAdapter);
        checkinTimezonePopup.setModal(true);

        checkinTime.setLabel(getContext().getString(StringResources.TRIPS_HOTEL_EVENT_TIME));
        checkoutTime.setLabel(getContext().getString(StringResources.TRIPS_HOTEL_EVENT_TIME));

        // The picker opens at the current start time, or at 16:00 when none is set. The chosen
        // time goes to the listener and then replaces startDateTime through setCheckinTime.
        checkinTime.setOnClickListener(view -> {
            int hour = (startDateTime == null) ? DEFAULT_CHECK_IN_HOUR : startDateTime.getHour();
            int minute = (startDateTime == null) ? 0 : startDateTime.getMinute();

            new TimePickerDialog(getContext(), (timePicker, h, m) -> {
                timeChangeListener.setStartTime(h, m);
                setCheckinTime(DateTimeUtils.getTimestamp(h, m));
            }, hour, minute, DateFormat.is24HourFormat(getContext())).show();
        });
        // The same as check-in, but with endDateTime, an 11:00 default, and setEndTime.
        checkoutTime.setOnClickListener(view -> {
            int hour = (endDateTime == null) ? DEFAULT_CHECK_OUT_HOUR : endDateTime.getHour();
            int minute = (endDateTime == null) ? 0 : endDateTime.getMinute();

            new TimePickerDialog(getContext(), (timePicker, h, m) -> {
                timeChangeListener.setEndTime(h, m);
                setCheckoutTime(DateTimeUtils.getTimestamp(h, m));
            }, hour, minute, DateFormat.is24HourFormat(getContext())).show();
        });

    }

    /**
     * Throws ClassCastException if the host is not a TripsEventEditingActivity.
     */
    private boolean isEditingEvent() {
        return ((TripsEventEditingActivity) getContext()).isEditingEvent();
    }

    /**
     * The picker is visible when there is no linked hotel or when an existing event is being
     * edited. Otherwise it is hidden, and the adapter's first entry is applied. That requires a
     * non-empty adapter and a listener that is already set.
     */
    private void updateTimezoneVisibility() {
        if (hid == null || isEditingEvent()) {
            hotelTimezone.setVisibility(View.VISIBLE);
        } else {
            // A known hotel was picked for a new event: hide the picker and use the first timezone entry
            hotelTimezone.setVisibility(View.GONE);
            TimezoneItem timezoneItem = timezoneListAdapter.getItem(0);
            hotelTimezone.getEditText().setText(timezoneItem.getShortDisplayName(getContext()));
            timeChangeListener.setStartTimeZone(timezoneItem.getTimeZoneId());
        }
    }

    /**
     * An address filled from a looked-up hotel is locked. Clearing hid by editing the name unlocks
     * it.
     */
    private void updatedAddressEditable() {
        hotelLocation.getEditText().setEnabled(hid == null);
    }

    /**
     * Formats the date and rebinds the click listener so the calendar opens on this date with the
     * start request code. In preview mode nothing is shown.
     */
    private void setCheckinDate(long timestamp) {
        if (!isInEditMode()) {
            final LocalDate date = DateTimeUtils.parseLocalDate(timestamp);
            final String dateFormattedString = TripDateFormatter.weekdayMonthDayYear(timestamp);
            checkinDate.setText(dateFormattedString);
            checkinDate.setOnClickListener(view -> EventCalendarPicker.dateCalendarPicker(
                    getContext(),
                    date,
                    getContext().getResources().getInteger(IntegerIds.REQUEST_START_DATE_PICKER),
                    CalendarDayDescriptionType.TRIP_HOTEL_EVENT_START,
                    CalendarEvent.TRIPS_EDIT_HOTEL));
        }
    }

    /**
     * Replaces the whole startDateTime, date included, with the parsed timestamp. It does not
     * merge in just the time.
     */
    private void setCheckinTime(long timestamp) {
        startDateTime = DateTimeUtils.parseZonedDateTime(timestamp);
        checkinTime.setText(
                TimeFormats.getHourDisplay(getContext(), startDateTime.toInstant().toEpochMilli())
        );
    }

    /**
     * Mirrors setCheckinDate, using the end request code and the end description type.
     */
    private void setCheckoutDate(long timestamp) {
        if (!isInEditMode()) {
            final String dateFormattedString = TripDateFormatter.weekdayMonthDayYear(timestamp);
            final LocalDate date = DateTimeUtils.parseLocalDate(timestamp);
            checkoutDate.setText(dateFormattedString);
            checkoutDate.setOnClickListener(view -> EventCalendarPicker.dateCalendarPicker(
                    getContext(),
                    date,
                    getContext().getResources().getInteger(IntegerIds.REQUEST_END_DATE_PICKER),
                    CalendarDayDescriptionType.TRIP_HOTEL_EVENT_END,
                    CalendarEvent.TRIPS_EDIT_HOTEL));
        }
    }

    /**
     * Mirrors setCheckinTime, replacing endDateTime.
     */
    private void setCheckoutTime(long timestamp) {
        endDateTime = DateTimeUtils.parseZonedDateTime(timestamp);
        checkoutTime.setText(
                TimeFormats.getHourDisplay(getContext(), endDateTime.toInstant().toEpochMilli())
        );
    }

    /**
     * Setting the text and wiring the popup together ensures the field is interactive once it
     * shows a value.
     */
    private void setHotelTimezone(final TripsEventLabelTextView startTimezone, String timezoneText) {
        startTimezone.setText(timezoneText);
        initTimezonePopupList(startTimezone, checkinTimezonePopup);
    }

    /**
     * Used for a new stay. It shows both dates and a generic timezone label, and leaves the times
     * null so the pickers open at the defaults.
     */
    public void createEvent(HotelDetails hotelDetails) {
        setCheckinDate(hotelDetails.getCheckinTimestamp());
        setCheckoutDate(hotelDetails.getCheckoutTimestamp());
        setHotelTimezone(hotelTimezone, getContext().getString(StringResources.TRIPS_TIMEZONE_LABEL));
    }

    /**
     * Notes is the only field left editable. Passing false does nothing, so earlier disabling is
     * never undone.
     */
    public void disableFieldsIfWhisky(boolean isWhiskyItem) {
        if (isWhiskyItem) {
            hotelName.setEnabled(false);
            hotelLocation.getEditText().setEnabled(false);
            checkinDate.setEnabled(false);
            checkinTime.setEnabled(false);
            checkoutDate.setEnabled(false);
            checkoutTime.setEnabled(false);
            hotelRoomDescription.setEnabled(false);
            confirmationNumber.setEnabled(false);
            hotelTimezone.setEnabled(false);
            hotelPhone.setEnabled(false);
            hotelUrl.setEnabled(false);
        }
    }

    /**
     * Copies only the text fields and hid, which may be null. Dates, times and timezone reach the
     * caller through the time-change listener.
     */
    public void fillMutable(HotelDetails hotelDetails) {
        hotelDetails.setHid(hid);
        hotelDetails.getPlace().setName(hotelName.getText().toString());
        hotelDetails.getPlace().setRawAddress(TextInputLayoutKt.getText(hotelLocation));
        hotelDetails.getPlace().setPhoneNumber(TextInputLayoutKt.getText(hotelPhone));
        hotelDetails.getPlace().setWebsite(TextInputLayoutKt.getText(hotelUrl));
        hotelDetails.setConfirmationNumber(TextInputLayoutKt.getText(confirmationNumber));
        hotelDetails.setNotes(TextInputLayoutKt.getText(hotelNotes));
        hotelDetails.setRoomDescription(TextInputLayoutKt.getText(hotelRoomDescription));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the popup so that it does not outlive the view's window.
        checkinTimezonePopup.dismiss();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle is passed to the parent unchanged, and hid and
        // hotelNameText keep their current values.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            hid = bundle.getString(KEY_HOTEL_ID);
            hotelNameText = bundle.getString(KEY_HOTEL_NAME_TEXT);
            state = bundle.getParcelable(KEY_SUPER_STATE);
        }
        super.onRestoreInstanceState(state);

        // The restore path does not go through setHotelTimezone, so the popup has to be wired
        // here.
        initTimezonePopupList(hotelTimezone, checkinTimezonePopup);

        if (!isInEditMode()) {
            // Date pickers are rebound only for times the parent state already holds. With a null
            // time, the picker bound by setCheckinDate or setCheckoutDate stays in place.
            if (startDateTime != null) {
                checkinDate.setOnClickListener(view -> EventCalendarPicker.dateCalendarPicker(
                        getContext(),
                        startDateTime.toLocalDate(),
                        getContext().getResources().getInteger(IntegerIds.REQUEST_START_DATE_PICKER),
                        CalendarDayDescriptionType.TRIP_HOTEL_EVENT_START,
                        CalendarEvent.TRIPS_EDIT_HOTEL));
            }
            if (endDateTime != null) {
                checkoutDate.setOnClickListener(view -> EventCalendarPicker.dateCalendarPicker(
                        getContext(),
                        endDateTime.toLocalDate(),
                        getContext().getResources().getInteger(IntegerIds.REQUEST_END_DATE_PICKER),
                        CalendarDayDescriptionType.TRIP_HOTEL_EVENT_END,
                        CalendarEvent.TRIPS_EDIT_HOTEL));
            }
        }

        // Reapplies the address lock and timezone visibility for the restored hid.
        updatedAddressEditable();
        updateTimezoneVisibility();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent's state is nested under its own key so that onRestoreInstanceState can unwrap
        // it.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());
        bundle.putString(KEY_HOTEL_ID, hid);
        bundle.putString(KEY_HOTEL_NAME_TEXT, hotelNameText);
        return bundle;
    }

    /**
     * The label uses the date at UTC midnight. A set time of day is kept: for example, 11:30 stays
     * 11:30 and only the date changes. A null endDateTime stays null.
     */
    public void setEndDate(LocalDate localDate) {
        setCheckoutDate(localDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        if (endDateTime != null) {
            endDateTime = endDateTime.with(localDate);
        }
    }

    /**
     * Loads an existing stay. hotelNameText is set before setText so that the resulting text
     * change does not clear hid.
     */
    public void setEventDetails(HotelDetails hotelDetails) {
        hid = hotelDetails.getHid();
        hotelNameText = hotelDetails.getPlace().getName();
        hotelName.setText(hotelNameText);

        TextInputLayoutKt.setText(hotelPhone, hotelDetails.getPlace().getPhoneNumber());
        TextInputLayoutKt.setText(hotelUrl, hotelDetails.getPlace().getWebsite());
        TextInputLayoutKt.setText(hotelLocation, hotelDetails.getPlace().getRawAddress());
        TextInputLayoutKt.setText(hotelNotes, hotelDetails.getNotes());
        TextInputLayoutKt.setText(confirmationNumber, hotelDetails.getConfirmationNumber());
        TextInputLayoutKt.setText(hotelRoomDescription, hotelDetails.getRoomDescription());
        setCheckinDate(hotelDetails.getCheckinTimestamp());

        // A time is set only when the user chose it. Otherwise endDateTime and startDateTime stay
        // null, and the pickers open at the defaults.
        if (hotelDetails.isCheckinTimestampSetByUser()) {
            setCheckinTime(hotelDetails.getCheckinTimestamp());
        }

        final String timeZoneIdForDisplay = hotelDetails.getPlace().getTimeZoneIdForDisplay();
        // The zone is formatted for the check-in moment, so the text can depend on that instant,
        // for example for daylight saving.
        final String formatted = TimezoneFormatter.getFormattedString(timeZoneIdForDisplay, hotelDetails.getCheckinTimestamp(), getContext());
        setHotelTimezone(hotelTimezone, formatted);

        setCheckoutDate(hotelDetails.getCheckoutTimestamp());

        if (hotelDetails.isCheckoutTimestampSetByUser()) {
            setCheckoutTime(hotelDetails.getCheckoutTimestamp());
        }

        // Runs last so that disabling, the address lock and the timezone visibility act on the
        // filled fields.
        disableFieldsIfWhisky(hotelDetails.isWhisky());
        updatedAddressEditable();
        updateTimezoneVisibility();
    }

    /**
     * Like setEndDate, it keeps any set check-in time of day and only swaps the date.
     */
    public void setStartDate(LocalDate localDate) {
        setCheckinDate(localDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        if (startDateTime != null) {
            startDateTime = startDateTime.with(localDate);
        }
    }

    public void setTimeChangeListener(BaseEventEditLayout.TimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    /**
     * Only the property name is required. Empty text throws with the name-required message.
     */
    public void validate() throws TripsValidationException {
        if (TextUtils.isEmpty(hotelName.getText())) {
            throw new TripsValidationException(getContext().getString(StringResources.TRIPS_STAY_EVENT_NAME_REQUIRED));
        }
    }
}
