/*
 * Reports session-handling outcomes to the tracking manager as session callbacks arrive. An atomic
 * flag treats the first callback after construction as the app-launch outcome. Whichever callback
 * comes first clears that flag, so at most one launch event (session received, timeout or offline)
 * is sent per instance. Received sessions are also tracked on every call under a separate action.
 */
package com.pelratra.android.session;

import app.network2.NetworkErrors;
import app.network2.NetworkInfoProvider;

import com.pelratra.android.core.session.SessionGATrackingListener;

import java.util.concurrent.atomic.AtomicBoolean;

import locator.ServiceLocator;

import tracking.TrackingManager;

public class SessionAnalyticsListener implements SessionGATrackingListener {

    private static final String CATEGORY = "session-handling";
    private static final String NO_SESSION_TIMEOUT_LABEL = "no-session-timeout";
    private static final String NO_SESSION_OFFLINE_LABEL = "no-session-offline";
    private static final String SESSION_RECEIVED_LABEL = "session-received";

    private static final String ACTION = "app-launch";
    private static final String ACTION_SESSION_TRACKING = "track";

    /**
     * Starts true and is cleared by getAndSet in each callback, so only one callback ever sees
     * true, even when callbacks run concurrently.
     */
    private final AtomicBoolean isAppLaunch;
    private final TrackingManager trackingManager;

    public SessionAnalyticsListener() {
        this.isAppLaunch = new AtomicBoolean(true);
        this.trackingManager = ServiceLocator.get(TrackingManager.class);
    }

    /**
     * Looks up the provider on each call, so the network state is read at the moment the callback
     * runs.
     */
    private boolean isDeviceOffline() {
        NetworkInfoProvider networkInfoProvider = ServiceLocator.get(NetworkInfoProvider.class);
        return networkInfoProvider.isDeviceOffline();
    }

    @Override
    public void onSessionReceived() {
        if (isAppLaunch.getAndSet(false)) {
            trackingManager.trackGAEvent(CATEGORY, ACTION, SESSION_RECEIVED_LABEL);
        }
        // Sent on every call, so the first call produces two events: the launch event and this
        // one.
        trackingManager.trackGAEvent(CATEGORY, ACTION_SESSION_TRACKING, SESSION_RECEIVED_LABEL);

    }

    @Override
    public void onSessionError(Throwable error) {
        if (isAppLaunch.getAndSet(false)) {
            // A timeout is checked first, so a timeout while offline is reported as a timeout. If
            // neither case applies, no event is sent, but the launch flag has already been
            // consumed.
            if (NetworkErrors.isTimeOutError(error)) {
                trackingManager.trackGAEvent(CATEGORY, ACTION, NO_SESSION_TIMEOUT_LABEL);
            } else if (isDeviceOffline()) {
                trackingManager.trackGAEvent(CATEGORY, ACTION, NO_SESSION_OFFLINE_LABEL);
            }
        }
    }

    @Override
    public void onSessionOffline() {
        if (isAppLaunch.getAndSet(false) && isDeviceOffline()) {
            trackingManager.trackGAEvent(CATEGORY, ACTION, NO_SESSION_OFFLINE_LABEL);
        }
    }

}
