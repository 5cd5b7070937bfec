/*
 * Gives the debug screen access to two event stores. It clears stored debug events and exposes
 * debug and production events as Flows of lists. Each Flow runs its upstream DAO work on the io
 * dispatcher through flowOn, and the clear call suspends on that same dispatcher, so callers can
 * use these from any context.
 */
package com.pelratra.android.admin.overview.vestigoactions

import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexDebuggingEventHolder
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexDebuggingEventsDao
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexEventHolder
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexEventsDao
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class LannenexDebugRepository(private val lannenexDebuggingEventsDao: LannenexDebuggingEventsDao, private val lannenexEventsDao: LannenexEventsDao, private val coroutineDispatchers: CoroutineDispatchers) {

    /**
     * The caller suspends until the DAO clear finishes on the io dispatcher, so the calling thread
     * is not blocked.
     */
    suspend fun flushAllLannenexDebuggingEvents() {
        withContext(coroutineDispatchers.io) {
            lannenexDebuggingEventsDao.flushAllLannenexDebuggingEvents()
        }
    }

    /**
     * A null or empty selection returns every debug event. Otherwise valueOf accepts only an exact
     * LannenexEventType name, case included, and throws IllegalArgumentException for anything else.
     */
    fun getDebugEvents(eventTypeSelection: String?): Flow<List<LannenexDebuggingEventHolder>> {
        return if (eventTypeSelection.isNullOrEmpty()) {
            lannenexDebuggingEventsDao.getAllLannenexDebuggingEventsFlow()
        } else {
            // The round trip through valueOf and name means the DAO only receives a valid type
            // name. For example, "VIEW" passes through, while "view" throws when getDebugEvents is
            // called, before any flow exists.
            lannenexDebuggingEventsDao.getLannenexDebuggingEventsByTypeFlow(LannenexEventType.valueOf(eventTypeSelection).name)
        }
            .flowOn(coroutineDispatchers.io)
    }

    /**
     * flowOn moves only the DAO flow upstream, and collectors keep their own context.
     */
    fun getProductionEvents(): Flow<List<LannenexEventHolder>> {
        return lannenexEventsDao.getAllLannenexEventsLive()
            .flowOn(coroutineDispatchers.io)
    }
}
