/*
 * Shows a transportation event with a start place and an end place, each in its own container with
 * a static map, name and address, phone button and DirectionsTaxiLayout. setEventDetails stores
 * the details in a field, then fills the start place, its phone, the end place, its phone, the
 * start time and the notes, and finally recomputes card dividers. onLocationFetched reads the
 * stored details, so it relies on setEventDetails having run first. Loading state and the location
 * finder are forwarded to both DirectionsTaxiLayouts.
 */
package com.pelratra.android.trips.views;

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

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;
import com.pelratra.android.tab.PlacesMapView;
import com.pelratra.android.trips.TripsGoogleMapActivity;
import com.pelratra.android.trips.TripsStaticMapActivity;
import com.pelratra.android.trips.common.LocationFinder;
import com.pelratra.android.trips.common.RedEyeLabelHelper;
import com.pelratra.android.trips.events.TripsEventDetailsLayout;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransportationDetails;
import com.pelratra.android.trips.util.PlaceUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TripsTransportationDetailLayout extends TripsEventDetailsLayout<TransportationDetails> {

    private View startPlaceContainer;
    private View endPlaceContainer;
    /**
     * Set by setEventDetails and read by the place, time, note and location methods.
     */
    private TransportationDetails transportationDetails;
    private DirectionsTaxiLayout startPlaceDirectionsTaxiLayout;
    private DirectionsTaxiLayout endPlaceDirectionsTaxiLayout;

    public TripsTransportationDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.trips_transportation_event_detail_layout_content, this);
        // findViews must run right after inflation, because every other method reads the container
        // and taxi-layout fields it sets.
        findViews();
    }

    /**
     * Builds a PlacesMapView for the single place and loads the URL it supplies into the ImageView
     * with Picasso.
     */
    private void fetchStaticMap(final ImageView mapView, Place place) {
        PlacesMapView placesMapView = new PlacesMapView(mapView);
        placesMapView.addPlace(place);
        placesMapView.useMapProxy(url -> Picasso.get()
                .load(url)
                .into(mapView));
    }

    /**
     * For a mappable place, the static map fetch is deferred to an OnLayoutCallback registered as
     * a global layout listener on the ImageView, and a click opens a map activity. An unmappable
     * place has its map view hidden.
     */
    private void initMapView(final Place place, final View containerView) {
        final ImageView mapView = containerView.findViewById(R.id.trips_event_place_map_view);

        if (PlaceUtils.isMappable(place)) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<ImageView>(mapView) {
                @Override
                public void onLayout() {
                    fetchStaticMap(mapView, place);
                }
            });
            mapView.setOnClickListener(view -> startMapActivity(place));
        } else {
            mapView.setVisibility(GONE);
        }
    }

    /**
     * Name and address both go through setTextOrGone, and the address is made copyable on long
     * press.
     */
    private void initPlaceAddress(String name, String address, View containerView) {
        TextView placeName = containerView.findViewById(R.id.trips_event_name);
        TextView placeAddress = containerView.findViewById(R.id.trips_event_address);

        TextViewExtensionsKt.setTextOrGone(placeName, name);
        TextViewExtensionsKt.setTextOrGone(placeAddress, address);
        RedEyeLabelHelper.makeTextCopyableOnLongPress(placeAddress);
    }

    /**
     * Fills the end container only when an end place exists. The container is then hidden when
     * there is no end place, or when it has no name, no raw address and no coordinates;
     * setStartPlace applies the same rule.
     */
    private void setEndPlace() {
        final Place endPlace = transportationDetails.getEndPlace();
        if (endPlace != null) {
            initMapView(endPlace, endPlaceContainer);
            initPlaceAddress(endPlace.getName(), endPlace.getRawAddress(), endPlaceContainer);
            initDirections(endPlace, endPlaceDirectionsTaxiLayout, EventType.DIRECTIONS);
            endPlaceDirectionsTaxiLayout.initTaxiView(endPlace, EventType.DIRECTIONS);
        }

        if (endPlace == null || (TextUtils.isEmpty(endPlace.getName())
                && TextUtils.isEmpty(endPlace.getRawAddress())
                && !PlaceUtils.hasLatLng(endPlace))) {
            endPlaceContainer.setVisibility(View.GONE);
        } else {
            endPlaceContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setEventNote() {
        TripCopyableRow notesView = findViewById(R.id.trips_event_notes);
        final String notes = transportationDetails.getNotes();
        if (TextUtils.isEmpty(notes)) {
            notesView.setVisibility(View.GONE);
        } else {
            notesView.initRow(R.string.TRIPS_NOTES_LABEL, notes);
        }
    }

    /**
     * Shared by both containers: a null place or empty number hides the phone text and its
     * divider. Otherwise the raw number is shown, and a tap opens the dialer with the number
     * re-read from the place at that moment.
     */
    private void setPlacePhone(final Place place, View container) {
        TextView placePhone = container.findViewById(R.id.trips_event_place_phone);
        View placePhoneDivider = container.findViewById(R.id.tripsEventPhoneDivider);

        if (place == null || TextUtils.isEmpty(place.getPhoneNumber())) {
            placePhone.setVisibility(View.GONE);
            placePhoneDivider.setVisibility(View.GONE);
        } else {
            placePhone.setText(place.getPhoneNumber());
            placePhone.setOnClickListener(view -> PhoneDialer.startDialer(getContext(), place.getPhoneNumber()));
        }
    }

    /**
     * Mirrors setEndPlace for the start container; both pass EventType.DIRECTIONS to the
     * directions and taxi views.
     */
    private void setStartPlace() {
        final Place startPlace = transportationDetails.getStartPlace();
        if (startPlace != null) {
            initMapView(startPlace, startPlaceContainer);
            initPlaceAddress(startPlace.getName(), startPlace.getRawAddress(), startPlaceContainer);
            initDirections(startPlace, startPlaceDirectionsTaxiLayout, EventType.DIRECTIONS);
            startPlaceDirectionsTaxiLayout.initTaxiView(startPlace, EventType.DIRECTIONS);
        }

        if (startPlace == null || (TextUtils.isEmpty(startPlace.getName())
                && TextUtils.isEmpty(startPlace.getRawAddress())
                && !PlaceUtils.hasLatLng(startPlace))) {
            startPlaceContainer.setVisibility(View.GONE);
        } else {
            startPlaceContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A zero start timestamp hides the row. Otherwise the label carries the start place's short
     * time-zone name at that timestamp, or the no-time-zone wording when it has no display zone,
     * and the value is formatted with weekdayMonthDayTime.
     */
    private void setStartTimestamp() {
        TripCopyableRow startTimeView = findViewById(R.id.trips_event_start_time);
        final long startTimestamp = transportationDetails.getStartTimestamp();
        if (startTimestamp == 0) {
            startTimeView.setVisibility(GONE);
        } else {
            String timeZone = transportationDetails.getStartPlace().getTimeZoneIdForDisplay();
            String timeLabel = timeZone == null ?
                    getContext().getString(R.string.TRIPS_CUSTOM_EVENT_DETAILS_START_TIME_WITHOUT_TIMEZONE_LABEL)
                    :
                    getContext().getString(R.string.TRIPS_CUSTOM_EVENT_DETAILS_START_TIME_TIMEZONE_LABEL,
                            TimeFormats.getShortTimeZoneName(timeZone, startTimestamp));
            startTimeView.initRow(timeLabel, TimeFormats.weekdayMonthDayTime(getContext(), startTimestamp));
        }
    }

    /**
     * Opens the Google map activity with the place under the "Location" extra only when both
     * checks pass. Otherwise the place is wrapped in a one-element list for the static map
     * activity.
     */
    private void startMapActivity(Place place) {
        // 0 means Google Play services are available on this device
        if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) == 0 && PlaceUtils.isMappable(place)) {
            Intent intent = new Intent(this.getContext(), TripsGoogleMapActivity.class);
            intent.putExtra("Location", place);
            getContext().startActivity(intent);
        } else {
            ArrayList<Place> places = new ArrayList<>();
            places.add(place);
            getContext().startActivity(TripsStaticMapActivity.newIntent(this.getContext(), places));
        }
    }

    /**
     * Both containers hold a view with the same directionsTaxiLayout id, so each is looked up
     * inside its own container rather than from this view.
     */
    public void findViews() {
        startPlaceContainer = findViewById(R.id.trips_transportation_start_place);
        endPlaceContainer = findViewById(R.id.trips_transportation_end_place);
        startPlaceDirectionsTaxiLayout = startPlaceContainer.findViewById(R.id.directionsTaxiLayout);
        endPlaceDirectionsTaxiLayout = endPlaceContainer.findViewById(R.id.directionsTaxiLayout);
    }

    @Override
    public void hideLoadingLocation() {
        startPlaceDirectionsTaxiLayout.hideLoadingLocation();
        endPlaceDirectionsTaxiLayout.hideLoadingLocation();
    }

    /**
     * Passes the same location to both taxi layouts, each with its stored place; either place may
     * be null, since the details allow a missing start or end.
     */
    @Override
    public void onLocationFetched(Location location) {
        final Place startPlace = transportationDetails.getStartPlace();
        startPlaceDirectionsTaxiLayout.onLocationFetched(location, startPlace, EventType.DIRECTIONS);

        final Place endPlace = transportationDetails.getEndPlace();
        endPlaceDirectionsTaxiLayout.onLocationFetched(location, endPlace, EventType.DIRECTIONS);
    }

    /**
     * Each place is filled before its phone, and divider visibilities are computed last, after
     * every row has been shown or hidden.
     */
    @Override
    public void setEventDetails(TransportationDetails details) {
        this.transportationDetails = details;
        setStartPlace();
        setPlacePhone(details.getStartPlace(), startPlaceContainer);
        setEndPlace();
        setPlacePhone(details.getEndPlace(), endPlaceContainer);
        setStartTimestamp();
        setEventNote();
        ViewGroup rootView = findViewById(R.id.event_place_information_layout);
        RedEyeLabelHelper.updateCardViewDividerVisibilities(rootView);
    }

    @Override
    public void setLocationFinder(LocationFinder locationFinder) {
        startPlaceDirectionsTaxiLayout.setLocationFinder(locationFinder);
        endPlaceDirectionsTaxiLayout.setLocationFinder(locationFinder);
    }

    @Override
    public void showLoadingLocation() {
        startPlaceDirectionsTaxiLayout.showLoadingLocation();
        endPlaceDirectionsTaxiLayout.showLoadingLocation();
    }
}
