/*
 * Summary card at the top of the flight detail screen with up to three sections: an offline
 * notice, a disclaimer when the departure or arrival time is inaccurate, and a find-flight row
 * that opens a flight search. update chooses a path by flight status: for SCHEDULED, LANDED,
 * ACTIVE, REDIRECTED and DIVERTED it hides the find-flight row and evaluates the disclaimer; for
 * any other status it hides the disclaimer, shows the find-flight row and sets its click handler.
 * Both paths refresh the offline notice, and the card then hides itself when none of the three
 * sections is visible.
 */
package com.pelratra.android.flighttracker.detail;

import app.network2.NetworkInfoProvider;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.pelratra.android.R;
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.flight.data.model.ptc.PTCParams;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.results.list.ElvaVoIntents;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import search.results2.PageSource;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import locator.ServiceLocator;

public class FlightDetailSummaryCard extends MaterialCardView {

    private LinearLayout findFlightLayout;
    private LinearLayout statusLimboDisclaimer;
    private LinearLayout disconnected;

    /**
     * Only the XML constructor exists, so this card has to be inflated from a layout rather than
     * built in code.
     */
    public FlightDetailSummaryCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.flight_tracker_flight_detail_summary, this, true);
        findFlightLayout = (LinearLayout) findViewById(R.id.findFLightLayout);
        statusLimboDisclaimer = (LinearLayout) findViewById(R.id.disclaimerContainer);
        disconnected = (LinearLayout) findViewById(R.id.disconnected);
    }

    public void update(FlightTrackerResponse flightTrackerResponse) {
        // Java's switch on an enum throws NullPointerException for a null status; any status not
        // listed here, including constants added to the enum later, falls to the default branch.
        switch (flightTrackerResponse.getStatusType()) {
            case SCHEDULED:
            case LANDED:
            case ACTIVE:
            case REDIRECTED:
            case DIVERTED:
                showFullViewLayouts();
                fillFirstCardFull(flightTrackerResponse);
                break;
            default:
                fillFirstCardHosed(flightTrackerResponse);
                hideFullViewLayouts();
        }

        // The card is only shown while at least one of its sections is visible
        setVisibility(
                findFlightLayout.getVisibility() == View.VISIBLE || statusLimboDisclaimer.getVisibility() == View.VISIBLE ||
                        disconnected.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * When both times are inaccurate the arrival disclaimer wins: departure and arrival both
     * inaccurate gives the arrival text, only departure inaccurate gives the departure text, and
     * neither hides the container.
     */
    private void fillFirstCardFull(FlightTrackerResponse flightTrackerResponse) {
        setNoInterntVisibility();
        if (flightTrackerResponse.departureTimeInaccurate() || flightTrackerResponse.arrivalTimeInaccurate()) {
            statusLimboDisclaimer.setVisibility(View.VISIBLE);
            // If the disclaimer TextView is not found the text is skipped, but the container above
            // has already been made visible.
            TextView textView = (TextView) findViewById(R.id.disclaimer);
            if (textView != null) {
                if (flightTrackerResponse.arrivalTimeInaccurate()) {
                    textView.setText(R.string.FLIGHT_TRACKER_ARRIVAL_DISCLAIMER);
                } else {
                    textView.setText(R.string.FLIGHT_TRACKER_DEPARTURE_DISCLAIMER);
                }
            }
        } else {
            statusLimboDisclaimer.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the offline state from NetworkInfoProvider at the moment of the call and shows or
     * hides the offline notice to match.
     */
    private void setNoInterntVisibility() {
        NetworkInfoProvider networkInfoProvider = ServiceLocator.get(NetworkInfoProvider.class);
        if (networkInfoProvider.isDeviceOffline()) {
            disconnected.setVisibility(View.VISIBLE);
        } else {
            disconnected.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the find-flight row; it is called only from the default branch of update.
     */
    private void hideFullViewLayouts() {
        findFlightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the find-flight row; it is called for the statuses listed in update.
     */
    private void showFullViewLayouts() {
        findFlightLayout.setVisibility(View.GONE);
    }

    /**
     * Each call sets a new listener that replaces the previous one and captures this response, so
     * a click always searches for the flight from the latest update.
     */
    private void fillFirstCardHosed(FlightTrackerResponse flightTrackerResponse) {
        setNoInterntVisibility();
        final Context context = getContext();
        statusLimboDisclaimer.setVisibility(View.GONE);
        findFlightLayout.setClickable(true);
        findFlightLayout.setOnClickListener((view) -> {
            onClickFindFlightLayout(flightTrackerResponse, context, view);
        });
    }

    private void onClickFindFlightLayout(FlightTrackerResponse flightTrackerResponse, Context context, final View view) {
        // Builds a single exact-date leg from the tracked flight, using the city as display name
        // and secondary text and the airport code as primary text and airport code, for both
        // origin and destination.
        StreamingFlightSearchRequestLeg.Builder legBuilder = new StreamingFlightSearchRequestLeg.Builder().setDepartureFlex(
                DatePickerFlexibleDateOption.EXACT);
        legBuilder.setOrigin(
                new FlightSearchAirportParams.FlightSearchAirportParamsBuilder().setDisplayName(flightTrackerResponse.getDepartureCity())
                        .setSearchFormPrimary(flightTrackerResponse.getDepartureAirportCode())
                        .setSearchFormSecondary(flightTrackerResponse.getDepartureCity())
                        .setAirportCode(flightTrackerResponse.getDepartureAirportCode()).build());
        legBuilder.setDestination(new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                .setDisplayName(flightTrackerResponse.getArrivalCity())
                .setSearchFormPrimary(flightTrackerResponse.getArrivalAirportCode())
                .setSearchFormSecondary(flightTrackerResponse.getArrivalCity())
                .setAirportCode(flightTrackerResponse.getArrivalAirportCode()).build());
        // Past dates are clamped to today, using only the date part of the scheduled gate
        // departure: a flight scheduled yesterday searches today, while one scheduled next week
        // searches that day. LocalDate.now uses the system default time zone.
        legBuilder.setDepartureDate(
                flightTrackerResponse.getScheduledDepartureGateDateTime().toLocalDate()
                        .isBefore(LocalDate.now()) ? LocalDate.now() : flightTrackerResponse.getScheduledDepartureGateDateTime()
                        .toLocalDate());
        List<StreamingFlightSearchRequestLeg> legs = Collections
                .singletonList(legBuilder.build());
        // The search is always one adult in economy on a one-leg list, tagged with
        // PageSource.RESULTS_PAGE; circular reveal extras taken from the clicked view are added
        // before the activity starts.
        Intent intent = ElvaVoIntents
                .createBaseIntent(context, new StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY, legs, PageSource.RESULTS_PAGE), null);
        ElvaVoIntents.addCircularRevealExtras(
                intent, view);
        context.startActivity(intent);
        ElvaVoIntents.disableTransitionAnimationIfRequired(context);
    }
}
