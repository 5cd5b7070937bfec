/*
 * Shows one hotel's package deals as a stepped card, kept current by the streaming package search,
 * and opens the chosen deal's booking page. The search request, search id, hotel result id and
 * board type come from launch extras or, on recreation, from saved state. While resumed, a local
 * broadcast receiver takes each search state the service sends: it restarts a search that hasn't
 * started, queues expiry or error dialogs, and otherwise rebinds the card from the latest poll
 * response. The public onStepEnter and onPackagePicked update the toolbar subtitle, navigation
 * buttons, price views and book button.
 */
package com.pelratra.android.elvavo.results.details.packages.yourpackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.UrlUtils;
import com.pelratra.android.elvavo.model.packages.BoardType;
import com.pelratra.android.elvavo.model.packages.Package;
import com.pelratra.android.elvavo.model.packages.PackageHotel;
import com.pelratra.android.elvavo.model.packages.PackagePollResponse;
import com.pelratra.android.elvavo.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.elvavo.results.details.common.BaseDetailsActivity;
import com.pelratra.android.elvavo.results.details.packages.PackageResultDetailsViewModel;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.SearchExpiryHelper;
import com.pelratra.android.elvavo.service.SearchServiceListener;
import com.pelratra.android.elvavo.service.packages.PackageSearchState;
import com.pelratra.android.elvavo.service.packages.PackageSearchUiState;
import com.pelratra.android.elvavo.service.packages.StreamingPackageSearchService;
import com.pelratra.android.tracking.events.PackageSearchTracker;
import com.pelratra.android.web.UrlReportingWebViewActivity;

import java.util.List;

public class YourPackageActivity extends BaseDetailsActivity implements SearchServiceListener {

    /**
     * Minimum gap in milliseconds between two accepted book clicks; quicker repeat taps are
     * dropped in onBookClicked.
     */
    private static final int DEBOUNCE_TIME_MSEC = 1000;

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate when the activity is
     * recreated.
     */
    private static final String KEY_PACKAGE_REQUEST = "YourPackageActivity.KEY_PACKAGE_REQUEST";
    private static final String KEY_SEARCH_ID = "YourPackageActivity.KEY_SEARCH_ID";
    private static final String KEY_HOTEL_RESULT_ID = "YourPackageActivity.KEY_HOTEL_RESULT_ID";
    private static final String KEY_BOARD_TYPE = "YourPackageActivity.KEY_BOARD_TYPE";

    /**
     * Intent extra keys written by buildIntent and read in onCreate on a first launch.
     */
    private static final String EXTRA_PACKAGE_REQUEST = "YourPackageActivity.EXTRA_PACKAGE_REQUEST";
    private static final String EXTRA_SEARCH_ID = "YourPackageActivity.EXTRA_SEARCH_ID";
    private static final String EXTRA_HOTEL_RESULT_ID = "YourPackageActivity.EXTRA_HOTEL_RESULT_ID";
    private static final String EXTRA_BOARD_TYPE = "YourPackageActivity.EXTRA_BOARD_TYPE";

    private StreamingPackageSearchRequest request;
    /**
     * Id of the hotel whose packages are shown, matched against the hotel ids in each poll
     * response.
     */
    private String resultId;
    private String searchId;
    private BoardType boardType;

    private View progressIndicator;

    private YourPackageCard yourPackageCard;
    private View bookButton;
    private View bookRow;
    private TextView priceView;
    private TextView priceSummaryView;

    private View backButton;
    private View nextButton;

    private BroadcastReceiver searchReceiver;
    /**
     * Latest state from the search service; null until the first broadcast arrives, which is why
     * onPause checks it.
     */
    private PackageSearchState searchState;

    /**
     * Elapsed-realtime time of the last accepted book click; starting at 0 lets the first click
     * through once uptime exceeds DEBOUNCE_TIME_MSEC.
     */
    private long lastClickTimeMSec = 0;

    /**
     * Only the hotel's id is stored, not the hotel, so hotelRoom must be non-null; the hotel is
     * found again in each poll response.
     */
    public static Intent buildIntent(Context context, StreamingPackageSearchRequest request, String searchId, PackageHotel hotelRoom, BoardType boardType) {
        Intent intent = new Intent(context, YourPackageActivity.class);
        intent.putExtra(EXTRA_PACKAGE_REQUEST, request)
                .putExtra(EXTRA_SEARCH_ID, searchId)
                .putExtra(EXTRA_HOTEL_RESULT_ID, hotelRoom.getId())
                .putExtra(EXTRA_BOARD_TYPE, boardType);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.package_details_your_package_activity);

        // Saved state wins over launch extras so values survive recreation; both branches fill the
        // same four fields.
        if (savedInstanceState != null) {
            request = savedInstanceState.getParcelable(KEY_PACKAGE_REQUEST);
            searchId = savedInstanceState.getString(KEY_SEARCH_ID);
            resultId = savedInstanceState.getString(KEY_HOTEL_RESULT_ID);
            boardType = (BoardType) savedInstanceState.getSerializable(KEY_BOARD_TYPE);
        } else {
            request = getIntent().getParcelableExtra(EXTRA_PACKAGE_REQUEST);
            searchId = getIntent().getStringExtra(EXTRA_SEARCH_ID);
            resultId = getIntent().getStringExtra(EXTRA_HOTEL_RESULT_ID);
            boardType = (BoardType) getIntent().getSerializableExtra(EXTRA_BOARD_TYPE);
        }

        progressIndicator = findViewById(R.id.progressIndicator);
        yourPackageCard = findViewById(R.id.packageDealsItem);
        bookButton = findViewById(R.id.viewDealButton);
        bookRow = findViewById(R.id.bookNowRow);
        priceView = findViewById(R.id.price);
        priceSummaryView = findViewById(R.id.price_summary);

        backButton = findViewById(R.id.prevStep);
        nextButton = findViewById(R.id.nextStep);

        // These buttons only step the card; whether they are enabled is set in onStepEnter.
        backButton.setOnClickListener(view -> yourPackageCard.goBack());
        nextButton.setOnClickListener(view -> yourPackageCard.goForward());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PACKAGE_REQUEST, request);
        outState.putString(KEY_SEARCH_ID, searchId);
        outState.putString(KEY_HOTEL_RESULT_ID, resultId);
        outState.putSerializable(KEY_BOARD_TYPE, boardType);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Asks the service to broadcast its current state, then registers the receiver, which
        // stays registered only between onResume and onPause.
        StreamingPackageSearchService.broadcastCurrentState(this);
        setupSearchReceiver();
    }

    @Override
    protected void onPause() {
        // Stops state updates while paused and detaches poll progress from progressIndicator;
        // searchState is still null if no broadcast has arrived yet.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);
        if (searchState != null) {
            searchState.getPollProgress().clearTargetView();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The indicator is shown again only once a later non-error broadcast reattaches poll
        // progress.
        progressIndicator.setVisibility(View.GONE);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only at SELECT_ROOM_TYPE; at any other step it moves the card
        // one step back.
        if (yourPackageCard.getCurrentStep() == YourPackageCard.Step.SELECT_ROOM_TYPE) {
            super.onBackPressed();
        } else {
            yourPackageCard.goBack();
        }
    }

    private void setupSearchReceiver() {
        // The receiver is created once and reused, so onPause unregisters the same instance that
        // onResume registered.
        if (searchReceiver == null) {
            searchReceiver = new SearchReceiver();
        }

        // Only broadcasts carrying exactly this action string reach the receiver.
        IntentFilter filter = new IntentFilter("StreamingPackageSearchService.ACTION_PACKAGE_SEARCH_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, filter);
    }

    @Override
    public void restartSearch() {
        // Starts a new search from the stored request, skipping instasearch; the receiver calls
        // this when the service reports SEARCH_NOT_STARTED.
        StreamingPackageSearchService.startSearchSkipInstasearch(this, request);
    }

    @Override
    public void postponeSearchExpiration() {
        StreamingPackageSearchService.postponeExpiration(this);
    }

    @Override
    public void trackRestartSearch() {
        PackageSearchTracker.onExpiredSearchRestarted();
    }

    private class SearchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that fail the consistency check are ignored entirely, leaving searchState
            // unchanged.
            if (InvalidInconsistentStateMarker.check(YourPackageActivity.this, intent)) {
                searchState = intent.getParcelableExtra("StreamingPackageSearchService.EXTRA_SEARCH_STATE");
                Throwable fatalCause = (Throwable) intent.getSerializableExtra("StreamingPackageSearchService.EXTRA_FATAL_CAUSE");

                // Three cases: not started restarts the search; a fatal or poll error leads to an
                // expiry or error dialog; anything else binds the latest results and attaches
                // progress.
                if (searchState.getUiState() == PackageSearchUiState.SEARCH_NOT_STARTED) {
                    restartSearch();

                } else if (searchState.isFatalOrPollError()) {
                    // An expired search flagged for repoll keeps progress attached and shows
                    // expiry handling; any other error hides progress and shows the error dialog
                    // with fatalCause.
                    if (searchState.isExpired() && intent.getBooleanExtra("StreamingPackageSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", false)) {
                        attachProgressBarToSearch();
                        // Dialogs go through addPendingAction instead of being shown directly from
                        // the receiver.
                        addPendingAction(() -> SearchExpiryHelper.showIfExpired(searchState, YourPackageActivity.this));
                    } else {
                        hideProgressBarForError();
                        addPendingAction(() -> searchState.showErrorDialog(YourPackageActivity.this, getSupportFragmentManager(), fatalCause));
                    }
                } else {
                    // A state with no poll response yet leaves the card as it is but still
                    // attaches progress and checks expiry.
                    if (searchState.getPollResponse() != null) {
                        onSearchBroadCast();
                    }
                    attachProgressBarToSearch();
                    addPendingAction(() -> SearchExpiryHelper.showIfExpired(searchState, YourPackageActivity.this));
                }
            }
        }

        private void attachProgressBarToSearch() {
            searchState.getPollProgress().setTargetView(progressIndicator);
        }

        private void hideProgressBarForError() {
            searchState.getPollProgress().clearTargetView();
            progressIndicator.setVisibility(View.GONE);
        }

        private void onSearchBroadCast() {
            PackagePollResponse response = searchState.getPollResponse();

            PackageHotel hotel = findHotel(response, resultId);
            // If the hotel is missing from this response, nothing is rebound and the card keeps
            // its previous content.
            if (hotel == null) return;
            List<Package> packages = response.getPackages(hotel);
            PackageResultDetailsViewModel viewModel = getViewModel(response, packages, boardType);

            // An empty view model for this hotel and board type closes the activity instead of
            // showing an empty card.
            if (viewModel.isEmpty()) {
                finish();

            } else {
                yourPackageCard.bindTo(request, hotel, viewModel);
            }
        }

        private PackageHotel findHotel(PackagePollResponse response, String resultId) {
            for (PackageHotel hotel : response.getHotels()) {
                // resultId must be non-null here; the first hotel with an equal id is returned.
                if (resultId.equals(hotel.getId())) {
                    return hotel;
                }
            }
            return null;
        }

    }

    /**
     * Fills the price summary and price views for the picked package and points the book button at
     * it; the total uses the request's traveler count.
     */
    public void onPackagePicked(PackageResultDetailsViewModel viewModel, Package resultPackage) {
        String displayPrice = viewModel.getDisplayPrice(this, resultPackage);
        String totalPrice = viewModel.getTotalPrice(this, resultPackage, request.getTotalTravelers());

        priceSummaryView.setText(getString(R.string.PACKAGE_DETAILS_PRICE_SUMMARY, displayPrice, totalPrice));
        priceView.setText(displayPrice);

        // Each pick replaces the listener, so booking always uses the most recently picked
        // package.
        bookButton.setOnClickListener(v -> onBookClicked(viewModel, resultPackage));
    }

    private void onBookClicked(PackageResultDetailsViewModel viewModel, Package resultPackage) {
        long currentTimeMsec = SystemClock.elapsedRealtime();
        // Example: last accepted click at 5000 ms; a tap at 5800 gives 800, not over 1000, and is
        // ignored; a tap at 6001 gives 1001, is accepted and becomes the new last time. A gap of
        // exactly 1000 is ignored.
        if (currentTimeMsec - lastClickTimeMSec > DEBOUNCE_TIME_MSEC) {
            lastClickTimeMSec = currentTimeMsec;

            // Resolves the complete booking URL asynchronously, then opens it directly in the
            // reporting web view with the provider's display name and the package's provider;
            // failures are only logged.
            UrlUtils.getCompleteURL(resultPackage.getBookUrl(), true)
                    .subscribe(externalLink -> UrlReportingWebViewActivity.openDirectly(
                            new UrlReportingWebViewActivity.LaunchParams(YourPackageActivity.this, viewModel.getProvider(resultPackage).getName(),
                                    externalLink, resultPackage.getProvider(), true, false, true)),
                            ErrorHandlers.logExceptions());
        }
    }

    private PackageResultDetailsViewModel getViewModel(PackagePollResponse pollResponse, List<Package> packages, BoardType boardType) {
        return PackageResultDetailsViewModel.from(pollResponse, packages, boardType);
    }

    /**
     * Enables the navigation buttons from the card's rules for this step and shows the step title,
     * parsed as HTML, as the toolbar subtitle.
     */
    public void onStepEnter(YourPackageCard.Step step) {
        backButton.setEnabled(yourPackageCard.isBackEnabled(step));
        nextButton.setEnabled(yourPackageCard.isNextEnabled(step));

        // getSupportActionBar is non-null here because onCreate installed the toolbar as the
        // action bar.
        Spanned title = StringUtils.fromHtml(getString(step.getTitleId()));
        getSupportActionBar().setSubtitle(title);

        // The BOOK step swaps the next button for the book button and price row; every other step
        // does the reverse.
        if (step == YourPackageCard.Step.BOOK) {
            nextButton.setVisibility(View.GONE);
            bookButton.setVisibility(View.VISIBLE);
            bookRow.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            bookButton.setVisibility(View.GONE);
            bookRow.setVisibility(View.GONE);
        }
    }
}
