/*
 * Runs the save-for-later network calls for a details screen from a retained fragment and reports
 * the results to its host through the Callbacks interface. Each request kind (save, unsave,
 * is-saved check, saved-items list) has one Disposable slot, and starting a request disposes the
 * earlier one of that kind, so only the latest response of each kind is delivered. Requests run on
 * the io scheduler and results arrive on the main scheduler. The host context becomes callbacks in
 * onAttach and is cleared in onDetach, and each handler checks for null, so results that arrive
 * with no host attached are dropped.
 */
package com.pelratra.android.elvavo.results.details.common;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.trips.model.ProductType;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.network.TripsApi;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;

import java.time.LocalDate;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import schedulers.SchedulersProvider;

public class SaveForLaterNetworkFragment extends BaseFragment {

    public static final String TAG = "SaveForLaterNetworkFragment.TAG";

    /**
     * Fetched from ServiceLocator when the instance is constructed, it supplies the io and main
     * schedulers that every request below uses.
     */
    private final SchedulersProvider schedulersProvider = locator.ServiceLocator.get(SchedulersProvider.class);

    /**
     * Assigned only in onCreate, so the request methods must be called after onCreate or they fail
     * on a null reference.
     */
    private TripsApi sflController;
    private Callbacks callbacks;

    private Disposable saveResultSubscription;
    private Disposable unsaveResultSubscription;
    private Disposable isResultSavedSubscription;
    private Disposable getSavedResultsSubscription;

    /**
     * Each save and unsave handler gets back the requestId that the caller passed in, so the host
     * can match each response or error to its request.
     */
    public interface Callbacks {

        void handleSaveResultResponse(TripSummariesAndDetailsResponse response, String providerId, Integer requestId);

        void handleSaveResultError(Integer requestId);

        void handleUnsaveResultResponse(TripSummariesAndDetailsResponse response, String providerId, Integer requestId);

        void handleUnsaveResultError(Integer requestId);

        void handleIsResultSavedResponse(SavedResultResponse response);

        void handleIsResultSavedError();

        void handleGetSavedResultsResponse(GetSavedResponse response);

        void handleGetSavedResultsError();

    }

    public void saveResult(String resultId, String providerId, String searchId, String resultNumber, Integer requestId) {
        // Both saveResult overloads share saveResultSubscription, so calling either one cancels an
        // in-flight save started by the other.
        if (saveResultSubscription != null) {
            saveResultSubscription.dispose();
            saveResultSubscription = null;
        }

        saveResultSubscription = sflController.save(resultId, providerId, searchId, resultNumber)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        onSaveResultSuccess(providerId, requestId),
                        onSaveResultError(requestId));
    }

    public void unsaveResult(String resultId, String providerId, Integer requestId) {
        if (unsaveResultSubscription != null) {
            unsaveResultSubscription.dispose();
            unsaveResultSubscription = null;
        }

        unsaveResultSubscription = sflController.deleteEvent(resultId, providerId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        onUnsaveResultSavedSuccess(providerId, requestId),
                        onUnsaveResultSavedError(requestId));
    }

    public void saveResult(String resultId, String providerId, Integer requestId) {
        if (saveResultSubscription != null) {
            saveResultSubscription.dispose();
            saveResultSubscription = null;
        }

        saveResultSubscription = sflController.save(resultId, providerId)
        .subscribeOn(schedulersProvider.io())
        .observeOn(schedulersProvider.main())
        .subscribe(
                onSaveResultSuccess(providerId, requestId),
                onSaveResultError(requestId));
    }

    /**
     * This overload identifies the saved item by resultNumber alone and calls deleteEvent with
     * only that id.
     */
    public void unsaveResult(String providerId, int resultNumber, Integer requestId) {
        if (unsaveResultSubscription != null) {
            unsaveResultSubscription.dispose();
            unsaveResultSubscription = null;
        }

        // The event id is the decimal text of resultNumber, so 42 becomes "42".
        String eventId = "" + resultNumber;

        unsaveResultSubscription = sflController.deleteEvent(eventId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        onUnsaveResultSavedSuccess(eventId, requestId),
                        onUnsaveResultSavedError(requestId));
    }

    /**
     * The error is wrapped by RxErrorHandlers.rx3LogExceptions, and the inner lambda reports only
     * requestId, so the host learns which request failed but not why.
     */
    private Consumer<Throwable> onSaveResultError(final Integer requestId) {
        return RxErrorHandlers.rx3LogExceptions(throwable -> {
            if (callbacks != null) {
                callbacks.handleSaveResultError(requestId);
            }
        });
    }

    private Consumer<TripSummariesAndDetailsResponse> onSaveResultSuccess(final String providerId, final Integer requestId) {
        return response -> {
            // A null providerId drops the success silently, and neither handleSaveResultResponse
            // nor any error callback is called.
            if (callbacks != null && providerId != null) {
                callbacks.handleSaveResultResponse(response, providerId, requestId);
            }
        };
    }

    private Consumer<Throwable> onUnsaveResultSavedError(final Integer requestId) {
        return RxErrorHandlers.rx3LogExceptions(throwable -> {
            if (callbacks != null) {
                callbacks.handleUnsaveResultError(requestId);
            }
        });
    }

    private Consumer<TripSummariesAndDetailsResponse> onUnsaveResultSavedSuccess(final String providerId, final Integer requestId) {
        return response -> {
            // Unlike the save path, this checks only callbacks, so a null providerId is passed on
            // to the host.
            if (callbacks != null) {
                callbacks.handleUnsaveResultResponse(response, providerId, requestId);
            }
        };
    }

    public void checkIsResultSaved(String resultId, String providerId) {

        if (isResultSavedSubscription != null) {
            isResultSavedSubscription.dispose();
            isResultSavedSubscription = null;
        }

        // The response goes straight to the host; a new check started before this one completes
        // disposes it, so only the newest answer is delivered.
        isResultSavedSubscription = sflController.isResultSaved(resultId, providerId)
                                        .subscribeOn(schedulersProvider.io())
                                        .observeOn(schedulersProvider.main())
                                        .subscribe(
                                                response -> {
                                                    if (callbacks != null) {
                                                        callbacks.handleIsResultSavedResponse(response);
                                                    }
                                                },
                                                RxErrorHandlers.rx3LogExceptions(throwable -> {
                                                    if (callbacks != null) {
                                                        callbacks.handleIsResultSavedError();
                                                    }
                                                }));
    }

    public void getSavedResultsForProduct(ProductType productType, LocalDate startDate, LocalDate endDate) {

        if (getSavedResultsSubscription != null) {
            getSavedResultsSubscription.dispose();
            getSavedResultsSubscription = null;
        }

        // startDate and endDate are passed to TripsApi unchanged, and this method does no range
        // checking.
        getSavedResultsSubscription = sflController.getSavedItemsForProduct(productType, startDate, endDate)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        response -> {
                            if (callbacks != null) {
                                callbacks.handleGetSavedResultsResponse(response);
                            }
                        },
                        RxErrorHandlers.rx3LogExceptions(throwable -> {
                            if (callbacks != null) {
                                callbacks.handleGetSavedResultsError();
                            }
                        }));

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Callbacks, because a context that does not makes this cast throw
        // ClassCastException during attach.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes, so in-flight requests keep running
        // while the host is recreated, and onDetach and onAttach move callbacks over to the new
        // host.
        setRetainInstance(true);
        sflController = locator.ServiceLocator.get(TripsApi.class);
    }

    @Override
    public void onDestroy() {
        // Save and unsave are left to finish, so leaving the screen does not cut off a change the
        // user asked for.
        if (isResultSavedSubscription != null) {
            // Because the instance is retained, onDestroy runs when the fragment is really
            // removed, not on a configuration change.
            isResultSavedSubscription.dispose();
            isResultSavedSubscription = null;
        }
        if (getSavedResultsSubscription != null) {
            getSavedResultsSubscription.dispose();
            getSavedResultsSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that responses from requests still running after detach reach no host; each
        // handler checks for this null.
        callbacks = null;
    }

}
