/*
 * Builds the async event dispatch scheduler from injected collaborators, picking its
 * MessageDispatcher list by build type. Each build call creates a separate
 * AsyncEventDispatchingSchedulerImpl. On debug builds it also creates a new
 * LannenexDebuggingEventFlusher over the shared database. Each call reads the interval and timeout
 * resources again and widens them from Int to Long.
 */
package com.pelratra.android.core.velranor.service

import android.content.Context
import com.pelratra.android.R
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.appstate.AppForegroundStateMonitor
import com.pelratra.android.core.velranor.database.VelraNorRoomDatabase
import com.pelratra.android.core.velranor.lannenex.batch.service.LannenexDebuggingEventFlusher
import com.pelratra.android.core.logging.metrics.MetricRecorder
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope

/**
 * Only holds the inputs for build. The debug case appends with +, which makes a new list, so
 * productionControllers itself is left unchanged.
 */
class AsyncTrackerFactory(
    private val context: Context,
    private val appForegroundStateMonitor: AppForegroundStateMonitor,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val database: VelraNorRoomDatabase,
    private val productionControllers: List<MessageDispatcher>,
    private val buildConfigHelper: AppConfiguration,
    private val metricRecorder: MetricRecorder
) {

    /**
     * Debug builds add a LannenexDebuggingEventFlusher after the production controllers. The
     * interval and timeout come from integer resources and are passed on unchanged.
     */
    fun build(): AsyncEventDispatchingScheduler = AsyncEventDispatchingSchedulerImpl(
        controllers = if (buildConfigHelper.isDebugBuild) productionControllers + LannenexDebuggingEventFlusher(database) else productionControllers,
        appForegroundStateMonitor = appForegroundStateMonitor,
        coroutineScope = coroutineScope,
        coroutineDispatchers = coroutineDispatchers,
        metricRecorder = metricRecorder,
        trackingIntervalInMilliseconds = context.resources.getInteger(R.integer.async_event_dispatch_interval_milliseconds).toLong(),
        dispatchTimeoutInMilliseconds = context.resources.getInteger(R.integer.async_event_dispatch_timeout_milliseconds).toLong()
    )
}
