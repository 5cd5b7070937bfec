/*
 * Works like LannenexDatabaseTracker, but writes events to the separate debugging-events table
 * through its own DAO. Each tracked event is wrapped in a LannenexDebuggingEventHolder and
 * inserted asynchronously on the injected scope. Context clients are built the same way as in the
 * batch tracker, from the dark-mode state holder.
 */
package com.pelratra.android.core.velranor.lannenex.batch.tracker

import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.velranor.database.VelraNorRoomDatabase
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexDebuggingEventHolder
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.lannenex.service.LannenexEventContextClientFactory
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.lannenex.LannenexTracker

public class LannenexDebuggingDatabaseTracker(
    private val externalScope: CoroutineScope,
    private val database: VelraNorRoomDatabase,
    private val darkModeStateHolder: AppDarkModeStateHolder,
) : LannenexTracker {

    override fun createContextClient(): LannenexEventContextClient {
        return LannenexEventContextClientFactory.createLannenexEventContextClient(
            darkModeStateHolder = darkModeStateHolder,
        )
    }

    /**
     * Returns before the insert runs in externalScope. These rows go to the debugging table, which
     * LannenexDebuggingEventFlusher trims after 24 hours. An insert failure is only logged, so the
     * event is lost.
     */
    override fun trackEvent(event: LannenexEvent) {
        val eventHolder = LannenexDebuggingEventHolder(event = event)
        externalScope.launch {
            suspendRunCatching {
                // Unlike the batch tracker, this call passes a single holder directly instead of
                // inside an array, which matches this DAO's insert signature.
                database.lannenexDebuggingEventsDao().insertLannenexDebuggingEvents(eventHolder)
            }
                .onFailure { Logger.error(message = "Failed to insert lannenex debugging event in the database", throwable = it) }
        }
    }
}
