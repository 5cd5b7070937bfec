package com.pelratra.android.account;

import android.content.Context;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.core.util.RxErrorHandlers;

import kn.b_2;

import app.user2.UserProfileService;

/**
 * A background job that downloads the user profile.
 */
public class AccountPreferencesBackgroundJob extends BackgroundJob {

    /**
     * Every instance uses this one id, whichever constructor built it.
     */
    public static final int JOB_ID = 1456;

    private AccountPreferencesBackgroundJob() {
        super(JOB_ID);
    }

    /**
     * The bundle is not read; the job carries no state beyond JOB_ID.
     */
    public AccountPreferencesBackgroundJob(JobBundle bundle) {
        super(JOB_ID);
    }

    public static void fetchAccountPreferencesIfOnline() {
        ((JobManager) b_2.b(JobManager.class)).submitJob(new AccountPreferencesBackgroundJob());
    }

    /**
     * isOnline is not checked here. The download starts whenever the job runs, and its
     * subscription is not kept.
     */
    @Override
    public void handleJob(Context context, boolean isOnline) {
        ((UserProfileService) b_2.b(UserProfileService.class))
                .downloadUserProfile()
                .E(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());
    }
}
