/*
 * Implements MessageDispatcher by deleting, from the debugging-events table, every row the DAO
 * treats as older than a fixed retention window; nothing is sent anywhere.
 */
package com.pelratra.android.core.velranor.lannenex.batch.service

import com.pelratra.android.core.velranor.database.VelraNorRoomDatabase
import com.pelratra.android.core.velranor.service.MessageDispatcher
import java.time.LocalDateTime

public class LannenexDebuggingEventFlusher(
    private val database: VelraNorRoomDatabase,
) : MessageDispatcher {

    public override suspend fun dispatchMessages() {
        // With the 24-hour limit, a run at 15:00 passes a cutoff of 15:00 the previous day.
        val deleteBefore = LocalDateTime.now().minusHours(MAXIMUM_DEBUG_STORAGE_HOURS)
        database.lannenexDebuggingEventsDao()
            .flushLannenexDebuggingEvents(oldestUsefulTimestamp = deleteBefore)
    }

    private companion object {

        /**
         *  maximum hours to keep lannenex debugging events in storage
         */
        const val MAXIMUM_DEBUG_STORAGE_HOURS = 24L
    }
}
