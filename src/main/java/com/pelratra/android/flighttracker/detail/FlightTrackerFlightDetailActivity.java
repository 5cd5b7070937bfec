/*
 * Shows one tracked flight in a hosted detail fragment and sets the action bar title and subtitle
 * from the flight's airports and scheduled dates. onCreate reads the flight id and the transition
 * flag from the launch intent. When the flag is set, it postpones the shared-element enter
 * transition, then loads the flight from the controller on the io scheduler. updateUI pushes each
 * result to the toolbar and fragment, and starts any postponed transition. On every resume the
 * stored flight is checked and, if expired and the device is online, refreshed through the
 * controller, with failures routed to a network or generic error dialog.
 */
package com.pelratra.android.flighttracker.detail;

import app.datetime.DateTimeUtils;

import app.network2.NetworkErrors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.errors.ExpectedErrorDialog;
import com.pelratra.android.flighttracker.controller.FlightTrackerController;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import tracking.FlightTrackerUpdateSource;
import locator.ServiceLocator;
import transitions.SharedElementTransitionListener;
import schedulers.SchedulersProvider;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class FlightTrackerFlightDetailActivity extends BaseActivity {

    /**
     * Key for the flight identifier string; onCreate copies it into flightTrackerId, which every
     * controller getFlight call uses.
     */
    public static final String EXTRA_SELECTED_FLIGHT_ENCODED_STRING = "FlightTrackerFlightDetailActivity.EXTRA_SELECTED_FLIGHT_ENCODED_STRING";

    /**
     * Key for a boolean that, when true, makes onCreate postpone and hook the shared-element
     * transitions and makes back finish after the transition; newIntentWithTransition sets it, and
     * it defaults to false when absent.
     */
    public static final String EXTRA_SHOULD_APPLY_TRANSITION = "com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity.EXTRA_SHOULD_APPLY_TRANSITION";

    private String flightTrackerId;
    /**
     * Set once in onCreate from the intent; decides whether updateUI starts the postponed enter
     * transition and whether the header is prepared before exit.
     */
    private boolean shouldTriggerTransition;

    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private final FlightTrackerController flightTrackerController = ServiceLocator.get(FlightTrackerController.class);

    private void addOnBackPressCallback() {
        var dispatcher = getOnBackPressedDispatcher();
        dispatcher.addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Reads the same extra as shouldTriggerTransition, so both branches agree on
                // whether this screen was opened with a transition.
                if (getIntent().getBooleanExtra(EXTRA_SHOULD_APPLY_TRANSITION, false)) {
                    finishScreenWithTransition();
                } else {
                    // Disable this callback for a moment so the dispatcher falls back to the default back handling
                    setEnabled(false);
                    try {
                        // With this callback off, the dispatcher runs the next enabled callback or
                        // the activity's default finish; the finally re-enables it so later
                        // presses, including Up, come back here.
                        dispatcher.onBackPressed();
                    } finally {
                        setEnabled(true);
                    }
                }
            }
        });
    }

    private void finishScreenWithTransition() {
        // Only the header preparation depends on the flag; supportFinishAfterTransition runs
        // either way.
        if (shouldTriggerTransition) {
            getDetailFragment().setupHeaderForExitTransition();
        }
        supportFinishAfterTransition();
    }

    /**
     * Can return null while the fragment is not attached; updateUI and the enter-transition
     * listener check for that.
     */
    private FlightTrackerFlightDetailFragment getDetailFragment() {
        return (FlightTrackerFlightDetailFragment) getSupportFragmentManager()
                .findFragmentById(AppResources.ViewIds.flightTrackerDetailFragment);
    }

    private String getToolbarSubtitle(FlightTrackerResponse response) {

        // Each time is parsed in its own airport's zone, so the comparison below is between local
        // calendar dates at each end.
        ZonedDateTime dateTimeOfDeparture = DateTimeUtils.parseZonedDateTime(response.getScheduledDepartureGateTime(),
                response.getDepartureTimeZoneId());
        ZonedDateTime dateTimeOfArrival = DateTimeUtils.parseZonedDateTime(response.getScheduledArrivalGateTime(),
                response.getArrivalTimeZoneId());

        DateTimeFormatter format = DateTimeFormatter.ofPattern(
                getString(AppResources.StringResources.TRIPS_WEEKDAY_MONTH_DAY));

        String formattedDepartureDate = format.format(dateTimeOfDeparture);
        String formattedArrivalDate = format.format(dateTimeOfArrival);

        // With one formatter, a departure late Monday and an arrival early Tuesday give different
        // strings and fall through to the DATE_RANGE form; a same-day flight returns a single
        // date.
        if (formattedDepartureDate.equals(formattedArrivalDate)) {
            return formattedDepartureDate;
        }

        return getString(com.pelratra.android.appbase.AppBaseResources.StringResources.DATE_RANGE, formattedDepartureDate, formattedArrivalDate);
    }

    private String getToolbarTitle(FlightTrackerResponse response) {

        // Departure code comes first, then arrival, matching the origin-to-destination string.
        Object[] args = new Object[] {response.getDepartureAirportCode(), response.getArrivalAirportCode()};
        return i18NUtils.getString(AppResources.StringResources.FLIGHT_TRACKER_ORIGIN_TO_DESTINATION, args);
    }

    private void handleEnterTransition() {
        // Held until updateUI first shows a flight, so the shared element animates into populated
        // content rather than an empty layout.
        supportPostponeEnterTransition();

        getWindow().getSharedElementEnterTransition().addListener(new SharedElementTransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                if (getDetailFragment() != null) {
                    getDetailFragment().onEnterTransitionStart();
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                // Cancel and end both report done, so the fragment leaves its transition state
                // whichever way the animation stops.
                if (getDetailFragment() != null) {
                    getDetailFragment().onEnterTransitionDone();
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (getDetailFragment() != null) {
                    getDetailFragment().onEnterTransitionDone();
                }
            }
        });

        getWindow().getSharedElementExitTransition().addListener(new SharedElementTransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // The shared element animating back on exit triggers the same fragment start hook
                // used on entry.
                getDetailFragment().onEnterTransitionStart();
            }
        });

        // With no window exit transition, only the shared elements animate when another activity
        // is launched.
        getWindow().setExitTransition(null);
    }

    public static void launch(Context context, String flightInfo) {
        context.startActivity(newIntent(context, flightInfo));
    }

    private void loadFlightFromCache() {
        // Load failures are not shown at once; the error dialog is queued with addPendingAction
        // and the error is also logged.
        addSubscription(flightTrackerController.getFlight(flightTrackerId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::updateUI, RxErrorHandlers.rx3LogExceptions(error -> addPendingAction(
                        () -> FlightTrackerFlightDetailErrorDialog.showDialog(
                                getSupportFragmentManager(),
                                getString(AppResources.StringResources.FLIGHT_TRACKER_COULD_NOT_SEARCH_FOR_FLIGHTS_ERROR_DIALOG_MESSAGE)
                        )
                )))
        );
    }

    public static Intent newIntent(Context context, String flightInfo) {
        Intent intent = new Intent(context, FlightTrackerFlightDetailActivity.class);
        intent.putExtra(EXTRA_SELECTED_FLIGHT_ENCODED_STRING, flightInfo);
        return intent;
    }

    public static Intent newIntentWithTransition(Context context, String flightInfo) {
        Intent intent = newIntent(context, flightInfo);
        intent.putExtra(EXTRA_SHOULD_APPLY_TRANSITION, true);
        return intent;
    }

    private void setInsets() {
        // Adds left, bottom and right system-bar insets as margins but leaves the top to the
        // toolbar; returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(AppResources.ViewIds.flightTrackerDetailFragment), (view, insets) -> {
            final var systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            var lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.leftMargin = systemInsets.left;
            lp.bottomMargin = systemInsets.bottom;
            lp.rightMargin = systemInsets.right;
            view.setLayoutParams(lp);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setupToolbar(FlightTrackerResponse flightTrackerResponse) {
        getSupportActionBar().setTitle(getToolbarTitle(flightTrackerResponse));
        getSupportActionBar().setSubtitle(getToolbarSubtitle(flightTrackerResponse));
    }

    private void updateUI(FlightTrackerResponse flightTrackerResponse) {
        // Either missing piece skips the whole update, including starting the postponed enter
        // transition.
        if (flightTrackerResponse == null || getDetailFragment() == null) {
            return;
        }

        setupToolbar(flightTrackerResponse);
        getDetailFragment().displayUpdatedFlight(flightTrackerResponse);

        if (shouldTriggerTransition) {
            supportStartPostponedEnterTransition();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.flight_tracker_flight_detail_activity);
        addOnBackPressCallback();
        setInsets();

        // Screen is for signed-in users only; with the no-personal-data feature on, it logs and
        // asks to finish.
        if (appConfig.Feature_Server_NoPersonalData()) {
            Logger.error(null, "Should not be launching this w/ login disabled", null);
            finish();
        }

        shouldTriggerTransition = getIntent().getBooleanExtra(EXTRA_SHOULD_APPLY_TRANSITION, false);

        if (shouldTriggerTransition) {
            handleEnterTransition();
        }

        flightTrackerId = getIntent().getStringExtra(EXTRA_SELECTED_FLIGHT_ENCODED_STRING);

        loadFlightFromCache();
    }

    @Override
    public void onFeaturesChanged() {
        super.onFeaturesChanged();
        // Feature changes can arrive while the screen is open, so losing auth closes it.
        if (applicationSettings.isAuthDisabled()) {
            finish();
        }
    }

    /**
     * Reached from updateFlightTracker's error path on the main scheduler; stops the fragment's
     * refresh indicator before showing the dialog.
     */
    public void onFlightTrackerResponseFailed() {
        getDetailFragment().hideRefreshing();

        new ExpectedErrorDialog.Builder(this)
                .setTitle(AppResources.StringResources.FLIGHT_STATUS_REFRESH_FAILED_TITLE)
                .setMessage(AppResources.StringResources.FLIGHT_STATUS_REFRESH_FAILED_BODY)
                .showWithPendingAction();
    }

    public void onFlightTrackerResponseNetworkError() {
        getDetailFragment().hideRefreshing();

        showNoInternetDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sends Up through the dispatcher so it takes the same transition-aware path as a
            // hardware back press.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so an expired flight is refreshed whenever the
        // user comes back.
        tryToUpdateFlightTracker();
    }

    public void tryToUpdateFlightTracker() {
        // No observeOn here: the check runs on the io scheduler and only decides whether to start
        // the refresh subscription.
        addSubscription(flightTrackerController.getFlight(flightTrackerId)
                .subscribeOn(schedulersProvider.io())
                .subscribe(flightTrackerResponse -> {
                    // Skips a refresh when there is no flight, its data has not expired, or the
                    // device is offline; only all three passing triggers an update.
                    if (flightTrackerResponse == null || !flightTrackerResponse.cacheHasExpired() || !networkStateManager.isDeviceOnline()) {
                        return;
                    }

                    updateFlightTracker(FlightTrackerUpdateSource.TRACKED_FLIGHT_VIEW);
                }, RxErrorHandlers.rx3LogExceptions())
        );
    }

    public void updateFlightTracker(FlightTrackerUpdateSource updateSource) {
        // Reads the current flight, then passes it to updateFlight; the refreshed response reaches
        // updateUI on the main scheduler.
        addSubscription(flightTrackerController.getFlight(flightTrackerId)
                .flatMap(response -> flightTrackerController.updateFlight(response, updateSource))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::updateUI, RxErrorHandlers.rx3LogExceptions(error -> {
                    // Being offline or a connection error gives the no-internet dialog; any other
                    // failure gives the refresh-failed dialog. Both hide the refresh indicator
                    // first.
                    if (networkStateManager.isDeviceOffline() || NetworkErrors.isConnectionError(error)) {
                        onFlightTrackerResponseNetworkError();
                    } else {
                        onFlightTrackerResponseFailed();
                    }
                })));
    }
}
