/*
 * Shows a full-screen map for the flight held by a FlightTrackerMapActivity host. onCreateView
 * inflates the layout and finds views, and onActivityCreated then requests the map through getMap.
 * Once the map is ready, a layout listener waits for the map view to be laid out, reads the host's
 * flight and builds the renderer, restoring the camera from saved state. After that, resume
 * repopulates the map, the reset item animates back to the default camera, and saving stores the
 * camera state through the renderer.
 */
package com.pelratra.android.flighttracker.detail;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.SupportMapFragment;
import com.pelratra.android.R;
import com.pelratra.android.common.MapStyleApplier;
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import locator.ServiceLocator;

public class FlightTrackerMapFragment extends FlightTrackerBaseMapFragment
        implements OnMapReadyCallback {

    /**
     * Stays null until the first layout callback after the map is ready, so every use is guarded.
     */
    private FlightTrackerMapRenderer mapDelegate;
    private GoogleMap googleMap;
    private MapProvider.MapCallback mapReadyListener;

    private FlightTrackerMapActivity getMapActivity() {
        return (FlightTrackerMapActivity) getActivity();
    }

    /**
     * The order is setup, flight, markers, camera restore from the bundle (null on first
     * creation), then populate. Map text views are filled only for scheduled, landed and active
     * flights.
     */
    private void setupMapDelegate(Bundle bundle, FlightTrackerResponse flight) {
        mapDelegate = new FlightTrackerMapRenderer(getActivity(), this, getMapFragment().getView());
        mapDelegate.ensureMapSetUp(getActivity());
        mapDelegate.setFlight(flight);
        mapDelegate.ensureMarkersVisible();
        mapDelegate.restoreCameraPosition(bundle);
        mapDelegate.populateMap(getActivity());

        switch (flight.getStatusType()) {
            case SCHEDULED:
            case LANDED:
            case ACTIVE:
                fillMapTextViews(flight);
                break;
            default:
                //Nothing to do
                break;
        }
    }

    @Override
    public void getMap(MapProvider.MapCallback mapReadyListener) {
        // The listener is stored before dispatch, so it runs whether the map already exists or
        // arrives asynchronously.
        this.mapReadyListener = mapReadyListener;

        if (googleMap != null) {
            onMapReady(googleMap);
        } else {
            getMapFragment().getMapAsync(this);
        }
    }

    public SupportMapFragment getMapFragment() {
        return ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragment));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // The lambda captures this bundle, so the camera restore in setupMapDelegate uses the
        // state passed to onActivityCreated.
        getMap(googleMap -> getMapFragment().getView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new OnLayoutCallback<View>(getMapFragment().getView()) {
                    @Override
                    protected void onLayout() {
                        // The flight is read from the host at layout time, not when the fragment
                        // was created.
                        FlightTrackerResponse flight = getMapActivity().getFlight();
                        setupMapDelegate(bundle, flight);
                    }
                }));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actionbar_flight_tracker_map, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.flight_tracker_map_fragment, container, false);
        findViews();
        return mRootView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        FragmentActivity activity = getActivity();
        if (activity != null) {
            ServiceLocator.get(MapStyleApplier.class)
                    .applyFlightDarkOrLightStyle(activity, googleMap);
        }

        if (mapReadyListener != null) {
            mapReadyListener.onMapAvailable(googleMap);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.reset) {
            // Before the renderer exists, reset does nothing but still consumes the item.
            if (mapDelegate != null) {
                mapDelegate.animateDefaultCameraPosition();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped on the first resume, because the renderer is only built later, in the layout
        // callback.
        if (mapDelegate != null) {
            mapDelegate.ensureMapSetUp(getActivity());
            mapDelegate.populateMap(getActivity());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // Camera state is saved only after the renderer exists.
        if (mapDelegate != null) {
            mapDelegate.saveInstanceState(bundle);
        }
    }
}
