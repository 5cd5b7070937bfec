/*
 * Lets the user pick a baggage count from 0 to 2 and toggle payment-method selections for the
 * current search results. When the user leaves, any changes are written to preferences and the
 * result extra tells the caller to poll again. Search state arrives by local broadcast. The
 * receiver is registered in onResume and removed in onPause, and it asks the service to
 * rebroadcast right away. Each UI refresh reads only the latest successful poll response, and
 * without one both option sections stay hidden. Leaving while offline first shows a warning; a
 * second attempt closes without saving.
 */
package com.pelratra.android.elvavo.results.list.sblflight;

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
import com.pelratra.android.elvavo.model.flight.PfcPaymentMethod;
import com.pelratra.android.elvavo.model.sblflight.SBLFlightPollResponse;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.flight.FlightPaymentUtils;
import com.pelratra.android.elvavo.service.sblflight.SBLFlightSearchService;
import com.pelratra.android.elvavo.service.sblflight.SBLFlightSearchState;
import com.pelratra.android.elvavo.service.sblflight.SBLFlightUiState;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose the baggage count and payment methods for SBL flight results.
 */
public class SBLFlightPriceOptionActivity extends BaseActivity {

    /**
     * Set to true in the result only when the baggage count or the payment selections changed;
     * otherwise no result is set.
     */
    public static final String EXTRA_SHOULD_POLL =
            "SBLFlightPriceOptionActivity.EXTRA_SHOULD_POLL";

    /**
     * Saved-state key that keeps the unsaved baggage choice across activity recreation.
     */
    private static final String KEY_CURRENT_BAG_COUNT =
            "SBLFlightPriceOptionActivity.KEY_CURRENT_BAG_COUNT";

    private static final String KEY_OFFLINE_WARNING =
            "SBLFlightPriceOptionActivity.KEY_OFFLINE_WARNING";

    /**
     * Inclusive bounds for the stepper: the click handlers clamp to them, and
     * updateBaggageFeeViews disables the matching button at each end.
     */
    private static final int MINIMUM_BAGGAGE_COUNT = 0;

    private static final int MAXIMUM_BAGGAGE_COUNT = 2;

    private BroadcastReceiver searchReceiver;

    /**
     * Null until the first broadcast arrives, so until then getPollResponse returns null and both
     * sections stay hidden.
     */
    private SBLFlightSearchState searchState;

    private View progressIndicator;

    private ViewGroup baggageFeeContainer;

    private ViewGroup paymentFeeContainer;

    private TextView bagsCountView;

    private View decrementBags;

    private View incrementBags;

    private ViewGroup paymentFees;

    /**
     * Baseline read from preferences on every onCreate, even on restore; finish compares it with
     * currentBaggageCount to decide whether anything needs saving.
     */
    private int initialBaggageCount;

    private int currentBaggageCount;

    /**
     * Makes the offline warning appear only once, so a second close attempt while offline actually
     * leaves the screen.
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

        initialBaggageCount = CurrencyPreferences.getBaggageCount();
        if (savedInstanceState==null) {
            currentBaggageCount = initialBaggageCount;
            offlineWarningAlreadyShown = false;
        }
        else {
            currentBaggageCount = savedInstanceState.getInt(KEY_CURRENT_BAG_COUNT);
            offlineWarningAlreadyShown = savedInstanceState.getBoolean(KEY_OFFLINE_WARNING);
        }

        baggageFeeContainer = (ViewGroup) findViewById(R.id.baggageFeeContainer);
        bagsCountView = (TextView) findViewById(R.id.bagsCount);
        decrementBags = findViewById(R.id.decrementBags);
        incrementBags = findViewById(R.id.incrementBags);
        // Clamping keeps the value in range: pressing decrement at 0 leaves 0, and pressing
        // increment at 2 leaves 2.
        decrementBags.setOnClickListener(v -> {
            currentBaggageCount = Math.max(currentBaggageCount - 1, MINIMUM_BAGGAGE_COUNT);
            updateBaggageFeeViews();
        });
        incrementBags.setOnClickListener(v -> {
            currentBaggageCount = Math.min(currentBaggageCount + 1, MAXIMUM_BAGGAGE_COUNT);
            updateBaggageFeeViews();
        });

        paymentFeeContainer = (ViewGroup) findViewById(R.id.paymentFeeContainer);
        paymentFees = (ViewGroup) findViewById(R.id.paymentFees);

        progressIndicator = findViewById(R.id.progressIndicator);
        // Any horizontal scaling of the indicator grows from its left edge.
        progressIndicator.setPivotX(0);

        // Routes through the overridden finish so the save and offline logic runs.
        findViewById(R.id.applyButton).setOnClickListener(v -> SBLFlightPriceOptionActivity.this.finish());

        // On a fresh start searchState is still null here, so this hides both sections until a
        // broadcast fills them.
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (searchReceiver == null) {
            searchReceiver = new SearchStateReceiver();
        }
        IntentFilter filter = new IntentFilter("SBLFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(searchReceiver, filter);

        // Registering first and then requesting a rebroadcast delivers the current state at once
        // instead of waiting for the next change.
        SBLFlightSearchService.broadcastCurrentState(this);

        updateUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(searchReceiver);

        // Detaches the indicator so poll progress stops driving the view while the screen is
        // paused.
        if (searchState != null) {
            searchState.getPollProgress()
                    .clearTargetView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stays hidden until a later non-error broadcast reattaches it to the search.
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        if (NetworkUtils.deviceIsOnline(this)) {

            // Both updates run as separate statements so that each preference is written; joining
            // them with || would skip the payment save whenever the baggage count changed.
            boolean updatedBaggage = updateBaggageCount();
            boolean updatedPayment = updatePaymentMethods();

            if (updatedBaggage || updatedPayment) {
                Intent resultData = new Intent();
                resultData.putExtra(EXTRA_SHOULD_POLL, true);
                setResult(RESULT_OK, resultData);
            }
            super.finish();
        }
        else if (offlineWarningAlreadyShown) {
            super.finish();
        }
        else {
            showNoInternetDialog();
            offlineWarningAlreadyShown = true;
        }
    }

    public void onSearchFailed() {
        // reset the payment method selections after a failed search
        SBLFlightPollResponse pollResponse = getPollResponse();
        // getPollResponse returns null for unsuccessful responses, so selections are reset only
        // while a successful response is held.
        if (pollResponse != null) {
            PfcPaymentMethod.resetAll(pollResponse.getPfcPaymentMethods());
        }
    }

    private void attachProgressBarToSearch() {
        searchState.getPollProgress()
                .setTargetView(progressIndicator);
    }

    private void hideProgressBarForError() {
        searchState.getPollProgress()
                .clearTargetView();
        progressIndicator.setVisibility(View.GONE);
    }

    private void updateUi() {
        updateBaggageFeeViews();
        updatePfcViews();
    }

    private void updateBaggageFeeViews() {
        SBLFlightPollResponse pollResponse = getPollResponse();
        // The section shows only for a successful response that has baggage fees enabled.
        if (pollResponse != null && pollResponse.areBaggageFeesEnabled()) {
            bagsCountView.setText(StringUtils.formatIntForDisplay(currentBaggageCount));
            decrementBags.setEnabled(currentBaggageCount > MINIMUM_BAGGAGE_COUNT);
            incrementBags.setEnabled(currentBaggageCount < MAXIMUM_BAGGAGE_COUNT);
            baggageFeeContainer.setVisibility(View.VISIBLE);
        }
        else {
            baggageFeeContainer.setVisibility(View.GONE);
        }
    }

    private void updatePfcViews() {
        SBLFlightPollResponse pollResponse = getPollResponse();
        if (pollResponse != null && FlightPaymentUtils.isPfcEnabled(pollResponse)) {
            // Rows are rebuilt from scratch, so repeated broadcasts do not duplicate them; each
            // checkbox takes its state from the model.
            paymentFees.removeAllViews();
            for (PfcPaymentMethod paymentMethod : pollResponse.getPfcPaymentMethods()) {
                inflatePaymentFeeRow(paymentMethod);
            }
            paymentFeeContainer.setVisibility(View.VISIBLE);
        }
        else {
            paymentFeeContainer.setVisibility(View.GONE);
        }
    }

    private void inflatePaymentFeeRow(PfcPaymentMethod method) {
        // The container is passed only so the inflater can build layout params; the row is
        // attached to paymentFees below.
        View row = LayoutInflater.from(this)
                .inflate(R.layout.elvavo_pfc_listitem_checkbox, paymentFeeContainer, false);

        TextView name = (TextView) row.findViewById(R.id.name);
        CheckBox checkBox = (CheckBox) row.findViewById(R.id.checkbox);

        name.setText(method.getName());
        checkBox.setChecked(method.isSelected());
        // A click on the row changes the model object and mirrors it into the checkbox;
        // updatePaymentMethods later reads that model state.
        row.setOnClickListener(v -> {
            method.toggle();
            checkBox.setChecked(method.isSelected());
        });

        paymentFees.addView(row);
    }

    private boolean updateBaggageCount() {
        // Example: initial 1, then increment and decrement gives current 1, so nothing is written
        // and this returns false.
        boolean baggageCountDidChange = initialBaggageCount != currentBaggageCount;
        if (baggageCountDidChange) {
            AppPreferences.getInstance().setBaggageCount(currentBaggageCount);
        }
        return baggageCountDidChange;
    }

    private boolean updatePaymentMethods() {
        SBLFlightPollResponse pollResponse = getPollResponse();
        if (pollResponse != null
                && pollResponse.getPfcPaymentMethods() != null) {
            List<String> selections = new ArrayList<>();
            boolean paymentMethodsDidChange = false;
            for (PfcPaymentMethod method : pollResponse.getPfcPaymentMethods()) {
                if (method.isSelected()) {
                    selections.add(method.getCode());
                }
                // Change is measured against each method's default, not the previously saved
                // choice; if any one differs, the full list of currently selected codes is saved.
                if (method.isSelected() != method.isSelectedByDefault()) {
                    paymentMethodsDidChange = true;
                }
            }
            if (paymentMethodsDidChange) {
                AppPreferences.getInstance().setHasUserSelectedPaymentMethods(true);
                AppPreferences.getInstance().setSelectedPaymentMethods(selections);
                return true;
            }
        }
        return false;
    }

    private SBLFlightPollResponse getPollResponse() {
        if (searchState != null) {
            SBLFlightPollResponse pollResponse = searchState.getPollResponse();
            // An unsuccessful response is treated the same as having no response.
            return pollResponse != null && pollResponse.isSuccessful() ? pollResponse : null;
        }
        else {
            return null;
        }
    }

    private class SearchStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The intent is processed only when this check passes.
            if (InvalidInconsistentStateMarker.check(SBLFlightPriceOptionActivity.this, intent)) {

                searchState = intent.getParcelableExtra("SBLFlightSearchService.EXTRA_SEARCH_STATE");
                final Throwable fatalCause = (Throwable) intent.getSerializableExtra(
                        "SBLFlightSearchService.EXTRA_FATAL_CAUSE");

                // This calls the overridden finish, so while offline it shows the warning instead
                // of closing.
                if (searchState.getUiState() == SBLFlightUiState.SEARCH_NOT_STARTED) {
                    // no search exists, so there is nothing to configure here
                    finish();
                }
                else if (searchState.isFatalOrPollError()) {
                    hideProgressBarForError();
                    // The error dialog is passed to addPendingAction instead of being shown
                    // directly from the receiver.
                    addPendingAction(() -> searchState.showErrorDialog(SBLFlightPriceOptionActivity.this,
                            getSupportFragmentManager(), fatalCause));
                    onSearchFailed();
                }
                else {
                    // Refreshes the sections from the new state and then reattaches the progress
                    // indicator to the running search.
                    updateUi();

                    // then attach the progress indicator to the current search
                    attachProgressBarToSearch();
                }

            }
        }
    }

}
