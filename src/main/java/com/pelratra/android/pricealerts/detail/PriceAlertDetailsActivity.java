/*
 * Shows one flight price alert of the top-cities or lowest-fares kind: its location, status text,
 * best price, price change, nonstop flag, price limit and a list of tappable fares. Most rendering
 * steps branch on viewModel.isIrisV2Enabled() and cast the shared alert field to
 * IrisPriceAlertUiModel when the flag is on, or to PriceAlert when it is off, so the flag and the
 * alert's runtime class must agree. The alert is read from saved state or the launch intent. It is
 * later replaced either by a coroutine flow from PriceAlertViewModel (flag on) or by local
 * broadcasts from PriceAlertsService (flag off), and each replacement is followed by updateUi().
 * Tapping a fare persists a search request and opens flight results, while deleting, login and
 * logout close the screen with RESULT_OK.
 */
package com.pelratra.android.pricealerts.detail;

import kotlin.Unit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import app.pricealerts.bridge.PriceAlertIntentType;
import app.pricealerts.bridge.PriceAlertRequestFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails;
import com.pelratra.android.pricealerts.model.FlightsPriceAlertDetails;
import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails;
import com.pelratra.android.pricealerts.model.PriceAlert;
import com.pelratra.android.pricealerts.model.PriceAlert2;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.pricealerts.service.PriceAlertsState;
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel;
import com.pelratra.android.pricealerts.ui.model.FlightsLowestFaresPriceAlertDetailsUiModel;
import com.pelratra.android.pricealerts.ui.model.FlightsTopCitiesPriceAlertDetailsUiModel;
import com.pelratra.android.pricealerts.ui.model.IrisFareUiModel;
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate;
import com.pelratra.android.elvavo.results.list.ElvaVoIntents;
import com.pelratra.core.coroutines.CoroutineFlowsKt;

import locator.ServiceLocator;

import viewmodels.FragmentModels;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class PriceAlertDetailsActivity extends BaseActivity {

    /**
     * Bundle key under which onSaveInstanceState stores the current alert, so a recreated activity
     * restores the latest alert instead of the one it was launched with.
     */
    private static final String KEY_ALERT = "WatchlistAlertDetailsActivity.KEY_ALERT";
    /**
     * Intent extra written by buildIntent and read in onCreate only when there is no saved state.
     */
    private static final String EXTRA_ALERT = "WatchlistAlertDetailsActivity.EXTRA_ALERT";

    private TextView searchLocation;
    private TextView info;
    private TextView price;
    private TextView priceChange;
    private TextView nonstop;
    private TextView maxPrice;
    private LinearLayout faresWrapper;

    /**
     * Alert currently shown; its runtime type is IrisPriceAlertUiModel or PriceAlert depending on
     * the Iris V2 flag, and it is swapped in place when broadcast or flow updates arrive.
     */
    private PriceAlert2 alert;

    /**
     * Created lazily on the first resume and then reused, so onPause unregisters the same instance
     * that onResume registered.
     */
    private AlertsBroadcastReceiver alertsBroadcastReceiver;
    private PriceAltersDetailsViewModel viewModel;
    private PriceAlertViewModel priceAlertV2ViewModel;
    /**
     * Formats prices and locations and builds search requests for both alert models; resolved once
     * from ServiceLocator when the activity object is constructed.
     */
    private final PriceAlertRequestFactory priceAlertsAppUtils = ServiceLocator.get(PriceAlertRequestFactory.class);

    /**
     * Refreshes the displayed alert when the legacy price alerts list is re-broadcast.
     */
    private class AlertsBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the state extra that the price alerts service attaches to its broadcast.
            PriceAlertsState priceAlertsState = intent.getParcelableExtra("PriceAlertsService.EXTRA_STATE");

            // Ignores broadcasts with no state, with a fatal error, or that are not of the LIST
            // intent type.
            if (priceAlertsState != null
                    && !priceAlertsState.isFatalError()
                    && PriceAlertIntentType.LIST.matches(intent)) {
                // In Iris V2 mode the flow set up in onCreate supplies updates, so broadcasts are
                // ignored; they are also ignored while no alert is loaded.
                if (alert != null && !viewModel.isIrisV2Enabled()) {
                    // Finds the alert with the same id in the broadcast list; if there is no match
                    // or the match is not a flights alert, the shown alert stays unchanged.
                    PriceAlert priceAlert = priceAlertsAppUtils.getMatchingAlert(priceAlertsState.getPriceAlerts(), alert.getId());
                    if (priceAlert != null && priceAlert.getType().isFlightsPriceAlert()) {
                        alert = priceAlert;
                        updateUi();
                    }
                }
            }
        }

    }

    /**
     * Adds a divider before every fare row except the first, so dividers only ever separate rows;
     * three added fares give fare, divider, fare, divider, fare.
     */
    private void addDividerIfNeeded() {
        if (faresWrapper.getChildCount() > 0) {
            View.inflate(this, AppResources.LayoutResources.pricealert_detail_activity_divider, faresWrapper);
        }
    }

    /**
     * Accepts only top-cities and lowest-fares alerts and throws IllegalArgumentException for any
     * other type. The extra is written as the Parcelable type that matches the flag, so a caller
     * whose flag disagrees with the alert's runtime class gets a ClassCastException.
     */
    public static Intent buildIntent(BaseActivity activity, PriceAlert2 priceAlert, boolean isIrisV2Enabled) {
        if (!priceAlert.getType().isTopCitiesPriceAlert() && !priceAlert.getType().isLowestFaresPriceAlert()) {
            throw new IllegalArgumentException("exact dates alerts should launch directly to FRP");
        }

        Intent intent = new Intent(activity, PriceAlertDetailsActivity.class);
        if (isIrisV2Enabled) {
            intent.putExtra(EXTRA_ALERT, (IrisPriceAlertUiModel) priceAlert);
        } else {
            intent.putExtra(EXTRA_ALERT, (PriceAlert) priceAlert);
        }
        return intent;
    }

    /**
     * Removes the alert through the V2 view model or the legacy service, depending on the flag,
     * then returns RESULT_OK with no data and closes.
     */
    private void deleteAlert() {
        if (viewModel.isIrisV2Enabled()) {
            priceAlertV2ViewModel.removePriceAlert(alert.getId());
        } else {
            PriceAlertsService.deleteAlert(alert.getId());
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows the absolute change next to the given arrow icon and tints both the text and the icon
     * with the same color resource.
     */
    private void displayPriceChange(@DrawableRes int arrowRes, @ColorRes int backgroundColor) {
        String formattedPrice;
        if (viewModel.isIrisV2Enabled()) {
            formattedPrice = priceAlertsAppUtils.formatAbsolutePriceChangeForDisplay((IrisPriceAlertUiModel) alert);
        } else {
            formattedPrice = priceAlertsAppUtils.formatAbsolutePriceChangeForDisplay((PriceAlert) alert);
        }
        priceChange.setCompoundDrawablesWithIntrinsicBounds(arrowRes, 0, 0, 0);
        priceChange.setTextColor(ContextCompat.getColor(this, backgroundColor));
        priceChange.setText(formattedPrice);

        final Context context = priceChange.getContext();
        final ColorStateList colorAttrState = ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColor));
        TextViewCompat.setCompoundDrawableTintList(priceChange, colorAttrState);
    }

    /**
     * Unlike deleteAlert, puts a refresh flag into the result so the caller knows it should
     * reload.
     */
    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("com.pelratra.android.pricealert.PriceAlertExtras.EXTRA_SHOULD_REFRESH", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the best price as formatted by the factory for whichever model is active; callers
     * treat an empty result as meaning there is no price data.
     */
    private String getFormatedBestPriceForDisplay() {
        String formattedPrice;
        if (viewModel.isIrisV2Enabled()) {
            formattedPrice = priceAlertsAppUtils.formatBestPriceForDisplay((IrisPriceAlertUiModel) alert);
        } else {
            formattedPrice = priceAlertsAppUtils.formatBestPriceForDisplay((PriceAlert) alert);
        }
        return formattedPrice;
    }

    /**
     * Legacy alerts read the flag from FlightsPriceAlertDetails for both alert types. Iris alerts
     * cast their details according to the alert type, and any other type counts as not
     * nonstop-only.
     */
    private boolean isNonstopOnly() {
        boolean nonstopOnly;
        if (!viewModel.isIrisV2Enabled()) {
            nonstopOnly = ((FlightsPriceAlertDetails) ((PriceAlert) alert).getDetails()).getNonstopOnly();
        } else {
            IrisPriceAlertUiModel priceAlertUiModel = (IrisPriceAlertUiModel) alert;
            if (alert.getType().isLowestFaresPriceAlert()) {
                nonstopOnly = ((FlightsLowestFaresPriceAlertDetailsUiModel) priceAlertUiModel.getDetails()).getNonstopOnly();
            } else if (alert.getType().isTopCitiesPriceAlert()) {
                nonstopOnly = ((FlightsTopCitiesPriceAlertDetailsUiModel) priceAlertUiModel.getDetails()).getNonstopOnly();
            } else {
                nonstopOnly = false;
            }
        }
        return nonstopOnly;
    }

    /**
     * A null request, meaning the factory could not build one from the fare, makes the tap do
     * nothing.
     */
    private void launchFlightSearchResults(StreamingFlightSearchRequest flightSearchRequest, View view) {
        if (flightSearchRequest == null) {
            return;
        }

        AbsFlightSearchParamsDelegate.persistFlightRequest(this, flightSearchRequest);

        // A fresh id for each tap links the tracking event to the results intent, which carries
        // the same id.
        UUID searchId = UUID.randomUUID();
        viewModel.trackSearchInitiated(searchId);

        Intent intent = ElvaVoIntents.createBaseIntent(getBaseContext(), flightSearchRequest, searchId);
        ElvaVoIntents.addCircularRevealExtras(intent, view);

        startActivity(intent);
        ElvaVoIntents.disableTransitionAnimationIfRequired(this);
    }

    /**
     * Legacy path: clears earlier rows first so that repeated updateUi calls never stack duplicate
     * fares. It casts the alert to PriceAlert, so it is only valid when the flag is off.
     */
    private void populateFares() {
        faresWrapper.removeAllViews();

        if (alert == null) {
            return;
        }

        PriceAlert priceAlert = (PriceAlert) alert;
        if (priceAlert.getType().isLowestFaresPriceAlert()) {
            populateLowestFaresFares(((FlightsLowestFaresPriceAlertDetails) priceAlert.getDetails()).getFares());
        } else if (priceAlert.getType().isTopCitiesPriceAlert()) {
            populateTopCitiesFares(((FlightsTopCitiesPriceAlertDetails) priceAlert.getDetails()).getFares());
        } else {
            // Any type other than the two handled here fails loudly instead of rendering an empty
            // list.
            throw new AssertionError("can only be lowest fares or top cities");
        }
    }

    /**
     * Paused or expired alerts show the paused message. Otherwise the text appears only when the
     * best price formats to empty, in which case the no-price-data message is shown; when a price
     * exists, the text is hidden.
     */
    private void populateInfo() {
        if (alert.isExpired() || alert.isPaused()) {
            info.setText(AppResources.StringResources.PRICE_ALERTS_SEARCH_PAUSED);
            info.setVisibility(View.VISIBLE);
        } else {
            final String formatedBestPrice = getFormatedBestPriceForDisplay();
            if (TextUtils.isEmpty(formatedBestPrice)) {
                info.setText(AppResources.StringResources.PRICE_ALERTS_NO_PRICE_DATA);
                info.setVisibility(View.VISIBLE);
            } else {
                info.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Iris counterpart of populateFares. requireNonNull makes a missing fare list throw
     * NullPointerException instead of silently showing no rows.
     */
    private void populateIrisFares() {
        faresWrapper.removeAllViews();

        if (alert == null) {
            return;
        }

        IrisPriceAlertUiModel priceAlert = (IrisPriceAlertUiModel) alert;
        if (priceAlert.getType().isLowestFaresPriceAlert()) {
            populateLowestFaresIrisFares(Objects.requireNonNull(((FlightsLowestFaresPriceAlertDetailsUiModel) priceAlert.getDetails()).getFares()));
        } else if (priceAlert.getType().isTopCitiesPriceAlert()) {
            populateTopCitiesIrisFares(Objects.requireNonNull(((FlightsTopCitiesPriceAlertDetailsUiModel) priceAlert.getDetails()).getFares()));
        } else {
            throw new AssertionError("can only be lowest fares or top cities");
        }
    }

    /**
     * Fares without a departure date are skipped and get no row and no divider. Each click
     * listener reads the alert field at tap time, so it uses whatever alert is current when the
     * tap happens.
     */
    private void populateLowestFaresFares(List<FlightsLowestFaresPriceAlertDetails.Fare> fares) {
        if (!fares.isEmpty()) {
            LowestFaresFareViewInflater fareInflater = new LowestFaresFareViewInflater(faresWrapper);
            for (FlightsLowestFaresPriceAlertDetails.Fare fare : fares) {
                if (fare.getDepartureDate() != null) {
                    addDividerIfNeeded();

                    View fareView = fareInflater.inflateFareView(fare);
                    fareView.setOnClickListener(view -> launchFlightSearchResults(priceAlertsAppUtils.createFlightSearchRequestIfPossible((PriceAlert) alert, fare), view));
                    faresWrapper.addView(fareView);
                }
            }
        }
    }

    /**
     * Same rules as the legacy lowest-fares list, but requests are built with
     * createFlightLowestFareSearchRequestIfPossible from the Iris model.
     */
    private void populateLowestFaresIrisFares(List<IrisFareUiModel> fares) {
        if (!fares.isEmpty()) {
            LowestFaresFareViewInflater fareInflater = new LowestFaresFareViewInflater(faresWrapper);
            for (IrisFareUiModel fare : fares) {
                if (fare.getDepartureDate() != null) {
                    addDividerIfNeeded();

                    View fareView = fareInflater.inflateFareView(fare);
                    fareView.setOnClickListener(view -> launchFlightSearchResults(priceAlertsAppUtils.createFlightLowestFareSearchRequestIfPossible((IrisPriceAlertUiModel) alert, fare), view));
                    faresWrapper.addView(fareView);
                }
            }
        }
    }

    /**
     * Hides the label when the formatted limit is empty; otherwise it inserts the limit into the
     * max-price string resource.
     */
    private void populateMaxPrice() {
        String formattedPrice;
        if (viewModel.isIrisV2Enabled()) {
            formattedPrice = priceAlertsAppUtils.formatPriceLimitForDisplay((IrisPriceAlertUiModel) alert);
        } else {
            formattedPrice = priceAlertsAppUtils.formatPriceLimitForDisplay((PriceAlert) alert);
        }

        if (formattedPrice.isEmpty()) {
            maxPrice.setVisibility(View.GONE);
        } else {
            maxPrice.setText(getString(AppResources.StringResources.PRICE_ALERTS_MAX_PRICE_LABEL, formattedPrice));
            maxPrice.setVisibility(View.VISIBLE);
        }
    }

    private void populateNonstop() {
        final boolean nonstopOnly = isNonstopOnly();
        nonstop.setVisibility(nonstopOnly ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses INVISIBLE rather than GONE so the price keeps its layout space when hidden. Unlike
     * populateInfo, expiry alone does not hide the price; only a paused alert or an empty price
     * does.
     */
    private void populatePrice() {
        final String formatedBestPrice = getFormatedBestPriceForDisplay();
        if (alert.isPaused() || TextUtils.isEmpty(formatedBestPrice)) {
            price.setVisibility(View.INVISIBLE);
        } else {
            price.setText(formatedBestPrice);
            price.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A positive sign shows the up arrow in the increase color, a negative sign shows the down
     * arrow in the decrease color, and zero hides the view.
     */
    private void populatePriceChange() {
        final int sign = alert.getPriceChangeSign();
        if (sign > 0) {
            displayPriceChange(AppResources.DrawableResources.ic_brivelio_price_up, AppResources.ColorResources.tripsPriceIncrease);
            priceChange.setVisibility(View.VISIBLE);

        } else if (sign < 0) {
            displayPriceChange(AppResources.DrawableResources.ic_brivelio_price_down, AppResources.ColorResources.tripsPriceDecrease);
            priceChange.setVisibility(View.VISIBLE);

        } else {
            priceChange.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the medium location format here; updateUi puts the short format in the action bar
     * title.
     */
    private void populateSearchLocation() {
        if (viewModel.isIrisV2Enabled()) {
            searchLocation.setText(priceAlertsAppUtils.formatLocationForDisplayMedium((IrisPriceAlertUiModel) alert));
        } else {
            searchLocation.setText(priceAlertsAppUtils.formatLocationForDisplayMedium((PriceAlert) alert));
        }
    }

    /**
     * Unlike the lowest-fares variant, every top-cities fare gets a row, and no departure date is
     * checked.
     */
    private void populateTopCitiesFares(List<FlightsTopCitiesPriceAlertDetails.Fare> fares) {
        if (!fares.isEmpty()) {
            TopCitiesFareViewInflater fareInflater = new TopCitiesFareViewInflater(faresWrapper);
            for (FlightsTopCitiesPriceAlertDetails.Fare fare : fares) {
                addDividerIfNeeded();

                View fareView = fareInflater.inflateFareView(fare);
                fareView.setOnClickListener(view -> launchFlightSearchResults(priceAlertsAppUtils.createFlightSearchRequestIfPossible((PriceAlert) alert, fare), view));
                faresWrapper.addView(fareView);
            }
        }
    }

    /**
     * Iris counterpart using createFlightTopCitiesSearchRequestIfPossible; it also adds a row for
     * every fare.
     */
    private void populateTopCitiesIrisFares(List<IrisFareUiModel> fares) {
        if (!fares.isEmpty()) {
            TopCitiesFareViewInflater fareInflater = new TopCitiesFareViewInflater(faresWrapper);
            for (IrisFareUiModel fare : fares) {
                addDividerIfNeeded();

                View fareView = fareInflater.inflateFareView(fare);
                fareView.setOnClickListener(view -> launchFlightSearchResults(priceAlertsAppUtils.createFlightTopCitiesSearchRequestIfPossible((IrisPriceAlertUiModel) alert, fare), view));
                faresWrapper.addView(fareView);
            }
        }
    }

    /**
     * Skips the dialog once the activity is finishing. Cancel only dismisses it, and the remove
     * button calls deleteAlert.
     */
    private void showConfirmDeleteDialog() {
        if (isFinishing()) {
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(AppResources.StringResources.PRICE_ALERTS_CONFIRM_DELETE_SEARCH_MESSAGE);
        builder.setNegativeButton(AppResources.StringResources.CANCEL, null);
        builder.setPositiveButton(AppResources.StringResources.PRICE_ALERTS_REMOVE_BUTTON, (dialog, which) -> deleteAlert());
        builder.show();
    }

    /**
     * Re-renders every view from the current alert. It is called from onCreate and after each
     * broadcast or flow update, and the action bar title is skipped when there is no action bar.
     */
    private void updateUi() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (viewModel.isIrisV2Enabled()) {
                actionBar.setTitle(priceAlertsAppUtils.formatLocationForDisplayShort((IrisPriceAlertUiModel) alert));
            } else {
                actionBar.setTitle(priceAlertsAppUtils.formatLocationForDisplayShort((PriceAlert) alert));
            }
        }

        populateSearchLocation();
        populateInfo();
        populatePrice();
        populatePriceChange();
        populateNonstop();
        populateMaxPrice();
        // The fares path must match the flag because each path casts the alert to its own model
        // type.
        if (viewModel.isIrisV2Enabled()) {
            populateIrisFares();
        } else {
            populateFares();
        }
    }

    /**
     * Views and both view models must be bound, and the alert loaded, before updateUi runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutResources.pricealert_detail_activity);
        viewModel = FragmentModels.get(this, PriceAltersDetailsViewModel.class);
        priceAlertV2ViewModel = FragmentModels.get(this, PriceAlertViewModel.class);

        searchLocation = findViewById(AppResources.ViewIds.searchLocation);
        info = findViewById(AppResources.ViewIds.info);
        price = findViewById(AppResources.ViewIds.price);
        priceChange = findViewById(AppResources.ViewIds.priceChange);
        nonstop = findViewById(AppResources.ViewIds.nonstop);
        maxPrice = findViewById(AppResources.ViewIds.maxPrice);
        faresWrapper = findViewById(AppResources.ViewIds.faresWrapper);

        // Saved state takes precedence over the intent extra, so updates received before
        // recreation are not lost.
        if (savedInstanceState != null) {
            alert = (PriceAlert2) savedInstanceState.getParcelable(KEY_ALERT);
        } else {
            alert = (PriceAlert2) getIntent().getParcelableExtra(EXTRA_ALERT);
        }

        if (viewModel.isIrisV2Enabled()) {
            // In Iris V2 mode, observes this alert by id with the activity lifecycle; emissions
            // that are null or not flights alerts are ignored.
            CoroutineFlowsKt.collectLatest(priceAlertV2ViewModel.getPriceAlertById(alert.getId()), getLifecycle(), priceAlert -> {
                if (priceAlert != null && priceAlert.getType().isFlightsPriceAlert()) {
                    PriceAlertDetailsActivity.this.alert = priceAlert;
                    updateUi();
                }
                return Unit.INSTANCE;
            });
        }
        // Renders at once from the parceled alert, without waiting for the first flow emission.
        updateUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(AppResources.MenuResources.actionbar_price_alert_details, menu);
        return true;
    }

    /**
     * Closes the screen when the settings report auth as disabled after a feature change.
     */
    @Override
    public void onFeaturesChanged() {
        super.onFeaturesChanged();
        if (applicationSettings.isAuthDisabled()) {
            finish();
        }
    }

    /**
     * A login change closes the screen with the refresh flag set.
     */
    @Override
    protected void onLogin() {
        super.onLogin();
        finishActivity();
    }

    /**
     * A logout also closes the screen with the refresh flag set.
     */
    @Override
    public void onLogout() {
        super.onLogout();
        finishActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete item is handled here, and deletion always goes through the confirmation
        // dialog.
        if (item.getItemId() == AppResources.ViewIds.delete) {
            showConfirmDeleteDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Together with onResume, this limits broadcast handling to the time the screen is in the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alertsBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (alertsBroadcastReceiver == null) {
            alertsBroadcastReceiver = new AlertsBroadcastReceiver();
        }
        // Registers again on every resume for the price alerts broadcast action.
        IntentFilter intentFilter = new IntentFilter("PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(alertsBroadcastReceiver, intentFilter);
    }

    /**
     * Writes the alert as the Parcelable type that matches the flag, mirroring buildIntent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewModel.isIrisV2Enabled()) {
            outState.putParcelable(KEY_ALERT, (IrisPriceAlertUiModel) alert);
        } else {
            outState.putParcelable(KEY_ALERT, (PriceAlert) alert);
        }
    }
}
