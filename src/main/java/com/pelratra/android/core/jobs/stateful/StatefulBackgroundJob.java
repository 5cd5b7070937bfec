/*
 * Base for jobs that move through states, where newState hands each state to the
 * StatefulJobListener found in the service locator, which BackgroundJobManager implements by
 * queuing the state.
 */
package com.pelratra.android.core.jobs.stateful;

import com.pelratra.android.core.jobs.BackgroundJob;

import locator.ServiceLocator;

/**
 *用于在应用程序端实现状态的后台作业
 * 
 * @param <STATE_DATA> 与此工作关联的状态数据的类型
 */
public abstract class StatefulBackgroundJob<STATE_DATA> extends BackgroundJob {

    protected StatefulBackgroundJob(int jobId) {
        super(jobId);
    }

    protected final void newState(StatefulJobState<STATE_DATA> jobState) {
        ServiceLocator.get(StatefulJobListener.class).statefulJobStateChanged(jobState);
    }
}
