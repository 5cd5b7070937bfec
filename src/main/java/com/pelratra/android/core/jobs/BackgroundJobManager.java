/*
 * Serialises the state transitions of stateful jobs and submits the follow-up jobs they request.
 * Each state posted through statefulJobStateChanged enters a PublishSubject and is handled on a
 * single worker thread. Its new state data is then written to the state's StateManager on a
 * separate single result thread, and the jobs listed in its result are submitted back on the
 * worker thread. submitJob hands every job to BackgroundJobService for platform scheduling.
 */
package com.pelratra.android.core.jobs;

import android.annotation.SuppressLint;
import android.content.Context;

import com.pelratra.android.core.jobs.stateful.StatefulJobListener;
import com.pelratra.android.core.jobs.stateful.StatefulJobResult;
import com.pelratra.android.core.jobs.stateful.StatefulJobState;
import com.pelratra.android.core.jobs.stateful.StateManager;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.RxErrorHandlers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Executors;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * 用于排队和处理给定工作的作业管理器
 * 
 */
public class BackgroundJobManager implements JobManager, StatefulJobListener {

    /**
     * Pairs a handled result with the manager that owns its state, so the result thread knows
     * where to store the new data.
     */
    private static final class StateUpdate<STATE_DATA> {
        private final StateManager<STATE_DATA> manager;
        private final StatefulJobResult<STATE_DATA> result;

        private StateUpdate(StateManager<STATE_DATA> manager, StatefulJobResult<STATE_DATA> result) {
            this.manager = manager;
            this.result = result;
        }

    }

    private final Context applicationContext;
    /**
     * States enter the pipeline only through this subject, and a PublishSubject keeps nothing, so
     * each state reaches only the subscription made in the constructor.
     */
    private PublishSubject<StatefulJobState<?>> jobQueue;
    
    @SuppressLint("CheckResult")
    public BackgroundJobManager(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.jobQueue = PublishSubject.create();
        // Each executor has one thread, so states are handled one at a time in arrival order, and
        // writes of state data never overlap one another.
        final Scheduler workerScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
        final Scheduler resultScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

        // An error while handling one state is logged and turns that state into an empty Maybe, so
        // a failing state does not end the subscription for later states.
        jobQueue.observeOn(workerScheduler)
                .flatMapMaybe(state -> handleState(state).toMaybe()
                        .doOnError(RxErrorHandlers.rx3LogExceptions())
                        .onErrorComplete())
                .observeOn(resultScheduler)
                .doOnNext(this::submitNewStateToManager)
                .observeOn(workerScheduler)
                .subscribe(this::launchNewJobs, RxErrorHandlers.rx3LogExceptions());
    }

    private <STATE_DATA> Single<StateUpdate<STATE_DATA>> handleState(StatefulJobState<STATE_DATA> state) {
        return Single.fromCallable(() -> {
            final StateManager<STATE_DATA> stateManager = state.getStateManager();
            // The state receives the data currently held by its manager, and any new data is
            // written later on the result thread.
            final StatefulJobResult<STATE_DATA> result = state.handle(applicationContext, stateManager.getCurrentStateData());
            return new StateUpdate<>(stateManager, result);
        });
    }

    private <STATE_DATA> void launchNewJobs(StateUpdate<STATE_DATA> update) {
        // Jobs are submitted in list order; for example, a result built with two withJobToTrigger
        // calls submits both jobs, first one first.
        if (!update.result.getJobsToTrigger().isEmpty()) {
            for (BackgroundJob backgroundJob : update.result.getJobsToTrigger()) {
                submitJob(backgroundJob);
            }
        }
    }

    private <STATE_DATA> void submitNewStateToManager(StateUpdate<STATE_DATA> update) {
        // Null new data means the current state data is kept, and an exception from the manager is
        // reported without breaking the stream.
        if (update.result.getNewStateData() != null) {
            try {
                update.manager.newStateData(update.result.getNewStateData());
            } catch (Exception e) {
                Logger.crashlytics(e);
            }
        }
    }

    @Override
    public void statefulJobStateChanged(StatefulJobState<?> state) {
        jobQueue.onNext(state);
    }


    @Override
    public void submitJob(BackgroundJob job) {
        BackgroundJobService.performJob(applicationContext, job);
    }
}
