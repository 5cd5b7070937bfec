/*
 * Startup step that runs only for a signed-in user with the trips feature enabled. It logs a
 * navigation breadcrumb and then asks TripRefreshJob to refresh trip details and prices, tagging
 * APP_LAUNCH as the update source.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.trips.common.jobs.TripRefreshJob
import tracking.FlightTrackerUpdateSource

class TripRefreshInitializer(
    private val appConfig: AppFeatureConfig,
    private val loginController: LoginController
) : Initializer {
    override suspend fun execute(intent: Intent?) {
        if (loginController.isUserSignedIn && appConfig.Feature_Trips()) {
            Logger.remoteLogNavigation("TripRefreshInitializer, Refreshing trips and Prices")
            TripRefreshJob.refreshTripDetailsAndPrices(FlightTrackerUpdateSource.APP_LAUNCH)
        }
    }
}
