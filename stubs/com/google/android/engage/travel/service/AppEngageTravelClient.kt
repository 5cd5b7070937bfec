// Stands in for the Engage SDK's travel client (the on-device Engage service, part of Play
// services, is not rebuilt and no registry here serves its SDK): the service counts as available
// only when Play services is installed on the device; what the app publishes is kept per process,
// each cluster replacing the last one of its kind, and a delete drops it. Nothing leaves the device.
package com.google.android.engage.travel.service

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.engage.service.PublishStatusRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import feeddata.AccountManagementFeedData
import feeddata.FeaturedFeedData
import feeddata.RecommendationFeedData
import feedsearch.ContinueSearchFeedData
import feedsearch.ContinueSearchRequestResponse

class AppEngageTravelClient(private val context: Context) {

    fun isServiceAvailable(): Task<Boolean> {
        val installed = try {
            context.packageManager.getPackageInfo(SERVICE_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return Tasks.forResult(installed)
    }

    fun publishRecommendationClusters(request: RecommendationFeedData): Task<Void?> = publish(RECOMMENDATION, request)

    fun deleteRecommendationsClusters(): Task<Void?> = publish(RECOMMENDATION, null)

    fun publishFeaturedCluster(request: FeaturedFeedData): Task<Void?> = publish(FEATURED, request)

    fun deleteFeaturedCluster(): Task<Void?> = publish(FEATURED, null)

    fun publishReservationCluster(request: ContinueSearchRequestResponse): Task<Void?> = publish(RESERVATION, request)

    fun deleteReservationCluster(): Task<Void?> = publish(RESERVATION, null)

    fun publishContinueSearchCluster(request: ContinueSearchFeedData): Task<Void?> = publish(CONTINUE_SEARCH, request)

    fun deleteContinueSearchCluster(): Task<Void?> = publish(CONTINUE_SEARCH, null)

    fun publishUserAccountManagementRequest(request: AccountManagementFeedData): Task<Void?> =
        publish(USER_ACCOUNT_MANAGEMENT, request)

    fun deleteUserManagementCluster(): Task<Void?> = publish(USER_ACCOUNT_MANAGEMENT, null)

    fun updatePublishStatus(request: PublishStatusRequest): Task<Void?> = publish(STATUS, request.statusCode)

    private fun publish(cluster: String, content: Any?): Task<Void?> {
        synchronized(published) {
            if (content == null) published.remove(cluster) else published[cluster] = content
        }
        return Tasks.forResult(null)
    }

    companion object {
        private const val SERVICE_PACKAGE = "com.google.android.gms"
        private const val RECOMMENDATION = "recommendation"
        private const val FEATURED = "featured"
        private const val RESERVATION = "reservation"
        private const val CONTINUE_SEARCH = "continueSearch"
        private const val USER_ACCOUNT_MANAGEMENT = "userAccountManagement"
        private const val STATUS = "status"

        private val published = mutableMapOf<String, Any>()
    }
}
