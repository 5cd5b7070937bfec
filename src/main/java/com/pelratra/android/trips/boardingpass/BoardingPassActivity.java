/*
 * Shows one or more boarding passes in a swipeable ViewPager with a page indicator. Callers build
 * an intent carrying cart ids, airport codes and, depending on the starter, gate, terminal, flight
 * segment or traveler name. onCreate reads these extras, builds the pager, then asks
 * BoardingPassRepository for the passes on the io scheduler. Results arrive on the main thread in
 * setBoardingPasses, which fills the adapter. An empty list or an error shows an error dialog
 * whose OK callback finishes the activity. The gate and terminal fields are read by the inner
 * adapter whenever a page view is built, and the subscription is disposed in onDestroy.
 */
package com.pelratra.android.trips.boardingpass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import boardingpass.BoardingPass;
import app.datetime.DateTimeUtils;
import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextExtensionsKt;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.common.ViewPagerIndicator;
import com.pelratra.android.trips.dialogs.TripsBaseDialogFragment;
import com.pelratra.android.trips.dialogs.TripsErrorDialog;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.views.BoardingPassView;
import io.reactivex.rxjava3.disposables.Disposable;
import org.koin.java.KoinJavaComponent;
import schedulers.SchedulersProvider;
import tripdetails.tracking.BoardingPassTracking;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class BoardingPassActivity extends BaseActivity implements TripsBaseDialogFragment.DialogOkListener {

    /**
     * Extra keys; BOARDING_PASS_FROM_NOTIFICATION is used as the intent action, not as an extra.
     */
    private static final String BOARDING_PASS_IDS = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_ID";
    private static final String BOARDING_PASS_ARRIVAL_AIRPORT_CODE = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_ARRIVAL_AIRPORT_CODE";
    private static final String BOARDING_PASS_DEPARTURE_AIRPORT_CODE = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_DEPARTURE_AIRPORT_CODE";

    private static final String BOARDING_PASS_TRAVELER_NAME = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_TRAVELER_NAME";
    private static final String BOARDING_PASS_FLIGHT_SEGMENT = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_FLIGHT_SEGMENT";
    private static final String BOARDING_PASS_DEPARTURE_GATE = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_DEPARTURE_GATE";
    private static final String BOARDING_PASS_DEPARTURE_TERMINAL = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_DEPARTURE_TERMINAL";
    private static final String BOARDING_PASS_FROM_NOTIFICATION = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_FROM_NOTIFICATION";

    private final SchedulersProvider schedulersProvider = KoinJavaComponent.get(SchedulersProvider.class);
    /**
     * Source of the boarding pass list; its Single is subscribed once in initBoardingPasses.
     */
    private final BoardingPassRepository boardingPassController = KoinJavaComponent.get(BoardingPassRepository.class);

    private BoardingPassActivity.BoardingPassPagerAdapter adapter;
    private ViewPagerIndicator indicator;
    /**
     * Held so onDestroy can cancel an in-flight request before the activity goes away.
     */
    private Disposable boardingPassDisposable;

    /**
     * Only the second starter sets travelerName, and only the first sets gate and terminal; the
     * other values stay null.
     */
    private String travelerName;
    private String departureGateNumber;
    private String departureGateTerminal;

    /**
     * Passes no traveler name, so a failure shows the generic error message rather than the
     * traveler-specific one.
     */
    public static void startBoardingPassActivity(
            final Context context,
            final String departureAirportCode,
            final String arrivalAirportCode,
            final String gateNumber,
            final String gateTerminal,
            final TransitTravelSegment transitTravelSegment,
            final List<String> boardingPassCartIds
    ) {
        final Intent intent = getBoardingPassActivityIntent(context, boardingPassCartIds, departureAirportCode, arrivalAirportCode);
        intent.putExtra(BOARDING_PASS_DEPARTURE_GATE, gateNumber);
        intent.putExtra(BOARDING_PASS_DEPARTURE_TERMINAL, gateTerminal);
        intent.putExtra(BOARDING_PASS_FLIGHT_SEGMENT, transitTravelSegment);
        context.startActivity(intent);
    }

    public static void startBoardingPassActivity(
            final Context context,
            final List<String> boardingPassCartIds,
            final String travelerName,
            final String departureAirportCode,
            final String arrivalAirportCode
    ) {
        final Intent intent = new Intent(context, BoardingPassActivity.class);
        intent.putStringArrayListExtra(BOARDING_PASS_IDS, new ArrayList<>(boardingPassCartIds));
        intent.putExtra(BOARDING_PASS_TRAVELER_NAME, travelerName);
        intent.putExtra(BOARDING_PASS_DEPARTURE_AIRPORT_CODE, departureAirportCode);
        intent.putExtra(BOARDING_PASS_ARRIVAL_AIRPORT_CODE, arrivalAirportCode);
        context.startActivity(intent);
    }

    /**
     * Tracks each back press, then temporarily disables itself so dispatcher.onBackPressed runs
     * the next handler or the default finish instead of calling back into this callback. The
     * finally block re-enables it, so the next press is tracked again.
     */
    private void addOnBackPressCallback() {
        final OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        dispatcher.addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BoardingPassTracking.trackBackButtonTapped();
                setEnabled(false);
                try {
                    dispatcher.onBackPressed();
                } finally {
                    setEnabled(true);
                }
            }
        });
    }

    public static Intent getBoardingPassActivityIntent(
            final Context context, final List<String> boardingPassCartIds, final String departureAirportCode, final String arrivalAirportCode) {
        final Intent intent = new Intent(context, BoardingPassActivity.class);
        intent.putStringArrayListExtra(BOARDING_PASS_IDS, new ArrayList<>(boardingPassCartIds));
        intent.putExtra(BOARDING_PASS_DEPARTURE_AIRPORT_CODE, departureAirportCode);
        intent.putExtra(BOARDING_PASS_ARRIVAL_AIRPORT_CODE, arrivalAirportCode);
        return intent;
    }

    /**
     * Marks the intent with the notification action so onCreate can record that the notification
     * was tapped.
     */
    public static Intent getBoardingPassActivityIntentForNotification(
            final Context context, final List<String> boardingPassCartIds, final String departureAirportCode, final String arrivalAirportCode) {
        final Intent intent = getBoardingPassActivityIntent(context, boardingPassCartIds, departureAirportCode, arrivalAirportCode);
        intent.setAction(BOARDING_PASS_FROM_NOTIFICATION);
        return intent;
    }

    private void findViews() {
        indicator = (ViewPagerIndicator) findViewById(AppResources.ViewIds.viewpagerIndicator);
    }

    /**
     * Needs indicator from findViews; the adapter starts empty (count 0) until setBoardingPasses
     * supplies data.
     */
    private void initViews() {
        final ViewPager viewPager = (ViewPager) findViewById(AppResources.ViewIds.viewpager);
        adapter = new BoardingPassActivity.BoardingPassPagerAdapter();
        viewPager.setAdapter(adapter);

        indicator.setViewPager(viewPager);
    }

    private void initBoardingPasses(@Nullable final List<String> boardingPassCartIds) {
        // A null or empty id list finishes at once with no request and no dialog.
        if (!CollectionUtils.isEmpty(boardingPassCartIds)) {
            final String departureAirportCode = getIntent().getStringExtra(BOARDING_PASS_DEPARTURE_AIRPORT_CODE);
            final String arrivalAirportCode = getIntent().getStringExtra(BOARDING_PASS_ARRIVAL_AIRPORT_CODE);
            final TransitTravelSegment flightSegment = getIntent().getParcelableExtra(BOARDING_PASS_FLIGHT_SEGMENT);
            boardingPassDisposable = boardingPassController.getBoardingPasses(
                    boardingPassCartIds,
                    departureAirportCode,
                    arrivalAirportCode,
                    flightSegment,
                    travelerName)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(this::setBoardingPasses, RxErrorHandlers.rx3LogExceptions(ignored -> {
                        // The indicator is hidden before the dialog; the dialog's OK leads to
                        // onDialogOK and finish.
                        indicator.setVisibility(View.INVISIBLE);
                        showBoardingPassRetrievalErrorDialogs();
                    }));
        } else {
            finish();
        }
    }

    /**
     * An empty result is treated like a failure. With more than one pass, the indicator is shown;
     * with exactly one, it stays invisible.
     */
    private void setBoardingPasses(List<BoardingPass> boardingPasses) {
        if (CollectionUtils.isEmpty(boardingPasses)) {
            showBoardingPassRetrievalErrorDialogs();
            return;
        }

        adapter.setBoardingPasses2(boardingPasses);
        indicator.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.INVISIBLE);

        // Show the flight date in the action bar subtitle
        final String datePattern = getString(AppResources.StringResources.TRIPS_BOARDING_PASS_TOOLBAR_DATE_SUBTITLE);
        // The subtitle date comes from the first segment of the first pass only; this assumes that
        // pass has at least one segment.
        final ZonedDateTime datetime = DateTimeUtils.parseZonedDateTime(boardingPasses.get(0).getSegments().get(0).getDateOfFlightTimestamp());

        if (getSupportActionBar() != null) {
            // The pattern comes from a string resource, so its format can differ per locale.
            getSupportActionBar().setSubtitle(datetime.format(DateTimeFormatter.ofPattern(datePattern)));
        }
    }

    private void showBoardingPassRetrievalErrorDialogs() {
        // With a traveler name, it is formatted into the message; otherwise the generic message is
        // used. Both dialogs share the same title.
        if (!TextUtils.isEmpty(travelerName)) {
            final String message = getString(AppResources.StringResources.TRIPS_BOARDING_PASS_ERROR_DIALOG_TRAVELER_MESSAGE, travelerName);
            new TripsErrorDialog.ErrorDialogBuilder(this)
                    .setTitle(getString(AppResources.StringResources.TRIPS_BOARDING_PASS_ERROR_DIALOG_TITLE))
                    .setMessage(message)
                    .showWithPendingAction();
        } else {
            new TripsErrorDialog.ErrorDialogBuilder(this)
                    .setTitle(getString(AppResources.StringResources.TRIPS_BOARDING_PASS_ERROR_DIALOG_TITLE))
                    .setMessage(getString(AppResources.StringResources.TRIPS_BOARDING_PASS_ERROR_DIALOG_MESSAGE))
                    .showWithPendingAction();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.trips_boardingpass_activity);

        addOnBackPressCallback();
        findViews();

        // Tracked only on first creation, so recreating the activity with saved state does not
        // count the tap again.
        if (savedInstanceState == null && StringUtils.eq(getIntent().getAction(), BOARDING_PASS_FROM_NOTIFICATION)) {
            BoardingPassTracking.trackPushNotificationTapped();
        }

        final List<String> boardingPassCartIds = getIntent().getStringArrayListExtra(BOARDING_PASS_IDS);
        travelerName = getIntent().getStringExtra(BOARDING_PASS_TRAVELER_NAME);
        departureGateNumber = getIntent().getStringExtra(BOARDING_PASS_DEPARTURE_GATE);
        departureGateTerminal = getIntent().getStringExtra(BOARDING_PASS_DEPARTURE_TERMINAL);

        // initViews must run before initBoardingPasses so the adapter exists when results arrive.
        initViews();
        initBoardingPasses(boardingPassCartIds);
    }

    @Override
    public void onDialogOK(String requestCode) {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up button is tracked like a back press, then handled by the superclass.
        if (item.getItemId() == android.R.id.home) {
            BoardingPassTracking.trackBackButtonTapped();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brightness is raised each time the activity resumes, not just on creation.
        ContextExtensionsKt.setMaxBrightnessToActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so a late result cannot touch the adapter or indicator
        // of a destroyed activity.
        if (boardingPassDisposable != null) {
            boardingPassDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Non-static inner class, so each page can read the activity's gate number and terminal.
     */
    public class BoardingPassPagerAdapter extends PagerAdapter {

        private List<BoardingPass> boardingPasses;

        private BoardingPass getBoardingPassForPosition(int pos) {
            return boardingPasses.get(pos);
        }

        /**
         * Replaces the list reference without copying it, then notifies the pager.
         */
        void setBoardingPasses2(List<BoardingPass> boardingPasses) {
            this.boardingPasses = boardingPasses;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((BoardingPassView) object);
        }

        @Override
        public int getCount() {
            return boardingPasses != null ? boardingPasses.size() : 0;
        }

        @Override
        public float getPageWidth(int position) {
            // With several passes each page takes 96% of the width, so an edge of the neighbouring
            // pass stays visible; a single pass fills the pager.
            return getCount() > 1 ? 0.96f : 1f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new BoardingPassView is built for every instantiated position and removed again in
            // destroyItem.
            final BoardingPassView view = new BoardingPassView(container.getContext());
            view.setBoardingPass(getBoardingPassForPosition(position), departureGateNumber, departureGateTerminal);
            container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key object.
            return view == o;
        }
    }
}
