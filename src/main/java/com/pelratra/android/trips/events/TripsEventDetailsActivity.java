/*
 * Base activity of the event detail screens. onCreate reads the trip id and leg number from the
 * intent, adds the subclass's fragment once, and starts a cache read. The fragment turns that read
 * into the event it shows. Flight tracker updates and event moves run through
 * FlightTrackerController on the io scheduler and come back on main. They end either in a new
 * cache read or in finishing with RESULT_OK. Delete and move errors dismiss the progress dialog
 * and show the error dialog while the screen stays open.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.uicomponents.ProgressDialog;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.flighttracker.controller.FlightTrackerController;
import com.pelratra.android.trips.details.TripsDetailsController;
import com.pelratra.android.trips.events.editing.TripsEventEditNetworkFragment;
import com.pelratra.android.trips.model.responses.TripEventMoveResponse;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;

import locator.ServiceLocator;
import schedulers.SchedulersProvider;
import tracking.FlightTrackerUpdateSource;

/**
 * Base of the event details screens. Hosts the screen's details fragment (arguments: this
 * activity's extras, the KEY_* below), loads the trip from the cache and hands the fragment its
 * event, and answers the delete and move requests the fragment sends through
 * TripsEventEditNetworkFragment.
 */
public abstract class TripsEventDetailsActivity extends BaseActivity
        implements TripsEventEditNetworkFragment.EventDeleteCallback, TripsEventEditNetworkFragment.EventMoveCallback {

    public static final String KEY_TRIP_ID = "TripsEventDetailsActivity.KEY_TRIP_ID";
    public static final String KEY_TRIP_EVENT_ID = "TripsEventDetailsActivity.KEY_TRIP_EVENT_ID";
    public static final String KEY_TRIP_EVENT_TITLE = "TripsEventDetailsActivity.KEY_TRIP_EVENT_TITLE";
    public static final String KEY_EVENT_LEG_NUM = "TripsEventDetailsActivity.KEY_EVENT_LEG_NUM";
    public static final String KEY_TRANSIT_EVENT_SEG_NUM = "TripsEventDetailsActivity.KEY_TRANSIT_EVENT_SEG_NUM";
    public static final String KEY_SCROLL_TO_BOOKINGS_RECEIPTS_VIEW = "TripsEventDetailsActivity.KEY_SCROLL_TO_BOOKINGS_RECEIPTS_VIEW";

    /**
     * These are looked up when the activity is constructed, so they must be registered in
     * ServiceLocator before the activity is created.
     */
    private final TripsDetailsController tripsDetailsController = ServiceLocator.get(TripsDetailsController.class);
    private final FlightTrackerController eventFlightTrackerController = ServiceLocator.get(FlightTrackerController.class);
    private final SchedulersProvider eventSchedulersProvider = ServiceLocator.get(SchedulersProvider.class);

    protected String tripId;
    /**
     * This defaults to 0 when the extra is missing and is replaced by the leg number of each
     * loaded event.
     */
    protected int eventLegNum;
    /** The event as last loaded; null until the trip is read from the cache. */
    protected TripEventDetails tripEventDetails;
    /**
     * The trip as last loaded. updateFlightTracker needs it and falls back to a cache read while
     * it is still null.
     */
    private TripDetails tripDetails;

    public abstract TripsBaseEventDetailsFragment getEventDetailsFragment();

    protected abstract TripsBaseEventDetailsFragment getNewEventDetailsFragment(Bundle extras);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_fragment_container);
        tripId = getIntent().getStringExtra(KEY_TRIP_ID);
        eventLegNum = getIntent().getIntExtra(KEY_EVENT_LEG_NUM, 0);
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it under the same tag. commitNow attaches it before the cache read
        // below starts, so getEventDetailsFragment can find it when the result arrives.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(AppResources.ViewIds.fragment_container,
                            getNewEventDetailsFragment(getIntent().getExtras()), TripsBaseEventDetailsFragment.TAG)
                    .commitNow();
        }
        // This runs on every creation, including recreation, because none of the loaded state is
        // saved.
        refreshTripFromCache();
    }

    /**
     * Reads the trip from the cache again and shows its event; the screen closes when the event
     * is no longer in the trip.
     */
    public void refreshTripFromCache() {
        // firstOrError takes only the first trip emitted and then unsubscribes. A failed read, or
        // a stream that completes without a trip, shows the error dialog.
        addSubscription(tripsDetailsController.getTripDetails(tripId)
                .firstOrError()
                .subscribeOn(eventSchedulersProvider.io())
                .observeOn(eventSchedulersProvider.main())
                .subscribe(this::onTripLoaded, throwable -> showUnexpectedErrorDialog(true)));
    }

    private void onTripLoaded(TripDetailsResponse response) {
        final TripsBaseEventDetailsFragment fragment = getEventDetailsFragment();
        // With no fragment attached, the result is dropped and the fields keep their earlier
        // values.
        if (fragment == null) {
            return;
        }
        tripDetails = response.getTrip();
        // The subclass's fragment decides which event of the trip it shows. A null result means
        // the event was removed, so the screen closes.
        tripEventDetails = fragment.retrieveEventDetails(new TripDetailsWrapper(tripDetails));
        if (tripEventDetails == null) {
            finish();
            return;
        }
        eventLegNum = tripEventDetails.getLegNumber();
        fragment.setEvent(tripEventDetails);
        fragment.showContent();
    }

    /**
     * Updates the trip's tracked flights, then shows the trip as cached again.
     */
    public void updateFlightTracker(FlightTrackerUpdateSource source) {
        // With no trip loaded yet there is nothing to update, so only the cache is read.
        if (tripDetails == null) {
            refreshTripFromCache();
            return;
        }
        // ignoreElements keeps only completion or failure, and both paths read the cache again, so
        // the screen refreshes even when the update fails.
        addSubscription(eventFlightTrackerController.updateTripTrackedFlights(tripDetails, true, source)
                .ignoreElements()
                .subscribeOn(eventSchedulersProvider.io())
                .observeOn(eventSchedulersProvider.main())
                .subscribe(this::refreshTripFromCache, throwable -> refreshTripFromCache()));
    }

    /**
     * Closes the screen telling the caller the trip changed.
     */
    protected void finishContentChanged() {
        ProgressDialog.dismissAllowingStateLoss(getSupportFragmentManager());
        // RESULT_OK tells the starting screen that the trip changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onEventDeleted(TripDetailsResponse response) {
        finishContentChanged();
    }

    @Override
    public void onEventDeleteError(Throwable error) {
        ProgressDialog.dismissAllowingStateLoss(getSupportFragmentManager());
        showUnexpectedErrorDialog();
    }

    @Override
    public void onEventMoved(TripEventMoveResponse response) {
        // Tracked flights are updated for the moved event before the screen closes. If that update
        // fails, the error goes to onEventMoveError and the screen stays open.
        addSubscription(eventFlightTrackerController.updateTripsTrackedFlightsAfterEventWasMoved(response, tripId)
                .subscribeOn(eventSchedulersProvider.io())
                .observeOn(eventSchedulersProvider.main())
                .subscribe(this::finishContentChanged, this::onEventMoveError));
    }

    @Override
    public void onEventMoveError(Throwable error) {
        ProgressDialog.dismissAllowingStateLoss(getSupportFragmentManager());
        showUnexpectedErrorDialog();
    }
}
