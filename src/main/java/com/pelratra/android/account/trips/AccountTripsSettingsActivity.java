/*
 * Hosts the trips settings screen and routes its work between a shared activity model and a
 * headless network fragment found by tag. onCreate registers model observers that turn events into
 * fragment calls: the fetch and refresh events request the trips settings, the
 * subscribe/unsubscribe event carries an alert type and a checked flag, and the remove-finished
 * event hides the progress dialog. The fragment reports back through the TripsSettingsListener
 * methods, which push the response or an error into the model. A toggled alert switch is posted to
 * the model instead of calling the network directly, so the request goes through the observer set
 * up in onCreate.
 */
package com.pelratra.android.account.trips;

import kotlin.Pair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.account.alerts.AlertSubscriptionType;
import com.pelratra.android.account.alerts.AccountAlertsAlertLayout;
import com.pelratra.android.account.trips.emailsync.EmailSyncAdapterItem;
import com.pelratra.android.common.data.user.autologin.AutoLoginGateJavaActivityAdapter;
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog;
import com.pelratra.android.common.uicomponents.ProgressDialog;
import com.pelratra.android.trips.AbstractTripsActivity;
import com.pelratra.android.trips.models.preferences.PreferencesOverview;

public class AccountTripsSettingsActivity extends AbstractTripsActivity
        implements TripsSettingsNetworkFragment.TripsSettingsListener, listeners.AccountAlertSubscriptionListener {

    private final AutoLoginGateJavaActivityAdapter autoLoginGate = new AutoLoginGateJavaActivityAdapter(this);
    /**
     * Stays null until onCreate; the observers and listener callbacks all dereference it, so they
     * must not fire before onCreate has run.
     */
    private AccountTripsActivityModel model = null;

    private TripsSettingsNetworkFragment getTripsSettingsNetworkFragment() {
        // Returns null while the add transaction from onCreate has not yet executed, or if the tag
        // belongs to some other fragment type, so callers skip the request without error.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TripsSettingsNetworkFragment.TAG);
        return (fragment instanceof TripsSettingsNetworkFragment) ? (TripsSettingsNetworkFragment) fragment : null;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AccountTripsSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean shouldFinish() {
        return false;
    }

    /**
     * Issues the same settings request as tryFetchTripsSettings, but it is bound to the model's
     * refresh event instead of the fetch event.
     */
    private void onRefresh() {
        TripsSettingsNetworkFragment netFrag = getTripsSettingsNetworkFragment();
        if (netFrag != null) {
            netFrag.getTripsSettings(this);
        }
    }

    public void showRemoveSubscriptionDialog(final EmailSyncAdapterItem item) {
        // The online check happens before the dialog, so the user is never asked to confirm a
        // removal that cannot be sent.
        if (!networkStateManager.isDeviceOnline()) {
            showNoInternetDialog();
        } else {
            new BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(this)
                    .setTitle(StringResources.TRIPS_EMAIL_SYNC_REMOVING_ACCOUNT_CONFIRMATION_DIALOG_TITLE)
                    .setMessage(getString(StringResources.TRIPS_EMAIL_SYNC_REMOVING_ACCOUNT_CONFIRMATION_DIALOG_BODY, item.getEmail()))
                    .setPositiveButton(StringResources.TRIPS_EMAIL_SYNC_REMOVING_ACCOUNT_CONFIRMATION_BUTTON_TITLE, (dialog, which) ->
                            autoLoginGate.gateOperation(() -> {
                                // The progress dialog goes up before the request starts and is
                                // hidden only when the model's remove-finished event reaches the
                                // observer registered in onCreate.
                                showRemovingSubscriptionProgressDialog();
                                model.initiateRemoveSubscription(item);
                            }))
                    .setNegativeButton(StringResources.CANCEL, null)
                    .show();
        }
    }

    private void showRemovingSubscriptionProgressDialog() {
        // The dialog is shown through the base activity's addPendingAction instead of immediately.
        addPendingAction(() ->
                ProgressDialog.show(getString(StringResources.TRIPS_EMAIL_SYNC_REMOVING_ACCOUNT_PROGRESS_DIALOG_TITLE), getSupportFragmentManager()));
    }

    /**
     * Maps the model's (type, checked) pair onto the fragment, where true subscribes and false
     * unsubscribes; if the fragment is not found, the toggle sends nothing.
     */
    private void subscribeUnsubscribe(AlertSubscriptionType subscriptionType, boolean subscribe) {
        TripsSettingsNetworkFragment netFrag = getTripsSettingsNetworkFragment();
        if (netFrag != null) {
            if (subscribe) {
                netFrag.subscribe(this, subscriptionType);
            } else {
                netFrag.unsubscribe(this, subscriptionType);
            }
        }
    }

    private void tryFetchTripsSettings() {
        final TripsSettingsNetworkFragment netFrag = getTripsSettingsNetworkFragment();
        if (netFrag != null) {
            netFrag.getTripsSettings(this);
        }
    }

    @Override
    public void onAccountAlertSubscriptionChanged(final AccountAlertsAlertLayout alertLayout, final boolean isChecked) {
        // Only a logged-in user who is online produces a request.
        if (userIsLoggedIn() && networkStateManager.isDeviceOnline()) {
            AlertSubscriptionType subscriptionType = alertLayout.getSubscriptionType();
            model.getSubscribeOrUnsubscribeEvent().setValue(new Pair<>(subscriptionType, isChecked));
        } else {
            // A logged-in user who is offline gets the switch flipped back without triggering this
            // listener again, so it shows its previous state. For example, turning an alert on
            // offline arrives with isChecked=true, the switch is reset to false, and the
            // no-internet dialog appears. A logged-out user gets neither, and the switch keeps its
            // new position.
            if (userIsLoggedIn()) {
                alertLayout.setCheckedNoSideEffects(!isChecked);
                showNoInternetDialog();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model has to exist before the observers below are attached and before any listener
        // callback can arrive.
        model = viewmodels.FragmentModels.get(this, AccountTripsActivityModel.class);
        model.getFetchTripSettingsEvent().observe(this, v -> tryFetchTripsSettings());
        model.getRefreshEvent().observe(this, v -> onRefresh());
        model.getSubscribeOrUnsubscribeEvent().observe(this, pair ->
                subscribeUnsubscribe(pair.getFirst(), pair.getSecond()));
        model.getRemoveSubscriptionFinishedEvent().observe(this, unused -> hideProgressDialog());

        // The profile flag chooses between two layouts for the same screen.
        if (applicationSettings.isPwCProfileEnabled()) {
            setContentView(LayoutIds.account_trips_settings_activity_pwc);
        } else {
            setContentView(LayoutIds.account_trips_settings_activity);
        }

        // The fragment is added only on a fresh start. It calls setRetainInstance and is kept by
        // the fragment manager across recreation, so adding it again would put a second instance
        // under the same tag.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(new TripsSettingsNetworkFragment(), TripsSettingsNetworkFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onTripsSettingsError() {
        // The error event carries no payload. Observers only learn that the fetch failed.
        model.getTripsSettingsErrorEvent().call();
    }

    @Override
    public void onTripsSettingsResponse(PreferencesOverview response) {
        model.getTripsSettingsResponseEvent().setValue(response);
    }
}
