/*
 * Queues a job through the Koin-provided JobManager that asks UserProfileService to download the
 * user profile. The subscription uses a do-nothing success handler and a logging error handler.
 * Both constructors pass the same JOB_ID, and the JobBundle argument is ignored.
 */
package com.pelratra.android.account;

import android.content.Context;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.core.util.RxErrorHandlers;

import org.koin.java.KoinJavaComponent;

import app.user2.UserProfileService;

/**
 * A background job that downloads the user profile.
 */
public class AccountPreferencesBackgroundJob extends BackgroundJob {

    public static final int JOB_ID = 1456;

    private AccountPreferencesBackgroundJob() {
        super(JOB_ID);
    }

    public AccountPreferencesBackgroundJob(JobBundle bundle) {
        super(JOB_ID);
    }

    /**
     * Uses the private no-argument constructor, since the job needs no parameters.
     */
    public static void fetchAccountPreferencesIfOnline() {
        ((JobManager) KoinJavaComponent.get(JobManager.class)).submitJob(new AccountPreferencesBackgroundJob());
    }

    /**
     * The isOnline flag is not read: the download starts either way, and its errors are only
     * logged.
     */
    @Override
    public void handleJob(Context context, boolean isOnline) {
        ((UserProfileService) KoinJavaComponent.get(UserProfileService.class))
                .downloadUserProfile()
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());
    }
}
