/*
 * Polls the trip-event status of an order after a booking, as a background job. Errors go to
 * retryOnWhiskyBookingNotReady, which spaces retries one second apart while the server reports the
 * event as not yet created. A returned status may sign the user in with its token, then trip
 * summaries and the trip's details are loaded, and finally the status or the error is broadcast.
 * The email, order id and type name survive rescheduling through JobBundle: storeAttributes writes
 * them and the bundle constructor reads them back.
 */
package com.pelratra.android.trips.whisky;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.core.cookies.SessionCookieManager;
import com.pelratra.android.core.error.ApiErrorResponse;
import com.pelratra.android.core.net.client.ServiceFactory;
import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.session.SessionTokenStore;
import com.pelratra.android.core.user.User;
import com.pelratra.android.core.user.login.UserAccountManager;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.tracking.Tracker;
import com.pelratra.android.trips.details.TripDetailsManager;
import com.pelratra.android.trips.summaries.TripsSummaryManager;
import com.pelratra.android.whisky.common.model.WhiskyType;

import d.i;

import io.c.g_2;

import java.util.concurrent.TimeUnit;

public class TripWhiskyEventStatusPollingBackgroundJob extends BackgroundJob {

    private static final String KEY_USER_EMAIL = "TripWhiskyEventStatusPollingBackgroundJob.KEY_USER_EMAIL";
    private static final String KEY_ORDER_ID = "TripWhiskyEventStatusPollingBackgroundJob.KEY_ORDER_ID";
    private static final String KEY_WHISKY_TYPE = "TripWhiskyEventStatusPollingBackgroundJob.KEY_WHISKY_TYPE";

    private static final int JOB_ID = 2532;

    /**
     * retries starts at 0 and is checked with <=, so the count runs 0 to 10 across 11 delayed
     * retries, and the twelfth not-ready error fails.
     */
    private static final int POLLING_RETRIES = 10;

    private static final String ERROR_CODE_TRIP_EVENT_NOT_CREATED = "TRIP_EVENT_NOT_CREATED";

    private final String userEmail;
    private final int orderId;
    private final String whiskyType;

    /**
     * Not stored in the bundle, and both constructors set it to 0, so a job rebuilt from its
     * bundle starts counting again.
     */
    private int retries;

    private TripWhiskyEventStatusPollingBackgroundJob(String userEmail, int orderId, String whiskyType) {
        super(JOB_ID);
        this.userEmail = userEmail;
        this.orderId = orderId;
        this.whiskyType = whiskyType;
        this.retries = 0;
    }

    public TripWhiskyEventStatusPollingBackgroundJob(JobBundle bundle) {
        super(JOB_ID);
        this.userEmail = bundle.getString(KEY_USER_EMAIL);
        this.orderId = bundle.getInt(KEY_ORDER_ID);
        this.whiskyType = bundle.getString(KEY_WHISKY_TYPE);
        this.retries = 0;
    }

    /**
     * A null order id becomes -1, and the type is kept as its enum name so it fits a bundle
     * string; a null type stays null.
     */
    public static void startPollingForTripId(String userEmail, Integer orderId, WhiskyType whiskyType) {
        JobManager jobController = org.koin.d.a_2.a(JobManager.class);
        TripWhiskyEventStatusPollingBackgroundJob job = new TripWhiskyEventStatusPollingBackgroundJob(
            userEmail,
            orderId == null ? -1 : orderId,
            whiskyType == null ? null : whiskyType.name());
        jobController.submitJob(job);
    }

    @Override
    public void storeAttributes(JobBundle bundle) {
        super.storeAttributes(bundle);

        bundle.putString(KEY_USER_EMAIL, userEmail);
        bundle.putInt(KEY_ORDER_ID, orderId);
        bundle.putString(KEY_WHISKY_TYPE, whiskyType);
    }

    @Override
    public void handleJob(Context context, boolean isNewJob) {
        WhiskyTripEventApi tripEventApi = ServiceFactory.newService(WhiskyTripEventApi.class);
        TripsSummaryManager tripsSummaryManager = TripsSummaryManager.newInstance(context);
        TripDetailsManager tripDetailsManager = TripDetailsManager.newInstance(context);

        // The status is handed to saveTokenAfterWhiskyBooking, then summaries are refreshed and
        // details fetched for status.getTripId(), with each lambda passing the same status on. The
        // last call broadcasts either the status or the throwable.
        tripEventApi.pollWhiskyTripEventStatus(orderId)
            .h(errors -> errors.a(this::retryOnWhiskyBookingNotReady))
            .b(this::saveTokenAfterWhiskyBooking)
            .a(status -> tripsSummaryManager.refreshTripsSummaries().e().a(status))
            .a(status -> tripDetailsManager.getTripDetails(status.getTripId()).l().a(status))
            .b(io.c.j.a_2.b())
            .a(status -> broadcastResponse(context, status), throwable -> broadcastError(context, throwable));

    }

    /**
     * A retry is chosen only when the throwable is an i, exception.a() is 400 or 401, and the body
     * parsed by ApiErrorResponse contains TRIP_EVENT_NOT_CREATED. Any other throwable is passed
     * back unchanged through g_2.a(throwable).
     */
    private g_2<?> retryOnWhiskyBookingNotReady(Throwable throwable) {
        if (throwable instanceof i) {
            i exception = (i) throwable;
            if (((exception.a() == 400) || (exception.a() == 401))) {
                ApiErrorResponse serverError = ApiErrorResponse.fromResponse(exception.b());

                if (serverError.containsError(ERROR_CODE_TRIP_EVENT_NOT_CREATED)) {
                    if (retries <= POLLING_RETRIES) {
                        retries++;
                        return g_2.a(1L, TimeUnit.SECONDS);
                    } else {
                        return g_2.a(new RuntimeException("Polling retry count reached"));
                    }
                }
            }
        }

        return g_2.a(throwable);
    }

    /**
     * Signs in only when the status carries a token, an email was given, and there is no signed-in
     * user. The old session cookie is cleared and the new token stored before whiskyAutomaticLogin
     * is called.
     */
    private void saveTokenAfterWhiskyBooking(WhiskyTripEventStatus status) {
        UserAccountManager userAccountManager = org.koin.d.a_2.a(UserAccountManager.class);
        User user = userAccountManager.getCurrentUser();
        if (!TextUtils.isEmpty(status.getUserToken()) && !TextUtils.isEmpty(userEmail)
                && (user == null || !user.isSignedIn())) {

            SessionCookieManager.getInstance().clearSessionCookie();
            org.koin.d.a_2.a(SessionTokenStore.class).storeSessionToken(status.getUserToken());
            userAccountManager.whiskyAutomaticLogin(userEmail, status.getUserUid());

            if (whiskyType != null) {
                // valueOf turns the stored name back into the enum; it is skipped when no type was
                // given.
                Tracker.trackEvent(WhiskyType.valueOf(whiskyType), "whisky-auto-login");
            }
        }
    }

    private void broadcastResponse(Context context, WhiskyTripEventStatus status) {
        WhiskyStatusBroadcaster.broadcastWhiskyEventStatus(context, status);
    }

    /**
     * The throwable is logged before the error broadcast.
     */
    private void broadcastError(Context context, Throwable throwable) {
        Logger.crashlytics(throwable);
        WhiskyStatusBroadcaster.broadcastWhiskyEventStatusError(context);
    }

}
