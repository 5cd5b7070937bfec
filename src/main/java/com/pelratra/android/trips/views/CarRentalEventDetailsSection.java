/*
 * Fills a car-rental detail section inside an existing container view from a CarRentalDetails
 * object. setEventDetails is the entry point. It stores the details and the directions/taxi layout
 * that the other methods read, so it must run before any of the location callbacks. It writes the
 * pickup name and address and starts a location request for the distance views. It then fills each
 * detail row, hiding most rows whose value is empty or zero. Pickup and drop-off phone numbers are
 * compared so that a shared number appears once instead of as two rows. The location-related
 * interface methods forward to the directions/taxi layout, always with the pickup place.
 */
package com.pelratra.android.trips.views;

import app.datetime.DateComparisons;
import app.datetime.TimeFormats;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.pelratra.android.AppResources.DrawableResources;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheetFragment;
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

import locator.ServiceLocator;

import phone.PhoneDialer;

/**
 * Host for car rentals; isPickUpLocationSelected always answers true, so all location work here is
 * measured against the pickup place.
 */
public class CarRentalEventDetailsSection implements FlightDetailsHost<CarRentalDetails> {

    private final View container;
    private final Context context;

    /**
     * Set by setEventDetails and null until then; every private helper and onLocationFetched read
     * it without checking.
     */
    private CarRentalDetails carDetails;
    /**
     * Looked up in setEventDetails rather than the constructor; the forwarding interface methods
     * at the end dereference it directly.
     */
    private DirectionsTaxiLayout directionsTaxiLayout;

    @Override
    public void setEventDetails(CarRentalDetails carDetails) {
        this.carDetails = carDetails;
        // Must be assigned before initDirections runs, because the location subscription's
        // callbacks write into this layout.
        this.directionsTaxiLayout = findViewById(ViewIds.directionsTaxiLayout);
        Place place = carDetails.getPickupPlace();
        initPlaceAddress(place.getName(), place.getRawAddress());
        initDirections();
        initPlaceDetails();
        directionsTaxiLayout.initTaxiView(place, carDetails.getType(), carDetails.getAgencyName());
        // The place block is hidden only when there is nothing at all to show: no name, no raw
        // address and no coordinates. For example, a place with coordinates but no name or address
        // stays visible.
        if (TextUtils.isEmpty(place.getName())
                && TextUtils.isEmpty(place.getRawAddress())
                && !PlaceUtils.hasLatLng(place)) {
            findViewById(ViewIds.trips_event_place_container).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.trips_event_place_container).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only captures the container and its context; no view is looked up until setEventDetails.
     */
    CarRentalEventDetailsSection(View container) {
        this.context = container.getContext();
        this.container = container;
    }

    private <T extends View> T findViewById(int id) {
        return container.findViewById(id);
    }

    private void initDirections() {
        Place place = carDetails.getPickupPlace();
        LocationProvider locationProvider = ServiceLocator.get(LocationProvider.class);
        // A delivered location is passed to the distance views, and the completion handler passes
        // null so they are still set up without a location. Errors are only logged, so nothing
        // here calls setupDistanceViews on failure.
        locationProvider.getFastLocation().subscribe(
                (l) -> directionsTaxiLayout.setupDistanceViews(l, place, EventType.CAR_RENTAL),
                RxErrorHandlers.rx3LogExceptions(),
                () -> directionsTaxiLayout.setupDistanceViews(null, place, EventType.CAR_RENTAL)
        );
    }

    private void initPlaceAddress(String name, String address) {
        TextView agencyNameView = findViewById(ViewIds.trips_single_location_car_agency_name);
        TextView agencyAddressView = findViewById(ViewIds.trips_car_agency_address);

        TextViewExtensionsKt.setTextOrGone(agencyNameView, name);
        TextViewExtensionsKt.setTextOrGone(agencyAddressView, address);
        // Only the address, not the agency name, is made copyable by long press.
        RedEyeLabelHelper.makeTextCopyableOnLongPress(agencyAddressView);
    }

    private void initPlaceDetails() {
        setPickupTime();
        setDropOffTime();
        setQuickCallPhone();
        setPickupPhone();
        setDropoffPhone();
        setCarType();
        setCarDetails();
        setEventNote();
        setManageBooking();

        // Runs after every row above has set its own visibility, so the dividers are updated
        // against the final row states.
        RedEyeLabelHelper.updateCardViewDividerVisibilities((ViewGroup) findViewById(ViewIds.event_place_information_layout));
    }

    private void setCarDetails() {
        final TripCopyableRow carDetailsInfo = findViewById(ViewIds.trips_event_description);
        final String carDetails = this.carDetails.getCarDetails();

        if (TextUtils.isEmpty(carDetails)) {
            carDetailsInfo.setVisibility(View.GONE);
        } else {
            carDetailsInfo.initRow(StringResources.TRIPS_CAR_DETAILS_CAR_DETAILS_LABEL, carDetails);
            carDetailsInfo.setVisibility(View.VISIBLE);
        }
    }

    private void setCarType() {
        final TripCopyableRow carTypeInfo = findViewById(ViewIds.trips_event_type);
        final String carType = this.carDetails.getCarType();

        // No explicit VISIBLE is needed in the else branch, because initRow shows the row itself
        // when both title and text are non-empty.
        if (TextUtils.isEmpty(carType)) {
            carTypeInfo.setVisibility(View.GONE);
        } else {
            carTypeInfo.initRow(StringResources.TRIPS_CAR_DETAILS_CAR_TYPE_LABEL, carType);
        }
    }

    private void setDropOffTime() {
        TripCopyableRow dropOff = findViewById(ViewIds.trips_event_end_time);
        long dropOffTime = carDetails.getDropoffTimestamp();

        // A drop-off timestamp of zero is treated as absent, and the row is hidden.
        if (dropOffTime == 0) {
            dropOff.setVisibility(View.GONE);
        } else {
            String timeZoneId = carDetails.getDropoffPlace().getTimeZoneIdForDisplay();
            // Without a display time-zone id, the label carries no zone. Otherwise the short zone
            // name is computed at the drop-off instant itself, so it can differ from the name
            // shown at pickup.
            String message = timeZoneId == null
                ? context.getString(StringResources.TRIPS_CAR_DROPOFF_TIME_WITHOUT_TIMEZONE)
                : context.getString(StringResources.TRIPS_CAR_DROPOFF_TIME, TimeFormats.getShortTimeZoneName(timeZoneId, dropOffTime));
            // The drop-off time is formatted relative to the pickup time; setPickupTime passes the
            // two timestamps in the opposite order.
            String formattedDate = DateComparisons.getFormattedTime(carDetails.getDropoffTimestamp(), carDetails.getPickupTimestamp(), context);
            dropOff.initRow(message, formattedDate);
        }
    }

    private void setDropoffPhone() {
        final TripCopyableRow dropOffPhone = findViewById(ViewIds.trips_dropoff_phone);
        final String phone = carDetails.getDropoffPlace() == null ? null : carDetails.getDropoffPlace().getPhoneNumber();
        final String pickupPlacePhone = carDetails.getPickupPlace().getPhoneNumber();

        // Hidden when there is no drop-off number or when it equals a non-empty pickup number,
        // since that number is already shown by the pickup row. With pickup A and drop-off A there
        // is one row; with pickup A and drop-off B this row shows B.
        if (TextUtils.isEmpty(phone) || (!TextUtils.isEmpty(pickupPlacePhone) && phone.equals(pickupPlacePhone))) {
            dropOffPhone.setVisibility(View.GONE);
        } else {
            dropOffPhone.initRow(StringResources.TRIPS_CAR_EVENT_DROP_OFF_PHONE, phone);
            dropOffPhone.setIcon(DrawableResources.trips_call_icon);
            // Title and url are null, so the copy sheet opened by the row gets only the phone link
            // type and the row's displayed text.
            dropOffPhone.setLinkInfo(CopyToClipboardBottomSheetFragment.LinkType.PHONE, null, null);
        }
    }

    private void setEventNote() {
        final TripCopyableRow notesInfo = findViewById(ViewIds.trips_event_notes);
        final String notes = this.carDetails.getNotes();
        if (TextUtils.isEmpty(notes)) {
            notesInfo.setVisibility(View.GONE);
        } else {
            notesInfo.initRow(StringResources.TRIPS_NOTES_LABEL, notes);
            notesInfo.setVisibility(View.VISIBLE);
        }
    }

    private void setManageBooking() {
        // The event type falls back to CAR_RENTAL when the details carry none. A press is
        // forwarded only when the host context implements ManageBookingListener; otherwise it does
        // nothing here.
        ManageBookingViewModel viewModel = new ManageBookingViewModel(
                carDetails.getBookingUrl(),
                carDetails.getSuggestedTripName(),
                carDetails.getPickupPlace().getName(),
                carDetails.getAgencyName(),
                carDetails.getType() != null ? carDetails.getType() : EventType.CAR_RENTAL,
                (bookingUrl, suggestedTripName) -> {
                    if (this.context instanceof ManageBookingListener) {
                        ((ManageBookingListener) this.context).onManageBookingButtonPressed(bookingUrl, suggestedTripName);
                    }
                    return null;
                });

        final TextView manageBookingButton = findViewById(ViewIds.manageBookingButton);
        // The button may be absent from the layout, so a missing view is skipped instead of
        // dereferenced.
        if (manageBookingButton != null) {
            ViewKt.setVisible(manageBookingButton, viewModel.isVisible());
            manageBookingButton.setOnClickListener(viewModel.getOnManageBookingClick());
        }
    }

    private void setPickupPhone() {
        final TripCopyableRow phoneInfo = findViewById(ViewIds.trips_pickup_phone);
        final String phone = carDetails.getPickupPlace().getPhoneNumber();
        final String dropOffPlacePhone = carDetails.getDropoffPlace() == null ? null : carDetails.getDropoffPlace().getPhoneNumber();

        if (TextUtils.isEmpty(phone)) {
            phoneInfo.setVisibility(View.GONE);
        } else {
            int labelText = StringResources.TRIPS_BOOKING_DETAIL_PHONE_NUMBER_LABEL;
            // The generic phone label stays unless a different, non-empty drop-off number exists.
            // In that case the label marks this as the pickup number, since the drop-off row will
            // show the other one.
            if (!TextUtils.isEmpty(dropOffPlacePhone) && !phone.equals(dropOffPlacePhone)) {
                labelText = StringResources.TRIPS_CAR_EVENT_PICK_UP_PHONE;
            }
            phoneInfo.initRow(labelText, phone);
            phoneInfo.setIcon(DrawableResources.trips_call_icon);
            phoneInfo.setLinkInfo(CopyToClipboardBottomSheetFragment.LinkType.PHONE, null, null);
        }
    }

    private void setPickupTime() {
        TripCopyableRow pickup = findViewById(ViewIds.trips_event_start_time);
        long pickupTime = carDetails.getPickupTimestamp();
        if (pickupTime == 0) {
            pickup.setVisibility(View.GONE);
        } else {
            String timeZoneId = carDetails.getPickupPlace().getTimeZoneIdForDisplay();
            String message = timeZoneId == null
                ? context.getString(StringResources.TRIPS_CAR_PICKUP_TIME_WITHOUT_TIMEZONE)
                : context.getString(StringResources.TRIPS_CAR_PICKUP_TIME, TimeFormats.getShortTimeZoneName(timeZoneId, pickupTime));
            // The pickup time is formatted relative to the drop-off time, mirroring
            // setDropOffTime.
            String formattedDate = DateComparisons.getFormattedTime(carDetails.getPickupTimestamp(), carDetails.getDropoffTimestamp(), context);
            pickup.initRow(message, formattedDate);
        }
    }

    private void setQuickCallPhone() {
        TextView phoneCall = findViewById(ViewIds.trips_event_place_phone);
        View divider = findViewById(ViewIds.tripsEventPhoneDivider);

        // The quick-call button and its divider are shown or hidden together.
        if (shouldPresentQuickPhone()) {
            final String phoneNumber = carDetails.getPickupPlace().getPhoneNumber();
            phoneCall.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

            // Prefer the client-localized name of the pickup place
            String translatedName = carDetails.getPickupPlace().getClientLocalizedName();

            // Fall back to the display name
            if (TextUtils.isEmpty(translatedName)) {
                translatedName = carDetails.getPickupPlace().getDisplayName();
            }

            phoneCall.setText(container.getContext().getString(StringResources.TRIP_EVENT_DETAIL_CALL_PLACE, translatedName));
            // The number is read once here, so the dialer uses the pickup number from the time of
            // binding.
            phoneCall.setOnClickListener(v -> PhoneDialer.startDialer(v.getContext(), phoneNumber));
        } else {
            phoneCall.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the pickup phone is non-empty and the drop-off phone is either the same or
     * empty. For pickup A and drop-off B this is false, so the two labelled phone rows remain the
     * only way to call.
     */
    private boolean shouldPresentQuickPhone() {
        String placePhone = carDetails.getPickupPlace().getPhoneNumber();
        String dropOffPlacePhone = carDetails.getDropoffPlace().getPhoneNumber();
        return !TextUtils.isEmpty(placePhone)
                && (TextUtils.equals(placePhone, dropOffPlacePhone)
                    || TextUtils.isEmpty(dropOffPlacePhone));
    }

    @Override
    public void hideLoadingLocation() {
        directionsTaxiLayout.hideLoadingLocation();
    }

    @Override
    public boolean isPickUpLocationSelected() {
        return true;
    }

    @Override
    public void onLocationFetched(Location location) {
        // Always uses the pickup place, consistent with isPickUpLocationSelected returning true.
        Place place = carDetails.getPickupPlace();
        directionsTaxiLayout.onLocationFetched(location, place, EventType.CAR_RENTAL);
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
