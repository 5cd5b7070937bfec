/*
 * Runs a BackgroundJob in this process on an Rx scheduler, or as an IntentService that rebuilds
 * the job from an intent extra. runJob sends work down the Rx path. That path runs the job only
 * when the device is online or the job needs no network, then signals completion on the main
 * scheduler. onHandleIntent restores the job from the extra and applies the same network check
 * before running it with the service flag set.
 */
package com.pelratra.android.core.jobs;

import app.network2.NetworkInfoProvider;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.RxErrorHandlers;

import locator.ServiceLocator;

import schedulers.SchedulersProvider;

/**
 * An IntentService to execute background jobs.
 */
public class BackgroundJobIntentService extends IntentService {

    private static final String TAG = "BackgroundJobIntentService";

    /**
     * Intent extra key for the Bundle that the job wrote its attributes into.
     */
    private static final String EXTRA_JOB_DATA = "BackgroundJobIntentService.EXTRA_JOB_DATA";

    public BackgroundJobIntentService() {
        super(TAG);
    }

    /**
     * Always runs the job in this process through Rx; it does not start the service. onDone runs
     * once the work has ended, whether or not it succeeded.
     */
    static void runJob(Context context, BackgroundJob job, io.reactivex.rxjava3.functions.Action onDone) {


            performJobDirectly(context, job, onDone);
    }

    @SuppressLint("CheckResult")
    private static void performJobDirectly(Context context, BackgroundJob job, io.reactivex.rxjava3.functions.Action onDone) {
        // The network check runs inside the action, so it is evaluated on the job's scheduler when
        // the work starts, and a skipped job still completes normally. doFinally runs onDone on
        // the main scheduler after either success or error, and any error is only logged.
        io.reactivex.rxjava3.core.Completable.fromAction(() -> {
            final NetworkInfoProvider networkInfoProvider = ServiceLocator.get(NetworkInfoProvider.class);
            if (networkInfoProvider.isDeviceOnline() || !job.isNetworkRequired()) {
                job.handleJob(context, false);
            }
        })
                .subscribeOn(job.getPreferredBackgroundThreadScheduler())
                .observeOn(ServiceLocator.get(SchedulersProvider.class).main())
                .doFinally(onDone)
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());
    }

    private static void performJobThroughIntentService(Context context, BackgroundJob job) {
        final Intent intent = new Intent(context, BackgroundJobIntentService.class);

        final Bundle bundle = new Bundle();
        final BundleWrapper jobBundle = new BundleWrapper(bundle);
        job.storeAttributes(jobBundle);
        intent.putExtra(EXTRA_JOB_DATA, bundle);

        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent is logged at debug level and ignored.
        if (intent == null) {
            Logger.debug("BackgroundJobIntentService", "Job triggered without intent", null);
            return;
        }

        final Bundle bundle = intent.getBundleExtra(EXTRA_JOB_DATA);
        if (bundle == null) {
            Logger.crashlytics(new IllegalStateException("Job triggered without data"));
            return;
        }

        final BundleWrapper jobBundle = new BundleWrapper(bundle);
        // restoreFromBundle returns null for an unknown class or a missing constructor, and the
        // intent is then dropped without running anything.
        final BackgroundJob job = BackgroundJob.restoreFromBundle(jobBundle);

        if (job != null) {
            final NetworkInfoProvider networkInfoProvider = ServiceLocator.get(NetworkInfoProvider.class);
            if (networkInfoProvider.isDeviceOnline() || !job.isNetworkRequired()) {
                // Passing true tells the job that it runs inside this service, whereas the Rx path
                // passes false.
                job.handleJob(getApplicationContext(), true);
            }
        }
    }
}
