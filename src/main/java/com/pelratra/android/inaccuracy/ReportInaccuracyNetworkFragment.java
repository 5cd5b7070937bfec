/*
 * Does the network work for the inaccuracy report screen in a retained, headless fragment, using
 * the trip id and event id from its arguments. It loads the user's other editable upcoming trips,
 * moves the event to an existing or new trip, and sends reports, with services taken from
 * ServiceLocator. Each chain subscribes on the io scheduler, delivers on main and is registered
 * through addSubscription. Results reach the activity only while it is attached, since the
 * reference is set in onAttach and cleared in onDetach. Public entry points validate their input
 * first and show an error dialog instead of starting work.
 */
package com.pelratra.android.inaccuracy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.rxjava3.functions.Consumer;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.trips.events.editing.TripEventEditService;
import com.pelratra.android.trips.model.responses.TripEventMoveResponse;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.summaries.TripSummariesController;

import java.util.ArrayList;
import java.util.List;

import locator.ServiceLocator;
import schedulers.SchedulersProvider;
import triplistitems.UserTripItem;

public class ReportInaccuracyNetworkFragment extends BaseFragment {

    public static final String PARAM_TRIP_EVENT_ID = "ReportInaccuracyNetworkFragment.PARAM_TRIP_EVENT_ID";
    public static final String PARAM_TRIP_ID = "ReportInaccuracyNetworkFragment.PARAM_TRIP_ID";
    public static final String TAG = "ReportInaccuracyNetworkFragment.TAG";

    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private final TripSummariesController tripsSummariesController = ServiceLocator.get(TripSummariesController.class);
    /**
     * Null between onDetach and the next onAttach; every async callback checks it, but the
     * synchronous entry points assume an attached activity.
     */
    private ReportInaccuracyActivity activity;
    /**
     * The trip the event belongs to before any move; it is sent along with every move and report
     * call.
     */
    private String oldTripId;
    private int tripEventId;
    private TripEventEditService tripsEventController;
    private TripInaccuracyReporter reportInaccuracyController;

    /**
     * Logs the error, then lets the activity hide progress and show its unexpected-error dialog if
     * one is attached.
     */
    private Consumer<Throwable> onError() {
        return RxErrorHandlers.rx3LogExceptions(error -> {
            if (activity != null) activity.handleUnexpectedError();
        });
    }

    /**
     * A response that arrives but reports failure shows the unexpected-error dialog directly. A
     * success passes the given trip id and mode, plus this fragment's event id, to the activity.
     */
    private Consumer<TripDetailsResponse> onReportInaccuracySuccess(String tripId, boolean openTripDetailsActivity) {
        return response -> {
            if (activity != null) {
                if (!response.isSuccess()) activity.showUnexpectedErrorDialog();
                else activity.handleReportInaccuracyResponse(tripId, openTripDetailsActivity, tripEventId);
            }
        };
    }

    /**
     * Second step of move-and-report: sends the feedback naming both the old and new trip, and on
     * success opens the new trip's details (true).
     */
    private void reportInaccuracyForMovedEvent(String newTripId, int tripEventId, String infoMessage) {
        addSubscription(reportInaccuracyController.sendFeedback(oldTripId, newTripId, tripEventId, infoMessage, requireContext())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onReportInaccuracySuccess(newTripId, true), onError()));
    }

    public void loadUserTripsExceptTripWith() {
        addSubscription(tripsSummariesController.getUpcomingEditableSummariesExceptTripWith(oldTripId)
                .map(tripSummaries -> {
                    List<UserTripItem> userTripsItems = new ArrayList<>();
                    for (int i = 0; i < tripSummaries.size(); i++) {
                        userTripsItems.add(new UserTripItem(tripSummaries.get(i).getEncodedTripId(), tripSummaries.get(i).getTripName(), i));
                    }
                    return userTripsItems;
                })
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        trips -> {
                            if (activity != null) {
                                activity.handleUserTripsResponse(trips);
                            }
                        },
                        onError()
                )
        );

    }

    public static Bundle createArgs(String tripId, int eventId) {
        Bundle args = new Bundle();
        args.putString(PARAM_TRIP_ID, tripId);
        args.putInt(PARAM_TRIP_EVENT_ID, eventId);
        return args;
    }

    /**
     * Exactly one of newTripId or newTripName is non-null, depending on the public caller. The
     * move result is chained through flatMapObservable into a not-accurate report, and the trip in
     * that report's response gives the id to open.
     */
    private void moveEventToAnotherTrip(String newTripId, String newTripName, int tripEventId) {
        activity.showProgressDialog(AppResources.StringResources.REPORT_INACCURACY_SENDING_YOUR_REPORT);
        addSubscription(tripsEventController.moveTripEvent(oldTripId, tripEventId, newTripId, newTripName, null)
                .flatMapObservable(response ->
                        reportInaccuracyController.reportTripIsInaccurate(oldTripId, extractNewTripId(response), tripEventId, requireContext())
                )
                .map(response -> response.getTrip().getEncodedTripId())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(newId -> {
                    if (activity != null) {
                        // Uses the field this.tripEventId explicitly, because the parameter of the
                        // same name shadows it; the public callers pass the field anyway.
                        activity.handleTripEventMoveResponse(newId, this.tripEventId);
                    }
                }, onError()));
    }

    private void moveEventToAnotherTripAndSendReport(String newTripId, String newTripName, int tripEventId, String infoMessage) {
        // Checked again here, since this path is reached without the activity checking the
        // message.
        if (TextUtils.isEmpty (infoMessage)) {
            activity.showErrorDialog(AppResources.StringResources.REPORT_INACCURACY_ERROR_EMPTY_INFO_FIELD);
            return;
        }

        activity.showProgressDialog(AppResources.StringResources.REPORT_INACCURACY_SENDING_YOUR_REPORT);
        addSubscription(
                tripsEventController.moveTripEvent(oldTripId, tripEventId, newTripId, newTripName, null)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(response ->
                            reportInaccuracyForMovedEvent(extractNewTripId(response), tripEventId, infoMessage),
                            onError()
                        )
        );
    }

    private String extractNewTripId(TripEventMoveResponse response) {
        // A response with two trips takes the second as the destination; any other size takes the
        // first.
        if (response.getTrips().size() == 2) {
            return response.getTrips().get(1).getEncodedTripId();
        } else {
            return response.getTrips().get(0).getEncodedTripId();
        }
    }

    /**
     * Entry for a move to an existing trip; an empty id shows the select-trip error.
     */
    public void moveEventToAnotherTrip(String newTripId) {
        if (TextUtils.isEmpty(newTripId)) {
            activity.showErrorDialog(AppResources.StringResources.REPORT_INACCURACY_ERROR_SELECT_TRIP);
            return;
        }
        moveEventToAnotherTrip(newTripId, null, tripEventId);
    }

    /**
     * Entry for a move into a new trip; a blank name is rejected before any request.
     */
    public void moveEventToNewTrip(String newTripName) {
        if (TextUtils.isEmpty (newTripName)) {
            activity.showErrorDialog(AppResources.StringResources.REPORT_INACCURACY_ERROR_EMPTY_TRIP_NAME);
            return;
        }
        moveEventToAnotherTrip(null, newTripName, tripEventId);
    }

    public void moveEventToNewTripAndSendReport(String newTripName, String infoMessage) {
        if (TextUtils.isEmpty (newTripName)) {
            activity.showErrorDialog(AppResources.StringResources.REPORT_INACCURACY_ERROR_EMPTY_TRIP_NAME);
            return;
        }
        moveEventToAnotherTripAndSendReport(null, newTripName, tripEventId, infoMessage);
    }

    /**
     * Same id check as moveEventToAnotherTrip, then the path that also sends the message.
     */
    public void moveEventToExistingTripAndSendReport(String newTripId, String infoMessage) {
        if (TextUtils.isEmpty(newTripId)) {
            activity.showErrorDialog(AppResources.StringResources.REPORT_INACCURACY_ERROR_SELECT_TRIP);
            return;
        }
        moveEventToAnotherTripAndSendReport(newTripId, null, tripEventId, infoMessage);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be ReportInaccuracyActivity, or this cast throws ClassCastException.
        this.activity = (ReportInaccuracyActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected from createArgs; the event id falls back to 0.
        oldTripId = getArguments().getString(PARAM_TRIP_ID);
        tripEventId = getArguments().getInt(PARAM_TRIP_EVENT_ID, 0);
        // A retained instance survives configuration changes, so its fields stay set and onAttach
        // rebinds it to the new activity.
        setRetainInstance(true);
        tripsEventController = ServiceLocator.get(TripEventEditService.class);
        reportInaccuracyController = ServiceLocator.get(TripInaccuracyReporter.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Plain report without a move: the new trip id is null, and success closes the screen instead
     * of opening details (false).
     */
    public void reportInaccuracy(String infoMessage) {
        if (TextUtils.isEmpty(infoMessage)) {
            activity.showErrorDialog(AppResources.StringResources.REPORT_INACCURACY_ERROR_EMPTY_INFO_FIELD);
            return;
        }
        activity.showProgressDialog(AppResources.StringResources.REPORT_INACCURACY_SENDING_YOUR_REPORT);
        addSubscription(
                reportInaccuracyController.sendFeedback(oldTripId, null, tripEventId, infoMessage, requireContext())
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                .subscribe(onReportInaccuracySuccess(oldTripId, false), onError())
        );
    }
}
