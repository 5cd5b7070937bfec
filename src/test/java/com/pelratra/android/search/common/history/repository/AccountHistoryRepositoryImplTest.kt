package com.pelratra.android.search.common.history.repository

import app.search.history.SearchHistoryService
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.pelratra.android.search.common.history.api.SearchHistoryDeserializer
import com.pelratra.android.search.common.history.model.AccountHistoryCarSearch
import com.pelratra.android.search.common.history.model.AccountHistoryFlightSearch
import com.pelratra.android.search.common.history.model.AccountHistoryPackageSearch
import com.pelratra.android.search.common.history.model.AccountHistorySearchBase
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountHistoryRepositoryImplTest {

    @Before
    fun logToTheConsole() {
        System.setProperty("isUnitTest", "true")
    }

    // The same Gson as the history service's converter (SearchApiModule).
    private val gson = GsonBuilder()
        .registerTypeAdapter(AccountHistorySearchBase::class.java, SearchHistoryDeserializer())
        .create()

    private class HistoryService(private val searches: List<AccountHistorySearchBase>, private val packages: List<AccountHistoryPackageSearch>) : SearchHistoryService {
        val deleted = mutableListOf<Pair<String, String>>()
        override suspend fun deleteSearch(vertical: String, searchId: String) { deleted += vertical to searchId }
        override suspend fun deleteClick(vertical: String, clickId: String) { deleted += vertical to clickId }
        override suspend fun clearSearchHistory() = Unit
        override suspend fun fetchSearchHistory(maxResults: Int, isExpiredIncluded: Boolean, isFlightsRegionOrFreeRegionIncluded: Boolean) = searches
        override suspend fun fetchPackagesSearchHistory(maxResults: Int, isExpiredIncluded: Boolean) = packages
    }

    private fun service(): HistoryService {
        val searches: List<AccountHistorySearchBase> = gson.fromJson(
            """[{"vertical":"flights","searchId":"f1","savedAt":1700000000000},
                {"vertical":"cars","searchId":"c1","savedAt":1700000500000}]""",
            object : TypeToken<List<AccountHistorySearchBase>>() {}.type
        )
        val packages: List<AccountHistoryPackageSearch> = gson.fromJson(
            """[{"vertical":"packagetour","searchId":"p1","savedAt":1700000200000}]""",
            object : TypeToken<List<AccountHistoryPackageSearch>>() {}.type
        )
        return HistoryService(searches, packages)
    }

    @Test
    fun historyOfEveryVerticalComesBackNewestFirst() = runBlocking {
        val repository = AccountHistoryRepositoryImpl(service(), CoroutineDispatchers(default = Dispatchers.Unconfined))

        val history = repository.getSearchHistory().getOrThrow()

        assertEquals(listOf("c1", "p1", "f1"), history.map { it.searchId })
        assertTrue(history[0] is AccountHistoryCarSearch)
        assertTrue(history[2] is AccountHistoryFlightSearch)
    }

    @Test
    fun deletingASearchNamesItsVertical() = runBlocking {
        val service = service()
        val repository = AccountHistoryRepositoryImpl(service, CoroutineDispatchers(default = Dispatchers.Unconfined))
        val packageSearch = repository.getSearchHistory().getOrThrow().first { it.searchId == "p1" }

        assertTrue(repository.deleteSearchHistory(packageSearch).isSuccess)

        assertEquals(listOf("packagetour" to "p1"), service.deleted)
    }
}
