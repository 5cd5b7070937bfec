/*
 * Schedules background jobs with the platform JobScheduler and runs them when the system starts
 * this service. performJob turns a job into a JobInfo whose extras hold the job's stored
 * attributes. It falls back to running the job in-process at once when no scheduler is available,
 * or when scheduling throws or reports failure. When the system later calls onStartJob, the job is
 * rebuilt from the extras and run through BackgroundJobIntentService.runJob, whose completion
 * callback tells the scheduler that the job has finished.
 */
package com.pelratra.android.core.jobs;

import app.network2.NetworkInfoProvider;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.RxErrorHandlers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import locator.ServiceLocator;

/**
 * 使用{@link JobScheduler} API为平台简化Job Manager的实现
 */
public class BackgroundJobService extends JobService {

    private static final String TAG = BackgroundJobService.class.getSimpleName();

    /**
     * 30 minutes, which is 1,800,000 ms, is the longest the system may defer a job before running
     * it even if its network constraint is not met.
     */
    private static final long OVERRIDE_DEADLINE = TimeUnit.MINUTES.toMillis(30);

/**
 * Returns null when the system service is missing, so that performJob can fall back to running the
 * job directly.
 */
private static JobScheduler acquireJobScheduler(Context context) {
    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    if (jobScheduler == null) {
        Logger.error(null, "Job scheduler not available", null);
        return null;
    } else {
        return jobScheduler;
    }
}

    private static JobInfo createJobInfo(Context context, BackgroundJob job) {
        final ComponentName componentName = new ComponentName(context, BackgroundJobService.class);
        final JobInfo.Builder builder = new JobInfo.Builder(job.getJobId(), componentName);

        builder.setOverrideDeadline(OVERRIDE_DEADLINE);
        builder.setRequiresDeviceIdle(false);
        builder.setRequiresCharging(false);

        // Only jobs that need a network get a network constraint; all other jobs are scheduled
        // without one.
        if (job.isNetworkRequired()) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }

        // Extras must be a PersistableBundle, so the stored attributes are limited to the value
        // types it accepts.
        final PersistableBundle bundle = new PersistableBundle();
        final PersistableBundleWrapper jobBundle = new PersistableBundleWrapper(bundle);
        job.storeAttributes(jobBundle);
        builder.setExtras(bundle);

        return builder.build();
    }


    public static void performJob(Context context, BackgroundJob job) {
        // The JobInfo is built before the scheduler is checked, so storeAttributes runs even when
        // the job ends up on the fallback path.
        final JobInfo jobInfo = createJobInfo(context, job);

        JobScheduler jobScheduler = acquireJobScheduler(context);
        if (jobScheduler == null) {
            performJobFallback(context, job);
            return;
        }

        int result;
        try {
            result = jobScheduler.schedule(jobInfo);
        } catch (Exception e) {
            final String failMsg = "Failed to schedule job for " + job.getClass().getCanonicalName();
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Job scheduler failed to schedule background job", null, extras -> {
                extras.addExtra("failMsg", failMsg);
                return Unit.INSTANCE;
            });
            performJobFallback(context, job);
            return;
        }
        // schedule can reject a job by returning RESULT_FAILURE instead of throwing, and both
        // routes log the failure and fall back.
        if (result == JobScheduler.RESULT_FAILURE) {
            final String failMsg = "Failed to schedule job for " + job.getClass().getCanonicalName();
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Job scheduler failed to schedule background job", null, extras -> {
                extras.addExtra("failMsg", failMsg);
                return Unit.INSTANCE;
            });
            performJobFallback(context, job);
        }
    }


    /**
     * A job that needs a network is dropped here when the device is offline, unlike the scheduled
     * path, which waits for connectivity; the completion action does nothing.
     */
    private static void performJobFallback(Context context, BackgroundJob job) {
        final NetworkInfoProvider networkInfoProvider = ServiceLocator.get(NetworkInfoProvider.class);
        if (networkInfoProvider.isDeviceOnline() || !job.isNetworkRequired()) {
            BackgroundJobIntentService.runJob(context, job, RxErrorHandlers.RX3_DO_NOTHING);
        }
    }


    @Override
    public boolean onStartJob(JobParameters params) {
        final PersistableBundle bundle = params.getExtras();
        final PersistableBundleWrapper jobBundle = new PersistableBundleWrapper(bundle);
        final BackgroundJob job = BackgroundJob.restoreFromBundle(jobBundle);
        if (job != null) {
            // The work is handed to Rx, and the scheduler is told that the job is finished, and
            // should not be rescheduled, once that work has ended.
            BackgroundJobIntentService.runJob(getApplicationContext(), job, () -> jobFinished(params, false));
            // Returning true keeps the job active until the runJob callback calls jobFinished, and
            // returning false tells the system there is no work because the job could not be
            // restored.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the system to reschedule a job that is stopped early, and nothing
        // here cancels the Rx work that is already running.
        return true;
    }
}
