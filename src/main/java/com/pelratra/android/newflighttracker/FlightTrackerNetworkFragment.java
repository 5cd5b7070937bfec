/*
 * Runs flight and route searches off the main thread and hands the results back to the hosting
 * FlightTrackerSearchActivity. The fragment is retained across configuration changes, so a request
 * started before a rotation can still complete. onAttach and onDetach swap the activity reference,
 * and every callback checks it for null, so a result that arrives while detached is dropped. Each
 * search method takes the API from ServiceLocator, subscribes on the io scheduler, observes on
 * main and registers the subscription with addSubscription.
 */
package com.pelratra.android.newflighttracker;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.newflighttracker.flight.SearchByFlightRequest;
import com.pelratra.android.newflighttracker.route.SearchByRouteRequest;

import java.time.format.DateTimeFormatter;
import java.util.List;

import locator.ServiceLocator;

import schedulers.SchedulersProvider;

/**
 * Flight Tracker network operations fragment.
 */
public class FlightTrackerNetworkFragment extends BaseFragment {

    public static final String TAG = "FlightTrackerNetworkFragment.TAG";
    /**
     * Patterns give an eight-digit year-month-day form; the second adds a hyphen and a 24-hour
     * hour:minute time.
     */
    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd");
    public static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd-HH:mm");
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private FlightTrackerSearchActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is added to any other activity.
        this.activity = (FlightTrackerSearchActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it its in-flight subscriptions, alive when the activity is
        // recreated.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps a dead activity from being held or called; the callbacks
        // below test for this null.
        activity = null;
    }

    public void performFlightSearch(final SearchByFlightRequest request) {
        addSubscription(getFlightTrackerRetrofitService()
                .searchByFlight(request.getAirlineCode(), request.getFlightNumber(), request.getDepartureText())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(searchResultList -> {
                    if (activity != null) {
                        activity.handleSearchResponse(searchResultList);
                    }
                }, RxErrorHandlers.rx3LogExceptions(throwable -> {
                    if (activity != null) {
                        activity.handleSearchError();
                    }
                })));
    }

    public void performRouteSearch(final SearchByRouteRequest request) {
        addSubscription(getFlightTrackerRetrofitService()
                .searchByRoute(request.getOriginAirportCode(), request.getDestinationAirportCode(),
                        request.getAirlineCode(), request.getDepartureText(), request.getJitterMinutes())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(searchResultList -> {
                    if (activity != null) {
                        activity.handleSearchResponse(searchResultList);
                    }
                }, RxErrorHandlers.rx3LogExceptions(throwable -> {
                    if (activity != null) {
                        activity.handleSearchError();
                    }
                })));
    }

    private FlightTrackerApi getFlightTrackerRetrofitService() {
        // Looked up on every search rather than cached in a field.
        return ServiceLocator.get(FlightTrackerApi.class);
    }
}
