/*
 * Shows a parking booking on a trip's detail screen. It includes a static map, the place name and
 * address, directions and taxi views, and rows for drop-off time, pickup time, website, phone and
 * notes. setEventDetails stores the details and fills these parts only when a place exists; the
 * place container is hidden when there is no place or it lacks a name, address and coordinates.
 * Tapping the map opens a Google map screen when Play services are available and a static map
 * screen otherwise. Location callbacks are forwarded to the embedded DirectionsTaxiLayout.
 */
package com.pelratra.android.trips.views;

import app.datetime.DateComparisons;
import app.datetime.TimeFormats;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pelratra.android.AppResources;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheetFragment;
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.tab.PlacesMapView;
import com.pelratra.android.trips.TripsGoogleMapActivity;
import com.pelratra.android.trips.TripsStaticMapActivity;
import com.pelratra.android.trips.common.RedEyeLabelHelper;
import com.pelratra.android.trips.common.LocationFinder;
import com.pelratra.android.trips.events.TripsEventDetailsLayout;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.util.PlaceUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TripsParkingEventDetailsLayout extends TripsEventDetailsLayout<ParkingEventDetails> {

    /**
     * Assigned in setEventDetails; the map, row and location methods read it afterwards.
     */
    private ParkingEventDetails parkingEventDetails;

    private DirectionsTaxiLayout directionsTaxiLayout;

    public TripsParkingEventDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, AppResources.LayoutResources.trips_parking_event_detail_layout_content, this);

        directionsTaxiLayout = findViewById(AppResources.ViewIds.directionsTaxiLayout);

        // The call-place link and its divider are hidden once at construction; nothing in this
        // class shows them again, so parking exposes the phone only through the copyable row.
        findViewById(AppResources.ViewIds.trips_event_place_phone).setVisibility(View.GONE);
        findViewById(AppResources.ViewIds.tripsEventPhoneDivider).setVisibility(View.GONE);
    }

    /**
     * The map view is built around the same ImageView it fills. useMapProxy receives a loader that
     * has Picasso load the given URL into that ImageView.
     */
    private void fetchStaticMap(final ImageView imageView) {
        final PlacesMapView placesMapView = new PlacesMapView(imageView);
        placesMapView.addPlace(parkingEventDetails.getPlace());
        placesMapView.useMapProxy(url -> Picasso.get().load(url).into(imageView));
    }

    private void initMapView() {
        final Place place = parkingEventDetails.getPlace();
        final ImageView imageView = findViewById(AppResources.ViewIds.trips_event_place_map_view);

        // Mappability decides both whether the image shows and whether it opens the map screen on
        // tap; an unmappable place hides the image entirely.
        if (PlaceUtils.isMappable(place)) {
            // once the layout has a width and height, fetch the static map
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new OnLayoutCallback<ImageView>(imageView) {
                        @Override
                        public void onLayout() {
                            fetchStaticMap(imageView);
                        }
                    });

            imageView.setVisibility(VISIBLE);
            imageView.setOnClickListener(view -> startMapActivity());
        } else {
            imageView.setVisibility(GONE);
        }
    }


    /**
     * Each text view gets its text or is hidden by setTextOrGone, and the street line can be
     * copied with a long press.
     */
    private void initPlaceAddress(String placeName, String rawAddress) {
        TextView placeNameAddr = findViewById(AppResources.ViewIds.trips_event_name);
        TextView placeStreet = findViewById(AppResources.ViewIds.trips_event_address);

        TextViewExtensionsKt.setTextOrGone(placeNameAddr, placeName);
        TextViewExtensionsKt.setTextOrGone(placeStreet, rawAddress);
        RedEyeLabelHelper.makeTextCopyableOnLongPress(placeStreet);
    }

    /**
     * Each setter shows or hides its own row. The divider update runs last so it reflects the
     * final row visibilities.
     */
    private void initPlaceDetails() {
        setStartTimestamp();
        setEndTimestamp();
        setPlaceWebsite();
        setPlacePhone();
        setEventNote();
        RedEyeLabelHelper.updateCardViewDividerVisibilities((ViewGroup) findViewById(AppResources.ViewIds.event_place_information_layout));
    }

    /**
     * The end row shows the pickup time, and a pickup timestamp of 0 hides it. The zone comes from
     * the pickup zone id or, when that is empty, from the place's arithmetic zone. The label
     * includes a zone name only when one is found, and the value is formatted alongside the
     * drop-off timestamp.
     */
    private void setEndTimestamp() {
        final TripCopyableRow endTimeRow = findViewById(AppResources.ViewIds.trips_event_end_time);
        final long endTimestamp = parkingEventDetails.getPickupTimestamp();
        if (endTimestamp == 0) {
            endTimeRow.setVisibility(View.GONE);
            return;
        }

        final String timeZoneId;
        if (StringUtils.isEmpty(parkingEventDetails.getPickupTimeZoneId())) {
            timeZoneId = parkingEventDetails.getPlace().getTimeZoneIdForArithmetic();
        } else {
            timeZoneId = parkingEventDetails.getPickupTimeZoneId();
        }
        final String label;
        if (timeZoneId == null) {
            label = getContext().getString(AppResources.StringResources.TRIPS_CUSTOM_EVENT_DETAILS_END_TIME_WITHOUT_TIMEZONE_LABEL);
        } else {
            label = getContext().getString(AppResources.StringResources.TRIPS_CUSTOM_EVENT_DETAILS_END_TIME_TIMEZONE_LABEL,
                    TimeFormats.getShortTimeZoneName(timeZoneId, endTimestamp));
        }
        final String value =
                DateComparisons.getFormattedTime(endTimestamp, parkingEventDetails.getDropoffTimestamp(), getContext());
        endTimeRow.initRow(label, value);
    }

    /**
     * The notes row is hidden when the notes are null or empty.
     */
    private void setEventNote() {
        final TripCopyableRow eventNoteRow = findViewById(AppResources.ViewIds.trips_event_notes);
        final String notes = parkingEventDetails.getNotes();
        if (TextUtils.isEmpty(notes)) {
            eventNoteRow.setVisibility(View.GONE);
        } else {
            eventNoteRow.initRow(AppResources.StringResources.TRIPS_NOTES_LABEL, notes);
        }
    }

    /**
     * The phone row shows only when the place has a number, with a call icon and PHONE link info
     * for the copy sheet.
     */
    private void setPlacePhone() {
        final TripCopyableRow phoneRow = findViewById(AppResources.ViewIds.trips_event_phone);
        final String phoneNumber = parkingEventDetails.getPlace().getPhoneNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneRow.setVisibility(View.GONE);
        } else {
            phoneRow.initRow(AppResources.StringResources.TRIPS_BOOKING_DETAIL_PHONE_NUMBER_LABEL, phoneNumber);
            phoneRow.setIcon(AppResources.DrawableResources.trips_call_icon);
            phoneRow.setLinkInfo(CopyToClipboardBottomSheetFragment.LinkType.PHONE, null, null);
        }
    }

    /**
     * The website row shows only when a website exists; the URL link info carries the place name
     * with the address.
     */
    private void setPlaceWebsite() {
        final TripCopyableRow websiteRow = findViewById(AppResources.ViewIds.trips_event_url);
        final String website = parkingEventDetails.getPlace().getWebsite();
        if (TextUtils.isEmpty(website)) {
            websiteRow.setVisibility(View.GONE);
        } else {
            websiteRow.initRow(AppResources.StringResources.TRIPS_HOTEL_DETAILS_WEBSITE_LABEL, website);
            websiteRow.setIcon(AppResources.DrawableResources.trips_link_icon);
            websiteRow.setLinkInfo(CopyToClipboardBottomSheetFragment.LinkType.URL, parkingEventDetails.getPlace().getName(), website);
        }
    }

    /**
     * The start row shows the drop-off time. It takes the zone from the drop-off zone id, falling
     * back to the place's arithmetic zone when that id is empty, and formats the value alongside
     * the pickup timestamp.
     */
    private void setStartTimestamp() {
        final TripCopyableRow startTimeRow = findViewById(AppResources.ViewIds.trips_event_start_time);
        final long startTimestamp = parkingEventDetails.getDropoffTimestamp();
        if (startTimestamp == 0) {
            startTimeRow.setVisibility(View.GONE);
            return;
        }

        final String timeZoneId;
        if (StringUtils.isEmpty(parkingEventDetails.getDropoffTimeZoneId())) {
            timeZoneId = parkingEventDetails.getPlace().getTimeZoneIdForArithmetic();
        } else {
            timeZoneId = parkingEventDetails.getDropoffTimeZoneId();
        }
        final String label;
        if (timeZoneId == null) {
            label = getContext().getString(AppResources.StringResources.TRIPS_CUSTOM_EVENT_DETAILS_START_TIME_WITHOUT_TIMEZONE_LABEL);
        } else {
            label = getContext().getString(AppResources.StringResources.TRIPS_CUSTOM_EVENT_DETAILS_START_TIME_TIMEZONE_LABEL,
                    TimeFormats.getShortTimeZoneName(timeZoneId, startTimestamp));
        }
        final String value =
                DateComparisons.getFormattedTime(startTimestamp, parkingEventDetails.getPickupTimestamp(), getContext());
        startTimeRow.initRow(label, value);
    }

    private void startMapActivity() {
        // Both Play services availability and a mappable place are required for the Google map
        // screen; if either check fails, the static map screen opens instead.
        boolean googlePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS;
        if (googlePlayServicesAvailable && PlaceUtils.isMappable(parkingEventDetails.getPlace())) {
            Intent mapIntent = new Intent(getContext(), TripsGoogleMapActivity.class);
            mapIntent.putExtra("Location", parkingEventDetails.getPlace());
            getContext().startActivity(mapIntent);
        } else {
            // The static map screen takes a list of places, so the single parking place is wrapped
            // in one.
            final ArrayList<Place> placeToDisplay = new ArrayList<>();
            placeToDisplay.add(parkingEventDetails.getPlace());
            getContext().startActivity(TripsStaticMapActivity.newIntent(getContext(), placeToDisplay));
        }
    }

    @Override
    public void setEventDetails(ParkingEventDetails parkingEventDetails) {
        this.parkingEventDetails = parkingEventDetails;
        Place place = this.parkingEventDetails.getPlace();

        // Without a place none of the views are populated, including the directions and taxi
        // views, and only the container below is hidden.
        if (place != null) {
            initMapView();
            initPlaceAddress(place.getName(), place.getRawAddress());
            initDirections(place, directionsTaxiLayout, EventType.PARKING);
            directionsTaxiLayout.initTaxiView(place, EventType.PARKING);
            initPlaceDetails();
        }

        // hide the place container/display, if there's no data to display
        if (place == null || TextUtils.isEmpty(place.getName()) && TextUtils.isEmpty(place.getRawAddress()) && !PlaceUtils.hasLatLng(place)) {
            // Because && binds tighter than ||, the container is hidden when there is no place, or
            // when the place has no name, no address and no coordinates.
            findViewById(AppResources.ViewIds.trips_event_place_container).setVisibility(GONE);
        } else {
            findViewById(AppResources.ViewIds.trips_event_place_container).setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideLoadingLocation() {
        directionsTaxiLayout.hideLoadingLocation();
    }

    @Override
    public void onLocationFetched(Location location) {
        // Passes the stored place as it stands, which requires setEventDetails to have run first.
        Place place = parkingEventDetails.getPlace();
        directionsTaxiLayout.onLocationFetched(location, place, EventType.PARKING);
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
