/*
 * Headless fragment, kept across configuration changes, that runs the trip event edit, delete and
 * move network requests. addFragment registers one instance under a fixed tag, and getFragment
 * looks it up. onAttach and onDetach keep the activity field pointing at the current host, so each
 * result is cast to a callback interface on whichever activity is attached when it arrives. An
 * edit sends up to three requests in sequence: the event, the booking, then optionally the
 * travelers. It then saves the trip, schedules check-in notifications and records the update time
 * before calling back.
 */
package com.pelratra.android.trips.events.editing;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.trips.checkin.AssistedCheckInLocalNotificationReceiver;
import com.pelratra.android.trips.common.TripsPreferences2;
import com.pelratra.android.trips.details.TripsDetailsController;
import com.pelratra.android.trips.events.editing.views.TravelersEditRequest;
import com.pelratra.android.trips.model.responses.TripEventMoveResponse;
import com.pelratra.android.trips.models.details.TripDetailsResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import locator.ServiceLocator;
import trips.api.TripEventEditRequest;
import schedulers.SchedulersProvider;

public class TripsEventEditNetworkFragment extends BaseFragment {

    /**
     * The same tag both adds the fragment and finds it again.
     */
    private static final String TAG = "TripsEventEditNetworkFragment";

    private final SchedulersProvider schedulersProvider;
    private final TripsPreferences2 tripsPreferences;

    private BaseActivity activity;

    /**
     * Dependencies come from the ServiceLocator when the fragment is built, through the
     * no-argument constructor that fragments require.
     */
    public TripsEventEditNetworkFragment() {
        schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
        tripsPreferences = ServiceLocator.get(TripsPreferences2.class);
    }

    /**
     * Returns null until the add transaction has run.
     */
    public static TripsEventEditNetworkFragment getFragment(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        return (TripsEventEditNetworkFragment) fm.findFragmentByTag(TAG);
    }

    public static void addFragment(FragmentActivity activity) {
        TripsEventEditNetworkFragment fragment = getFragment(activity);

        // Adds only when none is found, so repeated calls keep a single instance. commit() runs
        // later, so an immediate getFragment can still return null.
        if (fragment == null) {
            fragment = new TripsEventEditNetworkFragment();
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(fragment, TAG).commit();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException. It must also
        // implement the callback interfaces for the requests it starts.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps its subscriptions alive while the activity is recreated.
        // Only the activity field is swapped, through onDetach and onAttach.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the retained fragment does not hold a destroyed activity between detach and
        // the next attach.
        activity = null;
    }

    public void sendDeleteRequest(Single<TripDetailsResponse> observable) {
        // The host is checked when the request starts, so this must be called while attached. The
        // result goes to the activity attached when it arrives.
        final EventDeleteCallback callback = (EventDeleteCallback) activity;

        // The request runs on the io scheduler, and its result is delivered on the main scheduler.
        addSubscription(observable
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(response -> ((EventDeleteCallback) activity).onEventDeleted(response),
                        throwable -> ((EventDeleteCallback) activity).onEventDeleteError(throwable)));
    }

    /**
     * travelersRequest may be null, in which case only the event and booking edits are sent.
     */
    public void sendEditRequest(final TripEventEditRequest eventRequest,
                                final TripEventEditRequest bookingRequest,
                                final TravelersEditRequest travelersRequest) {

        // Casting here makes a host without EventEditCallback fail with ClassCastException before
        // any request is sent.
        final EventEditCallback callback = (EventEditCallback) activity;
        final TripEventEditService serviceProvider = ServiceLocator.get(TripEventEditService.class);
        final TripsDetailsController tripsDetailsController = ServiceLocator.get(TripsDetailsController.class);

        // concatMapSingle and concatMap make each request start only after the previous response
        // arrives, because each needs that response's focus event id. saveTrip must complete
        // before the response is passed on, and the bookkeeping in doOnNext runs before results
        // move to the main scheduler.
        addSubscription(serviceProvider.editEventAndCache(eventRequest)
                .toObservable()
                .concatMapSingle(eventResponse -> getBookingDetailObservable(bookingRequest, serviceProvider, eventResponse))
                .concatMap(bookingResponse -> getTravelersObservable(travelersRequest, serviceProvider, bookingResponse))
                .flatMap(detailsResponse -> tripsDetailsController
                        .saveTrip(detailsResponse)
                        .andThen(Observable.just(detailsResponse)))
                .doOnNext(this::onNewTripDetailsSave)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(response -> ((EventEditCallback) activity).onEventEdited(response),
                        throwable -> ((EventEditCallback) activity).onEventEditError(throwable)));
    }

    private Single<TripDetailsResponse> getBookingDetailObservable(final TripEventEditRequest bookingRequest, final TripEventEditService serviceProvider, final TripDetailsResponse eventDetailsResponse) {
        // The booking request is given the focus event id returned by the event edit.
        return Single.just(bookingRequest)
                .map(request -> addEventIdParam(eventDetailsResponse.getTrip().getFocusTripEventId(), request))
                .flatMap(serviceProvider::editEvent)
                .doOnSuccess(bookingDetailsResponse -> {
                    // The focus leg and segment from the event edit response are copied onto the
                    // booking response, so the focus chosen by the first call carries through to
                    // the final result.
                    bookingDetailsResponse.getTrip().setFocusLegnum(eventDetailsResponse.getTrip().getFocusLegnum());
                    bookingDetailsResponse.getTrip().setFocusSegnum(eventDetailsResponse.getTrip().getFocusSegnum());
                });
    }

    private Observable<TripDetailsResponse> getTravelersObservable(final TravelersEditRequest travelersRequest, final TripEventEditService serviceProvider, final TripDetailsResponse bookingDetailsResponse) {
        // With no travelers request, the booking response passes through unchanged and no third
        // call is made.
        if (travelersRequest == null) {
            return Observable.just(bookingDetailsResponse);
        }

        return Observable.just(travelersRequest)
                .map(request -> addEventIdParam(bookingDetailsResponse.getTrip().getFocusTripEventId(), request))
                .concatMapSingle(serviceProvider::editEventTravelers)
                .doOnNext(travelersDetailsResponse -> {
                    // As with the booking step, the focus leg and segment from the previous
                    // response are carried onto the travelers response.
                    travelersDetailsResponse.getTrip().setFocusLegnum(bookingDetailsResponse.getTrip().getFocusLegnum());
                    travelersDetailsResponse.getTrip().setFocusSegnum(bookingDetailsResponse.getTrip().getFocusSegnum());
                });
    }

    private TripEventEditRequest addEventIdParam(final int tripEventId, final TripEventEditRequest request) {
        // Zero means there is no id, so the request is sent as it is. For example, id 42 puts
        // "tripEventId" = "42" into the request's own parameter map, changing that request in
        // place.
        if (tripEventId != 0) {
            request.getParameters().put("tripEventId", String.valueOf(tripEventId));
        }

        return request;
    }

    private TravelersEditRequest addEventIdParam(final int tripEventId, final TravelersEditRequest request) {
        // Same zero rule as for event requests, but the id is set through setEventId instead of a
        // parameter.
        if (tripEventId != 0) {
            request.setEventId(String.valueOf(tripEventId));
        }

        return request;
    }

    /**
     * Runs after each successful save. It schedules check-in notifications from the saved trip and
     * stores the current time as the trips' last update.
     */
    private void onNewTripDetailsSave(final TripDetailsResponse tripDetailsResponse) {
        AssistedCheckInLocalNotificationReceiver.scheduleTripCheckInNotifications(tripDetailsResponse, getContext());
        tripsPreferences.setTripsLastUpdatedTimestamp(System.currentTimeMillis());
    }

    public void sendMoveEventRequest(Single<TripEventMoveResponse> observable) {
        final EventMoveCallback callback = (EventMoveCallback) activity;

        addSubscription(observable
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(response -> {
                            // Success is dropped if no callback is attached when the response
                            // arrives.
                            final EventMoveCallback current = (EventMoveCallback) activity;
                            if (current != null) {
                                current.onEventMoved(response);
                            }
                        },
                        RxErrorHandlers.rx3LogExceptions(error -> ((EventMoveCallback) activity).onEventMoveError(error))));
    }

    /**
     * Implemented by the host activity. Each edit ends in exactly one of these calls, on the main
     * scheduler.
     */
    public interface EventEditCallback {

        void onEventEdited(TripDetailsResponse response);

        void onEventEditError(Throwable error);
    }

    /**
     * Implemented by the host activity for delete requests. A successful delete returns the
     * updated trip details.
     */
    public interface EventDeleteCallback {

        void onEventDeleted(TripDetailsResponse response);

        void onEventDeleteError(Throwable error);
    }

    /**
     * Implemented by the host activity for move requests. Success carries a TripEventMoveResponse
     * instead of full trip details.
     */
    public interface EventMoveCallback {

        void onEventMoved(TripEventMoveResponse response);

        void onEventMoveError(Throwable error);
    }
}
