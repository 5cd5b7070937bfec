/*
 * Fills an event details screen from a CustomEventDetails and its Place: a static map preview,
 * name and address, directions and taxi, start and end times, website, phone, notes, and a
 * manage-booking button. setEventDetails stores the details in a field first, because every
 * private helper reads that field rather than taking arguments. The place-dependent helpers run
 * only when the place is non-null. The whole place container is hidden when there is nothing to
 * show. Location callbacks from the base class are passed straight to the embedded
 * DirectionsTaxiLayout, which does the directions and taxi work.
 */
package com.pelratra.android.trips.views;

import app.datetime.DateComparisons;
import app.datetime.TimeFormats;

import phone.PhoneDialer;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pelratra.android.AppResources.DrawableResources;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheetFragment;
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;
import com.pelratra.android.tab.PlacesMapView;
import com.pelratra.android.trips.TripsGoogleMapActivity;
import com.pelratra.android.trips.TripsStaticMapActivity;
import com.pelratra.android.trips.common.LocationFinder;
import com.pelratra.android.trips.common.ManageBookingListener;
import com.pelratra.android.trips.common.RedEyeLabelHelper;
import com.pelratra.android.trips.events.TripsEventDetailsLayout;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.util.PlaceUtils;
import com.pelratra.android.trips.viewmodel.ManageBookingViewModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TripsCustomEventDetailsLayout extends TripsEventDetailsLayout<CustomEventDetails> {

    /**
     * Set by setEventDetails. onLocationFetched and the map click listener also read it, so they
     * expect setEventDetails to have run already.
     */
    private CustomEventDetails customEventDetails;
    /**
     * Looked up once in the constructor. It receives every location callback and the directions
     * and taxi setup.
     */
    private final DirectionsTaxiLayout directionsTaxiLayout;

    @Override
    public void setEventDetails(CustomEventDetails eventDetails) {
        // Assigned before anything else, because setManageBooking and the place helpers read the
        // field, not the argument.
        customEventDetails = eventDetails;
        final Place place = customEventDetails.getPlace();
        // Runs even when the place is null; setManageBooking checks the place for null itself.
        setManageBooking();
        // The place helpers call getPlace() without null checks, so they are only reached inside
        // this branch.
        if (place != null) {
            initMapView();
            initPlaceAddress(place.getName(), place.getRawAddress());
            initDirections(place, directionsTaxiLayout, EventType.CUSTOM_EVENT);
            directionsTaxiLayout.initTaxiView(place, EventType.CUSTOM_EVENT);
            initPlaceDetails();
        }

        // The container is hidden for a null place, or for a place with an empty name, an empty
        // raw address and no coordinates. A place that has only coordinates keeps the container
        // visible.
        if (place == null || (TextUtils.isEmpty(place.getName()) && TextUtils.isEmpty(place.getRawAddress()) && !PlaceUtils.hasLatLng(place))) {
            findViewById(ViewIds.trips_event_place_container).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.trips_event_place_container).setVisibility(View.VISIBLE);
        }
    }

    public TripsCustomEventDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as parent attaches the content, so the findViewById call below
        // and the later ones can find its children.
        inflate(context, LayoutIds.trips_custom_event_detail_layout_content, this);

        directionsTaxiLayout = findViewById(ViewIds.directionsTaxiLayout);
    }

    /**
     * Wraps the ImageView in a PlacesMapView and adds the event's place. The URL that the map
     * proxy hands back is loaded into the same ImageView with Picasso.
     */
    private void fetchStaticMap(final ImageView mapView) {
        final PlacesMapView placesMapView = new PlacesMapView(mapView);
        placesMapView.addPlace(customEventDetails.getPlace());

        // fetch the map image
        placesMapView.useMapProxy(url -> Picasso.get().load(url).into(mapView));
    }

    private void initMapView() {
        final Place place = customEventDetails.getPlace();
        final ImageView mapView = findViewById(ViewIds.trips_event_place_map_view);
        // A place that can't be mapped gets no image fetch and no click handler, and the map view
        // is hidden.
        if (PlaceUtils.isMappable(place)) {
            // The fetch is deferred to a global layout pass of the view tree, so it runs after the
            // ImageView has been laid out, not while the view is still being built.
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<ImageView>(mapView) {
                @Override
                public void onLayout() {
                    fetchStaticMap(mapView);
                }
            });
            mapView.setOnClickListener(v -> startMapActivity());
            mapView.setVisibility(View.VISIBLE);
        } else {
            mapView.setVisibility(View.GONE);
        }
    }

    private void initPlaceAddress(final String name, final String address) {
        final TextView placeNameView = findViewById(ViewIds.trips_event_name);
        final TextView placeAddressView = findViewById(ViewIds.trips_event_address);

        TextViewExtensionsKt.setTextOrGone(placeNameView, name);
        TextViewExtensionsKt.setTextOrGone(placeAddressView, address);

        // Long-pressing the address lets the user copy it; the name view gets no such handler.
        RedEyeLabelHelper.makeTextCopyableOnLongPress(placeAddressView);
    }

    /**
     * Reached only with a non-null place, which the helpers below all dereference.
     */
    private void initPlaceDetails() {
        setStartTime();
        setEndTime();
        setPlaceWebsite();
        setPlacePhone();
        setEventNote();
        // Runs after all rows have been shown or hidden, so the divider visibilities reflect the
        // final set of visible rows.
        RedEyeLabelHelper.updateCardViewDividerVisibilities((ViewGroup) findViewById(ViewIds.event_place_information_layout));
    }

    private void setEndTime() {
        final TripCopyableRow endTimeRow = findViewById(ViewIds.trips_event_end_time);
        long endTime = customEventDetails.getEndTimestamp();
        // A zero timestamp means no end time, and the row is hidden.
        if (endTime == 0) {
            endTimeRow.setVisibility(GONE);
        } else {
            String timeZoneId = customEventDetails.getPlace().getTimeZoneIdForDisplay();
            String headerText;
            if (timeZoneId == null) {
                headerText = getContext().getString(StringResources.TRIPS_CUSTOM_EVENT_DETAILS_END_TIME_WITHOUT_TIMEZONE_LABEL);
            } else {
                // The short zone name is computed at the end instant itself, not at the current
                // time.
                headerText = getContext().getString(StringResources.TRIPS_CUSTOM_EVENT_DETAILS_END_TIME_TIMEZONE_LABEL,
                        TimeFormats.getShortTimeZoneName(timeZoneId, endTime));
            }
            endTimeRow.initRow(
                    headerText,
                    DateComparisons.getFormattedTime(endTime, customEventDetails.getStartTimestamp(), getContext()));
        }
    }

    private void setEventNote() {
        final TripCopyableRow notesRow = findViewById(ViewIds.trips_event_notes);
        String notes = customEventDetails.getNotes();
        // A null or empty note hides the row.
        if (TextUtils.isEmpty(notes)) {
            notesRow.setVisibility(View.GONE);
        } else {
            notesRow.initRow(
                    StringResources.TRIPS_NOTES_LABEL,
                    notes);
        }
    }

    /**
     * Builds a ManageBookingViewModel from the booking URL, the suggested trip name, and the
     * place's city and name (null when there is no place). The event type falls back to
     * CUSTOM_EVENT when it is null. The model decides whether the button is visible and supplies
     * its click listener.
     */
    private void setManageBooking() {
        ManageBookingViewModel manageBookingViewModel = new ManageBookingViewModel(
                customEventDetails.getBookingUrl(),
                customEventDetails.getSuggestedTripName(),
                customEventDetails.getPlace() != null ? customEventDetails.getPlace().getCity() : null,
                customEventDetails.getPlace() != null ? customEventDetails.getPlace().getName() : null,
                customEventDetails.getType() != null ? customEventDetails.getType() : EventType.CUSTOM_EVENT,
                (url, appCode) -> {
                    // The click is forwarded only when the hosting context implements
                    // ManageBookingListener; otherwise it is silently dropped.
                    if (getContext() instanceof ManageBookingListener) {
                        ((ManageBookingListener) getContext()).onManageBookingButtonPressed(url, appCode);
                    }
                    return null;
                }
        );
        TextView manageBookingButton = findViewById(ViewIds.manageBookingButton);
        // The null check allows a layout that has no manage-booking button.
        if (manageBookingButton != null) {
            ViewKt.setVisible(manageBookingButton, manageBookingViewModel.isVisible());
            manageBookingButton.setOnClickListener(manageBookingViewModel.getOnManageBookingClick());
        }
    }

    private void setPlacePhone() {
        final String placePhone = customEventDetails.getPlace().getPhoneNumber();
        final TripCopyableRow phoneCopyableRow = findViewById(ViewIds.trips_event_phone);
        final TextView callRestaurantButton = findViewById(ViewIds.trips_event_place_phone);
        final View divider = findViewById(ViewIds.tripsEventPhoneDivider);

        // An empty phone number hides all three phone views together.
        if (TextUtils.isEmpty(placePhone)) {
            phoneCopyableRow.setVisibility(GONE);
            callRestaurantButton.setVisibility(GONE);
            divider.setVisibility(GONE);
        } else {
            // The call button and its divider appear only when the event type is RESTAURANT. Any
            // other type shows just the copyable phone row.
            if (EventType.RESTAURANT == customEventDetails.getType()) {
                callRestaurantButton.setVisibility(VISIBLE);
                divider.setVisibility(VISIBLE);
                final String clientLocalizedName = customEventDetails.getPlace().getClientLocalizedName();
                // The localized client name is preferred. For example, with an empty client name
                // and a display name "Cafe", the button label is formatted with "Cafe".
                String phoneButtonName = TextUtils.isEmpty(clientLocalizedName) ? customEventDetails.getPlace().getDisplayName() : clientLocalizedName;
                callRestaurantButton.setText(getContext().getString(StringResources.TRIP_EVENT_DETAIL_CALL_PLACE, phoneButtonName));
                callRestaurantButton.setOnClickListener(v -> PhoneDialer.startDialer(getContext(), placePhone));
            } else {
                callRestaurantButton.setVisibility(GONE);
                divider.setVisibility(GONE);
            }

            phoneCopyableRow.initRow(
                    StringResources.TRIPS_BOOKING_DETAIL_PHONE_NUMBER_LABEL,
                    placePhone
            );
            phoneCopyableRow.setIcon(DrawableResources.trips_call_icon);

            // Marks the row as a phone link; unlike the website row, no name or URL is passed.
            phoneCopyableRow.setLinkInfo(CopyToClipboardBottomSheetFragment.LinkType.PHONE,null,null);
        }
    }

    private void setPlaceWebsite() {
        final TripCopyableRow websiteRow = findViewById(ViewIds.trips_event_url);
        final String placeWebsite = customEventDetails.getPlace().getWebsite();
        if (TextUtils.isEmpty(placeWebsite)) {
            websiteRow.setVisibility(GONE);
        } else {
            websiteRow.initRow(
                    StringResources.TRIPS_HOTEL_DETAILS_WEBSITE_LABEL,
                    placeWebsite);
            websiteRow.setIcon(DrawableResources.trips_link_icon);

            // Passes the place name and the website URL with the URL link type, for use by the
            // copy-to-clipboard sheet.
            websiteRow.setLinkInfo(CopyToClipboardBottomSheetFragment.LinkType.URL, customEventDetails.getPlace().getName(), placeWebsite);
        }
    }

    private void setStartTime() {
        final TripCopyableRow startTimeRow = findViewById(ViewIds.trips_event_start_time);
        long startTime = customEventDetails.getStartTimestamp();
        // A zero timestamp means no start time, and the row is hidden.
        if (startTime == 0) {
            startTimeRow.setVisibility(View.GONE);
        } else {
            String timeZoneId = customEventDetails.getPlace().getTimeZoneIdForDisplay();
            String headerText;
            if (timeZoneId == null) {
                headerText = getContext().getString(StringResources.TRIPS_CUSTOM_EVENT_DETAILS_START_TIME_WITHOUT_TIMEZONE_LABEL);
            } else {
                // As in setEndTime, the short zone name is taken at the event's own instant.
                headerText = getContext().getString(StringResources.TRIPS_CUSTOM_EVENT_DETAILS_START_TIME_TIMEZONE_LABEL,
                        TimeFormats.getShortTimeZoneName(timeZoneId, startTime));
            }

            startTimeRow.initRow(
                    headerText,
                    DateComparisons.getFormattedTime(startTime, customEventDetails.getEndTimestamp(), getContext()));
        }
    }

    private void startMapActivity() {
        final Context context = this.getContext();
        // The Google map activity is used only when Play services reports SUCCESS and the place is
        // mappable. Any other result falls back to the static map activity.
        boolean usePlayServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS && PlaceUtils.isMappable(customEventDetails.getPlace());
        if (usePlayServices) {
            final Intent intent = new Intent(context, TripsGoogleMapActivity.class);
            // The Place is passed under the "Location" extra key.
            intent.putExtra("Location", customEventDetails.getPlace());
            context.startActivity(intent);
        } else {
            // The static map activity takes a list, so the single place is wrapped in one.
            ArrayList<Place> places = new ArrayList<>();
            places.add(customEventDetails.getPlace());
            context.startActivity(TripsStaticMapActivity.newIntent(context, places));
        }
    }

    @Override
    public void hideLoadingLocation() {
        directionsTaxiLayout.hideLoadingLocation();
    }

    @Override
    public void onLocationFetched(Location location) {
        final Place place = customEventDetails.getPlace();
        // The place is re-read from the details at callback time and tagged CUSTOM_EVENT, as in
        // setEventDetails.
        directionsTaxiLayout.onLocationFetched(location, place, EventType.CUSTOM_EVENT);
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
