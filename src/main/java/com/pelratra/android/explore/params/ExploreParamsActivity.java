/*
 * Lets the user edit the origin airport and travel dates for an explore search. Dates can be a
 * month range, an anytime span or exact dates with flex options. Edits live in local fields that
 * survive recreation through the saved-instance bundle, and they are seeded from exploreState only
 * while still null. exploreState arrives by local broadcast while the activity is resumed. Airport
 * picking and exact-date picking run as separate activities whose results come back through
 * onActivityResult. The apply button writes the edits into exploreState only when a search is
 * needed, and its result tells the caller whether to fetch new results.
 */
package com.pelratra.android.explore.params;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.BrandConfig;
import com.pelratra.android.calendar.CalendarBuilder;
import com.pelratra.android.calendar.CalendarResults;
import com.pelratra.android.calendar.RangeBehavior;
import com.pelratra.android.common.flex.FlexOption;
import com.pelratra.android.explore.ExploreAnalytics;
import com.pelratra.android.explore.ExploreBaseActivity;
import com.pelratra.android.explore.net.ExploreBroadcastAction;
import com.pelratra.android.explore.net.ExploreDatesMode;
import com.pelratra.android.momondo.common.dates.DateSelectorActivity;
import com.pelratra.android.momondo.common.dates.DateMillisConverter;
import com.pelratra.android.momondo.flights.dates.FlightDateSelectorParameters;
import com.pelratra.android.momondo.flights.dates.FlightDateSelectorViewModel;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.SmartyBuilder;
import com.pelratra.android.smarty.SmartyKind;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.SmartyIntents;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class ExploreParamsActivity extends ExploreBaseActivity {

    /**
     * Used only when the date picker opens outside exact-dates mode, to derive the preselected
     * last date from today.
     */
    private static final int DEFAULT_TRIP_LENGTH_DAYS = 2;
    /**
     * Each key pairs a field written in onSaveInstanceState with the read in onCreate.
     */
    private static final String KEY_SELECTED_FIRST_DATE = "ExploreParamsActivity.KEY_SELECTED_FIRST_DATE";
    private static final String KEY_SELECTED_LAST_DATE = "ExploreParamsActivity.KEY_SELECTED_LAST_DATE";
    private static final String KEY_DATES_MODE = "ExploreParamsActivity.KEY_DATES_MODE";
    private static final String KEY_AIRPORT_PARAMS = "ExploreParamsActivity.KEY_AIRPORT_PARAMS";
    private static final String KEY_HIGHLIGHT_ANYTIME = "ExploreParamsActivity.KEY_HIGHLIGHT_ANYTIME";
    private static final String KEY_DEPARTURE_FLEX = "ExploreParamsActivity.KEY_DEPARTURE_FLEX";
    private static final String KEY_RETURN_FLEX = "ExploreParamsActivity.KEY_RETURN_FLEX";

    private View scrollRoot;
    private View airportLayout;
    private TextView airportCode;
    private TextView airportName;
    private ExploreTravelMonthsLayout travelMonthsLayout;
    private Button applyButton;

    private DateTimeFormatter monthFormatter;
    private DateTimeFormatter yearFormatter;

    /**
     * The current query's airport code, refreshed on every updateUi. It is shown and compared
     * whenever no airport has been picked.
     */
    private String queryAirportCode;

    private ExploreStateReceiver receiver;

    /**
     * Gates the anytime highlight. A month range that happens to span the full period still isn't
     * highlighted after month clicks, because they clear this flag.
     */
    private boolean canHighlightAnyTimeRow;

    /**
     * A null value in any of these means not yet seeded. updateUi then copies it from
     * exploreState.
     */
    private ExploreDatesMode datesMode;
    private LocalDate selectedFirstDate;
    private LocalDate selectedLastDate;
    private FlexOption departureFlex;
    private FlexOption returnFlex;
    private FlightSearchAirportParams searchAirportParams;

    @Override
    protected boolean isFetchNewResultsOnFreshStart() {
        return false;
    }

    @Override
    protected void onStartingNetworking() {
        // NOOP
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.explore_params_activity);

        getSupportActionBar().b(R.string.EXPLORE_DEPARTURE_DETAILS_TITLE);

        // On a fresh start every field is null except canHighlightAnyTimeRow, which defaults to
        // true.
        selectedFirstDate = savedInstanceState == null ? null : (LocalDate) savedInstanceState.getSerializable(KEY_SELECTED_FIRST_DATE);
        selectedLastDate = savedInstanceState == null ? null : (LocalDate) savedInstanceState.getSerializable(KEY_SELECTED_LAST_DATE);
        datesMode = savedInstanceState == null ? null : (ExploreDatesMode) savedInstanceState.getSerializable(KEY_DATES_MODE);
        searchAirportParams = savedInstanceState == null ? null : (FlightSearchAirportParams) savedInstanceState.getParcelable(KEY_AIRPORT_PARAMS);
        canHighlightAnyTimeRow = savedInstanceState == null || savedInstanceState.getBoolean(KEY_HIGHLIGHT_ANYTIME);
        departureFlex = savedInstanceState == null ? null : (FlexOption) savedInstanceState.getSerializable(KEY_DEPARTURE_FLEX);
        returnFlex = savedInstanceState == null ? null : (FlexOption) savedInstanceState.getSerializable(KEY_RETURN_FLEX);

        findViews();

        // Formatter patterns come from string resources, and the formatters are passed down to
        // every month cell.
        monthFormatter = DateTimeFormatter.ofPattern(getString(R.string.SHORT_MONTH));
        yearFormatter = DateTimeFormatter.ofPattern(getString(R.string.LONG_YEAR));

        applyButton.setText(R.string.EXPLORE_SEARCH_BUTTON);
        applyButton.setOnClickListener((v) -> {
            ExploreAnalytics.onExploreButtonClicked();
            // This is false while exploreState is null, so the caller is told not to fetch and no
            // state is written.
            boolean isFetchNewResults = isStartSearch();
            if (isFetchNewResults) {
                // Only one analytics event is logged, and the month-range check goes first. The
                // checks compare with the state before it is overwritten below.
                if (areMonthsRangeChanged()) {
                    ExploreAnalytics.onMonthRangeFilterSet();
                } else if (areExactDatesChanged()) {
                    ExploreAnalytics.onExactDatesFilterSet();
                }
                // The writes follow the analytics checks, because those checks read the previous
                // values from exploreState.
                exploreState.setSelectedFirstDate(selectedFirstDate);
                exploreState.setSelectedLastDate(selectedLastDate);
                exploreState.setSelectedAirportParams(searchAirportParams);
                exploreState.setDepartureFlex(departureFlex);
                exploreState.setReturnFlex(returnFlex);
                exploreState.setDatesMode(datesMode);
            }
            // RESULT_OK is returned even when nothing changed. The extra alone tells the caller
            // whether to refetch.
            setResult(RESULT_OK, new Intent().putExtra("ExploreMapActivity.EXTRA_FETCH_NEW_RESULTS", isFetchNewResults));
            finish();
        });

        updateUi();
    }

    /**
     * Uses the same date comparison as areMonthsRangeChanged but only in exact-dates mode, so at
     * most one of the two is true. A mode switch with identical dates counts for neither.
     */
    private boolean areExactDatesChanged() {
        return (!selectedFirstDate.equals(exploreState.getSelectedFirstDate())
                || !selectedLastDate.equals(exploreState.getSelectedLastDate()))
                && datesMode == ExploreDatesMode.EXACT_DATES;
    }

    private boolean areMonthsRangeChanged() {
        return (!selectedFirstDate.equals(exploreState.getSelectedFirstDate())
                || !selectedLastDate.equals(exploreState.getSelectedLastDate()))
                && datesMode != ExploreDatesMode.EXACT_DATES;
    }

    /**
     * A fatal error in the last results forces a new search even when every parameter is
     * unchanged.
     */
    private boolean isStartSearch() {
        return exploreState != null && (exploreState.isFatalError() || areSelectedParamsDifferent());
    }

    /**
     * Flex options count only in exact-dates mode. In month or anytime mode, a different flex
     * alone does not start a search. Airports are compared by code, with the query code as the
     * fallback on both sides.
     */
    private boolean areSelectedParamsDifferent() {
        return !selectedFirstDate.equals(exploreState.getSelectedFirstDate())
                || !selectedLastDate.equals(exploreState.getSelectedLastDate())
                || !datesMode.equals(exploreState.getDatesMode())
                || (datesMode == ExploreDatesMode.EXACT_DATES
                && (!departureFlex.equals(exploreState.getDepartureFlex())
                || !returnFlex.equals(exploreState.getReturnFlex())))
                || !getSelectedAirportCode().equals(getExploreStateAirportCode());
    }

    /**
     * The code that was picked, or the query's own code when nothing has been picked.
     */
    private String getSelectedAirportCode() {
        return searchAirportParams == null ? queryAirportCode : searchAirportParams.getAirportCode();
    }

    /**
     * Uses the same fallback as getSelectedAirportCode, so with no airport picked on either side
     * the query code is compared with itself and matches.
     */
    private String getExploreStateAirportCode() {
        return exploreState.getSelectedAirportParams() == null ? exploreState.getQuery().getAirportCode() : exploreState.getSelectedAirportParams().getAirportCode();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_SELECTED_FIRST_DATE, selectedFirstDate);
        outState.putSerializable(KEY_SELECTED_LAST_DATE, selectedLastDate);
        outState.putSerializable(KEY_DATES_MODE, datesMode);
        outState.putSerializable(KEY_DEPARTURE_FLEX, departureFlex);
        outState.putSerializable(KEY_RETURN_FLEX, returnFlex);
        outState.putParcelable(KEY_AIRPORT_PARAMS, searchAirportParams);
        outState.putBoolean(KEY_HIGHLIGHT_ANYTIME, canHighlightAnyTimeRow);
    }

    /**
     * Must run after setContentView, otherwise the lookups find nothing.
     */
    private void findViews() {
        scrollRoot = findViewById(R.id.scrollRoot);
        airportLayout = findViewById(R.id.airportLayout);
        airportCode = (TextView) findViewById(R.id.airportCode);
        airportName = (TextView) findViewById(R.id.airportName);
        travelMonthsLayout = (ExploreTravelMonthsLayout) findViewById(R.id.travelMonthsLayout);
        applyButton = (Button) findViewById(R.id.applyButton);
    }

    /**
     * Runs from onCreate and on every results broadcast. Only null fields are filled, so restored
     * values and the user's unsaved edits survive new broadcasts. Until state arrives, the content
     * and the apply button stay hidden, so nothing can be applied.
     */
    private void updateUi() {
        if (exploreState != null) {
            queryAirportCode = exploreState.getQuery().getAirportCode();
            if (selectedFirstDate == null) {
                selectedFirstDate = exploreState.getSelectedFirstDate();
            }

            if (selectedLastDate == null) {
                selectedLastDate = exploreState.getSelectedLastDate();
            }

            if (searchAirportParams == null) {
                searchAirportParams = exploreState.getSelectedAirportParams();
            }
            if (datesMode == null) {
                datesMode = exploreState.getDatesMode();
            }
            if (departureFlex == null) {
                departureFlex = exploreState.getDepartureFlex();
            }
            if (returnFlex == null) {
                returnFlex = exploreState.getReturnFlex();
            }
            updateAirportUi();
            updateMonthsUi();
            scrollRoot.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.VISIBLE);
        } else {
            scrollRoot.setVisibility(View.GONE);
            applyButton.setVisibility(View.GONE);
        }
    }

    /**
     * The anytime row is highlighted only when the flag allows it and the current dates match the
     * full available span.
     */
    private void updateMonthsUi() {
        if (exploreState != null) {
            travelMonthsLayout.updateUi(
                    exploreState.getEarliestFirstMonth(), selectedFirstDate, selectedLastDate,
                    departureFlex, returnFlex,
                    monthFormatter, yearFormatter,
                    this::onMonthClicked, this::onAnyTimeClicked, canHighlightAnyTimeRow && isAnyTimeSelected(), this::onExactDatesClicked, datesMode
            );
        }
    }

    /**
     * True when the mode is not exact dates and the dates equal the earliest first month and the
     * latest last month. onAnyTimeClicked always produces this.
     */
    private boolean isAnyTimeSelected() {
        return datesMode != ExploreDatesMode.EXACT_DATES
                && exploreState.getEarliestFirstMonth().equals(selectedFirstDate)
                && exploreState.getLatestLastMonth().equals(selectedLastDate);
    }

    private void updateAirportUi() {
        if (searchAirportParams != null) {
            airportCode.setText(searchAirportParams.getAirportCode());
            airportName.setText(searchAirportParams.getDisplayName());
            airportName.setVisibility(View.VISIBLE);
        } else {
            airportCode.setText(queryAirportCode);
            airportName.setVisibility(View.GONE);
        }

        // The listener is reinstalled on every call. The request code comes from an integer
        // resource that onActivityResult matches.
        airportLayout.setOnClickListener((view) -> {
            ExploreAnalytics.onOriginAirportRowClicked();
            startActivityForResult(
                    new SmartyBuilder(this)
                            .setSmartyKind(SmartyKind.FLIGHT)
                            .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                            .build(),
                    getResources().getInteger(R.integer.REQUEST_SMARTY_SOURCE)
            );
        });
    }

    /**
     * This is a two-click range selection. For example, from anytime mode a click sets MONTHS with
     * first and last both equal to the clicked month. A second click may extend one end. A third
     * click, with first no longer equal to last, starts a new single-month selection.
     */
    private void onMonthClicked(LocalDate month) {
        if (exploreState != null) {
            // a single selected month is extended to a range by the second click
            if (datesMode == ExploreDatesMode.MONTHS && selectedFirstDate.equals(selectedLastDate)) {
                // If the first check passes, the first date moves to the clicked month. Otherwise,
                // if the second check passes, the last date moves. If neither passes, the
                // selection stays as it is.
                if (month.d(selectedFirstDate)) {
                    selectedFirstDate = month;
                    canHighlightAnyTimeRow = false;
                    updateMonthsUi();
                } else if (month.c(selectedLastDate)) {
                    selectedLastDate = month;
                    canHighlightAnyTimeRow = false;
                    updateMonthsUi();
                }
            } else {
                datesMode = ExploreDatesMode.MONTHS;
                selectedFirstDate = month;
                selectedLastDate = month;
                canHighlightAnyTimeRow = false;
                updateMonthsUi();
            }
            // This is logged for every click once state exists, even when no branch above changed
            // the selection.
            ExploreAnalytics.onMonthRangeFilterSelected();
        }
    }

    /**
     * Selects the whole available span and turns the highlight flag back on, so the anytime row
     * shows as selected.
     */
    private void onAnyTimeClicked() {
        if (exploreState != null) {
            ExploreAnalytics.onAnytimeSelected();
            selectedFirstDate = exploreState.getEarliestFirstMonth();
            selectedLastDate = exploreState.getLatestLastMonth();
            canHighlightAnyTimeRow = true;
            datesMode = ExploreDatesMode.ANYTIME;
            updateMonthsUi();
        }
    }

    private void onExactDatesClicked() {
        if (exploreState != null) {
            launchDatePicker();
        }
    }

    public void launchDatePicker() {
        startActivityForResult(createDatePickerIntent(), getIntResource(R.integer.REQUEST_DATE_PICKER));
    }

    private Intent createDatePickerIntent() {
        // Exact dates are preselected only when already in exact-dates mode. Otherwise the range
        // starts today and ends at a date derived from today with DEFAULT_TRIP_LENGTH_DAYS.
        LocalDate firstDate = datesMode == ExploreDatesMode.EXACT_DATES ? selectedFirstDate : LocalDate.now();
        LocalDate lastDate = datesMode == ExploreDatesMode.EXACT_DATES ? selectedLastDate : LocalDate.now().e(DEFAULT_TRIP_LENGTH_DAYS);
        // The brand flag picks the picker. One branch passes epoch millis through a view model,
        // and the other builds a calendar intent from LocalDates and the flex options.
        if (BrandConfig.isMomondo()) {
            FlightDateSelectorParameters selectorParameters = new FlightDateSelectorParameters(DateMillisConverter.epochMillisFromLocalDate(firstDate),
                    DateMillisConverter.epochMillisFromLocalDate(lastDate),
                    null,
                    null,
                    0,
                    false,
                    -1, // View.NO_ID
                    true,
                    null);
            return DateSelectorActivity.getActivityIntent(this, new FlightDateSelectorViewModel(selectorParameters));
        } else {
            CalendarBuilder calendarBuilder = new CalendarBuilder(this);

            calendarBuilder.setRangeBehavior(RangeBehavior.DATE_RANGE);

            // Valid dates start today and end at a bound derived from today.
            calendarBuilder.setValidDates(LocalDate.now(), LocalDate.now().b(1L));
            calendarBuilder.setPreselectedDates(firstDate, lastDate);

            calendarBuilder.setDepartFlexOption(departureFlex);
            calendarBuilder.setReturnFlexOption(returnFlex);
            calendarBuilder.setIncompleteDateRangeEndPlaceholder(getString(R.string.CALENDAR_RETURN_LABEL));
            return calendarBuilder.build();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The receiver is created once and reused. Registering on resume and unregistering on
        // pause means state updates arrive only while the activity is in the foreground.
        if (receiver == null) {
            receiver = new ExploreStateReceiver();
        }

        IntentFilter intentFilter = new IntentFilter("ExploreService.ACTION_EXPLORE_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

        // Registration comes first, so any broadcast sent during this call can reach the receiver.
        checkCurrencyFetchOrBroadcastResults();
    }

    @Override
    protected void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick or a missing intent is ignored.
        if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_SOURCE) && resultCode == RESULT_OK && intent != null) {
            SmartyResultAirport airport = (SmartyResultAirport) SmartyIntents.getSmartyItem(intent);
            if (airport != null) {
                String newAirportCode = airport.getAirportCode();
                // Choosing the same airport again changes nothing and logs no analytics. Only the
                // airport row is refreshed, not the months.
                if (searchAirportParams == null || !newAirportCode.equals(searchAirportParams.getAirportCode())) {
                    searchAirportParams = FlightSearchAirportParams.FlightSearchAirportParamsBuilder.buildFrom(airport);
                    ExploreAnalytics.onNewOriginSelected();
                    updateAirportUi();
                }
            }
        } else if (requestCode == getIntResource(R.integer.REQUEST_DATE_PICKER)) {
            // Any result code is passed on, and the handler ignores everything except RESULT_OK.
            handleDatePickerResult(resultCode, intent);
        }
    }

    /**
     * On success this overwrites both dates and both flex options and switches to exact-dates
     * mode. The highlight flag is left as it is, but isAnyTimeSelected is false in this mode, so
     * no anytime highlight appears.
     */
    private void handleDatePickerResult(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            ExploreAnalytics.onExactDatesSelected();
            LocalDate departDate = CalendarResults.getRangeStart(intent);
            FlexOption departFlex = CalendarResults.getDepartFlexOption(intent);
            LocalDate returnDate = CalendarResults.getRangeEnd(intent);
            FlexOption returnFlex = CalendarResults.getReturnFlexOption(intent);
            selectedFirstDate = departDate;
            selectedLastDate = returnDate;
            departureFlex = departFlex;
            this.returnFlex = returnFlex;
            datesMode = ExploreDatesMode.EXACT_DATES;
            updateMonthsUi();
        }
    }

    private class ExploreStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // exploreState is replaced by the state in every broadcast, whatever its action. Only
            // results broadcasts refresh the UI.
            exploreState = intent.getParcelableExtra("ExploreService.EXTRA_STATE");

            if (ExploreBroadcastAction.RESULTS.matches(intent)) {
                if (exploreState.isFatalError()) {
                    // The error dialog is queued as a pending action rather than shown directly.
                    addPendingAction(() -> exploreState.showErrorDialog(ExploreParamsActivity.this, getSupportFragmentManager()));
                }

                // Because updateUi fills only null fields, a results broadcast doesn't discard the
                // user's edits.
                updateUi();
            }
        }
    }
}
