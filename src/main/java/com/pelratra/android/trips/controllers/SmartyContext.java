/*
 * Builds the item lists for the trips screens and the view model for one trip's details. Trip
 * summaries come from the summaries controller. They are filtered by a search query and by the
 * show-all-trips preference, and the non-past ones are split into current and upcoming by date.
 * The summaries become summary items with plural section headers, joined in a fixed order with
 * flight-tracker, display-message, wishlist, connect-your-inbox and past-trip items. Several
 * helpers mutate and return the list they are given, so they need a mutable list.
 * getTripsAdapterItems may first fetch summaries and upcoming details when the stored list is
 * empty.
 */
package com.pelratra.android.trips.controllers;

import kotlin.Unit;

import com.pelratra.android.core.util.CollectionUtils;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.text.TextUtils;

import app.datetime.DateTimeUtils;
import app.functions.VoidAction;
import app.network2.NetworkInfoProvider;
import app.trips.display.TimezoneIndependentTimes;
import app.user2.CurrentUser;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.core.Optional2;
import com.pelratra.android.core.toolkit.text.SpannableTextUtils;
import com.pelratra.android.core.user.login.LoginController;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.flighttracker.controller.FlightTrackerController;
import com.pelratra.android.trips.TripsSummaryChecker;
import com.pelratra.android.trips.common.PressCoverageModel;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.common.TripsPreferences2;
import com.pelratra.android.trips.details.TripsDetailsController;
import com.pelratra.android.trips.model.SavedResult;
import com.pelratra.android.trips.model.UserTravelStatViewModel;
import com.pelratra.android.trips.models.checkin.ShownCheckInNotification;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.models.preferences.InboxSubscription;
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage;
import com.pelratra.android.trips.preferences.PreferencesApi;
import com.pelratra.android.trips.summaries.OnboardingItemFactory;
import com.pelratra.android.trips.summaries.TripSummariesController;
import com.pelratra.android.trips.summaries.adapters.items.CartItem;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxItem;
import com.pelratra.android.trips.summaries.adapters.items.DisplayMessageItem;
import com.pelratra.android.trips.summaries.adapters.items.DisplayMessageListItem;
import com.pelratra.android.trips.summaries.adapters.items.RefreshConnectionItem;
import com.pelratra.android.trips.summaries.adapters.items.SignInBannerItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSimpleHeaderItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryBaseItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem;
import com.pelratra.android.trips.summaries.adapters.items.TripsStatsAdapterItem;
import com.pelratra.android.trips.summaries.adapters.items.TripsWishlistHeaderItem;
import com.pelratra.android.trips.summaries.adapters.items.TripsWishlistItem;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.text.Normalizer;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import seasonal.TripsSeasonalUrlUtils;

import trip.header.TripHeaderData;

public class SmartyContext implements TripsController {

    /**
     * 5 × 24 × 60 × 60 × 1000 = 432,000,000 ms. clearStaleShownCheckInNotifications drops any
     * shown check-in notification at least this old.
     */
    private static final long FIVE_DAYS_IN_MILLISECONDS = 5L * 24L * 60L * 60L * 1000L;

    /**
     * Used for string, plural and colour resources, and passed into summary items.
     * getTripDetailsViewModel takes its own context argument, which shadows this field inside that
     * method.
     */
    private final Context context;
    private final FlightTrackerController flightTrackerController;
    private final ConnectYourInboxController connectYourInboxController;
    private final TripSummariesController tripsSummariesController;
    private final TripsDetailsController tripsDetailsController;
    private final AppFeatureConfig appConfig;
    private final TripsSeasonalUrlUtils tripsSeasonalUrlUtils;
    private final PreferencesApi preferencesController;
    /**
     * Holds the show-all-trips setting, looked up by user email, and the list of shown check-in
     * notifications.
     */
    private final TripsPreferences2 tripsPreferences;
    private final LoginController loginController;
    private final NetworkInfoProvider networkStateManager;
    private final TripsSummaryChecker tripsAvailabilityHandler;

    public SmartyContext(
            Context context,
            FlightTrackerController flightTrackerController,
            ConnectYourInboxController connectYourInboxController,
            TripSummariesController tripsSummariesController,
            TripsDetailsController tripsDetailsController,
            AppFeatureConfig appConfig,
            TripsSeasonalUrlUtils tripsSeasonalUrlUtils,
            PreferencesApi preferencesController,
            TripsPreferences2 tripsPreferences,
            LoginController loginController,
            NetworkInfoProvider networkStateManager,
            TripsSummaryChecker tripsAvailabilityHandler) {
        this.context = context;
        this.flightTrackerController = flightTrackerController;
        this.connectYourInboxController = connectYourInboxController;
        this.tripsSummariesController = tripsSummariesController;
        this.tripsDetailsController = tripsDetailsController;
        this.appConfig = appConfig;
        this.tripsSeasonalUrlUtils = tripsSeasonalUrlUtils;
        this.preferencesController = preferencesController;
        this.tripsPreferences = tripsPreferences;
        this.loginController = loginController;
        this.networkStateManager = networkStateManager;
        this.tripsAvailabilityHandler = tripsAvailabilityHandler;
    }

    /**
     * Copies the list, so the caller's list is left unchanged, and inserts at index 0. Two or more
     * messages become one DisplayMessageListItem, exactly one becomes a DisplayMessageItem built
     * from its localized texts and link, and none leaves the copy as it was. Only the
     * current-trips section calls this, after its header was inserted, so a message item ends up
     * above that header.
     */
    private Single<List<TripSummaryBaseItem>> addTripsDisplayMessageItemIfNeeded(List<TripSummaryBaseItem> items) {
        return tripsSummariesController.getDisplayMessages()
                .map(generalDisplayMessages -> {

                    List<TripSummaryBaseItem> tripSummaryBaseItems = new ArrayList<>(items);

                    if (!generalDisplayMessages.isEmpty()) {
                        if (generalDisplayMessages.size() > 1) {
                            tripSummaryBaseItems.add(0, new DisplayMessageListItem(generalDisplayMessages));
                        } else {
                            TripsGeneralDisplayMessage message = generalDisplayMessages.get(0);
                            tripSummaryBaseItems.add(0, new DisplayMessageItem(message.getLocalizedHeaderText(), message.getLocalizedText(), message.getLocalizedLinkText(), message.getLinkUrl()));
                        }
                    }

                    return tripSummaryBaseItems;
                });
    }

    /**
     * Mutates and returns the same list. When the list is empty and the query has text, one item
     * from OnboardingItemFactory.createTripsFilteredItem is appended so a search without hits
     * still shows something. A null or empty query adds nothing.
     */
    private List<TripSummaryBaseItem> addTripsFilteredAdapterItemIfNeeded(List<TripSummaryBaseItem> items, String searchQuery) {
        if (items.isEmpty() && !TextUtils.isEmpty(searchQuery)) {
            items.add(OnboardingItemFactory.createTripsFilteredItem());
        }

        return items;
    }

    private Single<TripSummaryBaseItem> createCurrentAndUpcomingTripSummaryAdapterItem(TripSummary loadedTripsSummary, final int tripsCount) {
        // Looks up the trip's details. When the lookup is empty, an Optional2 holding null keeps
        // the map running, and the item gets null for both the upcoming event and the trip.
        return tripsDetailsController.getTripDetailsByTripId(loadedTripsSummary.getEncodedTripId())
                .map(Optional2::new).defaultIfEmpty(new Optional2<>(null))
                .map(tripDetailsResponseWrapper -> {
                    TripDetailsResponse tripDetailsResponse = tripDetailsResponseWrapper.isPresent() ? tripDetailsResponseWrapper.get() : null;

                    // The upcoming event is picked using this trip's flights matched to segments.
                    // getFlightsBySegments blocks on a local database read, so this map blocks the
                    // thread it runs on. tripsCount is the section size, used for the plural
                    // header.
                    return new TripSummaryItem(
                            context,
                            loadedTripsSummary,
                            tripDetailsResponse != null ?
                                    PressCoverageModel.getUpcomingEventItem(tripDetailsResponse.getTrip(), getFlightsBySegments(tripDetailsResponse.getTrip()), context) : null,
                            tripDetailsResponse != null ? tripDetailsResponse.getTrip() : null,
                            getTripSectionHeader(context, loadedTripsSummary, tripsCount),
                            tripsSeasonalUrlUtils);
                });
    }

    /**
     * Past trips skip the details lookup: the upcoming event and trip are both null, so the item
     * is built synchronously.
     */
    private TripSummaryBaseItem createPastTripSummaryAdapterItem(TripSummary loadedTripsSummary, final int tripsCount) {
        String header = getTripSectionHeader(context, loadedTripsSummary, tripsCount);
        return new TripSummaryItem(context, loadedTripsSummary, null, null, header, tripsSeasonalUrlUtils);
    }

    /**
     * Emits one combined list in this order: flight-tracker items, current trips (with display
     * messages), upcoming trips, the connect-your-inbox item when it applies, then past trips.
     * concatWith subscribes to each source only after the previous one completes, and toList emits
     * only on completion. So every source must complete before anything is emitted.
     */
    private Observable<List<TripSummaryBaseItem>> createTripsAdapterItems(String searchQuery, boolean showConnectYourInbox, boolean connectYourInboxFRFLightPercent, boolean isLoadingEmails) {

        final Observable<List<TripSummaryBaseItem>> flightTrackers = flightTrackerController.createTripsFlightsTrackersAdapterItems();
        final Observable<List<TripSummaryBaseItem>> currentTrips = getNonPastTripsObservable(searchQuery, true, false);
        final Observable<List<TripSummaryBaseItem>> upcomingTrips = getNonPastTripsObservable(searchQuery, false, false);

        // Each past item gets the filtered count, not the full count. For example, 4 past trips of
        // which 1 matches the query give one item whose header plural uses 1.
        final Observable<List<TripSummaryBaseItem>> pastTrips = tripsSummariesController.getPastTrips()
                .map(tripsSummaries -> CollectionUtils.filter(tripsSummaries, tripSummary -> isTripAcceptFiltersCriteria(searchQuery, tripSummary)))
                .map(filtered -> CollectionUtils.map(filtered, tripSummary -> createPastTripSummaryAdapterItem(tripSummary, filtered.size())))
                .toObservable();

        // True only when showing is requested and the other two flags are false. For example,
        // show=true, second flag=false, loading=false gives true; any other mix gives false.
        final boolean emailsNeedsToBeSynced = emailsNeedsToBeSynced(showConnectYourInbox, connectYourInboxFRFLightPercent, isLoadingEmails);

        final List<TripSummaryBaseItem> connectYourInboxItems = new ArrayList<>();
        Observable<List<TripSummaryBaseItem>> connectYourInboxObservable = Observable.empty();

        // Decided once, when the observable is assembled. For a signed-out user the observable
        // stays empty and adds nothing.
        if (emailsNeedsToBeSynced && isUserLoggedIn()) {
            connectYourInboxItems.add(OnboardingItemFactory.createTripsConnectYourInboxItem(context));
            connectYourInboxObservable = Observable.just(connectYourInboxItems);
        }


        // The inner chain flattens current, upcoming, inbox and past into one list, so the inbox
        // check and the empty-search check see those sections together. Flight-tracker items are
        // outside that list, so they count toward neither check. The outer flatMap and toList then
        // merge the flight-tracker lists with it.
        return flightTrackers.concatWith(currentTrips.concatWith(upcomingTrips)
                .concatWith(connectYourInboxObservable)
                .concatWith(pastTrips)
                .flatMap(Observable::fromIterable)
                .toList()
                .map(tripSummaryBaseItems -> {
                    // The inbox item survives only when at least one TripSummaryItem exists and
                    // none of them is active. With no trip items at all it is removed.
                    if (!shouldShowConnectYourInbox(tripSummaryBaseItems)) {
                        CollectionUtils.removeAll(tripSummaryBaseItems, input -> input instanceof ConnectYourInboxItem);
                    }
                    return addTripsFilteredAdapterItemIfNeeded(tripSummaryBaseItems, searchQuery);
                })
                .toObservable())
                .flatMap(Observable::fromIterable)
                .toList()
                .toObservable();
    }

    private boolean emailsNeedsToBeSynced(boolean showConnectYourInbox, boolean connectYourInboxFRFLightPercent, boolean isLoadingEmails) {
        return showConnectYourInbox && !connectYourInboxFRFLightPercent && !isLoadingEmails;
    }

    /**
     * For each upcoming summary, fetches that trip's details and discards what is emitted.
     * flatMapCompletable runs these fetches concurrently and completes after all finish, or fails
     * on the first error.
     */
    private Completable fetchTripsSummariesAndTripsUpcomingDetails() {
        return tripsSummariesController.getUpcomingTripsSummaries()
                .flatMap(Observable::fromIterable)
                .flatMapCompletable(tripSummary -> tripsDetailsController.getTripDetails(tripSummary.getEncodedTripId())
                        .ignoreElements());
    }

    /**
     * @return Single emitting a {@link TripSummaryItem} for each given trip, optionally preceded by a section header.
     */
    private Single<List<TripSummaryBaseItem>> generateAdapterItems(final List<TripSummary> tripsSummaryViewModels, boolean shouldShowWishlistHeader) {
        // concatMapSingle keeps items in summary order, even though each item waits on its own
        // details lookup.
        return Observable.fromIterable(tripsSummaryViewModels)
                .concatMapSingle(tripSummary -> createCurrentAndUpcomingTripSummaryAdapterItem(tripSummary, tripsSummaryViewModels.size()))
                .toList()
                .map(items -> {
                    // The header text comes from the first trip's dates and the section size. An
                    // empty list gets no header, so an empty section contributes nothing.
                    if (shouldShowWishlistHeader && appConfig.Feature_Trips_Wishlist() && !tripsSummaryViewModels.isEmpty()) {
                        final String tripSectionHeader = getTripSectionHeader(context, tripsSummaryViewModels.get(0), tripsSummaryViewModels.size());
                        final TripSimpleHeaderItem wishlistHeaderItem = new TripSimpleHeaderItem(tripSectionHeader, false);

                        items.add(0, wishlistHeaderItem);
                    }
                    return items;
                });
    }

    /**
     * Matches the trip's flight segments with the flights tracked for this trip in the local
     * database, keyed by PressCoverageModel.getKey of the segment. blockingFirst blocks the
     * calling thread until the local query emits. Every tracked flight is compared with every
     * segment, so 2 tracked flights and 3 segments give 6 comparisons. If two flights match the
     * same key, the later one in the tracked list wins, because put overwrites.
     */
    private Map<String, FlightTrackerResponse> getFlightsBySegments(TripDetails tripDetails) {
        final Map<String, FlightTrackerResponse> flightsBySegment = new HashMap<>();
        final List<TransitTravelSegment> flightSegmentsFromTheTrip = TripEventUtils.getFlightSegmentsFromTheTrip(tripDetails);

        List<FlightTrackerResponse> tripTrackedFlights = flightTrackerController.getTripTrackedFlightsFromLocalDatabase(tripDetails.getEncodedTripId())
                .blockingFirst();

        for (FlightTrackerResponse flightTrackerResponse : tripTrackedFlights) {
            for (TransitTravelSegment transitTravelSegment : flightSegmentsFromTheTrip) {
                if (TimezoneIndependentTimes.isSameFlight(flightTrackerResponse, transitTravelSegment)) {
                    flightsBySegment.put(PressCoverageModel.getKey(transitTravelSegment), flightTrackerResponse);
                }
            }
        }

        return flightsBySegment;
    }

    /**
     * The pattern comes from a string resource. The formatter's zone override renders the value in
     * UTC, so search matches the UTC calendar date, not the device's local one.
     */
    private String getFormattedDate(Context context, long timestamp) {
        return DateTimeFormatter.ofPattern(context.getString(AppResources.StringResources.FULL_MONTH_DAY_YEAR))
                .withZone(ZoneOffset.UTC)
                .format(DateTimeUtils.parseZonedDateTime(timestamp));
    }


    /**
     * Both the current and the upcoming section read the same getUpcomingTrips result and split it
     * with isCurrentTrip. isCurrent true keeps trips under way; false keeps the rest. Only the
     * current section gets display messages.
     */
    private Observable<List<TripSummaryBaseItem>> getNonPastTripsObservable(String searchQuery, boolean isCurrent, boolean shouldShowWishlistHeader) {
        return tripsSummariesController.getUpcomingTrips()
                .map(tripsSummaries -> CollectionUtils.filter(tripsSummaries, tripSummary -> isTripAcceptFiltersCriteria(searchQuery, tripSummary) && isCurrent == isCurrentTrip(tripSummary)))
                .flatMap(tripsSummaries -> generateAdapterItems(tripsSummaries, shouldShowWishlistHeader))
                .flatMap(items -> isCurrent ? addTripsDisplayMessageItemIfNeeded(items) : Single.just(items)).toObservable();
    }

    /**
     * Picks the header by comparing dates with today. An end year before this year gives just that
     * year number. An end date earlier in this year gives the past-trips plural. A start after
     * today gives the upcoming plural. Anything else, such as a trip that has started and has not
     * ended, gives the current plural. The count selects the plural form and also fills its
     * placeholder.
     */
    private String getTripSectionHeader(Context context, TripSummary tripSummary, int tripsSummaryListSize) {
        final long startTimestamp = tripSummary.getStartTimestamp();
        final LocalDate tripEndDate = DateTimeUtils.parseLocalDate(tripSummary.getEndTimestamp());
        final LocalDate tripStartDate = DateTimeUtils.parseLocalDate(startTimestamp);
        final int tripEndYear = tripEndDate.getYear();
        final LocalDate currentDate = LocalDate.now();

        if (tripEndYear < currentDate.getYear()) {
            return Integer.toString(tripEndYear);
        }

        boolean isPastTrip = tripEndDate.isBefore(currentDate);
        if (isPastTrip) {
            return context.getResources().getQuantityString(AppResources.AppPluralResources.PAST_TRIPS_SECTION_HEADER, tripsSummaryListSize, tripsSummaryListSize);
        }

        boolean isFutureTrip = tripStartDate.isAfter(currentDate);
        return isFutureTrip
                ? context.getResources().getQuantityString(AppResources.AppPluralResources.UPCOMING_TRIPS_SECTION_HEADER, tripsSummaryListSize,
                tripsSummaryListSize)
                : context.getResources().getQuantityString(AppResources.AppPluralResources.CURRENT_TRIPS_SECTION_HEADER,
                tripsSummaryListSize, tripsSummaryListSize);
    }

    /**
     * Returns an empty string when nobody is signed in or the email is null, so the preference
     * lookup always gets a non-null key.
     */
    private String getUserEmail() {
        String userEmail = "";
        final CurrentUser currentUser = loginController.getCurrentUser();
        if (currentUser != null && currentUser.isSignedIn()) {
            userEmail = StringUtils.emptyIfNull(currentUser.getEmail());
        }
        return userEmail;
    }

    /**
     * A trip is current when it started today or earlier and ends strictly after today. A trip
     * ending today fails the second test, so getNonPastTripsObservable puts it in the upcoming
     * partition.
     */
    private boolean isCurrentTrip(TripSummary tripSummary) {
        final LocalDate tripStartDate = DateTimeUtils.parseLocalDate(tripSummary.getStartTimestamp());
        final LocalDate tripEndDate = DateTimeUtils.parseLocalDate(tripSummary.getEndTimestamp());

        final boolean isOngoing = tripStartDate.isBefore(LocalDate.now()) || tripStartDate.isEqual(LocalDate.now());
        final boolean isFuture = tripEndDate.isAfter(LocalDate.now());

        return isOngoing && isFuture;
    }

    /**
     * A null or blank query matches every trip. Otherwise the query and each field are lower-cased
     * with the default locale, stripped of diacritics, and checked by substring. The fields are
     * destination, trip name and shared name (each skipped when null), plus both formatted dates.
     * For example, the query "Zürich" becomes "zurich" and matches a destination "ZURICH".
     */
    private boolean isMatchesSearchQuery(TripSummary tripSummary, String searchQuery) {
        if (StringUtils.hasText(searchQuery)) {
            final Locale locale = Locale.getDefault();
            final String query = removeDiacriticalMarks(searchQuery.toLowerCase(locale));
            final String startTimestampFormattedDate = getFormattedDate(context, tripSummary.getStartTimestamp());
            final String endTimestampFormattedDate = getFormattedDate(context, tripSummary.getEndTimestamp());

            return (tripSummary.getDestinationName() != null && removeDiacriticalMarks(tripSummary.getDestinationName().toLowerCase(locale)).contains(query))
                    || (tripSummary.getTripName() != null && removeDiacriticalMarks(tripSummary.getTripName().toLowerCase(locale)).contains(query))
                    || (tripSummary.getSharedName() != null && removeDiacriticalMarks(tripSummary.getSharedName().toLowerCase(locale)).contains(query))
                    || removeDiacriticalMarks(startTimestampFormattedDate.toLowerCase(locale)).contains(query)
                    || removeDiacriticalMarks(endTimestampFormattedDate.toLowerCase(locale)).contains(query);
        } else {
            return true;
        }
    }

    /**
     * A trip passes only if it matches the search query and also passes the ownership rule.
     */
    private boolean isTripAcceptFiltersCriteria(String searchQuery, TripSummary tripSummary) {
        return isMatchesSearchQuery(tripSummary, searchQuery) && isTripAcceptFiltersCriteria(tripSummary);
    }

    /**
     * Owned trips always pass. Other trips pass only when the preference for this user's email
     * says to show all trips. The email is read again for every trip checked.
     */
    private boolean isTripAcceptFiltersCriteria(TripSummary tripSummary) {
        final String userEmail = getUserEmail();
        return tripsPreferences.isShowingAllTrips(userEmail) || tripSummary.isOwner();
    }

    private boolean isUserLoggedIn() {
        CurrentUser currentUser = loginController.getCurrentUser();
        return currentUser != null && currentUser.isSignedIn();
    }

    /**
     * NFD splits a letter such as "é" into a base letter plus a combining mark. The regex then
     * removes the marks, leaving "e".
     */
    private String removeDiacriticalMarks(String string) {
        return Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * An empty list gives false, because any finds no TripSummaryItem.
     */
    private boolean shouldShowConnectYourInbox(List<TripSummaryBaseItem> tripSummaryBaseItems) {
        return CollectionUtils.any(tripSummaryBaseItems, baseItem -> baseItem instanceof TripSummaryItem) &&
                CollectionUtils.none(tripSummaryBaseItems, baseItem -> baseItem instanceof TripSummaryItem && ((TripSummaryItem) baseItem).isActive());
    }

    /**
     * Because the wrapper is built on subscription, the blocking flight lookup runs on whatever
     * thread subscribes.
     */
    private Single<TripDetailsWrapper> toTripDetailsViewModel(TripDetailsResponse tripDetailsResponse) {
        return Single.fromCallable(() -> {
            // the wrapper is built lazily, on subscription
            final TripDetailsWrapper result = new TripDetailsWrapper(tripDetailsResponse.getTrip());
            result.setFlightStatusBySegment(getFlightsBySegments(tripDetailsResponse.getTrip()));
            return result;
        });
    }

    /**
     * Returns null, not an item, in three cases: there is no response or overview, no subscription
     * has expired, or the refresh popup was already shown. Callers must handle null.
     */
    @Override
    public TripSummaryBaseItem addRefreshEmailConnectionItemIfNeeded(Optional2<PreferencesOverviewResponse> preferencesOverviewResponse, TripsRefreshEmailConnectionView.Listener refreshEmailConnectionItemListener) {
        if (preferencesOverviewResponse.isPresent() && preferencesOverviewResponse.get().getOverview() != null) {
            boolean shouldShowRefreshEmailConnectionPopup = connectYourInboxController.isRefreshEmailConnectionPopupNotShownYet(preferencesOverviewResponse.get().getOverview());
            InboxSubscription expiredSubscription = preferencesOverviewResponse.get().getOverview().getExpiredSubscription();

            if (expiredSubscription != null && shouldShowRefreshEmailConnectionPopup) {
                return new RefreshConnectionItem(expiredSubscription, refreshEmailConnectionItemListener);
            }
        }

        return null;
    }

    @Override
    public TripSummaryBaseItem addSignInBannerItem(CartItem drawerArrowItem) {
        final String savedToYourWishlistMessage = context.getString(AppResources.StringResources.WISHLIST_WILL_DISAPPEAR_MESSAGE);
        final String signInOrSignUpMessage = context.getString(AppResources.StringResources.TRIPS_SIGN_IN_BANNER_MESSAGE);

        // The delimited part of the sign-in message is made bold and coloured with the default
        // action foreground colour.
        return new SignInBannerItem(savedToYourWishlistMessage, SpannableTextUtils.makeDelimitedSubstringBoldWithColor(signInOrSignUpMessage, context, AppResources.ColorResources.foreground_action_default), drawerArrowItem);
    }

    @Override
    public TripSummaryBaseItem addTripsStatsItem(TripsStatsAdapterItem.TripsStatsListener tripsStatsListener, UserTravelStatViewModel userTravelStatViewModel) {
        return new TripsStatsAdapterItem(tripsStatsListener, userTravelStatViewModel);
    }

    @Override
    public Single<Boolean> canShowTripsScreenFilterToggle() {
        // zip waits for both checks and gives true only when the user has both owned and shared
        // trips.
        return Single.zip(tripsSummariesController.hasOwnedTrips(), tripsSummariesController.hasSharedTrips(), (hasOwnedTrips, hasSharedTrips) ->
                hasSharedTrips && hasOwnedTrips);
    }

    @Override
    public Completable clearStaleShownCheckInNotifications() {
        // The work runs on subscription. The current time is read once, so every entry is measured
        // against the same instant. An entry shown exactly five days earlier is removed, because
        // the test is >=.
        return Completable.fromAction(() -> {
            final long currentTimestamp = System.currentTimeMillis();

            tripsPreferences.getShownCheckInNotifications();

            Iterator<ShownCheckInNotification> iterator = tripsPreferences.getShownCheckInNotifications()
                    .iterator();
            // Removing through the iterator is what allows deletion while traversing. Calling
            // remove on the collection inside a for-each loop would throw
            // ConcurrentModificationException.
            while (iterator.hasNext()) {
                if (currentTimestamp - iterator.next()
                        .getTimeWhenNotificationWasShown() >= FIVE_DAYS_IN_MILLISECONDS) {
                    iterator.remove();
                }
            }
        });
    }

    @Override
    public Observable<List<TripSummaryBaseItem>> fetchPastTripSummariesV2(String searchQuery) {
        // Past trips form a list of their own here. With the wishlist flag on and at least one
        // match, the list starts with a header: 3 matches give the header plus 3 items. With no
        // matches and a query, only the filtered item is emitted.
        return tripsSummariesController.getPastTrips()
                .map(tripsSummaries -> CollectionUtils.filter(tripsSummaries, tripSummary -> isTripAcceptFiltersCriteria(searchQuery, tripSummary)))
                .map(filtered -> {
                    List<TripSummaryBaseItem> items = CollectionUtils.map(filtered, tripSummary -> createPastTripSummaryAdapterItem(tripSummary, filtered.size()));

                    if (appConfig.Feature_Trips_Wishlist() && !filtered.isEmpty()) {
                        final String tripSectionHeader = getTripSectionHeader(context, filtered.get(0), filtered.size());
                        final TripSimpleHeaderItem wishlistHeaderItem = new TripSimpleHeaderItem(tripSectionHeader, false);
                        items.add(0, wishlistHeaderItem);
                    }

                    return items;

                })
                .map(items -> addTripsFilteredAdapterItemIfNeeded(items, searchQuery))
                .toObservable();
    }

    @Override
    public Observable<List<TripSummaryBaseItem>> fetchTripSummariesV2(String searchQuery, boolean showConnectYourInbox, boolean connectYourInboxFRFLightPercent, boolean isLoadingEmails, VoidAction onExploreClicked, Function1<? super TripSummary, Unit> onTripClicked) {
        // Same order and checks as createTripsAdapterItems, except that the current and upcoming
        // sections get headers and the wishlist section takes the place of past trips. With the
        // flag on, the wishlist adds its header even when empty. So a search without hits still
        // yields a non-empty list, and no filtered item is added.
        final Observable<List<TripSummaryBaseItem>> flightTrackers = flightTrackerController.createTripsFlightsTrackersAdapterItems();
        final Observable<List<TripSummaryBaseItem>> currentTrips = getNonPastTripsObservable(searchQuery, true, true);
        final Observable<List<TripSummaryBaseItem>> upcomingTrips = getNonPastTripsObservable(searchQuery, false, true);
        final Observable<List<TripSummaryBaseItem>> wishlistTrips = getWishlistTripsObservable(searchQuery, onExploreClicked, onTripClicked);
        final boolean emailsNeedsToBeSynced = emailsNeedsToBeSynced(showConnectYourInbox, connectYourInboxFRFLightPercent, isLoadingEmails);
        final List<TripSummaryBaseItem> connectYourInboxItems = new ArrayList<>();

        Observable<List<TripSummaryBaseItem>> connectYourInboxObservable = Observable.empty();

        if (emailsNeedsToBeSynced && isUserLoggedIn()) {
            connectYourInboxItems.add(OnboardingItemFactory.createTripsConnectYourInboxItem(context));
            connectYourInboxObservable = Observable.just(connectYourInboxItems);
        }


        return flightTrackers.concatWith(currentTrips.concatWith(upcomingTrips)
                .concatWith(wishlistTrips)
                .concatWith(connectYourInboxObservable)
                .flatMap(Observable::fromIterable)
                .toList()
                .map(items -> {
                    if (!shouldShowConnectYourInbox(items)) {
                        CollectionUtils.removeAll(items, input -> input instanceof ConnectYourInboxItem);
                    }
                    return addTripsFilteredAdapterItemIfNeeded(items, searchQuery);
                })
                .toObservable())
                .flatMap(Observable::fromIterable)
                .toList()
                .toObservable();
    }

    @Override
    public io.reactivex.rxjava3.core.Single<List<SavedResult>> getHotelSavedItems(LocalDate checkinDate, LocalDate checkoutDate) {
        // Collects saved hotels of upcoming trips whose check-in and check-out both equal the
        // given dates exactly. flatMap merges the detail streams of all trips, so results follow
        // emission order, not necessarily summary order. A trip with several matching hotels
        // yields several results.
        return tripsSummariesController.getUpcomingTripsSummaries()
                .flatMap(Observable::fromIterable)
                .flatMap(tripSummary -> tripsDetailsController.getTripDetails(tripSummary.getEncodedTripId())
                        .flatMap(tripDetailsResponse -> Observable.fromIterable(tripDetailsResponse.getTrip().getEventDetails())
                                .ofType(HotelDetails.class)
                                .filter(hotelDetails -> hotelDetails.getCheckinDate()
                                        .isEqual(checkinDate)
                                        && hotelDetails.getCheckoutDate()
                                        .isEqual(checkoutDate))
                                .map(hotelEventDetails -> new SavedResult(
                                        tripSummary.getEncodedTripId(),
                                        tripSummary.getTripName(),
                                        hotelEventDetails.getResultId(),
                                        hotelEventDetails.getCreateDate())))
                )
                .toList();
    }

    @Override
    public io.reactivex.rxjava3.core.Single<Optional2<PreferencesOverviewResponse>> getPreferences(boolean forceRefresh) {
        return preferencesController.getUserPreferences(forceRefresh);
    }

    @Override
    public io.reactivex.rxjava3.core.Single<TripDetailsWrapper> getTripDetailsViewModel(String encodedTripId, String tripHash, boolean isForceRefresh, Context context) {
        Single<TripDetailsResponse> responseSingle;
        // When not forcing, or when offline, the plain details read is used. When forcing and
        // online, details are refreshed, falling back to the plain read on error. singleOrError
        // fails if the chosen source emits nothing or more than one item.
        if (!isForceRefresh || networkStateManager.isDeviceOffline()) {
            responseSingle = tripsDetailsController.getTripDetails(encodedTripId, tripHash, context)
                    .singleOrError();
        } else {
            responseSingle = tripsDetailsController.refreshTripDetails(encodedTripId, tripHash, context)
                    .onErrorResumeNext(throwable -> tripsDetailsController.getTripDetails(encodedTripId, tripHash, context))
                    .singleOrError();
        }
        return responseSingle.flatMap(tripDetailsResponse -> toTripDetailsViewModel(tripDetailsResponse));
    }

    @Override
    public Observable<List<TripSummaryBaseItem>> getTripsAdapterItems(String searchQuery, boolean shouldShowConnectYourInbox, boolean disableConnectYourInbox, boolean isLoadingEmails) {

        // The disable flag is passed into the connectYourInboxFRFLightPercent slot, so setting it
        // hides the inbox item. When the stored list is empty, the device is online and summaries
        // are available, a prefetch runs first. andThen starts building items only after the
        // prefetch completes, so a prefetch error ends the stream without any items.
        return tripsSummariesController.isTripsSummariesListEmpty()
                .flatMapCompletable(isTripsListEmpty -> {
                    if (isTripsListEmpty && networkStateManager.isDeviceOnline() && tripsAvailabilityHandler.isTripsSummaryAvailable()) {
                        return fetchTripsSummariesAndTripsUpcomingDetails();
                    }
                    return Completable.complete();
                })
                .andThen(createTripsAdapterItems(searchQuery, shouldShowConnectYourInbox, disableConnectYourInbox, isLoadingEmails));
    }

    /**
     * The header data is built once and shared by every wishlist item, and each item also receives
     * onTripClicked. Unlike the sections above, this is public and not part of the interface.
     */
    public Observable<List<TripSummaryBaseItem>> getWishlistTripsObservable(String searchQuery, VoidAction onExploreClicked, Function1<? super TripSummary, Unit> onTripClicked) {
        final String headerText = context.getString(AppResources.StringResources.MY_WISHLIST);
        final String subheaderText = context.getString(AppResources.StringResources.EXPLORE_DESTINATIONS);
        final TripHeaderData wishlistHeaderData = new TripHeaderData(headerText, subheaderText, onExploreClicked);

        return tripsSummariesController.getWishlistTrips()
                .map(tripsSummaries -> CollectionUtils.filter(tripsSummaries, tripSummary -> isTripAcceptFiltersCriteria(searchQuery, tripSummary)))
                .map(filtered -> CollectionUtils.<TripSummary, TripSummaryBaseItem>map(filtered, tripSummary -> new TripsWishlistItem(tripSummary, wishlistHeaderData, onTripClicked)))
                .map(items -> {
                    // The explore subheader is shown only when there are wishlist trips; an empty
                    // wishlist gets the empty banner's explore button instead. With the flag off no
                    // header is added, and an empty filter emits an empty list.
                    final boolean shouldHideHeaderSubtext = items.isEmpty();

                    if (appConfig.Feature_Trips_Wishlist()) {
                        final TripsWishlistHeaderItem wishlistHeaderItem = new TripsWishlistHeaderItem(headerText, shouldHideHeaderSubtext ? null : subheaderText, onExploreClicked, true);
                        items.add(0, wishlistHeaderItem);
                    }

                    return items;
                })
                .toObservable();
    }

    @Override
    public Observable<Boolean> refreshUpcomingTripsDetailsForNotLoggedInUser(Context activityContext) {
        // Refreshes every stored upcoming trip with its hash through the given context. The
        // refreshes run in parallel via flatMap, and true is emitted once all have finished. With
        // no stored trips it still emits true, since toList of nothing gives an empty list. Any
        // refresh error ends the stream instead.
        return tripsSummariesController.getStoredUpcomingTripsSummaries()
                .flatMap(Observable::fromIterable)
                .flatMap(tripSummary -> tripsDetailsController.refreshTripDetails(tripSummary.getEncodedTripId(), tripSummary.getTripHash(), activityContext))
                .toList()
                .map(ignored -> true)
                .toObservable();
    }

}
