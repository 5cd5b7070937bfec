/*
 * Runs the network calls of the trip details screen in a retained fragment and reports their
 * results back to the hosting TripDetailsActivity. markAsBooked and updateTripTrackedFlights each
 * chain a trip call with a flight tracker update, run it on the io scheduler, deliver results on
 * the main scheduler and hand the Disposable to the activity's subscription list. The activity
 * field is set in onAttach and cleared in onDetach, so every result callback checks it for null
 * before reporting.
 */
package com.pelratra.android.trips.details.fragments;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.flighttracker.controller.FlightTrackerController;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.details.TripsDetailsController;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.network.TripsApi;

import io.reactivex.rxjava3.disposables.Disposable;

import locator.ServiceLocator;

import tracking.FlightTrackerUpdateSource;

import schedulers.SchedulersProvider;

/**
 * Fragment to contain all data retrieving from network.
 */
public class TripDetailsNetworkFragment extends BaseFragment {

    public static final String TAG = TripDetailsNetworkFragment.class.getSimpleName();
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private final FlightTrackerController flightTrackerController = ServiceLocator.get(FlightTrackerController.class);
    private final TripsDetailsController tripsDetailsController = ServiceLocator.get(TripsDetailsController.class);
    /**
     * Host set in onAttach and nulled in onDetach; because the instance is retained, it can be
     * null while a request is still running.
     */
    private TripDetailsActivity activity;

    public TripDetailsNetworkFragment() {
        // Empty constructor required for Fragment.
    }

    /**
     * Prefers the server's own message and falls back to the generic mark-as-booked failure string
     * when the response carries none.
     */
    private String constructErrorMessage(TripDetailsResponse response) {
        if (response.getErrorMessage() == null) {
            return getString(AppResources.StringResources.WATCH_LIST_MARK_AS_BOOKED_FAILED_MESSAGE);
        }
        return response.getErrorMessage();
    }

    private TripDetailsActivity getTripDetailsActivity() {
        return ContextUtils.castContextTo(getActivity(), TripDetailsActivity.class);
    }

    /**
     * Marks the trip booked on the server, updates tracked flights from the returned trip with no
     * explicit refresh, then refetches trip details by token; each details response goes to
     * onMarkAsBookedDone, or to onMarkAsBookedFailed when isSuccess is false. Any error anywhere
     * in the chain is logged and reported with the generic failure message.
     */
    public void markAsBooked(final String serverToken, final String tripId, final String locale) {
        TripsApi tripsApi = ServiceLocator.get(TripsApi.class);
        Disposable disposable = tripsApi.markAsBooked(serverToken, tripId, locale)
                .flatMapObservable(markAsBookedTripDetailsResponse -> flightTrackerController.updateTripTrackedFlights(
                        markAsBookedTripDetailsResponse.getTrip(),
                        false,
                        FlightTrackerUpdateSource.TRIP_EVENT_MARKED_AS_BOOKED))
                .flatMap(tripFlights -> tripsDetailsController.getTripDetails(serverToken))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(response -> {
                    if (activity != null) {
                        if (response.isSuccess()) {
                            activity.onMarkAsBookedDone(response);
                        } else {
                            activity.onMarkAsBookedFailed(constructErrorMessage(response));
                        }
                    }
                }, RxErrorHandlers.rx3LogExceptions(throwable -> {
                    // Copies the field into a local so the null check and the call below use the
                    // same reference.
                    TripDetailsActivity activity = this.activity;
                    if (activity != null) {
                        activity.onMarkAsBookedFailed(getString(AppResources.StringResources.WATCH_LIST_MARK_AS_BOOKED_FAILED_MESSAGE));
                    }
                }));
        // The activity owns the subscription; this call goes through getActivity(), so the
        // fragment must be attached when markAsBooked is called.
        getTripDetailsActivity().addSubscription(disposable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (TripDetailsActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes so running requests keep their fragment
        // and report to the new host after onAttach.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Passes a non-explicit update, tagged as coming from the timeline view, to doIfOnlineOrIgnore
     * from BaseFragment.
     */
    public void tryToUpdateTripTrackedFlights(String serverToken, String locale) {
        doIfOnlineOrIgnore(() -> {
            updateTripTrackedFlights(serverToken, locale, false, FlightTrackerUpdateSource.TRIP_TIMELINE_VIEW);
        });
    }

    /**
     * Fetches trip details with the locale and context, then updates tracked flights for that
     * trip; each emitted result only triggers onTripTrackedFlightsUpdated, and errors are logged
     * with no callback to the activity. requireContext() throws if this is called while detached.
     */
    public void updateTripTrackedFlights(String serverToken, String locale, boolean isExplicitRefresh, FlightTrackerUpdateSource source) {
        Disposable disposable = tripsDetailsController.getTripDetails(serverToken, locale, requireContext())
                .flatMap(response -> flightTrackerController.updateTripTrackedFlights(response.getTrip(), isExplicitRefresh, source))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(flights -> {
                    TripDetailsActivity activity = this.activity;
                    if (activity != null) {
                        activity.onTripTrackedFlightsUpdated();
                    }
                }, RxErrorHandlers.rx3LogExceptions());
        getTripDetailsActivity().addSubscription(disposable);
    }

}
