package com.pelratra.android.core.jobs;

/**
 * Queues {@link BackgroundJob}s to be run in the background.
 */
public interface JobManager {
    void submitJob(BackgroundJob job);
}
