/*
 * Shows one end of a car rental, either pickup or drop-off, inside an inflated layout. setDetails
 * records which end is shown and picks that end's timestamp and place. It then fills the address,
 * directions, time, phone, manage-booking and taxi parts in turn. The helpers read the shared
 * fields timestamp, place, pickup and the two rental timestamps, so setDetails must run before any
 * of them and before onLocationFetched, which passes the stored place on. Loading state, location
 * results and the location finder all go to the one DirectionsTaxiLayout found at construction.
 */
package com.pelratra.android.trips.views;

import app.datetime.DateComparisons;
import app.datetime.TimeFormats;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheetFragment.LinkType;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.trips.common.LocationFinder;
import com.pelratra.android.trips.common.ManageBookingListener;
import com.pelratra.android.trips.common.RedEyeLabelHelper;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.util.PlaceUtils;
import com.pelratra.android.trips.viewmodel.ManageBookingViewModel;

import phone.PhoneDialer;

import locator.ServiceLocator;

public class TripsSeparatePlaceView extends FrameLayout {

    /**
     * Timestamp of the end being shown, copied from pickupTimestamp or dropOffTimestamp in
     * setDetails; a value of 0 hides the time row.
     */
    private long timestamp;
    private Place place;
    private long pickupTimestamp;
    private long dropOffTimestamp;
    /**
     * True when the pickup end is shown; it decides which rental timestamp initEventTime treats as
     * the other end.
     */
    boolean pickup;
    private DirectionsTaxiLayout directionsTaxiLayout;

    /**
     * Inflates the separate-place layout into this view and keeps its DirectionsTaxiLayout, which
     * every location method below forwards to.
     */
    public TripsSeparatePlaceView(Context context) {
        super(context);
        inflate(getContext(), R.layout.trips_car_event_separate_place_details, this);
        directionsTaxiLayout = findViewById(R.id.directionsTaxiLayout);
    }

    /**
     * Fills the time row with the given title and the shown end's time, and passes the other end's
     * time to the formatter as well: a pickup view passes the drop-off time, a drop-off view
     * passes the pickup time.
     */
    private void initEventTime(String title) {
        TripCopyableRow copyableRow = findViewById(R.id.trips_car_event_time);
        long otherTime = pickup ? dropOffTimestamp : pickupTimestamp;
        // A zero timestamp means no time is known, so the row is hidden instead of formatted.
        if (timestamp == 0) {
            copyableRow.setVisibility(View.GONE);
        } else {
            String dropOffTime = DateComparisons.getFormattedTime(timestamp, otherTime, this.getContext());
            copyableRow.initRow(title, dropOffTime);
        }
    }

    /**
     * Builds a ManageBookingViewModel from the rental details and binds the button's visibility
     * and click handler to it. The click callback reaches a ManageBookingListener only if the
     * hosting Context implements that interface; otherwise the press does nothing.
     */
    private void initManageBooking(final CarRentalDetails carRentalDetails) {
        // The event type falls back to CAR_RENTAL when the details carry no type.
        ManageBookingViewModel viewModel = new ManageBookingViewModel(carRentalDetails.getBookingUrl(),
                carRentalDetails.getSuggestedTripName(),
                carRentalDetails.getPickupPlace().getName(),
                carRentalDetails.getAgencyName(),
                carRentalDetails.getType() != null ? carRentalDetails.getType() : EventType.CAR_RENTAL,
                (suggestedTripName, eventPageUrl) -> {
                    Context context = getContext();
                    if (context instanceof ManageBookingListener) {
                        final ManageBookingListener manageBookingListener = (ManageBookingListener) context;
                        manageBookingListener.onManageBookingButtonPressed(suggestedTripName, eventPageUrl);
                    }

                    // The callback yields null; its only effect is the listener call above.
                    return null;
                });
        TextView manageBookingButton = findViewById(R.id.manageBookingButton);
        // The button is looked up by id and null-checked, so a layout without it is skipped
        // without binding anything.
        if (manageBookingButton != null) {
            ViewKt.setVisible(manageBookingButton, viewModel.isVisible());
            manageBookingButton.setOnClickListener(viewModel.getOnManageBookingClick());
        }
    }

    private void initPlaceAddress(Place place, boolean pickup) {
        TextView carPickupDropOffLabel = findViewById(R.id.trips_car_pickup_dropoff_label);
        TextView carAgencyName = findViewById(R.id.trips_car_agency_name);
        TextView placeAddress = findViewById(R.id.trips_place_address);

        final String carPickupDropOffLabelText = pickup ? this.getContext().getString(R.string.TRIPS_CAR_DETAILS_PICKUP_LABEL) :
                this.getContext().getString(R.string.TRIPS_CAR_DETAILS_DROPOFF_LABEL);
        carPickupDropOffLabel.setText(carPickupDropOffLabelText);
        TextViewExtensionsKt.setTextOrGone(carAgencyName, place.getName());
        TextViewExtensionsKt.setTextOrGone(placeAddress, place.getRawAddress());
        RedEyeLabelHelper.makeTextCopyableOnLongPress(placeAddress);
    }

    /**
     * Picks pickup or drop-off wording for the time-row title. When the place has a display time
     * zone, the title includes the short zone name at the stored timestamp; when that zone is
     * null, the no-time-zone wording is used. It then fills the time and phone rows.
     */
    private void initPlaceDetails(boolean pickup) {
        String timeZoneId = place.getTimeZoneIdForDisplay();

        String title;
        if (pickup) {
            if (timeZoneId == null) {
                title = this.getContext().getString(R.string.TRIPS_CAR_PICKUP_TIME_WITHOUT_TIMEZONE);
            } else {
                title = this.getContext().getString(R.string.TRIPS_CAR_PICKUP_TIME, TimeFormats.getShortTimeZoneName(timeZoneId, timestamp));
            }
        } else {
            if (timeZoneId == null) {
                title = this.getContext().getString(R.string.TRIPS_CAR_DROPOFF_TIME_WITHOUT_TIMEZONE);
            } else {
                title = this.getContext().getString(R.string.TRIPS_CAR_DROPOFF_TIME, TimeFormats.getShortTimeZoneName(timeZoneId, timestamp));
            }
        }

        initEventTime(title);
        initPlacePhone();
    }

    /**
     * Asks the LocationProvider for a fast location and sets up the distance views with it. If the
     * source completes without a value, the views are set up with a null location instead. Errors
     * are logged through RxErrorHandlers.
     */
    private void initPlaceDirections() {
        LocationProvider locationProvider = ServiceLocator.get(LocationProvider.class);
        locationProvider.getFastLocation()
                .subscribe(location -> directionsTaxiLayout.setupDistanceViews(location, place, EventType.DIRECTIONS),
                        RxErrorHandlers.rx3LogExceptions(),
                        () -> directionsTaxiLayout.setupDistanceViews(null, place, EventType.DIRECTIONS));
    }

    /**
     * With no phone number, the copyable row, the call button and its divider are hidden together.
     * Otherwise the call button names the place, preferring the client-localized name and falling
     * back to the display name when that is empty, and a tap opens the dialer with the number.
     */
    private void initPlacePhone() {
        TripCopyableRow phoneCopyableRow = findViewById(R.id.trips_car_event_phone);
        TextView phone = findViewById(R.id.trips_event_place_phone);
        View divider = findViewById(R.id.tripsEventPhoneDivider);
        final String phoneNumber = place.getPhoneNumber();

        if (TextUtils.isEmpty(phoneNumber)) {
            phoneCopyableRow.setVisibility(View.GONE);
            phone.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            String clientLocalizedName = place.getClientLocalizedName();
            String placeName = TextUtils.isEmpty(clientLocalizedName) ? place.getDisplayName() : clientLocalizedName;
            phone.setText(getContext().getString(R.string.TRIP_EVENT_DETAIL_CALL_PLACE, placeName));

            phone.setOnClickListener(view -> PhoneDialer.startDialer(view.getContext(), phoneNumber));
            phoneCopyableRow.initRow(R.string.TRIPS_BOOKING_DETAIL_PHONE_NUMBER_LABEL, phoneNumber);
            // Tags the copyable row's link type as PHONE and leaves the two other link arguments
            // null.
            phoneCopyableRow.setLinkInfo(LinkType.PHONE, null, null);
        }
    }

    public void hideLoadingLocation() {
        directionsTaxiLayout.hideLoadingLocation();
    }

    public void onLocationFetched(Location location) {
        directionsTaxiLayout.onLocationFetched(location, place, EventType.DIRECTIONS);
    }

    /**
     * Stores both rental timestamps and selects the shown end's timestamp and place before calling
     * the init helpers, since they all read these fields. Example: pickup=true with pickup 1000
     * and drop-off 5000 sets timestamp to 1000, and initEventTime then uses 5000 as the other
     * time.
     */
    public void setDetails(CarRentalDetails details, boolean pickup) {
        this.pickup = pickup;
        dropOffTimestamp = details.getDropoffTimestamp();
        pickupTimestamp = details.getPickupTimestamp();
        if (pickup) {
            timestamp = pickupTimestamp;
            place = details.getPickupPlace();
        } else {
            timestamp = dropOffTimestamp;
            place = details.getDropoffPlace();
        }

        initPlaceAddress(place, pickup);
        initPlaceDirections();
        initPlaceDetails(pickup);
        initManageBooking(details);

        directionsTaxiLayout.initTaxiView(place, details.getType());

        // The place container is hidden only when the place has no name, no raw address and no
        // coordinates; any one of these keeps it visible.
        if (TextUtils.isEmpty(place.getName())
                && TextUtils.isEmpty(place.getRawAddress())
                && !PlaceUtils.hasLatLng(place)) {
            findViewById(R.id.trips_event_place_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.trips_event_place_container).setVisibility(View.VISIBLE);
        }
    }

    public void setLocationFinder(LocationFinder locationFinder) {
        directionsTaxiLayout.setLocationFinder(locationFinder);
    }

    public void showLoadingLocation() {
        directionsTaxiLayout.showLoadingLocation();
    }
}
