/*
 * Records analytics for push notifications when they are created, dismissed and opened. Whoever
 * builds a notification intent tags it with addTrackingToIntent, which stores the
 * PushTrackingAction in a nested Bundle. The dismiss and open handlers read that action back and
 * send a "push" category event labelled with the matching step. Those two handlers also report the
 * intent's push payload extras to the impression service on the io scheduler without waiting for
 * the result. Collaborators are fetched from the ServiceLocator on each call, so they must be
 * registered before any method here runs.
 */
package app.push.tracking;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.pricealerts.service.PriceAlertsService;

import app.push.impression.PushImpressionApi;
import locator.ServiceLocator;
import tracking.TrackingManager;
import schedulers.SchedulersProvider;

/**
 * Tracking methods for created, dismissed and opened push notifications.
 */
public class PushNotificationTracker {

    /**
     * Keys for the nested tracking bundle and for the action stored inside it. Both are written
     * and read only in this class.
     */
    private static final String KEY_ACTION = "com.pelratra.android.tracking.PushNotificationsEventsTracker.ACTION";
    private static final String KEY_BUNDLE = "com.pelratra.android.tracking.PushNotificationsEventsTracker.BUNDLE";

    private static final String CATEGORY_PUSH = "push";
    private static final String LABEL_CREATED = "created";
    private static final String LABEL_OPENED = "opened";
    private static final String LABEL_DISMISSED = "dismissed";

    /**
     * PushTrackingActions containing an action name used for tracking and a request code.
     */
    public enum PushTrackingAction {
        /**
         * Each constant pairs the action name sent as the event action with a request code exposed
         * through getRequestCode.
         */
        FLIGHT("flight", 12001),
        FLIGHT_JIT("flight-jit", 12002),
        TRIP_CREATED("trip-created", 12003),
        PRICE_ALERT("price-alert", 12004),
        TRIP_UPDATED("trip-updated", 12006),
        INTERNAL_URL("internal-url", 12007),
        MOBILE_PUSH_TRIGGER("mobile-push-trigger", 12008),
        TRIP_SHARED("mobile-push-trigger", 12009),
        TRIP_STATS_REVIEW("trip-stats-review", 12010),
        EMAIL_SYNC_EXPIRATION("resubscription-notification", 12011),
        BULK_MARKETING("bulk-marketing", 12020),
        TRIP_COLLABORATION("trip-collaboration", 12021),
        ANONYMOUS_USER_TRIP_REMINDER("anonymous-user-trip-reminder", 12024),
        SIMPLE_NOTIFICATION("simple-notification", 12025);

        private String actionName;
        private int requestCode;

        PushTrackingAction(String actionName, int requestCode) {
            this.actionName = actionName;
            this.requestCode = requestCode;
        }

        public String getActionName() {
            return actionName;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    /**
     * Not instantiable; all members are static.
     */
    private PushNotificationTracker() {
    }

    /**
     * putExtra replaces any earlier tracking bundle on the same intent. The enum is stored as a
     * Serializable.
     */
    public static void addTrackingToIntent(Intent intent, PushTrackingAction action) {
        Bundle data = new Bundle();
        data.putSerializable(KEY_ACTION, action);
        intent.putExtra(KEY_BUNDLE, data);
    }

    private static PushTrackingAction getActionFromIntent(Intent intent) {
        try {
            Bundle data = intent.getBundleExtra(KEY_BUNDLE);
            PushTrackingAction action;
            // The typed getSerializable overload exists from API 33. Older versions read the value
            // untyped and cast it.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                action = data != null ? data.getSerializable(KEY_ACTION, PushTrackingAction.class) : null;
            } else {
                action = data != null ? (PushTrackingAction) data.getSerializable(KEY_ACTION) : null;
            }
            return action;
        } catch (Exception e) {
            // an unreadable tracking action is logged and ignored
            Logger.error(null, "Invalid " + KEY_ACTION, e);
            return null;
        }
    }

    private static PushImpressionApi getPushImpressionService() {
        return ServiceLocator.get(PushImpressionApi.class);
    }

    private static SchedulersProvider getSchedulersProvider() {
        return ServiceLocator.get(SchedulersProvider.class);
    }

    private static TrackingManager getTrackingManager() {
        return ServiceLocator.get(TrackingManager.class);
    }

    /**
     * Needs no intent, only the action. A null action throws when its name is read.
     */
    public static void trackNotificationCreated(PushTrackingAction action) {
        getTrackingManager().trackGAEvent(CATEGORY_PUSH, action.getActionName(), LABEL_CREATED);
    }

    @SuppressLint("CheckResult")
    public static void trackNotificationDismissed(Intent intent) {
        PushTrackingAction action = getActionFromIntent(intent);
        String pushType = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_TYPE");
        String pushId = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_ID");
        String url = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_URL");
        String assignXp = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_ASSIGN_XP");
        String vertical = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_VERTICAL");
        String affiliate = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_AFFILIATE");
        String campaign = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_CAMPAIGN");
        // The impression report goes out whether or not a tracking action was found. Its
        // Disposable is discarded, which is why CheckResult is suppressed, and errors are only
        // logged.
        getPushImpressionService().trackPopupNotificationDismiss(pushType, pushId, url, assignXp, vertical, affiliate, campaign)
                    .subscribeOn(getSchedulersProvider().io())
                    .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());


        if (action != null) {
            getTrackingManager().trackGAEvent(CATEGORY_PUSH, action.getActionName(), LABEL_DISMISSED);
        }
    }

    @SuppressLint("CheckResult")
    public static void trackNotificationOpened(Intent intent) {
        // Intents not flagged as launched from a notification are ignored entirely, so nothing is
        // renewed or reported for them.
        if (!intent.getBooleanExtra("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", false)) {
            return;
        }
        String pushType = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_TYPE");
        String pushId = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_ID");
        String url = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_URL");
        String assignXp = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_ASSIGN_XP");
        String vertical = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_VERTICAL");
        String priceAlertId = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PRICE_ALERT_ID");
        String affiliate = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_AFFILIATE");
        String campaign = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_CAMPAIGN");

        // The price alert is renewed only when the payload carries a non-empty alert id, and this
        // happens before the impression report.
        if (!TextUtils.isEmpty(priceAlertId)) {
            PriceAlertsService.renewAlert(priceAlertId);
        }
        getPushImpressionService().trackPopupNotificationClick(pushType, pushId, url, assignXp, vertical, affiliate, campaign)
                .subscribeOn(getSchedulersProvider().io())
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());

        // The action is read after the impression call, so a failed read affects only the
        // analytics event.
        PushNotificationTracker.PushTrackingAction action = PushNotificationTracker.getActionFromIntent(intent);
        if (action != null) {
            getTrackingManager().trackGAEvent(PushNotificationTracker.CATEGORY_PUSH, action.getActionName(), PushNotificationTracker.LABEL_OPENED);
        }
    }
}
