/*
 * Card view that shows the departure side of a tracked flight: airport code and name, scheduled
 * and updated gate departure times, the runway departure time, and gate and runway delay status.
 * Each constructor inflates the departure layout into the card and caches its child views; update
 * then copies one FlightTrackerResponse into them and can be called again to refresh. Formatting
 * of times, time-type labels and delay text is delegated to FlightLabelUtils, and an
 * AppConfiguration flag fetched from ServiceLocator decides whether the city is shown next to the
 * airport name.
 */
package com.pelratra.android.flighttracker.detail;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.pelratra.android.AppConfiguration;
import com.pelratra.android.R;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import flightlabels.FlightLabelUtils;

import locator.ServiceLocator;

public class FlightDetailDepartureCard extends MaterialCardView {

    private TextView departureGateStatus;
    private TextView departureRunwayStatus;
    private TextView departureAirportCode;
    private TextView departureAirportName;
    private TextView scheduledGateDepartureTime;
    private TextView updatedGateDepartureTime;
    private TextView updatedRunwayDepartureTime;
    private TextView updatedGateDepartureTimeLabel;
    private TextView runwayDepartureTimeLabel;
    /**
     * Container for the updated gate departure time and its label, hidden when the gate time type
     * maps to SCHEDULED.
     */
    private LinearLayout updatedDepartureGateLayout;

    /**
     * Each constructor calls init, so the cached views are ready for update no matter whether the
     * card is built in code or inflated from XML.
     */
    public FlightDetailDepartureCard(Context context) {
        super(context);
        init();
    }

    public FlightDetailDepartureCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlightDetailDepartureCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this card as the attached parent puts the layout's views inside the card,
        // which is what the lookups below search.
        LayoutInflater.from(getContext()).inflate(R.layout.flight_tracker_flight_detail_departure, this, true);
        departureAirportCode = (TextView) findViewById(R.id.departureAirportCode);
        departureAirportName = (TextView) findViewById(R.id.departureAirportName);
        scheduledGateDepartureTime = (TextView) findViewById(R.id.scheduledGateDepartureTime);
        updatedGateDepartureTime = (TextView) findViewById(R.id.updatedGateDepartureTime);
        departureGateStatus = (TextView) findViewById(R.id.departureGateStatus);
        updatedRunwayDepartureTime = (TextView) findViewById(R.id.updatedRunwayDepartureTime);
        departureRunwayStatus = (TextView) findViewById(R.id.departureRunwayStatus);
        updatedDepartureGateLayout = (LinearLayout) findViewById(R.id.updatedDepartureGateLayout);
        updatedGateDepartureTimeLabel = (TextView) findViewById(R.id.updatedGateDepartureTimeLabel);
        runwayDepartureTimeLabel = (TextView) findViewById(R.id.runwayDepartureTimeLabel);
    }

    /**
     * Refreshes every cached view from the response; each condition sets a value in both branches,
     * so repeated calls never leave text, visibility or colour from a previous flight.
     */
    public void update(FlightTrackerResponse flightTrackerResponse) {
        Context context = getContext();
        Resources res = getResources();
        // Resources.getString with a format argument inserts the departure airport code into the
        // string resource.
        departureAirportCode.setText(
                res.getString(R.string.FLIGHT_TRACKER_DETAILS_DEPARTURE_AIRPORT_CODE, flightTrackerResponse.getDepartureAirportCode()));
        AppConfiguration appConfiguration = ServiceLocator.get(AppConfiguration.class);
        // When this configuration flag is set, only the airport name is shown; otherwise the
        // localized pattern combines the departure city and airport name.
        if (appConfiguration.isMomondo()) {
            departureAirportName.setText(flightTrackerResponse.getDepartureAirportName());
        } else {
            departureAirportName.setText(ServiceLocator.get(I18NUtils.class)
                    .getString(R.string.FLIGHT_TRACKER_CITY_AND_AIRPORT_NAME, flightTrackerResponse.getDepartureCity(),
                            flightTrackerResponse.getDepartureAirportName()));
        }

        scheduledGateDepartureTime
                .setText(FlightLabelUtils.getFormattedTime(context, flightTrackerResponse.getScheduledDepartureGateDateTime()));
        updatedGateDepartureTimeLabel
                .setText(FlightLabelUtils.getTimeTypeLabel(context, flightTrackerResponse.getDepartureGateTimeType()));
        // If the gate time type maps to SCHEDULED the updated-gate row is hidden with GONE,
        // otherwise it is shown. Its time text is filled below in either case, so a later update
        // only has to toggle visibility.
        if (FlightTrackerResponse.TimeType.from(flightTrackerResponse.getDepartureGateTimeType()) == FlightTrackerResponse.TimeType.SCHEDULED) {
            updatedDepartureGateLayout.setVisibility(View.GONE);
        } else {
            updatedDepartureGateLayout.setVisibility(View.VISIBLE);
        }
        updatedGateDepartureTime
                .setText(FlightLabelUtils.getFormattedTime(context, flightTrackerResponse.getUpdatedDepartureGateDateTime()));
        // FlightLabelUtils turns the gate delay flag and minutes into the status text shown in
        // departureGateStatus.
        FlightLabelUtils.fillDelayDetails(context, flightTrackerResponse.hasDepartureGateDelay(),
                flightTrackerResponse.getDepartureGateDelayMinutes(), departureGateStatus);
        runwayDepartureTimeLabel
                .setText(FlightLabelUtils.getTimeTypeLabel(context, flightTrackerResponse.getDepartureRunwayTimeType()));
        // A missing runway time shows the unavailable string in gray; the formatted-time branch
        // resets the colour to black because this view is reused across updates and may still be
        // gray.
        if (flightTrackerResponse.getDepartureRunwayTime() == null) {
            updatedRunwayDepartureTime.setText(res.getString(R.string.FLIGHT_TRACKER_STATUS_UNAVAILABLE));
            updatedRunwayDepartureTime.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        } else {
            updatedRunwayDepartureTime
                    .setText(FlightLabelUtils.getFormattedTime(context, flightTrackerResponse.getDepartureRunwayDateTime()));
            updatedRunwayDepartureTime.setTextColor(getResources().getColor(R.color.text_black));
        }

        // Runway delay status is filled the same way as the gate status, from the runway delay
        // flag and minutes.
        FlightLabelUtils.fillDelayDetails(context, flightTrackerResponse.hasDepartureRunwayDelay(),
                flightTrackerResponse.getDepartureRunwayDelayMinutes(), departureRunwayStatus);
    }
}
