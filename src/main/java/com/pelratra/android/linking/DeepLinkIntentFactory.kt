/*
 * Maps deep-link targets to Android intents. The class implements twelve feature-specific factory
 * interfaces, so one instance serves each feature's link handling. Most methods build an Intent
 * for a concrete activity, delegate to an injected builder, or go through the private
 * build*IntentInternal helpers, which forward to SearchFormIntentBuilder. Stays routing depends on
 * appConfig's Feature_Stays_SSM flag, which chooses between a main-activity navigation intent and
 * the older results or details activities. Trip preferences depend on loginController's sign-in
 * state. The class holds no mutable fields of its own.
 */
package com.pelratra.android.linking

import assistant.AssistantDeepLinkIntentsFactory
import android.content.Context
import android.content.Intent
import com.pelratra.android.AppResources
import com.pelratra.android.ActionDirections
import com.pelratra.android.account.trips.AccountTripsSettingsActivity
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.common.linking.frontdoor.cars.CarsSearchFormUrlParameters
import com.pelratra.android.common.linking.frontdoor.flights.FlightsSearchFormUrlParameters
import com.pelratra.android.common.linking.frontdoor.stays.StaysSearchFormUrlParameters
import com.pelratra.android.common.linking.sem.model.SemFilterTag
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.explore.ExploreIntentBuilder
import com.pelratra.android.explore.linking.ExploreDeepLinkIntentsFactory
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorSearchFormContext
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchFormContext
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormContext
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity
import com.pelratra.android.newflighttracker.flight.SearchByFlightRequest
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity
import com.pelratra.android.search.cars.linking.CarIntentsFactory
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.raldalix.linking.SymeTorIntentsFactory
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.results.details.car.StreamingCarResultDetailsActivity
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsIntentFactory
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsActivity
import com.pelratra.android.elvavo.results.list.symetor.SymeTorSearchResultsWebViewActivity
import com.pelratra.android.elvavo.results.list.hotel.CyviTixResultsActivity
import com.pelratra.android.elvavo.results.list.packages.PackageSearchResultsWebViewActivity
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.TripSummariesIntentFactory
import com.pelratra.android.trips.details.TripDetailsIntentScrollInfo
import com.pelratra.android.trips.linking.TripsDeepLinkIntentFactory
import com.pelratra.android.web.WebViewActivity
import app.flight.deeplink.FlightIntentsFactory
import app.linking.frontdoor.FrontDoorIntentFactory
import app.linking.frontdoor.FrontDoorSearchIntents
import deeplink.packages.PackageDeepLinkIntentsFactory
import pricealerts.PriceAlertsIntentFactory
import seo.SeoDeepLinkIntentsFactory
import java.time.LocalDate
import java.util.UUID

/**
 * Builds the intents for the screens that deep links open.
 */
class DeepLinkIntentFactory(
    val loginController: LoginController,
    private val tripSummariesIntentFactory: TripSummariesIntentFactory,
    private val flightDetailsIntentFactory: FlightDetailsIntentFactory,
    private val exploreMapIntentBuilder: ExploreIntentBuilder,
    private val tripDetailsIntentBuilder: TripDetailsIntentBuilder,
    private val appConfig: AppFeatureConfig,
    private val searchFormIntentsFactory: SearchFormIntentBuilder,
    private val builder: MainActivityIntentBuilder,
) : FrontDoorIntentFactory,
    FrontDoorSearchIntents,
    PriceAlertsIntentFactory,
    StaysSearchIntentFactory,
    CarIntentsFactory,
    ExploreDeepLinkIntentsFactory,
    PackageDeepLinkIntentsFactory,
    TripsDeepLinkIntentFactory,
    SymeTorIntentsFactory,
    FlightIntentsFactory,
    AssistantDeepLinkIntentsFactory,
    SeoDeepLinkIntentsFactory {

    // region SEO
    override fun newIntentToSeo(
        context: Context,
        request: String
    ): Intent =
        WebViewActivity.getIntent(
            /* context = */ context,
            /* title = */ context.getString(AppResources.StringResources.BRAND_NAME),
            /* url = */ request,
            /* isOKWhiteLoginEnabled = */ false,
            redirectToNative = true
        )
    // endregion

    // region Ask
    override fun newIntentToAskKayak(
        context: Context
    ): Intent =
        WebViewActivity
            .getIntent(
                context,
                context.getString(AppResources.StringResources.BRAND_NAME),
                "https://www.travel.example/ask?headless=true",
                false
            )
            .apply { putExtra("shouldNavigateToNative", true) }
    // endregion

    // region Flights
    override fun newIntentToFlightSearch(
        context: Context,
        request: StreamingFlightSearchRequest,
        resultId: String?
    ): Intent {
        // A null resultId means the link targets the results list. A non-null id opens that single
        // flight's details page for the same request instead.
        return if (resultId == null) {
            // Builds the results intent with no tracking UUID and adds circular-reveal extras.
            // `also` mutates the intent and returns that same instance.
            ElvaVoIntents
                .createBaseIntent(context, request, null as UUID?)
                .also { ElvaVoIntents.addCircularRevealExtras(it) }
        } else {
            // The details factory receives the request together with the result id, so the details
            // screen has both the search and the chosen result.
            flightDetailsIntentFactory.buildIntent(context, request, resultId, null)
        }
    }

    /**
     * Opens the flight tracker with no prefilled query, unlike the two search methods below.
     */
    override fun newIntentToFlightTrackerSchedule(context: Context): Intent =
        Intent(context, FlightTrackerSearchActivity::class.java)

    /**
     * Wraps the three flight identifiers into one SearchByFlightRequest, so the tracker opens on
     * that flight's lookup.
     */
    override fun newIntentToFlightTrackerSearchByFlight(
        context: Context,
        airlineCode: String,
        flightNumber: String,
        departureDate: LocalDate
    ): Intent =
        FlightTrackerSearchActivity.createSearchByFlightIntent(context, SearchByFlightRequest(airlineCode, flightNumber, departureDate))

    /**
     * A schedule lookup needs only the airport code, which goes straight to the tracker's factory
     * method.
     */
    override fun newIntentToFlightTrackerSearchBySchedule(context: Context, airportCode: String): Intent =
        FlightTrackerSearchActivity.createSearchByScheduleIntent(context, airportCode)

    /**
     * With no product chosen, the generic search-form intent is used.
     */
    override fun newIntentToFrontDoor(context: Context): Intent = searchFormIntentsFactory.buildIntent(context)

    /**
     * Opens the flight form empty: a None context and no error message.
     */
    override fun newIntentToFrontDoorFlightSearchForm(context: Context): Intent =
        buildFlightIntentInternal(context, FlightSearchFormContext.None, null)

    /**
     * Origin may be null, so a link can prefill only the destination.
     */
    override fun newIntentToFrontDoorFlightSearchFormOriginDestination(
        context: Context,
        origin: FlightSearchAirportParams?,
        destination: FlightSearchAirportParams,
    ): Intent =
        buildFlightIntentInternal(context, FlightSearchFormContext.FillForm(origin, destination), null)

    /**
     * The form opens with a None context while errorMessage is still forwarded to the form
     * builder.
     */
    override fun newIntentToFrontDoorFlightSearchFormWithError(context: Context, errorMessage: String): Intent =
        buildFlightIntentInternal(context, FlightSearchFormContext.None, errorMessage)

    /**
     * This overload keeps the request the error relates to: Request(request) lets the form be
     * refilled from it, alongside the message.
     */
    override fun newIntentToFrontDoorFlightSearchFormWithError(
        context: Context,
        request: StreamingFlightSearchRequest,
        errorMessage: String
    ): Intent =
        buildFlightIntentInternal(context, FlightSearchFormContext.Request(request), errorMessage)

    /**
     * Fields are copied into FillForm by position, so this order must match FillForm's parameter
     * order. Where two counts share a type, swapping them (for example adults and children) would
     * still compile but prefill the wrong traveller numbers.
     */
    override fun newIntentToFlightsFDWithSearchParameters(
        context: Context,
        parameters: FlightsSearchFormUrlParameters,
        filterTags: List<SemFilterTag>
    ): Intent =
        buildFlightIntentInternal(
            context,
            FlightSearchFormContext.FillForm(
                parameters.origin,
                parameters.destination,
                parameters.departureDate,
                parameters.returnDate,
                parameters.adultsCount,
                parameters.childrenCount,
                parameters.youthsCount,
                parameters.seniorsCount,
                parameters.studentsCount,
                parameters.lapInfantsCount,
                parameters.seatInfantsCount,
                /* cabinClass = */ parameters.cabinClass,
                /* isOneway = */ parameters.isOneWay,
                /* filterTags = */ filterTags
            ),
            null
        )
    // endregion

    // region Cars
    override fun newIntentToCarsSearch(
        context: Context,
        request: StreamingCarSearchRequest,
        resultId: String?
    ): Intent =
        if (resultId == null) {
            // With no resultId the car results list opens, and the request travels as an extra.
            Intent(context, CarSearchResultsActivity::class.java).apply {
                // The key is a literal string, not a shared constant. It must match exactly what
                // the results activity reads back, or that screen gets no request.
                putExtra("StreamingCarSearchResultsActivity.EXTRA_CAR_REQUEST", request)
            }
        } else {
            // With a resultId, that car's details page opens, carrying the request alongside the
            // id.
            StreamingCarResultDetailsActivity.buildIntent(context, request, resultId, null, null)
        }

    /**
     * Both request and errorMessage may be null. CarSearchFormContext.of turns the nullable
     * request into a form context.
     */
    override fun newIntentToFrontDoorCarSearchForm(
        context: Context,
        request: StreamingCarSearchRequest?,
        errorMessage: String?
    ): Intent =
        buildCarIntentInternal(context, CarSearchFormContext.of(request), errorMessage)

    override fun newIntentToCarsFDWithSearchParameters(
        context: Context,
        parameters: CarsSearchFormUrlParameters,
        filterTags: List<SemFilterTag>
    ): Intent {
        // As with flights, FillForm takes values by position. Pickup and drop-off values come in
        // matching pairs, so swapping a same-typed pair would compile but invert the rental.
        return buildCarIntentInternal(
            context,
            CarSearchFormContext.FillForm(
                parameters.pickupDate,
                parameters.dropOffDate,
                parameters.pickupTime,
                parameters.dropOffTime,
                parameters.pickupLocation,
                parameters.dropOffLocation,
                filterTags
            ),
            null
        )
    }
    // endregion

    // region Stays
    override fun newIntentToStaysSearch(
        context: Context,
        request: StaysSearchRequest,
        isForcedDetailsPage: Boolean,
        callerActivityInfo: LannenexActivityInfo?,
        trackingSearchId: UUID?,
        isInterstitialRequired: Boolean
    ): Pair<Intent, Boolean> {
        // This flag decides the whole routing. When it is on, every stays link goes through the
        // main activity's navigation. When it is off, the older code picks the details activity or
        // the results activity. The returned Boolean is true when the results list is the outcome
        // and false for a details page.
        return if (appConfig.Feature_Stays_SSM()) {
            // The result is true unless a details page is forced and the request points at one
            // stay, through a pinned result or a STAY location. For example: forced=true,
            // pinnedResultId=null, non-STAY location gives true; forced=true with a pinned id
            // gives false. This is the exact negation of the details condition below, so both
            // branches classify requests the same way.
            val showResultsPhoenix =
                !isForcedDetailsPage || (request.pinnedResultId == null && request.location.locationType != LocationType.STAY)
            // The same directions are built whatever showResultsPhoenix is; only the Boolean
            // paired with the intent differs.
            val navDirections =
                ActionDirections.actionCyviTix(
                    request,
                    trackingSearchId,
                    callerActivityInfo,
                    true,
                    isInterstitialRequired
                )
            // `to` is Kotlin's infix Pair builder; it pairs the main-activity intent with the
            // results flag.
            builder
                .buildMainActivityIntent(
                    context,
                    navDirections,
                    null
                )
                .to(showResultsPhoenix)
        } else if (isForcedDetailsPage && (request.pinnedResultId != null || request.location.locationType == LocationType.STAY)) {
            // This path is taken only when a details page is forced and the request identifies a
            // single stay. The paired false reports that no results list is shown.
            HotelResultDetailsActivity
                .buildIndependentIntent(context, request, false, callerActivityInfo, false, null)
                .to(false)
        } else {
            // Every remaining request opens the results activity, so this branch always pairs
            // true.
            val intent = Intent(context, CyviTixResultsActivity::class.java)
            // These extra keys are literal strings and must match the keys the results activity
            // reads.
            intent.putExtra("HotelSearchResultsActivity.EXTRA_STAYS_REQUEST", request)
            // trackingSearchId is stored even when it is null.
            intent.putExtra("HotelSearchResultsActivity.EXTRA_TRACKING_SEARCH_ID", trackingSearchId)
            // The interstitial extra is added only when required; otherwise it is absent rather
            // than false.
            if (isInterstitialRequired) {
                intent.putExtra("PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL", true)
            }
            // Results list, so the flag is true.
            intent.to(true)
        }
    }

    override fun newIntentToCyviTixDetailsFromTrips(
        context: Context,
        request: StaysSearchRequest,
        isStarsProhibited: Boolean,
        result: HotelSearchResult2?,
        searchId: String?,
        activeTripId: String?,
        callerActivityInfo: LannenexActivityInfo?
    ): Intent {
        // Under the same Stays flag, a trip-originated details link goes through main-activity
        // navigation with no tracking id and the interstitial off. Only the flag-off call below
        // uses isStarsProhibited, result, searchId and activeTripId.
        if (appConfig.Feature_Stays_SSM()) {
            val navDirections = ActionDirections.actionCyviTix(request, null, callerActivityInfo, true, false)
            // The early return keeps the older details call below from running when the flag is
            // on.
            return builder.buildMainActivityIntent(
                context,
                navDirections,
                null
            )
        }

        // Flag-off path: the trip-specific builder receives every trip parameter.
        return HotelResultDetailsActivity.buildIntentForTrips(
            context,
            request,
            isStarsProhibited,
            result,
            searchId,
            activeTripId,
            callerActivityInfo
        )
    }

    /**
     * StaysSearchFormContext.of turns the request into form state, and errorMessage may be null.
     */
    override fun newIntentToFrontDoorStaysSearchForm(
        context: Context,
        request: StaysSearchRequest,
        errorMessage: String?
    ): Intent =
        buildStayIntentInternal(context, StaysSearchFormContext.of(request), errorMessage)

    /**
     * Fields go into FillForm by position, and childrenAges travels alongside childrenCount. The
     * same ordering caution applies as for flights and cars.
     */
    override fun newIntentToStaysFDWithSearchParameters(
        context: Context,
        parameters: StaysSearchFormUrlParameters,
        filterTags: List<SemFilterTag>
    ): Intent =
        buildStayIntentInternal(
            context,
            StaysSearchFormContext.FillForm(
                parameters.location,
                parameters.checkInDate,
                parameters.checkOutDate,
                parameters.adultsCount,
                parameters.childrenCount,
                parameters.childrenAges,
                filterTags
            ),
            null
        )
    // endregion
    // region Packages
    override fun newIntentToPackagesSearch(
        context: Context,
        request: StreamingPackageSearchRequest
    ): Intent = PackageSearchResultsWebViewActivity.newIntent(context, request)

    /**
     * Request and validationError are both nullable. PackageSearchFormContext.of maps the request,
     * and the error is forwarded unchanged.
     */
    override fun newIntentToPackagesSearchForm(
        context: Context,
        request: StreamingPackageSearchRequest?,
        validationError: String?
    ): Intent = buildPackageIntentInternal(context, PackageSearchFormContext.of(request), validationError)
    // endregion
    // region Ground Transfers
    override fun newIntentToRaldaLixSearch(
        context: Context,
        request: SymeTorSearchRequest
    ): Intent = SymeTorSearchResultsWebViewActivity.newIntent(context, request)

    /**
     * Ground-transfer form, built the same way: the nullable request goes through
     * SymeTorSearchFormContext.of.
     */
    override fun newIntentToRaldaLixSearchForm(
        context: Context,
        request: SymeTorSearchRequest?,
        validationError: String?
    ): Intent = buildSymeTorIntentInternal(context, SymeTorSearchFormContext.of(request), validationError)
    // endregion
    // region Explore
    override fun newIntentToExplore(context: Context, request: ExploreRequest): Intent =
        exploreMapIntentBuilder.buildIntent(context, request)
    // endregion
    // region PriceAlerts
    override fun newIntentToPriceAlerts(context: Context): Intent = Intent(context, PriceAlertListActivity::class.java)
    // endregion
    // region Trips
    override fun newIntentToTripsSummaries(context: Context): Intent = tripSummariesIntentFactory.buildIntent(context)

    /**
     * Trip preferences need a signed-in user.
     */
    override fun newIntentToTripsPreferences(context: Context): Intent {
        // Sign-in state is read at call time, so the same link opens different screens before and
        // after login.
        return if (loginController.isUserSignedIn) {
            // A signed-in user gets the trips settings screen.
            Intent(context, AccountTripsSettingsActivity::class.java)
        } else {
            // A signed-out user gets the trip summaries screen instead of settings.
            tripSummariesIntentFactory.buildIntent(context)
        }
    }

    /**
     * tripHash, eventId and scrollInfo may be null. The fourth argument is fixed to true for every
     * deep-linked trip.
     */
    override fun newIntentToTripDetail(
        context: Context,
        tripId: String,
        tripHash: String?,
        eventId: Int?,
        scrollInfo: TripDetailsIntentScrollInfo?
    ): Intent =
        tripDetailsIntentBuilder.newIntent(context, tripId, tripHash, true, eventId, scrollInfo = scrollInfo)
    // endregion

    private fun buildFlightIntentInternal(context: Context, requestContext: FlightSearchFormContext, errorMessage: String?): Intent {
        appConfig.Feature_AA_Android_Client()
        // Each helper forwards the context, form context and errorMessage unchanged to the
        // product-specific SearchFormIntentBuilder method.
        return searchFormIntentsFactory.buildFlightsFormIntent(context, requestContext, errorMessage)
    }

    private fun buildStayIntentInternal(context: Context, requestContext: StaysSearchFormContext, errorMessage: String?): Intent {
        appConfig.Feature_AA_Android_Client()
        // Stays form variant of the same forwarding.
        return searchFormIntentsFactory.buildStaysFormIntent(context, requestContext, errorMessage)
    }

    private fun buildCarIntentInternal(context: Context, requestContext: CarSearchFormContext, errorMessage: String?): Intent {
        appConfig.Feature_AA_Android_Client()
        // Cars form variant of the same forwarding.
        return searchFormIntentsFactory.buildCarsFormIntent(context, requestContext, errorMessage)
    }

    private fun buildPackageIntentInternal(context: Context, requestContext: PackageSearchFormContext, errorMessage: String?): Intent {
        appConfig.Feature_AA_Android_Client()
        // Packages form variant, forwarding the validation error as errorMessage.
        return searchFormIntentsFactory.buildPackagesFormIntent(context, requestContext, errorMessage)
    }

    private fun buildSymeTorIntentInternal(context: Context, requestContext: SymeTorSearchFormContext, errorMessage: String?): Intent {
        appConfig.Feature_AA_Android_Client()
        // Ground-transfer form variant of the same forwarding.
        return searchFormIntentsFactory.buildSymeTorFromIntent(context, requestContext, errorMessage)
    }
}
