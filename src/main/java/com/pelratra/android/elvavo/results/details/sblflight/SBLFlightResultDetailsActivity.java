/*
 * Shows one flight result in detail (header, legs, warnings, seat counts, fare providers) and lets
 * the user book through a provider. The result either arrives in the launching intent or, when
 * only a target result id is given, is picked from poll responses that SBLFlightSearchService
 * broadcasts to SearchStateReceiver. Once both searchId and result are known,
 * FlightDetailsNetworkFragment fetches details, and onFlightDetailsSuccess or onFlightDetailsError
 * hands the outcome to every section view. The one-shot flags shouldStartSearch and
 * shouldFetchDetails are saved with the instance state so that onResume and onResumeFragments
 * start the search and the first fetch once. Dialogs raised from broadcasts and clicks are
 * deferred through addPendingAction.
 */
package com.pelratra.android.elvavo.results.details.sblflight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.cf.flightsearch.R;
import com.pelratra.android.BrandConfig;
import com.pelratra.android.ResourceIds;
import com.pelratra.android.appbase.ui.AttributesKt;
import com.pelratra.android.appbase.ui.toolbar.ToolbarDelegate2;
import com.pelratra.android.common.view.WebViewHost;
import com.pelratra.android.core.network.NetworkUtils;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.UrlUtils;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.elvavo.ElvaVoTracking;
import com.pelratra.android.elvavo.share.ShareUtils;
import com.pelratra.android.elvavo.model.flight.FareFamily;
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse;
import com.pelratra.android.elvavo.model.flight.FlightPollResponse;
import com.pelratra.android.elvavo.model.flight.FlightProvider;
import com.pelratra.android.elvavo.model.flight.FlightSearchResult;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultLeg;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultSegment;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.sblflight.SBLFlightPollResponse;
import com.pelratra.android.elvavo.model.sblflight.SBLFlightSearchResult;
import com.pelratra.android.elvavo.model.sblflight.SBLMergedFlightSearchResult;
import com.pelratra.android.elvavo.results.details.DetailsProviderHelper;
import com.pelratra.android.elvavo.results.details.common.BaseDetailsActivity;
import com.pelratra.android.elvavo.results.details.flight.BasicEconomyWarningLayout;
import com.pelratra.android.elvavo.results.details.flight.BrandedFaresInfoButton;
import com.pelratra.android.elvavo.results.details.flight.BrandedFaresOverlay;
import com.pelratra.android.elvavo.results.details.flight.CubaDisclaimerCardView;
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsHeaderLayout;
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsListener;
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsNetworkFragment;
import com.pelratra.android.elvavo.results.details.flight.FlightLegsListLayout;
import com.pelratra.android.elvavo.results.details.flight.FlightProviderLayout;
import com.pelratra.android.elvavo.results.details.flight.FlightProvidersListLayout;
import com.pelratra.android.elvavo.results.details.flight.FlightsProviderListRecyclerView;
import com.pelratra.android.elvavo.results.details.flight.GovernmentApprovalWarningLayout;
import com.pelratra.android.elvavo.results.details.flight.HBOSponsoredResultView;
import com.pelratra.android.elvavo.results.details.flight.NoResultsDialog;
import com.pelratra.android.elvavo.results.details.flight.ReceiptInfoDialog;
import com.pelratra.android.elvavo.results.details.flight.ReceiptInfoSheet;
import com.pelratra.android.elvavo.results.details.flight.SeatsRemainingLayout;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.SearchBroadcastType;
import com.pelratra.android.elvavo.service.SearchExpiryHelper;
import com.pelratra.android.elvavo.service.SearchServiceListener;
import com.pelratra.android.elvavo.service.sblflight.SBLFlightSearchService;
import com.pelratra.android.elvavo.service.sblflight.SBLFlightSearchState;
import com.pelratra.android.elvavo.service.sblflight.SBLFlightUiState;
import com.pelratra.android.tracking.events.FlightReceiptTracking;
import com.pelratra.android.tracking.events.FlightTracking2;
import com.pelratra.android.tracking.SflTrackingLabel;
import com.pelratra.android.whisky.flight.activity.FlightWhiskyBookingActivity;
import com.pelratra.android.whisky.flight.model.FlightWhiskyArguments;
import com.pelratra.android.whisky.flight.model.WhiskyFlightSearchResult;

import java.util.List;

/**
 * Acts as the listener for provider rows, for the details fragment's callbacks and for search
 * actions such as restart and expiry postponement, so these components call back into this
 * activity.
 */
public class SBLFlightResultDetailsActivity<T> extends BaseDetailsActivity
    implements FlightProviderLayout.FlightProviderLayoutListener, FlightDetailsListener, FlightDetailsNetworkFragment.FlightDetailsActionsListener, SearchServiceListener {

    /**
     * Intent extra keys read in onCreate and onNewIntent; each buildIntent overload fills a
     * different subset of them.
     */
    private static final String EXTRA_FLIGHT_REQUEST = "StreamingFlightResultDetailsActivity.EXTRA_FLIGHT_REQUEST";
    private static final String EXTRA_SEARCH_ID = "StreamingFlightResultDetailsActivity.EXTRA_SEARCH_ID";
    private static final String EXTRA_MERGED_FLIGHT_RESULT = "StreamingFlightResultDetailsActivity.EXTRA_MERGED_FLIGHT_RESULT";
    private static final String EXTRA_TARGET_RESULT_ID = "StreamingFlightResultDetailsActivity.EXTRA_TARGET_RESULT_ID";
    private static final String EXTRA_UP_REUSES_EXISTING_SEARCH = "StreamingFlightResultDetailsActivity.EXTRA_UP_REUSES_EXISTING_SEARCH";
    private static final String EXTRA_RETURN_TO_SBL = "StreamingFlightResultDetailsActivity.EXTRA_RETURN_TO_SBL";

    /**
     * Bundle keys for onSaveInstanceState. Once a saved state exists, onCreate reads only these
     * and ignores the intent extras.
     */
    private static final String KEY_SEARCH_ID = "StreamingFlightResultDetailsActivity.KEY_SEARCH_ID";
    private static final String KEY_REQUEST = "StreamingFlightResultDetailsActivity.KEY_REQUEST";
    private static final String KEY_RESULT = "StreamingFlightResultDetailsActivity.KEY_RESULT";
    private static final String KEY_TARGET_RESULT_ID = "StreamingFlightResultDetailsActivity.KEY_TARGET_RESULT_ID";
    private static final String KEY_UP_REUSES_EXISTING_SEARCH = "StreamingFlightResultDetailsActivity.KEY_UP_REUSES_EXISTING_SEARCH";
    private static final String KEY_RETURN_TO_SBL = "StreamingFlightResultDetailsActivity.KEY_RETURN_TO_SBL";
    private static final String KEY_SHOULD_START_SEARCH = "StreamingFlightResultDetailsActivity.KEY_SHOULD_START_SEARCH";
    private static final String KEY_SHOULD_FETCH_DETAILS = "StreamingFlightResultDetailsActivity.KEY_SHOULD_FETCH_DETAILS";

    private ToolbarDelegate2 toolbarDelegate;

    private BrandedFaresInfoButton brandedFaresInfoButton;
    private BrandedFaresOverlay overlay;
    private FlightDetailsHeaderLayout headerLayout;
    private BasicEconomyWarningLayout basicEconomyWarning;
    private GovernmentApprovalWarningLayout governmentApprovalWarningLayout;
    private HBOSponsoredResultView hboSponsoredResult;
    private SeatsRemainingLayout seatsRemaining;
    private FlightProvidersListLayout providers;
    private FlightLegsListLayout legsLayout;
    private View progressIndicator;

    /**
     * Created on the first onResume and reused. It is registered in onResume and unregistered in
     * onPause, so broadcasts reach it only while the activity is resumed.
     */
    private BroadcastReceiver searchReceiver;
    /**
     * Latest state parcel from a service broadcast and null until the first one arrives.
     * hasBagsIncluded and onPause check for null, while the receiver's helper methods assume it
     * has just been set.
     */
    private SBLFlightSearchState searchState;

    private StreamingFlightSearchRequest request;
    private String searchId;
    /**
     * Null when the activity is launched with only a target result id; setResultIfMissing then
     * fills it from a poll response. The title builders and launchNativeWhisky dereference it, so
     * they must only run once it is set.
     */
    private MergedFlightSearchResult result;
    /**
     * Set only by the target-id buildIntent; setResultIfMissing throws if both this and result are
     * null.
     */
    private String targetResultId;
    /**
     * Passed on through decorateUpIntent. The target-id buildIntent sets it to true, and it
     * defaults to false otherwise.
     */
    private boolean upReusesExistingSearch;
    /**
     * When true, up just finishes this activity instead of using the base class's up handling.
     * Only the SBL buildIntent overload sets it, and onNewIntent leaves it unchanged.
     */
    private boolean returnToSBLOnUp;
    /**
     * Controls whether getSflResultId exposes the result id. It is first derived from the result,
     * then replaced by each successful details response.
     */
    private boolean isSaveForLaterEnabled;

    /**
     * One-shot flags consumed in onResume and onResumeFragments and kept in the saved state, so a
     * recreated activity does not start the search again and does not refetch details that were
     * already fetched.
     */
    private boolean shouldStartSearch;
    private boolean shouldFetchDetails;

    /**
     * Target-id form: with no result and no search id, onCreate sets shouldStartSearch and the
     * result is found later in a poll response.
     */
    public static Intent buildIntent(Context context, StreamingFlightSearchRequest request, String targetResultId) {
        Intent intent = new Intent(context, SBLFlightResultDetailsActivity.class);
        intent.putExtra(EXTRA_FLIGHT_REQUEST, request);
        intent.putExtra(EXTRA_TARGET_RESULT_ID, targetResultId);
        intent.putExtra(EXTRA_UP_REUSES_EXISTING_SEARCH, true);
        return intent;
    }

    /**
     * Wraps the chosen result and its poll response in a MergedFlightSearchResult, so details can
     * be fetched in the first onResumeFragments without running a search.
     */
    public static Intent buildIntent(Context context, StreamingFlightSearchRequest request, FlightPollResponse searchResponse, FlightSearchResult result) {
        Intent intent = new Intent(context, SBLFlightResultDetailsActivity.class);
        intent.putExtra(EXTRA_FLIGHT_REQUEST, request);
        intent.putExtra(EXTRA_SEARCH_ID, searchResponse.getSearchId());
        intent.putExtra(EXTRA_MERGED_FLIGHT_RESULT, new MergedFlightSearchResult(searchResponse, result));
        return intent;
    }

    /**
     * Same as the plain overload for SBL results, and also sets the return flag so up finishes
     * this activity directly.
     */
    public static Intent buildIntent(Context context, StreamingFlightSearchRequest request, SBLFlightPollResponse searchResponse, SBLMergedFlightSearchResult result) {
        Intent intent = new Intent(context, SBLFlightResultDetailsActivity.class);
        intent.putExtra(EXTRA_FLIGHT_REQUEST, request);
        intent.putExtra(EXTRA_SEARCH_ID, searchResponse.getSearchId());
        intent.putExtra(EXTRA_RETURN_TO_SBL, true);
        intent.putExtra(EXTRA_MERGED_FLIGHT_RESULT, new MergedFlightSearchResult(searchResponse, result));
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_flight_result_detail, menu);
        setSflMenu(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Skips the lookup while the menu is still empty. The share item follows
        // ShareUtils.canShare for the current result, which may still be null;
        // supportInvalidateOptionsMenu runs this again once a result arrives.
        if (menu.size() > 0) {
            MenuItem item = menu.findItem(R.id.share);
            item.setVisible(ShareUtils.canShare(result));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Without the flag the case breaks out of the switch and the base class handles
                // up, which passes its intent through decorateUpIntent.
                if (returnToSBLOnUp) {
                    finish();
                    return true;
                }
                break;

            case R.id.share:
                String message = getString(R.string.FLIGHT_SEARCH_SHARE_RESULT_SUBJECT);
                ShareUtils.share(this, result, message);
                FlightTracking2.onShareClick();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void decorateUpIntent(Intent upIntent) {
        // Hands the request and the reuse flag to the up target under literal extra keys, so these
        // strings must stay in step with the receiving side.
        upIntent.putExtra("SBLFlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST", request);
        upIntent.putExtra("StreamingFlightSearchResultsActivity.EXTRA_REUSE_EXISTING_SEARCH", upReusesExistingSearch);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves every field needed to rebuild the screen without the intent, including both
        // one-shot flags. searchState is not saved; onResume refills it through startSearch or
        // broadcastCurrentState.
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SEARCH_ID, searchId);
        outState.putParcelable(KEY_REQUEST, request);
        outState.putParcelable(KEY_RESULT, result);
        outState.putString(KEY_TARGET_RESULT_ID, targetResultId);
        outState.putBoolean(KEY_UP_REUSES_EXISTING_SEARCH, upReusesExistingSearch);
        outState.putBoolean(KEY_RETURN_TO_SBL, returnToSBLOnUp);
        outState.putBoolean(KEY_SHOULD_START_SEARCH, shouldStartSearch);
        outState.putBoolean(KEY_SHOULD_FETCH_DETAILS, shouldFetchDetails);
        toolbarDelegate.saveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.elvavo_flights_details_activity);

        int resultDetailToolbarColor = AttributesKt.getColorFromAttribute(this, ResourceIds.Styleable.StreamingFlightResultDetailsActivity, 0);
        toolbarDelegate = new ToolbarDelegate2(this, resultDetailToolbarColor);

        progressIndicator = findViewById(R.id.progressIndicator);
        // Puts the pivot at the left edge, so any horizontal scale applied to the bar stays
        // anchored there.
        progressIndicator.setPivotX(0f);
        basicEconomyWarning = (BasicEconomyWarningLayout) findViewById(R.id.basicEconomy);
        brandedFaresInfoButton = (BrandedFaresInfoButton) findViewById(R.id.brandedFaresInfoButton);
        governmentApprovalWarningLayout = (GovernmentApprovalWarningLayout) findViewById(R.id.governmentApproval);
        seatsRemaining = (SeatsRemainingLayout) findViewById(R.id.seatsRemaining);
        headerLayout = (FlightDetailsHeaderLayout) findViewById(R.id.flightDetailsHeader);
        providers = (FlightProvidersListLayout) findViewById((R.id.newProviders));
        legsLayout = (FlightLegsListLayout) findViewById(R.id.legs);
        overlay = (BrandedFaresOverlay) findViewById(R.id.overlay);
        hboSponsoredResult = (HBOSponsoredResultView) findViewById(R.id.hboSponsoredResult);

        // The restore path sets no section views from the result and adds no network fragment; of
        // the layout work, it only recomputes the providers' top margin.
        if (savedInstanceState != null) {
            searchId = savedInstanceState.getString(KEY_SEARCH_ID);
            request = savedInstanceState.getParcelable(KEY_REQUEST);
            result = savedInstanceState.getParcelable(KEY_RESULT);
            targetResultId = savedInstanceState.getString(KEY_TARGET_RESULT_ID);
            upReusesExistingSearch = savedInstanceState.getBoolean(KEY_UP_REUSES_EXISTING_SEARCH);
            returnToSBLOnUp = savedInstanceState.getBoolean(KEY_RETURN_TO_SBL);
            // Recomputed from the restored result rather than read from the bundle, so a value set
            // by an earlier details response is not carried over.
            isSaveForLaterEnabled = result != null && result.isSaveForLaterEnabled();
            shouldStartSearch = savedInstanceState.getBoolean(KEY_SHOULD_START_SEARCH);
            shouldFetchDetails = savedInstanceState.getBoolean(KEY_SHOULD_FETCH_DETAILS);
            updateProvidersTopMargin();
        } else {
            searchId = getIntent().getStringExtra(EXTRA_SEARCH_ID);
            request = getIntent().getParcelableExtra(EXTRA_FLIGHT_REQUEST);
            result = getIntent().getParcelableExtra(EXTRA_MERGED_FLIGHT_RESULT);
            targetResultId = getIntent().getStringExtra(EXTRA_TARGET_RESULT_ID);
            upReusesExistingSearch = getIntent().getBooleanExtra(EXTRA_UP_REUSES_EXISTING_SEARCH, false);
            returnToSBLOnUp = getIntent().getBooleanExtra(EXTRA_RETURN_TO_SBL, false);
            // A missing result means the target-id form, so the search has to run and the result
            // is picked from a poll. Every fresh start requests one details fetch.
            shouldStartSearch = (result == null);
            shouldFetchDetails = true;
            isSaveForLaterEnabled = result != null && result.isSaveForLaterEnabled();
            seatsRemaining.initialize();

            // Sets up the header, providers, Cuba disclaimer and legs from whatever result is
            // present. With a null result the header is skipped, providers get no receipt, the
            // disclaimer gets false and the legs get null.
            updateHeaderLayout();
            providers.initialize(shouldShowReceipt());
            checkForCubaLayover();
            configureLegs();

            // Registers FlightDetailsNetworkFragment under the tag that getNetworkFragment looks
            // up. This happens only on a fresh start.
            getSupportFragmentManager().a()
                .a(new FlightDetailsNetworkFragment(), "StreamingFlightResultDetailsNetworkFragment.TAG")
                .c();
        }

        toolbarDelegate.initialize();
        // restoreInstanceState also receives null on a fresh start.
        toolbarDelegate.restoreInstanceState(savedInstanceState);
        updateToolbarTitle();

        notifySflIdsChanged();
    }

    /**
     * A receipt is shown only when the result has either the PFC or the BFC flag set; a null
     * result never shows one.
     */
    private boolean shouldShowReceipt() {
        return result != null && (result.isPfcEnabled() || result.isBfcEnabled());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String newSearchId = intent.getStringExtra(EXTRA_SEARCH_ID);
        StreamingFlightSearchRequest newRequest = intent.getParcelableExtra(EXTRA_FLIGHT_REQUEST);
        MergedFlightSearchResult newResult = intent.getParcelableExtra(EXTRA_MERGED_FLIGHT_RESULT);
        String newTargetResultId = intent.getStringExtra(EXTRA_TARGET_RESULT_ID);
        boolean newUpReusesExistingSearch = intent.getBooleanExtra(EXTRA_UP_REUSES_EXISTING_SEARCH, false);

        boolean hasChanges = !ObjectUtils.eq(searchId, newSearchId) ||
            !ObjectUtils.eq(request, newRequest) ||
            !ObjectUtils.eq(result, newResult) ||
            !ObjectUtils.eq(targetResultId, newTargetResultId) ||
            !ObjectUtils.eq(upReusesExistingSearch, newUpReusesExistingSearch);

        if (hasChanges) {
            searchId = newSearchId;
            request = newRequest;
            result = newResult;
            targetResultId = newTargetResultId;
            upReusesExistingSearch = newUpReusesExistingSearch;
            // As in onCreate, a missing result makes the next onResume start a search, and the
            // fetch flag waits for onResumeFragments to find both searchId and result.
            shouldStartSearch = result == null;
            isSaveForLaterEnabled = result != null && result.isSaveForLaterEnabled();
            shouldFetchDetails = true;
            seatsRemaining.initialize();

            // Uses the same null guard as updateHeaderLayout.
            if (result != null) {
                headerLayout.initialize(result, request, buildHeaderTitle());
            }
            providers.initialize(shouldShowReceipt());
            checkForCubaLayover();
            configureLegs();
            updateToolbarTitle();
            // Runs onPrepareOptionsMenu again so the share item follows the new result.
            supportInvalidateOptionsMenu();

            notifySflIdsChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (searchReceiver == null) {
            searchReceiver = new SearchStateReceiver();
        }
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(searchReceiver, new IntentFilter("SBLFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST"));
        // The flag is cleared before starting, so only the first resume after a fresh start
        // without a result starts a search. Later resumes ask the service to rebroadcast its
        // current state, which reaches SearchStateReceiver.
        if (shouldStartSearch) {
            shouldStartSearch = false;
            SBLFlightSearchService.startSearch(this, request);
        } else {
            SBLFlightSearchService.broadcastCurrentState(this);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs after fragments resume, so the tagged network fragment is found. The fetch waits
        // until both searchId and result exist. In the target-id flow they come from a poll, where
        // refetchDetails fetches but leaves this flag set, so a later resume fetches once more.
        if (shouldFetchDetails && searchId != null && result != null) {
            shouldFetchDetails = false;
            getNetworkFragment().fetchFlightDetails(request, searchId, result.getResultId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Besides stopping broadcasts, this detaches the progress bar from the poll progress so
        // the bar no longer tracks it while paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);
        if (searchState != null) {
            searchState.getPollProgress().clearTargetView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The bar is hidden whenever the activity stops.
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the branded fares overlay if it is showing; only the next back press
        // leaves the activity.
        if (overlay.getVisibility() == View.VISIBLE) {
            overlay.hideOverlay();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void restartSearch() {
        SBLFlightSearchService.startSearch(this, request);
        seatsRemaining.initialize();
    }

    @Override
    public void trackRestartSearch() {
    }

    @Override
    public void postponeSearchExpiration() {
        SBLFlightSearchService.postponeExpiration(this);
    }

    /**
     * Uses a generic title until a result exists, because the built title reads legs and segments
     * from result.
     */
    private void updateToolbarTitle() {
        String toolbarTitle;
        if (result != null) {
            toolbarTitle = buildToolbarTitle();
        } else {
            toolbarTitle = getString(R.string.SHARED_FLIGHT_RESULT_DETAILS_TITLE);
        }

        getSupportActionBar().a(toolbarTitle);
        toolbarDelegate.updateTitleColor();
    }

    /**
     * Reads the first leg's origin and final destination and the last leg's origin and final
     * destination; it needs at least one leg, each with segments. One-way and multi-city both use
     * the first origin with the last destination. A round trip that returns between the same two
     * airports collapses to one pair; otherwise the four-code resource is used. Example: AAA to
     * BBB and BBB to AAA gives the pair AAA, BBB, while AAA to BBB and CCC to AAA uses all four
     * codes.
     */
    private String buildTitleFromResult(int stringResId) {
        List<MergedFlightSearchResultLeg> legs = result.getLegs();

        List<MergedFlightSearchResultSegment> segments = legs.get(0).getSegments();
        String originAirportCode = segments.get(0).getOriginAirportCode();
        String destinationAirportCode = segments.get(segments.size() - 1).getDestinationAirportCode();

        segments = legs.get(legs.size() - 1).getSegments();
        String returnOriginAirportCode = segments.get(0).getOriginAirportCode();
        String returnDestinationAirportCode = segments.get(segments.size() - 1).getDestinationAirportCode();

        if (request.getTripType() == StreamingFlightSearchRequest.TripType.ONEWAY) {
            return getString(R.string.FLIGHT_SEARCH_RESULTS_TITLE, originAirportCode, returnDestinationAirportCode);
        } else if (request.getTripType() == StreamingFlightSearchRequest.TripType.MULTICITY) {
            return getString(R.string.FLIGHT_SEARCH_RESULTS_TITLE, originAirportCode, returnDestinationAirportCode);
        } else {
            boolean roundTripSameAirports = destinationAirportCode.equals(returnOriginAirportCode) && returnDestinationAirportCode.equals(originAirportCode);
            if (roundTripSameAirports) {
                return getString(R.string.FLIGHT_SEARCH_RESULTS_TITLE, originAirportCode, destinationAirportCode);
            } else {
                return getString(stringResId, originAirportCode, destinationAirportCode, returnOriginAirportCode, returnDestinationAirportCode);
            }
        }
    }

    /**
     * Two-line variant for the header; buildToolbarTitle below differs only in using the
     * single-line resource.
     */
    private String buildHeaderTitle() {
        return buildTitleFromResult(R.string.FLIGHT_SEARCH_RESULT_DETAILS_TITLE_ROUND_TRIP_DIFFERENT_AIRPORTS_TWO_LINES);
    }

    private String buildToolbarTitle() {
        return buildTitleFromResult(R.string.FLIGHT_SEARCH_RESULT_DETAILS_TITLE_ROUND_TRIP_DIFFERENT_AIRPORTS);
    }

    private void checkForCubaLayover() {
        // The card is looked up on each call and configured with false while there is no result.
        CubaDisclaimerCardView cubaDisclaimerCardView = (CubaDisclaimerCardView) findViewById(R.id.cubaDisclaimer);

        cubaDisclaimerCardView.configure(result != null && result.isCubaLayover());
    }

    private void configureLegs() {
        // May receive a null result before the target result is found.
        legsLayout.configure(request, result);
    }

    @Override
    public void onFlightDetailsSuccess(FlightDetailsResponse response) {
        basicEconomyWarning.readDetailsResponse(response);
        brandedFaresInfoButton.readDetailsResponse(response);
        governmentApprovalWarningLayout.readDetailsResponse(response);
        seatsRemaining.readDetailsResponse(response);
        legsLayout.readDetailsResponse(response, !hasBagsIncluded());
        hboSponsoredResult.readDetailsResponse(response, provider ->
                launchWebViewForAd(provider.getProvider(), provider.getBookingUrl()));
        
        providers.readDetailsResponse(response, result, hasBagsIncluded());
        // Recomputed after the branded fares button has read the response, because that button's
        // visibility decides the margin.
        updateProvidersTopMargin();
        FlightTracking2.onProvidersComplete(response);

        // An expired-search error is shown through a pending action, not straight away.
        if (response.isSearchExpiredError()) {
            addPendingAction(() -> SearchExpiryHelper.showWith(getSupportFragmentManager()));
        }

        // The response's value replaces the one derived from the result, and the base class is
        // then told that the ids may have changed.
        isSaveForLaterEnabled = response.isSaveForLaterEnabled();
        notifySflIdsChanged();
    }

    @Override
    public void onFlightDetailsError() {
        // Every section that can show an error switches to it; the legs and the header keep what
        // they have.
        basicEconomyWarning.showError();
        brandedFaresInfoButton.showError();
        governmentApprovalWarningLayout.showError();
        seatsRemaining.showError();
        providers.showError();
        updateProvidersTopMargin();
    }

    private void updateProvidersTopMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) providers.getLayoutParams();
        // The gap above the providers is removed only when the branded fares info button is
        // visible and the BrandConfig brand check is false; otherwise the standard item spacing is
        // used.
        layoutParams.topMargin = (brandedFaresInfoButton.getVisibility() == View.VISIBLE && !BrandConfig.isMomondo()) ? 0 : getResources().getDimensionPixelSize(R.dimen.phoenix_item_spacing);
    }

    @Override
    public void onReceiptInfoClick(FlightProvider provider, boolean isActiveProvider) {
        // Deferred through addPendingAction. When bags are included, a bottom sheet opens and
        // receipt tracking fires; otherwise a plain dialog opens and nothing is tracked.
        addPendingAction(() -> {
            if (hasBagsIncluded()) {
                ReceiptInfoSheet.show(getSupportFragmentManager(), provider, isActiveProvider);

                FlightReceiptTracking.onReceiptInfoTapped(request.getTripType().toPageType().getGoogleAnalyticsKey(), result.isSplit());
            } else {
                ReceiptInfoDialog.show(getSupportFragmentManager(), provider, isActiveProvider);
            }
        });
    }

    @Override
    public void onProviderClick(FlightProvider provider) {
        // The click is tracked first. Then being offline shows a dialog, native providers open the
        // in-app booking flow, and all other providers open a web view.
        FlightTracking2.onProviderClick(request, result, provider);
        if (!NetworkUtils.deviceIsOnline(this)) {
            showNoInternetDialog();
        } else if (DetailsProviderHelper.isNativeWhisky(provider)) {
            launchNativeWhisky(provider);
        } else {
            launchWebView(provider);
        }
    }

    private void launchNativeWhisky(FlightProvider provider) {
        // Builds the booking arguments from searchId, result, provider and request;
        // provider.getWhiskyInfo() is dereferenced, which this method relies on for providers that
        // pass isNativeWhisky. Start and end dates both come from a leg's first segment departure,
        // the first leg for start and the last leg for end.
        startActivityForResult(
            FlightWhiskyBookingActivity.getWhiskyIntent(this,
                new FlightWhiskyArguments.Builder()
                    .searchId(searchId)
                    .resultId(result.getResultId())
                    .providerCode(provider.getProviderCode())
                    .isBrandedProvider(provider.isProviderBranded())
                    .subId(provider.getWhiskyInfo().getBookingId())
                    .startDate(result.getFirstLeg().getFirstSegment().getDepartureDateTime().j())
                    .endDate(result.getLastLeg().getFirstSegment().getDepartureDateTime().j())
                    .numberOfTravelers(request.getPtcParams().getTotal())
                    .searchResult(WhiskyFlightSearchResult.from(result))
                    .searchRequest(request)
                    .airlineName(result.getJoinedAirlineNames())
                    .mixedCabin(provider.isMixedCabin())
                    .baggageFeeString(provider.getBaggageFeeString())
                    .baggageFeeCurrencyCode(provider.getCurrencyCode())
                    .numberOfBags(CurrencyPreferences.getBaggageCount())
                    .sharingPath(result.getSharingPath())
                    .resultDeepLink(ElvaVoTracking.getUrl(request, result))
                    .destinationCityName(result.getFirstLeg().getLastSegment().getDestinationAirportCityName())
                    .build()
            )
            , getResources().getInteger(R.integer.REQUEST_LISTEN_FOR_SESSION_CHANGES)
        );
    }

    private void launchWebView(final FlightProvider provider) {
        final String title = provider.getName();
        // Completes the booking path into a full URL. The success lambda opens the web view with
        // the provider's custom-tabs preference, name, code and whisky flag, and errors go to
        // ErrorHandlers.logExceptions().
        UrlUtils.getCompleteURL(provider.getBookingPath(), true)
            .b(io.c.j.a.b())
            .a(io.c.a.b.a.a())
            .a(
                trackableUrl -> showWebView(new WebViewHost.WebViewArgs(
                    provider.useChromeCustomTabs(), title, trackableUrl, provider.getProviderCode(), true, provider.isWhisky())
                ),
                ErrorHandlers.logExceptions()
            );
    }

    private void launchWebViewForAd(FlightProvider provider, String url) {
        String title = provider.getName();

        // Ads pass the URL through unchanged and always pass false for the whisky flag.
        showWebView(new WebViewHost.WebViewArgs(provider.useChromeCustomTabs(), title, url, provider.getProviderCode(), true, false));
    }

    private void attachProgressBarToSearch() {
        // Both progress helpers dereference searchState, which the receiver sets just before
        // calling them.
        searchState.getPollProgress().setTargetView(progressIndicator);
    }

    private void hideProgressBarForError() {
        searchState.getPollProgress().clearTargetView();
        // Uses INVISIBLE here, which keeps the bar's space, whereas onStop uses GONE.
        progressIndicator.setVisibility(View.INVISIBLE);
    }

    private void setResultIfMissing() {
        // handle case where the result wasn't passed in and its data hasn't been loaded yet
        if (result == null && searchState.getPollResponse() != null) {
            // A launch with neither a result nor a target id fails fast here, inside the broadcast
            // receiver.
            if (targetResultId == null) {
                throw new IllegalStateException("if result isn't passed explicitly, targetResultId must be");
            }

            // look for the target result in the poll response
            for (SBLFlightSearchResult srcResult : searchState.getPollResponse().getRawResults()) {
                if (srcResult.getResultId().equals(targetResultId)) {
                    SBLMergedFlightSearchResult newResult = new SBLMergedFlightSearchResult(searchState.getPollResponse(),
                        srcResult);
                    result = new MergedFlightSearchResult(searchState.getPollResponse(), newResult);
                    onResultFound();
                    break;
                }
            }
        }
    }

    private void onResultFound() {
        // Refreshes everything built from the result, so the header, title, disclaimer, legs,
        // share item and save-for-later ids follow the newly found result.
        updateHeaderLayout();
        updateToolbarTitle();
        checkForCubaLayover();
        configureLegs();
        supportInvalidateOptionsMenu();
        notifySflIdsChanged();
    }

    private void updateHeaderLayout() {
        if (result != null) {
            headerLayout.initialize(result, request, buildHeaderTitle());
        }
    }

    private void updateSearchId() {
        // keep the search id in sync with the latest poll response
        if (searchState.getPollResponse() != null) {
            searchId = searchState.getPollResponse().getSearchId();
            // getSflSearchId returns this value, so the base class is notified after each update.
            notifySflIdsChanged();
        }
    }

    /**
     * Unlike onResumeFragments, this ignores shouldFetchDetails and runs on every poll response
     * once searchId and result exist, so details are fetched again after each poll.
     */
    private void refetchDetails() {
        if (searchId != null && result != null) {
            getNetworkFragment().fetchFlightDetails(request, searchId, result.getResultId());
        }
    }

    private void handleMissingResult() {
        // Runs after setResultIfMissing, so result is null here only if no raw result matched. It
        // fires only for a successful, complete search; the dialog gets the raw result count and
        // the providers switch to their error state.
        if (searchState.getPollResponse() != null &&
            searchState.getPollResponse().isSuccessful() &&
            searchState.getPollResponse().isSearchComplete() &&
            result == null) {

            int resultNumber = searchState.getPollResponse().getRawResultsCount();
            addPendingAction(() -> NoResultsDialog.showWith(getSupportFragmentManager(), resultNumber));
            providers.showError();
        }
    }

    private FlightDetailsNetworkFragment getNetworkFragment() {
        // Looks up the fragment by the same tag onCreate used when adding it.
        return (FlightDetailsNetworkFragment) getSupportFragmentManager().a("StreamingFlightResultDetailsNetworkFragment.TAG");
    }

    @Override
    public void linkOverlayProviderDisplays(List<FareFamily> fareFamilies, List<FlightProvider> allProviders, FlightsProviderListRecyclerView newProvidersList) {
        // The recycler view is wired to the info button and overlay first; the overlay is then
        // filled with the fare families and every provider.
        newProvidersList.setupInfoButtonAndOverlay(brandedFaresInfoButton, overlay);
        if (overlay != null) {
            overlay.populateOverlay(fareFamilies, allProviders, newProvidersList);
        }
    }

    public boolean hasBagsIncluded() {
        // Feature_Fee_Assistant forces true. Otherwise Feature_Fee_Assistant_Combined makes the
        // answer depend on the latest poll response having carry-on or baggage fees enabled, which
        // is false before any broadcast. With neither flag set it is false.
        if (FeatureFlags.get().Feature_Fee_Assistant()) {
            return true;
        } else if (FeatureFlags.get().Feature_Fee_Assistant_Combined()) {
            return searchState != null
                    && searchState.getPollResponse() != null
                    && (searchState.getPollResponse().areCarryOnFeesEnabled()
                    || searchState.getPollResponse().areBaggageFeesEnabled());
        }
        return false;
    }

    // BaseDetailsActivity

    @Override
    protected String getSflResultId() {
        // Null while save-for-later is off. The flag is set from a result or from a details
        // response, and details are fetched only once result exists.
        return isSaveForLaterEnabled ? result.getResultId() : null;
    }

    @Override
    protected String getSflSearchId() {
        // Null in the target-id flow until the first poll response updates it.
        return searchId;
    }

    @Override
    protected SflTrackingLabel getSflTrackingLabel() {
        // Split results get the hacker-fare label; a null result falls back to the plain flight
        // label.
        return (result != null && result.isSplit()) ? SflTrackingLabel.FLIGHT_HACKER_FARE : SflTrackingLabel.FLIGHT;
    }

    @Override
    protected void trackActivityView() {
        super.trackActivityView();
        ElvaVoTracking.trackDetailsActivityView(this, request, result);
    }

    /**
     * Handles each service broadcast. Intents that InvalidInconsistentStateMarker rejects are
     * dropped before searchState is replaced, so the previous state stays in place for them.
     */
    private class SearchStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!InvalidInconsistentStateMarker.check(SBLFlightResultDetailsActivity.this, intent)) {
                return;
            }

            searchState = intent.getParcelableExtra("SBLFlightSearchService.EXTRA_SEARCH_STATE");
            Throwable fatalCause = (Throwable) intent.getSerializableExtra("SBLFlightSearchService.EXTRA_FATAL_CAUSE");

            // Three cases follow. A search that has not started is restarted. Fatal or poll errors
            // lead to either the expiry flow or an error dialog. Everything else is normal
            // progress.
            if (searchState.getUiState() == SBLFlightUiState.SEARCH_NOT_STARTED) {
                restartSearch();
            } else if (searchState.isFatalOrPollError()) {
                // Expiry is handled only when the service also marks the broadcast for re-poll
                // handling; then the bar stays attached and the expiry check is deferred. All
                // other errors detach the bar and show searchState's error dialog with the fatal
                // cause.
                if (searchState.isExpired() && intent.getBooleanExtra("SBLFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", false)) {
                    attachProgressBarToSearch();
                    addPendingAction(() -> {
                        SearchExpiryHelper.showIfExpired(searchState, SBLFlightResultDetailsActivity.this);
                    });
                } else {
                    hideProgressBarForError();
                    addPendingAction(
                        () -> searchState.showErrorDialog(SBLFlightResultDetailsActivity.this, getSupportFragmentManager(), fatalCause)
                    );
                }
            } else {
                attachProgressBarToSearch();
                // Only poll responses run these steps, and the order matters. The result has to be
                // found and searchId synced before refetchDetails can fetch, and
                // handleMissingResult runs last so it reports only when the lookup found nothing.
                if (SearchBroadcastType.POLL_RESPONSE.matches(intent)) {
                    setResultIfMissing();
                    updateSearchId();
                    refetchDetails();
                    handleMissingResult();
                }
                // The expiry check runs for every broadcast that is not an error, including those
                // that are not poll responses.
                addPendingAction(() -> {
                    SearchExpiryHelper.showIfExpired(searchState, SBLFlightResultDetailsActivity.this);
                });
            }
        }
    }
}
