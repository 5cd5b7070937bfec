/*
 * Defines the base for a unit of work that can be saved into a key-value bundle and rebuilt later
 * by reflection. storeAttributes writes the concrete class name under a fixed key.
 * restoreFromBundle reads that name back, checks that it names a BackgroundJob subtype and calls
 * the subtype's public constructor that takes a JobBundle. Subclasses supply handleJob, and they
 * may override whether a network is needed and which Rx scheduler runs them.
 */
package com.pelratra.android.core.jobs;

import android.content.Context;

import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;

import io.reactivex.rxjava3.core.Scheduler;

import java.lang.reflect.Constructor;

import kotlin.Unit;

import locator.ServiceLocator;

import schedulers.SchedulersProvider;

/**
 * 标识需要在Job Manager上执行的工作的执行单元
 * 
 */
public abstract class BackgroundJob {

    /**
     * Bundle key for the concrete class name, so restoreFromBundle can only rebuild jobs whose
     * storeAttributes wrote it.
     */
    private static final String JOB_CLASS = "BackgroundJob.JOB_CLASS";

    /**
     * Used as the platform JobScheduler id, so a new job scheduled with an id that is already
     * pending replaces that job.
     */
    private final int jobId;

    protected BackgroundJob(int jobId) {
        this.jobId = jobId;
    }
    /**
     * 根据保存的属性恢复对应的Job，无法恢复时返回null
     * 	
     */
    static BackgroundJob restoreFromBundle(JobBundle bundle) {
        String className = bundle.getString(JOB_CLASS);
        if (className == null) {
            return null;
        }

        Class<?> jobClass;
        try {
            jobClass = Class.forName(className);
        } catch (Exception e) {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Invalid background job class", e, extras -> {
                extras.addExtra("jobClassName", className);
                return Unit.INSTANCE;
            });
            return null;
        }

        // Guards the cast below, so a class that loads but is not a BackgroundJob subtype is
        // logged and yields null.
        if (!BackgroundJob.class.isAssignableFrom(jobClass)) {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Invalid background job class", null, extras -> {
                extras.addExtra("jobClassName", className);
                return Unit.INSTANCE;
            });
            return null;
        }

        Constructor<?> constructor;
        try {
            // getConstructor finds only public constructors, so each subclass needs a public
            // constructor that takes one JobBundle.
            constructor = jobClass.getConstructor(JobBundle.class);
        } catch (Exception e) {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Job class has no suitable constructor", e, extras -> {
                extras.addExtra("jobClassName", className);
                return Unit.INSTANCE;
            });
            return null;
        }

        try {
            return (BackgroundJob) constructor.newInstance(bundle);
        } catch (Exception e) {
            // Unlike the earlier failures, which return null, an error while constructing the job
            // is rethrown to the caller.
            throw new IllegalStateException("Impossible to instantiate job: " + className, e);
        }
    }


    public abstract void handleJob(Context context, boolean launchedFromService);

    public final int getJobId() {
        return jobId;
    }


    /**
     * Overrides must call super, or no class name is stored and restoreFromBundle returns null.
     */
    public void storeAttributes(JobBundle bundle) {
        // 使用二进制类名，以便Class.forName也能找到嵌套类
        bundle.putString(JOB_CLASS, getClass().getName());
    }


    /**
     * When this is true, offline callers skip the job and the platform scheduler waits for any
     * network.
     */
    protected boolean isNetworkRequired() {
        return true;
    }


    /**
     * The in-process path subscribes on this scheduler, which defaults to the shared IO scheduler.
     */
    protected Scheduler getPreferredBackgroundThreadScheduler() {
        return ServiceLocator.get(SchedulersProvider.class).io();
    }

}
