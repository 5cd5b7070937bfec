/*
 * Wraps the trip inaccuracy service calls and local preference bookkeeping as Observables for one
 * trip event. Each report method sends a request to ReportInaccuracyService and then chains a
 * trip-details refresh, so subscribers receive the refreshed TripDetailsResponse. The two
 * preference methods record and check which event indices have already shown the report layout,
 * and they do that work only when subscribed. Event indices are stored in preferences as strings.
 */
package com.pelratra.android.inaccuracy;

import reportinaccuracy.FeedbackRequest;
import reportinaccuracy.ReportInaccuracyService;
import reportinaccuracy.TripAccuracyRequest;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.trips.common.TripsPreferences2;
import com.pelratra.android.trips.details.TripsDetailsController;
import com.pelratra.android.trips.models.details.TripDetailsResponse;

import io.reactivex.rxjava3.core.Observable;

public class TripInaccuracyReporter {

    private final TripsDetailsController tripsDetailsController;
    private final ReportInaccuracyService reportInaccuracyService;
    private final TripsPreferences2 tripsPreferences;

    public TripInaccuracyReporter(TripsDetailsController tripsDetailsController, ReportInaccuracyService reportInaccuracyService, TripsPreferences2 tripsPreferences2) {
        this.tripsDetailsController = tripsDetailsController;
        this.reportInaccuracyService = reportInaccuracyService;
        this.tripsPreferences = tripsPreferences2;
    }

    public Observable<Boolean> isReportInaccuracyLayoutShownBefore(int tripEventIndex) {
        // The index is compared as its decimal string, for example 7 as "7", which matches the
        // conversion used in storeInaccuracyLayoutHasShown.
        return Observable.fromSupplier(() -> tripsPreferences.getEventsIdsShownAsInaccurate().contains(String.valueOf(tripEventIndex)));
    }

    public Observable<TripDetailsResponse> reportTripIsAccurate(String tripId, int tripEventIndex, Context context) {
        // Sends the accurate flag with no trip ids and then refreshes the original trip. Because
        // of flatMap, the refresh starts only after the service emits, and each emission starts
        // one refresh.
        return reportInaccuracyService.tripIsAccurate(new TripAccuracyRequest(tripEventIndex, true, null, null))
                .flatMap(response -> tripsDetailsController.refreshTripDetails(tripId, context));
    }

    public Observable<TripDetailsResponse> reportTripIsInaccurate(String tripId, String newTripId, int tripEventIndex,
                                                               Context context) {
        // Sends the inaccurate flag with newTripId placed before tripId in the request, and then
        // refreshes newTripId rather than tripId.
        return reportInaccuracyService.tripIsAccurate(new TripAccuracyRequest(tripEventIndex, false, newTripId, tripId))
                .flatMap(response -> tripsDetailsController.refreshTripDetails(newTripId, context));
    }

    public Observable<TripDetailsResponse> sendFeedback(String tripId, String newTripId, int author, String feedback,
                                                    Context context) {
        // Refreshes newTripId when it has text and falls back to tripId otherwise.
        // TextUtils.isEmpty treats null and "" alike, so both of those pick tripId.
        return reportInaccuracyService.sendFeedback(new FeedbackRequest(tripId, newTripId, author, feedback))
                .flatMap(response -> tripsDetailsController.refreshTripDetails(TextUtils.isEmpty(newTripId) ? tripId : newTripId, context));
    }

    public Observable<Boolean> storeInaccuracyLayoutHasShown(final int tripEventIndex) {
        return Observable.fromSupplier(() -> {
            // Nothing is written until subscription, and the emitted true only signals that the
            // write ran.
            tripsPreferences.addToListOfEventsIdsShownAsInaccurate(String.valueOf(tripEventIndex));
            return true;
        });
    }
}
