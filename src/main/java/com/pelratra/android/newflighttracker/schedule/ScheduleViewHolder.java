/*
 * Binds one FlightTrackerResponse to a schedule row and forwards row taps to the hosting
 * FlightTrackerSearchActivity. The constructor looks up the row's views once; onBindViewHolder
 * then stores the flight and fills each view, with the departure flag choosing departure or
 * arrival times, the opposite airport code and which delay to check. The stored flight is the
 * state shared between binding and the click listener.
 */
package com.pelratra.android.newflighttracker.schedule;

import app.datetime.TimeFormatter;
import app.settings.ApplicationSettings;
import locator.ServiceLocator;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.image.ImageLoader;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.flighttracker.FlightStatus;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import flightlabels.FlightLabelUtils;

import java.time.ZonedDateTime;

public class ScheduleViewHolder extends RecyclerView.ViewHolder {

    private final TextView flightTimeView;
    private final TextView airportCodeView;
    private final TextView flightStatusView;
    private final ImageView airlineLogo;
    private final TextView flightNumber;
    /**
     * Passed in rather than built here, so the creator decides whether holders share one cache.
     */
    private final StatusDescriptionCache scheduleStatusCache;

    private FlightTrackerResponse flight;

    ScheduleViewHolder(View itemView, StatusDescriptionCache statusDescriptionCache) {
        super(itemView);
        flightTimeView = (TextView) itemView.findViewById(R.id.flightTime);
        airportCodeView = (TextView) itemView.findViewById(R.id.airportCode);
        flightStatusView = (TextView) itemView.findViewById(R.id.flightStatus);
        airlineLogo = (ImageView) itemView.findViewById(R.id.airlineIcon);
        flightNumber = (TextView) itemView.findViewById(R.id.flightNumber);
        scheduleStatusCache = statusDescriptionCache;
        // The lambda reads the flight field when the click happens, not when the listener is set,
        // so a recycled holder reports the flight it was last bound to.
        itemView.setOnClickListener(v -> getActivity().onScheduleResultClick(flight));
    }

    private FlightTrackerSearchActivity getActivity() {
        return ContextUtils.castContextTo(itemView.getContext(), FlightTrackerSearchActivity.class);
    }

    public void onBindViewHolder(FlightTrackerResponse flightTrackerResponse, boolean isDeparture) {
        // Must be set before the populate calls, which all read this field.
        this.flight = flightTrackerResponse;

        populateFlightTime(isDeparture);

        populateAirportCode(isDeparture);

        populateFlightStatus(isDeparture);

        populateAirlineLogo();

        populateFlightNumber();
    }

    private void populateFlightTime(boolean isDeparture) {
        ZonedDateTime timeToDisplay = isDeparture ? flight.getScheduledDepartureGateDateTime() : flight.getScheduledArrivalGateDateTime();
        String timeString = TimeFormatter.formatTimeComponent(itemView.getContext(), timeToDisplay);
        flightTimeView.setText(timeString);
    }

    private void populateAirportCode(boolean isDeparture) {
        // The opposite end of the trip: a departures row shows where the flight goes, an arrivals
        // row where it came from.
        String airportCode = isDeparture ? flight.getArrivalAirportCode() : flight.getDepartureAirportCode();
        airportCodeView.setText(airportCode);
    }

    private void populateFlightStatus(boolean isDeparture) {
        boolean hasDelay = isDeparture ? flight.isDepartureDelayed() : flight.isArrivalDelayed();
        // Delay minutes replace the cached description only when the app configuration's isMomondo
        // check passes and the tab's side is delayed; otherwise the cache supplies the text.
        if (ServiceLocator.get(AppConfiguration.class).isMomondo() && hasDelay) {
            updateFlightStatusWithDelayedMinutes(isDeparture);
        } else {
            updateFlightStatusFromCache();
        }

        // Runs in both branches, reusing the status badge background color as text color; valueOf
        // throws IllegalArgumentException if the status type's name has no matching FlightStatus
        // constant.
        int backgroundColorId = FlightStatus.valueOf(flight.getStatusType().name())
                .getBadgeBackgroundColorId(flight);
        int backgroundColor = ContextCompat.getColor(itemView.getContext(), backgroundColorId);
        flightStatusView.setTextColor(backgroundColor);
    }

    private void populateAirlineLogo() {
        final String airlineLogoUrl = ServiceLocator.get(ApplicationSettings.class).getServerImageUrl(flight.getAirlineLogoURL());

        // Passes the default airline drawable along with the URL built from the logo path the
        // flight carries.
        ImageLoader.loadImageAsync(itemView.getContext(),
                airlineLogo,
                R.drawable.default_airline_40,
                airlineLogoUrl);
    }

    private void populateFlightNumber() {
        String airlineCodeAndFlightNumber = FlightLabelUtils.getAirlineCodeAndFlightNumber(itemView.getContext(), flight);
        flightNumber.setText(airlineCodeAndFlightNumber);
    }

    private void updateFlightStatusWithDelayedMinutes(boolean isDeparture) {
        if (isDeparture) {
            FlightLabelUtils.fillDelayDetails(itemView.getContext(), flight.hasDepartureGateDelay(),
                    flight.departureDelayMinutes, flightStatusView);
        } else {
            FlightLabelUtils.fillDelayDetails(itemView.getContext(), flight.hasArrivalGateDelay(),
                    flight.arrivalDelayMinutes, flightStatusView);
        }
    }

    private void updateFlightStatusFromCache() {
        String status = scheduleStatusCache.get(itemView.getContext(), flight);
        flightStatusView.setText(status);
    }

}
