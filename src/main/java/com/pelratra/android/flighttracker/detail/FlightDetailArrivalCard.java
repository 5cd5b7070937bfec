/*
 * Card view that shows the arrival side of a tracked flight: airport code and name, scheduled and
 * updated gate times, the runway time, and a delay status for both gate and runway. Each
 * constructor inflates the arrival layout into the card and caches its child views, so update can
 * only run after construction; it can then be called again with a newer FlightTrackerResponse to
 * refresh the card. Time text, time-type labels and delay text all come from FlightLabelUtils, and
 * the airport name format depends on an AppConfiguration flag read through ServiceLocator.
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

public class FlightDetailArrivalCard extends MaterialCardView {

    private TextView arrivalGateStatus;
    private TextView arrivalRunwayStatus;
    private TextView arrivalAirportCode;
    private TextView arrivalAirportName;
    private TextView scheduledGateArrivalTime;
    private TextView updatedGateArrivalTime;
    private TextView updatedRunwayArrivalTime;
    private TextView updatedGateArrivalTimeLabel;
    private TextView runwayArrivalTimeLabel;
    /**
     * Row holding the updated gate time and its label; it is removed from the layout when the gate
     * time type maps to SCHEDULED.
     */
    private LinearLayout updatedArrivalGateLayout;

    /**
     * Every constructor runs init, so the child views exist before update is called; the two- and
     * three-argument forms let the card be declared in XML.
     */
    public FlightDetailArrivalCard(Context context) {
        super(context);
        init();
    }

    public FlightDetailArrivalCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlightDetailArrivalCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this card (third argument true) makes the card the parent, so the
        // findViewById calls below find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.flight_tracker_flight_detail_arrival, this, true);
        arrivalAirportCode = (TextView) findViewById(R.id.arrivalAirportCode);
        arrivalAirportName = (TextView) findViewById(R.id.arrivalAirportName);
        scheduledGateArrivalTime = (TextView) findViewById(R.id.scheduledGateArrivalTime);
        updatedGateArrivalTime = (TextView) findViewById(R.id.updatedGateArrivalTime);
        arrivalGateStatus = (TextView) findViewById(R.id.arrivalGateStatus);
        updatedRunwayArrivalTime = (TextView) findViewById(R.id.updatedRunwayArrivalTime);
        arrivalRunwayStatus = (TextView) findViewById(R.id.arrivalRunwayStatus);
        updatedArrivalGateLayout = (LinearLayout) findViewById(R.id.updatedArrivalGateLayout);
        updatedGateArrivalTimeLabel = (TextView) findViewById(R.id.updatedGateArrivalTimeLabel);
        runwayArrivalTimeLabel = (TextView) findViewById(R.id.runwayArrivalTimeLabel);
    }

    /**
     * Writes all ten cached views from the response, and both branches of each condition set text,
     * visibility or colour, so nothing shown from an earlier response survives the call.
     */
    public void update(FlightTrackerResponse flightTrackerResponse) {
        Context context = getContext();
        Resources res = getResources();
        // The arrival airport code is inserted into the resource format string through
        // String.format.
        arrivalAirportCode.setText(String.format(res.getString(R.string.FLIGHT_TRACKER_DETAILS_ARRIVAL_AIRPORT_CODE),
                flightTrackerResponse.getArrivalAirportCode()));
        AppConfiguration appConfiguration = ServiceLocator.get(AppConfiguration.class);
        // With this configuration flag set, only the airport name is shown; otherwise city and
        // airport name are joined through the localized city-and-airport pattern.
        if (appConfiguration.isMomondo()) {
            arrivalAirportName.setText(flightTrackerResponse.getArrivalAirportName());
        } else {
            arrivalAirportName.setText(ServiceLocator.get(I18NUtils.class)
                    .getString(R.string.FLIGHT_TRACKER_CITY_AND_AIRPORT_NAME, flightTrackerResponse.getArrivalCity(),
                            flightTrackerResponse.getArrivalAirportName()));
        }

        scheduledGateArrivalTime
                .setText(FlightLabelUtils.getFormattedTime(context, flightTrackerResponse.getScheduledArrivalGateDateTime()));
        updatedGateArrivalTimeLabel
                .setText(FlightLabelUtils.getTimeTypeLabel(context, flightTrackerResponse.getArrivalGateTimeType()));
        // A gate time type that maps to SCHEDULED removes the updated-gate row with GONE so it
        // takes no space; any other type shows it. The updated time text is still set below, so it
        // is already filled if a later update makes the row visible.
        if (FlightTrackerResponse.TimeType.from(flightTrackerResponse.getArrivalGateTimeType()) == FlightTrackerResponse.TimeType.SCHEDULED) {
            updatedArrivalGateLayout.setVisibility(View.GONE);
        } else {
            updatedArrivalGateLayout.setVisibility(View.VISIBLE);
        }
        updatedGateArrivalTime
                .setText(FlightLabelUtils.getFormattedTime(context, flightTrackerResponse.getUpdatedArrivalGateDateTime()));
        // The delay flag and minutes go to FlightLabelUtils, which writes the gate delay status
        // into arrivalGateStatus.
        FlightLabelUtils.fillDelayDetails(context, flightTrackerResponse.hasArrivalGateDelay(),
                flightTrackerResponse.getArrivalGateDelayMinutes(), arrivalGateStatus);
        runwayArrivalTimeLabel
                .setText(FlightLabelUtils.getTimeTypeLabel(context, flightTrackerResponse.getArrivalRunwayTimeType()));
        // With no runway time the view shows the unavailable string in gray; the other branch sets
        // black explicitly because the same view may still be gray from an earlier update.
        if (flightTrackerResponse.getArrivalRunwayTime() == null) {
            updatedRunwayArrivalTime.setText(res.getString(R.string.FLIGHT_TRACKER_STATUS_UNAVAILABLE));
            updatedRunwayArrivalTime.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        } else {
            updatedRunwayArrivalTime
                    .setText(FlightLabelUtils.getFormattedTime(context, flightTrackerResponse.getArrivalRunwayDateTime()));
            updatedRunwayArrivalTime.setTextColor(getResources().getColor(R.color.text_black));
        }

        // Same delay handling as for the gate, but using the runway delay flag and minutes and the
        // runway status view.
        FlightLabelUtils.fillDelayDetails(context, flightTrackerResponse.hasArrivalRunwayDelay(),
                flightTrackerResponse.getArrivalRunwayDelayMinutes(), arrivalRunwayStatus);
    }
}
