package com.pelratra.android.core.executor

import io.reactivex.rxjava3.core.Scheduler
import schedulers.SchedulersProvider

/**
 * What the jobs of a [JobExecutor] share: the schedulers, and the scheduler the jobs run on.
 */
interface ExecutionContext {
    val schedulersProvider: SchedulersProvider
    val jobScheduler: Scheduler
}
