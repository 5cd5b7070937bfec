/*
 * Runs the same trip-event polling as a started Service, driven by intents. Each intent starts a
 * poll whose subscription is added to subscriptions, and onDestroy disposes them all. activePolls
 * counts the polls in flight, so the service stops itself only when its count drops to zero.
 * updateTripDetails refreshes trip summaries and then loads the trip's details before the original
 * status is passed on for broadcast.
 */
package com.pelratra.android.trips.whisky;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.pelratra.android.core.cookies.SessionCookieManager;
import com.pelratra.android.core.error.ApiErrorResponse;
import com.pelratra.android.core.net.client.ServiceFactory;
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
import io.c.q;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TripWhiskyEventStatusPollingService extends Service {

    private static final String KEY_USER_EMAIL = "com.pelratra.android.trips.whisky.TripWhiskyEventStatusPollingService.KEY_USER_EMAIL";
    /**
     * Public, unlike the other two keys.
     */
    public static final String KEY_ORDER_ID = "com.pelratra.android.trips.whisky.TripWhiskyEventStatusPollingService.KEY_ORDER_ID";
    private static final String KEY_WHISKY_BOOKED_TYPE = "com.pelratra.android.trips.whisky.TripWhiskyEventStatusPollingService.KEY_WHISKY_BOOKED_TYPE";

    private static final int POLLING_RETRIES = 10;

    private static final String ERROR_CODE_TRIP_EVENT_NOT_CREATED = "TRIP_EVENT_NOT_CREATED";

    /**
     * The count lives on the service instance and is reset when an intent starts a new order's
     * polling.
     */
    private int retries;

    /**
     * Collects each poll's subscription so onDestroy can dispose every poll still running.
     */
    private io.c.b.a_2 subscriptions = new io.c.b.a_2();

    /**
     * Incremented once per handled intent and decremented as each poll ends, so it holds the
     * number of polls in flight.
     */
    private final AtomicInteger activePolls = new AtomicInteger();

    public static void startPollingForTripId(Context context, String userEmail, Integer orderId, WhiskyType whiskyType) {
        Intent polling = new Intent(context, TripWhiskyEventStatusPollingService.class);
        polling.putExtra(KEY_ORDER_ID, orderId);
        polling.putExtra(KEY_USER_EMAIL, userEmail);
        // The WhiskyType is sent as a Serializable extra and read back with getSerializableExtra
        // in onHandleIntent.
        polling.putExtra(KEY_WHISKY_BOOKED_TYPE, whiskyType);
        context.startService(polling);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no order to poll, so the service stops itself instead.
        if (intent != null) {
            onHandleIntent(intent);
        } else {
            stopSelf();
        }
        // START_NOT_STICKY keeps the system from recreating the service with a null intent after
        // it has been killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        subscriptions.dispose();
        super.onDestroy();
    }

    private void onHandleIntent(Intent intent) {
        WhiskyTripEventApi tripEventApi = ServiceFactory.newService(WhiskyTripEventApi.class);

        // A missing order id reads as -1, the same default the background job uses.
        Integer orderId = intent.getIntExtra(KEY_ORDER_ID, -1);
        String userEmail = intent.getStringExtra(KEY_USER_EMAIL);
        WhiskyType whiskyBookedType = (WhiskyType) intent.getSerializableExtra(KEY_WHISKY_BOOKED_TYPE);

        // retries is one field shared by every poll, so a new intent arriving mid-poll also
        // restarts the count for polls already running.
        retries = 0;
        // Incremented before subscribing so the decrement in the chain has a matching increment.
        activePolls.incrementAndGet();

        // Not-ready errors retry, a status may log the user in, trip data is refreshed, and the
        // service stops itself, once no other order is polling, before the result or error is
        // broadcast.
        io.c.b.b_2 subscription = tripEventApi.pollWhiskyTripEventStatus(orderId)
            .h(errors -> errors.a(this::retryOnWhiskyBookingNotReady))
            .b(status -> saveTokenAfterWhiskyBooking(status, userEmail, whiskyBookedType))
            .c(this::updateTripDetails)
            .a(() -> {
                // Zero means no other order's poll is still in flight, so the service can stop.
                if (activePolls.decrementAndGet() == 0) {
                    stopSelf();
                }
            })
            .b(io.c.j.a_2.b())
            .a(this::broadcastResponse, this::broadcastError);

        // Kept so that onDestroy can dispose the poll if the service is destroyed first.
        subscriptions.a(subscription);
    }

    /**
     * Uses the same rule as the background job: a retry happens only for 400 or 401 with
     * TRIP_EVENT_NOT_CREATED. Because of the <= check, the count runs 0 to 10, giving 11 delayed
     * retries before the failure.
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
     * Signs in only when the status has a token, an email was given, and no user is signed in. The
     * cookie is cleared and the token stored before whiskyAutomaticLogin.
     */
    private void saveTokenAfterWhiskyBooking(WhiskyTripEventStatus status, String userEmail, WhiskyType whiskyBookedType) {
        UserAccountManager userAccountManager = org.koin.d.a_2.a(UserAccountManager.class);
        User user = userAccountManager.getCurrentUser();
        if (!TextUtils.isEmpty(status.getUserToken()) && !TextUtils.isEmpty(userEmail)
                && (user == null || !user.isSignedIn())) {

            SessionCookieManager.getInstance().clearSessionCookie();
            org.koin.d.a_2.a(SessionTokenStore.class).storeSessionToken(status.getUserToken());
            userAccountManager.whiskyAutomaticLogin(userEmail, status.getUserUid());

            Tracker.trackEvent(whiskyBookedType, "whisky-auto-login");
        }
    }

    /**
     * Summaries are refreshed first and the trip's details fetched after them, then the lambda
     * emits the original status, so later steps receive the status and not the details.
     */
    private q<WhiskyTripEventStatus> updateTripDetails(WhiskyTripEventStatus status) {
        TripsSummaryManager tripsSummaryManager = TripsSummaryManager.newInstance(getBaseContext());
        TripDetailsManager tripDetailsManager = TripDetailsManager.newInstance(getBaseContext());

        return tripsSummaryManager.refreshTripsSummaries()
            .e(summaries -> tripDetailsManager.getTripDetails(status.getTripId()))
            .c(tripDetails -> q.a(status));
    }

    /**
     * Broadcasts use the application context rather than the service itself.
     */
    private void broadcastResponse(WhiskyTripEventStatus status) {
        WhiskyStatusBroadcaster.broadcastWhiskyEventStatus(getApplicationContext(), status);
    }

    private void broadcastError(Throwable throwable) {
        Logger.crashlytics(throwable);
        WhiskyStatusBroadcaster.broadcastWhiskyEventStatusError(getApplicationContext());
    }

}
