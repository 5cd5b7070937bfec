/*
 * Thin repository that reads recent search histories from a service resolved through Koin.
 */
package com.pelratra.android.frontdoor.recentsearches

import com.pelratra.android.smarty.net.RecentSearchHistoryService
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class RecentSearchesRepository : KoinComponent {

    /**
     * A getter, so the service is looked up from Koin on each access rather than stored.
     */
    private val searchHistoryService: RecentSearchHistoryService get() = get()

    fun getSearchHistory(maxAgeInDays: Int = UNLIMITED_AGE_IN_DAYS) = searchHistoryService.getAllSearchHistories(maxAgeInDays)

    companion object {
        private const val UNLIMITED_AGE_IN_DAYS = 0
    }
}
