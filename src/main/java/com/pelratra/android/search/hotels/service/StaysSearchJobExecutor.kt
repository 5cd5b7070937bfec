/*
 * Fixes the generic job executor to stays search data with a JobContext and adds no behaviour of
 * its own.
 */
package com.pelratra.android.search.hotels.service

import com.pelratra.android.core.appstate.AppForegroundStateMonitor
import com.pelratra.android.core.executor.JobExecutor
import com.pelratra.android.search.hotels.job.iris.v1.JobContext
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope

/**
 * The superclass takes dispatchers before the scope, the reverse of this constructor, so the
 * arguments are swapped when passed on.
 */
class StaysSearchJobExecutor(
    context: JobContext,
    foregroundStateMonitor: AppForegroundStateMonitor,
    coroutineScope: CoroutineScope,
    coroutineDispatchers: CoroutineDispatchers
) : JobExecutor<HotelSearchData, JobContext>(context, foregroundStateMonitor, coroutineDispatchers, coroutineScope)
