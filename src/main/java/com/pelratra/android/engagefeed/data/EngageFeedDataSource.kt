/*
 * Declares suspend operations that build each kind of engage feed payload, plus a preload step;
 * the nullable results let an implementation return nothing for a feed it has no data for.
 */
package com.pelratra.android.engagefeed.data

import feeddata.AccountManagementFeedData
import feeddata.FeaturedFeedData
import feeddata.RecommendationFeedData
import feedsearch.ContinueSearchFeedData
import feedsearch.ContinueSearchRequestResponse

interface EngageFeedDataSource {

    suspend fun generateAccountManagementFeedData(): AccountManagementFeedData?

    suspend fun generateContinueSearchFeedData(): ContinueSearchFeedData?

    suspend fun generateFeaturedFeedData(): FeaturedFeedData?

    suspend fun generateRecommendationFeedData(): RecommendationFeedData?

    suspend fun generateReservationFeedData(): ContinueSearchRequestResponse?

    suspend fun preLoadData()
}
