/*
 * Serves trip summaries and a trip stats summary from three sources: a Room cache, a file store
 * and the remote TripsService. getTripsSummaries chooses a source by policy. A remote refresh runs
 * the summaries call and the owner profile URL call in parallel, attaches profile pictures and
 * writes the result to the DAO. getQuameFen is a flow that emits Loading, then unexpired stats
 * from the file, then fresh stats when online. Errors come back as a Result or as a Failure
 * emission, not as thrown exceptions.
 */
package com.pelratra.android.trips.repository

import app.network2.NetworkInfoProvider
import app.quamefen.QuameFenResult
import app.quamefen.QuameFenSummary
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.trips.TripsSummaryChecker
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.common.TripsPreferences2 as TripsPreferences
import com.pelratra.android.trips.database.room.daos.TripsSummaryRoomDao
import com.pelratra.android.trips.models.summaries.TripOwnerProfileUrls
import com.pelratra.android.trips.models.summaries.TripSummariesResponse
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.util.QuameFenStorage
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import trips.api.TripsService

internal class TripSummariesRepositoryImpl(
    private val dao: TripsSummaryRoomDao,
    private val tripsAvailabilityHandler: TripsSummaryChecker,
    private val service: TripsService,
    private val tripsNotLoggedInHandler: TripsNotLoggedInHandler,
    private val loginController: LoginController,
    private val appConfig: AppFeatureConfig,
    private val dispatchers: CoroutineDispatchers,
    private val tripsPreferences: TripsPreferences,
    private val networkStateManager: NetworkInfoProvider,
    private val tripFileUtil: QuameFenStorage,
) : TripsSummaryRepository {

    override suspend fun deleteAllTrips(): Result<Unit> = suspendRunCatching {
        dao.deleteAll()
    }

    override fun getQuameFen(): Flow<QuameFenResult> = flow {
        emit(QuameFenResult.Loading)

        // The stored timestamp is read before it is overwritten with the current time, so the
        // expiry check compares against the previous update. A stored value of Long.MAX_VALUE
        // skips the file cache entirely.
        val cached = suspendRunCatching {
            val lastTimestamp = withContext(dispatchers.io) { tripsPreferences.getTripsLastUpdatedTimestamp() }
            withContext(dispatchers.io) {
                tripsPreferences.setTripsLastUpdatedTimestamp(System.currentTimeMillis())
            }

            if (lastTimestamp != Long.MAX_VALUE) {
                tripFileUtil.readQuameFen()?.takeIf { !it.isExpired(lastTimestamp) }
            } else {
                null
            }
        }.getOrElse { error ->
            emit(QuameFenResult.Failure(error))
            // Returning here ends the flow, so no network fetch is tried after a cache error.
            return@flow
        }
        // Collectors can receive two Success values, first the cached stats and then the fetched
        // ones.
        cached?.let { emit(QuameFenResult.Success(it)) }

        val fetched = suspendRunCatching {
            // When the device is offline the flow ends after the cached emission, which may leave
            // only Loading.
            if (networkStateManager.isDeviceOnline) fetchQuameFen() else null
        }.getOrElse { error ->
            emit(QuameFenResult.Failure(error))
            return@flow
        }
        fetched?.let { emit(QuameFenResult.Success(it)) }
    }

    override suspend fun getTripsSummaries(
        policy: DataSourcePolicy,
        timeline: TripTimeline
    ): Result<List<TripSummary>> = suspendRunCatching {
        when (policy) {
            // Returns every fetched summary regardless of the timeline, unlike the fallback
            // branch, which re-reads the cache filtered by timeline.
            DataSourcePolicy.Remote -> fetchAndCacheTripsSummariesOrEmptyIfUnavailable()
            DataSourcePolicy.Local -> getFromDB(timeline)
            DataSourcePolicy.LocalWithRemoteFallback -> {
                // An empty local result for the timeline falls back to remote, and the refreshed
                // cache is then read again for this timeline only.
                getFromDB(timeline).ifEmpty {
                    fetchAndCacheTripsSummariesOrEmptyIfUnavailable()
                    getFromDB(timeline)
                }
            }
        }
    }

    private suspend fun fetchAndCacheTripsSummariesOrEmptyIfUnavailable(): List<TripSummary> {
        // When summaries are unavailable, the DAO is not touched and the existing cache stays as
        // it is.
        return if (tripsAvailabilityHandler.isTripsSummaryAvailable) {
            fetchSummariesAndCacheResult()
        } else {
            emptyList()
        }
    }

    private suspend fun fetchSummariesAndCacheResult(): List<TripSummary> {
        val (tripsResult, ownerProfileUrls) = fetchTripSummariesWithProfileUrls()

        val summaries = tripsResult.withOwnerProfilePic(ownerProfileUrls)
        val displayMessages = tripsResult.displayMessages.orEmpty()

        // This runs only if the summaries call succeeded. An exception from that call propagates
        // before this line and leaves the cache unchanged.
        dao.refreshAllTrips(summaries, displayMessages)

        return summaries
    }

    private suspend fun fetchQuameFen(): QuameFenSummary {
        val quameFen = service.getTripsStats()
        // The stats are saved before returning, so a later getQuameFen can emit them as cached
        // data.
        tripFileUtil.saveQuameFen(quameFen)
        return quameFen
    }

    /**
     * coroutineScope ties the two async children together. If the summaries call throws, the
     * profile call is cancelled and the error is rethrown. Profile failures are caught inside
     * their own task.
     */
    private suspend fun fetchTripSummariesWithProfileUrls(): Pair<TripSummariesResponse, TripOwnerProfileUrls> = coroutineScope {
        // Create async tasks for parallel execution
        val tripSummariesDeferred = async {
            val wishlistEnabled = appConfig.Feature_Trips_Wishlist()
            val response = service.getSummaries(wishlistEnabled)
            tripsNotLoggedInHandler.suspendHandleNotLoggedInError(response)
        }

        val profileUrlsDeferred = async {
            // Skip profile URLs for users who are not signed in
            if (!loginController.isUserSignedIn()) {
                TripOwnerProfileUrls()
            } else {
                // Profile URLs can fail without affecting trip summaries
                suspendRunCatching {
                    service.getOwnerProfileUrls()
                }.getOrElse { error ->
                    Logger.error(message = "Failed to fetch profile URLs", throwable = error)
                    TripOwnerProfileUrls()
                }
            }
        }

        // Wait for both calls to complete
        withContext(dispatchers.default) {
            Pair(
                tripSummariesDeferred.await(),
                profileUrlsDeferred.await()
            )
        }
    }

    /**
     * Maps each timeline value to its own DAO query.
     */
    private suspend fun getFromDB(tripTimeline: TripTimeline): List<TripSummary> {
        return when (tripTimeline) {
            TripTimeline.Past -> dao.getPastTrips()
            TripTimeline.Upcoming -> dao.getUpcomingTrips()
            TripTimeline.All -> dao.getAllTrips()
        }
    }

    /**
     * Mutates the summaries in place, keyed by encodedTripId. For example, with images {a -> url}
     * and trips a and b, trip a gets url and trip b gets null. Any earlier value is overwritten.
     */
    private fun TripSummariesResponse.withOwnerProfilePic(profileUrlsResponse: TripOwnerProfileUrls): List<TripSummary> {
        val tripData = this.getAllSummaries()
        val profileImages = profileUrlsResponse.tripOwnerImages.orEmpty()

        tripData.forEach { summary ->
            summary.ownerProfilePicUrl = profileImages[summary.encodedTripId]
        }

        return tripData
    }

}
