/*
 * Runs the trip-share calls on PreferencesApi on the io scheduler and delivers their results on
 * the main scheduler to the attached TripsNewTripSharesActivity. The fragment is retained across
 * configuration changes, so a request started before a rotation still reports to the new activity.
 * That activity reference is set in onAttach and cleared in onDetach. Every successful call,
 * including add, delete and update, delivers a full NewTripSharesResponse to
 * onNewTripSharesResponse. Only the initial list load marks its errors as initial.
 */
package com.pelratra.android.account.trips.tripshares;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.rxjava3.functions.Consumer;

import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.trips.models.preferences.NewTripSharesResponse;
import com.pelratra.android.trips.preferences.PreferencesApi;

import locator.ServiceLocator;

import schedulers.SchedulersProvider;

public class TripsNewTripSharesNetworkFragment extends BaseFragment {

    public static final String TAG = "TripsNewTripSharesNetworkFragment.TAG";

    private final PreferencesApi preferencesController = ServiceLocator.get(PreferencesApi.class);
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

    private TripsNewTripSharesActivity activity;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeping this instance across activity recreation is what lets pending requests outlive a
        // rotation.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (TripsNewTripSharesActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Errors here are marked initial, so they put the screen into FAILED.
     */
    public void getNewTripShares() {
        addSubscription(preferencesController.getNewTripShareList()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onNewTripSharesSuccess(), onNewTripSharesError(true)));
    }

    public void addNewTripShare(final String emailAddress, boolean canEdit) {
        addSubscription(preferencesController.addNewTripShare(emailAddress, canEdit)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onNewTripSharesSuccess(), onNewTripSharesError(false)));
    }

    public void deleteNewTripShare(final String emailAddress, boolean canEdit) {
        addSubscription(preferencesController.deleteNewTripShare(emailAddress, canEdit)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onNewTripSharesSuccess(), onNewTripSharesError(false)));
    }

    public void updateNewTripShare(final String emailAddress, boolean canEdit) {
        addSubscription(preferencesController.updateNewTripShare(emailAddress, canEdit)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onNewTripSharesSuccess(), onNewTripSharesError(false)));
    }

    private Consumer<NewTripSharesResponse> onNewTripSharesSuccess() {
        return newTripsSharesResponse -> {
            // A result that arrives while no activity is attached is dropped, not queued.
            if (activity != null) {
                activity.onNewTripSharesResponse(newTripsSharesResponse);
            }
        };
    }

    /**
     * The flag lets the activity tell a failed first load, which shows the failure panel, from a
     * failed change, which keeps the current list.
     */
    private Consumer<Throwable> onNewTripSharesError(final boolean isInitialSyncRequest) {
        return RxErrorHandlers.rx3LogExceptions(throwable -> {
            if (activity != null) {
                activity.handleError(isInitialSyncRequest, throwable);
            }
        });
    }
}
