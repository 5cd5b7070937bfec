/*
 * Runs the booking receipt sender requests on PreferencesApi and passes the results to
 * TripsBookingReceiptSendersActivity. Every public method subscribes on the io scheduler, observes
 * on the main scheduler and registers the subscription through addSubscription. Fetching, adding
 * and deleting all send the returned BookingReceiptSendersResponse to
 * onBookingReceiptSendersResponse. A confirmation resend reports only failures. Each callback
 * reads the activity field, which onAttach sets and onDetach clears, so a result that arrives
 * while detached is dropped.
 */
package com.pelratra.android.account.trips.bookingreceiptsenders;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.rxjava3.functions.Consumer;

import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.trips.models.preferences.BookingReceiptSendersResponse;
import com.pelratra.android.trips.preferences.PreferencesApi;

import locator.ServiceLocator;

import schedulers.SchedulersProvider;

public class TripsBookingReceiptSendersNetworkFragment extends BaseFragment {

    public static final String TAG = "TripsBookingReceiptSendersNetworkFragment.TAG";

    private final PreferencesApi preferencesController = ServiceLocator.get(PreferencesApi.class);
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

    private TripsBookingReceiptSendersActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment must be attached to TripsBookingReceiptSendersActivity, or this cast
        // throws.
        activity = (TripsBookingReceiptSendersActivity) context;
    }

    @Override
    @SuppressWarnings("PMD.NullAssignment")
    public void onDetach() {
        super.onDetach();
        // Because the instance is retained, clearing the field stops it from holding an activity
        // that is being destroyed. The next onAttach supplies the new one.
        activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps its pending subscriptions across activity recreation, and
        // results then reach whichever activity is attached.
        setRetainInstance(true);
    }

    public void getReceiptSenders() {
        // The fetch passes true as the report flag, while add and delete pass false. handleError
        // receives that flag together with the throwable.
        addSubscription(preferencesController.getBookingReceiptSenders()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onReceiptSendersSuccess(), onReceiptSendersError(true)));
    }

    public void deleteReceiptSender(String email) {
        // Delete and add send their response to the same handler as a fetch, so the activity
        // refreshes from the returned response each time.
        addSubscription(preferencesController.deleteBookingReceiptSender(email)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onReceiptSendersSuccess(), onReceiptSendersError(false)));
    }

    public void addReceiptSender(String email) {
        addSubscription(preferencesController.addBookingReceiptSender(email)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onReceiptSendersSuccess(), onReceiptSendersError(false)));
    }

    public void resendConfirmationEmail(String emailAddress) {
        addSubscription(preferencesController.resendConfirmationEmail(emailAddress)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        receiptSendersResponse -> {
                            // A successful resend triggers no callback. Only a response marked
                            // unsuccessful is shown, using its own error message.
                            if (activity != null && !receiptSendersResponse.isSuccess()) {
                                activity.onConfirmationEmailError(receiptSendersResponse.getErrorMessage());
                            }
                        },
                        rx3ProxyThrowable -> {
                            // A thrown error shows the generic unexpected-error string, and it
                            // bypasses the rx3LogExceptions wrapper that the other requests use.
                            if (activity != null) {
                                activity.onConfirmationEmailError(activity.getString(
                                        StringResources.TRIPS_UNEXPECTED_ERROR));
                            }
                        }));
    }

    /**
     * The consumer checks the activity at delivery time, so it follows whichever activity is
     * attached when the result arrives.
     */
    private Consumer<BookingReceiptSendersResponse> onReceiptSendersSuccess() {
        return new Consumer<BookingReceiptSendersResponse>() {
            @Override
            public void accept(BookingReceiptSendersResponse sendersResponse) {
                if (activity != null) {
                    activity.onBookingReceiptSendersResponse(sendersResponse);
                }
            }
        };
    }

    /**
     * Wraps the handler with RxErrorHandlers.rx3LogExceptions and forwards the report flag and
     * throwable to the activity's handleError.
     */
    private Consumer<Throwable> onReceiptSendersError(final boolean reportError) {
        return RxErrorHandlers.rx3LogExceptions(throwable -> {
            if (activity != null) {
                activity.handleError(reportError, throwable);
            }
        });
    }
}
