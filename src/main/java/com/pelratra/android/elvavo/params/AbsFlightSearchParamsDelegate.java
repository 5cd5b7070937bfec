package com.pelratra.android.elvavo.params;

import app.datetime.TimeFormatter;

import locator.ServiceLocator;

import ralvilor.RalviLorUtils;

import app.ralvilor.RalviLorMapperKt;

import app.functions.Action1;

import app.network2.NetworkInfoProvider;

import app.packagesearch.PackageDestinationType;

import schedulers.SchedulersProvider;

import app.smarty.lannenex.ComponentIdUtil;
import app.smarty.lannenex.ComponentType;
import app.smarty.lannenex.LannenexSmartyBundle;

import explore.search.LannenexCabinClass;
import explore.search.LannenexDateOption;
import explore.search.LannenexLocation;
import explore.search.LannenexMultiCityFormData;
import explore.search.LannenexMultiCityLeg;
import explore.search.LannenexPassengerType;
import explore.search.LannenexRegularFormData;
import explore.search.LannenexSearchFormTracker;

import search.results2.PageSource;

import user.UserResourcesProvider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.AppResources;
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;
import com.pelratra.android.account.history.model.AccountHistoryFlightSearchLeg;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.calendar.domain.CalendarDate;
import com.pelratra.android.common.calendar.domain.CalendarDateKtKt;
import com.pelratra.android.common.calendar.domain.RalviLor;
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.common.calendar.utilities.FlightSearchAirportParamsKtKt;
import com.pelratra.android.common.data.explore.ExploreRequest;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.user.model.business.HomeAirport;
import com.pelratra.android.core.util.IntentUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.datepicker.SearchParameters;
import com.pelratra.android.datepicker.picker.DatePickerFragment;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.DateSelectorResults;
import com.pelratra.android.dateselector.flights.FlightDateSelectorUtils;
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel;
import com.pelratra.android.details.flexdates.FlexibleDatesDelegate;
import com.pelratra.android.explore.ExploreIntentBuilder;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.search.flight.data.model.FareType;
import com.pelratra.android.search.flight.data.model.TripType;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import com.pelratra.android.search.flight.data.model.ptc.PTCParams;
import com.pelratra.android.search.flight.data.model.ptc.PtcParamsFactory2;
import com.pelratra.android.search.hotels.model.LocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy;
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.NearbyAirportsConfig;
import com.pelratra.android.smarty.NearbyAirportsService;
import com.pelratra.android.smarty.SmartyFlightIntentReader;
import com.pelratra.android.smarty.SmartyFlightResultIntentData;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyKind;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.net.po.PopularFlightDestination;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.model.flight.LannenexFlightSearchMapper;
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.elvavo.params.ptc.FlightSearchOptionsActivity;
import com.pelratra.android.elvavo.params.ptc.PtcTotalPriceForLapInfantsDialog;
import com.pelratra.android.elvavo.params.view.FlightSearchParamsView;
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType;
import com.pelratra.android.elvavo.results.list.ElvaVoIntents;
import com.pelratra.android.elvavo.results.list.common.PhoenixSearchResultsActivity;
import com.pelratra.android.elvavo.results.list.common.branded.BrandedInterstitials;
import com.pelratra.android.elvavo.service.ElvaVoService;
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking;
import com.pelratra.android.tracking.lannenex.CalendarEvent;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

/**
 * Base for flight search form controllers. Subclasses supply the form view, the reading of locally
 * saved changes, and the transition and interstitial choices. This class owns the parameter
 * fields, their validation, and the launching of pickers and searches.
 */
public abstract class AbsFlightSearchParamsDelegate extends SearchFormDialogHelper {

    /**
     * Flexibility and cabin that resetParams falls back to when storage holds no value for them.
     */
    public static final DatePickerFlexibleDateOption DEFAULT_FLEX_OPTION = DatePickerFlexibleDateOption.EXACT;
    public static final CabinType DEFAULT_CABIN_CLASS = CabinType.ECONOMY;

    public static final int MULTICITY_DEFAULT_NUM_LEGS = 1;
    /**
     * Used here as the initial capacity of a freshly allocated leg builder list.
     */
    public static final int MULTICITY_MAXIMUM_LEGS = 6;
    /**
     * A missing departure date becomes today plus this many days. With the trip length below, a
     * form with no stored dates departs tomorrow and returns four days from today.
     */
    private static final int DEFAULT_DEPARTURE_DATE_NUM_DAYS_AWAY = 1;
    /**
     * Default gap in days used for a missing return date, for the date of each leg added with
     * addMulticityLeg, and for the return date filled in for one-way history or request entries.
     */
    private static final int DEFAULT_TRIP_LENGTH_DAYS = 3;

    /**
     * Multi-city picker request codes pack the action into the high nibble and the leg index into
     * the low nibble. For example, the destination picker for leg 2 is started with 2 | 0x20 =
     * 0x22. On return, 0x22 & MASK_ACTION gives 0x20, and 0x22 & MASK_LEGNUM gives 2. Leg indexes
     * therefore must stay below 16, which the six-leg limit keeps.
     */
    private static final int FLAG_ACTION_ORIGIN = 0x10;
    private static final int FLAG_ACTION_DESTINATION = 0x20;
    /**
     * 0x30 is a distinct value under MASK_ACTION, so the switch in onActivityResult can tell it
     * apart from the origin and destination flags even though it shares their bits.
     */
    private static final int FLAG_ACTION_DEPARTURE_DATE = 0x30;
    private static final int MASK_LEGNUM = 0x0F;
    private static final int MASK_ACTION = 0xF0;

    /**
     * Bundle keys under which the three original-form snapshots are saved in onSaveInstanceState
     * and read back in restoreInstanceState.
     */
    private static final String KEY_ONE_WAY_ORIGINAL_SEARCH_FORM_DATA = "AbsFlightSearchParamsDelegate.KEY_ONE_WAY_ORIGINAL_SEARCH_FORM_DATA";
    private static final String KEY_ROUND_TRIP_ORIGINAL_SEARCH_FORM_DATA = "AbsFlightSearchParamsDelegate.KEY_ROUND_TRIP_ORIGINAL_SEARCH_FORM_DATA";
    private static final String KEY_MULTI_CITY_ORIGINAL_SEARCH_FORM_DATA = "AbsFlightSearchParamsDelegate.KEY_MULTI_CITY_ORIGINAL_SEARCH_FORM_DATA";

    /**
     * Read only when launching the multi-city destination picker, to fall back to the user's home
     * airport when the leg has no origin.
     */
    private final UserResourcesProvider kayakContext = ServiceLocator.get(UserResourcesProvider.class);
    
    /**
     * Snapshots of the form as it looked before the user edited it, built by
     * setOriginalSearchFormData. logSearchForm compares the snapshot matching the submitted trip
     * type against the submitted request. They stay null until a snapshot is taken or restored.
     */
    private LannenexRegularFormData oneWayOriginalSearchFormData = null;
    private LannenexRegularFormData roundTripOriginalSearchFormData = null;
    private LannenexMultiCityFormData multiCityOriginalSearchFormData = null;

    /**
     * Supplies the io, computation and main schedulers that setOriginIfNeeded hops between.
     */
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

    private final SmartyFlightIntentReader smartyResultIntentReader = ServiceLocator.get(SmartyFlightIntentReader.class);
    private final LocationProvider locationController = ServiceLocator.get(LocationProvider.class);
    private final NearbyAirportsService nearbyAirportsRepository = ServiceLocator.get(NearbyAirportsService.class);
    private final NetworkInfoProvider networkStateManager = ServiceLocator.get(NetworkInfoProvider.class);
    /**
     * Starts the origin and destination pickers for one-way and round-trip forms. Multi-city
     * pickers are built inline with SmartyIntentBuilder instead.
     */
    private final FlightSearchIntentBuilder smartyFlightLauncher = ServiceLocator.get(FlightSearchIntentBuilder.class);
    /**
     * Told that the calendar was opened from the inline form each time launchDatePicker runs.
     */
    private final FlexibleDatesDelegate flexibleDatesDelegate = ServiceLocator.get(FlexibleDatesDelegate.class);
    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);

    // params state
    protected TripType pageType;
    /**
     * Null until chosen, restored, or resolved from the device location. validateOwRtSearch
     * refuses to search while either of these is null.
     */
    protected FlightSearchAirportParams origin;
    protected FlightSearchAirportParams destination;
    /**
     * Defaults to a single adult in resetParams. ParamsChangeTracker and startPriceCalendar call
     * methods on it, so it must be non-null whenever those run.
     */
    protected AbstractPTCParams ptcParams;
    /**
     * After enforceNonNullDates both dates are set. Later code such as enforceDatesWithinBounds,
     * validateOwRtSearch and ParamsChangeTracker dereferences them without null checks.
     */
    protected LocalDate departureDate;
    protected LocalDate returnDate;
    protected CabinType cabinClass;
    protected DatePickerFlexibleDateOption departureFlex;
    protected DatePickerFlexibleDateOption returnFlex;
    /**
     * Boxed because it is loaded from storage and passed as is into requests and the view.
     * handleNewFareType sets it to true only for refundable fares.
     */
    protected Boolean refundableSearch;

    // multicity params
    protected ArrayList<StreamingFlightSearchRequestLeg.Builder> legBuilders;
    /**
     * Built legs derived from legBuilders. onNewLegBuilders and validateMulticityLegs skip empty
     * builders, so this list can be shorter than legBuilders. It must be non-null before a
     * ParamsChangeTracker is created, and resetParams makes sure it is.
     */
    protected ArrayList<StreamingFlightSearchRequestLeg> multicityLegs;

    // misc params
    private final boolean frontDoorSource;
    /**
     * Leg index of the last multi-city date picker opened on the price calendar path. The fragment
     * result listener and startPriceCalendar read it because that path carries no request code. It
     * starts at -1.
     */
    private int datePickerLegNum = -1;

    /**
     * frontDoorSource is kept for the pickers and the date selector view model. The pickers
     * receive its negation.
     */
    public AbsFlightSearchParamsDelegate(BaseActivity activity, boolean frontDoorSource) {
        super(activity);
        this.frontDoorSource = frontDoorSource;

        // Price calendar results arrive through this fragment result listener, keyed
        // "datePickerResult", rather than through onActivityResult. The activity is passed as the
        // lifecycle owner that scopes the listener.
        activity.getSupportFragmentManager().setFragmentResultListener("datePickerResult", activity, (requestKey, result) -> {
            CalendarDate date = result.getParcelable("date");
            // A result bundle without a date is ignored, so the form keeps its current dates.
            if (date == null) return;
            // In multi-city mode only the start date is used, and it goes to the leg remembered in
            // datePickerLegNum. Change tracking is recorded only on the one-way and round-trip
            // path.
            if (pageType == TripType.MULTICITY) {
                LocalDate startDate = RalviLorUtils.requireValue(CalendarDateKtKt.getStartDate(date));
                onMultiCityDatePickerResult(startDate, datePickerLegNum);
            } else {
                // Snapshot taken before the dates change so recordDiffs can tell whether a
                // dates-changed event should be sent.
                ParamsChangeTracker sp = new ParamsChangeTracker(this);
                onDatePickerResult(date);
                ParamsChangeTracker.recordDiffs(sp, this);
            }
        });
    }

    /**
     * Splits the calendar selection into start and end values. requireValue unwraps each date, and
     * toRalviLorOption converts its flex type into the date picker option before both pairs go to
     * the four-argument overload.
     */
    private void onDatePickerResult(@NonNull CalendarDate calendarDate) {
        RalviLor startRalviLor = CalendarDateKtKt.getStartDate(calendarDate);
        RalviLor endRalviLor = CalendarDateKtKt.getEndDate(calendarDate);
        onDatePickerResult(
                RalviLorUtils.requireValue(startRalviLor),
                RalviLorMapperKt.toRalviLorOption(startRalviLor.getFlexType()),
                RalviLorUtils.requireValue(endRalviLor),
                RalviLorMapperKt.toRalviLorOption(endRalviLor.getFlexType())
        );
    }

    /**
     * These one-argument overloads apply a plain selection. The swap flag is false, so the view
     * does not treat the change as part of an origin and destination swap.
     */
    private void onNewDestination(FlightSearchAirportParams airportParams) {
        onNewDestination(airportParams, false);
    }

    private void onNewOrigin(FlightSearchAirportParams airportParams) {
        onNewOrigin(airportParams, false);
    }

    /**
     * Used by the hotel and car hooks, which carry no origin of their own. It reuses the origin
     * held in the live store, or the last submitted origin if the live store has none. It must run
     * before the caller clears the live store, or that origin would be lost.
     */
    private static void saveParamsToStorage(Context context, FlightSearchAirportParams destination, LocalDate departureDate, LocalDate returnDate, boolean isRoundTrip) {
        // Read first so it can serve as the default for the live-store lookup below. If neither
        // store holds an origin, the overload saves only the destination and dates.
        FlightSearchAirportParams submittedRequestOrigin = SearchParamsStorage.getFlightOrigin(
                context,
                SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST,
                null /* defaultValue */);

        FlightSearchAirportParams liveStoreOrigin = SearchParamsStorage.getFlightOrigin(
                context,
                SearchParamsStorage.ParamsStorageType.LIVE_STORE_FLIGHTS,
                submittedRequestOrigin /* defaultValue */);

        saveParamsToStorage(context, liveStoreOrigin, destination, departureDate, returnDate, isRoundTrip);
    }

    /**
     * Writes into the submitted-request slot. With an origin, it saves full legs through
     * persistFlightLegs, which also sets the stored page type. For example, a round trip stores an
     * outbound leg from origin to destination and a return leg going back, both with exact dates.
     * Without an origin, only the destination and dates are written, and the stored page type is
     * left as it was.
     */
    private static void saveParamsToStorage(Context context, FlightSearchAirportParams origin, FlightSearchAirportParams destination, LocalDate departureDate, LocalDate returnDate, boolean isRoundTrip) {
        SearchParamsStorage.ParamsStorageType storageType = SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST;
        if (origin != null) {
            StreamingFlightSearchRequestLeg leg = new StreamingFlightSearchRequestLeg.Builder()
                    .setOrigin(origin)
                    .setDestination(destination)
                    .setDepartureDate(departureDate)
                    .setDepartureFlex(DatePickerFlexibleDateOption.EXACT)
                    .build();
            StreamingFlightSearchRequestLeg returnLeg = null;

            // The return leg swaps origin and destination and departs on the return date. When the
            // trip is not a round trip, persistFlightLegs receives null and stores a one-way page
            // type.
            if (isRoundTrip) {
                returnLeg = new StreamingFlightSearchRequestLeg.Builder()
                        .setOrigin(destination)
                        .setDestination(origin)
                        .setDepartureDate(returnDate)
                        .setDepartureFlex(DatePickerFlexibleDateOption.EXACT)
                        .build();
            }

            persistFlightLegs(context, leg, returnLeg, storageType);
        } else {
            // Without an origin no leg can be built, so the destination and dates are stored field
            // by field.
            SearchParamsStorage.saveFlightDestination(context, storageType, destination);
            saveNewDatesToStorage(context, departureDate, returnDate);
        }
    }

    /**
     * Stores both dates in the submitted-request slot. Both flex options are forced to EXACT,
     * because dates taken from a hotel or car search carry no flexibility.
     */
    private static void saveNewDatesToStorage(Context context, LocalDate departureDate, LocalDate returnDate) {
        SearchParamsStorage.ParamsStorageType storageType = SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST;

        SearchParamsStorage.saveFlightDepartureDate(context, storageType, departureDate);
        SearchParamsStorage.saveFlightDepartureFlex(context, storageType, DatePickerFlexibleDateOption.EXACT);

        SearchParamsStorage.saveFlightReturnDate(context, storageType, returnDate);
        SearchParamsStorage.saveFlightReturnFlex(context, storageType, DatePickerFlexibleDateOption.EXACT);
    }

    /**
     * May return null. Every view update goes through updateViewIfNotNull, which skips the update
     * in that case while the fields still change.
     */
    public abstract FlightSearchParamsView getSearchFormView();

    @Override
    protected ComponentType getLannenexSearchFormTag() {
        return ComponentType.FLIGHTS;
    }

    /**
     * When true, pickers and the options screen are started with scene transition bundles.
     */
    public abstract boolean supportsParamsTransitionAnimation();

    /**
     * Called by restoreInstanceState after the stored parameters are loaded and before dates are
     * enforced. Any local edits it applies therefore still pass through date bounds and leg setup.
     */
    public abstract void readLocalChanges(Bundle savedInstanceState);

    /**
     * Reloads the form from the submitted-request storage and discards in-memory edits. The order
     * matters: dates must be non-null before they are clamped, and the leg builders are seeded
     * from the departure date. The original-form snapshot is retaken so later logging compares
     * against the reloaded form.
     */
    public void resetParamsFromStore() {
        resetParams();
        enforceNonNullDates();
        enforceDatesWithinBounds();
        ensureLegBuildersSetup();
        setOriginalSearchFormData();
        updateUi();
    }

    /**
     * Same loading order as resetParamsFromStore, with the subclass's saved edits applied on top
     * and a possible lookup of an origin near the device.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        resetParams();
        readLocalChanges(savedInstanceState);
        enforceNonNullDates();
        enforceDatesWithinBounds();
        ensureLegBuildersSetup();
        updateUi();
        // Runs after updateUi so the form is drawn before the asynchronous location lookup. It
        // does nothing when an origin is already set or the device is offline.
        setOriginIfNeeded();

        // On a fresh start the snapshot is taken from the loaded values. After recreation the
        // earlier snapshots are restored, so logging still compares against the form as first
        // shown and not against values the user had already edited.
        if (savedInstanceState == null) {
            setOriginalSearchFormData();
        } else {
            oneWayOriginalSearchFormData = (LannenexRegularFormData) savedInstanceState
                    .getSerializable(KEY_ONE_WAY_ORIGINAL_SEARCH_FORM_DATA);

            roundTripOriginalSearchFormData = (LannenexRegularFormData) savedInstanceState
                    .getSerializable(KEY_ROUND_TRIP_ORIGINAL_SEARCH_FORM_DATA);

            multiCityOriginalSearchFormData = (LannenexMultiCityFormData) savedInstanceState
                    .getSerializable(KEY_MULTI_CITY_ORIGINAL_SEARCH_FORM_DATA);
        }
    }

    /**
     * Saves only the original-form snapshots. Current field values are expected to come back
     * through storage and readLocalChanges.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_ONE_WAY_ORIGINAL_SEARCH_FORM_DATA, oneWayOriginalSearchFormData);
        outState.putSerializable(KEY_ROUND_TRIP_ORIGINAL_SEARCH_FORM_DATA, roundTripOriginalSearchFormData);
        outState.putSerializable(KEY_MULTI_CITY_ORIGINAL_SEARCH_FORM_DATA, multiCityOriginalSearchFormData);
    }

    /**
     * Maps the current fields into tracking form data and stores one snapshot per trip type. All
     * three share the passengers, cabin, origin, destination and departure values. Only the
     * round-trip snapshot includes the return date option, and the multi-city snapshot uses the
     * built legs.
     */
    public void setOriginalSearchFormData() {
        LannenexFlightSearchMapper mapper = ServiceLocator.get(LannenexFlightSearchMapper.class);
        Map<LannenexPassengerType, Integer> passengers = mapper.mapLannenexPTC(ptcParams);
        LannenexCabinClass lannenexCabinClass = mapper.mapLannenexCabinClass(cabinClass);
        // A missing origin or destination is kept as null in the snapshot instead of being mapped.
        LannenexLocation lannenexOrigin = origin == null ? null : mapper.createLannenexLocation(origin);
        LannenexLocation lannenexDestination = destination == null ? null : mapper.createLannenexLocation(destination);
        LannenexDateOption lannenexDeparture = new LannenexDateOption(departureDate, mapper.mapRalviLorOption(departureFlex));
        LannenexDateOption lannenexReturn = returnDate != null
                ? new LannenexDateOption(returnDate, mapper.mapRalviLorOption(returnFlex))
                : null;
        // A null leg list is mapped as empty, so the multi-city snapshot always exists even with
        // no legs.
        List<LannenexMultiCityLeg> lannenexLegs = mapper.mapLannenexMultiCityLegs(
                multicityLegs == null ? new ArrayList<>() : multicityLegs, lannenexCabinClass);
        multiCityOriginalSearchFormData = new LannenexMultiCityFormData(lannenexLegs, passengers);
        oneWayOriginalSearchFormData = new LannenexRegularFormData(lannenexOrigin, lannenexDestination, lannenexDeparture, null, passengers, lannenexCabinClass);
        roundTripOriginalSearchFormData = new LannenexRegularFormData(lannenexOrigin, lannenexDestination, lannenexDeparture, lannenexReturn, passengers, lannenexCabinClass);
    }

    /**
     * Returns true when one of the four single-form request codes was handled. The login and
     * signup code is left for another handler and returns false. Any other code is checked against
     * the multi-city action flags; a match is handled, but the method still returns false.
     */
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == getInteger(AppResources.integer.REQUEST_SMARTY_SOURCE)) {
            handleOriginSmartyResult(resultCode, data);
            return true;
        } else if (requestCode == getInteger(AppResources.integer.REQUEST_SMARTY_DESTINATION)) {
            handleDestinationSmartyResult(resultCode, data);
            return true;
        } else if (requestCode == getInteger(AppResources.integer.REQUEST_DATE_PICKER)) {
            handleDatePickerResult(resultCode, data);
            return true;
        } else if (requestCode == getInteger(AppResources.integer.REQUEST_PTC)) {
            handleSearchOptionsResult(resultCode, data);
            return true;
        } else if (requestCode != getInteger(AppResources.integer.REQUEST_LOGIN_SIGNUP)) {
            // Only the high nibble is compared here. The leg index in the low nibble is extracted
            // later in handleMulticityResult.
            switch (requestCode & MASK_ACTION) {
                case FLAG_ACTION_ORIGIN:
                case FLAG_ACTION_DESTINATION:
                case FLAG_ACTION_DEPARTURE_DATE:
                    handleMulticityResult(requestCode, resultCode, requestCode & MASK_ACTION, data);
                    return false;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Appends a leg that starts where the last leg ends and departs DEFAULT_TRIP_LENGTH_DAYS after
     * it. For example, if the last leg goes A to B and departs on day 5, the new leg starts at B
     * on day 8 with no destination. legBuilders must be non-empty, and its last builder must have
     * a departure date for plusDays to be called on it.
     */
    public void addMulticityLeg() {
        StreamingFlightSearchRequestLeg.Builder newLine;

        StreamingFlightSearchRequestLeg.Builder previousLine = legBuilders.get(legBuilders.size() - 1);

        newLine = new StreamingFlightSearchRequestLeg.Builder()
                .setDepartureFlex(DatePickerFlexibleDateOption.EXACT)
                .setOrigin(previousLine.getDestination())
                .setDepartureDate(previousLine.getDepartureDate().plusDays(DEFAULT_TRIP_LENGTH_DAYS));
        legBuilders.add(newLine);

        // The auto-scrolling refresh is used here so the newly appended row is brought into view.
        updateViewIfNotNull(formView -> formView.updateAllMultiCityRowsAutoScroll(legBuilders));
    }

    /**
     * Sets both dates as exact, dropping any previously chosen flexibility, and updates the view
     * through the regular date path.
     */
    public void applyNewDates(LocalDate newDepartureDate, LocalDate newReturnDate) {
        onDatePickerResult(
                newDepartureDate,
                DatePickerFlexibleDateOption.EXACT,
                newReturnDate,
                DatePickerFlexibleDateOption.EXACT);
    }

    /**
     * These two helpers only pass the value to the view. The refundableSearch and pageType fields
     * are not changed by them.
     */
    private void applyNewFareType(Boolean refundableSearch) {
        updateViewIfNotNull(formView -> formView.updateFareType(refundableSearch));
    }

    private void applyNewPageType(TripType newPageType) {
        updateViewIfNotNull(formView -> formView.applyPageType(newPageType));
    }

    /**
     * Loads a request into the form. Legs come first, chosen by trip type; then passengers and
     * cabin; then the page type and fare type are pushed to the view. A one-way request needs at
     * least one leg, a round-trip request needs two, and any other trip type throws.
     */
    public void displayRequest(StreamingFlightSearchRequest request) {
        switch (request.getTripType()) {
            case ONEWAY:
                StreamingFlightSearchRequestLeg singleLeg = request.getLegs().get(0);
                loadParamsFromRequestLeg(singleLeg, null /* returnLeg */);
                break;
            case ROUNDTRIP:
                StreamingFlightSearchRequestLeg leg = request.getLegs().get(0);
                StreamingFlightSearchRequestLeg returnLeg = request.getLegs().get(1);
                loadParamsFromRequestLeg(leg, returnLeg);
                break;
            case MULTICITY:
                // Copied into a new list so later edits to the form's legs do not go through the
                // request's own list.
                onNewMulticityLegs(new ArrayList<>(request.getLegs()));
                break;
            default:
                throw new IllegalStateException("unexpected tripType: " + request.getTripType());
        }
        // Passengers and cabin are applied for every trip type after the legs.
        onSearchOptionsResults(request.getPtcParams(), request.getCabinClass());
        applyNewPageType(request.getTripType().toPageType());
        applyNewFareType(request.getIsRefundableSearch());
    }

    /**
     * Does nothing while only one leg exists, so the form keeps at least one leg. A filled leg
     * asks for confirmation through a dialog queued as a pending action on the activity. The
     * dialog shows the leg's two airport codes, which requires both ends to be set. An unfilled
     * leg is removed at once.
     */
    public void showRemoveLegDialogOrRemove(int legIndex) {
        if (legBuilders.size() > 1) {
            StreamingFlightSearchRequestLeg.Builder leg = legBuilders.get(legIndex);
            if (leg.isFilled()) {
                activity.addPendingAction(() -> FlightMulticityRemoveLegDialog
                        .show(activity.getSupportFragmentManager(), legIndex, leg.getOrigin().getAirportCode(), leg.getDestination().getAirportCode()));
            } else {
                removeMulticityLeg(legIndex);
            }
        }
    }

    /**
     * Applies a search picked from history in a picker. A multi-city entry rebuilds every leg and
     * switches the page to multi-city. Any other entry fills origin, destination and dates and
     * switches to round-trip or one-way. Passengers and cabin from the history entry are applied
     * in both cases, followed by a full redraw.
     */
    private void onSearchHistoryResult(@NonNull AccountHistoryFlightSearch search) {
        if (search.isMulticity()) {
            // The local list shadows the field. It is installed through onNewLegBuilders, which
            // also rebuilds the built-leg list.
            ArrayList<StreamingFlightSearchRequestLeg.Builder> legBuilders = new ArrayList<>();
            for (AccountHistoryFlightSearchLeg searchHistoryLeg : search.getLegs()) {
                StreamingFlightSearchRequestLeg.Builder legBuilder = new StreamingFlightSearchRequestLeg.Builder()
                        .setOrigin(searchHistoryLeg.getOriginAirportParams())
                        .setDestination(searchHistoryLeg.getDestinationAirportParams())
                        .setDepartureDate(searchHistoryLeg.getDepartureDate())
                        .setDepartureFlex(searchHistoryLeg.getDepartureFlex());
                legBuilders.add(legBuilder);
            }
            onNewLegBuilders(legBuilders);
            handleNewPageType(TripType.MULTICITY, true /* animate */);
        } else {
            onNewOrigin(search.getFirstLeg().getOriginAirportParams());
            onNewDestination(search.getFirstLeg().getDestinationAirportParams());
            // For a one-way entry the return date is set to departure plus
            // DEFAULT_TRIP_LENGTH_DAYS and the current return flex is kept. Switching to
            // round-trip later therefore shows a usable return date.
            onDatePickerResult(
                    search.getFirstLeg().getDepartureDate(),
                    search.getFirstLeg().getDepartureFlex(),
                    search.isRoundTrip() ? search.getLastLeg().getDepartureDate() : search.getFirstLeg().getDepartureDate().plusDays(DEFAULT_TRIP_LENGTH_DAYS),
                    search.isRoundTrip() ? search.getLastLeg().getDepartureFlex() : returnFlex);
            handleNewPageType(search.isRoundTrip() ? TripType.ROUNDTRIP : TripType.ONEWAY, true /* animate */);
        }

        onSearchOptionsResults(search.getOptions().getPtcParams(), search.getOptions().getCabinClass());
        updateUi();
    }

    /**
     * Convenience overload used from the results page, with no transition target.
     */
    public void validateAndStartMulticitySearch(boolean activityStartedFromDeepLink, UUID componentFormId) {
        validateAndStartMulticitySearch(null, PageSource.RESULTS_PAGE, activityStartedFromDeepLink, componentFormId);
    }

    /**
     * Checks connectivity first and shows the no-internet dialog when offline. Then it validates
     * the legs. validateMulticityLegs rebuilds multicityLegs, and the search is started with that
     * freshly built list.
     */
    public void validateAndStartMulticitySearch(@Nullable View transitionTarget, PageSource pageSource, boolean activityStartedFromDeepLink, UUID componentFormId) {
        if (!networkStateManager.isDeviceOnline()) {
            showNoInternetDialog();
            return;
        }
        if (validateMulticityLegs()) {
            kickOffManualSearch(multicityLegs, transitionTarget, pageSource, null, activityStartedFromDeepLink, componentFormId);
        }
    }

    /**
     * Builds the request from the current passengers, cabin and fare type plus the given legs, and
     * notifies the other search forms. It then hands off to the static launcher together with the
     * three original-form snapshots for logging. A FRONT_DOOR page source marks the session as
     * started from the front door.
     */
    protected void kickOffManualSearch(List<StreamingFlightSearchRequestLeg> legs, @Nullable View transitionTarget, PageSource pageSource, String error, boolean activityStartedFromDeepLink, UUID componentFormId) {
        StreamingFlightSearchRequest request = new StreamingFlightSearchRequest(
                ptcParams,
                cabinClass,
                legs,
                error,
                pageSource,
                refundableSearch);
        onFlightRequestSubmitted(request);
        kickOffManualSearch(
                activity, request, pageType, transitionTarget, showSearchInterstitial(), activityStartedFromDeepLink, pageSource == PageSource.FRONT_DOOR,
                oneWayOriginalSearchFormData, roundTripOriginalSearchFormData, multiCityOriginalSearchFormData, componentFormId);
    }

    /**
     * Same flow as the overload above. The carry-on fee and checked-bag count are set on the
     * request before other forms are notified, so they are included in what gets persisted and
     * launched.
     */
    protected void kickOffManualSearch(List<StreamingFlightSearchRequestLeg> legs, @Nullable View transitionTarget, PageSource pageSource, String error, boolean activityStartedFromDeepLink, boolean includeCarryOnFee, int checkedBagsCount, UUID componentFormId) {
        StreamingFlightSearchRequest request = new StreamingFlightSearchRequest(
                ptcParams,
                cabinClass,
                legs,
                error,
                pageSource,
                refundableSearch);
        request.setIncludeCarryOnFee(includeCarryOnFee);
        request.setCheckedBagsCount(checkedBagsCount);
        onFlightRequestSubmitted(request);
        kickOffManualSearch(
                activity, request, pageType, transitionTarget, showSearchInterstitial(), activityStartedFromDeepLink, pageSource == PageSource.FRONT_DOOR,
                oneWayOriginalSearchFormData, roundTripOriginalSearchFormData, multiCityOriginalSearchFormData, componentFormId);
    }

    /**
     * Results-page overload with no transition target and no error.
     */
    public void validateAndStartOwRtSearch(boolean activityStartedFromDeepLink, UUID componentFormId) {
        validateAndStartOwRtSearch(null, PageSource.RESULTS_PAGE, null, activityStartedFromDeepLink, componentFormId);
    }

    /**
     * Checks connectivity, then validates the single origin, destination and date fields. Only
     * then does it build one leg for one-way or two legs for round-trip. buildLegs throws for
     * multi-city, so this entry point must not be used while the page type is multi-city.
     */
    public void validateAndStartOwRtSearch(@Nullable View transitionTarget, PageSource pageSource, @Nullable String error, boolean activityStartedFromDeepLink, UUID componentFormId) {
        if (!networkStateManager.isDeviceOnline()) {
            showNoInternetDialog();
            return;
        }
        if (validateOwRtSearch()) {
            List<StreamingFlightSearchRequestLeg> legs = buildLegs();
            kickOffManualSearch(legs, transitionTarget, pageSource, error, activityStartedFromDeepLink, componentFormId);
        }
    }

    /**
     * Passes the submitted flight request to the car form helper, the registered
     * ElvaVoRequestHandler and the package form controller, so each can update its own stored
     * parameters. The null arguments mean no live controller is updated.
     */
    public void onFlightRequestSubmitted(StreamingFlightSearchRequest request) {
        AbsCarSearchParamsDelegate.onFlightRequestSubmitted(activity, request, null);
        ServiceLocator.get(ElvaVoRequestHandler.class).onFlightsRequestSubmitted(activity, request);
        PackageSearchFormController.onFlightRequestSubmitted(activity, request, null);
    }

    /**
     * Starts the explore screen built from the request. The form's own state is not changed.
     */
    protected void kickOffExploreSearch(ExploreRequest request) {
        Intent intent = ServiceLocator.get(ExploreIntentBuilder.class).buildIntent(activity, request);
        activity.startActivity(intent);
    }

    /**
     * Copies a submitted hotel search into the flight parameters as a round trip. Check-in becomes
     * the departure date, check-out the return date, and the hotel location the destination.
     * Deep-linked searches and unsupported location types leave the flight parameters as they
     * were.
     */
    public static void onHotelRequestSubmitted(@NonNull Context context, @NonNull StaysSearchRequest staysSearchRequest, @Nullable final AbsFlightSearchParamsDelegate controller, boolean isDeeplink) {
        FlightSearchAirportParams destination = getDestinationFromHotelLocation(staysSearchRequest.getLocation(), isDeeplink);
        if (destination != null) {
            LocalDate checkInDate = staysSearchRequest.getDates().getCheckIn();
            LocalDate checkOutDate = staysSearchRequest.getDates().getCheckOut();
            // Runs before the live store is cleared, because saveParamsToStorage reads its origin
            // from the live store.
            saveParamsToStorage(context, destination, checkInDate, checkOutDate, true);

            // Clearing the live store after saving means the next load falls back to the submitted
            // values just written.
            SearchParamsStorage.clearFlightsParamsLiveStore(context);

            if (controller != null) {
                controller.updateUiWithNewParams(destination, checkInDate, checkOutDate);
            }
            if (ServiceLocator.get(AppConfiguration.class).isMomondo()) {
                BrandedInterstitials.saveHotelInterstitialParameters(context, staysSearchRequest.getLocation());
            }
        }
    }

    /**
     * Same flow as the hotel hook for a car search. It applies only when the pickup location has
     * an airport code. The pickup and dropoff dates become departure and return, and the car
     * search's own round-trip flag decides whether a return leg is stored.
     */
    public static void onCarRequestSubmitted(Context context, StreamingCarSearchRequest request, final AbsFlightSearchParamsDelegate controller) {
        FlightSearchAirportParams destination = getDestinationFromCarPickup(request.getPickupLocation());
        if (destination != null) {
            LocalDate pickupDate = request.getPickupDate();
            LocalDate dropoffDate = request.getDropoffDate();
            saveParamsToStorage(context, destination, pickupDate, dropoffDate, request.isRoundTrip());

            SearchParamsStorage.clearFlightsParamsLiveStore(context);

            if (controller != null) {
                controller.updateUiWithNewParams(destination, pickupDate, dropoffDate);
            }
        }
    }

    /**
     * Copies a package search into the flight parameters, including its origin. The package's date
     * strategy supplies the start and end dates. The live controller also receives the new origin
     * after the destination and dates are applied.
     */
    public static void onPackageRequestSubmitted(Context context, StreamingPackageSearchRequest packageSearchRequest, final AbsFlightSearchParamsDelegate controller) {
        FlightSearchAirportParams destination = getDestinationFromPackageDestination(packageSearchRequest.getDestination());
        if (destination != null) {
            // Because an origin is passed explicitly, the storage write always stores full legs
            // with a round-trip page type.
            FlightSearchAirportParams origin = FlightSearchAirportParams.from(packageSearchRequest.getOrigin());
            PackageRalviLorStrategy ralviLorStrategy = packageSearchRequest.getRalviLorStrategy();
            LocalDate departureDate = ralviLorStrategy.getStartDate();
            LocalDate returnDate = ralviLorStrategy.getEndDate();
            saveParamsToStorage(context, origin, destination, departureDate, returnDate, true);

            SearchParamsStorage.clearFlightsParamsLiveStore(context);

            if (controller != null) {
                controller.updateUiWithNewParams(destination, departureDate, returnDate);
                controller.onNewOrigin(origin);
            }
        }
    }

    /**
     * Updates the in-memory form and view without writing to storage. The callers have already
     * saved the same values.
     */
    private void updateUiWithNewParams(FlightSearchAirportParams newDestination, LocalDate newDepartureDate, LocalDate newReturnDate) {
        applyNewDates(newDepartureDate, newReturnDate);
        onNewDestination(newDestination);
    }

    /**
     * Sets the field before updating the view. The swap button state is recomputed from the
     * current origin and the new destination.
     */
    protected void onNewDestination(FlightSearchAirportParams newDestination, boolean swap) {
        this.destination = newDestination;
        updateViewIfNotNull(formView -> {
            formView.updateDestination(newDestination, swap);
            formView.updateSwapButton(pageType, this.origin, newDestination);
        });
    }

    protected void onNewOrigin(FlightSearchAirportParams newOrigin, boolean swap) {
        this.origin = newOrigin;
        updateViewIfNotNull(formView -> {
            formView.updateOrigin(newOrigin, swap);
            formView.updateSwapButton(pageType, newOrigin, this.destination);
        });
    }

    /**
     * Changes the built leg at the given index only; the matching builder is left as it was. The
     * caller passes the other end of the leg so the swap button can be updated for that pair.
     */
    protected void onLegsNewDestination(FlightSearchAirportParams newDestination, FlightSearchAirportParams newOrigin, int index) {
        multicityLegs.get(index).setDestination(newDestination);
        updateViewIfNotNull(formView -> {
            formView.updateLegDestination(newDestination, index);
            formView.updateSwapButton(pageType, newOrigin, newDestination);
        });
    }

    protected void onLegsNewOrigin(FlightSearchAirportParams newOrigin, FlightSearchAirportParams newDestination, int index) {
        multicityLegs.get(index).setOrigin(newOrigin);
        updateViewIfNotNull(formView -> {
            formView.updateLegOrigin(newOrigin, index);
            formView.updateSwapButton(pageType, newOrigin, newDestination);
        });
    }

    /**
     * Sets all four date fields together and redraws the date row for the current page type. No
     * bounds or ordering checks are made here.
     */
    protected void onDatePickerResult(LocalDate newDepartureDate, DatePickerFlexibleDateOption newDepartureFlex,
                                      LocalDate newReturnDate, DatePickerFlexibleDateOption newReturnFlex) {
        this.departureDate = newDepartureDate;
        this.departureFlex = newDepartureFlex;
        this.returnDate = newReturnDate;
        this.returnFlex = newReturnFlex;
        updateViewIfNotNull(view -> view.updateDates(pageType, departureDate, departureFlex, returnDate, returnFlex));
    }

    /**
     * Sets the chosen leg's date, then pushes later legs forward if they now depart before it. It
     * finally reinstalls the builders so the built legs and rows are regenerated.
     */
    private void onMultiCityDatePickerResult(LocalDate newDepartureDate, int legNum) {
        legBuilders.get(legNum).setDepartureDate(newDepartureDate);
        updateSubsequentDepartureDatesIfTooEarly(legNum);
        onNewLegBuilders(legBuilders);
    }

    /**
     * Compares each later leg only against the changed leg's date. For example, if leg 0 moves to
     * day 10, a leg 1 on day 8 becomes day 10 and a leg 2 on day 12 stays. Legs with no date are
     * skipped.
     */
    private void updateSubsequentDepartureDatesIfTooEarly(int legNum) {
        LocalDate earliestDate = legBuilders.get(legNum).getDepartureDate();
        for (int i = legNum + 1; i < legBuilders.size(); i++) {
            StreamingFlightSearchRequestLeg.Builder leg = legBuilders.get(i);
            if (leg.getDepartureDate() == null) {
                continue;
            }
            if (leg.getDepartureDate().isBefore(earliestDate)) {
                leg.setDepartureDate(earliestDate);
            }
        }
    }

    /**
     * Replaces passengers and cabin together and refreshes the options summary. It accepts null
     * values without checking them.
     */
    protected void onSearchOptionsResults(AbstractPTCParams newPtcParams, CabinType newCabinClass) {
        this.ptcParams = newPtcParams;
        this.cabinClass = newCabinClass;
        updateViewIfNotNull(formView -> formView.updateSearchOptions(newPtcParams, newCabinClass));
    }

    /**
     * Installs built legs and regenerates their builders. The builder list is replaced with an
     * empty one so ensureLegBuildersSetup rebuilds it from the new legs, clamping each departure
     * date to its origin's bounds.
     */
    protected void onNewMulticityLegs(ArrayList<StreamingFlightSearchRequestLeg> multicityLegs) {
        this.multicityLegs = multicityLegs;
        this.legBuilders = new ArrayList<>();
        ensureLegBuildersSetup();
        updateViewIfNotNull(formView -> formView.updateAllMultiCityRows(legBuilders));
    }

    /**
     * Installs the builders and regenerates the built legs from them with buildUnsafe. Empty
     * builders are skipped, so for three builders where the last is empty, multicityLegs ends up
     * with two legs.
     */
    protected void onNewLegBuilders(ArrayList<StreamingFlightSearchRequestLeg.Builder> legBuilders) {
        this.legBuilders = legBuilders;
        this.multicityLegs = new ArrayList<>(legBuilders.size());
        for (StreamingFlightSearchRequestLeg.Builder legBuilder : legBuilders) {
            if (!legBuilder.isEmpty()) {
                this.multicityLegs.add(legBuilder.buildUnsafe());
            }
        }
        updateViewIfNotNull(formView -> formView.updateAllMultiCityRows(legBuilders));
    }

    /**
     * Opens the passenger and cabin screen with the current values. The scene-transition extra
     * defaults to false and is switched to true only when the subclass supports transitions and a
     * target view is given. The result returns through the REQUEST_PTC branch of onActivityResult.
     */
    public void launchSearchOptions(@Nullable View transitionTarget) {
        Intent intent = new Intent(activity, FlightSearchOptionsActivity.class);
        intent.putExtra("FlightSearchOptionsActivity.EXTRA_PTC_PARAMS", ptcParams);
        intent.putExtra("FlightSearchOptionsActivity.EXTRA_CABIN_CLASS", cabinClass);
        intent.putExtra("FlightSearchOptionsActivity.EXTRA_USE_SCENE_TRANSITION", false);
        int request = getInteger(AppResources.integer.REQUEST_PTC);
        if (supportsParamsTransitionAnimation() && transitionTarget != null) {
            intent.putExtra("FlightSearchOptionsActivity.EXTRA_USE_SCENE_TRANSITION", true);
            Bundle sceneTransitionBundle = FlightSearchOptionsActivity.getSceneTransitionBundle(activity, transitionTarget);
            activity.startActivityForResult(intent, request, sceneTransitionBundle);
        } else {
            activity.startActivityForResult(intent, request);
        }
    }

    /**
     * Opens a calendar only for one-way and round-trip pages; on a multi-city page nothing is
     * opened. The view model carries both dates and flex options, and its earliest selectable day
     * is derived from the origin. A feature flag chooses between the price calendar and the legacy
     * date selector activity.
     */
    public void launchDatePicker(@Nullable View transitionTarget) {
        flexibleDatesDelegate.setCalendarLaunchedFromInlineSearchForm(true);

        if (pageType == TripType.ONEWAY || pageType == TripType.ROUNDTRIP) {
            FlightDateSelectorViewModel viewModel = DateSelectorVMBuilder.buildDateSelectorVMFromSearch(
                    pageType,
                    origin, destination,
                    departureDate, returnDate,
                    departureFlex, returnFlex,
                    activity.getString(AppResources.string.CALENDAR_RETURN_LABEL),
                    frontDoorSource,
                    appConfig.Feature_Flight_Calendar_A11Y_Color(),
                    pageType == TripType.ONEWAY,
                    FlightSearchAirportParamsKtKt.getEarliestPossibleDepartureDateForDatePicker(origin));

            if (appConfig.Feature_Flights_Calendar_Price()) {
                startPriceCalendar(viewModel);
            } else {
                startLegacyCalendar(viewModel, transitionTarget);
            }
        }
    }

    /**
     * Both single-form pickers return through onActivityResult with the origin or destination
     * request codes.
     */
    public void launchOriginSmarty() {
        smartyFlightLauncher.launchForOrigin(activity, !frontDoorSource, pageType, origin);
    }

    /**
     * The destination picker also receives the current origin and dates. The final flag tells it
     * whether map features are usable on this device.
     */
    public void launchDestinationSmarty() {
        smartyFlightLauncher.launchForDestination(activity, !frontDoorSource, pageType, origin, destination, departureDate, returnDate,
                activity.isGoogleMapsReady() || activity.isGoogleMapsRecoverable());
    }

    /**
     * Opens the origin picker for one leg. Nearby airports start checked when the leg's current
     * origin already includes them. The leg index is packed into the request code so
     * handleMulticityResult knows which leg to update.
     */
    public void launchMulticityOriginSmarty(@Nullable View transitionTarget, int origLegNum) {
        NearbyAirportsConfig nearbyAirportsConfig = legBuilders.get(origLegNum).getOrigin() != null
                && legBuilders.get(origLegNum).getOrigin().isIncludeNearbyAirports()
                ?
                NearbyAirportsConfig.ENABLED_PRECHECKED : NearbyAirportsConfig.ENABLED_UNCHECKED;

        SmartyIntentBuilder builder = new SmartyIntentBuilder(activity)
                .setSmartyKind(SmartyKind.FLIGHT_V2)
                .setSmartyHint(AppResources.string.SMARTY_HINT_TEXT_FLIGHT_SEARCH_ORIGIN)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setNearbyAirportsConfig(nearbyAirportsConfig)
                .setSearchHistoryEnabled(true)
                .setLannenexDataBundle(ServiceLocator.get(LannenexSmartyBundle.class)
                        .fromFlightSearch(!frontDoorSource, true, pageType.getGoogleAnalyticsKey(), origin));

        boolean useSceneTransition = supportsParamsTransitionAnimation();
        if (useSceneTransition) {
            builder.withSceneTransition();
        }

        Intent intent = builder.build();

        // For leg 3 this gives 0x13.
        int request = origLegNum | FLAG_ACTION_ORIGIN;
        if (useSceneTransition) {
            Bundle sceneTransitionBundle = SmartyIntentBuilder.getSceneTransitionBundle(activity, transitionTarget);
            activity.startActivityForResult(intent, request, sceneTransitionBundle);
        } else {
            activity.startActivityForResult(intent, request);
        }
    }

    /**
     * Opens the destination picker for one leg, with popular destinations shown for the leg's
     * origin. If the leg has no origin, the user's home airport is used, and with no home airport
     * either, a fixed fallback code with no city name.
     */
    public void launchMulticityDestinationSmarty(@Nullable View transitionTarget, int origLegNum) {
        NearbyAirportsConfig nearbyAirportsConfig = legBuilders.get(origLegNum).getDestination() != null
                && legBuilders.get(origLegNum).getDestination().isIncludeNearbyAirports()
                ?
                NearbyAirportsConfig.ENABLED_PRECHECKED : NearbyAirportsConfig.ENABLED_UNCHECKED;

        final FlightSearchAirportParams origin = legBuilders.get(origLegNum).getOrigin();

        // Read once per launch from the user resources. A missing home airport leads to the
        // fallback values below.
        HomeAirport cachedHomeAirport = kayakContext.getUserResources().getCurrentHomeAirport();
        final String cachedHomeAirportCode = cachedHomeAirport != null ? cachedHomeAirport.getCode() : "BOS";
        final String cachedHomeAirportName = cachedHomeAirport != null ? cachedHomeAirport.getName() : null;

        String airportCode = origin != null ? origin.getAirportCode() : cachedHomeAirportCode;
        String cityName = origin != null ? origin.getDisplayName() : cachedHomeAirportName;

        SmartyIntentBuilder smartyBuilder = new SmartyIntentBuilder(activity)
                .setSmartyKind(SmartyKind.FLIGHT_V2)
                .setShowPopularDestinations(true)
                .setOriginAirportCodeForPopularResults(airportCode)
                .setOriginCityNameForPopularResults(cityName)
                .setSmartyHint(AppResources.string.SMARTY_HINT_TEXT_FLIGHT_SEARCH_DESTINATION)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setNearbyAirportsConfig(nearbyAirportsConfig)
                .setSearchHistoryEnabled(true)
                .setLannenexDataBundle(ServiceLocator.get(LannenexSmartyBundle.class)
                        .fromFlightSearch(!frontDoorSource, false, pageType.getGoogleAnalyticsKey(), destination));

        boolean useSceneTransition = supportsParamsTransitionAnimation();
        if (useSceneTransition) {
            smartyBuilder.withSceneTransition();
        }

        Intent intent = smartyBuilder.build();

        // For leg 1 this gives 0x21.
        int request = origLegNum | FLAG_ACTION_DESTINATION;
        if (useSceneTransition) {
            Bundle sceneTransitionBundle = SmartyIntentBuilder.getSceneTransitionBundle(activity, transitionTarget);
            activity.startActivityForResult(intent, request, sceneTransitionBundle);
        } else {
            activity.startActivityForResult(intent, request);
        }
    }

    /**
     * Opens the date picker for one leg. The initially selected day is the leg's own date, or else
     * the nearest earlier leg's date, or today. The earliest selectable day starts from the form's
     * origin. On a multi-city page, for any leg after the first, it is replaced by the previous
     * leg's date, which may be null.
     */
    public void launchMultiCityDatePicker(@Nullable View transitionTarget, int legNum) {
        StreamingFlightSearchRequestLeg.Builder leg = legBuilders.get(legNum);
        LocalDate currentDepartureDate = leg.getDepartureDate();
        // Computed even when the leg already has a date; the leg's date then overrides it.
        LocalDate firstLegalDate = determineFirstLegalDate(legNum);
        if (currentDepartureDate != null) {
            firstLegalDate = currentDepartureDate;
        }

        LocalDate earliestPossibleDepartureDateForDatePicker = FlightSearchAirportParamsKtKt.getEarliestPossibleDepartureDateForDatePicker(origin);

        if (pageType == TripType.MULTICITY && legNum > 0) {
            StreamingFlightSearchRequestLeg.Builder previousBuilder = CollectionsKt.getOrNull(legBuilders, legNum - 1);
            earliestPossibleDepartureDateForDatePicker = previousBuilder == null ? null : previousBuilder.getDepartureDate();
        }

        // The same day is passed as both departure and return, with exact flex, since a leg has a
        // single date. The fourth boolean here is true on a multi-city page, and the form-wide
        // frontDoorSource flag is replaced by true.
        FlightDateSelectorViewModel viewModel = DateSelectorVMBuilder.buildDateSelectorVMFromSearch(
                pageType,
                leg.getOrigin(), leg.getDestination(),
                firstLegalDate, firstLegalDate,
                DatePickerFlexibleDateOption.EXACT,
                DatePickerFlexibleDateOption.EXACT,
                activity.getString(AppResources.string.CALENDAR_RETURN_LABEL),
                true,
                appConfig.Feature_Flight_Calendar_A11Y_Color(),
                pageType == TripType.MULTICITY,
                earliestPossibleDepartureDateForDatePicker);

        // The price calendar path has no request code to carry the leg index, so the index is
        // saved in datePickerLegNum for the fragment result listener and startPriceCalendar.
        if (appConfig.Feature_Flights_Calendar_Price()) {
            this.datePickerLegNum = legNum;
            startPriceCalendar(viewModel);
        } else {
            // Legacy path: the leg index travels in the low nibble, so leg 0 uses 0x30.
            int request = legNum | FLAG_ACTION_DEPARTURE_DATE;

            if (supportsParamsTransitionAnimation() && transitionTarget != null) {
                Intent intent = DateSelectorActivity.getActivityIntentWithSceneTransition(activity, viewModel);
                Bundle transitionBundle = DateSelectorActivity.getSceneTransitionBundle(activity, transitionTarget);
                activity.startActivityForResult(intent, request, transitionBundle);
            } else {
                activity.startActivityForResult(DateSelectorActivity.getActivityIntent(activity, viewModel), request);
            }
        }
    }

    public abstract boolean showSearchInterstitial();

    public TripType getPageType() {
        return pageType;
    }

    public FlightSearchAirportParams getOrigin() {
        return origin;
    }

    public FlightSearchAirportParams getDestination() {
        return destination;
    }

    public AbstractPTCParams getPtcParams() {
        return ptcParams;
    }

    public LocalDate getDepartureDate() {
        return departureDate;
    }

    public LocalDate getReturnDate() {
        return returnDate;
    }

    public CabinType getCabinClass() {
        return cabinClass;
    }

    /**
     * Builds a leg from every builder with buildUnsafe, empty ones included. This differs from
     * multicityLegs, which skips empty builders.
     */
    public List<StreamingFlightSearchRequestLeg> getMulticityLegs() {
        if (legBuilders == null) {
            return Collections.emptyList();
        }

        return CollectionsKt.map(legBuilders, StreamingFlightSearchRequestLeg.Builder::buildUnsafe);
    }

    public DatePickerFlexibleDateOption getDepartureFlex() {
        return departureFlex;
    }

    public DatePickerFlexibleDateOption getReturnFlex() {
        return returnFlex;
    }

    /**
     * Loads every field from the submitted-request slot. The defaults are a round-trip page, exact
     * flex, a single adult, economy cabin and a non-refundable fare. Dates and airports may come
     * back null, which is why the callers run enforceNonNullDates next.
     */
    private void resetParams() {
        pageType = SearchParamsStorage.getFlightSearchParamsPageType(activity, TripType.ROUNDTRIP);
        origin = SearchParamsStorage.getFlightOrigin(activity, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null /* defaultValue */);
        destination = SearchParamsStorage.getFlightDestination(activity, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null /* defaultValue */);
        departureDate = SearchParamsStorage.getFlightDepartureDate(activity, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null /* defaultValue */);
        departureFlex = SearchParamsStorage.getFlightDepartureFlex(activity, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, DEFAULT_FLEX_OPTION /* defaultValue */);
        returnDate = SearchParamsStorage.getFlightReturnDate(activity, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null /* defaultValue */);
        returnFlex = SearchParamsStorage.getFlightReturnFlex(activity, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, DEFAULT_FLEX_OPTION /* defaultValue */);
        ptcParams = SearchParamsStorage.getFlightPtcParams(activity, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, PTCParams.singleAdult());
        cabinClass = SearchParamsStorage.getFlightCabinClass(activity, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, DEFAULT_CABIN_CLASS);
        refundableSearch = SearchParamsStorage.getFlightRefundableSearch(activity, /* defaultValue= */ false);

        // Defaults to an empty list, so multicityLegs is non-null after a reset, as
        // ParamsChangeTracker requires.
        multicityLegs = SearchParamsStorage.getFlightMulticityLegs(activity, new ArrayList<>() /* defaultValue */);
        // Emptied so ensureLegBuildersSetup rebuilds the builders from the legs just loaded.
        legBuilders = new ArrayList<>();
    }

    // Resolves the nearest airport to the device location and uses it as origin when none is set
    private void setOriginIfNeeded() {
        // Takes a fast location fix, lists nearby airports on the io scheduler, and keeps the
        // first airport in the returned order. An empty list ends the chain with nothing applied.
        // The result is delivered on the main scheduler and errors are only logged.
        if (origin == null && networkStateManager.isDeviceOnline()) {
            locationController.getFastLocationCoordinatesSingle()
                    .observeOn(schedulersProvider.io())
                    .flatMap(coordinates -> nearbyAirportsRepository.listNearbyAirports(coordinates.getFirst(), coordinates.getSecond(), false))
                    .observeOn(schedulersProvider.computation())
                    .filter(airports -> !airports.isEmpty())
                    .map(airports -> airports.iterator().next())
                    .map(FlightSearchAirportParams.FlightSearchAirportParamsBuilder::buildFrom)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(airportParams -> {
                        // Besides setting the origin, the original-form snapshot is retaken so the
                        // auto-filled origin does not count as a user edit when the search is
                        // logged.
                        onNewOrigin(airportParams);
                        setOriginalSearchFormData();
                    }, RxErrorHandlers.rx3LogExceptions());
        }
    }

    /**
     * Fills a missing departure with tomorrow. A missing return is then set three days after the
     * departure, so with both missing the return falls four days from today. The order matters
     * because the return is derived from the departure.
     */
    private void enforceNonNullDates() {
        if (this.departureDate == null) {
            this.departureDate = LocalDate.now().plusDays(DEFAULT_DEPARTURE_DATE_NUM_DAYS_AWAY);
        }
        if (this.returnDate == null) {
            this.returnDate = this.departureDate.plusDays(DEFAULT_TRIP_LENGTH_DAYS);
        }
    }

    /**
     * Clamps the dates into the window between today at the origin and one year later at the
     * destination, keeping the trip length where it fits. It returns true when a date changed, so
     * callers know to redraw the date row. Both dates must be non-null.
     */
    private boolean enforceDatesWithinBounds() {
        final LocalDate earliestDateAllowed = getEarliestDateAllowedAt(this.origin);
        final LocalDate latestDateAllowed = getLatestDateAllowedAt(this.destination);
        // Trip length is the smaller of the chosen span and the allowed span. If the dates are 400
        // days apart, it is cut to the window length, which is about 365 days.
        int numDaysBetweenDates = (int) ChronoUnit.DAYS.between(this.departureDate, this.returnDate);
        int numDaysBetweenAllowedDates = (int) ChronoUnit.DAYS.between(earliestDateAllowed, latestDateAllowed);
        int tripLength = Math.min(numDaysBetweenDates, numDaysBetweenAllowedDates);
        // Only one side is corrected. For example, with departure 2 days before the earliest
        // allowed day and a 5-day trip, departure moves to the earliest day and return to earliest
        // plus 5. A return past the latest day instead keeps the return on the latest day and
        // places the departure tripLength days before it.
        if (this.departureDate.isBefore(earliestDateAllowed)) {
            this.departureDate = earliestDateAllowed;
            this.returnDate = earliestDateAllowed.plusDays(tripLength);
            return true;
        } else if (this.returnDate.isAfter(latestDateAllowed)) {
            this.departureDate = latestDateAllowed.minusDays(tripLength);
            this.returnDate = latestDateAllowed;
            return true;
        }
        return false;
    }

    /**
     * Clamps one leg's date into the window of today through one year ahead, both measured at the
     * leg's origin. A leg with no date is left unchanged.
     */
    private void enforceDepartureDateWithinBounds(StreamingFlightSearchRequestLeg.Builder leg) {
        if (leg.getDepartureDate() == null) {
            return;
        }
        final LocalDate earliestDateAllowed = getEarliestDateAllowedAt(leg.getOrigin());
        final LocalDate latestDateAllowed = getLatestDateAllowedAt(leg.getOrigin());
        if (leg.getDepartureDate().isBefore(earliestDateAllowed)) {
            leg.setDepartureDate(earliestDateAllowed);
        }
        else if (leg.getDepartureDate().isAfter(latestDateAllowed)) {
            leg.setDepartureDate(latestDateAllowed);
        }
    }

    /**
     * Makes sure at least one builder exists. Stored multi-city legs are turned into builders and
     * clamped. With no stored legs, the first leg is seeded from the one-way and round-trip
     * origin, destination and departure date. multicityLegs must be non-null.
     */
    private void ensureLegBuildersSetup() {
        if (legBuilders == null) {
            legBuilders = new ArrayList<>(MULTICITY_MAXIMUM_LEGS);
        }
        if (legBuilders.isEmpty()) {
            // Builders are rebuilt only when the list is empty, so existing builders are never
            // overwritten here.
            if (!multicityLegs.isEmpty()) {
                for (StreamingFlightSearchRequestLeg leg : multicityLegs) {
                    StreamingFlightSearchRequestLeg.Builder legBuilder = new StreamingFlightSearchRequestLeg.Builder(leg);
                    enforceDepartureDateWithinBounds(legBuilder);
                    legBuilders.add(legBuilder);
                }
            } else {
                // Seeding from the single-form fields lets switching to multi-city start from what
                // was already entered. The departure date has been set by enforceNonNullDates by
                // the time the setup paths call this.
                StreamingFlightSearchRequestLeg.Builder firstLeg = new StreamingFlightSearchRequestLeg.Builder()
                        .setOrigin(this.origin)
                        .setDestination(this.destination)
                        .setDepartureDate(this.departureDate)
                        .setDepartureFlex(DatePickerFlexibleDateOption.EXACT);
                legBuilders.add(firstLeg);
                // When the seeded leg has content, a second leg is added that continues from its
                // destination three days later. A form with nothing entered shows a single blank
                // leg instead.
                if (!firstLeg.isEmpty()) {
                    addMulticityLeg();
                }
            }
        }
    }

    /**
     * Exchanges the one-way and round-trip endpoints. Both captures are taken before either field
     * is written, so the second call does not see the already replaced origin. The swap flag lets
     * the view animate, and the swap is tracked.
     */
    public void swapOriginDestination() {
        FlightSearchAirportParams newOrigin = this.destination;
        FlightSearchAirportParams newDestination = this.origin;
        onNewOrigin(newOrigin, true /* fromSwap */);
        onNewDestination(newDestination, true /* fromSwap */);
        FlightSearchParamsTracking.onOriginDestinationSwap();
    }

    /**
     * Swaps the ends of one built leg, then replaces the builder at the same index with a fresh
     * copy of the swapped leg. The legs and builders must therefore stay in the same order. An
     * index out of range changes nothing, but the swap is still tracked.
     */
    public void swapOriginDestination(int legNum) {
        if (multicityLegs != null && multicityLegs.size() > legNum) {
            StreamingFlightSearchRequestLeg leg = this.multicityLegs.get(legNum);
            FlightSearchAirportParams origin = leg.getOrigin();
            FlightSearchAirportParams destination = leg.getDestination();
            onLegsNewOrigin(destination, origin, legNum);
            onLegsNewDestination(origin, destination, legNum);

            // rebuild the leg builder from the swapped leg
            legBuilders.remove(legNum);
            // The builder is rebuilt after both setters have run, so it copies the swapped origin
            // and destination.
            StreamingFlightSearchRequestLeg.Builder builder = new StreamingFlightSearchRequestLeg.Builder(multicityLegs.get(legNum));
            legBuilders.add(legNum, builder);
        }
        FlightSearchParamsTracking.onOriginDestinationSwap();
    }

    /**
     * An index past the end removes nothing, but the built legs are still regenerated and the rows
     * redrawn.
     */
    public void removeMulticityLeg(int legNum) {
        if (legNum < this.legBuilders.size()) {
            this.legBuilders.remove(legNum);
        }
        onNewLegBuilders(this.legBuilders);
    }

    /**
     * These helpers keep the chosen airport and only change its nearby-airports flag. The field
     * must be non-null, which the cancel handlers check before calling them.
     */
    private void onDestinationNearbyAirportsUpdated(boolean includeNearbyAirports) {
        onNewDestination(destination.withIncludeNearbyAirports(includeNearbyAirports));
    }

    private void onOriginNearbyAirportsUpdated(boolean includeNearbyAirports) {
        onNewOrigin(origin.withIncludeNearbyAirports(includeNearbyAirports));
    }

    /**
     * Redraws the whole form from the current fields, including the search button label. It is a
     * no-op when no view is attached.
     */
    public void updateUi() {
        updateViewIfNotNull(this::updateUi);
    }

    public void updateUi(@NonNull FlightSearchParamsView formView) {
        String searchButtonText = getContext().getString(AppResources.string.FLIGHTS_BUTTON_SEARCH_FLIGHTS);
        formView.updateUi(pageType, origin, destination, departureDate, departureFlex, returnDate, returnFlex, ptcParams, cabinClass, legBuilders, refundableSearch, searchButtonText);
    }

    /**
     * Every view update goes through here, so the fields are always updated even when the view is
     * absent.
     */
    private void updateViewIfNotNull(Action1<FlightSearchParamsView> action) {
        FlightSearchParamsView searchFormView = getSearchFormView();
        if (searchFormView != null) {
            action.call(searchFormView);
        }
    }

    /**
     * Any fare type other than REFUNDABLE_FARES sets refundableSearch to false.
     */
    public void handleNewFareType(FareType fareType) {
        refundableSearch = fareType == FareType.REFUNDABLE_FARES;
        updateViewIfNotNull(formView -> formView.updateFareType(refundableSearch));
    }

    /**
     * The old page type is passed along so the view can animate between the two layouts. The dates
     * are redrawn because their display depends on the page type.
     */
    public void handleNewPageType(TripType newPageType, boolean animate) {
        TripType oldPageType = this.pageType;
        this.pageType = newPageType;
        updateViewIfNotNull(formView -> {
            formView.showHidePageSpecificViews(newPageType, oldPageType, origin, destination, legBuilders, animate);
            formView.updateDates(newPageType, departureDate, departureFlex, returnDate, returnFlex);
        });
    }

    /**
     * Results return through the REQUEST_DATE_PICKER branch of onActivityResult. A scene
     * transition is used whenever a target view is given.
     */
    private void startLegacyCalendar(FlightDateSelectorViewModel viewModel, @Nullable View transitionTarget) {
        int request = getInteger(AppResources.integer.REQUEST_DATE_PICKER);
        if (transitionTarget == null) {
            activity.startActivityForResult(DateSelectorActivity.getActivityIntent(activity, viewModel), request);
        } else {
            Intent intent = DateSelectorActivity.getActivityIntentWithSceneTransition(activity, viewModel);
            Bundle transitionBundle = DateSelectorActivity.getSceneTransitionBundle(activity, transitionTarget);
            activity.startActivityForResult(intent, request, transitionBundle);
        }
    }

    /**
     * Shows the price calendar fragment; its result arrives through the fragment result listener.
     * The non-stop flag comes from the stored stops filter. The passenger count comes from
     * ptcParams, which must be non-null.
     */
    private void startPriceCalendar(FlightDateSelectorViewModel viewModel) {
        StopsFilterType stopsFilterType = SearchParamsStorage.getFlightSearchParamsStopsFilterType(activity, StopsFilterType.ANY);
        final LocalDate minimumSelectableDate;
        // On a multi-city page, the minimum selectable day is the departure of the previous entry
        // in the built legs. That entry is looked up by datePickerLegNum, which
        // launchMultiCityDatePicker sets before calling this. In other cases there is no minimum.
        if (pageType == TripType.MULTICITY && datePickerLegNum > 0) {
            StreamingFlightSearchRequestLeg previousLeg = CollectionsKt.getOrNull(multicityLegs, datePickerLegNum - 1);
            minimumSelectableDate = previousLeg == null ? null : previousLeg.getDepartureDate();
        } else {
            minimumSelectableDate = null;
        }

        // The view model supplies the initially selected date. The search parameters tell the
        // calendar which route, party and cabin to show prices for.
        DatePickerFragment.show(activity.getSupportFragmentManager(), FlightDateSelectorUtils.getSelectedDate(viewModel),
                new SearchParameters.Flight(origin, destination, ptcParams.getTotal(), cabinClass,
                        /* isNonStop= */ stopsFilterType == StopsFilterType.NONSTOP,
                        /* forMulticity= */ pageType == TripType.MULTICITY,
                        minimumSelectableDate, CalendarEvent.FLIGHT_SEARCH_INLINE));
    }

    /**
     * One leg for one-way. For round-trip there are two legs, the second flying back from the
     * destination on the return date. Multi-city legs cannot be built here and throw.
     */
    private List<StreamingFlightSearchRequestLeg> buildLegs() {
        if (pageType == TripType.ONEWAY) {
            return Collections.singletonList(new StreamingFlightSearchRequestLeg(origin, destination, departureDate, departureFlex));
        } else if (pageType == TripType.ROUNDTRIP) {
            return Arrays.asList(
                    new StreamingFlightSearchRequestLeg(origin, destination, departureDate, departureFlex),
                    new StreamingFlightSearchRequestLeg(destination, origin, returnDate, returnFlex));
        } else {
            throw new IllegalStateException("Can't build multicity legs for ow-rt search");
        }
    }

    /**
     * Walks backwards from the leg before the given one and returns the first departure date
     * found. For example, with legs dated day 4, no date, and the one being edited, index 2 gets
     * day 4. With no earlier dates it returns today.
     */
    private LocalDate determineFirstLegalDate(int startingLegNum) {
        for (int i = startingLegNum - 1; i >= 0; i--) {
            StreamingFlightSearchRequestLeg.Builder prevLeg = legBuilders.get(i);
            if (prevLeg.getDepartureDate() != null) {
                return prevLeg.getDepartureDate();
            }
        }
        return LocalDate.now();
    }

    /**
     * Stops at the first invalid leg and reports it with that leg's index. The identical-endpoints
     * check runs on every builder, while the missing-field checks run only on non-empty ones. Once
     * all pass, it rebuilds multicityLegs from the non-empty builders and fails if none remain.
     */
    private boolean validateMulticityLegs() {
        for (int currentLegNum = 0; currentLegNum < legBuilders.size(); currentLegNum++) {
            StreamingFlightSearchRequestLeg.Builder currentLeg = legBuilders.get(currentLegNum);
            if (currentLeg.hasSameOriginDestination()) {
                showInvalidSearch(AppResources.string.FLIGHT_MULTI_SEARCH_ACTIVITY_VALIDATION_MSG_SAME_LOCATIONS, currentLegNum);
                return false;
            }
            // Empty builders are allowed and skipped. For example, two filled legs followed by a
            // blank row validates and submits two legs.
            if (!currentLeg.isEmpty()) {
                if (currentLeg.getOrigin() == null) {
                    showInvalidSearch(AppResources.string.FLIGHT_MULTI_SEARCH_ACTIVITY_VALIDATION_MSG_REQ_FROM, currentLegNum);
                    return false;
                }
                if (currentLeg.getDestination() == null) {
                    showInvalidSearch(AppResources.string.FLIGHT_MULTI_SEARCH_ACTIVITY_VALIDATION_MSG_REQ_TO, currentLegNum);
                    return false;
                }
                if (currentLeg.getDepartureDate() == null) {
                    showInvalidSearch(AppResources.string.FLIGHT_MULTI_SEARCH_ACTIVITY_VALIDATION_MSG_REQ_DATE, currentLegNum);
                    return false;
                }
            }
        }
        // build() is used here instead of buildUnsafe. The checks above have already confirmed
        // that each non-empty builder has an origin, a destination and a date.
        multicityLegs = new ArrayList<>(legBuilders.size());
        for (StreamingFlightSearchRequestLeg.Builder leg : legBuilders) {
            if (!leg.isEmpty()) {
                multicityLegs.add(leg.build());
            }
        }
        if (multicityLegs.isEmpty()) {
            showInvalidSearch(AppResources.string.FLIGHT_MULTI_SEARCH_ACTIVITY_VALIDATION_MSG_LEG_REQ);
            return false;
        }
        return true;
    }

    /**
     * Checks in a fixed order and stops at the first failure, so only one message is shown. The
     * dates must be non-null. Past dates are judged against the device's current date.
     */
    private boolean validateOwRtSearch() {
        if (origin == null) {
            showInvalidSearch(AppResources.string.FLIGHT_VALIDATION_MISSING_ORIGIN_AIRPORT);
            return false;
        }
        if (destination == null) {
            showInvalidSearch(AppResources.string.FLIGHT_VALIDATION_MISSING_DESTINATION_AIRPORT);
            return false;
        }
        String originCode = origin.getAirportCode();
        String destinationCode = destination.getAirportCode();
        // Airports are compared only when both codes are present; a missing code skips this check.
        if (originCode != null && destinationCode != null && originCode.equals(destinationCode)) {
            showInvalidSearch(AppResources.string.FLIGHT_VALIDATION_SAME_LOCATIONS);
            return false;
        }
        if (departureDate.isBefore(LocalDate.now())) {
            showInvalidSearch(AppResources.string.FLIGHT_VALIDATION_DEPARTURE_DATE_IN_PAST);
            return false;
        }
        // Return dates are checked only for round-trip. A one-way search ignores whatever return
        // date is held.
        if (pageType == TripType.ROUNDTRIP) {
            if (returnDate.isBefore(departureDate)) {
                showInvalidSearch(AppResources.string.FLIGHT_VALIDATION_RETURN_BEFORE_DEPARTURE);
                return false;
            }
            if (returnDate.isBefore(LocalDate.now())) {
                showInvalidSearch(AppResources.string.FLIGHT_VALIDATION_RETURN_DATE_IN_PAST);
                return false;
            }
        }
        return true;
    }

    /**
     * Applies a multi-city picker result to the leg whose index is in the low nibble of the
     * request code. A null intent only redraws the form. Selections and date picks are applied on
     * OK. On cancel, only the nearby-airports flag of the leg's existing airport is updated from
     * the intent.
     */
    private void handleMulticityResult(int requestCode, int resultCode, int actionCode, Intent data) {
        if (data == null) {
            updateUi();
            return;
        }

        ParamsChangeTracker sp = new ParamsChangeTracker(this);

        // For example, a request code of 0x21 yields leg 1.
        int legNum = requestCode & MASK_LEGNUM;

        SmartyResultBase smartyData = SmartyResultIntents.getSmartyItem(data);
        boolean nearbyAirports = SmartyResultIntents.isIncludeNearbyAirports(data);
        AccountHistoryFlightSearch searchHistoryItem = SmartyResultIntents.getFlightSearchHistory(data);

        // An index past the current leg count, for instance after a leg was removed while the
        // picker was open, is ignored without tracking.
        if (legNum >= legBuilders.size()) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            if (actionCode == FLAG_ACTION_ORIGIN) {
                if (smartyData != null) {
                    legBuilders.get(legNum).setOrigin(FlightSearchAirportParams.FlightSearchAirportParamsBuilder.buildFrom(smartyData).withIncludeNearbyAirports(nearbyAirports));
                    enforceDepartureDateWithinBounds(legBuilders.get(legNum));
                    onNewLegBuilders(legBuilders);
                } else if (searchHistoryItem != null) {
                    onSearchHistoryResult(searchHistoryItem);
                }
            } else if (actionCode == FLAG_ACTION_DESTINATION) {
                // A popular-destination item is accepted when there is no regular selection. Its
                // airport params are built with the nearby-airports choice from the intent.
                if (smartyData != null || SmartyResultIntents.hasPopularFlightDestinationItem(data)) {
                    FlightSearchAirportParams destination;
                    if (smartyData != null) {
                        destination = FlightSearchAirportParams.FlightSearchAirportParamsBuilder.buildFrom(smartyData).withIncludeNearbyAirports(nearbyAirports);
                    } else {
                        destination = SmartyResultIntents.getPopularFlightDestinationItem(data).getDestinationAirportParams(nearbyAirports);
                    }
                    legBuilders.get(legNum).setDestination(destination);

                    // use the picked destination as origin of the next leg if it has none
                    if (legBuilders.size() >= legNum + 2
                            && legBuilders.get(legNum + 1) != null
                            && legBuilders.get(legNum + 1).getOrigin() == null) {
                        // The next leg is filled only when it has no origin, so an origin the user
                        // already set is kept. Its date is then clamped against the new origin's
                        // bounds.
                        legBuilders.get(legNum + 1).setOrigin(destination);
                        enforceDepartureDateWithinBounds(legBuilders.get(legNum + 1));
                    }
                    onNewLegBuilders(legBuilders);
                } else if (searchHistoryItem != null) {
                    onSearchHistoryResult(searchHistoryItem);
                }
            } else if (actionCode == FLAG_ACTION_DEPARTURE_DATE) {
                // A missing date range is logged and only causes a redraw. This return skips
                // change tracking.
                if (DateSelectorResults.getDateRangeResult(data) == null) {
                    Logger.error(null, "EXTRA_DATE_RANGE was null in the intent data", null);
                    updateUi();
                    return;
                }
                onMultiCityDatePickerResult(DateSelectorResults.getRangeStart(data), legNum);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled picker can still report whether nearby airports were ticked, so that
            // choice is kept on the current airport.
            boolean stillNearbyAirports = SmartyResultIntents.isIncludeNearbyAirports(data);
            if (actionCode == FLAG_ACTION_ORIGIN) {
                if (this.legBuilders.get(legNum).getOrigin() != null) {
                    this.legBuilders.get(legNum).setOrigin(this.legBuilders.get(legNum).getOrigin().withIncludeNearbyAirports(stillNearbyAirports));
                }
            } else if (actionCode == FLAG_ACTION_DESTINATION) {
                if (this.legBuilders.get(legNum).getDestination() != null) {
                    this.legBuilders.get(legNum).setDestination(this.legBuilders.get(legNum).getDestination().withIncludeNearbyAirports(stillNearbyAirports));
                }
            }
            // Builders are reinstalled even when the action matched neither airport case, so the
            // built legs and rows stay in step.
            onNewLegBuilders(this.legBuilders);
        }

        ParamsChangeTracker.recordDiffs(sp, this);
    }

    /**
     * Handles the single-form destination picker. The intent is checked in precedence order: a
     * regular selection, a popular destination, a history entry, and finally an explore request,
     * which leaves the form unchanged. A cancel updates only the nearby-airports flag when a
     * destination exists, and otherwise redraws.
     */
    private void handleDestinationSmartyResult(int resultCode, Intent data) {
        if (data == null) {
            updateUi();
            return;
        }

        ParamsChangeTracker sp = new ParamsChangeTracker(this);

        if (resultCode == Activity.RESULT_OK) {
            SmartyResultBase smartyData = SmartyResultIntents.getSmartyItem(data);
            ExploreRequest exploreRequest = SmartyResultIntents.getExploreRequest(data);
            boolean nearbyAirports = SmartyResultIntents.isIncludeNearbyAirports(data);
            AccountHistoryFlightSearch searchHistoryItem = SmartyResultIntents.getFlightSearchHistory(data);

            if (smartyData != null) {
                onNewDestination(
                        FlightSearchAirportParams.FlightSearchAirportParamsBuilder.buildFrom(smartyData)
                                .withIncludeNearbyAirports(nearbyAirports)
                );
                // onNewDestination does not redraw dates, so the date row is refreshed here only
                // when the new destination's bounds moved a date.
                if (enforceDatesWithinBounds()) {
                    updateViewIfNotNull(formView -> formView.updateDates(pageType, departureDate, departureFlex, returnDate, returnFlex));
                }
            } else if (SmartyResultIntents.hasPopularFlightDestinationItem(data)) {
                onNewDestination(
                        SmartyResultIntents.getPopularFlightDestinationItem(data).getDestinationAirportParams(nearbyAirports)
                );
                if (enforceDatesWithinBounds()) {
                    updateViewIfNotNull(formView -> formView.updateDates(pageType, departureDate, departureFlex, returnDate, returnFlex));
                }
            } else if (searchHistoryItem != null) {
                onSearchHistoryResult(searchHistoryItem);
            } else if (exploreRequest != null) {
                // An explore request starts the explore screen instead of changing the form.
                this.kickOffExploreSearch(exploreRequest);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // With no destination yet there is no flag to update, so the form is simply redrawn.
            if (destination != null) {
                boolean stillNearbyAirports = SmartyResultIntents.isIncludeNearbyAirports(data);
                onDestinationNearbyAirportsUpdated(stillNearbyAirports);
            } else {
                updateUi();
            }
        }

        ParamsChangeTracker.recordDiffs(sp, this);
    }

    /**
     * Handles the single-form origin picker, reading the result through SmartyFlightIntentReader.
     * A regular selection takes precedence over a popular destination, which is used as the new
     * origin, and then over a history entry. Dates are clamped after an origin change because the
     * earliest allowed day depends on the origin's time zone.
     */
    private void handleOriginSmartyResult(int resultCode, Intent data) {
        if (data == null) {
            updateUi();
            return;
        }

        ParamsChangeTracker sp = new ParamsChangeTracker(this);

        if (resultCode == Activity.RESULT_OK) {
            // All four values are read at once, so only the first branch that matches is applied.
            SmartyFlightResultIntentData intentData = smartyResultIntentReader.getSmartyData(data);
            SmartyResultBase smartyData = intentData.getSmartyResult();
            boolean nearbyAirports = intentData.getIncludeNearby();
            AccountHistoryFlightSearch searchHistoryItem = intentData.getSearchHistory();
            PopularFlightDestination destination = intentData.getDestination();

            if (smartyData != null) {
                onNewOrigin(
                        FlightSearchAirportParams.FlightSearchAirportParamsBuilder.buildFrom(smartyData).withIncludeNearbyAirports(nearbyAirports)
                );
                if (enforceDatesWithinBounds()) {
                    updateViewIfNotNull(formView -> formView.updateDates(pageType, departureDate, departureFlex, returnDate, returnFlex));
                }
            } else if (destination != null) {
                onNewOrigin(
                        destination.getDestinationAirportParams(nearbyAirports)
                );
                if (enforceDatesWithinBounds()) {
                    updateViewIfNotNull(formView -> formView.updateDates(pageType, departureDate, departureFlex, returnDate, returnFlex));
                }
            } else if (searchHistoryItem != null) {
                onSearchHistoryResult(searchHistoryItem);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (origin != null) {
                boolean stillNearbyAirports = SmartyResultIntents.isIncludeNearbyAirports(data);
                onOriginNearbyAirportsUpdated(stillNearbyAirports);
            }
        }

        ParamsChangeTracker.recordDiffs(sp, this);
    }

    /**
     * Only an OK result with data changes the dates; a cancel with data does nothing. Both ends of
     * the range and both flex options are applied together.
     */
    private void handleDatePickerResult(int resultCode, Intent data) {
        if (data == null) {
            updateUi();
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            ParamsChangeTracker sp = new ParamsChangeTracker(this);
            onDatePickerResult(
                    DateSelectorResults.getRangeStart(data),
                    DateSelectorResults.getDepartFlexOption(data),
                    DateSelectorResults.getRangeEnd(data),
                    DateSelectorResults.getReturnFlexOption(data));
            ParamsChangeTracker.recordDiffs(sp, this);
        }
    }

    /**
     * Applies passengers and cabin from the options screen. Null passenger params are applied
     * first; then the intent extras are dumped through IntentUtils and a NullPointerException is
     * thrown. With one or more lap infants, a dialog is queued as a pending action on the
     * activity.
     */
    private void handleSearchOptionsResult(int resultCode, Intent data) {
        if (data == null) {
            updateUi();
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            ParamsChangeTracker sp = new ParamsChangeTracker(this);

            AbstractPTCParams newPtcParams = PtcParamsFactory2.readFromExtra(data, "FlightSearchOptionsActivity.EXTRA_PTC_PARAMS");
            CabinType newCabinClass = (CabinType) data.getSerializableExtra("FlightSearchOptionsActivity.EXTRA_CABIN_CLASS");
            onSearchOptionsResults(newPtcParams, newCabinClass);

            if (newPtcParams == null) {
                IntentUtils.dumpIntentExtrasToFabric(data, "FlightParams");
                throw new NullPointerException("ptcParams is null; check fabric logs for details");
            } else if (newPtcParams.getLapInfantsCount() > 0) {
                activity.addPendingAction(() -> PtcTotalPriceForLapInfantsDialog.showWith(activity.getSupportFragmentManager()));
            }

            ParamsChangeTracker.recordDiffs(sp, this);
        }
    }

    /**
     * Persists the request, logs the form comparison, and starts the results flow with an intent
     * that clears the back stack. It then invalidates the form's component id and records tracking
     * and the search start time. Persisting first means the stored parameters already reflect the
     * new search when the results screen starts.
     */
    private static void kickOffManualSearch(
            FragmentActivity activity,
            StreamingFlightSearchRequest request,
            TripType pageType,
            @Nullable View transitionTarget,
            boolean useInterstitial,
            boolean activityStartedFromDeepLink,
            boolean sessionStartedFromFrontDoor,
            LannenexRegularFormData oneWayOriginalSearchFormData,
            LannenexRegularFormData roundTripOriginalSearchFormData,
            LannenexMultiCityFormData multiCityOriginalSearchFormData,
            UUID componentFormId) {

        persistFlightRequest(activity, request);
        logSearchForm(request, activityStartedFromDeepLink, sessionStartedFromFrontDoor, oneWayOriginalSearchFormData,
                roundTripOriginalSearchFormData, multiCityOriginalSearchFormData);

        // The component form id goes into the intent before it is invalidated further down.
        final Intent intent = ElvaVoIntents.createInterstitialIntentToClearStack(activity, request, componentFormId);
        // When the AppConfiguration flag checked here is set, a circular reveal from the target
        // view is used. Otherwise, a scene transition is used only when both a target view and the
        // interstitial are present.
        if (ServiceLocator.get(AppConfiguration.class).isMomondo()) {
            ElvaVoIntents.addCircularRevealExtras(intent, transitionTarget);
            activity.startActivity(intent);
            ElvaVoIntents.disableTransitionAnimationIfRequired(activity);
        } else {
            if (transitionTarget != null && useInterstitial) {
                Bundle transitionBundle = PhoenixSearchResultsActivity.getSceneTransitionBundle(activity, transitionTarget);
                activity.startActivity(intent, transitionBundle);
            } else {
                activity.startActivity(intent);
            }
        }

        // Invalidated after launch so the next form session gets a new component id.
        invalidateComponentFormId();

        FlightSearchParamsTracking.onSearchSubmitted(pageType, request);
        ElvaVoService.markSearchStart();
    }

    /**
     * Logs the form only when activityStartedFromDeepLink is true. It compares the original
     * snapshot for the submitted trip type with the form data mapped from the request. Nothing is
     * logged when that snapshot is null.
     */
    private static void logSearchForm(@NonNull StreamingFlightSearchRequest request, boolean activityStartedFromDeepLink,
                                      boolean sessionStartedFromFrontDoor,
                                      LannenexRegularFormData oneWayOriginalSearchFormData,
                                      LannenexRegularFormData roundTripOriginalSearchFormData,
                                      final LannenexMultiCityFormData multiCityOriginalSearchFormData) {

        if (activityStartedFromDeepLink) {
            if (request.getTripType() == StreamingFlightSearchRequest.TripType.MULTICITY) {
                if (multiCityOriginalSearchFormData != null) {
                    LannenexMultiCityFormData searchForm = ServiceLocator.get(LannenexFlightSearchMapper.class)
                            .mapToMultiCityLannenexFlightSearchFormData(request);
                    ServiceLocator.get(LannenexSearchFormTracker.class)
                            .trackFlightMultiCitySearchFormEvent(sessionStartedFromFrontDoor, multiCityOriginalSearchFormData, searchForm);
                }
            } else {
                // Any non-multi-city request other than one-way is compared against the round-trip
                // snapshot.
                LannenexRegularFormData originalSearchForm = request.getTripType() == StreamingFlightSearchRequest.TripType.ONEWAY
                        ? oneWayOriginalSearchFormData
                        : roundTripOriginalSearchFormData;
                if (originalSearchForm != null) {
                    LannenexRegularFormData searchForm = ServiceLocator.get(LannenexFlightSearchMapper.class)
                            .mapToRegularLannenexFlightSearchFormData(request);
                    ServiceLocator.get(LannenexSearchFormTracker.class)
                            .trackFlightSearchFormEvent(sessionStartedFromFrontDoor, originalSearchForm, searchForm);
                }
            }
        }
    }

    /**
     * Fills the single-form fields from a request leg. Without a return leg, the return date is
     * departure plus DEFAULT_TRIP_LENGTH_DAYS with exact flex, so the round-trip view still has a
     * sensible return.
     */
    private void loadParamsFromRequestLeg(StreamingFlightSearchRequestLeg leg, StreamingFlightSearchRequestLeg returnLeg) {
        onNewOrigin(leg.getOrigin());
        onNewDestination(leg.getDestination());
        LocalDate departureDate = leg.getDepartureDate();
        onDatePickerResult(
                departureDate,
                leg.getDepartureFlex(),
                returnLeg != null ? returnLeg.getDepartureDate() : departureDate.plusDays(DEFAULT_TRIP_LENGTH_DAYS),
                returnLeg != null ? returnLeg.getDepartureFlex() : DatePickerFlexibleDateOption.EXACT);
    }

    /**
     * Clears the flights component id so a new one is issued for the next search form.
     */
    private static void invalidateComponentFormId() {
        ServiceLocator.get(ComponentIdUtil.class).invalidateComponentId(ComponentType.FLIGHTS);
    }

    /**
     * Writes a submitted request into the submitted-request slot. One-way and round-trip store
     * their legs field by field. Multi-city stores the page type and the full leg list, and leaves
     * the single-form airports and dates as they were. It also saves passengers, cabin, refundable
     * choice and a timestamp, and clears the live store. An unknown trip type throws.
     */
    public static void persistFlightRequest(Context context, @NonNull StreamingFlightSearchRequest request) {
        SearchParamsStorage.ParamsStorageType storageType = SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST;
        switch (request.getTripType()) {
            case ONEWAY:
                StreamingFlightSearchRequestLeg leg = request.getLegs().get(0);
                persistFlightLegs(context, leg, null, storageType);
                break;
            case ROUNDTRIP:
                persistFlightLegs(context, request.getLegs().get(0), request.getLegs().get(1), storageType);
                break;
            case MULTICITY:
                SearchParamsStorage.saveFlightSearchParamsPageType(context, TripType.MULTICITY);
                SearchParamsStorage.saveFlightMulticityLegs(context, request.getLegs());
                break;
            default:
                throw new IllegalStateException("unexpected tripType: " + request.getTripType());
        }
        // Passengers and cabin are saved for every trip type.
        SearchParamsStorage.saveFlightPtcParams(context, storageType, request.getPtcParams());
        SearchParamsStorage.saveFlightCabinClass(context, storageType, request.getCabinClass());

        // Clearing the live store makes the next load use the values just submitted.
        SearchParamsStorage.clearFlightsParamsLiveStore(context);
        SearchParamsStorage.saveLatestSearchTimestamp(context);
        SearchParamsStorage.saveRefundableSearch(context, request.getIsRefundableSearch());

        if (ServiceLocator.get(AppConfiguration.class).isMomondo()) {
            BrandedInterstitials.saveFlightInterstitialParameters(context, request.getDestination());
        }
    }

    /**
     * Saves the first leg's origin, destination, date and flex. The presence of a return leg
     * decides the stored page type.
     */
    private static void persistFlightLegs(
            Context context,
            StreamingFlightSearchRequestLeg leg,
            StreamingFlightSearchRequestLeg returnLeg,
            SearchParamsStorage.ParamsStorageType storageType) {
        SearchParamsStorage.saveFlightOrigin(context, storageType, leg.getOrigin());
        SearchParamsStorage.saveFlightDestination(context, storageType, leg.getDestination());
        SearchParamsStorage.saveFlightDepartureDate(context, storageType, leg.getDepartureDate());
        SearchParamsStorage.saveFlightDepartureFlex(context, storageType, leg.getDepartureFlex());

        // A round trip also stores the return leg's date and flex.
        if (returnLeg != null) {
            SearchParamsStorage.saveFlightSearchParamsPageType(context, TripType.ROUNDTRIP);

            SearchParamsStorage.saveFlightReturnDate(context, storageType, returnLeg.getDepartureDate());
            SearchParamsStorage.saveFlightReturnFlex(context, storageType, returnLeg.getDepartureFlex());
        } else {
            // For one-way, any stored return date and flex are removed so a later round-trip load
            // does not pick up stale values.
            SearchParamsStorage.saveFlightSearchParamsPageType(context, TripType.ONEWAY);

            SearchParamsStorage.removeFlightReturnDate(context, storageType);
            SearchParamsStorage.removeFlightReturnFlex(context, storageType);
        }
    }

    /**
     * Returns null when the pickup has no airport code, which makes onCarRequestSubmitted skip the
     * update.
     */
    @Nullable
    private static FlightSearchAirportParams getDestinationFromCarPickup(CarSearchLocationParams carSearchLocationParams) {
        FlightSearchAirportParams destination = null;
        if (carSearchLocationParams.getAirportCode() != null) {
            destination = FlightSearchAirportParams.from(carSearchLocationParams);
        }
        return destination;
    }

    /**
     * Only airport and region-type hotel locations map to a flight destination. Deep-linked
     * searches always return null.
     */
    @Nullable
    private static FlightSearchAirportParams getDestinationFromHotelLocation(StaysSearchRequestLocation searchRequestLocation, boolean isDeeplink) {
        FlightSearchAirportParams destination = null;
        if (!isDeeplink) {
            if (searchRequestLocation.getLocationType() == LocationType.AIRPORT
                    || searchRequestLocation.getLocationType() == LocationType.REGION
                    || searchRequestLocation.getLocationType() == LocationType.FREE_REGION
                    || searchRequestLocation.getLocationType() == LocationType.SUB_REGION) {
                destination = FlightSearchAirportParams.from(searchRequestLocation);
            }
        }
        return destination;
    }

    /**
     * Returns a destination only for region, free region and airport package destinations; other
     * types return null.
     */
    @Nullable
    private static FlightSearchAirportParams getDestinationFromPackageDestination(PackageSearchDestinationParams packageSearchDestinationParams) {
        FlightSearchAirportParams destination = null;
        final PackageDestinationType destinationType = packageSearchDestinationParams.getLocationType();
        if (new HashSet<>(Arrays.asList(PackageDestinationType.REGION, PackageDestinationType.FREE_REGION, PackageDestinationType.AIRPORT)).contains(destinationType)) {
            destination = FlightSearchAirportParams.from(packageSearchDestinationParams);
        }
        return destination;
    }

    /**
     * Today's date in the airport's own time zone, so an origin already past midnight starts the
     * window a day later. With no airport, the device's current date is used.
     */
    private static LocalDate getEarliestDateAllowedAt(@Nullable FlightSearchAirportParams airportParams) {
        return airportParams == null ? LocalDate.now() : TimeFormatter.getZonedDateTime(airportParams.getTimeZoneId()).toLocalDate();
    }

    /**
     * Exactly one calendar year after the earliest allowed day in the same time zone.
     */
    private static LocalDate getLatestDateAllowedAt(@Nullable FlightSearchAirportParams airportParams) {
        return getEarliestDateAllowedAt(airportParams).plusYears(1);
    }

    /**
     * Captures the form fields before an edit. recordDiffs then compares them with the values
     * afterwards and sends a tracking event for each kind of change: leg count, origin,
     * destination, dates, passengers and cabin.
     */
    private static class ParamsChangeTracker {

        private final int originalMulticityLegCount;
        private final FlightSearchAirportParams originalOrigin;
        private final FlightSearchAirportParams originalDestination;
        private final LocalDate originalDepartureDate;
        private final DatePickerFlexibleDateOption originalDepartureFlex;
        private final LocalDate originalReturnDate;
        private final DatePickerFlexibleDateOption originalReturnFlex;
        private final AbstractPTCParams originalPtcParams;
        private final CabinType originalCabinClass;

        /**
         * Reads the fields without copying them; the snapshot holds the same objects.
         * multicityLegs must be non-null when this is created.
         */
        private ParamsChangeTracker(AbsFlightSearchParamsDelegate params) {
            originalMulticityLegCount = params.multicityLegs.size();
            originalOrigin = params.origin;
            originalDestination = params.destination;
            originalDepartureDate = params.departureDate;
            originalDepartureFlex = params.departureFlex;
            originalReturnDate = params.returnDate;
            originalReturnFlex = params.returnFlex;
            originalPtcParams = params.ptcParams;
            originalCabinClass = params.cabinClass;
        }

        static void recordDiffs(ParamsChangeTracker sp, AbsFlightSearchParamsDelegate params) {
            sp.recordDiffsAndPropagateNewParams(params);
        }

        /**
         * Two nulls count as unchanged and exactly one null as changed. Otherwise only airport
         * codes are compared, so toggling nearby airports on the same airport is not reported.
         */
        private boolean isLocationChanged(FlightSearchAirportParams oldLocation, FlightSearchAirportParams newLocation) {
            if (oldLocation == null && newLocation == null) {
                return false;
            } else if (oldLocation == null || newLocation == null) {
                return true;
            }
            return !ObjectUtils.eq(oldLocation.getAirportCode(), newLocation.getAirportCode());
        }

        /**
         * Each event fires at most once per edit. For example, picking a new origin that also
         * shifts the dates reports both an origin change and a dates change.
         */
        private void recordDiffsAndPropagateNewParams(AbsFlightSearchParamsDelegate params) {
            if (this.originalMulticityLegCount != params.multicityLegs.size()) {
                FlightSearchParamsTracking.onMulticityLegsCountChanged(params.multicityLegs.size());
            }
            if (isLocationChanged(this.originalOrigin, params.origin)) {
                FlightSearchParamsTracking.onOriginChanged();
            }
            if (isLocationChanged(this.originalDestination, params.destination)) {
                FlightSearchParamsTracking.onDestinationChanged();
            }
            // The original dates must be non-null here, which holds once enforceNonNullDates has
            // run. Flex options and cabin are enum values and are compared by identity.
            final boolean departureDateChanged = !this.originalDepartureDate.equals(params.departureDate);
            final boolean departureFlexChanged = this.originalDepartureFlex != params.departureFlex;
            final boolean returnDateChanged = !this.originalReturnDate.equals(params.returnDate);
            final boolean returnFlexChanged = this.originalReturnFlex != params.returnFlex;
            if (departureDateChanged || departureFlexChanged || returnDateChanged || returnFlexChanged) {
                FlightSearchParamsTracking.onDatesChanged();
            }
            // Passenger params are compared with equals, so the original value must be non-null.
            if (!this.originalPtcParams.equals(params.ptcParams)) {
                FlightSearchParamsTracking.onPtcParamsChanged();
            }
            if (this.originalCabinClass != params.cabinClass) {
                FlightSearchParamsTracking.onCabinClassChanged();
            }
        }
    }
}
