/*
 * Holds the state of a car rental search form (pickup and dropoff locations, dates, times, driver
 * age and page type) and turns it into a search that opens the car results screen. State starts
 * from SearchParamsStorage in resetParams, is changed by results from the location picker, the
 * date picker, the driver age sheet and other search forms, and goes through the onNew* setters,
 * which also push each change to the form view when one exists. Submitting checks connectivity,
 * resolves any current-location placeholder, validates, saves the request and starts the results
 * activity. The static onFlight/onHotel/onPackageRequestSubmitted hooks copy another form's
 * destination and dates into storage and, when a delegate is passed, into its live fields. Either
 * restoreInstanceState or resetParamsFromStore must run before the date methods, because they fill
 * the date and time fields that later code dereferences.
 */
package com.pelratra.android.elvavo.params;

import app.datetime.TimeFormatter;

import location.LocationUtils;

import kotlin.Triple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import app.functions.Action1;
import app.network2.NetworkInfoProvider;
import app.packagesearch.PackageDestinationType;
import app.smarty.lannenex.ComponentIdUtil;
import app.smarty.lannenex.ComponentType;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.AppResourceIds;
import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.account.history.model.AccountHistoryCarSearch;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.PermissionsRequestBundle;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.server.model.business.CarsConfig;
import com.pelratra.android.core.server.model.business.CarsConfigClassType;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.DateSelectorResults;
import com.pelratra.android.dateselector.cars.CarDateSelectorParameters;
import com.pelratra.android.dateselector.cars.CarDateSelectorViewModel;
import com.pelratra.android.dateselector.cars.CarPriceHeatMapParameters;
import com.pelratra.android.dateselector.cars.CarPriceHeatMapParametersFactory;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy;
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest;
import com.pelratra.android.smarty.NearbyCitiesService;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.model.CityLocation;
import com.pelratra.android.smarty.model.SmartyDefaults;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import com.pelratra.android.elvavo.model.car.CarLannenexMapper;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType;
import com.pelratra.android.elvavo.params.view.CarSearchFormView;
import com.pelratra.android.elvavo.results.list.ElvaVoIntents;
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsActivity;
import com.pelratra.android.elvavo.results.list.car.InlineCarsSearchFormViewModel;
import com.pelratra.android.elvavo.results.list.common.PhoenixSearchResultsActivity;
import com.pelratra.android.elvavo.results.list.common.branded.BrandedInterstitials;
import com.pelratra.android.elvavo.service.ElvaVoService;
import com.pelratra.android.tracking.elvavo.CarSearchParamsTracking;
import com.pelratra.android.tracking.lannenex.CalendarEvent;

import explore.search.LannenexLocation;
import explore.search.LannenexCarSearchFormData;
import explore.search.LannenexSearchFormTracker;

import locator.ServiceLocator;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import search.results2.PageSource;

import server.ServerConfigProvider;

import schedulers.SchedulersProvider;

import static com.pelratra.android.AppResourceIds.IntegerIds.REQUEST_SMARTY_DROPOFF;
import static com.pelratra.android.AppResourceIds.IntegerIds.REQUEST_SMARTY_PICKUP;
import static com.pelratra.android.core.util.ObjectUtils.eq;
import static com.pelratra.android.elvavo.params.CarSearchPageType.ONEWAY;
import static com.pelratra.android.elvavo.params.CarSearchPageType.ROUNDTRIP;
import static com.pelratra.android.elvavo.params.CarDateTimesHelper.isLocationChanged;
import static com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST;
import static app.datetime.CalendarUtils.epochMillisFromLocalDate;
import static app.datetime.CalendarUtils.secondOfDayFromLocalTime;
import static java.time.temporal.ChronoUnit.DAYS;

/**
 * Subclasses supply the form view, the interstitial and transition choices, and the reading of
 * saved local edits; this base class owns all search state and the flow into the results screen.
 */
public abstract class AbsCarSearchParamsDelegate extends SearchFormDialogHelper {

    /**
     * Rental length used when no dropoff date is known: a pickup on the 10th gets a dropoff on the
     * 13th, both in resetParams and for one-way flights.
     */
    private static final int DEFAULT_RENTAL_LENGTH_DAYS = 3;
    /**
     * Noon is used whenever dates arrive without times: the default start, applyNewDates and the
     * values written by saveParamsToStorage.
     */
    private static final LocalTime DEFAULT_TIME = LocalTime.NOON;

    /**
     * Bundle keys for the two baseline form snapshots, written in onSaveInstanceState and read
     * back in restoreInstanceState.
     */
    private static final String KEY_SAME_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA = "AbsCarSearchParamsDelegate.KEY_SAME_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA";
    private static final String KEY_DIFFERENT_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA = "AbsCarSearchParamsDelegate.KEY_DIFFERENT_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA";

    /**
     * Read from the server cars config in readServerProperties; it controls both whether the age
     * cell is shown and whether validateSearch checks the driver age at all.
     */
    private boolean showAgeCell;
    /**
     * Chooses the calendar tracking event in launchDatePicker, is passed to the form tracker in
     * logSearchForm, and is negated before being handed to the location picker intent builder.
     */
    private final boolean frontDoorSource;

    /**
     * Age bounds from the server config; validateSearch accepts ages from minYoungAge to maxOldAge
     * inclusive, while the view receives maxYoungAge and minOldAge to shape the age UI.
     */
    private int minYoungAge;
    private int maxYoungAge;
    private int minOldAge;
    private int maxOldAge;

    /**
     * A null location means none chosen yet; a current-location placeholder is swapped for a
     * resolved nearby city by kickoffCarsActivityCurrentLocationSearch before any search is built.
     */
    protected CarSearchLocationParams pickupLocation;
    public CarSearchLocationParams dropoffLocation;

    /**
     * Filled by resetParams and expected non-null afterwards, since SearchParamsSnapshot and
     * enforceDatesWithinBounds call methods on them directly.
     */
    protected LocalDate pickupLocalDate;
    protected LocalDate dropoffLocalDate;

    protected LocalTime pickupLocalTime;
    protected LocalTime dropoffLocalTime;
    /**
     * ROUNDTRIP means dropoff follows pickup: validateSearch copies pickup into dropoff, and a new
     * pickup from the picker is mirrored to dropoff.
     */
    protected CarSearchPageType pageType;

    /**
     * Null means no age given, which skips the age range check in validateSearch.
     */
    public Integer driverAge;

    /**
     * Baseline form data captured when the form is set up; logSearchForm compares the submitted
     * request against one of them and skips tracking entirely while the needed one is null.
     */
    private LannenexCarSearchFormData originalSameDropOffSearchFormData = null;
    private LannenexCarSearchFormData originalDifferentDropOffSearchFormData = null;

    /**
     * Collaborators resolved once from the ServiceLocator when the delegate is created.
     */
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private final LocationProvider locationController = ServiceLocator.get(LocationProvider.class);
    private final NearbyCitiesService nearbyCitiesRepository = ServiceLocator.get(NearbyCitiesService.class);
    private final NetworkInfoProvider networkStateManager = ServiceLocator.get(NetworkInfoProvider.class);
    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);
    private final ServerConfigProvider serverMonitor = ServiceLocator.get(ServerConfigProvider.class);
    private final CarSearchIntentBuilder smartyCarIntentBuilder = ServiceLocator.get(CarSearchIntentBuilder.class);

    private final CarPriceHeatMapParametersFactory carPriceHeatMapParameterFactory = ServiceLocator.get(CarPriceHeatMapParametersFactory.class);

    /**
     * Used to report that a search was initiated and to open the driver age bottom sheet.
     */
    private final InlineCarsSearchFormViewModel viewModel;

    /**
     * Server properties are read here so age bounds and showAgeCell are set before any validation;
     * locations and dates stay unset until restoreInstanceState or resetParamsFromStore runs.
     */
    protected AbsCarSearchParamsDelegate(BaseActivity activity, boolean frontDoorSource, InlineCarsSearchFormViewModel viewModel) {
        super(activity);
        this.frontDoorSource = frontDoorSource;
        this.viewModel = viewModel;

        readServerProperties();
    }

    /**
     * May return null; every view update goes through updateViewIfNotNull so state changes still
     * apply without a view.
     */
    public abstract CarSearchFormView getSearchFormView();

    public abstract boolean showSearchInterstitial();

    /**
     * When true, the picker and calendar activities are started with a scene transition bundle
     * built from the tapped view.
     */
    public abstract boolean supportsParamsTransitionAnimation();

    /**
     * Called by restoreInstanceState after resetParams and before enforceDatesWithinBounds, so a
     * subclass can overlay saved edits on the stored values and still have the date window
     * applied.
     */
    public abstract void readLocalChanges(@Nullable Bundle savedInstanceState);

    /**
     * The request is built from the current fields before resetCurrentLocation runs, so it keeps
     * any resolved current-location city while the form goes back to showing the placeholder for
     * the next search.
     */
    protected void kickOffManualSearch(View activityStarterView, @Nullable PageSource pageSource) {
        StreamingCarSearchRequest car = new StreamingCarSearchRequest(
                pickupLocation,
                pickupLocalDate,
                pickupLocalTime,
                dropoffLocation,
                dropoffLocalDate,
                dropoffLocalTime,
                driverAge,
                pageSource);
        // Hands the request to the flight, package and other form handlers first, so they can
        // prefill from it before the results screen opens.
        onCarRequestSubmitted(car);

        resetCurrentLocation();

        // One random id is given both to the view model's tracking call and to the results intent,
        // so both sides refer to the same search.
        UUID trackingSearchUid = UUID.randomUUID();
        viewModel.trackUserSearchInitiated(trackingSearchUid);
        kickOffManualSearch(activity, car, activityStarterView, showSearchInterstitial(),
                frontDoorSource, pageType, originalSameDropOffSearchFormData, originalDifferentDropOffSearchFormData, trackingSearchUid);
    }

    /**
     * Pushes the whole state to the view in one call; used after bulk changes such as restoring or
     * resetting, while single changes use the narrower onNew* updates.
     */
    public void updateUi(CarSearchFormView formView) {
        String searchBtnText = getContext().getString(AppResourceIds.StringResources.FLIGHTS_BUTTON_SEARCH_CARS);
        formView.updateUi(pageType,
                showAgeCell, driverAge,
                maxYoungAge, minOldAge,
                pickupLocation, dropoffLocation,
                pickupLocalDate, dropoffLocalDate,
                pickupLocalTime, dropoffLocalTime,
                searchBtnText);
    }

    /**
     * Convenience overload that stores null for the car class types.
     */
    public static void persistCarRequest(Context context, StreamingCarSearchRequest carRequest) {
        persistCarRequest(context, carRequest, null);
    }

    /**
     * Writes the request as the last submitted search, which resetParams reads back later; the
     * page type is derived, so equal pickup and dropoff locations store ROUNDTRIP and different
     * ones store ONEWAY.
     */
    public static void persistCarRequest(Context context, StreamingCarSearchRequest carRequest, List<CarsConfigClassType> carClassTypes) {
        ParamsStorageType lastKnownParamsType = SUBMITTED_REQUEST;
        SearchParamsStorage.saveCarSearchParamsPageType(context, eq(carRequest.getPickupLocation(), carRequest.getDropoffLocation())
                ? ROUNDTRIP : ONEWAY);
        SearchParamsStorage.saveCarPickupLocation(context, lastKnownParamsType, carRequest.getPickupLocation());
        SearchParamsStorage.saveCarPickupDate(context, lastKnownParamsType, carRequest.getPickupDate());
        SearchParamsStorage.saveCarPickupTime(context, lastKnownParamsType, carRequest.getPickupTime());
        SearchParamsStorage.saveCarDropoffLocation(context, lastKnownParamsType, carRequest.getDropoffLocation());
        SearchParamsStorage.saveCarDropoffDate(context, lastKnownParamsType, carRequest.getDropoffDate());
        SearchParamsStorage.saveCarDropoffTime(context, lastKnownParamsType, carRequest.getDropoffTime());
        SearchParamsStorage.saveCarDriverAge(context, lastKnownParamsType, carRequest.getDriverAge());
        SearchParamsStorage.saveLatestSearchTimestamp(context);
        SearchParamsStorage.saveCarClassTypes(context, lastKnownParamsType, carClassTypes);

        // Interstitial parameters are saved only when the AppConfiguration brand check returns
        // true.
        if (((AppConfiguration) ServiceLocator.get(AppConfiguration.class)).isMomondo()) {
            BrandedInterstitials.saveCarInterstitialParameters(context, carRequest);
        }
    }

    /**
     * Full refresh that does nothing without a view; called after picker results that return no
     * data.
     */
    private void updateUi() {
        updateViewIfNotNull(this::updateUi);
    }

    /**
     * Persists and tracks the request, then opens the results screen; CLEAR_TOP with SINGLE_TOP
     * brings an existing results activity in the back stack to the front instead of stacking a new
     * one.
     */
    private static void kickOffManualSearch(FragmentActivity context, StreamingCarSearchRequest carRequest,
                                            View activityStarterView, boolean showSearchInterstitial,
                                            boolean frontDoor, CarSearchPageType pageType,
                                            LannenexCarSearchFormData originalSameDropOffSearchFormData,
                                            LannenexCarSearchFormData originalDifferentDropoffSearchFormData,
                                            UUID trackingSearchUid) {
        persistCarRequest(context, carRequest);
        logSearchForm(carRequest, frontDoor, pageType, originalSameDropOffSearchFormData, originalDifferentDropoffSearchFormData);
        Intent resultsIntent = new Intent(context, CarSearchResultsActivity.class);
        resultsIntent.putExtra("StreamingCarSearchResultsActivity.EXTRA_CAR_REQUEST", carRequest);
        resultsIntent.putExtra("PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL", true);
        resultsIntent.putExtra("StreamingCarSearchResultsActivity.EXTRA_TRACKING_SEARCH_UID", trackingSearchUid);
        resultsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Three launch styles: the brand check uses a circular reveal from the starter view,
        // otherwise a scene transition when the subclass asks for an interstitial, otherwise a
        // plain start.
        if (((AppConfiguration) ServiceLocator.get(AppConfiguration.class)).isMomondo()) {
            ElvaVoIntents.addCircularRevealExtras(resultsIntent, activityStarterView);
            context.startActivity(resultsIntent);
            ElvaVoIntents.disableTransitionAnimationIfRequired(context);
        } else if (showSearchInterstitial) {
            context.startActivity(resultsIntent, PhoenixSearchResultsActivity.getSceneTransitionBundle(context, activityStarterView));
        } else {
            context.startActivity(resultsIntent);
        }
        // Done after the results screen is started so the CARS component id used by the submitted
        // form is invalidated.
        invalidateComponentFormId();
        CarSearchParamsTracking.onSearchSubmitted(carRequest);
        ElvaVoService.markSearchStart();
    }

    /**
     * Changes only what the view shows; the pageType field is left as it is.
     */
    private void applyNewPageType(CarSearchPageType pageType) {
        updateViewIfNotNull(formView -> formView.applyPageType(pageType));
    }

    /**
     * Captures the form values before a change so recordAndPropagate can fire one tracking event
     * per field that differs afterwards.
     */
    private static class SearchParamsSnapshot {

        private final CarSearchLocationParams originalPickup;
        private final CarSearchLocationParams originalDropoff;
        private final LocalDate originalPickupLocalDate;
        private final LocalDate originalDropoffLocalDate;
        private final LocalTime originalPickupLocalTime;
        private final LocalTime originalDropoffLocalTime;
        private final Integer originalDriverAge;

        /**
         * Only references are copied; LocalDate and LocalTime are immutable, so later
         * reassignments of the delegate's fields leave this snapshot intact.
         */
        private SearchParamsSnapshot(AbsCarSearchParamsDelegate paramsDelegate) {
            originalPickup = paramsDelegate.pickupLocation;
            originalPickupLocalDate = paramsDelegate.pickupLocalDate;
            originalPickupLocalTime = paramsDelegate.pickupLocalTime;

            originalDropoff = paramsDelegate.dropoffLocation;
            originalDropoffLocalDate = paramsDelegate.dropoffLocalDate;
            originalDropoffLocalTime = paramsDelegate.dropoffLocalTime;

            originalDriverAge = paramsDelegate.driverAge;
        }

        static void recordAndPropagate(SearchParamsSnapshot snapshot, AbsCarSearchParamsDelegate paramsDelegate) {
            snapshot.recordDiffsAndPropagateNewParams(paramsDelegate);
        }

        /**
         * Compares each captured value with the delegate's current one; for example, moving pickup
         * from the 10th to the 11th with nothing else changed fires only onPickupDateChanged.
         */
        private void recordDiffsAndPropagateNewParams(AbsCarSearchParamsDelegate paramsDelegate) {
            // Tracking
            if (isLocationChanged(originalPickup, paramsDelegate.pickupLocation)) {
                CarSearchParamsTracking.onPickupLocationChanged();
            }
            if (isLocationChanged(originalDropoff, paramsDelegate.dropoffLocation)) {
                CarSearchParamsTracking.onDropoffLocationChanged();
            }

            // Dates and times are compared with equals on the captured value, which relies on the
            // fields having been set before the snapshot was taken.
            boolean isLocalDateSame = originalPickupLocalDate.equals(paramsDelegate.pickupLocalDate);
            boolean isDropOffLocalDateSame = originalDropoffLocalDate.equals(paramsDelegate.dropoffLocalDate);
            if (!isLocalDateSame || !isDropOffLocalDateSame) {
                if (!isLocalDateSame) {
                    CarSearchParamsTracking.onPickupDateChanged();
                }
                if (!isDropOffLocalDateSame) {
                    CarSearchParamsTracking.onDropoffDateChanged();
                }
            }

            if (!originalPickupLocalTime.equals(paramsDelegate.pickupLocalTime)) {
                CarSearchParamsTracking.onPickupTimeChanged();
            }

            if (!originalDropoffLocalTime.equals(paramsDelegate.dropoffLocalTime)) {
                CarSearchParamsTracking.onDropoffTimeChanged();
            }

            // Uses eq rather than equals because driver age may be null on either side.
            if (!eq(originalDriverAge, paramsDelegate.driverAge)) {
                CarSearchParamsTracking.onDriverAgeChanged();
            }
        }
    }

    /**
     * Clamps the dates to the window from today at the pickup location to one year after today at
     * the dropoff location, shifting both dates to keep the rental length; returns true when
     * anything moved.
     */
    private boolean enforceDatesWithinBounds() {
        LocalDate pickupEarliestLocalDate = getEarliestDateAllowedAt(pickupLocation);
        LocalDate dropoffLatestLocalDate = getLatestDateAllowedAt(dropoffLocation);

        // The kept length is capped by the window length, so shifting one end cannot push the
        // other outside the window.
        int diff = Math.min((int) DAYS.between(pickupLocalDate, dropoffLocalDate), (int) DAYS.between(pickupEarliestLocalDate, dropoffLatestLocalDate));

        // Example: today is the 5th, pickup the 2nd, dropoff the 6th, so diff is 4; pickup becomes
        // the 5th and dropoff the 9th.
        if (pickupLocalDate.isBefore(pickupEarliestLocalDate)) {
            pickupLocalDate = pickupEarliestLocalDate;
            dropoffLocalDate = pickupEarliestLocalDate.plusDays(diff);
            return true;
        }

        // Example: the window ends on some date D and dropoff is after it with a rental of 5 days;
        // dropoff becomes D and pickup D minus 5.
        if (dropoffLocalDate.isAfter(dropoffLatestLocalDate)) {
            pickupLocalDate = dropoffLatestLocalDate.minusDays(diff);
            dropoffLocalDate = dropoffLatestLocalDate;
            return true;
        }

        return false;
    }

    /**
     * Without a location the device date is used; otherwise the current date in the location's
     * time zone, which can differ by a day from the device date.
     */
    private static LocalDate getEarliestDateAllowedAt(@Nullable CarSearchLocationParams location) {
        return location == null ? LocalDate.now() : TimeFormatter.getZonedDateTime(location.getTimeZoneId()).toLocalDate();
    }

    private static LocalDate getLatestDateAllowedAt(@Nullable CarSearchLocationParams location) {
        return getEarliestDateAllowedAt(location).plusYears(1);
    }

    /**
     * Returns null when there is no form view.
     */
    private View getSearchButtonTransitioningView() {
        if (getSearchFormView() != null) {
            return getSearchFormView().getSearchButtonTransitioningView();
        }

        return null;
    }

    @Override
    protected ComponentType getLannenexSearchFormTag() {
        return ComponentType.CARS;
    }

    private CarSearchPageType getUpdatedPageType() {
        return ObjectUtils.eq(pickupLocation, dropoffLocation) ? ROUNDTRIP : ONEWAY;
    }

    /**
     * Static so the static launch path can invalidate the CARS form id without a delegate.
     */
    public static void invalidateComponentFormId() {
        ComponentIdUtil componentIdUtil = ServiceLocator.get(ComponentIdUtil.class);
        componentIdUtil.invalidateComponentId(ComponentType.CARS);
    }

    /**
     * A destination with no airport code counts as a region, which onFlightRequestSubmitted does
     * not copy into the car form.
     */
    private static boolean isFlightDestinationRegion(FlightSearchAirportParams destination) {
        return destination.getAirportCode() == null;
    }

    /**
     * Only airport, city and address destinations can become a car location; any other type,
     * including null, is rejected.
     */
    private static boolean isInvalidCarLocation(PackageSearchDestinationParams destination) {
        PackageDestinationType packageDestinationType = destination.getLocationType();
        Set<PackageDestinationType> packageDestinationTypes = new HashSet<>(Arrays.asList(PackageDestinationType.AIRPORT, PackageDestinationType.CITY, PackageDestinationType.ADDRESS));
        return !packageDestinationTypes.contains(packageDestinationType);
    }

    /**
     * Requests location permission first; the explanation text is formatted with the brand name
     * string.
     */
    private void kickOffCurrentLocationSearch(@Nullable PageSource pageSource) {
        permissionsDelegate.doWithLocationPermission(activity, () -> {
            showLocationProgressDialog();
            kickoffCarsActivityCurrentLocationSearch(pageSource);
        }, activity.getString(AppResources.StringRes.LOCATION_EXPLANATION_HOTEL_SEARCH, activity.getString(AppResourceIds.StringResources.BRAND_NAME)));
    }

    /**
     * Gets fast coordinates, looks up nearby cities on the io scheduler, takes the first one and
     * builds location params that carry both that city and the raw coordinates; results are
     * delivered on the main scheduler.
     */
    private void kickoffCarsActivityCurrentLocationSearch(@Nullable PageSource pageSource) {
        locationController.getFastLocationCoordinates()
                .observeOn(schedulersProvider.io())
                .flatMap(latLngPair -> nearbyCitiesRepository
                        .listNearbyCities(latLngPair.getFirst(), latLngPair.getSecond())
                        .filter(nearbyCities -> !nearbyCities.isEmpty())
                        .map(nearbyCityList -> nearbyCityList.iterator().next())
                        .map(nearestCity -> new Triple<>(nearestCity, latLngPair.getFirst(), latLngPair.getSecond())))
                .map(nearestCityLatLng -> CarSearchLocationParams.Builder.buildFrom(
                        nearestCityLatLng.getFirst(),
                        new LatLng(nearestCityLatLng.getSecond(), nearestCityLatLng.getThird())))
                .observeOn(schedulersProvider.main())
                .subscribeOn(schedulersProvider.io())
                .subscribe(searchLocationParams -> {
                    // Runs only when a city was found; placeholders or empty fields take the
                    // resolved location while locations the user picked are kept.
                    hideProgressDialog();
                    if (pickupLocation == null || pickupLocation.isCurrentLocationPlaceholder()) {
                        pickupLocation = searchLocationParams;
                    }

                    if (dropoffLocation == null || dropoffLocation.isCurrentLocationPlaceholder()) {
                        dropoffLocation = searchLocationParams;
                    }

                    // Re-enters validation now that the placeholders are replaced, so this call
                    // goes on to validateSearch and the manual search.
                    validateSearchAndStartResultsActivity(getSearchButtonTransitioningView(), pageSource);
                }, RxErrorHandlers.rx3LogExceptions(throwable -> hideProgressDialog()), () -> {
                    hideProgressDialog();
                    showCurrentLocationNotFoundDialog();
                });
    }

    /**
     * Round trips are compared against the same-dropoff baseline and one-way trips against the
     * different-dropoff baseline; in the one-way case the parameter is reassigned so the single
     * tracker call below receives that baseline.
     */
    private static void logSearchForm(StreamingCarSearchRequest car, boolean frontDoor, CarSearchPageType pageType, LannenexCarSearchFormData originalSameDropOffSearchFormData, LannenexCarSearchFormData originalDifferentDropOffSearchFormData) {
        LannenexCarSearchFormData searchFormData;
        if (pageType == CarSearchPageType.ROUNDTRIP) {
            if (originalSameDropOffSearchFormData == null) {
                return;
            }
            CarLannenexMapper mapper = ServiceLocator.get(CarLannenexMapper.class);
            searchFormData = mapper.mapToLannenexCarSearchFormData(car, true);
        } else {
            if (originalDifferentDropOffSearchFormData == null) {
                return;
            }
            CarLannenexMapper mapper = ServiceLocator.get(CarLannenexMapper.class);
            searchFormData = mapper.mapToLannenexCarSearchFormData(car, false);
            originalSameDropOffSearchFormData = originalDifferentDropOffSearchFormData;
        }
        LannenexSearchFormTracker lannenexSearchFormTracker = ServiceLocator.get(LannenexSearchFormTracker.class);
        lannenexSearchFormTracker.trackCarSearchFormEvent(frontDoor, originalSameDropOffSearchFormData, searchFormData);
    }

    /**
     * Skips multi-city trips and region destinations; the first leg's destination and departure
     * date become the rental location and pickup date.
     */
    public static void onFlightRequestSubmitted(@NonNull Context context, @NonNull StreamingFlightSearchRequest flight, @Nullable AbsCarSearchParamsDelegate paramsDelegate) {
        if (flight.getTripType() != StreamingFlightSearchRequest.TripType.MULTICITY && !isFlightDestinationRegion(flight.getLegs().get(0).getDestination())) {
            CarSearchLocationParams location = CarSearchLocationParams.from(flight.getLegs().get(0).getDestination());
            LocalDate pickupDate = flight.getLegs().get(0).getDepartureDate();
            LocalDate dropoffDate;
            // Two legs are treated as a return trip: dropoff is the second leg's departure;
            // otherwise the default length applies, so a one-way departure on the 10th gives a
            // dropoff on the 13th.
            if (flight.getLegs().size() == 2) {
                dropoffDate = flight.getLegs().get(1).getDepartureDate();
            } else {
                dropoffDate = pickupDate.plusDays(DEFAULT_RENTAL_LENGTH_DAYS);
            }
            saveParamsToStorage(context, location, pickupDate, dropoffDate);
            // The cars live store is cleared after the submitted values are written to storage.
            SearchParamsStorage.clearCarsLiveStore(context);
            if (paramsDelegate != null) {
                paramsDelegate.updateUiWithNewParams(location, pickupDate, dropoffDate);
            }
        }
    }

    /**
     * Copies the stay's location and check-in and check-out dates into the car form.
     */
    public static void onHotelRequestSubmitted(@NonNull Context context, @NonNull StaysSearchRequest hotel, @Nullable AbsCarSearchParamsDelegate paramsDelegate) {
        CarSearchLocationParams location = null;
        // A location that cannot be converted leaves location null, so nothing is stored or shown.
        try {
            location = CarSearchLocationParams.from(hotel.getLocation());
        } catch (Exception e) {
            // Do nothing if this fails
        }
        if (location != null) {
            LocalDate pickupDate = hotel.getDates().getCheckIn();
            LocalDate dropoffDate = hotel.getDates().getCheckOut();
            saveParamsToStorage(context, location, pickupDate, dropoffDate);
            SearchParamsStorage.clearCarsLiveStore(context);
            if (paramsDelegate != null) {
                paramsDelegate.updateUiWithNewParams(location, pickupDate, dropoffDate);
            }
        }
    }

    /**
     * Sets both ends to one location and switches the view to the round trip layout; the pageType
     * field itself is not changed here.
     */
    private void onNewPickupDropoff(CarSearchLocationParams location) {
        onNewPickupLocation(location);
        onNewDropOffLocation(location);
        applyNewPageType(ROUNDTRIP);
    }

    /**
     * Fills locations, dates and times from a history entry, derives the page type from whether
     * the two locations are equal, applies it with animation, then refreshes the whole view.
     */
    private void onNewSearchHistoryResult(AccountHistoryCarSearch carSearch) {
        onNewPickupLocation(carSearch.getPickupLocationParams());
        onNewDropOffLocation(carSearch.getDropoffLocationParams());
        onNewDates(carSearch.getPickup().getDate(), carSearch.getDropoff().getDate(), carSearch.getPickup().getTime(), carSearch.getDropoff().getTime());
        handleNewPageType(getUpdatedPageType(), true);
        updateUi();
    }

    /**
     * Only airport, city and address destinations are copied; the rental dates come from the
     * package's date strategy.
     */
    public static void onPackageRequestSubmitted(@NonNull Context context, @NonNull StreamingPackageSearchRequest packageRequest, @Nullable AbsCarSearchParamsDelegate paramsDelegate) {
        if (!isInvalidCarLocation(packageRequest.getDestination())) {
            CarSearchLocationParams location = CarSearchLocationParams.from(packageRequest.getDestination());
            PackageRalviLorStrategy ralviLorStrategy = packageRequest.getRalviLorStrategy();
            LocalDate pickupDate = ralviLorStrategy.getStartDate();
            LocalDate dropoffDate = ralviLorStrategy.getEndDate();
            saveParamsToStorage(context, location, pickupDate, dropoffDate);
            SearchParamsStorage.clearCarsLiveStore(context);
            if (paramsDelegate != null) {
                paramsDelegate.updateUiWithNewParams(location, pickupDate, dropoffDate);
            }
        }
    }

    /**
     * Read once at construction; later server config changes are not picked up by this delegate.
     */
    private void readServerProperties() {
        CarsConfig carsConfig = serverMonitor.serverConfig().getCars();
        showAgeCell = carsConfig.isDriverAgeInputShown();
        minYoungAge = carsConfig.getMinYoungDriverAgeUK();
        maxYoungAge = carsConfig.getMaxYoungDriverAgeUK();
        minOldAge = carsConfig.getMinSeniorDriverAgeUK();
        maxOldAge = carsConfig.getMaxSeniorDriverAgeUK();
    }

    /**
     * Any location that carries a target location is replaced by the current-location placeholder,
     * so the next submit resolves position again.
     */
    private void resetCurrentLocation() {
        if (pickupLocation != null && pickupLocation.getTargetLocation() != null) {
            onNewPickupLocation(CarSearchLocationParams.Builder.buildCurrentLocationPlaceholder());
        }
        if (dropoffLocation != null && dropoffLocation.getTargetLocation() != null) {
            onNewDropOffLocation(CarSearchLocationParams.Builder.buildCurrentLocationPlaceholder());
        }
    }

    /**
     * Loads the last submitted request, defaulting to tomorrow at noon and a three-day rental, and
     * falls back to those defaults when the stored pickup has passed.
     */
    private void resetParams() {

        LocalDateTime now = LocalDateTime.now();
        LocalDateTime defaultStartDate = LocalDate.now().plusDays(1).atTime(DEFAULT_TIME);
        // ROUNDTRIP is used when no page type was stored.
        pageType = SearchParamsStorage.getCarSearchParamsPageType(activity, ROUNDTRIP);

        ParamsStorageType lastKnownParamsType = SUBMITTED_REQUEST;
        pickupLocation = SearchParamsStorage.getCarPickupLocation(activity, lastKnownParamsType, null);
        dropoffLocation = SearchParamsStorage.getCarDropoffLocation(activity, lastKnownParamsType, null);
        driverAge = SearchParamsStorage.getCarDriverAge(activity, lastKnownParamsType, null);
        LocalDateTime pickup = SearchParamsStorage.getCarPickupDateTime(activity, lastKnownParamsType, defaultStartDate);
        // The default dropoff is computed from the stored pickup, so a stored pickup with no
        // stored dropoff still gets a three-day rental.
        LocalDateTime dropoff = SearchParamsStorage.getCarDropoffDateTime(activity, lastKnownParamsType, pickup.plusDays(DEFAULT_RENTAL_LENGTH_DAYS));

        // The full date and time are compared, so a pickup earlier today also resets: at 15:00 on
        // the 10th, a stored pickup on the 10th at 10:00 becomes the 11th at noon with dropoff on
        // the 14th at noon.
        if (pickup.isBefore(now)) {
            pickup = defaultStartDate;
            dropoff = pickup.plusDays(DEFAULT_RENTAL_LENGTH_DAYS);
        }

        pickupLocalDate = pickup.toLocalDate();
        pickupLocalTime = pickup.toLocalTime();
        dropoffLocalDate = dropoff.toLocalDate();
        dropoffLocalTime = dropoff.toLocalTime();
    }

    /**
     * Stores a round trip at one location with noon pickup and dropoff, overwriting any times from
     * the previous car search.
     */
    private static void saveParamsToStorage(@NonNull Context context, CarSearchLocationParams location, LocalDate pickupDate, LocalDate dropoffDate) {
        ParamsStorageType lastKnownParamsType = SUBMITTED_REQUEST;
        SearchParamsStorage.saveCarPickupLocation(context, lastKnownParamsType, location);
        SearchParamsStorage.saveCarDropoffLocation(context, lastKnownParamsType, location);
        SearchParamsStorage.saveCarSearchParamsPageType(context, ROUNDTRIP);
        SearchParamsStorage.saveCarPickupDate(context, lastKnownParamsType, pickupDate);
        SearchParamsStorage.saveCarDropoffDate(context, lastKnownParamsType, dropoffDate);
        SearchParamsStorage.saveCarPickupTime(context, lastKnownParamsType, DEFAULT_TIME);
        SearchParamsStorage.saveCarDropoffTime(context, lastKnownParamsType, DEFAULT_TIME);
    }

    /**
     * The request code resource is resolved with getInteger, and handleSmartyResult compares
     * against the same resolved value to tell pickup from dropoff results.
     */
    private void startSmartyForResult(@StringRes int hintText,
                                      @IntegerRes int requestCode,
                                      @Nullable View transitioningView,
                                      boolean isPickup,
                                      @Nullable CarSearchLocationParams location) {
        boolean supportsParamsTransitionAnimation = supportsParamsTransitionAnimation();
        Intent intent = smartyCarIntentBuilder.buildIntent(hintText, isPickup, location, pageType, supportsParamsTransitionAnimation, !frontDoorSource);
        if (supportsParamsTransitionAnimation) {
            Bundle sceneTransitionBundle = SmartyIntentBuilder.getSceneTransitionBundle(activity, transitioningView);
            activity.startActivityForResult(intent, getInteger(requestCode), sceneTransitionBundle);
        } else {
            activity.startActivityForResult(intent, getInteger(requestCode));
        }
    }

    /**
     * Replaces both locations and the dates in fields and view; times are reset to noon by
     * applyNewDates.
     */
    private void updateUiWithNewParams(@NonNull CarSearchLocationParams location, LocalDate pickupDate, LocalDate dropoffDate) {
        onNewPickupDropoff(location);
        applyNewDates(pickupDate, dropoffDate);
    }

    /**
     * Callers change state first, so skipping the view update here leaves the state correct for
     * the next full updateUi.
     */
    private void updateViewIfNotNull(Action1<CarSearchFormView> updateUi) {
        CarSearchFormView formView = getSearchFormView();
        if (formView != null) {
            updateUi.call(formView);
        }
    }

    /**
     * Fallback after location permission is denied: the default city fills pickup only when it is
     * empty.
     */
    private void useDefaultLocation() {
        if (pickupLocation == null) {
            onNewPickupLocation(CarSearchLocationParams.Builder.buildFrom(SmartyDefaults.defaultCity(activity)));
        }
    }

    /**
     * In round trip mode dropoff is first overwritten with pickup; then checks run in order and
     * the first failure shows its message and returns false.
     */
    private boolean validateSearch() {
        if (pageType.equals(ROUNDTRIP)) {
            onNewDropOffLocation(pickupLocation);
        }
        if (pickupLocation == null) {
            showInvalidSearch(AppResourceIds.StringResources.CAR_VALIDATION_MISSING_PICKUP_LOCATION);
        } else if (dropoffLocation == null) {
            showInvalidSearch(AppResourceIds.StringResources.CAR_VALIDATION_MISSING_DROPOFF_LOCATION);
        } else if (dropoffLocalDate.isBefore(pickupLocalDate)) {
            showInvalidSearch(AppResourceIds.StringResources.ERROR_MSG_DROP_OFF_BEFORE_PICK_UP_DATE);
        } else if (dropoffLocalDate.equals(pickupLocalDate) && !dropoffLocalTime.isAfter(pickupLocalTime)) {
            showInvalidSearch(AppResourceIds.StringResources.ERROR_MSG_DROP_OFF_BEFORE_PICK_UP_TIME);
        } else if (pickupLocalDate.isBefore(LocalDate.now())) {
            showInvalidSearch(AppResourceIds.StringResources.ERROR_MSG_PICK_UP_DATE_IN_PAST);
        } else if (pickupLocalDate.isAfter(LocalDate.now().plusYears(1)) ||
                dropoffLocalDate.isAfter(LocalDate.now().plusYears(1))) {
            showInvalidSearch(AppResourceIds.StringResources.ERROR_MSG_PICKUP_DATE_TOO_FAR);
        } else if (showAgeCell && (driverAge != null) && ((driverAge < minYoungAge) || (driverAge > maxOldAge))) {
            showInvalidSearch(AppResourceIds.StringResources.ERROR_MSG_DRIVER_AGE, minYoungAge, maxOldAge);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Dates from other forms come without times, so both times are set to noon.
     */
    public void applyNewDates(LocalDate pickupDate, LocalDate dropoffDate) {
        onNewDates(pickupDate, dropoffDate, DEFAULT_TIME, DEFAULT_TIME);
    }

    /**
     * Shows a complete request in the form and sets the view's layout from whether pickup equals
     * dropoff; the pageType field is not changed.
     */
    public void displayRequest(@NonNull StreamingCarSearchRequest carRequest) {
        onNewPickupLocation(carRequest.getPickupLocation());
        onNewDropOffLocation(carRequest.getDropoffLocation());
        onNewDates(carRequest.getPickupDate(), carRequest.getDropoffDate(), carRequest.getPickupTime(), carRequest.getDropoffTime());
        onNewDriverAge(carRequest.getDriverAge());
        applyNewPageType(getUpdatedPageType());
    }

    public Integer getDriverAge() {
        return driverAge;
    }

    public LocalDate getDropoffLocalDate() {
        return dropoffLocalDate;
    }

    public LocalTime getDropoffLocalTime() {
        return dropoffLocalTime;
    }

    public CarSearchLocationParams getDropoffLocation() {
        return dropoffLocation;
    }

    public LocalDate getPickupLocalDate() {
        return pickupLocalDate;
    }

    public LocalTime getPickupLocalTime() {
        return pickupLocalTime;
    }

    public CarSearchLocationParams getPickupLocation() {
        return pickupLocation;
    }

    /**
     * No data only refreshes the view; data with RESULT_OK applies the chosen range and times and
     * tracks what changed; data with any other result code changes nothing.
     */
    public void handleDatePickerResult(int resultCode, Intent data) {
        if (data == null) {
            updateUi();
        } else if (resultCode == android.app.Activity.RESULT_OK) {
            SearchParamsSnapshot originalSearchParams = new SearchParamsSnapshot(this);
            onNewDates(DateSelectorResults.getRangeStart(data),
                    DateSelectorResults.getRangeEnd(data),
                    DateSelectorResults.getPickupTime(data),
                    DateSelectorResults.getDropoffTime(data));
            SearchParamsSnapshot.recordAndPropagate(originalSearchParams, AbsCarSearchParamsDelegate.this);
        }
    }

    /**
     * The previous type is passed with the new one so the view can show and hide the right fields,
     * animating the switch when asked.
     */
    public void handleNewPageType(CarSearchPageType newPageType, boolean animate) {
        CarSearchPageType currentPageType = pageType;
        pageType = newPageType;
        updateViewIfNotNull(formView -> formView.showHidePageSpecificViews(newPageType, currentPageType, animate));
    }

    /**
     * With data present a snapshot is taken before anything changes, so tracking covers every
     * outcome, including a result that is not OK.
     */
    public void handleSmartyResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            updateUi();
        } else {
            SearchParamsSnapshot originalSearchParams = new SearchParamsSnapshot(this);
            if (resultCode == android.app.Activity.RESULT_OK) {
                // The picked item is checked in order: a city, then a search history entry, then
                // the current-location choice.
                CityLocation selectedLocation = (CityLocation) SmartyResultIntents.getSmartyItem(data);
                AccountHistoryCarSearch searchHistory = SmartyResultIntents.getCarSearchHistory(data);
                if (selectedLocation != null) {
                    CarSearchLocationParams searchLocationParams = CarSearchLocationParams.Builder.buildFrom(selectedLocation);
                    if (requestCode == getInteger(REQUEST_SMARTY_PICKUP)) {
                        onNewPickupLocation(searchLocationParams);
                        // In round trip mode a new pickup also becomes the dropoff, keeping the
                        // two ends equal.
                        if (pageType == ROUNDTRIP) {
                            onNewDropOffLocation(searchLocationParams);
                        }
                    } else if (requestCode == getInteger(REQUEST_SMARTY_DROPOFF)) {
                        onNewDropOffLocation(searchLocationParams);
                    }
                } else if (searchHistory != null) {
                    onNewSearchHistoryResult(searchHistory);
                } else if (SmartyResultIntents.isCurrentLocation(data)) {
                    CarSearchParamsTracking.onAroundMeSelected();
                    CarSearchLocationParams searchLocationParams = CarSearchLocationParams.Builder.buildCurrentLocationPlaceholder();
                    if (requestCode == getInteger(REQUEST_SMARTY_PICKUP)) {
                        onNewPickupLocation(searchLocationParams);
                        if (pageType == ROUNDTRIP) {
                            onNewDropOffLocation(searchLocationParams);
                        }
                    } else if (requestCode == getInteger(REQUEST_SMARTY_DROPOFF)) {
                        onNewDropOffLocation(searchLocationParams);
                    }
                }
            }

            // A new location can move its time zone's date window, so dates are clamped again and
            // the view is updated only when they shifted.
            if (enforceDatesWithinBounds()) {
                updateViewIfNotNull(formView -> formView.updateDates(pickupLocalDate, dropoffLocalDate, pickupLocalTime, dropoffLocalTime));
            }

            SearchParamsSnapshot.recordAndPropagate(originalSearchParams, AbsCarSearchParamsDelegate.this);
        }
    }

    public boolean isRoundTrip() {
        return pageType == ROUNDTRIP;
    }

    /**
     * Passes dates as epoch milliseconds and times as seconds of the day, with the page type's
     * form key, and price heat map parameters built from both locations.
     */
    public void launchDatePicker(View transitioningView) {
        CarDateSelectorParameters carDateSelectorParameters = new CarDateSelectorParameters(
                epochMillisFromLocalDate(pickupLocalDate),
                epochMillisFromLocalDate(dropoffLocalDate),
                null,
                secondOfDayFromLocalTime(pickupLocalTime),
                secondOfDayFromLocalTime(dropoffLocalTime),
                pageType.getLannenexFormTypeKey());

        CarPriceHeatMapParameters params = carPriceHeatMapParameterFactory.createHeatMapParams(pickupLocation, dropoffLocation, null);

        CarDateSelectorViewModel carDateSelectorViewModel = new CarDateSelectorViewModel(
                carDateSelectorParameters,
                appConfig.Feature_Cars_Calendar_A11Y_Color(),
                frontDoorSource ? CalendarEvent.CAR_SEARCH_FRONT_DOOR : CalendarEvent.CAR_SEARCH_INLINE,
                params);

        // The request code is resolved from a resource; the caller routes the result into
        // handleDatePickerResult.
        int requestCode = getInteger(AppResourceIds.IntegerIds.REQUEST_CALENDAR_PICKER);

        if (supportsParamsTransitionAnimation()) {
            Intent calendarPickerIntent = DateSelectorActivity.getActivityIntentWithSceneTransition(activity, carDateSelectorViewModel);
            Bundle bundle = DateSelectorActivity.getSceneTransitionBundle(activity, transitioningView);
            activity.startActivityForResult(calendarPickerIntent, requestCode, bundle);
        } else {
            Intent calendarPickerIntent = DateSelectorActivity.getActivityIntent(activity, carDateSelectorViewModel);
            activity.startActivityForResult(calendarPickerIntent, requestCode);
        }
    }

    public void launchDropoffSmarty(View transitioningView) {
        startSmartyForResult(AppResourceIds.StringResources.SMARTY_HINT_TEXT_CAR_SEARCH_DROPOFF, REQUEST_SMARTY_DROPOFF,
                transitioningView, false, dropoffLocation);
    }

    public void launchPickupSmarty(View transitioningView) {
        startSmartyForResult(AppResourceIds.StringResources.SMARTY_HINT_TEXT_CAR_SEARCH_PICKUP, REQUEST_SMARTY_PICKUP,
                transitioningView, true, pickupLocation);
    }

    /**
     * Opens the driver age sheet seeded with the current age; its result is expected back through
     * onDriverAgeUpdated.
     */
    public void launchSearchOptions() {
        viewModel.openInlineDriverAgeBottomSheet(driverAge);
    }

    /**
     * Lets the flight form, the request handler and the package form each react to the submitted
     * car search.
     */
    public void onCarRequestSubmitted(StreamingCarSearchRequest carRequest) {
        AbsFlightSearchParamsDelegate.onCarRequestSubmitted(activity, carRequest, null);
        ((ElvaVoRequestHandler) ServiceLocator.get(ElvaVoRequestHandler.class)).onCarsRequestSubmitted(activity, carRequest);
        PackageSearchFormController.onCarRequestSubmitted(activity, carRequest, null);
    }

    /**
     * Snapshot before the change so a changed age fires onDriverAgeChanged.
     */
    public void onDriverAgeUpdated(Integer driverAge) {
        SearchParamsSnapshot originalSearchParams = new SearchParamsSnapshot(AbsCarSearchParamsDelegate.this);
        onNewDriverAge(driverAge);
        SearchParamsSnapshot.recordAndPropagate(originalSearchParams, AbsCarSearchParamsDelegate.this);
    }

    /**
     * Sets all four date and time fields together before updating the view, so the view never sees
     * a mixed pair.
     */
    protected void onNewDates(LocalDate pickupDate, LocalDate dropoffDate, LocalTime pickupLocalTime, LocalTime dropoffLocalTime) {
        pickupLocalDate = pickupDate;
        dropoffLocalDate = dropoffDate;
        this.pickupLocalTime = pickupLocalTime;
        this.dropoffLocalTime = dropoffLocalTime;

        updateViewIfNotNull(formView -> formView.updateDates(pickupLocalDate, dropoffLocalDate, pickupLocalTime, dropoffLocalTime));
    }

    protected void onNewDriverAge(Integer driverAge) {
        this.driverAge = driverAge;
        updateViewIfNotNull(formView -> formView.updateDriverAgeUi(showAgeCell, driverAge, maxYoungAge, minOldAge));
    }

    protected void onNewDropOffLocation(CarSearchLocationParams dropoffLocation) {
        this.dropoffLocation = dropoffLocation;
        updateViewIfNotNull(formView -> formView.updateDropoff(dropoffLocation));
    }

    protected void onNewPickupLocation(CarSearchLocationParams pickupLocation) {
        this.pickupLocation = pickupLocation;
        updateViewIfNotNull(formView -> formView.updatePickup(pickupLocation));
    }

    /**
     * A granted permission starts the current-location search; a denied one falls back to the
     * default pickup city.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, @Nullable PageSource pageSource) {
        permissionsDelegate.onRequestPermissionsResult(activity, new PermissionsRequestBundle(
                () -> {
                    kickOffCurrentLocationSearch(pageSource);
                    return null;
                },
                () -> {
                    useDefaultLocation();
                    return null;
                },
                requestCode, permissions, grantResults
        ));
    }

    /**
     * Only the two baselines are saved here; the other form fields come back from storage and
     * readLocalChanges.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable(KEY_SAME_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA, originalSameDropOffSearchFormData);
        outState.putSerializable(KEY_DIFFERENT_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA, originalDifferentDropOffSearchFormData);
    }

    /**
     * Reloads from storage, clamps the dates, takes new baselines from the result and refreshes
     * the view, in that order so the baselines match the clamped values.
     */
    public void resetParamsFromStore() {
        resetParams();
        enforceDatesWithinBounds();
        setOriginalSearchFormData();
        updateUi();
    }

    /**
     * Order matters: stored values, then the subclass's saved edits, then date clamping; baselines
     * are taken fresh on first creation or restored from the bundle after recreation.
     */
    public void restoreInstanceState(@Nullable Bundle savedInstanceState) {
        resetParams();
        readLocalChanges(savedInstanceState);
        enforceDatesWithinBounds();
        if (savedInstanceState == null) {
            setOriginalSearchFormData();
        } else {
            originalSameDropOffSearchFormData = (LannenexCarSearchFormData) savedInstanceState.getSerializable(KEY_SAME_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA);
            originalDifferentDropOffSearchFormData = (LannenexCarSearchFormData) savedInstanceState.getSerializable(KEY_DIFFERENT_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA);
        }
        updateUi();
    }

    /**
     * The same-dropoff baseline has no dropoff location; the different-dropoff one uses dropoff,
     * or pickup when dropoff is null.
     */
    public void setOriginalSearchFormData() {
        CarLannenexMapper mapper = ServiceLocator.get(CarLannenexMapper.class);
        LannenexLocation pickupLocation = this.pickupLocation == null ? null : mapper.createLannenexLocation(this.pickupLocation);
        LannenexLocation dropoffLocation = this.dropoffLocation == null ? pickupLocation : mapper.createLannenexLocation(this.dropoffLocation);
        // Needs the date and time fields set, which resetParams guarantees.
        LocalDateTime pickupTime = pickupLocalDate.atTime(pickupLocalTime);
        LocalDateTime dropoffTime = dropoffLocalDate.atTime(dropoffLocalTime);
        originalSameDropOffSearchFormData = new LannenexCarSearchFormData(
                pickupLocation, null, pickupTime, dropoffTime);
        originalDifferentDropOffSearchFormData = new LannenexCarSearchFormData(
                pickupLocation, dropoffLocation, pickupTime, dropoffTime);
    }

    public boolean shouldShowAge() {
        return showAgeCell;
    }

    /**
     * The old pickup is held first because onNewPickupLocation overwrites the field before dropoff
     * is set.
     */
    public void swapPickUpDropOffLocations() {
        CarSearchLocationParams pickupLoc = pickupLocation;
        onNewPickupLocation(dropoffLocation);
        onNewDropOffLocation(pickupLoc);
        CarSearchParamsTracking.onPickupDropoffSwap();
    }

    /**
     * Offline shows the no-internet dialog; a current-location placeholder triggers location
     * resolution, which calls back into this method; otherwise the search runs only if
     * validateSearch passes.
     */
    public void validateSearchAndStartResultsActivity(View activityStarterView, @Nullable PageSource pageSource) {
        if (networkStateManager.isDeviceOnline()) {
            if ((pickupLocation != null && pickupLocation.isCurrentLocationPlaceholder()) || (dropoffLocation != null && dropoffLocation.isCurrentLocationPlaceholder())) {
                if (ServiceLocator.get(LocationUtils.class).hasLocationTurnedOn()) {
                    kickOffCurrentLocationSearch(pageSource);
                } else {
                    showLocationDisabledDialog();
                }
            } else if (validateSearch()) {
                kickOffManualSearch(activityStarterView, pageSource);
            }
        } else {
            showNoInternetDialog();
        }
    }
}
