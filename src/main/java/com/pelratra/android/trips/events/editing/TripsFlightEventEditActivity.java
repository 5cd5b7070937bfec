/*
 * Edits a flight event. It supplies a TripsFlightEventEditView as the form and routes airport and
 * airline picker results into it. After a successful edit it starts a refresh of tracked flights
 * for the returned trip, then lets the base class set the result and finish. Callers launch it
 * through startActivityForResult with the event details under KEY_TRIPS_EVENT_DETAILS, which the
 * base onCreate reads.
 */
package com.pelratra.android.trips.events.editing;

import android.app.Activity;
import android.content.Intent;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.flighttracker.controller.FlightTrackerController;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.model.SmartyResultAirline;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.trips.events.editing.views.EventEditView;
import com.pelratra.android.trips.events.editing.views.TripsFlightEventEditView;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

import locator.ServiceLocator;
import schedulers.SchedulersProvider;
import tracking.FlightTrackerUpdateSource;

public class TripsFlightEventEditActivity extends TripsEventEditingActivity {

    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private final FlightTrackerController flightTrackerController = ServiceLocator.get(FlightTrackerController.class);

    /**
     * Assigned in createEventEditView during the base onCreate; both abstract methods return this
     * same view.
     */
    private TripsFlightEventEditView flightEditView;

    public static void startActivityForResult(Activity activity, TripEventDetails tripEventDetails, int requestCode) {
        Intent intent = new Intent(activity, TripsFlightEventEditActivity.class);
        intent.putExtra(KEY_TRIPS_EVENT_DETAILS, tripEventDetails);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected EventEditView createEventEditView() {
        flightEditView = new TripsFlightEventEditView(this);
        return flightEditView;
    }

    @Override
    protected EventEditView getEventEditView() {
        return flightEditView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base call handles the date-picker request codes first; this method then checks the
        // airport and airline picker codes.
        super.onActivityResult(requestCode, resultCode, data);
        SmartyResultAirport item;

        if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_SOURCE)) {
            if (resultCode == RESULT_OK && data != null) {
                // The source picker sets the departure airport and the destination picker sets the
                // arrival; a null item leaves the view unchanged.
                item = (SmartyResultAirport) SmartyResultIntents.getSmartyItem(data);
                if (item != null) {
                    flightEditView.setDepartureAirport(item);
                }
            }
        } else if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_DESTINATION)) {
            if (resultCode == RESULT_OK && data != null) {
                item = (SmartyResultAirport) SmartyResultIntents.getSmartyItem(data);
                if (item != null) {
                    flightEditView.setArrivalAirport(item);
                }
            }
        } else if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_AIRLINE) && resultCode == RESULT_OK && data != null) {
            // Unlike the airport branches, the airline result is passed on without a null check on
            // the item.
            SmartyResultAirline airline = (SmartyResultAirline) SmartyResultIntents.getSmartyItem(data);
            flightEditView.setAirline(airline);
        }
    }

    @Override
    public void onEventEdited(TripDetailsResponse response) {
        // The update runs on the io scheduler and is observed on main, and errors are only logged.
        // Its success value is discarded, and super.onEventEdited runs right after subscribing
        // without waiting for the update to finish.
        addSubscription(flightTrackerController.updateTripTrackedFlights(response.getTrip(), false, FlightTrackerUpdateSource.TRIP_EVENT_EDITED)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(RxErrorHandlers::doNothingWith, RxErrorHandlers.rx3LogExceptions()));
        super.onEventEdited(response);
    }
}
