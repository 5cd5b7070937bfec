/*
 * Drives a place's directions and taxi row: it inflates a hotel or general layout, shows the
 * distance from a device location, and wires click listeners that open a map app, ask the
 * LocationFinder for a location, or launch the taxi screen. onLocationFetched redraws the distance
 * views for a newly obtained location and then hides the spinner that showLoadingLocation
 * displays.
 */
package com.pelratra.android.trips.views;

import com.google.maps.android.SphericalUtil;

import app.pricing.PriceDisplayConfig;

import android.content.Context;
import android.content.res.TypedArray;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.appbase.MapIntents;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.TaxiViewActivity;
import com.pelratra.android.trips.common.LocationFinder;
import com.pelratra.android.trips.events.editing.views.VerticalLinearLayout;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.util.PlaceUtils;
import com.pelratra.android.trips.util.TripsPlaceAddress;

import app.settings.ApplicationSettings;

import locator.ServiceLocator;

public class DirectionsTaxiLayout extends VerticalLinearLayout {
    /**
     * Meters in one statute mile, used to turn SphericalUtil's meter result into miles.
     */
    public static final double METERS_PER_MILE = 1609.344;

    /**
     * Picks the stays layout over the general place layout; in this class only the attribute
     * constructor sets it, and it must be set before inflateView runs.
     */
    protected boolean isHotel = false;
    protected LocationFinder locationFinder;

    public DirectionsTaxiLayout(Context context) {
        super(context);
        inflateView(context);
    }

    public DirectionsTaxiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute is read before inflating because inflateView picks the layout from it;
        // reading it afterwards would always inflate the general layout.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DirectionsTaxiLayout);
        isHotel = typedArray.getBoolean(R.styleable.DirectionsTaxiLayout_isHotel, false);
        typedArray.recycle();
        inflateView(context);
    }

    public void initTaxiView(final Place place, final EventType eventType) {
        initTaxiView(place, eventType, null);
    }

    /**
     * The taxi button is hidden when the place has no raw address; otherwise a tap opens
     * TaxiViewActivity for the place and the optional label.
     */
    public void initTaxiView(final Place place, final EventType eventType, final String placeLabel) {
        final View showDriverView = findViewById(R.id.trips_place_show_driver);
        if (TextUtils.isEmpty(place.getRawAddress())) {
            showDriverView.setVisibility(View.GONE);
        }
        else {
            showDriverView.setVisibility(View.VISIBLE);
            showDriverView.setOnClickListener(
                    v -> getContext().startActivity(TaxiViewActivity.newIntent(getContext(), new TripsPlaceAddress(place, placeLabel))));
        }
    }

    /**
     * Gets the great-circle distance in meters; anything under 1000 m reads as nearby in either
     * unit system, otherwise it is formatted in miles or kilometers, for example 3218.688 m gives
     * 2.0 miles and 2500 m gives 2.5 km.
     */
    private String getDistanceString(final LatLng location, final LatLng placeLocation, final PriceDisplayConfig priceDisplayConfig) {
        double distance = SphericalUtil.computeDistanceBetween(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()),
                new com.google.android.gms.maps.model.LatLng(placeLocation.getLatitude(), placeLocation.getLongitude()));

        if (distance < 1000) {
            return getContext().getString(R.string.TRIPS_EVENT_DETAILS_NEARBY);
        }

        if (priceDisplayConfig.isImperialDistanceUnits()) {
            return getContext().getString(R.string.OPENTABLE_DISTANCE_MILES, distance / METERS_PER_MILE);
        }

        return getContext().getString(R.string.OPENTABLE_DISTANCE_KILOMETERS, distance / 1000.0D);
    }

    public void hideLoadingLocation() {
        final View distanceLoading = findViewById(R.id.trips_event_place_distance_loading);
        distanceLoading.setVisibility(View.GONE);
    }

    /**
     * Inflates into this layout; the attribute constructor calls it only after isHotel is known.
     */
    public void inflateView(final Context context) {
        final int layout = isHotel ? R.layout.trips_event_stays_directions_layout : R.layout.trips_event_place_directions_layout;
        inflate(context, layout, this);
    }

    public void onLocationFetched(final Location locFetched, final Place place, EventType eventType) {
        setupDistanceViews(locFetched, place, eventType);
        hideLoadingLocation();
    }

    public void setLocationFinder(final LocationFinder locationFinder) {
        this.locationFinder = locationFinder;
    }

    public void setupDistanceViews(final Location location, final Place place, final EventType eventType) {
        final View directions = findViewById(R.id.trips_event_place_get_directions_container);

        // The directions row appears only when location services are allowed and the place has
        // coordinates or a non-empty raw address; otherwise it is hidden.
        final boolean canShowGetDirections = ServiceLocator.get(ApplicationSettings.class).isLocationServicesAllowed()
                && (PlaceUtils.hasLatLng(place) || StringUtils.hasText(place.getRawAddress()));
        if (canShowGetDirections) {

            final TextView distanceText = (TextView) findViewById(R.id.trips_event_place_distance);

            LatLng placeLatLng = null;
            boolean requestsLocation = false;
            if (PlaceUtils.hasLatLng(place)) {
                placeLatLng = new LatLng(place.getLatitude(), place.getLongitude());
            }
            // Distance text needs place coordinates and a distance view in the layout; without a
            // device location the text is cleared and a tap asks the LocationFinder for one, so
            // setLocationFinder must have been called before that tap.
            if (PlaceUtils.hasLatLng(place) && distanceText != null) {
                if (PlaceUtils.hasLatLng(location)) {
                    final PriceDisplayConfig priceDisplayConfig = ServiceLocator.get(PriceDisplayConfig.class);
                    distanceText.setText(getDistanceString(
                            new LatLng(location.getLatitude(), location.getLongitude()), placeLatLng, priceDisplayConfig));
                }
                else {
                    distanceText.setText("");
                    directions.setOnClickListener(v -> locationFinder.onRequestLocation());
                    requestsLocation = true;
                }
            }

            // Copied into an effectively final local so the lambda can capture it. A row that asks
            // for the user's location keeps that listener until a location is set up.
            final LatLng finalPlaceLatLng = placeLatLng;
            // Otherwise a tap opens the map app with the place coordinates, null when the place
            // has only a raw address, plus that address.
            if (!requestsLocation) {
                directions.setOnClickListener(
                        v -> MapIntents.launchMapApplication(getContext(), finalPlaceLatLng, place.getRawAddress()));
            }

            directions.setVisibility(View.VISIBLE);
        }
        else {
            directions.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the distance spinner; hideLoadingLocation, also run by onLocationFetched, hides it
     * again.
     */
    public void showLoadingLocation() {
        final View distanceLoading = findViewById(R.id.trips_event_place_distance_loading);
        distanceLoading.setVisibility(View.VISIBLE);
    }
}
