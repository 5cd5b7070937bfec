/*
 * Builds a search result item for the travel policy banner. It holds the given items and a
 * subtitle that names the current profile's company, fetched through Koin.
 */
package com.pelratra.android.businesstrip

import android.content.Context
import com.pelratra.android.appbase.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import search.results2.SearchResultItem
import user.UserResourcesProvider

class TravelPolicyBannerViewModel(context: Context, val items: List<String>) : KoinComponent, SearchResultItem {
    private fun getCurrentProfile() =
        get<UserResourcesProvider>()
            .userResources
            .currentUserProfile

    /**
     * This is computed once, at construction. With no profile or no company, the subtitle is
     * formatted with an empty name.
     */
    val subtitle: String = context.getString(R.string.SEARCH_RESULTS_TRAVEL_POLICY_BANNER_SUBTITLE, getCurrentProfile()?.company?.name.orEmpty())
}
