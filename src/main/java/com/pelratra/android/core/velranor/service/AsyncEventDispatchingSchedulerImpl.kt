/*
 * Runs every MessageDispatcher's dispatchMessages concurrently, both on demand and on a repeating
 * timer while the app is in the foreground. A collector of foreground state starts the timer on
 * FOREGROUND, and on any other state stops it and requests one more round. The timer and
 * dispatchEvents both feed a conflated channel with a single consumer, so rounds never overlap and
 * waiting requests merge into one. Rounds that exceed the timeout are counted as a metric, and
 * failures are logged.
 */
package com.pelratra.android.core.velranor.service

import com.pelratra.android.core.appstate.AppForegroundStateMonitor
import com.pelratra.android.core.appstate.ForegroundState
import com.pelratra.android.core.logging.metrics.MetricName
import com.pelratra.android.core.logging.metrics.MetricRecorder
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.logOnFailure
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class AsyncEventDispatchingSchedulerImpl(
    private val controllers: List<MessageDispatcher>,
    private val appForegroundStateMonitor: AppForegroundStateMonitor,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val metricRecorder: MetricRecorder,
    private val trackingIntervalInMilliseconds: Long,
    private val dispatchTimeoutInMilliseconds: Long,
) : AsyncEventDispatchingScheduler {
    // Conflated, so dispatch requests arriving while one is pending collapse into one
    internal val dispatchingJobChannel: Channel<Unit> = Channel(Channel.CONFLATED)

    internal var flowJob: Job? = null

    /**
     * Collection failures are logged, and after one, foreground changes no longer start or stop
     * the timer.
     */
    internal val foregroundMonitoringJob: Job = coroutineScope.launch {
        suspendRunCatching {
            appForegroundStateMonitor.foregroundState.collect { setupFlow(it) }
        }.onFailure { Logger.error(message = "Failed to collect foreground state", throwable = it) }
    }

    /**
     * Consumes requests one at a time; a failed round is logged and does not stop later rounds.
     */
    internal val dispatchingJob: Job = coroutineScope.launch(coroutineDispatchers.default) {
        dispatchingJobChannel.consumeEach {
            suspendRunCatching { controllers.dispatchWithTimeout(dispatchTimeoutInMilliseconds) }
                .logOnFailure(message = "Failed to dispatch async events")
        }
    }

    override fun dispatchEvents() {
        coroutineScope.launch {
            dispatchingJobChannel.send(Unit)
        }
    }

    private fun setupFlow(foregroundState: ForegroundState) {
        if (foregroundState == ForegroundState.FOREGROUND) {
            enableFlow()
        } else {
            disableFlow()
        }
    }

    private fun disableFlow() {
        flowJob?.cancel()
        dispatchEvents()
    }

    private fun enableFlow() {
        // Cancelling first keeps repeated FOREGROUND emissions from leaving two timers running;
        // with no controllers no timer starts.
        flowJob?.cancel()
        if (controllers.isNotEmpty()) {
            flowJob = coroutineScope.launch(coroutineDispatchers.default) {
                // The first request is sent at once, then one per interval: with 30000 ms,
                // requests go out at 0, 30 s and 60 s.
                while (true) {
                    ensureActive()
                    dispatchingJobChannel.send(Unit)
                    delay(trackingIntervalInMilliseconds)
                }
            }
        }
    }

    private suspend fun List<MessageDispatcher>.dispatchWithTimeout(timeout: Long) {
        val result: List<Result<Unit>>? = withTimeoutOrNull(timeout) {
            map {
                async {
                    // Catching each failure into a Result keeps one failing dispatcher from
                    // cancelling its siblings through awaitAll.
                    suspendRunCatching {
                        it.dispatchMessages()
                    }.onFailure { throwable -> Logger.error(message = "Dispatch message failure", throwable = throwable) }
                }
            }.awaitAll()
        }
        // Null means the timeout elapsed first and the unfinished dispatches were cancelled.
        if (result == null) {
            metricRecorder.count(MetricName.NET_ASYNC_EVENT_TIMEOUT_EXPECTED, emptySet())
        }
    }
}
