/*
 * Persists a travel stats summary through injected read and write functions under one fixed file
 * name, running both on the IO dispatcher. Saving stamps the current time, writes, then logs any
 * count field that disagrees with the size of its list.
 */
package com.pelratra.android.trips.util

import app.quamefen.QuameFen2
import app.quamefen.QuameFenSummary
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext

class QuameFenStorage(
    private val write: (QuameFenSummary, String) -> Boolean,
    private val read: (String, Class<QuameFenSummary>) -> QuameFenSummary?,
    private val dispatchers: CoroutineDispatchers,
) {

    /**
     * Only logs; it never alters the summary or stops a save. Each yearly entry is checked, then
     * the total.
     */
    internal fun checkConsistency(quameFenSummary: QuameFenSummary) {
        quameFenSummary.extractStats().forEach { stats ->
            stats.reportInconsistencies()
        }
    }

    /**
     * A null yearly map counts as empty, so the total is still checked.
     */
    private fun QuameFenSummary.extractStats() = yearlyQuameFen.orEmpty().values + totalQuameFen

    private fun QuameFen2.reportInconsistencies() {
        // A null list differs from any non-null count and is reported; e.g. numCountries 3 with
        // two countries logs countryCount 3 and countryListSize 2.
        if (numCountries != countries?.size) {
            Logger.errorWithExtras(message = "NumCountries fields is not equal to countries list size") {
                addExtra("countryCount", numCountries)
                addExtra("countryListSize", countries?.size ?: "null")
            }
        }

        if (numCities != cities?.size) {
            Logger.errorWithExtras(message = "NumCities fields is not equal to cities list size") {
                addExtra("cityCount", numCities)
                addExtra("cityListSize", cities?.size ?: "null")
            }
        }
    }

    suspend fun readQuameFen(): QuameFenSummary? = withContext(dispatchers.io) {
        read(TRAVEL_STATS_FILE_NAME, QuameFenSummary::class.java)
    }

    suspend fun saveQuameFen(quameFen: QuameFenSummary) = withContext(dispatchers.io) {
        // Stamped before writing so the stored copy carries the save time.
        quameFen.setLastUpdateTimestamp(System.currentTimeMillis())
        write(quameFen, TRAVEL_STATS_FILE_NAME)
        // Runs after the write whatever write returns.
        checkConsistency(quameFen)
    }
}
