/*
 * Shows a booked hotel stay on a trip's detail screen and lets the user act on it. setEventDetails
 * stores the HotelDetails that every later method reads, so it must run before the location
 * callbacks. It fills the name and address, the directions and taxi views, and the rows for
 * check-in, checkout, website, phone, room, notes and manage booking. It then hides the place
 * container when name, address and coordinates are all missing. The four location methods forward
 * to the embedded DirectionsTaxiLayout, and tapping the hotel name can start a new stays search
 * for the same hotel with its dates moved out of the past.
 */
package com.pelratra.android.trips.views;

import app.datetime.DateComparisons;
import app.datetime.DateTimeUtils;
import app.datetime.TimeFormats;

import phone.PhoneDialer;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheetFragment;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor;
import com.pelratra.android.frontdoor.UIStaysSearchRequest;
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory;
import com.pelratra.android.search.hotels.model.HotelsDatesData;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.LocationType;
import com.pelratra.android.search.hotels.model.SearchTarget;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler;
import com.pelratra.android.trips.common.LocationFinder;
import com.pelratra.android.trips.common.ManageBookingListener;
import com.pelratra.android.trips.common.RedEyeLabelHelper;
import com.pelratra.android.trips.events.TripsEventDetailsLayout;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.util.PlaceUtils;
import com.pelratra.android.trips.viewmodel.ManageBookingViewModel;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

import locator.ServiceLocator;
import search.results2.PageSource;

public class TripsHotelDetailsLayout extends TripsEventDetailsLayout<HotelDetails> {

    /**
     * Assigned only in setEventDetails. onLocationFetched and the private helpers dereference it,
     * so calling onLocationFetched before setEventDetails would hit a null.
     */
    private HotelDetails hotelDetails;

    /**
     * Child view taken from the inflated layout; it owns the directions, taxi and location-loading
     * UI, and the four location overrides only forward to it.
     */
    private DirectionsTaxiLayout directionsTaxiLayout;

    public TripsHotelDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come before any findViewById call; passing this as the root attaches the
        // content here, so the ids below resolve inside this view.
        inflate(getContext(), AppResources.LayoutResources.trips_hotel_event_detail_layout_content, this);

        directionsTaxiLayout = findViewById(AppResources.ViewIds.directionsTaxiLayout);
    }

    @Override
    public void setEventDetails(HotelDetails hotelDetails) {
        this.hotelDetails = hotelDetails;
        // The place is dereferenced without a null check here and throughout the class, so a
        // HotelDetails with no place would fail at this point.
        Place hotelPlace = hotelDetails.getPlace();

        initPlaceAddress();

        initDirections(hotelPlace, directionsTaxiLayout, EventType.HOTEL);
        directionsTaxiLayout.initTaxiView(hotelPlace, EventType.HOTEL);

        initPlaceDetails();

        // hide the place container/display, if there's no data to display
        if (TextUtils.isEmpty(hotelPlace.getName()) && TextUtils.isEmpty(hotelPlace.getRawAddress()) && !PlaceUtils.hasLatLng(hotelPlace)) {
            // The container is hidden only when all three are missing; a place with coordinates
            // but no name or address stays visible.
            findViewById(AppResources.ViewIds.trips_event_place_container).setVisibility(GONE);
        } else {
            findViewById(AppResources.ViewIds.trips_event_place_container).setVisibility(VISIBLE);
        }
    }

    /**
     * Check-in day for a new search: the stored check-in date, or today if that date is already
     * past. For example, a check-in three days ago becomes today, while one next week is kept.
     */
    private LocalDate getCheckinDate() {
        LocalDate date = DateTimeUtils.parseLocalDate(hotelDetails.getCheckinTimestamp());
        return LocalDate.now().isAfter(date) ? LocalDate.now() : date;
    }

    /**
     * Checkout moves to the day after check-in when it has already passed or falls on or before the
     * clamped check-in. A stay that ended yesterday becomes check-in today, checkout tomorrow. A
     * stay ending today gives check-in today and checkout tomorrow.
     */
    private LocalDate getCheckoutDate(LocalDate checkin) {
        LocalDate date = DateTimeUtils.parseLocalDate(hotelDetails.getCheckoutTimestamp());
        // Worked case: a future stay whose stored checkout date equals its check-in date gets
        // checkout the following day, so the result always lies at least one day after check-in.
        return LocalDate.now().isAfter(date) || !date.isAfter(checkin) ? checkin.plus(1, ChronoUnit.DAYS) : date;
    }

    /**
     * The name row uses the client-localized name, while the container test in setEventDetails
     * uses getName. setTextOrGone either sets the text or hides the view.
     */
    private void initPlaceAddress() {
        String name = hotelDetails.getPlace().getClientLocalizedName();
        String rawAddress = hotelDetails.getPlace().getRawAddress();
        TextView hotelNameTextView = findViewById(AppResources.ViewIds.trips_hotel_name);
        TextView hotelAddressTextView = findViewById(AppResources.ViewIds.trips_hotel_address);
        TextViewExtensionsKt.setTextOrGone(hotelNameTextView, name);
        TextViewExtensionsKt.setTextOrGone(hotelAddressTextView, rawAddress);
        // The copy sheet is queued through the host activity's addPendingAction rather than shown
        // directly; the view's context must resolve to a BaseActivity for this tap to work.
        hotelAddressTextView.setOnClickListener(v -> {
            BaseActivity baseActivity = ContextUtils.castContextTo(getContext(), BaseActivity.class);
            baseActivity.addPendingAction(() -> CopyToClipboardBottomSheetFragment.show(
                    baseActivity.getSupportFragmentManager(),
                    CopyToClipboardBottomSheetFragment.LinkType.NONE,
                    rawAddress, null, null));
        });

        final boolean hasHotelId = StringUtils.hasText(hotelDetails.getHid());
        final boolean hasCityId = StringUtils.hasText(hotelDetails.getCityId());
        // Passing null when either id lacks text removes any listener left from an earlier binding
        // of this view.
        hotelNameTextView.setOnClickListener(hasHotelId && hasCityId ? (v -> launchSearchDetails()) : null);

        // The divider under the address follows the address text: it is hidden when the address is
        // empty, shown otherwise.
        if (StringUtils.isEmpty(rawAddress)) {
            findViewById(AppResources.ViewIds.trips_hotel_address_divider).setVisibility(View.GONE);
        } else {
            findViewById(AppResources.ViewIds.trips_hotel_address_divider).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each setter shows or hides one row. updateCardViewDividerVisibilities runs last so it sees
     * the final visibility of every row.
     */
    private void initPlaceDetails() {
        setCheckinTimestamp();
        setCheckoutTimestamp();
        setHotelWebsite();
        setHotelPhone();
        setRoomDescription();
        setEventNote();
        setManageBooking();
        RedEyeLabelHelper.updateCardViewDividerVisibilities((ViewGroup) findViewById(AppResources.ViewIds.event_place_information_layout));
    }

    private void launchSearchDetails() {
        // The search location is the hotel's city, typed CITY and keyed by the city id, with the
        // hotel name as its display text. The hotel id travels separately, in the request and in
        // persistStaysRequest.
        final StaysSearchRequestLocation location = new StaysSearchRequestLocation(hotelDetails.getPlace().getName(), null,
                hotelDetails.getPlace().getName(), null, null, null,
                null, hotelDetails.getPlace().getLocalizedCity(),
                LocationType.CITY, new StaysSearchRequestLocationIDSimple(hotelDetails.getCityId()),
                hotelDetails.getCityId());
        final int rooms = hotelDetails.getNumberOfRooms();
        final int travellers = hotelDetails.getNumberOfGuests();

        // Checkout is derived from the already-clamped check-in, so these two calls must stay in
        // this order.
        LocalDate checkinDate = getCheckinDate();
        LocalDate checkoutDate = getCheckoutDate(checkinDate);

        final HotelsDatesData datesData = new HotelsDatesData(checkinDate, checkoutDate);
        // Room and guest counts come from the booking; the remaining two arguments are fixed at 0
        // and an empty list.
        final HotelsPTCData hotelsPTCData = new HotelsPTCData(rooms, travellers, 0, new ArrayList<>());

        final SearchTarget myTripsTarget = SearchTarget.USER;
        final PageSource pageSource = PageSource.FRONT_DOOR;
        final UIStaysSearchRequest request =
                new UIStaysSearchRequest(datesData, location, hotelsPTCData, null, null,
                        hotelDetails.getHid(), myTripsTarget, pageSource);

        final Context context = getContext();
        final ElvaVoRequestHandler elvaVoRequestHandler = ServiceLocator.get(ElvaVoRequestHandler.class);
        // The same location, dates, counts, target, hotel id and page source as the UI request are
        // persisted before the details screen is started.
        elvaVoRequestHandler.persistStaysRequest(
                context,
                location,
                datesData,
                hotelsPTCData,
                null,
                myTripsTarget,
                hotelDetails.getHid(),
                pageSource,
                null);

        final LannenexActivityInfoExtractor lannenexActivityInfoExtractor = ServiceLocator.get(LannenexActivityInfoExtractor.class);
        final StaysSearchIntentFactory staysSearchIntentFactory = ServiceLocator.get(StaysSearchIntentFactory.class);

        // The cast to Activity requires the view's context to be an Activity itself; any other
        // context type would throw ClassCastException here.
        context.startActivity(staysSearchIntentFactory.newIntentToCyviTixDetailsFromTrips(
                context,
                request,
                hotelDetails.isStarsProhibited(),
                null,
                null,
                null,
                lannenexActivityInfoExtractor.extractActivityInfo((Activity) context)
        ));
    }

    /**
     * The row is hidden when the check-in timestamp is 0. With a display time zone, the label
     * carries the short zone name for that instant. The checkout timestamp is passed to
     * getFormattedTime alongside the check-in value.
     */
    private void setCheckinTimestamp() {
        final TripCopyableRow checkinRow = findViewById(AppResources.ViewIds.trips_event_start_time);
        final long checkinTimestamp = hotelDetails.getCheckinTimestamp();
        if (checkinTimestamp == 0) {
            checkinRow.setVisibility(View.GONE);
            return;
        }

        final String timeZoneId = hotelDetails.getPlace().getTimeZoneIdForDisplay();
        final String label;
        if (timeZoneId == null) {
            label = getContext().getString(AppResources.StringResources.TRIPS_HOTEL_DETAILS_CHECKIN_LABEL);
        } else {
            label = getContext().getString(AppResources.StringResources.TRIPS_HOTEL_DETAILS_CHECKIN_TIMEZONE_LABEL,
                    TimeFormats.getShortTimeZoneName(timeZoneId, checkinTimestamp));
        }
        final String value =
                DateComparisons.getFormattedTime(checkinTimestamp, hotelDetails.getCheckoutTimestamp(), getContext());
        checkinRow.initRow(label, value);
    }

    /**
     * Mirrors setCheckinTimestamp with the roles swapped: the checkout timestamp is formatted with
     * check-in as the second argument, and 0 hides the row.
     */
    private void setCheckoutTimestamp() {
        final TripCopyableRow checkoutRow = findViewById(AppResources.ViewIds.trips_event_end_time);
        final long checkoutTimestamp = hotelDetails.getCheckoutTimestamp();
        if (checkoutTimestamp == 0) {
            checkoutRow.setVisibility(View.GONE);
            return;
        }

        final String timeZoneId = hotelDetails.getPlace().getTimeZoneIdForDisplay();
        final String label;
        if (timeZoneId == null) {
            label = getContext().getString(AppResources.StringResources.TRIPS_HOTEL_DETAILS_CHECKOUT_LABEL);
        } else {
            label = getContext().getString(AppResources.StringResources.TRIPS_HOTEL_DETAILS_CHECKOUT_TIMEZONE_LABEL,
                    TimeFormats.getShortTimeZoneName(timeZoneId, checkoutTimestamp));
        }
        final String value =
                DateComparisons.getFormattedTime(checkoutTimestamp, hotelDetails.getCheckinTimestamp(), getContext());
        checkoutRow.initRow(label, value);
    }

    /**
     * The notes row appears only when the notes have text; an empty or null note hides it.
     */
    private void setEventNote() {
        TripCopyableRow copyableRow = findViewById(AppResources.ViewIds.trips_event_notes);
        String notesString = hotelDetails.getNotes();
        if (TextUtils.isEmpty(notesString)) {
            copyableRow.setVisibility(View.GONE);
        } else {
            copyableRow.initRow(AppResources.StringResources.TRIPS_NOTES_LABEL, notesString);
        }
    }

    /**
     * The copyable phone row, the call link and its divider are shown or hidden together,
     * depending on whether the place has a phone number.
     */
    private void setHotelPhone() {
        TripCopyableRow copyableRow = findViewById(AppResources.ViewIds.trips_event_phone);
        TextView placePhoneCallTextView = findViewById(AppResources.ViewIds.trips_event_place_phone);
        View divider = findViewById(AppResources.ViewIds.trips_event_place_show_driver_divider);
        String phoneNumber = hotelDetails.getPlace().getPhoneNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            copyableRow.setVisibility(View.GONE);
            placePhoneCallTextView.setVisibility(View.GONE);
            divider.setVisibility(GONE);
        } else {
            String clientLocalizedHotelName = hotelDetails.getPlace().getClientLocalizedName();
            // The call text prefers the client-localized hotel name and falls back to the display
            // name when that is empty.
            if (TextUtils.isEmpty(clientLocalizedHotelName)) {
                clientLocalizedHotelName = hotelDetails.getPlace().getDisplayName();
            }
            String callHotelStringInput = getContext().getString(AppResources.StringResources.TRIP_EVENT_DETAIL_CALL_PLACE, clientLocalizedHotelName);
            placePhoneCallTextView.setText(callHotelStringInput);
            // Tapping the call text opens the dialer with the raw number. The copyable row below
            // carries the same number with a PHONE link type.
            placePhoneCallTextView.setOnClickListener(v -> PhoneDialer.startDialer(getContext(), phoneNumber));
            copyableRow.initRow(AppResources.StringResources.TRIPS_BOOKING_DETAIL_PHONE_NUMBER_LABEL, phoneNumber);
            copyableRow.setIcon(AppResources.DrawableResources.trips_call_icon);
            copyableRow.setLinkInfo(CopyToClipboardBottomSheetFragment.LinkType.PHONE, null, null);
        }
    }

    /**
     * The website row appears only when the place has a website; the URL link info carries the
     * place name together with the address.
     */
    private void setHotelWebsite() {
        TripCopyableRow copyableRow = findViewById(AppResources.ViewIds.trips_event_url);
        String websiteStr = hotelDetails.getPlace().getWebsite();
        if (TextUtils.isEmpty(websiteStr)) {
            copyableRow.setVisibility(View.GONE);
        } else {
            copyableRow.initRow(AppResources.StringResources.TRIPS_HOTEL_DETAILS_WEBSITE_LABEL, websiteStr);
            copyableRow.setIcon(AppResources.DrawableResources.trips_link_icon);
            copyableRow.setLinkInfo(CopyToClipboardBottomSheetFragment.LinkType.URL, hotelDetails.getPlace().getName(), websiteStr);
        }
    }

    private void setManageBooking() {
        ManageBookingViewModel viewModel = new ManageBookingViewModel(hotelDetails.getBookingUrl(),
                hotelDetails.getSuggestedTripName(),
                hotelDetails.getPlace().getCity(), hotelDetails.getPlace().getName(),
                hotelDetails.getType() != null ? hotelDetails.getType() : EventType.HOTEL,
                (bookingUrl, suggestedTripTitle) -> {
                    Context context = getContext();
                    // The tap is forwarded only when the context implements ManageBookingListener;
                    // otherwise it does nothing.
                    if (context instanceof ManageBookingListener) {
                        ((ManageBookingListener) context).onManageBookingButtonPressed(bookingUrl,
                                suggestedTripTitle);
                    }
                    // Returning null satisfies the callback's return type; the value carries
                    // nothing.
                    return null;
                });
        TextView manageBookingButton = findViewById(AppResources.ViewIds.manageBookingButton);
        // The null check lets this run in a layout that has no manage-booking button.
        if (manageBookingButton != null) {
            // The view model decides visibility from the booking data it was given, and it also
            // supplies the click listener.
            manageBookingButton.setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
            manageBookingButton.setOnClickListener(viewModel.getOnManageBookingClick());
        }
    }

    /**
     * The room description row appears only when the text is non-empty.
     */
    private void setRoomDescription() {
        TripCopyableRow copyableRow = findViewById(AppResources.ViewIds.trips_event_description);
        String roomDescriptionText = hotelDetails.getRoomDescription();
        if (TextUtils.isEmpty(roomDescriptionText)) {
            copyableRow.setVisibility(View.GONE);
        } else {
            copyableRow.initRow(AppResources.StringResources.TRIPS_EDITING_HOTEL_ROOM_DESCRIPTION_LABEL, roomDescriptionText);
        }
    }

    @Override
    public void hideLoadingLocation() {
        directionsTaxiLayout.hideLoadingLocation();
    }

    @Override
    public void onLocationFetched(Location location) {
        // Reads the stored details, so this relies on setEventDetails having run first.
        Place hotelPlace = hotelDetails.getPlace();
        directionsTaxiLayout.onLocationFetched(location, hotelPlace, EventType.HOTEL);
    }

    @Override
    public void setLocationFinder(LocationFinder locationFinder) {
        directionsTaxiLayout.setLocationFinder(locationFinder);
    }

    @Override
    public void showLoadingLocation() {
        directionsTaxiLayout.showLoadingLocation();
    }
}
