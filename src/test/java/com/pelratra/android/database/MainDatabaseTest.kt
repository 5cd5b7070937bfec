/*
 * Starts Koin with only DatabaseModule and takes SearchDao and DbTransactionManager from it. One
 * test checks that a stay search entity saved through the DAO reads back equal once its generated
 * key is set. The other checks that a save inside a transaction that then throws leaves the
 * earlier row as it was. The database is closed before Koin stops after each test.
 */
package com.pelratra.android.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.search.stay.CyviTixEntity
import app.search.stay.CyviTixEntityOpaquePayload
import com.pelratra.android.database.transaction.DbTransactionManager
import com.pelratra.android.search.hotels.data.local.SearchDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import search.stays.response.CyviTixStatus
import search.stays.response.StayPriceMode
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class MainDatabaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        startKoin {
            androidContext(context)
            modules(DatabaseModule.module)
        }
    }

    @After
    fun tearDown() {
        GlobalContext.get().get<MainDatabase>().close()
        stopKoin()
    }

    /**
     * The same searchId gives equal entities, so a second call builds the expected value.
     * lastUpdate carries 589 milliseconds, so equality after the read also checks that the
     * fraction of a second is kept.
     */
    private fun search(searchId: String) = CyviTixEntity(
        searchId = searchId,
        filteredCount = 12,
        totalCount = 40,
        priceMode = StayPriceMode.NIGHTLY_BASE,
        status = CyviTixStatus.FIRST_PHASE,
        payload = CyviTixEntityOpaquePayload(cachedResults = true, cityIds = listOf("c-17", "c-4"), isRegionSearch = true),
        lastUpdate = LocalDateTime.of(2026, 3, 14, 9, 26, 53, 589_000_000),
    )

    @Test
    fun staySearchIsStoredAndReadBackThroughTheDatabase() = runBlocking {
        val dao = GlobalContext.get().get<SearchDao>()

        val key = dao.saveSearch(search("s-1"))

        assertTrue(key > 0)
        // search() leaves searchKey unset, so the saved key is copied in before comparing with the
        // first value searchFlow emits.
        assertEquals(search("s-1").copy(searchKey = key), dao.searchFlow(key).first())
    }

    @Test
    fun failedTransactionLeavesNoRows() = runBlocking {
        val dao = GlobalContext.get().get<SearchDao>()
        val transactions = GlobalContext.get().get<DbTransactionManager>()
        val kept = dao.saveSearch(search("kept"))

        // runCatching keeps the exception thrown out of the transaction so that its message can be
        // checked.
        val failure = runCatching {
            transactions.runAsTransaction {
                // Writes a new searchId under the existing key, then throws; the row must still
                // hold the searchId from before.
                dao.saveSearch(search("kept-2").copy(searchKey = kept))
                error("search failed")
            }
        }

        assertEquals("search failed", failure.exceptionOrNull()?.message)
        assertEquals("kept", dao.searchFlow(kept).first().searchId)
    }
}
