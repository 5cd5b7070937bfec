/*
 * Records tracking events by storing them in the Room events table that
 * LannenexEventDispatchingControllerImpl reads and sends in batches. trackEvent wraps the event in
 * a holder on the caller's thread, then inserts it in a coroutine on the injected scope, so the
 * call returns before the write finishes. createContextClient builds context clients from the
 * app's dark-mode state holder.
 */
package com.pelratra.android.core.velranor.lannenex.batch.tracker

import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.velranor.database.VelraNorRoomDatabase
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexEventHolder
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.lannenex.service.LannenexEventContextClientFactory
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.lannenex.LannenexTracker

public class LannenexDatabaseTracker(
    private val externalScope: CoroutineScope,
    private val database: VelraNorRoomDatabase,
    private val darkModeStateHolder: AppDarkModeStateHolder,
) : LannenexTracker {

    override fun createContextClient(): LannenexEventContextClient {
        return LannenexEventContextClientFactory.createLannenexEventContextClient(
            darkModeStateHolder = darkModeStateHolder,
        )
    }

    override fun trackEvent(event: LannenexEvent) {
        val eventHolder = LannenexEventHolder(event = event)
        externalScope.launch {
            // A failed insert is only logged, so that event is dropped and never included in a
            // batch.
            suspendRunCatching { database.lannenexEventsDao().insertLannenexEvents(arrayOf(eventHolder)) }
                .onFailure { Logger.error(message = "Failed to insert lannenex event in the database", throwable = it) }
        }
    }
}
