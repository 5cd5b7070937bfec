/*
 * Shows a single trip Place on a Google map with a marker and a toolbar title, and supplies the
 * external-map query used by the base class. onCreate reads the Place from the Intent and finishes
 * if there is none. It then restores the last camera position and attaches or reuses a
 * SupportMapFragment that loads the map asynchronously. When onMapReady fires, it styles the map
 * and, only if the place had coordinates, adds the marker and positions the camera. A
 * camera-change listener records each new camera position, and onSaveInstanceState stores it, so
 * after recreation the map reopens at the user's last pan and zoom.
 */
package com.pelratra.android.trips;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.pelratra.android.AppResources;
import com.pelratra.android.common.MapStyleApplier;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.util.PlaceUtils;

import locator.ServiceLocator;

public class TripsGoogleMapActivity extends AbstractTripsMapActivity implements OnMapReadyCallback {

    /**
     * Key under which callers put the Place parcelable.
     */
    public static final String KEY_PLACE_INTENT_EXTRA = "Location";
    private static final String KEY_CAMERA_POSITION = "KEY_CAMERA_POSITION";
    /**
     * Zoom level used only when no saved camera position exists.
     */
    private static final int CAMERA_ZOOM_DEFAULT = 14;

    private String title;
    private LatLng latLng;
    private CameraPosition cameraPosition;

    @Override
    protected String getIntentString() {
        // Without coordinates, the query is just the title, or "" when there is none.
        if (latLng == null) {
            return title != null ? title : "";
        }
        // With coordinates the query is "lat,lng(title)". For example, 48.1, 11.5 and title
        // "Hotel" give "48.1,11.5(Hotel)".
        return latLng.latitude + "," + latLng.longitude + "(" + title + ")";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.trips_google_map_activity);
        // Must run before the toolbar setup below, because this is where title is set.
        parseIntent(getIntent());
        restoreInstance(savedInstanceState);

        Toolbar toolbar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // When the place had neither a name nor a raw address, the toolbar keeps its default
        // title.
        if (title != null) {
            toolbar.setTitle(title);
        }

        createMapFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Holds the latest position reported by the camera listener; it is null if the map never
        // became ready.
        outState.putParcelable(KEY_CAMERA_POSITION, cameraPosition);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        ((MapStyleApplier) ServiceLocator.get(MapStyleApplier.class)).applyDarkOrLightStyle(this, googleMap);
        // A place without coordinates gets only the map style, with no marker and no camera move.
        if (latLng == null) {
            return;
        }

        addMarker(googleMap);
        moveCamera(googleMap);
    }

    private void parseIntent(Intent intent) {
        Place place = intent.getParcelableExtra(KEY_PLACE_INTENT_EXTRA);
        if (place != null) {
            // Only mappable places get coordinates. The title prefers the name, then the raw
            // address, and otherwise stays null.
            if (PlaceUtils.isMappable(place)) {
                latLng = new LatLng(place.getLatitude(), place.getLongitude());
            }

            if (!TextUtils.isEmpty(place.getName())) {
                title = place.getName();
            }
            else if (!TextUtils.isEmpty(place.getRawAddress())) {
                title = place.getRawAddress();
            }
        }
        else {
            // Without a Place there is nothing to show, so the activity closes.
            finish();
        }
    }

    private void restoreInstance(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cameraPosition = savedInstanceState.getParcelable(KEY_CAMERA_POSITION);
        }
    }

    private void createMapFragment() {
        final String tag = "GoogleMapFragment";
        // After recreation the FragmentManager restores the fragment under this tag, so looking it
        // up first avoids adding a second map.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentByTag(tag);

        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(
                    AppResources.ViewIds.google_map_frame,
                    mapFragment,
                    tag
            ).commit();
        }

        // Registers this activity for onMapReady whether the fragment is new or reused.
        mapFragment.getMapAsync(this);
    }

    private void addMarker(GoogleMap map) {
        MarkerOptions markerOpts = new MarkerOptions();
        if (latLng != null) {
            markerOpts.position(latLng);

        }

        if (title != null) {
            markerOpts.title(title);

        }

        map.addMarker(markerOpts);
    }

    private void moveCamera(GoogleMap map) {
        // A restored position takes priority; otherwise the camera centers on the place at the
        // default zoom.
        if (cameraPosition == null) {
            cameraPosition = new CameraPosition.Builder()
                    .zoom(CAMERA_ZOOM_DEFAULT)
                    .target(latLng)
                    .build();
        }

        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        // Each camera change overwrites cameraPosition, so the saved state reflects what the user
        // last saw.
        map.setOnCameraChangeListener(position -> cameraPosition = position);
    }

}
