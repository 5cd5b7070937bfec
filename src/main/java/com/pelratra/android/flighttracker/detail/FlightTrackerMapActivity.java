package com.pelratra.android.flighttracker.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

/**
 * Full-screen map of one tracked flight: its route, the plane and its speed and altitude, shown
 * by FlightTrackerMapFragment, which reads the flight from this activity.
 */
public class FlightTrackerMapActivity extends BaseActivity {

    private static final String EXTRA_FLIGHT = "FlightTrackerMapActivity.EXTRA_FLIGHT";

    private FlightTrackerResponse flight;

    public static Intent newIntent(Context context, FlightTrackerResponse flight) {
        Intent intent = new Intent(context, FlightTrackerMapActivity.class);
        intent.putExtra(EXTRA_FLIGHT, flight);
        return intent;
    }

    /** Opens the map of the flight; a null flight opens nothing. */
    public static void showMapActivity(Context context, FlightTrackerResponse flight) {
        if (flight != null) {
            context.startActivity(newIntent(context, flight));
        }
    }

    public FlightTrackerResponse getFlight() {
        return flight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flight = getIntent().getParcelableExtra(EXTRA_FLIGHT);
        if (flight == null) {
            finish();
            return;
        }
        setContentView(AppResources.LayoutIds.flight_tracker_map_activity);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(AppResources.StringResources.FLIGHT_TRACKER_ORIGIN_TO_DESTINATION,
                    flight.getDepartureAirportCode(), flight.getArrivalAirportCode()));
        }
    }
}
