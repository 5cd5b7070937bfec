/*
 * Works out origin, destination and airplane positions for a flight or a transit segment, then
 * draws them on a Google map as pins joined by a geodesic line, and also fits the camera and saves
 * its state. setFlight reads reported coordinates or places the airplane along the route by a
 * progress percent. The map arrives later through onMapAvailable, and ensureMapSetUp must then
 * create the map context before populateMap, because the marker icon lookups read it. The camera
 * helpers fit every point into the measured container, and a Bundle saves and restores the camera
 * position.
 */
package com.pelratra.android.flighttracker.detail;

import app.datetime.DateTimeUtils;
import app.datetime.TimeFormatter;

import com.pelratra.android.core.util.GeoUtils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.AppConfiguration;
import com.pelratra.android.AppResources;
import com.pelratra.android.flighttracker.FlightStatus;
import com.pelratra.android.maps.googlestatic.StaticMapLayoutListener;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import com.pelratra.android.explore.map.MapUtils;

import resources.ContextColors;

import locator.ServiceLocator;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import maps.MapContext;

public class FlightTrackerMapRenderer implements MapProvider.MapCallback {
    /**
     * Converted to pixels in the constructor and used as the edge padding when the camera fits the
     * route bounds.
     */
    private static final int MAP_PADDING_DP = 42;
    /**
     * Bundle key shared by saveInstanceState and restoreCameraPosition, so the two must stay in
     * step.
     */
    private static final String KEY_CAMERA_POSITION = "com.pelratra.android.flighttracker.detail.CAMERA_POSITION";

    private FlightTrackerResponse flight;
    private GoogleMap map;

    private LatLng origin;
    private LatLng destination;
    /**
     * Null when the flight status is not one of the handled types, and then the airplane marker is
     * not drawn and the line runs straight from origin to destination.
     */
    private LatLng airplane;
    private View mapContainer;
    private int mapPaddingPx;
    /**
     * Created in ensureMapSetUp and holds the pin drawables and route color that the drawing
     * methods use.
     */
    private MapContext assets;

    /**
     * Only computes positions from the response and never touches a map.
     */
    public FlightTrackerMapRenderer(FlightTrackerResponse flight) {
        setFlight(flight);
    }

    public FlightTrackerMapRenderer(TransitTravelSegment transitTravelSegment) {
        setFlight(transitTravelSegment);
    }

    /**
     * Requests the map asynchronously, so map stays null until onMapAvailable runs, and until then
     * any call that uses map cannot work.
     */
    public FlightTrackerMapRenderer(Context context, MapProvider mapProvider, View mapContainer) {
        this.mapContainer = mapContainer;
        // For example, at a density of 2.0 the padding is 42 × 2.0 = 84 px, truncated to an int.
        this.mapPaddingPx = (int) (MAP_PADDING_DP * context.getResources().getDisplayMetrics().density);
        mapProvider.getMap(this);
    }

    public void setFlight(FlightTrackerResponse flight) {
        this.flight = flight;
        // A NaN latitude or longitude skips the assignment, so origin keeps whatever value it had
        // before, which is null on first use.
        if (!Double.isNaN(flight.getDepartureAirportLatitude()) && !Double.isNaN(flight.getDepartureAirportLongitude())) {
            origin = new LatLng(flight.getDepartureAirportLatitude(), flight.getDepartureAirportLongitude());
        }

        if (!Double.isNaN(flight.getArrivalAirportLatitude()) && !Double.isNaN(flight.getArrivalAirportLongitude())) {
            destination = new LatLng(flight.getArrivalAirportLatitude(), flight.getArrivalAirportLongitude());
        }

        if (flight.getAirplaneLatitude() != null && flight.getAirplaneLongitude() != null) {
            // When extrapolation is on, the reported position is only a starting point, and the
            // marker is moved further toward the destination.
            if (flight.isExtrapolateFlightLocation()) {
                airplane = getAirplaneMarkerPositionFromPreviousLocation();
            } else {
                airplane = new LatLng(flight.getAirplaneLatitude(), flight.getAirplaneLongitude());
            }
        } else {
            // With no reported coordinates, the marker is placed along the straight
            // origin–destination route by the flight's progress percent.
            airplane = getAirplaneMarkerPositionFromOriginDestination();
        }
    }

    /**
     * Leaves the flight field as it was, so marker lookups and the heading depend on any earlier
     * response that was set.
     */
    public void setFlight(TransitTravelSegment transitTravelSegment) {
        Place departurePlace = transitTravelSegment.getDeparturePlace();
        Place arrivalPlace = transitTravelSegment.getArrivalPlace();
        LocalDateTime departureTimestamp = DateTimeUtils.parseLocalDateTime(transitTravelSegment.getDepartureTimestamp());
        LocalDateTime arrivalTimestamp = DateTimeUtils.parseLocalDateTime(transitTravelSegment.getArrivalTimestamp());
        // These values come from each place's arithmetic zone id, and each timestamp is compared
        // against the one for its own end of the trip.
        LocalDateTime departureTimeZone = TimeFormatter.getZonedLocalDateTime(departurePlace.getTimeZoneIdForArithmetic());
        LocalDateTime arrivalTimeZone = TimeFormatter.getZonedLocalDateTime(arrivalPlace.getTimeZoneIdForArithmetic());

        int transitProgressPercent;
        // Not yet departed gives 0, and already arrived gives 100, which keeps the division below
        // to the in-flight case.
        if (departureTimestamp.isAfter(departureTimeZone)) {
            transitProgressPercent = 0;
        } else if (arrivalTimestamp.isBefore(arrivalTimeZone)) {
            transitProgressPercent = 100;
        } else {
            int transitDurationSeconds = transitTravelSegment.getDurationMinutes() * 60;
            long secondsPassed = ChronoUnit.SECONDS.between(departureTimestamp, departureTimeZone);
            // Elapsed seconds over the scheduled duration: with a 120-minute segment, 7200 s, and
            // 1800 s passed, this gives 1800 × 100 / 7200 = 25.
            transitProgressPercent = (int) (((int) secondsPassed * 100f) / transitDurationSeconds);
        }

        origin = new LatLng(departurePlace.getLatitude(), departurePlace.getLongitude());
        destination = new LatLng(arrivalPlace.getLatitude(), arrivalPlace.getLongitude());

        // The end cases reuse the origin and destination objects themselves, so the airplane
        // shares their reference.
        if (transitProgressPercent <= 0) {
            airplane = origin;
        } else if (transitProgressPercent >= 100) {
            airplane = destination;
        } else {
            float distanceCovered = getDistanceCovered(origin, destination, transitProgressPercent);
            airplane = getLatLngFromDistanceCovered(origin, destination, distanceCovered);
        }
    }

    /**
     * Scales the straight-line distance by the percent: a 1000 km route at 25 gives 250 km.
     */
    private float getDistanceCovered(LatLng origin, LatLng destination, float flightProgressPercent) {
        return getDistanceBetween(origin, destination) * (flightProgressPercent / 100);
    }

    private LatLng getLatLngFromDistanceCovered(LatLng origin, LatLng destination, float distanceCovered) {
        // Moves the given distance from origin along the value GeoUtils.measure returns for the
        // pair, the same value getPlaneHeading uses as the heading, truncated to an int.
        return GeoUtils.interpolate(origin, distanceCovered, (int) GeoUtils.measure(origin, destination));
    }

    /**
     * Picks the icon by reference identity (==), not by coordinates, so a point that is the same
     * object as origin or airplane gets that pin even when it is passed as another role.
     */
    private MarkerOptions createMomondoMarker(Context context, LatLng latLng, float zIndex) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.zIndex(zIndex);
        if (latLng == origin) {
            Drawable drawable = ContextColors.getDrawable(context, assets.getResources().getRouteNeutralPin());
            markerOptions.icon(MapUtils.drawableToBitmap(drawable));
        } else if (latLng == airplane) {
            Drawable drawable = ContextColors.getDrawable(context, assets.getResources().getRouteStatusPin());
            markerOptions.icon(MapUtils.drawableToBitmap(drawable));
        } else {
            Drawable drawable = ContextColors.getDrawable(context, getLocationMarkerId());
            markerOptions.icon(MapUtils.drawableToBitmap(drawable));
        }
        return markerOptions;
    }

    /**
     * The result is null for any status that getApproximateAirplaneMarkerPosition does not handle.
     */
    private LatLng getAirplaneMarkerPositionFromOriginDestination() {
        return getApproximateAirplaneMarkerPosition(origin, destination, flight.getFlightProgressPercent());
    }

    /**
     * Starts from the last reported position and applies the progress measured from that point,
     * not from the departure airport.
     */
    private LatLng getAirplaneMarkerPositionFromPreviousLocation() {
        LatLng lastKnownLocation = new LatLng(flight.getAirplaneLatitude(), flight.getAirplaneLongitude());
        return getApproximateAirplaneMarkerPosition(lastKnownLocation, destination, flight.getProgressPercentFromLastKnownLocation());
    }

    /**
     * At 100 or above it returns the destination field itself, not the destination parameter, and
     * statuses other than the three listed give null.
     */
    private LatLng getApproximateAirplaneMarkerPosition(LatLng origin, LatLng destination, int flightProgressPercent) {
        switch (flight.getStatusType()) {
            case SCHEDULED:
            case LANDED:
            case ACTIVE:
                if (flightProgressPercent < 100) {
                    float distanceCovered = getDistanceCovered(origin, destination, flightProgressPercent);
                    return getLatLngFromDistanceCovered(origin, destination, distanceCovered);
                }
                return this.destination;
            default:
                return null;
        }
    }

    private CameraUpdate getDefaultCameraPosition() {
        // Bounds fitting needs real pixel sizes, so an unmeasured container is logged and null is
        // returned, and the callers then skip the camera move.
        if (mapContainer.getMeasuredWidth() == 0 || mapContainer.getMeasuredHeight() == 0) {
            Logger.crashlytics(new IllegalStateException("Attempt to update GoogleMap while its container view is not laid out yet"));
            return null;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder()
                .include(origin)
                .include(destination);
        // The airplane joins the bounds only when known, so the fitted view covers all drawn
        // points.
        if (airplane != null) {
            builder.include(airplane);
        }

        return CameraUpdateFactory.newLatLngBounds(builder.build(), mapContainer.getMeasuredWidth(), mapContainer.getMeasuredHeight(), mapPaddingPx);
    }

    /**
     * Uses the platform Location distance in meters, so the distances in this class are in meters.
     */
    private float getDistanceBetween(LatLng origin, LatLng destination) {
        Location locationOrigin = new Location("Origin");
        locationOrigin.setLatitude(origin.latitude);
        locationOrigin.setLongitude(origin.longitude);

        Location locationDestination = new Location("Destination");
        locationDestination.setLatitude(destination.latitude);
        locationDestination.setLongitude(destination.longitude);

        return locationOrigin.distanceTo(locationDestination);
    }

    /**
     * With no flight, the neutral pin is used; otherwise the status type name is mapped onto
     * FlightStatus, which must declare a constant with the same name or valueOf throws.
     */
    private int getLocationMarkerId() {
        return flight == null
                ? assets.getResources().getRouteNeutralPin()
                : FlightStatus.valueOf(flight.getStatusType().name())
                .getLocationMarkerId(flight, assets);
    }

    /**
     * Returns the rotation in whole degrees that is applied to the airplane marker.
     */
    private int getPlaneHeading(LatLng location) {
        boolean arrivedAtSameSpot = location.equals(destination);
        boolean arrived = flight != null && flight.getFlightProgressPercent() == 100;

        double planeHeading;

        // Once at the destination, the bearing from the destination to itself gives no direction,
        // so the heading is taken from a point at 95% of the route, for example 950 m along a 1000
        // m route.
        if (arrivedAtSameSpot || arrived) {
            // At the destination, take the heading from a point shortly before it
            float distance = getDistanceBetween(origin, destination) * 0.95f;
            LatLng latLng = getLatLngFromDistanceCovered(origin, destination, distance);
            planeHeading = GeoUtils.measure(latLng, destination);
        } else {
            planeHeading = GeoUtils.measure(location, destination);
        }
        return (int) planeHeading;
    }

    /**
     * A visible region whose corners are equal is treated as not laid out yet.
     */
    private boolean isMapLaidOut(LatLngBounds bounds) {
        return !bounds.northeast.equals(bounds.southwest);
    }

    private boolean isOriginOrDestinationHidden(LatLngBounds bounds) {
        return !bounds.contains(origin) || !bounds.contains(destination);
    }

    private boolean isPlaneHidden(LatLngBounds bounds) {
        return !bounds.contains(airplane);
    }

    /**
     * Clears first so that repeated calls do not stack extra lines and markers.
     */
    private void populateMapForKayak(Context context) {
        map.clear();

        PolylineOptions lineOptions = new PolylineOptions()
                .color(ContextCompat.getColor(context, AppResources.ColorResources.transparent_white_percent_95))
                .geodesic(true)
                .zIndex(1f);
        // Routing the line through the airplane makes it bend at the plane's current position.
        if (airplane != null) {
            lineOptions.add(origin, airplane, destination);
        } else {
            lineOptions.add(origin, destination);
        }
        map.addPolyline(lineOptions);

        // Both endpoint markers take the same status-based icon from getLocationMarkerId, drawn
        // below the line and the plane.
        MarkerOptions originMarkerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(getLocationMarkerId()))
                .position(origin)
                .anchor(0.5f, 0.5f)
                .zIndex(0f);

        MarkerOptions destinationMarkerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(getLocationMarkerId()))
                .position(destination)
                .anchor(0.5f, 0.5f)
                .zIndex(0f);

        map.addMarker(originMarkerOptions);
        map.addMarker(destinationMarkerOptions);

        if (airplane != null) {
            MarkerOptions options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(AppResources.DrawableResources.flight_tracker_airplane_marker))
                    .position(airplane)
                    .rotation(getPlaneHeading(airplane))
                    .anchor(0.5f, 0.5f)
                    .rotation(getPlaneHeading(airplane))
                    .zIndex(1f);
            // The info window shown here is the layout inflated by MarkerInfoWindowAdapter, once
            // ensureMapSetUp has installed it.
            map.addMarker(options).showInfoWindow();
        }
    }

    private void populateMapForMomondo(Context context) {
        map.clear();
        // Without the map context this path only clears the map, so ensureMapSetUp must run first.
        if (assets != null) {
            PolylineOptions lineOptions = new PolylineOptions();
            lineOptions.geodesic(true);
            lineOptions.color(assets.getResources().getRouteStrokeColor());

            MarkerOptions originMarkerOptions = createMomondoMarker(context, origin, 0f);
            MarkerOptions destinationMarkerOptions = createMomondoMarker(context, destination, 0f);

            // The airplane marker is added before the origin and destination markers, and its
            // z-index of 1 keeps it above them.
            if (airplane != null) {
                lineOptions.add(origin, airplane, destination);
                MarkerOptions airplaneMarkerOptions = createMomondoMarker(context, airplane, 1f);
                map.addMarker(airplaneMarkerOptions).showInfoWindow();
            } else {
                lineOptions.add(origin, destination);
            }

            map.addMarker(originMarkerOptions);
            map.addPolyline(lineOptions);
            map.addMarker(destinationMarkerOptions);
        }
    }

    /**
     * Only under the configuration flag, and only when a container was given, it reserves half the
     * gradient height at the bottom, for example 96 px gives 48 px.
     */
    private void setupPadding(GoogleMap map) {
        if (((AppConfiguration) ServiceLocator.get(AppConfiguration.class)).isMomondo()) {
            if (mapContainer != null) {
                int bottomPadding = mapContainer.getContext().getResources().getDimensionPixelSize(AppResources.DimenResources.flight_tracker_map_gradient_height);
                map.setPadding(0, 0, 0, bottomPadding / 2);
            }
        }
    }

    /**
     * Animated variant of setDefaultCameraPosition, and it does nothing when the container is not
     * measured.
     */
    protected void animateDefaultCameraPosition() {
        CameraUpdate cameraUpdate = getDefaultCameraPosition();
        if (cameraUpdate != null) {
            map.animateCamera(cameraUpdate);
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    public void ensureMapSetUp(FragmentActivity activity) {
        // Before onMapAvailable has run, map is null and nothing is set up, including the map
        // context that drawing needs.
        if (map != null) {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            MapUtils.initMapUIWithoutZoom(map);
            map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(activity));
            assets = new MapContext(activity);
        }
    }

    /**
     * Checks the current visible region and refits the camera only when a drawn point has scrolled
     * out of view.
     */
    public void ensureMarkersVisible() {
        LatLngBounds bounds = null;

        try {
            // A projection failure is logged, and bounds then stays null so that nothing happens.
            bounds = map.getProjection().getVisibleRegion().latLngBounds;
        } catch (Exception e) {
            Logger.crashlytics(e);
        }

        if (bounds != null) {
            if (isMapLaidOut(bounds) && origin != null && destination != null) {
                // With no airplane there is no visibility check at all, so the camera is left as
                // it is.
                if (airplane == null) {
                    return;
                }

                if (isOriginOrDestinationHidden(bounds) || isPlaneHidden(bounds)) {
                    setDefaultCameraPosition();
                }
            }
        }
    }

    public void makeMapStatic() {
        map.getUiSettings().setAllGesturesEnabled(false);
    }

    @Override
    public void onMapAvailable(GoogleMap map) {
        this.map = map;
        setupPadding(map);
    }

    /**
     * The configuration flag chooses which of the two drawing styles runs, and both clear the map
     * first.
     */
    public void populateMap(Context context) {
        boolean isMomondo = ((AppConfiguration) ServiceLocator.get(AppConfiguration.class)).isMomondo();

        if (isMomondo) {
            populateMapForMomondo(context);
        } else {
            populateMapForKayak(context);
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    public void removeMarkerClickListener() {
        // Returning true consumes the tap, so the map does not center on the marker or open its
        // info window.
        map.setOnMarkerClickListener(__ -> true);
    }

    /**
     * A saved position wins over fitting the route, so a rotated screen keeps the user's pan and
     * zoom.
     */
    protected void restoreCameraPosition(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA_POSITION)) {
            // The cast relies on saveInstanceState having stored a CameraPosition under this key.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition((CameraPosition) savedInstanceState.getParcelable(KEY_CAMERA_POSITION));
            map.moveCamera(cameraUpdate);
        } else {
            setDefaultCameraPosition();
        }
    }

    protected void saveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_CAMERA_POSITION, map.getCameraPosition());
    }

    /**
     * Moves at once with no animation, and it is skipped when getDefaultCameraPosition returns
     * null.
     */
    public void setDefaultCameraPosition() {
        CameraUpdate cameraUpdate = getDefaultCameraPosition();
        if (cameraUpdate != null) {
            map.moveCamera(cameraUpdate);
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    public void setMapClickListener(Context context) {
        map.setOnMapClickListener(__ -> FlightTrackerMapActivity.showMapActivity(context, flight));
        map.setOnMarkerClickListener(__ -> {
            FlightTrackerMapActivity.showMapActivity(context, flight);
            return true;
        });
    }

    /**
     * The listener is registered before layout so it can act once the view is measured, and
     * airplane may be passed as null.
     */
    public void showStaticMap(ImageView mapView) {
        StaticMapLayoutListener staticMapLayoutListener = new StaticMapLayoutListener(mapView, origin, airplane, destination);
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(staticMapLayoutListener);
    }

    /**
     * Supplies the whole info window view for markers on this map.
     */
    public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        private FragmentActivity activity;

        private MarkerInfoWindowAdapter(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Inflates a fresh view on each call, and because it is never null the map does not
            // ask getInfoContents.
            return activity.getLayoutInflater().inflate(AppResources.LayoutResources.flight_tracker_map_marker_info_layout, null);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }
}
