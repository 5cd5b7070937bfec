/*
 * Registers trip services and deep-link handlers with Koin. Four singletons are created once and
 * then shared. Three of them are also bound to an interface, so a request for
 * TripsNotLoggedInHandler, FlightTrackingSource or TripScreenTracker returns that same instance.
 * The seven link handlers are factories, so each request builds a new one, and each factory is
 * bound to either DeepLinkActionPlugin or RecognizableDeepLinkParser. Every constructor argument
 * is resolved by type from the calling scope when that definition is requested.
 */
package app.di2

import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.trips.TripsPlaceholder
import com.pelratra.android.trips.TripsSummaryChecker
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.common.TripsNotLoggedInHandlerImpl
import com.pelratra.android.trips.database.DefaultFlightTrackerDataProvider
import com.pelratra.android.trips.linking.FlightTrackerDeepLinkParser
import com.pelratra.android.trips.linking.FrontDoorDeepLinkHandler
import com.pelratra.android.trips.linking.TripPreferenceDeepLinkActionHandler
import com.pelratra.android.trips.linking.TripPreferenceDeepLinkParser
import com.pelratra.android.trips.linking.TripsConnectYourInboxDeepLinkParserPlugin
import com.pelratra.android.trips.linking.TripsDetailsDeepLinkActionHandler
import com.pelratra.android.trips.linking.TripsDetailsDeepLinkParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import app.tracking.FlightTrackingSource
import tripdetails.tracking.TripScreenTracker
import tripdetails.tracking.LannenexTripScreenTracker

fun tripsModule() = module {
    // This has no bind, so it is resolved only by its concrete type, TripsSummaryChecker.
    single { createTripsManager(this, it) }
    single { createTripsSettings(this, it) } bind TripsNotLoggedInHandler::class
    single { createTripsDatabaseAccess(this, it) } bind FlightTrackingSource::class
    single { createTripsNotifications(this, it) } bind TripScreenTracker::class
    // Three factories bind to DeepLinkActionPlugin and four bind to RecognizableDeepLinkParser.
    // Because Koin's bind adds a secondary type, several definitions share each of these types,
    // and getAll() of either type collects every matching handler.
    factory { createFlightLinker(this, it) } bind DeepLinkActionPlugin::class
    factory { createHotelLinker(this, it) } bind RecognizableDeepLinkParser::class
    factory { createCarLinker(this, it) } bind DeepLinkActionPlugin::class
    factory { createRailLinker(this, it) } bind RecognizableDeepLinkParser::class
    factory { createActivityLinker(this, it) } bind DeepLinkActionPlugin::class
    factory { createCruiseLinker(this, it) } bind RecognizableDeepLinkParser::class
    factory { createLinkingGateway(this, it) } bind RecognizableDeepLinkParser::class
}

/**
 * This extension on TripsPlaceholder returns a newly built module from tripsModule() on each call.
 */
fun TripsPlaceholder.module() = tripsModule()

/**
 * Each create function ignores its ParametersHolder. Arguments come only from scope.get(), which
 * resolves them by the parameter types of each constructor.
 */
private fun createTripsSettings(scope: Scope, p: ParametersHolder) = TripsNotLoggedInHandlerImpl(
    scope.get()
)

private fun createTripsManager(scope: Scope, p: ParametersHolder) = TripsSummaryChecker(
    scope.get(),
    scope.get()
)

private fun createTripsDatabaseAccess(scope: Scope, p: ParametersHolder) = DefaultFlightTrackerDataProvider(
    scope.get(),
    scope.get()
)

private fun createTripsNotifications(scope: Scope, p: ParametersHolder) = LannenexTripScreenTracker(
    scope.get(),
    scope.get()
)

private fun createLinkingGateway(scope: Scope, p: ParametersHolder) = TripsConnectYourInboxDeepLinkParserPlugin(
    scope.get(),
    scope.get()
)

private fun createFlightLinker(scope: Scope, p: ParametersHolder) = FrontDoorDeepLinkHandler(
    scope.get(),
    scope.get()
)

private fun createHotelLinker(scope: Scope, p: ParametersHolder) = TripsDetailsDeepLinkParser(
    scope.get()
)

private fun createCarLinker(scope: Scope, p: ParametersHolder) = TripsDetailsDeepLinkActionHandler(
    scope.get(),
    scope.get()
)

private fun createRailLinker(scope: Scope, p: ParametersHolder) = FlightTrackerDeepLinkParser(
    scope.get()
)

private fun createActivityLinker(scope: Scope, p: ParametersHolder) = TripPreferenceDeepLinkActionHandler(
    scope.get(),
    scope.get()
)

private fun createCruiseLinker(scope: Scope, p: ParametersHolder) = TripPreferenceDeepLinkParser(
    scope.get()
)
