/*
 * Sends the device's push token to the backend and hands it to the other services that consume it,
 * as a job run by the JobManager. createJobFlow picks one of two token sources from a feature
 * flag, passes the token to Swrve and MoEngage, posts a device-info request through PushTokenApi,
 * and finally gives the token to the attribution manager. Failures anywhere up to and including
 * the backend call go through FcmRetryHandler, which retries the whole sequence with doubling
 * delays. The token given at construction survives job persistence through storeAttributes and the
 * JobBundle constructor.
 */
package com.pelratra.android.push.jobs;

import kotlin.Lazy;

import android.content.Context;

import app.settings.ApplicationSettings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pelratra.android.AppConfiguration;
import com.pelratra.android.AppResources;
import com.pelratra.android.AttributionManager;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.core.logging.metrics.Metric;
import com.pelratra.android.core.logging.metrics.MetricName;
import com.pelratra.android.core.logging.metrics.MetricRecorder;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.SecurityUtils;
import com.pelratra.android.notification.moengage.MoEngagePushHandler;
import com.pelratra.android.notification.swrve.SwrveManager;
import com.pelratra.android.preferences.ReadablePreferences;
import com.pelratra.android.push.PushTokenApi;
import com.pelratra.android.push.PushTokenType;
import com.pelratra.android.push.UpdatePushTokenV2Request;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import locator.ServiceLocator;

import org.reactivestreams.Publisher;

import registration.RegistrationTokens;

import schedulers.SchedulersProvider;

public class UpdatePushTokenBackgroundJob extends BackgroundJob {
    private static final String TAG = "UpdatePushTokenBackgroundJob";
    private static final String DEVICE_TYPE = "android";
    private static final String DISTRIBUTION_STORE = "store";
    private static final String DISTRIBUTION_ADHOC = "adhoc";

    /**
     * Both constructors pass this same id, so a job restored from a bundle keeps the id of the job
     * that was stored.
     */
    private static final int JOB_ID = 2400;
    /**
     * Written by storeAttributes and read by the JobBundle constructor; the two must use the same
     * key or a restored job loses its token.
     */
    private static final String KEY_TOKEN = "TOKEN";

    /**
     * Each dependency is looked up through ServiceLocator only when getValue is first called, so
     * building the job does not need the services yet.
     */
    private final Lazy<AppFeatureConfig> appConfig = ServiceLocator.getLazy(AppFeatureConfig.class);
    private final Lazy<ReadablePreferences> coreSettings = ServiceLocator.getLazy(ReadablePreferences.class);
    private final Lazy<AppConfiguration> buildConfigHelper = ServiceLocator.getLazy(AppConfiguration.class);
    private final Lazy<ApplicationSettings> applicationSettings = ServiceLocator.getLazy(ApplicationSettings.class);
    private final Lazy<PushTokenApi> ajaxService = ServiceLocator.getLazy(PushTokenApi.class);
    private final Lazy<SwrveManager> swrveManager = ServiceLocator.getLazy(SwrveManager.class);
    private final Lazy<AttributionManager> attributionManager = ServiceLocator.getLazy(AttributionManager.class);
    private final Lazy<SchedulersProvider> schedulersProvider = ServiceLocator.getLazy(SchedulersProvider.class);
    private final Lazy<MetricRecorder> metricRecorder = ServiceLocator.getLazy(MetricRecorder.class);
    private final Lazy<MoEngagePushHandler> moEngageManager = ServiceLocator.getLazy(MoEngagePushHandler.class);

    /**
     * May be null, in which case the V2 path fetches a fresh token when the job runs; the V1 path
     * never reads this field.
     */
    private final String token;

    public static void updatePushToken(String token) {
        ServiceLocator.get(JobManager.class).submitJob(new UpdatePushTokenBackgroundJob(token));
    }

    /**
     * Queues a job with no token, so under the messaging-id flag the token is fetched from
     * FirebaseMessaging at run time.
     */
    public static void updatePushToken() {
        ServiceLocator.get(JobManager.class).submitJob(new UpdatePushTokenBackgroundJob((String) null));
    }

    public UpdatePushTokenBackgroundJob(String token) {
        super(JOB_ID);
        this.token = token;
    }

    /**
     * Restores a persisted job; the token is whatever storeAttributes wrote, possibly null.
     */
    public UpdatePushTokenBackgroundJob(JobBundle jobBundle) {
        super(JOB_ID);
        this.token = jobBundle.getString(KEY_TOKEN);
    }

    /**
     * Hands the token to the attribution manager
     */
    @SuppressWarnings("CheckReturnValue")
    private Completable attributeToken(String token) {
        // Deferred to subscription and run on the io scheduler; this is the last step of
        // createJobFlow and only runs after the backend call has succeeded.
        return Completable.fromAction(() -> attributionManager.getValue().setPushToken(token))
                .subscribeOn(getScheduler());
    }

    /**
     * Gets the token through FirebaseInstanceId, or falls back to the stored device id
     * when Google Play services are not available
     */
    private Single<String> getPushNotificationTokenV1(Context context) {
        // Play services availability is checked when this method is called, not on subscription,
        // so retries resubscribe to the same branch chosen here.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            return Single.fromCallable(() -> {
                String gcmSenderId = context.getString(AppResources.StringResources.GCM_SENDER_ID);
                return FirebaseInstanceId.getInstance().getToken(gcmSenderId, FirebaseMessaging.INSTANCE_ID_SCOPE);
            }).subscribeOn(getScheduler());
        } else {
            // Google Play services are not available, fall back to the device id
            return Single.fromCallable(() -> coreSettings.getValue().getDeviceId()).subscribeOn(getScheduler());
        }
    }

    /**
     * Uses the job's token if there is one, else gets it from FirebaseMessaging#getToken
     */
    private Single<String> getPushNotificationTokenV2() {
        String token = this.token;
        if (token != null) {
            return Single.just(token);
        }
        // Bridges the Firebase Task callback into a Single; the Task is started only when the
        // Single is subscribed, so each retry requests the token again.
        return Single.<String>create(emitter -> FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        emitter.onSuccess(task.getResult());
                    } else {
                        Exception problem = task.getException();
                        // A failed Task can carry no exception, but onError needs a non-null
                        // Throwable, so a generic one is substituted.
                        if (problem == null) {
                            problem = new IllegalStateException("Failed to get FCM token");
                        }
                        emitter.onError(problem);
                    }
                }))
                .subscribeOn(getScheduler());
    }

    private Scheduler getScheduler() {
        return schedulersProvider.getValue().io();
    }

    /**
     * Pass token to 3rd party services
     */
    private void onNewToken(String token) {
        swrveManager.getValue().onNewToken(token);
        moEngageManager.getValue().onNewToken(token);
    }

    /**
     * Builds the request on the io scheduler and completes when the PushTokenApi call completes;
     * the flag picks the token type sent, FIREBASE_MESSAGING when true and FIREBASE_INSTANCE_ID
     * otherwise.
     */
    private Completable sendDeviceInfo(String token, boolean useMessagingId) {
        return Single.fromCallable(() -> {
            String kayakDeviceId = applicationSettings.getValue().getDeviceId();
            // The digest is SecurityUtils' hash of the same device id that is sent in clear beside
            // it.
            String deviceDigest = SecurityUtils.getSecureHash(kayakDeviceId);
            String flavor = buildConfigHelper.getValue().getFlavor();
            String buildType = buildConfigHelper.getValue().getBuildType();
            // Case-sensitive substring test: a build type of "debug" gives adhoc, while "release"
            // or "internalDebug" gives store.
            String distribution = buildType.contains("debug") ? DISTRIBUTION_ADHOC : DISTRIBUTION_STORE;

            return new UpdatePushTokenV2Request(kayakDeviceId, DEVICE_TYPE, deviceDigest, flavor, distribution, token,
                    token, swrveManager.getValue().getUserId(), kayakDeviceId,
                    useMessagingId ? PushTokenType.FIREBASE_MESSAGING : PushTokenType.FIREBASE_INSTANCE_ID);
        })
                .subscribeOn(getScheduler())
                .flatMapCompletable(request -> ajaxService.getValue().updatePushTokenV2(request));
    }

    @SuppressWarnings({"CheckReturnValue", "ResultOfMethodCallIgnored"})
    public Completable createJobFlow(Context context) {
        // Read once per flow so that the token source and the token type reported to the backend
        // always agree.
        boolean useMessagingId = appConfig.getValue().Feature_Push_Token_Messaging_Id();
        // retryWhen sits below the fetch, onNewToken and send steps, so a retry resubscribes all
        // of them and third parties may be told the same token again; attribution runs only after
        // the backend has accepted it.
        return getPushNotificationToken(context, useMessagingId)
                .observeOn(getScheduler())
                .doOnSuccess(this::onNewToken)
                .flatMap(token -> sendDeviceInfo(token, useMessagingId)
                        .andThen(Single.just(token)))
                .retryWhen(new FcmRetryHandler(context, metricRecorder, 3, 5000))
                .flatMapCompletable(this::attributeToken);
    }

    /**
     * Chooses V2 (job token or FirebaseMessaging) when the flag is set, otherwise V1 (instance id
     * or device id).
     */
    public Single<String> getPushNotificationToken(Context context, boolean useMessagingId) {
        return useMessagingId ? getPushNotificationTokenV2() : getPushNotificationTokenV1(context);
    }

    @Override
    public void handleJob(Context context, boolean atFrontOfQueue) {
        // errors in the job are only logged
        createJobFlow(context).subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());
    }

    @Override
    public void storeAttributes(JobBundle outBundle) {
        // Persists the token, which may be null, so that the JobBundle constructor can rebuild an
        // equivalent job.
        super.storeAttributes(outBundle);
        outBundle.putString(KEY_TOKEN, token);
    }

    /**
     * Turns the stream of upstream errors into retry signals: a timer emission triggers one
     * resubscription, and an error ends the flow with that error.
     */
    private static class FcmRetryHandler implements Function<Flowable<Throwable>, Publisher<?>> {

        private final Context context;
        private final Lazy<MetricRecorder> metricRecorder;
        private final int maxRetries;
        private final long retryDelayMillis;
        /**
         * Mutable and counted across every failure of one flow; it is never reset, even after a
         * success followed by a later failure.
         */
        private int retryCount;

        private FcmRetryHandler(Context context, Lazy<MetricRecorder> metricRecorder, int maxRetries, int retryDelayMillis) {
            this.context = context;
            this.metricRecorder = metricRecorder;
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
            this.retryCount = 0;
        }

        @Override
        public Publisher<?> apply(Flowable<Throwable> attempts) {
            return attempts.flatMap(throwable -> {
                // shouldRetryForError runs first, so its side effects and metric happen on every
                // failure, including the one after retries are used up.
                if (shouldRetryForError((Exception) throwable) && ++retryCount <= maxRetries) {
                    // With a base of 5000 ms the delays are 5000, 10000 and 20000 ms for retries 1
                    // to 3; a fourth failure falls through to the error.
                    long exponentialDelayTime = retryDelayMillis * (1 << (retryCount - 1));
                    Logger.debug("FCM Retry", "Delaying next FCM retry by " + exponentialDelayTime + "msec", null);
                    return Flowable.timer(exponentialDelayTime, TimeUnit.MILLISECONDS);
                }
                return Flowable.error(throwable);
            });
        }

        private boolean shouldRetryForError(Exception error) {
            // Every error other than UnknownHostException overwrites the stored registration token
            // with an empty string, whether or not a retry follows.
            if (!(error instanceof UnknownHostException)) {
                RegistrationTokens.setRegistrationToken(context, "");
            }

            // An error without a message is neither counted nor retried.
            if (error.getMessage() == null) {
                return false;
            }

            String errorType;
            String frame = null;
            // ConnectException is tested before its IOException supertype so it gets the fixed
            // code; other IOExceptions use their message as the code, and the remaining errors add
            // their class name as a frame dimension.
            if (error instanceof ConnectException) {
                errorType = "failed_to_connect";
            } else if (error instanceof IOException) {
                errorType = error.getMessage();
            } else {
                errorType = "unknown_error";
                frame = error.getClass().getName();
            }

            HashSet dimensions = new HashSet<>();
            dimensions.add(new Metric.ErrorCodeMetric(errorType));
            if (frame != null) {
                dimensions.add(new Metric.FrameDimension(frame));
            }
            metricRecorder.getValue().count(MetricName.NET_FCM_ERROR_EXPECTED, dimensions);

            // Any error with a message is retryable; the retry limit is enforced only by the
            // caller.
            return true;
        }
    }
}
