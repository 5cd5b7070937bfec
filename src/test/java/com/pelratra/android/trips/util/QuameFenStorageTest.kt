/*
 * Hands a Gson-parsed summary to QuameFenStorage and checks that its write callback receives that
 * very object. The summary's totals give counts but no country or city lists.
 */
package com.pelratra.android.trips.util

import app.quamefen.QuameFenSummary
import com.google.gson.Gson
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Saving the travel stats summary: the summary is written, then checked for counts that do not
 * match their lists.
 */
@RunWith(RobolectricTestRunner::class)
class QuameFenStorageTest {

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
    }

    @Test
    fun summaryWithoutCountryAndCityListsIsSaved() = runBlocking {
        // The JSON names 2 countries and 3 cities but gives no lists, so the counts match no list.
        val summary = Gson().fromJson(
            """{"totalQuameFen": {"numCountries": 2, "numCities": 3}, "yearlyQuameFen": {}}""",
            QuameFenSummary::class.java,
        )
        var written: QuameFenSummary? = null
        // The writer records what it gets and returns true, and the reader answers null to every
        // read. The Unconfined io dispatcher runs the work on the calling thread, so the write is
        // done when saveQuameFen returns.
        val storage = QuameFenStorage(
            { quameFen, _ -> written = quameFen; true },
            { _, _ -> null },
            CoroutineDispatchers(io = Dispatchers.Unconfined),
        )

        storage.saveQuameFen(summary)

        // assertSame checks identity, so the storage must pass the parsed object on rather than a
        // copy.
        assertSame(summary, written)
    }
}
