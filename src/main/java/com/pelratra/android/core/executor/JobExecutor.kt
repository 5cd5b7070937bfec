/*
 * Runs queued jobs one at a time against a shared subject, which is the data of the latest result
 * published on jobResults. Calling enqueue, or the app entering the foreground, puts a token on
 * processingRequests. A repeating Rx loop takes each token and drains the waiting queue while the
 * app is in the foreground. A job's result may name a next job to queue, and purgeBeforeNext bumps
 * the generation, so jobs queued earlier still run but neither queue followers nor publish
 * results.
 */
package com.pelratra.android.core.executor

import android.annotation.SuppressLint
import com.pelratra.android.core.appstate.AppForegroundStateMonitor
import com.pelratra.android.core.appstate.ForegroundState
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

open class JobExecutor<SUBJECT, CONTEXT : ExecutionContext>(
    private val context: CONTEXT,
    private val foregroundStateMonitor: AppForegroundStateMonitor,
    private val coroutinesDispatchers: CoroutineDispatchers,
    private val coroutineScope: CoroutineScope,
) {
    companion object {
        /**
         * A poll that finds no token within this time gives an empty Maybe, and repeat() then
         * resubscribes, so the loop never blocks for long.
         */
        private const val REQUEST_POLLING_TIMEOUT = 2L
        private val REQUEST_POLLING_TIMEUNIT = TimeUnit.SECONDS
    }

    /**
     * Each entry keeps the generation that was current when it was queued.
     */
    private val waiting = LinkedBlockingQueue<EnqueuedJob<SUBJECT, CONTEXT>>()
    /**
     * Tokens only wake the drain loop; their contents are never read.
     */
    private val processingRequests = LinkedBlockingQueue<Any>()
    /**
     * Only grows; a job whose generation is below this value is stale.
     */
    private val generation = AtomicLong(0)

    /**
     * Held as a BehaviorSubject so the latest value backs currentSubject; it is cast back
     * internally to emit.
     */
    val jobResults: Observable<Pair<JobResult<SUBJECT>, Class<*>>> = BehaviorSubject.create()

    init {
        subscribeToProcessingRequests()
        requestProcessWhenEnteringForeground()
    }

    @SuppressLint("CheckResult")
    private fun executeDelayedJob(
        jobToRun: EnqueuedJob<SUBJECT, CONTEXT>,
        delay: Long,
        timeUnit: TimeUnit
    ) {
        // Runs outside the drain loop and is never disposed; errors are only logged.
        Completable.timer(delay, timeUnit)
            .andThen(executeJob(jobToRun))
            .subscribeOn(context.jobScheduler)
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
    }

    private fun executeJob(jobToRun: EnqueuedJob<SUBJECT, CONTEXT>): Completable {
        // The subject is read once, so both the job and a Failure result see the subject as it was
        // at the start.
        return Single.just(Triple(currentSubject, jobToRun.job, jobToRun.generation))
            .flatMap { (subject, job, generation) ->
                job.generate(context, subject)
                    .onErrorResumeNext { Single.just(JobOutcome(it)) }
                    .map { jobResult -> Triple(subject, generation, jobResult) }
            }
            .map { (subject, generation, jobResult) ->
                val next = jobResult.next
                // Example: a job queued at generation 3 finishes after another job purged to 4, so
                // it takes the else branch; its next job is dropped and its result is not
                // published.
                val updatedGeneration = when {
                    // The follower gets the new generation, so it survives the purge while jobs
                    // already waiting become stale.
                    jobResult.purgeBeforeNext -> {
                        val newGeneration = this.generation.incrementAndGet()
                        if (next != null) {
                            waiting.offer(EnqueuedJob(next, newGeneration))
                            requestProcessing()
                        }
                        newGeneration
                    }

                    generation == this.generation.get() -> {
                        if (next != null) {
                            waiting.offer(EnqueuedJob(next, generation))
                            requestProcessing()
                        }
                        generation
                    }

                    else -> {
                        generation
                    }
                }
                Triple(subject, updatedGeneration, jobResult)
            }
            .map { (subject, generation, jobResult) ->
                val result: JobResult<SUBJECT> = when (val outcome = jobResult.data) {
                    is JobOutcome.Outcome.Value -> JobResult.Success(outcome.data)
                    is JobOutcome.Outcome.Error -> JobResult.Failure(subject, outcome.throwable)
                    else -> JobResult.Success(subject)
                }
                // The generation travels with the result so doOnSuccess can drop stale results.
                Pair(result, generation)
            }
            .doOnSuccess { (result, generation) ->
                if (generation == this.generation.get()) {
                    (jobResults as BehaviorSubject<Pair<JobResult<SUBJECT>, Class<*>>>)
                        .onNext(result to jobToRun.job::class.java)
                }
            }
            .ignoreElement()
    }

    /**
     * Emits true if a job was taken, whether run now or scheduled on a timer, and false if the
     * queue is empty or the app is not in the foreground. Errors count as true so draining goes
     * on.
     */
    private fun processJob(): Single<Boolean> {
        return Maybe.fromCallable {
            if (foregroundStateMonitor.currentState == ForegroundState.FOREGROUND) {
                waiting.poll()
            } else {
                null
            }
        }
            .subscribeOn(context.jobScheduler)
            .flatMapSingle { jobToRun ->
                val subject = currentSubject
                // Jobs that are not DelayedJob run with no delay.
                val delay = (jobToRun.job as? DelayedJob<SUBJECT, CONTEXT>)?.getDelay(subject)
                    ?: Pair(0L, TimeUnit.MILLISECONDS)
                val (duration, timeUnit) = delay
                if (duration > 0L) {
                    // The loop does not wait for the timer, so later jobs may finish before this
                    // one.
                    executeDelayedJob(jobToRun, duration, timeUnit)
                    Completable.complete()
                } else {
                    executeJob(jobToRun)
                }.toSingleDefault(true)
            }
            .onErrorResumeNext { error ->
                Logger.error(throwable = error)
                Maybe.just(true)
            }
            .defaultIfEmpty(false)
    }

    /**
     * Runs jobs serially until processJob reports false.
     */
    private fun processJobs(): Completable {
        return Observable.fromSingle(processJob())
            .repeat()
            .takeUntil { isJobProcessed -> !isJobProcessed }
            .ignoreElements()
    }

    /**
     * If collection fails, the failure is logged and foreground changes stop triggering
     * processing.
     */
    private fun requestProcessWhenEnteringForeground() {
        coroutineScope.launch(coroutinesDispatchers.io) {
            suspendRunCatching {
                foregroundStateMonitor.foregroundState.collect { state ->
                    if (state == ForegroundState.FOREGROUND) {
                        requestProcessing()
                    }
                }
            }.onFailure { throwable ->
                Logger.error(throwable = throwable)
            }
        }
    }

    internal fun requestProcessing() {
        processingRequests.offer(Any())
    }

    /**
     * Each token starts a full drain, and extra tokens lead to drains that end at once on an empty
     * queue. The blocking poll runs on the computation scheduler.
     */
    private fun subscribeToProcessingRequests() {
        Maybe.fromCallable {
            processingRequests.poll(REQUEST_POLLING_TIMEOUT, REQUEST_POLLING_TIMEUNIT)
        }
            .subscribeOn(context.schedulersProvider.computation())
            .flatMapSingle { processJobs().toSingleDefault(true) }
            .observeOn(context.schedulersProvider.main())
            .repeat()
            .subscribe({ }, RxErrorHandlers.rx3LogExceptions())
    }

    fun enqueue(job: Job<SUBJECT, CONTEXT>) {
        // The current generation is used, so only purges that happen later make this job stale.
        waiting.offer(EnqueuedJob(job, generation.get()))
        requestProcessing()
    }

    val currentSubject: SUBJECT?
        get() = (jobResults as BehaviorSubject<Pair<JobResult<SUBJECT>, Class<*>>>).value?.first?.data

    private data class EnqueuedJob<SUBJECT, CONTEXT : ExecutionContext>(
        val job: Job<SUBJECT, CONTEXT>,
        val generation: Long
    )
}
