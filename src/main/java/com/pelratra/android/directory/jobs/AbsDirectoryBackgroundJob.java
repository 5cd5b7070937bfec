/*
 * Base for the directory jobs that call the backend: it passes a job id to BackgroundJob and looks
 * up DirectoryService through ServiceLocator on each call.
 */
package com.pelratra.android.directory.jobs;

import androidx.annotation.NonNull;

import com.pelratra.android.core.jobs.BackgroundJob;

import locator.ServiceLocator;

abstract class AbsDirectoryBackgroundJob extends BackgroundJob {

    AbsDirectoryBackgroundJob(int jobId) {
        super(jobId);
    }

    @NonNull
    final DirectoryService getDirectoryService() {
        return ServiceLocator.get(DirectoryService.class);
    }

}
