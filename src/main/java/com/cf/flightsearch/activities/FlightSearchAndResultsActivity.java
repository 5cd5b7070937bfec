/*
 * Runs a flight search for the form data in the launching intent and shows a progress, results or
 * no-results fragment in one content container. On first creation, onCreate fills the header, adds
 * the progress fragment, resets the shared search store and builds a private request queue.
 * onStart then posts the search once the user is signed in. Listener objects poll for results and
 * process them on a task until onResultsReady picks the screen to show. Results appear only after
 * a currency arrives through the subscription held between onResume and onPause, and cancelSearch
 * stops the queue and the store's search.
 */
package com.cf.flightsearch.activities;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.cf.flightsearch.CheapFlightsApplication;
import com.cf.flightsearch.R;
import com.cf.flightsearch.dialogs.ActivityCallbacks;
import com.cf.flightsearch.dialogs.DialogActionListener;
import com.cf.flightsearch.dialogs.ErrorDialogs;
import com.cf.flightsearch.fragments.FlightResultsFragment;
import com.cf.flightsearch.fragments.NoResultsFragment;
import com.cf.flightsearch.fragments.SearchFragmentListener;
import com.cf.flightsearch.fragments.SearchProgressFragment;
import com.cf.flightsearch.fragments.SortOption;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.managers.CurrencyManager;
import com.cf.flightsearch.managers.EventBusProvider;
import com.cf.flightsearch.managers.FeeRepository;
import com.cf.flightsearch.managers.SavedSearchPopup;
import com.cf.flightsearch.managers.SavedSearchStore;
import com.cf.flightsearch.models.FlightOffer;
import com.cf.flightsearch.models.FlightSearchFormData;
import com.cf.flightsearch.models.MarketSettings;
import com.cf.flightsearch.models.PassengerSelectionHolder;
import com.cf.flightsearch.models.apis.currency.Currency;
import com.cf.flightsearch.models.apis.flightsearch.FlightSearchPostRequest;
import com.cf.flightsearch.models.apis.flightsearch.FlightSearchPostResponse;
import com.cf.flightsearch.models.apis.flightsearch.FlightSearchPostSegment;
import com.cf.flightsearch.models.apis.flightsearchresults.FlightSearchResult;
import com.cf.flightsearch.network.GsonRequest;
import com.cf.flightsearch.network.VolleyErrorHelper;
import com.cf.flightsearch.utilites.DateFormatter;
import com.cf.flightsearch.utilites.FormDataTracker;
import com.cf.flightsearch.utilites.LocaleProvider;
import com.cf.flightsearch.utilites.ScreenCloseListener;
import com.cf.flightsearch.utilites.TicketClassUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

@SuppressLint("InflateParams")
public class FlightSearchAndResultsActivity extends BaseActivity implements
        ActivityCallbacks, DialogActionListener, SearchFragmentListener, ScreenCloseListener {

    /**
     * Key for saving searchComplete, so a recreated screen still knows the search had finished.
     */
    private static final String STATE_SEARCH_COMPLETE = "STATE_SEARCH_COMPLETE";

    /**
     * Every search request carries this tag, so cancelSearch can drop all requests in flight with
     * one cancelAll call.
     */
    private static final String REQUEST_TAG = "flight_search_request";

    /**
     * Pattern for segment departure dates: four-digit year first, then zero-padded month and day.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Set by onResultsReady and restored from saved state; updateContent lets the progress screen
     * hand over once it is true.
     */
    private boolean searchComplete;
    /**
     * Held only between onResume and onPause; nulled on release so the null check in onPause stays
     * valid.
     */
    private g.ab searchSubscription;

    /**
     * Shared store from the application; it keeps the search state, filters and offers that this
     * screen reads.
     */
    FeeRepository searchService;
    FlightSearchFormData formData;

    ImageView cityBackgroundImageView;
    ImageView defaultBackgroundImageView;

    private RelativeLayout rootLayout;
    private View titleView;
    private ImageView titleIconImageView;
    private TextView departureAirportTextView;
    private TextView destinationAirportTextView;
    private TextView dateHeadingTextView;
    private TextView passengerHeadingTextView;
    private TextView flightClassHeadingTextView;

    private android.support.v7.a.a_2 actionBar;

    /**
     * Created only on first creation; a restored instance leaves it null, which is why
     * cancelSearch checks it.
     */
    RequestQueue requestQueue;
    /**
     * Only the latest processing task is kept, so cancelSearch can cancel only that one.
     */
    SearchResultTask searchTask;

    boolean searchCancelled = false;
    /**
     * Once this reaches 3, updateContent finishes the progress screen even though the search is
     * not complete; onResultsReady sets it back to 0.
     */
    int searchAttempts = 0;
    int resultCount = 0;
    /**
     * A non-zero count combined with some offers makes onResultsReady show the partial-results
     * dialog; it is then reset to 0.
     */
    int errorCount = 0;

    /**
     * Stays null until the first currency arrives, and updateContent does nothing while it is
     * null.
     */
    private Currency currency;

    Toast toast;
    SavedSearchPopup savedSearchHelper;

    /**
     * Guards cancelSearch, whose body therefore runs at most once per instance because the flag is
     * never cleared.
     */
    private boolean cancelInProgress = false;
    /**
     * Set on first creation and cleared only when onStart actually posts the search; if no user is
     * signed in, it stays set for the next onStart.
     */
    private boolean searchPending = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back cancels the search after the default handling. The later call from onDestroy then
        // does nothing because of cancelInProgress.
        cancelSearch();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_search_and_results);

        // Precondition: the launching intent carries the form data under this key.
        formData = getIntent().getExtras().getParcelable("flight_search_form_data");
        searchService = CheapFlightsApplication.getInstance().getSessionStore();

        // A missing return date means a one-way trip, which is passed to the store.
        final boolean oneWay = formData.returnDate == null;

        setupViews();
        bindData();

        // A fresh start prepares a new search. A restore only re-applies the currency and the
        // finished flag, and leaves the request queue null.
        if (savedInstanceState == null) {
            addSearchFragment();

            // The store is reset and given this trip before any request is posted in onStart.
            searchService.reset();
            searchService.setSearch(oneWay, formData.flightClass, formData.departAirport, formData.destinationAirport);
            requestQueue = createRequestQueue();

            // the search itself is started in onStart
            searchPending = true;
        } else {
            // On restore, an already cached currency is applied at once instead of waiting for the
            // subscription.
            final Currency cachedCurrency = CurrencyManager.getInstance().getCachedCurrency();
            if (cachedCurrency != null) {
                onCurrencyLoaded(cachedCurrency);
            }

            searchComplete = savedInstanceState.getBoolean(STATE_SEARCH_COMPLETE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared before posting, so a later onStart cannot post the same search
        // twice.
        if (searchPending && CheapFlightsApplication.getInstance().isUserSignedIn()) {
            searchPending = false;
            startSearchRequest();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Analytics.getInstance().trackScreen((Context) this);
        FormDataTracker.track(this, formData);

        // Listener objects bound to this activity receive the loaded currency or the error; a new
        // subscription is made on every resume.
        searchSubscription = CurrencyManager.getInstance().observeCurrency()
                .a(new CurrencyLoadedAction(this), new CurrencyErrorAction(this));
    }

    @Override
    protected void onPause() {

        EventBusProvider.from(this).unregister(this);

        // The subscription is released and nulled before super.onPause, so each resume starts from
        // none.
        if (searchSubscription != null) {
            searchSubscription.g_();
            searchSubscription = null;
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SEARCH_COMPLETE, searchComplete);
    }

    @Override
    protected void onDestroy() {
        cancelSearch();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean didProcess;
        switch (item.getItemId()) {
            case android.R.id.home:
                Analytics.getInstance().trackEvent("flight search results", "back to search arrow");
                // Up navigation with CLEAR_TOP returns to an existing parent screen in the task
                // instead of stacking a new copy on top.
                final Intent upIntent = NavUtils.getParentActivityIntent(this);
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NavUtils.navigateUpTo(this, upIntent);
                didProcess = true;
                break;
            default:
                didProcess = super.onOptionsItemSelected(item);
        }
        return didProcess;
    }

    @Override
    public void onSaveSearch(final View view) {
        saveSearch(view);
    }

    @Override
    public void onRemoveSearch() {
        removeSavedSearch();
    }

    @Override
    public void onCancelSearch() {
        cancelSearch();
    }

    @Override
    protected void setupViews() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because it becomes the action bar's custom title view; the
        // class-level InflateParams suppression covers this.
        titleView = inflater.inflate(R.layout.title_flight_search_and_results, null);
        departureAirportTextView = (TextView) titleView
                .findViewById(R.id.titleDepartureAirportTextView);
        destinationAirportTextView = (TextView) titleView
                .findViewById(R.id.titleDestinationAirportTextView);
        titleIconImageView = (ImageView) titleView.findViewById(R.id.titleIconImageView);

        actionBar = b();
        actionBar.a(true);
        actionBar.c(true);
        actionBar.b(false);
        actionBar.a(titleView);

        cityBackgroundImageView = (ImageView) findViewById(R.id.cityBackgroundImageView);
        defaultBackgroundImageView = (ImageView) findViewById(R.id.defaultBackgroundImageView);
        dateHeadingTextView = (TextView) findViewById(R.id.dateHeadingTextView);
        passengerHeadingTextView = (TextView) findViewById(R.id.passengerHeadingTextView);
        flightClassHeadingTextView = (TextView) findViewById(R.id.flightClassHeadingTextView);

        rootLayout = (RelativeLayout) findViewById(R.id.flightSearchAndResultsRootLayout);
    }

    @Override
    protected void bindData() {
        departureAirportTextView.setText(formData.departAirport.iata);
        destinationAirportTextView.setText(formData.destinationAirport.iata);

        final boolean oneWay = formData.returnDate == null;
        // Only one-way trips swap the title icon; round trips keep the layout's default.
        if (oneWay) {
            titleIconImageView.setImageResource(R.drawable.ic_tab_loading_direct);
        }

        // The background image address is built from the destination's main city code.
        final String bgUrl = String.format(
                "http://appimages.travelfinder.example/iata/%s-1080x1920.jpg",
                formData.destinationAirport.mainCityCode);
        final com.f.a.b.d_2 options = CheapFlightsApplication.getInstance()
                .getDisplayOptions()
                .a(new com.f.a.b.c.b_2(600))
                .a();
        // The image load is posted so it runs on a later UI-thread turn, after the content views
        // are attached.
        cityBackgroundImageView.post(new BackgroundImageRunnable(this, bgUrl, options));

        final String departDateText = DateFormatter.formatHeadingDate(formData.departDate);
        if (formData.returnDate != null) {
            final String returnDateText = DateFormatter.formatHeadingDate(formData.returnDate);
            dateHeadingTextView.setText(String.format("%s - %s", departDateText, returnDateText));
        } else {
            final String oneWayHeading = getString(R.string.heading_one_way_suffix,
                    departDateText);
            dateHeadingTextView.setText(oneWayHeading);
        }

        final int adultsCount = formData.passengerSelection.getPassengerCount();
        // Two or more passengers select the plural heading (for example, 3 fills in 3), while 1 or
        // 0 use the singular string.
        if (adultsCount > 1) {
            passengerHeadingTextView.setText(getString(R.string.heading_passengers, adultsCount));
        } else {
            passengerHeadingTextView.setText(getString(R.string.heading_passenger, adultsCount));
        }
        flightClassHeadingTextView.setText(formData.flightClass);

        // The header adjustment is posted to the root layout, so it runs after the current setup
        // finishes.
        rootLayout.post(new HeaderLayoutRunnable(this));
    }

    private void addSearchFragment() {
        // The progress fragment is added only into an empty container; its "flight_search" tag is
        // how notifySearchFragment finds it later.
        if (getFragmentManager().findFragmentById(R.id.content) == null) {
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            final SearchProgressFragment fragment = new SearchProgressFragment();
            final Bundle args = new Bundle();
            args.putParcelable("flight_search_form_data", formData);
            fragment.setArguments(args);
            transaction.add(R.id.content, fragment, "flight_search");
            transaction.commit();
        }
    }

    public void onResultsReady() {
        // Network activity and the store's search are stopped before the final offers are read.
        requestQueue.stop();
        searchService.stopSearch();

        final Collection<FlightOffer> offers = searchService.getOffers();

        final FlightResultsFragment resultsFragment = (FlightResultsFragment) getFragmentManager()
                .findFragmentByTag("flight_results");

        // Analytics records the sort chosen in an existing results fragment, or Cheapest when none
        // exists yet.
        final SortOption currentSortOption = resultsFragment != null
                ? resultsFragment.getSortOption() : SortOption.Cheapest;
        Analytics.getInstance().trackSearchResults(searchService.getResultsForTracking(),
                searchService.getSearchForTracking(), currentSortOption);

        // Some requests failed but offers still came back, so the user is told the results may be
        // partial.
        if (errorCount > 0 && offers.size() > 0) {
            showMessageDialog(R.string.error_with_results);
        }

        searchAttempts = 0;
        errorCount = 0;

        searchComplete = true;

        // With no results fragment yet, the path is chosen here. For example, a filter with no
        // matching offers and 5 offers overall clears the filter, shows all 5 and explains why.
        if (resultsFragment == null) {
            boolean enquiry = false;
            // With an airport filter that has matches, those are shown and the method returns
            // early.
            if (searchService.getAirportFilter() != null) {
                if (searchService.hasFilteredResults()) {
                    updateContent();
                    final FlightResultsFragment frResults = (FlightResultsFragment) getFragmentManager()
                            .findFragmentByTag("flight_results");
                    if (frResults != null) {
                        frResults.onSearchComplete();
                    }
                    return;
                }

                // no results for the selected airports: fall back to all results
                searchService.clearAirportFilter();
                enquiry = true;
            }

            // Offers go through updateContent, which needs a currency, while an empty set goes
            // straight to the no-results screen.
            if (!offers.isEmpty()) {
                updateContent();
                final FlightResultsFragment frResults = (FlightResultsFragment) getFragmentManager()
                        .findFragmentByTag("flight_results");
                if (frResults != null) {
                    frResults.onSearchComplete();
                }
                if (enquiry) {
                    showMessageDialog(R.string.dialog_no_results_from_airport_selection);
                }
            } else {
                showNoResultsFragment();
            }
        } else {
            // An existing results fragment is only told that the search has finished.
            resultsFragment.onSearchComplete();
        }
    }

    public void cancelSearch() {
        if (!cancelInProgress) {
            cancelInProgress = true;
            searchCancelled = true;
            if (searchTask != null) {
                // The task is cancelled with interruption allowed.
                searchTask.cancel(true);
            }
            // The queue is null on a restored instance; in that case only the task is cancelled
            // and the store's search is left alone.
            if (requestQueue != null) {
                requestQueue.cancelAll(REQUEST_TAG);
                requestQueue.stop();
                searchService.stopSearch();
            }
        }
    }

    private void onCurrencyLoaded(final Currency currency) {
        this.currency = currency;

        final Fragment fragment = getFragmentManager().findFragmentById(R.id.content);
        // A results fragment gets the new currency directly; otherwise updateContent decides
        // whether the progress screen may hand over.
        if (fragment instanceof FlightResultsFragment) {
            ((FlightResultsFragment) fragment).setCurrency(currency);
        } else {
            updateContent();
        }
    }

    final void updateContent() {
        if (currency != null) {
            final Fragment fragment = getFragmentManager().findFragmentById(R.id.content);
            // Example: with the progress fragment showing, 3 attempts and the search still
            // running, loading is finished anyway. A results fragment is refreshed only while it
            // is resumed.
            if (fragment instanceof SearchProgressFragment && (searchAttempts >= 3 || searchComplete)) {
                notifySearchFragment();
            } else if (fragment instanceof FlightResultsFragment && fragment.isResumed()) {
                    ((FlightResultsFragment) fragment).refresh();
            }
        }
    }

    private void notifySearchFragment() {
        final SearchProgressFragment fragment = (SearchProgressFragment) getFragmentManager()
                .findFragmentByTag("flight_search");
        if (fragment != null) {
            // The progress fragment finishes loading and reports back through a transition
            // listener bound to this activity.
            fragment.finishLoading(new ResultsTransitionListener(this));
        }
    }

    final void showResultsFragment() {
        searchService.onResultsShown();

        // The results fragment is created once, gets the form data and current currency before
        // commit, and fades in over the progress screen.
        if (getFragmentManager().findFragmentByTag("flight_results") == null) {
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);

            final FlightResultsFragment fragment = new FlightResultsFragment();
            final Bundle args = new Bundle();
            args.putParcelable("flight_search_form_data", formData);
            fragment.setArguments(args);
            fragment.setCurrency(currency);

            transaction.replace(R.id.content, fragment, "flight_results");
            // commitAllowingStateLoss allows the commit even after the state has been saved.
            // executePendingTransactions applies the replace at once, so a following lookup by tag
            // already finds it.
            transaction.commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
        }
    }

    private void showNoResultsFragment() {
        searchService.onResultsShown();

        // The no-results fragment is added only once and replaces whatever the container holds.
        if (getFragmentManager().findFragmentByTag("flight_noresults") == null) {
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            final NoResultsFragment fragment = new NoResultsFragment();
            transaction.replace(R.id.content, fragment, "flight_noresults");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commitAllowingStateLoss();
        }
    }

    private void startSearchRequest() {
        // The queue is started before the request is added, because onResultsReady and
        // cancelSearch stop it.
        requestQueue.start();

        searchService.startSearch();

        final Class<FlightSearchPostResponse> clazz = FlightSearchPostResponse.class;
        final FlightSearchPostRequest request = buildSearchRequest();
        final String body = new com.google.b.t().a(com.google.b.d_2.UPPER_CAMEL_CASE).a().c().a(request);

        // A POST with the serialised request, whose response is parsed into
        // FlightSearchPostResponse; success and failure go to listener objects bound to this
        // activity.
        final GsonRequest<FlightSearchPostResponse> searchRequest =
                new GsonRequest<FlightSearchPostResponse>(Request.Method.POST,
                        "http://api.farefinder.example/api/3.0/FlightSearch",
                        clazz,
                        body,
                        new SearchStartedListener(this),
                        new SearchStartErrorListener(this));
        searchRequest.setTag(REQUEST_TAG);
        requestQueue.add(searchRequest);
    }

    private FlightSearchPostRequest buildSearchRequest() {
        final PassengerSelectionHolder passSelection = formData.passengerSelection;
        final FlightSearchPostRequest request = new FlightSearchPostRequest();
        final MarketSettings marketSettings = LocaleProvider.getMarketSettings();

        request.culture = marketSettings.culture;
        request.market = marketSettings.market;
        // The class label chosen in the form is converted to the request's ticket class.
        request.ticketClass = TicketClassUtils.toTicketClass(this, formData.flightClass);

        request.adultCount = passSelection.adults;

        // infants are sent with age 1, children with age 5
        final int infCount = passSelection.infants;
        final int childCount = passSelection.children;
        // Infants come first in the age list. For example, 2 infants and 1 child give the ages 1,
        // 1, 5; with none of either the list is empty.
        final int[] ages = new int[childCount + infCount];
        for (int i = 0; i < passSelection.infants; i++) {
            ages[i] = 1;
        }
        for (int i = infCount; i < ages.length; i++) {
            ages[i] = 5;
        }
        request.childAges = ages;

        final ArrayList<FlightSearchPostSegment> segments = new ArrayList<FlightSearchPostSegment>();
        // The formatter uses the default locale, but the pattern has digits only.
        final DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());

        final FlightSearchPostSegment departSegment = new FlightSearchPostSegment();
        departSegment.origin = formData.departAirport.iata;
        departSegment.destination = formData.destinationAirport.iata;
        departSegment.departure = dateFormat.format(formData.departDate);
        segments.add(departSegment);

        // A return date adds a second segment with the airports swapped.
        if (formData.returnDate != null) {
            final FlightSearchPostSegment returnSegment = new FlightSearchPostSegment();
            returnSegment.origin = formData.destinationAirport.iata;
            returnSegment.destination = formData.departAirport.iata;
            returnSegment.departure = dateFormat.format(formData.returnDate);
            segments.add(returnSegment);
        }

        request.segments = segments;
        return request;
    }

    final void pollSearchResult(final String searchId, final int count) {
        // The poll address appends the search id, the count and true; for example, id abc with
        // count 2 adds /abc/2/true.
        final String suffix = "/" + searchId + "/" + count + "/true";
        final GsonRequest<FlightSearchResult> resultRequest =
                new GsonRequest<FlightSearchResult>(Request.Method.GET,
                        "http://api.farefinder.example/api/3.0/FlightSearch" + suffix,
                        FlightSearchResult.class,
                        new SearchResultListener(this, searchId, count),
                        new SearchResultErrorListener(this, searchId, count));
        resultRequest.setTag(REQUEST_TAG);
        requestQueue.add(resultRequest);
    }

    final void processSearchResult(final String searchId,
                                   final int count,
                                   final FlightSearchResult result) {
        // The task field is overwritten each time, so only the newest task can be cancelled.
        searchTask = new SearchResultTask(this, searchId, count);
        searchTask.execute(result);
    }

    // asks for the search results again after a short delay
    final void scheduleSearchPoll(final String searchId, final int count) {
        // The Handler binds to the calling thread's looper, so this must be called on a looper
        // thread; the poll runs 2000 ms later.
        final Handler handler = new Handler();
        handler.postDelayed(new SearchPollRunnable(this, searchId, count), 2000L);
    }

    private void showError(final VolleyError error) {
        // Errors are shown only while the activity is in the foreground and not finishing, since
        // showing a dialog fragment then could fail.
        if (!isFinishing() && foreground) {
            final String message = VolleyErrorHelper.getMessage(this, error, false);
            final DialogFragment dialog = new ErrorDialogs();
            final Bundle args = new Bundle();
            args.putString("message", message);
            dialog.setArguments(args);
            dialog.show(getFragmentManager(), "OfflineMessageDialogFragment");
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    private void showMessageDialog(final int messageId) {
        final android.support.v7.a.af builder = new android.support.v7.a.af(this);
        builder.b(messageId)
                .a(R.string.ok, null);
        builder.b();
        builder.c();
    }

    public void saveSearch(final View view) {
        // The search is saved first, then the results fragment is told, any earlier toast is
        // hidden and the popup is shown at the tapped view.
        SavedSearchStore.from(this).save(formData);

        final FlightResultsFragment fragment = (FlightResultsFragment) getFragmentManager()
                .findFragmentByTag("flight_results");
        if (fragment != null) {
            fragment.onSearchSaved();
        }

        if (toast != null) {
            toast.cancel();
        }

        submitSavedSearch(view);
    }

    public void removeSavedSearch() {
        final SavedSearchStore datastore = SavedSearchStore.from(this);
        datastore.getSavedSearches().remove(0);
        datastore.persist();

        // Any toast still on screen is cancelled first, so a new message does not wait behind it.
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(this, R.string.toast_search_removed_from_saved, Toast.LENGTH_LONG);
        toast.show();

        final FlightResultsFragment fragment = (FlightResultsFragment) getFragmentManager()
                .findFragmentByTag("flight_results");
        if (fragment != null) {
            fragment.onSearchRemoved();
        }
    }

    private void submitSavedSearch(final View view) {
        savedSearchHelper.show(view);
        savedSearchHelper.setListener(new SavedSearchPopupListener(this));
    }

    @Override
    public void onCancelled() {
        // Cancelling or dismissing this callback source closes the screen.
        finish();
    }

    @Override
    public void onDismissed() {
        finish();
    }

    private RequestQueue createRequestQueue() {
        final HurlStack stack = new HurlStack();
        final BasicNetwork network = new BasicNetwork(stack);
        final Context app = CheapFlightsApplication.getInstance();
        // The cache goes in its own folder under the app cache directory. With a single network
        // thread, the queue runs one request at a time.
        final File cacheDir = new File(app.getCacheDir(), "cf-volley-flight-search");
        // single network thread
        return new RequestQueue(new DiskBasedCache(cacheDir), network, 1);
    }

}
