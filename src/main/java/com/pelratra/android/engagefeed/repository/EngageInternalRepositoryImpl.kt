/*
 * Publishes travel clusters to the on-device Engage service. generateEngageFeed creates a client
 * and checks whether publishing can go ahead. If it can, it preloads the data source and runs a
 * publisher for each requested cluster. Each publisher gets its cluster data from
 * EngageFeedDataSource and either publishes it or, if the data is null, deletes that cluster. It
 * then awaits the returned Task. Each step's failure is logged on its own, so later steps still
 * run.
 */
package com.pelratra.android.engagefeed.repository

import android.content.Context
import android.os.Build
import com.google.android.engage.service.PublishStatusRequest
import com.google.android.engage.travel.service.AppEngageTravelClient
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.Logger
import com.pelratra.android.engagefeed.data.EngageFeedDataSource
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.tasks.await

internal class EngageInternalRepositoryImpl(
    private val context: Context,
    private val dataSource: EngageFeedDataSource,
    private val appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration
) : EngageFeedGenerator {

    /**
     * The local checks (feature flag, isKayak, Android 13 or newer) run first, so the service is
     * only queried when all of them pass. A failure from isServiceAvailable is logged and treated
     * as unavailable.
     */
    private suspend fun checkIfClientIsAvailable(
        client: AppEngageTravelClient
    ): Boolean {
        return when {
            !appConfig.Feature_Engage_Feed() -> false
            !buildConfigHelper.isKayak -> {
                false
            }

            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                false
            }

            else -> {
                suspendRunCatching {
                    client.isServiceAvailable().await()
                }.onFailure {
                    Logger.error(message = "Engage SDK client was not available", throwable = it)
                }
                    .getOrDefault(false)
            }
        }
    }

    private suspend fun generateAccountManagementRequest(client: AppEngageTravelClient) {
        val data = dataSource.generateAccountManagementFeedData()

        // When there is no data, the existing cluster is deleted rather than left stale. The other
        // generate and publish methods below follow this same pattern.
        val request = when (data) {
            null -> client.deleteUserManagementCluster()
            else -> client.publishUserAccountManagementRequest(data)
        }
        // await suspends until the Task finishes and rethrows its failure, so the caller's catch
        // can log it.
        request.await()
    }

    private suspend fun generateContinueSearchFeed(client: AppEngageTravelClient) {
        val data = dataSource.generateContinueSearchFeedData()
        val request = when (data) {
            null -> client.deleteContinueSearchCluster()
            else -> client.publishContinueSearchCluster(data)
        }

        request.await()
    }

    private suspend fun generateFeaturedFeed(client: AppEngageTravelClient) {
        val data = dataSource.generateFeaturedFeedData()
        val request = when (data) {
            null -> client.deleteFeaturedCluster()
            else -> client.publishFeaturedCluster(data)
        }

        request.await()
    }

    private suspend fun generateIfPossible(
        choices: List<EngageFeedChoice>,
        choice: EngageFeedChoice,
        client: AppEngageTravelClient,
        work: suspend (AppEngageTravelClient) -> Unit
    ) {
        // Only membership is checked, so duplicate choices still publish once, and an empty list
        // skips every cluster.
        if (choices.contains(choice).not()) {
            return
        }

        // Catching the failure here lets the later generateIfPossible calls run even after this
        // cluster fails.
        suspendRunCatching {
            work(client)
        }.onFailure {
            Logger.error(message = "Failed to publish feed: $choice", throwable = it)
        }
    }

    private suspend fun generateReservationFeed(client: AppEngageTravelClient) {
        val data = dataSource.generateReservationFeedData()
        val request = when (data) {
            null -> client.deleteReservationCluster()
            else -> client.publishReservationCluster(data)
        }

        request.await()
    }

    private suspend fun publishRecommendationFeed(client: AppEngageTravelClient) {
        val data = dataSource.generateRecommendationFeedData()
        val request = when (data) {
            null -> client.deleteRecommendationsClusters()
            else -> client.publishRecommendationClusters(data)
        }

        request.await()
    }

    private suspend fun publishStatus(client: AppEngageTravelClient) {
        // The same fixed status code 0 is sent on every run that gets past the availability check.
        val request = PublishStatusRequest.Builder()
            .setStatusCode(0)
            .build()
        client.updatePublishStatus(request).await()
    }

    override suspend fun generateEngageFeed(choices: List<EngageFeedChoice>) {
        // A new client is built on each call and is not cached between runs.
        val client = AppEngageTravelClient(context)
        if (checkIfClientIsAvailable(client).not()) {
            return
        }

        // Preloading runs before any generator and only after the check passes, so nothing is
        // loaded when publishing is skipped.
        dataSource.preLoadData()

        // Publishing order is fixed by these calls, not by the order of choices. For example,
        // [CONTINUE_SEARCH, FEATURED] publishes featured first, then continue search.
        generateIfPossible(choices, EngageFeedChoice.RECOMMENDATION, client, ::publishRecommendationFeed)
        generateIfPossible(choices, EngageFeedChoice.FEATURED, client, ::generateFeaturedFeed)
        generateIfPossible(choices, EngageFeedChoice.RESERVATION, client, ::generateReservationFeed)
        generateIfPossible(choices, EngageFeedChoice.CONTINUE_SEARCH, client, ::generateContinueSearchFeed)

        // The account management request ignores choices and runs on every call that gets past the
        // availability check.
        suspendRunCatching {
            generateAccountManagementRequest(client)
        }.onFailure {
            Logger.error(message = "Failed to publish account management request", throwable = it)
        }

        // The status is sent last, even if some cluster steps before it failed.
        suspendRunCatching {
            publishStatus(client)
        }.onFailure {
            Logger.error(message = "Failed to publish status code", throwable = it)
        }
    }
}
