/*
 * Abstract base for the map fragments of the flight detail screen, holding the speed, altitude and
 * estimated-location views drawn over the map. Subclasses call findViews once their layout exists,
 * then fillMapTextViews for each response; getMap stays abstract for them to implement from
 * MapProvider.
 */
package com.pelratra.android.flighttracker.detail;

import android.view.View;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.text.NumberFormat;

public abstract class FlightTrackerBaseMapFragment extends BaseFragment implements MapProvider {

    protected TextView speed;
    protected TextView altitude;
    protected TextView estimatedLocation;

    protected void findViews() {
        speed = (TextView) findViewById(R.id.speed);
        altitude = (TextView) findViewById(R.id.altitude);
        estimatedLocation = (TextView) findViewById(R.id.estimatedLocation);
    }

    /**
     * Speed and altitude count as available only for an ACTIVE flight with a non-null value, so a
     * LANDED flight that still reports an altitude has it hidden.
     */
    private boolean isPlaneAltitudeAvailable(FlightTrackerResponse response) {
        return response.getStatusType() == FlightTrackerResponse.FlightStatus.ACTIVE && response.getAltitude() != null;
    }

    private boolean isPlaneSpeedAvailable(FlightTrackerResponse response) {
        return response.getStatusType() == FlightTrackerResponse.FlightStatus.ACTIVE && response.getSpeed() != null;
    }

    /**
     * The position counts as known only when both coordinates are present and the response does
     * not flag the location as extrapolated.
     */
    private boolean isPlaneLocationAvailable(FlightTrackerResponse response) {
        return response.getAirplaneLatitude() != null && response.getAirplaneLongitude() != null && !response.isExtrapolateFlightLocation();
    }

    protected void fillMapTextViews(FlightTrackerResponse response) {
        // The estimated-location notice is the inverse of that check: GONE for a known position,
        // VISIBLE otherwise.
        int visibility = isPlaneLocationAvailable(response) ? View.GONE : View.VISIBLE;
        estimatedLocation.setVisibility(visibility);
        if (isPlaneSpeedAvailable(response)) {
            // NumberFormat.getInstance uses the default locale, so a speed of 35000 could read as
            // 35,000 or 35.000 before it goes into the string resource.
            speed.setText(getString(R.string.FLIGHT_TRACKER_MAP_FLIGHT_SPEED,
                    NumberFormat.getInstance().format(response.getSpeed())));
            speed.setVisibility(View.VISIBLE);
        } else {
            speed.setVisibility(View.GONE);
        }

        if (isPlaneAltitudeAvailable(response)) {
            altitude.setText(getString(R.string.FLIGHT_TRACKER_MAP_FLIGHT_ALTITUDE,
                    NumberFormat.getInstance().format(response.getAltitude())));
            altitude.setVisibility(View.VISIBLE);
        } else {
            altitude.setVisibility(View.GONE);
        }
    }

    @Override
    public abstract void getMap(MapProvider.MapCallback callback);
}
