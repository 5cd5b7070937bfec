/*
 * Lets the user pick a bag count from 0 to 2 and toggle payment methods, each section shown only
 * when the latest successful poll response enables it. While resumed, it listens for search-state
 * broadcasts, keeps the newest state in searchState and rebuilds its views from it. Pressing apply
 * runs the overridden finish, which saves a changed bag count and updates the payment methods. If
 * either changed, it returns RESULT_OK with EXTRA_SHOULD_POLL set to true. When the device is
 * offline, the first finish only shows a dialog, and the second closes the screen without saving
 * anything.
 */
package com.pelratra.android.elvavo.results.list.flight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.network.NetworkUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.AppPreferences;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.elvavo.model.flight.FlightPollResponse;
import com.pelratra.android.elvavo.model.flight.PfcPaymentMethod;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.flight.FlightPaymentUtils;
import com.pelratra.android.elvavo.service.flight.FlightSearchState;
import com.pelratra.android.elvavo.service.flight.FlightSearchUiState;
import com.pelratra.android.elvavo.service.flight.StreamingFlightSearchService;

public class FlightPriceOptionActivity extends BaseActivity {

    /**
     * Keys for the bag count and offline-dialog flag, so both survive recreation such as rotation.
     */
    private static final String KEY_CURRENT_BAG_COUNT = "FlightPriceOptionActivity.KEY_CURRENT_BAG_COUNT";
    private static final String KEY_OFFLINE_WARNING = "FlightPriceOptionActivity.KEY_OFFLINE_WARNING";

    /**
     * Bounds for the bag count: clicks are clamped to them and the step buttons are disabled at
     * each end.
     */
    private static final int MINIMUM_BAGGAGE_COUNT = 0;
    private static final int MAXIMUM_BAGGAGE_COUNT = 2;

    /**
     * Set to true only when the bag count or payment methods changed; otherwise no result is set
     * and the caller gets the default cancelled result with no data.
     */
    public static final String EXTRA_SHOULD_POLL = "FlightPriceOptionActivity.EXTRA_SHOULD_POLL";

    private BroadcastReceiver searchReceiver;

    private ViewGroup baggageFeeContainer;
    private TextView bagsCountView;
    private View decrementBags;
    private View incrementBags;

    private ViewGroup paymentFeeContainer;
    private ViewGroup paymentFees;

    private View progressIndicator;

    /**
     * Null until the first broadcast arrives, and while it is null both sections stay hidden.
     */
    private FlightSearchState searchState;

    private int currentBaggageCount;
    /**
     * Read from preferences on every creation and compared against currentBaggageCount in finish
     * to decide whether to save.
     */
    private int initialBaggageCount;
    /**
     * Saved in the bundle so the offline dialog is not shown again after recreation.
     */
    private boolean offlineWarningAlreadyShown;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_CURRENT_BAG_COUNT, currentBaggageCount);
        outState.putBoolean(KEY_OFFLINE_WARNING, offlineWarningAlreadyShown);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elvavo_flights_priceoption_activity);

        // Re-read even when restoring, so the comparison in finish is always against the stored
        // preference, not an earlier in-screen value.
        initialBaggageCount = CurrencyPreferences.getBaggageCount();

        if (savedInstanceState == null) {
            currentBaggageCount = initialBaggageCount;
            offlineWarningAlreadyShown = false;
        } else {
            currentBaggageCount = savedInstanceState.getInt(KEY_CURRENT_BAG_COUNT);
            offlineWarningAlreadyShown = savedInstanceState.getBoolean(KEY_OFFLINE_WARNING);
        }

        baggageFeeContainer = (ViewGroup) findViewById(R.id.baggageFeeContainer);
        bagsCountView = (TextView) findViewById(R.id.bagsCount);
        decrementBags = findViewById(R.id.decrementBags);
        incrementBags = findViewById(R.id.incrementBags);
        decrementBags.setOnClickListener((view) -> {
            // Clamped, so a click at 0 gives max(-1, 0) = 0 and the count never drops below the
            // minimum.
            currentBaggageCount = Math.max(currentBaggageCount - 1, MINIMUM_BAGGAGE_COUNT);
            updateBaggageFeeViews();
        });
        incrementBags.setOnClickListener((view) -> {
            currentBaggageCount = Math.min(currentBaggageCount + 1, MAXIMUM_BAGGAGE_COUNT);
            updateBaggageFeeViews();
        });

        paymentFeeContainer = (ViewGroup) findViewById(R.id.paymentFeeContainer);
        paymentFees = (ViewGroup) findViewById(R.id.paymentFees);

        progressIndicator = findViewById(R.id.progressIndicator);
        // A pivot X of 0 anchors any scaling of the indicator at its left edge.
        progressIndicator.setPivotX(0f);

        // Routes through the overridden finish, so the offline check and the saving of changes
        // apply to this button too.
        findViewById(R.id.applyButton).setOnClickListener((view) -> finish());

        // On a fresh instance searchState is still null here, so both containers are hidden until
        // a broadcast brings a state.
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Created once and reused, so the same instance is registered here and unregistered in
        // onPause.
        if (searchReceiver == null) {
            searchReceiver = new SearchReceiver();
        }

        // This action string must match the one the search service broadcasts, or no state ever
        // reaches this screen.
        IntentFilter intentFilter = new IntentFilter("StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, intentFilter);

        // make sure that the latest state of the search is used here
        StreamingFlightSearchService.broadcastCurrentState(this);
        // Refreshes the views from whatever state has been received so far.
        updateUi();
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);

        if (searchState != null) {
            // Detaches the indicator so poll progress stops driving it while paused; the next
            // non-error broadcast attaches it again.
            searchState.getPollProgress().clearTargetView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // hide the progress indicator
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        if (!NetworkUtils.deviceIsOnline(this)) {
            // Two-step exit when offline: the first call shows the dialog and keeps the screen
            // open, and the second closes it without saving or setting a result.
            if (offlineWarningAlreadyShown) {
                super.finish();
            } else {
                showNoInternetDialog();
                offlineWarningAlreadyShown = true;
            }
            return;
        }

        // Both updates run in separate statements before the OR, so the payment methods are
        // updated even when the bag count already changed.
        boolean hasBaggageCountUpdated = updateBaggageCount();
        // getPollResponse returns null when there is no successful response, and that null is
        // passed on as is.
        boolean hasPaymentMethodsUpdated = FlightPaymentUtils.updatePaymentMethods(getPollResponse());
        if (hasBaggageCountUpdated || hasPaymentMethodsUpdated) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SHOULD_POLL, true);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Resets every payment method of the current successful response; if the response is missing
     * or unsuccessful, nothing is reset.
     */
    public void onSearchFailed() {
        FlightPollResponse response = getPollResponse();
        if (response != null) {
            PfcPaymentMethod.resetAll(response.getPfcPaymentMethods());
        }
    }

    private void attachProgressBarToSearch() {
        searchState.getPollProgress().setTargetView(progressIndicator);
    }

    private void hideProgressBarForError() {
        searchState.getPollProgress().clearTargetView();
        progressIndicator.setVisibility(View.GONE);
    }

    private void updateUi() {
        updateBaggageFeeViews();
        updatePfcViews();
    }

    private void updateBaggageFeeViews() {
        FlightPollResponse pollResponse = getPollResponse();
        // Hidden when there is no successful response or baggage fees are off. Otherwise, with a
        // count of 2, for example, the view shows 2 and only decrement stays enabled.
        if (pollResponse == null || pollResponse.areBaggageFeesEnabled() == false) {
            baggageFeeContainer.setVisibility(View.GONE);
            return;
        }

        bagsCountView.setText(StringUtils.formatIntForDisplay(currentBaggageCount));
        decrementBags.setEnabled(currentBaggageCount > MINIMUM_BAGGAGE_COUNT);
        incrementBags.setEnabled(currentBaggageCount < MAXIMUM_BAGGAGE_COUNT);

        baggageFeeContainer.setVisibility(View.VISIBLE);
    }

    private void updatePfcViews() {
        FlightPollResponse pollResponse = getPollResponse();
        if (pollResponse == null || FlightPaymentUtils.isPfcEnabled(pollResponse) == false) {
            paymentFeeContainer.setVisibility(View.GONE);
            return;
        }

        // Clears the old rows first, because every broadcast rebuilds them and they would
        // otherwise pile up.
        paymentFees.removeAllViews();

        for (PfcPaymentMethod paymentMethod : pollResponse.getPfcPaymentMethods()) {
            inflatePaymentFeeRow(paymentMethod);
        }
        paymentFeeContainer.setVisibility(View.VISIBLE);
    }

    private void inflatePaymentFeeRow(PfcPaymentMethod paymentMethod) {
        // The container is passed only so the row gets layout params; attachToRoot is false
        // because the row is added to paymentFees below.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.elvavo_pfc_listitem_checkbox, paymentFeeContainer, false);

        final TextView nameView = (TextView) view.findViewById(R.id.name);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);

        nameView.setText(paymentMethod.getName());
        checkBox.setChecked(paymentMethod.isSelected());

        // Toggles the payment-method object of the current response, and the checkbox mirrors it.
        // That same object is what finish later passes to FlightPaymentUtils.updatePaymentMethods.
        view.setOnClickListener((v) -> {
            paymentMethod.toggle();
            checkBox.setChecked(paymentMethod.isSelected());
        });
        paymentFees.addView(view);
    }

    private boolean updateBaggageCount() {
        // Writes only on a change: initial 1 and current 2 saves 2 and returns true, while equal
        // counts write nothing and return false.
        boolean hasChanged = initialBaggageCount != currentBaggageCount;
        if (hasChanged) {
            AppPreferences.getInstance().setBaggageCount(currentBaggageCount);
        }
        return hasChanged;
    }

    /**
     * Returns null when there is no state, no response, or an unsuccessful one, so callers treat a
     * failed poll the same as no data.
     */
    private FlightPollResponse getPollResponse() {
        if (searchState != null) {
            FlightPollResponse pollResponse = searchState.getPollResponse();
            if (pollResponse != null && pollResponse.isSuccessful()) {
                return pollResponse;
            }
        }
        return null;
    }

    private class SearchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents that fail this check are ignored entirely.
            if (InvalidInconsistentStateMarker.check(FlightPriceOptionActivity.this, intent)) {

                // Replaces the stored state on every broadcast; the extra names must match the
                // ones the search service uses.
                searchState = intent.getParcelableExtra("StreamingFlightSearchService.EXTRA_SEARCH_STATE");
                final Throwable error = (Throwable) intent.getSerializableExtra("StreamingFlightSearchService.EXTRA_FATAL_CAUSE");

                if (searchState.getUiState() == FlightSearchUiState.SEARCH_NOT_STARTED) {
                    // Closes the screen when the search has not started; this goes through the
                    // overridden finish, so it may show the offline dialog instead.
                    finish();
                    return;
                }

                if (searchState.isFatalOrPollError()) {
                    hideProgressBarForError();
                    // The error dialog is queued with addPendingAction rather than shown directly.
                    addPendingAction(() -> searchState.showErrorDialog(FlightPriceOptionActivity.this, getSupportFragmentManager(), error));
                    onSearchFailed();

                } else {
                    // On success, rebuilds both sections and reattaches the progress indicator to
                    // the poll progress.
                    updateUi();
                    attachProgressBarToSearch();
                }
            }
        }
    }
}
