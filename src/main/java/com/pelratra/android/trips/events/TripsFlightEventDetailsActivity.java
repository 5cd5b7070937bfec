/*
 * Hosts the flight event details screen: it supplies the flight fragment, prefetches assisted
 * check-in templates, and sends the check-in button to either the normal check-in screen or the
 * missing-info screen. Which screen opens depends on checkInErrors, which a failed template fetch
 * sets and a returning activity result clears. Deleting the whole event or one leg follows one
 * chain. It queues a progress dialog, calls the edit service, cleans up tracked flights for the
 * returned trip, and then finishes. A failure at either network step goes to onEventDeleteError.
 */
package com.pelratra.android.trips.events;

import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.common.uicomponents.ProgressDialog;
import com.pelratra.android.AppResources;
import com.pelratra.android.flighttracker.controller.FlightTrackerController;
import com.pelratra.android.trips.checkin.activities.AssistedCheckInActivity;
import com.pelratra.android.trips.checkin.activities.AssistedCheckInEnterMissingInfoActivity;
import com.pelratra.android.trips.checkin.controllers.AssistedCheckInController;
import com.pelratra.android.trips.details.items.timeline.TimelineItem2;
import com.pelratra.android.trips.events.editing.TripEventEditService;
import com.pelratra.android.trips.models.checkin.AssistedCheckInErrors;
import com.pelratra.android.trips.models.details.TripDetails;
import checkin.AssistedCheckInListener;
import locator.ServiceLocator;
import schedulers.SchedulersProvider;

/**
 * Activity for flight event details. Creates the flight details fragment and handles
 * assisted check-in and deleting flight legs.
 *
 */
public class TripsFlightEventDetailsActivity extends TripsEventDetailsActivity implements AssistedCheckInListener {

    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private final FlightTrackerController flightTrackerController = ServiceLocator.get(FlightTrackerController.class);
    private final AssistedCheckInController assistedCheckInController = ServiceLocator.get(AssistedCheckInController.class);
    /**
     * Null means no known check-in problem. A failed template fetch sets it, and onActivityResult
     * resets it to null.
     */
    private AssistedCheckInErrors checkInErrors;

    @Override
    public TripsFlightEventDetailsFragment getEventDetailsFragment() {
        // The lookup uses a literal tag string, and the result is cast to the flight fragment
        // type, so whatever fragment was added under that tag must be this subclass.
        return (TripsFlightEventDetailsFragment) getSupportFragmentManager().findFragmentByTag("BaseEventDetailsFragment.TAG");
    }

    @Override
    protected TripsBaseEventDetailsFragment getNewEventDetailsFragment(Bundle intent) {
        return TripsFlightEventDetailsFragment.newInstance(intent);
    }

    @Override
    public void fetchCheckInTemplates(String eventId, int legNum, int segNum) {
        // The success callback is empty on purpose. Only a failure matters here, because the
        // parsed error decides which screen the next check-in press opens.
        addSubscription(assistedCheckInController.fetchAndSaveCheckInTemplates(eventId, legNum, segNum)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(() -> {
                }, throwable -> {
                    checkInErrors = assistedCheckInController.extractCheckInError(throwable);
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result clears the stored error and reloads the trip from cache. So does any
        // result for the missing-info request, even a cancel. After that the next press tries the
        // normal check-in flow again.
        if (resultCode == RESULT_OK || requestCode == getIntResource(AppResources.IntegerIds.REQUEST_ENTER_MISSING_CHECK_IN_INFO)) {
            checkInErrors = null;
            refreshTripFromCache();
        }
    }

    @Override
    public void onCheckInButtonPressed(TimelineItem2 timelineItem, int legNum, int segNum) {
        // Both branches run only through doIfOnline.
        doIfOnline(() -> {
            if (checkInErrors == null) {
                startActivity(AssistedCheckInActivity.newIntent(this, timelineItem, legNum, segNum));
            } else {
                // This screen is started for a result, so that onActivityResult can match its
                // request code when it returns and drop the stored error.
                startActivityForResult(AssistedCheckInEnterMissingInfoActivity.newIntent(this,
                        timelineItem, legNum, segNum, checkInErrors),
                        getIntResource(AppResources.IntegerIds.REQUEST_ENTER_MISSING_CHECK_IN_INFO));
            }
        });
    }

    public void onDeleteAllFlightEventLegsConfirmed() {
        // The progress dialog is queued through addPendingAction instead of being shown directly.
        addPendingAction(
                () -> ProgressDialog.show(getString(AppResources.StringResources.TRIPS_DELETING_EVENT_MESSAGE), getSupportFragmentManager())
        );

        TripEventEditService tripEventEditService = ServiceLocator.get(TripEventEditService.class);
        // On success, the trip in the response goes to cleanupTripTrackedFlights, so the screen
        // closes only after tracked flights are cleaned up.
        addSubscription(tripEventEditService.deleteEvent(tripEventDetails.getTripEventId())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(tripResponse -> cleanupTripTrackedFlights(tripResponse.getTrip()), this::onEventDeleteError)
        );
    }

    /**
     * This is the second step shared by both delete paths. Completion calls finishContentChanged,
     * and an error reuses onEventDeleteError.
     */
    private void cleanupTripTrackedFlights(TripDetails tripDetails) {
        addSubscription(flightTrackerController.cleanupTripTrackedFlights(tripDetails)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::finishContentChanged, this::onEventDeleteError)
        );
    }

    public void onDeleteFlightSingleLegConfirmed() {
        addPendingAction(
                () -> ProgressDialog.show(getString(AppResources.StringResources.TRIPS_DELETING_EVENT_MESSAGE), getSupportFragmentManager())
        );

        TripEventEditService tripEventEditService = ServiceLocator.get(TripEventEditService.class);
        // This follows the same chain as the whole-event delete, but it removes only the leg at
        // eventLegNum.
        addSubscription(tripEventEditService.deleteSingleFlightLeg(tripEventDetails.getTripEventId(), eventLegNum)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(tripResponse -> cleanupTripTrackedFlights(tripResponse.getTrip()), this::onEventDeleteError)
        );
    }

}
