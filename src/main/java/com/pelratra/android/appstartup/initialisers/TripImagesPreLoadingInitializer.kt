/*
 * Startup step, declared with ASYNC execution mode, that prefetches seasonal images for upcoming
 * trips taken from the local data source into Picasso. Each summary is turned into a seasonal URL,
 * summaries yielding null are dropped, and every remaining URL is fetched with no target. Any
 * failure is logged instead of thrown.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import com.pelratra.android.core.util.Logger
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.initialization.Initializer.ExecutionMode
import com.pelratra.android.trips.repository.DataSourcePolicy
import com.pelratra.android.trips.repository.TripTimeline
import com.pelratra.android.trips.repository.TripsSummaryRepository as TripsSummariesController
import com.squareup.picasso.Picasso
import seasonal.TripsSeasonalUrlUtils

class TripImagesPreLoadingInitializer(
    private val tripsSummariesController: TripsSummariesController,
    private val tripsSeasonalUrlUtils: TripsSeasonalUrlUtils
) : Initializer {
    override val executionMode = Initializer.ExecutionMode.ASYNC

    override suspend fun execute(intent: Intent?) {
        val picasso = Picasso.get()
        // mapCatching carries over a failure from getTripsSummaries and also catches exceptions
        // thrown while mapping URLs or starting fetches, so both end up in result.
        val result =
            tripsSummariesController.getTripsSummaries(DataSourcePolicy.Local, TripTimeline.Upcoming).mapCatching { summaries ->
                summaries.mapNotNull { summary ->
                    tripsSeasonalUrlUtils.getSeasonalImageUrl(
                        fullTripId = summary.fullTripId,
                        tripImageUrl = summary.destinationImageUrl,
                        defaultTripImagePath = summary.destinationImagePath
                    )
                }.forEach { seasonalUrl ->
                    picasso.load(seasonalUrl).fetch()
                }
            }
        // Only a failure is logged; a successful result holds Unit and is discarded.
        result.exceptionOrNull()?.let {
            Logger.error(throwable = it)
        }
    }
}
