/*
 * Shows a flight price forecast (a chart, advice text and an icon) for one search, and lets the
 * user create or delete a weekly price alert for it with a switch. The forecast and the search
 * request come in as intent extras that showForecast sets. Alert state arrives asynchronously
 * through local broadcasts, which are received only while the activity is resumed. Each broadcast
 * updates the alert field and three busy or failure flags. adjustViewVisibilities then derives
 * every visibility, the switch's enabled state and its checked state from those flags. The alert
 * and the flags are saved across recreation, and toggling the switch goes through onboarding, a
 * login challenge, or direct creation or deletion.
 */
package com.pelratra.android.elvavo.results.list.flight;

import static di.ServiceLocator.get;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelratra.android.BrandConfig;
import com.pelratra.android.R;
import com.pelratra.android.appbase.LoginChallengeLauncher;
import com.pelratra.android.appbase.LoginChallengeOrigin;
import com.pelratra.android.common.view.KayakBaseActivity;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker;
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor;
import com.pelratra.android.notification.center.tracking.pushnotification.PushNotificationSource;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.pricealerts.model.PriceAlert;
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass;
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest;
import com.pelratra.android.pricealerts.model.PriceAlertFrequency;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.pricealerts.service.PriceAlertsState;
import com.pelratra.android.elvavo.filterselection.FilterSelectionChangesRepository;
import com.pelratra.android.elvavo.model.flight.FlightBriteRex;
import com.pelratra.android.elvavo.model.flight.FlightBriteRexType;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.results.list.common.PriceAlertOnboardingTask;
import com.pelratra.android.elvavo.results.list.common.PriceAlertSnackbarData;
import com.pelratra.android.userprompts.PriceAlertPromptState;
import com.pelratra.android.userprompts.TormeDexPrompt;

import analytics.PriceAlertEvents;
import onboarding.VestigoPriceAlertOnboardingTracker;
import app.pricealerts.bridge.PriceAlertIntentType;
import app.pricealerts.bridge.PriceAlertRequestFactory;
import schedulers.SchedulersProvider;
import tracking.HotelsResultsTracker;
import tracking.LannenexPriceAlertTracker;

/**
 * Implements DeletePriceAlertDialog.FlightResultsListener so that delete confirmation and
 * cancellation arrive here, and View.OnClickListener, which is used only for the retry button.
 */
public class FlightPriceForecastActivity extends KayakBaseActivity implements DeletePriceAlertDialog.FlightResultsListener, View.OnClickListener {

    /**
     * The first three keys are intent extras written by showForecast; the remaining keys are used
     * only for the saved instance state.
     */
    public static final String KEY_PRICE_PREDICTION = "FlightPriceForecastActivity.KEY_PRICE_PREDICTION";
    public static final String KEY_FLIGHT_SEARCH_REQUEST = "FlightPriceForecastActivity.KEY_FLIGHT_SEARCH_REQUEST";
    public static final String KEY_SEARCH_ID = "FlightPriceForecastActivity.KEY_SEARCH_ID";
    public static final String KEY_IS_ADDING_DELETING_ALERT = "FlightPriceForecastActivity.KEY_IS_ADDING_DELETING_ALERT";
    public static final String KEY_ALERT = "FlightPriceForecastActivity.KEY_ALERT";
    public static final String KEY_IS_FETCHING_ALERTS = "FlightPriceForecastActivity.KEY_IS_FETCHING_ALERTS";
    public static final String KEY_IS_FETCH_FAILED = "FlightPriceForecastActivity.KEY_IS_FETCH_FAILED";
    public static final String KEY_IS_CHART_TAPPED = "FlightPriceForecastActivity.KEY_IS_CHART_TAPPED";
    public static final String KEY_IS_CHART_SCROLLED = "FlightPriceForecastActivity.KEY_IS_CHART_SCROLLED";

    /**
     * These are resolved from the service locator in field initializers, which run before the
     * constructor body, so they are available in every lifecycle callback.
     */
    private final LannenexActivityInfoExtractor lannenexActivityInfoExtractor = get(LannenexActivityInfoExtractor.class);
    private final LannenexPriceAlertTracker lannenexPriceAlertTracker = get(LannenexPriceAlertTracker.class);
    private final CurrencyRepository currencyRepository = get(CurrencyRepository.class);
    private final VestigoPriceAlertOnboardingTracker lannenexPriceAlertOnboardingTracker = get(VestigoPriceAlertOnboardingTracker.class);
    private final FilterSelectionChangesRepository filterSelectionChangesRepository = get(FilterSelectionChangesRepository.class);
    private final SchedulersProvider schedulersProvider = get(SchedulersProvider.class);
    private final LoginChallengeLauncher loginChallengeLauncher = get(LoginChallengeLauncher.class);

    /**
     * Read from the intent in onCreate; fillDetails and createPriceAlert dereference both without
     * null checks, so the activity must be started with non-null extras.
     */
    private FlightBriteRex flightBriteRex;
    private StreamingFlightSearchRequest request;

    private FlightPriceForecastGraphView graphView;
    private LinearLayout graphViewContainer;
    private ImageView predictionIcon;
    private TextView prediction;
    private TextView explanation;
    private TextView graphHeading;
    private View priceAlertsCard;
    private SwitchCompat priceAlertToggleSwitch;
    private ProgressBar progressBar;
    private TextView networkingMessage;
    private TextView retry;
    private View errorLayout;
    private String searchId;
    /**
     * The existing alert that matches request, or null. When the activity is idle it decides
     * whether the switch is checked.
     */
    private PriceAlert alert;

    /**
     * While a create or delete request is in flight, the switch is disabled and the networking
     * message is shown.
     */
    private boolean isAddingDeletingAlert;
    /**
     * While alerts are being loaded, the switch is hidden and the progress bar is shown.
     */
    private boolean isFetchingAlerts;
    private boolean isFetchFailed;
    private boolean isChartTapped;
    private boolean isChartScrolled;
    /**
     * Set by onActivityResult and onLogin, and consumed once by the next onResume, which then
     * forces a fresh fetch instead of fetchOrBroadcastAlerts.
     */
    private boolean shouldFetchAlerts;

    private PriceAlertsReceiver receiver;

    private final ActivityResultLauncher<Intent> loginIntentResultLauncher;

    public FlightPriceForecastActivity() {
        // The launcher is registered in the constructor because the Activity Result API requires
        // registration before the activity is started. After a successful login challenge it
        // resumes the alert creation the user asked for.
        loginIntentResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        createPriceAlert();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: the layout must be set before findViews, and the intent extras and
        // views must both exist before fillDetails reads them.
        setContentView(R.layout.flight_price_forecast_activity);
        retrieveIntentArguments();
        findViews();
        assignListeners();
        fillDetails();

        // Restores the alert and flags after recreation. onResume still marks a fetch in progress,
        // so the restored isFetchingAlerts is overwritten there.
        if (savedInstanceState != null) {
            alert = savedInstanceState.getParcelable(KEY_ALERT);
            isAddingDeletingAlert = savedInstanceState.getBoolean(KEY_IS_ADDING_DELETING_ALERT);
            isFetchingAlerts = savedInstanceState.getBoolean(KEY_IS_FETCHING_ALERTS);
            isFetchFailed = savedInstanceState.getBoolean(KEY_IS_FETCH_FAILED);
            isChartTapped = savedInstanceState.getBoolean(KEY_IS_CHART_TAPPED);
            isChartScrolled = savedInstanceState.getBoolean(KEY_IS_CHART_SCROLLED);
        }

        // The view is tracked only on first creation, so recreation such as a rotation is not
        // counted again.
        if (savedInstanceState == null) {
            get(HotelsResultsTracker.class).trackFlightsPriceForecastView(searchId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The receiver is reused across resume cycles. Because it is unregistered in onPause,
        // broadcasts sent while paused are missed, and the fetch or broadcast requested below
        // catches up on resume.
        if (receiver == null) {
            receiver = new PriceAlertsReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

        // After a login or a refresh request, fetchAlerts is called directly. Otherwise
        // fetchOrBroadcastAlerts is called, and the switch stays hidden behind the progress bar
        // until a broadcast reports a state.
        if (shouldFetchAlerts) {
            shouldFetchAlerts = false;

            startFetchingAlerts();
        } else {
            PriceAlertsService.fetchOrBroadcastAlerts(this);
            isFetchingAlerts = true;
            adjustViewVisibilities();
        }
    }

    @Override
    protected void onFeaturesChanged() {
        // A feature change can change which parts of the card should be visible, so the
        // visibilities are recomputed.
        super.onFeaturesChanged();

        adjustViewVisibilities();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Because && binds tighter than ||, the refresh-extra check requires non-null data, while
        // a successful login result alone is enough. The fetch itself is deferred to onResume,
        // which runs after this callback.
        boolean isLoginActivity = requestCode == getIntResource(R.integer.REQUEST_LOGIN_SIGNUP) && resultCode == RESULT_OK;
        if (data != null && data.hasExtra("com.pelratra.android.pricealert.PriceAlertExtras.EXTRA_SHOULD_REFRESH") || isLoginActivity) {
            shouldFetchAlerts = true;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onLogin() {
        // After login the fetch waits for onResume; after logout it starts at once so that the
        // signed-in user's alert is cleared from the switch.
        super.onLogin();

        shouldFetchAlerts = true;
    }

    @Override
    public void onLogout() {
        super.onLogout();

        startFetchingAlerts();
    }

    @Override
    protected void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each value restored in onCreate is written here under the same key.
        outState.putParcelable(KEY_ALERT, alert);
        outState.putBoolean(KEY_IS_ADDING_DELETING_ALERT, isAddingDeletingAlert);
        outState.putBoolean(KEY_IS_FETCHING_ALERTS, isFetchingAlerts);
        outState.putBoolean(KEY_IS_FETCH_FAILED, isFetchFailed);
        outState.putBoolean(KEY_IS_CHART_TAPPED, isChartTapped);
        outState.putBoolean(KEY_IS_CHART_SCROLLED, isChartScrolled);
    }

    private void retrieveIntentArguments() {
        flightBriteRex = getIntent().getParcelableExtra(KEY_PRICE_PREDICTION);
        request = getIntent().getParcelableExtra(KEY_FLIGHT_SEARCH_REQUEST);
        searchId = getIntent().getStringExtra(KEY_SEARCH_ID);
    }

    private void setupPriceAlertView() {
        // The switch is checked only when an alert matching this search exists.
        setToggleSwitchChecked(alert != null);
    }

    private void fillDetails() {
        // An empty chart list hides the whole chart container, but setPoints still receives the
        // list.
        if (flightBriteRex.getChartDataList().isEmpty()) {
            graphViewContainer.setVisibility(View.GONE);
        } else {
            graphViewContainer.setVisibility(View.VISIBLE);
        }

        graphView.setPoints(flightBriteRex.getChartDataList(), currencyRepository.getSelectedCurrencyCode());

        FlightBriteRexType predictionType = flightBriteRex.getPredictionType();
        graphView.setGraphColors(ContextCompat.getColor(this, predictionType.getGraphColorId()), ContextCompat.getColor(this, predictionType.getGradientColorId()));
        // The prediction text takes its color from the prediction type, except on the brand
        // flagged in BrandConfig, where it keeps the layout's color.
        if (!get(BrandConfig.class).isMomondo()) {
            prediction.setTextColor(ContextCompat.getColor(this, predictionType.getTextColorId()));
        }
        prediction.setText(predictionType.getAdviceId());
        predictionIcon.setImageResource(predictionType.getIconId());

        // The explanation resource holds HTML markup, which StringUtils.fromHtml turns into styled
        // text.
        String explanationText = getString(predictionType.getExplanationId());
        explanation.setText(StringUtils.fromHtml(explanationText));

        // The heading is built from the origin and destination titles of the request, filled into
        // the results title string.
        graphHeading.setText(i18NUtils.getString(
                R.string.FLIGHT_SEARCH_RESULTS_TITLE,
                request.getOrigin().getDestinationTitle(),
                request.getDestination().getDestinationTitle()));
    }

    private void findViews() {
        graphView = findViewById(R.id.graphView);
        graphViewContainer = findViewById(R.id.graphViewContainer);

        predictionIcon = findViewById(R.id.predictionIcon);
        prediction = findViewById(R.id.prediction);
        explanation = findViewById(R.id.explanation);
        graphHeading = findViewById(R.id.heading);

        priceAlertsCard = findViewById(R.id.priceAlertsCard);
        priceAlertToggleSwitch = findViewById(R.id.priceAlertToggleSwitch);
        progressBar = findViewById(R.id.progressBar);
        networkingMessage = findViewById(R.id.networkingMessage);
        retry = findViewById(R.id.retry);
        errorLayout = findViewById(R.id.errorLayout);
    }

    private void assignListeners() {
        // Only the retry button is wired here. The switch gets its listener in
        // setToggleSwitchChecked, which runs whenever the activity becomes idle.
        retry.setOnClickListener(this);
    }

    private void showPriceAlertOnboarding(String filterMessage) {
        // Passes the filter description together with the search request to the onboarding task.
        PriceAlertSnackbarData.OnboardingDialogParams onboardingDialogParams = new PriceAlertSnackbarData.OnboardingDialogParams(filterMessage, request);
        new PriceAlertOnboardingTask(onboardingDialogParams).execute(this, null);
    }

    private void handleToggle(boolean isChecked) {
        // When the switch is checked, the first match wins. If onboarding is enabled and not yet
        // shown, it is marked as shown (so it appears only once) and no alert is created. If
        // alerts are gated for signed-out users, a login challenge starts, and its result callback
        // creates the alert. Otherwise an alert is created only when none exists, which avoids
        // duplicates. setupPriceAlertView later resyncs the switch with alert.
        if (isChecked) {
            if (appConfig.Feature_Price_Alerts_Onboarding() && !PriceAlertPromptState.isPriceAlertModelShownFlightsRP()) {
                lannenexPriceAlertOnboardingTracker.trackPriceAlertOnboardingModelShown(lannenexActivityInfoExtractor.extractActivityInfo(FlightPriceForecastActivity.this));
                PriceAlertPromptState.setPriceAlertModelShownFlightsRP();

                addSubscription(
                        filterSelectionChangesRepository.getPriceAlertSavingOnboardingFiltersMessage()
                                .observeOn(schedulersProvider.main())
                                .subscribe(filterString -> showPriceAlertOnboarding(filterString),
                                        RxErrorHandlers.rx3LogExceptions(e -> showPriceAlertOnboarding("")))
                );
            } else if (!loginController.isUserSignedIn() && appConfig.Feature_Gate_Price_Alerts()) {
                loginChallengeLauncher.launchLoginChallenge(
                        this, LoginChallengeOrigin.PRICE_ALERTS, LannenexLoginPayloadEventInvoker.PRICE_ALERTS, null, null, loginIntentResultLauncher
                );
            } else if (alert == null) {
                createPriceAlert();
            }

            // This runs for every checked toggle, whichever branch above was taken.
            TormeDexPrompt.presentTormeDexScreenIfPossible(this, PushNotificationSource.PRICE_PREDICTION);
        } else {
            // Unchecking deletes at once through the confirmation path, without showing a dialog,
            // and only when an alert exists.
            if (alert != null) {
                PriceAlertEvents.PRICE_PREDICTOR.trackEvent("switch-toggled-delete-alert");
                onDeletePriceAlertConfirmed(alert.getId());
                lannenexPriceAlertTracker.trackPriceAlertToggled(lannenexActivityInfoExtractor.extractActivityInfo(this), false);
            }
        }
    }

    private void startFetchingAlerts() {
        // isFetchFailed is left unchanged here; the receiver clears it on a LOADING broadcast or
        // on a state that carries alerts.
        isFetchingAlerts = true;

        PriceAlertsService.fetchAlerts(this);
        adjustViewVisibilities();
    }

    private void adjustViewVisibilities() {
        // The card is shown only when there is a request, the request supports price alerts, and
        // the settings allow them.
        priceAlertsCard.setVisibility(request != null && request.supportsPriceAlerts() && applicationSettings.isPriceAlertsAllowed() ? View.VISIBLE : View.GONE);

        // Example: while fetching, the switch is hidden and disabled and the progress bar is
        // visible. After a successful fetch, all three flags are false, so the switch is visible,
        // enabled and synced with alert.
        int priceAlertToggleSwitchVisibility = isFetchingAlerts || applicationSettings.isAuthDisabled() ? View.GONE : View.VISIBLE;
        boolean priceAlertSwitchEnabled = !isFetchingAlerts && !isFetchFailed && !isAddingDeletingAlert;
        priceAlertToggleSwitch.setVisibility(priceAlertToggleSwitchVisibility);
        priceAlertToggleSwitch.setEnabled(priceAlertSwitchEnabled);

        int errorVisibility = isFetchFailed ? View.VISIBLE : View.GONE;
        errorLayout.setVisibility(errorVisibility);

        int networkingMessageVisibility = isAddingDeletingAlert ? View.VISIBLE : View.GONE;
        networkingMessage.setVisibility(networkingMessageVisibility);

        int progressVisibility = isFetchingAlerts ? View.VISIBLE : View.GONE;
        progressBar.setVisibility(progressVisibility);

        // The switch is resynced only when idle, so an in-flight toggle is not flipped back before
        // its request finishes.
        if (!isFetchingAlerts && !isAddingDeletingAlert && !isFetchFailed) {
            setupPriceAlertView();
        }
    }

    private void setNetworkingMessage(@StringRes int message) {
        networkingMessage.setText(message);
    }

    private void createPriceAlert() {
        PriceAlertEvents.PRICE_PREDICTOR.trackEvent("switch-toggled-create-alert");
        lannenexPriceAlertTracker.trackPriceAlertToggled(lannenexActivityInfoExtractor.extractActivityInfo(this), true);

        // The request is weekly and uses the selected currency. The one-way flag is true exactly
        // when the return date is null. Passenger counts, cabin class, flex alert ids and bag
        // counts are copied from the search request.
        final PriceAlertCreationRequest alertCreationRequest = new PriceAlertCreationRequest(
                userIsLoggedIn(),
                PriceAlertFrequency.WEEKLY,
                currencyRepository.getSelectedCurrencyCode(),
                request.getOrigin().getAirportCode(),
                request.getDestination().getAirportCode(),
                request.getDepartureDate(),
                request.getReturnDate(),
                request.getReturnDate() == null,
                false,
                request.getPtcParams().getAdultsCount(),
                request.getPtcParams().getStudentsCount(),
                request.getPtcParams().getSeniorsCount(),
                request.getPtcParams().getYouthsCount(),
                request.getPtcParams().getChildrenCount(),
                request.getPtcParams().getSeatInfantsCount(),
                request.getPtcParams().getLapInfantsCount(),
                PriceAlertCabinClass.fromFlightCabinClass(request.getCabinClass()),
                null,
                request.getDepartureFlexPriceAlertId(),
                request.getReturnFlexPriceAlertId(),
                null,
                null,
                null,
                null,
                null,
                null,
                request.getCheckedBagsCount(),
                request.getCarryOnBagsCount(),
                null);

        // The busy flag and the message are set before the request is sent, so the switch is
        // disabled and cannot fire a second request meanwhile.
        isAddingDeletingAlert = true;

        setNetworkingMessage(R.string.FLIGHT_PRICE_ADDING_ALERT_LABEL);
        adjustViewVisibilities();
        PriceAlertsService.addAlert(this, alertCreationRequest);
    }

    private void deleteAlert(@NonNull final String alertId) {
        // As with creation, the switch is disabled before the service call so that no second
        // toggle slips in while the delete is in flight.
        isAddingDeletingAlert = true;

        setNetworkingMessage(R.string.FLIGHT_PRICE_DELETING_ALERT_LABEL);
        adjustViewVisibilities();
        PriceAlertsService.deleteAlert(this, alertId);
    }

    public static void showForecast(Context context, FlightBriteRex flightBriteRex, StreamingFlightSearchRequest flightSearchRequest, String searchId) {
        // This is the way shown here to build the intent extras that retrieveIntentArguments
        // reads.
        final Intent intent = new Intent(context, FlightPriceForecastActivity.class);
        intent.putExtra(KEY_PRICE_PREDICTION, flightBriteRex);
        intent.putExtra(KEY_FLIGHT_SEARCH_REQUEST, flightSearchRequest);
        intent.putExtra(KEY_SEARCH_ID, searchId);
        context.startActivity(intent);
    }

    /**
     * Called by setupPriceAlertView and by onDeletePriceAlertCanceled. Each call attaches a fresh
     * listener after the programmatic change.
     */
    protected void setToggleSwitchChecked(boolean checked) {
        // detach the listener so that setting the state programmatically does not count as a user toggle
        priceAlertToggleSwitch.setOnCheckedChangeListener(null);
        priceAlertToggleSwitch.setChecked(checked);
        priceAlertToggleSwitch.setOnCheckedChangeListener(new PriceAlertToggleListener());
    }

    @Override
    public void onDeletePriceAlertCanceled() {
        // Cancelling keeps the alert, so the switch is put back to checked.
        setToggleSwitchChecked(true);
        PriceAlertEvents.PRICE_PREDICTOR.trackEvent("delete-alert-cancel");
    }

    @Override
    public void onDeletePriceAlertConfirmed(@NonNull String alertId) {
        deleteAlert(alertId);
        PriceAlertEvents.PRICE_PREDICTOR.trackEvent("delete-alert-confirm");
    }

    private class PriceAlertToggleListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Fires only for user changes, because setToggleSwitchChecked removes this listener
            // while it sets the state.
            handleToggle(isChecked);
        }
    }

    /**
     * Works in two passes over each broadcast. First, a fatal error either marks the list fetch as
     * failed or ends a create or delete. Second, the matching intent type updates alert and the
     * flags, and then the view is recomputed.
     */
    private class PriceAlertsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PriceAlertsState state = intent.getParcelableExtra("PriceAlertsService.EXTRA_STATE");
            if (state != null && state.isFatalError()) {
                // A failed list fetch shows the error layout with its retry button. A failed
                // create or delete re-enables the switch and queues the error dialog through
                // addPendingAction.
                if (PriceAlertIntentType.LIST.matches(intent)) {
                    isFetchingAlerts = false;
                    isFetchFailed = true;
                    PriceAlertEvents.PRICE_PREDICTOR.trackEvent("fetching-alerts-failed");
                } else {
                    isAddingDeletingAlert = false;
                    addPendingAction(() -> state.showErrorDialog(context, getSupportFragmentManager()));
                }
            }

            if (PriceAlertIntentType.LOADING.matches(intent)) {
                isFetchingAlerts = true;
                isFetchFailed = false;
            } else if (PriceAlertIntentType.DELETE.matches(intent) && state.getPriceAlerts() != null) {
                alert = get(PriceAlertRequestFactory.class).getMatchingAlert(state.getPriceAlerts(), request);
                isAddingDeletingAlert = false;
            } else if (PriceAlertIntentType.ADDEDIT.matches(intent) && intent.hasExtra("PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT")) {
                PriceAlert newAlert = intent.getParcelableExtra("PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT");

                // An added or edited alert is accepted only if it matches this search. For any
                // other alert, the flags stay as they are. Example: a matching alert sets alert
                // and clears the busy flag, so the next redraw hides the message and checks the
                // switch.
                if (newAlert != null && get(PriceAlertRequestFactory.class).isAlertMatchingFlightRequest(newAlert, request)) {
                    alert = newAlert;
                    isAddingDeletingAlert = false;
                }
            } else if (state != null && state.getPriceAlerts() != null) {
                alert = get(PriceAlertRequestFactory.class).getMatchingAlert(state.getPriceAlerts(), request);
                isFetchingAlerts = false;
                isFetchFailed = false;
            }

            adjustViewVisibilities();
        }
    }

    @Override
    public void onClick(View view) {
        // Retry restarts the fetch, and the switch stays disabled until a broadcast clears
        // isFetchFailed.
        if (view.getId() == R.id.retry) {
            PriceAlertEvents.PRICE_PREDICTOR.trackEvent("retry-fetching-alerts-button-pressed");
            startFetchingAlerts();
        }
    }
}
