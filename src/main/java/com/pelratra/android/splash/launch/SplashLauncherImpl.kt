/*
 * Routes a LaunchMode chosen at splash to its destination screen. Each handler records a tracking
 * event, then builds a TaskStackBuilder with the parent screen first and the target last. It hands
 * that stack to the private launch overload, which starts it or falls back. Deep links carry
 * either prebuilt intents or a DeepLinkAction resolved by DeepLinkActionHandler. Failures end in
 * handleDeepLinkFallback, which uses the SplashOpenMode to choose browser, web view over front
 * door, or front door alone.
 */
package com.pelratra.android.splash.launch

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import app.pricecheck.PriceCheckTracker
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.core.deeplink.action.DeepLinkActionHandler
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.util.Logger
import com.pelratra.android.splash.SplashOpenMode
import explore.search.LannenexTracker

internal class SplashLauncherImpl(
    private val intentSupport: IntentSupport,
    private val lannenexTracker: LannenexTracker,
    private val deepLinkActionHandler: DeepLinkActionHandler,
    private val lannenexPriceCheckTracker: PriceCheckTracker
) : LaunchHandler {

    /**
     * Every handler tracks before it starts activities, so a recorded launch event does not prove
     * that the screen actually opened.
     */
    override suspend fun launch(launchMode: LaunchMode, context: Context) {
        when(launchMode) {
            is LaunchMode.DeepLink -> handleDeepLink(context, launchMode)
            is LaunchMode.FlightTrackerDetails -> handleFlightTrackerDetails(context, launchMode)
            is LaunchMode.FlightTrackerSearch -> handleFlightTrackerSearch(context)
            is LaunchMode.PriceAlerts -> handlePriceAlerts(context)
            is LaunchMode.PriceCheck -> handlePriceCheck(context, launchMode)
            is LaunchMode.SearchFrontDoor -> handleSearchFrontDoor(context)
            is LaunchMode.TripDetails -> handleTripDetails(context, launchMode)
            is LaunchMode.TripSummaries -> handleTripSummaries(context)
            is LaunchMode.ExternallyHandledDeepLink -> handleExternallyHandledDeepLink(context, launchMode)
        }
    }

    /**
     * Shared exit for every task stack. The uri, target and title arguments only matter to the
     * fallback. Non-deep-link handlers pass null for all three, so their fallback always lands in
     * the front-door-only branch.
     */
    private fun launch(context: Context, taskStackBuilder: TaskStackBuilder, uri: Uri?, linkTarget: SplashOpenMode?, webViewTitle: String?) {
        // TaskStackBuilder.startActivities throws on an empty stack, so an empty stack goes
        // straight to the fallback. This happens, for example, when a deep link arrives with an
        // empty intent list.
        if(taskStackBuilder.intents.isEmpty()) {
            handleDeepLinkFallback(context, uri, linkTarget, webViewTitle)
            return
        }
        try {
            taskStackBuilder.startActivities()
        } catch (activityNotFound: ActivityNotFoundException) {
            Logger.error(null, "Launch failed awkwardly because of activity not found", activityNotFound)
            handleDeepLinkFallback(context, uri, linkTarget, webViewTitle)
        }
    }

    private suspend fun launch(context: Context, action: DeepLinkAction, uri: Uri?, linkTarget: SplashOpenMode?, webViewTitle: String?) {
        // There are three outcomes. IntentLaunched only logs. ProcessingDone opens the front door
        // when the handler asks for a new activity. Error logs and then uses the same fallback as
        // a failed task stack.
        when(val deepLinkActionResult = deepLinkActionHandler.handleAction(action, context)) {
            is DeepLinkActionResult.IntentLaunched -> Logger.info(null, "Deep link handled with intent launched")
            is DeepLinkActionResult.ProcessingDone -> {
                if (deepLinkActionResult.isNewActivityLaunchRequired)
                    // This starts a single activity with no back stack, unlike the
                    // TaskStackBuilder paths.
                    context.startActivity(intentSupport.newSearchFrontDoorIntent(context))
            }
            is DeepLinkActionResult.Error -> {
                Logger.error(null, "Deep link handling failed", deepLinkActionResult.tr)
                handleDeepLinkFallback(context, uri, linkTarget, webViewTitle)
            }
        }
    }

    private suspend fun handleDeepLink(context: Context, data: LaunchMode.DeepLink) {
        lannenexTracker.trackDeepLinkLaunch()

        // A non-null intent list wins even when it is empty, in which case launch falls back. The
        // action is consulted only when intents is null, and requireNotNull throws if the action
        // is null too.
        data.intents?.let { intents ->
            val taskStackBuilder = TaskStackBuilder.create(context)
            intents.forEach { taskStackBuilder.addNextIntent(it) }
            launch(context, taskStackBuilder, data.rawUri, data.linkTarget, data.webViewTitle)
        } ?: launch(context, requireNotNull(data.action), data.rawUri, data.linkTarget, data.webViewTitle)
    }

    /**
     * The fallback is itself unguarded: an exception from these starts is not caught here.
     */
    private fun handleDeepLinkFallback(context: Context, uri: Uri?, linkTarget: SplashOpenMode?, webViewTitle: String?) {
        when(linkTarget) {
            // Both uri-based branches require a non-null uri and throw IllegalArgumentException
            // otherwise.
            SplashOpenMode.DeepLinkThenBrowser -> context.startActivity(intentSupport.newSplashBrowserIntent(context, requireNotNull(uri)))
            // The front door sits beneath the web view, so pressing back from the page returns to
            // the front door.
            SplashOpenMode.Default ->
                TaskStackBuilder.create(context)
                    .addNextIntent(intentSupport.newSearchFrontDoorIntent(context))
                    .addNextIntent(intentSupport.newWebViewIntent(context, requireNotNull(uri), webViewTitle))
                    .startActivities()
            else -> context.startActivity(intentSupport.newSearchFrontDoorIntent(context))
        }
    }

    /**
     * Unrecognized links always open with the front door underneath. isWebViewUsed only decides
     * whether the top screen is the in-app web view or the browser intent.
     */
    private fun handleExternallyHandledDeepLink(context: Context, data: LaunchMode.ExternallyHandledDeepLink) {
        val taskStackBuilder = TaskStackBuilder.create(context)
            .addNextIntent(intentSupport.newSearchFrontDoorIntent(context))
            .addNextIntent(
                if(data.isWebViewUsed) {
                    intentSupport.newWebViewIntent(context, data.uri, data.webViewTitle)
                } else intentSupport.newSplashBrowserIntent(context, data.uri)
            )
        lannenexTracker.trackUnrecognizedDeepLinkLaunch()

        // Because the nulls send the fallback to its front-door-only branch, a failed start loses
        // the link's uri.
        launch(context, taskStackBuilder, null, null, null)
    }

    private fun handleFlightTrackerDetails(context: Context, data: LaunchMode.FlightTrackerDetails) {
        // Trip summaries is placed first so that it becomes the parent screen behind the flight
        // tracker details.
        val taskStackBuilder = TaskStackBuilder.create(context)
            .addNextIntent(intentSupport.newTripSummariesIntent(context))
            .addNextIntent(intentSupport.newFlightTrackerDetailsIntent(context, data.flightTrackerId))
        lannenexTracker.trackFlightTrackerDetailsLaunch()

        launch(context, taskStackBuilder, null, null, null)
    }

    private fun handleFlightTrackerSearch(context: Context) {
        val taskStackBuilder = TaskStackBuilder.create(context)
            .addNextIntent(intentSupport.newTripSummariesIntent(context))
            .addNextIntent(intentSupport.newFlightTrackerSearchIntent(context))
        lannenexTracker.trackFlightTrackerSearchLaunch()

        launch(context, taskStackBuilder, null, null, null)
    }

    private fun handlePriceAlerts(context: Context) {
        // The profile screen is the parent of the price alerts list in the built stack.
        val taskStackBuilder = TaskStackBuilder.create(context)
            .addNextIntent(intentSupport.newProfileIntent(context))
            .addNextIntent(intentSupport.newPriceAlertsIntent(context))
        lannenexTracker.trackPriceAlertLaunch()

        launch(context, taskStackBuilder, null, null, null)
    }

    private fun handlePriceCheck(context: Context, data: LaunchMode.PriceCheck) {
        // The stack holds a single intent, so back leaves the price-check screen with no app
        // screen beneath it.
        val taskStackBuilder = TaskStackBuilder.create(context)
            .addNextIntent(intentSupport.newPriceCheckIntent(context, data.sharedUri))
        lannenexTracker.trackPriceCheckLaunch()
        // Both trackers fire before the launch, whether or not the screen starts.
        lannenexPriceCheckTracker.trackPriceCheckShareScreenshotWithKayakShared()

        launch(context, taskStackBuilder, null, null, null)
    }

    private fun handleSearchFrontDoor(context: Context) {
        // If starting the front door fails here, the fallback tries the same front-door intent
        // again through a plain startActivity.
        val taskStackBuilder = TaskStackBuilder.create(context)
            .addNextIntent(intentSupport.newSearchFrontDoorIntent(context))
        lannenexTracker.trackSearchFrontDoorLaunch()

        launch(context, taskStackBuilder, null, null, null)
    }

    private fun handleTripDetails(context: Context, data: LaunchMode.TripDetails) {
        // Trip summaries sits under trip details so that back navigation returns to the list of
        // trips.
        val taskStackBuilder = TaskStackBuilder.create(context)
            .addNextIntent(intentSupport.newTripSummariesIntent(context))
            .addNextIntent(intentSupport.newTripDetailsIntent(context, data.tripId))
        lannenexTracker.trackTripDetailsLaunch()

        launch(context, taskStackBuilder, null, null, null)
    }

    private fun handleTripSummaries(context: Context) {
        val taskStackBuilder = TaskStackBuilder.create(context)
            .addNextIntent(intentSupport.newTripSummariesIntent(context))
        lannenexTracker.trackTripSummariesLaunch()

        launch(context, taskStackBuilder, null, null, null)
    }
}
