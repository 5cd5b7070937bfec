/*
 * Base for parcelable search state. It owns the search's progress bar, an expired flag, the fatal
 * error type and whether the offline dialog was shown, and leaves the results adapter and the
 * interstitial decision to subclasses. showErrorDialog picks one of three dialogs from the
 * adapter's poll state, the fatal type and the device's network status.
 */
package com.pelratra.android.elvavo.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.errors.NoInternetDialog;
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse;
import com.pelratra.android.elvavo.results.list.SearchFailedDialog;
import com.pelratra.android.elvavo.results.list.SearchStartErrorDialog;
import com.pelratra.android.elvavo.service.flight.iris.IrisFlightSearchResults;

import locator.ServiceLocator;
import app.network2.NetworkInfoProvider;
import search.poll.PollState;

public abstract class ElvaVoState implements Parcelable {

    private final ElvaVoProgress pollProgress;

    private boolean expired;
    private FatalType fatal;
    private boolean offlineDialogAlreadyShown;

    protected ElvaVoState() {
        // Creating the progress starts its run animation at once.
        pollProgress = new ElvaVoProgress();
        expired = false;
        fatal = null;
        offlineDialogAlreadyShown = false;
    }

    protected ElvaVoState(Parcel in) {
        // Reads fields in the same order writeToParcel writes them.
        pollProgress = ParcelUtils.readParcelable(in, ElvaVoProgress.CREATOR);
        expired = ParcelUtils.readBoolean(in);
        fatal = ParcelUtils.readEnum(in, FatalType.class);
        offlineDialogAlreadyShown = ParcelUtils.readBoolean(in);
    }

    public void setFatal(FatalType fatal) {
        // A newly set fatal type re-arms the offline dialog, so that dialog can show once for each
        // fatal type set.
        this.fatal = fatal;
        offlineDialogAlreadyShown = false;
    }

    public FatalType getFatal() {
        return fatal;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isExpired() {
        return expired;
    }

    public abstract boolean shouldHideInterstitial();

    public abstract IrisFlightSearchResults getResponseAdapter();

    public ElvaVoProgress getPollProgress() {
        return pollProgress;
    }

    public boolean isFatalOrPollError() {
        return (fatal != null || getResponseAdapter().getHasSearchPollError());
    }

    public static boolean isSafeFatal(ElvaVoState ts) {
        // A missing state or a missing fatal type gives false; only OFFLINE counts as safe.
        return (ts != null && ts.fatal != null && ts.fatal.isSafe());
    }

    public void showErrorDialog(FragmentManager fragmentManager, Throwable t) {

        IrisFlightSearchResults responseAdapter = getResponseAdapter();
        NetworkInfoProvider networkInfoProvider = ServiceLocator.get(NetworkInfoProvider.class);

        // Branch order sets priority: a user-facing error message wins over the offline dialog,
        // which wins over the generic failure dialog.
        if (responseAdapter.getShouldShowErrorUserMessage()) {
            final PollState<GenericFlightPollResponse> state = responseAdapter.getCurrentPollState();
            // Retry is offered unless the poll failed with a response error flagged as a
            // forbidden-country error.
            final boolean isRetrySupported = !(state instanceof PollState.Failure.ResponseError)
                    || !((PollState.Failure.ResponseError) state).getErrorResponse().isForbiddenCountryError();
            SearchStartErrorDialog.showWith(fragmentManager, responseAdapter.buildErrorMessagesForUser(), isRetrySupported);
        } else if (fatal == FatalType.OFFLINE || networkInfoProvider.isDeviceOffline()) {
            // Shows the offline dialog only once, until setFatal re-arms it.
            if (!offlineDialogAlreadyShown) {
                NoInternetDialog.showWith(fragmentManager);
                offlineDialogAlreadyShown = true;
            }
        } else {
            SearchFailedDialog.showWith(fragmentManager, responseAdapter.buildErrorMessageForLogging(), t);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, pollProgress, flags);
        ParcelUtils.writeBoolean(dest, expired);
        ParcelUtils.writeEnum(dest, fatal);
        ParcelUtils.writeBoolean(dest, offlineDialogAlreadyShown);
    }
}
