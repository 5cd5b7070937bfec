/*
 * Lets the user set up a flight price alert of one of several page types (lowest fares, top
 * cities, or exact one-way or round-trip dates), keeping every choice in fields that survive
 * recreation through the saved-state bundle. Rows open dialogs, the airport picker or the date
 * selector; each result writes a field and then redraws only the rows it affects. A throttled tap
 * on the add button runs a chain: an optional sign-in gate, a check for connectivity, the
 * notification-permission step, and finally createAlert. createAlert picks a builder by page type,
 * and a feature flag decides whether the request goes to the activity-scoped PriceAlertViewModel
 * or to PriceAlertsService.
 */
package com.pelratra.android.pricealerts.params;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources;
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;
import com.pelratra.android.appbase.AppBaseResources;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.common.data.tracking.Vertical;
import com.pelratra.android.common.ui.lifecycle.CommandBinder;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.ui.tooling.view.RxViews;
import com.pelratra.android.core.util.BundleUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.DateSelectorResults;
import com.pelratra.android.dateselector.flights.FlightDateSelectorParameters;
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass;
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest;
import com.pelratra.android.pricealerts.model.PriceAlertDestination;
import com.pelratra.android.pricealerts.model.PriceAlertFrequency;
import com.pelratra.android.pricealerts.model.TimeFrame;
import com.pelratra.android.pricealerts.params.flight.PriceAlertNonstopOnlyDialog;
import com.pelratra.android.pricealerts.params.flight.PriceAlertPageType;
import com.pelratra.android.pricealerts.params.flight.PriceAlertPageTypeDialog;
import com.pelratra.android.pricealerts.params.flight.PriceAlertTimeframeDialog;
import com.pelratra.android.pricealerts.params.flight.PriceAlertTopCitiesDialog;
import com.pelratra.android.pricealerts.params.flight.PriceAlertTravelersCabinDialog;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel;
import com.pelratra.android.search.flight.data.model.TripType;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyKind;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.model.SmartyDefaults;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.tracking.lannenex.CalendarEvent;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import action.ActionBindingsKt;
import app.datetime.LocalDateUtilsKt;
import app.pricealerts.bridge.PriceAlertRequestFactory;
import com.pelratra.android.pricealerts.params.PriceAlertDefaults;
import locator.ServiceLocator;
import apprating.AppRatingCondition;
import apprating.AppRatingConditionTracker;
import app.smarty.lannenex.LannenexSmartyBundle;
import app.viewmodel.FragmentViewModels;

/**
 * Acts as the listener for the five option dialogs it opens, so each dialog reports its choice
 * straight back through one of the callback methods below.
 */
public class PriceAlertAddFlightAlertFragment extends BaseFragment implements PriceAlertPageTypeDialog.PageTypeListener,
        PriceAlertTopCitiesDialog.TopCitiesListener, PriceAlertTimeframeDialog.TimeframeListener,
        PriceAlertNonstopOnlyDialog.NonstopOnlyListener, PriceAlertTravelersCabinDialog.OnTravelersCabinChangedListener {

    /**
     * Keys for onSaveInstanceState and onCreate; each key must be written and read with the same
     * helper (enum, parcelable, date, integer or boolean) or the restored value is lost.
     */
    private static final String KEY_PAGE_TYPE = "WatchlistAddFlightAlertFragment.KEY_PAGE_TYPE";
    private static final String KEY_ORIGIN = "WatchlistAddFlightAlertFragment.KEY_ORIGIN";
    private static final String KEY_DESTINATION = "WatchlistAddFlightAlertFragment.KEY_DESTINATION";
    private static final String KEY_TOP_CITY = "WatchlistAddFlightAlertFragment.KEY_TOP_CITY";
    private static final String KEY_DEPART_DATE = "WatchlistAddFlightAlertFragment.KEY_DEPART_DATE";
    private static final String KEY_RETURN_DATE = "WatchlistAddFlightAlertFragment.KEY_RETURN_DATE";
    private static final String KEY_TIMEFRAME = "WatchlistAddFlightAlertFragment.KEY_TIMEFRAME";
    private static final String KEY_NONSTOP_ONLY = "WatchlistAddFlightAlertFragment.KEY_NONSTOP_ONLY";
    private static final String KEY_TRAVELERS_COUNT = "WatchlistAddFlightAlertFragment.KEY_TRAVELERS_COUNT";
    private static final String KEY_CABIN_CLASS = "WatchlistAddFlightAlertFragment.KEY_CABIN_CLASS";
    private static final String KEY_MAXIMUM_PRICE = "WatchlistAddFlightAlertFragment.KEY_MAXIMUM_PRICE";

    /**
     * Collaborators are fetched from the service locator at construction, so they are ready before
     * onCreate runs.
     */
    private final I18NUtils i18NUtils = ServiceLocator.get(I18NUtils.class);
    private final PriceAlertRequestFactory priceAlertsAppUtils = ServiceLocator.get(PriceAlertRequestFactory.class);
    private final CurrencyRepository currencyRepository = ServiceLocator.get(CurrencyRepository.class);
    private final AppRatingConditionTracker appRatingConditionTracker = ServiceLocator.get(AppRatingConditionTracker.class);
    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);

    private View pageTypeRow;
    private TextView pageTypeText;
    private View originRow;
    private TextView originText;
    private View destinationRow;
    private TextView destinationText;
    private TextInputLayout datesRow;
    private TextView datesText;
    private View nonstopRow;
    private TextView nonstopText;
    private TextInputLayout priceTextInputLayout;
    private TextView priceText;
    private TextView addButton;
    private View travelersCabinRow;
    private TextView travelersCabinText;

    /**
     * Current form state, filled in onCreate from saved state or defaults and changed only by the
     * picker results and dialog callbacks.
     */
    private PriceAlertPageType pageType;
    private FlightSearchAirportParams origin;
    private FlightSearchAirportParams destination;
    private PriceAlertDestination topCity;
    private LocalDate departDate;
    private LocalDate returnDate;
    private TimeFrame timeframe;
    private boolean nonstopOnly;
    private AbstractPTCParams travelersCount;
    private PriceAlertCabinClass cabinClass;
    /**
     * Saved and restored with the rest of the state, but the create methods parse the maximum
     * price from priceText instead.
     */
    private Integer maximumPrice;
    private PriceAlertsViewModel priceAlertAddFlightAlertViewModel;
    private PriceAlertViewModel priceAlertV2ViewModel;
    /**
     * Registered in a field initializer because AndroidX only accepts registerForActivityResult
     * while the fragment is being created. A finished sign-in that returns RESULT_OK with data
     * carries on to the notification-permission step, the same point the signed-in path reaches; a
     * cancelled sign-in does nothing.
     */
    private final ActivityResultLauncher<Intent> loginIntentResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            requestNotificationPermission();
        }
    });

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Click listeners go on both the row and its text so a tap anywhere on the row opens the
        // same picker; the views come from onCreateView, which runs first.
        super.onActivityCreated(savedInstanceState);

        pageTypeRow.setOnClickListener(v -> openPageType());
        pageTypeText.setOnClickListener(v -> openPageType());
        originRow.setOnClickListener(v -> openOrigin());
        originText.setOnClickListener(v -> openOrigin());
        destinationRow.setOnClickListener(v -> openDestination());
        destinationText.setOnClickListener(v -> openDestination());
        datesRow.setOnClickListener(v -> openDates());
        datesText.setOnClickListener(v -> openDates());
        nonstopRow.setOnClickListener(v -> openNonstop());
        nonstopText.setOnClickListener(v -> openNonstop());
        travelersCabinRow.setOnClickListener(v -> openTravelersCabin());
        travelersCabinText.setOnClickListener(v -> openTravelersCabin());

        addButton.setText(PriceAlertMessage.ADD_ALERT_BUTTON.getMessage());
        // throttleFirst passes the first click and drops any others within one second of it, so a
        // double tap cannot send two alerts: taps at 0 ms and 400 ms trigger once, and a tap at
        // 1200 ms triggers again. The subscription goes through addSubscription, and errors are
        // logged, not thrown.
        addSubscription(
                RxViews.clicks(addButton)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> gateAlertOrCreateAlert(), RxErrorHandlers.rx3LogExceptions())
        );

        // Draws every row from the state that onCreate set up.
        updateUi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both airport-picker request codes go to one handler, which tells origin from destination
        // by the code. Cancelled results and results with no data are ignored and leave the state
        // unchanged.
        if ((requestCode == getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_SOURCE)
                || requestCode == getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_DESTINATION))
                && resultCode == Activity.RESULT_OK && data != null) {
            handleSmartyResult(requestCode, data);
        } else if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_DATE_PICKER)
                && resultCode == Activity.RESULT_OK && data != null) {
            handleCalendarResult(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created and the bottom-sheet result listener is registered here,
        // before any view exists; onCreateView binds to this view model, so this must run first.
        priceAlertAddFlightAlertViewModel = FragmentViewModels.getViewModel(this, PriceAlertsViewModel.class);
        setResultListener();

        if (savedInstanceState != null) {
            // Restores each field with the same helper that wrote it. Enums that come back null
            // fall back to WORLD_CITIES, ANYTIME or the default cabin class, while origin,
            // destination, dates, travelers and maximum price keep whatever the bundle holds.
            pageType = BundleUtils.getEnum(savedInstanceState, KEY_PAGE_TYPE, PriceAlertPageType.class);
            origin = savedInstanceState.getParcelable(KEY_ORIGIN);
            destination = savedInstanceState.getParcelable(KEY_DESTINATION);
            PriceAlertDestination savedTopCity = BundleUtils.getEnum(savedInstanceState, KEY_TOP_CITY, PriceAlertDestination.class);
            topCity = savedTopCity == null ? PriceAlertDestination.WORLD_CITIES : savedTopCity;
            departDate = BundleUtils.getLocalDate(savedInstanceState, KEY_DEPART_DATE);
            returnDate = BundleUtils.getLocalDate(savedInstanceState, KEY_RETURN_DATE);
            TimeFrame savedTimeframe = BundleUtils.getEnum(savedInstanceState, KEY_TIMEFRAME, TimeFrame.class);
            timeframe = savedTimeframe == null ? TimeFrame.ANYTIME : savedTimeframe;
            nonstopOnly = savedInstanceState.getBoolean(KEY_NONSTOP_ONLY);
            travelersCount = savedInstanceState.getParcelable(KEY_TRAVELERS_COUNT);
            PriceAlertCabinClass savedCabinClass = BundleUtils.getEnum(savedInstanceState, KEY_CABIN_CLASS, PriceAlertCabinClass.class);
            cabinClass = savedCabinClass == null ? PriceAlertDefaults.getDefaultCabinClass(getContext()) : savedCabinClass;
            maximumPrice = BundleUtils.getInteger(savedInstanceState, KEY_MAXIMUM_PRICE);
        } else {
            Context context = getContext();
            // First launch: start on lowest fares, with airports, dates, travelers and cabin from
            // PriceAlertDefaults.
            pageType = PriceAlertPageType.LOWEST_FARES;
            origin = PriceAlertDefaults.getDefaultOrigin(context);
            destination = PriceAlertDefaults.getDefaultDestination(context);

            // When the default destination has a null or empty airport code, the picker's own
            // default destination takes its place, so the destination row always has an airport to
            // show.
            if (TextUtils.isEmpty(destination.getAirportCode())) {
                destination = FlightSearchAirportParams.FlightSearchAirportParamsBuilder.buildFrom(SmartyDefaults.defaultDestination(context));
            }
            topCity = PriceAlertDestination.WORLD_CITIES;
            // Both default dates are worked out from the default origin, which must be set just
            // above.
            departDate = PriceAlertDefaults.getDefaultDepartDate(context, origin);
            returnDate = PriceAlertDefaults.getDefaultReturnDate(context, origin);
            timeframe = TimeFrame.ANYTIME;
            nonstopOnly = false;
            travelersCount = PriceAlertDefaults.getDefaultTravelersPtcParam(context);
            cabinClass = PriceAlertDefaults.getDefaultCabinClass(context);
            // null means no price limit until the user types one.
            maximumPrice = null;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only looks up views and binds observers; listeners and text are set in
        // onActivityCreated.
        View view = inflater.inflate(AppResources.LayoutIds.pricealert_addalert_flight_fragment, container, false);
        pageTypeRow = view.findViewById(AppResources.ViewIds.pageTypeRow);
        pageTypeText = (TextView) view.findViewById(AppResources.ViewIds.pageTypeText);
        originRow = view.findViewById(AppResources.ViewIds.originRow);
        originText = (TextView) view.findViewById(AppResources.ViewIds.originText);
        destinationRow = view.findViewById(AppResources.ViewIds.destinationRow);
        destinationText = (TextView) view.findViewById(AppResources.ViewIds.destinationText);
        datesRow = (TextInputLayout) view.findViewById(AppResources.ViewIds.datesRow);
        datesText = (TextView) view.findViewById(AppResources.ViewIds.datesText);
        nonstopRow = view.findViewById(AppResources.ViewIds.nonstopRow);
        nonstopText = (TextView) view.findViewById(AppResources.ViewIds.nonstopText);
        travelersCabinRow = view.findViewById(AppResources.ViewIds.travelersCabinRow);
        travelersCabinText = (TextView) view.findViewById(AppResources.ViewIds.travelersCabinText);
        priceTextInputLayout = (TextInputLayout) view.findViewById(AppResources.ViewIds.priceRow);
        priceText = (TextView) view.findViewById(AppResources.ViewIds.priceText);
        addButton = (TextView) view.findViewById(AppResources.ViewIds.addButton);

        // Binds the view model's actions and snackbar commands to this fragment and its view
        // lifecycle, so they stop when the view is destroyed.
        ActionBindingsKt.bindTo(priceAlertAddFlightAlertViewModel.getAction(), this);
        CommandBinder.bindTo(priceAlertAddFlightAlertViewModel.getSnackbarMessageCommand(), getViewLifecycleOwner(), view, null);

        // Scoped to the host activity, so this instance is shared with any other fragment that
        // asks the same activity for PriceAlertViewModel; it handles the create requests when the
        // feature flag is on.
        priceAlertV2ViewModel = new ViewModelProvider(requireActivity()).get(PriceAlertViewModel.class);

        return view;
    }

    @Override
    public void onNonstopOnlyChanged(boolean nonstopOnly) {
        this.nonstopOnly = nonstopOnly;
        updateNonstopOnlyUi();
    }

    @Override
    public void onPageTypeSelected(PriceAlertPageType pageType) {
        this.pageType = pageType;
        updateUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes every state field under the keys that onCreate reads, including null values;
        // enums, dates and the Integer go through BundleUtils.
        super.onSaveInstanceState(outState);
        BundleUtils.putEnum(outState, KEY_PAGE_TYPE, pageType);
        outState.putParcelable(KEY_ORIGIN, origin);
        outState.putParcelable(KEY_DESTINATION, destination);
        BundleUtils.putEnum(outState, KEY_TOP_CITY, topCity);
        BundleUtils.putLocalDate(outState, KEY_DEPART_DATE, departDate);
        BundleUtils.putLocalDate(outState, KEY_RETURN_DATE, returnDate);
        BundleUtils.putEnum(outState, KEY_TIMEFRAME, timeframe);
        outState.putBoolean(KEY_NONSTOP_ONLY, nonstopOnly);
        outState.putParcelable(KEY_TRAVELERS_COUNT, travelersCount);
        BundleUtils.putEnum(outState, KEY_CABIN_CLASS, cabinClass);
        BundleUtils.putInteger(outState, KEY_MAXIMUM_PRICE, maximumPrice);
    }

    @Override
    public void onTimeframeSelected(TimeFrame timeframe) {
        this.timeframe = timeframe;
        updateDatesUi();
    }

    @Override
    public void onTopCitySelected(PriceAlertDestination topCity) {
        this.topCity = topCity;
        updateDestinationUi();
    }

    @Override
    public void onTravelersCabinChanged(AbstractPTCParams travelersCount, PriceAlertCabinClass cabinClass) {
        this.travelersCount = travelersCount;
        this.cabinClass = cabinClass;
        updateTravelersCabinUi();
    }

    /**
     * Runs only at the end of the sign-in and permission chain. The switch covers every page type
     * this screen offers, and the AssertionError catches any other value.
     */
    private void createAlert() {
        switch (pageType) {
            case LOWEST_FARES:
                createLowestFaresAlert();
                break;
            case TOP_CITIES:
                createTopCitiesAlert();
                break;
            case EXACT_DATES_ROUND_TRIP:
            case EXACT_DATES_ONE_WAY:
                createExactDatesAlert();
                break;
            default:
                throw new AssertionError("pageType must be one of the above");
        }

        // The rating condition fires as soon as the request is handed off; it does not wait for
        // the alert to be created.
        appRatingConditionTracker.triggerUserCondition(AppRatingCondition.CREATED_PRICE_ALERT, Vertical.FLIGHTS);
    }

    /**
     * The departDate parameter hides the field. The range start comes from this.departDate, and
     * the range end comes from the parameter, which openDates fills with the current or implied
     * return date. isSingleStop asks for a single date when the alert is one-way.
     */
    private Intent createDateSelectorIntent(LocalDate departDate, boolean isSingleStop) {
        final Context context = getContext();
        // Null-safe on origin and destination: a missing airport sends a null code to the date
        // selector.
        final String originAirportCode = origin != null ? origin.getAirportCode() : null;
        final String destinationAirportCode = destination != null ? destination.getAirportCode() : null;
        boolean isOneWay = pageType == PriceAlertPageType.EXACT_DATES_ONE_WAY;
        boolean isRoundTrip = pageType == PriceAlertPageType.EXACT_DATES_ROUND_TRIP;
        // Only the two exact-date page types have a trip type; any other page type sends null.
        final String tripType;
        if (isOneWay) {
            tripType = TripType.ONEWAY.getGoogleAnalyticsKey();
        } else if (isRoundTrip) {
            tripType = TripType.ROUNDTRIP.getGoogleAnalyticsKey();
        } else {
            tripType = null;
        }
        final String stepText = context.getString(AppResources.StringResources.CALENDAR_RETURN_LABEL);

        // The earliest selectable date comes from the origin, the same rule validateDate uses, so
        // the calendar cannot offer a date that validateDate would move later.
        FlightDateSelectorParameters params = new FlightDateSelectorParameters(
                LocalDateUtilsKt.epochMillisFromLocalDate(this.departDate),
                LocalDateUtilsKt.epochMillisFromLocalDate(departDate),
                originAirportCode,
                destinationAirportCode,
                isSingleStop,
                -1,
                true,
                stepText,
                null,
                DatePickerFlexibleDateOption.EXACT,
                DatePickerFlexibleDateOption.EXACT,
                PriceAlertDefaults.getFlightExactDateAlertEarliestDate(origin),
                null,
                tripType
        );

        return DateSelectorActivity.getActivityIntent(context, new FlightDateSelectorViewModel(
                params,
                appConfig.Feature_Flight_Calendar_A11Y_Color(),
                CalendarEvent.PRICE_ALERT_FLIGHT,
                "pricealert"
        ));
    }

    /**
     * Flag-on path for exact dates: the return date is sent only for round trips, so a return date
     * left over from earlier round-trip choices is dropped for one-way alerts. The seven traveler
     * counts are sent one by one, and the maximum price is parsed from the current text of the
     * price field.
     */
    private void createExactDatesAlertV2() {
        priceAlertV2ViewModel.createExactFlightPriceAlert(
                priceAlertAddFlightAlertViewModel.createExactDatesAlertV2Request(
                        origin.getAirportCode(),
                        destination.getAirportCode(),
                        departDate,
                        pageType == PriceAlertPageType.EXACT_DATES_ROUND_TRIP ? returnDate : null,
                        nonstopOnly,
                        travelersCount.getAdultsCount(),
                        travelersCount.getStudentsCount(),
                        travelersCount.getSeniorsCount(),
                        travelersCount.getYouthsCount(),
                        travelersCount.getChildrenCount(),
                        travelersCount.getSeatInfantsCount(),
                        travelersCount.getLapInfantsCount(),
                        cabinClass,
                        priceAlertsAppUtils.generateMaximumPriceValue(priceText.getText().toString())
                )
        );
    }

    /**
     * Feature_Price_Alerts_Iris_V2 picks the request path, and the same check appears in each of
     * the three create methods. The legacy request also carries the login state, a weekly
     * frequency, the selected currency and an explicit one-way flag.
     */
    private void createExactDatesAlert() {
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            createExactDatesAlertV2();
        } else {
            PriceAlertsService.addAlert(new PriceAlertCreationRequest(
                    isUserLoggedIn(),
                    PriceAlertFrequency.WEEKLY,
                    currencyRepository.getSelectedCurrencyCode(),
                    origin.getAirportCode(),
                    destination.getAirportCode(),
                    departDate,
                    pageType == PriceAlertPageType.EXACT_DATES_ROUND_TRIP ? returnDate : null,
                    pageType == PriceAlertPageType.EXACT_DATES_ONE_WAY,
                    nonstopOnly,
                    travelersCount.getAdultsCount(),
                    travelersCount.getStudentsCount(),
                    travelersCount.getSeniorsCount(),
                    travelersCount.getYouthsCount(),
                    travelersCount.getChildrenCount(),
                    travelersCount.getSeatInfantsCount(),
                    travelersCount.getLapInfantsCount(),
                    cabinClass,
                    priceAlertsAppUtils.generateMaximumPriceValue(priceText.getText().toString())
            ));
        }
    }

    /**
     * Lowest-fares alerts send only the airports, the nonstop flag, the timeframe and the maximum
     * price; dates, travelers and cabin are not sent.
     */
    private void createLowestFaresAlertV2() {
        priceAlertV2ViewModel.createLowFareFlightPriceAlert(
                priceAlertAddFlightAlertViewModel.createLowestFaresAlertV2Request(
                        origin.getAirportCode(),
                        destination.getAirportCode(),
                        nonstopOnly,
                        timeframe,
                        priceAlertsAppUtils.generateMaximumPriceValue(priceText.getText().toString())
                )
        );
    }

    /**
     * Legacy path: same fields as the V2 request, plus login state, weekly frequency and the
     * selected currency code.
     */
    private void createLowestFaresAlert() {
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            createLowestFaresAlertV2();
        } else {
            PriceAlertsService.addAlert(new PriceAlertCreationRequest(
                    isUserLoggedIn(),
                    PriceAlertFrequency.WEEKLY,
                    currencyRepository.getSelectedCurrencyCode(),
                    origin.getAirportCode(),
                    destination.getAirportCode(),
                    nonstopOnly,
                    timeframe,
                    priceAlertsAppUtils.generateMaximumPriceValue(priceText.getText().toString())
            ));
        }
    }

    /**
     * Top-cities alerts have no destination airport; the chosen city group takes its place.
     */
    private void createTopCitiesAlertV2() {
        priceAlertV2ViewModel.createTopCitiesFlightPriceAlert(
                priceAlertAddFlightAlertViewModel.createTopCitiesAlertV2Request(
                        origin.getAirportCode(),
                        nonstopOnly,
                        timeframe,
                        topCity,
                        priceAlertsAppUtils.generateMaximumPriceValue(priceText.getText().toString())
                )
        );
    }

    /**
     * Legacy top-cities request: the origin and the city group, with no destination code.
     */
    private void createTopCitiesAlert() {
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            createTopCitiesAlertV2();
        } else {
            PriceAlertsService.addAlert(new PriceAlertCreationRequest(
                    isUserLoggedIn(),
                    PriceAlertFrequency.WEEKLY,
                    currencyRepository.getSelectedCurrencyCode(),
                    origin.getAirportCode(),
                    nonstopOnly,
                    timeframe,
                    topCity,
                    priceAlertsAppUtils.generateMaximumPriceValue(priceText.getText().toString())
            ));
        }
    }

    /**
     * When gating is on and nobody is signed in, sign-in starts through loginIntentResultLauncher
     * and the alert waits for its callback. Otherwise the permission step runs only through
     * doIfOnline.
     */
    private void gateAlertOrCreateAlert() {
        if (appConfig.Feature_Gate_Price_Alerts() && !loginController.isUserSignedIn()) {
            priceAlertAddFlightAlertViewModel.launchSignInWhenPriceAlertClicked(
                    loginIntentResultLauncher,
                    ContextUtils.castContextTo(getContext(), BaseActivity.class)
            );
        } else {
            doIfOnline(() -> {
                requestNotificationPermission();
            });
        }
    }

    /**
     * requestOrigin picks the tracking bundle for an origin or a destination search; the rest of
     * the picker setup is the same for both and marks the search as a price alert.
     */
    private Intent getSmartyIntent(boolean requestOrigin) {
        String screenName = getClass().getName();

        final Bundle lannenexDataBundle;
        if (requestOrigin) {
            lannenexDataBundle = ServiceLocator.get(LannenexSmartyBundle.class).fromUnknownVerticalOrigin(screenName);
        } else {
            lannenexDataBundle = ServiceLocator.get(LannenexSmartyBundle.class).fromUnknownVerticalDestination(screenName);
        }

        return (new SmartyIntentBuilder(getActivity()))
                .setSmartyKind(SmartyKind.FLIGHT_V2)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setIsPriceAlert(true)
                .setSearchHistoryEnabled(true)
                .setHideMulticityHistory(true)
                .setLannenexDataBundle(lannenexDataBundle)
                .build();
    }

    /**
     * The selector returns a range; its start and end replace both dates as they are, with no call
     * to validateDate, because the selector was already given the origin's earliest date.
     */
    private void handleCalendarResult(@NonNull Intent data) {
        departDate = DateSelectorResults.getRangeStart(data);
        returnDate = DateSelectorResults.getRangeEnd(data);

        updateDatesUi();
    }

    /**
     * The picker returns either a single airport or a whole past flight search; an airport takes
     * priority when both are present, and nothing changes when neither is.
     */
    private void handleSmartyResult(int requestCode, Intent data) {
        SmartyResultAirport smartyItem = (SmartyResultAirport) SmartyResultIntents.getSmartyItem(data);
        AccountHistoryFlightSearch historySearch = SmartyResultIntents.getFlightSearchHistory(data);

        if (smartyItem != null) {
            FlightSearchAirportParams airportParams = FlightSearchAirportParams.FlightSearchAirportParamsBuilder.buildFrom(smartyItem);

            // A new origin can move the earliest allowed date, so both dates are checked again and
            // the dates row is redrawn. A new destination leaves the dates as they are.
            if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_SOURCE)) {
                origin = airportParams;
                updateOriginUi();

                departDate = validateDate(departDate, origin);
                // a one-way search from history leaves no return date
                returnDate = returnDate != null ? validateDate(returnDate, origin) : null;

                updateDatesUi();
            } else {
                destination = airportParams;
                updateDestinationUi();
            }
        } else if (historySearch != null) {
            // A past search replaces airports, dates, travelers and cabin, but leaves the page
            // type as it is. Its dates still go through validateDate, so a past departure moves up
            // to the earliest allowed date for the new origin.
            origin = historySearch.getFirstLeg().getOriginAirportParams();
            destination = historySearch.getFirstLeg().getDestinationAirportParams();
            departDate = validateDate(historySearch.getFirstLeg().getDepartureDate(), origin);
            // Only round-trip searches give a return date, taken from the last leg's departure;
            // one-way searches clear it.
            returnDate = historySearch.isRoundTrip() ? validateDate(historySearch.getLastLeg().getDepartureDate(), origin) : null;
            travelersCount = historySearch.getOptions().getPtcParams();
            cabinClass = PriceAlertCabinClass.fromFlightCabinClass(historySearch.getOptions().getCabinClass());
            updateUi();
        }
    }

    private boolean isExactDatesAlertSelected() {
        return pageType == PriceAlertPageType.EXACT_DATES_ROUND_TRIP || pageType == PriceAlertPageType.EXACT_DATES_ONE_WAY;
    }

    /**
     * Exact-date page types open the calendar; every other page type opens the timeframe dialog.
     */
    private void openDates() {
        if (isExactDatesAlertSelected()) {
            // With no return date, the calendar's range end is one day after departure: a
            // departure on day D opens with D+1 as the end.
            LocalDate currentReturnDate = returnDate == null ? departDate.plusDays(1) : returnDate;
            boolean isSingleStop = pageType == PriceAlertPageType.EXACT_DATES_ONE_WAY;

            Intent intent = createDateSelectorIntent(currentReturnDate, isSingleStop);

            startActivityForResult(intent, getIntResource(AppResources.IntegerIds.REQUEST_DATE_PICKER));

        } else {
            PriceAlertTimeframeDialog.showDialog(this, timeframe);
        }
    }

    /**
     * The top-cities page type picks a city group in a dialog instead of an airport.
     */
    private void openDestination() {
        if (pageType == PriceAlertPageType.TOP_CITIES) {
            PriceAlertTopCitiesDialog.showDialog(this, topCity);
        } else {
            startActivityForResult(getSmartyIntent(false), getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_DESTINATION));
        }
    }

    private void openNonstop() {
        PriceAlertNonstopOnlyDialog.showDialog(this, nonstopOnly);
    }

    private void openOrigin() {
        startActivityForResult(getSmartyIntent(true), getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_SOURCE));
    }

    private void openPageType() {
        PriceAlertPageTypeDialog.showDialog(this, pageType);
    }

    private void openTravelersCabin() {
        PriceAlertTravelersCabinDialog.showDialog(this, travelersCount, cabinClass);
    }

    /**
     * Without permission, the bottom sheet opens and createAlert waits for its result through
     * setResultListener; with permission, the alert is created at once. Both paths need origin and
     * destination to be non-null.
     */
    private void requestNotificationPermission() {
        if (!priceAlertAddFlightAlertViewModel.getHasNotificationPermission())  {
            priceAlertAddFlightAlertViewModel.openNotificationPermissionBottomSheet(origin.getAirportCode(), destination.getAirportCode());
        }
        else {
            createAlert();
        }
    }

    @VisibleForTesting
    public static LocalDate validateDate(LocalDate date, FlightSearchAirportParams origin) {
        LocalDate earliestDate = PriceAlertDefaults.getFlightExactDateAlertEarliestDate(origin);
        if (date.isAfter(earliestDate)) {
            return date;
        }

        return earliestDate;
    }

    /**
     * Registered on the child fragment manager under the bottom sheet's request key; any result
     * creates the alert, and the result bundle is never read.
     */
    private void setResultListener() {
        getChildFragmentManager().setFragmentResultListener("NotificationPermissionBottomSheetFragment.REQUEST_KEY", this, (requestKey, result) -> {
            createAlert();
        });
    }

    /**
     * Exact-date page types show the departure date, or a range when a round trip has a return
     * date, with no hint. Other page types show the timeframe under a leaving header hint.
     */
    private void updateDatesUi() {
        String text;

        if (isExactDatesAlertSelected()) {
            // The weekday-month-day pattern comes from a string resource, so its format follows
            // the app's localized strings.
            DateTimeFormatter weekdayMonthDayFormatter = DateTimeFormatter.ofPattern(getString(AppResources.StringResources.WEEKDAY_MONTH_DAY));
            String departDateDisplay = weekdayMonthDayFormatter.format(departDate);

            if (returnDate != null && pageType == PriceAlertPageType.EXACT_DATES_ROUND_TRIP) {
                String returnDateDisplay = weekdayMonthDayFormatter.format(returnDate);
                text = getString(AppBaseResources.StringRes.DATE_RANGE, departDateDisplay, returnDateDisplay);
            } else {
                text = departDateDisplay;
            }
            datesRow.setHint(null);
        } else {
            datesRow.setHint(getString(AppResources.StringResources.PRICE_ALERTS_FLIGHT_LEAVING_HEADER));
            text = priceAlertsAppUtils.toHumanString(timeframe);
        }

        datesText.setText(text);
    }

    /**
     * Shows the top-city group on the top-cities page type and the destination airport's display
     * name otherwise; the other page types need destination to be non-null.
     */
    private void updateDestinationUi() {
        final String text;

        if (pageType == PriceAlertPageType.TOP_CITIES) {
            text = priceAlertsAppUtils.toHumanString(topCity);
        } else {
            text = destination.getDisplayName();
        }

        destinationText.setText(text);
    }

    private void updateNonstopOnlyUi() {
        int textId = nonstopOnly ? AppResources.StringResources.PRICE_ALERTS_NONSTOP_ONLY : AppResources.StringResources.PRICE_ALERTS_ALL_FLIGHTS;
        String text = getString(textId);
        nonstopText.setText(text);
    }

    private void updateOriginUi() {
        originText.setText(origin.getDisplayName());
    }

    private void updatePageTypeUi() {
        pageTypeText.setText(pageType.getTabTitleId());
    }

    /**
     * The currency symbol is passed through fromHtml before it is set as the price field's suffix.
     */
    private void updatePriceUi() {
        String currencySymbol = currencyRepository.getSelectedCurrency().getSymbol();
        CharSequence signTextWithHtml = StringUtils.fromHtml(currencySymbol);
        priceTextInputLayout.setSuffixText(signTextWithHtml);
    }

    /**
     * The travelers and cabin row appears only for exact-date alerts, matching the create methods,
     * which send traveler counts and cabin only for exact dates. Example text: three travelers and
     * economy read as the plural traveler count joined to the cabin name by the comma-separated
     * format.
     */
    private void updateTravelersCabinUi() {
        if (isExactDatesAlertSelected()) {
            String travelersRequirement = getString(AppResources.StringResources.COMMA_SEPARATED,
                    i18NUtils.getQuantityString(AppResources.AppPluralResources.NUMBER_OF_TRAVELERS_LOWERCASE,
                            travelersCount.getTotal(), travelersCount.getTotal()),
                    priceAlertsAppUtils.toHumanString(cabinClass));

            travelersCabinText.setText(travelersRequirement);
            travelersCabinRow.setVisibility(View.VISIBLE);
        } else {
            travelersCabinRow.setVisibility(View.GONE);
        }

    }

    /**
     * Redraws every row; onActivityCreated, a page-type change and a history pick call this
     * because each can change more than one row.
     */
    private void updateUi() {
        updatePageTypeUi();
        updateOriginUi();
        updateDestinationUi();
        updateDatesUi();
        updateNonstopOnlyUi();
        updateTravelersCabinUi();
        updatePriceUi();
    }

}
