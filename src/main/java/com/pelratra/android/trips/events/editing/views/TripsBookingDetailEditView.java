/*
 * A form section for a booking's merchant name and site, phone, reference, total cost, room count
 * and booking date. The constructor inflates the layout, binds the fields, and wires up the date
 * picker and the rooms popup. setBookingDetails fills the form, and the getters and fillMutable
 * read it back. The booking date and room count live in view tags, an epoch-millis Long and an
 * Integer, which BookingDetailState carries through instance-state saving and restoring.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources;
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.tracking.lannenex.CalendarEvent;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.util.TripDateFormatter;
import locator.ServiceLocator;

import java.time.LocalDate;
import java.time.ZoneOffset;

public class TripsBookingDetailEditView extends VerticalLinearLayout {

    private TextInputLayout websiteName;
    private TextInputLayout websiteUrl;
    private TextInputLayout phoneNumber;
    private TextInputLayout referenceNumber;
    private TextInputLayout totalCost;
    /**
     * The tag holds the chosen room count as an Integer.
     */
    private TripsEventLabelTextView rooms;
    /**
     * The tag holds the booking time as epoch millis in a Long, or -1 after a restore with no
     * date.
     */
    private TripsEventLabelTextView bookingDate;
    private ListPopupWindow roomsPopupWindow;

    public TripsBookingDetailEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateView(context);
    }

    private void findViews() {
        rooms = (TripsEventLabelTextView) findViewById(AppResources.ViewIds.trips_event_edit_booking_detail_rooms_edit);

        websiteName = (TextInputLayout) findViewById(AppResources.ViewIds.trips_event_edit_booking_detail_website);
        websiteUrl = (TextInputLayout) findViewById(AppResources.ViewIds.trips_event_edit_booking_detail_website_url);
        phoneNumber = (TextInputLayout) findViewById(AppResources.ViewIds.trips_event_edit_booking_detail_phone);
        referenceNumber = (TextInputLayout) findViewById(AppResources.ViewIds.trips_event_edit_booking_detail_reference);
        totalCost = (TextInputLayout) findViewById(AppResources.ViewIds.trips_event_edit_booking_detail_booking_total_cost);

        bookingDate = (TripsEventLabelTextView) findViewById(AppResources.ViewIds.trips_event_edit_booking_detail_booking_date);
    }

    /**
     * Null details count as empty; a zero timestamp counts as unset, while any non-null text field
     * counts as present.
     */
    private boolean hasBookingDetails(BookingDetail bookingDetail) {
        if (bookingDetail == null) {
            return false;
        }

        return bookingDetail.getBookingTimestamp() != 0
                || bookingDetail.getMerchantName() != null
                || bookingDetail.getMerchantSite() != null
                || bookingDetail.getPhoneNumber() != null
                || bookingDetail.getReferenceNumber() != null
                || bookingDetail.getTotalCost() != null;
    }

    private void inflateView(Context context) {
        // Inflation must come first because findViews looks up the inflated children, and both
        // init methods use the fields findViews sets.
        inflate(context, AppResources.LayoutIds.trips_event_booking_detail_edit, this);

        findViews();

        initViews();

        initRoomsPopup();
    }

    private void initBookingDetails(BookingDetail details, boolean readOnly) {
        websiteName.getEditText().setText(details.getMerchantName());
        websiteUrl.getEditText().setText(details.getMerchantSite());
        phoneNumber.getEditText().setText(details.getPhoneNumber());
        referenceNumber.getEditText().setText(details.getReferenceNumber());
        totalCost.getEditText().setText(details.getTotalCost());

        // Only a positive timestamp is shown; otherwise the date text and its tag are left
        // unchanged.
        if (details.getBookingTimestamp() > 0) {
            String bookingString = TripDateFormatter.weekdayMonthDayYear(details.getBookingTimestamp());
            bookingDate.setText(bookingString);
            bookingDate.setTag(details.getBookingTimestamp());
        }

        // Fields are only ever disabled here; nothing in this class enables them again.
        if (readOnly) {
            rooms.setEnabled(false);

            websiteName.setEnabled(false);
            websiteUrl.setEnabled(false);
            phoneNumber.setEnabled(false);
            referenceNumber.setEnabled(false);
            totalCost.setEnabled(false);

            bookingDate.setEnabled(false);
        }
    }

    private void initRoomsPopup() {
        String[] roomsArray = getResources().getStringArray(AppResources.StringArrayResources.TRIPS_HOTEL_ROOMS_NUMBER);

        // Each popup row uses the dropdown item layout and fills its textView.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), AppResources.LayoutIds.trips_dropdown_list_item,
                AppResources.ViewIds.textView,
                roomsArray);

        roomsPopupWindow = new ListPopupWindow(getContext());
        roomsPopupWindow.setModal(true);
        roomsPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            rooms.getEditText().setText(adapter.getItem(position));
            // Positions start at zero, so the tag stores position + 1; picking the first entry
            // stores 1.
            rooms.setTag(position + 1);
            roomsPopupWindow.dismiss();
        });
        roomsPopupWindow.setAdapter(adapter);

        rooms.setOnClickListener(v -> {
            // The anchor is set on each click, just before the popup is shown.
            roomsPopupWindow.setAnchorView(rooms);
            roomsPopupWindow.show();
        });
    }

    private void initViews() {
        // Opens a date picker starting today, with a request code read from an integer resource;
        // setBookingDate is this class's method for writing a picked date.
        bookingDate.setOnClickListener(view ->
            EventCalendarPicker.dateCalendarPicker(getContext(), LocalDate.now(),
                this.getContext().getResources().getInteger(AppResources.IntegerResources.REQUEST_TRIPS_BOOKING_DATE_PICKER),
                CalendarDayDescriptionType.TRIP_BOOKING_EVENT, CalendarEvent.TRIPS_EDIT_BOOKING));

    }

    private void setRoomsText(int numRooms) {
        // A count of zero or less hides the field but leaves the tag as it was, so getRooms can
        // still return an earlier count.
        if (numRooms > 0) {
            rooms.setVisibility(VISIBLE);

            I18NUtils i18NUtils = ServiceLocator.get(I18NUtils.class);
            // The count picks the plural form and also fills the string's format argument.
            String roomDetailsLabel = i18NUtils.getQuantityString(AppResources.PluralResources.NUMBER_OF_ROOMS, numRooms, numRooms);

            rooms.getEditText().setText(roomDetailsLabel);
            rooms.setTag(numRooms);
        } else {
            rooms.setVisibility(GONE);
        }
    }

    public Long getBookingDate() {
        // Returns -1 when no date has been set.
        return (Long) (bookingDate.getTag() == null ? -1L : bookingDate.getTag());
    }

    public void setBookingDate(LocalDate date) {
        // Uses midnight UTC of that day, whatever the device's time zone, so the stored millis do
        // not depend on the device.
        long timeInMillis = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        String bookingString = TripDateFormatter.weekdayMonthDayYear(timeInMillis);
        bookingDate.setText(bookingString);
        bookingDate.setTag(timeInMillis);
    }

    public String getPhoneNumber() {
        return phoneNumber.getEditText().getText().toString();
    }

    public String getReferenceNumber() {
        return referenceNumber.getEditText().getText().toString();
    }

    public Integer getRooms() {
        // Returns 0 when no room count has been set.
        return rooms.getTag() == null ? 0 : (int) rooms.getTag();
    }

    public String getTotalCost() {
        return totalCost.getEditText().getText().toString();
    }

    public String getWebsiteName() {
        return websiteName.getEditText().getText().toString();
    }

    public String getWebsiteUrl() {
        return websiteUrl.getEditText().getText().toString();
    }

    public void setBookingDetails(BookingDetail bookingDetail, int numRooms, boolean readOnly) {
        if (hasBookingDetails(bookingDetail)) {
            initBookingDetails(bookingDetail, readOnly);
        }

        // Runs even when the details are empty, so the room count alone decides whether the rooms
        // field shows.
        setRoomsText(numRooms);
    }

    public void setBookingDetails(BookingDetail bookingDetail, boolean readOnly) {
        // this variant has no room count, so the rooms field is hidden
        rooms.setVisibility(GONE);

        if (hasBookingDetails(bookingDetail)) {
            initBookingDetails(bookingDetail, readOnly);
        }
    }

    /**
     * Copies the current inputs into the given detail; an unset date is written as -1, and the
     * room count is not written here.
     */
    public void fillMutable(BookingDetail bookingDetail) {
        bookingDetail.setMerchantName(getWebsiteName());
        bookingDetail.setMerchantSite(getWebsiteUrl());
        bookingDetail.setBookingTimestamp(getBookingDate());
        bookingDetail.setPhoneNumber(getPhoneNumber());
        bookingDetail.setReferenceNumber(getReferenceNumber());
        bookingDetail.setTotalCost(getTotalCost());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState below.
        BookingDetailState savedState = (BookingDetailState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Stored values of zero or less become -1, so the date tag is always set after a restore.
        long bookingTimestamp = BookingDetailState.getBookingTimestamp(savedState) > 0 ? BookingDetailState.getBookingTimestamp(savedState) : -1;
        bookingDate.setTag(bookingTimestamp);

        // Sets the booking-date click listener again.
        initViews();

        // A restored count of zero or less hides the rooms field.
        setRoomsText(BookingDetailState.getNumRooms(savedState));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        // -1 stands for no booking date.
        long timestamp = bookingDate.getTag() == null ? -1 : (long) bookingDate.getTag();

        int numRooms = getRooms();

        return new BookingDetailState(superState, timestamp, numRooms);
    }

    /**
     * Parcel order is the timestamp as a long, then the rooms as an int; writeToParcel and the
     * Parcel constructor must keep the same order.
     */
    private static class BookingDetailState extends BaseSavedState {

        private final long bookingTimestamp;
        private final int numRooms;

        static long getBookingTimestamp(BookingDetailState state) {
            return state.bookingTimestamp;
        }

        static int getNumRooms(BookingDetailState state) {
            return state.numRooms;
        }

        private BookingDetailState(Parcelable state, long timestamp, int rooms) {
            super(state);

            bookingTimestamp = timestamp;
            numRooms = rooms;
        }

        /**
         * The static CREATOR lets Android rebuild this state from a Parcel.
         */
        public static final Parcelable.Creator<BookingDetailState> CREATOR = new Parcelable.Creator<BookingDetailState>() {

            @Override
            public BookingDetailState createFromParcel(Parcel parcel) {
                return new BookingDetailState(parcel);
            }

            @Override
            public BookingDetailState[] newArray(int size) {
                return new BookingDetailState[size];
            }
        };

        private BookingDetailState(Parcel parcel) {
            super(parcel);
            bookingTimestamp = parcel.readLong();
            numRooms = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeLong(bookingTimestamp);
            dest.writeInt(numRooms);
        }
    }

}
