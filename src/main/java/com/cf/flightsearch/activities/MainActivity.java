/*
 * Runs the flight search form screen. On a fresh launch it builds a default form (one adult,
 * economy, round trip); after recreation it restores the saved form. It then waits for startup and
 * the departure airport manager before initForm fills the form from a deep link, from search data
 * carried in the intent, or from the default departure airport. Selector results, dialog callbacks
 * and the trip-type radio group all write into the shared searchData and oneWay fields and refresh
 * the matching button. submitSearch validates that state, opens the results screen and saves it as
 * the recent search, while a chain of loader, logo and form animations ends in navigateToIntro,
 * which marks the form ready.
 */
package com.cf.flightsearch.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cf.flightsearch.CheapFlightsApplication;
import com.cf.flightsearch.R;
import com.cf.flightsearch.callbacks.DismissListener;
import com.cf.flightsearch.dialogs.CalendarSelectionDialogFragment;
import com.cf.flightsearch.dialogs.CloseDialogListener;
import com.cf.flightsearch.dialogs.ExitDialogListener;
import com.cf.flightsearch.dialogs.FlightClassDialogFragment;
import com.cf.flightsearch.dialogs.FlightClassDialogListener;
import com.cf.flightsearch.dialogs.OfflineMessageDialogFragment;
import com.cf.flightsearch.dialogs.PassengerSelectionDialogFragment;
import com.cf.flightsearch.dialogs.PassengerSelectionDialogListener;
import com.cf.flightsearch.events.DialogDismissEvent;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.events.InitializationCompleteEvent;
import com.cf.flightsearch.events.PermissionResultEvent;
import com.cf.flightsearch.events.PreferredDepartureAirportLoadedEvent;
import com.cf.flightsearch.events.VolleyErrorEvent;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.managers.DeepLinkHandler;
import com.cf.flightsearch.managers.DepartureAirportManager;
import com.cf.flightsearch.managers.EventBusProvider;
import com.cf.flightsearch.managers.FeeRepository;
import com.cf.flightsearch.managers.HotelSearchFormStore;
import com.cf.flightsearch.managers.ImageLoader;
import com.cf.flightsearch.managers.RecentSearchManager;
import com.cf.flightsearch.models.DeepLinkData;
import com.cf.flightsearch.models.FlightSearchFormData;
import com.cf.flightsearch.models.PassengerSelectionHolder;
import com.cf.flightsearch.models.apis.airportselection.AirportLocation;
import com.cf.flightsearch.models.apis.airportselection.AirportLocationList;
import com.cf.flightsearch.network.GsonRequest;
import com.cf.flightsearch.network.VolleyErrorHelper;
import com.cf.flightsearch.network.search.FlightSearchService;
import com.cf.flightsearch.session.SessionManager;
import com.cf.flightsearch.utilites.AppIndexingUtils;
import com.cf.flightsearch.utilites.DateFormatter;
import com.cf.flightsearch.utilites.DateUtils;
import com.cf.flightsearch.utilites.LifecycleUtils;
import com.cf.flightsearch.utilites.ScreenUtils;
import com.cf.flightsearch.utilites.TicketClassUtils;
import com.cf.flightsearch.views.CustomButton;
import com.cf.flightsearch.views.TabIconView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Subscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Locale;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Main screen holding the flight search form.
 */
@SuppressLint("GoogleAppIndexingApiWarning")
public class MainActivity extends ToolbarActivity implements FlightClassDialogListener, PassengerSelectionDialogListener,
        ExitDialogListener, CloseDialogListener, DismissListener {
    /**
     * Flight-search deep link whose airport lookups are still running. It stays non-null from
     * parseFlightSearchLink until finishDeepLinkLoad has seen both lookups report. While it is
     * non-null, handleDeepLink reissues any lookup whose loaded flag is still false.
     */
    private DeepLinkData deepLink = null;

    /**
     * Intent still waiting to be checked for a deep-link Uri. handleDeepLink clears it as soon as
     * it reads a Uri, so the same link is handled only once across later initForm calls.
     */
    private Intent pendingIntent = null;

    /**
     * Search data taken from the intent's "EXTRA_SEARCH_DATA" extra. initForm hands it to
     * startSearchRequest once and then clears it, so a later resume does not repeat the request.
     */
    private FlightSearchFormData pendingSearchData;

    /**
     * Created in onCreate and passed to AppIndexingUtils, which starts indexing in onStart and
     * stops it in onStop.
     */
    private GoogleApiClient apiClient;

    /**
     * Airport button that last received a value; it starts as departureButton. When the two
     * airports share a code or a city, validateSearchForm highlights this button.
     */
    private CustomButton focusedButton;

    private CustomButton departureButton;
    private CustomButton departDateButton;
    /**
     * Spinner shown while startup completes. dismissLoading hides it either at once or after the
     * minimum delay.
     */
    ProgressBar progressLoader;
    private TabIconView flightTab;

    private RadioGroup tripTypeGroup;
    /**
     * Kept so that updateTripType and onRestoreInstanceState can detach it while the checked
     * button is set in code and reattach it afterwards, so that only user taps run the flip
     * animations.
     */
    private RadioGroup.OnCheckedChangeListener tripTypeListener;

    private TextView recentSearchesHeading;
    private TextView recentSearchFlightTextView;
    private TextView recentSearchDateTextView;
    private View recentSearchButton;

    /**
     * Marker next to the recent search that shows when the search has a date before today. Its
     * visibility follows searchExpired.
     */
    View searchExpiredFlag;

    /**
     * Becomes true in navigateToIntro once the form has been revealed, and is saved across
     * recreation. Until then the menu key is swallowed, updateRecentSearch leaves the expired flag
     * alone, and trackAppLaunch receives false.
     */
    private boolean formReady;

    /**
     * True when the intent carried search data. It stops fetchPendingSearch from recording an app
     * launch and is cleared in onPause.
     */
    private boolean intentSearchPending;

    /**
     * Running FlightSearchService subscription. onPause unsubscribes it and hides the progress
     * view.
     */
    private Subscription searchRequest;

    /**
     * Starts this activity in a new task with the given extras.
     *
     * @param bundle the extras to pass along
     */
    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows the start from a Context that is not an Activity, such as
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void navigateUpTo(Activity activity, FlightSearchFormData dataSearch) {
        Intent upIntent = new Intent(activity, MainActivity.class);
        // handleIntent reads this extra, in onCreate or onNewIntent, and initForm later runs it
        // through startSearchRequest, which fills the form and submits it.
        upIntent.putExtra("EXTRA_SEARCH_DATA", dataSearch);
        NavUtils.navigateUpTo(activity, upIntent);
    }

    private TextView adultsValueTextView;
    private TextView childrenValueTextView;
    private TextView infantsValueTextView;

    /**
     * The form being edited. The update methods read it, the selection callbacks write single
     * fields, and applyDeepLink and setSearchData replace it whole.
     */
    FlightSearchFormData searchData;
    /**
     * True for a one-way trip. It hides the return button, makes validateSearchForm skip the
     * return-date checks, adds the one-way suffix to the depart label, and makes launchResults
     * drop returnDate.
     */
    boolean oneWay;
    private View departDateAnimateBgView;
    private Button flightClassButton;
    CustomButton returnDateButton;
    private CustomButton destinationButton;
    TabIconView hotelTab;

    /**
     * True when the recent search has a date before today. updateRecentSearch computes it and
     * animateExpiredFlag reads it during the reveal sequence.
     */
    private boolean searchExpired;

    // Used to track restore state.
    FlightSearchFormData recentSearchData;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The home button toggles the inherited navigation drawer instead of navigating up.
        switch (item.getItemId()) {
            case android.R.id.home:
                navigationDrawer.toggle();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Copies the request code into the started activity's extras under "request_code". This
        // screen uses 1 for departure airport, 2 for destination airport and 3 for the flight
        // calendar.
        intent.putExtra("request_code", requestCode);

        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onExitConfirmed() {
        finish();
    }

    @Override
    public void onCloseConfirmed() {
        finish();
    }

    @Override
    public void onPassengerSelectionChanged(PassengerSelectionHolder passengerSelection) {
        // Replaces the whole holder and refreshes only the three passenger count labels.
        searchData.passengerSelection = passengerSelection;

        onPassengerChanged();
    }

    @Override
    public void onFlightClassSelected(String flightClass) {
        searchData.flightClass = flightClass;

        onFlightClassChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the menu key, so until formReady is set the base class never
        // sees it.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Disallow menu if form isn't ready.
            if (!formReady) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the hotel tab inert until initForm calls bindHotelTab again, which happens on the
        // next resume through checkStartupState.
        if (hotelTab != null) {
            hotelTab.setOnClickListener(null);
        }
        if (flightTab != null) {
            updateTabSelection();
        }
        // Only records the intent; the deep link or search data in it is acted on in initForm,
        // which runs after onResume.
        handleIntent(intent);
    }


    private void handleIntent(Intent intent) {
        // The Uri is not read here; handleDeepLink reads it from pendingIntent when initForm runs.
        pendingIntent = intent;
        // Check for SearchFormData extra
        pendingSearchData = pendingIntent.getParcelableExtra("EXTRA_SEARCH_DATA");

        // Post init the form
        if (pendingSearchData != null) {
            // Suppresses the launch tracking in fetchPendingSearch while this search is pending.
            intentSearchPending = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeOptionalActionBar);
        super.onCreate(savedInstanceState);
        // Used by onStart and onStop for app indexing.
        apiClient = AppIndexingUtils.createApiClient(this);

        // Track the launch link
        Analytics.getInstance().trackCampaign(getIntent().getData());

        android.support.v7.a.a_2 actionBar = b();
        actionBar.a("");
        actionBar.a(false);

        // The layout goes into contentFrame, supplied by the base class, and must exist before
        // bindViews looks up the form views.
        getLayoutInflater().inflate(R.layout.activity_main_content, contentFrame);

        bindViews();

        // Only a fresh launch reads the intent here. After recreation pendingIntent stays null, so
        // handleDeepLink finds no new link and the restored form is used.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
            // Base new state.
            searchData = new FlightSearchFormData();
            // Default form: one adult, no children or infants, economy class, round trip, and no
            // airports or dates yet.
            searchData.passengerSelection = new PassengerSelectionHolder(1, 0, 0);
            searchData.flightClass = getString(R.string.flight_class_economy);
            oneWay = false;

            // A fresh launch clears any hotel form held in the shared store.
            HotelSearchFormStore.getInstance().setFormData(null);


        } else { // Restore saved state
            // Reads back the three keys written in onSaveInstanceState.
            searchData = savedInstanceState.getParcelable("BUNDLE_SEARCH_DATA");
            oneWay = savedInstanceState.getBoolean("BUNDLE_SEARCH_ONE_WAY");
            formReady = savedInstanceState.getBoolean("BUNDLE_FORM_READY");
        }
    }

    /**
     * Runs on every resume and on both startup events, so initForm can run more than once. A
     * stored startup error always shows the offline dialog. Otherwise the form is initialised only
     * after the departure airport has loaded and the app is either initialised or the user is
     * signed in; if neither holds, nothing happens until a later event.
     */
    private void checkStartupState() {
        // Check if we have a connectivity issue. If so, show dialog.
        VolleyErrorEvent startupState = CheapFlightsApplication.getInstance().getStartupState();
        if (startupState != null) {
            showOfflineMessage(startupState.getError());
        } else if (DepartureAirportManager.getInstance().isLoaded()) {
            if (CheapFlightsApplication.getInstance().isInitialized() || CheapFlightsApplication.getInstance().isUserSignedIn()) {
                initForm();
            }
        }
    }

    /**
     * When handleDeepLink returns true, the rest is skipped. A flight link then finishes through
     * setAirportResult calling finishDeepLinkLoad once both lookups have reported; any other link
     * has already opened its own screen.
     */
    private void initForm() {
        b().a(true);

        // Inits the screen
        if (!handleDeepLink()) {
            // Search data from the intent goes through FlightSearchService first, and its result
            // is applied and submitted in startSearchRequest's callback. Clearing the field stops
            // a second resume from repeating the request.
            if (pendingSearchData != null) {
                startSearchRequest(pendingSearchData);
                pendingSearchData = null;
            } else {
                // Only an empty departure is filled from the manager, so a restored or edited form
                // keeps its own value.
                if (searchData.departAirport == null) {
                    searchData.departAirport = DepartureAirportManager.getInstance().getDepartureAirport();
                }
                refreshAllViews();
            }
            // Passes whether the app was already initialised before this call, then marks it
            // initialised. On the first launch, false keeps the loader up for the minimum time and
            // runs the logo animation; on later calls the loader is hidden at once.
            finishDeepLinkLoad(CheapFlightsApplication.getInstance().isInitialized());
            CheapFlightsApplication.getInstance().setInitialized(true);

            bindHotelTab();
        }
    }

    /**
     * Returns true when initForm must not fill the form itself because a link is being handled. A
     * flight link starts two lookups and returns true. A hotel or account link opens another
     * screen and returns true. A home link toggles the drawer and returns false, as does an
     * unrecognised link, so the normal form loads.
     */
    private boolean handleDeepLink() {
        Uri data = pendingIntent != null ? pendingIntent.getData() : null;
        DeepLinkHandler linkHandler = DeepLinkHandler.getInstance();
        boolean isDeepLink = true;

        // With no new Uri, an earlier flight link whose lookups onPause cancelled is resumed, and
        // only the lookups that have not reported are sent again.
        if (data == null) {
            isDeepLink = false;
            if (deepLink != null) {
                // Lookups cancelled in onPause are issued again.
                isDeepLink = true;
                if (!deepLink.originLoaded) {
                    lookupAirport(deepLink.originCode, "origin_airport_request");
                }
                if (!deepLink.destinationLoaded) {
                    lookupAirport(deepLink.destinationCode, "destination_airport_request");
                }
            }
        } else {
            // The intent is dropped before the link is parsed, so later initForm calls do not
            // handle it again.
            pendingIntent = null;
            linkHandler.trackLink(data);

            // loading deeplink
            if (linkHandler.isFlightSearchLink(data)) {
                deepLink = linkHandler.parseFlightSearchLink(data, this);

                // Both lookups run at the same time; each reports through setAirportResult, in
                // either order.
                lookupAirport(deepLink.originCode, "origin_airport_request");
                lookupAirport(deepLink.destinationCode, "destination_airport_request");
            } else {
                if (linkHandler.isHotelLink(data)) {
                    startActivity(new Intent(this, HotelHomeActivity.class));

                    // if it is just a link to the home page, jump to home page
                } else if (linkHandler.isHomeLink(data)) {
                    isDeepLink = false;
                    CheapFlightsApplication.getInstance().setInitialized(true);
                    navigationDrawer.toggle();

                    // Handle account deep links
                } else if (linkHandler.isAccountLink(data)) {
                    // Account pages
                    if (SessionManager.getInstance().isLoggedIn()) {
                        if (linkHandler.isAccountSettingsLink(data)) {
                            MyAccountActivity.launchAccount(this, true);
                        } else {
                            MyAccountActivity.launchAccount(this, false);
                        }
                    } else {
                        if (linkHandler.isLoginLink(data)) {
                            BaseActivity2.startWithParent(this, LoginActivity.class, MainActivity.class);
                        } else if (linkHandler.isSignUpLink(data)) {
                            BaseActivity2.startWithParent(this, SignUpActivity.class, MainActivity.class);
                        } else {
                            startActivity(new Intent(this, MyAccountInfoActivity.class));
                        }
                    }

                } else {
                    isDeepLink = false;
                }

                // This covers only the non-flight links handled in this branch; a flight link goes
                // through finishDeepLinkLoad instead.
                if (isDeepLink) {
                    CheapFlightsApplication.getInstance().setInitialized(true);
                }
            }
        }
        return isDeepLink;
    }

    /**
     * A null code reports a null airport at once, so its loaded flag is still set and
     * finishDeepLinkLoad can complete.
     */
    private void lookupAirport(String airportCode, final String requestTag) {
        if (airportCode == null) {
            setAirportResult(null, requestTag);

        } else {
            // Search servers if needed.
            String encodedCode;
            try {
                // The code is uppercased with Locale.US so the device locale's case rules cannot
                // change it, then URL-encoded for the query string.
                encodedCode = URLEncoder.encode(airportCode.toUpperCase(Locale.US), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                showOfflineMessage(null);
                return;
            }

            // The query asks for at most one match, in the en-GB culture.
            String url = String.format("http://api.flights.example/api/3.0/Airport/GetMatches?text=%s&cultureCode=%s&maxCount=%s", encodedCode, "en-GB", String.valueOf(1));

            RequestQueue requestQueue = CheapFlightsApplication.getInstance().getRequestQueue();
            GsonRequest<AirportLocationList> request = new GsonRequest<AirportLocationList>(Request.Method.GET, url, AirportLocationList.class, new Response.Listener<AirportLocationList>() {
                @Override
                public void onResponse(AirportLocationList response) {
                    // The first match is used. An empty list and a network error both report null,
                    // which validateDeepLink treats as an unresolved airport.
                    setAirportResult((response.locations.size() > 0) ? response.locations.get(0) : null, requestTag);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    setAirportResult(null, requestTag);
                }
            });
            // Cancelling by tag first means only the newest lookup for this end can report. The
            // tag also lets onPause cancel it.
            requestQueue.cancelAll(requestTag);
            request.setTag(requestTag);
            requestQueue.add(request);
        }
    }

    /**
     * Any tag other than the origin tag is stored as the destination, and each call marks its end
     * as loaded.
     */
    private void setAirportResult(AirportLocation airportLocation, String requestTag) {
        if (requestTag.equals("origin_airport_request")) {
            deepLink.origin = airportLocation;
            deepLink.originLoaded = true;
        } else {
            deepLink.destination = airportLocation;
            deepLink.destinationLoaded = true;
        }

        // finishDeepLinkLoad waits until both lookups have reported.
        finishDeepLinkLoad(true);
    }

    /**
     * Fills the gaps in the link and counts each gap as a failure: a missing origin falls back to
     * the default departure airport, missing dates and class come from DeepLinkHandler defaults,
     * and passenger counts are clamped to the resource limits. The first failure chooses the view
     * to highlight. The method returns null only when the link is invalid and autoSearch is set;
     * otherwise it returns the new searchData.
     */
    private FlightSearchFormData validateDeepLink() {
        FlightSearchFormData data = null;
        TextView focusView = null;
        boolean valid = true;

        DeepLinkHandler linkHandler = DeepLinkHandler.getInstance();

        // The link still counts as invalid even when the default airport fills the origin, so
        // autoSearch does not submit with a substituted origin.
        if (deepLink.origin == null) {
            AirportLocation airportLocation = DepartureAirportManager.getInstance().getDepartureAirport();
            if (airportLocation == null) {
                departureButton.setText(deepLink.originCode);
            } else {
                deepLink.origin = airportLocation;
            }
            valid = false;
            focusView = departureButton;
        }

        if (deepLink.destination == null) {
            destinationButton.setText(deepLink.destinationCode);
            // Only the first failure sets focusView; later checks still fix their values but keep
            // the earlier focus.
            if (valid) {
                valid = false;
                focusView = destinationButton;
            }
        }

        if (deepLink.departDate == null) {
            deepLink.departDate = linkHandler.getDepartDate(deepLink);
            if (deepLink.departDate == null) {
                if (valid) {
                    valid = false;
                    focusView = departDateButton;
                }
            }
        }

        // The return date is checked only for round trips.
        if (!deepLink.oneWay) {
            if (deepLink.returnDate == null) {
                deepLink.returnDate = linkHandler.getReturnDate(deepLink);
                if (deepLink.returnDate == null) {
                    if (valid) {
                        valid = false;
                        focusView = returnDateButton;
                    }
                }
            }
        }

        if (deepLink.flightClassCode == null) {
            deepLink.flightClassCode = linkHandler.getDefaultFlightClass();
        }

        Resources res = getResources();
        int minAdults = res.getInteger(R.integer.min_adult_passenger_selection);
        int maxAdults = res.getInteger(R.integer.max_adult_passenger_selection);
        int minChildrenInfants = res.getInteger(R.integer.min_child_infant_passenger_selection);
        int maxChildrenInfants = res.getInteger(R.integer.max_child_infant_passenger_selection);

        // For example, if the adult minimum is 1, a link asking for 0 adults is raised to 1 and
        // marks the adults count as the failure.
        if (deepLink.passengers.adults < minAdults) {
            deepLink.passengers.adults = minAdults;
            if (valid) {
                valid = false;
                focusView = adultsValueTextView;
            }
        } else if (deepLink.passengers.adults > maxAdults) {
            deepLink.passengers.adults = maxAdults;
            if (valid) {
                valid = false;
                focusView = adultsValueTextView;
            }
        }

        // Children and infants share one set of limits.
        if (deepLink.passengers.children < minChildrenInfants) {
            deepLink.passengers.children = minChildrenInfants;
            if (valid) {
                valid = false;
                focusView = childrenValueTextView;
            }
        } else if (deepLink.passengers.children > maxChildrenInfants) {
            deepLink.passengers.children = maxChildrenInfants;
            if (valid) {
                valid = false;
                focusView = childrenValueTextView;
            }
        }

        if (deepLink.passengers.infants < minChildrenInfants) {
            deepLink.passengers.infants = minChildrenInfants;
            if (valid) {
                valid = false;
                focusView = infantsValueTextView;
            }
        } else if (deepLink.passengers.infants > maxChildrenInfants) {
            deepLink.passengers.infants = maxChildrenInfants;
            if (valid) {
                valid = false;
                focusView = infantsValueTextView;
            }
        }

        // The corrected link becomes the form before the buttons are refreshed, so the fixed
        // values show whether or not a search runs.
        applyDeepLink(deepLink);

        refreshAllViews();

        // An invalid link with autoSearch is shown for the user to correct instead of being
        // searched. Without autoSearch the data is returned, but finishDeepLinkLoad submits only
        // when autoSearch is set.
        if (!valid && deepLink.autoSearch) {
            if (focusView != null) {
                // CustomButton has its own focused look; the passenger text views are made
                // focusable and given focus instead.
                if (focusView instanceof CustomButton) {
                    ((CustomButton) focusView).setFocusedState();
                } else {
                    setFocusableAndRequest(focusView);
                }
            }

            Toast.makeText(this, R.string.toast_invalid_deeplink, Toast.LENGTH_LONG).show();
        } else {
            data = searchData;
        }

        return data;
    }

    /**
     * Builds a new form from the link with nothing kept from the old one. oneWay comes from the
     * parameter and every other value from the deepLink field; the only caller passes that same
     * field.
     */
    private void applyDeepLink(DeepLinkData deepLink) {
        FlightSearchFormData data = new FlightSearchFormData();

        data.departDate = this.deepLink.departDate;
        data.returnDate = this.deepLink.returnDate;
        data.departAirport = this.deepLink.origin;
        data.destinationAirport = this.deepLink.destination;
        // Turns the link's class code into the display name shown on the class button.
        data.flightClass = TicketClassUtils.getFlightClassName(this, this.deepLink.flightClassCode);
        data.passengerSelection = this.deepLink.passengers;

        this.oneWay = deepLink.oneWay;
        this.searchData = data;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bus events arrive only while the activity is started; onStop unregisters.
        EventBus.getInstance().register(this);
        // AppIndex handle
        AppIndexingUtils.startIndexing(apiClient, AppIndexingUtils.getIndexAction(this));
        LifecycleUtils.onActivityStarted(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The listener is detached while the framework restores the radio group's checked state,
        // so restoring neither changes oneWay nor runs a flip animation.
        tripTypeGroup.setOnCheckedChangeListener(null);
        super.onRestoreInstanceState(savedInstanceState);
        tripTypeGroup.setOnCheckedChangeListener(tripTypeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set the default airport if needed.
        if (!DepartureAirportManager.getInstance().isLoaded()) {
            // Completion arrives as a PreferredDepartureAirportLoadedEvent, which calls
            // checkStartupState again.
            DepartureAirportManager.getInstance().load(this);
        }

        fetchPendingSearch();

        FeeRepository.getInstance(this).refresh();

        loadRecentSearches();
        // Runs on every resume, so returning from another screen can run initForm again.
        checkStartupState();
    }

    @Override
    protected void onPause() {
        // The hotel tab stays inert until initForm calls bindHotelTab again.
        hotelTab.setOnClickListener(null);
        EventBusProvider.getInstance(this).removeCallbacks(this);

        intentSearchPending = false;
        RequestQueue requestQueue = CheapFlightsApplication.getInstance().getRequestQueue();
        requestQueue.cancelAll("currency_search_request");
        // Cancelling the deep-link lookups leaves their loaded flags false, so handleDeepLink
        // sends them again on the next initForm.
        requestQueue.cancelAll("origin_airport_request");
        requestQueue.cancelAll("destination_airport_request");
        DepartureAirportManager.getInstance().cancel();

        // Cancel the running search request.
        if (searchRequest != null) {
            // After unsubscribing neither callback runs, so the progress view is hidden here
            // instead.
            searchRequest.unsubscribe();
            searchRequest = null;

            findViewById(R.id.main_progress).setVisibility(View.GONE);
        }
        super.onPause();
    }

    private void fetchPendingSearch() {
        // Records an app launch only for signed-in users, and only when the intent carried no
        // search data.
        if (CheapFlightsApplication.getInstance().isUserSignedIn()) {
            if (!intentSearchPending) {
                Analytics.getInstance().trackAppLaunch(this, formReady);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in onCreate when savedInstanceState is not null.
        outState.putParcelable("BUNDLE_SEARCH_DATA", searchData);
        outState.putBoolean("BUNDLE_SEARCH_ONE_WAY", oneWay);
        outState.putBoolean("BUNDLE_FORM_READY", formReady);
    }

    @Override
    protected void onStop() {
        AppIndexingUtils.stopIndexing(apiClient, AppIndexingUtils.getIndexAction(this));
        EventBus.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match openAirportSelector (1 and 2) and FlightCalendarActivity.start
        // (3); a cancelled result changes nothing.
        switch (requestCode) {
            case 1:
                // Departure airport selection
                if (resultCode == Activity.RESULT_OK) {
                    searchData.departAirport = data.getParcelableExtra("selected_airport");
                    onDepartureAirportChanged();
                }
                break;
            case 2:
                // Destination airport selection
                if (resultCode == Activity.RESULT_OK) {
                    searchData.destinationAirport = data.getParcelableExtra("selected_airport");
                    onDestinationAirportChanged();
                }
                break;
            case 3:
                // Calendar selection
                if (resultCode == Activity.RESULT_OK) {
                    searchData.departDate = (Date) data.getSerializableExtra("KEY_SELECTED_START");
                    // For one-way trips the calendar's end date is ignored and any earlier return
                    // date stays in searchData.
                    if (!oneWay) {
                        searchData.returnDate = (Date) data.getSerializableExtra("KEY_SELECTED_END");
                    }

                    updateDepartDate();
                    updateReturnDate();
                }
                break;
        }
    }

    @Subscribe
    public void onPermissionResultEvent(PermissionResultEvent event) {
        // Passes permission results on to DepartureAirportManager together with this activity.
        DepartureAirportManager.getInstance().onPermissionResult(this, event);
    }

    @Subscribe
    public void onPreferredDepartureAirportLoaded(PreferredDepartureAirportLoadedEvent event) {
        // A newly loaded departure airport can be the condition checkStartupState was waiting for.
        checkStartupState();
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void bindViews() {
        // Bind the tab Views
        flightTab = (TabIconView) findViewById(R.id.search_type_tab_flight);
        hotelTab = (TabIconView) findViewById(R.id.search_type_tab_hotel);
        // The flight tab is always shown as selected on this screen.
        updateTabSelection();
        adultsValueTextView = (TextView) findViewById(R.id.formButtonAdultsValueTextView);
        childrenValueTextView = (TextView) findViewById(R.id.formButtonChildrenValueTextView);
        infantsValueTextView = (TextView) findViewById(R.id.formButtonInfantsValueTextView);

        // All three passenger rows open the same dialog, which edits all counts together.
        View.OnClickListener passengerSelectionListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPassengerDialog();
            }
        };

        findViewById(R.id.adultsSelectionButton).setOnClickListener(passengerSelectionListener);
        findViewById(R.id.childrenSelectionButton).setOnClickListener(passengerSelectionListener);
        findViewById(R.id.infantsSelectionButton).setOnClickListener(passengerSelectionListener);

        //loading spinner
        progressLoader = (ProgressBar) findViewById(R.id.progressBar);
        // Tints the spinner with the primary text colour.
        progressLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.primaryText), PorterDuff.Mode.MULTIPLY);

        // Set up frequently used buttons.
        departureButton = (CustomButton) findViewById(R.id.departureButton);
        departureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isActive is inherited; taps are ignored while it is false.
                if (isActive) {
                    openAirportSelector(1);
                }
            }
        });
        destinationButton = (CustomButton) findViewById(R.id.destinationButton);
        destinationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isActive) {
                    openAirportSelector(2);
                }
            }
        });

        tripTypeGroup = (RadioGroup) findViewById(R.id.tripType);
        tripTypeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only a real change of trip type animates. oneWay is set before the animation
                // starts, so the updateDepartDate calls during the animations already use the new
                // value.
                if (checkedId == R.id.radio_one_way) {
                    if (!oneWay) {
                        oneWay = true;
                        animateReturnDateFlipOut(true);
                    }
                } else {
                    if (oneWay) {
                        oneWay = false;
                        animateReturnDateRevealIn(true);
                    }
                }
            }
        };
        // The same listener object is kept in tripTypeListener so it can be detached and
        // reattached.
        tripTypeGroup.setOnCheckedChangeListener(tripTypeListener);

        departDateAnimateBgView = findViewById(R.id.departDateButtonAnimateBgView);

        departDateButton = (CustomButton) findViewById(R.id.departDateButton);
        departDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isActive) {
                    openDatePicker(true);
                }
            }
        });

        returnDateButton = (CustomButton) findViewById(R.id.returnDateButton);
        returnDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isActive) {
                    openDatePicker(false);
                }
            }
        });

        flightClassButton = (Button) findViewById(R.id.flightClassButton);
        flightClassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFlightClassDialog();
            }
        });

        // Initialize search button.
        View searchButton = findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitSearch();
            }
        });

        // Bind the views for recent searches pane
        recentSearchesHeading = (TextView) findViewById(R.id.recentSearchesHeading);

        recentSearchButton = findViewById(R.id.recentSearchButton);

        recentSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap fills the form from the recent search and submits it at once through
                // applyFormData.
                if (recentSearchData != null) {
                    applyFormData(recentSearchData);
                }
            }
        });

        recentSearchFlightTextView = (TextView) findViewById(R.id.recentSearchFlightTextView);
        recentSearchDateTextView = (TextView) findViewById(R.id.recentSearchDateTextView);

        // Also bind animation flag.
        searchExpiredFlag = findViewById(R.id.searchExpiredFlag);

        // Default to departure button focus.
        focusedButton = departureButton;
        View progressLayout = findViewById(R.id.main_progress_layout);
        RelativeLayout.LayoutParams mainLayoutParams = (RelativeLayout.LayoutParams) progressLayout.getLayoutParams();
        // The bottom margin grows by the system bottom inset, plus the navigation bar height on
        // devices without permanent navigation keys, so the progress layout sits above the system
        // bars.
        int bottomMargin = mainLayoutParams.bottomMargin + ScreenUtils.getBottomInset(this);
        if (!ScreenUtils.hasPermanentNavigationKeys(this)) {
            bottomMargin += ScreenUtils.getNavigationBarHeight(this);
        }

        mainLayoutParams.setMargins(mainLayoutParams.leftMargin, mainLayoutParams.topMargin, mainLayoutParams.rightMargin, bottomMargin);
        progressLayout.setLayoutParams(mainLayoutParams);
    }

    /**
     * Called at the end of initForm. onPause and onNewIntent clear this listener, so the hotel tab
     * opens HotelHomeActivity only after the form has been initialised.
     */
    public void bindHotelTab(){
        hotelTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HotelHomeActivity.class));
            }
        });
    }

    /**
     * Called from bindViews and onNewIntent to keep the flight tab selected.
     */
    private void updateTabSelection() {
        flightTab.setSelected(true);
        hotelTab.setSelected(false);
    }

    private void openDatePicker(boolean isDepart) {
        // The Boolean held by ImageLoader chooses between the full-screen FlightCalendarActivity
        // and the calendar dialog.
        if ((Boolean) ImageLoader.getInstance().getValue()) {
            openFlightCalendar(isDepart);
        } else {
            showCalendarDialog(isDepart);
        }
    }

    private void openFlightCalendar(boolean isDepart) {
        Date departDate = null;
        Date returnDate = null;
        if (searchData != null) {
            departDate = searchData.departDate;
            returnDate = searchData.returnDate;
        }
        // Request code 3 brings the chosen dates back to onActivityResult.
        FlightCalendarActivity.start(this, 3, isDepart, oneWay, departDate, returnDate);
    }

    private void updateDepartureAirport() {
        // Setting an airport also makes its button focusedButton; a null airport clears the text
        // and shows the disabled state.
        if (searchData.departAirport != null) {
            departureButton.setText(airportLabel(searchData.departAirport));
            focusedButton = departureButton;
            departureButton.setNormalState();
        } else {
            departureButton.setText(null);
            departureButton.setDisabledState();
        }
    }

    private void onDepartureAirportChanged() {
        updateDepartureAirport();
    }

    private void updateDestinationAirport() {
        if (searchData.destinationAirport != null) {
            destinationButton.setText(airportLabel(searchData.destinationAirport));
            focusedButton = destinationButton;
            destinationButton.setNormalState();
        } else {
            destinationButton.setText(null);
            destinationButton.setDisabledState();
        }
    }

    private void onDestinationAirportChanged() {
        updateDestinationAirport();
    }

    private String airportLabel(AirportLocation airport) {
        // Show the city name when the code stands for the whole city
        if (airport.iata.equals(airport.mainCityCode)) {
            // Both iata and mainCityCode must be set for this check.
            return airport.mainCityName;
        } else {
            return airport.name;
        }
    }

    /**
     * For a one-way trip, both the formatted date and the empty hint are wrapped in the one-way
     * suffix format. The flip animations call this again so the label matches the new trip type.
     */
    final void updateDepartDate() {
        if (searchData.departDate != null) {
            String departDateString = DateFormatter.formatButtonDate(searchData.departDate);
            if (oneWay) {
                departDateString = getString(R.string.button_set_depart_one_way_suffix, departDateString);
            }
            departDateButton.setText(departDateString);
            departDateButton.setNormalState();
        } else {
            String dateButtonHint = getString(R.string.button_set_depart);
            if (oneWay) {
                dateButtonHint = getString(R.string.button_set_depart_one_way_suffix, dateButtonHint);
            }
            departDateButton.setText(null);
            departDateButton.setHint(dateButtonHint);
            departDateButton.setDisabledState();
        }
    }

    /**
     * Only the text and state change here; animateReturnDateFlip and animateReturnDateReveal
     * control whether the button is visible.
     */
    final void updateReturnDate() {
        if (searchData.returnDate != null) {
            String returnDateString = DateFormatter.formatButtonDate(searchData.returnDate);
            returnDateButton.setText(returnDateString);
            returnDateButton.setNormalState();
        } else {
            returnDateButton.setText(null);
            returnDateButton.setDisabledState();
        }
    }

    private void updateFlightClass() {
        flightClassButton.setText(searchData.flightClass);
        // validateDeepLink may have made these views focusable to highlight an error; refreshing
        // them removes that.
        clearFocusable(flightClassButton);
    }

    private void onFlightClassChanged() {
        updateFlightClass();
    }

    private void updatePassengerCounts() {
        setPassengerCount(adultsValueTextView, searchData.passengerSelection.adults);
        setPassengerCount(childrenValueTextView, searchData.passengerSelection.children);
        setPassengerCount(infantsValueTextView, searchData.passengerSelection.infants);

        clearFocusable(adultsValueTextView);
        clearFocusable(childrenValueTextView);
        clearFocusable(infantsValueTextView);
    }

    private void onPassengerChanged() {
        updatePassengerCounts();
    }

    private void updateTripType() {
        // Don't trigger a change event.
        tripTypeGroup.setOnCheckedChangeListener(null);

        // The listener is detached around this call so that setting the checked button in code
        // does not run a flip animation.
        tripTypeGroup.check(oneWay ? R.id.radio_one_way : R.id.radio_round_trip);

        tripTypeGroup.setOnCheckedChangeListener(tripTypeListener);
    }

    private void setPassengerCount(TextView passengerTypeTextView, int count) {
        // A zero count shows an empty label instead of 0.
        if (count > 0) {
            passengerTypeTextView.setText(String.valueOf(count));
        } else {
            passengerTypeTextView.setText("");
        }
    }

    private void loadRecentSearches() {
        // Errors from the latest-search stream are ignored, leaving the pane as it was.
        RecentSearchManager.getInstance(this).getLatestSearch().subscribe(new Action1<FlightSearchFormData>() {
            @Override
            public void call(FlightSearchFormData data) {
                updateRecentSearch(data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * A null search disables the pane and shows the no-recent-search text. Otherwise it shows both
     * airport codes and dates, and marks the search expired when the depart date, or on a round
     * trip either date, is before today. For example, departing tomorrow but returning yesterday
     * counts as expired.
     */
    private void updateRecentSearch(FlightSearchFormData data) {
        recentSearchData = data;

        if (recentSearchData != null) {
            AirportLocation departAirport = recentSearchData.departAirport;
            AirportLocation destinationAirport = recentSearchData.destinationAirport;

            String dateString;
            if (recentSearchData.returnDate != null) {
                String departString = DateFormatter.formatShortDate(recentSearchData.departDate).toUpperCase(Locale.getDefault());
                String returnString = DateFormatter.formatLongDate(recentSearchData.returnDate).toUpperCase(Locale.getDefault());
                dateString = getString(R.string.recent_search_pane_flights_seperator, departString, returnString);
            } else {
                dateString = DateFormatter.formatLongDate(recentSearchData.departDate).toUpperCase(Locale.getDefault());
            }
            recentSearchDateTextView.setText(dateString);

            int headingColor = getResources().getColor(R.color.primaryText);
            recentSearchesHeading.setTextColor(headingColor);
            recentSearchButton.setEnabled(true);
            recentSearchFlightTextView.setText(getString(R.string.recent_search_pane_flights_seperator, departAirport.iata, destinationAirport.iata));
            recentSearchFlightTextView.setTextColor(headingColor);
            recentSearchDateTextView.setVisibility(View.VISIBLE);
            // Starts as expired, and only the date checks below clear it.
            searchExpired = true;

            Date todayDate = DateUtils.getToday();
            // Check to see if search expired.
            if (recentSearchData.returnDate != null) {
                if (recentSearchData.departDate.getTime() >= todayDate.getTime() && recentSearchData.returnDate.getTime() >= todayDate.getTime()) {
                    searchExpired = false;
                }
            } else {
                if (recentSearchData.departDate.getTime() >= todayDate.getTime()) {
                    searchExpired = false;
                }
            }
        } else {
            int headingColor = getResources().getColor(R.color.mainDarkBackgroundInactiveText);
            recentSearchesHeading.setTextColor(headingColor);
            recentSearchButton.setEnabled(false);
            recentSearchFlightTextView.setText(R.string.recent_search_pane_no_recent_searches);
            recentSearchFlightTextView.setTextColor(headingColor);
            recentSearchDateTextView.setVisibility(View.GONE);
            searchExpiredFlag.setVisibility(View.GONE);
            searchExpired = false;
        }

        // Before formReady, animateExpiredFlag shows the flag as the last step of the reveal.
        if (formReady) {
            // Set flag visibility if form is ready.
            searchExpiredFlag.setVisibility(searchExpired ? View.VISIBLE : View.GONE);
        }
    }

    private void showCalendarDialog(final boolean isDeparture) {
        if (isActive) {
            final CalendarSelectionDialogFragment dialog;
            // A one-way trip passes no return date to the dialog.
            if (!oneWay) {
                dialog = CalendarSelectionDialogFragment.newInstance(false, isDeparture, searchData.departDate, searchData.returnDate);
            } else {
                dialog = CalendarSelectionDialogFragment.newInstance(false, isDeparture, searchData.departDate, null);
            }

            // The chosen dates go straight into searchData, with the return date ignored for
            // one-way trips; both date buttons are then refreshed.
            dialog.setListener(new CalendarSelectionDialogFragment.OnDatesSelectedListener() {
                @Override
                public void onDatesSelected(Date departureDate, Date returnDate) {
                    searchData.departDate = departureDate;
                    if (!oneWay) {
                        searchData.returnDate = returnDate;
                    }
                    dialog.dismiss();
                    updateDepartDate();
                    updateReturnDate();
                }
            });

            if (isDeparture && searchData.departDate != null) {
                dialog.setMinDate(searchData.departDate);
            } else {
                dialog.setMinDate(DateUtils.getToday());
            }
            // The latest selectable date comes from DateUtils.getMaxDate.
            dialog.setMaxDate(DateUtils.getMaxDate());
            dialog.show(getSupportFragmentManager(), "CalendarSelectionDialogFragment");
        }
    }

    @Subscribe
    public void onDialogDismissEvent(DialogDismissEvent event) {
        // Each dialog dismissal records the flight search screen view again.
        Analytics.getInstance().trackScreenView("flight search");
    }


    final void showFlightClassDialog() {
        if (isActive) {
            // This activity implements FlightClassDialogListener, and onFlightClassSelected stores
            // the chosen class.
            new FlightClassDialogFragment().show(getFragmentManager(), "FlightClassDialogFragment");
        }
    }

    final void showPassengerDialog() {
        if (isActive) {
            PassengerSelectionDialogFragment passengerSelectionDialogFragment = new PassengerSelectionDialogFragment();
            Bundle args = new Bundle();
            // The current selection goes in as an argument, so the dialog opens on the present
            // counts.
            args.putParcelable(PassengerSelectionDialogFragment.ARG_PASSENGER_SELECTION, searchData.passengerSelection);
            passengerSelectionDialogFragment.setArguments(args);

            passengerSelectionDialogFragment.show(getFragmentManager(), "PassengerSelectionDialogFragment");
        }
    }

    /**
     * With animation, the return button shrinks to nothing about its centre over 400 ms and
     * becomes GONE at the end, while departDateAnimateBgView widens from its left edge. Without
     * animation the button is simply hidden.
     */
    private void animateReturnDateFlip(boolean animate) {
        if (animate) {
            ScaleAnimation returnButtonScaleDownAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            returnButtonScaleDownAnim.setDuration(400L);
            returnButtonScaleDownAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Once the button is gone, the depart label is refreshed so it picks up the
                    // one-way suffix.
                    returnDateButton.setVisibility(View.GONE);
                    updateDepartDate();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Scales only on X, from 0 to full width, pivoting on the left edge; Y stays
            // unchanged.
            ScaleAnimation departDateScaleUpAnim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
            departDateScaleUpAnim.setDuration(400L);
            departDateScaleUpAnim.setInterpolator(new AccelerateInterpolator());

            RotateAnimation rotateAnim = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            final AlphaAnimation fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
            AnimationSet animSet = new AnimationSet(true);
            animSet.setDuration(400L);
            animSet.addAnimation(fadeOutAnim);
            animSet.addAnimation(rotateAnim);
            animSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    updateDepartDate();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            final AlphaAnimation fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
            AnimationSet animSet2 = new AnimationSet(true);
            animSet2.setDuration(400L);
            animSet2.addAnimation(fadeInAnim);
            animSet2.addAnimation(rotateAnim);

            // Both animations start together and last 400 ms each.
            returnDateButton.startAnimation(returnButtonScaleDownAnim);
            departDateAnimateBgView.startAnimation(departDateScaleUpAnim);
        } else {
            returnDateButton.setVisibility(View.GONE);
        }
    }

    final void animateReturnDateFlipOut(boolean animate) {
        animateReturnDateFlip(animate);
    }

    /**
     * With animation, the return button is made visible and the depart label loses its suffix at
     * once. The background shrinks back toward its left edge while the return button grows from
     * its centre, starting 200 ms later.
     */
    private void animateReturnDateReveal(boolean animate) {
        if (animate) {
            ScaleAnimation departDateScaleDownAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
            departDateScaleDownAnim.setDuration(400L);
            departDateScaleDownAnim.setInterpolator(new AccelerateInterpolator());

            ScaleAnimation returnButtonScaleUpAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            returnButtonScaleUpAnim.setDuration(400L);
            // The 200 ms offset lets the background start shrinking before the return button
            // appears.
            returnButtonScaleUpAnim.setStartOffset(200L);

            RotateAnimation rotateAnim = new RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            final AlphaAnimation fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
            final AlphaAnimation fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
            AnimationSet animSet = new AnimationSet(true);
            animSet.setDuration(400L);
            animSet.addAnimation(fadeOutAnim);
            animSet.addAnimation(rotateAnim);
            animSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            AnimationSet animSet2 = new AnimationSet(true);
            animSet2.setDuration(400L);
            animSet2.addAnimation(fadeInAnim);
            animSet2.addAnimation(rotateAnim);

            returnDateButton.setVisibility(View.VISIBLE);
            updateDepartDate();
            returnDateButton.startAnimation(returnButtonScaleUpAnim);
            departDateAnimateBgView.startAnimation(departDateScaleDownAnim);
        } else {
            returnDateButton.setVisibility(View.VISIBLE);
        }
    }

    final void animateReturnDateRevealIn(boolean animate) {
        animateReturnDateReveal(animate);
    }

    /**
     * oneWay is derived from the data: a null return date means one-way. Because launchResults
     * clears returnDate for one-way searches, a saved one-way search loads back as one-way.
     */
    private void setSearchData(FlightSearchFormData data) {
        this.searchData = data;
        this.oneWay = (searchData.returnDate == null);
    }

    private void startSearchRequest(FlightSearchFormData data) {
        final View progressView = findViewById(R.id.main_progress);
        progressView.setVisibility(View.VISIBLE);

        // Success applies and submits the returned form. A VolleyError shows the offline dialog;
        // any other error only hides the progress view.
        searchRequest = FlightSearchService.search(data).subscribe(new Action1<FlightSearchFormData>() {
            @Override
            public void call(FlightSearchFormData result) {
                progressView.setVisibility(View.GONE);
                applyFormData(result);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                progressView.setVisibility(View.GONE);
                if (throwable instanceof VolleyError) {
                    showOfflineMessage((VolleyError) throwable);
                }
            }

        });
    }

    /**
     * Replaces the form, refreshes every view and submits at once; validation can still stop the
     * search with a toast.
     */
    private void applyFormData(FlightSearchFormData data) {
        setSearchData(data);
        refreshAllViews();
        submitSearch();
    }

    /**
     * The trip type is set last, and the return button's visibility is then set without animation
     * to match oneWay.
     */
    private void refreshAllViews() {
        updateDepartureAirport();
        updateDestinationAirport();
        updateDepartDate();
        updateReturnDate();
        updateFlightClass();
        updatePassengerCounts();
        updateTripType();

        if (oneWay) {
            animateReturnDateFlip(false);
        } else {
            animateReturnDateReveal(false);
        }
    }

    /**
     * Only a form that passes validation with errors shown opens the results.
     */
    final void submitSearch() {
        if (validateSearchForm(true)) {
            launchResults();
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so at most one toast appears.
     * For example, a form whose depart date is yesterday and which has no return date shows only
     * the expired toast. A date passes as long as it is not before the value DateUtils.getToday
     * returns.
     */
    private boolean validateSearchForm(boolean showErrors) {
        boolean ready = true;
        Date currentDate = DateUtils.getToday();

        if (searchData.departAirport == null) {
            if (showErrors) {
                departureButton.setFocusedState();
                Toast.makeText(MainActivity.this, R.string.toast_no_valid_depart_airport_set, Toast.LENGTH_SHORT).show();
                trackValidationError(R.string.toast_no_valid_depart_airport_set);
            }
            ready = false;
        } else if (searchData.destinationAirport == null) {
            if (showErrors) {
                destinationButton.setFocusedState();
                Toast.makeText(MainActivity.this, R.string.toast_no_valid_destination_airport_set, Toast.LENGTH_SHORT).show();
                trackValidationError(R.string.toast_no_valid_destination_airport_set);
            }
            ready = false;
        } else if (searchData.departAirport.iata.equals(searchData.destinationAirport.iata)) {
            if (showErrors) {
                focusedButton.setFocusedState();
                Toast.makeText(MainActivity.this, R.string.toast_departure_and_destination_airports_same, Toast.LENGTH_LONG).show();
                trackValidationError(R.string.toast_departure_and_destination_airports_same);
            }
            ready = false;
        } else if (searchData.departAirport.mainCityCode.equals(searchData.destinationAirport.mainCityCode)) {
            if (showErrors) {
                focusedButton.setFocusedState();
                Toast.makeText(MainActivity.this, R.string.toast_departure_and_destination_regions_same, Toast.LENGTH_LONG).show();
                trackValidationError(R.string.toast_departure_and_destination_regions_same);
            }
            ready = false;
        } else if (searchData.departDate == null) {
            if (showErrors) {
                departDateButton.setFocusedState();
                Toast.makeText(MainActivity.this, R.string.toast_no_valid_depart_date_set, Toast.LENGTH_SHORT).show();
                trackValidationError(R.string.toast_no_valid_depart_date_set);
            }
            ready = false;
        } else if (searchData.departDate.before(currentDate)) {
            if (showErrors) {
                departDateButton.setFocusedState();
                Toast.makeText(MainActivity.this, R.string.toast_flight_search_expired, Toast.LENGTH_LONG).show();
                trackValidationError(R.string.toast_flight_search_expired);
            }
            ready = false;
        } else if (!oneWay && searchData.returnDate == null) {
            if (showErrors) {
                returnDateButton.setFocusedState();
                Toast.makeText(MainActivity.this, R.string.toast_no_valid_return_date_set, Toast.LENGTH_SHORT).show();
                trackValidationError(R.string.toast_no_valid_return_date_set);
            }
            ready = false;
        } else if (!oneWay && searchData.returnDate.before(currentDate)) {
            if (showErrors) {
                returnDateButton.setFocusedState();
                Toast.makeText(MainActivity.this, R.string.toast_flight_search_expired, Toast.LENGTH_LONG).show();
                trackValidationError(R.string.toast_flight_search_expired);
            }
            ready = false;
        } else if (!oneWay && searchData.returnDate.before(searchData.departDate)) {
            if (showErrors) {
                returnDateButton.setFocusedState();
                Toast.makeText(MainActivity.this, R.string.toast_flight_search_return_before_depart, Toast.LENGTH_LONG).show();
                trackValidationError(R.string.toast_flight_search_return_before_depart);
            }
            ready = false;
        }

        return ready;
    }

    /**
     * Sends the string resource id, not the text, to Analytics.
     */
    private void trackValidationError(int errorResourceId) {
        Analytics.getInstance().trackFormError("flight search", errorResourceId);
    }

    private void clearFocusable(View view) {
        // Called on the class and passenger views after each refresh, so they no longer take
        // focus.
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }

    private void setFocusableAndRequest(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    private void launchResults() {
        // Dropping the return date for one-way trips affects the tracked search, the results
        // screen and the saved recent search.
        if (oneWay) {
            searchData.returnDate = null;
        }
        Analytics.getInstance().trackFlightSearch(searchData);
        Bundle extras = new Bundle();
        extras.putParcelable("flight_search_form_data", searchData);
        Intent intent = new Intent(this, FlightSearchAndResultsActivity.class);
        intent.putExtras(extras);
        startActivity(intent);

        // The search is saved after the results screen starts, and loadRecentSearches on the next
        // resume shows it.
        RecentSearchManager.getInstance(this).saveSearch(this, searchData);
    }

    /**
     * Called from initForm and from each setAirportResult. For example, if the origin lookup
     * reports first, destinationLoaded is still false and nothing happens; when the destination
     * reports, the link is validated, possibly submitted, cleared, and the loader dismissed.
     * setAirportResult always passes true, so a deep link hides the loader at once.
     */
    public synchronized void finishDeepLinkLoad(boolean isInitialized) {
        if (deepLink == null) {
            // No deeplink loading necessary.
            dismissLoading(isInitialized);
        } else if (deepLink.originLoaded && deepLink.destinationLoaded) {
            // Check deep link airport and data for validity.
            if (validateDeepLink() != null) {
                // A valid link is submitted only when it asks for an automatic search; otherwise
                // the filled form just waits for the user.
                if (deepLink.autoSearch) {
                    submitSearch();
                }
            }

            // Clearing the link stops handleDeepLink from resuming it on the next initForm.
            deepLink = null;
            // Finish loading.
            dismissLoading(isInitialized);
        }
    }

    /**
     * true hides the loader and shows the form at once; false waits out the minimum time and then
     * runs the logo animation.
     */
    private void dismissLoading(boolean isInitialized) {
        if (isInitialized) {
            // Instantly hide loading.
            hideLoaderAndShowForm();
        } else {
            // Hide loader after delay.
            hideLoaderAfterDelay();
        }
    }

    /**
     * For example, if the app started 300 ms ago the wait is 700 ms, and after 1500 ms it is 0.
     */
    private void hideLoaderAfterDelay() {
        // Calculate the start time elapsed.
        long startTimeElapsed = System.currentTimeMillis() - CheapFlightsApplication.getInstance().getStartTime();
        // Keep the loader up for at least 1 second since start.
        long delayTime = startTimeElapsed < 1000L ? 1000L - startTimeElapsed : 0L;

        // The Handler is created on the calling thread, so the Runnable runs there once the delay
        // has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressLoader.setVisibility(View.GONE);
                animateLogo();
            }
        }, delayTime);
    }

    private void hideLoaderAndShowForm() {
        // Acts only while the spinner is visible, so repeated calls from later resumes do nothing.
        if (progressLoader.getVisibility() == View.VISIBLE) {
            progressLoader.setVisibility(View.GONE);
            ImageView logo = (ImageView) findViewById(R.id.mainLogoImageView);
            ImageView animLogo = (ImageView) findViewById(R.id.animLogoImageView);

            logo.setVisibility(View.VISIBLE);
            animLogo.setVisibility(View.GONE);
            findViewById(R.id.formLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.recentSearchesLayout).setVisibility(View.VISIBLE);

            // The instant path also ends in navigateToIntro, the same as the animated chain.
            navigateToIntro();
        }
    }

    /**
     * selectType also serves as the request code: 1 for departure, 2 for destination.
     */
    private void openAirportSelector(int selectType) {
        Intent i = new Intent(this, SelectAirportActivity.class);
        // The selector slides up from the bottom while this screen fades out.
        startActivityForResult(i, selectType);
        overridePendingTransition(R.anim.pull_up_from_bottom_anim, R.anim.fade_out_anim);
    }

    final void animateLogo() {
        animateLogoToCorner();
    }

    /**
     * Moves the animated logo up to the static logo's spot and scales it to that width over 500
     * ms, then swaps in the static logo and starts the form animation.
     */
    private void animateLogoToCorner() {
        final ImageView logo = (ImageView) findViewById(R.id.mainLogoImageView);
        final ImageView animLogo = (ImageView) findViewById(R.id.animLogoImageView);
        // Half this height difference is added to the upward shift, so the moved logo lines up
        // with the static logo's centre.
        float logoHeightDiff = logo.getHeight() - animLogo.getHeight();
        // For example, a static logo 200 px wide and an animated logo 100 px wide give a scale of
        // 2.
        float scale = (float) logo.getWidth() / animLogo.getWidth();
        animLogo.animate().translationYBy(-(animLogo.getTop() - logoHeightDiff / 2.0f)).setInterpolator(new AnticipateInterpolator()).setDuration(500L).scaleY(scale).scaleX(scale)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        logo.setVisibility(View.VISIBLE);
                        animLogo.setVisibility(View.GONE);
                        showFormAnimated();
                    }
                });
    }

    /**
     * First step of the reveal chain: form, then recent searches, then expired flag, then
     * navigateToIntro.
     */
    final void showFormAnimated() {
        View formLayout = findViewById(R.id.formLayout);
        Animation formAnim = AnimationUtils.loadAnimation(this, R.anim.form_scale_up_fade_in_anim);
        formLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.search_type_tab_strip).setVisibility(View.VISIBLE);
        findViewById(R.id.gridLayout).setVisibility(View.VISIBLE);
        formAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The recent searches slide in only after the form animation ends.
                showRecentSearchesAnimated();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        formLayout.startAnimation(formAnim);
    }

    /**
     * Uses the platform slide-in-from-left animation and hands on to animateExpiredFlag when it
     * ends.
     */
    final void showRecentSearchesAnimated() {
        View recentSearchesLayout = findViewById(R.id.recentSearchesLayout);
        Animation slideAnim = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        recentSearchesLayout.setVisibility(View.VISIBLE);
        slideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The expired flag is handled only after the recent searches have finished sliding
                // in.
                animateExpiredFlag();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        recentSearchesLayout.startAnimation(slideAnim);
    }

    /**
     * Both branches end in navigateToIntro, either at once or after the flag animation.
     */
    final void animateExpiredFlag() {
        if (!searchExpired) {
            searchExpiredFlag.setVisibility(View.GONE);
            navigateToIntro();
        } else {
            Animation flagAnim = AnimationUtils.loadAnimation(this, R.anim.flag_slide_up_anim);
            // setFillAfter keeps the flag at the end position of the animation.
            flagAnim.setFillAfter(true);
            searchExpiredFlag.startAnimation(flagAnim);
            flagAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    navigateToIntro();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * End point of both the instant and the animated reveal paths.
     */
    final void navigateToIntro() {
        Analytics.getInstance().trackScreenView("flight search");
        // From here on the menu key works and updateRecentSearch sets the expired flag directly.
        formReady = true;
        // Passes this activity's class to IntroActivity.launchIntro.
        IntroActivity.launchIntro(this, this.getClass());
    }

    @Subscribe
    public void onVolleyErrorEvent(VolleyErrorEvent event) {
        showOfflineMessage(event.getError());
    }

    /**
     * Does nothing while finishing or inactive. lookupAirport calls it with null; the message text
     * always comes from VolleyErrorHelper.
     */
    public void showOfflineMessage(VolleyError error) {
        if (!isFinishing() && isActive) {
            String errorMessage = VolleyErrorHelper.getMessage(this, error, true);
            DialogFragment dialog = new OfflineMessageDialogFragment();
            Bundle args = new Bundle();
            args.putString("message", errorMessage);
            dialog.setArguments(args);
            dialog.show(getFragmentManager(), "OfflineMessageDialogFragment");
        }
    }

    /**
     * The screen closes only for users who are not signed in.
     */
    @Override
    public void onDismissRequested() {
        if (!CheapFlightsApplication.getInstance().isUserSignedIn())
            finish();

    }

    /**
     * Completed initialisation can satisfy checkStartupState's wait on isInitialized.
     */
    @Subscribe
    public void onInitializationComplete(InitializationCompleteEvent event) {
        checkStartupState();
        // The launch is tracked only while the activity is active, since onResume covers the other
        // case.
        if (isActive)
            fetchPendingSearch();
    }
}
