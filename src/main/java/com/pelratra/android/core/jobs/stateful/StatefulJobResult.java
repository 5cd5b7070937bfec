/*
 * Holds the outcome of handling one state, which is optional new state data plus the jobs to start
 * next, and is assembled through a builder.
 */
package com.pelratra.android.core.jobs.stateful;

import com.pelratra.android.core.jobs.BackgroundJob;

import java.util.ArrayList;
import java.util.List;

/**
 * 这类是给定状态的执行结果的表示
 * 
 */
public final class StatefulJobResult<STATE_DATA> {

    private final List<BackgroundJob> jobsToTrigger;
    private final STATE_DATA newStateData;

    public static final class ResultBuilder<STATE_DATA> {
        private final List<BackgroundJob> jobsToTrigger;

        private STATE_DATA newStateData;

        /**
         * Starts with no new data, which BackgroundJobManager reads as leaving the current state
         * data unchanged.
         */
        private ResultBuilder() {
            newStateData = null;
            jobsToTrigger = new ArrayList<>();
        }

        private ResultBuilder(STATE_DATA newStateData) {
            this.newStateData = newStateData;
            jobsToTrigger = new ArrayList<>();
        }
        
        public ResultBuilder<STATE_DATA> withJobToTrigger(BackgroundJob jobToTrigger) {
            // Jobs are kept in call order, and duplicates are kept too, so each entry is submitted
            // separately.
            jobsToTrigger.add(jobToTrigger);
            return this;
        }


        public ResultBuilder<STATE_DATA> withNewStateData(STATE_DATA newState) {
            // Overwrites any data passed to builder(newStateData), so the last call wins.
            this.newStateData = newState;
            return this;
        }

        public StatefulJobResult<STATE_DATA> build() {
            return new StatefulJobResult<>(this);
        }
    }

    public static <STATE_DATA> ResultBuilder<STATE_DATA> builder() {
        return new ResultBuilder<>();
    }

    public static <STATE_DATA> ResultBuilder<STATE_DATA> builder(STATE_DATA newStateData) {
        return new ResultBuilder<>(newStateData);
    }


 
    private StatefulJobResult(ResultBuilder<STATE_DATA> builder) {
        this.newStateData = builder.newStateData;
        // Copies the builder's list, so jobs added to the builder after build do not change this
        // result.
        this.jobsToTrigger = new ArrayList<>(builder.jobsToTrigger);
    }
    
    public List<BackgroundJob> getJobsToTrigger() {
        return jobsToTrigger;
    }


    public STATE_DATA getNewStateData() {
        return newStateData;
    }

}
